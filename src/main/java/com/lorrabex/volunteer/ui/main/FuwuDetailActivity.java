/*
 * Shows one community service, identified by the string id in the EXTRA_FID extra: a web page from
 * the service's link, the publisher's avatar and name, and a list of messages. init builds the
 * message adapter over the beans list and calls initData. When initData's response arrives, it
 * fills the screen and calls initClick to attach the click handlers that need that response. When
 * logged in as the publisher, the user also gets a menu to stop the service. Any logged-in user
 * can post a message, after which initData runs again so the new message shows up. Every request
 * sends the same id taken from the launching intent.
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
import com.lorrabex.volunteer.bean.FuwuDetailBean;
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

public class FuwuDetailActivity extends BaseHeadActivity {

    /**
     * Intent extra key for the service id as a string; CommunityServiceActivity sets it when a row
     * is tapped.
     */
    public static final String EXTRA_FID = "EXTRA_FID";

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
    @Bind(R.id.b_layout)
    LinearLayout mBLayout;

    /**
     * Renders each message row from beans; it keeps the list reference it was given, so onDo
     * changes what it shows by editing beans in place.
     */
    private CommonListAdapter<FuwuDetailBean.MessageEntity> adapter;
    /**
     * Backing list handed to the adapter; it is cleared and refilled but never replaced, because
     * the adapter holds this same instance.
     */
    private List<FuwuDetailBean.MessageEntity> beans = new ArrayList<>();

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_fuwu_detail;
    }

    @Override
    protected void init() {
        setTitle("社区服务详情");
        setLeftBackOptListener();
        adapter = new CommonListAdapter<FuwuDetailBean.MessageEntity>(mContext, beans, R.layout.item_detail_message) {
            @Override
            public void convert(View view, FuwuDetailBean.MessageEntity item, int position) {
                // Looks up the row's child views on every convert call and fills avatar, name,
                // time and text from the one message at this position.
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
        // Configured before initData, because the response loads the service link into this view.
        WebViewSettingUtils.setUpWebViewDefaults(mWebView);
        initData();
    }


    @Override
    protected void initData() {
        // The id comes straight from the launching intent; getStringExtra gives null if the extra
        // was not set.
        RetrofitClientManager.getAsyn(RetrofitClientManager.api.getServiceDetail(
                getIntent().getStringExtra(EXTRA_FID)),
                new MyRetrofitCallBackWithGson<FuwuDetailBean>(mContext, CachePolicy.POLICY_ON_NET_ERROR) {
                    @Override
                    public void onDo(ResponseBodyBean<FuwuDetailBean> response) {
                        super.onDo(response);
                        FuwuDetailBean bean = response.getData();
                        mWebView.loadUrl(bean.getLink());
                        // Clearing before adding keeps the list from doubling when initData runs
                        // again after a message is posted.
                        beans.clear();
                        beans.addAll(bean.getMessage());
                        // The adapter is attached after beans is filled; setExpanded(true) makes
                        // the list take the full height of its rows, so it scrolls along with the
                        // page.
                        mLstComment.setAdapter(adapter);
                        mLstComment.setExpanded(true);
                        GlideImageLoader.load(mContext, bean.getAvatar(), mImg);
                        mTvName.setText(bean.getPublisher());
                        // Handlers are attached only once data exists because they read the bean's
                        // uid and phone; on a reload, the row and button click listeners are set
                        // again, replacing the earlier ones.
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

    /**
     * Attaches the handlers that depend on the loaded service: a publisher-only stop menu, a tap
     * on the publisher row to open their volunteer detail, a tap to dial the phone, and the
     * add-message button.
     */
    private void initClick(final FuwuDetailBean bean) {
        // Only the publisher of the service gets the "more" menu
        if (AccountHelper.isLogin() && bean.getUid() == AccountHelper.getUser().getUser_info().getUid()) {
            setIvOpt(R.mipmap.ic_more_right);
            setOptListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog offers a single preselected option; confirming with the positive
                    // button calls handleStopFuwu.
                    List<String> list = new ArrayList<>();
                    list.add("停止服务");
                    new MaterialDialog.Builder(mContext)
                            .title("更多操作")
                            .items(list)
                            .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                                @Override
                                public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                    // Returning true accepts the radio selection; the choice is
                                    // not read, since only one option exists.
                                    return true;
                                }
                            })
                            .positiveText("确定")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    handleStopFuwu();
                                }
                            })
                            .negativeText("取消")
                            .show();
                }
            });
        }

        mLayoutUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, VolunteerDetailActivity.class);
                // The publisher uid goes as a string under the literal key "EXTRA_ID".
                intent.putExtra("EXTRA_ID", "" + bean.getUid());
                startActivity(intent);
            }
        });
        mLayoutPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bean.getPhone()));
                startActivity(intent);
            }
        });
        mTvAddMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Users who are not logged in are sent to the login screen instead of getting the
                // message dialog.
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
                                    handleAddMessage(dialog.getInputEditText().getText().toString());
                                }
                            })
                            .show();
                } else {
                    toActivity(LoginActivity.class);
                }
            }
        });
    }

    /**
     * Posts the text as a message on this service, sending the user's token, the fixed value "3",
     * the service id and an empty last argument. On success it shows a toast and calls initData,
     * so the list refreshes with the new message.
     */
    private void handleAddMessage(String message) {
        RetrofitClientManager.getAsyn(RetrofitClientManager.api.postMessage(
                AccountHelper.getUser().getToken(),
                "3",
                getIntent().getStringExtra(EXTRA_FID),
                message,
                ""
                ),
                new MyRetrofitCallBackWithGson<CommonBean>(mContext, CachePolicy.POLICY_NOCACHE) {
                    @Override
                    public void onDo(ResponseBodyBean<CommonBean> response) {
                        super.onDo(response);
                        toast("留言已发出");
                        initData();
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
     * Asks the server to stop this service with the user's token and the service id. On success it
     * only shows a toast; the page is not reloaded.
     */
    private void handleStopFuwu() {
        RetrofitClientManager.getAsyn(RetrofitClientManager.api.stopFuwu(
                AccountHelper.getUser().getToken(),
                getIntent().getStringExtra(EXTRA_FID)
                ),
                new MyRetrofitCallBackWithGson<CommonBean>(mContext, CachePolicy.POLICY_NOCACHE) {
                    @Override
                    public void onDo(ResponseBodyBean<CommonBean> response) {
                        super.onDo(response);
                        toast("成功停止服务");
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

}
