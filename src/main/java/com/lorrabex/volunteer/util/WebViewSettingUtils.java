package com.lorrabex.volunteer.util;

import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebViewSettingUtils {
    /**
     * Settings the server's pages need: JavaScript, DOM storage, and a page scaled to the screen.
     */
    public static void setUpWebViewDefaults(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
    }
}
