package space;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.net.Uri;

/** A boxed app's process as the server drives it (one per client process). Binder interface in the form aidl generates (descriptor com.zenvolix.lib.system.server.IFActivityThread). */
public interface IActivityThread extends PathResolver {
    IBinder getApplicationThread() throws RemoteException;
    void startService(ServiceBinding.Record record, ServiceInfo serviceInfo, Intent intent) throws RemoteException;
    IBinder bindService(ServiceBinding.Record record, Intent intent) throws RemoteException;
    boolean unbindService(ServiceBinding.Record record, Intent intent) throws RemoteException;
    void destroyRecord(ServiceBinding.Record record) throws RemoteException;
    String resolve(Uri uri) throws RemoteException;

    abstract class Stub extends Binder implements IActivityThread {
        static final String DESCRIPTOR = "com.zenvolix.lib.system.server.IFActivityThread";
        static final int TRANSACTION_getApplicationThread = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_startService = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_bindService = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_unbindService = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_destroyRecord = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_resolve = IBinder.FIRST_CALL_TRANSACTION + 5;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IActivityThread asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IActivityThread ? (IActivityThread) local : new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_getApplicationThread: {
                    data.enforceInterface(DESCRIPTOR);
                    IBinder _result = getApplicationThread();
                    reply.writeNoException();
                    reply.writeStrongBinder(_result);
                    return true;
                }
                case TRANSACTION_startService: {
                    data.enforceInterface(DESCRIPTOR);
                    startService((data.readInt() != 0 ? ServiceBinding.Record.CREATOR.createFromParcel(data) : null), (data.readInt() != 0 ? ServiceInfo.CREATOR.createFromParcel(data) : null), (data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_bindService: {
                    data.enforceInterface(DESCRIPTOR);
                    IBinder _result = bindService((data.readInt() != 0 ? ServiceBinding.Record.CREATOR.createFromParcel(data) : null), (data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null));
                    reply.writeNoException();
                    reply.writeStrongBinder(_result);
                    return true;
                }
                case TRANSACTION_unbindService: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = unbindService((data.readInt() != 0 ? ServiceBinding.Record.CREATOR.createFromParcel(data) : null), (data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null));
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_destroyRecord: {
                    data.enforceInterface(DESCRIPTOR);
                    destroyRecord((data.readInt() != 0 ? ServiceBinding.Record.CREATOR.createFromParcel(data) : null));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_resolve: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = resolve((data.readInt() != 0 ? Uri.CREATOR.createFromParcel(data) : null));
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements IActivityThread {
            private final IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public IBinder getApplicationThread() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getApplicationThread, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void startService(ServiceBinding.Record record, ServiceInfo serviceInfo, Intent intent) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (record != null) { _data.writeInt(1); record.writeToParcel(_data, 0); } else { _data.writeInt(0); }
                    if (serviceInfo != null) { _data.writeInt(1); serviceInfo.writeToParcel(_data, 0); } else { _data.writeInt(0); }
                    if (intent != null) { _data.writeInt(1); intent.writeToParcel(_data, 0); } else { _data.writeInt(0); }
                    mRemote.transact(TRANSACTION_startService, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public IBinder bindService(ServiceBinding.Record record, Intent intent) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (record != null) { _data.writeInt(1); record.writeToParcel(_data, 0); } else { _data.writeInt(0); }
                    if (intent != null) { _data.writeInt(1); intent.writeToParcel(_data, 0); } else { _data.writeInt(0); }
                    mRemote.transact(TRANSACTION_bindService, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean unbindService(ServiceBinding.Record record, Intent intent) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (record != null) { _data.writeInt(1); record.writeToParcel(_data, 0); } else { _data.writeInt(0); }
                    if (intent != null) { _data.writeInt(1); intent.writeToParcel(_data, 0); } else { _data.writeInt(0); }
                    mRemote.transact(TRANSACTION_unbindService, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void destroyRecord(ServiceBinding.Record record) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (record != null) { _data.writeInt(1); record.writeToParcel(_data, 0); } else { _data.writeInt(0); }
                    mRemote.transact(TRANSACTION_destroyRecord, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String resolve(Uri uri) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (uri != null) { _data.writeInt(1); uri.writeToParcel(_data, 0); } else { _data.writeInt(0); }
                    mRemote.transact(TRANSACTION_resolve, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
