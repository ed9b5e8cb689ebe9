package space

import com.tencent.mmkv.MMKV

/** The engine's own MMKV store, shared by its processes. */
object MmkvStorage {
    val mmkv: MMKV get() = MMKV.mmkvWithID("fv_core", MMKV.MULTI_PROCESS_MODE)
}
