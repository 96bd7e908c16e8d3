/*
 * Looks up the title text view and the selection check box inside a list row and stores them on
 * the holder's fields, then clears both fields again on unbind.
 */
package com.lorrabex.volunteer.item;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrabex.volunteer.R;

public class ItemMyJiNeng$$ViewBinder<T extends ItemMyJiNeng> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the row layout lacks this id.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.cb_select, "field 'mCbSelect'");
    target.mCbSelect = finder.castView(view, R.id.cb_select, "field 'mCbSelect'");
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mCbSelect = null;
  }
}
