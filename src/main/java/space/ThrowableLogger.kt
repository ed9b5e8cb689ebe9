/*
 * Writes a throwable's stack trace at debug level under the tag "FPrint" unless it contains a
 * registered ignored text.
 */
package space

import kotlin.jvm.JvmStatic

object ThrowableLogger {
    // 过滤的异常消息
    @JvmField
    val ignoredMessages = HashSet<String>()

    @JvmStatic
    fun logThrowable(e: Throwable) {
        val stackTrace = ThrowableUtil.stackTraceToString(e)

        // 如果当前的堆栈跟踪包含被忽略的异常消息，不记录
        for (ignoredMessage in ignoredMessages) {
            // The match is against the whole trace text, so a text found in a nested cause also
            // suppresses the log.
            if (stackTrace.contains(ignoredMessage)) return
        }
        LogUtils.d("FPrint", stackTrace)
    }
}
