/*
 * Binds the seven widgets of a service row, from the divider through the QR and record links, into
 * the ItemMyFuwu fields with the same names. On unbind it sets all of them to null.
 * ButterKnife.bind in the ItemMyFuwu constructor reaches this class by its name.
 */
package com.lorrabex.volunteer.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrabex.volunteer.R;

public class ItemMyFuwu$$ViewBinder<T extends ItemMyFuwu> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call fails with an error naming the quoted field when the id is
    // missing from the layout. castView fails the same way if the view does not match the field's
    // type.
    view = finder.findRequiredView(source, R.id.divide, "field 'mDivide'");
    target.mDivide = view;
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

  @Override
  public void unbind(T target) {
    target.mDivide = null;
    target.mImg = null;
    target.mTvTitle = null;
    target.mTvBody = null;
    target.mTvState = null;
    target.mTvQR = null;
    target.mTvRecord = null;
  }
}
