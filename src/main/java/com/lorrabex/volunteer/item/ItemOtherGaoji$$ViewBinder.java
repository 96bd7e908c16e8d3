/*
 * Binds the five views of a row holder to its fields by resource id: image, title, body, state
 * text and the bt_shenqing button. unbind sets them back to null.
 */
package com.lorrabex.volunteer.item;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrabex.volunteer.R;

public class ItemOtherGaoji$$ViewBinder<T extends ItemOtherGaoji> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img, "field 'mImg'");
    target.mImg = finder.castView(view, R.id.img, "field 'mImg'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_body, "field 'mTvBody'");
    target.mTvBody = finder.castView(view, R.id.tv_body, "field 'mTvBody'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'mTvState'");
    target.mTvState = finder.castView(view, R.id.tv_state, "field 'mTvState'");
    // The button is still required here even though the holder only hides it, so the layout must
    // keep this id.
    view = finder.findRequiredView(source, R.id.bt_shenqing, "field 'mBtShenqing'");
    target.mBtShenqing = finder.castView(view, R.id.bt_shenqing, "field 'mBtShenqing'");
  }

  /**
   * After this the holder's view fields are null, so setData must not run until bind is called
   * again.
   */
  @Override public void unbind(T target) {
    target.mImg = null;
    target.mTvTitle = null;
    target.mTvBody = null;
    target.mTvState = null;
    target.mBtShenqing = null;
  }
}
