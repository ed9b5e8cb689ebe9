package space

import com.zenvolix.mirror.android.content.pm.ParceledListSliceContext
import com.zenvolix.mirror.android.content.pm.ParceledListSliceStatic
import top.niunaijun.blackreflection.BlackReflection

/** android.content.pm.ParceledListSlice through its mirrors: factory() builds one, wrap(slice) works on one. */
object ParcelSliceHelper {
    @JvmStatic
    fun factory(): ParceledListSliceStatic = BlackReflection.create(ParceledListSliceStatic::class.java, null, false)

    @JvmStatic
    fun wrap(slice: Any?): ParceledListSliceContext = BlackReflection.create(ParceledListSliceContext::class.java, slice, false)
}
