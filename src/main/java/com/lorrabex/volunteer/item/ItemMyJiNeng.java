/*
 * Displays one selectable skill entry in a recycler list. The constructor inflates the row and
 * binds its views. setData shows the name and keeps the check box and the bean's is_selected flag
 * in step, with 1 meaning checked and 0 unchecked.
 */
package com.lorrabex.volunteer.item;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lorrabex.volunteer.R;
import com.lorrabex.volunteer.bean.MyJiNengBean;

public class ItemMyJiNeng extends BaseViewHolder<MyJiNengBean.ResultBean> {
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.cb_select)
    CheckBox mCbSelect;
    private Context mContext;

    public ItemMyJiNeng(Context context, ViewGroup parent) {
        super(parent, R.layout.item_jineng);
        ButterKnife.bind(this,itemView);
        mContext = context;
    }

    @Override
    public void setData(final MyJiNengBean.ResultBean data) {
        mTvTitle.setText(data.getName());
        // Holders are reused, so the listener from an earlier setData call is removed first;
        // otherwise setChecked below would fire it and write into the previously shown bean.
        mCbSelect.setOnCheckedChangeListener(null);
        mCbSelect.setChecked(data.getIs_selected()==1);
        mCbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                data.setIs_selected(isChecked?1:0);
            }
        });
    }
}
