/*
 * Mediates between the search view and a SearchModel that it creates itself. Each request forwards
 * the model's callbacks to the view's OnSearchListener, after recording the subscription
 * Disposable delivered to Start. onDestroy disposes of every recorded subscription, so pending
 * replies stop reaching the view once it goes away.
 */
package com.bririlor.sxsf.View.Search.Presenter;

import com.bririlor.sxsf.View.Search.Model.OnSearchModelListener;
import com.bririlor.sxsf.View.Search.Model.SearchInterface;
import com.bririlor.sxsf.View.Search.Model.SearchModel;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class SearchPresenter implements SearchPresenterInterface {
    private OnSearchListener listener;
    private SearchInterface searchInterface;
    /**
     * Disposables from both request kinds, collected in Start and all disposed in onDestroy.
     */
    private ArrayList<Disposable> arrayList;

    public SearchPresenter(OnSearchListener onSearchListener) {
        this.listener = onSearchListener;
        searchInterface = new SearchModel();
        arrayList = new ArrayList<Disposable>();
    }

    @Override
    public void getListData(String Code, String Info, String SNum, String ipdz, String yhnm) {
        // Arguments are reordered here: this method receives ipdz before yhnm, but the model
        // expects yhnm before ipdz.
        searchInterface.getsearchList(Code,Info,SNum,yhnm,ipdz,new OnSearchModelListener() {
            @Override
            public void Start(Disposable d) {
                arrayList.add(d);
                listener.start();
            }

            @Override
            public void Success(String msg) {
                // Rows of a page reach the view through Success.
                listener.Success(msg);
            }

            @Override
            public void SuccessPageSize(String msg) {

            }

            @Override
            public void Error(String msg) {
                listener.Error(msg);
            }

            @Override
            public void NotInterNet() {
                listener.NotInterNet();
            }
        });
    }

    @Override
    public void getPageSize(String Code, String Info, String SNum, String ipdz, String yhnm) {
        searchInterface.getsearchSize(Code, Info, SNum, yhnm, ipdz, new OnSearchModelListener() {
            @Override
            public void Start(Disposable d) {
                arrayList.add(d);
                listener.start();
            }

            @Override
            public void Success(String msg) {
                listener.Success(msg);
            }

            @Override
            public void SuccessPageSize(String msg) {
                // Count replies reach the view through SuccessPageSize, where the view restarts
                // paging.
                listener.SuccessPageSize(msg);
            }

            @Override
            public void Error(String msg) {
                listener.Error(msg);
            }

            @Override
            public void NotInterNet() {
                listener.NotInterNet();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Every Disposable is disposed, including those whose requests have already finished;
        // disposing those has no effect.
        for (Disposable disposable : arrayList) {
            disposable.dispose();
        }
    }

}
