/*
 * Lists community activities in a paged, searchable list and opens ActivityDetailActivity for a
 * tapped item. PAGE is the shared cursor: refresh and search set it to 1, load-more increments it,
 * and initData() requests the current PAGE with LENGTH items and the search box text. A page-1
 * response replaces the list, and later pages are appended to it. Refresh and load-more run
 * through the Handler after a one-second delay, and onDestroy() drops any runs still pending.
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
import com.lorrabex.volunteer.adapter.CommunityActivityAdapter;
import com.lorrabex.volunteer.base.BaseHeadActivity;
import com.lorrabex.volunteer.bean.CommunityActivityBean;
import com.lorrabex.volunteer.http.CachePolicy;
import com.lorrabex.volunteer.http.MyRetrofitCallBackWithGson;
import com.lorrabex.volunteer.http.ResponseBodyBean;
import com.lorrabex.volunteer.http.RetrofitClientManager;

public class CommunityActivityActivity extends BaseHeadActivity {
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_community_info;
    }

    @Bind(R.id.recyclerView)
    EasyRecyclerView mRecyclerView;
    @Bind(R.id.et_search)
    EditText mEtSearch;

    private CommunityActivityAdapter adapter;

    private Handler handler = new Handler();
    /**
     * PAGE counts from 1, and LENGTH is the page size sent with every request. For example, the
     * second load-more after a fresh start asks for page 3 of 10 items.
     */
    private int PAGE = 1, LENGTH = 10;
    @Override
    protected void init() {
        setLeftBackOptListener();
        setTitle("社区活动");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setProgressView(R.layout.view_progress);
        adapter = new CommunityActivityAdapter(mContext);
        adapter.addAll();
        mRecyclerView.setAdapterWithProgress(adapter);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                CommunityActivityBean.ResultEntity resultEntity = adapter.getItem(position);
                Intent intent = new Intent(mContext, ActivityDetailActivity.class);
                // ActivityDetailActivity reads EXTRA_AID with getStringExtra, so the id is turned
                // into a String by concatenation. A numeric extra would read back as null there.
                intent.putExtra(ActivityDetailActivity.EXTRA_AID, "" + resultEntity.getAid());
                startActivity(intent);
            }
        });

        mRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reset and the reload happen inside the delayed runnable, one second after
                // the pull. The list is replaced only when that page-1 response arrives.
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
                        // PAGE advances before the request, so initData() asks for the next page
                        // and onDo() appends because PAGE is no longer 1.
                        PAGE++;
                        initData();
                    }
                }, 1000);
            }
        });
        adapter.setNoMore(R.layout.view_nomore);

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed: it hides the keyboard and
                // restarts from page 1 with the current text. Returning false leaves every other
                // action to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    PAGE = 1;
                    initData();
                    return true;
                }
                return false;
            }
        });
        initData();
    }

    @Override
    protected void initData() {
        RetrofitClientManager.getAsyn(RetrofitClientManager.api.getCommunityActivityList(mEtSearch.getText().toString(),
                PAGE, LENGTH), new MyRetrofitCallBackWithGson<CommunityActivityBean>(mContext, CachePolicy.POLICY_ON_NET_ERROR) {
            @Override
            public void onDo(ResponseBodyBean<CommunityActivityBean> response) {
                super.onDo(response);
                // Page 1 covers the first load, refresh and search, so old items are cleared
                // before the new ones are added.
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
        // Drops pending delayed refresh and load-more runnables, so none of them calls initData()
        // after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
