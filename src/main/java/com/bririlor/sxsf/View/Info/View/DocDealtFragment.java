/*
 * Dialog for handling one record: the user picks one of three fixed results and may type an
 * opinion, and the choice is sent with a "0106" Update through the presenter. newInstance stores
 * table and jlnm, and onCreate reads them back and builds the presenter. onCreateDialog inflates
 * and binds the views and shows the AlertDialog, so onStart can restyle its buttons and attach
 * submit to the positive one. The presenter reports back through the listener: start shows a
 * progress dialog, and errors dismiss it and show a toast. OnStatusResult closes the dialog and
 * notifies the host activity only when the decoded Result is "1". The host activity must implement
 * OnDocDealtInteractionListener.
 */
package com.bririlor.sxsf.View.Info.View;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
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
import com.bririlor.sxsf.Utils.ProgressDialogUtil;
import com.bririlor.sxsf.Utils.SizeUtils;
import com.bririlor.sxsf.Utils.ToastUtil;
import com.bririlor.sxsf.View.Info.Presenter.OnTableInfoListener;
import com.bririlor.sxsf.View.Info.Presenter.TableInfoInterface;
import com.bririlor.sxsf.View.Info.Presenter.TableInfoPresenter;

/**
 * Dialog for handling a document.
 * Activities that contain this fragment must implement the
 * {@link DocDealtFragment.OnDocDealtInteractionListener} interface
 * to handle interaction events.
 * Use the {@link DocDealtFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class DocDealtFragment extends DialogFragment {
    private static final String ARG_TABLE = "table";
    private static final String ARG_JLNM = "jlnm";

    private String table;
    private String jlnm;
    /**
     * Spinner choices; submit sends the selected text itself, not its index.
     */
    private static final String[] mStrings = new String[]{"同意通过","返回修改","否决废弃"};

    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.edt_content)
    EditText edtContent;

    /**
     * Filled from the spinner and the text field on each submit.
     */
    private String handleResult = "";
    private  String handleOpinion = "";
    Unbinder unbinder;

    private TableInfoInterface tableInfo;

    private ArrayAdapter<String> adapter;

    /**
     * Kept so onStart can reach the buttons that the builder created.
     */
    private AlertDialog alertDialog;
    private OnDocDealtInteractionListener mListener;

    /**
     * The progress dialog shown in start is dismissed in Error, NotInterNet and OnStatusResult.
     */
    private OnTableInfoListener onTableInfoListener = new OnTableInfoListener() {
        @Override
        public void start() {
            ProgressDialogUtil.show(getContext(), "数据提交中...");
        }

        @Override
        public void Success(String info) {

        }

        @Override
        public void Error(String info) {
            ProgressDialogUtil.dismiss();
            ToastUtil.getInstance(getContext()).Short(R.string.login_in_error).show();
        }

        @Override
        public void NotInterNet() {
            ProgressDialogUtil.dismiss();
            ToastUtil.getInstance(getContext()).Short(R.string.not_internet).show();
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
        public void OnStatusResult(String info) {
            ProgressDialogUtil.dismiss();
            JSONObject jsonObject = JSON.parseObject(info);
            if (jsonObject.containsKey("root")) {
                JSONArray jsonArray = jsonObject.getJSONArray("root");
                // An empty "root" array or a first element with "ReDescr" counts as failure. The
                // description is decoded and shown, and the dialog stays open for another try.
                if (jsonArray.size() <= 0 || jsonArray.getJSONObject(0).containsKey("ReDescr")){
                    if (jsonArray.size() <= 0) {
                        ToastUtil.getInstance(getContext()).Short("数据提交失败").show();
                        return;
                    }
                    JSONObject jsonObject_item = jsonArray.getJSONObject(0);
                    ToastUtil.getInstance(getContext()).Short(Base64Util.decode(jsonObject_item.getString("ReDescr"))).show();
                }else {
                    JSONObject jsonObject_item = jsonArray.getJSONObject(0);
                    // Only a decoded Result of "1" counts as success. Any other value shows a
                    // failure toast and keeps the dialog open.
                    if (Base64Util.decode(jsonObject_item.getString("Result")).equals("1")){
                        // The host receives the Result value as it came in the reply, not the
                        // decoded one.
                        onButtonPressed(jsonObject_item.getString("Result"));
                        dismiss();
                    }else {
                        ToastUtil.getInstance(getContext()).Short("数据提交失败").show();
                    }

                }
            }

        }

        @Override
        public void OnFile(String info) {

        }
    };

    public DocDealtFragment() {
        // Required empty public constructor
    }


    public static DocDealtFragment newInstance(String table, String jlnm) {
        DocDealtFragment fragment = new DocDealtFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TABLE, table);
        args.putString(ARG_JLNM, jlnm);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        if (getArguments() != null) {
            table = getArguments().getString(ARG_TABLE);
            jlnm = getArguments().getString(ARG_JLNM);
        }
        // Created in onCreate so it exists before the first submit; onDetach releases it.
        tableInfo = new TableInfoPresenter(onTableInfoListener);

    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Stretches the window to the full screen width and keeps its current height.
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
        getDialog().getWindow().setWindowAnimations(R.style.style_item);

        // The dialog was already shown in onCreateDialog, so getButton returns a real button here.
        Button btn_positive = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Both buttons have weight 1, so they split the bar equally. Their margins mirror each
        // other (2 dp on the inner side, 4 dp elsewhere), which leaves a 4 dp gap between them.
        params.setMargins(SizeUtils.dp2px(2), SizeUtils.dp2px(4), SizeUtils.dp2px(4), SizeUtils.dp2px(4));
        params.weight = 1;
        btn_positive.setLayoutParams(params);
        btn_positive.setTextColor(Color.WHITE);
        btn_positive.setBackgroundResource(R.drawable.dialog_positive);

        // Replacing the button's click listener removes the AlertDialog's automatic dismiss, so OK
        // stays open until OnStatusResult succeeds. Cancel keeps the default dismiss.
        btn_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();

            }
        });

        Button btn_negative = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.setMargins(SizeUtils.dp2px(4), SizeUtils.dp2px(4), SizeUtils.dp2px(2), SizeUtils.dp2px(4));
        params1.weight = 1;
        btn_negative.setLayoutParams(params1);
        btn_negative.setTextColor(Color.WHITE);
        btn_negative.setBackgroundResource(R.drawable.dialog_negative);

        // The casts assume the platform button bar is a LinearLayout inside another LinearLayout.
        LinearLayout linearLayout = (LinearLayout) btn_positive.getParent();
        linearLayout.setBackgroundColor(Color.WHITE);

        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);

        // Removes dividers from the bar's parent as well as from the bar itself.
        LinearLayout linearLayout1 = (LinearLayout) linearLayout.getParent();
        linearLayout1.setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds an AlertDialog instead of using an inflated fragment view, so the platform's
        // positive and negative buttons can be used.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT);

        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_doc_dealt, null);
        View view_title = getActivity().getLayoutInflater().inflate(R.layout.view_dialog_title, null);

        TextView textView = view_title.findViewById(R.id.txtPatient);
        textView.setText("处理文件");

        // Binds spinner and edtContent to the dialog's view; onDestroyView unbinds them.
        unbinder = ButterKnife.bind(this, view);

        builder.setCustomTitle(view_title);
        builder.setView(view);

        // Null listeners only make the buttons exist; the real positive handler is attached in
        // onStart.
        builder.setPositiveButton(android.R.string.ok,null);
        builder.setNegativeButton(android.R.string.cancel,null);

        adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, mStrings);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinner.setAdapter(adapter);
        alertDialog = builder.create();
        // Showing here creates the dialog's buttons and title divider before onStart and
        // dialogTitleLineColor look them up.
        alertDialog.show();
        dialogTitleLineColor(alertDialog,Color.WHITE);
        return alertDialog;
    }

    /**
     * 设置Dialog标题下分割线的颜色
     */
    public static final void dialogTitleLineColor(AlertDialog dialog, int color) {
        // getIdentifier returns 0 when the platform has no title divider resource, and then
        // nothing is changed.
        int dividerId = dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
        if (dividerId != 0) {
            View divider = dialog.findViewById(dividerId);
            // Any failure, such as the divider not being found in this dialog, is caught and
            // printed, so the dialog still opens.
            try {
                // Sets the divider to full width and 1 px high before recolouring it.
                divider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
                divider.setBackgroundColor(color);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    private void submit() {
        handleResult = spinner.getSelectedItem().toString();
        handleOpinion = edtContent.getEditableText().toString();
        // Only an exactly empty opinion is replaced; whitespace counts as text. Example: choosing
        // the first option with an empty field sends "同意通过。" as the opinion.
        if ("".equalsIgnoreCase(handleOpinion)){
            handleOpinion = handleResult + "。";
        }
        // jlnm is inserted as is. The result, the opinion and the fixed fsdx value go through
        // Base64Util.encode.
        String json = "{\"root\":[{\"jlnm\":\"" + jlnm + "\",\"cljg\":\"" + Base64Util.encode(handleResult) + "\",\"clyj\":\""+ Base64Util.encode(handleOpinion) +"\",\"fsdx\":\"" + Base64Util.encode("否") + "\"}]}";
        tableInfo.Update("0106", json,BaseApplication.getsNum(), PhoneUtil.getIPAddress(getContext()),BaseApplication.GetNBBM() );
    }

    /**
     * Does nothing once onDetach has cleared mListener, so a late reply doesn't reach a detached
     * host.
     */
    public void onButtonPressed(String data) {
        if (mListener != null) {
            mListener.onDocDealtInteraction(data);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast at attach time when the host activity can't receive the result.
        if (context instanceof OnDocDealtInteractionListener) {
            mListener = (OnDocDealtInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        // Releases the presenter before detaching, so it stops calling back into this fragment.
        tableInfo.onDestroy();
        super.onDetach();

        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Implemented by activities that contain this fragment, to receive the
     * result of a successful submission.
     */
    public interface OnDocDealtInteractionListener {
        void onDocDealtInteraction(String data);
    }
}
