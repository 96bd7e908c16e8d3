/*
 * Feeds CommunityInfoBean.ResultEntity items to an EasyRecyclerView list; the base
 * RecyclerArrayAdapter holds the items, and this subclass only the row holder.
 */
package com.lorrabex.volunteer.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorrabex.volunteer.bean.CommunityInfoBean;
import com.lorrabex.volunteer.item.ItemCommunityInfo;

public class CommunityInfoAdapter extends RecyclerArrayAdapter<CommunityInfoBean.ResultEntity> {
    public CommunityInfoAdapter(Context context) {
        super(context);
    }

    /**
     * Whatever its viewType, every row gets a new ItemCommunityInfo holder.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemCommunityInfo(mContext, parent);
    }
}
