/*
 * Shows one review in a recycler list row. The constructor inflates the review layout under the
 * given parent and binds the annotated views to it. setData then loads the reviewer's avatar
 * through GlideImageLoader using the stored context. It copies the name, review text, title, time
 * and star count into the row.
 */
package com.lorrabex.volunteer.item;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lorrabex.volunteer.R;
import com.lorrabex.volunteer.bean.MyPingjiaBean;
import com.lorrabex.volunteer.util.GlideImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemMyPingjia extends BaseViewHolder<MyPingjiaBean.RemarkEntity> {
    @Bind(R.id.img)
    CircleImageView mImg;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.rat_num)
    RatingBar mRatNum;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.tv_body)
    TextView mTvBody;
    @Bind(R.id.tv_action)
    TextView mTvAction;
    private Context mContext;

    public ItemMyPingjia(Context context, ViewGroup parent) {
        super(parent, R.layout.item_my_pingjia);
        ButterKnife.bind(this,itemView);
        mContext = context;
    }

    @Override
    public void setData(MyPingjiaBean.RemarkEntity data) {
        GlideImageLoader.load(mContext,data.getAvatar(),mImg);
        mTvName.setText(data.getUsername());
        mTvBody.setText(data.getRemark());
        mTvAction.setText(data.getTitle());
        mTvTime.setText(data.getTime());
        // The star value from the bean goes straight to the rating bar, which draws it as filled
        // stars.
        mRatNum.setRating(data.getStar());
    }
}
