package com.lorrabex.volunteer.item.jumin;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrabex.volunteer.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Fills and clears ItemSelectVolunteer's fields. cb_select must exist in the row layout as a
 * CheckBox.
 */
public class ItemSelectVolunteer$$ViewBinder<T extends ItemSelectVolunteer>
implements ButterKnife.ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.img, "field 'mImg'");
        target.mImg = (CircleImageView) finder.castView(view, R.id.img, "field 'mImg'");
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        // tv_time is still required here even though the holder hides it.
        view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
        target.mTvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'mTvTime'");
        view = (View) finder.findRequiredView(source, R.id.cb_select, "field 'mCbSelect'");
        target.mCbSelect = (CheckBox) finder.castView(view, R.id.cb_select, "field 'mCbSelect'");
    }

    /**
     * Nulled on unbind so the holder keeps no views.
     */
    @Override public void unbind(T target) {
        target.mImg = null;
        target.mTvTitle = null;
        target.mTvTime = null;
        target.mCbSelect = null;
    }
}
