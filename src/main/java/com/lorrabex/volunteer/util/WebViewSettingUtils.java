package com.lorrabex.volunteer.util;

import android.webkit.WebView;

public class WebViewSettingUtils {
    /**
     * Lets the pages the app's WebViews load run their scripts.
     */
    public static void setUpWebViewDefaults(WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
    }
}
