package space

import android.util.Log

/** The engine's log facade over android.util.Log. */
object LogUtils {
    @JvmStatic fun verbose(tag: String?, msg: String?) { Log.v(tag, msg.toString()) }
    @JvmStatic fun debug(tag: String?, msg: String?) { Log.d(tag, msg.toString()) }
    @JvmStatic fun d(tag: String?, msg: String?) = debug(tag, msg)
    @JvmStatic fun info(tag: String?, msg: String?) { Log.i(tag, msg.toString()) }
    @JvmStatic fun warn(tag: String?, msg: String?) { Log.w(tag, msg.toString()) }
    @JvmStatic fun w(tag: String?, msg: String?, t: Throwable?) = warnWithThrowable(tag, msg, t)
    @JvmStatic fun e(tag: String?, msg: String?, t: Throwable?) = errorWithThrowable(tag, msg, t)
    @JvmStatic fun error(tag: String?, msg: String?) { Log.e(tag, msg.toString()) }
    @JvmStatic fun error(tag: String?, msg: String?, t: Throwable?) = errorWithThrowable(tag, msg, t)
    @JvmStatic fun debugWithThrowable(tag: String?, msg: String?, t: Throwable?) { Log.d(tag, msg.toString(), t) }
    @JvmStatic fun warnWithThrowable(tag: String?, msg: String?, t: Throwable?) { Log.w(tag, msg.toString(), t) }
    @JvmStatic fun errorWithThrowable(tag: String?, msg: String?, t: Throwable?) { Log.e(tag, msg.toString(), t) }
}
