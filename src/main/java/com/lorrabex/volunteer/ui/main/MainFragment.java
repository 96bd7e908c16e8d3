/*
 * Shows the home screen: a rotating image banner and three expanding lists of notices, help
 * requests and activities, all filled from one index request. init wires the title-bar QR button,
 * the four category shortcuts, the three list adapters and the row clicks, then calls initData.
 * initData's success callback refills the four lists in place, rebuilds the banner, attaches the
 * adapters and scrolls back to the top. The lists are shared by the adapters, the click listeners
 * and the banner holders, so a clicked position indexes whatever the latest response put there.
 */
package com.lorrabex.volunteer.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.bigkoo.convenientbanner.CBPageAdapter;
import com.bigkoo.convenientbanner.CBViewHolderCreator;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.github.paolorotolo.expandableheightlistview.ExpandableHeightListView;
import com.lorrabex.volunteer.R;
import com.lorrabex.volunteer.base.BaseHeadFragment;
import com.lorrabex.volunteer.base.CommonListAdapter;
import com.lorrabex.volunteer.bean.IndexBean;
import com.lorrabex.volunteer.http.CachePolicy;
import com.lorrabex.volunteer.http.MyRetrofitCallBackWithGson;
import com.lorrabex.volunteer.http.ResponseBodyBean;
import com.lorrabex.volunteer.http.RetrofitClientManager;
import com.lorrabex.volunteer.ui.CommonWebViewActivity;
import com.lorrabex.volunteer.ui.scanner.QrActivity;
import com.lorrabex.volunteer.ui.user.LoginActivity;
import com.lorrabex.volunteer.util.AccountHelper;
import com.lorrabex.volunteer.util.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends BaseHeadFragment {

    @Bind(R.id.scrollView)
    ScrollView mScrollView;
    @Bind(R.id.convenientBanner)
    ConvenientBanner mConvenientBanner;//顶部广告栏控件
    @Bind(R.id.tv_info)
    TextView mTvInfo;
    @Bind(R.id.tv_service)
    TextView mTvService;
    @Bind(R.id.tv_volunteer)
    TextView mTvVolunteer;
    @Bind(R.id.tv_activity)
    TextView mTvActivity;
    @Bind(R.id.lst_info)
    ExpandableHeightListView mLstInfo;
    @Bind(R.id.lst_new_info)
    ExpandableHeightListView mLstNewInfo;
    @Bind(R.id.lst_activity)
    ExpandableHeightListView mLstActivity;

    /**
     * These lists are created once and never reassigned, only cleared and refilled by initData.
     * The objects passed to the adapters in init and read by the click listeners are therefore the
     * ones that get updated.
     */
    List<IndexBean.RotatainEntity> bannerBeans = new ArrayList<>();
    List<IndexBean.NoticeEntity> infoBeans = new ArrayList<>();
    List<IndexBean.NeedEntity> needBeans = new ArrayList<>();
    List<IndexBean.ActivityEntity> activityBeans = new ArrayList<>();
    /**
     * Built once in init, but attached to their list views only inside initData's success
     * callback.
     */
    CommonListAdapter<IndexBean.NoticeEntity> adapterInfo;
    CommonListAdapter<IndexBean.NeedEntity> adapterNeed;
    CommonListAdapter<IndexBean.ActivityEntity> adapterActivity;

    @Override
    protected int getLayoutRes() {
        return R.layout.main_fragment;
    }

    @Override
    protected void init() {
        setTitle("首页");
        setIvOpt(R.mipmap.ic_qr);
        // The QR button opens the scanner only for a logged-in account; otherwise it sends the
        // user to the login screen instead.
        setOptListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AccountHelper.isLogin()) {
                    toActivity(QrActivity.class);
                } else {
                    toActivity(LoginActivity.class);
                }
            }
        });
        mTvInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(CommunityInfoActivity.class);
            }
        });
        mTvService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(CommunityServiceActivity.class);
            }
        });
        mTvVolunteer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(VolunteerActivity.class);
            }
        });
        mTvActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(CommunityActivityActivity.class);
            }
        });
        adapterInfo = new CommonListAdapter<IndexBean.NoticeEntity>(mContext, infoBeans, R.layout.item_index_info) {
            @Override
            public void convert(View view, IndexBean.NoticeEntity item, int position) {
                TextView title = (TextView) view.findViewById(R.id.tv_title);
                TextView body = (TextView) view.findViewById(R.id.tv_body);
                TextView time = (TextView) view.findViewById(R.id.tv_time);
                title.setText(item.getTitle());
                body.setText(item.getContent());
                time.setText(item.getTime());
            }
        };
        adapterNeed = new CommonListAdapter<IndexBean.NeedEntity>(mContext, needBeans, R.layout.item_community_info) {
            @Override
            public void convert(View view, IndexBean.NeedEntity item, int position) {
                // The divider in this row layout is hidden for every row on this screen.
                view.findViewById(R.id.divide).setVisibility(View.GONE);
                ImageView mImgInfo = (ImageView) view.findViewById(R.id.img_info);
                TextView mTvTitle = (TextView) view.findViewById(R.id.tv_title);
                TextView mTvInfoBody = (TextView) view.findViewById(R.id.tv_info_body);
                TextView mTvInfoNum = (TextView) view.findViewById(R.id.tv_info_num);
                TextView mTvInfoTime = (TextView) view.findViewById(R.id.tv_info_time);
                TextView mTvInfoState = (TextView) view.findViewById(R.id.tv_info_state);
                GlideImageLoader.load(MainFragment.this.mContext, item.getImage(), mImgInfo);
                mTvTitle.setText(item.getTitle());
                mTvInfoBody.setText(item.getDescribe());
                // Counts are shown as text with a fixed suffix or prefix. For example, 3
                // applications gives "3人报名" and 7 days remaining gives "剩余7天".
                mTvInfoNum.setText(item.getApplications() + "人报名");
                mTvInfoTime.setText("剩余" + item.getDays_remain() + "天");
                // Only a recruit value of exactly 1 shows the recruiting label; any other value,
                // including 0, shows the stopped label.
                if (item.getRecruit() == 1) {
                    mTvInfoState.setText("招募中");
                } else {
                    mTvInfoState.setText("停止招募");
                }
            }
        };
        adapterActivity = new CommonListAdapter<IndexBean.ActivityEntity>(mContext, activityBeans, R.layout.item_community_activity) {
            @Override
            public void convert(View view, IndexBean.ActivityEntity item, int position) {
                view.findViewById(R.id.divide).setVisibility(View.GONE);
                ImageView mImgInfo = (ImageView) view.findViewById(R.id.img_info);
                TextView mTvTitle = (TextView) view.findViewById(R.id.tv_title);
                TextView mTvInfoBody = (TextView) view.findViewById(R.id.tv_body);
                TextView mTvNum = (TextView) view.findViewById(R.id.tv_num);
                TextView mTvTime = (TextView) view.findViewById(R.id.tv_time);
                TextView mTvState = (TextView) view.findViewById(R.id.tv_state);
                GlideImageLoader.load(MainFragment.this.mContext, item.getImage(), mImgInfo);
                mTvTitle.setText(item.getTitle());
                mTvInfoBody.setText(item.getIntro());
                // Shows applications over capacity; for example, 5 applications and an amount of
                // 20 give "志愿者5/20".
                mTvNum.setText("志愿者" + item.getApplications() + "/" + item.getAmount());
                mTvTime.setText(item.getTime());
                if (item.getRecruit() == 1) {
                    mTvState.setText("招募中");
                } else {
                    mTvState.setText("停止招募");
                }
            }
        };
        // Row clicks read the backing list by adapter position, so they depend on the list still
        // holding the items that were drawn. Notices open their link in the shared web view under
        // a fixed title.
        mLstInfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(mContext,CommonWebViewActivity.class);
                intent.putExtra("extra_title", "社区公告");
                intent.putExtra("extra_url", infoBeans.get(position).getLink());
                    startActivity(intent);
            }
        });
        // Help requests and activities open their detail screens, passing only the item's id as an
        // extra.
        mLstNewInfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, InfoDetailActivity.class);
                intent.putExtra("EXTRA_NID", needBeans.get(position).getNid());
                startActivity(intent);
            }
        });
        mLstActivity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, ActivityDetailActivity.class);
                intent.putExtra("EXTRA_AID", activityBeans.get(position).getAid());
                startActivity(intent);
            }
        });
        // Loading starts last, so every listener and adapter exists before the response can
        // arrive.
        initData();
    }

    private void initData() {
        // onFail and onFinish only defer to the base callback. On failure, nothing here sets the
        // lists' adapters or the banner pages.
        RetrofitClientManager.getAsyn(RetrofitClientManager.api.getIndex("4", "4", "4", "4"), new MyRetrofitCallBackWithGson<IndexBean>(mContext, CachePolicy.POLICY_ON_NET_ERROR) {
            @Override
            public void onDo(ResponseBodyBean<IndexBean> response) {
                super.onDo(response);
                IndexBean bean = response.getData();
                // Clearing before adding replaces the previous response's data instead of
                // appending to it, so a repeat call does not duplicate rows.
                bannerBeans.clear();
                infoBeans.clear();
                needBeans.clear();
                activityBeans.clear();
                bannerBeans.addAll(bean.getRotatain());
                infoBeans.addAll(bean.getNotice());
                needBeans.addAll(bean.getNeed());
                activityBeans.addAll(bean.getActivity());
                // The banner and adapters are set up only after the lists hold the new data.
                // Calling setAdapter on each response also makes each list rebuild its rows from
                // the refilled data.
                initBanner();
                mLstInfo.setAdapter(adapterInfo);
                mLstNewInfo.setAdapter(adapterNeed);
                mLstActivity.setAdapter(adapterActivity);
                // An expanded list measures all of its rows instead of scrolling on its own, so
                // the outer ScrollView scrolls the whole page.
                mLstInfo.setExpanded(true);
                mLstNewInfo.setExpanded(true);
                mLstActivity.setExpanded(true);
                //防止list自动滚到底部
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Posting delays the scroll until after the current message, which gives
                        // the layout requested by setAdapter and setExpanded a chance to run
                        // first.
                        mScrollView.scrollTo(0, 0);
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
     * Called on every successful response. It hands the current bannerBeans to the banner with a
     * new holder creator, lets the user swipe pages by hand, and restarts automatic turning every
     * 5000 ms, i.e. five seconds.
     */
    public void initBanner() {
        mConvenientBanner
                .setPages(
                        new CBViewHolderCreator<LocalImageHolderView>() {
                            @Override
                            public LocalImageHolderView createHolder() {
                                return new LocalImageHolderView();
                            }
                        }, bannerBeans)
                //轮播图小圆点
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
        mConvenientBanner.setManualPageable(true);
        mConvenientBanner.startTurning(5000);
    }

    /**
     * An inner, non-static class, so its click handler can use the fragment's mContext. Each
     * holder owns one ImageView, created once by createView and refilled by UpdateUI for each page
     * it shows.
     */
    public class LocalImageHolderView implements CBPageAdapter.Holder<IndexBean.RotatainEntity> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            // FIT_XY stretches the thumbnail to fill the page, ignoring its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, final IndexBean.RotatainEntity data) {
            GlideImageLoader.load(context, data.getThumb(), imageView);
            // A new listener replaces the previous one on each update, so a reused view opens the
            // item it currently shows.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // The type picks the destination. Types 1 to 3 open a detail screen with tid
                    // under that screen's id extra, 4 opens the link in the web view, and 5 opens
                    // a screen with no extras. Any other type makes the click do nothing.
                    switch (data.getType()) {
                        case 1:
                            intent.setClass(mContext, InfoDetailActivity.class);
                            intent.putExtra("EXTRA_NID", data.getTid());
                            // Starts the screen through the fragment's mContext rather than the
                            // context passed to UpdateUI.
                            mContext.startActivity(intent);
                            break;
                        case 2:
                            intent.setClass(mContext, ActivityDetailActivity.class);
                            intent.putExtra("EXTRA_AID", data.getTid());
                            mContext.startActivity(intent);
                            break;
                        case 3:
                            intent.setClass(mContext, FuwuDetailActivity.class);
                            intent.putExtra("EXTRA_FID", data.getTid());
                            mContext.startActivity(intent);
                            break;
                        case 4:
                            intent.setClass(mContext, CommonWebViewActivity.class);
                            intent.putExtra("extra_title", "社区公告");
                            intent.putExtra("extra_url", data.getLink());
                            mContext.startActivity(intent);
                            break;
                        case 5:
                            intent.setClass(mContext, StarVolunteerActivity.class);
                            mContext.startActivity(intent);
                            break;
                    }
                }
            });
        }
    }
}
