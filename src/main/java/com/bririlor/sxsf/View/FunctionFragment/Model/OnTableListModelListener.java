/*
 * Callbacks the model uses to report start, results, page size, failure and no network.
 */
package com.bririlor.sxsf.View.FunctionFragment.Model;

public interface OnTableListModelListener
{
    void Start();

    void Success(String msg);

    void SuccessPageSize(String msg);

    void Error(String msg);

    void NotInterNet();
}
