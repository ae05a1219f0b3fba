/*
 * Sets up process-wide services at app start and exposes static accessors for user and session
 * values. onCreate initializes utilities, captures the application context that the static
 * accessors depend on, and initializes logging and the network client. It then configures the X5
 * web kernel and relays its download events as broadcasts. Most accessors read and write
 * SharedPreferences through SharedPreferencesUtil under the key held in the matching static field,
 * so they need onCreate to have run first. The BMNM, BMMC and SJMM pairs instead keep their value
 * in a static field for the life of the process.
 */
package com.bririlor.sxsf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;
import com.bririlor.sxsf.NetWork.retrafit.NetWorkClient;
import com.bririlor.sxsf.Utils.Base64Util;
import com.bririlor.sxsf.Utils.Config;
import com.bririlor.sxsf.Utils.Logger.Logger;
import com.bririlor.sxsf.Utils.SharedPreferencesUtil;
import com.bririlor.sxsf.Utils.Utils;

public class BaseApplication extends Application {
	/**
	 * Null until onCreate runs; every preference-backed accessor passes it to
	 * SharedPreferencesUtil.
	 */
	private static Context context = null;

	private static String NBBM = "NBBM";

	private static String YHXM = "YHXM";
	private static String RZXL = "RZXL";
	private static String SNUM = "sNum";
	private static String BMNM = "BMNM";

	private static String BMMC = "BMMC";
	private static String SJMM = "SJMM";
	private static String WEATHER = "weather";
	private static String CITY = "city";

	@Override
	public void onCreate() {
		super.onCreate();
		Utils.init(this);
		context = getApplicationContext();
		CrashProcess();
		Logger.init();
		NetWorkClient.getInstance(this);

		QbSdk.setDownloadWithoutWifi(true);

		// Registered before initX5Environment below. Download events are rebroadcast under action
		// X5IntReceiver: extra key is "1" on finish, and "0" plus a Progress int while
		// downloading, so any registered receiver can track the kernel download.
		QbSdk.setTbsListener(new TbsListener() {
			@Override
			public void onDownloadFinish(int i) {
				Logger.d("tbs内核下载完成回调:"+i);
				Intent intent = new Intent();
				intent.setAction("X5IntReceiver");
				intent.putExtra("key", "1");
				sendBroadcast(intent);
			}

			@Override
			public void onInstallFinish(int i) {
				Logger.d("内核安装完成回调:"+i);

			}

			@Override
			public void onDownloadProgress(int i) {
				Logger.d("下载进度监听:"+i);
				Intent intent = new Intent();
				intent.setAction("X5IntReceiver");
				intent.putExtra("key", "0");
				intent.putExtra("Progress", i);
				sendBroadcast(intent);
			}
		});

		QbSdk.initX5Environment(this,  null);

	}

	public void CrashProcess() {

	}

	public static Context getContext() {
		return context;
	}

	public static String GetNBBM() {
		return SharedPreferencesUtil.getInstance(getContext()).loadKey(NBBM);
	}

	public static void SetNBBM(String _nbbm) {
		SharedPreferencesUtil.getInstance(getContext()).saveKey(NBBM, _nbbm);
	}

	/**
	 * The stored value is Base64-decoded on read, while SetYHXM saves its argument unchanged, so a
	 * round trip needs an already encoded string.
	 */
	public static String GetYHXM() {
		return Base64Util.decode(SharedPreferencesUtil.getInstance(getContext()).loadKey(YHXM));
	}

	public static void SetYHXM(String _yhxm) {
		SharedPreferencesUtil.getInstance(getContext()).saveKey(YHXM, _yhxm);
	}

	public static String GetRZXL() {
		return SharedPreferencesUtil.getInstance(getContext()).loadKey(RZXL);
	}

	public static void SetRZXL(String _rzxl) {
		SharedPreferencesUtil.getInstance(getContext()).saveKey(RZXL, _rzxl);
	}

	public static String getsNum() {

		return Config.S_NUM;
	}

	public static void setsNum(String snum) {
		SharedPreferencesUtil.getInstance(getContext()).saveKey(SNUM, snum);
	}

	public static String getBMNM() {
		return BMNM;
	}

	public static void setBMNM(String BMNM) {
		BaseApplication.BMNM = BMNM;
	}

	public static String getBMMC() {
		return BMMC;
	}

	public static void setBMMC(String BMMC) {
		BaseApplication.BMMC = BMMC;
	}

	public static String getSJMM() {
		return SJMM;
	}

	public static void setSJMM(String SJMM) {
		BaseApplication.SJMM = SJMM;
	}

	public static String getWeather() {

		return SharedPreferencesUtil.getInstance(getContext()).loadKey(WEATHER);
	}

	public static void setWeather(String weather) {
		SharedPreferencesUtil.getInstance(getContext()).saveKey(WEATHER, weather);
	}

	public static String getCity() {
		return SharedPreferencesUtil.getInstance(getContext()).loadKey(CITY);
	}

	public static void setCity(String city) {
		SharedPreferencesUtil.getInstance(getContext()).saveKey(CITY, city);
	}

}
