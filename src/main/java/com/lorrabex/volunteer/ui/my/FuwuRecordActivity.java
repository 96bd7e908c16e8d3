/*
 * Shows a paged list of records from getFuwuRecord in an EasyRecyclerView, for the id passed in
 * the EXTRA_ID intent extra. Swipe refresh resets PAGE to 1 and the load-more footer increments
 * it, each after a one-second delay, before calling initData. A first-page response replaces the
 * rows, and later pages append. An EventFuwuRecord posted on EventBus starts the same refresh from
 * outside, so the registration in init is matched by the unregister in onDestroy.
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
import com.lorrabex.volunteer.bean.FuwuRecordBean;
import com.lorrabex.volunteer.event.EventFuwuRecord;
import com.lorrabex.volunteer.http.CachePolicy;
import com.lorrabex.volunteer.http.MyRetrofitCallBackWithGson;
import com.lorrabex.volunteer.http.ResponseBodyBean;
import com.lorrabex.volunteer.http.RetrofitClientManager;
import com.lorrabex.volunteer.util.AccountHelper;

import de.greenrobot.event.EventBus;

public class FuwuRecordActivity extends BaseHeadActivity {
    /**
     * Intent key for the id sent with every request. initData rereads the extra on each call, so
     * every page uses the same id.
     */
    public static final String EXTRA_ID="EXTRA_ID";
    private WeirAdapter adapter;
    private Handler handler = new Handler();
    /**
     * 1-based page number, changed only inside the delayed runs and read both when initData builds
     * the request and in onDo.
     */
    private int PAGE = 1;
    private int LENGTH = 10;

    @Bind(R.id.recyclerView)
    EasyRecyclerView mRecyclerView;


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_ji_fen_record;
    }

    @Override
    protected void init() {
        setTitle("服务记录");
        setLeftBackOptListener();
        // Registered before any event can arrive. EventBus finds onEventMainThread below as the
        // handler for EventFuwuRecord.
        EventBus.getDefault().register(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setProgressView(R.layout.view_progress);
        adapter = new WeirAdapter(mContext, 9);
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
        RetrofitClientManager.getAsyn(RetrofitClientManager.api.getFuwuRecord(AccountHelper.getUser().getToken(),getIntent().getStringExtra(EXTRA_ID), PAGE, LENGTH), new MyRetrofitCallBackWithGson<FuwuRecordBean>(mContext, CachePolicy.POLICY_ON_NET_ERROR) {
            @Override
            public void onDo(ResponseBodyBean<FuwuRecordBean> responseBodyBean) {
                super.onDo(responseBodyBean);
                // Page 1 clears first, so a refresh replaces the rows rather than duplicating
                // them.
                if (PAGE == 1) adapter.clear();
                FuwuRecordBean fuwuRecordBean = responseBodyBean.getData();
                adapter.addAll(fuwuRecordBean.getResult());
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
     * EventBus runs this on the main thread. After 300 ms it shows the refresh spinner. Through
     * its second argument it also calls the refresh listener from init, which reloads page 1 one
     * second later.
     */
    public void onEventMainThread(EventFuwuRecord eventFuwuRecord) {
        handler.postDelayed(new Runnable() {
            public void run() {
                mRecyclerView.setRefreshing(true, true);
            }
        }, 300);

    }

    @Override
    protected void onDestroy() {
        // Drops pending runs, including an event-triggered refresh, before teardown.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
