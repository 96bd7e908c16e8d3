/*
 * Feeds CommunityServiceBean.ResultEntity items to an EasyRecyclerView list; the base
 * RecyclerArrayAdapter holds the items and this subclass only provides the row holder.
 */
package com.lorrabex.volunteer.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorrabex.volunteer.bean.CommunityServiceBean;
import com.lorrabex.volunteer.item.ItemCommunityService;

public class CommunityServiceAdapter extends RecyclerArrayAdapter<CommunityServiceBean.ResultEntity> {
    public CommunityServiceAdapter(Context context) {
        super(context);
    }

    /**
     * viewType is ignored, so every row gets a new ItemCommunityService holder.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemCommunityService(mContext, parent);
    }
}
