/*
 * Copies the two views CommunityServiceActivity uses out of its inflated layout into its list and
 * search fields, and sets both back to null on unbind. A missing id makes findRequiredView fail,
 * and a wrong view type makes castView fail.
 */
package com.lorrabex.volunteer.ui.main;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrabex.volunteer.R;

public class CommunityServiceActivity$$ViewBinder<T extends CommunityServiceActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted field name is only used in the error message when the id cannot be found or cast.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
    target.mEtSearch = finder.castView(view, R.id.et_search, "field 'mEtSearch'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mEtSearch = null;
  }
}
