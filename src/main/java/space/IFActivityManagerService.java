package space;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import com.zenvolix.lib.common.am.PendingResultData;
import java.util.ArrayList;

/** The activity service of the server process (implemented by FActivityManagerService). Binder interface in the form aidl generates (descriptor com.zenvolix.lib.system.server.am.IFActivityManagerService). */
public interface IFActivityManagerService extends IInterface {
    void launchIntent(Intent intent, int userId) throws RemoteException;
    void preloadApplication(int userId, String packageName, String processName) throws RemoteException;
    void prepareProcess(int userId, String packageName, String processName) throws RemoteException;
    void startActivityFromChooser(Intent intent, int userId) throws RemoteException;
    void dispatchBroadcastResult(Intent intent, PendingResultData data, int userId) throws RemoteException;
    int startActivityAms(int userId, Intent intent, String resolvedType, IBinder resultTo, String resultWho, int requestCode, int flags, Bundle options) throws RemoteException;
    int startActivities(int userId, Intent[] intents, String[] resolvedTypes, IBinder resultTo, Bundle options) throws RemoteException;
    void activityResumed(IBinder token) throws RemoteException;
    void activityDestroyed(IBinder token) throws RemoteException;
    void activityPaused(IBinder token) throws RemoteException;
    void finishActivity(IBinder token) throws RemoteException;
    int getTaskForActivity(IBinder token, boolean onlyRoot, int userId) throws RemoteException;
    ArrayList<ActivityManager.RunningTaskInfo> getTasks(int maxNum, String packageName, int userId) throws RemoteException;
    String getCallingPackage(IBinder token, int userId) throws RemoteException;
    ComponentName getCallingActivity(IBinder token, int userId) throws RemoteException;
    ComponentName resolveComponent(int userId, ComponentName component) throws RemoteException;
    void restartProcess(Intent intent, int userId) throws RemoteException;
    void attachActivityRecord(int taskId, IBinder token, IBinder activityRecord) throws RemoteException;
    String getReferrer(IBinder token, int userId) throws RemoteException;

