/*
 * Finds the avatar, title and time views of a volunteer row by id and assigns them to the holder's
 * fields; unbind nulls the same three.
 */
package com.lorrabex.volunteer.item;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrabex.volunteer.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemStarVolunteer$$ViewBinder<T extends ItemStarVolunteer> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted field name, and castView converts
    // the found view to CircleImageView for mImg.
    view = finder.findRequiredView(source, R.id.img, "field 'mImg'");
    target.mImg = finder.castView(view, R.id.img, "field 'mImg'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
  }

  @Override public void unbind(T target) {
    target.mImg = null;
    target.mTvTitle = null;
    target.mTvTime = null;
  }
}
