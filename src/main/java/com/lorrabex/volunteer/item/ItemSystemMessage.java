/*
 * Displays one system message in a recycler list. The constructor inflates the system message
 * layout under the parent and binds the three text views. setData copies the content, title and
 * time from the bean into them.
 */
package com.lorrabex.volunteer.item;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lorrabex.volunteer.R;
import com.lorrabex.volunteer.bean.SystemMessageBean;

public class ItemSystemMessage extends BaseViewHolder<SystemMessageBean.ResultEntity> {
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_body)
    TextView mTvBody;
    private Context mContext;

    public ItemSystemMessage(Context context, ViewGroup parent) {
        super(parent, R.layout.item_system_message);
        // Binding must follow the super call, because itemView has to exist for the annotated
        // fields to be found in it.
        ButterKnife.bind(this,itemView);
        mContext = context;
    }

    @Override
    public void setData(SystemMessageBean.ResultEntity data) {
        mTvBody.setText(data.getContent());
        mTvTitle.setText(data.getTitle());
        mTvTime.setText(data.getTime());
    }
}
