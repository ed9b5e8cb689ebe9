package com.ql.recovery.model.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.ql.recovery.bean.LocationApp

@Dao
interface LocationAppDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(app: LocationApp)

    @Delete
    fun delete(vararg apps: LocationApp)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(vararg apps: LocationApp)

    @Query("DELETE from location")
    fun deleteAll()

    @Query("SELECT * FROM location where uid = (:uid)")
    fun getAll(uid: Int): List<LocationApp>

    @Query("SELECT * FROM location WHERE uid = (:uid) AND pkg = (:pkg)")
    fun find(uid: Int, pkg: String): LocationApp?
}
