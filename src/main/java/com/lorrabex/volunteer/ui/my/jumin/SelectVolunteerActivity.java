/*
 * Shows the apply entries for the item named by the EXTRA_ID intent extra in a pull-to-refresh
 * list, and lets the header's confirm action send the accepted ones back to the server. init sets
 * up the list, the adapter and the refresh listener, then calls initData. initData fetches the
 * entries with the current user's token and fills the adapter. The confirm action runs
 * handleJiNeng, which builds a JSON body through getVolunteerSelect from whatever the adapter
 * holds, posts it, and closes the screen on success. The handler is shared by the refresh listener
 * and onDestroy, which drops any refresh still pending.
 */
package com.lorrabex.volunteer.ui.my.jumin;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lorrabex.volunteer.R;
import com.lorrabex.volunteer.adapter.JuminAdapter;
import com.lorrabex.volunteer.base.BaseHeadActivity;
import com.lorrabex.volunteer.bean.CommonBean;
import com.lorrabex.volunteer.bean.jumin.EditVolunteerBean;
import com.lorrabex.volunteer.bean.jumin.SelectVolunteerBean;
import com.lorrabex.volunteer.http.CachePolicy;
import com.lorrabex.volunteer.http.MyRetrofitCallBackWithGson;
import com.lorrabex.volunteer.http.ResponseBodyBean;
import com.lorrabex.volunteer.http.RetrofitClientManager;
import com.lorrabex.volunteer.util.AccountHelper;

import java.util.ArrayList;
import java.util.List;

public class SelectVolunteerActivity extends BaseHeadActivity {
    public static final String EXTRA_ID = "EXTRA_ID";
    @Bind(R.id.recyclerView)
    EasyRecyclerView mRecyclerView;
    private Handler handler = new Handler();
    /**
     * PAGE decides in initData whether the adapter is cleared first. The refresh listener sets it
     * back to 1.
     */
    private int PAGE = 1, LENGTH = 10;
    private JuminAdapter adapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_my_activity;
    }

    @Override
    protected void init() {
        setTitle("选择志愿者");
        setLeftBackOptListener();
        setTvOpt("确定");
        setOptListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleJiNeng();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setProgressView(R.layout.view_progress);
        adapter = new JuminAdapter(mContext, 4);
        adapter.addAll();
        mRecyclerView.setAdapterWithProgress(adapter);
        mRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload runs one second after the pull gesture. Resetting PAGE to 1 makes
                // onDo clear the old rows, so a refresh replaces the list instead of appending to
                // it.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PAGE = 1;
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
        // Both the request and the later submit use the same EXTRA_ID extra, so the screen must be
        // started with it. The callback uses POLICY_ON_NET_ERROR, while the submit uses
        // POLICY_NOCACHE.
        RetrofitClientManager.getAsyn(RetrofitClientManager.api.getJuminGaojiVolunteer(AccountHelper.getUser().getToken(), getIntent().getStringExtra(EXTRA_ID)), new MyRetrofitCallBackWithGson<SelectVolunteerBean>(mContext, CachePolicy.POLICY_ON_NET_ERROR) {
            @Override
            public void onDo(ResponseBodyBean<SelectVolunteerBean> response) {
                super.onDo(response);
                // With PAGE at 1, the existing rows are removed before the fetched ones are added.
                // Without this, every refresh would duplicate the list.
                if (PAGE == 1) {
                    adapter.clear();
                }
                adapter.addAll(response.getData().getApply());
                adapter.addAll();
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

    /**
     * Walks every adapter item and collects the uid of each entry whose is_accepted equals 1, as
     * strings. The list is wrapped in an EditVolunteerBean and serialised with Gson. For example,
     * items with uid 5 (accepted) and uid 7 (not accepted) yield a uid list holding only "5". Each
     * item is cast to ApplyEntity, so the adapter must hold only that type. With no accepted
     * entries the uid list is empty.
     */
    private String getVolunteerSelect() {
        EditVolunteerBean bean = new EditVolunteerBean();
        List<String> list = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            SelectVolunteerBean.ApplyEntity applyEntity = (SelectVolunteerBean.ApplyEntity) adapter.getItem(i);
            if (applyEntity.getIs_accepted() == 1) {
                list.add(applyEntity.getUid() + "");
            }
        }
        bean.setUid(list);
        return new Gson().toJson(bean);
    }

    private void handleJiNeng() {
        // Sends the serialised selection for the same EXTRA_ID. Only a successful response shows
        // the toast and closes the screen; on failure the screen stays open.
        RetrofitClientManager.getAsyn(RetrofitClientManager.api.postGaojiVolunteer(AccountHelper.getUser().getToken(), getIntent().getStringExtra(EXTRA_ID), getVolunteerSelect()), new MyRetrofitCallBackWithGson<CommonBean>(mContext, CachePolicy.POLICY_NOCACHE) {
            @Override
            public void onDo(ResponseBodyBean<CommonBean> response) {
                super.onDo(response);
                toast("选择志愿者成功");
                finish();
            }

            @Override
            public void onFail(ResponseBodyBean response) {
                super.onFail(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removes the delayed refresh runnable, so initData is not started after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
