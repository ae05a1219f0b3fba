/*
 * Contract for the model's two remote queries, each taking the same five request strings and a
 * listener.
 */
package com.bririlor.sxsf.View.FunctionFragment.Model;

public interface TableListModelInterface
{
    void GetData(String Code, String Info, String sNum, String yhnm, String Ipdz, OnTableListModelListener listener);

    void getPageSize(String Code, String Info, String sNum, String yhnm, String Ipdz, OnTableListModelListener listener);
}
