/*
 * Shows the signed-in account's collected volunteers as a paged list and opens a volunteer's
 * detail screen when a row is tapped. init sets up the EasyRecyclerView and a JuminAdapter, wires
 * the refresh, load-more and click listeners, then calls initData for the first page. initData
 * asks for page PAGE of LENGTH items, and its callback either replaces or extends the adapter's
 * rows depending on PAGE. Refresh and load-more both change PAGE on the shared Handler after a
 * one-second delay and then call initData, so PAGE is the only paging state and is read again
 * whenever a response arrives.
 */
package com.lorrabex.volunteer.ui.my.jumin;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.Bind;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorrabex.volunteer.R;
import com.lorrabex.volunteer.adapter.JuminAdapter;
import com.lorrabex.volunteer.base.BaseHeadActivity;
import com.lorrabex.volunteer.bean.jumin.JuminCollectBean;
import com.lorrabex.volunteer.http.CachePolicy;
import com.lorrabex.volunteer.http.MyRetrofitCallBackWithGson;
import com.lorrabex.volunteer.http.ResponseBodyBean;
import com.lorrabex.volunteer.http.RetrofitClientManager;
import com.lorrabex.volunteer.ui.main.VolunteerDetailActivity;
import com.lorrabex.volunteer.util.AccountHelper;

public class JuminCollectActivity extends BaseHeadActivity {

    /**
     * Current 1-based page; while it is 1, the next successful response replaces the list instead
     * of being appended to it.
     */
    private int PAGE = 1;
    /**
     * Rows requested per page, sent with every request.
     */
    private int LENGTH = 10;

    /**
     * Runs the delayed refresh and load-more actions; onDestroy drops any that are still pending.
     */
    private Handler handler = new Handler();

    @Bind(R.id.recyclerView)
    EasyRecyclerView mRecyclerView;

    private JuminAdapter adapter;


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_my_activity;
    }

    @Override
    protected void init() {
        setTitle("我收藏的志愿者");
        setLeftBackOptListener();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setProgressView(R.layout.view_progress);
        adapter = new JuminAdapter(mContext, 2);
        // Hands the adapter an empty batch before it is attached, the same empty call onFail
        // makes.
        adapter.addAll();
        mRecyclerView.setAdapterWithProgress(adapter);
        mRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting to 1 makes onDo clear the old rows rather than appending page
                        // 1 after them.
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
                        // Example: after the first page, the first load-more asks for page 2
                        // (items 11 to 20 at LENGTH 10) and onDo appends them.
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

                Intent intent = new Intent(mContext, VolunteerDetailActivity.class);
                // The cast assumes each row is a JuminCollectBean.ResultEntity, as onDo only adds
                // getResult() rows; the uid is passed as a String under EXTRA_ID.
                intent.putExtra("EXTRA_ID", "" + ((JuminCollectBean.ResultEntity) adapter.getItem(position)).getUid());
                startActivity(intent);
            }
        });
        initData();
    }

    @Override
    protected void initData() {
        RetrofitClientManager.getAsyn(RetrofitClientManager.api.getJuminCollect(AccountHelper.getUser().getToken(), PAGE, LENGTH), new MyRetrofitCallBackWithGson<JuminCollectBean>(mContext, CachePolicy.POLICY_ON_NET_ERROR) {
            @Override
            public void onDo(ResponseBodyBean<JuminCollectBean> response) {
                super.onDo(response);

                // PAGE is checked when the response arrives, so the first load or a refresh
                // replaces the rows and any later page is appended.
                if (PAGE == 1) {
                    adapter.clear();
                }
                adapter.addAll(response.getData().getResult());
            }

            @Override
            public void onFail(ResponseBodyBean response) {
                super.onFail(response);
                // On failure an empty batch is passed to the adapter, so no rows change but the
                // adapter still gets an addAll call as after a load.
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
        // Clearing every pending callback stops a delayed refresh or load-more from calling
        // initData after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
