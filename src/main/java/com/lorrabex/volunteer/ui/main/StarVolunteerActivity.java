/*
 * Shows two lists that come from one getStarVolunteerList response: volunteers under rb_1 and
 * volunteer groups under rb_2. initData fetches the whole result, keeps it in starVolunteerBean
 * and fills the adapter from whichever list the radio group selects. Later radio changes refill
 * the adapter from that stored result without a new request. Pull-to-refresh refetches after a
 * one-second delay, and tapping a row opens VolunteerDetailActivity with that row's uid.
 */
package com.lorrabex.volunteer.ui.main;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorrabex.volunteer.R;
import com.lorrabex.volunteer.adapter.StarVolunteerAdapter;
import com.lorrabex.volunteer.base.BaseHeadActivity;
import com.lorrabex.volunteer.bean.StarVolunteerBean;
import com.lorrabex.volunteer.http.CachePolicy;
import com.lorrabex.volunteer.http.MyRetrofitCallBackWithGson;
import com.lorrabex.volunteer.http.ResponseBodyBean;
import com.lorrabex.volunteer.http.RetrofitClientManager;

public class StarVolunteerActivity extends BaseHeadActivity {

    private Handler handler = new Handler();
    /**
     * Only ever set to 1 in this class, so every successful response clears the adapter before
     * filling it.
     */
    private int PAGE=1;
    private int LENGTH=10;
    @Bind(R.id.recyclerView)
    EasyRecyclerView mRecyclerView;
    @Bind(R.id.rb_1)
    RadioButton mRb1;
    @Bind(R.id.rb_2)
    RadioButton mRb2;
    @Bind(R.id.radio_group)
    RadioGroup mRadioGroup;
    private StarVolunteerAdapter adapter;
    /**
     * Last successful response. It stays null until the first one arrives, which is why the radio
     * listener checks it before switching lists.
     */
    private StarVolunteerBean starVolunteerBean;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_star_volunteer;
    }

    @Override
    protected void init() {
        setLeftBackOptListener();
        setTitle("明星志愿者Top10");
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // nothing loaded yet
                if (starVolunteerBean==null){
                    return;
                }
                // Example: switching to rb_2 clears the rows and adds getVolunteer_group() from
                // the stored response; any other checked id leaves the list as it is.
                if (checkedId==R.id.rb_1){
                    adapter.clear();
                    adapter.addAll(starVolunteerBean.getVolunteer());
                }else if (checkedId==R.id.rb_2){
                    adapter.clear();
                    adapter.addAll(starVolunteerBean.getVolunteer_group());
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setProgressView(R.layout.view_progress);
        adapter=new StarVolunteerAdapter(mContext);
        adapter.addAll();
        mRecyclerView.setAdapterWithProgress(adapter);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent=new Intent(mContext,VolunteerDetailActivity.class);
                // Concatenating with an empty string turns the uid into a String extra under the
                // EXTRA_ID key.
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
        // No setMore is registered, so this list has no load-more step and the whole result
        // arrives in one request.
        adapter.setNoMore(R.layout.view_nomore);
        initData();
    }

    @Override
    protected void initData() {
        RetrofitClientManager.getAsyn(RetrofitClientManager.api.getStarVolunteerList(), new MyRetrofitCallBackWithGson<StarVolunteerBean>(mContext, CachePolicy.POLICY_ON_NET_ERROR) {
            @Override
            public void onDo(ResponseBodyBean<StarVolunteerBean> response) {
                super.onDo(response);
                starVolunteerBean=response.getData();
                if (PAGE==1){
                    adapter.clear();
                }
                // Any state other than rb_1 checked, including no button checked at all, shows the
                // group list.
                if (mRadioGroup.getCheckedRadioButtonId()==R.id.rb_1){
                    adapter.addAll(starVolunteerBean.getVolunteer());
                }else {
                    adapter.addAll(starVolunteerBean.getVolunteer_group());
                }
            }

            @Override
            public void onFail(ResponseBodyBean response) {
                super.onFail(response);
                // An empty addAll reports zero new items, so the list leaves its progress state
                // even when nothing loaded.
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
        // Removes a pending delayed refresh so it cannot call initData after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
