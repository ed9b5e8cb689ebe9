package com.ql.recovery.model.db;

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

import com.ql.recovery.model.dao.FileDao;
import com.ql.recovery.model.dao.FileDao_Impl;
import com.ql.recovery.model.dao.LocationAppDao;
import com.ql.recovery.model.dao.LocationAppDao_Impl;
import com.ql.recovery.model.dao.ModelAppDao;
import com.ql.recovery.model.dao.ModelAppDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Room database behind AppDatabase, written in the form Room generates (Room finds it by the
 * name AppDatabase_Impl). Schema version 1: tables `model`, `location` and `file`.
 */
public final class AppDatabase_Impl extends AppDatabase {
    private static final String[] CREATE_TABLES = {
            "CREATE TABLE IF NOT EXISTS `model` (`uid` INTEGER NOT NULL, `pkg` TEXT NOT NULL, `icon` INTEGER NOT NULL, `name` TEXT NOT NULL, `model` TEXT NOT NULL, PRIMARY KEY(`pkg`))",
            "CREATE TABLE IF NOT EXISTS `location` (`uid` INTEGER NOT NULL, `pkg` TEXT NOT NULL, `icon` INTEGER NOT NULL, `name` TEXT NOT NULL, `location` TEXT NOT NULL, PRIMARY KEY(`pkg`))",
            "CREATE TABLE IF NOT EXISTS `file` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `path` TEXT NOT NULL, `album_name` TEXT NOT NULL, `size` INTEGER NOT NULL, `date` INTEGER NOT NULL, `type` TEXT NOT NULL, `from` TEXT, PRIMARY KEY(`album_name`, `path`))"
    };
    private static final String IDENTITY_HASH = "23013e295935220c48c90c7b91468fd5";

    private volatile ModelAppDao _modelAppDao;
    private volatile LocationAppDao _locationAppDao;
    private volatile FileDao _fileDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                for (String sql : CREATE_TABLES) {
                    db.execSQL(sql);
                }
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `model`");
                db.execSQL("DROP TABLE IF EXISTS `location`");
                db.execSQL("DROP TABLE IF EXISTS `file`");
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback _callback : mCallbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback _callback : mCallbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback _callback : mCallbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // name, type, not null, primary key position (0 = not part of the key)
                RoomOpenHelper.ValidationResult _result = validate(db, "model", new Object[][]{
                        {"uid", "INTEGER", true, 0}, {"pkg", "TEXT", true, 1}, {"icon", "INTEGER", true, 0},
                        {"name", "TEXT", true, 0}, {"model", "TEXT", true, 0}});
                if (_result.isValid) {
                    _result = validate(db, "location", new Object[][]{
                            {"uid", "INTEGER", true, 0}, {"pkg", "TEXT", true, 1}, {"icon", "INTEGER", true, 0},
                            {"name", "TEXT", true, 0}, {"location", "TEXT", true, 0}});
                }
                if (_result.isValid) {
                    _result = validate(db, "file", new Object[][]{
                            {"id", "INTEGER", true, 0}, {"name", "TEXT", true, 0}, {"path", "TEXT", true, 2},
                            {"album_name", "TEXT", true, 1}, {"size", "INTEGER", true, 0}, {"date", "INTEGER", true, 0},
                            {"type", "TEXT", true, 0}, {"from", "TEXT", false, 0}});
                }
                return _result;
            }
        }, IDENTITY_HASH);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    private static RoomOpenHelper.ValidationResult validate(SupportSQLiteDatabase db, String table, Object[][] columns) {
        final HashMap<String, TableInfo.Column> _columns = new HashMap<>(columns.length);
        for (Object[] c : columns) {
            _columns.put((String) c[0], new TableInfo.Column((String) c[0], (String) c[1], (Boolean) c[2], (Integer) c[3], null, TableInfo.CREATED_FROM_ENTITY));
        }
        final TableInfo _info = new TableInfo(table, _columns, new HashSet<>(0), new HashSet<>(0));
        final TableInfo _existing = TableInfo.read(db, table);
        if (!_info.equals(_existing)) {
            return new RoomOpenHelper.ValidationResult(false, table + "(" + table + ").\n Expected:\n" + _info + "\n Found:\n" + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "model", "location", "file");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `model`");
            _db.execSQL("DELETE FROM `location`");
            _db.execSQL("DELETE FROM `file`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(ModelAppDao.class, ModelAppDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(LocationAppDao.class, LocationAppDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(FileDao.class, FileDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<>();
    }

    @Override
    public ModelAppDao modelAppDao() {
        if (_modelAppDao != null) {
            return _modelAppDao;
        }
        synchronized (this) {
            if (_modelAppDao == null) {
                _modelAppDao = new ModelAppDao_Impl(this);
            }
            return _modelAppDao;
        }
    }

    @Override
    public LocationAppDao locationAppDao() {
        if (_locationAppDao != null) {
            return _locationAppDao;
        }
        synchronized (this) {
            if (_locationAppDao == null) {
                _locationAppDao = new LocationAppDao_Impl(this);
            }
            return _locationAppDao;
        }
    }

    @Override
    public FileDao fileDao() {
        if (_fileDao != null) {
            return _fileDao;
        }
        synchronized (this) {
            if (_fileDao == null) {
                _fileDao = new FileDao_Impl(this);
            }
            return _fileDao;
        }
    }
}
