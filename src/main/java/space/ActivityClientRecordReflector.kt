package space

import com.zenvolix.mirror.android.app.ActivityThreadActivityClientRecordContext
import top.niunaijun.blackreflection.BlackReflection

/** An ActivityThread.ActivityClientRecord through its mirror. */
object ActivityClientRecordReflector {
    @JvmStatic
    fun wrap(record: Any?): ActivityThreadActivityClientRecordContext? =
        record?.let { BlackReflection.create(ActivityThreadActivityClientRecordContext::class.java, it, false) }
}
