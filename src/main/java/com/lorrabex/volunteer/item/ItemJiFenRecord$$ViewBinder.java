/*
 * Binds the title, time and points views of an ItemJiFenRecord holder by resource id when
 * ButterKnife.bind runs in its constructor; unbind nulls those three fields.
 */
package com.lorrabex.volunteer.item;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lorrabex.volunteer.R;

public class ItemJiFenRecord$$ViewBinder<T extends ItemJiFenRecord> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
        target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
        // tv_jifen must exist in item_jifen_history and be a TextView, or bind fails with the
        // quoted field description.
        view = finder.findRequiredView(source, R.id.tv_jifen, "field 'mTvJifen'");
        target.mTvJifen = finder.castView(view, R.id.tv_jifen, "field 'mTvJifen'");
    }

    @Override
    public void unbind(T target) {
        target.mTvTitle = null;
        target.mTvTime = null;
        target.mTvJifen = null;
    }
}
