/*
 * Room-backed implementation of PurchaseUserAccess over the UserIDList table, whose rows pair an
 * int id with a purchaseUserID string. The constructor builds one insert adapter, one delete
 * adapter, one update adapter and one shared delete-all statement, all bound to the same
 * RoomDatabase and reused on every call. Each write asserts it is not inside a suspending
 * transaction and opens a transaction. It reaches setTransactionSuccessful only after the
 * statement runs, so an exception makes endTransaction roll it back. The two reads return LiveData
 * that reruns its query whenever a write invalidates UserIDList.
 */
package com.cytarel.faith.roomController;

import android.database.Cursor;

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

@SuppressWarnings({"unchecked", "deprecation"})
public final class PurchaseUserAccess_Impl implements PurchaseUserAccess {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RoomPurchaseUserModel> __insertionAdapterOfRoomPurchaseUserModel;

  private final EntityDeletionOrUpdateAdapter<RoomPurchaseUserModel> __deletionAdapterOfRoomPurchaseUserModel;

  private final EntityDeletionOrUpdateAdapter<RoomPurchaseUserModel> __updateAdapterOfRoomPurchaseUserModel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllData;

  public PurchaseUserAccess_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomPurchaseUserModel = new EntityInsertionAdapter<RoomPurchaseUserModel>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL so the table supplies the key, while any nonzero id is
        // inserted as given. OR IGNORE skips a conflicting row instead of throwing.
        return "INSERT OR IGNORE INTO `UserIDList` (`id`,`purchaseUserID`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomPurchaseUserModel value) {
        stmt.bindLong(1, value.getId());
        // A null purchaseUserID goes through bindNull, because Android's bindString rejects a null
        // value.
        if (value.getPurchaseUserID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPurchaseUserID());
        }
      }
    };
    this.__deletionAdapterOfRoomPurchaseUserModel = new EntityDeletionOrUpdateAdapter<RoomPurchaseUserModel>(__db) {
      @Override
      public String createQuery() {
        // Only the id finds the row, so the object's purchaseUserID is ignored, and an id that
        // matches no row deletes nothing without error.
        return "DELETE FROM `UserIDList` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomPurchaseUserModel value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfRoomPurchaseUserModel = new EntityDeletionOrUpdateAdapter<RoomPurchaseUserModel>(__db) {
      @Override
      public String createQuery() {
        // The SET and the WHERE clause both take the object's own id, so the key never changes and
        // only purchaseUserID is rewritten. OR ABORT makes a constraint failure throw and undo the
        // statement.
        return "UPDATE OR ABORT `UserIDList` SET `id` = ?,`purchaseUserID` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomPurchaseUserModel value) {
        stmt.bindLong(1, value.getId());
        if (value.getPurchaseUserID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPurchaseUserID());
        }
        stmt.bindLong(3, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM UserIDList";
        return _query;
      }
    };
  }

  @Override
  public Long insertTask(final RoomPurchaseUserModel roomShowSearchModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id. When OR IGNORE skips the row, the insert reports -1, which lets
      // callers detect a duplicate.
      final Long _result = __insertionAdapterOfRoomPurchaseUserModel.insertAndReturnId(roomShowSearchModel);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTask(final RoomPurchaseUserModel roomShowSearchModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRoomPurchaseUserModel.handle(roomShowSearchModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateTask(final RoomPurchaseUserModel roomShowSearchModel) {
    // Same transaction pattern as insertTask: if an exception stops setTransactionSuccessful from
    // being reached, endTransaction rolls the update back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRoomPurchaseUserModel.handle(roomShowSearchModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllData() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in the finally block
    // after it ends, so it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllData.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllData.release(_stmt);
    }
  }

  @Override
  public LiveData<List<RoomPurchaseUserModel>> fetchAllTasks() {
    // DISTINCT compares both selected columns, and because id is one of them it drops only rows
    // identical in both. ORDER BY id DESC puts the highest id first.
    final String _sql = "SELECT DISTINCT purchaseUserID, id FROM UserIDList ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData watches UserIDList and reruns the Callable after each change to that table.
    // Passing false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"UserIDList"}, false, new Callable<List<RoomPurchaseUserModel>>() {
      @Override
      public List<RoomPurchaseUserModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPurchaseUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "PurchaseUserID");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // The list is sized from the row count, so an empty table yields an empty list, never
          // null.
          final List<RoomPurchaseUserModel> _result = new ArrayList<RoomPurchaseUserModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RoomPurchaseUserModel _item;
            _item = new RoomPurchaseUserModel();
            final String _tmpPurchaseUserID;
            _tmpPurchaseUserID = _cursor.getString(_cursorIndexOfPurchaseUserID);
            _item.setPurchaseUserID(_tmpPurchaseUserID);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query goes back to Room only when this Callable is garbage-collected, because
      // every rerun of the LiveData reuses the same statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<RoomPurchaseUserModel> getTask(final int taskId) {
    final String _sql = "SELECT * FROM UserIDList WHERE id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite parameters count from 1, so taskId fills the single placeholder at index 1.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, taskId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"UserIDList"}, false, new Callable<RoomPurchaseUserModel>() {
      @Override
      public RoomPurchaseUserModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPurchaseUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "PurchaseUserID");
          final RoomPurchaseUserModel _result;
          // Only the first row is read. When no row has this id, the LiveData emits null, so
          // observers must handle that case.
          if(_cursor.moveToFirst()) {
            _result = new RoomPurchaseUserModel();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpPurchaseUserID;
            _tmpPurchaseUserID = _cursor.getString(_cursorIndexOfPurchaseUserID);
            _result.setPurchaseUserID(_tmpPurchaseUserID);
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

  // This DAO declares no type converters, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
