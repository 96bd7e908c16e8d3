/*
 * Binds the five views of an ItemFuwuRecord holder (avatar, name, time, body and submit text) by
 * resource id when ButterKnife.bind runs in its constructor; unbind nulls the same five fields.
 */
package com.lorrabex.volunteer.item;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lorrabex.volunteer.R;

public class ItemFuwuRecord$$ViewBinder<T extends ItemFuwuRecord> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img, "field 'mImg'");
        target.mImg = finder.castView(view, R.id.img, "field 'mImg'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
        target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
        view = finder.findRequiredView(source, R.id.tv_body, "field 'mTvBody'");
        target.mTvBody = finder.castView(view, R.id.tv_body, "field 'mTvBody'");
        // The binder only stores mTvSubmit. Its click listener is attached in
        // ItemFuwuRecord.setData, and unbind clears the field but not the listener on the view.
        view = finder.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit'");
        target.mTvSubmit = finder.castView(view, R.id.tv_submit, "field 'mTvSubmit'");
    }

    @Override
    public void unbind(T target) {
        target.mImg = null;
        target.mTvName = null;
        target.mTvTime = null;
        target.mTvBody = null;
        target.mTvSubmit = null;
    }
}
