/*
 * Defines a Binder interface with a single call, onEvent, that carries two strings. The stub
 * registers itself under the interface descriptor and answers the interface query with that
 * descriptor. For call code 1 it checks the token, reads both strings in order and calls onEvent;
 * other codes get Binder's default handling. The proxy writes the token and the two strings in the
 * same order and sends code 1.
 */
package space;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface SystemMonitor extends IInterface {

  void onEvent(String str, String str2) throws RemoteException;

  public abstract class SystemMonitorStub extends Binder implements SystemMonitor {

    public static final int defaultValue;

    static {
      defaultValue = 0;
    }

    public SystemMonitorStub() {
      // Registering the local interface lets callers in the same process get this object back from
      // queryLocalInterface instead of going through parcels.
      attachInterface(this,
          "com.zenvolix.lib.system.server.ISystemMonitor");
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2)
        throws RemoteException {
      String str = "com.zenvolix.lib.system.server.ISystemMonitor";
      if (i != INTERFACE_TRANSACTION) {
        if (i != FIRST_CALL_TRANSACTION) {
          return super.onTransact(i, parcel, parcel2, i2);
        }
        // Throws SecurityException when the caller's token does not match the descriptor.
        parcel.enforceInterface(str);
        onEvent(parcel.readString(), parcel.readString());
        // Marks the reply as successful; the proxy's readException reads this marker.
        parcel2.writeNoException();
        return true;
      }
      parcel2.writeString(str);
      return true;
    }

    @Override
    public final IBinder asBinder() {
      return this;
    }

    public static final class SystemMonitorProxy implements SystemMonitor {

      public final IBinder remote;

      public SystemMonitorProxy(IBinder iBinder) {
        remote = iBinder;
      }

      @Override
      public final IBinder asBinder() {
        return remote;
      }

      @Override
      public final void onEvent(String str, String str2) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
          obtain.writeInterfaceToken(
              "com.zenvolix.lib.system.server.ISystemMonitor");
          obtain.writeString(str);
          obtain.writeString(str2);
          // Code 1 equals FIRST_CALL_TRANSACTION, the code the stub sends to onEvent.
          if (!remote.transact(1, obtain, obtain2, 0)) {
            int i = defaultValue;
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
