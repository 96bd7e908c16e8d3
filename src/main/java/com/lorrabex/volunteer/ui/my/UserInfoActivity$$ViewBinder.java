/*
 * Looks up each of the six profile views by id in source and casts it to the matching field of
 * UserInfoActivity, starting with the avatar image. findRequiredView fails, quoting the field
 * name, if an id is missing from the layout. unbind sets every field back to null, so the activity
 * holds no view references afterwards.
 */
package com.lorrabex.volunteer.ui.my;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrabex.volunteer.R;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_user, "field 'mImgUser'");
    target.mImgUser = finder.castView(view, R.id.img_user, "field 'mImgUser'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'mTvSex'");
    target.mTvSex = finder.castView(view, R.id.tv_sex, "field 'mTvSex'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.tv_dec, "field 'mTvDec'");
    target.mTvDec = finder.castView(view, R.id.tv_dec, "field 'mTvDec'");
  }

  /**
   * After this runs, all six view fields are null and must not be used until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mImgUser = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvSex = null;
    target.mTvAddress = null;
    target.mTvDec = null;
  }
}
