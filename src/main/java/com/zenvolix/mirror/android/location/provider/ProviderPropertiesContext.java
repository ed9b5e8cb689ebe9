package com.zenvolix.mirror.android.location.provider;

import top.niunaijun.blackreflection.annotation.BClassName;

/** Mirror of android.location.provider.ProviderProperties (answered by BlackReflection.create). */
@BClassName("android.location.provider.ProviderProperties")
public interface ProviderPropertiesContext {
    void _set_mHasNetworkRequirement(Object value);
    void _set_mHasCellRequirement(Object value);
}
