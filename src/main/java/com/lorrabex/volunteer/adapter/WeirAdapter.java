/*
 * Serves twelve kinds of list with one RecyclerArrayAdapter of plain Objects, so each screen can
 * add its own bean type; the holder class, not this adapter, decides how an item is drawn.
 */
package com.lorrabex.volunteer.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorrabex.volunteer.item.ItemDuiHuanRecord;
import com.lorrabex.volunteer.item.ItemFuwuRecord;
import com.lorrabex.volunteer.item.ItemJiFenRecord;
import com.lorrabex.volunteer.item.ItemMyActivity;
import com.lorrabex.volunteer.item.ItemMyFuwu;
import com.lorrabex.volunteer.item.ItemMyGaoji;
import com.lorrabex.volunteer.item.ItemMyJiFen;
import com.lorrabex.volunteer.item.ItemMyJiNeng;
import com.lorrabex.volunteer.item.ItemMyPingjia;
import com.lorrabex.volunteer.item.ItemOtherGaoji;
import com.lorrabex.volunteer.item.ItemSystemMessage;

/**
 * One adapter for the volunteer's own lists; the row holder is chosen by the type given at
 * construction.
 */
public class WeirAdapter extends RecyclerArrayAdapter<Object> {
    /**
     * Holder selector, fixed at construction; 1 to 12 are accepted. Types 3 and 11 both map to
     * ItemMyPingjia, so their rows look alike.
     */
    private int type;

    public WeirAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    /**
     * viewType is ignored, so one adapter never mixes holder kinds, and each call builds a new
     * holder. A type outside 1 to 12, for example 0, still constructs but throws
     * IllegalArgumentException when the first row is created.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        switch (type) {
            case 1:
                return new ItemMyActivity(mContext, parent);
            case 2:
                return new ItemMyGaoji(mContext, parent);
            case 3:
                return new ItemMyPingjia(mContext, parent);
            case 4:
                return new ItemMyFuwu(mContext, parent);
            case 5:
                return new ItemMyJiFen(mContext, parent);
            case 6:
                return new ItemJiFenRecord(mContext, parent);
            case 7:
                return new ItemDuiHuanRecord(mContext, parent);
            case 8:
                return new ItemMyJiNeng(mContext, parent);
            case 9:
                return new ItemFuwuRecord(mContext, parent);
            case 10:
                return new ItemOtherGaoji(mContext, parent);
            case 11:
                return new ItemMyPingjia(mContext, parent);
            case 12:
                return new ItemSystemMessage(mContext, parent);
            default:
                throw new IllegalArgumentException("unknown type " + type);
        }
    }
}
