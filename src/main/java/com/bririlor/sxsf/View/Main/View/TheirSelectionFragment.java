/*
 * Shows a dialog for picking people: on creation it requests the group list, which fills the
 * spinner, and choosing a spinner row requests that group's people into the left list. Tapping a
 * row moves it between the left candidate list and the right chosen list, and the two buttons move
 * every row at once. OK hands the right list to the host activity through
 * OnFragmentInteractionListener. Both server replies arrive in onDataListener, which updates the
 * spinner and the adapters that onCreateDialog created after ButterKnife bound the views.
 */
package com.bririlor.sxsf.View.Main.View;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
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
import com.bririlor.sxsf.Utils.PhoneUtil;
import com.bririlor.sxsf.Utils.ProgressDialogUtil;
import com.bririlor.sxsf.Utils.ToastUtil;
import com.bririlor.sxsf.View.Main.Presenter.LoginInterface;
import com.bririlor.sxsf.View.Main.Presenter.LoginPresenter;
import com.bririlor.sxsf.View.Main.Presenter.OnLoginListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Can only be attached to an activity that implements OnFragmentInteractionListener, because
 * onAttach throws otherwise.
 */
public class TheirSelectionFragment extends BaseDialogFragment {
    private static final String ARG_DATA = "Data";
    /**
     * Set by the ButterKnife binding in onCreateDialog and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.recycler_left)
    RecyclerView recyclerLeft;
    @BindView(R.id.btn_all)
    Button btnAll;
    @BindView(R.id.btn_del)
    Button btnDel;
    @BindView(R.id.recycler_right)
    RecyclerView recyclerRight;

    /**
     * Candidates of the selected group; rows tapped here move to rightAdapter.
     */
    private RAdapter leftAdapter;
    /**
     * The chosen people; its current items are what OK delivers.
     */
    private RAdapter rightAdapter;

    private OnFragmentInteractionListener mListener;
    /**
     * Presenter created in onCreateDialog; its results come back through onDataListener.
     */
    private LoginInterface li;

