/*
 * Binds the five views of the password-reset screen to its fields by resource id, and clears them
 * again on unbind.
 */
package com.lorrabex.volunteer.ui.user;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrabex.volunteer.R;

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required, so a layout without one of these ids makes binding fail
   * with a message naming the field. The view is then cast to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_account, "field 'mEtAccount'");
    target.mEtAccount = finder.castView(view, R.id.et_account, "field 'mEtAccount'");
    view = finder.findRequiredView(source, R.id.bt_vel, "field 'mBtVel'");
    target.mBtVel = finder.castView(view, R.id.bt_vel, "field 'mBtVel'");
    view = finder.findRequiredView(source, R.id.et_vel, "field 'mEtVel'");
    target.mEtVel = finder.castView(view, R.id.et_vel, "field 'mEtVel'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'");
    target.mEtPassword = finder.castView(view, R.id.et_password, "field 'mEtPassword'");
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit'");
    target.mBtSubmit = finder.castView(view, R.id.bt_submit, "field 'mBtSubmit'");
  }

  /**
   * Nulling the fields drops the screen's references to its views once they are no longer wanted.
   */
  @Override public void unbind(T target) {
    target.mEtAccount = null;
    target.mBtVel = null;
    target.mEtVel = null;
    target.mEtPassword = null;
    target.mBtSubmit = null;
  }
}
