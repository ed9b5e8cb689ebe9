package space

import java.io.File

/**
 * After the server loaded the cached stub dex: its copy in the log directory (patch.jar) is brought
 * up to the cached file, as generateClassLoader leaves it after generating.
 */
class CacheLoadHook(private val generator: ServiceStubGenerator, private val dexMakerFileName: String) :
    (AsyncContext<*>) -> Unit {
    override fun invoke(context: AsyncContext<*>) {
        File(generator.cacheDir, dexMakerFileName).copyTo(File(StoragePaths.logDir(), "patch.jar"), overwrite = true)
    }
}
