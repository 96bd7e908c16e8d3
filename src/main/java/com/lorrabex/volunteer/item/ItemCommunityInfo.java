/*
 * Shows one community-info entry in a list row. The constructor inflates item_community_info and
 * looks each view up itself with the base class's $(id) instead of using ButterKnife. setData then
 * fills those views from a CommunityInfoBean.ResultEntity.
 */
package com.lorrabex.volunteer.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lorrabex.volunteer.R;
import com.lorrabex.volunteer.bean.CommunityInfoBean;
import com.lorrabex.volunteer.util.GlideImageLoader;

public class ItemCommunityInfo extends BaseViewHolder<CommunityInfoBean.ResultEntity> {

    ImageView mImgInfo;
    TextView mTvTitle;
    TextView mTvInfoBody;
    TextView mTvInfoNum;
    TextView mTvInfoTime;
    TextView mTvInfoState;

    private Context mContext;

    public ItemCommunityInfo(Context context, ViewGroup parent) {
        super(parent, R.layout.item_community_info);

        mContext = context;

        // These lookups come after super because $ searches the itemView inflated there; an id
        // absent from the layout leaves its field null.
        mImgInfo = $(R.id.img_info);
        mTvTitle = $(R.id.tv_title);
        mTvInfoBody = $(R.id.tv_info_body);
        mTvInfoNum = $(R.id.tv_info_num);
        mTvInfoTime = $(R.id.tv_info_time);
        mTvInfoState = $(R.id.tv_info_state);
    }

    @Override
    public void setData(CommunityInfoBean.ResultEntity data) {
        GlideImageLoader.load(mContext, data.getImage(), mImgInfo);
        mTvTitle.setText(data.getTitle());
        mTvInfoBody.setText(data.getDescribe());
        // The count comes first, so 8 applications give "8人报名".
        mTvInfoNum.setText(data.getApplications() + "人报名");
        mTvInfoTime.setText("剩余" + data.getDays_remain() + "天");
        // As in the activity row, only a recruit value of 1 shows the state label, and every other
        // value hides it.
        if (data.getRecruit() == 1) {
            mTvInfoState.setVisibility(View.VISIBLE);
        } else {
            mTvInfoState.setVisibility(View.GONE);
        }
    }
}
