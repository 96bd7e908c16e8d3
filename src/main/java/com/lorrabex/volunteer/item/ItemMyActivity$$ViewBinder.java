/*
 * Looks up each widget of an activity row by its resource id and stores it in the ItemMyActivity
 * field of the same name, then sets those fields back to null on unbind. ButterKnife finds this
 * class by the target's name when ItemMyActivity calls ButterKnife.bind. Every field it assigns
 * must therefore stay visible within the package.
 */
package com.lorrabex.volunteer.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrabex.volunteer.R;

public class ItemMyActivity$$ViewBinder<T extends ItemMyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the layout has no view with
    // this id; divide is kept as a plain View, so it needs no cast.
    view = finder.findRequiredView(source, R.id.divide, "field 'mDivide'");
    target.mDivide = view;
    view = finder.findRequiredView(source, R.id.img, "field 'mImg'");
    target.mImg = finder.castView(view, R.id.img, "field 'mImg'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_body, "field 'mTvBody'");
    target.mTvBody = finder.castView(view, R.id.tv_body, "field 'mTvBody'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'mTvState'");
    target.mTvState = finder.castView(view, R.id.tv_state, "field 'mTvState'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit'");
    target.mTvSubmit = finder.castView(view, R.id.tv_submit, "field 'mTvSubmit'");
  }

  @Override
  public void unbind(T target) {
    target.mDivide = null;
    target.mImg = null;
    target.mTvTitle = null;
    target.mTvBody = null;
    target.mTvState = null;
    target.mTvSubmit = null;
  }
}
