/*
 * Defines a Binder IPC contract for a user-management service: a caller uses Stub.Proxy, which
 * packs each call into a request Parcel with the interface token and a transaction code, and the
 * service extends Stub, whose onTransact checks the token, reads the arguments, calls the
 * same-named method on itself and writes the reply. Both sides share DESCRIPTOR and the numeric
 * transaction codes, so they must agree for calls to reach the right handler. Each method reply
 * starts with an exception header, followed by an int, a flag-prefixed nullable FUserInfo, or a
 * typed FUserInfo list.
 */
package space;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zenvolix.lib.common.user.FUserInfo;

import java.util.ArrayList;

public interface IFUserManager extends IInterface {
    //-------------------------------------------------------
    //유저 관리 서비스의 바인더 수신부
    //-------------------------------------------------------
    abstract class Stub extends Binder implements IFUserManager {
        /** 인터페이스 식별자 */
        private static final String DESCRIPTOR = "com.zenvolix.lib.system.server.user.IFUserManagerService";

        /**
         * Each value routes one call across the process boundary; Proxy and onTransact must use
         * the same number for the same method, or a call reaches the wrong handler.
         */
        private static final int TRANSACTION_findUser = 1;
        private static final int TRANSACTION_isUserEnabled = 2;
        private static final int TRANSACTION_getUserInfo = 3;
        private static final int TRANSACTION_getAllUsers = 4;
        private static final int TRANSACTION_getUsers = 5;
        private static final int TRANSACTION_deleteUser = 6;

        /** transact 실패 시 읽기만 하고 쓰이지 않는 값 */
        public static final int DEFAULT_IMPL = 0;

        /**
         * The service side is itself the binder, so it returns this; Proxy returns the remote
         * handle instead.
         */
        public final IBinder asBinder() {
            return this;
        }
        
        /**
         * attachInterface registers this object under DESCRIPTOR so an in-process
         * queryLocalInterface with that descriptor gets the object directly instead of a proxy.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static final class Proxy implements IFUserManager {
            /**
             * Handle to the service; every Proxy method sends its request through this object's
             * transact.
             */
            public final IBinder remote;

            public Proxy(IBinder iBinder) {
                remote = iBinder;
            }

            public final IBinder asBinder() {
                return remote;
            }

