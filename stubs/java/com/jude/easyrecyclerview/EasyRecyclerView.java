// Stands in for EasyRecyclerView (com.jude:easyrecyclerview): a RecyclerView inside a SwipeRefreshLayout,
// with a progress view shown from setAdapterWithProgress until the adapter's data first changes.
package com.jude.easyrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

public class EasyRecyclerView extends FrameLayout {
    private final SwipeRefreshLayout mSwipe;
    private final RecyclerView mRecycler;
    private final FrameLayout mProgress;
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener;

    private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        // Only onChanged ends the progress view in this stub, so ranged notifications such as
        // notifyItemRangeInserted leave it showing; EasyRecyclerView's own observer also reacts to
        // item range changes, inserts, removals and moves.
        @Override
        public void onChanged() {
            showContent();
        }
    };

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSwipe = new SwipeRefreshLayout(context);
        mSwipe.setEnabled(false);
        mRecycler = new RecyclerView(context);
        mSwipe.addView(mRecycler, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mSwipe, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mProgress = new FrameLayout(context);
        mProgress.setVisibility(GONE);
        addView(mProgress, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        mRecycler.setLayoutManager(manager);
    }

    public void setProgressView(int layoutRes) {
        mProgress.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutRes, mProgress);
    }

    public void setAdapterWithProgress(RecyclerView.Adapter adapter) {
        RecyclerView.Adapter old = mRecycler.getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(mObserver);
        }
        mRecycler.setAdapter(adapter);
        adapter.registerAdapterDataObserver(mObserver);
        mProgress.setVisibility(VISIBLE);
        mSwipe.setVisibility(INVISIBLE);
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        mRefreshListener = listener;
        mSwipe.setOnRefreshListener(listener);
        mSwipe.setEnabled(true);
    }

    public void setRefreshing(boolean isRefreshing, boolean isCallbackListener) {
        mSwipe.setRefreshing(isRefreshing);
        if (isRefreshing && isCallbackListener && mRefreshListener != null) {
            mRefreshListener.onRefresh();
        }
    }

    private void showContent() {
        mProgress.setVisibility(GONE);
        mSwipe.setVisibility(VISIBLE);
        mSwipe.setRefreshing(false);
    }
}
