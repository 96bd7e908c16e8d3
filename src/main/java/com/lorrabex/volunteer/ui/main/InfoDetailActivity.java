/*
 * Shows one community help request identified by the EXTRA_NID intent extra. init sets up the
 * header, the comment list adapter over the shared beans list and the WebView, then calls initData
 * to fetch the detail. When the detail arrives, the WebView loads its link, the comments are
 * refilled, the publisher's avatar and name are shown, and initClick wires the buttons using that
 * detail. The message and apply buttons need a logged-in user; otherwise they open LoginActivity
 * with request code 101, which onActivityResult handles. A posted message triggers initData again
 * so the new comment appears.
 */
package com.lorrabex.volunteer.ui.main;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.paolorotolo.expandableheightlistview.ExpandableHeightListView;
import com.lorrabex.volunteer.R;
import com.lorrabex.volunteer.base.BaseHeadActivity;
import com.lorrabex.volunteer.base.CommonListAdapter;
import com.lorrabex.volunteer.bean.CommonBean;
import com.lorrabex.volunteer.bean.InfoDetailBean;
import com.lorrabex.volunteer.http.CachePolicy;
import com.lorrabex.volunteer.http.MyRetrofitCallBackWithGson;
import com.lorrabex.volunteer.http.ResponseBodyBean;
import com.lorrabex.volunteer.http.RetrofitClientManager;
import com.lorrabex.volunteer.ui.user.LoginActivity;
import com.lorrabex.volunteer.util.AccountHelper;
import com.lorrabex.volunteer.util.GlideImageLoader;
import com.lorrabex.volunteer.util.WebViewSettingUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区求助详情
 */

public class InfoDetailActivity extends BaseHeadActivity {

    /**
     * Intent extra key for the request id; initData, handleApply, handleAddMessage and
     * handleStopGaiji all read it, so the starting intent must carry it.
     */
    public static final String EXTRA_NID = "EXTRA_NID";

