/*
 * Looks up the recyclerView view in the given source, casts it and stores it in the activity's
 * mRecyclerView field; unbind clears that field again.
 */
package com.lorrabex.volunteer.ui.main;

import android.view.View;

import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lorrabex.volunteer.R;

public class OtherPingjiaActivity$$ViewBinder<T extends OtherPingjiaActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    // After this the activity no longer holds the list view once unbinding has run.
    target.mRecyclerView = null;
  }
}
