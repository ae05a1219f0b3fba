/*
 * Sends search requests to the network API and reports each outcome through an
 * OnSearchModelListener. Both methods wrap the five strings in RequestModel, RequestBody and
 * RequestEnvelope and check connectivity. They then issue the same GetData call on an IO thread
 * and deliver results on the Android main thread. The only difference is the success callback:
 * list requests end in Success, size requests in SuccessPageSize. The Disposable handed to Start
 * is the caller's handle for cancelling the request.
 */
package com.bririlor.sxsf.View.Search.Model;

import com.bririlor.sxsf.BaseApplication;
import com.bririlor.sxsf.NetWork.Utils.NetWorkUtil;
import com.bririlor.sxsf.NetWork.request.RequestBody;
import com.bririlor.sxsf.NetWork.request.RequestEnvelope;
import com.bririlor.sxsf.NetWork.request.RequestModel;
import com.bririlor.sxsf.NetWork.response.ResponseEnvelope;
import com.bririlor.sxsf.NetWork.retrafit.NetWorkClient;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 实现模型
 *
 */
public class SearchModel implements SearchInterface {


    @Override
    public void getsearchList(String Code, String Info, String sNum, String yhnm, String Ipdz, final OnSearchModelListener listener) {
        // Parameters arrive in the model's order, yhnm before Ipdz; the presenter swaps its own
        // arguments to match.
        RequestModel requestModel = new RequestModel(Code, Info, sNum, yhnm, Ipdz);
        RequestBody requestBody = new RequestBody(requestModel);
        RequestEnvelope requestEnvelope = new RequestEnvelope(requestBody);
        // When offline, no subscription is made, so the listener hears NotInterNet synchronously
        // on the calling thread with no Start before it.
        if (NetWorkUtil.isConnect(BaseApplication.getContext())) {
            // subscribeOn moves the call off the caller's thread, and observeOn makes every
            // callback below, and so every listener call, run on the main thread where views may
            // be touched.
            NetWorkClient.getApiService().GetData(requestEnvelope)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseEnvelope>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            // Start fires before any response, so the listener can store d and
                            // dispose of it later to drop a pending result.
                            listener.Start(d);
                        }

                        @Override
                        public void onNext(@NonNull ResponseEnvelope o) {
                            // Only the result string from the response model reaches the listener;
                            // the rest of the envelope is not passed on.
                            listener.Success(o.responseBody.responseModel.result);
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // Only the throwable's message is passed on, and that message can be
                            // null.
                            listener.Error(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            listener.NotInterNet();
        }
    }

    @Override
    public void getsearchSize(String Code, String Info, String sNum, String yhnm, String Ipdz, final OnSearchModelListener listener) {
        RequestModel requestModel = new RequestModel(Code, Info, sNum, yhnm, Ipdz);
        RequestBody requestBody = new RequestBody(requestModel);
        RequestEnvelope requestEnvelope = new RequestEnvelope(requestBody);
        if (NetWorkUtil.isConnect(BaseApplication.getContext())) {
            NetWorkClient.getApiService().GetData(requestEnvelope)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseEnvelope>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            listener.Start(d);
                        }

                        @Override
                        public void onNext(@NonNull ResponseEnvelope o) {
                            // Same pipeline as getsearchList, but the result goes to
                            // SuccessPageSize so the listener can tell a count reply from a page
                            // of rows.
                            listener.SuccessPageSize(o.responseBody.responseModel.result);
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            listener.Error(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            listener.NotInterNet();
        }
    }
}
