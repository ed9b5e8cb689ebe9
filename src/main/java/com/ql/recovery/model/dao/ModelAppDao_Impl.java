/*
 * Stores and reads ModelApp rows of the `model` table through a Room database. The constructor
 * prepares insert, delete, update and delete-all statements once, and the write methods reuse
 * them. Each write runs inside a transaction, so its changes commit together or roll back
 * together. Delete and update locate rows only by pkg, whereas getAll filters on uid and find on
 * both uid and pkg. Every call asserts that no suspending transaction is open before touching the
 * database, and frees its cursor or pooled statement in a finally block.
 */
package com.ql.recovery.model.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ql.recovery.bean.ModelApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ModelAppDao_Impl implements ModelAppDao {
    private final RoomDatabase db;
    private final EntityInsertionAdapter<ModelApp> __insertionAdapterOfModelApp;
    private final EntityDeletionOrUpdateAdapter<ModelApp> __deletionAdapterOfModelApp;
    private final EntityDeletionOrUpdateAdapter<ModelApp> __updateAdapterOfModelApp;
    /**
     * Compiled once and shared across deleteAll calls, so each use must acquire it and later
     * release it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public ModelAppDao_Impl(RoomDatabase __db) {
        this.db = __db;
        this.__insertionAdapterOfModelApp = new EntityInsertionAdapter<ModelApp>(__db) {
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement stmt, ModelApp value) {
                // Binding order 1 to 5 must match the column order in createQuery; the three text
                // fields fall back to bindNull when they are null.
                stmt.bindLong(1, value.getUid());
                if (value.getPkg() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getPkg());
                }
                stmt.bindLong(3, value.getIcon());
                if (value.getName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getName());
                }
                if (value.getModel() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getModel());
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // A conflicting key replaces the stored row instead of raising an error, so
                // inserting the same app twice keeps only the later values.
                return "INSERT OR REPLACE INTO `model` (`uid`,`pkg`,`icon`,`name`,`model`) VALUES (?,?,?,?,?)";
            }
        };
        this.__deletionAdapterOfModelApp = new EntityDeletionOrUpdateAdapter<ModelApp>(__db) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement stmt, ModelApp value) {
                // The WHERE clause uses pkg only: deleting a ModelApp with pkg "b" removes the
                // rows with pkg "b", regardless of uid, icon, name or model.
                if (value.getPkg() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getPkg());
                }
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter, androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM `model` WHERE `pkg` = ?";
            }
        };
        this.__updateAdapterOfModelApp = new EntityDeletionOrUpdateAdapter<ModelApp>(__db) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement stmt, ModelApp value) {
                stmt.bindLong(1, value.getUid());
                if (value.getPkg() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getPkg());
                }
                stmt.bindLong(3, value.getIcon());
                if (value.getName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getName());
                }
                if (value.getModel() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getModel());
                }
                // The sixth value, used in WHERE, is the same pkg as the second, so the update
                // targets the row that already has this pkg and cannot move a row to a new pkg.
                if (value.getPkg() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getPkg());
                }
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter, androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // OR REPLACE deletes any row that would clash with the updated values, so the
                // update goes through instead of being aborted.
                return "UPDATE OR REPLACE `model` SET `uid` = ?,`pkg` = ?,`icon` = ?,`name` = ?,`model` = ? WHERE `pkg` = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE from model";
            }
        };
    }

    @Override // com.ql.recovery.model.dao.ModelAppDao
    public void insert(final ModelApp app) {
        // Throws at once if a suspending transaction is open, so no partial work is done.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.__insertionAdapterOfModelApp.insert(app);
            // Reached only if insert did not throw; without it, endTransaction discards the
            // insert.
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override // com.ql.recovery.model.dao.ModelAppDao
    public void delete(final ModelApp... apps) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // Handles each element in turn within this single transaction, so a failure on any
            // element undoes the earlier ones; zero elements means no statement runs.
            this.__deletionAdapterOfModelApp.handleMultiple(apps);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override // com.ql.recovery.model.dao.ModelAppDao
    public void update(final ModelApp... apps) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.__updateAdapterOfModelApp.handleMultiple(apps);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override // com.ql.recovery.model.dao.ModelAppDao
    public void deleteAll() {
        this.db.assertNotSuspendingTransaction();
        // Taken before the transaction starts and given back in finally, so the statement is
        // released even if the delete fails.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override // com.ql.recovery.model.dao.ModelAppDao
    public List<ModelApp> getAll(int uid) {
        // Pooled query with one argument slot, released in finally after the cursor is closed.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM model where uid = (?)", 1);
        _statement.bindLong(1, uid);
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            // Each column index is resolved by name before iterating; the lookup throws if the
            // column is absent.
            int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            int _cursorIndexOfPkg = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg");
            int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
            // Capacity equals the row count; with no rows for this uid the method returns an empty
            // list rather than null.
            List<ModelApp> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // NULL checks on pkg, name and model turn stored NULLs into null fields on the
                // ModelApp.
                ModelApp _item = new ModelApp(_cursor.getInt(_cursorIndexOfUid), _cursor.isNull(_cursorIndexOfPkg) ? null : _cursor.getString(_cursorIndexOfPkg), _cursor.getInt(_cursorIndexOfIcon), _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName), _cursor.isNull(_cursorIndexOfModel) ? null : _cursor.getString(_cursorIndexOfModel));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Always runs, so the cursor is closed and the query returned to its pool even when
            // mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override // com.ql.recovery.model.dao.ModelAppDao
    public ModelApp find(int uid, String pkg) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM model WHERE uid = (?) AND pkg = (?)", 2);
        _statement.bindLong(1, uid);
        // Binding NULL makes the pkg = ? test false for every row, so a null pkg always yields a
        // null result.
        if (pkg == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, pkg);
        }
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            int _cursorIndexOfPkg = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg");
            int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
            ModelApp _result = null;
            // Reads at most one row; any further rows with this uid and pkg are skipped.
            if (_cursor.moveToFirst()) {
                _result = new ModelApp(_cursor.getInt(_cursorIndexOfUid), _cursor.isNull(_cursorIndexOfPkg) ? null : _cursor.getString(_cursorIndexOfPkg), _cursor.getInt(_cursorIndexOfIcon), _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName), _cursor.isNull(_cursorIndexOfModel) ? null : _cursor.getString(_cursorIndexOfModel));
            }
            // Null when nothing matched, so callers must check before use.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * No converters are needed, as the ModelApp columns hold only ints and Strings.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
