/*
 * Sets ActivityDetailActivity's mWebView and mLayoutSubmit fields from the webView and
 * layout_submit views in the given source, with findRequiredView failing if either is absent;
 * unbind() sets both fields back to null.
 */
package com.lorrabex.volunteer.ui.main;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrabex.volunteer.R;

public class ActivityDetailActivity$$ViewBinder<T extends ActivityDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.layout_submit, "field 'mLayoutSubmit'");
    target.mLayoutSubmit = finder.castView(view, R.id.layout_submit, "field 'mLayoutSubmit'");
  }

  @Override public void unbind(T target) {
    target.mWebView = null;
    target.mLayoutSubmit = null;
  }
}
