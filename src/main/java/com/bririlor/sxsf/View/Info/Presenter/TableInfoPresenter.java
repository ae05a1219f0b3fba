/*
 * Connects the view's listener to TableInfoModel. Each view operation becomes one model call with
 * an anonymous model listener, which forwards only the callbacks relevant to that operation.
 * Several operations share a model call and differ only in where the result goes: getData,
 * getProcess and getSubmitStatus all call GetData, while Update and Submit both call UpdataStatus.
 * Every request's Disposable is collected in one list when it starts. onDestroy disposes all of
 * them, after which their callbacks no longer reach the view.
 */
package com.bririlor.sxsf.View.Info.Presenter;

import com.bririlor.sxsf.View.Info.Model.OnTableInfoModelListener;
import com.bririlor.sxsf.View.Info.Model.TableInfoModel;
import com.bririlor.sxsf.View.Info.Model.TableInfoModelInterface;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class TableInfoPresenter implements TableInfoInterface {
    /**
     * Always a new TableInfoModel created in the constructor; there is no way to supply another
     * model.
     */
    private TableInfoModelInterface tableInfoModelInterface;
    private OnTableInfoListener listener;
    /**
     * Disposables of every request started, added in each Start callback and never removed, so the
     * list grows with each request for the presenter's lifetime.
     */
    private ArrayList<Disposable> arrayList;
    /**
     * Takes the view listener that every forwarded callback goes to; it is held for the
     * presenter's whole lifetime.
     */
    public TableInfoPresenter(OnTableInfoListener onTableInfoListener) {
        listener=onTableInfoListener;
        tableInfoModelInterface=new TableInfoModel();
        arrayList=new ArrayList<>();
    }

    @Override
    public void getData(String Code, String Info, String SNum, String ipdz, String yhnm) {
        // Arguments are reordered here: the view passes ipdz then yhnm, and the model expects yhnm
        // then ipdz.
        tableInfoModelInterface.GetData(Code, Info, SNum,yhnm, ipdz, new OnTableInfoModelListener() {
            @Override
            public void Start(Disposable d) {
                // Records the Disposable so onDestroy can cancel this request; requests refused
                // through NotInterNet never reach here and are not recorded.
                arrayList.add(d);
                // Tells the view a request has begun; for each request this comes before any
                // result or Error.
                listener.start();
            }
            @Override
            public void Success(String msg) {
                // Only getData forwards to the view's Success; the other GetData callers route the
                // same reply to other view methods.
                listener.Success(msg);
            }
            @Override
            public void Error(String msg) {
                // Every operation forwards Error and NotInterNet the same way, so the view cannot
                // tell from these which request failed.
                listener.Error(msg);
            }
            @Override
            public void NotInterNet() {
                listener.NotInterNet();
            }
            // Left empty because GetData never calls onStatus, onUpdateResult or SuccessFile.
            @Override
            public void onStatus(String msg) {

            }

            @Override
            public void onUpdateResult(String msg) {

            }

            @Override
            public void SuccessFile(String msg) {

            }
        });
    }


    /**
     * Sends the same request as getData, but the model's GetStatus reports through onStatus, which
     * is forwarded to the view's OnStatus.
     */
    @Override
    public void getStatus(String Code, String Info, String SNum,  String ipdz, String yhnm) {
        tableInfoModelInterface.GetStatus(Code, Info, SNum,yhnm, ipdz, new OnTableInfoModelListener() {
            @Override
            public void Start(Disposable d) {
                arrayList.add(d);
                listener.start();
            }
            // Not reached: GetStatus reports success through onStatus instead.
            @Override
            public void Success(String msg) {

            }
            @Override
            public void Error(String msg) {
                listener.Error(msg);
            }
            @Override
            public void NotInterNet() {
                listener.NotInterNet();
            }
            @Override
            public void onStatus(String msg) {
                listener.OnStatus(msg);
            }

            @Override
            public void onUpdateResult(String msg) {

            }

            @Override
            public void SuccessFile(String msg) {

            }
        });
    }


    /**
     * Requests file data; the model's SuccessFile result goes to the view's OnFile.
     */
    @Override
    public void getFile(String Code, String Info, String SNum, String ipdz, String yhnm) {
        tableInfoModelInterface.getFile(Code, Info, SNum,yhnm, ipdz, new OnTableInfoModelListener() {
            @Override
            public void Start(Disposable d) {
                arrayList.add(d);
                listener.start();
            }
            @Override
            public void Success(String msg) {

            }
            @Override
            public void Error(String msg) {
                listener.Error(msg);
            }
            @Override
            public void NotInterNet() {
                listener.NotInterNet();
            }
            @Override
            public void onStatus(String msg) {

            }

            @Override
            public void onUpdateResult(String msg) {

            }

            @Override
            public void SuccessFile(String msg) {
                listener.OnFile(msg);
            }
        });
    }


    @Override
    public void Update(String Code, String Info, String SNum,  String ipdz, String yhnm) {
        // Update and Submit use the same model call. They differ only in the view callback
        // reached: OnStatusResult here, OnSubmit in Submit.
        tableInfoModelInterface.UpdataStatus(Code, Info, SNum,yhnm, ipdz, new OnTableInfoModelListener() {
            @Override
            public void Start(Disposable d) {
                arrayList.add(d);
                listener.start();
            }
            @Override
            public void Success(String msg) {

            }
            @Override
            public void Error(String msg) {
                listener.Error(msg);
            }
            @Override
            public void NotInterNet() {
                listener.NotInterNet();
            }
            @Override
            public void onStatus(String msg) {

            }

            @Override
            public void onUpdateResult(String msg) {
                listener.OnStatusResult(msg);
            }

            @Override
            public void SuccessFile(String msg) {
            }
        });
    }



    /**
     * Makes the same model call as getData, but success reaches OnProcessStatus instead of
     * Success, so the two replies arrive at different view methods.
     */
    @Override
    public void getProcess(String Code, String Info, String SNum,  String ipdz, String yhnm) {
        tableInfoModelInterface.GetData(Code, Info, SNum,yhnm, ipdz, new OnTableInfoModelListener() {
            @Override
            public void Start(Disposable d) {
                arrayList.add(d);
                listener.start();
            }
            @Override
            public void Success(String msg) {
                listener.OnProcessStatus(msg);
            }
            @Override
            public void Error(String msg) {
                listener.Error(msg);
            }
            @Override
            public void NotInterNet() {
                listener.NotInterNet();
            }
            @Override
            public void onStatus(String msg) {

            }

            @Override
            public void onUpdateResult(String msg) {

            }

            @Override
            public void SuccessFile(String msg) {

            }
        });
    }


    @Override
    public void getSubmitStatus(String Code, String Info, String SNum, String ipdz,String yhnm) {
        // Same model call as getData. The result goes to OnStatusSubmit.
        tableInfoModelInterface.GetData(Code, Info, SNum,yhnm, ipdz, new OnTableInfoModelListener() {
            @Override
            public void Start(Disposable d) {
                arrayList.add(d);
                listener.start();
            }
            @Override
            public void Success(String msg) {
                listener.OnStatusSubmit(msg);
            }
            @Override
            public void Error(String msg) {
                listener.Error(msg);
            }
            @Override
            public void NotInterNet() {
                listener.NotInterNet();
            }
            @Override
            public void onStatus(String msg) {

            }

            @Override
            public void onUpdateResult(String msg) {

            }

            @Override
            public void SuccessFile(String msg) {

            }
        });
    }


    @Override
    public void Submit(String Code, String Info, String SNum, String ipdz, String yhnm) {
        // Same model call as Update. The result goes to OnSubmit instead of OnStatusResult.
        tableInfoModelInterface.UpdataStatus(Code, Info, SNum,yhnm, ipdz, new OnTableInfoModelListener() {
            @Override
            public void Start(Disposable d) {
                arrayList.add(d);
                listener.start();
            }
            @Override
            public void Success(String msg) {

            }
            @Override
            public void Error(String msg) {
                listener.Error(msg);
            }
            @Override
            public void NotInterNet() {
                listener.NotInterNet();
            }

            @Override
            public void onStatus(String msg) {

            }

            @Override
            public void onUpdateResult(String msg) {
                listener.OnSubmit(msg);
            }

            @Override
            public void SuccessFile(String msg) {

            }


        });
    }


    /**
     * Disposes every request recorded since construction, including ones already finished; the
     * list is not cleared, so a second call disposes the same entries again.
     */
    @Override
    public void onDestroy() {
        for (Disposable disposable : arrayList) {
            disposable.dispose();
        }
    }
}
