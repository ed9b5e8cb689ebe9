package space

import com.android.dx.DexMaker
import dalvik.system.DexClassLoader
import java.io.File

/** The name of the stub dex jar in ServiceStubGenerator.cacheDir, kept across starts. */
object DexMakerConfig {
    var dexMakerStore: String by MmkvProperty("_f_dex_maker_store", "", MmkvStorage.mmkv)
}

/** The file name generateAndLoad gives the jar it writes (DexMaker keeps it private). */
val DexMaker.generatedFileName: String
    get() = DexMaker::class.java.getDeclaredMethod("generateFileName")
        .apply { isAccessible = true }.invoke(this) as String

/** Loads a jar an earlier generateAndLoad wrote into dexCache. */
fun DexMaker.load(parent: ClassLoader?, dexCache: File, fileName: String): ClassLoader =
    DexClassLoader(File(dexCache, fileName).path, dexCache.path, null, parent)
