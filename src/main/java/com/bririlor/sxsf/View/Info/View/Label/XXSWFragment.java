/*
 * Shows one record in a scrolling form filled from a fastjson JSONObject, following the same
 * pattern as the other fragments in this package. newInstance stores table and jlnm as arguments,
 * onCreateView inflates fragment_xxsw and binds views through ButterKnife, onLoadData writes the
 * values, and onDestroyView unbinds. Every value shown is Base64-decoded, and the opinion fields
 * also turn carriage returns into newlines.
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

public class XXSWFragment extends BaseInfoFragment {


    @BindView(R.id.tv_heard)
    TextView tvHeard;
    /**
     * Holds the binding made in onCreateView; onDestroyView releases it, and releasing the same
     * one twice throws.
     */
    Unbinder unbinder;
    @BindView(R.id.content)
    NestedScrollView content;
    @BindView(R.id.tv_lwdw)
    TextView tvLwdw;
    @BindView(R.id.tv_wh)
    TextView tvWh;
    @BindView(R.id.tv_wjbt)
    TextView tvWjbt;
    @BindView(R.id.tv_nbyj)
    TextView tvNbyj;
    @BindView(R.id.tv_sjxzps)
    TextView tvSjxzps;
    @BindView(R.id.tv_fgxldps)
    TextView tvFgxldps;
    @BindView(R.id.tv_gbmejdwqsyj)
    TextView tvGbmejdwqsyj;
    @BindView(R.id.tv_bzxx)
    TextView tvBzxx;
    private static final String ARG_TABLE = "Table";
    private static final String ARG_JLNM = "jlnm";


    public XXSWFragment() {
        // Required empty public constructor
    }


    public static XXSWFragment newInstance(String table, String jlnm) {
        XXSWFragment fragment = new XXSWFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TABLE, table);
        args.putString(ARG_JLNM, jlnm);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_xxsw, container, false);
        // Binding must come before onLoadData, since until then every view field is null.
        unbinder = ButterKnife.bind(this, view);
        return view;

    }


    @Override
    protected View onContent() {
        return content;
    }

    @Override
    protected void onLoadData(JSONObject obj) {

        tvLwdw.setText(Base64Util.decode(obj.getString("LWDW")));
        tvWh.setText(Base64Util.decode(obj.getString("LWZH")));
        tvWjbt.setText(Base64Util.decode(obj.getString("WJBT")));

        // Carriage returns become newlines, so "x\ry" shows as two lines; LWDW, LWZH, WJBT and
        // BZXX keep theirs as received.
        tvNbyj.setText(Base64Util.decode(obj.getString("SWNB")).replaceAll("\\r","\n"));

        tvSjxzps.setText(Base64Util.decode(obj.getString("SWPY")).replaceAll("\\r","\n"));


        tvFgxldps.setText(Base64Util.decode(obj.getString("SWQY")).replaceAll("\\r","\n"));


        tvGbmejdwqsyj.setText(Base64Util.decode(obj.getString("SWCB")).replaceAll("\\r","\n"));


        tvBzxx.setText(Base64Util.decode(obj.getString("BZXX")));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the fields here means a later onLoadData on this instance would hit null views
        // until onCreateView binds again.
        unbinder.unbind();
    }
}
