package com.ql.recovery.model.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.ql.recovery.bean.FileWithType
import com.ql.recovery.bean.LocationApp
import com.ql.recovery.bean.ModelApp
import com.ql.recovery.config.Config
import com.ql.recovery.model.dao.FileDao
import com.ql.recovery.model.dao.LocationAppDao
import com.ql.recovery.model.dao.ModelAppDao

@Database(entities = [ModelApp::class, LocationApp::class, FileWithType::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun modelAppDao(): ModelAppDao
    abstract fun locationAppDao(): LocationAppDao
    abstract fun fileDao(): FileDao

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        fun getDatabase(context: Context): AppDatabase {
            return instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, Config.ROOM_DB_NAME)
                    .build().also { instance = it }
            }
        }
    }
}
