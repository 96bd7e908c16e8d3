/*
 * Binds the nine view fields of an InfoDetailActivity to views found by resource id, and clears
 * them again. bind looks up each id in the source with findRequiredView and then casts the view to
 * the field's declared type. unbind sets every one of those fields back to null so the activity no
 * longer holds its views.
 */
package com.lorrabex.volunteer.ui.main;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrabex.volunteer.R;

public class InfoDetailActivity$$ViewBinder<T extends InfoDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field description is passed along so that an error about a missing view or a
        // wrong type can name the field it was meant for.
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
        view = finder.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit'");
        target.mTvSubmit = finder.castView(view, R.id.tv_submit, "field 'mTvSubmit'");
        view = finder.findRequiredView(source, R.id.b_layout, "field 'mBLayout'");
        target.mBLayout = finder.castView(view, R.id.b_layout, "field 'mBLayout'");
    }

    @Override
    public void unbind(T target) {
        // These nine assignments mirror the nine in bind, so a field added to or removed from one
        // method must be changed in the other too.
        target.mWebView = null;
        target.mLstComment = null;
        target.mImg = null;
        target.mTvName = null;
        target.mLayoutUser = null;
        target.mLayoutPhone = null;
        target.mTvAddMessage = null;
        target.mTvSubmit = null;
        target.mBLayout = null;
    }
}
