/*
 * Presenter entry points; ipdz comes before yhnm here, the reverse of the model's parameter order.
 */
package com.bririlor.sxsf.View.Search.Presenter;

public interface SearchPresenterInterface {
    void getListData(String Code, String Info, String SNum, String ipdz, String yhnm);
    void getPageSize(String Code, String Info, String SNum, String ipdz, String yhnm);
    void onDestroy();
}
