/*
 * Binds the four widgets of a prize row (image, title, points text and exchange button) into
 * ItemMyJiFen fields by id, and sets them to null on unbind. ButterKnife.bind in the holder's
 * constructor finds this class by name.
 */
package com.lorrabex.volunteer.item;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrabex.volunteer.R;

public class ItemMyJiFen$$ViewBinder<T extends ItemMyJiFen> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with an error naming the quoted field if the id is absent, and castView
    // fails if the view's type differs from the field's.
    view = finder.findRequiredView(source, R.id.img, "field 'mImg'");
    target.mImg = finder.castView(view, R.id.img, "field 'mImg'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_jifen, "field 'mTvJifen'");
    target.mTvJifen = finder.castView(view, R.id.tv_jifen, "field 'mTvJifen'");
    view = finder.findRequiredView(source, R.id.bt_duihuan, "field 'mBtDuihuan'");
    target.mBtDuihuan = finder.castView(view, R.id.bt_duihuan, "field 'mBtDuihuan'");
  }

  @Override
  public void unbind(T target) {
    target.mImg = null;
    target.mTvTitle = null;
    target.mTvJifen = null;
    target.mBtDuihuan = null;
  }
}
