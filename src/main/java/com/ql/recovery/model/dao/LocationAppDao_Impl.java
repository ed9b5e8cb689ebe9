/*
 * Stores and reads LocationApp rows of the `location` table through a Room database. The
 * constructor builds reusable insert, delete, update and delete-all statements once. Each write
 * method then runs those statements inside a database transaction, so a failure rolls all of its
 * changes back. Writes match rows by pkg alone, while getAll and find filter by uid, and find also
 * matches pkg. Every method first asserts that no suspending transaction is open, then holds a
 * cursor or statement only until its finally block hands it back.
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

import com.ql.recovery.bean.LocationApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LocationAppDao_Impl implements LocationAppDao {
    private final RoomDatabase db;
    private final EntityInsertionAdapter<LocationApp> __insertionAdapterOfLocationApp;
    private final EntityDeletionOrUpdateAdapter<LocationApp> __deletionAdapterOfLocationApp;
    private final EntityDeletionOrUpdateAdapter<LocationApp> __updateAdapterOfLocationApp;
    /**
     * Shared compiled statement for deleteAll; every acquire must be paired with a release so the
     * same statement can be reused by later calls.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public LocationAppDao_Impl(RoomDatabase __db) {
        this.db = __db;
        this.__insertionAdapterOfLocationApp = new EntityInsertionAdapter<LocationApp>(__db) {
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement stmt, LocationApp value) {
                // Placeholder positions 1 to 5 follow the column list in createQuery; pkg, name
                // and location may be null and are then bound through bindNull as SQL NULL.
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
                if (value.getLocation() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getLocation());
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // OR REPLACE makes an insert whose key already exists overwrite the old row
                // instead of failing with a constraint error.
                return "INSERT OR REPLACE INTO `location` (`uid`,`pkg`,`icon`,`name`,`location`) VALUES (?,?,?,?,?)";
            }
        };
        this.__deletionAdapterOfLocationApp = new EntityDeletionOrUpdateAdapter<LocationApp>(__db) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement stmt, LocationApp value) {
                // Only pkg is bound, so deletion ignores uid and every other field: a LocationApp
                // with pkg "a" removes the rows whose pkg is "a", whatever their uid.
                if (value.getPkg() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getPkg());
                }
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter, androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM `location` WHERE `pkg` = ?";
            }
        };
        this.__updateAdapterOfLocationApp = new EntityDeletionOrUpdateAdapter<LocationApp>(__db) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement stmt, LocationApp value) {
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
                if (value.getLocation() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getLocation());
                }
                // Position 6 is the WHERE value and is again the object's own pkg, so an update
                // only reaches the row already carrying that pkg; changing pkg in the object makes
                // it match a different row rather than renaming the old one.
                if (value.getPkg() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getPkg());
                }
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter, androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // OR REPLACE removes any other row that would conflict with the new values instead
                // of aborting the update.
                return "UPDATE OR REPLACE `location` SET `uid` = ?,`pkg` = ?,`icon` = ?,`name` = ?,`location` = ? WHERE `pkg` = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE from location";
            }
        };
    }

    @Override // com.ql.recovery.model.dao.LocationAppDao
    public void insert(final LocationApp app) {
        // Fails fast if a suspending transaction is open, before any database work starts.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.__insertionAdapterOfLocationApp.insert(app);
            // Marking success before endTransaction commits the insert; if insert throws, this
            // line is skipped and endTransaction rolls the work back.
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override // com.ql.recovery.model.dao.LocationAppDao
    public void delete(final LocationApp... apps) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // Runs the delete once per element inside the one transaction, so either all deletions
            // apply or none do; an empty array runs nothing and commits an empty transaction.
            this.__deletionAdapterOfLocationApp.handleMultiple(apps);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override // com.ql.recovery.model.dao.LocationAppDao
    public void update(final LocationApp... apps) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.__updateAdapterOfLocationApp.handleMultiple(apps);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override // com.ql.recovery.model.dao.LocationAppDao
    public void deleteAll() {
        this.db.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in finally after it ends, so the shared
        // statement returns for reuse even when the delete throws.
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

    @Override // com.ql.recovery.model.dao.LocationAppDao
    public List<LocationApp> getAll(int uid) {
        // Pooled query with one argument slot; the finally block releases it once the cursor is
        // closed.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM location where uid = (?)", 1);
        _statement.bindLong(1, uid);
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            // Column positions are looked up by name once before the loop; a missing column throws
            // rather than reading the wrong field.
            int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            int _cursorIndexOfPkg = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg");
            int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
            // Sized from the row count; when no row has this uid, the loop never runs and an empty
            // list, not null, is returned.
            List<LocationApp> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Text columns are checked for NULL first, so a stored NULL comes back as null in
                // the LocationApp.
                LocationApp _item = new LocationApp(_cursor.getInt(_cursorIndexOfUid), _cursor.isNull(_cursorIndexOfPkg) ? null : _cursor.getString(_cursorIndexOfPkg), _cursor.getInt(_cursorIndexOfIcon), _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName), _cursor.isNull(_cursorIndexOfLocation) ? null : _cursor.getString(_cursorIndexOfLocation));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs whether mapping succeeds or throws, freeing the cursor and returning the query
            // to its pool.
            _cursor.close();
            _statement.release();
        }
    }

    @Override // com.ql.recovery.model.dao.LocationAppDao
    public LocationApp find(int uid, String pkg) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM location WHERE uid = (?) AND pkg = (?)", 2);
        _statement.bindLong(1, uid);
        // A null pkg is bound as NULL; since pkg = NULL is never true in SQL, find then returns
        // null.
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
            int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
            LocationApp _result = null;
            // Only the first row is read; if several rows share this uid and pkg, the rest are
            // ignored.
            if (_cursor.moveToFirst()) {
                _result = new LocationApp(_cursor.getInt(_cursorIndexOfUid), _cursor.isNull(_cursorIndexOfPkg) ? null : _cursor.getString(_cursorIndexOfPkg), _cursor.getInt(_cursorIndexOfIcon), _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName), _cursor.isNull(_cursorIndexOfLocation) ? null : _cursor.getString(_cursorIndexOfLocation));
            }
            // Stays null when the cursor is empty, so callers must handle a missing match.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Empty because every column maps to an int or a String, which needs no type converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
