package com.zenvolix.lib.system.proxy

import android.app.IServiceConnection
import android.content.ComponentName
import android.os.IBinder

/** The connections the engine hands to services in place of a box app's own IServiceConnection. */
class FIServiceConnectionProxy {

    /** IServiceConnection before Oreo had connected(name, service); from Oreo it adds the dead flag. */
    abstract class ServiceConnectionStub : IServiceConnection.Stub() {
        abstract fun connected(name: ComponentName, service: IBinder)
    }
}
