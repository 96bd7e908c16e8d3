package com.lorrabex.volunteer.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorrabex.volunteer.R;

public class GlideImageLoader {
    /**
     * Loads url into imageView. No cross-fade, since CircleImageView cannot draw a
     * TransitionDrawable. Falls back to the app's placeholder when there is no photo.
     */
    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).dontAnimate().error(R.mipmap.icon).into(imageView);
    }
}
