package com.zenvolix.mirror.android.content.res;

import top.niunaijun.blackreflection.annotation.BClassName;

/** Mirror of android.content.res.AssetManager (answered by BlackReflection.create). */
@BClassName("android.content.res.AssetManager")
public interface AssetManagerContext {
    Integer addAssetPath(String path);
}
