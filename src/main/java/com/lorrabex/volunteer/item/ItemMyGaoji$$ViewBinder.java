/*
 * Looks up the five widgets of a gaoji row by id and stores them in the ItemMyGaoji fields of the
 * same name, then clears them on unbind so the holder keeps no views. Unlike the other row binders
 * here it has no divide view, and bt_shenqing is cast to Button.
 */
package com.lorrabex.volunteer.item;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrabex.volunteer.R;

public class ItemMyGaoji$$ViewBinder<T extends ItemMyGaoji> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img, "field 'mImg'");
    target.mImg = finder.castView(view, R.id.img, "field 'mImg'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_body, "field 'mTvBody'");
    target.mTvBody = finder.castView(view, R.id.tv_body, "field 'mTvBody'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'mTvState'");
    target.mTvState = finder.castView(view, R.id.tv_state, "field 'mTvState'");
    // castView checks the found view against the field type, so bt_shenqing must be a Button in
    // the layout.
    view = finder.findRequiredView(source, R.id.bt_shenqing, "field 'mBtShenqing'");
    target.mBtShenqing = finder.castView(view, R.id.bt_shenqing, "field 'mBtShenqing'");
  }

  @Override
  public void unbind(T target) {
    target.mImg = null;
    target.mTvTitle = null;
    target.mTvBody = null;
    target.mTvState = null;
    target.mBtShenqing = null;
  }
}
