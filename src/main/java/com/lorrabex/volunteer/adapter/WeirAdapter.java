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
    private Context context;
    private int type;

    public WeirAdapter(Context context, int type) {
        super(context);
        this.context = context;
        this.type = type;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        switch (type) {
            case 1:
                return new ItemMyActivity(context, parent);
            case 2:
                return new ItemMyGaoji(context, parent);
            case 3:
                return new ItemMyPingjia(context, parent);
            case 4:
                return new ItemMyFuwu(context, parent);
            case 5:
                return new ItemMyJiFen(context, parent);
            case 6:
                return new ItemJiFenRecord(context, parent);
            case 7:
                return new ItemDuiHuanRecord(context, parent);
            case 8:
                return new ItemMyJiNeng(context, parent);
            case 9:
                return new ItemFuwuRecord(context, parent);
            case 10:
                return new ItemOtherGaoji(context, parent);
            case 11:
                return new ItemMyPingjia(context, parent);
            case 12:
                return new ItemSystemMessage(context, parent);
            default:
                throw new IllegalArgumentException("unknown type " + type);
        }
    }
}
