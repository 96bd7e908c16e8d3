package com.lorrabex.volunteer.swipeback;

/**
 * Base for activities wishing to offer the functionality of swiping.
 */
public interface SwipeBackActivityBase {
    public SwipeBackLayout getSwipeBackLayout();

    /**
     * Turns swiping on or off for the implementing activity.
     */
    public void setSwipeBackEnable(boolean enable);

    public void scrollToFinishActivity();

}
