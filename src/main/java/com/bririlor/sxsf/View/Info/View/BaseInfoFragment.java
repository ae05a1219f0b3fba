/*
 * Loads one record for subclasses and switches a state view between loading, error and content.
 * onCreate takes the table and jlnm from the arguments, and a saved state overrides them.
 * onViewCreated builds the presenter around the listener, installs the subclass view through
 * setStateView, shows loading and calls getData. getData sends a "0201" request, and the presenter
 * answers through the listener. Success hands the first element of "root" to onLoadData, and
 * failures show an error state.
 */
package com.bririlor.sxsf.View.Info.View;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bririlor.sxsf.BaseApplication;
import com.bririlor.sxsf.BaseFragment;
import com.bririlor.sxsf.R;
import com.bririlor.sxsf.Utils.Base64Util;
import com.bririlor.sxsf.Utils.PhoneUtil;
import com.bririlor.sxsf.View.Info.Presenter.OnTableInfoListener;
import com.bririlor.sxsf.View.Info.Presenter.TableInfoInterface;
import com.bririlor.sxsf.View.Info.Presenter.TableInfoPresenter;

/**
 * Base fragment that loads a table record (by table name and jlnm) and hands it to subclasses.
 */
public abstract class BaseInfoFragment extends BaseFragment {
    protected static final String ARG_TABLE = "Table";
    protected static final String ARG_JLNM = "jlnm";

    protected String table;
    protected String jlnm;
    protected TableInfoInterface Tii;

    /**
     * Only start-to-finish outcomes are handled here; the status, submit and file callbacks are
     * left empty because this screen only reads.
     */
    private OnTableInfoListener onTableInfoListener = new OnTableInfoListener() {
        @Override
        public void start() {

        }

        @Override
        public void Success(String info) {
            // A null or empty reply is treated the same as an empty record list.
            if (info != null && !info.equals("")) {
                JSONObject jsonObject = JSON.parseObject(info);
                if (jsonObject.containsKey("root")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("root");
                    // An empty array or a first element carrying "ReDescr" means the server
                    // refused. Example: {"root":[]} shows the empty-data message, while
                    // {"root":[{"ReDescr":"..."}]} shows the decoded description.
                    if (jsonArray.size() <= 0 || jsonArray.getJSONObject(0).containsKey("ReDescr")) {
                        if (jsonArray.size() <= 0) {
                            mStateViewHelperController.showStateError("用户数据为空", null);
                            return;
                        }
                        JSONObject jsonObject_item = jsonArray.getJSONObject(0);
                        mStateViewHelperController.showStateError(Base64Util.decode(jsonObject_item.getString("ReDescr")), null);
                        return;
                    }else {
                        JSONObject jsonObject_item = jsonArray.getJSONObject(0);
                        // Only the first element of "root" is used; any further elements are
                        // ignored.
                        onLoadData(jsonObject_item);
                    }
                }
                // Restores the content view after onLoadData has filled it, and also when the
                // reply has no "root" key.
                mStateViewHelperController.restore();
            } else {
                mStateViewHelperController.showStateError("用户数据为空", null);
            }
        }

        @Override
        public void Error(String info) {
            mStateViewHelperController.showStateError(getResources().getString(R.string.login_in_error),null);
        }

        @Override
        public void NotInterNet() {
            mStateViewHelperController.showStateError(getResources().getString(R.string.not_internet),null);
        }

        @Override
        public void OnStatus(String status) {

        }

        @Override
        public void OnProcessStatus(String status) {

        }

        @Override
        public void OnSubmit(String status) {

        }

        @Override
        public void OnStatusSubmit(String status) {

        }

        @Override
        public void OnStatusResult(String status) {

        }

        @Override
        public void OnFile(String info) {

        }
    };


    public BaseInfoFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            table = getArguments().getString(ARG_TABLE);
            jlnm = getArguments().getString(ARG_JLNM);
        }

        // Saved state is read after the arguments, so it wins when the fragment is recreated.
        if (savedInstanceState != null){
            table = savedInstanceState.getString(ARG_TABLE);
            jlnm = savedInstanceState.getString(ARG_JLNM);
        }

    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter must exist before getData runs, so it is created here rather than on
        // demand.
        Tii = new TableInfoPresenter(onTableInfoListener);
        // The subclass view must be installed before the loading state is shown over it.
        setStateView(onContent());
        mStateViewHelperController.showStateLoading("");
        getData();
    }

    protected abstract View onContent();

    /**
     * Receives the first element of the reply's "root" array; it is called before the content is
     * restored.
     */
    protected abstract void onLoadData(JSONObject info);

    @Override
    protected void getData() {
        super.getData();
        // The table name is passed through Base64Util.encode, while jlnm is inserted as is.
        String info = "{\"root\":[{\"TableName\":\""+ Base64Util.encode(table)+"\",\"jlnm\":\""+jlnm+"\"}]}";
        Tii.getData("0201", info,BaseApplication.getsNum(),PhoneUtil.getIPAddress(getContext()),BaseApplication.GetNBBM());


    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(ARG_TABLE,table);
        outState.putString(ARG_JLNM,jlnm);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // Releases the presenter that was created in onViewCreated.
        Tii.onDestroy();
        super.onDestroy();
    }
}
