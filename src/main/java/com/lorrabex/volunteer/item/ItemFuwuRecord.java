/*
 * Shows one FuwuRecordBean.ResultEntity in a list row and lets the user request points for it.
 * setData fills the bound views and attaches a click listener to the submit text. A click opens a
 * confirmation dialog, and only its positive button calls handleApplyJIfen, which sends applyJifen
 * with the current user's token through RetrofitClientManager. A successful response shows a toast
 * and posts an EventFuwuRecord on the default EventBus.
 */
package com.lorrabex.volunteer.item;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lorrabex.volunteer.R;
import com.lorrabex.volunteer.bean.CommonBean;
import com.lorrabex.volunteer.bean.FuwuRecordBean;
import com.lorrabex.volunteer.event.EventFuwuRecord;
import com.lorrabex.volunteer.http.CachePolicy;
import com.lorrabex.volunteer.http.MyRetrofitCallBackWithGson;
import com.lorrabex.volunteer.http.ResponseBodyBean;
import com.lorrabex.volunteer.http.RetrofitClientManager;
import com.lorrabex.volunteer.util.AccountHelper;
import com.lorrabex.volunteer.util.GlideImageLoader;
import com.lorrabex.volunteer.util.ToastHelper;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

public class ItemFuwuRecord extends BaseViewHolder<FuwuRecordBean.ResultEntity> {

    @Bind(R.id.img)
    CircleImageView mImg;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.tv_body)
    TextView mTvBody;
    @Bind(R.id.tv_submit)
    TextView mTvSubmit;

    private Context mContext;

    public ItemFuwuRecord(Context context, ViewGroup parent) {
        super(parent, R.layout.item_fuwu_record);
        ButterKnife.bind(this, itemView);
        mContext = context;
    }

    /**
     * data is final because the click listener and the dialog callback capture it, reading sid and
     * uid only when the user confirms.
     */
    @Override
    public void setData(final FuwuRecordBean.ResultEntity data) {

        GlideImageLoader.load(mContext, data.getAvatar(), mImg);
        mTvName.setText(data.getUsername());
        mTvTime.setText(data.getTime());
        mTvBody.setText(data.getTitle());

        mTvSubmit.setOnClickListener(null);
        // A new listener is installed on every bind, so a recycled holder submits for the row it
        // currently shows rather than an earlier one.
        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pressing the negative button or dismissing the dialog sends no request; only the
                // positive callback below does.
                new MaterialDialog.Builder(mContext)
                        .title("是否确定申请积分？")
                        .negativeText("取消")
                        .positiveText("确定")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // sid and uid are turned into their decimal string form to fit the
                                // String parameters, so 57 becomes "57".
                                handleApplyJIfen(data.getSid() + "", data.getUid() + "");
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Sends the record's sid as id and its uid, together with the logged-in user's token and the
     * fixed value 3, as one applyJifen request with CachePolicy.POLICY_NOCACHE.
     */
    private void handleApplyJIfen(String id, String uid) {
        RetrofitClientManager.getAsyn(RetrofitClientManager.api.applyJifen(AccountHelper.getUser().getToken(),
                id, 3, uid), new MyRetrofitCallBackWithGson<CommonBean>(mContext, CachePolicy.POLICY_NOCACHE) {
            @Override
            public void onDo(ResponseBodyBean<CommonBean> response) {
                // super.onDo runs first, so the base callback's own handling of the response
                // happens before the toast and the event.
                super.onDo(response);
                ToastHelper.showToast("申请成功", mContext);
                // The event carries "refresh"; the list itself is not touched here, so any reload
                // depends on a subscriber to EventFuwuRecord.
                EventBus.getDefault().post(new EventFuwuRecord("refresh"));
            }

            // onFail and onFinish only delegate to the base callback, so failure and
            // end-of-request handling are whatever MyRetrofitCallBackWithGson does.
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
