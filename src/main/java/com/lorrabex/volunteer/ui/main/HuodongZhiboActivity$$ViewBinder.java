/*
 * Copies the web view and the submit row out of HuodongZhiboActivity's inflated layout into its
 * fields, and nulls both on unbind. If either id is missing, findRequiredView fails at bind time.
 */
package com.lorrabex.volunteer.ui.main;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrabex.volunteer.R;

public class HuodongZhiboActivity$$ViewBinder<T extends HuodongZhiboActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
    // The submit row is the clickable area that leads to posting a live message or to login.
    view = finder.findRequiredView(source, R.id.layout_submit, "field 'mLayoutSubmit'");
    target.mLayoutSubmit = finder.castView(view, R.id.layout_submit, "field 'mLayoutSubmit'");
  }

  @Override
  public void unbind(T target) {
    target.mWebView = null;
    target.mLayoutSubmit = null;
  }
}
