package com.ql.recovery.model.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.ql.recovery.bean.ModelApp

@Dao
interface ModelAppDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(app: ModelApp)

    @Delete
    fun delete(vararg apps: ModelApp)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(vararg apps: ModelApp)

    @Query("DELETE from model")
    fun deleteAll()

    @Query("SELECT * FROM model where uid = (:uid)")
    fun getAll(uid: Int): List<ModelApp>

    @Query("SELECT * FROM model WHERE uid = (:uid) AND pkg = (:pkg)")
    fun find(uid: Int, pkg: String): ModelApp?
}
