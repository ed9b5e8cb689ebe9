package space

import com.zenvolix.mirror.android.app.servertransaction.ClientTransactionContext
import top.niunaijun.blackreflection.BlackReflection

/** A ClientTransaction through its mirror. */
object ClientTransactionReflector {
    @JvmStatic
    fun wrapClientTransaction(transaction: Any?): ClientTransactionContext? =
        transaction?.let { BlackReflection.create(ClientTransactionContext::class.java, it, false) }
}
