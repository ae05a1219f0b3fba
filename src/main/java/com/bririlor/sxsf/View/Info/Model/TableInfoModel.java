/*
 * Sends network requests for the info screen and reports each outcome to an
 * OnTableInfoModelListener. Every method first wraps its five strings into a model, body and
 * envelope. It then checks connectivity and only subscribes to the API call if connected; with no
 * connection it calls NotInterNet and makes no request. The request runs on the IO scheduler and
 * results come back on the Android main thread. There, Start receives the Disposable, the nested
 * result string goes to a callback specific to the method, and failures go to Error. GetData and
 * GetStatus send the same request type to the same endpoint and differ only in which success
 * callback they reach.
 */
package com.bririlor.sxsf.View.Info.Model;

import com.bririlor.sxsf.BaseApplication;
import com.bririlor.sxsf.NetWork.Utils.NetWorkUtil;
import com.bririlor.sxsf.NetWork.request.Byte.ByteRequestBody;
import com.bririlor.sxsf.NetWork.request.Byte.ByteRequestEnvelope;
import com.bririlor.sxsf.NetWork.request.Byte.ByteRequestModel;
import com.bririlor.sxsf.NetWork.request.RequestBody;
import com.bririlor.sxsf.NetWork.request.RequestEnvelope;
import com.bririlor.sxsf.NetWork.request.RequestModel;
import com.bririlor.sxsf.NetWork.request.Update.UpdateRequestBody;
import com.bririlor.sxsf.NetWork.request.Update.UpdateRequestEnvelope;
import com.bririlor.sxsf.NetWork.request.Update.UpdateRequestModel;
import com.bririlor.sxsf.NetWork.response.Byte.ByteResponseEnvelope;
import com.bririlor.sxsf.NetWork.response.ResponseEnvelope;
import com.bririlor.sxsf.NetWork.response.Update.UpdateResponseEnvelope;
import com.bririlor.sxsf.NetWork.retrafit.NetWorkClient;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds no state: each call builds its own request and observer, so calls may overlap, and each
 * reports only through the listener passed to it.
 */
public class TableInfoModel implements TableInfoModelInterface {
    @Override
    public void GetData(String Code, String Info, String sNum,String yhnm, String Ipdz, final OnTableInfoModelListener listener) {
        // Arguments go to RequestModel in the order this method received them, yhnm before Ipdz;
        // the presenter reorders its own ipdz, yhnm arguments to fit.
        RequestModel requestModel = new RequestModel(Code, Info, sNum,yhnm, Ipdz);
        RequestBody requestBody = new RequestBody(requestModel);
        RequestEnvelope requestEnvelope = new RequestEnvelope(requestBody);
        // Connectivity is checked once, before subscribing; any failure after this point can reach
        // the listener only through onError.
        if (NetWorkUtil.isConnect(BaseApplication.getContext())) {
            // The request is subscribed on the IO scheduler, while onNext, onError and onComplete
            // are delivered on the Android main thread.
            NetWorkClient.getApiService().GetData(requestEnvelope)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseEnvelope>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            // Hands the Disposable to the listener; this is the only way the
                            // caller gets a handle to cancel the request.
                            listener.Start(d);
                        }
                        @Override
                        public void onNext(@NonNull ResponseEnvelope o) {
                            // Unwraps responseBody.responseModel.result and passes only that
                            // string on; the rest of the envelope is dropped.
                            listener.Success(o.responseBody.responseModel.result);
                        }
                        @Override
                        public void onError(@NonNull Throwable e) {
                            // Only the throwable's message is forwarded, and that can be null for
                            // exceptions created without one.
                            listener.Error(e.getMessage());
                        }
                        // Completion is ignored: success is signalled by onNext alone, so a stream
                        // that completes without a value reaches no listener callback.
                        @Override
                        public void onComplete() {
                        }
                    });
        }else {
            // With no connection neither Start nor any result callback is called, so no Disposable
            // is handed out for this call.
            listener.NotInterNet();
        }
    }


    /**
     * Sends the same RequestEnvelope to the same GetData endpoint as GetData; only the success
     * path differs, reaching onStatus instead of Success.
     */
    @Override
    public void GetStatus(String Code, String Info, String sNum, String yhnm,String Ipdz, final OnTableInfoModelListener listener) {
        RequestModel requestModel = new RequestModel(Code, Info, sNum,yhnm, Ipdz);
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
                            listener.onStatus(o.responseBody.responseModel.result);
                        }
                        @Override
                        public void onError(@NonNull Throwable e) {
                            listener.Error(e.getMessage());
                        }
                        @Override
                        public void onComplete() {
                        }
                    });
        }else {
            listener.NotInterNet();
        }
    }

    /**
     * Uses the Byte request types and the getByte endpoint; the result string is delivered through
     * SuccessFile.
     */
    @Override
    public void getFile(String Code, String Info, String sNum, String yhnm,String Ipdz, final OnTableInfoModelListener listener) {
        ByteRequestModel requestModel = new ByteRequestModel(Code, Info, sNum,yhnm, Ipdz);
        ByteRequestBody requestBody = new ByteRequestBody(requestModel);
        ByteRequestEnvelope requestEnvelope = new ByteRequestEnvelope(requestBody);
        if (NetWorkUtil.isConnect(BaseApplication.getContext())) {
            NetWorkClient.getApiService().getByte(requestEnvelope)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ByteResponseEnvelope>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            listener.Start(d);
                        }
                        @Override
                        public void onNext(@NonNull ByteResponseEnvelope byteResponseEnvelope) {
                            listener.SuccessFile(byteResponseEnvelope.responseBody.responseModel.result);
                        }
                        @Override
                        public void onError(@NonNull Throwable e) {
                            listener.Error(e.getMessage());
                        }
                        @Override
                        public void onComplete() {
                        }
                    });
        }else {
            listener.NotInterNet();
        }
    }

    /**
     * Uses the Update request types and the Update endpoint; the result is read from
     * updateResponseBody rather than responseBody and arrives through onUpdateResult.
     */
    @Override
    public void UpdataStatus(String Code, String Info, String sNum,String yhnm, String Ipdz, final OnTableInfoModelListener listener) {
        UpdateRequestModel requestModel = new UpdateRequestModel(Code, Info, sNum,yhnm, Ipdz);
        UpdateRequestBody requestBody = new UpdateRequestBody(requestModel);
        UpdateRequestEnvelope requestEnvelope = new UpdateRequestEnvelope(requestBody);
        if (NetWorkUtil.isConnect(BaseApplication.getContext())) {
            NetWorkClient.getApiService().Update(requestEnvelope)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<UpdateResponseEnvelope>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            listener.Start(d);
                        }
                        @Override
                        public void onNext(@NonNull UpdateResponseEnvelope updateResponseEnvelope) {
                            listener.onUpdateResult(updateResponseEnvelope.updateResponseBody.responseModel.result);
                        }
                        @Override
                        public void onError(@NonNull Throwable e) {
                            listener.Error(e.getMessage());
                        }
                        @Override
                        public void onComplete() {
                        }
                    });
        }else {
            listener.NotInterNet();
        }
    }
}
