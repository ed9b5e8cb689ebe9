/*
 * Supplies the class loader that holds the generated service stub classes, and is the lazy
 * initializer behind ServiceStubGenerator.classLoaderProvider. It first tries to load the dex file
 * whose name was stored in DexMakerConfig from the version cache directory. If that file is absent
 * or empty, or loading throws, it calls ServiceStubGenerator.generateClassLoader instead. Each
 * generation is preceded by setting IpcSkipCache.initialized and clearing IpcSkipCache.ipcStore.
 * Any failure wipes the cache directory before the fallback generation.
 */
package space

import com.android.dx.DexMaker
import com.zenvolix.lib.FCore
import java.io.File

object ClassLoaderLoader : () -> ClassLoader {
    override fun invoke(): ClassLoader {
        val dexMaker = DexMaker()

        var outClassLoader: ClassLoader? = null
        val dexMakerFileName = DexMakerConfig.dexMakerStore
        val dexMakerFilePath = File(ServiceStubGenerator.cacheDir, dexMakerFileName)

        var error: Throwable? = null
        try {
            // Regenerates when this is the server process and no file name was stored, or when the
            // stored file is missing or has zero length; otherwise the cached dex is loaded.
            if ((FCore.isServer() && CommonUtils.isEmpty(dexMakerFileName))
                || !dexMakerFilePath.exists() || dexMakerFilePath.length() <= 0
            ) {
                LogUtils.d("ServiceStubGenerate", "generate classloader")
                IpcSkipCache.initialized.set(true)
                IpcSkipCache.ipcStore.clearAll()
                outClassLoader = ServiceStubGenerator.generateClassLoader()
            } else {
                LogUtils.d("ServiceStubGenerate", "use cache ${dexMakerFilePath.absolutePath}")
                try {
                    outClassLoader = dexMaker.load(
                        ServiceStubGenerator::class.java.classLoader,
                        ServiceStubGenerator.cacheDir, dexMakerFileName
                    )
                    if (FCore.isServer()) {
                        // Only the server process submits a CacheLoadHook to AsyncRunner after a
                        // successful cache load, passing the generator and the stored file name.
                        AsyncRunner.submit(ServiceStubGenerator, CacheLoadHook(ServiceStubGenerator, dexMakerFileName))
                    }
                } catch (e: Throwable) {
                    error = e
                }
            }
        } catch (e: Throwable) {
            error = e
        }
        // On any failure the whole cache directory is removed, and the dex is generated again below.
        // Symlinked entries are deleted as links, leaving their targets untouched.
        if (error != null) {
            // Delete the cache directory without following symbolic links
            val dir = ServiceStubGenerator.cacheDir.absoluteFile
            if (dir.isDirectory && !isSymlink(dir)) {
                dir.list()?.forEach { name ->
                    val child = File(dir, name)
                    if (child.isDirectory && !isSymlink(child)) {
                        // Only entries two levels down are removed through FileUtils.deleteChild;
                        // File.delete removes a directory only once it is empty, which is why
                        // contents are cleared before each delete.
                        child.list()?.forEach { FileUtils.deleteChild(child, it) }
                    }
                    child.delete()
                }
            }
            dir.delete()
            LogUtils.e("ServiceStubGenerate", "generateAndLoad fail.", error)
        }
        // Null here when loading the cache threw, or when the first generation threw; mkdirs
        // recreates the directory deleted above before generating again.
        if (outClassLoader == null) {
            LogUtils.d("ServiceStubGenerate", "generate classloader")
            ServiceStubGenerator.cacheDir.mkdirs()
            IpcSkipCache.initialized.set(true)
            IpcSkipCache.ipcStore.clearAll()
            outClassLoader = ServiceStubGenerator.generateClassLoader()
        }
        // generateClassLoader returns a non-null loader, so the assertion holds unless generation
        // throws, in which case the exception propagates to the lazy caller.
        return outClassLoader!!
    }

    /**
     * Canonicalizes only the parent, then compares the entry's canonical and absolute forms, so
     * the two differ exactly when the last path component is a link. Example: /c/x linking to /d/y
     * gives canonical /d/y against absolute /c/x, so true. An Exception while resolving yields
     * false.
     */
    private fun isSymlink(file: File): Boolean = try {
        val resolved = if (file.parent == null) file else File(file.parentFile.canonicalFile, file.name)
        resolved.canonicalFile != resolved.absoluteFile
    } catch (e: Exception) {
        false
    }
}
