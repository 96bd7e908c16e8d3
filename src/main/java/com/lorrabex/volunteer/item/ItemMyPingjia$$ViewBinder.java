/*
 * Fills the six view fields of a review row holder by id lookup from the bound source: avatar,
 * name, rating bar, time, body and action text. It nulls them all on unbind, so the holder no
 * longer references the views.
 */
package com.lorrabex.volunteer.item;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrabex.volunteer.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemMyPingjia$$ViewBinder<T extends ItemMyPingjia> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup pairs findRequiredView, which fails naming the field when the id is absent, with
    // castView, which converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.img, "field 'mImg'");
    target.mImg = finder.castView(view, R.id.img, "field 'mImg'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.rat_num, "field 'mRatNum'");
    target.mRatNum = finder.castView(view, R.id.rat_num, "field 'mRatNum'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_body, "field 'mTvBody'");
    target.mTvBody = finder.castView(view, R.id.tv_body, "field 'mTvBody'");
    view = finder.findRequiredView(source, R.id.tv_action, "field 'mTvAction'");
    target.mTvAction = finder.castView(view, R.id.tv_action, "field 'mTvAction'");
  }

  /**
   * Clears the same fields that bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.mImg = null;
    target.mTvName = null;
    target.mRatNum = null;
    target.mTvTime = null;
    target.mTvBody = null;
    target.mTvAction = null;
  }
}
