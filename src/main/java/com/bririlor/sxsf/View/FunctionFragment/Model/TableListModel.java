/*
 * Sends a request through the shared API client and reports the outcome through the listener. Both
 * methods wrap the five strings in RequestModel, then RequestBody, then RequestEnvelope, and check
 * connectivity first; when offline they call NotInterNet and send nothing. When online, the call
 * runs on the io scheduler and its callbacks are delivered on the Android main thread: Start on
 * subscribe, then the result string on success, or Error with the throwable's message. The two
 * methods differ only in which success callback receives the result.
 */
package com.bririlor.sxsf.View.FunctionFragment.Model;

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

public class TableListModel implements TableListModelInterface
{
    @Override
    public void GetData(String Code, String Info, String sNum, String yhnm, String Ipdz, final OnTableListModelListener listener)
    {
        // The model takes yhnm before Ipdz, so callers must pass them in that order; the presenter
        // reorders its own arguments to match.
        RequestModel requestModel = new RequestModel(Code, Info, sNum, yhnm, Ipdz);
        RequestBody requestBody = new RequestBody(requestModel);
        RequestEnvelope requestEnvelope = new RequestEnvelope(requestBody);
        // Connectivity is checked before any request is built into a call, so an offline device
        // gets NotInterNet and never reaches Start or Error.
        boolean flag = NetWorkUtil.isConnect(BaseApplication.getContext());
        if (flag){
        // subscribeOn moves the network work off the caller's thread, and observeOn brings every
        // listener call back to the main thread so the view can update widgets directly.
        NetWorkClient.getApiService().GetData(requestEnvelope)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseEnvelope>()
                {
                    @Override
                    public void onSubscribe(@NonNull Disposable d)
                    {
                        listener.Start();
                    }

                    @Override
                    public void onNext(@NonNull ResponseEnvelope o)
                    {
                        // The result string is taken from responseBody.responseModel.result and
                        // handed to Success unchanged, with no parsing here.
                        listener.Success(o.responseBody.responseModel.result);
                    }

                    @Override
                    public void onError(@NonNull Throwable e)
                    {
                        listener.Error(e.getMessage());
                    }

                    // Nothing is reported on completion, so listeners only hear Start and then
                    // either a result or Error.
                    @Override
                    public void onComplete()
                    {

                    }
                });
    }else{
        listener.NotInterNet();
    }
    }

    @Override
    public void getPageSize(String Code, String Info, String sNum, String yhnm, String Ipdz, final OnTableListModelListener listener)
    {
        RequestModel requestModel = new RequestModel(Code, Info, sNum, yhnm, Ipdz);
        RequestBody requestBody = new RequestBody(requestModel);
        RequestEnvelope requestEnvelope = new RequestEnvelope(requestBody);
        boolean flag = NetWorkUtil.isConnect(BaseApplication.getContext());
        if (flag){
        NetWorkClient.getApiService().GetData(requestEnvelope)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseEnvelope>()
                {
                    @Override
                    public void onSubscribe(@NonNull Disposable d)
                    {
                        listener.Start();
                    }

                    @Override
                    public void onNext(@NonNull ResponseEnvelope o)
                    {
                        listener.SuccessPageSize(o.responseBody.responseModel.result);
                    }

                    @Override
                    public void onError(@NonNull Throwable e)
                    {
                        listener.Error(e.getMessage());
                    }

                    @Override
                    public void onComplete()
                    {

                    }
                });
    }else{
        listener.NotInterNet();
    }
    }
}
