/*
 * Displays a record in the fragment_bmsw layout through the same steps as the other detail
 * fragments: newInstance sets the arguments, onCreateView binds the views, onLoadData fills in the
 * text and onDestroyView releases the views. Every value set here is Base64-decoded. SWNB, SWPY
 * and SWCB also have their carriage returns replaced by newlines.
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

public class BMSWFragment extends BaseInfoFragment {


    @BindView(R.id.tv_heard)
    TextView tvHeard;
    @BindView(R.id.tv_lwdw)
    TextView tvLwdw;
    @BindView(R.id.tv_wh)
    TextView tvWh;
    @BindView(R.id.tv_wjbt)
    TextView tvWjbt;
    @BindView(R.id.tv_nbyj)
    TextView tvNbyj;
    @BindView(R.id.tv_bmdwfzryj)
    TextView tvBmdwfzryj;
    @BindView(R.id.tv_bmdwblqk)
    TextView tvBmdwblqk;
    @BindView(R.id.tv_bzxx)
    TextView tvBzxx;
    @BindView(R.id.content)
    NestedScrollView content;
    Unbinder unbinder;

    public static BMSWFragment newInstance(String Table, String jlnm) {
        BMSWFragment fragment = new BMSWFragment();
        Bundle args = new Bundle();
        args.putString("Table", Table);
        args.putString("jlnm", jlnm);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bmsw, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    /**
     * Returns the bound NestedScrollView, so the result is null before onCreateView and after
     * onDestroyView.
     */
    @Override
    protected View onContent() {
        return content;
    }

    @Override
    protected void onLoadData(JSONObject json) {
        tvLwdw.setText(Base64Util.decode(json.getString("LWDW")));
        tvWh.setText(Base64Util.decode(json.getString("LWZH")));
        tvWjbt.setText(Base64Util.decode(json.getString("WJBT")));
        // Only these three fields go through replaceAll. With \\r as the regex, each carriage
        // return in the decoded text becomes a newline and so starts a new line in the TextView.
        tvNbyj.setText(Base64Util.decode(json.getString("SWNB")).replaceAll("\\r", "\n"));
        tvBmdwfzryj.setText(Base64Util.decode(json.getString("SWPY")).replaceAll("\\r", "\n"));
        tvBmdwblqk.setText(Base64Util.decode(json.getString("SWCB")).replaceAll("\\r", "\n"));
        tvBzxx.setText(Base64Util.decode(json.getString("BZXX")));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets all nine bound fields to null; the next onCreateView creates a new binding.
        unbinder.unbind();
    }
}
