/*
 * Callbacks the model fires for one request: subscription start, either kind of success, failure,
 * or no connectivity.
 */
package com.bririlor.sxsf.View.Search.Model;

import io.reactivex.disposables.Disposable;

public interface OnSearchModelListener {
    void Start(Disposable d);

    void Success(String msg);

    void SuccessPageSize(String msg);

    void Error(String msg);

    void NotInterNet();
}
