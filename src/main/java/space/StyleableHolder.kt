package space

import com.zenvolix.mirror.com.android.internal.RStyleableStatic
import top.niunaijun.blackreflection.BlackReflection

/** com.android.internal.R.styleable, the framework's attribute index tables. */
object StyleableHolder {
    @JvmStatic
    fun get(): RStyleableStatic = BlackReflection.create(RStyleableStatic::class.java, null, false)
}
