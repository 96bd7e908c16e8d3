/*
 * Shows one volunteer awaiting evaluation as a row, with avatar, user name, time and activity
 * title. The bt_pingjia button opens PingjiaVolunteerActivity and passes the whole ResultEntity
 * under EXTRA_BEAN.
 */
package com.lorrabex.volunteer.item.jumin;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lorrabex.volunteer.R;
import com.lorrabex.volunteer.bean.jumin.JuminPingjiaBean;
import com.lorrabex.volunteer.ui.my.jumin.PingjiaVolunteerActivity;
import com.lorrabex.volunteer.util.GlideImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemJuminPingjia extends BaseViewHolder<JuminPingjiaBean.ResultEntity> {
    @Bind(R.id.img)
    CircleImageView mImg;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.tv_action)
    TextView mTvAction;
    @Bind(R.id.bt_pingjia)
    Button mBtPingjia;
    private Context mContext;

    public ItemJuminPingjia(Context context, ViewGroup parent) {
        super(parent, R.layout.item_jumin_pingjia);
        ButterKnife.bind(this, itemView);
        this.mContext = context;
    }

    @Override
    public void setData(final JuminPingjiaBean.ResultEntity data) {
        GlideImageLoader.load(mContext, data.getAvatar(), mImg);
        mTvName.setText(data.getUsername());
        mTvTime.setText(data.getTime());
        mTvAction.setText(data.getTitle());

        // The previous item's listener is removed and a new one captures this call's data. A
        // reused holder therefore opens the evaluation for the item it now shows.
        mBtPingjia.setOnClickListener(null);
        mBtPingjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, PingjiaVolunteerActivity.class);
                // The bean travels as an intent extra, so PingjiaVolunteerActivity gets its own
                // copy under EXTRA_BEAN rather than this row's object.
                intent.putExtra("EXTRA_BEAN", data);
                mContext.startActivity(intent);
            }
        });
    }
}
