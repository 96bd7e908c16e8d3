/*
 * Binds the views of MyFragment's layout to its fields and clears them again. bind looks up each
 * layout id in the source through the ButterKnife finder, casts the view to the field's declared
 * type and stores it on the target. unbind sets every one of those fields back to null. Both
 * methods must stay in step with the @Bind fields of MyFragment: a field added there needs a
 * lookup here and a reset in unbind.
 */
package com.lorrabex.volunteer.ui.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrabex.volunteer.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type parameter accepts MyFragment or any subclass, so one binder serves both. It assigns the
 * fields directly, which works only because they are package-private and this class is in the same
 * package.
 */
public class MyFragment$$ViewBinder<T extends MyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each view is stored on the target before the next
    // lookup overwrites it.
    View view;
    // findRequiredView fails with an error that names the quoted field if the id is absent from
    // the layout, so the layout must contain every id listed here. castView reports the same text
    // if the view's class does not match the field's type.
    view = finder.findRequiredView(source, R.id.img_user, "field 'mImgUser'");
    target.mImgUser = finder.castView(view, R.id.img_user, "field 'mImgUser'");
    view = finder.findRequiredView(source, R.id.center, "field 'mCenter'");
    // There is no castView here because mCenter is declared as a plain View, so the found view is
    // assigned as it is.
    target.mCenter = view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_account, "field 'mTvAccount'");
    target.mTvAccount = finder.castView(view, R.id.tv_account, "field 'mTvAccount'");
    view = finder.findRequiredView(source, R.id.layout_user_info, "field 'mLayoutUserInfo'");
    target.mLayoutUserInfo = finder.castView(view, R.id.layout_user_info, "field 'mLayoutUserInfo'");
    view = finder.findRequiredView(source, R.id.layout_message, "field 'mLayoutMessage'");
    target.mLayoutMessage = finder.castView(view, R.id.layout_message, "field 'mLayoutMessage'");
    view = finder.findRequiredView(source, R.id.layout_jifen, "field 'mLayoutJifen'");
    target.mLayoutJifen = finder.castView(view, R.id.layout_jifen, "field 'mLayoutJifen'");
    view = finder.findRequiredView(source, R.id.layout_yingpin, "field 'mLayoutYingpin'");
    target.mLayoutYingpin = finder.castView(view, R.id.layout_yingpin, "field 'mLayoutYingpin'");
    view = finder.findRequiredView(source, R.id.layout_pingjia, "field 'mLayoutPingjia'");
    target.mLayoutPingjia = finder.castView(view, R.id.layout_pingjia, "field 'mLayoutPingjia'");
    view = finder.findRequiredView(source, R.id.layout_fuwu, "field 'mLayoutFuwu'");
    target.mLayoutFuwu = finder.castView(view, R.id.layout_fuwu, "field 'mLayoutFuwu'");
    view = finder.findRequiredView(source, R.id.layout_nengli, "field 'mLayoutNengli'");
    target.mLayoutNengli = finder.castView(view, R.id.layout_nengli, "field 'mLayoutNengli'");
    view = finder.findRequiredView(source, R.id.layout_huodong, "field 'mLayoutHuodong'");
    target.mLayoutHuodong = finder.castView(view, R.id.layout_huodong, "field 'mLayoutHuodong'");
    view = finder.findRequiredView(source, R.id.layout_shezhi, "field 'mLayoutShezhi'");
    target.mLayoutShezhi = finder.castView(view, R.id.layout_shezhi, "field 'mLayoutShezhi'");
    // content_volunteer and content_jumin are the two panels that MyFragment shows one at a time,
    // chosen by the account's role.
    view = finder.findRequiredView(source, R.id.content_volunteer, "field 'mContentVolunteer'");
    target.mContentVolunteer = finder.castView(view, R.id.content_volunteer, "field 'mContentVolunteer'");
    view = finder.findRequiredView(source, R.id.layout_message_jumin, "field 'mLayoutMessageJumin'");
    target.mLayoutMessageJumin = finder.castView(view, R.id.layout_message_jumin, "field 'mLayoutMessageJumin'");
    view = finder.findRequiredView(source, R.id.layout_gaoji_jumin, "field 'mLayoutGaojiJumin'");
    target.mLayoutGaojiJumin = finder.castView(view, R.id.layout_gaoji_jumin, "field 'mLayoutGaojiJumin'");
    view = finder.findRequiredView(source, R.id.layout_pinglun_jumin, "field 'mLayoutPinglunJumin'");
    target.mLayoutPinglunJumin = finder.castView(view, R.id.layout_pinglun_jumin, "field 'mLayoutPinglunJumin'");
    view = finder.findRequiredView(source, R.id.layout_guanzhu_jumin, "field 'mLayoutGuanzhuJumin'");
    target.mLayoutGuanzhuJumin = finder.castView(view, R.id.layout_guanzhu_jumin, "field 'mLayoutGuanzhuJumin'");
    view = finder.findRequiredView(source, R.id.content_jumin, "field 'mContentJumin'");
    target.mContentJumin = finder.castView(view, R.id.content_jumin, "field 'mContentJumin'");
  }

  /**
   * Drops the target's reference to every bound view, so the fragment no longer holds them. Any
   * use of these fields after this and before the next bind throws NullPointerException.
   */
  @Override
  public void unbind(T target) {
    target.mImgUser = null;
    target.mCenter = null;
    target.mTvName = null;
    target.mTvAccount = null;
    target.mLayoutUserInfo = null;
    target.mLayoutMessage = null;
    target.mLayoutJifen = null;
    target.mLayoutYingpin = null;
    target.mLayoutPingjia = null;
    target.mLayoutFuwu = null;
    target.mLayoutNengli = null;
    target.mLayoutHuodong = null;
    target.mLayoutShezhi = null;
    target.mContentVolunteer = null;
    target.mLayoutMessageJumin = null;
    target.mLayoutGaojiJumin = null;
    target.mLayoutPinglunJumin = null;
    target.mLayoutGuanzhuJumin = null;
    target.mContentJumin = null;
  }
}
