/*
 * Callback for a whole-item click, receiving holder, data and position.
 */
package com.bririlor.sxsf.BaseAdapter.interfaces;

import com.bririlor.sxsf.BaseAdapter.ViewHolder;

public interface OnItemClickListener<T> {
    void onItemClick(ViewHolder holder, T data, int position);
}
