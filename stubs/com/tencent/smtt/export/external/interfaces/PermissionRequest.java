// Stand-in for the Tencent X5 class com.tencent.smtt.export.external.interfaces.PermissionRequest:
// not the real library.
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public abstract class PermissionRequest {
    public abstract Uri getOrigin();

    public abstract String[] getResources();

    public abstract void grant(String[] resources);

    public abstract void deny();

    public static PermissionRequest of(final android.webkit.PermissionRequest request) {
        if (request == null) return null;
        return new PermissionRequest() {
            public Uri getOrigin() { return request.getOrigin(); }
            public String[] getResources() { return request.getResources(); }
            public void grant(String[] resources) { request.grant(resources); }
            public void deny() { request.deny(); }
        };
    }
}
