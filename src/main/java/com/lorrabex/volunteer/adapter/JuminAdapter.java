/*
 * Backs several list screens with one RecyclerArrayAdapter of plain Objects, so any bean can be
 * added; the holder class, not this adapter, decides how an item is drawn.
 */
package com.lorrabex.volunteer.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorrabex.volunteer.item.jumin.ItemJuminCollectVolunteer;
import com.lorrabex.volunteer.item.jumin.ItemJuminGaoji;
import com.lorrabex.volunteer.item.jumin.ItemJuminPingjia;
import com.lorrabex.volunteer.item.jumin.ItemSelectVolunteer;

/**
 * One adapter for the resident's lists; the row holder is chosen by the type given at
 * construction.
 */
public class JuminAdapter extends RecyclerArrayAdapter<Object> {
    /**
     * Fixed for the adapter's life; only 1 to 4 are accepted.
     */
    private int type;

    public JuminAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    /**
     * viewType is ignored, so all rows of one adapter share a holder kind. An unknown type fails
     * late: new JuminAdapter(ctx, 5) constructs fine and throws IllegalArgumentException when the
     * first row is created.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        switch (type) {
            case 1:
                return new ItemJuminGaoji(mContext, parent);
            case 2:
                return new ItemJuminCollectVolunteer(mContext, parent);
            case 3:
                return new ItemJuminPingjia(mContext, parent);
            case 4:
                return new ItemSelectVolunteer(mContext, parent);
            default:
                throw new IllegalArgumentException("unknown type " + type);
        }
    }
}
