/*
 * Binds the img, tv_title, tv_time and cb_select views of an ItemSelectVolunteer row into its
 * fields. unbind sets all four back to null.
 */
package com.lorrabex.volunteer.item.jumin;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrabex.volunteer.R;

public class ItemSelectVolunteer$$ViewBinder<T extends ItemSelectVolunteer>
implements ButterKnife.ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img, "field 'mImg'");
        target.mImg = finder.castView(view, R.id.img, "field 'mImg'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
        target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
        // cb_select is required, so the layout used by ItemSelectVolunteer must contain a CheckBox
        // with that id, or binding fails with the quoted field name.
        view = finder.findRequiredView(source, R.id.cb_select, "field 'mCbSelect'");
        target.mCbSelect = finder.castView(view, R.id.cb_select, "field 'mCbSelect'");
    }

    @Override public void unbind(T target) {
        target.mImg = null;
        target.mTvTitle = null;
        target.mTvTime = null;
        target.mCbSelect = null;
    }
}
