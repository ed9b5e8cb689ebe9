/*
 * Wraps three database DAOs (model apps, location apps and typed files) behind calls that each
 * start a new background thread, so none of them blocks the caller. Writes first look up a row by
 * a key pair: uid plus pkg for apps, album name plus path for files. Reads pass their result to a
 * callback that runs on that worker thread, not the caller's thread, so UI code must switch
 * threads itself. No order is kept between calls, because each one runs on its own thread.
 */
package com.ql.recovery.model

import android.content.Context
import com.ql.recovery.bean.FileWithType
import com.ql.recovery.bean.LocationApp
import com.ql.recovery.bean.ModelApp
import com.ql.recovery.model.db.AppDatabase
import java.io.File
import kotlin.concurrent.thread

object DBManager {

    /**
     * Inserts only when no row has the same uid and pkg, and otherwise leaves the stored row
     * unchanged, unlike the LocationApp overload, which overwrites it.
     */
    fun insert(context: Context,modelApp: ModelApp) {
        thread {
            AppDatabase.getDatabase(context).modelAppDao().run {
                if (find(modelApp.uid,modelApp.pkg) == null)
                    insert(modelApp)
            }
        }
    }

    /**
     * Upsert keyed by uid and pkg: an existing row is updated, and a missing one is inserted.
     */
    fun insert(context: Context,locationApp: LocationApp){
        thread {
            AppDatabase.getDatabase(context).locationAppDao().run {
                if (find(locationApp.uid,locationApp.pkg) != null)
                    update(locationApp)
                else
                    insert(locationApp)
            }
        }
    }

    /**
     * Same upsert for files, keyed by album_name and path.
     */
    fun insert(context: Context,file: FileWithType){
        thread {
            AppDatabase.getDatabase(context).fileDao().run {
                if (find(file.album_name, file.path) != null) {
                    update(file)
                } else
                    insert(file)
            }
        }
    }

    /**
     * The existence check uses the uid argument, not modelApp.uid, and when no row matches nothing
     * is written.
     */
    fun update(context: Context,uid: Int,modelApp: ModelApp){
        thread {
            AppDatabase.getDatabase(context).modelAppDao().run {
                if (find(uid,modelApp.pkg) != null)
                    update(modelApp)
            }
        }
    }

    /**
     * Updates only an existing row; a missing one is not inserted.
     */
    fun update(context: Context,uid: Int,locationApp: LocationApp){
        thread {
            AppDatabase.getDatabase(context).locationAppDao().run {
                if (find(uid,locationApp.pkg) != null)
                    update(locationApp)
            }
        }
    }

    /**
     * func receives null when no row matches uid and pkg.
     */
    fun find(context: Context,uid: Int,pkg: String,func: (ModelApp?) -> Unit){
        thread {
            AppDatabase.getDatabase(context).modelAppDao().run {
                func(find(uid,pkg))
            }
        }
    }

    /**
     * func gets every ModelApp row the DAO returns for this uid, possibly an empty list.
     */
    fun getAll(context: Context,uid: Int,func: (List<ModelApp>) -> Unit){
        thread {
            AppDatabase.getDatabase(context).modelAppDao().run {
                func(getAll(uid))
            }
        }
    }

    fun findLocation(context: Context,uid: Int,pkg: String,func: (LocationApp?) -> Unit){
        thread {
            AppDatabase.getDatabase(context).locationAppDao().run {
                func(find(uid, pkg))
            }
        }
    }

    fun getAllLocation(context: Context,uid: Int,func: (List<LocationApp>) -> Unit){
        thread {
            AppDatabase.getDatabase(context).locationAppDao().run {
                func(getAll(uid))
            }
        }
    }

    fun find(context: Context, albumName: String, func: (List<FileWithType>) -> Unit){
        thread {
            AppDatabase.getDatabase(context).fileDao().run {
                func(find(albumName))
            }
        }
    }

    fun find(context: Context,albumName: String,path: String,func: (FileWithType?) -> Unit){
        thread {
            AppDatabase.getDatabase(context).fileDao().run {
                func(find(albumName, path))
            }
        }
    }

    /**
     * sortType goes unchanged to the DAO's sort, so the values it accepts are defined there.
     */
    fun sort(context: Context, albumName: String,sortType: String,res: (List<FileWithType>) -> Unit) {
        thread {
            AppDatabase.getDatabase(context).fileDao().run {
                // rows of files since moved or deleted are left out: the table only ever gains rows
                res(sort(albumName,sortType).filter { File(it.path).exists() })
            }
        }
    }

    /**
     * The stored row is fetched and deleted instead of the passed object, so a missing row makes
     * this a no-op.
     */
    fun delete(context: Context,modelApp: ModelApp){
        thread {
            AppDatabase.getDatabase(context).modelAppDao().run {
                find(modelApp.uid,modelApp.pkg)?.apply {
                    delete(this)
                }
            }
        }
    }

    fun delete(context: Context,uid: Int,pkg: String){
        thread {
            AppDatabase.getDatabase(context).modelAppDao().run {
                find(uid,pkg)?.apply {
                    delete(this)
                }
            }
        }
    }

    /**
     * Deletes the matching location row if one exists; otherwise nothing happens.
     */
    fun deleteLocation(context: Context,uid: Int,pkg: String){
        thread {
            AppDatabase.getDatabase(context).locationAppDao().run {
                find(uid,pkg)?.let {
                    delete(it)
                }
            }
        }
    }



}
