/*
 * Shows one of the resident's help requests as a row in item_my_fuwu, with its image, title,
 * description and a status label. The QR view builds a QR bitmap from the request's identity and
 * shows it in a MaterialDialog. The record view opens SelectVolunteerActivity with the request's
 * nid. setData rebinds both listeners with the current data on every call.
 */
package com.lorrabex.volunteer.item.jumin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lorrabex.volunteer.R;
import com.lorrabex.volunteer.bean.jumin.JuminGaojiBean;
import com.lorrabex.volunteer.constant.StateConstants;
import com.lorrabex.volunteer.ui.my.jumin.SelectVolunteerActivity;
import com.lorrabex.volunteer.ui.scanner.QrBitmapUtil;
import com.lorrabex.volunteer.util.GlideImageLoader;
import com.lorrabex.volunteer.util.StringUtils;

public class ItemJuminGaoji extends BaseViewHolder<JuminGaojiBean.NeedEntity> {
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
    @Bind(R.id.tv_QR)
    TextView mTvQR;
    @Bind(R.id.tv_record)
    TextView mTvRecord;
    private Context mContext;

    public ItemJuminGaoji(Context context, ViewGroup parent) {
        super(parent, R.layout.item_my_fuwu);
        ButterKnife.bind(this, itemView);
        this.mContext = context;
    }

    @Override
    public void setData(final JuminGaojiBean.NeedEntity data) {
        mTvRecord.setText("选择志愿者");
        GlideImageLoader.load(mContext, data.getImage(), mImg);
        mTvTitle.setText(data.getTitle());
        mTvBody.setText(data.getDescribe());
        // getStatus is used directly as an index into StateConstants.JuminGaojiState, so it must
        // lie from 0 to the array length minus 1. For example, status 2 shows the third label, and
        // an out-of-range value throws ArrayIndexOutOfBoundsException.
        mTvState.setText(StateConstants.JuminGaojiState[data.getStatus()]);

        // The listener is cleared and then set again, replacing the one left by the previous item
        // bound to this holder. A click therefore acts on the data captured in this call.
        mTvQR.setOnClickListener(null);
        mTvQR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView imageView = new ImageView(mContext);
                try {
                    String identity = data.getIdentity();
                    // An empty identity is replaced by a fixed error message, so a QR code is
                    // still drawn and scanning it yields that text.
                    if (StringUtils.isEmpty(identity)) {
                        identity = "二维码数据错误，请管理员处理";
                    }
                    Bitmap mBitmap = QrBitmapUtil.createQRCode(identity, 360);
                    imageView.setImageBitmap(mBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                new MaterialDialog.Builder(mContext)
                        .title("求助开始时，让志愿者扫一次二维码。\n结束时，再扫一次，即可帮助志愿者获得积分。")
                        .titleColor(mContext.getResources().getColor(R.color.black_333))
                        .customView(imageView, true)
                        .show();
            }
        });

        mTvRecord.setOnClickListener(null);
        mTvRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, SelectVolunteerActivity.class);
                // Appending "" turns the nid into a String, so SelectVolunteerActivity receives
                // EXTRA_ID as a string extra.
                intent.putExtra("EXTRA_ID", data.getNid() + "");
                mContext.startActivity(intent);
            }
        });
    }
}
