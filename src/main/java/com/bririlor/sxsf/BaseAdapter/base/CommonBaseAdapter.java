/*
 * Narrows MultiBaseAdapter to one layout and view type 0; its final hooks forward to the
 * two-argument convert and getItemLayoutId that subclasses implement. After each subclass bind it
 * attaches the registered child-view click listeners, and it routes row clicks to its own
 * OnItemClickListener instead of the multi-type listener.
 */
package com.bririlor.sxsf.BaseAdapter.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import com.bririlor.sxsf.BaseAdapter.ViewHolder;
import com.bririlor.sxsf.BaseAdapter.interfaces.OnItemChildClickListener;
import com.bririlor.sxsf.BaseAdapter.interfaces.OnItemClickListener;

import java.util.List;

/**
 * The single-layout form of MultiBaseAdapter, with item and child-view clicks.
 */
public abstract class CommonBaseAdapter<T> extends MultiBaseAdapter<T> {
    private OnItemClickListener<T> mItemClickListener;
    /**
     * Keyed by view id; registering the same id again replaces the listener, and a registration
     * reaches only rows bound after it.
     */
    private final SparseArray<OnItemChildClickListener<T>> mChildClickListeners = new SparseArray<>();

    public CommonBaseAdapter(Context context, List<T> datas, boolean isOpenLoadMore) {
        super(context, datas, isOpenLoadMore);
    }

    protected abstract void convert(ViewHolder holder, int position, T data);

    protected abstract int getItemLayoutId();

    @Override
    protected final void convert(final ViewHolder holder, int position, final T data, int viewType) {
        convert(holder, position, data);
        // Listeners are set again on every bind, so a recycled holder's views report the item now
        // bound, not an earlier one.
        for (int i = 0; i < mChildClickListeners.size(); i++) {
            final OnItemChildClickListener<T> listener = mChildClickListeners.valueAt(i);
            holder.getView(mChildClickListeners.keyAt(i)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemChildClick(holder, data, holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    protected final int getItemLayoutId(int viewType) {
        return getItemLayoutId();
    }

    @Override
    protected final int getViewType(int position, T data) {
        return 0;
    }

    @Override
    protected void onItemClick(ViewHolder holder, T data, int position, int viewType) {
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick(holder, data, position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mItemClickListener = listener;
    }

    public void setOnItemChildClickListener(int viewId, OnItemChildClickListener<T> listener) {
        mChildClickListeners.put(viewId, listener);
    }
}
