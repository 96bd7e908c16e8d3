/*
 * Binds the nine views that MainFragment reads from its layout into its fields, and clears them
 * again. bind looks up each id in source and casts the view to the field's type. The layout must
 * therefore contain every id, each with a matching widget class. unbind sets the same nine fields
 * back to null, so the fragment keeps no view references once its view is gone.
 */
package com.lorrabex.volunteer.ui.main;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.github.paolorotolo.expandableheightlistview.ExpandableHeightListView;
import com.lorrabex.volunteer.R;

public class MainFragment$$ViewBinder<T extends com.lorrabex.volunteer.ui.main.MainFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each pair of calls first finds the view by id, failing
    // with the quoted field name in the message when the id is missing, then casts the view to the
    // field's declared type.
    View view;
    view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
    target.mScrollView = finder.<ScrollView>castView(view, R.id.scrollView, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'mConvenientBanner'");
    target.mConvenientBanner = finder.<ConvenientBanner>castView(view, R.id.convenientBanner, "field 'mConvenientBanner'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'mTvInfo'");
    target.mTvInfo = finder.<TextView>castView(view, R.id.tv_info, "field 'mTvInfo'");
    view = finder.findRequiredView(source, R.id.tv_service, "field 'mTvService'");
    target.mTvService = finder.<TextView>castView(view, R.id.tv_service, "field 'mTvService'");
    view = finder.findRequiredView(source, R.id.tv_volunteer, "field 'mTvVolunteer'");
    target.mTvVolunteer = finder.<TextView>castView(view, R.id.tv_volunteer, "field 'mTvVolunteer'");
    view = finder.findRequiredView(source, R.id.tv_activity, "field 'mTvActivity'");
    target.mTvActivity = finder.<TextView>castView(view, R.id.tv_activity, "field 'mTvActivity'");
    view = finder.findRequiredView(source, R.id.lst_info, "field 'mLstInfo'");
    target.mLstInfo = finder.<ExpandableHeightListView>castView(view, R.id.lst_info, "field 'mLstInfo'");
    view = finder.findRequiredView(source, R.id.lst_new_info, "field 'mLstNewInfo'");
    target.mLstNewInfo = finder.<ExpandableHeightListView>castView(view, R.id.lst_new_info, "field 'mLstNewInfo'");
    view = finder.findRequiredView(source, R.id.lst_activity, "field 'mLstActivity'");
    target.mLstActivity = finder.<ExpandableHeightListView>castView(view, R.id.lst_activity, "field 'mLstActivity'");
  }

  /**
   * This must null exactly the fields that bind set; a field assigned in bind but left out here
   * would keep its view after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.mScrollView = null;
    target.mConvenientBanner = null;
    target.mTvInfo = null;
    target.mTvService = null;
    target.mTvVolunteer = null;
    target.mTvActivity = null;
    target.mLstInfo = null;
    target.mLstNewInfo = null;
    target.mLstActivity = null;
  }
}
