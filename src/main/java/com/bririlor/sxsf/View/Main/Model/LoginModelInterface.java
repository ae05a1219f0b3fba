package com.bririlor.sxsf.View.Main.Model;

/**
 * Every operation is asynchronous. Results arrive through the listener, not as return values.
 */
public interface LoginModelInterface {
	void Login(String Param1, String Param2, String Param3, String Param4, String Param5, final OnLoginModelListener listener);
	
	void getsNum(String Param1, String Param2, String Param3, String Param4, String Param5, final OnLoginModelListener listener);
	void getDepartment(String Param1, String Param2, String Param3, String Param4, String Param5, final OnLoginModelListener listener);
	void getPersonnel(String Param1, String Param2, String Param3, String Param4, String Param5, final OnLoginModelListener listener);

	/**
	 * Password change reports through OnMPswModelListener instead of OnLoginModelListener.
	 */
	void modifyPsw(String yhnm, String ymm, String xmm,String qrmm, String flag,final OnMPswModelListener listener);

	void getLocationsKey(String yhnm,final OnLoginModelListener listener);
}
