/*
 * Sets CommunityActivityActivity's mRecyclerView and mEtSearch fields from the recyclerView and
 * et_search views in the given source, with findRequiredView failing if either is absent; unbind()
 * sets both fields back to null.
 */
package com.lorrabex.volunteer.ui.main;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrabex.volunteer.R;

public class CommunityActivityActivity$$ViewBinder<T extends CommunityActivityActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
    target.mEtSearch = finder.castView(view, R.id.et_search, "field 'mEtSearch'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mEtSearch = null;
  }
}
