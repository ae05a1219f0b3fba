/*
 * Callbacks for the password change request, called in the same order as those of
 * OnLoginModelListener.
 */
package com.bririlor.sxsf.View.Main.Model;

import io.reactivex.disposables.Disposable;

public interface OnMPswModelListener {
	void Start(Disposable disposable);
	void Error(String errMessage);
	void NotInterNet();
	void Success(String responseBody);
}
