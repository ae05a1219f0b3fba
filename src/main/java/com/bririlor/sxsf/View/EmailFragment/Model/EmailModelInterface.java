/*
 * Contract for the email data source: three requests that share one five-string argument list,
 * each reporting through an OnEmailModelListener.
 */
package com.bririlor.sxsf.View.EmailFragment.Model;

public interface EmailModelInterface {
    void GetData(String Code, String Info, String SNum, String yhnm, String ipdz, OnEmailModelListener listener);
    void getPageSize(String Code, String Info, String SNum, String yhnm, String ipdz, OnEmailModelListener listener);
    void getFile(String Code, String Info, String SNum, String yhnm, String ipdz, OnEmailModelListener listener);
}
