/*
 * Shows a live activity page in a WebView loaded from the EXTRA_URL extra, with a share button for
 * that same URL. A submit row opens SentZhiboMessageActivity with the EXTRA_AID extra forwarded,
 * or the login screen when logged out. The activity registers with EventBus in init and
 * unregisters in onDestroy, and while registered each EventZhibo event reloads the page.
 */
package com.lorrabex.volunteer.ui.main;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.lorrabex.volunteer.R;
import com.lorrabex.volunteer.base.BaseHeadActivity;
import com.lorrabex.volunteer.event.EventZhibo;
import com.lorrabex.volunteer.ui.user.LoginActivity;
import com.lorrabex.volunteer.util.AccountHelper;
import com.lorrabex.volunteer.util.ShareUtils;
import com.lorrabex.volunteer.util.WebViewSettingUtils;

import de.greenrobot.event.EventBus;

public class HuodongZhiboActivity extends BaseHeadActivity {

    /**
     * Intent extra keys for the activity id and the page URL; both are read from the launching
     * intent.
     */
    public static final String EXTRA_AID = "EXTRA_AID";
    public static final String EXTRA_URL = "EXTRA_URL";
    @Bind(R.id.webView)
    WebView mWebView;
    @Bind(R.id.layout_submit)
    RelativeLayout mLayoutSubmit;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_huodong_zhibo;
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        setTitle("活动直播");
        setLeftBackOptListener();
        setIvOpt(R.mipmap.ic_share);
        setOptListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareUtils.openShare(mContext, "社区活动", "最新社区活动直播", "", getIntent().getStringExtra(EXTRA_URL));
            }
        });
        WebViewSettingUtils.setUpWebViewDefaults(mWebView);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps navigation inside this WebView
                // instead of handing links to another app.
                view.loadUrl(url);
                return true;
            }
        });
        mLayoutSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AccountHelper.isLogin()) {
                    Intent intent = new Intent(mContext, SentZhiboMessageActivity.class);
                    // Forwards the same activity id under the same key to the message screen.
                    intent.putExtra(EXTRA_AID, getIntent().getStringExtra(EXTRA_AID));
                    startActivity(intent);
                } else {
                    toActivity(LoginActivity.class);
                }
            }
        });
        initData();
    }

    @Override
    protected void initData() {
        // Loads the URL from the launching intent.
        mWebView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    // Reloads the live page shortly after a new message was posted
    public void onEventMainThread(EventZhibo event) {
        // Waits 300 ms on the main thread before reloading, so the page is fetched again shortly
        // after the event.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mWebView.reload();
            }
        }, 300);
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops EventBus from delivering EventZhibo to this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
