/*
 * Shows a paged list for the current user, fetched with the account token, with pull-to-refresh,
 * load-more and tap-to-open detail. init wires the list and its listeners, then loads page 1.
 * Every reload goes through initData, which reads the shared PAGE counter to either replace the
 * rows (page 1) or append them. An EventMyGaoji posted on the EventBus forces a refresh, and
 * onDestroy drops pending delayed reloads and unregisters.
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
import com.lorrabex.volunteer.bean.MyYingpinGaojiBean;
import com.lorrabex.volunteer.event.EventMyGaoji;
import com.lorrabex.volunteer.http.CachePolicy;
import com.lorrabex.volunteer.http.MyRetrofitCallBackWithGson;
import com.lorrabex.volunteer.http.ResponseBodyBean;
import com.lorrabex.volunteer.http.RetrofitClientManager;
import com.lorrabex.volunteer.ui.main.InfoDetailActivity;
import com.lorrabex.volunteer.util.AccountHelper;

import de.greenrobot.event.EventBus;

public class MyGaojiActivity extends BaseHeadActivity {
    @Bind(R.id.recyclerView)
    EasyRecyclerView mRecyclerView;
    private Handler handler = new Handler();

    /**
     * Shared by refresh, load-more and the response handler. It is reset to 1 by refresh and
     * incremented by load-more, and it is read again when each response arrives to choose between
     * clearing and appending.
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
        setTitle("我应聘的求助");
        setLeftBackOptListener();
        // Registration lets onEventMainThread receive EventMyGaoji while this screen exists; it is
        // undone in onDestroy.
        EventBus.getDefault().register(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setProgressView(R.layout.view_progress);

        adapter = new WeirAdapter(mContext, 2);
        adapter.addAll();
        mRecyclerView.setAdapterWithProgress(adapter);
        mRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting PAGE before the request is what makes the response clear the
                        // old rows instead of appending to them.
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
                        // For example, once page 1 is shown, load-more makes PAGE 2, and that
                        // response skips the clear and is appended below the existing rows.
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
                // The cast holds because rows only ever come from getNeed() in initData. The nid
                // is turned into a string and passed under EXTRA_NID.
                MyYingpinGaojiBean.NeedEntity bean = (MyYingpinGaojiBean.NeedEntity) adapter.getItem(position);
                Intent intent = new Intent(mContext, InfoDetailActivity.class);
                intent.putExtra("EXTRA_NID", bean.getNid()+"");
                startActivity(intent);
            }
        });

        initData();

    }

    @Override
    protected void initData() {
        // The request carries the stored user token, PAGE and LENGTH; results come back through
        // the callback below.
        RetrofitClientManager.getAsyn(RetrofitClientManager.api.getMyGaoji(AccountHelper.getUser().getToken(), PAGE, LENGTH), new MyRetrofitCallBackWithGson<MyYingpinGaojiBean>(mContext, CachePolicy.POLICY_ON_NET_ERROR) {

            @Override
            public void onDo(ResponseBodyBean<MyYingpinGaojiBean> responseBody) {
                super.onDo(responseBody);
                // PAGE is checked when the response arrives, not when its request was sent, so
                // whatever value it holds at that moment decides between replacing and extending
                // the list.
                if (PAGE == 1) {
                    adapter.clear();
                }
                adapter.addAll(responseBody.getData().getNeed());

            }

            @Override
            public void onFail(ResponseBodyBean responseBody) {
                super.onFail(responseBody);
                adapter.addAll();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });

    }

    /**
     * EventBus calls this on the main thread. After 300 ms it shows the refresh spinner, and the
     * second argument also runs the refresh listener, so the reload starts about 1.3 s after the
     * event.
     */
    public void onEventMainThread(EventMyGaoji event) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.setRefreshing(true, true);
            }
        }, 300);
    }

    @Override
    protected void onDestroy() {
        // Queued runnables are removed first so no delayed reload calls initData after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
