/*
 * Callbacks a request reports through: onStart, onResponse with the envelope or onFail with an
 * error message, and onEnd.
 */
package com.bririlor.sxsf.NetWork.CallBack;

import com.bririlor.sxsf.NetWork.response.ResponseEnvelope;

/**
 * @Description:回调类
 */
public interface RequestCallBack {

    void onStart( );
    void onResponse(ResponseEnvelope response);
    void onFail(String error);
    void onEnd();
}
