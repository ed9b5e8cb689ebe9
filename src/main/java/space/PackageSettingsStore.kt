/*
 * Keeps the in-memory table of virtual packages and persists their app id assignments.
 * Construction reads uid.conf and the shared-user list under the mPackages lock. scanPackages then
 * has each package directory loaded from PackageKvStore on a three-thread pool, and loadPackage
 * keeps each entry, rebuilds it from the host's installed copy, or discards it.
 * createPackageSettings and reinstallBySystem build settings objects and send first-time names
 * through writeSettings, which assigns a uid via allocateAppId and rewrites uid.conf and
 * shared-user.conf.
 */
package space

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.PackageParser
import android.os.Build
import android.os.Parcel
import android.util.ArrayMap
import android.util.AtomicFile
import com.zenvolix.lib.FCore
import com.zenvolix.lib.common.pm.InstallOption
import com.zenvolix.lib.system.server.pm.FPackage
import com.zenvolix.lib.system.server.pm.FPackageSettings
import com.zenvolix.lib.system.server.pm.FPackageUserState
import com.zenvolix.lib.system.server.pm.SharedUserSetting
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class PackageSettingsStore {
    /**
     * Last offset handed out by allocateAppId; saved as the first int of uid.conf so offsets keep
     * rising across restarts.
     */
    var mNextAppId: Int = 0

    private val mPackages: ArrayMap<String, FPackageSettings> = ArrayMap<String, FPackageSettings>()

    /**
     * Package name to app id offset, not the full uid; written to uid.conf right after mNextAppId.
     */
    private val mAppIds = HashMap<String, Int>()

    /**
     * Taken from SharedUserSetting.getSharedUsers, the same call whose result writeSettings
     * serializes to shared-user.conf.
     */
    private val mSharedUserSettings: HashMap<String?, SharedUserSetting> =
        SharedUserSetting.getSharedUsers()
    private val mScanExecutor: ExecutorService
    private val mSdkChanged: Boolean

    init {
        mScanExecutor = Executors.newFixedThreadPool(3)
        // True when the platform SDK differs from the value the last loadPackage run recorded;
        // loadPackage's finally block stores the current SDK so the next start sees them equal.
        mSdkChanged = FSettings.lastSdkVersion != Build.VERSION.SDK_INT
        synchronized(mPackages) {
            readAppIds()
            SharedUserSetting.loadSharedUsers()
        }
    }

    /**
     * Shared-user packages take the shared user's id, allocating one the first time that id is
     * seen; other packages with uid 0 get a fresh id. Returns false only when the resulting uid is
     * negative, yet both config files are rewritten either way and write errors are only logged.
     */
    fun writeSettings(p: FPackageSettings): Boolean {
        var sharedUser: SharedUserSetting? = null
        val sharedUserId = p.packageInfo!!.sharedUserId
        if (sharedUserId != null) {
            sharedUser = mSharedUserSettings.get(sharedUserId)
            if (sharedUser == null) {
                sharedUser = SharedUserSetting(sharedUserId).also {
                    it.userId = allocateAppId(p)
                }
                mSharedUserSettings.put(sharedUserId, sharedUser)
            }
        }
        if (sharedUser != null) {
            p.uid = sharedUser.userId
            LogUtils.debug(
                "Settings",
                p.packageInfo!!.packageName + " sharedUserId = " + sharedUserId + ", setAppId = " + p.uid
            )
        }
        // Zero means no uid has been assigned yet, so an existing nonzero uid is kept.
        if (p.uid == 0) {
            p.uid = allocateAppId(p)
        }

        val isWrite = p.uid >= 0

        // uid
        run {
            val dest = Parcel.obtain()
            val file = AtomicFile(File(FStoragePath.systemDir(), "uid.conf"))
            var out: FileOutputStream? = null
            try {
                val keySet: Set<String> = mPackages.keys
                val appIdsSet = mAppIds.keys
                // Iterates over a copy so entries can be removed from mAppIds without disturbing
                // the iteration; ids of names not in mPackages are dropped before saving.
                val newSet: Set<String> = HashSet(appIdsSet)
                for (key in newSet) {
                    if (!keySet.contains(key)) {
                        mAppIds.remove(key)
                    }
                }
                // Order must match readAppIds, which reads the int first and then the map.
                dest.writeInt(mNextAppId)
                dest.writeMap(mAppIds)
                // 开始写入
                out = file.startWrite()
                out.write(dest.marshall())
                // 结束写入
                file.finishWrite(out)
            } catch (e: Exception) {
                e.printStackTrace()
                // AtomicFile.failWrite discards the partial temporary file, so the previous
                // uid.conf stays readable.
                file.failWrite(out)
            } finally {
                dest.recycle()
            }
        }

        // shareUser
        run {
            val dest = Parcel.obtain()
            val file = AtomicFile(File(FStoragePath.systemDir(), "shared-user.conf"))
            var out: FileOutputStream? = null
            try {
                dest.writeMap(SharedUserSetting.getSharedUsers())
                // 开始写入
                out = file.startWrite()
                out.write(dest.marshall())
                // 结束写入
                file.finishWrite(out)
            } catch (e: Exception) {
                e.printStackTrace()
                file.failWrite(out)
            } finally {
                dest.recycle()
            }
        }
        return isWrite
    }

    fun scanPackages() {
        LogUtils.debug("Settings", "start scanPackage.")
        val startTime = System.currentTimeMillis()
        // Only subdirectories of the app data root count, each one becoming one queued name. The
        // latch is counted down once per polled name, in a finally block, so await returns even if
        // a load throws.
        synchronized(mPackages) {
            LogUtils.debug("Settings", "start run scanPackage.")
            val file: File = FStoragePath.appDataDir("")
            if (!file.exists()) {
                file.mkdirs()
            }
            // If the directory cannot be listed, the scan ends with nothing loaded.
            val files = file.listFiles() ?: return

            val queue = ConcurrentLinkedQueue<String>()

            for (pkgdir in files) {
                if (!pkgdir.isDirectory) {
                    continue
                }
                queue.add(pkgdir.name)
            }

            LogUtils.debug("Settings", "all Packages " + queue.size)

            val countDownLatch = CountDownLatch(queue.size)

            // Tasks are submitted until the workers have drained the queue, so more tasks than
            // names can be queued; the extra ones poll null and return before touching the latch.
            while (!queue.isEmpty()) {
                mScanExecutor.execute {
                    val packageName = queue.poll() ?: return@execute
                    try {
                        // Loads are serialized on mAppIds, so no two package loads overlap even
                        // though they run on the pool.
                        synchronized(mAppIds) {
                            loadPackage(FStoragePath.appDataDir(packageName))
                        }
                    } finally {
                        countDownLatch.countDown()
                    }
                }
            }

            // 等待加载完成
            countDownLatch.await()

        }
        LogUtils.info(
            "Settings",
            "load all time: " + (System.currentTimeMillis() - startTime) + "ms"
        )

    }

    /**
     * Returns the live map itself, so callers see and change the same table.
     */
    fun getPackages(): ArrayMap<String, FPackageSettings> {
        return mPackages
    }

    /**
     * Builds the FPackage wrapper, links it back to its settings, and gives it an ApplicationInfo
     * created with a suspended user state. A name already in the table keeps its old uid and user
     * states; only new names go through writeSettings, and a failed allocation throws. The result
     * is not added to mPackages here.
     */
    fun createPackageSettings(
        name: String,
        aPackage: PackageParser.Package,
        installOption: InstallOption
    ): FPackageSettings {
        val r: FPackageSettings = FPackageSettings().apply {
            packageName = name
            this.installOption = installOption
            packageInfo = FPackage(aPackage).also {
                it.installOption = installOption
            }.also {
                it.packageSettings = this
                val info = PackageStateHelper.createApplicationInfo(
                    it,
                    0, FPackageUserState().apply {
                        suspended = true
                    }, 0
                )
                it.applicationInfo = info
            }
        }

        val package_ = mPackages.get(name)
        if (package_ != null) {
            r.uid = package_.uid
            r.userStates = package_.userStates
        } else if (!writeSettings(r)) {
            throw RuntimeException("registerAppIdLPw err.")
        }

        return r
    }

    // Stored ids are offsets from the first application uid (10000).
    fun allocateAppId(p: FPackageSettings): Int {
        // A known name gets the same uid again: a stored offset of 6 returns 10006.
        val appId = mAppIds.get(p.packageInfo!!.packageName)
        if (appId != null) {
            return appId + 10000
        }
        // Once the offset reaches 19999, new names get -1, which writeSettings reports as failure.
        if (mNextAppId >= 19999) {
            return -1
        }
        // Pre-increment: with mNextAppId at 5, the name is stored as 6 and 10006 is returned.
        mAppIds.put(p.packageInfo!!.packageName!!, ++mNextAppId)
        return mNextAppId + 10000
    }

    /**
     * Reads all of uid.conf in 100-byte chunks and decodes it with a Parcel. A missing file or any
     * decode error is swallowed, so on first start mNextAppId stays 0 and mAppIds stays empty.
     */
    private fun readAppIds() {
        val dest = Parcel.obtain()
        try {
            val conf = File(FStoragePath.systemDir(), "uid.conf")
            val `is` = FileInputStream(conf)
            val bytes: ByteArray = try {
                val os = ByteArrayOutputStream()
                val buffer = ByteArray(100)
                var len = 0

                // The loop stops when read returns -1 at end of stream.
                while (`is`.read(buffer, 0, buffer.size).also { len = it } > 0) {
                    os.write(buffer, 0, len)
                }
                os.toByteArray()
            } finally {
                try {
                    `is`.close()
                } catch (e: Exception) {
                }
            }
            dest.unmarshall(bytes, 0, bytes.size)
            dest.setDataPosition(0)
            mNextAppId = dest.readInt()
            val m = dest.readHashMap(HashMap::class.java.classLoader) as HashMap<String, Int>
            synchronized(mAppIds) {
                mAppIds.clear()
                mAppIds.putAll(m)
            }
        } catch (e: Exception) {
        } finally {
            dest.recycle()
        }
    }

    /**
     * Reloads one package under the same mPackages lock that scanPackages holds.
     */
    fun updatePackage(packageName: String) {
        synchronized(mPackages) {
            loadPackage(FStoragePath.appDataDir(packageName))
        }
    }

    /**
     * Both paths decode the parcel stored under "_f_package_" plus the directory name; absent
     * bytes throw, sending the load to the error handling.
     */
    fun loadPackage(dataAppDir: File?) {
        // A client process only decodes, links, registers and adds the entry; failures are logged,
        // never repaired or deleted.
        if (FCore.isClient()) {
            val pkName = dataAppDir!!.name
            val dest = Parcel.obtain()
            try {
                val startTime = System.currentTimeMillis()
                val bytes = PackageKvStore.getStore().getBytes("_f_package_$pkName", null)
                    ?: throw IllegalArgumentException()

                dest.unmarshall(bytes, 0, bytes.size)
                dest.setDataPosition(0)

                val p = FPackageSettings(
                    dest,
                    true
                )
                p.packageInfo!!.packageSettings = p

                ClientHolder.claimsManager().registerPackage(p.packageInfo)
                mPackages.put(p.packageInfo!!.packageName, p)

                val useTime = System.currentTimeMillis() - startTime
                LogUtils.debug("Settings", "loaded Package: $pkName ${useTime}ms")
            } catch (e: Throwable) {
                LogUtils.warnWithThrowable("Settings", "updatePackageLPByClient error.", e)
            } finally {
                dest.recycle()
            }
            return
        }

        val pkName = dataAppDir!!.name
        val dest = Parcel.obtain()
        // Only names not already in the table are registered with the claims manager, unless the
        // system path below sets canReg.
        var canReg = mPackages.get(pkName) == null
        try {
            val startTime = System.currentTimeMillis()
            val bytes = PackageKvStore.getStore().getBytes("_f_package_$pkName", null)
                ?: throw IllegalArgumentException()

            dest.unmarshall(bytes, 0, bytes.size)
            dest.setDataPosition(0)

            val p = FPackageSettings(dest, !mSdkChanged)
            // After an SDK change, the entry is stored and then the catch path is forced, which
            // rebuilds it from the host copy when the host has the package installed.
            if (mSdkChanged) {
                mPackages.put(p.packageName!!, p)
                throw RuntimeException("forceInstall")
            }

            // Packages flagged FLAG_SYSTEM take their ApplicationInfo from the host
            // PackageManager; if its sourceDir differs from the stored path, running processes are
            // stopped and the APK is parsed again.
            if (p.installOption!!.isFlag(InstallOption.FLAG_SYSTEM)) {
                val hostPkg: PackageInfo = FCore.get().packageManager.getPackageInfo(
                    pkName,
                    PackageManager.GET_META_DATA
                )
                val applicationInfo = hostPkg.applicationInfo!!
                p.packageInfo!!.applicationInfo = applicationInfo
                if (applicationInfo.sourceDir != p.packageInfo!!.sourcePath) {
                    FProcessManagerService.getService()
                        ?.stopPackage(p.packageInfo!!.packageName)

                    // 应用源路径被更改，更新应用信息
                    p.packageInfo = reinstallBySystem(hostPkg, p.installOption!!).packageInfo
                }
                canReg = true
            } else {
                // Other packages rebuild their ApplicationInfo locally with a suspended user
                // state.
                p.packageInfo!!.packageSettings = p
                // init ai
                p.packageInfo!!.let {
                    it.applicationInfo =
                        PackageStateHelper.createApplicationInfo(
                            it,
                            0, FPackageUserState().apply {
                                suspended = true
                            }, 0
                        )
                }
            }

            p.packageInfo!!.packageSettings = p

            // Settings are saved before registration and before the entry appears in mPackages.
            p.savePackageSettings()

            if (canReg) {
                ClientHolder.claimsManager().registerPackage(p.packageInfo)
            }

            mPackages.put(p.packageInfo!!.packageName, p)

            val useTime = System.currentTimeMillis() - startTime
            LogUtils.debug("Settings", "loaded Package: $pkName ${useTime}ms")
        } catch (e: Throwable) {
            LogUtils.warnWithThrowable("Settings", "updatePackageLP error.", e)
            //解析出错尝试先安装
            val hostPkg = runCatching {
                FCore.get().packageManager.getPackageInfo(pkName, 0)
            }

            if (hostPkg.isFailure) {
                if (!FSettings.keepBadPackage) {
                    FProcessManagerService.getService()?.stopPackage(pkName)
                    if (dataAppDir.isDirectory()) {
                        // 是否链接
                        var islink = try {
                            val canonTarget: File = if (dataAppDir.getParent() == null) {
                                dataAppDir
                            } else {
                                val canonParent = dataAppDir.getParentFile().getCanonicalFile()
                                File(canonParent, dataAppDir.name)
                            }
                            !canonTarget.canonicalFile.equals(canonTarget.absoluteFile)
                        } catch (e: Exception) {
                            false
                        }

                        if (!islink) {
                            val list = dataAppDir.list()
                            if (list != null) {
                                for (name in list) {
                                    FileUtils.deleteRecursively(File(dataAppDir, name))
                                }
                            }
                        }
                    }

                    // Removes the now-empty directory, or only the link itself.
                    dataAppDir.delete()

                    mPackages.remove(pkName)

                    ClientHolder.claimsManager().forceStopPackage(
                        -1,
                        pkName,
                        true
                    )
                    // Clears the stored bytes so the removed package's settings are not decoded
                    // again.
                    PackageKvStore.getStore().putBytes("_f_package_$pkName", null)
                }
                LogUtils.debug("Settings", "bad Package: $pkName")
            }

            hostPkg.onSuccess {
                // Any failure during the rebuild is swallowed, leaving the package out of the
                // table.
                runCatching {
                    FProcessManagerService.getService()?.stopPackage(pkName)

                    val p = reinstallBySystem(it, InstallOption.installBySystem())

                    // single User set suspend
                    if (FUserManagerService.get().users.size == 1) {
                        for (fUserInfo in FUserManagerService.get().users) {
                            val id = fUserInfo.id
                            val fpus = p.userStates[id] ?: FPackageUserState().apply {
                                p.userStates.put(id, this)
                            }
                            fpus.suspended = true
                        }
                    }

                    p.savePackageSettings()

                    if (canReg) {
                        ClientHolder.claimsManager().registerPackage(p.packageInfo)
                    }
                    mPackages.put(p.packageInfo!!.packageName, p)
                }
            }
        } finally {
            dest.recycle()
            FSettings.lastSdkVersion = Build.VERSION.SDK_INT
        }
    }

    /**
     * Parses the APK at the host's sourceDir and collects its certificates; a parse failure is
     * logged and rethrown as a RuntimeException. The result goes through createPackageSettings, so
     * an existing entry keeps its uid.
     */
    fun reinstallBySystem(systemPackageInfo: PackageInfo, installOption: InstallOption): FPackageSettings {
        LogUtils.debug("Settings", "reInstallBySystem: " + systemPackageInfo.packageName)
        val dstApkPath = systemPackageInfo.applicationInfo!!.sourceDir

        //需要重新解析 路径 签名;
        var aPackage: PackageParser.Package? =
            kotlin.runCatching {
                val dstpath = File(dstApkPath)

                val p =
                    PackageParserHelper.createParser()

                val tmpPath = File(dstApkPath)

                val pkg = PackageParserHelper.parsePackage(p, tmpPath)

                PackageParserHelper.collectCertificates(
                    p,
                    pkg
                )
                pkg
            }.getOrElse {
                LogUtils.warnWithThrowable("Settings", "parser apk error.", it)
                null
            }
        if (aPackage == null) {
            throw RuntimeException("parser apk error.")
        }

        return createPackageSettings(
            aPackage!!.packageName,
            aPackage!!, installOption
        )
    }

    /**
     * Drops the entry from memory only; its uid.conf entry is pruned on the next writeSettings,
     * since the name is no longer in mPackages.
     */
    fun removePackage(pkg: String) {
        mPackages.remove(pkg)
    }
}
