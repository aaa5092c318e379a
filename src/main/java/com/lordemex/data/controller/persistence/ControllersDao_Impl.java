/*
 * Implements ControllersDao on top of Room for the controller_simples table, mapping each Simple
 * to twelve text columns. Saving is synchronous and inserts the whole list in one transaction with
 * INSERT OR REPLACE. Reading runs a full-table query and builds one Simple per row. The two delete
 * methods return RxJava 2 Singles that run their shared prepared statement only when subscribed
 * and emit the number of rows removed.
 */
package com.lordemex.data.controller.persistence;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import com.lordemex.data.service.mios.models.configuration.Controller.Simple;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class ControllersDao_Impl implements ControllersDao {
    /**
     * The database every statement runs against; transactions are opened and closed through it.
     */
    private final RoomDatabase __db;

    /**
     * Writes rows with INSERT OR REPLACE, so saving a Simple whose pKDevice already exists
     * overwrites the old row instead of failing.
     */
    private final EntityInsertionAdapter<Simple> __insertionAdapterOfSimple;

    /**
     * Shared statements are compiled once and reused; each use must pair acquire with release so
     * later calls can take the statement again.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteControllers;

    private final SharedSQLiteStatement __preparedStmtOfDeleteController;

    public ControllersDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSimple = new EntityInsertionAdapter<Simple>(__db) {
            @Override
            public String createQuery() {
                // The column order here fixes the bind indexes 1–12 used in bind, so adding or
                // moving a column means renumbering every bind call.
                return "INSERT OR REPLACE INTO `controller_simples` (`pKDevice`,`pKDeviceType`,`pKDeviceSubType`,`macAddress`,`serverDevice`,`serverDeviceAlt`,`pKInstallation`,`name`,`using2G`,`deviceAssigned`,`platform`,`pKOemDevice`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Simple value) {
                // Each field binds NULL when null. For pKDevice this reaches a column declared NOT
                // NULL in ControllersDatabase_Impl, so SQLite rejects that row.
                if (value.pKDevice == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.pKDevice);
                }
                if (value.pKDeviceType == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.pKDeviceType);
                }
                if (value.pKDeviceSubType == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.pKDeviceSubType);
                }
                if (value.macAddress == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.macAddress);
                }
                if (value.serverDevice == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.serverDevice);
                }
                if (value.serverDeviceAlt == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.serverDeviceAlt);
                }
                if (value.pKInstallation == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.pKInstallation);
                }
                if (value.name == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.name);
                }
                if (value.using2G == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.using2G);
                }
                if (value.deviceAssigned == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.deviceAssigned);
                }
                if (value.platform == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.platform);
                }
                if (value.pKOemDevice == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.pKOemDevice);
                }
            }
        };
        this.__preparedStmtOfDeleteControllers = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "Delete from controller_simples";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteController = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The id is bound as a parameter rather than concatenated into the SQL.
                final String _query = "Delete from controller_simples where pKDevice = ?";
                return _query;
            }
        };
    }

    @Override
    public void saveControllers(final List<? extends Simple> controllers) {
        // Room's guard against running this blocking call while a suspending transaction is active
        // on the database.
        __db.assertNotSuspendingTransaction();
        // Wraps the whole list in one transaction. If any row fails, the exception skips
        // setTransactionSuccessful, and endTransaction in finally rolls back every row of the
        // batch. An empty list commits nothing.
        __db.beginTransaction();
        try {
            __insertionAdapterOfSimple.insert(controllers);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Simple> getControllers() {
        // Runs synchronously on the calling thread and returns an empty list, not null, when the
        // table has no rows.
        final String _sql = "Select * from controller_simples";
        // Takes a pooled query object with zero bind arguments; it is handed back by release in
        // the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The false argument asks for the live cursor rather than a copied one, and null means no
        // cancellation signal; the cursor must be closed, which the finally block does.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once before the loop, so column order in the
            // table does not matter. A missing column throws IllegalArgumentException before any
            // row is read.
            final int _cursorIndexOfPKDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "pKDevice");
            final int _cursorIndexOfPKDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "pKDeviceType");
            final int _cursorIndexOfPKDeviceSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "pKDeviceSubType");
            final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
            final int _cursorIndexOfServerDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "serverDevice");
            final int _cursorIndexOfServerDeviceAlt = CursorUtil.getColumnIndexOrThrow(_cursor, "serverDeviceAlt");
            final int _cursorIndexOfPKInstallation = CursorUtil.getColumnIndexOrThrow(_cursor, "pKInstallation");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfUsing2G = CursorUtil.getColumnIndexOrThrow(_cursor, "using2G");
            final int _cursorIndexOfDeviceAssigned = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceAssigned");
            final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
            final int _cursorIndexOfPKOemDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "pKOemDevice");
            // Sized from the row count so the list does not resize while filling.
            final List<Simple> _result = new ArrayList<Simple>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Simple _item;
                final String _tmpPKDevice;
                // getString returns null for a NULL column, so nullable fields round-trip as null.
                _tmpPKDevice = _cursor.getString(_cursorIndexOfPKDevice);
                final String _tmpPKDeviceType;
                _tmpPKDeviceType = _cursor.getString(_cursorIndexOfPKDeviceType);
                final String _tmpPKDeviceSubType;
                _tmpPKDeviceSubType = _cursor.getString(_cursorIndexOfPKDeviceSubType);
                final String _tmpMacAddress;
                _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
                final String _tmpServerDevice;
                _tmpServerDevice = _cursor.getString(_cursorIndexOfServerDevice);
                final String _tmpServerDeviceAlt;
                _tmpServerDeviceAlt = _cursor.getString(_cursorIndexOfServerDeviceAlt);
                final String _tmpPKInstallation;
                _tmpPKInstallation = _cursor.getString(_cursorIndexOfPKInstallation);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpUsing2G;
                _tmpUsing2G = _cursor.getString(_cursorIndexOfUsing2G);
                final String _tmpDeviceAssigned;
                _tmpDeviceAssigned = _cursor.getString(_cursorIndexOfDeviceAssigned);
                final String _tmpPlatform;
                _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform);
                final String _tmpPKOemDevice;
                _tmpPKOemDevice = _cursor.getString(_cursorIndexOfPKOemDevice);
                // Arguments are positional and must follow the order of Simple's constructor; two
                // swapped String fields would still compile.
                _item = new Simple(_tmpPKDevice,_tmpPKDeviceType,_tmpPKDeviceSubType,_tmpMacAddress,_tmpServerDevice,_tmpServerDeviceAlt,_tmpPKInstallation,_tmpName,_tmpUsing2G,_tmpDeviceAssigned,_tmpPlatform,_tmpPKOemDevice);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor before releasing the query object keeps the pooled object from
            // being reused while the cursor is still open.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Single<Integer> deleteControllers() {
        // Nothing runs until subscription, and each new subscription deletes again; the Single
        // emits how many rows were removed, for example 3 when three controllers were stored.
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteControllers.acquire();
                __db.beginTransaction();
                try {
                    final Integer _result = _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                    // Released after endTransaction, even on failure, so the shared statement is
                    // never left acquired.
                    __preparedStmtOfDeleteControllers.release(_stmt);
                }
            }
        });
    }

    @Override
    public Single<Integer> deleteController(final String id) {
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteController.acquire();
                int _argIndex = 1;
                // Binding NULL makes the condition "pKDevice = NULL", which SQL never treats as
                // true, so a null id deletes 0 rows.
                if (id == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, id);
                }
                __db.beginTransaction();
                try {
                    final Integer _result = _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteController.release(_stmt);
                }
            }
        });
    }
}
