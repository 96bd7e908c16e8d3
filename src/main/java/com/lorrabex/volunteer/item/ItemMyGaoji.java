/*
 * Shows one need entry with its image, title, description and a status label, plus a shenqing
 * button that appears only for accepted entries. Pressing the button asks for confirmation. It
 * then sends the entry's nid to applyJifen with the user's token and 1 as the third argument. A
 * success shows a toast and posts an EventMyGaoji carrying the text refresh. The flow matches
 * ItemMyActivity except for the bean, the id field, that number and the event type.
 */
package com.lorrabex.volunteer.item;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lorrabex.volunteer.R;
import com.lorrabex.volunteer.bean.CommonBean;
import com.lorrabex.volunteer.bean.MyYingpinGaojiBean;
import com.lorrabex.volunteer.constant.StateConstants;
import com.lorrabex.volunteer.event.EventMyGaoji;
import com.lorrabex.volunteer.http.CachePolicy;
import com.lorrabex.volunteer.http.MyRetrofitCallBackWithGson;
import com.lorrabex.volunteer.http.ResponseBodyBean;
import com.lorrabex.volunteer.http.RetrofitClientManager;
import com.lorrabex.volunteer.util.AccountHelper;
import com.lorrabex.volunteer.util.GlideImageLoader;
import com.lorrabex.volunteer.util.ToastHelper;

import de.greenrobot.event.EventBus;

public class ItemMyGaoji extends BaseViewHolder<MyYingpinGaojiBean.NeedEntity> {
    @Bind(R.id.img)
    ImageView mImg;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_body)
    TextView mTvBody;
    @Bind(R.id.tv_state)
    TextView mTvState;
    @Bind(R.id.bt_shenqing)
    Button mBtShenqing;

    private Context mContext;

    /**
     * The parent constructor inflates item_my_gaoji; binding must follow it, since the views are
     * looked up inside itemView.
     */
    public ItemMyGaoji(Context context, ViewGroup parent) {
        super(parent, R.layout.item_my_gaoji);
        ButterKnife.bind(this, itemView);
        mContext = context;

    }

    @Override
    public void setData(final MyYingpinGaojiBean.NeedEntity data) {
        GlideImageLoader.load(mContext, data.getImage(), mImg);
        mTvTitle.setText(data.getTitle());
        mTvBody.setText(data.getDescribe());
        // getStatus picks the label by position in GaojiState, so status 2 shows its third entry;
        // the status must be a valid index.
        mTvState.setText(StateConstants.GaojiState[data.getStatus()]);
        // Visibility is set in both branches because the holder is recycled and may still show the
        // button from an earlier row.
        if (data.getIs_accepted() == 1) {
            mBtShenqing.setVisibility(View.VISIBLE);
        } else {
            mBtShenqing.setVisibility(View.GONE);
        }
        //申请积分
        mBtShenqing.setOnClickListener(null);
        // Replacing the listener on each bind ties the click to the data captured here, which is
        // the entry now shown.
        mBtShenqing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialDialog.Builder(mContext)
                        .title("是否确定申请积分？")
                        .negativeText("取消")
                        .positiveText("确定")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Runs only for the positive button; no callback is set for the
                                // negative one. The nid is turned into text before the call.
                                handleApplyJIfen("" + data.getNid());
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
        // onFail and onFinish add nothing to the base callback, so a failure produces no toast or
        // event here.
        RetrofitClientManager.getAsyn(RetrofitClientManager.api.applyJifen(AccountHelper.getUser().getToken(), id, 1, ""), new MyRetrofitCallBackWithGson<CommonBean>(mContext, CachePolicy.POLICY_NOCACHE) {

            @Override
            public void onDo(ResponseBodyBean<CommonBean> response) {
                super.onDo(response);
                ToastHelper.showToast("申请成功", mContext);
                EventBus.getDefault().post(new EventMyGaoji("refresh"));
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
