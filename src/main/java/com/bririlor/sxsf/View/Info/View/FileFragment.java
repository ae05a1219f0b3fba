/*
 * Lists the attachments of one record and lets the user download one and open it. onViewCreated
 * sends a "0202" data request through a TableInfoPresenter bound to onTableInfoListener. Its
 * Success parses the "root" array into NBBM/WJBT maps that MyAdapter renders. A tap on an item's
 * download view swaps Tii for a presenter bound to onDownLoadListener and sends a "0005" request.
 * OnFile then writes the Base64-decoded reply into loadFile and starts FileDisplayActivity.
 * loadFile and fileName hold the chosen target between the tap and the reply, and loadFile also
 * acts as a one-download-at-a-time lock.
 */
package com.bririlor.sxsf.View.Info.View;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.bririlor.sxsf.BaseFragment;
import com.bririlor.sxsf.NetWork.Utils.PathUtils;
import com.bririlor.sxsf.R;
import com.bririlor.sxsf.Utils.Base64Util;
import com.bririlor.sxsf.Utils.Config;
import com.bririlor.sxsf.Utils.Logger.Logger;
import com.bririlor.sxsf.Utils.PhoneUtil;
import com.bririlor.sxsf.Utils.ProgressDialogUtil;
import com.bririlor.sxsf.Utils.ToastUtil;
import com.bririlor.sxsf.View.Info.Presenter.OnTableInfoListener;
import com.bririlor.sxsf.View.Info.Presenter.TableInfoInterface;
import com.bririlor.sxsf.View.Info.Presenter.TableInfoPresenter;
import com.bririlor.sxsf.View.other.FileDisplayActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FileFragment extends BaseFragment {
    /**
     * Both keys are used twice: for the fragment arguments and for the saved instance state, so
     * onCreate reads either source the same way.
     */
    private static final String ARG_JLNM = "JLNM";
    private static final String ARG_TABLE = "TABLE";

    private String jlnm;
    private String table;

    /**
     * Reassigned to a new presenter on each download tap, so it always holds the most recently
     * created presenter.
     */
    private TableInfoInterface Tii;

    private List<HashMap<String, String>> listData;

    private RecyclerView recycler;

    private MyAdapter adapter;

    /**
     * Destination of the download in progress, set only after the name passes isInsideDir; null
     * whenever no download is pending.
     */
    private File loadFile;

    /**
     * Decoded WJBT of the last tapped row; it is passed to FileDisplayActivity as the display
     * name.
     */
    private String fileName;

    public FileFragment() {
        // Required empty public constructor
    }


    /**
     * Stores both values in the arguments Bundle so they survive the framework recreating the
     * fragment through the empty constructor.
     */
    public static FileFragment newInstance(String table, String jlnm) {
        FileFragment fragment = new FileFragment();
        Bundle args = new Bundle();
        args.putString(ARG_JLNM, jlnm);
        args.putString(ARG_TABLE, table);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            jlnm = getArguments().getString(ARG_JLNM);
            table = getArguments().getString(ARG_TABLE);
        }
        // Read after the arguments, so when state is being restored the saved values win over the
        // original arguments.
        if (savedInstanceState != null) {
            jlnm = savedInstanceState.getString(ARG_JLNM);
            table = savedInstanceState.getString(ARG_TABLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_file, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Tii = new TableInfoPresenter(onTableInfoListener);
        // wjfl carries the Base64 encoding of "05", while jlnm is inserted as it is, with no
        // encoding.
        String info = "{\"root\":[{\"wjfl\":\""
                + Base64Util.encode("05") + "\",\"jlnm\":\"" + jlnm
                + "\"}]}";
        // The list request goes out before the RecyclerView is set up. The reply reaches
        // onTableInfoListener, which fills the adapter created below.
        Tii.getData("0202", info, BaseApplication.getsNum(), PhoneUtil.getIPAddress(getContext()), BaseApplication.GetNBBM());

        recycler = view.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no data and no load-more; rows arrive later through setNewData in
        // onTableInfoListener.Success.
        adapter = new MyAdapter(getContext(), null, false);
        // The parent is passed only so the empty layout gets matching layout params; attachToRoot
        // is false, so the adapter owns the view.
        adapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.empty_layout, (ViewGroup) recycler.getParent(), false));
        adapter.setOnItemChildClickListener(R.id.item_down, new OnItemChildClickListener<HashMap<String, String>>() {
            @Override
            public void onItemChildClick(ViewHolder viewHolder, HashMap<String, String> data, int position) {
                // A non-null loadFile means an earlier download has not finished. It is cleared in
                // Error, NotInterNet and OnFile, so further taps are refused until one of those runs.
                if (loadFile==null){
                    // The same decoded WJBT is used as the on-disk file name below, so the shown
                    // name and the saved file name match.
                    fileName = Base64Util.decode(data.get("WJBT"));
                    File target = new File(PathUtils.getDiskDir(getContext(), Config.FILE_PATH),
                            Base64Util.decode(data.get("WJBT")));
                    // Appending "." makes getCanonicalPath resolve to the download directory
                    // itself, giving a base for the containment check.
                    File baseDir = new File(PathUtils.getDiskDir(getContext(), Config.FILE_PATH), ".");
                    // A name such as "../x.pdf" resolves outside the directory and is refused
                    // here. loadFile stays null, so another tap is still accepted.
                    if (!isInsideDir(baseDir, target)) {
                        ToastUtil.getInstance(getContext()).Short("文件名称无效").show();
                        return;
                    }
                    loadFile = target;
                    Logger.e(data.get("FJMC"));
                    // The file is requested by the row's NBBM, which Success guarantees is
                    // non-null for every listed row.
                    String info = "{\"root\":[{\"NBBM\":\"" + data.get("NBBM") + "\"}]}";
                    // The new presenter replaces the list presenter in Tii, so onDestroy will only
                    // destroy this newest one.
                    Tii = new TableInfoPresenter(onDownLoadListener);
                    Tii.getFile("0005", info, BaseApplication.getsNum(), PhoneUtil.getIPAddress(getContext()), BaseApplication.GetNBBM());
                }else{
                    ToastUtil.getInstance(getContext()).Short("等待上一个文件下载完毕再继续操作").show();
                }

            }
        });
        recycler.setAdapter(adapter);
        // Wraps the RecyclerView in the state view, which stays in the loading state until a list
        // reply or an error arrives.
        setStateView(recycler);
        mStateViewHelperController.showStateLoading("");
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
    public void onDestroy() {
        // No presenter exists when the view was never created.
        if (Tii != null) {
            Tii.onDestroy();
        }
        super.onDestroy();
    }


    /**
     * Both paths are canonicalised, which resolves "." and ".." and symbolic links, and then
     * compared by prefix. The trailing separator keeps "/a/files2/x" from counting as inside
     * "/a/files". An IOException while resolving counts as outside.
     */
    private static boolean isInsideDir(File baseDir, File target) {
        try {
            String basePath = baseDir.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            return targetPath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 根据文件名称获取文件扩展名称
     */
    public static String getFileType(String fName) {
        // Returns the text from the last dot to the end, dot included and lowercased. For example,
        // "Report.v2.DOCX" gives ".docx" and "README" gives "". A null name throws
        // NullPointerException at lastIndexOf.
        String type = "";
        int dotIndex = fName.lastIndexOf(".");
        if (dotIndex >= 0) {
            type = fName.substring(dotIndex, fName.length()).toLowerCase();
        }
        return type;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These keys are what onCreate reads back when the fragment is recreated.
        outState.putString(ARG_JLNM, jlnm);
        outState.putString(ARG_TABLE, table);
        super.onSaveInstanceState(outState);
    }


    //文件获取返回
    private OnTableInfoListener onDownLoadListener = new OnTableInfoListener() {
        @Override
        public void start() {
            // The dialog stays up until Error or OnFile dismisses it.
            ProgressDialogUtil.show(getContext(), getResources().getString(R.string.load_file));
        }

        @Override
        public void Success(String msg) {

        }

        @Override
        public void Error(String msg) {
            // Clearing loadFile releases the tap lock, so the user can try another download.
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
        public void OnStatus(String msg) {

        }

        @Override
        public void OnProcessStatus(String msg) {

        }

        @Override
        public void OnSubmit(String msg) {

        }

        @Override
        public void OnStatusSubmit(String msg) {

        }

        @Override
        public void OnStatusResult(String msg) {

        }

        @Override
        public void OnFile(String msg) {
            if (msg == null){
                ToastUtil.getInstance(getContext()).Short("数据流为空，请联系管理员").show();
                ProgressDialogUtil.dismiss();
                loadFile = null;
            }else {
                // NO_WRAP decodes the whole reply as a single Base64 block with no line breaks.
                byte[] file_out_bytes = Base64.decode(msg, Base64.NO_WRAP);
                // Any existing file with the same name is overwritten. A file that can't be
                // written is reported as a failed download and not opened.
                try (FileOutputStream FOS = new FileOutputStream(loadFile)) {
                    FOS.write(file_out_bytes, 0, file_out_bytes.length);
                    FOS.flush();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    // Reusing Error runs the same cleanup (clear loadFile, dismiss the dialog,
                    // show a toast), and the return skips opening a file that was not written.
                    Error(e.getMessage());
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    Error(e.getMessage());
                    return;
                }
                Intent intent = new Intent(getContext(), FileDisplayActivity.class);
                Bundle bundle = new Bundle();
                // Both the File and the name go in as Serializable extras under the keys
                // FileDisplayActivity defines.
                bundle.putSerializable(FileDisplayActivity.PATH, loadFile);
                bundle.putSerializable(FileDisplayActivity.NAME, fileName);
                intent.putExtras(bundle);
                startActivity(intent);
                ProgressDialogUtil.dismiss();
                // Cleared only after the display activity has been started, so taps stay blocked
                // for the whole download-and-open sequence.
                loadFile = null;
            }


        }
    };


    //表格数据返回
    private OnTableInfoListener onTableInfoListener = new OnTableInfoListener() {
        // A fresh HashMap is assigned for each accepted row, so every list entry is a separate map
        // even though the field is shared.
        private HashMap<String, String> map = null;

        @Override
        public void start() {

        }

        @Override
        public void Success(String msg) {
            // A null or empty reply shows the empty state and leaves the adapter's current rows as
            // they are.
            if (msg == null||msg.equals("")) {
                mStateViewHelperController.showStateEmpty("", null);
                return;
            } else {
                // Each successful reply builds a new list instead of appending to the previous
                // one.
                listData = new ArrayList<>();
                JSONObject jsonObject = JSONObject.parseObject(msg);
                if (jsonObject != null && jsonObject.containsKey("root")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("root");
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        // Rows without NBBM are dropped because the download request needs that
                        // value. For example, a root of three rows where one lacks NBBM shows two
                        // items.
                        if (obj.getString("NBBM") != null) {
                            map = new HashMap<>();
                            map.put("NBBM", obj.getString("NBBM"));
                            map.put("WJBT", obj.getString("WJBT"));
                            listData.add(map);
                        }
                    }
                } else {
                    // With no "root" key, the adapter's empty view is removed and any ReDescr text
                    // is shown as a toast. listData stays empty, so the branch below then shows
                    // the state-view empty screen.
                    adapter.removeEmptyView();
                    if (jsonObject!=null){
                        ToastUtil.getInstance(getContext()).Short(jsonObject.getString("ReDescr")).show();
                    }

                }
                // Only a non-empty list replaces the adapter data and clears the loading state.
                if (listData.size() > 0) {
                    adapter.setNewData(listData);
                    mStateViewHelperController.restore();
                } else {
                    mStateViewHelperController.showStateEmpty("", null);
                    return;
                }
            }
        }

        @Override
        public void Error(String msg) {
            // Passing null as the listener means the error screen offers no retry.
            mStateViewHelperController.showStateError(getResources().getString(R.string.login_in_error), null);

        }

        @Override
        public void NotInterNet() {
            mStateViewHelperController.showStateError(getResources().getString(R.string.not_internet), null);

        }

        @Override
        public void OnStatus(String msg) {

        }

        @Override
        public void OnProcessStatus(String msg) {

        }

        @Override
        public void OnSubmit(String msg) {

        }

        @Override
        public void OnStatusSubmit(String msg) {

        }

        @Override
        public void OnStatusResult(String msg) {

        }

        @Override
        public void OnFile(String msg) {

        }
    };


    /**
     * Binds one attachment row: the decoded file name and, for known extensions, a type icon.
     */
    private class MyAdapter extends CommonBaseAdapter<HashMap<String, String>> {

        public MyAdapter(Context context, List<HashMap<String, String>> datas, boolean isOpenLoadMore) {
            super(context, datas, isOpenLoadMore);
        }

        @Override
        protected void convert(ViewHolder holder, int position, HashMap<String, String> data) {
            // WJBT is Base64-encoded, so it is decoded before display, and again below to find the
            // extension.
            holder.setText(R.id.item_name, Base64Util.decode(data.get("WJBT")));

            String fileType = getFileType(Base64Util.decode(data.get("WJBT")));
            // Matching uses the lowercased extension from getFileType, so ".DOCX" also picks the
            // Word icon. Any extension without a case sets no image here.
            switch (fileType) {
                case ".doc":
                case ".docx":
                    holder.setImageSrc(R.id.img_file_type, R.drawable.ic_word);
                    break;
                case ".xls":
                case ".xlsx":
                    holder.setImageSrc(R.id.img_file_type, R.drawable.ic_excel);
                    break;
                case ".pdf":
                case ".ppt":
                case ".pptx":
                    // PDF and PowerPoint extensions share the same icon.
                    holder.setImageSrc(R.id.img_file_type, R.drawable.ic_ppt);
                    break;

            }

        }

        @Override
        protected int getItemLayoutId() {
            // Each row is inflated from item_file, which must contain item_name, img_file_type and
            // the item_down view used for the click listener.
            return R.layout.item_file;
        }
    }
}
