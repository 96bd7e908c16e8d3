/*
 * Shows a paged list for the current user with pull-to-refresh and load-more; it has no item
 * clicks and no event subscription. init sets up the list and both listeners and loads page 1.
 * initData requests the page held in PAGE with the token and LENGTH, clearing the adapter on page
 * 1 and appending otherwise.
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
import com.lorrabex.volunteer.bean.MyPingjiaBean;
import com.lorrabex.volunteer.http.CachePolicy;
import com.lorrabex.volunteer.http.MyRetrofitCallBackWithGson;
import com.lorrabex.volunteer.http.ResponseBodyBean;
import com.lorrabex.volunteer.http.RetrofitClientManager;
import com.lorrabex.volunteer.util.AccountHelper;

public class MyPingjiaActivity extends BaseHeadActivity {
    @Bind(R.id.recyclerView)
    EasyRecyclerView mRecyclerView;
    private Handler handler = new Handler();

    /**
     * Changed only by the refresh and load-more runnables posted to the handler, and read in onDo
     * to choose between clearing and appending.
     */
    private int PAGE = 1;//第几页
    private int LENGTH = 10;//每页条数
    private WeirAdapter adapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_my_activity;
    }

    @Override
    protected void init() {
        setTitle("我收获的评价");
        setLeftBackOptListener();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setProgressView(R.layout.view_progress);

        adapter = new WeirAdapter(mContext, 3);
        adapter.addAll();
        mRecyclerView.setAdapterWithProgress(adapter);
        mRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Both listeners wait 1000 ms through the same handler, whose queue onDestroy
                // clears.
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
                        // PAGE goes 1, 2, 3 on successive load-mores, and each of those responses
                        // is appended, since only page 1 clears.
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
        RetrofitClientManager.getAsyn(RetrofitClientManager.api.getMyPingjia(AccountHelper.getUser().getToken(), PAGE, LENGTH), new MyRetrofitCallBackWithGson<MyPingjiaBean>(mContext, CachePolicy.POLICY_ON_NET_ERROR) {

            @Override
            public void onDo(ResponseBodyBean<MyPingjiaBean> responseBody) {
                super.onDo(responseBody);
                // A refresh resets PAGE to 1 before requesting, so its response replaces all rows
                // instead of adding to them.
                if (PAGE == 1) {
                    adapter.clear();
                }
                adapter.addAll(responseBody.getData().getRemark());
            }

            @Override
            public void onFail(ResponseBodyBean responseBody) {
                super.onFail(responseBody);
                // A failure adds an empty batch, so rows already shown stay in place.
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
        // Removing queued runnables first keeps a delayed refresh or load-more from calling
        // initData after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
