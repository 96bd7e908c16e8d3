/*
 * Binds the img, tv_name, tv_time, tv_action and bt_pingjia views of an ItemJuminPingjia row into
 * its fields. unbind clears all five to null.
 */
package com.lorrabex.volunteer.item.jumin;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrabex.volunteer.R;

public class ItemJuminPingjia$$ViewBinder<T extends ItemJuminPingjia>
implements ButterKnife.ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails with the quoted field name when the id is missing from the row layout.
        // castView converts each view to its field's declared type, such as CircleImageView or
        // Button.
        view = finder.findRequiredView(source, R.id.img, "field 'mImg'");
        target.mImg = finder.castView(view, R.id.img, "field 'mImg'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
        target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
        view = finder.findRequiredView(source, R.id.tv_action, "field 'mTvAction'");
        target.mTvAction = finder.castView(view, R.id.tv_action, "field 'mTvAction'");
        view = finder.findRequiredView(source, R.id.bt_pingjia, "field 'mBtPingjia'");
        target.mBtPingjia = finder.castView(view, R.id.bt_pingjia, "field 'mBtPingjia'");
    }

    @Override public void unbind(T target) {
        target.mImg = null;
        target.mTvName = null;
        target.mTvTime = null;
        target.mTvAction = null;
        target.mBtPingjia = null;
    }
}
