/*
 * Kotlin property delegate that keeps a value in the given MMKV instance under a fixed key. Reads
 * pick the decode call from defaultValue's runtime type and writes pick the encode call from the
 * assigned value's type, so only Int, Long, Float, String and Boolean round-trip; any other type
 * throws IllegalArgumentException.
 */
package space

import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

open class MmkvProperty<Data>(
    val key: String,
    val defaultValue: Data,
    val mmkv: MMKV
) : ReadWriteProperty<Any, Data> {
    @Suppress("UNCHECKED_CAST")
    open override fun getValue(thisRef: Any, property: KProperty<*>): Data = with(mmkv) {
        val result = when (defaultValue) {
            is Int -> decodeInt(key, defaultValue)
            is Long -> decodeLong(key, defaultValue)
            is Float -> decodeFloat(key, defaultValue)
            is String -> decodeString(key, defaultValue)
            is Boolean -> decodeBool(key, defaultValue)
            else -> throw IllegalArgumentException("This type $defaultValue can not be saved into mmkv")
        }
        // A null decode result falls back to defaultValue through the elvis operator.
        result as? Data ?: defaultValue
    }

    open override fun setValue(thisRef: Any, property: KProperty<*>, value: Data) {
        val key = this.key
        with(mmkv) {
            when (value) {
                // Assigning null deletes the key, so the next read goes through defaultValue's
                // decode branch again.
                null -> removeValueForKey(key)
                is Int -> encode(key, value)
                is Long -> encode(key, value)
                is Float -> encode(key, value)
                is String -> encode(key, value)
                is Boolean -> encode(key, value)
                else -> throw IllegalArgumentException("This type $defaultValue can not be saved into Preferences")
            }
        }
    }
}
