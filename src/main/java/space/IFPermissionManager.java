package space;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.zenvolix.lib.common.FPermission;

/** The permission service of the server process. Binder interface in the form aidl generates (descriptor com.zenvolix.lib.system.server.pm.IFPermissionManagerService). */
public interface IFPermissionManager extends IInterface {
    void setPermission(int userId, String packageName, FPermission permission) throws RemoteException;
    FPermission getPermission(int userId, String packageName) throws RemoteException;
    int checkPermission(int userId, String packageName, String permission) throws RemoteException;

    abstract class PermissionManagerStub extends Binder implements IFPermissionManager {
        static final String DESCRIPTOR = "com.zenvolix.lib.system.server.pm.IFPermissionManagerService";
        static final int TRANSACTION_setPermission = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_getPermission = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_checkPermission = IBinder.FIRST_CALL_TRANSACTION + 2;

        public PermissionManagerStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IFPermissionManager asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IFPermissionManager ? (IFPermissionManager) local : new PermissionManagerProxy(obj);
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
                case TRANSACTION_setPermission: {
                    data.enforceInterface(DESCRIPTOR);
                    setPermission(data.readInt(), data.readString(), (data.readInt() != 0 ? FPermission.CREATOR.createFromParcel(data) : null));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getPermission: {
                    data.enforceInterface(DESCRIPTOR);
                    FPermission _result = getPermission(data.readInt(), data.readString());
                    reply.writeNoException();
                    if (_result != null) { reply.writeInt(1); _result.writeToParcel(reply, 0); } else { reply.writeInt(0); }
                    return true;
                }
                case TRANSACTION_checkPermission: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = checkPermission(data.readInt(), data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static class PermissionManagerProxy implements IFPermissionManager {
            private final IBinder mRemote;

            public PermissionManagerProxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void setPermission(int userId, String packageName, FPermission permission) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    _data.writeString(packageName);
                    if (permission != null) { _data.writeInt(1); permission.writeToParcel(_data, 0); } else { _data.writeInt(0); }
                    mRemote.transact(TRANSACTION_setPermission, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public FPermission getPermission(int userId, String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    _data.writeString(packageName);
                    mRemote.transact(TRANSACTION_getPermission, _data, _reply, 0);
                    _reply.readException();
                    return (_reply.readInt() != 0 ? FPermission.CREATOR.createFromParcel(_reply) : null);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int checkPermission(int userId, String packageName, String permission) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    _data.writeString(packageName);
                    _data.writeString(permission);
                    mRemote.transact(TRANSACTION_checkPermission, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
