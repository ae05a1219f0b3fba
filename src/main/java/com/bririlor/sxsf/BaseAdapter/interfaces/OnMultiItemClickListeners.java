/*
 * Item click callback for multi-layout lists, with itemCode passed as well to tell which layout
 * was clicked.
 */
package com.bririlor.sxsf.BaseAdapter.interfaces;

import com.bririlor.sxsf.BaseAdapter.ViewHolder;

public interface OnMultiItemClickListeners<T> {
    /**
     * 当itemTYPE 是多布局时候  点击事件
     */
    void onItemClick(ViewHolder holder, T data, int position, final int itemCode);
}
