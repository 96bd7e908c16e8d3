/*
 * Shows one service entry with its image, title, description, a recruit-state label and two tap
 * targets. The QR target draws the entry's identity string as a QR code and shows it in a dialog.
 * The record target opens FuwuRecordActivity for the entry's sid. Both listeners are rebuilt on
 * each setData so they act on the entry currently bound to this reused holder.
 */
package com.lorrabex.volunteer.item;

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
import com.lorrabex.volunteer.bean.MyFuwuBean;
import com.lorrabex.volunteer.constant.StateConstants;
import com.lorrabex.volunteer.ui.my.FuwuRecordActivity;
import com.lorrabex.volunteer.ui.scanner.QrBitmapUtil;
import com.lorrabex.volunteer.util.GlideImageLoader;
import com.lorrabex.volunteer.util.StringUtils;

public class ItemMyFuwu extends BaseViewHolder<MyFuwuBean.ServiceEntity> {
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

    public ItemMyFuwu(Context context, ViewGroup parent) {
        super(parent, R.layout.item_my_fuwu);
        ButterKnife.bind(this, itemView);
        mContext = context;

    }

    @Override
    public void setData(final MyFuwuBean.ServiceEntity data) {
        GlideImageLoader.load(mContext, data.getImage(), mImg);
        mTvTitle.setText(data.getTitle());
        mTvBody.setText(data.getDescribe());
        // getRecruit is used directly as a position in MyFUwuState, so it must be a valid index.
        mTvState.setText(StateConstants.MyFUwuState[data.getRecruit()]);

        mTvQR.setOnClickListener(null);
        mTvQR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new ImageView is made on each tap. If QR creation throws, the trace is printed
                // and the dialog still opens with an empty image.
                ImageView imageView = new ImageView(mContext);
                try {
                    String qr = data.getIdentity();
                    // An empty identity is replaced by a fixed message, so a code is still drawn
                    // rather than nothing.
                    if (StringUtils.isEmpty(qr)) {
                        qr = "二维码数据错误，请管理员处理";
                    }
                    // 360 is handed unchanged to createQRCode as its second argument.
                    Bitmap bitmap = QrBitmapUtil.createQRCode(qr, 360);
                    imageView.setImageBitmap(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                new MaterialDialog.Builder(mContext)
                        .title("服务开始时，让居民扫一次二维码。\n结束时，再扫一次，即可获得积分。")
                        .titleColor(mContext.getResources().getColor(R.color.black_333))
                        .customView(imageView, true)
                        .show();
            }
        });

        mTvRecord.setOnClickListener(null);
        mTvRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, FuwuRecordActivity.class);
                // The sid is sent as text under the EXTRA_ID key, so the receiving screen has to
                // read it as a string under that key.
                intent.putExtra("EXTRA_ID", data.getSid() + "");
                mContext.startActivity(intent);
            }
        });
    }
}
