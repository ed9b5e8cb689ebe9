package space;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.zenvolix.lib.common.ProcessRecord;
import java.util.ArrayList;

/** The process service of the server process (implemented by FProcessManagerService). Binder interface in the form aidl generates (descriptor com.zenvolix.lib.system.server.IFProcessManagerService). */
public interface IFProcessManagerService extends IInterface {
    ProcessRecord startProcess(String packageName, String processName, int userId, int pid, int callingPid) throws RemoteException;
    void stopPackage(String packageName) throws RemoteException;
    void killAll() throws RemoteException;
    void registerMonitor(IBinder binder) throws RemoteException;
    void unregisterMonitor(IBinder binder) throws RemoteException;
    void attachCallingProcess(int userId, String packageName, String processName) throws RemoteException;
    ProcessRecord getProcessRecord(String packageName, String processName, int userId) throws RemoteException;
    void killUserProcesses(int userId, String packageName) throws RemoteException;
    String getCallingPackage() throws RemoteException;
    ArrayList<ProcessRecord> getProcessRecords(int userId, String packageName) throws RemoteException;
    int getUserIdByPid(int pid) throws RemoteException;
    ProcessRecord findRecordByPid(int pid) throws RemoteException;

    /** The process service as this process reaches it. */
    static IFProcessManagerService get() {
        return FProcessManagerService.getService();
    }

    abstract class ProcessManagerStub extends Binder implements IFProcessManagerService {
        static final String DESCRIPTOR = "com.zenvolix.lib.system.server.IFProcessManagerService";
        static final int TRANSACTION_startProcess = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_stopPackage = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_killAll = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_registerMonitor = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_unregisterMonitor = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_attachCallingProcess = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_getProcessRecord = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_killUserProcesses = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_getCallingPackage = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_getProcessRecords = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_getUserIdByPid = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_findRecordByPid = IBinder.FIRST_CALL_TRANSACTION + 11;

        public ProcessManagerStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IFProcessManagerService asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IFProcessManagerService ? (IFProcessManagerService) local : new Proxy(obj);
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
                case TRANSACTION_startProcess: {
                    data.enforceInterface(DESCRIPTOR);
                    ProcessRecord _result = startProcess(data.readString(), data.readString(), data.readInt(), data.readInt(), data.readInt());
                    reply.writeNoException();
                    if (_result != null) { reply.writeInt(1); _result.writeToParcel(reply, 0); } else { reply.writeInt(0); }
                    return true;
                }
                case TRANSACTION_stopPackage: {
                    data.enforceInterface(DESCRIPTOR);
                    stopPackage(data.readString());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_killAll: {
                    data.enforceInterface(DESCRIPTOR);
                    killAll();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerMonitor: {
                    data.enforceInterface(DESCRIPTOR);
                    registerMonitor(data.readStrongBinder());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterMonitor: {
                    data.enforceInterface(DESCRIPTOR);
                    unregisterMonitor(data.readStrongBinder());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_attachCallingProcess: {
                    data.enforceInterface(DESCRIPTOR);
                    attachCallingProcess(data.readInt(), data.readString(), data.readString());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getProcessRecord: {
                    data.enforceInterface(DESCRIPTOR);
                    ProcessRecord _result = getProcessRecord(data.readString(), data.readString(), data.readInt());
                    reply.writeNoException();
                    if (_result != null) { reply.writeInt(1); _result.writeToParcel(reply, 0); } else { reply.writeInt(0); }
                    return true;
                }
                case TRANSACTION_killUserProcesses: {
                    data.enforceInterface(DESCRIPTOR);
                    killUserProcesses(data.readInt(), data.readString());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getCallingPackage: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getCallingPackage();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getProcessRecords: {
                    data.enforceInterface(DESCRIPTOR);
                    ArrayList<ProcessRecord> _result = getProcessRecords(data.readInt(), data.readString());
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_getUserIdByPid: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getUserIdByPid(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_findRecordByPid: {
                    data.enforceInterface(DESCRIPTOR);
                    ProcessRecord _result = findRecordByPid(data.readInt());
                    reply.writeNoException();
                    if (_result != null) { reply.writeInt(1); _result.writeToParcel(reply, 0); } else { reply.writeInt(0); }
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements IFProcessManagerService {
            private final IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public ProcessRecord startProcess(String packageName, String processName, int userId, int pid, int callingPid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(processName);
                    _data.writeInt(userId);
                    _data.writeInt(pid);
                    _data.writeInt(callingPid);
                    mRemote.transact(TRANSACTION_startProcess, _data, _reply, 0);
                    _reply.readException();
                    return (_reply.readInt() != 0 ? ProcessRecord.CREATOR.createFromParcel(_reply) : null);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void stopPackage(String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    mRemote.transact(TRANSACTION_stopPackage, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void killAll() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_killAll, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerMonitor(IBinder binder) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(binder);
                    mRemote.transact(TRANSACTION_registerMonitor, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unregisterMonitor(IBinder binder) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(binder);
                    mRemote.transact(TRANSACTION_unregisterMonitor, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void attachCallingProcess(int userId, String packageName, String processName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    _data.writeString(packageName);
                    _data.writeString(processName);
                    mRemote.transact(TRANSACTION_attachCallingProcess, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public ProcessRecord getProcessRecord(String packageName, String processName, int userId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(processName);
                    _data.writeInt(userId);
                    mRemote.transact(TRANSACTION_getProcessRecord, _data, _reply, 0);
                    _reply.readException();
                    return (_reply.readInt() != 0 ? ProcessRecord.CREATOR.createFromParcel(_reply) : null);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void killUserProcesses(int userId, String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    _data.writeString(packageName);
                    mRemote.transact(TRANSACTION_killUserProcesses, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getCallingPackage() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getCallingPackage, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public ArrayList<ProcessRecord> getProcessRecords(int userId, String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    _data.writeString(packageName);
                    mRemote.transact(TRANSACTION_getProcessRecords, _data, _reply, 0);
                    _reply.readException();
                    return _reply.createTypedArrayList(ProcessRecord.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getUserIdByPid(int pid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(pid);
                    mRemote.transact(TRANSACTION_getUserIdByPid, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public ProcessRecord findRecordByPid(int pid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(pid);
                    mRemote.transact(TRANSACTION_findRecordByPid, _data, _reply, 0);
                    _reply.readException();
                    return (_reply.readInt() != 0 ? ProcessRecord.CREATOR.createFromParcel(_reply) : null);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
