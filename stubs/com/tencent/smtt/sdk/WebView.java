// Stand-in for the Tencent X5 com.tencent.smtt.sdk.WebView: not the real library; it is the system
// android.webkit.WebView, except that setBackgroundColor also leaves the view a ColorDrawable background,
// as the X5 view does.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;

public class WebView extends android.webkit.WebView {
    public WebView(Context context) {
        super(context);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        setBackground(new ColorDrawable(color));
    }
}
