/*
 * Base for dynamic-proxy handlers around Binder interfaces. The Java InvocationHandler entry takes
 * the calling pid, looks up its UserSpace through ServiceBinder.userSpaceProvider, and hands it
 * with the method and arguments to the abstract invoke that subclasses implement. attachCaller
 * must run first to set mCaller, the real object subclasses forward to. Static helpers rewrite
 * argument arrays in place, swapping hosted package names for the host package and fake uids for
 * real ones. UserSpace describes one calling process and is Parcelable.
 */
package com.zenvolix.lib.system.binder;

import android.os.Binder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.zenvolix.lib.FCore;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import space.ArrayUtils;
import space.HookException;
import space.PathResolver;
import space.ResultHandler;
import space.ServiceBinder;

public abstract class FInvocationHandler implements InvocationHandler, ResultHandler {

    public static final String TAG = "FInvocationHandler";

    /**
     * Null until attachCaller is called. Subclasses that forward to it need it set first.
     */
    protected Object mCaller;

    public abstract Object invoke(UserSpace userSpace, Method method, Object[] args) throws RemoteException, IllegalAccessException, InvocationTargetException, HookException;

    /**
     * Returns the argument at the index ArrayUtils.indexOfType reports for firstClass, where -1
     * means no match. Returns null when args is null or nothing matches. The cast is unchecked.
     */
    public static <T> T getFirstParam(Object[] args, Class<T> firstClass) {
        if (args == null) {
            return null;
        }

        int index = ArrayUtils.indexOfType(args, firstClass);
        return index != -1 ? (T) args[index] : null;
    }

    public void attachCaller(Object caller) {
        this.mCaller = caller;
    }

    /**
     * Scans args in order. The first String that FCore reports as installed for the caller's
     * userId is overwritten in the array with the host package, and the original is returned.
     * Later strings are untouched, and null means nothing was replaced. Example: {"a.b", 3} with
     * a.b installed becomes {hostPkg, 3} and returns "a.b".
     */
    public static String replaceAppPkg(UserSpace userSpace, Object[] args) {
        if (args == null) {
            return null;
        }
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg instanceof String) {
                String pkg = (String) arg;
                if (FCore.get().isInstalled(pkg, userSpace.userId)) {
                    args[i] = FCore.getHostPkg();
                    return pkg;
                }
            }
        }
        return null;
    }

    /**
     * Same scan and in-place replacement, but it takes a bare user id for callers that have no
     * UserSpace.
     */
    public static String replaceAppPkg(int userId, Object[] args) {
        if (args == null) {
            return null;
        }
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg instanceof String) {
                String pkg = (String) arg;
                if (FCore.get().isInstalled(pkg, userId)) {
                    args[i] = FCore.getHostPkg();
                    return pkg;
                }
            }
        }
        return null;
    }

    /**
     * Unlike replaceAppPkg, it replaces every matching Integer, not just the first. Example: with
     * fakeUid 5 and uid 7, {5, "x", 5} becomes {7, "x", 7}. Strings and other numeric types are
     * left alone.
     */
    public static void replaceUid(UserSpace userSpace, Object[] args) {
        if (args == null) {
            return;
        }
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg instanceof Integer && ((Integer) arg).intValue() == userSpace.fakeUid) {
                args[i] = userSpace.uid;
            }
        }
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws RemoteException, IllegalAccessException, InvocationTargetException, HookException {
        // getCallingPid gives the pid that sent the current Binder transaction, or this process's
        // own pid outside one. That pid selects the UserSpace passed on. The proxy argument is not
        // used.
        int pid = Binder.getCallingPid();
        return invoke(ServiceBinder.userSpaceProvider.getUserSpace(pid), method, args);
    }

    @Override
    public Object getClientResult(FInvocationHandler.UserSpace userSpace, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
        return null;
    }

    @Override
    public Object getResult(FInvocationHandler.UserSpace userSpace, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException, HookException {
        return null;
    }

    @Override
    public Object getResultAndReplace(FInvocationHandler.UserSpace userSpace, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
        return null;
    }

    /**
     * Identifies one calling process inside the space. userId, pid and uid are paired with fake
     * counterparts, and replaceUid maps fakeUid back to uid.
     */
    public static class UserSpace implements Parcelable {
        public int userId;
        public int pid;
        public int fakePid;
        public int uid;
        public int fakeUid;
        public String packageName;
        public String processName;
        /**
         * Not written to the Parcel, so it is null in any copy rebuilt from one.
         */
        public PathResolver spaceToken;

        @Override
        public final String toString() {
            // Prints fakePid and fakeUid as fpid and fuid, and leaves out spaceToken.
            return "UserSpace{" +
                    "userId=" + userId +
                    ", pid=" + pid +
                    ", fpid=" + fakePid +
                    ", uid=" + uid +
                    ", fuid=" + fakeUid +
                    ", packageName='" + packageName + '\'' +
                    ", processName='" + processName + '\'' +
                    '}';
        }

        @Override
        public final void writeToParcel(Parcel parcel, int i) {
            // Five ints and then two strings. The Parcel constructor reads them back in exactly
            // this order, so both must change together.
            parcel.writeInt(this.userId);
            parcel.writeInt(this.pid);
            parcel.writeInt(this.fakePid);
            parcel.writeInt(this.uid);
            parcel.writeInt(this.fakeUid);
            parcel.writeString(this.packageName);
            parcel.writeString(this.processName);
        }

        /**
         * Declared with the raw Creator type. newArray still returns a real UserSpace[], so
         * casting the result to that type works.
         */
        public static final Creator<UserSpace> CREATOR = new Creator() {
            @Override
            public final Object createFromParcel(Parcel in) {
                return new UserSpace(in);
            }

            @Override
            public final Object[] newArray(int size) {
                return new UserSpace[size];
            }
        };

        @Override
        public final int describeContents() {
            return 0;
        }

        public UserSpace(Parcel in) {
            this.userId = in.readInt();
            this.pid = in.readInt();
            this.fakePid = in.readInt();
            this.uid = in.readInt();
            this.fakeUid = in.readInt();
            this.packageName = in.readString();
            this.processName = in.readString();
        }

        public UserSpace() {
        }
    }

}
