/*
 * Checks the server for a newer build and offers to download it. CheckUpdata sends a fixed query
 * on an IO thread and handles the reply on the main thread. The first element of the reply's root
 * array holds either a ReDescr text, which is shown as a toast, or a version with a change log. A
 * version above the installed versionCode brings up a confirm dialog, and its OK button starts
 * DownLoadService with the APK URL.
 */
package com.bririlor.sxsf.Utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bririlor.sxsf.BaseApplication;
import com.bririlor.sxsf.R;
import com.bririlor.sxsf.NetWork.Utils.NetWorkUtil;
import com.bririlor.sxsf.NetWork.request.RequestBody;
import com.bririlor.sxsf.NetWork.request.RequestEnvelope;
import com.bririlor.sxsf.NetWork.request.RequestModel;
import com.bririlor.sxsf.NetWork.response.ResponseEnvelope;
import com.bririlor.sxsf.NetWork.retrafit.NetWorkClient;
import com.bririlor.sxsf.Service.DownLoadService;
import com.bririlor.sxsf.Utils.Logger.Logger;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 名称    ：UpDataUtils.java
 * 备注    ：检查更新工具
 */

public class UpDataUtils {
    /**
     * The APK address is this prefix, then DOWNLOAD_NAME, "_v", the server version and ".apk". For
     * version "12" that gives DOWNLOAD_URL + "SXSF_v12.apk".
     */
    public static final String DOWNLOAD_URL = Config.BASE_URL + "/WebServer/MoaService/download/";
    public static final String DOWNLOAD_NAME = "SXSF";
    private static volatile UpDataUtils upDataUtils;
    /**
     * This context is used for toasts, the dialog, package lookups and starting the service.
     * AlertDialog needs a context that can host a window, such as an Activity.
     */
    private Context context;


    /**
     * Every call builds a fresh instance and stores it, so the returned object is bound to the
     * context just passed.
     */
    public static synchronized UpDataUtils getInstance(Context context) {
        synchronized (UpDataUtils.class) {
            upDataUtils = new UpDataUtils(context);
        }
        return upDataUtils;
    }

    public UpDataUtils(Context context) {
        this.context = context;
    }


    /**
     * 检查是否需要更新
     *
     * @param isShow 是否显示提示框
     */
    public void CheckUpdata(final boolean isShow) {
        // The query payload is fixed: a root array with one object whose RJBH value is empty.
        String info = "{\"root\":[{\"RJBH\":\"\"}]}";
        // The request code "0005" is sent with the device IP from PhoneUtil, then wrapped in a
        // body and an envelope for GetData.
        RequestModel requestModel = new RequestModel("0005", info, "", "", PhoneUtil.getIPAddress(context));
        RequestBody requestBody = new RequestBody(requestModel);
        RequestEnvelope requestEnvelope = new RequestEnvelope(requestBody);
        // Connectivity is checked against the application context. When offline, no request is
        // made and a toast is shown whatever isShow is.
        if (NetWorkUtil.isConnect(BaseApplication.getContext())) {
            // The request runs on Schedulers.io and its callbacks run on the main thread, which
            // the dialog and toasts need.
            NetWorkClient.getApiService().GetData(requestEnvelope)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseEnvelope>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull ResponseEnvelope o) {
                            // A null or empty result ends handling with no toast, even when isShow
                            // is true.
                            String msg = o.responseBody.responseModel.result;

                            if (msg != null && !msg.equals("")) {
                                JSONObject jsonObject = JSON.parseObject(msg);
                                if (jsonObject.containsKey("root")) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("root");

                                    // A reply without root, or with an empty root array, shows
                                    // nothing. A first element that holds ReDescr goes to the
                                    // toast branch below instead of the version check.
                                    if (jsonArray.size() > 0 && !jsonArray.getJSONObject(0).containsKey("ReDescr")) {
                                        JSONObject obj = jsonArray.getJSONObject(0);
                                        // The version and the change log both pass through
                                        // Base64Util.decode, and checkVersion parses the decoded
                                        // version as an int.
                                        final String version = Base64Util.decode(obj.getString("RJBB"));
                                        String logtxt = Base64Util.decode(obj.getString("Logtxt"));
                                        // 从服务器获取的版本号大于现在app版本时提示更新
                                        if (checkVersion(version)) {
                                            // The message shows the installed versionCode, the
                                            // server version and the change log on separate lines.
                                            final String message = "当前版本：" + getVersionCode(context) + "\n最新版本：" + version + "\n更新内容：\n" + logtxt;
                                            Logger.i(message);
                                            new AlertDialog.Builder(context)
                                                    .setTitle("软件更新")
                                                    .setMessage(message)
                                                    .setNegativeButton(android.R.string.cancel, null)
                                                    .setPositiveButton(android.R.string.ok,
                                                            new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    final String url = DOWNLOAD_URL + DOWNLOAD_NAME + "_v" + version + ".apk";
                                                                    //启动service下载
                                                                    Intent intent = new Intent(context, DownLoadService.class);
                                                                    // The intent carries the APK address under the extra
                                                                    // key "url".
                                                                    intent.putExtra("url", url);
                                                                    context.startService(intent);
                                                                }
                                                            }).show();
                                        } else {
                                            // The no-update toast appears only when isShow is
                                            // true, so a background check stays quiet.
                                            if (isShow) {
                                                ToastUtil.getInstance(context).Short("当前没有更新").show();
                                            }
                                        }
                                    } else if (jsonArray.size() > 0) {
                                        JSONObject obj = jsonArray.getJSONObject(0);
                                        ToastUtil.getInstance(context).Short(obj.getString("ReDescr")).show();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // Request failures show the login_in_error string only when isShow is
                            // true.
                            if (isShow) {
                                ToastUtil.getInstance(context).Short(context.getString(R.string.login_in_error)).show();
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        } else {
            ToastUtil.getInstance(context).Short("网络不可用").show();
        }
    }

    /**
     * 检查是否需要更新
     *
     * @param version 服务器返回的版本号
     * @return true 可更新，false不需要更新
     */
    private boolean checkVersion(String version) {
        // Only a strictly greater version counts as newer. Server "13" against installed 12
        // returns true, while "12" returns false.
        if (Integer.parseInt(version) > getVersionCode(context)) {
            return true;
        }
        return false;
    }

    /**
     * 获取当前应用版本号
     *
     * @param context
     * @return versionCode 版本号
     */
    public static int getVersionCode(Context context) {
        // Reads this app's own package info with flags 0 and returns its versionCode, the number
        // that checkVersion compares against.
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packInfo.versionCode;
    }


    /**
     * 获取当前应用版本名称
     *
     * @param context
     * @return versionName 版本名称
     */
    public String getAppVersionName(Context context) {
        // Returns an empty string when versionName is null or empty, and also when any exception
        // is thrown; the exception is logged under the tag VersionInfo.
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
    }
}
