// Stand-in for the Tencent X5 interface com.tencent.smtt.export.external.interfaces.WebResourceRequest:
// not the real library.
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface WebResourceRequest {
    Uri getUrl();

    static WebResourceRequest of(android.webkit.WebResourceRequest request) {
        return request == null ? null : request::getUrl;
    }
}
