/*
 * Connects PingjiaVolunteerActivity's two input fields to its layout: bind finds the required
 * views rat_num and et_body and casts them into mRatNum and mEtBody, and unbind sets both back to
 * null.
 */
package com.lorrabex.volunteer.ui.my.jumin;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrabex.volunteer.R;

public class PingjiaVolunteerActivity$$ViewBinder<T extends PingjiaVolunteerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rat_num, "field 'mRatNum'");
    target.mRatNum = finder.castView(view, R.id.rat_num, "field 'mRatNum'");
    view = finder.findRequiredView(source, R.id.et_body, "field 'mEtBody'");
    target.mEtBody = finder.castView(view, R.id.et_body, "field 'mEtBody'");
  }

  @Override public void unbind(T target) {
    target.mRatNum = null;
    target.mEtBody = null;
  }
}
