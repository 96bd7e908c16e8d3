/*
 * Connects DuihuanRecordActivity to its layout: bind fills mRecyclerView from the view with id
 * recyclerView, and unbind releases that reference.
 */
package com.lorrabex.volunteer.ui.my;

import android.view.View;

import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lorrabex.volunteer.R;

public class DuihuanRecordActivity$$ViewBinder<T extends DuihuanRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent, and the quoted field name is what its error
    // message reports.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
