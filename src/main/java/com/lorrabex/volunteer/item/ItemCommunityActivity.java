/*
 * Shows one community activity in a list row. The constructor inflates item_community_activity and
 * binds its views through ItemCommunityActivity$$ViewBinder, and setData then fills them from a
 * CommunityActivityBean.ResultEntity.
 */
package com.lorrabex.volunteer.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lorrabex.volunteer.R;
import com.lorrabex.volunteer.bean.CommunityActivityBean;
import com.lorrabex.volunteer.util.GlideImageLoader;

public class ItemCommunityActivity extends BaseViewHolder<CommunityActivityBean.ResultEntity> {


    @Bind(R.id.divide)
    View mDivide;
    @Bind(R.id.img_info)
    ImageView mImgInfo;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_body)
    TextView mTvBody;
    @Bind(R.id.tv_num)
    TextView mTvNum;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.tv_state)
    TextView mTvState;

    private Context mContext;


    public ItemCommunityActivity(Context context, ViewGroup parent) {
        super(parent, R.layout.item_community_activity);
        // Must come after super, because itemView holds the inflated layout only once the base
        // class has run.
        ButterKnife.bind(this, itemView);
        mContext = context;
    }

    @Override
    public void setData(CommunityActivityBean.ResultEntity data) {

        GlideImageLoader.load(mContext, data.getImage(), mImgInfo);
        mTvTitle.setText(data.getTitle());
        mTvBody.setText(data.getIntro());
        // The prefix comes first, then applications, a slash and amount; for example 12 and 30
        // give "志愿者12/30".
        mTvNum.setText("志愿者" + data.getApplications() + "/" + data.getAmount());
        mTvTime.setText("剩余" + data.getDays_remain() + "天");
        // Only a recruit value of exactly 1 shows the state label, and any other value hides it
        // with GONE, which also frees its space. Setting it in both branches stops a reused holder
        // from keeping the previous row's state.
        if (data.getRecruit() == 1) {
            mTvState.setVisibility(View.VISIBLE);
        } else {
            mTvState.setVisibility(View.GONE);
        }
    }

}
