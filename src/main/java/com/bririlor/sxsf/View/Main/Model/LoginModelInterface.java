/*
 * Declares the request operations that LoginModel implements. All except getLocationsKey take the
 * same five strings that become the request model, and each reports through a listener rather than
 * returning a value.
 */
package com.bririlor.sxsf.View.Main.Model;

public interface LoginModelInterface {
	void Login(String Code, String Info, String sNum, String Uno, String Ipdz, final OnLoginModelListener listener);
	
	void getsNum(String Code, String Info, String sNum, String Uno, String Ipdz, final OnLoginModelListener listener);
	void getDepartment(String Code, String Info, String sNum, String Uno, String Ipdz, final OnLoginModelListener listener);
	void getPersonnel(String Code, String Info, String sNum, String Uno, String Ipdz, final OnLoginModelListener listener);

	/**
	 * The password change is the only operation that reports through OnMPswModelListener instead
	 * of OnLoginModelListener.
	 */
	void modifyPsw(String Code, String Info, String sNum, String Uno, String Ipdz, final OnMPswModelListener listener);

	void getLocationsKey(String url, final OnLoginModelListener listener);
}
