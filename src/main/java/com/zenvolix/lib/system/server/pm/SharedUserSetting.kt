/*
 * Keeps the table of shared users, each with a name and a user id, and loads it from
 * "shared-user.conf" in the system directory. loadSharedUsers reads the whole file into a Parcel,
 * decodes a HashMap of settings, and replaces the in-memory map while holding a lock on that map.
 * If any step of the load fails, the file is deleted and the map keeps its previous contents.
 */
package com.zenvolix.lib.system.server.pm

import android.os.Parcel
import android.os.Parcelable
import space.FileUtils
import space.StoragePaths
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream

class SharedUserSetting(
    // The name used to identify this shared user.
    val name: String?
) : Parcelable {
    /**
     * Shows the identity hash in hex, then the name and the user id, as in SharedUserSetting{1a2b
     * name/10}.
     */
    override fun toString(): String {
        return ("SharedUserSetting{" + Integer.toHexString(System.identityHashCode(this))
                + " " + name + "/" + userId + "}")
    }

    /**
     * Not part of the primary constructor; it is set after construction or by the parcel
     * constructor.
     */
    var userId = 0

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the name, userId and a trailing zero int. The parcel constructor reads all three and
     * discards the trailing int.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeInt(userId)
        dest.writeInt(0)
    }

    constructor(parcel: Parcel) : this(parcel.readString()) {
        userId = parcel.readInt()
        parcel.readInt()
    }

    companion object SharedUserSettingFiles {
        private val sharedUsers = HashMap<String?, SharedUserSetting>()

        /**
         * Returns the live map itself, not a copy, so anything a caller changes is seen by every
         * other caller.
         */
        fun getSharedUsers(): HashMap<String?, SharedUserSetting> {
            return sharedUsers
        }

        fun loadSharedUsers() {
            val p = Parcel.obtain()
            try {
                try {
                    val userFile = File(StoragePaths.systemDir(), "shared-user.conf")
                    val s = FileInputStream(userFile)
                    // Reads the file in 100-byte chunks until read returns -1; for example, a
                    // 250-byte file arrives as 100, 100 and 50 bytes.
                    val data = try {
                        val baos = ByteArrayOutputStream()
                        val buf = ByteArray(100)
                        while (true) {
                            val cnt = s.read(buf, 0, buf.size)
                            if (cnt <= 0) {
                                break
                            }
                            baos.write(buf, 0, cnt)
                        }
                        baos.toByteArray()
                    } finally {
                        try {
                            s.close()
                        } catch (e: Exception) {
                            // errors on close are ignored
                        }
                    }

                    p.unmarshall(data, 0, data.size)
                    p.setDataPosition(0)
                    // Any exception while reading, decoding or casting goes to the catch below,
                    // which leaves the in-memory map unchanged.
                    val users: HashMap<String, SharedUserSetting> =
                        p.readHashMap(SharedUserSetting::class.java.classLoader)
                                as HashMap<String, SharedUserSetting>
                    // Clear and putAll run under one lock, so a reader that synchronizes on the
                    // same map sees either the old contents or the new contents.
                    synchronized(sharedUsers) {
                        sharedUsers.clear()
                        sharedUsers.putAll(users)
                    }
                } catch (e: Exception) {
                    // the stored file is unreadable: remove it, and its contents if it is a real directory
                    val userFile = File(StoragePaths.systemDir(), "shared-user.conf")
                    if (userFile.isDirectory) {
                        // Counts the path as a symlink when its canonical file differs from its
                        // absolute file after the parent is resolved; if this check throws, the
                        // path counts as not a symlink.
                        val isSymlink = try {
                            val fileInCanonicalDir = if (userFile.parent == null) {
                                userFile
                            } else {
                                File(userFile.parentFile.canonicalFile, userFile.name)
                            }
                            fileInCanonicalDir.canonicalFile != fileInCanonicalDir.absoluteFile
                        } catch (e1: Exception) {
                            false
                        }
                        // Children are deleted only for a real directory, so the contents behind a
                        // symlinked directory are left alone.
                        if (!isSymlink) {
                            val children = userFile.list()
                            if (children != null) {
                                for (child in children) {
                                    FileUtils.deleteDir(File(userFile, child))
                                }
                            }
                        }
                    }
                    // Runs in every failure case; for a directory, File.delete succeeds only if
                    // the directory is now empty.
                    userFile.delete()
                }
            } finally {
                p.recycle()
            }
        }



        /**
         * Rebuilds each setting through the parcel constructor, which reads the name, the userId
         * and the trailing int.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SharedUserSetting> = object : Parcelable.Creator<SharedUserSetting> {
            override fun createFromParcel(source: Parcel): SharedUserSetting {
                return SharedUserSetting(source)
            }

            override fun newArray(size: Int): Array<SharedUserSetting?> {
                return arrayOfNulls(size)
            }
        }
    }
}
