/*
 * Lists the logged-in user's services page by page in a pull-to-refresh list and opens a detail
 * screen when an entry is tapped. PAGE and LENGTH are shared by the refresh listener, the
 * load-more listener and initData. Refresh resets PAGE to 1, load-more increments it, and initData
 * requests that page using the user's token. A successful first page replaces the list, and later
 * pages are appended to it. Delayed runnables queued on the shared handler are removed in
 * onDestroy.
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
import com.lorrabex.volunteer.bean.MyFuwuBean;
import com.lorrabex.volunteer.http.CachePolicy;
import com.lorrabex.volunteer.http.MyRetrofitCallBackWithGson;
import com.lorrabex.volunteer.http.ResponseBodyBean;
import com.lorrabex.volunteer.http.RetrofitClientManager;
import com.lorrabex.volunteer.ui.main.FuwuDetailActivity;
import com.lorrabex.volunteer.util.AccountHelper;

public class MyFuwuActivity extends BaseHeadActivity {

    private WeirAdapter adapter;
    private Handler handler = new Handler();
    /**
     * The page index starts at 1. When PAGE is 1, the next successful response replaces the list
     * instead of appending to it.
     */
    private int PAGE = 1;
    private int LENGTH = 10;

    @Bind(R.id.recyclerView)
    EasyRecyclerView mRecyclerView;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_my_activity;
    }

    @Override
    protected void init() {
        setTitle("我的服务");
        setLeftBackOptListener();
        
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setProgressView(R.layout.view_progress);
        adapter = new WeirAdapter(mContext, 4);
        adapter.addAll();
        mRecyclerView.setAdapterWithProgress(adapter);
        mRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Waits one second before reloading page 1. The runnable stays queued on handler
                // until it runs or onDestroy removes it.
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
                        // PAGE advances before the request is sent, for example from 1 to 2, so
                        // initData asks for page 2 with LENGTH items per page.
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
                // Items are cast to MyFuwuBean.ServiceEntity, so the adapter must hold only that
                // type. The sid is passed as a string: sid 42 becomes "42" under EXTRA_FID.
                MyFuwuBean.ServiceEntity bean = (MyFuwuBean.ServiceEntity) adapter.getItem(position);
                Intent intent = new Intent(mContext, FuwuDetailActivity.class);
                intent.putExtra("EXTRA_FID", bean.getSid() + "");
                startActivity(intent);
            }
        });

        initData();
    }

    @Override
    protected void initData() {
        RetrofitClientManager.getAsyn(RetrofitClientManager.api.getMyFuwu(AccountHelper.getUser().getToken(), PAGE, LENGTH), new MyRetrofitCallBackWithGson<MyFuwuBean>(mContext, CachePolicy.POLICY_ON_NET_ERROR) {
            @Override
            public void onDo(ResponseBodyBean<MyFuwuBean> response) {
                super.onDo(response);

                // The list is cleared only inside the success callback, so the old rows stay on
                // screen while a refresh is in flight and remain if it fails.
                if (PAGE == 1)
                    adapter.clear();
                adapter.addAll(response.getData().getService());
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
        // Removes every pending refresh and load-more runnable, because a null token matches them
        // all. This way none of them calls initData after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
