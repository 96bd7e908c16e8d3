/*
 * Binds the change-phone screen's views from the given source into the activity's fields. The bind
 * method looks up the phone input, the code-request button, the code input and the submit button
 * by required id, casting each to its field type. The unbind method sets all four back to null.
 */
package com.lorrabex.volunteer.ui.my.setting;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrabex.volunteer.R;

public class ChangePhoneActivity$$ViewBinder<T extends com.lorrabex.volunteer.ui.my.setting.ChangePhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every view is found with a required lookup, so the layout must contain each id.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.bt_obtain_vel, "field 'mBtObtainVel'");
    target.mBtObtainVel = finder.castView(view, R.id.bt_obtain_vel, "field 'mBtObtainVel'");
    view = finder.findRequiredView(source, R.id.et_vel, "field 'mEtVel'");
    target.mEtVel = finder.castView(view, R.id.et_vel, "field 'mEtVel'");
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit'");
    target.mBtSubmit = finder.castView(view, R.id.bt_submit, "field 'mBtSubmit'");
  }

  @Override
  public void unbind(T target) {
    target.mEtPhone = null;
    target.mBtObtainVel = null;
    target.mEtVel = null;
    target.mBtSubmit = null;
  }
}
