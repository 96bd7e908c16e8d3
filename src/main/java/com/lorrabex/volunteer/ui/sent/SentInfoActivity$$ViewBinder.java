/*
 * Copies five views from the layout into the matching fields of a SentInfoActivity on bind, and
 * clears the same five fields on unbind so the activity stops holding the views.
 */
package com.lorrabex.volunteer.ui.sent;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrabex.volunteer.R;

public class SentInfoActivity$$ViewBinder<T extends SentInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id and cast to its field's type; the quoted field name labels the
   * error raised when a required view is absent.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
    view = finder.findRequiredView(source, R.id.spinner_type, "field 'mSortType'");
    target.mSortType = finder.castView(view, R.id.spinner_type, "field 'mSortType'");
    view = finder.findRequiredView(source, R.id.et_detail_dec, "field 'mEtDetailDec'");
    target.mEtDetailDec = finder.castView(view, R.id.et_detail_dec, "field 'mEtDetailDec'");
    view = finder.findRequiredView(source, R.id.grid_img, "field 'mGridImg'");
    target.mGridImg = finder.castView(view, R.id.grid_img, "field 'mGridImg'");
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit'");
    target.mBtSubmit = finder.castView(view, R.id.bt_submit, "field 'mBtSubmit'");
  }

  /**
   * Nulls exactly the fields that bind set.
   */
  @Override public void unbind(final T target) {
    target.mEtName = null;
    target.mSortType = null;
    target.mEtDetailDec = null;
    target.mGridImg = null;
    target.mBtSubmit = null;
  }
}
