/*
 * Operations the to-do presenter exposes to its view: lifecycle hooks plus requests for list data
 * and page count.
 */
package com.bririlor.sxsf.View.NeedDealtFragment.Presenter;

public interface NeedDealtInterface {
    void start();

    void onDestroy();

    /**
     * 获取待办数据
     */
    void getListData(String Code, String Info, String sNum, String ipdz, String yhnm);

    /**
     * 获取待办页数
     */
    void getPageSize(String Code, String Info, String sNum, String ipdz, String yhnm);
}
