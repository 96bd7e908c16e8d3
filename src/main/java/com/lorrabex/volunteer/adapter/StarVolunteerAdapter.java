/*
 * Feeds StarVolunteerBean.VolunteerEntity items to an EasyRecyclerView list; the base
 * RecyclerArrayAdapter holds the items and this subclass only provides the row holder.
 */
package com.lorrabex.volunteer.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorrabex.volunteer.bean.StarVolunteerBean;
import com.lorrabex.volunteer.item.ItemStarVolunteer;

public class StarVolunteerAdapter extends RecyclerArrayAdapter<StarVolunteerBean.VolunteerEntity> {
    public StarVolunteerAdapter(Context context) {
        super(context);
    }

    /**
     * viewType is ignored, so every row gets a new ItemStarVolunteer holder.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemStarVolunteer(mContext, parent);
    }
}
