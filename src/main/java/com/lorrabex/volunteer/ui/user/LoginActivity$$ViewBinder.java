/*
 * Binds the five views of the login screen to its fields and clears them on unbind: the account
 * and password inputs, the register and forgot-password links, and the submit button.
 */
package com.lorrabex.volunteer.ui.user;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrabex.volunteer.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a missing id fails binding with an error naming the field;
   * otherwise the view is cast to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_account, "field 'mEtAccount'");
    target.mEtAccount = finder.castView(view, R.id.et_account, "field 'mEtAccount'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'");
    target.mEtPassword = finder.castView(view, R.id.et_password, "field 'mEtPassword'");
    view = finder.findRequiredView(source, R.id.tv_reg, "field 'mTvReg'");
    target.mTvReg = finder.castView(view, R.id.tv_reg, "field 'mTvReg'");
    view = finder.findRequiredView(source, R.id.tv_forget_password, "field 'mTvForgetPassword'");
    target.mTvForgetPassword = finder.castView(view, R.id.tv_forget_password, "field 'mTvForgetPassword'");
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit'");
    target.mBtSubmit = finder.castView(view, R.id.bt_submit, "field 'mBtSubmit'");
  }

  /**
   * Setting every field to null releases the screen's hold on its views.
   */
  @Override public void unbind(T target) {
    target.mEtAccount = null;
    target.mEtPassword = null;
    target.mTvReg = null;
    target.mTvForgetPassword = null;
    target.mBtSubmit = null;
  }
}
