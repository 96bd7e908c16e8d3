/*
 * Shows one JiFenRecordBean.HistoryBean in a list row. The constructor inflates item_jifen_history
 * and binds three text views through ButterKnife, and setData writes the title, the time and the
 * points.
 */
package com.lorrabex.volunteer.item;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lorrabex.volunteer.R;
import com.lorrabex.volunteer.bean.JiFenRecordBean;

public class ItemJiFenRecord extends BaseViewHolder<JiFenRecordBean.HistoryBean> {

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.tv_jifen)
    TextView mTvJifen;

    private Context mContext;

    public ItemJiFenRecord(Context context, ViewGroup parent) {
        super(parent, R.layout.item_jifen_history);
        ButterKnife.bind(this, itemView);
        mContext = context;
    }

    @Override
    public void setData(JiFenRecordBean.HistoryBean data) {

        mTvTitle.setText(data.getTitle());
        mTvTime.setText(data.getTime());
        // A plus sign is put before the points whatever their value, so 5 shows "+5".
        mTvJifen.setText("+" + data.getPoint());
    }
}
