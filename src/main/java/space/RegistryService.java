/*
 * Binder interface with a server-side stub and a client-side proxy for three calls: registering a
 * listener binder, unregistering one, and reporting an event as two strings. The proxy writes the
 * interface descriptor and its arguments into a Parcel and transacts with a fixed code. The stub
 * checks the descriptor, reads the arguments back in the same order and hands them to
 * SystemMonitorService. Proxy and stub must therefore agree on descriptor, codes and argument
 * order.
 */
package space;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RegistryService extends IInterface {

    void registerListener(android.os.IBinder iBinder);


    void reportEvent(java.lang.String str, java.lang.String str2) throws RemoteException;


    /**
     * Casts itself to SystemMonitorService in every handled call, so any concrete subclass must be
     * that class or the call fails with ClassCastException.
     */
    abstract class RegistryServiceStub extends Binder implements RegistryService {
        public static final int FLAG_NONE = 0;
        /**
         * Codes run consecutively from FIRST_CALL_TRANSACTION; the proxy sends these same
         * constants, so both sides change together.
         */
        static final int TRANSACTION_registerListener = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_unregisterListener = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_reportEvent = IBinder.FIRST_CALL_TRANSACTION + 2;

        public RegistryServiceStub() {
            this.attachInterface(this, "com.zenvolix.lib.system.server.IFSystemMonitorService");
        }


        @Override
        public final IBinder asBinder() {
            return this;
        }

        @Override
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = "com.zenvolix.lib.system.server.IFSystemMonitorService";
            // INTERFACE_TRANSACTION answers with the descriptor before any token check, which lets
            // a caller query the interface name.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(descriptor);
                return true;
            }
            switch (code) {
                case TRANSACTION_registerListener: {
                    // enforceInterface rejects a parcel whose leading token is not this
                    // descriptor, as written by writeInterfaceToken in the proxy.
                    data.enforceInterface(descriptor);
                    IBinder _arg0;
                    _arg0 = data.readStrongBinder();
                    ((SystemMonitorService) this).registerListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterListener: {
                    data.enforceInterface(descriptor);
                    IBinder _arg0;
                    _arg0 = data.readStrongBinder();
                    SystemMonitorService service = (SystemMonitorService) this;
                    // Unregistering is handled here rather than through the interface: a null
                    // binder is ignored, and removal happens under the listeners monitor.
                    if (_arg0 != null) {
                        synchronized (service.listeners) {
                            service.listeners.remove(_arg0);
                        }
                    }
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_reportEvent: {
                    data.enforceInterface(descriptor);
                    String _arg0;
                    _arg0 = data.readString();
                    String _arg1;
                    _arg1 = data.readString();
                    ((SystemMonitorService) this).reportEvent(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
            }
            // Unknown codes fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client side: each call marshals into an obtained Parcel pair that is recycled in
         * finally, even when transact throws.
         */
        public static final class RegistryServiceProxy implements RegistryService {
            public final IBinder remote;

            public RegistryServiceProxy(IBinder binder) {
                remote = binder;
            }


            @Override
            public final IBinder asBinder() {
                return remote;
            }


            @Override
            public final void registerListener(android.os.IBinder iBinder) {
                try {
                    android.os.Parcel _data = android.os.Parcel.obtain();
                    android.os.Parcel _reply = android.os.Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("com.zenvolix.lib.system.server.IFSystemMonitorService");
                        _data.writeStrongBinder(iBinder);
                        boolean _status = remote.transact(RegistryServiceStub.TRANSACTION_registerListener, _data, _reply, FLAG_NONE);
                        if (!_status) {
                            int defaultFlags = RegistryServiceStub.FLAG_NONE;
                        }
                        // readException rethrows an exception the stub side wrote into the reply;
                        // the stub's writeNoException makes this a no-op.
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable thrown) {
                    // registerListener declares no checked exceptions, so any failure,
                    // RemoteException included, is rethrown unchanged through sneakyThrow.
                    throw sneakyThrow(thrown);
                }
            }


            @Override
            public final void reportEvent(java.lang.String str, java.lang.String str2) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.zenvolix.lib.system.server.IFSystemMonitorService");
                    _data.writeString(str);
                    _data.writeString(str2);
                    // The call is synchronous with flags 0, so it waits for the reply and surfaces
                    // RemoteException to the caller.
                    boolean _status = remote.transact(RegistryServiceStub.TRANSACTION_reportEvent, _data, _reply, 0);
                    if (!_status) {
                        int defaultFlags = RegistryServiceStub.FLAG_NONE;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            // Rethrows any throwable, checked ones included, without declaring it
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }

        }
    }
}
