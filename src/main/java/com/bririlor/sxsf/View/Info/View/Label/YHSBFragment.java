/*
 * Fills a scrolling form from a fastjson JSONObject. newInstance stores table and jlnm as fragment
 * arguments, onCreateView inflates fragment_yhsb and binds the views through ButterKnife,
 * onLoadData copies the values in, and onDestroyView releases the bindings. The view fields are
 * usable only between the bind and the unbind.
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

/**
 * Shows one record. Text fields are Base64-decoded, and the QCSJ value goes through DateToString
 * undecoded.
 */
public class YHSBFragment extends BaseInfoFragment {

    @BindView(R.id.tv_heard)
    TextView tvHeard;
    @BindView(R.id.tv_dwmc)
    TextView tvDwmc;
    @BindView(R.id.tv_qcsj)
    TextView tvQcsj;
    @BindView(R.id.tv_bt)
    TextView tvBt;
    @BindView(R.id.tv_lxr)
    TextView tvLxr;
    @BindView(R.id.tv_lxdh)
    TextView tvLxdh;
    @BindView(R.id.tv_bmsh)
    TextView tvBmsh;
    @BindView(R.id.tv_cljg)
    TextView tvCljg;
    /**
     * Replaced on every onCreateView, so each view instance is released by its own binder.
     */
    Unbinder unbinder;
    @BindView(R.id.content)
    NestedScrollView content;
    private static final String ARG_TABLE = "Table";
    private static final String ARG_JLNM = "jlnm";


    /**
     * The framework re-creates fragments with this constructor, so values travel in the arguments
     * Bundle built by newInstance.
     */
    public YHSBFragment() {
        // Required empty public constructor
    }


    public static YHSBFragment newInstance(String table, String jlnm) {
        YHSBFragment fragment = new YHSBFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TABLE, table);
        args.putString(ARG_JLNM, jlnm);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_yhsb, container, false);
        // Throws if any bound id is missing from fragment_yhsb or holds the wrong view type.
        unbinder = ButterKnife.bind(this, view);


        return view;
    }


    @Override
    protected View onContent() {
        return content;
    }

    @Override
    protected void onLoadData(JSONObject obj) {

        tvDwmc.setText(Base64Util.decode(obj.getString("DWMC")));
        tvQcsj.setText(DateToString(obj.getString("QCSJ")));
        tvBt.setText(Base64Util.decode(obj.getString("WJBT")));
        tvLxr.setText(Base64Util.decode(obj.getString("LXRM")));
        tvLxdh.setText(Base64Util.decode(obj.getString("LXDH")));
        // Only the two opinion fields turn each carriage return into a newline, so a decoded
        // "ok\rdone" shows as two lines.
        tvBmsh.setText(Base64Util.decode(obj.getString("BMYJ")).replaceAll("\\r","\n"));
        tvCljg.setText(Base64Util.decode(obj.getString("BLJG")).replaceAll("\\r","\n"));

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Called after super.onDestroyView; afterwards every bound field stays null until the next
        // onCreateView.
        unbinder.unbind();
    }
}
