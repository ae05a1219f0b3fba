/*
 * Callbacks for one request: start, JSON result, error text or no network.
 */
package com.bririlor.sxsf.View.Main.Presenter;

public interface OnDataListener {
    void startLogin();

    void Success(String JsonStr);

    void Error(String Error);

    void NotInterNet();
}
