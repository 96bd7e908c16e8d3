/*
 * Renders one need entry in a recycler list using the item_my_gaoji layout. It loads the image
 * through GlideImageLoader and fills in the title and description. It turns the numeric status
 * into a label and hides the button.
 */
package com.lorrabex.volunteer.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lorrabex.volunteer.R;
import com.lorrabex.volunteer.bean.MyYingpinGaojiBean;
import com.lorrabex.volunteer.constant.StateConstants;
import com.lorrabex.volunteer.util.GlideImageLoader;

public class ItemOtherGaoji extends BaseViewHolder<MyYingpinGaojiBean.NeedEntity> {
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

    public ItemOtherGaoji(Context context, ViewGroup parent) {
        super(parent, R.layout.item_my_gaoji);
        ButterKnife.bind(this,itemView);
        mContext = context;
    }

    @Override
    public void setData(MyYingpinGaojiBean.NeedEntity data) {
        GlideImageLoader.load(mContext,data.getImage(),mImg);
        mTvTitle.setText(data.getTitle());
        mTvBody.setText(data.getDescribe());
        // The status is used as an array index, so it must lie between 0 and GaojiState.length
        // minus one; for example, status 2 shows the third label.
        mTvState.setText(StateConstants.GaojiState[data.getStatus()]);
        // The button is hidden on every bind, so a reused row never shows it.
        mBtShenqing.setVisibility(View.GONE);
    }
}
