/*
 * Contract for the four network operations; each takes the same five strings, with yhnm before
 * Ipdz, and reports its outcome only through the listener argument.
 */
package com.bririlor.sxsf.View.Info.Model;

public interface TableInfoModelInterface {
    void GetData(String Code, String Info, String sNum,String yhnm, String Ipdz, OnTableInfoModelListener listener);
    void GetStatus(String Code, String Info, String sNum,String yhnm, String Ipdz, OnTableInfoModelListener listener);
    void getFile(String Code, String Info, String sNum,String yhnm, String Ipdz, OnTableInfoModelListener listener);
    void UpdataStatus(String Code, String Info, String sNum,String yhnm, String Ipdz, OnTableInfoModelListener listener);
}
