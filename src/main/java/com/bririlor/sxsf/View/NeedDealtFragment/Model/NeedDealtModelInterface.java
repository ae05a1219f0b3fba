/*
 * Declares the two request operations the to-do model offers; each reports asynchronously through
 * the given listener.
 */
package com.bririlor.sxsf.View.NeedDealtFragment.Model;

public interface NeedDealtModelInterface {
    /**
     * 获取数据
     */
    void GetData(String Code, String Info, String sNum, String yhnm, String Ipdz, OnNeedDealtModelListener listener);

    /**
     * 获取页数
     */
    void getPageSize(String Code, String Info, String sNum, String yhnm, String Ipdz, OnNeedDealtModelListener listener);
}
