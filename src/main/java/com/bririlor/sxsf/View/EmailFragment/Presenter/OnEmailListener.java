/*
 * Outcomes the presenter relays to the view, with SuccessUpData separate from Success.
 */
package com.bririlor.sxsf.View.EmailFragment.Presenter;

public interface OnEmailListener {
    void Start();
    void Success(String  Msg);
    void SuccessFile(String  Msg);
    void SuccessPageSize(String Msg);
    void SuccessUpData(String Msg);
    void Error(String Msg);
    void NotInterNet();
}
