/*
 * Shows a paged, pull-to-refresh list of help requests for the id passed in EXTRA_ID, ten per
 * page. init sets up the recycler view and adapter, registers delayed refresh and load-more
 * handlers that change PAGE and call initData, then loads the first page. On success, initData
 * replaces the items for page 1 and appends them for later pages. PAGE is the only paging state,
 * shared by both handlers and the response callback.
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
import com.lorrabex.volunteer.bean.MyYingpinGaojiBean;
import com.lorrabex.volunteer.http.CachePolicy;
import com.lorrabex.volunteer.http.MyRetrofitCallBackWithGson;
import com.lorrabex.volunteer.http.ResponseBodyBean;
import com.lorrabex.volunteer.http.RetrofitClientManager;

public class OtherGaijiRecordActivity extends BaseHeadActivity {
    @Bind(R.id.recyclerView)
    EasyRecyclerView mRecyclerView;
    /**
     * The key under which the launching screen must put the id. It is read on every request, so a
     * missing extra sends null each time.
     */
    public static final String EXTRA_ID = "EXTRA_ID";

    private WeirAdapter adapter;
    /**
     * Created on the main thread, so the delayed runnables run there and can touch the adapter
     * directly.
     */
    private Handler handler = new Handler();
    private int PAGE = 1;
    private int LENGTH = 10;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_my_activity;
    }

    @Override
    protected void init() {
        setTitle("应聘过的求助");
        setLeftBackOptListener();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setProgressView(R.layout.view_progress);
        adapter = new WeirAdapter(mContext, 10);
        adapter.addAll();
        mRecyclerView.setAdapterWithProgress(adapter);
        mRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After a one-second delay, refresh returns to page 1, and the response for page 1
                // clears the adapter before adding items.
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
                        // PAGE advances before the request, for example from 1 to 2, so onDo
                        // appends instead of clearing.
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
        RetrofitClientManager.getAsyn(RetrofitClientManager.api.getOtherGaojiList(getIntent().getStringExtra(EXTRA_ID), PAGE, LENGTH), new MyRetrofitCallBackWithGson<MyYingpinGaojiBean>(mContext, CachePolicy.POLICY_ON_NET_ERROR) {
            @Override
            public void onDo(ResponseBodyBean<MyYingpinGaojiBean> response) {
                super.onDo(response);
                // PAGE is read when the response arrives, not when the request was made, so
                // whether the adapter is cleared depends on PAGE's value at that moment.
                if (PAGE == 1) {
                    adapter.clear();
                }
                adapter.addAll(response.getData().getNeed());
            }

            @Override
            public void onFail(ResponseBodyBean response) {
                super.onFail(response);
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
        // Removes all pending refresh and load-more runnables, so none of them calls initData
        // after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
