/*
 * The four OnDataListener callbacks plus separate results for the sNum, department and personnel
 * requests.
 */
package com.bririlor.sxsf.View.Main.Presenter;

public interface OnLoginListener {
    void startLogin();

    void Success(String JsonStr);

    void Error(String Error);

    void NotInterNet();

    void SuccessSNum(String JsonStr);

    void SuccessDepartment(String JsonStr);

    void SuccessPersonnel(String JsonStr);
}