    abstract class Stub extends Binder implements IFActivityManagerService {
        static final String DESCRIPTOR = "com.zenvolix.lib.system.server.am.IFActivityManagerService";
        static final int TRANSACTION_launchIntent = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_preloadApplication = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_prepareProcess = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_startActivityFromChooser = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_dispatchBroadcastResult = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_startActivityAms = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_startActivities = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_activityResumed = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_activityDestroyed = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_activityPaused = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_finishActivity = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_getTaskForActivity = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_getTasks = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_getCallingPackage = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_getCallingActivity = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_resolveComponent = IBinder.FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_restartProcess = IBinder.FIRST_CALL_TRANSACTION + 16;
        static final int TRANSACTION_attachActivityRecord = IBinder.FIRST_CALL_TRANSACTION + 17;
        static final int TRANSACTION_getReferrer = IBinder.FIRST_CALL_TRANSACTION + 18;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IFActivityManagerService asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IFActivityManagerService ? (IFActivityManagerService) local : new Proxy(obj);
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
                case TRANSACTION_launchIntent: {
                    data.enforceInterface(DESCRIPTOR);
                    launchIntent((data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null), data.readInt());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_preloadApplication: {
                    data.enforceInterface(DESCRIPTOR);
                    preloadApplication(data.readInt(), data.readString(), data.readString());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_prepareProcess: {
                    data.enforceInterface(DESCRIPTOR);
                    prepareProcess(data.readInt(), data.readString(), data.readString());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_startActivityFromChooser: {
                    data.enforceInterface(DESCRIPTOR);
                    startActivityFromChooser((data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null), data.readInt());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_dispatchBroadcastResult: {
                    data.enforceInterface(DESCRIPTOR);
                    dispatchBroadcastResult((data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null), (data.readInt() != 0 ? PendingResultData.CREATOR.createFromParcel(data) : null), data.readInt());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_startActivityAms: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = startActivityAms(data.readInt(), (data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null), data.readString(), data.readStrongBinder(), data.readString(), data.readInt(), data.readInt(), (data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null));
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_startActivities: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = startActivities(data.readInt(), data.createTypedArray(Intent.CREATOR), data.createStringArray(), data.readStrongBinder(), (data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null));
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_activityResumed: {
                    data.enforceInterface(DESCRIPTOR);
                    activityResumed(data.readStrongBinder());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_activityDestroyed: {
                    data.enforceInterface(DESCRIPTOR);
                    activityDestroyed(data.readStrongBinder());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_activityPaused: {
                    data.enforceInterface(DESCRIPTOR);
                    activityPaused(data.readStrongBinder());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_finishActivity: {
                    data.enforceInterface(DESCRIPTOR);
                    finishActivity(data.readStrongBinder());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getTaskForActivity: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getTaskForActivity(data.readStrongBinder(), data.readInt() != 0, data.readInt());
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getTasks: {
                    data.enforceInterface(DESCRIPTOR);
                    ArrayList<ActivityManager.RunningTaskInfo> _result = getTasks(data.readInt(), data.readString(), data.readInt());
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_getCallingPackage: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getCallingPackage(data.readStrongBinder(), data.readInt());
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getCallingActivity: {
                    data.enforceInterface(DESCRIPTOR);
                    ComponentName _result = getCallingActivity(data.readStrongBinder(), data.readInt());
                    reply.writeNoException();
                    if (_result != null) { reply.writeInt(1); _result.writeToParcel(reply, 0); } else { reply.writeInt(0); }
                    return true;
                }
                case TRANSACTION_resolveComponent: {
                    data.enforceInterface(DESCRIPTOR);
                    ComponentName _result = resolveComponent(data.readInt(), (data.readInt() != 0 ? ComponentName.CREATOR.createFromParcel(data) : null));
                    reply.writeNoException();
                    if (_result != null) { reply.writeInt(1); _result.writeToParcel(reply, 0); } else { reply.writeInt(0); }
                    return true;
                }
                case TRANSACTION_restartProcess: {
                    data.enforceInterface(DESCRIPTOR);
                    restartProcess((data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null), data.readInt());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_attachActivityRecord: {
                    data.enforceInterface(DESCRIPTOR);
                    attachActivityRecord(data.readInt(), data.readStrongBinder(), data.readStrongBinder());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getReferrer: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getReferrer(data.readStrongBinder(), data.readInt());
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements IFActivityManagerService {
            private final IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void launchIntent(Intent intent, int userId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (intent != null) { _data.writeInt(1); intent.writeToParcel(_data, 0); } else { _data.writeInt(0); }
                    _data.writeInt(userId);
                    mRemote.transact(TRANSACTION_launchIntent, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void preloadApplication(int userId, String packageName, String processName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    _data.writeString(packageName);
                    _data.writeString(processName);
                    mRemote.transact(TRANSACTION_preloadApplication, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void prepareProcess(int userId, String packageName, String processName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    _data.writeString(packageName);
                    _data.writeString(processName);
                    mRemote.transact(TRANSACTION_prepareProcess, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void startActivityFromChooser(Intent intent, int userId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (intent != null) { _data.writeInt(1); intent.writeToParcel(_data, 0); } else { _data.writeInt(0); }
                    _data.writeInt(userId);
                    mRemote.transact(TRANSACTION_startActivityFromChooser, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void dispatchBroadcastResult(Intent intent, PendingResultData data, int userId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (intent != null) { _data.writeInt(1); intent.writeToParcel(_data, 0); } else { _data.writeInt(0); }
                    if (data != null) { _data.writeInt(1); data.writeToParcel(_data, 0); } else { _data.writeInt(0); }
                    _data.writeInt(userId);
                    mRemote.transact(TRANSACTION_dispatchBroadcastResult, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int startActivityAms(int userId, Intent intent, String resolvedType, IBinder resultTo, String resultWho, int requestCode, int flags, Bundle options) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    if (intent != null) { _data.writeInt(1); intent.writeToParcel(_data, 0); } else { _data.writeInt(0); }
                    _data.writeString(resolvedType);
                    _data.writeStrongBinder(resultTo);
                    _data.writeString(resultWho);
                    _data.writeInt(requestCode);
                    _data.writeInt(flags);
                    if (options != null) { _data.writeInt(1); options.writeToParcel(_data, 0); } else { _data.writeInt(0); }
                    mRemote.transact(TRANSACTION_startActivityAms, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int startActivities(int userId, Intent[] intents, String[] resolvedTypes, IBinder resultTo, Bundle options) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    _data.writeTypedArray(intents, 0);
                    _data.writeStringArray(resolvedTypes);
                    _data.writeStrongBinder(resultTo);
                    if (options != null) { _data.writeInt(1); options.writeToParcel(_data, 0); } else { _data.writeInt(0); }
                    mRemote.transact(TRANSACTION_startActivities, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void activityResumed(IBinder token) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(token);
                    mRemote.transact(TRANSACTION_activityResumed, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void activityDestroyed(IBinder token) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(token);
                    mRemote.transact(TRANSACTION_activityDestroyed, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void activityPaused(IBinder token) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(token);
                    mRemote.transact(TRANSACTION_activityPaused, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void finishActivity(IBinder token) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(token);
                    mRemote.transact(TRANSACTION_finishActivity, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getTaskForActivity(IBinder token, boolean onlyRoot, int userId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(token);
                    _data.writeInt(onlyRoot ? 1 : 0);
                    _data.writeInt(userId);
                    mRemote.transact(TRANSACTION_getTaskForActivity, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public ArrayList<ActivityManager.RunningTaskInfo> getTasks(int maxNum, String packageName, int userId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(maxNum);
                    _data.writeString(packageName);
                    _data.writeInt(userId);
                    mRemote.transact(TRANSACTION_getTasks, _data, _reply, 0);
                    _reply.readException();
                    return _reply.createTypedArrayList(ActivityManager.RunningTaskInfo.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getCallingPackage(IBinder token, int userId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(token);
                    _data.writeInt(userId);
                    mRemote.transact(TRANSACTION_getCallingPackage, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public ComponentName getCallingActivity(IBinder token, int userId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(token);
                    _data.writeInt(userId);
                    mRemote.transact(TRANSACTION_getCallingActivity, _data, _reply, 0);
                    _reply.readException();
                    return (_reply.readInt() != 0 ? ComponentName.CREATOR.createFromParcel(_reply) : null);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public ComponentName resolveComponent(int userId, ComponentName component) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    if (component != null) { _data.writeInt(1); component.writeToParcel(_data, 0); } else { _data.writeInt(0); }
                    mRemote.transact(TRANSACTION_resolveComponent, _data, _reply, 0);
                    _reply.readException();
                    return (_reply.readInt() != 0 ? ComponentName.CREATOR.createFromParcel(_reply) : null);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void restartProcess(Intent intent, int userId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (intent != null) { _data.writeInt(1); intent.writeToParcel(_data, 0); } else { _data.writeInt(0); }
                    _data.writeInt(userId);
                    mRemote.transact(TRANSACTION_restartProcess, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void attachActivityRecord(int taskId, IBinder token, IBinder activityRecord) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(taskId);
                    _data.writeStrongBinder(token);
                    _data.writeStrongBinder(activityRecord);
                    mRemote.transact(TRANSACTION_attachActivityRecord, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getReferrer(IBinder token, int userId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(token);
                    _data.writeInt(userId);
                    mRemote.transact(TRANSACTION_getReferrer, _data, _reply, 0);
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
