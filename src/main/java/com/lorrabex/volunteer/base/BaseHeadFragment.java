/*
 * Fragment form of the head bar: onCreateView inflates the head layout, nests getLayoutRes() into
 * fl_content, binds ButterKnife against that view and calls init() before returning it, so init()
 * runs again whenever the view is recreated.
 */
package com.lorrabex.volunteer.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrabex.volunteer.R;

import butterknife.ButterKnife;

/**
 * The head bar of BaseHeadActivity for a fragment. It declares no initData(): MainFragment has a
 * private one.
 */
public abstract class BaseHeadFragment extends Fragment {
    protected Context mContext;
    private TextView mTvHeadTitle;
    private ImageView mIvOpt;

    /**
     * mContext is set here, before onCreateView, so init() and toActivity can use it; before
     * attachment it is null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View view = inflater.inflate(R.layout.layout_base_head, container, false);
        mTvHeadTitle = (TextView) view.findViewById(R.id.tv_head_title);
        mIvOpt = (ImageView) view.findViewById(R.id.iv_opt);
        inflater.inflate(getLayoutRes(), (ViewGroup) view.findViewById(R.id.fl_content), true);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    protected abstract int getLayoutRes();

    protected abstract void init();

    public void setTitle(String title) {
        mTvHeadTitle.setText(title);
    }

    public void setIvOpt(int resId) {
        mIvOpt.setImageResource(resId);
        mIvOpt.setVisibility(View.VISIBLE);
    }

    public void setOptListener(View.OnClickListener listener) {
        mIvOpt.setOnClickListener(listener);
    }

    public void toActivity(Class<?> cls) {
        startActivity(new Intent(mContext, cls));
    }
}
