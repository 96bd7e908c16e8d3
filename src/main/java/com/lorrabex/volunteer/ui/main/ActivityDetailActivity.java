/*
 * Shows one community activity's detail page in a WebView and lets a logged-in user apply for it.
 * The activity id arrives as the EXTRA_AID string extra. init() sets up the header, the link
 * handling and the apply button, then calls initData(), which loads the detail link into the
 * WebView, keeps its conversation value in zhiboLink and enables sharing. The apply button either
 * asks for confirmation and calls handleApply(), or opens login with request code 101, which
 * onActivityResult() handles.
 */
package com.lorrabex.volunteer.ui.main;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorrabex.volunteer.R;
import com.lorrabex.volunteer.base.BaseHeadActivity;
import com.lorrabex.volunteer.bean.ActivityDetailBean;
import com.lorrabex.volunteer.bean.CommonBean;
import com.lorrabex.volunteer.http.CachePolicy;
import com.lorrabex.volunteer.http.MyRetrofitCallBackWithGson;
import com.lorrabex.volunteer.http.ResponseBodyBean;
import com.lorrabex.volunteer.http.RetrofitClientManager;
import com.lorrabex.volunteer.ui.user.LoginActivity;
import com.lorrabex.volunteer.util.AccountHelper;
import com.lorrabex.volunteer.util.ShareUtils;
import com.lorrabex.volunteer.util.WebViewSettingUtils;

public class ActivityDetailActivity extends BaseHeadActivity {
    /**
     * Key of the string extra holding the activity id. It is forwarded unchanged to the detail
     * request, the apply request and HuodongZhiboActivity.
     */
    public static final String EXTRA_AID = "EXTRA_AID";
    @Bind(R.id.webView)
    WebView mWebView;
    @Bind(R.id.layout_submit)
    RelativeLayout mLayoutSubmit;
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_activity_detail;
    }

    @Override
    protected void init() {
        setTitle("活动详情");
        setLeftBackOptListener();
        setIvOpt(R.mipmap.ic_share);
        WebViewSettingUtils.setUpWebViewDefaults(mWebView);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links to the live-link host are not loaded here. They start HuodongZhiboActivity
                // with the same activity id and zhiboLink, which is still empty if the detail
                // response has not arrived. Any other link loads in this WebView.
                if (url.contains("www.live-link.example")) {
                    Intent intent = new Intent(mContext, HuodongZhiboActivity.class);
                    intent.putExtra(EXTRA_AID, getIntent().getStringExtra(EXTRA_AID));
                    intent.putExtra("EXTRA_URL", zhiboLink);
                    startActivity(intent);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });

        initData();
        mLayoutSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged-in users confirm in a dialog before handleApply() sends the request.
                // Anyone else goes to login with request code 101, the code onActivityResult()
                // matches.
                if (AccountHelper.isLogin()) {
                    //询问用户是否确认报名
                    new MaterialDialog.Builder(mContext)
                            .title("是否确定报名？")
                            .negativeText("取消")
                            .positiveText("确定")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    handleApply();
                                }
                            })
                            .show();
                } else {
                    toActivityForResult(LoginActivity.class, 101);
                }
            }
        });

        // Users whose role is 3 get a grey, unclickable apply button. This step must come after
        // the listener is set above, because it removes that listener.
        if (AccountHelper.isLogin() && AccountHelper.getUser().getUser_info().getRole() == 3) {
            mLayoutSubmit.setOnClickListener(null);
            mLayoutSubmit.setBackgroundColor(getResources().getColor(R.color.black_999));
        }
    }


    /**
     * Conversation value from the latest detail response. It stays empty until initData()
     * succeeds.
     */
    String zhiboLink = "";
    @Override
    protected void initData() {
        RetrofitClientManager.getAsyn(RetrofitClientManager.api.getActivityDetail(getIntent().getStringExtra(EXTRA_AID)), new MyRetrofitCallBackWithGson<ActivityDetailBean>(mContext, CachePolicy.POLICY_ON_NET_ERROR) {
            @Override
            public void onDo(ResponseBodyBean<ActivityDetailBean> response) {
                super.onDo(response);
                final ActivityDetailBean bean = response.getData();
                mWebView.loadUrl(bean.getLink());
                zhiboLink = bean.getConversation();
                // The share action is wired up only after a successful response, and it shares the
                // same link that was loaded into the WebView.
                setOptListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ShareUtils.openShare(mContext, "社区活动", "最新社区活动", "", bean.getLink());
                    }
                });
            }

            @Override
            public void onFail(ResponseBodyBean response) {
                super.onFail(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Sends the apply request with the stored user's token and the activity id. A success toast
     * appears only from onDo(), and failure goes to the base callback unchanged.
     */
    private void handleApply() {
        RetrofitClientManager.getAsyn(RetrofitClientManager.api.postActivityApply(AccountHelper.getUser().getToken(),
                getIntent().getStringExtra(EXTRA_AID)), new MyRetrofitCallBackWithGson<CommonBean>(mContext, CachePolicy.POLICY_NOCACHE) {
            @Override
            public void onDo(ResponseBodyBean<CommonBean> response) {
                super.onDo(response);
                toast("报名成功");
            }

            @Override
            public void onFail(ResponseBodyBean response) {
                super.onFail(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a login started with code 101 that ends with RESULT_OK is handled here. It repeats
        // the role 3 check from init() because the user who just logged in may have that role.
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                //刷新报名按钮状态
                if (AccountHelper.isLogin() && AccountHelper.getUser().getUser_info().getRole() == 3) {
                    mLayoutSubmit.setOnClickListener(null);
                    mLayoutSubmit.setBackgroundColor(getResources().getColor(R.color.black_999));
                }
            }
        }
    }
}
