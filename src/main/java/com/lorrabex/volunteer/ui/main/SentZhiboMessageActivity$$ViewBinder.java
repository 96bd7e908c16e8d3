/*
 * Finds the et_body and grid_img views in the source, casts them into the activity's EditText and
 * GridView fields, and sets both fields back to null on unbind.
 */
package com.lorrabex.volunteer.ui.main;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.lorrabex.volunteer.R;

public class SentZhiboMessageActivity$$ViewBinder<T extends SentZhiboMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both lookups are required, so a layout lacking either id fails at bind time.
    view = finder.findRequiredView(source, R.id.et_body, "field 'mEtBody'");
    target.mEtBody = finder.castView(view, R.id.et_body, "field 'mEtBody'");
    view = finder.findRequiredView(source, R.id.grid_img, "field 'mGridImg'");
    target.mGridImg = finder.castView(view, R.id.grid_img, "field 'mGridImg'");
  }

  @Override public void unbind(T target) {
    target.mEtBody = null;
    target.mGridImg = null;
  }
}
