/*
 * View-side callbacks: start when a request begins, Error or NotInterNet on failure, and one
 * result method per operation.
 */
package com.bririlor.sxsf.View.Info.Presenter;

public interface OnTableInfoListener {
    void start();
    void Success(String msg);
    void Error(String msg);
    void NotInterNet();
    void OnStatus(String msg);
    void OnFile(String msg);
    void OnStatusResult(String msg);
    void OnProcessStatus(String msg);
    void OnStatusSubmit(String msg);
    void OnSubmit(String msg);
}
