/*
 * Shows one person's contact details in a full-width dialog. newInstance stores the person's yhnm
 * in the arguments and onCreate reads it back. onCreateDialog inflates and binds the layout, puts
 * the content area into a loading state and sends query 0008 for that yhnm. The presenter answers
 * through onTableInfoListener: Success fills the text views xm, bgdh, bgdd and yx from YHXM, LXDH,
 * BGDD and EMAIL of the first root element, while Error and NotInterNet show a message over the
 * content. onDestroyView and onDestroy release the bindings and the presenter.
 */
package com.bririlor.sxsf.View.Info.View;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bririlor.sxsf.BaseApplication;
import com.bririlor.sxsf.R;
import com.bririlor.sxsf.Utils.Base64Util;
import com.bririlor.sxsf.Utils.PhoneUtil;
import com.bririlor.sxsf.Utils.statelayout.StateReplaceHeplerImpl;
import com.bririlor.sxsf.Utils.statelayout.StateViewHelperController;
import com.bririlor.sxsf.View.Info.Presenter.OnTableInfoListener;
import com.bririlor.sxsf.View.Info.Presenter.TableInfoInterface;
import com.bririlor.sxsf.View.Info.Presenter.TableInfoPresenter;

public class UserInfoFragment extends DialogFragment {
    private static final String ARG_YHNM = "yhnm";

    /**
     * Read once in onCreate, and stays null when the fragment was created without arguments.
     */
    private String yhnm;

    @BindView(R.id.xm)
    TextView xm;
    @BindView(R.id.bgdh)
    TextView bgdh;
    @BindView(R.id.bgdd)
    TextView bgdd;
    @BindView(R.id.yx)
    TextView yx;
    @BindView(R.id.content)
    LinearLayout content;

    /**
     * Set in onCreateDialog and released in onDestroyView; the bound views above are usable only
     * between those two calls.
     */
    Unbinder unbinder;

    /**
     * Wraps the content layout so loading and error states can be shown over it. It is created in
     * onCreateDialog before the presenter exists, so every callback finds it set.
     */
    protected StateViewHelperController mStateViewHelperController;
    protected TableInfoInterface Tii;

    /**
     * Use this instead of the constructor: arguments survive fragment recreation, so yhnm is
     * restored in onCreate.
     */
    public static UserInfoFragment newInstance(String yhnm) {
        UserInfoFragment fragment = new UserInfoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_YHNM, yhnm);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, which onCreate guarantees.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog);
        setCancelable(true);
        if (getArguments() != null) {
            yhnm = getArguments().getString(ARG_YHNM);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // super.onStart has already shown the dialog, so getDialog() and its window exist here.
        // The window is widened to the full screen width in pixels and keeps its current height.
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
        getDialog().getWindow().setWindowAnimations(R.style.style_item);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        //设置dialog的属性
        View inflate = getActivity().getLayoutInflater().inflate(R.layout.fragment_user_info, null);
        // Binds against the inflated dialog view, because this fragment builds its content here
        // rather than in a view of its own.
        unbinder = ButterKnife.bind(this, inflate);
        builder.setView(inflate);
        // Even with a null listener, tapping the button dismisses the dialog, as AlertDialog does
        // for its buttons.
        builder.setPositiveButton(android.R.string.ok, null);
        // content must already be bound because the controller wraps it.
        mStateViewHelperController = new StateViewHelperController(new StateReplaceHeplerImpl(content));
        mStateViewHelperController.showStateLoading("");
        Tii = new TableInfoPresenter(onTableInfoListener);
        // yhnm is inserted unescaped. Without arguments it is null, and the body carries the
        // text null.
        String s = "{\"root\":[{\"yhnm\":\"" + yhnm + "\"}]}";
        // Query 0008 carries the same device values as the other screens' requests, and the reply
        // goes to onTableInfoListener.
        Tii.getData("0008", s, BaseApplication.getsNum(), Base64.encodeToString(PhoneUtil.getIPAddress(getContext()).getBytes(), Base64.NO_WRAP), BaseApplication.GetNBBM());
        return builder.create();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must follow super. ButterKnife's unbind clears the bound fields, so nothing may touch
        // the views after this.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the fragment is torn down. There is none when the
        // dialog was never created.
        if (Tii != null) {
            Tii.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Only Success, Error and NotInterNet act. start does nothing because loading was already
     * shown before the request.
     */
    private OnTableInfoListener onTableInfoListener = new OnTableInfoListener() {
        @Override
        public void start() {

        }

        @Override
        public void Success(String s) {
            // For an empty reply, the content area shows the error text in place of the details.
            if (s == null || s.equals("")) {
                mStateViewHelperController.showStateError("用户数据为空", null);
                return;
            }
            JSONObject jsonObject = JSON.parseObject(s);
            if (jsonObject.containsKey("root")) {
                JSONArray jsonArray = jsonObject.getJSONArray("root");
                if (jsonArray.size() <= 0) {
                    mStateViewHelperController.showStateError("用户数据为空", null);
                    return;
                }
                // ReDescr holds a Base64 server message, which is shown as the error instead of
                // the details.
                if (jsonArray.getJSONObject(0).containsKey("ReDescr")) {
                    JSONObject obj = jsonArray.getJSONObject(0);
                    mStateViewHelperController.showStateError(new String(Base64.decode(obj.getString("ReDescr").getBytes(), Base64.NO_WRAP)), null);
                    return;
                }
                // Only the first element is read and any others are ignored; each field is decoded
                // before it is shown.
                JSONObject obj = jsonArray.getJSONObject(0);
                xm.setText(Base64Util.decode(obj.getString("YHXM")));
                bgdh.setText(Base64Util.decode(obj.getString("LXDH")));
                bgdd.setText(Base64Util.decode(obj.getString("BGDD")));
                yx.setText(Base64Util.decode(obj.getString("EMAIL")));
            }
            // Also reached when the reply has no root key, which leaves the four views as
            // inflated.
            mStateViewHelperController.restore();
        }

        @Override
        public void Error(String s) {
            // The failure text s is not shown; a fixed resource message is shown instead.
            mStateViewHelperController.showStateError(getResources().getString(R.string.login_in_error), null);
        }

        @Override
        public void NotInterNet() {
            mStateViewHelperController.showStateError(getResources().getString(R.string.not_internet), null);
        }

        @Override
        public void OnStatus(String s) {

        }

        @Override
        public void OnProcessStatus(String s) {

        }

        @Override
        public void OnSubmit(String s) {

        }

        @Override
        public void OnStatusSubmit(String s) {

        }

        @Override
        public void OnStatusResult(String s) {

        }

        @Override
        public void OnFile(String s) {

        }
    };
}
