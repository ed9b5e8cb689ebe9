package space

/** The engine's lasting settings, kept in the engine's MMKV store. */
object FSettings {
    var ownerIsFrontPrivateStorage: Boolean by MmkvPreference("_f_owner_front_private_storage", false, MmkvStorage.mmkv)
    var lastSdkVersion: Int by MmkvProperty("_f_last_sdk_version", 0, MmkvStorage.mmkv)
    var keepBadPackage: Boolean by MmkvProperty("_f_keep_bad_package", false, MmkvStorage.mmkv)
    var preloadApplications: Boolean by MmkvProperty("_f_preload_applications", false, MmkvStorage.mmkv)
    var preloadAppCount: Int by MmkvProperty("_f_preload_app_count", 0, MmkvStorage.mmkv)
    var preloadProcessCount: Int by MmkvProperty("_f_preload_process_count", 0, MmkvStorage.mmkv)
    var optRule: Boolean by CoreRuleProperty(true, MmkvStorage.mmkv)
}
