/*
 * Connects the to-do view to NeedDealtModel by translating the model's callbacks into calls on an
 * OnNeedDealtListener. Every request's Disposable is collected in a shared list as the request
 * starts, and onDestroy disposes all of them. getListData forwards only Success, while getPageSize
 * also forwards SuccessPageSize, matching which callback each model method fires.
 */
package com.bririlor.sxsf.View.NeedDealtFragment.Presenter;

import com.bririlor.sxsf.View.NeedDealtFragment.Model.NeedDealtModel;
import com.bririlor.sxsf.View.NeedDealtFragment.Model.NeedDealtModelInterface;
import com.bririlor.sxsf.View.NeedDealtFragment.Model.OnNeedDealtModelListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class NeedDealtPresenter implements NeedDealtInterface {

    private NeedDealtModelInterface needDealtModelInterface;
    /**
     * Collects the Disposable of every request started through either method, so onDestroy can
     * cancel them all.
     */
    private ArrayList<Disposable> arrayList;
    private OnNeedDealtListener listener;

    public NeedDealtPresenter(OnNeedDealtListener listener) {
        this.listener = listener;
        arrayList = new ArrayList<>();
        // The concrete model is created here and cannot be swapped in from outside.
        needDealtModelInterface = new NeedDealtModel();
    }

    @Override
    public void start() {

    }

    /**
     * 结束时,去除所有请求任务
     */
    @Override
    public void onDestroy() {
        // Disposing a request that has already finished has no effect in RxJava, so the whole list
        // can be walked without checking state.
        for (Disposable disposable : arrayList) {
            disposable.dispose();
        }
    }

    /**
     * 获取待办数据
     */
    @Override
    public void getListData(String Code, String Info, String SNum, String ipdz, String yhnm) {
        // The presenter receives ipdz before yhnm but passes them to the model as yhnm then ipdz,
        // which is the order the model's signature expects.
        needDealtModelInterface.GetData(Code, Info, SNum, yhnm, ipdz, new OnNeedDealtModelListener() {
            /**
             * 开始请求，记录任务
             */
            @Override
            public void Start(Disposable disposable) {
                // The Disposable is stored before the view is told the request started, so even a
                // request the view reacts to at once can still be cancelled in onDestroy.
                arrayList.add(disposable);
                listener.start();
            }

            /**
             * 得到成功的结果
             */
            @Override
            public void Success(String Result) {
                listener.Success(Result);
            }

            /**
             * 得到错误的结果
             */
            @Override
            public void Error(String Result) {
                listener.Error(Result);
            }

            /**
             * 得到无网络的结果
             */
            @Override
            public void NotInterNet() {
                listener.NotInterNet();
            }

            // Left empty because the model's GetData reports its result only through Success.
            @Override
            public void SuccessPageSize(String Result) {

            }
        });
    }

    /**
     * 获取待办页数
     */
    @Override
    public void getPageSize(String Code, String Info, String SNum, String ipdz, String yhnm) {
        needDealtModelInterface.getPageSize(Code, Info, SNum, yhnm, ipdz, new OnNeedDealtModelListener() {
            /**
             * 开始请求，记录任务
             */
            @Override
            public void Start(Disposable disposable) {
                // Records this request for cancellation in the same list that getListData uses.
                arrayList.add(disposable);
                listener.start();
            }

            /**
             * 得到成功的结果
             */
            @Override
            public void Success(String Result) {
                listener.Success(Result);
            }

            @Override
            public void SuccessPageSize(String Result) {
                // Page-count results reach the view here, kept separate from list results by their
                // own callback.
                listener.SuccessPageSize(Result);
            }

            /**
             * 得到错误的结果
             */
            @Override
            public void Error(String Result) {
                listener.Error(Result);
            }

            /**
             * 得到无网络的结果
             */
            @Override
            public void NotInterNet() {
                listener.NotInterNet();
            }
        });
    }
}
