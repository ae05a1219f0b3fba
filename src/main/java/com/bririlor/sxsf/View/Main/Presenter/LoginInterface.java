/*
 * Declares the login screen's requests: each one takes a Code, an Info payload and sNum, Uno and
 * Ipdz strings (or a query or key for the weather calls). Results come back either through a
 * listener given once to the implementation or through an OnDataListener passed with the call.
 * onDestroy ends the requests still pending.
 */
package com.bririlor.sxsf.View.Main.Presenter;

/**
 * Describe：登录接口
 */

public interface LoginInterface {
    void onstart();

    void onDestroy();

    void Login(String Code, String Info, String sNum, String Uno, String Ipdz);


    void getData(String Code, String Info, String sNum, String Uno, String Ipdz,OnDataListener listener);

    /**
     * 获取动态密钥
     */
    void getsNum(String Code, String Info, String sNum, String Uno, String Ipdz);


    void getDepartment(String Code, String Info, String sNum, String Uno, String Ipdz);


    void getPersonnel(String Code, String Info, String sNum, String Uno, String Ipdz);

    void modifyPsw(String Code, String Info, String sNum, String Uno, String Ipdz, OnDataListener listener);

    /**
     * 获取天气各种key
     */
    void getLocationsKey(String q,OnDataListener listener);

    void getWeather(String key,OnDataListener listener);
}
