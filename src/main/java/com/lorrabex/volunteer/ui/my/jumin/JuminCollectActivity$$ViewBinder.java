/*
 * Connects JuminCollectActivity's list field to its layout: bind finds the required view with id
 * recyclerView and casts it into mRecyclerView, and unbind sets that field back to null.
 */
package com.lorrabex.volunteer.ui.my.jumin;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrabex.volunteer.R;

public class JuminCollectActivity$$ViewBinder<T extends JuminCollectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
