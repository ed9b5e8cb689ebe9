/*
 * Memoizes, per process, whether a name-and-pid pair is marked skipped in a multi-process MMKV
 * store, so each key is read from the store only once.
 */
package space

import com.tencent.mmkv.MMKV
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

object IpcSkipCache {
    @JvmField
    val ipcStore: MMKV = MMKV.mmkvWithID("f_ipc", MMKV.MULTI_PROCESS_MODE)
    @JvmField
    val initialized = AtomicBoolean(false)
    @JvmField
    val stringCache: MutableMap<String, String> = HashMap()
    @JvmField
    val sSkipCache: MutableMap<String, Boolean> = HashMap()

    @JvmStatic
    fun isSkipped(pid: Int, name: String): Boolean {
        // For example, name "svc" with pid 42 gives the key "svc-42". Only a stored "1" counts as
        // skipped, and a false result is cached as well.
        val key = "$name-$pid"
        sSkipCache[key]?.let { return it }
        val value = ipcStore.getString(key, "") == "1"
        sSkipCache[key] = value
        return value
    }
}
