/*
 * Builds the alias map that ServiceStubGenerator uses to turn a service interface descriptor into
 * a class name.
 */
package space

object InterfaceAliasMapFactory : () -> HashMap<String, String> {
    override fun invoke(): HashMap<String, String> {
        val mHashMap = HashMap<String, String>()
        mHashMap["IMountService"] = "android.os.storage.IMountService"
        return mHashMap
    }

}
