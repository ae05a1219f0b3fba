/*
 * Operations the email view calls on its presenter; parameters put ipdz before yhnm, and onDestroy
 * cancels requests already started.
 */
package com.bririlor.sxsf.View.EmailFragment.Presenter;

public interface EmailInterface {
    void getData(String Code, String Info, String SNum, String ipdz, String yhnm);
    void getPageSize(String Code, String Info, String SNum, String ipdz, String yhnm);
    void getFile(String Code, String Info, String SNum, String ipdz, String yhnm);
    void upData(String Code, String Info, String SNum, String ipdz, String yhnm);
    void onDestroy();
}
