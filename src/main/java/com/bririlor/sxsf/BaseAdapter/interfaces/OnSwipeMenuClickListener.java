/*
 * Callback for a tap on an item's swipe menu, receiving holder, data and position.
 */
package com.bririlor.sxsf.BaseAdapter.interfaces;

import com.bririlor.sxsf.BaseAdapter.ViewHolder;

public interface OnSwipeMenuClickListener<T> {
    /**
     * 当滑动menu点击时候回调
     */
    void onSwipeMenuClick(ViewHolder holder, T data, int position);
}
