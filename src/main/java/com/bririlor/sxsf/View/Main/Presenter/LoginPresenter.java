/*
 * Presenter between the login screen and LoginModel. Each public method starts one model request
 * and passes it an anonymous listener. That listener stores the request's Disposable in arrayList
 * and routes selected model callbacks onward. The four five-string request methods (Login,
 * getsNum, getDepartment, getPersonnel) report to the OnLoginListener given to the constructor.
 * getData, modifyPsw, getLocationsKey and getWeather report to the OnDataListener passed with each
 * call. onDestroy disposes every stored Disposable, so it should run when the screen goes away.
 */
package com.bririlor.sxsf.View.Main.Presenter;

import com.bririlor.sxsf.View.Main.Model.LoginModel;
import com.bririlor.sxsf.View.Main.Model.LoginModelInterface;
import com.bririlor.sxsf.View.Main.Model.OnLoginModelListener;
import com.bririlor.sxsf.View.Main.Model.OnMPswModelListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * Describe：登录处理器
 */

public class LoginPresenter implements LoginInterface {
    /**
     * Receives results only for Login, getsNum, getDepartment and getPersonnel; the other request
     * methods use their listener parameter, which shadows this field inside them.
     */
    private OnLoginListener listener;
    private LoginModelInterface loginModelInterface;
    /**
     * Collects the Disposable of every request this presenter starts, in start order, so onDestroy
     * can cancel all of them.
     */
    private ArrayList<Disposable> arrayList;

    public LoginPresenter(OnLoginListener listener) {
        this.listener = listener;
        loginModelInterface = new LoginModel();
        arrayList = new ArrayList<>();
    }

    /**
     * Empty, because the constructor already creates the model and the Disposable list.
     */
    @Override
    public void onstart() {

    }

    /**
     * 销毁网络请求
     */
    @Override
    public void onDestroy() {
        // Disposes each request ever started here, finished or not, so no model callback reaches
        // the listeners after the screen is destroyed.
        for (Disposable disposable : arrayList
                ) {
            disposable.dispose();
        }
    }

    /**
     * 登录部分
     */
    @Override
    public void Login(String Code, String Info, String sNum, String Uno, String Ipdz) {
        // Only StartLogin, Success, Error and NotInterNet are forwarded; the model's other result
        // callbacks are ignored for this request.
        loginModelInterface.Login(Code, Info, sNum, Uno, Ipdz, new OnLoginModelListener() {

            @Override
            public void StartLogin(Disposable d) {
                arrayList.add(d);
                listener.startLogin();
            }

            @Override
            public void Success(String JsonStr) {
                listener.Success(JsonStr);
            }

            @Override
            public void Error(String Error) {
                listener.Error(Error);
            }

            @Override
            public void NotInterNet() {
                listener.NotInterNet();
            }

            @Override
            public void SuccessSNum(String JsonStr) {

            }

            @Override
            public void SuccessDepartment(String JsonStr) {

            }

            @Override
            public void SuccessPersonnel(String JsonStr) {

            }

            @Override
            public void SuccessLocationsKey(String JsonStr) {

            }
        });
    }

    @Override
    public void getData(String Code, String Info, String sNum, String Uno, String Ipdz, final OnDataListener listener) {
        // Sends the same model Login request as Login, but routes start, result and errors to the
        // caller's listener instead of the constructor's one, so another screen can reuse the call
        // with its own Code and Info.
        loginModelInterface.Login(Code, Info, sNum, Uno, Ipdz, new OnLoginModelListener() {

            @Override
            public void StartLogin(Disposable d) {
                arrayList.add(d);
                listener.startLogin();
            }

            @Override
            public void Success(String JsonStr) {
                listener.Success(JsonStr);
            }

            @Override
            public void Error(String Error) {
                listener.Error(Error);
            }

            @Override
            public void NotInterNet() {
                listener.NotInterNet();
            }

            @Override
            public void SuccessSNum(String JsonStr) {

            }

            @Override
            public void SuccessDepartment(String JsonStr) {

            }

            @Override
            public void SuccessPersonnel(String JsonStr) {

            }

            @Override
            public void SuccessLocationsKey(String JsonStr) {

            }
        });
    }

    @Override
    public void getsNum(String Code, String Info, String sNum, String Uno, String Ipdz) {
        // Unlike the other requests, StartLogin here only records the Disposable and sends no
        // startLogin, so no start notification is raised; the result arrives only through
        // SuccessSNum.
        loginModelInterface.getsNum(Code, Info, sNum, Uno, Ipdz, new OnLoginModelListener() {

            @Override
            public void StartLogin(Disposable d) {
                arrayList.add(d);
            }

            @Override
            public void Success(String JsonStr) {

            }

            @Override
            public void Error(String Error) {
                listener.Error(Error);
            }

            @Override
            public void NotInterNet() {
                listener.NotInterNet();
            }

            @Override
            public void SuccessSNum(String JsonStr) {
                listener.SuccessSNum(JsonStr);
            }

            @Override
            public void SuccessDepartment(String JsonStr) {

            }

            @Override
            public void SuccessPersonnel(String JsonStr) {

            }

            @Override
            public void SuccessLocationsKey(String JsonStr) {

            }
        });
    }

