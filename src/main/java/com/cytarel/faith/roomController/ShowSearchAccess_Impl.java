/*
 * Implements ShowSearchAccess against the ShowSearch table, which has an id and a SearchKeyword
 * column. The constructor prepares an insert adapter, a delete adapter, an update adapter and a
 * shared delete-all statement, all tied to one RoomDatabase. Each write runs in its own
 * transaction. The two reads return LiveData that the database's invalidation tracker reruns in
 * the background whenever ShowSearch changes. Rows map to RoomShowSearchModel through its setters,
 * and a NULL keyword stays null.
 */
package com.cytarel.faith.roomController;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The DAO implementation Room's compiler makes from ShowSearchAccess, for the ShowSearch table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ShowSearchAccess_Impl implements ShowSearchAccess {
  // Every statement, query and transaction in this class goes through this database.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RoomShowSearchModel> __insertionAdapterOfRoomShowSearchModel;

  private final EntityDeletionOrUpdateAdapter<RoomShowSearchModel> __deletionAdapterOfRoomShowSearchModel;

  private final EntityDeletionOrUpdateAdapter<RoomShowSearchModel> __updateAdapterOfRoomShowSearchModel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllData;

  public ShowSearchAccess_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomShowSearchModel = new EntityInsertionAdapter<RoomShowSearchModel>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a model with id 0 gets a freshly assigned
        // row id. A nonzero id replaces that row entirely.
        return "INSERT OR REPLACE INTO `ShowSearch` (`id`,`SearchKeyword`) VALUES (nullif(?, 0),?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomShowSearchModel entity) {
        // The id is always bound, even 0, because nullif in the SQL handles the new-row case.
        statement.bindLong(1, entity.getId());
        // bindString does not accept null, so a missing keyword is bound as SQL NULL instead.
        if (entity.getSearchKeyword() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSearchKeyword());
        }
      }
    };
    this.__deletionAdapterOfRoomShowSearchModel = new EntityDeletionOrUpdateAdapter<RoomShowSearchModel>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Matches on id alone; a model whose id matches no row deletes nothing and raises no
        // error.
        return "DELETE FROM `ShowSearch` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomShowSearchModel entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfRoomShowSearchModel = new EntityDeletionOrUpdateAdapter<RoomShowSearchModel>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint failure, such as moving to an id already in use, undo this
        // statement and throw.
        return "UPDATE OR ABORT `ShowSearch` SET `id` = ?,`SearchKeyword` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomShowSearchModel entity) {
        // Parameter 1 is the new id and parameter 3 the row to match. Both come from getId, so the
        // id itself never changes here.
        statement.bindLong(1, entity.getId());
        if (entity.getSearchKeyword() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSearchKeyword());
        }
        statement.bindLong(3, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteAllData = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM ShowSearch";
        return _query;
      }
    };
  }

  @Override
  public Long insertTask(final RoomShowSearchModel roomShowSearchModel) {
    // Throws if a suspending transaction is active on this thread, because this method opens a
    // blocking transaction of its own.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid SQLite reports for the insert; for id 0 this is the newly assigned id,
      // boxed as Long.
      final Long _result = __insertionAdapterOfRoomShowSearchModel.insertAndReturnId(roomShowSearchModel);
      // Marking success before endTransaction commits the insert; if the adapter throws, the
      // finally block ends the transaction without commit and it rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTask(final RoomShowSearchModel roomShowSearchModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the DELETE for this one model; the count of removed rows is not returned.
      __deletionAdapterOfRoomShowSearchModel.handle(roomShowSearchModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateTask(final RoomShowSearchModel roomShowSearchModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An id that matches no row changes nothing and the method returns normally.
      __updateAdapterOfRoomShowSearchModel.handle(roomShowSearchModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllData() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the outer finally, so it
    // goes back for reuse even if the delete or the commit throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllData.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllData.release(_stmt);
    }
  }

  @Override
  public LiveData<List<RoomShowSearchModel>> fetchAllTasks() {
    final String _sql = "SELECT * FROM ShowSearch";
    // Taken from Room's query pool with no arguments; it is released only when the callable is
    // finalized, because the LiveData may rerun it many times.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes ShowSearch outside a transaction (the false). Each change to the table reruns the
    // callable in the background and posts the new list.
    return __db.getInvalidationTracker().createLiveData(new String[] {"ShowSearch"}, false, new Callable<List<RoomShowSearchModel>>() {
      @Override
      @Nullable
      public List<RoomShowSearchModel> call() throws Exception {
        // false means the cursor is not copied into memory first; with a null cancellation signal
        // the query cannot be cancelled.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up by name once per run, throwing if a column is missing,
          // and then reused for every row.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSearchKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "SearchKeyword");
          // Sized to the row count up front; an empty table yields an empty list, never null.
          final List<RoomShowSearchModel> _result = new ArrayList<RoomShowSearchModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RoomShowSearchModel _item;
            _item = new RoomShowSearchModel();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpSearchKeyword;
            // A SQL NULL keyword is mapped to null explicitly rather than read as a string.
            if (_cursor.isNull(_cursorIndexOfSearchKeyword)) {
              _tmpSearchKeyword = null;
            } else {
              _tmpSearchKeyword = _cursor.getString(_cursorIndexOfSearchKeyword);
            }
            _item.setSearchKeyword(_tmpSearchKeyword);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every path, including when mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<RoomShowSearchModel> getTask(final int taskId) {
    final String _sql = "SELECT * FROM ShowSearch WHERE id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // taskId is bound to the single placeholder once, and every rerun of the LiveData query reuses
    // that binding.
    _statement.bindLong(_argIndex, taskId);
    return __db.getInvalidationTracker().createLiveData(new String[] {"ShowSearch"}, false, new Callable<RoomShowSearchModel>() {
      @Override
      @Nullable
      public RoomShowSearchModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSearchKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "SearchKeyword");
          final RoomShowSearchModel _result;
          // Only the first matching row is read; with no match, the LiveData receives null.
          if (_cursor.moveToFirst()) {
            _result = new RoomShowSearchModel();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpSearchKeyword;
            if (_cursor.isNull(_cursorIndexOfSearchKeyword)) {
              _tmpSearchKeyword = null;
            } else {
              _tmpSearchKeyword = _cursor.getString(_cursorIndexOfSearchKeyword);
            }
            _result.setSearchKeyword(_tmpSearchKeyword);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // This DAO needs no type converters, so the list is empty.
    return Collections.emptyList();
  }
}
