/*
 * Shows one record as a read-only form. newInstance packs the table and jlnm strings into the
 * fragment's arguments. onCreateView inflates fragment_bszn and binds its views through
 * ButterKnife, and onLoadData fills five text views from Base64-encoded keys of a fastjson object.
 * The views must be bound before onLoadData runs, because it writes into them. onDestroyView
 * releases the bindings.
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

public class BSZNFragment extends BaseInfoFragment {

    /**
     * Holds the binding object that ButterKnife.bind returns. onDestroyView uses it to null the
     * view fields again.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_heard)
    TextView tvHeard;
    @BindView(R.id.tv_wjbm)
    TextView tvWjbm;
    @BindView(R.id.tv_wjlb)
    TextView tvWjlb;
    @BindView(R.id.tv_gjc)
    TextView tvGjc;
    @BindView(R.id.tv_wjbt)
    TextView tvWjbt;
    @BindView(R.id.tv_nr)
    TextView tvNr;
    @BindView(R.id.content)
    NestedScrollView content;
    private static final String ARG_TABLE = "Table";
    private static final String ARG_JLNM = "jlnm";

    /**
     * Stores table under "Table" and jlnm under "jlnm". The arguments Bundle survives when the
     * system re-creates the fragment, so build instances here.
     */
    public static BSZNFragment newInstance(String table, String jlnm) {
        BSZNFragment fragment = new BSZNFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TABLE, table);
        args.putString(ARG_JLNM, jlnm);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View inflate = inflater.inflate(R.layout.fragment_bszn, container, false);
        // Assigns every @BindView field from the inflated tree. A missing or mistyped id throws
        // here, so the layout and these ids must match.
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    protected View onContent() {
        // Holds the NestedScrollView bound from R.id.content. It is null before onCreateView binds
        // it and after onDestroyView unbinds it.
        return content;
    }

    @Override
    protected void onLoadData(JSONObject data) {
        // Each key is Base64-decoded before display. tvHeard is bound but not set here, so it
        // keeps whatever text the layout gives it.
        tvWjbm.setText(Base64Util.decode(data.getString("WJBM")));
        tvWjlb.setText(Base64Util.decode(data.getString("WJLB")));
        tvGjc.setText(Base64Util.decode(data.getString("GJC")));
        tvWjbt.setText(Base64Util.decode(data.getString("WJBT")));
        tvNr.setText(Base64Util.decode(data.getString("BZXX")));
    }

    @Override
    public void onDestroyView() {
        // After unbind every bound field is null, so no view may be touched past this point. A
        // second unbind on the same binding throws.
        super.onDestroyView();
        unbinder.unbind();
    }

}
