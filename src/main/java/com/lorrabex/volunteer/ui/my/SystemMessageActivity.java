/*
 * Shows the user's system messages as a paged list with pull-to-refresh and load-more. Both
 * gestures wait one second on handler, then adjust PAGE and call initData, which fetches that page
 * with page size LENGTH using the stored account token. The callback either replaces the list
 * (page 1) or appends to it, so PAGE is the state shared between the two listeners and the
 * callback. Tapping a row opens a dialog showing that message.
 */
package com.lorrabex.volunteer.ui.my;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.Bind;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorrabex.volunteer.R;
import com.lorrabex.volunteer.adapter.WeirAdapter;
import com.lorrabex.volunteer.base.BaseHeadActivity;
import com.lorrabex.volunteer.bean.SystemMessageBean;
import com.lorrabex.volunteer.http.CachePolicy;
import com.lorrabex.volunteer.http.MyRetrofitCallBackWithGson;
import com.lorrabex.volunteer.http.ResponseBodyBean;
import com.lorrabex.volunteer.http.RetrofitClientManager;
import com.lorrabex.volunteer.util.AccountHelper;

/**
 * 系统消息
 */
public class SystemMessageActivity extends BaseHeadActivity {
    /**
     * Runs the delayed refresh and load-more tasks; onDestroy removes anything still queued on it.
     */
    private Handler handler = new Handler();
    @Bind(R.id.recyclerView)
    EasyRecyclerView mRecyclerView;
    private WeirAdapter adapter;
    /**
     * One-based page number sent with each request; refresh sets it back to 1 and each load-more
     * raises it by one.
     */
    private int PAGE = 1;
    /**
     * Page size sent with every request.
     */
    private int LENGTH = 10;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_my_activity;
    }

    @Override
    protected void init() {
        setTitle("系统消息");
        setLeftBackOptListener();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setProgressView(R.layout.view_progress);
        adapter = new WeirAdapter(mContext, 12);
        adapter.addAll();
        mRecyclerView.setAdapterWithProgress(adapter);
        mRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting before initData makes onDo clear the list, so a refresh after
                        // three pages of 10 have loaded leaves only the newest first 10 items.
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
                        // Raised before the request, so after pages 1 and 2 are shown the next
                        // call asks for page 3.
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
                // The cast relies on every adapter item being a ResultEntity, as supplied by onDo.
                final SystemMessageBean.ResultEntity resultEntity = (SystemMessageBean.ResultEntity) adapter.getItem(position);
                new MaterialDialog.Builder(mContext)
                        .title(resultEntity.getTitle())
                        .content(resultEntity.getTime() + "\n" + resultEntity.getContent())
                        .positiveText("确定")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });
        // The first load runs with PAGE at its initial value of 1.
        initData();
    }


    @Override
    protected void initData() {
        RetrofitClientManager.getAsyn(RetrofitClientManager.api.getSystemMessage(AccountHelper.getUser().getToken(), PAGE, LENGTH), new MyRetrofitCallBackWithGson<SystemMessageBean>(mContext, CachePolicy.POLICY_ON_NET_ERROR) {
            @Override
            public void onDo(ResponseBodyBean<SystemMessageBean> responseBodyBean) {
                super.onDo(responseBodyBean);
                if (PAGE == 1) {
                    adapter.clear();
                }
                // Appends the returned entries to what is already shown; on page 1 that is
                // nothing, because of the clear above.
                adapter.addAll(responseBodyBean.getData().getResult());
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
        // Dropping queued tasks keeps a pending refresh or load-more from calling initData after
        // the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
