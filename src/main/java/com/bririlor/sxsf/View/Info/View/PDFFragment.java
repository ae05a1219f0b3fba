/*
 * Shows a record's PDF in a PDFView. It first asks for the file directly with a "0002" request.
 * Off Wi-Fi, that request waits until the user taps the error screen. A null file reply falls back
 * to the "0202" attachment list handled by onTableInfoListener. That listener picks the first
 * entry whose name ends in ".pdf" or ".PDF" and fetches it with "0005" through a fresh presenter
 * bound to onPDFListener. fromAttachment lets onPDFListener tell the two file replies apart, so
 * the fallback runs at most once. Page changes keep pageNumber and the tvPage counter in step.
 */
package com.bririlor.sxsf.View.Info.View;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.shockwave.pdfium.PdfDocument;
import com.bririlor.sxsf.BaseApplication;
import com.bririlor.sxsf.BaseFragment;
import com.bririlor.sxsf.NetWork.Utils.NetWorkUtil;
import com.bririlor.sxsf.R;
import com.bririlor.sxsf.Utils.Base64Util;
import com.bririlor.sxsf.Utils.PhoneUtil;
import com.bririlor.sxsf.Utils.ToastUtil;
import com.bririlor.sxsf.View.Info.Presenter.OnTableInfoListener;
import com.bririlor.sxsf.View.Info.Presenter.TableInfoInterface;
import com.bririlor.sxsf.View.Info.Presenter.TableInfoPresenter;

import java.util.HashMap;
import java.util.List;

public class PDFFragment extends BaseFragment implements OnPageChangeListener, OnLoadCompleteListener {
    /**
     * Used as the key both in the arguments and in the saved instance state.
     */
    private static final String ARG_JLNM = "jlnm";


    private String jlnm;
    private TableInfoInterface Tii;

    private PDFView pdfView;
    private TextView tvPage;
    /**
     * Zero-based index of the page last shown. It is passed as defaultPage when the bytes are
     * rendered.
     */
    private int pageNumber = 0;
    // True once the body is asked for as the first PDF in the attachment list.
    private boolean fromAttachment = false;


    public PDFFragment() {
    }


