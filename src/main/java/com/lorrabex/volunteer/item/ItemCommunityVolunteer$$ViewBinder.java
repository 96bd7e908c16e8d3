/*
 * Binds the avatar, title and time views of an ItemCommunityVolunteer holder by resource id when
 * ButterKnife.bind runs in its constructor, and unbind nulls those same three fields.
 */
package com.lorrabex.volunteer.item;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lorrabex.volunteer.R;

public class ItemCommunityVolunteer$$ViewBinder<T extends ItemCommunityVolunteer> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img, "field 'mImg'");
        // castView converts the view to the field's declared type, here CircleImageView. It fails
        // with the quoted field description if the layout holds a view of another type.
        target.mImg = finder.castView(view, R.id.img, "field 'mImg'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
        target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    }

    @Override
    public void unbind(T target) {
        target.mImg = null;
        target.mTvTitle = null;
        target.mTvTime = null;
    }
}
