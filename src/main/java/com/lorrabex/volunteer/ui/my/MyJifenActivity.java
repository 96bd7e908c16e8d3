/*
 * Shows the user's point totals above a paged list of entries, with refresh, load-more and a
 * record screen behind each total. init wires the list, the listeners and the two layout click
 * targets, then loads page 1. initData fetches a page with the token, rewrites both totals from
 * every response, and clears or appends rows according to PAGE. An EventMyJIFen on the EventBus
 * forces a refresh from page 1.
 */
package com.lorrabex.volunteer.ui.my;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorrabex.volunteer.R;
import com.lorrabex.volunteer.adapter.WeirAdapter;
import com.lorrabex.volunteer.base.BaseHeadActivity;
import com.lorrabex.volunteer.bean.MyJifenBean;
import com.lorrabex.volunteer.event.EventMyJIFen;
import com.lorrabex.volunteer.http.CachePolicy;
import com.lorrabex.volunteer.http.MyRetrofitCallBackWithGson;
import com.lorrabex.volunteer.http.ResponseBodyBean;
import com.lorrabex.volunteer.http.RetrofitClientManager;
import com.lorrabex.volunteer.util.AccountHelper;

import de.greenrobot.event.EventBus;

public class MyJifenActivity extends BaseHeadActivity {
    @Bind(R.id.recyclerView)
    EasyRecyclerView mRecyclerView;
    @Bind(R.id.tv_total_jifen)
    TextView mTvTotalJifen;
    @Bind(R.id.layout_total_jifen)
    LinearLayout mLayoutTotalJifen;
    @Bind(R.id.tv_duihuan_jifen)
    TextView mTvDuihuanJifen;
    @Bind(R.id.layout_duihuan_jifen)
    LinearLayout mLayoutDuihuanJifen;
    private Handler handler = new Handler();

    /**
     * Shared by refresh, load-more and the response handler; it is read when each response
     * arrives, not when that response's request was sent.
     */
    private int PAGE = 1;//第几页
    private int LENGTH = 10;//每页条数
    private WeirAdapter adapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_my_jifen;
    }

    @Override
    protected void init() {
        setTitle("我的积分");
        setLeftBackOptListener();
        // Registration lets onEventMainThread receive EventMyJIFen while this screen exists; it is
        // undone in onDestroy.
        EventBus.getDefault().register(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setProgressView(R.layout.view_progress);

        adapter = new WeirAdapter(mContext, 5);
        adapter.addAll();
        mRecyclerView.setAdapterWithProgress(adapter);
        mRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Back to page 1 so the response clears the old rows. The request is sent
                        // only after the 1000 ms delay.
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
                        // For example, after page 1 loads, load-more makes PAGE 2, and that page's
                        // rows are appended below the first ten.
                        PAGE++;
                        initData();

                    }
                }, 1000);
            }
        });

        adapter.setNoMore(R.layout.view_nomore);

        mLayoutTotalJifen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toActivity(JiFenRecordActivity.class);
            }
        });

        mLayoutDuihuanJifen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toActivity(DuihuanRecordActivity.class);
            }
        });

        initData();

    }

    @Override
    protected void initData() {
        RetrofitClientManager.getAsyn(RetrofitClientManager.api.getMyJifen(AccountHelper.getUser().getToken(), PAGE, LENGTH), new MyRetrofitCallBackWithGson<MyJifenBean>(mContext, CachePolicy.POLICY_ON_NET_ERROR) {

            @Override
            public void onDo(ResponseBodyBean<MyJifenBean> responseBody) {
                super.onDo(responseBody);
                if (PAGE == 1) {
                    adapter.clear();
                }
                MyJifenBean data = responseBody.getData();
                // Both totals are overwritten by every successful response, later pages included,
                // so they show what the newest page returned. Concatenating with "" makes setText
                // receive text whatever numeric type the getters return.
                mTvTotalJifen.setText(data.getTotal_point()+"");
                mTvDuihuanJifen.setText(data.getAvaild_point()+"");
                // Rows come from getPrize(); on page 1 they land in the list just emptied above.
                adapter.addAll(data.getPrize());
            }

            @Override
            public void onFail(ResponseBodyBean responseBody) {
                super.onFail(responseBody);
                // A failed load adds an empty batch, leaving the existing rows and both totals as
                // they were.
                adapter.addAll();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * This reacts to EventMyJIFen. After 300 ms it starts a refresh through the listener, which
     * reloads from page 1.
     */
    public void onEventMainThread(EventMyJIFen event) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.setRefreshing(true, true);
            }
        }, 300);
    }

    @Override
    protected void onDestroy() {
        // Pending delayed refreshes are cancelled before teardown so none calls initData or
        // setRefreshing on a destroyed screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
