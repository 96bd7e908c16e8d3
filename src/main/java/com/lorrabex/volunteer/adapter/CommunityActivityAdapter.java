/*
 * Feeds CommunityActivityBean.ResultEntity items to an EasyRecyclerView list; the base
 * RecyclerArrayAdapter holds the items and this subclass only provides the row holder.
 */
package com.lorrabex.volunteer.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorrabex.volunteer.bean.CommunityActivityBean;
import com.lorrabex.volunteer.item.ItemCommunityActivity;

public class CommunityActivityAdapter extends RecyclerArrayAdapter<CommunityActivityBean.ResultEntity> {
    public CommunityActivityAdapter(Context context) {
        super(context);
    }

    /**
     * viewType is ignored, so every row gets a new ItemCommunityActivity holder.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemCommunityActivity(mContext, parent);
    }
}