    public static PDFFragment newInstance(String jlnm) {
        PDFFragment fragment = new PDFFragment();
        Bundle args = new Bundle();
        args.putString(ARG_JLNM, jlnm);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            jlnm = getArguments().getString(ARG_JLNM);
        }
        // Saved state is read last, so it overrides the arguments on recreation.
        if (savedInstanceState != null){
            jlnm = savedInstanceState.getString(ARG_JLNM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pdf, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pdfView = view.findViewById(R.id.pdfView);
        tvPage = view.findViewById(R.id.tv_page);
        setStateView(pdfView);
        mStateViewHelperController.showStateLoading("");

        Tii = new TableInfoPresenter(onPDFListener);
        // Declared final so the retry click listener below can capture it.
        final String info = "{\"root\":[{\"JLNM\":\"" + jlnm+"\"}]}";

        // Only on Wi-Fi is the file fetched right away. On any other network, nothing is sent
        // until the error view is tapped, and each tap sends the request again.
        if (NetWorkUtil.isWifi(getContext())){
            Tii.getFile("0002",info , BaseApplication.getsNum(), PhoneUtil.getIPAddress(getContext()), BaseApplication.GetNBBM());
        }else {
            mStateViewHelperController.showStateError("检测当前网络不在WIFI环境下 点击继续加载", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tii.getFile("0002",info , BaseApplication.getsNum(), PhoneUtil.getIPAddress(getContext()), BaseApplication.GetNBBM());
                }
            });
        }

    }

    //文件获取返回
    private OnTableInfoListener onPDFListener = new OnTableInfoListener() {
        @Override
        public void start() {

        }

        @Override
        public void Success(String msg) {

        }

        @Override
        public void Error(String msg) {
            // The error screen gets no click listener, so there is no retry from here.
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
            // With no direct file, the attachment list is requested; Tii now routes to
            // onTableInfoListener. An empty PDF from that list shows the empty state.
            if (msg == null && fromAttachment) {
                mStateViewHelperController.showStateEmpty("", null);
            } else if (msg == null){
                final String info = "{\"root\":[{\"wjfl\":\""
                        + Base64Util.encode("05") + "\",\"jlnm\":\"" + jlnm
                        + "\"}]}";
                Tii = new TableInfoPresenter(onTableInfoListener);
                Tii.getData("0202", info, BaseApplication.getsNum(), PhoneUtil.getIPAddress(getContext()), BaseApplication.GetNBBM());
            }else {
                // The reply is one Base64 block with no line breaks, decoded straight into the PDF
                // bytes.
                byte[] file_out_bytes = Base64.decode(msg, Base64.NO_WRAP);
                // Rendering starts at pageNumber. This fragment receives the page-change and
                // load-complete callbacks, annotations are drawn, and no scroll handle is
                // attached.
                pdfView.fromBytes(file_out_bytes)
                        .defaultPage(pageNumber)
                        .onPageChange(PDFFragment.this)
                        .enableAnnotationRendering(true)
                        .onLoad(PDFFragment.this)
                        .scrollHandle(null)
                        .load();
                // The page counter appears only once content has arrived; its text is filled in by
                // onPageChanged.
                tvPage.setVisibility(View.VISIBLE);
                mStateViewHelperController.restore();
            }

        }
    };

    //表格数据返回
    private OnTableInfoListener onTableInfoListener = new OnTableInfoListener() {
        private HashMap<String, String> map = null;

        @Override
        public void start() {

        }

        @Override
        public void Success(String msg) {
            if (msg == null||msg.equals("")) {
                mStateViewHelperController.showStateEmpty("", null);
                return;
            } else {
                // Tii is replaced before the list is searched, so the "0005" reply reaches
                // onPDFListener. If no PDF is found, Tii still points at this new, unused
                // presenter.
                Tii = new TableInfoPresenter(onPDFListener);
                JSONObject jsonObject = JSONObject.parseObject(msg);
                if (jsonObject != null && jsonObject.containsKey("root")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("root");
                    // i is declared outside the loop so that afterwards it holds the index of the
                    // first match, or jsonArray.size() when none matched. For example, names
                    // "a.doc", "b.PDF", "c.pdf" leave i at 1.
                    int i = 0;
                    for (; i < jsonArray.size(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        String wjbt = Base64Util.decode(obj.getString("WJBT"));
                        int dotIndex = wjbt.lastIndexOf(".");
                        // A name with no dot gives an empty suffix and never matches. A mixed-case
                        // suffix such as ".Pdf" is not matched either.
                        String newStr= dotIndex >= 0 ? wjbt.substring(dotIndex,wjbt.length()) : "";
                        if (newStr.equals(".pdf") || newStr.equals(".PDF")) {
                            break;
                        }
                    }
                    if (i < jsonArray.size()) {

                        JSONObject obj = jsonArray.getJSONObject(i);
                        String info = "{\"root\":[{\"NBBM\":\"" + obj.getString("NBBM") + "\"}]}";
                        // Set before the request, so a null reply goes to the empty state instead
                        // of asking for the list again.
                        fromAttachment = true;
                        Tii.getFile("0005", info, BaseApplication.getsNum(), PhoneUtil.getIPAddress(getContext()), BaseApplication.GetNBBM());
                    } else {
                        mStateViewHelperController.showStateEmpty("", null);
                        return;
                    }
                    // Runs only after a matching PDF was requested, since the no-match branch
                    // returns first.
                    mStateViewHelperController.showStateLoading("");
                } else {
                    // With no "root" key, only a ReDescr toast is shown and the state view is not
                    // changed.
                    if (jsonObject!=null){
                        ToastUtil.getInstance(getContext()).Short(jsonObject.getString("ReDescr")).show();
                    }
                }

            }
        }

        @Override
        public void Error(String msg) {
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


    @Override
    public void onPageChanged(int page, int pageCount) {
        pageNumber = page;
        tvPage.setText(String.format("%s / %s", page + 1, pageCount));
    }


    @Override
    public void loadComplete(int nbPages) {
        pdfView.getDocumentMeta();


        printBookmarksTree(pdfView.getTableOfContents(), "-");

    }

    /**
     * Visits each bookmark and recurses into its children, adding one "-" to sep per level.
     * Nothing is recorded or returned.
     */
    public void printBookmarksTree(List<PdfDocument.Bookmark> tree, String sep) {
        for (PdfDocument.Bookmark b : tree) {
            if (b.hasChildren()) {
                printBookmarksTree(b.getChildren(), sep + "-");
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only jlnm is saved, so a recreated fragment requests the same record again.
        outState.putString(ARG_JLNM,jlnm);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // Destroys only the presenter Tii holds now, which is the last one created. There is none
        // when the view was never created.
        if (Tii != null) {
            Tii.onDestroy();
        }
        super.onDestroy();
    }


}
