/*
 * Shows a two-list picker for people. The left list holds the candidates of the group chosen in
 * the spinner, the right list holds the people picked so far, and OK hands the right list to the
 * host activity. onCreateDialog binds the views, wires both adapters so that a tap moves an entry
 * to the other side, and requests the groups for the record and step passed in under code 0124.
 * The group reply fills the spinner, and each spinner selection requests that group's people under
 * code 0126, whose reply replaces the left list. Picks live only in rightAdapter, so changing the
 * group keeps earlier picks on the right.
 */
package com.bririlor.sxsf.View.Info.View;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bririlor.sxsf.BaseAdapter.ViewHolder;
import com.bririlor.sxsf.BaseAdapter.base.CommonBaseAdapter;
import com.bririlor.sxsf.BaseAdapter.interfaces.OnItemClickListener;
import com.bririlor.sxsf.BaseApplication;
import com.bririlor.sxsf.BaseDialogFragment;
import com.bririlor.sxsf.R;
import com.bririlor.sxsf.Utils.Base64Util;
import com.bririlor.sxsf.Utils.PhoneUtil;
import com.bririlor.sxsf.Utils.ProgressDialogUtil;
import com.bririlor.sxsf.Utils.SizeUtils;
import com.bririlor.sxsf.Utils.ToastUtil;
import com.bririlor.sxsf.View.Main.Presenter.LoginInterface;
import com.bririlor.sxsf.View.Main.Presenter.LoginPresenter;
import com.bririlor.sxsf.View.Main.Presenter.OnLoginListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The host activity must implement OnFragmentInteractionListener, otherwise onAttach throws.
 */
public class SubmitUpFragment extends BaseDialogFragment {
    private static final String ARG_JLNM = "jlnm";
    private static final String ARG_HJNM = "hjnm";

    /**
     * These start as empty text, but an argument Bundle that lacks a key overwrites the field with
     * null.
     */
    private String jlnm = "";
    private String hjnm = "";
    @BindView(R.id.recycler_left)
    RecyclerView recyclerLeft;
    /**
     * Set by ButterKnife.bind in onCreateDialog and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.recycler_right)
    RecyclerView recyclerRight;
    @BindView(R.id.btn_all)
    Button btnAll;
    @BindView(R.id.btn_del)
    Button btnDel;

    private OnFragmentInteractionListener mListener;

    /**
     * leftAdapter holds the candidates of the selected group; rightAdapter holds the picked
     * people, and its data is what OK returns.
     */
    private RAdapter leftAdapter;
    private RAdapter rightAdapter;
    private ArraySpinnerAdapter mSpinnerAdapter;
    /**
     * Created in onCreateDialog and released in onDestroy; both of its requests report to
     * onDataListener.
     */
    private LoginInterface loginPresenter;
    private AlertDialog alertDialog;

