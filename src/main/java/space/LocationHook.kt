package space

import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import com.zenvolix.lib.abs.ISystemService
import com.zenvolix.lib.common.location.FLocation

/**
 * The location service: the fixed positions set per user and app, kept in the engine's shared
 * store so the boxed apps' location hooks read what the host set. deathLinks holds the listeners'
 * binders it watches.
 */
class LocationHook : Binder(), IInterface, ISystemService {

    @JvmField
    val deathLinks: MutableMap<IBinder, DeathLink> = HashMap()

    override fun asBinder(): IBinder = this

    override fun systemReady() {
    }

    override fun systemStarted() {
    }

    object LocationManagerService {
        private val rules = Rules()

        fun rules(): Rules = rules
    }

    class Rules {
        private fun key(userId: Int, packageName: String?) = "_f_location_${userId}_$packageName"

        fun setLocation(userId: Int, packageName: String, location: FLocation?) {
            if (location == null) MmkvStorage.mmkv.removeValueForKey(key(userId, packageName))
            else MmkvStorage.mmkv.encode(key(userId, packageName), location)
        }

        fun getRuleOrNull(userId: Int, packageName: String?): FLocation? =
            MmkvStorage.mmkv.decodeParcelable(key(userId, packageName), FLocation::class.java)

        /** A fixed position is given to the app only once one is set for it. */
        fun isEnabled(userId: Int, packageName: String?): Boolean = getRuleOrNull(userId, packageName) != null

        fun lastLocation(userId: Int, packageName: String?): FLocation? = getRuleOrNull(userId, packageName)
    }

    companion object {
        @JvmStatic
        val instance = LocationHook()
    }
}
