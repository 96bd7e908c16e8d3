/*
 * Binds the settings screen's four entries from the given source into the activity's fields.
 * Change phone and about us are bound as layouts, and change password and logout as text views,
 * each through a required lookup cast to its field type. The unbind method sets all four fields
 * back to null, so the activity no longer holds the views once it is torn down.
 */
package com.lorrabex.volunteer.ui.my.setting;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrabex.volunteer.R;

public class SettingActivity$$ViewBinder<T extends com.lorrabex.volunteer.ui.my.setting.SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The cast target is each field's declared type. The view behind every id must therefore match
    // the type declared in SettingActivity.
    view = finder.findRequiredView(source, R.id.layout_change_phone, "field 'mLayoutChangePhone'");
    target.mLayoutChangePhone = finder.castView(view, R.id.layout_change_phone, "field 'mLayoutChangePhone'");
    view = finder.findRequiredView(source, R.id.layout_about_us, "field 'mLayoutAboutUs'");
    target.mLayoutAboutUs = finder.castView(view, R.id.layout_about_us, "field 'mLayoutAboutUs'");
    view = finder.findRequiredView(source, R.id.layout_change_password, "field 'mLayoutChangePassword'");
    target.mLayoutChangePassword = finder.castView(view, R.id.layout_change_password, "field 'mLayoutChangePassword'");
    view = finder.findRequiredView(source, R.id.layout_logout, "field 'mLayoutLogout'");
    target.mLayoutLogout = finder.castView(view, R.id.layout_logout, "field 'mLayoutLogout'");
  }

  @Override
  public void unbind(T target) {
    // Each field cleared here matches one assigned in bind, so adding a binding needs both sides.
    target.mLayoutChangePhone = null;
    target.mLayoutAboutUs = null;
    target.mLayoutChangePassword = null;
    target.mLayoutLogout = null;
  }
}
