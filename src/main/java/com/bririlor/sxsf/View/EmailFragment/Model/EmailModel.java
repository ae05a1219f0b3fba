/*
 * Sends the email screen's requests to the web service through Retrofit and RxJava and hands each
 * outcome to an OnEmailModelListener. Each of the three methods wraps its five strings in a
 * request model, body and envelope, checks connectivity, then subscribes on the io scheduler and
 * delivers callbacks on the Android main thread. The listener first receives start with the
 * Disposable, then a result callback or Error. With no connection only NotInterNet is called,
 * synchronously, and no request is made. GetData and getPageSize post the same kind of Mail
 * envelope and differ only in which listener method receives the result.
 */
package com.bririlor.sxsf.View.EmailFragment.Model;

import com.bririlor.sxsf.BaseApplication;
import com.bririlor.sxsf.NetWork.Utils.NetWorkUtil;
import com.bririlor.sxsf.NetWork.request.Byte.ByteRequestBody;
import com.bririlor.sxsf.NetWork.request.Byte.ByteRequestEnvelope;
import com.bririlor.sxsf.NetWork.request.Byte.ByteRequestModel;
import com.bririlor.sxsf.NetWork.request.mail.EMailRequestBody;
import com.bririlor.sxsf.NetWork.request.mail.EMailRequestEnvelope;
import com.bririlor.sxsf.NetWork.request.mail.EMailRequestModel;
import com.bririlor.sxsf.NetWork.response.Byte.ByteResponseEnvelope;
import com.bririlor.sxsf.NetWork.response.mail.EMailResponseEnvelope;
import com.bririlor.sxsf.NetWork.retrafit.NetWorkClient;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class EmailModel implements EmailModelInterface {
    @Override
    public void GetData(final String Code, final String Info, final String SNum, final String yhnm, final String ipdz, final OnEmailModelListener listener) {
        EMailRequestModel eMailRequestModel=new EMailRequestModel(Code,Info,SNum,yhnm,ipdz);
        EMailRequestBody eMailRequestBody=new EMailRequestBody(eMailRequestModel);
        EMailRequestEnvelope eMailRequestEnvelope=new EMailRequestEnvelope(eMailRequestBody);
        // Connectivity is checked once, before subscribing; a connection lost after that point
        // surfaces through onError instead of NotInterNet.
        if(NetWorkUtil.isConnect(BaseApplication.getContext())) {
            Observable<EMailResponseEnvelope> observable = NetWorkClient.getApiService().Mail(eMailRequestEnvelope);
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<EMailResponseEnvelope>() {
                @Override
                public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                    // Runs before the response arrives, which lets the caller keep the Disposable
                    // and cancel the request later.
                    listener.start(d);
                }

                @Override
                public void onNext(@io.reactivex.annotations.NonNull EMailResponseEnvelope eMailResponseEnvelope) {
                     // Only the result string nested inside the response envelope is forwarded,
                     // and it goes to Success.
                     listener.Success(eMailResponseEnvelope.responseBody.responseModel.result);
                }

                @Override
                public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                    // Only the throwable's message reaches the listener, and that message can be
                    // null for exceptions created without one.
                    listener.Error(e.getMessage());
                }

                // Completion needs no action because the result was already delivered in onNext.
                @Override
                public void onComplete() {

                }
            });
        }else{
            listener.NotInterNet();
        }
    }

    /**
     * Sends the same Mail request as GetData; only the callback differs, because results go to
     * SuccessPageSize.
     */
    @Override
    public void getPageSize(String Code, String Info, String SNum, String yhnm, String ipdz, final OnEmailModelListener listener) {
        EMailRequestModel eMailRequestModel=new EMailRequestModel(Code,Info,SNum,yhnm,ipdz);
        EMailRequestBody eMailRequestBody=new EMailRequestBody(eMailRequestModel);
        EMailRequestEnvelope eMailRequestEnvelope=new EMailRequestEnvelope(eMailRequestBody);
        if(NetWorkUtil.isConnect(BaseApplication.getContext())) {
            Observable<EMailResponseEnvelope> observable = NetWorkClient.getApiService().Mail(eMailRequestEnvelope);
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<EMailResponseEnvelope>() {
                @Override
                public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                    listener.start(d);
                }

                @Override
                public void onNext(@io.reactivex.annotations.NonNull EMailResponseEnvelope eMailResponseEnvelope) {
                    listener.SuccessPageSize(eMailResponseEnvelope.responseBody.responseModel.result);
                }

                @Override
                public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                    listener.Error(e.getMessage());
                }

                @Override
                public void onComplete() {

                }
            });
        }else{
            listener.NotInterNet();
        }

    }

    /**
     * Builds a Byte request from the same five fields and posts it to getByte; the result string
     * goes to SuccessFile.
     */
    @Override
    public void getFile(String Code, String Info, String SNum, String yhnm, String ipdz, final OnEmailModelListener listener) {
        ByteRequestModel model=new ByteRequestModel(Code,Info,SNum,yhnm,ipdz);
        ByteRequestBody requestBody=new ByteRequestBody(model);
        ByteRequestEnvelope requestEnvelope=new ByteRequestEnvelope(requestBody);
        if(NetWorkUtil.isConnect(BaseApplication.getContext())){
            // Uses the same scheduling as the Mail calls: network work runs on io and callbacks
            // run on the main thread, so listeners may update views directly.
            NetWorkClient.getApiService().getByte(requestEnvelope).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ByteResponseEnvelope>() {
                        @Override
                        public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                            listener.start(d);
                        }

                        @Override
                        public void onNext(@io.reactivex.annotations.NonNull ByteResponseEnvelope byteResponseEnvelope) {
                            listener.SuccessFile(byteResponseEnvelope.responseBody.responseModel.result);
                        }

                        @Override
                        public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                            listener.Error(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }else{
            // No start callback precedes this, so no Disposable exists for an offline attempt.
            listener.NotInterNet();
        }

    }


}
