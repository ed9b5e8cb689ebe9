package space

import com.zenvolix.mirror.libcore.io.LibcoreStatic
import top.niunaijun.blackreflection.BlackReflection

/** libcore.io.Libcore's os field. */
object LibcoreStaticAccess {
    @JvmStatic
    fun get(): LibcoreStatic = BlackReflection.create(LibcoreStatic::class.java, null, false)
}