    public TheirSelectionFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment TheirSelectionFragment.
     */
    public static TheirSelectionFragment newInstance() {
        return new TheirSelectionFragment();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder =  new AlertDialog.Builder(getActivity(),AlertDialog.THEME_HOLO_LIGHT);

        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_their_selection, null);
        View view_title = getActivity().getLayoutInflater().inflate(R.layout.view_dialog_title, null);
        ((TextView) view_title.findViewById(R.id.txtPatient)).setText("人员选择");
        // Binding must happen before the spinner, recyclers and buttons are used below, since
        // those fields are null until then.
        unbinder = ButterKnife.bind(this, view);
        builder.setCustomTitle(view_title);
        builder.setView(view)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Only OK reports a result; cancel has no listener, so the dialog closes
                        // and nothing is delivered.
                        onCallBackData(rightAdapter.getAllData());
                    }
                }).setNegativeButton(android.R.string.cancel,null);
        // Selecting a spinner row fires onItemSelected, which sends the personnel request for that
        // group.
        spinner.setOnItemSelectedListener(onItemSelectedListener);
        //添加适配器
        mySpinnerAdapter = new MySpinnerAdapter();
        spinner.setAdapter(mySpinnerAdapter);

        // Both lists start with no data and with load-more turned off.
        leftAdapter = new RAdapter(getContext(),null,false);
        recyclerLeft.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerLeft.setItemAnimator(new DefaultItemAnimator());
        // Type 0 makes each row show the add icon; the right list uses type 1 for the remove icon.
        leftAdapter.setType(0);
        leftAdapter.setOnItemClickListener(new OnItemClickListener<HashMap<String, String>>() {
            @Override
            public void onItemClick(ViewHolder viewHolder, HashMap<String, String> data, int position) {
                //添加位置
                data.put("position",String.valueOf(position));
                rightAdapter.addData(data);
                // The row goes into the right list before it is removed from the left, so the
                // position passed in still refers to it.
                leftAdapter.remove(position);
            }
        });
        recyclerLeft.setAdapter(leftAdapter);

        rightAdapter = new RAdapter(getContext(),null,false);
        recyclerRight.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerRight.setItemAnimator(new DefaultItemAnimator());
        rightAdapter.setType(1);
        rightAdapter.setOnItemClickListener(new OnItemClickListener<HashMap<String, String>>() {
            @Override
            public void onItemClick(ViewHolder viewHolder, HashMap<String, String> data, int position) {
                // Putting a row back uses its stored index only while that index is below the left
                // list's current size. With a stored "2" and five rows left, it is inserted at
                // index 2; with only two rows left, it is appended. Rows with no stored index,
                // such as those moved by btn_all, are always appended.
                if (data.get("position") != null && Integer.parseInt(data.get("position")) < leftAdapter.getItemCount()){
                    leftAdapter.addDataForPosition(data,Integer.parseInt(data.get("position")));
                }else {
                    leftAdapter.addData(data);
                }
                rightAdapter.remove(position);
            }
        });
        recyclerRight.setAdapter(rightAdapter);


        li = new LoginPresenter(onDataListener);
        // The request body is a JSON root array with one object: QZFL holds a Base64 of a fixed
        // label, and JLNM is empty.
        String info = "{\"root\":[{\"QZFL\":\""+Base64.encodeToString("单位".getBytes(), Base64.NO_WRAP) +"\",\"JLNM\":\"\"}]}";
        // Sends request code "0124" with the session number, NBBM and the device IP in Base64. The
        // reply reaches SuccessDepartment.
        li.getDepartment("0124",info,BaseApplication.getsNum(),BaseApplication.GetNBBM(), Base64.encodeToString(PhoneUtil.getIPAddress(getContext()).getBytes(), Base64.NO_WRAP));
        return builder.create();
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are released here, so bound fields must not be touched after this point.
        unbinder.unbind();
    }

    @OnClick({R.id.btn_all, R.id.btn_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_all:
                //全部添加
                rightAdapter.setLoadMoreData(leftAdapter.getAllData());
                leftAdapter.removeAll();
                break;
            case R.id.btn_del:
                //全部删除
                leftAdapter.setLoadMoreData(rightAdapter.getAllData());
                rightAdapter.removeAll();
                break;
        }
    }


    //页面数据回调
    public void onCallBackData(List<HashMap<String,String>> Data) {
        // mListener is null after onDetach, so a result produced then is dropped.
        if (mListener != null) {
            mListener.onFragmentInteraction(Data);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host activity that does not implement the interface fails here with a
        // RuntimeException.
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

    /**
     * startLogin shows the loading dialog and most other callbacks dismiss it. NotInterNet only
     * shows a toast.
     */
    private OnLoginListener onDataListener = new OnLoginListener() {

        @Override
        public void startLogin() {
            ProgressDialogUtil.show(getContext(), "数据加载中...");
        }

        @Override
        public void Success(String msg) {
        }

        @Override
        public void Error(String msg) {
            ProgressDialogUtil.dismiss();
        }

        @Override
        public void NotInterNet() {
            ToastUtil.getInstance(getContext()).Short(getResources().getString(R.string.not_internet)).show();
        }

        @Override
        public void SuccessSNum(String msg) {
            ProgressDialogUtil.dismiss();
        }

        @Override
        public void SuccessDepartment(String msg) {
            ProgressDialogUtil.dismiss();
            //清空Adapter
            leftAdapter.setNewData(null);
            JSONObject jsonObject = JSON.parseObject(msg);
            if (jsonObject.containsKey("root")){
                JSONArray jsonArray= jsonObject.getJSONArray("root");
                List<HashMap<String, String>> data = new ArrayList<>();
                for(int i=0;i<jsonArray.size();i++){
                    JSONObject obj = jsonArray.getJSONObject(i);
                    // An element with ReDescr carries an error message. Its Base64 text is decoded
                    // and shown as a toast, and parsing stops, so the spinner gets none of the
                    // groups read so far.
                    if (obj.containsKey("ReDescr")) {
                        ToastUtil.getInstance(getContext()).Short(new String(Base64.decode(obj.get("ReDescr").toString().getBytes(), Base64.NO_WRAP))).show();
                        return;
                    }
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("FZNM", obj.getString("FZNM"));
                    map.put("FZBM", obj.getString("FZBM"));
                    map.put("FZMC", obj.getString("FZMC"));
                    map.put("FJNM", obj.getString("FJNM"));
                    // Only groups with a non-empty FJNM are kept; a group whose FJNM is missing or
                    // "" is skipped.
                    if (map.get("FJNM") != null && !map.get("FJNM").equals("")){
                        //只添加有上级的分组
                        data.add(map);
                    }
                }
                // setData appends to whatever the spinner already holds.
                mySpinnerAdapter.setData(data);
            }else {
                // A reply without "root" only shows the login_in_error toast.
                ToastUtil.getInstance(getContext()).Short(getResources().getString(R.string.login_in_error)).show();
            }
        }

        @Override
        public void SuccessPersonnel(String msg) {
            ProgressDialogUtil.dismiss();
            // A null or empty reply clears the candidate list instead of being parsed.
            if (msg != null && !msg.equals("")){
                JSONObject jsonObject = JSON.parseObject(msg);
                if (jsonObject.containsKey("root")){
                    JSONArray jsonArray= jsonObject.getJSONArray("root");
                    List<HashMap<String, String>> data = new ArrayList<>();
                    for(int i=0;i<jsonArray.size();i++){
                        JSONObject obj = jsonArray.getJSONObject(i);
                        if (obj.containsKey("ReDescr")) {
                            ToastUtil.getInstance(getContext()).Short(new String(Base64.decode(obj.get("ReDescr").toString().getBytes(), Base64.NO_WRAP))).show();
                            return;
                        }
                        // Fields are copied as the JSON strings they arrive as. YHXM stays Base64
                        // and is decoded only when RAdapter draws the row.
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("NBBM", obj.getString("NBBM"));
                        map.put("ZHBM", obj.getString("ZHBM"));
                        map.put("FZNM", obj.getString("FZNM"));
                        map.put("FZMC", obj.getString("FZMC"));
                        map.put("YHNM", obj.getString("YHNM"));
                        map.put("YHBM", obj.getString("YHBM"));
                        map.put("YHXM", obj.getString("YHXM"));
                        map.put("BMMC", obj.getString("BMMC"));
                        map.put("ZW", obj.getString("ZW"));
                        data.add(map);
                    }
                    // Replaces only the candidates; people already chosen in the right list stay,
                    // even if they came from another group.
                    leftAdapter.setNewData(data);
                }else {
                    ToastUtil.getInstance(getContext()).Short(getResources().getString(R.string.login_in_error)).show();
                }
            }else {
                leftAdapter.setNewData(null);
            }
        }
    };
    /**
     * This interface must be implemented by activities that contain this
     * fragment to receive the selected personnel.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Receives the right list's maps, which hold the personnel keys and, for rows moved one at
         * a time, a "position" entry.
         */
        void onFragmentInteraction(List<HashMap<String,String>> Data);
    }

    private AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The body pairs a Base64 fixed label with the FZNM of the selected spinner row, sent
            // as stored.
            String info = "{\"root\":[{\"YHFL\":\""+Base64.encodeToString("分组".getBytes(), Base64.NO_WRAP)+"\",\"fznm\":\""+mySpinnerAdapter.getFZNM(position)+"\"}]}";
            // Request code "0126" uses the same session, NBBM and IP fields as the group request.
            // The reply reaches SuccessPersonnel.
            li.getPersonnel("0126",info,BaseApplication.getsNum(),BaseApplication.GetNBBM(), Base64.encodeToString(PhoneUtil.getIPAddress(getContext()).getBytes(), Base64.NO_WRAP));
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };
    private MySpinnerAdapter mySpinnerAdapter;
    /**
     * Holds group maps for the spinner. Rows show the decoded FZMC, and getFZNM gives the value
     * the personnel request sends.
     */
    private class MySpinnerAdapter extends BaseAdapter{
        private List<HashMap<String, String>> listData = new ArrayList<>();
        public void setData(List<HashMap<String, String>> data){
            // Adds to the existing rows without clearing them first.
            listData.addAll(data);
            notifyDataSetChanged();
        }
        @Override
        public int getCount() {
            return listData.size();
        }
        @Override
        public String getItem(int position) {
            // FZMC is stored as Base64 and decoded here into the text the row shows.
            return new String(Base64.decode(listData.get(position).get("FZMC"), Base64.NO_WRAP));
        }
        public String getFZNM(int position){
            return listData.get(position).get("FZNM");
        }
        @Override
        public long getItemId(int position) {
            // Row ids are simply the row positions.
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row view is inflated on every call; convertView is not reused.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_spinner, null);
            if (view != null) {
                TextView textView = view.findViewById(R.id.text1);
                textView.setText(getItem(position));
            }
            return view;
        }
    }

    /**
     * Draws one person per row, and imgtype chooses the icon.
     */
    private class RAdapter extends CommonBaseAdapter<HashMap<String, String>>{
        private int imgtype = 0;
        public RAdapter(Context context, List<HashMap<String, String>> datas, boolean isOpenLoadMore) {
            super(context, datas, isOpenLoadMore);
        }
        public void setType(int type){
            imgtype = type;
        }
        @Override
        protected void convert(ViewHolder holder, int position, HashMap<String, String> data) {
            // Type 0 shows the add icon and any other value shows the remove icon.
            if (imgtype == 0) {
                holder.setImageSrc(R.id.img_type, R.drawable.ic_people_add);
            }else{
                holder.setImageSrc(R.id.img_type, R.drawable.ic_people_remove);
            }
            // The displayed name is YHXM decoded from Base64.
            holder.setText(R.id.item_name, new String(Base64.decode(data.get("YHXM"), Base64.NO_WRAP)));
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_personnel;
        }
    }

}
