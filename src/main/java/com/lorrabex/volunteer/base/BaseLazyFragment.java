package com.lorrabex.volunteer.base;

/**
 * A head-bar fragment for one that is added once and switched with show/hide. onFirstUserVisible
 * runs the first time it shows, onUserVisible each later time it shows or its activity resumes
 * while it shows, onUserInvisible when it is hidden.
 */
public abstract class BaseLazyFragment extends BaseHeadFragment {
    private boolean isFirstVisible = true;

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            dispatchVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!isResumed()) {
            return;
        }
        if (hidden) {
            onUserInvisible();
        } else {
            dispatchVisible();
        }
    }

    private void dispatchVisible() {
        if (isFirstVisible) {
            isFirstVisible = false;
            onFirstUserVisible();
        } else {
            onUserVisible();
        }
    }

    protected abstract void onFirstUserVisible();

    protected abstract void onUserVisible();

    protected abstract void onUserInvisible();
}
