/*
 * Connects RegActivity's widget fields to the views of a layout and later clears them. bind looks
 * up each id with the Finder's findRequiredView, casts the result to the field's type and assigns
 * it. unbind sets the same thirteen fields back to null. Each description string names the field,
 * so a failed lookup or cast can say which field it was for.
 */
package com.lorrabex.volunteer.ui.user;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrabex.volunteer.R;

public class RegActivity$$ViewBinder<T extends RegActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One view local is reused for every lookup, and fields are assigned in order, so a required id
   * that cannot be found stops binding at that field and the later fields stay unset.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.radio_group, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.radio_group, "field 'mRadioGroup'");
    view = finder.findRequiredView(source, R.id.et_shequ, "field 'mEtShequ'");
    target.mEtShequ = finder.castView(view, R.id.et_shequ, "field 'mEtShequ'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.bt_obtain_vel, "field 'mBtObtainVel'");
    target.mBtObtainVel = finder.castView(view, R.id.bt_obtain_vel, "field 'mBtObtainVel'");
    view = finder.findRequiredView(source, R.id.et_vel, "field 'mEtVel'");
    target.mEtVel = finder.castView(view, R.id.et_vel, "field 'mEtVel'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'");
    target.mEtPassword = finder.castView(view, R.id.et_password, "field 'mEtPassword'");
    view = finder.findRequiredView(source, R.id.et_user_dec, "field 'mEtUserDec'");
    target.mEtUserDec = finder.castView(view, R.id.et_user_dec, "field 'mEtUserDec'");
    view = finder.findRequiredView(source, R.id.cb_agree, "field 'mCbAgree'");
    target.mCbAgree = finder.castView(view, R.id.cb_agree, "field 'mCbAgree'");
    view = finder.findRequiredView(source, R.id.tv_agreement, "field 'mTvAgreement'");
    target.mTvAgreement = finder.castView(view, R.id.tv_agreement, "field 'mTvAgreement'");
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit'");
    target.mBtSubmit = finder.castView(view, R.id.bt_submit, "field 'mBtSubmit'");
    view = finder.findRequiredView(source, R.id.img_idcard_1, "field 'mImgIDCard_1'");
    target.mImgIDCard_1 = finder.castView(view, R.id.img_idcard_1, "field 'mImgIDCard_1'");
    view = finder.findRequiredView(source, R.id.img_idcard_2, "field 'mImgIDCard_2'");
    target.mImgIDCard_2 = finder.castView(view, R.id.img_idcard_2, "field 'mImgIDCard_2'");
  }

  /**
   * Releases the references taken in bind; from then on these fields read as null, so code using
   * them must run between bind and unbind.
   */
  @Override
  public void unbind(T target) {
    target.mRadioGroup = null;
    target.mEtShequ = null;
    target.mEtName = null;
    target.mEtPhone = null;
    target.mBtObtainVel = null;
    target.mEtVel = null;
    target.mEtPassword = null;
    target.mEtUserDec = null;
    target.mCbAgree = null;
    target.mTvAgreement = null;
    target.mBtSubmit = null;
    target.mImgIDCard_1 = null;
    target.mImgIDCard_2 = null;
  }
}
