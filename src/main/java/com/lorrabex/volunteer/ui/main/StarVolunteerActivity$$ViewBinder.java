/*
 * Binds four views from the source to the activity: the recyclerView list, the rb_1 and rb_2 radio
 * buttons, and the radio_group that holds them. Each lookup is required and cast to the field's
 * type, and unbind sets all four fields back to null.
 */
package com.lorrabex.volunteer.ui.main;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lorrabex.volunteer.R;

public class StarVolunteerActivity$$ViewBinder<T extends StarVolunteerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name only labels the error raised when this id is missing or the view has
    // the wrong type.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.rb_1, "field 'mRb1'");
    target.mRb1 = finder.castView(view, R.id.rb_1, "field 'mRb1'");
    view = finder.findRequiredView(source, R.id.rb_2, "field 'mRb2'");
    target.mRb2 = finder.castView(view, R.id.rb_2, "field 'mRb2'");
    view = finder.findRequiredView(source, R.id.radio_group, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.radio_group, "field 'mRadioGroup'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mRb1 = null;
    target.mRb2 = null;
    target.mRadioGroup = null;
  }
}
