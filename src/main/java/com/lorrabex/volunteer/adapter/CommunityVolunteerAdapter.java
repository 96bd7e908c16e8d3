/*
 * Feeds CommunityVolunteerBean.ResultEntity items to an EasyRecyclerView list; the base
 * RecyclerArrayAdapter holds the items and this subclass only provides the row holder.
 */
package com.lorrabex.volunteer.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorrabex.volunteer.bean.CommunityVolunteerBean;
import com.lorrabex.volunteer.item.ItemCommunityVolunteer;

public class CommunityVolunteerAdapter extends RecyclerArrayAdapter<CommunityVolunteerBean.ResultEntity> {
    public CommunityVolunteerAdapter(Context context) {
        super(context);
    }

    /**
     * viewType is ignored, so every row gets a new ItemCommunityVolunteer holder.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemCommunityVolunteer(mContext, parent);
    }
}
