package space

import android.content.BroadcastReceiver
import com.zenvolix.mirror.android.content.BroadcastReceiverPendingResultContext
import top.niunaijun.blackreflection.BlackReflection

/** A BroadcastReceiver.PendingResult through its mirror. */
object BroadcastReceiverResultReflector {
    @JvmStatic
    fun toBroadcastReceiverResultContext(result: BroadcastReceiver.PendingResult): BroadcastReceiverPendingResultContext =
        BlackReflection.create(BroadcastReceiverPendingResultContext::class.java, result, false)
}
