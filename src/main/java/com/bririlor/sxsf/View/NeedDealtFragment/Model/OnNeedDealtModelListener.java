/*
 * Callbacks the model invokes for one request: Start on subscription, then a success variant,
 * Error, or NotInterNet.
 */
package com.bririlor.sxsf.View.NeedDealtFragment.Model;

import io.reactivex.disposables.Disposable;

public interface OnNeedDealtModelListener {
    /**
     * 开始请求
     */
    void Start(Disposable disposable);

    /**
     * 成功得到结果
     */
    void Success(String Result);

    /**
     * 成功得到页数
     */
    void SuccessPageSize(String Result);

    /**
     * 得到结果失败
     */
    void Error(String Result);

    /**
     * 没有网络
     */
    void NotInterNet();
}
