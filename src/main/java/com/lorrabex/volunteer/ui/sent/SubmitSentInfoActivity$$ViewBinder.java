/*
 * Copies five views from the layout into the matching fields of a SubmitSentInfoActivity on bind,
 * and clears the same fields on unbind so the activity no longer holds them.
 */
package com.lorrabex.volunteer.ui.sent;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrabex.volunteer.R;

public class SubmitSentInfoActivity$$ViewBinder<T extends SubmitSentInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with the quoted field name if the id is missing, and the view is cast to the
   * type of its field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_time, "field 'mEtTime'");
    target.mEtTime = finder.castView(view, R.id.et_time, "field 'mEtTime'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.et_location, "field 'mEtLocation'");
    target.mEtLocation = finder.castView(view, R.id.et_location, "field 'mEtLocation'");
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit'");
    target.mBtSubmit = finder.castView(view, R.id.bt_submit, "field 'mBtSubmit'");
  }

  /**
   * Resets every field that bind assigned.
   */
  @Override public void unbind(final T target) {
    target.mEtTime = null;
    target.mEtName = null;
    target.mEtPhone = null;
    target.mEtLocation = null;
    target.mBtSubmit = null;
  }
}
