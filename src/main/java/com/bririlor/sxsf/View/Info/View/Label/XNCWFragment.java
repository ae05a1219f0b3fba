/*
 * Presents one record as labelled text. newInstance puts Table and jlnm into the fragment
 * arguments, and onCreateView inflates fragment_xncw and binds the view fields with ButterKnife.
 * onLoadData copies eleven Base64-decoded JSON values into those fields, and onDestroyView
 * releases the binding. The text views exist only between those two lifecycle calls.
 */
package com.bririlor.sxsf.View.Info.View.Label;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.bririlor.sxsf.R;
import com.bririlor.sxsf.Utils.Base64Util;
import com.bririlor.sxsf.View.Info.View.BaseInfoFragment;

public class XNCWFragment extends BaseInfoFragment {

    @BindView(R.id.tv_heard)
    TextView tvHeard;
    @BindView(R.id.tv_xxldqfyj)
    TextView tvXxldqfyj;
    @BindView(R.id.tv_cbbmyj)
    TextView tvCbbmyj;
    @BindView(R.id.tv_cwbm)
    TextView tvCwbm;
    @BindView(R.id.tv_fzr)
    TextView tvFzr;
    @BindView(R.id.tv_jbr)
    TextView tvJbr;
    @BindView(R.id.tv_lxdh)
    TextView tvLxdh;
    @BindView(R.id.tv_cwbmyj)
    TextView tvCwbmyj;
    @BindView(R.id.tv_bt)
    TextView tvBt;
    @BindView(R.id.tv_zs)
    TextView tvZs;
    @BindView(R.id.tv_cs)
    TextView tvCs;
    @BindView(R.id.tv_bzxx)
    TextView tvBzxx;
    @BindView(R.id.content)
    NestedScrollView content;
    Unbinder unbinder;

    public XNCWFragment() {
        // Required empty public constructor
    }

    /**
     * table is stored under "Table" and jlnm under "jlnm". Any reader must use the same keys.
     */
    public static XNCWFragment newInstance(String table, String jlnm) {
        XNCWFragment fragment = new XNCWFragment();
        Bundle args = new Bundle();
        args.putString("Table", table);
        args.putString("jlnm", jlnm);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_xncw, container, false);
        // Held so onDestroyView unbinds the binding made for this view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected View onContent() {
        // Hands BaseInfoFragment the scroll view bound to R.id.content.
        return content;
    }

    @Override
    protected void onLoadData(JSONObject jso) {
        // After decoding, PSYJ, CBYJ and SHYJ have every carriage return replaced by a newline. So
        // x\r\ny becomes x\n\ny, which adds a blank line. All other values are shown exactly as
        // decoded.
        tvXxldqfyj.setText(Base64Util.decode(jso.getString("PSYJ")).replaceAll("\\r", "\n"));
        tvCbbmyj.setText(Base64Util.decode(jso.getString("CBYJ")).replaceAll("\\r", "\n"));
        tvCwbm.setText(Base64Util.decode(jso.getString("CWBM")));
        tvCwbmyj.setText(Base64Util.decode(jso.getString("SHYJ")).replaceAll("\\r", "\n"));
        // Key and view names differ: FZRM fills tvFzr, JBRM fills tvJbr, WJBT fills tvBt, ZSDW
        // fills tvZs and CSDW fills tvCs. tvHeard is bound but not written here.
        tvFzr.setText(Base64Util.decode(jso.getString("FZRM")));
        tvJbr.setText(Base64Util.decode(jso.getString("JBRM")));
        tvLxdh.setText(Base64Util.decode(jso.getString("LXDH")));
        tvBt.setText(Base64Util.decode(jso.getString("WJBT")));
        tvZs.setText(Base64Util.decode(jso.getString("ZSDW")));
        tvCs.setText(Base64Util.decode(jso.getString("CSDW")));
        tvBzxx.setText(Base64Util.decode(jso.getString("BZXX")));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must follow onCreateView. If the view was never created, unbinder is still null and this
        // call fails.
        unbinder.unbind();
    }


}
