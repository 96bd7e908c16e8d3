/*
 * Connects the views of the volunteer detail screen to the fields of VolunteerDetailActivity and
 * releases them again. bind looks up each view by its resource id in the given source and stores
 * it, cast to the field's type, in the matching field of the target. unbind clears those same
 * fields. bind must run once the layout holding all these ids is in place, and unbind pairs with
 * it so the activity stops referring to its views.
 */
package com.lorrabex.volunteer.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.paolorotolo.expandableheightlistview.ExpandableHeightListView;
import com.lorrabex.volunteer.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type parameter lets the same binder serve VolunteerDetailActivity or any subclass of it,
 * since it only touches fields declared there.
 */
public class VolunteerDetailActivity$$ViewBinder<T extends VolunteerDetailActivity> implements ButterKnife.ViewBinder<T> {


    /**
     * Every view here is required. findRequiredView throws an exception naming the field in the
     * quoted text if the id is absent from source, and castView throws if the found view is not of
     * the field's type. A layout change that drops or retypes one of these ids therefore fails at
     * binding rather than leaving a null field. The single view variable is reused for every
     * lookup.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {


        View view;
        view = finder.findRequiredView(source, R.id.img, "field 'mImg'");
        target.mImg = finder.castView(view, R.id.img, "field 'mImg'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'");
        target.mTvType = finder.castView(view, R.id.tv_type, "field 'mTvType'");
        view = finder.findRequiredView(source, R.id.tv_state, "field 'mTvState'");
        target.mTvState = finder.castView(view, R.id.tv_state, "field 'mTvState'");
        view = finder.findRequiredView(source, R.id.img_phone, "field 'mImgPhone'");
        target.mImgPhone = finder.castView(view, R.id.img_phone, "field 'mImgPhone'");
        view = finder.findRequiredView(source, R.id.tv_dec, "field 'mTvDec'");
        target.mTvDec = finder.castView(view, R.id.tv_dec, "field 'mTvDec'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
        target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
        view = finder.findRequiredView(source, R.id.tv_record, "field 'mTvRecord'");
        target.mTvRecord = finder.castView(view, R.id.tv_record, "field 'mTvRecord'");
        view = finder.findRequiredView(source, R.id.lst, "field 'mLst'");
        target.mLst = finder.castView(view, R.id.lst, "field 'mLst'");
        view = finder.findRequiredView(source, R.id.tv_body_pingjia, "field 'mTvBodyPingjia'");
        target.mTvBodyPingjia = finder.castView(view, R.id.tv_body_pingjia, "field 'mTvBodyPingjia'");
        view = finder.findRequiredView(source, R.id.tv_type_pingjia, "field 'mTvTypePingjia'");
        target.mTvTypePingjia = finder.castView(view, R.id.tv_type_pingjia, "field 'mTvTypePingjia'");
        view = finder.findRequiredView(source, R.id.img_pingjia, "field 'mImgPingjia'");
        target.mImgPingjia = finder.castView(view, R.id.img_pingjia, "field 'mImgPingjia'");
        view = finder.findRequiredView(source, R.id.tv_name_pingjia, "field 'mTvNamePingjia'");
        target.mTvNamePingjia = finder.castView(view, R.id.tv_name_pingjia, "field 'mTvNamePingjia'");
        view = finder.findRequiredView(source, R.id.tv_all_pingjia, "field 'mTvAllPingjia'");
        target.mTvAllPingjia = finder.castView(view, R.id.tv_all_pingjia, "field 'mTvAllPingjia'");
        view = finder.findRequiredView(source, R.id.layout_comment, "field 'mLayoutComment'");
        target.mLayoutComment = finder.castView(view, R.id.layout_comment, "field 'mLayoutComment'");
        view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
        target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");
    }

    /**
     * Nulls the same sixteen fields that bind sets, so any field added to bind must also be
     * cleared here.
     */
    @Override public void unbind(T target) {




        target.mImg = null;
        target.mTvName = null;
        target.mTvType = null;
        target.mTvState = null;
        target.mImgPhone = null;
        target.mTvDec = null;
        target.mTvTime = null;
        target.mTvRecord = null;
        target.mLst = null;
        target.mTvBodyPingjia = null;
        target.mTvTypePingjia = null;
        target.mImgPingjia = null;
        target.mTvNamePingjia = null;
        target.mTvAllPingjia = null;
        target.mLayoutComment = null;
        target.mScrollView = null;
    }
}
