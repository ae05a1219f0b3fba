/*
 * Callbacks for LoginModel's requests. StartLogin supplies the cancel handle, and then one success
 * method or Error follows. When offline, only NotInterNet is called.
 */
package com.bririlor.sxsf.View.Main.Model;

import io.reactivex.disposables.Disposable;

public interface OnLoginModelListener {
	void StartLogin(Disposable disposable);
	void Error(String errMessage);
	void NotInterNet();
	void SuccessSNum(String responseBody);
	void SuccessDepartment(String responseBody);
	void SuccessPersonnel(String responseBody);
	void Success(String responseBody);
	void SuccessLocationsKey(String responseBody);
}
