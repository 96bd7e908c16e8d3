/*
 * Binds the seven views of an ItemJuminGaoji row into the holder's fields: the divider, image,
 * title, body, state, QR and record views. unbind sets all seven back to null.
 */
package com.lorrabex.volunteer.item.jumin;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrabex.volunteer.R;

public class ItemJuminGaoji$$ViewBinder<T extends ItemJuminGaoji>
implements ButterKnife.ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {


        // The divider field is a plain View, so it is stored straight from findRequiredView with
        // no cast step, unlike the other fields.
        target.mDivide = finder.findRequiredView(source, R.id.divide, "field 'mDivide'");

        View view;
        // One local variable is reused for each lookup. Each pair first finds the view by id,
        // failing with the quoted field name if it is absent, then casts it to the field's type.
        view = finder.findRequiredView(source, R.id.img, "field 'mImg'");
        target.mImg = finder.castView(view, R.id.img, "field 'mImg'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.tv_body, "field 'mTvBody'");
        target.mTvBody = finder.castView(view, R.id.tv_body, "field 'mTvBody'");
        view = finder.findRequiredView(source, R.id.tv_state, "field 'mTvState'");
        target.mTvState = finder.castView(view, R.id.tv_state, "field 'mTvState'");
        view = finder.findRequiredView(source, R.id.tv_QR, "field 'mTvQR'");
        target.mTvQR = finder.castView(view, R.id.tv_QR, "field 'mTvQR'");
        view = finder.findRequiredView(source, R.id.tv_record, "field 'mTvRecord'");
        target.mTvRecord = finder.castView(view, R.id.tv_record, "field 'mTvRecord'");
    }

    @Override public void unbind(T target) {
        target.mDivide = null;
        target.mImg = null;
        target.mTvTitle = null;
        target.mTvBody = null;
        target.mTvState = null;
        target.mTvQR = null;
        target.mTvRecord = null;
    }
}
