/*
 * Sends a request to the server for the to-do screen and reports the outcome through an
 * OnNeedDealtModelListener. Both methods wrap their five arguments in a RequestModel, then a
 * RequestBody, then a RequestEnvelope, and check connectivity first. They post the envelope to the
 * same GetData endpoint on an IO thread and deliver the callbacks on the Android main thread. The
 * two methods differ only in which success callback receives the result string.
 */
package com.bririlor.sxsf.View.NeedDealtFragment.Model;

import com.bririlor.sxsf.BaseApplication;
import com.bririlor.sxsf.NetWork.Utils.NetWorkUtil;
import com.bririlor.sxsf.NetWork.request.RequestBody;
import com.bririlor.sxsf.NetWork.request.RequestEnvelope;
import com.bririlor.sxsf.NetWork.request.RequestModel;
import com.bririlor.sxsf.NetWork.response.ResponseEnvelope;
import com.bririlor.sxsf.NetWork.retrafit.NetWorkClient;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class NeedDealtModel implements NeedDealtModelInterface {

    @Override
    public void GetData(String Code, String Info, String sNum, String yhnm, String Ipdz, final OnNeedDealtModelListener listener) {
        // The fourth argument is yhnm and the fifth Ipdz, and that order is kept into
        // RequestModel. The presenter passes its own ipdz and yhnm parameters in this swapped
        // order to match.
        RequestModel model = new RequestModel(Code, Info, sNum, yhnm, Ipdz);
        RequestBody body = new RequestBody(model);
        RequestEnvelope envelope = new RequestEnvelope(body);
        // Connectivity is checked before any subscription exists. Without a connection only
        // NotInterNet fires, and Start is never called, so no Disposable reaches the caller.
        if (NetWorkUtil.isConnect(BaseApplication.getContext())) {
            // subscribeOn(io) keeps the network call off the UI thread. observeOn(mainThread)
            // means every listener callback below runs on the main thread, where the view can be
            // touched.
            NetWorkClient.getApiService()
                    .GetData(envelope)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseEnvelope>() {

                        @Override
                        public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                            // Handing the Disposable out at subscription time lets the caller
                            // cancel the request later.
                            listener.Start(d);
                        }

                        @Override
                        public void onNext(@io.reactivex.annotations.NonNull ResponseEnvelope o) {
                            // Only the result string nested three levels inside the response
                            // envelope is passed on.
                            listener.Success(o.responseBody.responseModel.result);
                        }

                        @Override
                        public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                            // Only the throwable's message is forwarded, and that message can be
                            // null.
                            listener.Error(e.getMessage());
                        }

                        // Completion triggers no callback, so the listener learns that a request
                        // ended only through Success or Error.
                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            listener.NotInterNet();
        }
    }

    @Override
    public void getPageSize(String Code, String Info, String sNum, String yhnm, String Ipdz, final OnNeedDealtModelListener listener) {
        RequestModel model = new RequestModel(Code, Info, sNum, yhnm, Ipdz);
        RequestBody body = new RequestBody(model);
        RequestEnvelope envelope = new RequestEnvelope(body);
        if (NetWorkUtil.isConnect(BaseApplication.getContext())) {
            NetWorkClient.getApiService()
                    .GetData(envelope)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseEnvelope>() {

                        @Override
                        public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                            listener.Start(d);
                        }

                        @Override
                        public void onNext(@io.reactivex.annotations.NonNull ResponseEnvelope o) {
                            // This is the single difference from GetData: the same response goes
                            // to SuccessPageSize instead of Success.
                            listener.SuccessPageSize(o.responseBody.responseModel.result);
                        }

                        @Override
                        public void onError(@io.reactivex.annotations.NonNull Throwable e) {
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
