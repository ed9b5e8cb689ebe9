/*
 * Works as a no-argument check that is true only on Android S or later when ClassUtil.classReady
 * returns non-null for AttributionSourceContext.
 */
package space

import com.zenvolix.lib.utils.compat.BuildCompat
import com.zenvolix.mirror.android.content.AttributionSourceContext
import top.niunaijun.blackreflection.utils.ClassUtil

object ClassReadyCheck: () -> Boolean {
    override fun invoke(): Boolean {
        return BuildCompat.isS() && ClassUtil.classReady(
            AttributionSourceContext::class.java) != null
    }
}
