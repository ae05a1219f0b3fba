/*
 * Callbacks that a model request reports to: start with its Disposable, then a success variant,
 * Error or NotInterNet.
 */
package com.bririlor.sxsf.View.EmailFragment.Model;

import io.reactivex.disposables.Disposable;

public interface OnEmailModelListener {
    void start(Disposable disposable);
    void Success(String Msg);
    void SuccessPageSize(String Msg);
    void SuccessFile(String Msg);
    void Error(String Msg);
    void NotInterNet();
}
