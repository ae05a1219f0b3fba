/*
 * Callbacks the presenter invokes on the view: request start, list or page-count success, failure,
 * and no network.
 */
package com.bririlor.sxsf.View.NeedDealtFragment.Presenter;

public interface OnNeedDealtListener {
    /**
     * 开始请求
     */
    void start();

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
