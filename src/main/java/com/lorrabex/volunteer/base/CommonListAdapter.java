/*
 * Supplies rows for a ListView-style widget: getView reuses a recycled row when given one,
 * inflating mLayoutRes only when convertView is null, then hands the row to the subclass's convert
 * with its item and position.
 */
package com.lorrabex.volunteer.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A BaseAdapter over the caller's own list (kept by reference, so the caller's changes show on
 * notifyDataSetChanged), one layout per row filled by convert.
 */
public abstract class CommonListAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mDatas;
    private int mLayoutRes;

    public CommonListAdapter(Context context, List<T> datas, int layoutRes) {
        mContext = context;
        mDatas = datas;
        mLayoutRes = layoutRes;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when rows before it are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mLayoutRes, parent, false);
        }
        convert(convertView, getItem(position), position);
        return convertView;
    }

    /**
     * Rows are reused, so convert must set every view it touches; anything left unset keeps the
     * previous item's content.
     */
    public abstract void convert(View view, T item, int position);
}
