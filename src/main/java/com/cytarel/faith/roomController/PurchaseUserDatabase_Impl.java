/*
 * Builds and validates the on-disk database that stores purchase user ids, and hands out its
 * single DAO. createOpenHelper wires a RoomOpenHelper delegate that creates the UserIDList table,
 * checks the existing schema on open and forwards lifecycle events to registered callbacks; the
 * configured factory then makes the actual helper. The invalidation tracker watches UserIDList so
 * that observing queries rerun after writes. clearAllTables empties the table and compacts the
 * file. showSearchAccess creates the PurchaseUserAccess_Impl lazily under double-checked locking.
 */
package com.cytarel.faith.roomController;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The implementation of PurchaseUserDatabase that Room's compiler makes from its @Database (version 1, the
 * UserIDList table of RoomPurchaseUserModel); Room.databaseBuilder finds it by the _Impl name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PurchaseUserDatabase_Impl extends PurchaseUserDatabase {
  // volatile, so a DAO built under the lock in showSearchAccess is seen fully constructed by
  // threads that read it without the lock.
  private volatile PurchaseUserAccess _purchaseUserAccess;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The delegate describes schema version 1. The two identical strings passed after it are the
    // same hash that createAllTables stores in room_master_table, and the helper compares them
    // with the stored row on later opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // AUTOINCREMENT keeps SQLite from reusing ids of deleted rows; PurchaseUserID may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `UserIDList` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `PurchaseUserID` TEXT)");
        // Room's bookkeeping table; the row written next records the schema hash checked on later
        // opens.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '13b16551fb75387c71bb61f84949ab31')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The table is dropped before callbacks hear of the destructive migration, so they see the
        // empty schema.
        db.execSQL("DROP TABLE IF EXISTS `UserIDList`");
        // Copied to a local before the null check and loop; onCreate and onOpen repeat the same
        // pattern.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The open database is stored first, so the tracker set up next and any user callbacks can
        // already use it.
        mDatabase = db;
        // Sets up change tracking on this connection; LiveData queries can only observe UserIDList
        // after this.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes full-text sync triggers before migrations run; createAllTables makes no FTS
        // tables, so this finds none of its own.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsUserIDList = new HashMap<String, TableInfo.Column>(2);
        // id: INTEGER, NOT NULL, primary key position 1, no default.
        _columnsUserIDList.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // PurchaseUserID: nullable TEXT, not part of the key.
        _columnsUserIDList.put("PurchaseUserID", new TableInfo.Column("PurchaseUserID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserIDList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserIDList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserIDList = new TableInfo("UserIDList", _columnsUserIDList, _foreignKeysUserIDList, _indicesUserIDList);
        final TableInfo _existingUserIDList = TableInfo.read(db, "UserIDList");
        if (!_infoUserIDList.equals(_existingUserIDList)) {
          return new RoomOpenHelper.ValidationResult(false, "UserIDList(com.cytarel.faith.roomController.RoomPurchaseUserModel).\n"
                  + " Expected:\n" + _infoUserIDList + "\n"
                  + " Found:\n" + _existingUserIDList);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "13b16551fb75387c71bb61f84949ab31", "13b16551fb75387c71bb61f84949ab31");
    // The helper config takes the database name from the builder and the callback above; the
    // factory chosen in the builder creates the helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty and only UserIDList is
    // tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "UserIDList");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The DELETE runs in a transaction, so the table is emptied all at once or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `UserIDList`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the commit, a full WAL checkpoint writes the change into the main file, and VACUUM
      // then shrinks the file. VACUUM cannot run inside a transaction, so it is skipped when the
      // caller still holds one open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps the DAO to the type converters it needs; Room checks that list against the converters
    // given to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PurchaseUserAccess.class, PurchaseUserAccess_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations exist, so both this set and the list below are empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public PurchaseUserAccess showSearchAccess() {
    // Fast path without locking once the DAO exists; the second check under the lock stops two
    // threads from each creating one.
    if (_purchaseUserAccess != null) {
      return _purchaseUserAccess;
    } else {
      synchronized(this) {
        if(_purchaseUserAccess == null) {
          _purchaseUserAccess = new PurchaseUserAccess_Impl(this);
        }
        return _purchaseUserAccess;
      }
    }
  }
}
