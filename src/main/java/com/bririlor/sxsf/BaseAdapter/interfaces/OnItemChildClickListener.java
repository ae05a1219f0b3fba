/*
 * Callback for clicks on a control inside an item, receiving holder, data and position.
 */
package com.bririlor.sxsf.BaseAdapter.interfaces;

import com.bririlor.sxsf.BaseAdapter.ViewHolder;

public interface OnItemChildClickListener<T> {
    /**
     * 当item中控件点击时候回调
     */
    void onItemChildClick(ViewHolder holder, T data, int position);
}
