/*
 * Lists the user's items, each carrying a selection flag, and saves the current selection. init
 * adds a save action to the header, sets up pull-to-refresh and loads once. initData fetches with
 * only the account token, so there is no paging. The save action serializes the ids of the
 * selected items to JSON and posts them. PAGE only decides whether a response replaces the rows.
 */
package com.lorrabex.volunteer.ui.my;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lorrabex.volunteer.R;
import com.lorrabex.volunteer.adapter.WeirAdapter;
import com.lorrabex.volunteer.base.BaseHeadActivity;
import com.lorrabex.volunteer.bean.CommonBean;
import com.lorrabex.volunteer.bean.EditJiNengBean;
import com.lorrabex.volunteer.bean.MyJiNengBean;
import com.lorrabex.volunteer.http.CachePolicy;
import com.lorrabex.volunteer.http.MyRetrofitCallBackWithGson;
import com.lorrabex.volunteer.http.ResponseBodyBean;
import com.lorrabex.volunteer.http.RetrofitClientManager;
import com.lorrabex.volunteer.util.AccountHelper;

import java.util.ArrayList;
import java.util.List;

public class MyJiNengActivity extends BaseHeadActivity {
    @Bind(R.id.recyclerView)
    EasyRecyclerView mRecyclerView;
    private Handler handler = new Handler();

    private int PAGE = 1;//第几页
    private int LENGTH = 10;//每页条数
    private WeirAdapter adapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_my_activity;
    }

    @Override
    protected void init() {
        setTitle("我的技能");
        setLeftBackOptListener();

        setTvOpt("保存");

        // The header's option text acts as the save button; tapping it posts the current selection
        // through handleJiNeng.
        setOptListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleJiNeng();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setProgressView(R.layout.view_progress);

        adapter = new WeirAdapter(mContext, 8);
        adapter.addAll();
        mRecyclerView.setAdapterWithProgress(adapter);
        mRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The request itself sends no page number, so resetting PAGE here only
                        // ensures the next response clears the list.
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
        // Only the token is sent; PAGE and LENGTH are not part of this request.
        RetrofitClientManager.getAsyn(RetrofitClientManager.api.getMyJiNeng(AccountHelper.getUser().getToken()), new MyRetrofitCallBackWithGson<MyJiNengBean>(mContext, CachePolicy.POLICY_ON_NET_ERROR) {

            @Override
            public void onDo(ResponseBodyBean<MyJiNengBean> responseBody) {
                super.onDo(responseBody);
                // PAGE never leaves 1 in this class, so every successful response clears the list
                // before adding rows.
                if (PAGE == 1) {
                    adapter.clear();
                }
                adapter.addAll(responseBody.getData().getResult());
                adapter.addAll();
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
     * 获取我所选择的技能
     */
    private String getJinengSelect() {
        EditJiNengBean jiNengBean = new EditJiNengBean();
        List<String> list = new ArrayList<>();
        // Walks every adapter item, and an item counts as chosen only when is_selected equals
        // exactly 1. For example, items with aid 3 (1), 5 (0) and 7 (1) give the list "3","7",
        // which Gson writes inside an EditJiNengBean. With nothing chosen, the list is empty but
        // is still serialized.
        for (int i = 0; i < adapter.getCount(); i++) {
            // The cast holds because rows only come from getResult() in initData.
            MyJiNengBean.ResultBean item = (MyJiNengBean.ResultBean) adapter.getItem(i);
            if (item.getIs_selected() == 1) {
                list.add(item.getAid()+"");
            }
        }
        jiNengBean.setAbility(list);
        Gson gson = new Gson();
        return gson.toJson(jiNengBean);
    }

    /**
     * 保存 修改技能
     */
    private void handleJiNeng() {
        // The JSON is built at tap time, so the post reflects the items' is_selected values at
        // that moment. Success only shows a toast and does not reload the list.
        RetrofitClientManager.getAsyn(RetrofitClientManager.api.postEditJineng(AccountHelper.getUser().getToken(), getJinengSelect()), new MyRetrofitCallBackWithGson<CommonBean>(mContext, CachePolicy.POLICY_NOCACHE) {

            @Override
            public void onDo(ResponseBodyBean<CommonBean> responseBody) {
                super.onDo(responseBody);
                toast("技能修改成功");
            }

            @Override
            public void onFail(ResponseBodyBean responseBody) {
                super.onFail(responseBody);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Drops pending refresh runnables so initData does not run after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
