/*
 * Shows one collected volunteer as a list row. The constructor inflates item_community_volunteer
 * and binds its views. setData then fills the avatar, user name and length of service from a
 * JuminCollectBean.ResultEntity each time the holder shows an item.
 */
package com.lorrabex.volunteer.item.jumin;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lorrabex.volunteer.R;
import com.lorrabex.volunteer.bean.jumin.JuminCollectBean;
import com.lorrabex.volunteer.util.GlideImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemJuminCollectVolunteer extends BaseViewHolder<JuminCollectBean.ResultEntity> {
    @Bind(R.id.img)
    CircleImageView mImg;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    private Context mContext;

    public ItemJuminCollectVolunteer(Context context, ViewGroup parent) {
        super(parent, R.layout.item_community_volunteer);
        // Binding has to follow super, because super inflates itemView and the annotated fields
        // are looked up inside it.
        ButterKnife.bind(this, itemView);
        this.mContext = context;
    }

    @Override
    public void setData(final JuminCollectBean.ResultEntity data) {
        GlideImageLoader.load(mContext, data.getAvatar(), mImg);
        mTvTitle.setText(data.getUsername());
        mTvTime.setText(data.getLength_of_service());
    }
}
