/*
 * Sits between the email view and EmailModel, turning each view request into a model call and
 * relaying the results to an OnEmailListener. Each method passes an anonymous model listener that
 * records the request's Disposable in a shared list and signals Start. It forwards the one success
 * callback that matches the request and passes Error and NotInterNet through unchanged; the other
 * success callbacks are left empty. onDestroy disposes every recorded Disposable, which stops
 * callbacks for requests that are still running.
 */
package com.bririlor.sxsf.View.EmailFragment.Presenter;

import com.bririlor.sxsf.View.EmailFragment.Model.EmailModel;
import com.bririlor.sxsf.View.EmailFragment.Model.EmailModelInterface;
import com.bririlor.sxsf.View.EmailFragment.Model.OnEmailModelListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class EmailPresenter implements EmailInterface {
    /**
     * Receives every relayed outcome; it is set once, in the constructor.
     */
    private OnEmailListener listener;
    /**
     * Holds the Disposables of started requests; each start callback adds one, and onDestroy
     * disposes them all.
     */
    private ArrayList<Disposable> arrayList;
    private EmailModelInterface emailModelInterface;

    public EmailPresenter(OnEmailListener listener) {
        this.listener = listener;
        this.arrayList = new ArrayList<>();
        // The model is created here rather than passed in, so every presenter issues real network
        // requests.
        this.emailModelInterface = new EmailModel();
    }

    @Override
    public void getData(String Code, String Info, String SNum, String ipdz, String yhnm) {
        // ipdz and yhnm are swapped into the model's order, which takes yhnm before ipdz.
        emailModelInterface.GetData(Code, Info, SNum, yhnm, ipdz, new OnEmailModelListener() {
            @Override
            public void start(Disposable disposable) {
                // Recorded before Start is signalled, so onDestroy can cancel this request.
                arrayList.add(disposable);
                listener.Start();
            }

            @Override
            public void Success(String Msg) {
                listener.Success(Msg);
            }

            @Override
            public void SuccessPageSize(String Msg) {

            }

            @Override
            public void SuccessFile(String Msg) {

            }

            @Override
            public void Error(String Msg) {
                listener.Error(Msg);
            }

            @Override
            public void NotInterNet() {
                listener.NotInterNet();
            }
        });
    }

    @Override
    public void getPageSize(String Code, String Info, String SNum, String ipdz, String yhnm) {
        // Sends the same Mail request as getData; the model's getPageSize path reports only
        // through SuccessPageSize, so the Success relay here is not reached by it.
        emailModelInterface.getPageSize(Code, Info, SNum, yhnm, ipdz, new OnEmailModelListener() {
            @Override
            public void start(Disposable disposable) {
                arrayList.add(disposable);
                listener.Start();
            }

            @Override
            public void Success(String Msg) {
                listener.Success(Msg);
            }

            @Override
            public void SuccessPageSize(String Msg) {
                listener.SuccessPageSize(Msg);
            }

            @Override
            public void SuccessFile(String Msg) {

            }

            @Override
            public void Error(String Msg) {
                listener.Error(Msg);
            }

            @Override
            public void NotInterNet() {
                listener.NotInterNet();
            }
        });
    }

    @Override
    public void getFile(String Code, String Info, String SNum, String ipdz, String yhnm) {
        // Requests the Byte resource; only SuccessFile, Error and NotInterNet are relayed.
        emailModelInterface.getFile(Code, Info, SNum, yhnm, ipdz, new OnEmailModelListener() {
            @Override
            public void start(Disposable disposable) {
                arrayList.add(disposable);
                listener.Start();
            }

            @Override
            public void Success(String Msg) {

            }

            @Override
            public void SuccessPageSize(String Msg) {

            }

            @Override
            public void SuccessFile(String Msg) {
                listener.SuccessFile(Msg);
            }

            @Override
            public void Error(String Msg) {
                listener.Error(Msg);
            }

            @Override
            public void NotInterNet() {
                listener.NotInterNet();
            }
        });
    }
    /**
     * Repeats the getData request but reports the result through SuccessUpData, so the view
     * receives it on a callback separate from the one getData uses.
     */
    @Override
    public void upData(String Code, String Info, String SNum, String ipdz, String yhnm) {
        emailModelInterface.GetData(Code, Info, SNum, yhnm, ipdz, new OnEmailModelListener() {
            @Override
            public void start(Disposable disposable) {
                arrayList.add(disposable);
                listener.Start();
            }

            @Override
            public void Success(String Msg) {
                listener.SuccessUpData(Msg);
            }

            @Override
            public void SuccessPageSize(String Msg) {

            }

            @Override
            public void SuccessFile(String Msg) {

            }

            @Override
            public void Error(String Msg) {
                listener.Error(Msg);
            }

            @Override
            public void NotInterNet() {
                listener.NotInterNet();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Disposing a request that has already finished or been disposed has no effect in RxJava,
        // so the list may safely hold completed requests.
        for (Disposable disposable:arrayList) {
            disposable.dispose();
        }
    }
}
