/*
 * Shows one volunteer in a list row. The constructor inflates item_community_volunteer and lets
 * ButterKnife fill the three views. setData puts the avatar into the circular image view and the
 * username and length of service into the two text views.
 */
package com.lorrabex.volunteer.item;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lorrabex.volunteer.R;
import com.lorrabex.volunteer.bean.CommunityVolunteerBean;
import com.lorrabex.volunteer.util.GlideImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemCommunityVolunteer extends BaseViewHolder<CommunityVolunteerBean.ResultEntity> {


    @Bind(R.id.img)
    CircleImageView mImg;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_time)
    TextView mTvTime;

    private Context mContext;

    public ItemCommunityVolunteer(Context context, ViewGroup parent) {
        super(parent, R.layout.item_community_volunteer);
        // Runs after super, so itemView already holds the inflated layout that the binder
        // searches.
        ButterKnife.bind(this, itemView);
        mContext = context;
    }

    @Override
    public void setData(CommunityVolunteerBean.ResultEntity data) {
        GlideImageLoader.load(mContext, data.getAvatar(), mImg);
        mTvTitle.setText(data.getUsername());
        // getLength_of_service is passed straight to setText, with no prefix or unit added, unlike
        // the time text in the other community rows.
        mTvTime.setText(data.getLength_of_service());
    }
}
