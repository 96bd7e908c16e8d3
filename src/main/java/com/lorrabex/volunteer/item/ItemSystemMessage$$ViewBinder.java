/*
 * Attaches a system message row's time, title and body views to the holder's fields by id and
 * clears them on unbind.
 */
package com.lorrabex.volunteer.item;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrabex.volunteer.R;

public class ItemSystemMessage$$ViewBinder<T extends ItemSystemMessage> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups run in field order; each one fails with the quoted field name when its id is missing
    // from the inflated row.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_body, "field 'mTvBody'");
    target.mTvBody = finder.castView(view, R.id.tv_body, "field 'mTvBody'");
  }

  @Override public void unbind(T target) {
    target.mTvTime = null;
    target.mTvTitle = null;
    target.mTvBody = null;
  }
}
