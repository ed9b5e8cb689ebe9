package space

import android.util.Log

/** Loggers that print through android.util.Log with the settings of LogManager. */
object LogFactory {
    class Config(val level: Int, val formatters: Map<Class<*>, ValueFormatter<*>>?)

    class Logger(private val tag: String, val config: Config) {
        fun println(priority: Int, message: String) {
            Log.println(priority, tag, message)
        }
    }

    @JvmStatic
    fun getLogger(tag: String?): Logger = Logger(tag ?: "FCore", Config(LogManager.level, LogManager.formatters))
}
