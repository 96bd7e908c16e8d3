/*
 * Shows a paged, pull-to-refresh list from getOtherPingjiaList for the id passed in EXTRA_ID. init
 * sets up the list and its refresh and load-more hooks, then makes the first request. initData
 * asks for the current PAGE with LENGTH items, then replaces the rows when PAGE is 1 or appends to
 * them otherwise. Refresh and load-more change PAGE inside a one-second delayed Handler post
 * before calling initData, and onDestroy drops any post still pending.
 */
package com.lorrabex.volunteer.ui.main;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.Bind;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorrabex.volunteer.R;
import com.lorrabex.volunteer.adapter.WeirAdapter;
import com.lorrabex.volunteer.base.BaseHeadActivity;
import com.lorrabex.volunteer.bean.MyPingjiaBean;
import com.lorrabex.volunteer.http.CachePolicy;
import com.lorrabex.volunteer.http.MyRetrofitCallBackWithGson;
import com.lorrabex.volunteer.http.ResponseBodyBean;
import com.lorrabex.volunteer.http.RetrofitClientManager;

public class OtherPingjiaActivity extends BaseHeadActivity {
    /**
     * Intent extra key read again on every request, so the caller must set it when starting this
     * activity.
     */
    public static final String EXTRA_ID="EXTRA_ID";

    private Handler handler = new Handler();
    /**
     * Page number sent to the server; it starts at 1, refresh resets it to 1 and each load-more
     * raises it by one.
     */
    private int PAGE=1;
    private int LENGTH=10;
    @Bind(R.id.recyclerView)
    EasyRecyclerView mRecyclerView;
    private WeirAdapter adapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_my_activity;
    }

    @Override
    protected void init() {
        setTitle("居民评价");
        setLeftBackOptListener();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setProgressView(R.layout.view_progress);
        adapter=new WeirAdapter(mContext,11);
        adapter.addAll();
        mRecyclerView.setAdapterWithProgress(adapter);
        mRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PAGE = 1;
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
                        // Example: after two load-mores PAGE is 3, so the next call asks for page
                        // 3 with 10 items and onDo appends them below the first 20.
                        PAGE++;
                        initData();
                    }
                }, 1000);
            }
        });
        adapter.setNoMore(R.layout.view_nomore);
        initData();
    }

    @Override
    protected void initData() {
        RetrofitClientManager.getAsyn(RetrofitClientManager.api.getOtherPingjiaList(getIntent().getStringExtra(EXTRA_ID),PAGE,LENGTH), new MyRetrofitCallBackWithGson<MyPingjiaBean>(mContext, CachePolicy.POLICY_ON_NET_ERROR) {
            @Override
            public void onDo(ResponseBodyBean<MyPingjiaBean> response) {
                super.onDo(response);
                // Only a first-page result replaces the list; later pages are appended after the
                // existing rows.
                if (PAGE==1){
                    adapter.clear();
                }
                adapter.addAll(response.getData().getRemark());
            }

            @Override
            public void onFail(ResponseBodyBean response) {
                super.onFail(response);
                // An empty addAll reports zero new items to the adapter, ending the progress or
                // load-more state instead of leaving it spinning.
                adapter.addAll();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending refresh or load-more post, so none of them can call
        // initData after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
