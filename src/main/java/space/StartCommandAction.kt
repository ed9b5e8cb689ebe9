package space

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.ConditionVariable
import kotlin.jvm.internal.Ref

internal class StartCommandAction(
    val intent: Intent?,
    val contextHolder: ClientState,
    val resultRef: Ref.IntRef,
    val service: Service,
    val startFlags: Int,
    val startId: Int,
    val started: ConditionVariable
) : (Context) -> Unit {

    override fun invoke(client: Context) {
        if (intent != null) {
            // Lets extras whose classes come from the app's own loader be unparcelled.
            intent.setExtrasClassLoader(contextHolder.application!!.classLoader)
        }
        // The result is stored before started opens, so a thread waiting on started reads the
        // onStartCommand value.
        resultRef.element = service.onStartCommand(intent, startFlags, startId)
        started.open()
    }
}
