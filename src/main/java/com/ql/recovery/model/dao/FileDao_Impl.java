package com.ql.recovery.model.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ql.recovery.bean.FileWithType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room data access for the `file` table, written in the form Room generates (see ModelAppDao_Impl).
 * A row is keyed by album_name and path.
 */
public final class FileDao_Impl implements FileDao {
    private final RoomDatabase db;
    private final EntityInsertionAdapter<FileWithType> __insertionAdapterOfFileWithType;
    private final EntityDeletionOrUpdateAdapter<FileWithType> __updateAdapterOfFileWithType;

    public FileDao_Impl(RoomDatabase __db) {
        this.db = __db;
        this.__insertionAdapterOfFileWithType = new EntityInsertionAdapter<FileWithType>(__db) {
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement stmt, FileWithType value) {
                bindFile(stmt, value);
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "INSERT OR REPLACE INTO `file` (`id`,`name`,`path`,`album_name`,`size`,`date`,`type`,`from`) VALUES (?,?,?,?,?,?,?,?)";
            }
        };
        // Positions 9 and 10 are the key, the same album_name and path bound at 4 and 3.
        this.__updateAdapterOfFileWithType = new EntityDeletionOrUpdateAdapter<FileWithType>(__db) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement stmt, FileWithType value) {
                bindFile(stmt, value);
                bindText(stmt, 9, value.getAlbum_name());
                bindText(stmt, 10, value.getPath());
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter, androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "UPDATE OR REPLACE `file` SET `id` = ?,`name` = ?,`path` = ?,`album_name` = ?,`size` = ?,`date` = ?,`type` = ?,`from` = ? WHERE `album_name` = ? AND `path` = ?";
            }
        };
    }

    private static void bindText(SupportSQLiteProgram stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    /** Bind positions 1 to 8 follow the column order: id, name, path, album_name, size, date, type, from. */
    private static void bindFile(SupportSQLiteStatement stmt, FileWithType value) {
        stmt.bindLong(1, value.getId());
        bindText(stmt, 2, value.getName());
        bindText(stmt, 3, value.getPath());
        bindText(stmt, 4, value.getAlbum_name());
        stmt.bindLong(5, value.getSize());
        stmt.bindLong(6, value.getDate());
        bindText(stmt, 7, value.getType());
        bindText(stmt, 8, value.getFrom());
    }

    @Override // com.ql.recovery.model.dao.FileDao
    public void insert(final FileWithType file) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.__insertionAdapterOfFileWithType.insert(file);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override // com.ql.recovery.model.dao.FileDao
    public void update(final FileWithType... files) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.__updateAdapterOfFileWithType.handleMultiple(files);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override // com.ql.recovery.model.dao.FileDao
    public FileWithType find(String albumName, String path) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM file WHERE album_name = (?) AND path = (?)", 2);
        bindText(_statement, 1, albumName);
        bindText(_statement, 2, path);
        List<FileWithType> _result = query(_statement);
        return _result.isEmpty() ? null : _result.get(0);
    }

    @Override // com.ql.recovery.model.dao.FileDao
    public List<FileWithType> find(String albumName) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM file WHERE album_name = (?)", 1);
        bindText(_statement, 1, albumName);
        return query(_statement);
    }

    @Override // com.ql.recovery.model.dao.FileDao
    public List<FileWithType> sort(String albumName, String sortType) {
        // Room expands each use of :sortType into its own parameter: positions 2 to 7.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM file WHERE album_name = (?) ORDER BY "
                + "CASE WHEN ? = 'name_asc' THEN name END ASC, "
                + "CASE WHEN ? = 'name_desc' THEN name END DESC, "
                + "CASE WHEN ? = 'size_asc' THEN size END ASC, "
                + "CASE WHEN ? = 'size_desc' THEN size END DESC, "
                + "CASE WHEN ? = 'date_asc' THEN date END ASC, "
                + "CASE WHEN ? = 'date_desc' THEN date END DESC", 7);
        bindText(_statement, 1, albumName);
        for (int i = 2; i <= 7; i++) {
            bindText(_statement, i, sortType);
        }
        return query(_statement);
    }

    /** Runs the query and releases its pooled statement and cursor; no match gives an empty list. */
    private List<FileWithType> query(RoomSQLiteQuery _statement) {
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            int _cursorIndexOfAlbumName = CursorUtil.getColumnIndexOrThrow(_cursor, "album_name");
            int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
            List<FileWithType> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                FileWithType _item = new FileWithType(_cursor.getInt(_cursorIndexOfId), _cursor.getString(_cursorIndexOfName), _cursor.getString(_cursorIndexOfPath), _cursor.getString(_cursorIndexOfAlbumName), _cursor.getLong(_cursorIndexOfSize), _cursor.getLong(_cursorIndexOfDate), _cursor.getString(_cursorIndexOfType), _cursor.isNull(_cursorIndexOfFrom) ? null : _cursor.getString(_cursorIndexOfFrom));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
