/*
 * Shows a paged, searchable list of community services, and opens a service's detail screen when a
 * row is tapped. init wires the list, pull-to-refresh, load-more and the keyboard search action,
 * then calls initData, which fetches the page held in PAGE using the current search text. PAGE is
 * the shared state: refresh and search reset it to 1, load-more increments it, and the response
 * handler clears the adapter only on page 1, so later pages append. Refresh and load-more run
 * after a one-second delay through a single Handler, whose pending posts are dropped in onDestroy.
 */
package com.lorrabex.volunteer.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorrabex.volunteer.R;
import com.lorrabex.volunteer.adapter.CommunityServiceAdapter;
import com.lorrabex.volunteer.base.BaseHeadActivity;
import com.lorrabex.volunteer.bean.CommunityServiceBean;
import com.lorrabex.volunteer.http.CachePolicy;
import com.lorrabex.volunteer.http.MyRetrofitCallBackWithGson;
import com.lorrabex.volunteer.http.ResponseBodyBean;
import com.lorrabex.volunteer.http.RetrofitClientManager;

public class CommunityServiceActivity extends BaseHeadActivity {

    @Bind(R.id.recyclerView)
    EasyRecyclerView mRecyclerView;
    @Bind(R.id.et_search)
    EditText mEtSearch;

    /**
     * Runs the delayed refresh and load-more fetches; its queue is emptied in onDestroy so a
     * queued fetch does not run after the activity is destroyed.
     */
    private Handler handler = new Handler();
    /**
     * Current page number, starting at 1. initData sends it, and its value decides whether a
     * response replaces or extends the list.
     */
    private int PAGE = 1;
    /**
     * Number of items asked for per request.
     */
    private int LENGTH = 10;
    private CommunityServiceAdapter adapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_community_info;
    }

    @Override
    protected void init() {
        setLeftBackOptListener();
        setTitle("社区服务");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setProgressView(R.layout.view_progress);
        adapter = new CommunityServiceAdapter(mContext);
        adapter.addAll();
        mRecyclerView.setAdapterWithProgress(adapter);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                CommunityServiceBean.ResultEntity resultEntity = adapter.getItem(position);
                Intent intent = new Intent(mContext, FuwuDetailActivity.class);
                // The detail screen reads the id as a string extra, so the numeric sid is turned
                // into text by concatenating it with "" (42 becomes "42").
                intent.putExtra(FuwuDetailActivity.EXTRA_FID, "" + resultEntity.getSid());
                startActivity(intent);
            }
        });
        mRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting to page 1 makes onDo clear the adapter, so a refresh replaces
                        // the list instead of appending a duplicate first page.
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
                        // For example, PAGE 1 becomes 2, and since onDo clears only on page 1, the
                        // new rows are added after the existing ones.
                        PAGE += 1;
                        initData();
                    }
                }, 1000);
            }
        });
        adapter.setNoMore(R.layout.view_nomore);
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isRight = false;
                // Only the keyboard's search action is handled; returning false for other actions
                // leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    isRight = true;
                    InputMethodManager imm = (InputMethodManager) v.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard, then restarts at page 1 so the results for the new
                    // keyword replace the old list.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    PAGE = 1;
                    initData();
                }
                return isRight;
            }
        });
        initData();
    }


    @Override
    protected void initData() {
        // The search text is read at call time, so refresh and load-more keep filtering by
        // whatever the box currently holds.
        RetrofitClientManager.getAsyn(RetrofitClientManager.api.getCommunityServiceList(
                mEtSearch.getText().toString(), PAGE, LENGTH),
                new MyRetrofitCallBackWithGson<CommunityServiceBean>(mContext, CachePolicy.POLICY_ON_NET_ERROR) {
                    @Override
                    public void onDo(ResponseBodyBean<CommunityServiceBean> response) {
                        super.onDo(response);
                        // Page 1 replaces the list (first load, refresh or new search); any later
                        // page is appended.
                        if (PAGE == 1) {
                            adapter.clear();
                        }
                        adapter.addAll(response.getData().getResult());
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
        // Drops queued refresh or load-more runnables before the activity goes away.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
