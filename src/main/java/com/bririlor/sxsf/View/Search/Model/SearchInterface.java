/*
 * Two search requests with identical parameters; in SearchModel they differ only in which success
 * callback receives the server result.
 */
package com.bririlor.sxsf.View.Search.Model;

public interface SearchInterface {
    void getsearchList(String Code, String Info, String sNum, String yhnm, String Ipdz,OnSearchModelListener listener);

    void getsearchSize(String Code, String Info, String sNum, String yhnm, String Ipdz, OnSearchModelListener listener);
}
