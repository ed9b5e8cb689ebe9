package com.zenvolix.mirror.com.android.internal.net;

import top.niunaijun.blackreflection.annotation.BClassName;

/** Mirror of com.android.internal.net.VpnConfig (answered by BlackReflection.create). */
@BClassName("com.android.internal.net.VpnConfig")
public interface VpnConfigContext {
    void _set_user(Object value);
    java.util.List<String> allowedApplications();
    java.util.List<String> disallowedApplications();
}
