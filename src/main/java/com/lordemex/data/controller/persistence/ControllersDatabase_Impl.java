/*
 * Sets up the Room database that holds the controller_simples table. The open helper callback
 * creates the schema, notifies registered callbacks on create, open and destructive migration, and
 * checks on open that the stored table matches the expected columns and primary key. The
 * invalidation tracker watches that table. clearAllTables empties it and compacts the file, and
 * controllersDao lazily creates a single ControllersDao_Impl shared by all callers.
 */
package com.lordemex.data.controller.persistence;

import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.room.InvalidationTracker;
import androidx.room.DatabaseConfiguration;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class ControllersDatabase_Impl extends ControllersDatabase {
  /**
   * Volatile so that a DAO published by one thread under the lock in controllersDao is seen fully
   * built by threads reading it without the lock.
   */
  private volatile ControllersDao _controllersDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to the delegate is the schema version; the hashes passed after the delegate let
    // Room detect a stored schema that differs from this one.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // pKDevice is the only NOT NULL column and the primary key, which is what lets the DAO's
        // INSERT OR REPLACE overwrite by device key; onValidateSchema must describe exactly this
        // layout.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `controller_simples` (`pKDevice` TEXT NOT NULL, `pKDeviceType` TEXT, `pKDeviceSubType` TEXT, `macAddress` TEXT, `serverDevice` TEXT, `serverDeviceAlt` TEXT, `pKInstallation` TEXT, `name` TEXT, `using2G` TEXT, `deviceAssigned` TEXT, `platform` TEXT, `pKOemDevice` TEXT, PRIMARY KEY(`pKDevice`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the schema identity hash so later opens can compare it with the hash given to
        // RoomOpenHelper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c652addedd050d6c9d9343c65f6fba13')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops the table and then tells each registered callback about the destructive migration;
        // the null check covers a database built without callbacks.
        _db.execSQL("DROP TABLE IF EXISTS `controller_simples`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored before the invalidation tracker is initialised and before the callbacks run, so
        // both work against the opened database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before any migration step; this schema declares no FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsControllerSimples = new HashMap<String, TableInfo.Column>(12);
        // Column arguments are name, type, not-null flag, primary-key position, default value and
        // origin; pKDevice is the only column with not-null true and key position 1, and all
        // others use 0.
        _columnsControllerSimples.put("pKDevice", new TableInfo.Column("pKDevice", "TEXT", true, 1, null, 1));
        _columnsControllerSimples.put("pKDeviceType", new TableInfo.Column("pKDeviceType", "TEXT", false, 0, null, 1));
        _columnsControllerSimples.put("pKDeviceSubType", new TableInfo.Column("pKDeviceSubType", "TEXT", false, 0, null, 1));
        _columnsControllerSimples.put("macAddress", new TableInfo.Column("macAddress", "TEXT", false, 0, null, 1));
        _columnsControllerSimples.put("serverDevice", new TableInfo.Column("serverDevice", "TEXT", false, 0, null, 1));
        _columnsControllerSimples.put("serverDeviceAlt", new TableInfo.Column("serverDeviceAlt", "TEXT", false, 0, null, 1));
        _columnsControllerSimples.put("pKInstallation", new TableInfo.Column("pKInstallation", "TEXT", false, 0, null, 1));
        _columnsControllerSimples.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsControllerSimples.put("using2G", new TableInfo.Column("using2G", "TEXT", false, 0, null, 1));
        _columnsControllerSimples.put("deviceAssigned", new TableInfo.Column("deviceAssigned", "TEXT", false, 0, null, 1));
        _columnsControllerSimples.put("platform", new TableInfo.Column("platform", "TEXT", false, 0, null, 1));
        _columnsControllerSimples.put("pKOemDevice", new TableInfo.Column("pKOemDevice", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysControllerSimples = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesControllerSimples = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoControllerSimples = new TableInfo("controller_simples", _columnsControllerSimples, _foreignKeysControllerSimples, _indicesControllerSimples);
        final TableInfo _existingControllerSimples = TableInfo.read(_db, "controller_simples");
        // Any difference in columns, types, nullability, key position, foreign keys or indices
        // fails validation, and the message lists both the expected and the found definitions.
        if (! _infoControllerSimples.equals(_existingControllerSimples)) {
          return new RoomOpenHelper.ValidationResult(false, "controller_simples(com.lordemex.data.service.mios.models.configuration.Controller.Simple).\n"
                  + " Expected:\n" + _infoControllerSimples + "\n"
                  + " Found:\n" + _existingControllerSimples);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c652addedd050d6c9d9343c65f6fba13", "c16ea7066c1285803af1af6f562cd616");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper comes from the configured factory, so which SQLite implementation is used is
    // chosen by configuration, not here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views, so only controller_simples changes trigger invalidation.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "controller_simples");
  }

  @Override
  public void clearAllTables() {
    // Blocking work that must run off the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Deletes all rows inside a transaction so observers are notified once the transaction ends.
      _db.execSQL("DELETE FROM `controller_simples`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends so the WAL checkpoint covers the committed delete.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ControllersDao controllersDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check inside the lock stops two threads from each creating one.
    if (_controllersDao != null) {
      return _controllersDao;
    } else {
      synchronized(this) {
        if(_controllersDao == null) {
          _controllersDao = new ControllersDao_Impl(this);
        }
        return _controllersDao;
      }
    }
  }
}
