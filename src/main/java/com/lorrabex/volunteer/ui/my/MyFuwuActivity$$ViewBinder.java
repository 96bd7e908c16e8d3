/*
 * Binds MyFuwuActivity's recyclerView id to its mRecyclerView field and fails if the layout lacks
 * that id or the view is not an EasyRecyclerView. unbind clears the field so the activity releases
 * the view.
 */
package com.lorrabex.volunteer.ui.my;

import android.view.View;

import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lorrabex.volunteer.R;

public class MyFuwuActivity$$ViewBinder<T extends MyFuwuActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
