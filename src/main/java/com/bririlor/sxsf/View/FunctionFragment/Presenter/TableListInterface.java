/*
 * Presenter entry points for fetching list data or the page size from the same inputs.
 */
package com.bririlor.sxsf.View.FunctionFragment.Presenter;

public interface TableListInterface
{
    void getListData(String Code, String Info, String SNum, String ipdz, String yhnm);

    void getPageSize(String Code, String Info, String SNum, String ipdz, String yhnm);
}
