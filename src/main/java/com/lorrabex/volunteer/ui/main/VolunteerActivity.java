/*
 * Searches volunteers page by page, filtered by the search text and by a role number chosen with
 * two radio buttons. Every request sends the current mEtSearch text, role, PAGE and LENGTH, so
 * each trigger only adjusts that state and calls initData. A radio change sets role and restarts
 * at page 1. The keyboard search action also restarts at page 1. Pull-to-refresh restarts at page
 * 1 and load-more advances PAGE, both after a one-second Handler delay. onDo replaces the list for
 * page 1 and appends for later pages. Tapping a row opens VolunteerDetailActivity with that row's
 * uid.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorrabex.volunteer.R;
import com.lorrabex.volunteer.adapter.CommunityVolunteerAdapter;
import com.lorrabex.volunteer.base.BaseHeadActivity;
import com.lorrabex.volunteer.bean.CommunityVolunteerBean;
import com.lorrabex.volunteer.http.CachePolicy;
import com.lorrabex.volunteer.http.MyRetrofitCallBackWithGson;
import com.lorrabex.volunteer.http.ResponseBodyBean;
import com.lorrabex.volunteer.http.RetrofitClientManager;

public class VolunteerActivity extends BaseHeadActivity {

    private Handler handler = new Handler();
    private int PAGE=1;
    private int LENGTH=10;
    /**
     * Role sent to getVolunteerList: rb_1 maps to 4 and rb_2 to 5, and 4 is the starting value.
     */
    private int role=4;
    @Bind(R.id.recyclerView)
    EasyRecyclerView mRecyclerView;
    @Bind(R.id.et_search)
    EditText mEtSearch;
    @Bind(R.id.rb_1)
    RadioButton mRb1;
    @Bind(R.id.rb_2)
    RadioButton mRb2;
    @Bind(R.id.radio_group)
    RadioGroup mRadioGroup;
    private CommunityVolunteerAdapter adapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_community_volunteer;
    }

    @Override
    protected void init() {
        setLeftBackOptListener();
        setTitle("寻找志愿者");
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId==R.id.rb_1){
                    role=4;
                    PAGE=1;
                    // Empties the list at once, so rows for the previous role are not shown while
                    // the new page-1 request is in flight.
                    adapter.clear();
                    initData();
                }else if (checkedId==R.id.rb_2){
                    role=5;
                    PAGE=1;
                    adapter.clear();
                    initData();
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setProgressView(R.layout.view_progress);
        adapter=new CommunityVolunteerAdapter(mContext);
        adapter.addAll();
        mRecyclerView.setAdapterWithProgress(adapter);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent=new Intent(mContext,VolunteerDetailActivity.class);
                intent.putExtra("EXTRA_ID",""+adapter.getItem(position).getUid());
                startActivity(intent);
            }
        });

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
                        // Example: three load-mores from the start take PAGE from 1 to 4, and each
                        // one asks for 10 more rows with the same text and role.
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
                boolean handled = false;
                // Only the keyboard's search action starts a query; returning false for other
                // actions leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard through this field's window token before the new page-1
                    // query.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    PAGE=1;
                    initData();
                    handled = true;
                }
                return handled;
            }
        });
        initData();
    }

    @Override
    protected void initData() {
        // The search text is read at call time, so an edited but unsubmitted query is also used by
        // refresh, radio changes and load-more.
        RetrofitClientManager.getAsyn(RetrofitClientManager.api.getVolunteerList(mEtSearch.getText().toString(),role,PAGE,LENGTH), new MyRetrofitCallBackWithGson<CommunityVolunteerBean>(mContext, CachePolicy.POLICY_ON_NET_ERROR) {
            @Override
            public void onDo(ResponseBodyBean<CommunityVolunteerBean> response) {
                super.onDo(response);
                // Page 1 replaces the rows; any later page appends to them.
                if (PAGE==1){
                    adapter.clear();
                }
                adapter.addAll(response.getData().getResult());
            }

            @Override
            public void onFail(ResponseBodyBean response) {
                super.onFail(response);
                // An empty addAll reports zero new items, ending the progress or load-more state
                // after a failure.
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
        // Drops every pending delayed refresh or load-more run when the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
