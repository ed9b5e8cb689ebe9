package com.zenvolix.mirror.android.os;

import top.niunaijun.blackreflection.annotation.BClassName;

/** Mirror of android.os.ServiceManager (answered by BlackReflection.create). */
@BClassName("android.os.ServiceManager")
public interface ServiceManagerStatic {
    android.os.IInterface getIServiceManager();
    void _set_sServiceManager(Object value);
    android.os.IBinder getService(String name);
    String[] listServices();
}
