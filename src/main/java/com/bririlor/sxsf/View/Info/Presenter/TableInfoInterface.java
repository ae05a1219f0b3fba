/*
 * Operations the view calls; each takes Code, Info, SNum, ipdz, yhnm, with ipdz before yhnm, the
 * reverse of the model's order. The presenter's onDestroy disposes every request it started.
 */
package com.bririlor.sxsf.View.Info.Presenter;

public interface TableInfoInterface {
    void getData(String Code, String Info, String SNum, String ipdz,String yhnm);
    void getStatus(String Code, String Info, String SNum, String ipdz, String yhnm);
    void Update(String Code, String Info, String SNum, String ipdz, String yhnm);
    void Submit(String Code, String Info, String SNum, String ipdz, String yhnm);
    void getFile(String Code, String Info, String SNum, String ipdz, String yhnm);
    void getProcess(String Code, String Info, String SNum, String ipdz, String yhnm);
    void getSubmitStatus(String Code, String Info, String SNum, String ipdz, String yhnm);
    void onDestroy();
}
