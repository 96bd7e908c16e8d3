package com.lorrabex.volunteer.swipeback;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The layout SwipeBackActivityBase names; the swiping itself is not part of this app.
 */
public class SwipeBackLayout extends FrameLayout {
    public SwipeBackLayout(Context context) {
        super(context);
    }
}
