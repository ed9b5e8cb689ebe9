/*
 * Shares one MMKV store, opened in multi-process mode when the class loads, so several processes
 * see the same stored values.
 */
package space;

import com.tencent.mmkv.MMKV;

public final class PackageKvStore {
    public static final MMKV store = MMKV.mmkvWithID("f_package", MMKV.MULTI_PROCESS_MODE);

    public static MMKV getStore() {
        return store;
    }

}
