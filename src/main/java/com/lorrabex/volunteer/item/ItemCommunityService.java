/*
 * Shows one community-service entry in a list row. It reuses the item_community_info layout and
 * the same view ids as ItemCommunityInfo, so a change to that layout affects both rows. Views are
 * looked up with $(id) in the constructor and filled in setData from a
 * CommunityServiceBean.ResultEntity.
 */
package com.lorrabex.volunteer.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lorrabex.volunteer.R;
import com.lorrabex.volunteer.bean.CommunityServiceBean;
import com.lorrabex.volunteer.util.GlideImageLoader;

public class ItemCommunityService extends BaseViewHolder<CommunityServiceBean.ResultEntity> {

    ImageView mImgInfo;
    TextView mTvTitle;
    TextView mTvInfoBody;
    TextView mTvInfoNum;
    TextView mTvInfoTime;
    TextView mTvInfoState;

    private Context mContext;

    public ItemCommunityService(Context context, ViewGroup parent) {
        super(parent, R.layout.item_community_info);

        mContext = context;

        mImgInfo = $(R.id.img_info);
        mTvTitle = $(R.id.tv_title);
        mTvInfoBody = $(R.id.tv_info_body);
        mTvInfoNum = $(R.id.tv_info_num);
        mTvInfoTime = $(R.id.tv_info_time);
        mTvInfoState = $(R.id.tv_info_state);
    }

    @Override
    public void setData(CommunityServiceBean.ResultEntity data) {
        GlideImageLoader.load(mContext, data.getImage(), mImgInfo);
        mTvTitle.setText(data.getTitle());
        mTvInfoBody.setText(data.getDescribe());
        // Uses getNum rather than an applications count, so 40 gives "已服务过40人".
        mTvInfoNum.setText("已服务过" + data.getNum() + "人");
        mTvInfoTime.setText("剩余" + data.getDays_remain() + "天");
        // The state label is hidden on every bind, whatever the data holds.
        mTvInfoState.setVisibility(View.GONE);
    }
}