            //유저 정보 목록 반환
            public final ArrayList getUsers() throws RemoteException { //ArrayList = FUserInfo
                // Request and reply parcels come from the pool and are recycled in finally, reply
                // first, whether the call returns or throws.
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    // The token must be written before any argument, because enforceInterface in
                    // onTransact checks it first.
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    if (!remote.transact(TRANSACTION_getUsers, parcel, parcel2, 0)) {
                        int defaultImpl = DEFAULT_IMPL;
                    }
                    // readException rethrows an exception the service wrote into the reply, so the
                    // result is read only after it passes.
                    parcel2.readException();
                    // Rebuilds each element with FUserInfo.CREATOR from the list that
                    // writeTypedList produced on the service side.
                    return parcel2.createTypedArrayList(FUserInfo.CREATOR);
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            //userId 해당 유저(Userinfo) 반환
            public final FUserInfo getUserInfo(int userId) {
                // This method declares no RemoteException, so any failure goes through rethrow to
                // leave the method unchanged.
                try {
                    Parcel parcel = Parcel.obtain();
                    Parcel parcel2 = Parcel.obtain();
                    try {
                        parcel.writeInterfaceToken(DESCRIPTOR);
                        parcel.writeInt(userId);
                        if (!remote.transact(TRANSACTION_getUserInfo, parcel, parcel2, 0)) {
                            int defaultImpl = DEFAULT_IMPL;
                        }
                        parcel2.readException();
                        // The service writes a 1 or 0 flag before the object; a reply of
                        // no-exception then 0 returns null without calling CREATOR.
                        return parcel2.readInt() != 0 ? FUserInfo.CREATOR.createFromParcel(parcel2) : null;
                    } finally {
                        parcel2.recycle();
                        parcel.recycle();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            //isUserEnabled 해당 유저(Userinfo) 실행여부 반환
            public final boolean isUserEnabled(int userId) {
                try {
                    Parcel parcel = Parcel.obtain();
                    Parcel parcel2 = Parcel.obtain();
                    try {
                        parcel.writeInterfaceToken(DESCRIPTOR);
                        parcel.writeInt(userId);
                        if (!remote.transact(
                            TRANSACTION_isUserEnabled,
                            parcel,
                            parcel2,
                            0
                        )) {
                            int defaultImpl = DEFAULT_IMPL;
                        }
                        parcel2.readException(); 
                        return parcel2.readInt() != 0; //readInt() --> 0이면 false/1이면 true
                    } finally {
                        parcel2.recycle();
                        parcel.recycle();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            //받아오기 deleteUser(해당 userId 삭제)
            public final void deleteUser(int userId) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(DESCRIPTOR);
                    parcel.writeInt(userId);
                    if (!remote.transact(TRANSACTION_deleteUser, parcel, parcel2, 0)) {
                        int defaultImpl = DEFAULT_IMPL;
                    }
                    // Nothing is returned, but readException still surfaces a failure the service
                    // reported.
                    parcel2.readException();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            //받아오기 getAllUsers(유저 정보 목록 반환)
            public final ArrayList getAllUsers() { //ArrayList = FUserInfo
                try {
                    Parcel parcel = Parcel.obtain();
                    Parcel parcel2 = Parcel.obtain();
                    try {
                        parcel.writeInterfaceToken(DESCRIPTOR);
                        if (!remote.transact(TRANSACTION_getAllUsers, parcel, parcel2, 0)) {
                            int defaultImpl = DEFAULT_IMPL;
                        }
                        parcel2.readException();
                        return parcel2.createTypedArrayList(FUserInfo.CREATOR);
                    } finally {
                        parcel2.recycle();
                        parcel.recycle();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            // 선언되지 않은 검사 예외(RemoteException)를 그대로 다시 던짐
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                // T is inferred as an unchecked type at each call site, so the compiler lets any
                // Throwable, RemoteException included, be thrown unchanged; the RuntimeException
                // return type only lets callers write throw rethrow(...).
                throw (T) thrown;
            }
        }

        /**
         * Runs on the service side for each incoming call: i is the transaction code, parcel the
         * request and parcel2 the reply; returning true marks the code as handled.
         */
        public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            switch (i) {
                // The framework's descriptor query is answered with DESCRIPTOR and does not go
                // through enforceInterface.
                case INTERFACE_TRANSACTION:
                    parcel2.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_findUser: //case1
                    parcel.enforceInterface(DESCRIPTOR);
                    // findUser is not declared in this interface, so this case depends on the Stub
                    // instance being a UserManagerService; for any other subclass the cast throws
                    // ClassCastException.
                    FUserInfo findUser = ((UserManagerService) this).findUser(parcel.readInt());
                    // The no-exception header is written before the result, matching the
                    // readException call a proxy makes first.
                    parcel2.writeNoException();
                    if (findUser != null) {
                        parcel2.writeInt(1);
                        // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, marking the object
                        // as a return value.
                        findUser.writeToParcel(parcel2, 1);
                    } else {
                        parcel2.writeInt(0);
                    }
                    return true;
                case TRANSACTION_isUserEnabled: //case2
                    parcel.enforceInterface(DESCRIPTOR);
                    // The boolean travels as 1 or 0, which the proxy turns back with readInt() !=
                    // 0.
                    int isUserEnabled = isUserEnabled(parcel.readInt()) ? 1 : 0;
                    parcel2.writeNoException();
                    parcel2.writeInt(isUserEnabled);
                    return true;
                case TRANSACTION_getUserInfo: //case3
                    parcel.enforceInterface(DESCRIPTOR);
                    FUserInfo userInfo = getUserInfo(parcel.readInt());
                    parcel2.writeNoException();
                    if (userInfo != null) {
                        parcel2.writeInt(1);
                        userInfo.writeToParcel(parcel2, 1);
                    } else {
                        parcel2.writeInt(0);
                    }
                    return true;
                case TRANSACTION_getAllUsers: //case4
                    parcel.enforceInterface(DESCRIPTOR);
                    ArrayList allUsers = getAllUsers();
                    parcel2.writeNoException();
                    // writeTypedList also accepts a null list, which createTypedArrayList on the
                    // proxy reads back as null.
                    parcel2.writeTypedList(allUsers);
                    return true;
                case TRANSACTION_getUsers: //case5
                    parcel.enforceInterface(DESCRIPTOR);
                    ArrayList users = getUsers();
                    parcel2.writeNoException();
                    parcel2.writeTypedList(users);
                    return true;
                case TRANSACTION_deleteUser: //case6
                    parcel.enforceInterface(DESCRIPTOR);
                    deleteUser(parcel.readInt());
                    parcel2.writeNoException();
                    // The reply carries only the no-exception header, matching the proxy that
                    // reads nothing after it.
                    return true;
                default:
                    // Codes not listed here are left to Binder's default handling.
                    return super.onTransact(i, parcel, parcel2, i2);
            }
        }
    }

    /**
     * Implemented by the Stub subclass and reached remotely through Proxy; getUserInfo yields null
     * when the service reports no user.
     */
    ArrayList<FUserInfo> getAllUsers();

    ArrayList<FUserInfo> getUsers() throws RemoteException;

    FUserInfo getUserInfo(int userId);

    boolean isUserEnabled(int userId);

    void deleteUser(int userId) throws RemoteException;
}
