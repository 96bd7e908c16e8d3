package com.lorrabex.volunteer.item.jumin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrabex.volunteer.R;

/**
 * Fills and clears ItemJuminGaoji's fields. Every id below must be present in the holder's row
 * layout with a matching view type.
 */
public class ItemJuminGaoji$$ViewBinder<T extends ItemJuminGaoji>
implements ButterKnife.ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {


        // mDivide is a plain View, so no cast check is needed.
        View divide = (View) finder.findRequiredView(source, R.id.divide, "field 'mDivide'");
        target.mDivide = divide;

        View view;
        view = (View) finder.findRequiredView(source, R.id.img, "field 'mImg'");
        target.mImg = (ImageView) finder.castView(view, R.id.img, "field 'mImg'");
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_body, "field 'mTvBody'");
        target.mTvBody = (TextView) finder.castView(view, R.id.tv_body, "field 'mTvBody'");
        view = (View) finder.findRequiredView(source, R.id.tv_state, "field 'mTvState'");
        target.mTvState = (TextView) finder.castView(view, R.id.tv_state, "field 'mTvState'");
        view = (View) finder.findRequiredView(source, R.id.tv_QR, "field 'mTvQR'");
        target.mTvQR = (TextView) finder.castView(view, R.id.tv_QR, "field 'mTvQR'");
        view = (View) finder.findRequiredView(source, R.id.tv_record, "field 'mTvRecord'");
        target.mTvRecord = (TextView) finder.castView(view, R.id.tv_record, "field 'mTvRecord'");
    }

    /**
     * Every field bound above is nulled here. A field added to bind needs a matching line.
     */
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
