/*
 * Shows one web page under a toolbar title, with the URL and the title taken from the launching
 * intent's EXTRA_URL and EXTRA_TITLE extras. init() sets up the toolbar and back action and then
 * passes the URL to initView(), which configures the WebView and loads the page. onDestroy() tears
 * the WebView down.
 */
package com.lorrabex.volunteer.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lorrabex.volunteer.R;
import com.lorrabex.volunteer.base.BaseHeadActivity;
import com.lorrabex.volunteer.util.WebViewSettingUtils;

public class CommonWebViewActivity extends BaseHeadActivity {
    public static final String EXTRA_URL = "extra_url";
    public static final String EXTRA_TITLE = "extra_title";

    private Toolbar toolbar;
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_common_web_view;
    }

    @Override
    protected void init() {
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        String url = getIntent().getStringExtra(EXTRA_URL);

        toolbar = (Toolbar) findView(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        TextView tvTitle = (TextView) toolbar.findViewById(R.id.tv_title);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
        setSupportActionBar(toolbar);
        setLeftBackOptListener();
        initView(url);
    }


    WebView mWebView;
    public void initView(String url) {
        mWebView = (WebView) findViewById(R.id.webView);
        WebViewSettingUtils.setUpWebViewDefaults(mWebView);

        // Any WebViewClient keeps navigation inside this view; this override loads each requested
        // URL in the same WebView and reports it as handled.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        // mWebView is assigned only in initView(), so the null check covers an activity destroyed
        // before init ran; pausing before destroy stops page activity first.
        if (mWebView != null) {
            mWebView.onPause();
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
