/*
 * Shows one volunteer's profile, identified by the id passed under EXTRA_ID, and lets the viewer
 * dial them, open related lists and toggle a follow state. init sets the header and builds the
 * service list adapter, then initData requests the detail. On success it fills the views, the
 * shared beans list and the first remark, and then calls initClick with the loaded bean. The
 * isCollected flag is shared by initClick and the two collect handlers: they pick the request to
 * send from it and flip it only after a successful response.
 */
package com.lorrabex.volunteer.ui.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.github.paolorotolo.expandableheightlistview.ExpandableHeightListView;
import com.lorrabex.volunteer.R;
import com.lorrabex.volunteer.base.BaseHeadActivity;
import com.lorrabex.volunteer.base.CommonListAdapter;
import com.lorrabex.volunteer.bean.CommonBean;
import com.lorrabex.volunteer.bean.VolunteerDetailBean;
import com.lorrabex.volunteer.http.CachePolicy;
import com.lorrabex.volunteer.http.MyRetrofitCallBackWithGson;
import com.lorrabex.volunteer.http.ResponseBodyBean;
import com.lorrabex.volunteer.http.RetrofitClientManager;
import com.lorrabex.volunteer.util.AccountHelper;
import com.lorrabex.volunteer.util.GlideImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class VolunteerDetailActivity extends BaseHeadActivity {


    /**
     * Intent extra key holding the volunteer id. The same value is read from this screen's intent
     * for every request and forwarded unchanged to the record and pingjia screens.
     */
    public static final String EXTRA_ID = "EXTRA_ID";
    @Bind(R.id.img)
    CircleImageView mImg;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_type)
    TextView mTvType;
    @Bind(R.id.tv_state)
    TextView mTvState;
    @Bind(R.id.img_phone)
    ImageView mImgPhone;
    @Bind(R.id.tv_dec)
    TextView mTvDec;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.tv_record)
    TextView mTvRecord;
    @Bind(R.id.lst)
    ExpandableHeightListView mLst;
    @Bind(R.id.tv_body_pingjia)
    TextView mTvBodyPingjia;
    @Bind(R.id.tv_type_pingjia)
    TextView mTvTypePingjia;
    @Bind(R.id.img_pingjia)
    CircleImageView mImgPingjia;
    @Bind(R.id.tv_name_pingjia)
    TextView mTvNamePingjia;
    @Bind(R.id.tv_all_pingjia)
    TextView mTvAllPingjia;
    @Bind(R.id.layout_comment)
    LinearLayout mLayoutComment;
    @Bind(R.id.scrollView)
    ScrollView mScrollView;
    /**
     * The adapter wraps beans directly, so the list shows whatever beans holds when setAdapter is
     * called after each load.
     */
    CommonListAdapter<VolunteerDetailBean.ServicesEntity> adapter;
    List<VolunteerDetailBean.ServicesEntity> beans = new ArrayList<>();
    /**
     * Mirrors the server's follow state for this volunteer. It is seeded in initClick from
     * is_follow and updated by the collect handlers, and it decides whether a tap on the header
     * option cancels or collects.
     */
    boolean isCollected = false;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_volunteer_detail;
    }

    @Override
    protected void init() {
        setTitle("志愿者主页");
        setLeftBackOptListener();
        // Built before initData so it exists when the response arrives. Each row shows a service's
        // title and description using item_detail_volunteer.
        adapter = new CommonListAdapter<VolunteerDetailBean.ServicesEntity>(mContext, beans, R.layout.item_detail_volunteer) {
            @Override
            public void convert(View view, VolunteerDetailBean.ServicesEntity item, int position) {
                TextView title = (TextView) view.findViewById(R.id.tv_title);
                TextView body = (TextView) view.findViewById(R.id.tv_body);
                title.setText(item.getTitle());
                body.setText(item.getDescribe());
            }
        };
        initData();
    }

    /**
     * Runs after each successful load, so the listeners always read the latest bean.
     */
    private void initClick(final VolunteerDetailBean bean) {

        // Only a logged-in user whose role is 3 gets the header option icon and its listener. For
        // anyone else the option is left untouched, so the collect handlers, which read the
        // logged-in user's token, are never reached without a login.
        if (AccountHelper.isLogin()) {
            if (AccountHelper.getUser().getUser_info().getRole() == 3) {
                if (bean.getIs_follow() == 1) {
                    setIvOpt(R.mipmap.collected);
                    isCollected = true;

                } else {
                    setIvOpt(R.mipmap.uncollected);
                    isCollected = false;
                }

                setOptListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isCollected) {
                            handleCancleCollect();

                        } else {
                            handleCollect();
                        }
                    }
                });

            }
        }


        mImgPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL with a tel: URI opens the dialer with the number filled in, so no
                // call permission is needed and the user still confirms the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bean.getPhone()));
                startActivity(intent);
            }
        });
        mTvRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext,OtherGaijiRecordActivity.class);
                intent.putExtra(EXTRA_ID,getIntent().getStringExtra(EXTRA_ID));
                startActivity(intent);
            }
        });
        mTvAllPingjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext,OtherPingjiaActivity.class);
                intent.putExtra(EXTRA_ID,getIntent().getStringExtra(EXTRA_ID));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        // When no one is logged in, the token stays empty and the detail request is still sent.
        String token = "";
        if (AccountHelper.isLogin()) {
            token = AccountHelper.getUser().getToken();
        }
        RetrofitClientManager.getAsyn(RetrofitClientManager.api.getVolunteerDetail(token, getIntent().getStringExtra(EXTRA_ID)), new MyRetrofitCallBackWithGson<VolunteerDetailBean>(mContext, CachePolicy.POLICY_ON_NET_ERROR) {
            @Override
            public void onDo(ResponseBodyBean<VolunteerDetailBean> response) {
                super.onDo(response);
                VolunteerDetailBean bean = response.getData();
                GlideImageLoader.load(mContext, bean.getAvatar(), mImg);
                mTvName.setText(bean.getUsername());
                mTvType.setText(bean.getRole());
                mTvState.setText(bean.getStatus() == 1 ? "实名认证" : "未实名认证");
                mTvDec.setText(bean.getResume());
                mTvTime.setText("服务时长：" + bean.getLength_of_service());
                // Only the first remark is shown as a preview. With an empty list, the whole
                // comment block is hidden.
                if (bean.getRemark().size() > 0) {
                    VolunteerDetailBean.RemarkEntity comment = bean.getRemark().get(0);
                    mTvBodyPingjia.setText(comment.getRemark());
                    mTvTypePingjia.setText("预约服务：" + comment.getTitle());
                    GlideImageLoader.load(mContext, comment.getAvatar(), mImgPingjia);
                    mTvNamePingjia.setText(comment.getUsername());
                    mLayoutComment.setVisibility(View.VISIBLE);
                } else {
                    mLayoutComment.setVisibility(View.GONE);
                }
                // Clearing before adding keeps repeated loads from duplicating rows. setExpanded
                // makes the list measure all its rows, so it takes its full height inside the
                // ScrollView.
                beans.clear();
                beans.addAll(bean.getServices());
                mLst.setAdapter(adapter);
                mLst.setExpanded(true);
                // Posted to the main looper so the scroll back to the top runs after this callback
                // returns and after the layout that the filled, expanded list triggers.
                new Handler(getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        mScrollView.scrollTo(0, 0);
                    }
                });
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
     * Sends a collect request for this volunteer. The icon and flag change only in the success
     * callback, so a failed request leaves the previous state shown.
     */
    private void handleCollect() {

        RetrofitClientManager.getAsyn(RetrofitClientManager.api.collectVolunteer(AccountHelper.getUser().getToken(), getIntent().getStringExtra(EXTRA_ID)), new MyRetrofitCallBackWithGson<CommonBean>(mContext, CachePolicy.POLICY_NOCACHE) {
            @Override
            public void onDo(ResponseBodyBean<CommonBean> response) {
                super.onDo(response);
                isCollected = true;
                setIvOpt(R.mipmap.collected);
            }
        });
    }

    /**
     * Counterpart of handleCollect that cancels the follow. It uses the same no-cache policy and
     * updates the flag and icon only on success.
     */
    private void handleCancleCollect() {

        RetrofitClientManager.getAsyn(RetrofitClientManager.api.cancleCollectVolunteer(AccountHelper.getUser().getToken(), getIntent().getStringExtra(EXTRA_ID)), new MyRetrofitCallBackWithGson<CommonBean>(mContext, CachePolicy.POLICY_NOCACHE) {
            @Override
            public void onDo(ResponseBodyBean<CommonBean> response) {
                super.onDo(response);
                isCollected = false;
                setIvOpt(R.mipmap.uncollected);
            }
        });
    }


}
