/*
 * Binds the views of one community-activity row to the fields of an ItemCommunityActivity holder,
 * and clears them again. ButterKnife.bind(this, itemView) in that holder's constructor reaches
 * bind with the row's root view as source. Each field is filled by a lookup by resource id, then a
 * cast to the field's declared type.
 */
package com.lorrabex.volunteer.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lorrabex.volunteer.R;

public class ItemCommunityActivity$$ViewBinder<T extends ItemCommunityActivity> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an exception naming the quoted field if the layout lacks the
        // id, so a renamed id breaks on the first bind rather than at a later use.
        view = finder.findRequiredView(source, R.id.divide, "field 'mDivide'");
        // mDivide is a plain View, so it needs no castView step, unlike the fields below.
        target.mDivide = view;
        view = finder.findRequiredView(source, R.id.img_info, "field 'mImgInfo'");
        target.mImgInfo = finder.castView(view, R.id.img_info, "field 'mImgInfo'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.tv_body, "field 'mTvBody'");
        target.mTvBody = finder.castView(view, R.id.tv_body, "field 'mTvBody'");
        view = finder.findRequiredView(source, R.id.tv_num, "field 'mTvNum'");
        target.mTvNum = finder.castView(view, R.id.tv_num, "field 'mTvNum'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
        target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
        view = finder.findRequiredView(source, R.id.tv_state, "field 'mTvState'");
        target.mTvState = finder.castView(view, R.id.tv_state, "field 'mTvState'");
    }

    @Override
    public void unbind(T target) {
        // Nulls the seven fields that bind sets; a field added to bind needs a matching line here.
        target.mDivide = null;
        target.mImgInfo = null;
        target.mTvTitle = null;
        target.mTvBody = null;
        target.mTvNum = null;
        target.mTvTime = null;
        target.mTvState = null;
    }
}
