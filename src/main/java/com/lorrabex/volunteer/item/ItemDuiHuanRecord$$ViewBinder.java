/*
 * Binds the image, title and state views of an ItemDuiHuanRecord holder by resource id when
 * ButterKnife.bind runs in its constructor; unbind nulls those three fields again.
 */
package com.lorrabex.volunteer.item;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lorrabex.volunteer.R;

public class ItemDuiHuanRecord$$ViewBinder<T extends ItemDuiHuanRecord> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        // Each lookup searches the row's root view passed as source. It fails with the quoted
        // field description if item_duihuan_history lacks the id.
        view = finder.findRequiredView(source, R.id.img, "field 'mImg'");
        target.mImg = finder.castView(view, R.id.img, "field 'mImg'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.tv_state, "field 'mTvState'");
        target.mTvState = finder.castView(view, R.id.tv_state, "field 'mTvState'");
    }

    @Override
    public void unbind(T target) {
        target.mImg = null;
        target.mTvTitle = null;
        target.mTvState = null;
    }
}
