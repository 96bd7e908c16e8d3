/*
 * Looks up the required recycler view in the given source and stores it in the activity's
 * mRecyclerView field on bind. On unbind it sets that field back to null, so the activity stops
 * holding the view after teardown.
 */
package com.lorrabex.volunteer.ui.my.jumin;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrabex.volunteer.R;

public class SelectVolunteerActivity$$ViewBinder<T extends com.lorrabex.volunteer.ui.my.jumin.SelectVolunteerActivity> implements ButterKnife.ViewBinder<T> {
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
