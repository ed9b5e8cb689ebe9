// Stand-in for the Tencent X5 com.tencent.smtt.sdk.WebChromeClient: not the real library. The system
// WebView's permission requests are handed on to the X5-typed method the app overrides.
package com.tencent.smtt.sdk;

import com.tencent.smtt.export.external.interfaces.PermissionRequest;

public class WebChromeClient extends android.webkit.WebChromeClient {

    public void onPermissionRequest(PermissionRequest request) {
        if (request != null) request.deny();
    }

    @Override
    public final void onPermissionRequest(android.webkit.PermissionRequest request) {
        onPermissionRequest(PermissionRequest.of(request));
    }
}
