package space;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.zenvolix.lib.common.FMessageResult;

/** The data export/import service of the server process. Binder interface in the form aidl generates (descriptor com.zenvolix.lib.system.server.data.IFDataManagerService). */
public interface IFDataManagerService extends IInterface {
    FMessageResult putData(int userId, String packageName, String outFile) throws RemoteException;
    FMessageResult getData(int userId, String inFile) throws RemoteException;

    abstract class Stub extends Binder implements IFDataManagerService {
        static final String DESCRIPTOR = "com.zenvolix.lib.system.server.data.IFDataManagerService";
        static final int TRANSACTION_putData = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_getData = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IFDataManagerService asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IFDataManagerService ? (IFDataManagerService) local : new Proxy(obj);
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
                case TRANSACTION_putData: {
                    data.enforceInterface(DESCRIPTOR);
                    FMessageResult _result = putData(data.readInt(), data.readString(), data.readString());
                    reply.writeNoException();
                    if (_result != null) { reply.writeInt(1); _result.writeToParcel(reply, 0); } else { reply.writeInt(0); }
                    return true;
                }
                case TRANSACTION_getData: {
                    data.enforceInterface(DESCRIPTOR);
                    FMessageResult _result = getData(data.readInt(), data.readString());
                    reply.writeNoException();
                    if (_result != null) { reply.writeInt(1); _result.writeToParcel(reply, 0); } else { reply.writeInt(0); }
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements IFDataManagerService {
            private final IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public FMessageResult putData(int userId, String packageName, String outFile) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    _data.writeString(packageName);
                    _data.writeString(outFile);
                    mRemote.transact(TRANSACTION_putData, _data, _reply, 0);
                    _reply.readException();
                    return (_reply.readInt() != 0 ? FMessageResult.CREATOR.createFromParcel(_reply) : null);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public FMessageResult getData(int userId, String inFile) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    _data.writeString(inFile);
                    mRemote.transact(TRANSACTION_getData, _data, _reply, 0);
                    _reply.readException();
                    return (_reply.readInt() != 0 ? FMessageResult.CREATOR.createFromParcel(_reply) : null);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
