/*
 * Callbacks the model calls for each request: Start with its Disposable, then one result callback,
 * Error, or NotInterNet.
 */
package com.bririlor.sxsf.View.Info.Model;

import io.reactivex.disposables.Disposable;

public interface OnTableInfoModelListener {
    void Start(Disposable d);
    void Success(String msg);
    void Error(String msg);
    void NotInterNet();
    void onStatus(String msg);
    void onUpdateResult(String msg);
    void SuccessFile(String msg);
}
