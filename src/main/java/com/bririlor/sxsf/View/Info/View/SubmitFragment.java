/*
 * Shows a dialog that asks the server for the steps linked to the record passed in, turns each
 * returned entry into a radio button, and hands the tag of the chosen button to the host activity.
 * onCreate reads the arguments and builds the presenter around the shared callback object.
 * onCreateDialog binds the radio group and sends the request before the dialog is built, so the
 * buttons are added later, when Success parses the reply. The OK handler reads whichever button is
 * checked and passes its HJNM tag through onButtonPressed to the listener stored in onAttach,
 * which onDetach clears again.
 */
package com.bririlor.sxsf.View.Info.View;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bririlor.sxsf.BaseApplication;
import com.bririlor.sxsf.R;
import com.bririlor.sxsf.Utils.Base64Util;
import com.bririlor.sxsf.Utils.PhoneUtil;
import com.bririlor.sxsf.Utils.ProgressDialogUtil;
import com.bririlor.sxsf.Utils.ToastUtil;
import com.bririlor.sxsf.View.Info.Presenter.OnTableInfoListener;
import com.bririlor.sxsf.View.Info.Presenter.TableInfoInterface;
import com.bririlor.sxsf.View.Info.Presenter.TableInfoPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The host activity must implement OnSubmitInteractionListener, otherwise onAttach throws.
 */
public class SubmitFragment extends DialogFragment {

    private static final String ARG_TABLE = "table";
    private static final String ARG_JLNM = "jlnm";
    private static final String ARG_DXNM = "dxnm";

    /**
     * These three are copied from the arguments in onCreate and stay null when the fragment has no
     * arguments.
     */
    private String table;
    private String jlnm;
    private String dxnm;
    /**
     * Set in onAttach and cleared in onDetach, so a result produced after detach is dropped by
     * onButtonPressed.
     */
    private OnSubmitInteractionListener mListener;
    /**
     * Created in onCreate and released in onDestroy; its replies arrive in onTableInfoListener.
     */
    private TableInfoInterface tableInfoPresenter;
    /**
     * Bound in onCreateDialog before getdata runs, because setRadioButton and the OK handler both
     * read it.
     */
    private RadioGroup radioGroup;
    /**
     * Rebuilt on each usable reply, keeping only HJMC and HJNM for each row.
     */
    private List<HashMap<String, String>> list;
    private AlertDialog.Builder builder;
    private AlertDialog alertDialog;

