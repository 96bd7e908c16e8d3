/*
 * Shows one volunteer who applied to a request as a selectable row, reusing the
 * item_community_volunteer layout. setData shows the checkbox, hides the time text and fills
 * avatar and user name. It also keeps the checkbox and the entity's is_accepted flag in step, so
 * the list data holds the current selections.
 */
package com.lorrabex.volunteer.item.jumin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lorrabex.volunteer.R;
import com.lorrabex.volunteer.bean.jumin.SelectVolunteerBean;
import com.lorrabex.volunteer.util.GlideImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemSelectVolunteer extends BaseViewHolder<SelectVolunteerBean.ApplyEntity> {
    @Bind(R.id.img)
    CircleImageView mImg;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.cb_select)
    CheckBox mCbSelect;
    private Context mContext;

    public ItemSelectVolunteer(Context context, ViewGroup parent) {
        super(parent, R.layout.item_community_volunteer);
        ButterKnife.bind(this, itemView);
        this.mContext = context;
    }

    @Override
    public void setData(final SelectVolunteerBean.ApplyEntity data) {
        // Visibility is set on every bind rather than left to the defaults of the shared layout.
        mCbSelect.setVisibility(View.VISIBLE);

        GlideImageLoader.load(mContext, data.getAvatar(), mImg);
        mTvTitle.setText(data.getUsername());
        mTvTime.setVisibility(View.GONE);

        // The old listener is detached before setChecked. Otherwise, setting the state for the new
        // item would fire the previous item's listener and overwrite that item's is_accepted. With
        // it detached, is_accepted 1 checks the box without any write-back.
        mCbSelect.setOnCheckedChangeListener(null);
        mCbSelect.setChecked(data.getIs_accepted() == 1);
        mCbSelect.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checking stores 1 and unchecking stores 0 straight into the entity, with no copy
                // kept in the holder.
                data.setIs_accepted(b ? 1 : 0);
            }
        });
    }
}
