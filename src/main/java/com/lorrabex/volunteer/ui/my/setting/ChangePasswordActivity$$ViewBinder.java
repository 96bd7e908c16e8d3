/*
 * Binds the change-password screen's views from the given source into the activity's fields. The
 * bind method looks up the old, new and repeated password inputs and the submit button by id; each
 * lookup is required and is cast to the field's type. The unbind method sets all four fields back
 * to null so the activity no longer references them.
 */
package com.lorrabex.volunteer.ui.my.setting;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrabex.volunteer.R;

public class ChangePasswordActivity$$ViewBinder<T extends com.lorrabex.volunteer.ui.my.setting.ChangePasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup must find its id in the source. The description string names the field
    // so a missing view can be reported against it.
    view = finder.findRequiredView(source, R.id.et_old_password, "field 'mEtOldPassword'");
    target.mEtOldPassword = finder.castView(view, R.id.et_old_password, "field 'mEtOldPassword'");
    view = finder.findRequiredView(source, R.id.et_new_password, "field 'mEtNewPassword'");
    target.mEtNewPassword = finder.castView(view, R.id.et_new_password, "field 'mEtNewPassword'");
    view = finder.findRequiredView(source, R.id.et_re_password, "field 'mEtRePassword'");
    target.mEtRePassword = finder.castView(view, R.id.et_re_password, "field 'mEtRePassword'");
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit'");
    target.mBtSubmit = finder.castView(view, R.id.bt_submit, "field 'mBtSubmit'");
  }

  @Override
  public void unbind(T target) {
    target.mEtOldPassword = null;
    target.mEtNewPassword = null;
    target.mEtRePassword = null;
    target.mBtSubmit = null;
  }
}
