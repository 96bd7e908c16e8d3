/*
 * Binds the single EasyRecyclerView from the activity's layout into mRecyclerView, failing if the
 * id is missing or has another type, and clears the field again on unbind.
 */
package com.lorrabex.volunteer.ui.main;

import android.view.View;

import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lorrabex.volunteer.R;

public class OtherGaijiRecordActivity$$ViewBinder<T extends com.lorrabex.volunteer.ui.main.OtherGaijiRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.<EasyRecyclerView>castView(view, R.id.recyclerView, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
