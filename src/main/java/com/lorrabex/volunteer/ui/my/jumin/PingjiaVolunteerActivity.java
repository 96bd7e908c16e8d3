/*
 * Lets the user post a star rating and a text comment for one volunteer entry passed in through
 * the starting Intent. init only sets the title and the publish action; handleComment reads the
 * entry, sends the rating and the text, and on success shows a toast and closes the screen.
 */
package com.lorrabex.volunteer.ui.my.jumin;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import butterknife.Bind;

import com.lorrabex.volunteer.R;
import com.lorrabex.volunteer.base.BaseHeadActivity;
import com.lorrabex.volunteer.bean.CommonBean;
import com.lorrabex.volunteer.bean.jumin.JuminPingjiaBean;
import com.lorrabex.volunteer.http.CachePolicy;
import com.lorrabex.volunteer.http.MyRetrofitCallBackWithGson;
import com.lorrabex.volunteer.http.ResponseBodyBean;
import com.lorrabex.volunteer.http.RetrofitClientManager;
import com.lorrabex.volunteer.util.AccountHelper;

public class PingjiaVolunteerActivity extends BaseHeadActivity {


    @Bind(R.id.rat_num)
    RatingBar mRatNum;
    @Bind(R.id.et_body)
    EditText mEtBody;

    /**
     * Intent key under which callers must put the JuminPingjiaBean.ResultEntity being rated;
     * handleComment reads it again on each publish.
     */
    public final static String EXTRA_BEAN = "EXTRA_BEAN";

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_pingjia_volunteer;
    }

    @Override
    protected void init() {
        setTitle("撰写评论");
        setLeftBackOptListener();

        setTvOpt("发布");
        setOptListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleComment();
            }
        });

    }

    private void handleComment() {

        JuminPingjiaBean.ResultEntity bean = (JuminPingjiaBean.ResultEntity) getIntent().getSerializableExtra(EXTRA_BEAN);


        // The rating is cast to int, so a half-star value such as 3.5 is sent as 3; uid, id and
        // type are sent as Strings, and this post uses POLICY_NOCACHE.
        RetrofitClientManager.getAsyn(RetrofitClientManager.api.postJuminPingjia(AccountHelper.getUser().getToken(), "" + bean.getUid(), "" + bean.getId(), mEtBody.getText().toString(), (int) mRatNum.getRating(), "" + bean.getType()), new MyRetrofitCallBackWithGson<CommonBean>(mContext, CachePolicy.POLICY_NOCACHE) {
            @Override
            public void onDo(ResponseBodyBean<CommonBean> response) {
                super.onDo(response);
                toast("评价志愿者成功");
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
}
