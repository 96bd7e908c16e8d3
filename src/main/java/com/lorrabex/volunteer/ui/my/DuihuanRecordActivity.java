/*
 * Shows a paged list of records from getDuiHuanRecord for the current user in an EasyRecyclerView.
 * init wires a swipe refresh that resets PAGE to 1 and a load-more footer that increments it, each
 * after a one-second delay, and both end in initData. initData sends the user's token, PAGE and
 * LENGTH. On success a first-page response replaces the rows and later pages append. The handler
 * holds the delayed runs until onDestroy drops them.
 */
package com.lorrabex.volunteer.ui.my;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.Bind;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorrabex.volunteer.R;
import com.lorrabex.volunteer.adapter.WeirAdapter;
import com.lorrabex.volunteer.base.BaseHeadActivity;
import com.lorrabex.volunteer.bean.DuiHuanRecordBean;
import com.lorrabex.volunteer.http.CachePolicy;
import com.lorrabex.volunteer.http.MyRetrofitCallBackWithGson;
import com.lorrabex.volunteer.http.ResponseBodyBean;
import com.lorrabex.volunteer.http.RetrofitClientManager;
import com.lorrabex.volunteer.util.AccountHelper;

public class DuihuanRecordActivity extends BaseHeadActivity {
    private WeirAdapter adapter;
    private Handler handler = new Handler();
    /**
     * 1-based page index shared by the refresh, load-more and response code; onDo checks it to
     * choose between replacing and appending rows.
     */
    private int PAGE = 1;
    private int LENGTH=10;

    @Bind(R.id.recyclerView)
    EasyRecyclerView mRecyclerView;


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_ji_fen_record;
    }

    @Override
    protected void init() {
        setTitle("兑换礼物记录");
        setLeftBackOptListener();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setProgressView(R.layout.view_progress);
        adapter = new WeirAdapter(mContext, 7);
        adapter.addAll();
        mRecyclerView.setAdapterWithProgress(adapter);
        mRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Reset before initData so the request asks for the first page and onDo
                        // clears the old rows instead of appending to them.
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
                        // Incremented inside the delayed run, so the request that initData builds
                        // uses the new value, e.g. page 2 after the first load-more.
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
        RetrofitClientManager.getAsyn(RetrofitClientManager.api.getDuiHuanRecord(AccountHelper.getUser().getToken(),PAGE,LENGTH), new MyRetrofitCallBackWithGson<DuiHuanRecordBean>(mContext, CachePolicy.POLICY_ON_NET_ERROR) {
            @Override
            public void onDo(ResponseBodyBean<DuiHuanRecordBean> responseBodyBean) {
                super.onDo(responseBodyBean);
                // Only a first-page result empties the adapter; a page 3 result is added after the
                // rows of pages 1 and 2.
                if (PAGE==1) adapter.clear();
                DuiHuanRecordBean duiHuanRecordBean=responseBodyBean.getData();
                adapter.addAll(duiHuanRecordBean.getHistory());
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

    @Override
    protected void onDestroy() {
        // Cancels any pending delayed refresh or load-more run, so initData is not started after
        // the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
