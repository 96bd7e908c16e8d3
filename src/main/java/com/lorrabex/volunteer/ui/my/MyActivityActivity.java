/*
 * Shows a paged list of activities from getMyActivity for the current user, and a tap on a row
 * opens ActivityDetailActivity for that row's aid. Swipe refresh resets PAGE to 1 and the
 * load-more footer increments it, each after a one-second delay, before initData runs. A
 * first-page response replaces the rows, and later pages append. An EventMyHuodong posted on
 * EventBus triggers the same refresh from elsewhere, which is why init registers and onDestroy
 * unregisters.
 */
package com.lorrabex.volunteer.ui.my;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.Bind;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorrabex.volunteer.R;
import com.lorrabex.volunteer.adapter.WeirAdapter;
import com.lorrabex.volunteer.base.BaseHeadActivity;
import com.lorrabex.volunteer.bean.MyActivityBean;
import com.lorrabex.volunteer.event.EventMyHuodong;
import com.lorrabex.volunteer.http.CachePolicy;
import com.lorrabex.volunteer.http.MyRetrofitCallBackWithGson;
import com.lorrabex.volunteer.http.ResponseBodyBean;
import com.lorrabex.volunteer.http.RetrofitClientManager;
import com.lorrabex.volunteer.ui.main.ActivityDetailActivity;
import com.lorrabex.volunteer.util.AccountHelper;

import de.greenrobot.event.EventBus;

public class MyActivityActivity extends BaseHeadActivity {

    private WeirAdapter adapter;
    private Handler handler = new Handler();
    /**
     * 1-based page index used by the request and by onDo to choose between clearing and appending;
     * only the delayed runs change it.
     */
    private int PAGE=1;
    private int LENGTH=10;
    @Bind(R.id.recyclerView)
    EasyRecyclerView mRecyclerView;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_my_activity;
    }

    @Override
    protected void init() {
        setTitle("我参与的活动");
        setLeftBackOptListener();
        // Registered so onEventMainThread receives EventMyHuodong; onDestroy unregisters to match.
        EventBus.getDefault().register(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setProgressView(R.layout.view_progress);
        adapter = new WeirAdapter(mContext, 1);
        adapter.addAll();
        mRecyclerView.setAdapterWithProgress(adapter);
        mRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Page 1 makes onDo replace the rows with a fresh first page.
                        PAGE=1;
                        initData();
                    }
                }, 1000);
            }
        });
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Incremented right before initData reads it, so the first load-more
                        // requests page 2 with LENGTH 10.
                        PAGE++;
                        initData();
                    }
                }, 1000);
            }
        });
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes the adapter's items. The cast holds because onDo adds only
                // the getActivity() list.
                MyActivityBean.ActivityBean activityBean = (MyActivityBean.ActivityBean) adapter.getItem(position);
                Intent intent=new Intent(mContext,ActivityDetailActivity.class);
                // The aid is concatenated with an empty string so the detail screen receives it as
                // a String extra under EXTRA_AID.
                intent.putExtra("EXTRA_AID",(activityBean.getAid()+""));
                startActivity(intent);
            }
        });
        initData();
    }

    @Override
    protected void initData() {
        RetrofitClientManager.getAsyn(RetrofitClientManager.api.getMyActivity(AccountHelper.getUser().getToken(), PAGE, LENGTH), new MyRetrofitCallBackWithGson<MyActivityBean>(mContext, CachePolicy.POLICY_ON_NET_ERROR) {
            @Override
            public void onDo(ResponseBodyBean<MyActivityBean> responseBodyBean) {
                super.onDo(responseBodyBean);
                // Without this clear, a refresh would add page 1 again below the rows already
                // shown.
                if (PAGE==1)adapter.clear();
                adapter.addAll(responseBodyBean.getData().getActivity());
            }

            @Override
            public void onFail(ResponseBodyBean responseBodyBean) {
                super.onFail(responseBodyBean);
                adapter.addAll();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * EventBus calls this on the main thread. After 300 ms, setRefreshing shows the spinner, and
     * its second argument also fires the refresh listener from init, which reloads page 1 after a
     * further second.
     */
    public void onEventMainThread(EventMyHuodong event) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.setRefreshing(true, true);
            }
        }, 300);
    }

    @Override
    protected void onDestroy() {
        // Cancels queued refresh, load-more and event runs so none of them touch the views after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
