/*
 * Looks up the img, tv_title and tv_time views inside a row and stores them in the matching fields
 * of an ItemJuminCollectVolunteer holder. unbind clears the same three fields.
 */
package com.lorrabex.volunteer.item.jumin;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrabex.volunteer.R;

public class ItemJuminCollectVolunteer$$ViewBinder<T extends ItemJuminCollectVolunteer>
implements ButterKnife.ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView is given the field description, so a missing id fails with a message
        // naming that field. castView then converts the view to the field's declared type.
        view = finder.findRequiredView(source, R.id.img, "field 'mImg'");
        target.mImg = finder.castView(view, R.id.img, "field 'mImg'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
        target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    }

    @Override public void unbind(T target) {
        // Nulling the fields drops the holder's references to the row's views.
        target.mImg = null;
        target.mTvTitle = null;
        target.mTvTime = null;
    }
}
