package space

import android.util.Log

/** Settings of the engine's loggers: the lowest priority printed and the formatters by value type. */
object LogManager {
    @JvmField
    var level = Log.VERBOSE

    @JvmField
    val formatters = HashMap<Class<*>, ValueFormatter<*>>()
}
