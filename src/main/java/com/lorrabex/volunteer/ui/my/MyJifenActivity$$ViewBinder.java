/*
 * Binds five views of the points screen by id into the activity's fields: the list, two text views
 * for point values and the two layouts around them. Each lookup is required, so binding fails with
 * the quoted field name if the layout lacks any of them.
 */
package com.lorrabex.volunteer.ui.my;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrabex.volunteer.R;

public class MyJifenActivity$$ViewBinder<T extends com.lorrabex.volunteer.ui.my.MyJifenActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_total_jifen, "field 'mTvTotalJifen'");
    target.mTvTotalJifen = finder.castView(view, R.id.tv_total_jifen, "field 'mTvTotalJifen'");
    view = finder.findRequiredView(source, R.id.layout_total_jifen, "field 'mLayoutTotalJifen'");
    target.mLayoutTotalJifen = finder.castView(view, R.id.layout_total_jifen, "field 'mLayoutTotalJifen'");
    view = finder.findRequiredView(source, R.id.tv_duihuan_jifen, "field 'mTvDuihuanJifen'");
    target.mTvDuihuanJifen = finder.castView(view, R.id.tv_duihuan_jifen, "field 'mTvDuihuanJifen'");
    view = finder.findRequiredView(source, R.id.layout_duihuan_jifen, "field 'mLayoutDuihuanJifen'");
    target.mLayoutDuihuanJifen = finder.castView(view, R.id.layout_duihuan_jifen, "field 'mLayoutDuihuanJifen'");
  }

  /**
   * Sets all five fields to null so the activity no longer references the views after unbinding.
   * Any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mTvTotalJifen = null;
    target.mLayoutTotalJifen = null;
    target.mTvDuihuanJifen = null;
    target.mLayoutDuihuanJifen = null;
  }
}