    @Override
    public void getDepartment(String Code, String Info, String sNum, String Uno, String Ipdz) {
        // The result is passed on only through SuccessDepartment; a plain Success from the model
        // is dropped.
        loginModelInterface.getDepartment(Code, Info, sNum, Uno, Ipdz, new OnLoginModelListener() {

            @Override
            public void StartLogin(Disposable d) {
                arrayList.add(d);
                listener.startLogin();
            }

            @Override
            public void Success(String JsonStr) {

            }

            @Override
            public void Error(String Error) {
                listener.Error(Error);
            }

            @Override
            public void NotInterNet() {
                listener.NotInterNet();
            }

            @Override
            public void SuccessSNum(String JsonStr) {

            }

            @Override
            public void SuccessDepartment(String JsonStr) {
                listener.SuccessDepartment(JsonStr);
            }

            @Override
            public void SuccessPersonnel(String JsonStr) {

            }

            @Override
            public void SuccessLocationsKey(String JsonStr) {

            }
        });
    }

    @Override
    public void getPersonnel(String Code, String Info, String sNum, String Uno, String Ipdz) {
        // The result is passed on only through SuccessPersonnel; a plain Success from the model is
        // dropped.
        loginModelInterface.getPersonnel(Code, Info, sNum, Uno, Ipdz, new OnLoginModelListener() {

            @Override
            public void StartLogin(Disposable d) {
                arrayList.add(d);
                listener.startLogin();
            }

            @Override
            public void Success(String JsonStr) {

            }

            @Override
            public void Error(String Error) {
                listener.Error(Error);
            }

            @Override
            public void NotInterNet() {
                listener.NotInterNet();
            }

            @Override
            public void SuccessSNum(String JsonStr) {

            }

            @Override
            public void SuccessDepartment(String JsonStr) {

            }

            @Override
            public void SuccessPersonnel(String JsonStr) {
                listener.SuccessPersonnel(JsonStr);
            }

            @Override
            public void SuccessLocationsKey(String JsonStr) {

            }
        });
    }

    /**
     * 修改密码部分……
     */
    @Override
    public void modifyPsw(String Code, String Info, String sNum, String Uno, String Ipdz, final OnDataListener listener) {
        // Uses the model's four-callback OnMPswModelListener, whose Start is mapped to startLogin
        // so callers can treat it like the other requests.
        loginModelInterface.modifyPsw(Code, Info, sNum, Uno, Ipdz, new OnMPswModelListener() {
            @Override
            public void Start(Disposable d) {
                arrayList.add(d);
                listener.startLogin();
            }

            @Override
            public void Success(String JsonStr) {
                listener.Success(JsonStr);

            }

            @Override
            public void Error(String Error) {
                listener.Error(Error);

            }

            @Override
            public void NotInterNet() {
                listener.NotInterNet();
            }
        });
    }

    /**
     * 获取key部分
     */
    @Override
    public void getLocationsKey(String q, final OnDataListener listener) {
        // Appends q to the geoposition search URL exactly as given, so the caller must pass it
        // already in URL-safe form.
        loginModelInterface.getLocationsKey("https://api.accuweather.com/locations/v1/cities/geoposition/search.json?q=" +
                q + "&apikey=YOUR_ACCUWEATHER_API_KEY&details=true&language=zh-CN", new OnLoginModelListener() {

            @Override
            public void StartLogin(Disposable d) {
                arrayList.add(d);
                listener.startLogin();
            }

            @Override
            public void Success(String JsonStr) {

            }

            @Override
            public void Error(String Error) {
                listener.Error(Error);
            }

            @Override
            public void NotInterNet() {
                listener.NotInterNet();
            }

            @Override
            public void SuccessSNum(String JsonStr) {

            }

            @Override
            public void SuccessDepartment(String JsonStr) {

            }

            @Override
            public void SuccessPersonnel(String JsonStr) {
                // This is the only model callback forwarded as Success for this request; the
                // model's Success and SuccessLocationsKey are left empty.
                listener.Success(JsonStr);
            }

            @Override
            public void SuccessLocationsKey(String JsonStr) {

            }
        });
    }

    @Override
    public void getWeather(String key, final OnDataListener listener) {
        // String.format replaces %1s with the key; the width of 1 does not pad a non-empty key, so
        // key 12345 becomes the path segment 12345.json.
        String url = "http://api.accuweather.com/currentconditions/v1/%1s.json?" +
                "apikey=YOUR_ACCUWEATHER_API_KEY&language=zh-CN&details=true";
        // Reuses the model's getLocationsKey request with the formatted URL, so results come back
        // through the same SuccessPersonnel route as getLocationsKey.
        loginModelInterface.getLocationsKey(String.format(url, key), new OnLoginModelListener() {

            @Override
            public void StartLogin(Disposable d) {
                arrayList.add(d);
                listener.startLogin();
            }

            @Override
            public void Success(String JsonStr) {

            }

            @Override
            public void Error(String Error) {
                listener.Error(Error);
            }

            @Override
            public void NotInterNet() {
                listener.NotInterNet();
            }

            @Override
            public void SuccessSNum(String JsonStr) {

            }

            @Override
            public void SuccessDepartment(String JsonStr) {

            }

            @Override
            public void SuccessPersonnel(String JsonStr) {
                listener.Success(JsonStr);
            }

            @Override
            public void SuccessLocationsKey(String JsonStr) {

            }
        });
    }
}
