package space

import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import com.zenvolix.lib.FCore

object ProviderCaller {
    @JvmStatic
    fun callProvider(authority: String, methodName: String, bundle: Bundle?): Bundle? {
        val context = try {
            FCore.getContext()
        } catch (t: Throwable) {
            t.printStackTrace()
            return null
        }
        return try {
            val uri = Uri.parse("content://$authority")
            // Query the provider once before calling it
            val availability: Cursor? =
                FCore.getContext().contentResolver.query(uri, null, null, null, null, null)
            // The cursor is closed at once and none of its rows are read. A null cursor is
            // tolerated.
            availability?.close()
            // The string argument is null and bundle is passed as the extras.
            context.contentResolver.call(uri, methodName, null, bundle)
        } catch (t: Throwable) {
            null
        }
    }
}
