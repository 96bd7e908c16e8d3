/*
 * Connects JuminPingjiaActivity's list field to its layout: bind looks up the required view with
 * id recyclerView and casts it into mRecyclerView, and unbind clears that field.
 */
package com.lorrabex.volunteer.ui.my.jumin;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrabex.volunteer.R;

public class JuminPingjiaActivity$$ViewBinder<T extends JuminPingjiaActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
