/*
 * Wraps an MMKV-backed property stored under a fixed key, restarting the core system whenever a
 * changed value is written.
 */
package space

import com.zenvolix.lib.FCore
import com.tencent.mmkv.MMKV
import kotlin.reflect.KProperty

class CoreRuleProperty<Data>(defaultValue: Boolean?, mmkv: MMKV) :
    MmkvProperty<Data>("_opt_f_rule", defaultValue as Data, mmkv) {
    override fun getValue(thisRef: Any, property: KProperty<*>): Data {
        return super.getValue(thisRef, property)
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, newValue: Data) {

        // Only writes and restarts if the stored value is a Boolean that differs from newValue;
        // otherwise nothing happens.
        super.getValue(thisRef, property).let { oldData ->
            if (oldData is Boolean && oldData != newValue) {
                super.setValue(thisRef, property, newValue)
                FCore.get().restartCoreSystem()
            }
        }

    }

}
