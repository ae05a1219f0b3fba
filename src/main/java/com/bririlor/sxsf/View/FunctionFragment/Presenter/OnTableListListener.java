/*
 * Callbacks the presenter forwards to the view: start, list result, page-size result, error, and
 * no network.
 */
package com.bririlor.sxsf.View.FunctionFragment.Presenter;

public interface OnTableListListener
{
    void start();

    void Success(String msg);

    void SuccessPageSize(String msg);

    void Error(String msg);

    void NotInterNet();
}
