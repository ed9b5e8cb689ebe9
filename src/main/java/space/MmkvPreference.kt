/*
 * Boolean-valued property stored in MMKV that writes a new value only when it differs from the
 * stored one, and then stops all running packages so the change takes effect.
 */
package space

import com.zenvolix.lib.FCore
import com.tencent.mmkv.MMKV
import kotlin.reflect.KProperty

class MmkvPreference<Data>(key: String, defaultValue: Boolean?, mmkvImpl: MMKV) : MmkvProperty<Data>(key, defaultValue as Data, mmkvImpl) {

    override fun getValue(thisRef: Any, property: KProperty<*>): Data {
        return super.getValue(thisRef, property)
    }

    /**
     * Writes nothing when the stored value is not Boolean or is equal to the new one.
     */
    override fun setValue(thisRef: Any, property: KProperty<*>, value: Data) {
        val data = super.getValue(thisRef, property)
        if (data is Boolean) {
            if (data == value) {
                return
            }
            super.setValue(thisRef, property, value)
            FCore.get().stopAllPackages()
        }
    }
}
