package space

import com.zenvolix.mirror.android.app.ActivityThreadHStatic
import top.niunaijun.blackreflection.BlackReflection

/** The message codes of ActivityThread.H. */
object TransactionCodes {
    @JvmStatic
    fun get(): ActivityThreadHStatic = BlackReflection.create(ActivityThreadHStatic::class.java, null, false)
}
