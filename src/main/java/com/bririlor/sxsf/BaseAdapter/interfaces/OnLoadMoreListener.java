package com.bririlor.sxsf.BaseAdapter.interfaces;

/**
 * 滚动监听，判断下拉到了末尾，可以加载更多了。
 */
public interface OnLoadMoreListener {
    /**
     * 加载更多的回调。
     */
    void onLoadMore(boolean isReload);
}