    @Bind(R.id.webView)
    WebView mWebView;
    @Bind(R.id.lst_comment)
    ExpandableHeightListView mLstComment;
    @Bind(R.id.img)
    CircleImageView mImg;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.layout_user)
    LinearLayout mLayoutUser;
    @Bind(R.id.layout_phone)
    RelativeLayout mLayoutPhone;
    @Bind(R.id.tv_add_message)
    TextView mTvAddMessage;
    @Bind(R.id.tv_submit)
    TextView mTvSubmit;
    @Bind(R.id.b_layout)
    LinearLayout mBLayout;

    /**
     * Backing list shared with the adapter; each load clears and refills it in place, so the
     * adapter shows the new contents without being rebuilt.
     */
    private List<InfoDetailBean.MessageEntity> beans = new ArrayList<>();

    private CommonListAdapter<InfoDetailBean.MessageEntity> adapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_info_detail;
    }

    @Override
    protected void init() {
        setTitle("社区求助详情");
        setLeftBackOptListener();

        // Created before initData runs, because the network callback attaches this adapter to the
        // list.
        adapter = new CommonListAdapter<InfoDetailBean.MessageEntity>(mContext, beans, R.layout.item_detail_message) {
            @Override
            public void convert(View view, InfoDetailBean.MessageEntity item, int position) {
                // Each row is filled from one message: avatar through Glide, then name, time and
                // body text.
                ImageView img = (ImageView) view.findViewById(R.id.img);
                TextView name = (TextView) view.findViewById(R.id.tv_name);
                TextView time = (TextView) view.findViewById(R.id.tv_time);
                TextView body = (TextView) view.findViewById(R.id.tv_body);

                GlideImageLoader.load(mContext, item.getAvatar(), img);
                name.setText(item.getUsername());
                time.setText(item.getTime());
                body.setText(item.getContent());
            }
        };

        // WebView defaults are applied before the callback loads the request's link into it.
        WebViewSettingUtils.setUpWebViewDefaults(mWebView);

        // Called last so that the adapter and WebView already exist when the response arrives.
        initData();
    }

    @Override
    protected void initData() {

        // Fetches the detail for the id from the intent; onDo receives the parsed InfoDetailBean.
        RetrofitClientManager.getAsyn(
                RetrofitClientManager.api.getInfoDetail(getIntent().getStringExtra(EXTRA_NID)),
                new MyRetrofitCallBackWithGson<InfoDetailBean>(mContext, CachePolicy.POLICY_ON_NET_ERROR) {
                    @Override
                    public void onDo(ResponseBodyBean<InfoDetailBean> response) {
                        // Runs the base callback's handling before this screen's views are
                        // updated.
                        super.onDo(response);

                        InfoDetailBean bean = response.getData();
                        mWebView.loadUrl(bean.getLink());

                        // Clearing first means each reload replaces the comments; without it,
                        // reloading after a new message would show every old comment twice.
                        beans.clear();
                        beans.addAll(bean.getMessage());
                        mLstComment.setAdapter(adapter);
                        // Expanding makes the list take the height of all its rows instead of
                        // scrolling inside its own bounds.
                        mLstComment.setExpanded(true);

                        GlideImageLoader.load(mContext, bean.getAvatar(), mImg);
                        mTvName.setText(bean.getPublisher());

                        // Listener wiring needs the loaded detail (publisher uid and phone), so it
                        // happens here, and each reload sets the listeners again.
                        initClick(bean);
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

    private void initClick(final InfoDetailBean bean) {

        if (AccountHelper.isLogin()) {
            // Compares the publisher's uid from the detail with the logged-in user's uid; only a
            // match gets the extra header menu.
            if (bean.getUid() == AccountHelper.getUser().getUser_info().getUid()) {
                //是发布者
                setIvOpt(R.mipmap.ic_more_right);
                setOptListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<String> list = new ArrayList<>();
                        list.add("停止求助");
                        // The dialog's only item is preselected at index 0, and returning true
                        // from onSelection accepts that choice. The positive button therefore
                        // always leads to handleStopGaiji.
                        new MaterialDialog.Builder(mContext)
                                .title("更多操作")
                                .items(list)
                                .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                                    @Override
                                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                        return true;
                                    }
                                })
                                .positiveText("确定")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        handleStopGaiji();
                                    }
                                })
                                .negativeText("取消")
                                .show();
                    }
                });
            }
        }

        mLayoutPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //用intent启动拨打电话
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bean.getPhone()));
                startActivity(intent);
            }
        });
        mTvAddMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked at click time, not when the listener is wired, so a user who
                // logs in after the page loads can leave a message.
                if (AccountHelper.isLogin()) {
                    new MaterialDialog.Builder(mContext)
                            .title("留言")
                            .input("说点什么吧...", "", true, new MaterialDialog.InputCallback() {
                                @Override
                                public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                                }
                            })
                            .negativeText("取消")
                            .positiveText("确定")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // Reads the text field at the moment the positive button is
                                    // pressed and passes it on as the message body.
                                    handleAddMessage(dialog.getInputEditText().getText().toString());
                                }
                            })
                            .show();
                } else {
                    // Request code 101 is the value onActivityResult checks for after login.
                    toActivityForResult(LoginActivity.class, 101);
                }
            }
        });
        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AccountHelper.isLogin()) {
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

        // For an account whose role is 3, this runs after the submit listener is set, so it
        // removes that listener and greys the button, and such users cannot apply.
        if (AccountHelper.isLogin()) {
            if (AccountHelper.getUser().getUser_info().getRole() == 3) {
                mTvSubmit.setOnClickListener(null);
                mTvSubmit.setBackgroundColor(getResources().getColor(R.color.black_999));
            }
        }
    }

    /**
     * 点击报名
     */
    private void handleApply() {

        // Posts the user's token and the request id; success only shows a toast and leaves the
        // page as it is.
        RetrofitClientManager.getAsyn(RetrofitClientManager.api.postDetailApply(
                AccountHelper.getUser().getToken(),
                getIntent().getStringExtra(EXTRA_NID)),
                new MyRetrofitCallBackWithGson<CommonBean>(mContext, CachePolicy.POLICY_NOCACHE) {
                    @Override
                    public void onDo(ResponseBodyBean<CommonBean> response) {
                        super.onDo(response);
                        toast("报名成功");
                    }
                });
    }


    private void handleAddMessage(String msg) {

        // Posts the message for this request with the user's token, along with the fixed "1" and
        // "" arguments.
        RetrofitClientManager.getAsyn(RetrofitClientManager.api.postMessage(
                AccountHelper.getUser().getToken(),
                "1",
                getIntent().getStringExtra(EXTRA_NID),
                msg,
                ""),
                new MyRetrofitCallBackWithGson<CommonBean>(mContext, CachePolicy.POLICY_NOCACHE) {
                    @Override
                    public void onDo(ResponseBodyBean<CommonBean> response) {
                        super.onDo(response);
                        toast("留言已发出");
                        // Reloads the detail so the comment list includes the message just sent.
                        initData();
                    }
                });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs only for request code 101 with an OK result, after returning from LoginActivity.
        // initClick ran while the user was logged out, so it repeats the role-3 check that greys
        // and disables the submit button.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            if (AccountHelper.isLogin()) {
                if (AccountHelper.getUser().getUser_info().getRole() == 3) {
                    mTvSubmit.setOnClickListener(null);
                    mTvSubmit.setBackgroundColor(getResources().getColor(R.color.black_999));
                }
            }
        }
    }

    /**
     * 停止求助
     */
    private void handleStopGaiji() {

        // Sends the user's token and the request id to stop this request; success only shows a
        // toast.
        RetrofitClientManager.getAsyn(RetrofitClientManager.api.stopGaoji(
                AccountHelper.getUser().getToken(),
                getIntent().getStringExtra(EXTRA_NID)),
                new MyRetrofitCallBackWithGson<CommonBean>(mContext, CachePolicy.POLICY_NOCACHE) {
                    @Override
                    public void onDo(ResponseBodyBean<CommonBean> response) {
                        super.onDo(response);
                        toast("成功停止求助");
                    }
                });
    }


}
