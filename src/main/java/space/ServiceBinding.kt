package space

import android.content.ComponentName
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable

/**
 * The bindings of a box app's services. A Record is one service binding; BindServiceLambda starts
 * and binds it in the service's process (IActivityThread) and links its binder to death, which
 * comes back here through onServiceDied.
 */
open class ServiceBinding {

    open class Record(@JvmField val name: ComponentName?) : Parcelable {
        @JvmField val lock = Any()
        @JvmField var binder: IBinder? = null
        @JvmField var isBound = false
        @JvmField var isUnbinding = false

        constructor(parcel: Parcel) : this(ComponentName.readFromParcel(parcel))

        fun getLock(): Any = lock
        fun getName(): ComponentName? = name
        fun getBinder(): IBinder? = binder
        fun getIsBound(): Boolean = isBound
        fun getIsUnbinding(): Boolean = isUnbinding

        /** A bind that gave no binder leaves the record unbound, so the next bind tries again. */
        fun setBinder(binder: IBinder?) {
            this.binder = binder
            isBound = binder != null
        }

        override fun writeToParcel(dest: Parcel, flags: Int) = ComponentName.writeToParcel(name, dest)

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Record> {
            override fun createFromParcel(parcel: Parcel): Record = Record(parcel)
            override fun newArray(size: Int): Array<Record?> = arrayOfNulls(size)
        }
    }

    /** The service's process died: its binder is gone and the record must be bound again. */
    open fun onServiceDied(record: Record) {
        synchronized(record.lock) {
            record.setBinder(null)
        }
    }
}
