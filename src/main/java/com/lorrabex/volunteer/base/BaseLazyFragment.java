package com.lorrabex.volunteer.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrabex.volunteer.R;

import butterknife.ButterKnife;

/**
 * A head-bar fragment for one that is added once and switched with show/hide. onFirstUserVisible
 * runs the first time it shows, onUserVisible each later time it shows or its activity resumes
 * while it shows, onUserInvisible when it is hidden or its activity pauses while it shows.
 */
public abstract class BaseLazyFragment extends Fragment {
    protected Context mContext;
    private TextView mTvHeadTitle;
    private boolean isFirstVisible = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_base_head, container, false);
        mTvHeadTitle = (TextView) view.findViewById(R.id.tv_head_title);
        inflater.inflate(getLayoutRes(), (ViewGroup) view.findViewById(R.id.fl_content), true);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            dispatchVisible();
        }
    }

    @Override
    public void onPause() {
        if (!isHidden()) {
            onUserInvisible();
        }
        super.onPause();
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

    protected abstract int getLayoutRes();

    protected abstract void init();

    protected abstract void onFirstUserVisible();

    protected abstract void onUserVisible();

    protected abstract void onUserInvisible();

    public void setTitle(String title) {
        mTvHeadTitle.setText(title);
    }

    public void toActivity(Class<?> cls) {
        startActivity(new Intent(mContext, cls));
    }
}
