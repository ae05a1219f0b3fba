/*
 * Callbacks the presenter forwards to the view; start carries no Disposable, unlike the model's.
 */
package com.bririlor.sxsf.View.Search.Presenter;

public interface OnSearchListener {

    void start();
    void Success(String msg);
    void SuccessPageSize(String msg);
    void Error(String msg);
    void NotInterNet();


}
