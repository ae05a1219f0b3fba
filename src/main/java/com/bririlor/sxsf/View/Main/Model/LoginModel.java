/*
 * Sends requests to the server for the login and related screens and reports each outcome through
 * listener callbacks. Five methods wrap their five strings in a model, a body and an envelope and
 * post it, while getLocationsKey fetches a plain URL. Each method first checks connectivity and,
 * when offline, calls NotInterNet without making any request. Otherwise the call runs on an IO
 * thread and its results return on the main thread. The listener first receives the Disposable and
 * then either the server's result string or an error message.
 */
package com.bririlor.sxsf.View.Main.Model;

import com.bririlor.sxsf.BaseApplication;
import com.bririlor.sxsf.NetWork.Utils.NetWorkUtil;
import com.bririlor.sxsf.NetWork.request.RequestBody;
import com.bririlor.sxsf.NetWork.request.RequestEnvelope;
import com.bririlor.sxsf.NetWork.request.RequestModel;
import com.bririlor.sxsf.NetWork.request.Update.UpdateRequestBody;
import com.bririlor.sxsf.NetWork.request.Update.UpdateRequestEnvelope;
import com.bririlor.sxsf.NetWork.request.Update.UpdateRequestModel;
import com.bririlor.sxsf.NetWork.response.ResponseEnvelope;
import com.bririlor.sxsf.NetWork.response.Update.UpdateResponseEnvelope;
import com.bririlor.sxsf.NetWork.retrafit.NetWorkClient;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class LoginModel implements LoginModelInterface {

    /**
     * Posts the envelope through GetData and passes the reply's result string to Success. Any
     * failure has its stack trace printed, and its message goes to Error.
     */
    @Override
    public void Login(String Code, String Info, String sNum, String Uno, String Ipdz, final OnLoginModelListener listener) {
        RequestModel requestModel = new RequestModel(Code, Info, sNum, Uno, Ipdz);
        RequestBody requestBody = new RequestBody(requestModel);
        RequestEnvelope requestEnvelope = new RequestEnvelope(requestBody);
        // The check runs before subscribing, so when offline StartLogin is never called and the
        // listener gets only NotInterNet.
        if (NetWorkUtil.isConnect(BaseApplication.getContext())) {
            // subscribeOn moves the network call onto an IO thread and observeOn delivers the
            // callbacks below on the main thread, so listeners may update views directly.
            NetWorkClient.getApiService().GetData(requestEnvelope).subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Observer<ResponseEnvelope>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            // The listener gets the Disposable before any result, so it can cancel
                            // the call, for example when its screen closes.
                            listener.StartLogin(d);
                        }

                        @Override
                        public void onNext(@NonNull ResponseEnvelope responseEnvelope) {
                            // The reply text is read from responseBody.responseModel.result and
                            // handed on unchanged.
                            listener.Success(responseEnvelope.responseBody.responseModel.result);
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            e.printStackTrace();
                            // getMessage() can return null for exceptions created without a
                            // message, so Error may receive null.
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

    /**
     * Builds the same envelope and GetData call as Login. The only differences are that the result
     * goes to SuccessSNum and errors are not printed.
     */
    @Override
    public void getsNum(String Code, String Info, String sNum, String Uno, String Ipdz, final OnLoginModelListener listener) {
        RequestModel requestModel = new RequestModel(Code, Info, sNum, Uno, Ipdz);
        RequestBody requestBody = new RequestBody(requestModel);
        RequestEnvelope requestEnvelope = new RequestEnvelope(requestBody);
        if (NetWorkUtil.isConnect(BaseApplication.getContext())) {
            NetWorkClient.getApiService().GetData(requestEnvelope).subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Observer<ResponseEnvelope>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            listener.StartLogin(d);
                        }

                        @Override
                        public void onNext(@NonNull ResponseEnvelope responseEnvelope) {
                            listener.SuccessSNum(responseEnvelope.responseBody.responseModel.result);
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

    /**
     * Same request path as getsNum, with the result delivered to SuccessDepartment.
     */
    @Override
    public void getDepartment(String Code, String Info, String sNum, String Uno, String Ipdz, final OnLoginModelListener listener) {
        RequestModel requestModel = new RequestModel(Code, Info, sNum, Uno, Ipdz);
        RequestBody requestBody = new RequestBody(requestModel);
        RequestEnvelope requestEnvelope = new RequestEnvelope(requestBody);
        if (NetWorkUtil.isConnect(BaseApplication.getContext())) {
            NetWorkClient.getApiService().GetData(requestEnvelope).subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Observer<ResponseEnvelope>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            listener.StartLogin(d);
                        }

                        @Override
                        public void onNext(@NonNull ResponseEnvelope responseEnvelope) {
                            listener.SuccessDepartment(responseEnvelope.responseBody.responseModel.result);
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

    /**
     * Same request path as getsNum, with the result delivered to SuccessPersonnel.
     */
    @Override
    public void getPersonnel(String Code, String Info, String sNum, String Uno, String Ipdz, final OnLoginModelListener listener) {
        RequestModel requestModel = new RequestModel(Code, Info, sNum, Uno, Ipdz);
        RequestBody requestBody = new RequestBody(requestModel);
        RequestEnvelope requestEnvelope = new RequestEnvelope(requestBody);
        if (NetWorkUtil.isConnect(BaseApplication.getContext())) {
            NetWorkClient.getApiService().GetData(requestEnvelope).subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Observer<ResponseEnvelope>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            listener.StartLogin(d);
                        }

                        @Override
                        public void onNext(@NonNull ResponseEnvelope responseEnvelope) {
                            listener.SuccessPersonnel(responseEnvelope.responseBody.responseModel.result);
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

    /**
     * Uses the Update envelope types and the Update endpoint and reports through
     * OnMPswModelListener. Its Start, Success, Error and NotInterNet callbacks play the roles that
     * StartLogin, Success, Error and NotInterNet play in the other methods.
     */
    @Override
    public void modifyPsw(String Code, String Info, String sNum, String Uno, String Ipdz, final OnMPswModelListener listener) {
        UpdateRequestModel updateRequestModel = new UpdateRequestModel(Code, Info, sNum, Uno, Ipdz);
        UpdateRequestBody updateRequestBody = new UpdateRequestBody(updateRequestModel);
        UpdateRequestEnvelope updateRequestEnvelope = new UpdateRequestEnvelope(updateRequestBody);
        //请求
        if (NetWorkUtil.isConnect(BaseApplication.getContext())) {
            // The reply here is an UpdateResponseEnvelope, and its text is read through
            // updateResponseBody.responseModel.result.
            NetWorkClient.getApiService().Update(updateRequestEnvelope).subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Observer<UpdateResponseEnvelope>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            listener.Start(d);
                        }

                        @Override
                        public void onNext(@NonNull UpdateResponseEnvelope updateResponseEnvelope) {
                            listener.Success(updateResponseEnvelope.updateResponseBody.responseModel.result);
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

    /**
     * Requests the given URL directly and receives the raw HTTP response. The body is checked here
     * instead of being parsed into an envelope.
     */
    @Override
    public void getLocationsKey(String url, final OnLoginModelListener listener) {
        if (NetWorkUtil.isConnect(BaseApplication.getContext())) {
            NetWorkClient.getApiService().getData(url).subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Observer<Response<ResponseBody>>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            listener.StartLogin(d);
                        }

                        @Override
                        public void onNext(@NonNull Response<ResponseBody> response) {
                            // A non-success status has no body; it is reported through Error.
                            if (response.body() == null) {
                                listener.Error(response.message());
                                return;
                            }
                            try {
                                // string() reads the whole body into memory and can throw
                                // IOException while reading, which is then reported through Error.
                                // On success the text is delivered to SuccessPersonnel.
                                listener.SuccessPersonnel(response.body().string());
                            } catch (IOException e) {
                                e.printStackTrace();
                                listener.Error(e.getMessage());
                            }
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
