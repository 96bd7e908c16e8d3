/*
 * Shows one prize that can be exchanged for points: its image, its name and the point count it
 * needs, with a duihuan button. Pressing the button opens a confirmation dialog. Confirming sends
 * the prize's pid and the user's token to applyDuihuan. On success it shows a toast and posts an
 * EventMyJIFen carrying the text refresh. Unlike the other rows here, setData never changes the
 * button's visibility.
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
import com.lorrabex.volunteer.bean.MyJifenBean;
import com.lorrabex.volunteer.event.EventMyJIFen;
import com.lorrabex.volunteer.http.CachePolicy;
import com.lorrabex.volunteer.http.MyRetrofitCallBackWithGson;
import com.lorrabex.volunteer.http.ResponseBodyBean;
import com.lorrabex.volunteer.http.RetrofitClientManager;
import com.lorrabex.volunteer.util.AccountHelper;
import com.lorrabex.volunteer.util.GlideImageLoader;
import com.lorrabex.volunteer.util.ToastHelper;

import de.greenrobot.event.EventBus;

public class ItemMyJiFen extends BaseViewHolder<MyJifenBean.PrizeBean> {


    @Bind(R.id.img)
    ImageView mImg;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_jifen)
    TextView mTvJifen;
    @Bind(R.id.bt_duihuan)
    Button mBtDuihuan;

    private Context mContext;

    /**
     * super inflates item_my_jifen before ButterKnife.bind fills the fields from itemView.
     */
    public ItemMyJiFen(Context context, ViewGroup parent) {
        super(parent, R.layout.item_my_jifen);
        ButterKnife.bind(this, itemView);
        mContext = context;

    }

    @Override
    public void setData(final MyJifenBean.PrizeBean data) {
        GlideImageLoader.load(mContext, data.getImage(), mImg);
        mTvTitle.setText(data.getName());
        // Builds the label around the point value, so a point value of 100 gives 需要：100积分.
        mTvJifen.setText("需要：" + data.getPoint() + "积分");
        mBtDuihuan.setOnClickListener(null);

        // The listener is replaced on each bind so the pid it sends belongs to the prize now
        // shown, not to one from an earlier use of this holder.
        mBtDuihuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialDialog.Builder(mContext)
                        .title("是否确定兑换？")
                        .negativeText("取消")
                        .positiveText("确定")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                handleApplyDuihuan("" + data.getPid());
                            }
                        }).show();
            }
        });
    }

    /**
     * Sends the request with the stored user's token. onFail and onFinish only defer to the base
     * callback, so a failed exchange gets no toast or event from this class.
     */
    private void handleApplyDuihuan(String id) {
        RetrofitClientManager.getAsyn(RetrofitClientManager.api.applyDuihuan(AccountHelper.getUser().getToken(), id), new MyRetrofitCallBackWithGson<CommonBean>(mContext, CachePolicy.POLICY_NOCACHE) {

            @Override
            public void onDo(ResponseBodyBean<CommonBean> response) {
                super.onDo(response);
                ToastHelper.showToast("兑换成功", mContext);
                EventBus.getDefault().post(new EventMyJIFen("refresh"));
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
