package space

import com.zenvolix.mirror.android.os.ServiceManagerStatic
import top.niunaijun.blackreflection.BlackReflection

/** android.os.ServiceManager's statics. */
object ServiceManagerHolder {
    @JvmStatic
    fun get(): ServiceManagerStatic = BlackReflection.create(ServiceManagerStatic::class.java, null, false)
}
