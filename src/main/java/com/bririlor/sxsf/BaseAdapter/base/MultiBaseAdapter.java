/*
 * Keeps its own copy of the items and maps each position below their count to a subclass view type
 * and layout, and the one position after them to a FrameLayout holder carrying the footer or the
 * empty view. Every data or footer change ends in notifyDataSetChanged. checkLoadMore is reached
 * from a scroll listener and from a post after each footer bind; mFooterLoading and mLoadMoreAsked
 * together allow one load request per appearance of the loading footer. Row clicks go through
 * onItemClick, which subclasses may override.
 */
package com.bririlor.sxsf.BaseAdapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bririlor.sxsf.BaseAdapter.ViewHolder;
import com.bririlor.sxsf.BaseAdapter.interfaces.OnLoadMoreListener;
import com.bririlor.sxsf.BaseAdapter.interfaces.OnMultiItemClickListeners;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter with one layout per view type, plus one extra row after the data: the
 * footer (loading, end or reload view) or, when there is no data and no footer, the empty view.
 * getItemCount counts that row and getFooterViewCount tells whether it is there.
 */
public abstract class MultiBaseAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    // Negative, so they clash neither with layout ids nor with positions used as view types.
    private static final int TYPE_FOOTER = -1001;
    private static final int TYPE_EMPTY = -1002;

    protected Context mContext;
    /**
     * The constructor and the setters copy elements in, so later changes to the caller's list do
     * not reach the adapter.
     */
    private final List<T> mDatas = new ArrayList<>();
    /**
     * Fixed at construction; when false the loading footer still shows but never calls the
     * listener.
     */
    private final boolean mOpenLoadMore;
    private View mEmptyView;
    private View mFooterView;
    /**
     * True only while the footer came from setLoadingView; the load-end and reload views set it
     * false.
     */
    private boolean mFooterLoading;
    /**
     * Set once onLoadMore(false) has fired for the current appearance of the loading footer;
     * cleared when that row is not laid out or the footer is replaced.
     */
    private boolean mLoadMoreAsked;
    private OnLoadMoreListener mLoadMoreListener;
    private OnMultiItemClickListeners<T> mMultiItemClickListener;

    public MultiBaseAdapter(Context context, List<T> datas, boolean isOpenLoadMore) {
        mContext = context;
        if (datas != null) {
            mDatas.addAll(datas);
        }
        mOpenLoadMore = isOpenLoadMore;
    }

    protected abstract void convert(ViewHolder holder, int position, T data, int viewType);

    protected abstract int getItemLayoutId(int viewType);

    protected abstract int getViewType(int position, T data);

    @Override
    public int getItemCount() {
        return mDatas.size() + getFooterViewCount();
    }

    public int getFooterViewCount() {
        // Example: 3 items with a footer gives 1 and a count of 4; no items, no footer and an
        // empty view gives 1; no items with both a footer and an empty view shows only the footer.
        return mFooterView != null || (mDatas.isEmpty() && mEmptyView != null) ? 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mDatas.size()) {
            return getViewType(position, mDatas.get(position));
        }
        // Only the extra row at position equal to the item count gets here.
        return mFooterView != null ? TYPE_FOOTER : TYPE_EMPTY;
    }

    /**
     * Load-more fires once each time the loading footer comes into view, whether a scroll, a
     * layout or a rebind brings it there; it fires again after the footer has left the view or
     * has been replaced.
     */
    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                checkLoadMore(view);
            }
        });
    }

    private void checkLoadMore(RecyclerView view) {
        RecyclerView.LayoutManager manager = view.getLayoutManager();
        // The footer is always the last position; findViewByPosition returns null unless the
        // layout manager has that row laid out.
        boolean shown = mFooterLoading && manager != null && manager.findViewByPosition(getItemCount() - 1) != null;
        if (!shown) {
            mLoadMoreAsked = false;
        } else if (!mLoadMoreAsked && mOpenLoadMore && mLoadMoreListener != null) {
            mLoadMoreAsked = true;
            mLoadMoreListener.onLoadMore(false);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both extra rows get a bare FrameLayout so the single footer or empty view can be moved
        // into whichever holder is being bound.
        if (viewType == TYPE_FOOTER || viewType == TYPE_EMPTY) {
            FrameLayout box = new FrameLayout(mContext);
            box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ViewHolder(box);
        }
        return new ViewHolder(LayoutInflater.from(mContext).inflate(getItemLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final int viewType = holder.getItemViewType();
        if (viewType == TYPE_FOOTER || viewType == TYPE_EMPTY) {
            View child = viewType == TYPE_FOOTER ? mFooterView : mEmptyView;
            final FrameLayout box = (FrameLayout) holder.itemView;
            // Clears what a recycled box held from an earlier bind.
            box.removeAllViews();
            // A view can have only one parent, and the footer or empty view may still sit in
            // another box; addView throws if it is not detached first.
            if (child.getParent() instanceof ViewGroup) {
                ((ViewGroup) child.getParent()).removeView(child);
            }
            box.addView(child, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (viewType == TYPE_FOOTER) {
                // Posted so the check runs after the bind in progress, when the layout manager can
                // find the row; this covers a footer that comes into view without any scroll, as
                // in a short list.
                box.post(new Runnable() {
                    @Override
                    public void run() {
                        // By the time the post runs the box may be detached, and then there is
                        // nothing to check.
                        if (box.getParent() instanceof RecyclerView) {
                            checkLoadMore((RecyclerView) box.getParent());
                        }
                    }
                });
            }
            return;
        }
        convert(holder, position, mDatas.get(position), viewType);
        // Set on every bind so the listener captures this bind's view type.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time because items may have moved since the bind; NO_POSITION (-1)
                // and the footer row both fail the range check.
                int p = holder.getAdapterPosition();
                if (p >= 0 && p < mDatas.size()) {
                    onItemClick(holder, mDatas.get(p), p, viewType);
                }
            }
        });
    }

    protected void onItemClick(ViewHolder holder, T data, int position, int viewType) {
        if (mMultiItemClickListener != null) {
            mMultiItemClickListener.onItemClick(holder, data, position, viewType);
        }
    }

    public void setOnMultiItemClickListener(OnMultiItemClickListeners<T> listener) {
        mMultiItemClickListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /**
     * The live list: editing it directly shows only after a notify call.
     */
    public List<T> getAllData() {
        return mDatas;
    }

    public void setNewData(List<T> datas) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void setLoadMoreData(List<T> datas) {
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void addData(T data) {
        mDatas.add(data);
        notifyDataSetChanged();
    }

    public void addDataForPosition(T data, int position) {
        // Clamped into 0..size: -2 inserts at 0, and 9 on a list of 4 appends at index 4.
        mDatas.add(Math.min(Math.max(position, 0), mDatas.size()), data);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        // An index outside 0..size-1 throws IndexOutOfBoundsException from the list.
        mDatas.remove(position);
        notifyDataSetChanged();
    }

    public void removeAll() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        notifyDataSetChanged();
    }

    public void removeEmptyView() {
        mEmptyView = null;
        notifyDataSetChanged();
    }

    public void setLoadingView(int layoutId) {
        // Inflated without a parent, so the layout root's own params are dropped; the bind adds it
        // with match-parent width and wrap-content height.
        setFooter(LayoutInflater.from(mContext).inflate(layoutId, null), true);
    }

    public void setLoadEndView(int layoutId) {
        setFooter(LayoutInflater.from(mContext).inflate(layoutId, null), false);
    }

    /**
     * A tap on the reload view asks the load-more listener again with isReload true.
     */
    public void setReloadView(View reloadView) {
        reloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLoadMoreListener != null) {
                    mLoadMoreListener.onLoadMore(true);
                }
            }
        });
        setFooter(reloadView, false);
    }

    public void removeFooterView() {
        setFooter(null, false);
    }

    private void setFooter(View footer, boolean loading) {
        mFooterView = footer;
        mFooterLoading = loading;
        // Reset so a newly set loading footer can ask once even if the one before it had already
        // asked.
        mLoadMoreAsked = false;
        notifyDataSetChanged();
    }
}
