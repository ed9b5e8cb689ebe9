/*
 * Defines the Binder interface for reporting that a process started or stopped, with its pid,
 * package name and file name. The proxy fills a parcel with the interface token, both strings and
 * then the pid. It sends the parcel to the remote binder and reads the reply so that any remote
 * exception surfaces in the caller.
 */
package space;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ProcessMonitor extends IInterface {

  void notifyProcessStopped(int pid, String packageName, String fileName)
      throws RemoteException;

  void notifyProcessStarted(int pid, String packageName, String fileName)
      throws RemoteException;

  public abstract class ProcessMonitorStub extends Binder implements ProcessMonitor {

    public static final int defaultValue;

    static {
      defaultValue = 0;
    }

    public static final class ProcessMonitorProxy implements ProcessMonitor {

      public final IBinder remote;

      public ProcessMonitorProxy(IBinder iBinder) {
        remote = iBinder;
      }

      @Override
      public final IBinder asBinder() {
        return remote;
      }

      @Override
      public final void notifyProcessStopped(int i, String str, String str3)
          throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
          obtain.writeInterfaceToken(
              "com.zenvolix.lib.system.server.IProcessMonitor");
          // The order is package name, file name, then pid, even though the method takes pid
          // first. The receiving side must read in this same order.
          obtain.writeString(str);
          obtain.writeString(str3);
          obtain.writeInt(i);
          // Code 2 is the stop call; the start call uses FIRST_CALL_TRANSACTION, which is 1.
          if (!remote.transact(2, obtain, obtain2, 0)) {
            int i2 = defaultValue;
          }
          // Rethrows any exception that the remote side wrote into the reply.
          obtain2.readException();
        } finally {
          // Both parcels return to the pool whether or not the call threw.
          obtain2.recycle();
          obtain.recycle();
        }
      }

      @Override
      public final void notifyProcessStarted(int i, String str, String str3)
          throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
          obtain.writeInterfaceToken(
              "com.zenvolix.lib.system.server.IProcessMonitor");
          obtain.writeString(str);
          obtain.writeString(str3);
          obtain.writeInt(i);
          // Code 1 marks the start call and differs from the stop call's code 2.
          if (!remote.transact(FIRST_CALL_TRANSACTION, obtain, obtain2, 0)) {
            int i2 = defaultValue;
          }
          obtain2.readException();
        } finally {
          obtain2.recycle();
          obtain.recycle();
        }
      }
    }
  }
}