    public SubmitFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     * @return A new instance of fragment SubmitFragment.
     */
    public static SubmitFragment newInstance( String table, String jlnm, String dxnm) {
        SubmitFragment fragment = new SubmitFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TABLE, table);
        args.putString(ARG_JLNM, jlnm);
        args.putString(ARG_DXNM, dxnm);
        // Values go through the argument Bundle so that they survive when the system re-creates
        // the fragment, which is also why the constructor stays empty.
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            table = getArguments().getString(ARG_TABLE);
            jlnm = getArguments().getString(ARG_JLNM);
            dxnm = getArguments().getString(ARG_DXNM);
        }
        setCancelable(true);

        // Must exist before onCreateDialog, which calls getdata and so this presenter.
        tableInfoPresenter = new TableInfoPresenter(onTableInfoListener);
    }






    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Stretches the dialog to the full screen width while keeping the window's current height;
        // this runs in onStart because the dialog window exists only after onCreateDialog has
        // returned.
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
        getDialog().getWindow().setWindowAnimations(R.style.style_item);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view_title = getActivity().getLayoutInflater().inflate(R.layout.view_dialog_title,null);
        ((TextView)view_title.findViewById(R.id.txtPatient)).setText("选择环节");
        builder=new AlertDialog.Builder(getActivity(),3);
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_submit, null);
        builder.setCustomTitle(view_title);
        builder.setView(view);
        builder.setPositiveButton(android.R.string.ok,new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // getCheckedRadioButtonId returns -1 when nothing is checked, and findViewById
                // then yields null, hence the null check.
                RadioButton rb = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
                if (rb != null) {
                    // The tag is the raw HJNM value that setRadioButton stored on the button.
                    onButtonPressed(rb.getTag().toString());
                }
            }
        });
        builder.setNegativeButton(android.R.string.cancel, null);
        radioGroup = view.findViewById(R.id.radio);
        // The request goes out here, and the radio buttons are added only when Success fills the
        // group.
        getdata();
        alertDialog=builder.create();
        // The dialog is shown before its buttons and title divider are restyled below, because
        // getButton returns null until then.
        alertDialog.show();
        dialogTitleLineColor(alertDialog, Color.GRAY);
        Button btn_positive = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        btn_positive.setBackgroundResource(R.drawable.dialog_white_button);
        Button btn_negative = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        btn_negative.setBackgroundResource(R.drawable.dialog_white_button);
       return alertDialog;
    }

    /**
     * Looks up the framework's title divider by name; getIdentifier returns 0 when the platform
     * has no such id, and then nothing changes. Otherwise the divider becomes a full-width 1-pixel
     * line in the given colour, and any exception is printed and ignored, including the one raised
     * when the divider view is not in this dialog.
     */
    public static final void dialogTitleLineColor(AlertDialog dialog,int color) {
        int dividerId = dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
        if (dividerId != 0) {
            View divider = dialog.findViewById(dividerId);
            try {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                divider.setLayoutParams(lp);
                divider.setBackgroundColor(color);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Builds a one-element JSON request from the Base64-encoded category and the record id, then
     * sends it under code 0121 with the session number, the device IP encoded as Base64 without
     * line wraps, and the GetNBBM value.
     */
    private void getdata() {
        String hjfl = Base64Util.encode("关联");
        // jlnm is inserted as is. If the jlnm argument was absent, the text null is sent.
        String info =  "{\"root\":[{\"hjfl\":\"" + hjfl + "\",\"jlnm\":\"" + jlnm +  "\"}]}";
        tableInfoPresenter.getData("0121", info, BaseApplication.getsNum(), Base64
                .encodeToString(PhoneUtil.getIPAddress(getContext()).getBytes(), Base64.NO_WRAP), BaseApplication.GetNBBM());
    }

    /**
     * Uses each row's index as the button id, so the first button gets id 0 and check(0) selects
     * it. For two rows, ids 0 and 1 are created and id 0 starts checked. Button text is the
     * Base64-decoded HJMC, and the tag is the raw HJNM.
     */
    private void setRadioButton(List<HashMap<String, String>> list){
        for (int i=0;i<list.size();i++){
            RadioButton radioButton=new RadioButton(getContext());
            radioButton.setId(i);
            radioButton.setTag(list.get(i).get("HJNM"));
            radioButton.setText(Base64Util.decode(list.get(i).get("HJMC")));
            radioGroup.addView(radioButton);
        }
       radioGroup.check(0);
    }


    /**
     * 数据回调监听
     */
    private OnTableInfoListener onTableInfoListener = new OnTableInfoListener() {
        @Override
        public void start() {
            ProgressDialogUtil.show(getContext(), "数据加载中...");
        }

        @Override
        public void Success(String msg) {
            ProgressDialogUtil.dismiss();
            // A reply is used only when it has a non-empty root array whose first entry lacks
            // ReDescr; in every other case only the progress dialog is closed and the group stays
            // empty.
            JSONObject jsonObject = JSON.parseObject(msg);
            if (jsonObject.containsKey("root")) {
                JSONArray jsonArray = jsonObject.getJSONArray("root");
                if (jsonArray.size() > 0) {
                    // An entry carrying ReDescr is taken as a server message rather than data, so
                    // the whole reply is skipped.
                    if (!jsonArray.getJSONObject(0).containsKey("ReDescr")) {
                        list = new ArrayList<>();
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            HashMap<String, String> map = new HashMap<String, String>();
                            map.put("HJMC", obj.getString("HJMC"));
                            map.put("HJNM", obj.getString("HJNM"));
                            list.add(map);
                        }
                        setRadioButton(list);
                    }
                }
            }
        }

        @Override
        public void OnStatus(String msg) {

        }

        @Override
        public void Error(String msg) {
            ProgressDialogUtil.dismiss();
            // Shows the same fixed message whatever text msg carries.
            ToastUtil.getInstance(getContext()).Short(R.string.login_in_error).show();
        }

        @Override
        public void NotInterNet() {
            ProgressDialogUtil.dismiss();
            ToastUtil.getInstance(getContext()).Short(R.string.not_internet).show();
        }

        @Override
        public void OnStatusSubmit(String msg) {

        }

        @Override
        public void OnSubmit(String msg) {

        }

        @Override
        public void OnFile(String msg) {

        }

        @Override
        public void OnProcessStatus(String msg) {

        }

        @Override
        public void OnStatusResult(String msg) {

        }
    };






    /**
     * Forwards the chosen HJNM only while a listener is attached.
     */
    public void onButtonPressed(String result) {
        if (mListener != null) {
            mListener.onSubmitInteraction(result);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast if the host cannot receive the result.
        if (context instanceof OnSubmitInteractionListener) {
            mListener = (OnSubmitInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnSubmitInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the base teardown runs.
        tableInfoPresenter.onDestroy();
        super.onDestroy();
    }


    /**
     * Receives the HJNM tag of the chosen step when OK is pressed with a button checked.
     */
    public interface OnSubmitInteractionListener {
        void onSubmitInteraction(String result);
    }
}
