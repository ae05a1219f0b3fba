/*
 * Relays list and page-size requests from the view to a TableListModel that the presenter creates
 * itself, and turns each model callback into the matching OnTableListListener call. All callbacks
 * arrive on the main thread because the model observes there.
 */
package com.bririlor.sxsf.View.FunctionFragment.Presenter;

import com.bririlor.sxsf.View.FunctionFragment.Model.OnTableListModelListener;
import com.bririlor.sxsf.View.FunctionFragment.Model.TableListModel;
import com.bririlor.sxsf.View.FunctionFragment.Model.TableListModelInterface;

public class TableListPresenter implements TableListInterface
{

    private OnTableListListener listener;

    private TableListModelInterface tableListModelInterface;

    public TableListPresenter(OnTableListListener listener)
    {
        this.listener = listener;
        // Each presenter builds its own model instance, so nothing is shared between presenters.
        tableListModelInterface = new TableListModel();
    }

    @Override
    public void getListData(String Code, String Info, String SNum, String ipdz, String yhnm)
    {
        // The presenter receives ipdz before yhnm but the model expects yhnm before Ipdz, so the
        // two are swapped here; keep this order if either signature changes.
        tableListModelInterface.GetData(Code, Info, SNum, yhnm, ipdz, new OnTableListModelListener()
        {
            @Override
            public void Start()
            {
                listener.start();
            }

            @Override
            public void Success(String msg)
            {
                listener.Success(msg);
            }

            // The model's GetData reports results only through Success, so this callback is not
            // reached on the list path.
            @Override
            public void SuccessPageSize(String msg)
            {

            }

            @Override
            public void Error(String msg)
            {
                listener.Error(msg);
            }

            @Override
            public void NotInterNet()
            {
                listener.NotInterNet();
            }
        });
    }

    @Override
    public void getPageSize(String Code, String Info, String SNum, String ipdz, String yhnm)
    {
        // Uses the same argument swap as getListData.
        tableListModelInterface.getPageSize(Code, Info, SNum, yhnm, ipdz, new OnTableListModelListener()
        {
            @Override
            public void Start()
            {
                listener.start();
            }

            // The model's getPageSize reports its result only through SuccessPageSize, so on this
            // path the view gets the value from SuccessPageSize.
            @Override
            public void Success(String msg)
            {
                listener.Success(msg);
            }

            @Override
            public void SuccessPageSize(String msg)
            {
                listener.SuccessPageSize(msg);
            }

            @Override
            public void Error(String msg)
            {
                listener.Error(msg);
            }

            @Override
            public void NotInterNet()
            {
                listener.NotInterNet();
            }
        });
    }
}
