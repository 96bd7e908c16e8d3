package com.lorrabex.volunteer.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideImageLoader {
    /**
     * Loads url into imageView. No cross-fade, since CircleImageView cannot draw a
     * TransitionDrawable.
     */
    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).dontAnimate().into(imageView);
    }
}
