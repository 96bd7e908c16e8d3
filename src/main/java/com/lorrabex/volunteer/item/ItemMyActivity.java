/*
 * Shows one activity entry in a recycler list: its image, title, intro and a state label, plus a
 * submit control that appears only for accepted entries. Tapping the control opens a confirmation
 * dialog. Confirming sends the entry's aid with the user's token to the applyJifen endpoint. On
 * success it shows a toast and posts an EventMyHuodong carrying the text refresh. The holder is
 * reused across rows, so setData rewrites every widget state and listener on each call.
 */
package com.lorrabex.volunteer.item;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lorrabex.volunteer.R;
import com.lorrabex.volunteer.bean.CommonBean;
import com.lorrabex.volunteer.bean.MyActivityBean;
import com.lorrabex.volunteer.constant.StateConstants;
import com.lorrabex.volunteer.event.EventMyHuodong;
import com.lorrabex.volunteer.http.CachePolicy;
import com.lorrabex.volunteer.http.MyRetrofitCallBackWithGson;
import com.lorrabex.volunteer.http.ResponseBodyBean;
import com.lorrabex.volunteer.http.RetrofitClientManager;
import com.lorrabex.volunteer.util.AccountHelper;
import com.lorrabex.volunteer.util.GlideImageLoader;
import com.lorrabex.volunteer.util.ToastHelper;

import de.greenrobot.event.EventBus;

public class ItemMyActivity extends BaseViewHolder<MyActivityBean.ActivityBean> {


    @Bind(R.id.divide)
    View mDivide;
    @Bind(R.id.img)
    ImageView mImg;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_body)
    TextView mTvBody;
    @Bind(R.id.tv_state)
    TextView mTvState;
    @Bind(R.id.tv_submit)
    TextView mTvSubmit;

    /**
     * The context passed in by the adapter, used for image loading, dialogs, toasts and the
     * network callback.
     */
    private Context mContext;

    /**
     * super inflates item_my_activity into itemView; ButterKnife.bind has to run after that, since
     * the views are looked up inside itemView.
     */
    public ItemMyActivity(Context context, ViewGroup parent) {
        super(parent, R.layout.item_my_activity);
        ButterKnife.bind(this, itemView);
        mContext = context;

    }

    @Override
    public void setData(final MyActivityBean.ActivityBean data) {
        GlideImageLoader.load(mContext, data.getImage(), mImg);
        mTvTitle.setText(data.getTitle());
        mTvBody.setText(data.getIntro());
        // getStatus is used directly as a position in ApplyState, so it must be a valid index;
        // status 0 shows the first label.
        mTvState.setText(StateConstants.ApplyState[data.getStatus()]);
        // Both branches set visibility because a recycled holder may still carry the previous
        // row's state; only an is_accepted value of 1 shows the control.
        if (data.getIs_accepted() == 1) {
            mTvSubmit.setVisibility(View.VISIBLE);
        } else {
            mTvSubmit.setVisibility(View.GONE);
        }
        //申请积分
        mTvSubmit.setOnClickListener(null);
        // A new listener is set on every bind so the click closes over the data shown now, not a
        // row bound earlier.
        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialDialog.Builder(mContext)
                        .title("是否确定申请积分？")
                        .negativeText("取消")
                        .positiveText("确定")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                handleApplyJIfen("" + data.getAid());
                            }
                        })
                        .show();
            }
        });
    }


    /**
     * 申请积分
     */
    private void handleApplyJIfen(String id) {
        // Passes 2 as the third argument, where ItemMyGaoji passes 1 to the same endpoint. onFail
        // and onFinish only defer to the base callback, so a failed request gets no toast and
        // posts no event here.
        RetrofitClientManager.getAsyn(RetrofitClientManager.api.applyJifen(AccountHelper.getUser().getToken(), id, 2, ""), new MyRetrofitCallBackWithGson<CommonBean>(mContext, CachePolicy.POLICY_NOCACHE) {

            @Override
            public void onDo(ResponseBodyBean<CommonBean> response) {
                super.onDo(response);
                ToastHelper.showToast("申请成功", mContext);
                EventBus.getDefault().post(new EventMyHuodong("refresh"));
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