    public SubmitUpFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param jlnm the record.
     * @param hjnm the step it is submitted to.
     * @return A new instance of fragment SubmitUpFragment.
     */
    public static SubmitUpFragment newInstance(String jlnm, String hjnm) {
        SubmitUpFragment fragment = new SubmitUpFragment();
        Bundle args = new Bundle();
        args.putString(ARG_JLNM, jlnm);
        args.putString(ARG_HJNM, hjnm);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            jlnm = getArguments().getString(ARG_JLNM);
            hjnm = getArguments().getString(ARG_HJNM);
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), 3);

        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_their_selection, null);
        View view_title = getActivity().getLayoutInflater().inflate(R.layout.view_dialog_title, null);
        ((TextView) view_title.findViewById(R.id.txtPatient)).setText("选择人员");
        // Binding has to come before the spinner, recycler views and buttons are used below,
        // because the annotated fields are null until then; it also hooks up the @OnClick handler.
        unbinder = ButterKnife.bind(this, view);
        builder.setCustomTitle(view_title);
        builder.setView(view)
                // Add action buttons
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Hands over the right adapter's current items, each a map with YHMX,
                        // YHNM, YHXM and ZHBM, plus a position key for entries that were moved by
                        // a tap.
                        onCallBackData(rightAdapter.getAllData());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null);

        mSpinnerAdapter = new ArraySpinnerAdapter(getContext(), R.layout.item_spinner);
        spinner.setOnItemSelectedListener(onItemSelectedListener);
        spinner.setAdapter(mSpinnerAdapter);

        // Starts with no data and with load-more off; rows arrive later through setNewData.
        leftAdapter = new RAdapter(getContext(), null, false);
        recyclerLeft.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerLeft.setItemAnimator(new DefaultItemAnimator());
        // Type 0 makes rows show the add icon, and type 1 the remove icon.
        leftAdapter.setType(0);
        leftAdapter.setOnItemClickListener(new OnItemClickListener<HashMap<String, String>>() {
            @Override
            public void onItemClick(ViewHolder view, HashMap<String, String> data, int position) {
                // Stores the row's index in the left list inside the map itself, so a later tap on
                // the right can put it back where it came from. Example: tapping row 2 stores "2",
                // appends the same map to the right list and removes row 2 from the left.
                data.put("position",  String.valueOf(position));
                rightAdapter.addData(data);
                leftAdapter.remove(position);
            }
        });
        recyclerLeft.setAdapter(leftAdapter);

        rightAdapter = new RAdapter(getContext(), null, false);
        recyclerRight.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerRight.setItemAnimator(new DefaultItemAnimator());
        rightAdapter.setType(1);
        rightAdapter.setOnItemClickListener(new OnItemClickListener<HashMap<String, String>>() {
            @Override
            public void onItemClick(ViewHolder view, HashMap<String, String> data, int position) {
                // The stored index is reused only while it is smaller than the left list's size;
                // otherwise the entry is appended. Example: an entry taken from position 5 goes
                // back to position 5 when the left list has 6 or more rows, and to the end when it
                // has 3.
                if (data.get("position") != null && Integer.parseInt(data.get("position"))<leftAdapter.getItemCount()) {
                    leftAdapter.addDataForPosition(data, Integer.parseInt(data.get("position")));
                }
                else {
                    leftAdapter.addData(data);
                }
                rightAdapter.remove(position);
            }
        });
        recyclerRight.setAdapter(rightAdapter);

        // The presenter is created here, so the group request below can report to onDataListener.
        loginPresenter = new LoginPresenter(onDataListener);
        //请求数据
        String qzfl = Base64Util.encode("环节");
        // The Base64-encoded category, the step hjnm as XZHJ and the record jlnm as JLNM are
        // inserted into the JSON as they are.
        String info = "{\"root\":[{\"qzfl\":\"" + qzfl + "\",\"XZHJ\":\"" + hjnm + "\",\"JLNM\":\"" + jlnm + "\"}]}";
        // The IP address is passed as PhoneUtil returns it, without the Base64 step that
        // SubmitFragment's request applies.
        loginPresenter.getDepartment("0124", info, BaseApplication.getsNum(), BaseApplication
                        .GetNBBM(),
                PhoneUtil.getIPAddress(getContext()));

        alertDialog=builder.create();
        // Create the AlertDialog object and return it
        alertDialog.show();
        dialogTitleLineColor(alertDialog, Color.GRAY);
        Button btn_positive = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        btn_positive.setBackgroundResource(R.drawable.dialog_white_button);
        Button btn_negative = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        btn_negative.setBackgroundResource(R.drawable.dialog_white_button);
        return alertDialog;
    }

    /**
     * Restyles the title divider the same way as SubmitFragment's helper: nothing happens when the
     * id is unknown, and errors are printed and ignored.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view references that were bound in onCreateDialog.
        unbinder.unbind();
    }

    /**
     * btn_all moves every left entry to the right, and btn_del moves every right entry back, each
     * by appending the whole list to the other adapter and then emptying the source. Entries moved
     * this way get no new position key, so any key they already carry keeps its old value.
     */
    @OnClick({R.id.btn_all, R.id.btn_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_all:
                rightAdapter.setLoadMoreData(leftAdapter.getAllData());
                leftAdapter.removeAll();
                break;
            case R.id.btn_del:
                leftAdapter.setLoadMoreData(rightAdapter.getAllData());
                rightAdapter.removeAll();
                break;
        }
    }

    /**
     * Runs when a spinner entry is selected and requests that group's people by its FZNM under
     * code 0126; SuccessPersonnel then replaces the left list with the reply.
     */
    private AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            //请求数据
            String yhfl = Base64Util.encode("分组");
            String info = "{\"root\":[{\"yhfl\":\"" + yhfl + "\",\"fznm\":\"" + mSpinnerAdapter.getItem(position).get("FZNM") +
                    "\"}]}";
            loginPresenter.getPersonnel("0126", info, BaseApplication.getsNum(), BaseApplication.GetNBBM(),
                    PhoneUtil.getIPAddress(getContext()));
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * 登录回调监听
     */
    private OnLoginListener onDataListener = new OnLoginListener() {
        @Override
        public void startLogin() {
            ProgressDialogUtil.show(getContext(), "数据加载中...");
        }

        @Override
        public void SuccessSNum(String msg) {
            ProgressDialogUtil.dismiss();
        }

        @Override
        public void SuccessDepartment(String msg) {
            ProgressDialogUtil.dismiss();
            // The left list is cleared before parsing, so people from an earlier group are gone
            // even if this reply ends in a server message.
            leftAdapter.setNewData(null);
            JSONObject jsonObject = JSON.parseObject(msg);
            if (jsonObject.containsKey("root")) {
                JSONArray jsonArray = jsonObject.getJSONArray("root");
                List<HashMap<String, String>> data = new ArrayList<>();
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    // Any entry carrying ReDescr shows that text and stops the parse, so the
                    // groups collected so far never reach the spinner.
                    if (obj.containsKey("ReDescr")) {
                        ToastUtil.getInstance(getContext()).Short(obj.get("ReDescr").toString()).show();
                        return;
                    }
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("FJNM", obj.getString("FJNM"));
                    map.put("FZBM", obj.getString("FZBM"));
                    map.put("FZMC", obj.getString("FZMC"));
                    map.put("FZNM", obj.getString("FZNM"));
                    // Rows whose FJNM is null or empty are skipped. Example: for three rows whose
                    // FJNM values are A, empty and B, two groups are added.
                    if (map.get("FJNM") == null || map.get("FJNM").equals("")) {
                        continue;
                    }
                    data.add(map);
                }
                // addAll appends, so a second group reply would add its groups beside those
                // already in the spinner.
                mSpinnerAdapter.addAll(data);
                mSpinnerAdapter.notifyDataSetChanged();
            } else {
                ToastUtil.getInstance(getContext()).Short(getResources().getString(R.string.login_in_error)).show();
            }
        }

        @Override
        public void SuccessPersonnel(String msg) {
            ProgressDialogUtil.dismiss();
            // A null or empty reply clears the left list instead of being parsed.
            if (msg != null && !msg.equals("")) {
                JSONObject jsonObject = JSON.parseObject(msg);
                if (jsonObject.containsKey("root")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("root");
                    List<HashMap<String, String>> data = new ArrayList<>();
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        // A server message leaves the left list as it was and adds none of this
                        // reply's rows.
                        if (obj.containsKey("ReDescr")) {
                            ToastUtil.getInstance(getContext()).Short(obj.get("ReDescr").toString()).show();
                            return;
                        }
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("YHMX", obj.getString("YHMX"));
                        map.put("YHNM", obj.getString("YHNM"));
                        map.put("YHXM", obj.getString("YHXM"));
                        map.put("ZHBM", obj.getString("ZHBM"));
                        data.add(map);
                    }
                    // Replaces the left list with this group's people rather than appending to it.
                    leftAdapter.setNewData(data);
                } else {
                    ToastUtil.getInstance(getContext()).Short(getResources().getString(R.string.login_in_error)).show();
                }
            } else {
                leftAdapter.setNewData(null);
            }
        }

        @Override
        public void Success(String msg) {

        }

        @Override
        public void Error(String msg) {
            // Closes the progress dialog without telling the user anything.
            ProgressDialogUtil.dismiss();
        }

        @Override
        public void NotInterNet() {
            ToastUtil.getInstance(getContext()).Short(getResources().getString(R.string.not_internet)).show();
        }
    };

    /**
     * 人员列表适配器
     */
    private class RAdapter extends CommonBaseAdapter<HashMap<String, String>> {

        /**
         * One adapter class serves both lists: imgtype 0 shows the add icon, any other value the
         * remove icon, and every row shows the Base64-decoded YHXM.
         */
        private int imgtype = 0;

        public RAdapter(Context context, List<HashMap<String, String>> datas, boolean isOpenLoadMore) {
            super(context, datas, isOpenLoadMore);
        }

        public void setType(int type) {
            this.imgtype = type;
        }

        @Override
        protected void convert(ViewHolder holder, int position, HashMap<String, String> data) {
            if (imgtype == 0)
                holder.setImageSrc(R.id.img_type, R.drawable.ic_people_add);
            else
                holder.setImageSrc(R.id.img_type, R.drawable.ic_people_remove);

            holder.setText(R.id.item_name, Base64Util.decode(data.get("YHXM")));
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_personnel;
        }
    }

    /**
     * 自定义spinner适配器
     */
    private class ArraySpinnerAdapter extends ArrayAdapter<HashMap<String, String>> {

        /**
         * Both view methods are overridden and inflate their own layouts, so the resource passed
         * here is not what they display; each item is a map, and its Base64-decoded FZMC is shown.
         */
        public ArraySpinnerAdapter(@NonNull Context context, int resource) {
            super(context, resource);
        }

        @android.support.annotation.NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            // A fresh view is inflated on every call, and convertView is not reused.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_spinner, null);
            if (view != null) {
                TextView textView = view.findViewById(R.id.text1);
                textView.setText(Base64Util.decode(getItem(position).get("FZMC")));
            }
            return view;
        }

        @Override
        public View getDropDownView(int position, @Nullable View convertView, @android.support.annotation
                .NonNull ViewGroup parent) {
            // convertView is reused when it is given; each drop-down row is set to 48 dp tall,
            // with white text.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.spinner_dropdown_item,
                        null);
            }
            TextView text = convertView.findViewById(android.R.id.text1);
            text.setHeight(SizeUtils.dp2px(48f));
            text.setText(Base64Util.decode(getItem(position).get("FZMC")));
            text.setTextColor(Color.WHITE);
            return convertView;
        }
    }

    /**
     * Passes the picked list on only while a listener is attached.
     */
    public void onCallBackData(List<HashMap<String, String>> list) {
        if (mListener != null) {
            mListener.onFragmentInteraction(list);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast if the host cannot receive the picked people.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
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
        loginPresenter.onDestroy();
        super.onDestroy();
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to receive the selected personnel.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Receives the right list's items when OK is pressed; the list is empty if nobody was
         * picked.
         */
        void onFragmentInteraction(List<HashMap<String, String>> list);
    }
}
