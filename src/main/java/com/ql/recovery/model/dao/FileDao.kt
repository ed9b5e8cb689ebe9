package com.ql.recovery.model.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.ql.recovery.bean.FileWithType

@Dao
interface FileDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(file: FileWithType)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(vararg files: FileWithType)

    @Query("SELECT * FROM file WHERE album_name = (:albumName) AND path = (:path)")
    fun find(albumName: String, path: String): FileWithType?

    @Query("SELECT * FROM file WHERE album_name = (:albumName)")
    fun find(albumName: String): List<FileWithType>

    /**
     * sortType is one of name_asc, name_desc, size_asc, size_desc, date_asc, date_desc; any other
     * value leaves the album's files in table order.
     */
    @Query(
        "SELECT * FROM file WHERE album_name = (:albumName) ORDER BY " +
                "CASE WHEN :sortType = 'name_asc' THEN name END ASC, " +
                "CASE WHEN :sortType = 'name_desc' THEN name END DESC, " +
                "CASE WHEN :sortType = 'size_asc' THEN size END ASC, " +
                "CASE WHEN :sortType = 'size_desc' THEN size END DESC, " +
                "CASE WHEN :sortType = 'date_asc' THEN date END ASC, " +
                "CASE WHEN :sortType = 'date_desc' THEN date END DESC"
    )
    fun sort(albumName: String, sortType: String): List<FileWithType>
}
