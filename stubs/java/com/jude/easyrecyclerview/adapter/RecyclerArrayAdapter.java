// Stands in for EasyRecyclerView's RecyclerArrayAdapter: a list of items shown through BaseViewHolders,
// with a load-more footer (setMore) that asks for the next page when it is bound, and a no-more footer
// (setNoMore) shown once a load adds nothing.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private static final int TYPE_MORE = -1001;
    private static final int TYPE_NOMORE = -1002;
    private static final int STATUS_MORE = 0;
    private static final int STATUS_LOADING = 1;
    private static final int STATUS_NOMORE = 2;

    protected Context mContext;
    private final List<T> mObjects = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mMoreRes;
    private int mNoMoreRes;
    private OnLoadMoreListener mLoadMoreListener;
    private OnItemClickListener mItemClickListener;
    private int mStatus = STATUS_MORE;

    public RecyclerArrayAdapter(Context context) {
        mContext = context;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    /**
     * This stub redraws the whole list on every add, where EasyRecyclerView notifies only the
     * inserted range.
     */
    public void addAll(Collection<? extends T> collection) {
        if (collection != null) {
            mObjects.addAll(collection);
        }
        loaded(collection == null || collection.isEmpty());
    }

    @SafeVarargs
    public final void addAll(T... items) {
        Collections.addAll(mObjects, items);
        loaded(items.length == 0);
    }

    public void clear() {
        mObjects.clear();
        mStatus = STATUS_MORE;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    public int getCount() {
        return mObjects.size();
    }

    public void setMore(int layoutRes, OnLoadMoreListener listener) {
        mMoreRes = layoutRes;
        mLoadMoreListener = listener;
        footerChanged();
    }

    public void setNoMore(int layoutRes) {
        mNoMoreRes = layoutRes;
        footerChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    // An empty list shows no footer, and a notification then would end EasyRecyclerView's progress view.
    private void footerChanged() {
        if (!mObjects.isEmpty()) {
            notifyDataSetChanged();
        }
    }

    private void loaded(boolean addedNothing) {
        mStatus = addedNothing ? STATUS_NOMORE : STATUS_MORE;
        notifyDataSetChanged();
    }

    private int footerRes() {
        if (mObjects.isEmpty()) {
            return 0;
        }
        return mStatus == STATUS_NOMORE ? mNoMoreRes : (mLoadMoreListener != null ? mMoreRes : 0);
    }

    @Override
    public int getItemCount() {
        return mObjects.size() + (footerRes() != 0 ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mObjects.size()) {
            return 0;
        }
        return mStatus == STATUS_NOMORE ? TYPE_NOMORE : TYPE_MORE;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_MORE || viewType == TYPE_NOMORE) {
            View footer = LayoutInflater.from(parent.getContext())
                    .inflate(viewType == TYPE_MORE ? mMoreRes : mNoMoreRes, parent, false);
            return new BaseViewHolder(footer);
        }
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        // This stub has no headers, so the adapter position passed to onItemClick is the item
        // index; EasyRecyclerView subtracts its header count first.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (mItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mItemClickListener.onItemClick(position);
                }
            }
        });
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position < mObjects.size()) {
            holder.setData(mObjects.get(position));
        } else if (mStatus == STATUS_MORE && mLoadMoreListener != null) {
            mStatus = STATUS_LOADING;
            // Posted: the listener may change the data, which RecyclerView forbids during a layout pass.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mLoadMoreListener.onLoadMore();
                }
            });
        }
    }
}
