/*
 * Exports and imports one app's data for one user as a zip archive through a binder service.
 * putData writes the package's accounts as an FAppData parcel into a temporary "app.data" file,
 * then zips that file with the app's private and external directories. getData reads "app.data"
 * back, renames the current directories with a "_bak" suffix and extracts the archive, renaming
 * the backups back if extraction fails. Both stop the app's processes in that user before touching
 * its files. The companion returns a cached service: created directly in the server process, or
 * resolved from the "data_manager" binder elsewhere.
 */
package space

import android.os.Parcel
import android.os.Trace
import com.zenvolix.lib.FCore
import com.zenvolix.lib.R
import com.zenvolix.lib.common.FMessageResult
import com.zenvolix.lib.system.server.data.FAppData
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipFile
import kotlin.jvm.JvmStatic

class DataManagerService : IFDataManagerService.Stub() {

    /**
     * Returns an error result if the package is not installed or anything throws. Otherwise the
     * result carries compressZip's success flag with the compression error text. The scratch
     * directory is per user and package: user 0 and "com.example.app" gives
     * cacheDir/0-com.example.app.
     */
    override fun putData(userId: Int, packageName: String, outFile: String): FMessageResult {
        val tempDir = File(FCore.getContext().cacheDir, "$userId-$packageName")
        val tempApp = File(tempDir, "app.data")
        val parcel = Parcel.obtain()
        try {
            LogUtils.debug(TAG, "exportAppData userId: $userId, packageName: $packageName")
            if (!FCore.get().isInstalled(packageName, userId)){
                return FMessageResult.buildError(
                    FCore.getContext().getString(R.string.not_install_app)
                )
            }
            // Clears leftovers from an earlier run. When tempDir is a symlink its entries are left
            // alone, and only the link itself is deleted by the delete call below.
            if (tempDir.exists()) {
                if (tempDir.isDirectory) {
                    if (!tempDir.isSymlink) {
                        val files = tempDir.list()
                        if (files != null) {
                            for (file in files) {
                                FileUtils.deleteRecursively(File(tempDir, file))
                            }
                        }
                    }
                }
                tempDir.delete()
            }
            if (!tempDir.exists()) tempDir.mkdirs()
            // The app's processes in this user are stopped before its directories are read into
            // the archive.
            FProcessManagerService.ProcessHelper.getService2().killUserProcesses(userId, packageName)
            val sourcePaths = ArrayList<ZipUtils.ZipSource?>()
            val accounts = AccountService.getUserAccounts(userId).accounts
            // 保留当前包的账户
            val packageAccounts = accounts.filter { it.packageName == packageName }.toList()
            val appData = FAppData(0, packageName, packageAccounts)
            LogUtils.debug(TAG, "appData $appData")
            // The parcel's raw bytes become app.data. getData rebuilds them with unmarshall and
            // FAppData(parcel), so both sides depend on the same FAppData parcel layout.
            appData.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)

            val fOutputStream = FileOutputStream(tempApp)
            try {
                fOutputStream.write(parcel.marshall())
            } finally {
                fOutputStream.close()
            }

            // The archive gets three sources: the app.data file, then the private and external app
            // directories tagged "private" and "external".
            sourcePaths.add(ZipUtils.ZipSource(tempApp.absolutePath))
            sourcePaths.add(ZipUtils.ZipSource(StoragePaths.userAppDir(userId, packageName).absolutePath, "private"))
            sourcePaths.add(ZipUtils.ZipSource(StoragePaths.externalAppDir(userId, packageName).absolutePath, "external"))
            val compressZip = ZipUtils.compressZip(sourcePaths, outFile)

            return FMessageResult(compressZip, FCore.getContext().getString(R.string.compress_error))
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            LogUtils.errorWithThrowable(TAG, "exportAppData", throwable)
            return FMessageResult.buildError(FCore.getContext().getString(R.string.export_data_error))
        } finally {
            parcel.recycle()
            if (tempDir.isDirectory) {
                if (!tempDir.isSymlink) {
                    val files = tempDir.list()
                    if (files != null) {
                        for (file in files) {
                            FileUtils.deleteChild(tempDir, file)
                        }
                    }
                }
            }
            tempDir.delete()
        }
    }

    /**
     * The package name is only known once app.data is parsed, so the installed check comes after
     * the zip is read. A missing "app.data" entry makes getEntry return null and getInputStream
     * throw, which ends in parse_data_error.
     */
    override fun getData(userId: Int, inFile: String): FMessageResult {
        var packageName = ""
        try{
            LogUtils.debug(TAG, "importAppData userId: $userId, file: $inFile")
            val bytes = ZipFile(inFile).use { zipFile ->
                val inputStream = zipFile.getInputStream(zipFile.getEntry("app.data"))
                inputStream.use { it.readBytes() }
            }

            val parcel = Parcel.obtain()
            val appData: FAppData
            // unmarshall leaves the read position at the end of the data. Rewinding to 0 lets
            // FAppData(parcel) read from the start.
            parcel.unmarshall(bytes, 0, bytes.size)
            parcel.setDataPosition(0)
            try {
                appData = FAppData(parcel)
            } finally {
                parcel.recycle()
            }
            LogUtils.debug(TAG, "appData $appData")
            packageName = appData.packageName
            if (!FCore.get().isInstalled(packageName, userId)){
                return FMessageResult.buildError(
                    FCore.getContext().getString(R.string.not_install_app)
                )
            }
            val privateDir = StoragePaths.userAppDir(userId, packageName)
            val externalDir = StoragePaths.externalAppDir(userId, packageName)
            val sourcePaths = ArrayList<ZipUtils.ZipSource?>()
            sourcePaths.add(ZipUtils.ZipSource("private/", privateDir.absolutePath))
            sourcePaths.add(ZipUtils.ZipSource("external/", externalDir.absolutePath))
            FProcessManagerService.ProcessHelper.getService2().killUserProcesses(userId, packageName)
            // The existing directories are renamed with a "_bak" suffix; /x/app becomes
            // /x/app_bak. If decompression fails they are renamed back, and on success the backups
            // are deleted.
            val privateBackup = File(StoragePaths.userAppDir(userId, packageName).toString() + "_bak")
            val externalBackup = File(StoragePaths.externalAppDir(userId, packageName).toString() + "_bak")
            privateDir.renameTo(privateBackup)
            externalDir.renameTo(externalBackup)

            val result = ZipUtils.decompressZip(sourcePaths, inFile)
            if (!result) {
                privateBackup.renameTo(privateDir)
                externalBackup.renameTo(externalDir)
                return FMessageResult.buildError(
                    FCore.getContext().getString(R.string.decompression_error)
                )
            }

            FileUtils.deleteRecursively(privateBackup)
            FileUtils.deleteRecursively(externalBackup)

            val accounts = appData.accounts
            // Imported accounts are appended to the user's list without comparing them against
            // entries already present.
            AccountService.getUserAccounts(userId).accounts.addAll(accounts)
            Trace.endSection()
            LogUtils.debug(TAG, "decompression $result")
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            LogUtils.errorWithThrowable(TAG, "importAppData", throwable)
            return FMessageResult.buildError(FCore.getContext().getString(R.string.parse_data_error))
        }
        return FMessageResult.buildSuccess()
    }

    companion object {
        private const val TAG = "FDataManagerService"

        /**
         * Cached handle, reused only while its binder still answers a ping.
         */
        private var instance: IFDataManagerService? = null

        @JvmStatic
        fun get(): IFDataManagerService = getDataManager()

        @JvmStatic
        fun getDataManager(): IFDataManagerService {
            // pingBinder on an in-process Binder returns true, so a local instance is kept. A
            // remote proxy is resolved again once its process has died.
            if (instance != null && instance!!.asBinder().pingBinder()) {
                return instance!!
            }
            var f: IFDataManagerService? = null
            if (FCore.isServer) {
                f = DataManagerService()
            } else {
                val service = FCore.get().getService("data_manager")
                if (service != null){
                    // queryLocalInterface returns the local object when the binder lives in this
                    // process. Otherwise null comes back and a Proxy wraps the remote binder.
                    f = service.queryLocalInterface("com.zenvolix.lib.system.server.data.IFDataManagerService") as? IFDataManagerService
                    if (f == null) {
                        f = IFDataManagerService.Stub.Proxy(service)
                    }
                }
            }
            instance = f
            // Outside the server, if "data_manager" is not found, f stays null and the !! throws.
            return f!!
        }
    }
}

// A file counts as a symlink when its canonical path differs from its absolute path.
private val File.isSymlink: Boolean
    get() = try {
        // Only the parent is canonicalized, so a link in the last path element still makes
        // canonical and absolute paths differ. For example, /cache/link pointing to /data/x yields
        // true.
        val fileInCanonicalDir = if (parent == null) this else File(parentFile.canonicalFile, name)
        fileInCanonicalDir.canonicalFile != fileInCanonicalDir.absoluteFile
    } catch (e: Exception) {
        // Any I/O or security error counts as not a symlink.
        false
    }
