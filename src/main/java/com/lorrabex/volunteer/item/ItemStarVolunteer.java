/*
 * Shows one volunteer in a recycler list using the community volunteer row layout. The constructor
 * inflates the row and binds its views. setData loads the avatar with GlideImageLoader and writes
 * the user name and total into the two text views.
 */
package com.lorrabex.volunteer.item;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lorrabex.volunteer.R;
import com.lorrabex.volunteer.bean.StarVolunteerBean;
import com.lorrabex.volunteer.util.GlideImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemStarVolunteer extends BaseViewHolder<StarVolunteerBean.VolunteerEntity> {

    @Bind(R.id.img)
    CircleImageView mImg;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    private Context mContext;

    public ItemStarVolunteer(Context context, ViewGroup parent) {
        super(parent, R.layout.item_community_volunteer);
        ButterKnife.bind(this,itemView);
        mContext = context;
    }

    @Override
    public void setData(StarVolunteerBean.VolunteerEntity data) {
        GlideImageLoader.load(mContext,data.getAvatar(),mImg);
        mTvTitle.setText(data.getUsername());
        // The view named tv_time displays the bean's total rather than a time value.
        mTvTime.setText(data.getTotal());
    }
}
