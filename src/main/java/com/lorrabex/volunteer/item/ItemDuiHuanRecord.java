/*
 * Shows one DuiHuanRecordBean.HistoryBean in a list row. The constructor inflates
 * item_duihuan_history and binds three views through ButterKnife. setData then loads the image,
 * shows the prize as the title and turns the numeric status into a label.
 */
package com.lorrabex.volunteer.item;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lorrabex.volunteer.R;
import com.lorrabex.volunteer.bean.DuiHuanRecordBean;
import com.lorrabex.volunteer.constant.StateConstants;
import com.lorrabex.volunteer.util.GlideImageLoader;

public class ItemDuiHuanRecord extends BaseViewHolder<DuiHuanRecordBean.HistoryBean> {

    @Bind(R.id.img)
    ImageView mImg;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_state)
    TextView mTvState;

    private Context mContext;

    public ItemDuiHuanRecord(Context context, ViewGroup parent) {
        super(parent, R.layout.item_duihuan_history);
        ButterKnife.bind(this, itemView);
        mContext = context;
    }

    @Override
    public void setData(DuiHuanRecordBean.HistoryBean data) {
        GlideImageLoader.load(mContext, data.getImage(), mImg);
        mTvTitle.setText(data.getPrize());
        // getStatus is used directly as an index into StateConstants.DuiHuanState, so a status of
        // 0 shows the first entry. Any status outside the array's bounds throws
        // ArrayIndexOutOfBoundsException during binding.
        mTvState.setText(StateConstants.DuiHuanState[data.getStatus()]);
    }
}
