/*
 * Keeps the users in a map keyed by user id and persists it to user.conf under
 * StoragePaths.systemDir as a marshalled Parcel typed list. systemReady loads the file into the
 * map, while createUser and deleteUser change the map and rewrite the file. getUserInfo creates a
 * user on first request for an unknown id. The lock object is held by findUser, getUserInfo,
 * systemReady and deleteUser, and where both monitors are needed lock is taken before users. The
 * companion resolves an IFUserManager, constructing one directly in the server process and going
 * through a binder elsewhere.
 */
package space

import android.os.Parcel
import android.os.RemoteException
import android.util.AtomicFile
import com.zenvolix.lib.FCore
import com.zenvolix.lib.abs.ISystemService
import com.zenvolix.lib.common.user.FUserInfo
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.ArrayList
import java.util.HashMap

class UserManagerService : IFUserManager.Stub(), ISystemService {

    /**
     * The only in-memory copy of the users; saveUsers writes all of its values to disk.
     */
    private val users = HashMap<Int, FUserInfo>()
    private val lock = Any()

    /**
     * Id -1 always counts as enabled; any other id is enabled only when the map holds an entry for
     * it.
     */
    override fun isUserEnabled(id: Int): Boolean {
        if (id == -1){
            return true
        }

        synchronized(users) {
            return users[id] != null
        }
    }

    /**
     * Returns a copied list, so callers can iterate without holding the users monitor.
     */
    override fun getUsers(): ArrayList<FUserInfo> {
        synchronized(users) {
            return ArrayList(users.values)
        }
    }

    fun findUser(callingUserId: Int): FUserInfo? {
        synchronized(lock) {
            return users[callingUserId]
        }
    }

    /**
     * Serialises the map values with writeTypedList and writes the bytes through AtomicFile, so a
     * failed write calls failWrite and the previous user.conf stays in place. Both callers,
     * createUser and deleteUser, hold the users monitor.
     */
    private fun saveUsers() {
        val obtain = Parcel.obtain()
        val systemDir = StoragePaths.systemDir()
        val file = File(systemDir, "user.conf")
        val readFile = AtomicFile(file)
        try {
            val users1 = users.values
            val toList = ArrayList(users1)
            obtain.writeTypedList(toList)
            var outputStream: FileOutputStream? = null
            try {
                outputStream = readFile.startWrite()
                val marshall = obtain.marshall()
                outputStream.write(marshall)
                readFile.finishWrite(outputStream)
            } catch (e: IOException) {
                e.printStackTrace()
                readFile.failWrite(outputStream)
            } finally {
                FileUtils.closeQuietly(outputStream)
            }
        } finally {
            // The Parcel is recycled on every path, including when writeTypedList throws.
            obtain.recycle()
        }
    }

    override fun systemReady() {
        synchronized(lock) {
            val obtain = Parcel.obtain()
            var inputStream: InputStream? = null
            try {
                val systemDir = StoragePaths.systemDir()
                val file = File(systemDir, "user.conf")
                // Without a file the map is left as it is, so it stays empty until createUser adds
                // a user.
                if (!file.exists()) {
                    return
                }
                val systemDir1 = StoragePaths.systemDir()
                val file1 = File(systemDir1, "user.conf")
                inputStream = FileInputStream(file1)
                val tmp = ByteArrayOutputStream()
                // The file is read in 100-byte chunks until read returns -1, and all of it is
                // collected before unmarshalling.
                val data = ByteArray(100)
                var len: Int
                while ((inputStream.read(data, 0, data.size)).also { len = it } > 0) {
                    tmp.write(data, 0, len)
                }
                val byteArray = tmp.toByteArray()
                obtain.unmarshall(byteArray, 0, byteArray.size)
                // unmarshall leaves the position at the end of the data, so it is reset to let
                // createTypedArrayList read from the start.
                obtain.setDataPosition(0)
                val typedArrayList = obtain.createTypedArrayList(
                    FUserInfo.CREATOR
                )
                    ?: return
                // The map is replaced only after the whole list has parsed, so an unreadable file
                // leaves existing entries in place and the exception is only printed.
                synchronized(users) {
                    users.clear()
                    for (info in typedArrayList) {
                        users[info.id] = info
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                obtain.recycle()
                FileUtils.closeQuietly(inputStream)
            }
        }
    }

    /**
     * An unknown id is created and saved on the spot, so this read can write user.conf. For id -1
     * the result is whatever findUser holds for -1.
     */
    override fun getUserInfo(callingUserId: Int): FUserInfo? {
        synchronized(lock) {
            return if (isUserEnabled(callingUserId)) {
                findUser(callingUserId)
            } else {
                createUser(callingUserId)
            }
        }
    }

    /**
     * Creates an enabled user and saves at once; an existing entry with the same id is
     * overwritten.
     */
    fun createUser(id: Int): FUserInfo {
        val userInfo = FUserInfo()
        userInfo.id = id
        userInfo.status = UserStatus.ENABLE
        synchronized(users) {
            users[id] = userInfo
            saveUsers()
        }
        return userInfo
    }

    /**
     * Unlike getUsers, entries with a negative id are left out.
     */
    override fun getAllUsers(): ArrayList<FUserInfo> {
        val userInfoList = ArrayList<FUserInfo>()
        synchronized(users) {
            for (info in users.values) {
                if (info.id < 0){
                    continue
                }
                userInfoList.add(info)
            }
        }
        return userInfoList
    }

    override fun systemStarted() {
    }

    @Throws(RemoteException::class)
    override fun deleteUser(callingUserId: Int) {
        synchronized(lock) {
            synchronized(users) {
                ClientHolder.getUserManager().removeUser(callingUserId)
                users.remove(callingUserId)
                saveUsers()

                val systemDir = StoragePaths.userDir(callingUserId)
                FileUtils.deleteRecursively(systemDir)

                val shareDir = StoragePaths.emulatedStorage(callingUserId)
                FileUtils.deleteRecursively(shareDir)
            }
        }
    }

    companion object {
        private var serviceInstance: IFUserManager? = null

        /**
         * Same as getInstance, exposed as a static method for Java callers.
         */
        @JvmStatic
        fun get(): IFUserManager = getInstance()

        // Resolves the service (local in the server process, binder proxy elsewhere) and re-checks it.
        @JvmStatic
        fun getInstance(): IFUserManager {
            // A cached instance is reused only while its binder answers a ping. Otherwise a new
            // one is resolved and returned.
            return if (serviceInstance != null
                && serviceInstance!!.asBinder().pingBinder()
            ){
                serviceInstance!!
            }else {
                // In the server process this constructs a new UserManagerService whose map is
                // empty until its systemReady runs.
                val service =
                    if (FCore.isServer()) {
                        UserManagerService()
                    }else{
                        val fCore = FCore.get()
                        val binder = fCore.getService("user_manager")
                        // If the service is not registered, null is stored in the cache and the
                        // call ends with IllegalStateException, so the next call tries resolution
                        // again.
                        if (binder == null){
                            null
                        }else {
                            // Prefers the in-process implementation. A remote binder is wrapped in
                            // Proxy.
                            binder.queryLocalInterface("com.zenvolix.lib.system.server.user.IFUserManagerService")
                                    as? IFUserManager
                                ?: IFUserManager.Stub.Proxy(binder)
                        }
                    }
                serviceInstance = service
                service ?: throw IllegalStateException("user_manager service unavailable")
            }
        }
    }

}
