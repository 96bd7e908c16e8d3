/*
 * Binds the activity's mRecyclerView field to the view with id recyclerView in the given source,
 * failing through findRequiredView if it is absent, and clears the field again in unbind.
 */
package com.lorrabex.volunteer.ui.my;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrabex.volunteer.R;

public class SystemMessageActivity$$ViewBinder<T extends SystemMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
