/*
 * Copies the eight views that FuwuDetailActivity uses out of its inflated layout into its fields,
 * and nulls them again on unbind. These are the web view, the message list, the publisher avatar
 * and name, the publisher and phone rows, the add-message button and one further layout. Each view
 * is looked up with findRequiredView, so a missing id fails at bind time instead of leaving a null
 * field. castView then checks that the view matches the field's declared type.
 */
package com.lorrabex.volunteer.ui.main;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrabex.volunteer.R;

public class FuwuDetailActivity$$ViewBinder<T extends FuwuDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each pair of lines looks up a required view by id and then casts it into the matching field;
    // the string only labels error messages.
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.lst_comment, "field 'mLstComment'");
    target.mLstComment = finder.castView(view, R.id.lst_comment, "field 'mLstComment'");
    view = finder.findRequiredView(source, R.id.img, "field 'mImg'");
    target.mImg = finder.castView(view, R.id.img, "field 'mImg'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.layout_user, "field 'mLayoutUser'");
    target.mLayoutUser = finder.castView(view, R.id.layout_user, "field 'mLayoutUser'");
    view = finder.findRequiredView(source, R.id.layout_phone, "field 'mLayoutPhone'");
    target.mLayoutPhone = finder.castView(view, R.id.layout_phone, "field 'mLayoutPhone'");
    view = finder.findRequiredView(source, R.id.tv_add_message, "field 'mTvAddMessage'");
    target.mTvAddMessage = finder.castView(view, R.id.tv_add_message, "field 'mTvAddMessage'");
    view = finder.findRequiredView(source, R.id.b_layout, "field 'mBLayout'");
    target.mBLayout = finder.castView(view, R.id.b_layout, "field 'mBLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field releases the views so the activity no longer holds them after
    // unbinding.
    target.mWebView = null;
    target.mLstComment = null;
    target.mImg = null;
    target.mTvName = null;
    target.mLayoutUser = null;
    target.mLayoutPhone = null;
    target.mTvAddMessage = null;
    target.mBLayout = null;
  }
}
