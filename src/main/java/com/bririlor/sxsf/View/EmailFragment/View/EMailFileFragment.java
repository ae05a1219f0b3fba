/*
 * Lists the attachments of one mail and downloads one attachment at a time. The mail key YJNM
 * arrives as a fragment argument and is kept across recreation. Once the view exists, it is
 * Base64-encoded into a list request sent through EmailPresenter. onEmailListener turns the
 * reply's root array into rows of NBBM and still-encoded FJMC and hands them to MyAdapter. A click
 * on a row's download control picks a target file and swaps in a presenter wired to
 * onDownLoadListener, which writes the returned Base64 payload to that file and opens it.
 */
package com.bririlor.sxsf.View.EmailFragment.View;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bririlor.sxsf.BaseAdapter.ViewHolder;
import com.bririlor.sxsf.BaseAdapter.base.CommonBaseAdapter;
import com.bririlor.sxsf.BaseAdapter.interfaces.OnItemChildClickListener;
import com.bririlor.sxsf.BaseApplication;
import com.bririlor.sxsf.NetWork.Utils.PathUtils;
import com.bririlor.sxsf.R;
import com.bririlor.sxsf.Utils.Config;
import com.bririlor.sxsf.Utils.FileUtil;
import com.bririlor.sxsf.Utils.PhoneUtil;
import com.bririlor.sxsf.Utils.ProgressDialogUtil;
import com.bririlor.sxsf.Utils.ToastUtil;
import com.bririlor.sxsf.View.EmailFragment.Presenter.EmailInterface;
import com.bririlor.sxsf.View.EmailFragment.Presenter.EmailPresenter;
import com.bririlor.sxsf.View.EmailFragment.Presenter.OnEmailListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link EMailFileFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class EMailFileFragment extends Fragment {

    /**
     * Bundle key for YJNM, used both for the fragment arguments and for the saved instance state.
     */
    private static final String ARG_YJNM = "YJNM";

    private String YJNM;

    private RecyclerView recycler;

    private EmailInterface emailInterface;

    /**
     * Rows for the adapter, rebuilt on each list reply; each map holds NBBM and the still
     * Base64-encoded FJMC.
     */
    private List<HashMap<String, String>> listData;

    private MyAdapter adapter;

    /**
     * Target of the one download in flight. Non-null means a download is running and further
     * clicks are refused. Error, NotInterNet and SuccessFile set it back to null.
     */
    private File loadFile;


    public EMailFileFragment() {
    }

    /**
     * Storing YJNM in the arguments lets it survive the framework recreating the fragment through
     * the empty constructor.
     */
    public static EMailFileFragment newInstance(String YJNM) {
        EMailFileFragment fragment = new EMailFileFragment();
        Bundle args = new Bundle();
        args.putString(ARG_YJNM, YJNM);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            YJNM = getArguments().getString(ARG_YJNM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_email_file, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After recreation the saved value replaces the argument value, matching what
        // onSaveInstanceState wrote.
        if (savedInstanceState != null) {
            YJNM = savedInstanceState.getString(ARG_YJNM);
        }

        // This presenter is bound to onEmailListener, so replies to this request fill the list;
        // YJNM and the IP address are Base64-encoded with NO_WRAP so no line breaks enter the JSON
        // text.
        emailInterface = new EmailPresenter(onEmailListener);
        String info = "{\"root\":[{\"YJNM\":\"" + Base64.encodeToString(YJNM.getBytes(), Base64.NO_WRAP) + "\"}]}";
        emailInterface.getData("0104", info, BaseApplication.getsNum(),
                Base64.encodeToString(PhoneUtil.getIPAddress(getContext()).getBytes(), Base64.NO_WRAP), BaseApplication.GetNBBM());

        recycler = view.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no data and load-more off; rows arrive later through setNewData in
        // onEmailListener.Success.
        adapter = new MyAdapter(getContext(), null, false);
        adapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.empty_layout, (ViewGroup) recycler.getParent(), false));
        adapter.setOnItemChildClickListener(R.id.item_down, new OnItemChildClickListener<HashMap<String, String>>() {
            @Override
            public void onItemChildClick(ViewHolder viewHolder, HashMap<String, String> data, int position) {
                // Only one download runs at a time; the stored name is decoded from Base64 and cut
                // to its last path segment before it becomes the local file name.
                if (loadFile == null) {
                    String fileName = attachmentName(new String(Base64.decode(data.get("FJMC"), Base64.NO_WRAP)));
                    if (fileName == null) {
                        ToastUtil.getInstance(getContext()).Short(getResources().getString(R.string.login_in_error)).show();
                        return;
                    }
                    // loadFile is set before the request so SuccessFile knows where to write, and
                    // later clicks are refused until a callback clears it.
                    loadFile = new File(PathUtils.getDiskDir(getContext(), Config.FILE_PATH), fileName);
                    // Unlike YJNM above, the row's NBBM goes into the JSON exactly as received,
                    // without further encoding.
                    String info = "{\"root\":[{\"NBBM\":\"" + data.get("NBBM") + "\"}]}";
                    // Replacing emailInterface routes this request's callbacks to
                    // onDownLoadListener; the presenter that onDestroy releases is therefore the
                    // one from the latest request.
                    emailInterface = new EmailPresenter(onDownLoadListener);
                    emailInterface.getFile("0201", info, BaseApplication.getsNum(),
                            Base64.encodeToString(PhoneUtil.getIPAddress(getContext()).getBytes(), Base64.NO_WRAP), BaseApplication.GetNBBM());
                } else {
                    ToastUtil.getInstance(getContext()).Short("等待上一个文件下载完毕再继续操作").show();
                }

            }
        });
        recycler.setAdapter(adapter);
    }

    /**
     * Keeps only the final segment of the decoded name via File.getName, so "docs/report.pdf"
     * becomes "report.pdf"; an empty result, "." or ".." returns null, and the click then shows an
     * error toast instead of downloading.
     */
    private static String attachmentName(String name) {
        String fileName = new File(name).getName();
        if (fileName.isEmpty() || ".".equals(fileName) || "..".equals(fileName)) {
            return null;
        }
        return fileName;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Written before super so onViewCreated can read YJNM back when the fragment is recreated.
        outState.putString(ARG_YJNM, YJNM);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // No presenter exists when the view was never created.
        if (emailInterface != null) {
            emailInterface.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Callbacks for the attachment-list request; only Success, Error and NotInterNet act, and the
     * others are empty.
     */
    private OnEmailListener onEmailListener = new OnEmailListener() {
        private HashMap<String, String> map = null;

        @Override
        public void Start() {

        }

        @Override
        public void Success(String data) {
            // A fresh list on every reply, so a reply without a root array still ends in
            // setNewData with no rows.
            listData = new ArrayList<>();
            JSONObject jsonObject = JSONObject.parseObject(data);
            if (jsonObject != null && jsonObject.containsKey("root")) {
                JSONArray jsonArray = jsonObject.getJSONArray("root");
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    // A new map per element keeps the rows independent even though the map field
                    // is reused as the holder.
                    map = new HashMap<>();
                    map.put("NBBM", obj.getString("NBBM"));
                    map.put("FJMC", obj.getString("FJMC"));
                    listData.add(map);
                }
            } else {
                // Without a root array, the reply's ReDescr text is Base64-decoded and shown as a
                // toast; a null parse result skips the toast.
                adapter.removeEmptyView();
                if (jsonObject != null) {
                    ToastUtil.getInstance(getContext()).Short(new String(Base64.decode(jsonObject.getString("ReDescr").getBytes(), Base64.NO_WRAP))).show();
                }
            }
            adapter.setNewData(listData);
        }

        @Override
        public void Error(String data) {
            ToastUtil.getInstance(getContext()).Short(getResources().getString(R.string.login_in_error)).show();
        }

        @Override
        public void NotInterNet() {
            ToastUtil.getInstance(getContext()).Short(getResources().getString(R.string.not_internet)).show();
        }

        @Override
        public void SuccessPageSize(String pageSize) {

        }

        @Override
        public void SuccessFile(String out_file) {

        }

        @Override
        public void SuccessUpData(String data) {

        }
    };

    /**
     * Download callbacks. Start shows the progress dialog; Error and SuccessFile dismiss it and
     * clear loadFile so the next click can start, as NotInterNet does.
     */
    private OnEmailListener onDownLoadListener = new OnEmailListener() {
        @Override
        public void Start() {
            // Shown when the download starts; Error, SuccessFile and its null-payload branch
            // dismiss it.
            ProgressDialogUtil.show(getContext(), getResources().getString(R.string.load_file));
        }

        @Override
        public void Success(String data) {

        }

        @Override
        public void Error(String data) {
            loadFile = null;
            ProgressDialogUtil.dismiss();
            ToastUtil.getInstance(getContext()).Short(getResources().getString(R.string.login_in_error)).show();
        }

        @Override
        public void NotInterNet() {
            loadFile = null;
            ToastUtil.getInstance(getContext()).Short(getResources().getString(R.string.not_internet)).show();
        }

        @Override
        public void SuccessPageSize(String pageSize) {

        }

        @Override
        public void SuccessFile(String out_file) {
            // A null payload ends the download without touching the file and clears loadFile so
            // another attachment can be requested.
            if (out_file == null) {
                ToastUtil.getInstance(getContext()).Short("数据流为空，请联系管理员").show();
                ProgressDialogUtil.dismiss();
                loadFile = null;
            } else {
                //得到字符数组
                byte[] file_out_bytes = Base64.decode(out_file, Base64.NO_WRAP);
                try {
                    //写入文件输出流
                    FileOutputStream FOS = new FileOutputStream(loadFile);
                    FOS.write(file_out_bytes, 0, file_out_bytes.length);
                    FOS.flush();
                    FOS.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Opens the saved file through FileUtil, then dismisses the progress dialog and
                // frees loadFile for the next click.
                FileUtil.openFile(getContext(), loadFile);
                ProgressDialogUtil.dismiss();
                loadFile = null;
            }
        }

        @Override
        public void SuccessUpData(String data) {

        }
    };

    /**
     * Binds each row to R.layout.item_file, whose item_down child carries the click handler set in
     * onViewCreated.
     */
    private class MyAdapter extends CommonBaseAdapter<HashMap<String, String>> {

        public MyAdapter(Context context, List<HashMap<String, String>> datas, boolean isOpenLoadMore) {
            super(context, datas, isOpenLoadMore);
        }

        @Override
        protected void convert(ViewHolder holder, final int position, final HashMap<String, String> data) {
            // FJMC stays encoded in the row data and is decoded here only for display.
            holder.setText(R.id.item_name, new String(Base64.decode(data.get("FJMC").getBytes(), Base64.NO_WRAP)));
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_file;
        }
    }
}
