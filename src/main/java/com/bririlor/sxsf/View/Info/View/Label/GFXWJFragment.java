/*
 * Shows one record as a read-only form of six text views. newInstance stores the table and jlnm
 * arguments, and onCreateView inflates fragment_gfxwj and binds the views with ButterKnife.
 * onLoadData fills the views from a fastjson object, Base64-decoding most values and passing the
 * date through the inherited DateToString. onDestroyView clears the bindings.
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

public class GFXWJFragment extends BaseInfoFragment {

    /**
     * Holds the binding from ButterKnife.bind. onDestroyView uses it to null the view fields.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_heard)
    TextView tvHeard;
    @BindView(R.id.tv_wjwh)
    TextView tvWjwh;
    @BindView(R.id.tv_wjlb)
    TextView tvWjlb;
    @BindView(R.id.tv_sxrq)
    TextView tvSxrq;
    @BindView(R.id.tv_ztc)
    TextView tvZtc;
    @BindView(R.id.tv_wjbt)
    TextView tvWjbt;
    @BindView(R.id.tv_nr)
    TextView tvNr;
    @BindView(R.id.content)
    NestedScrollView content;
    private static final String ARG_TABLE = "Table";
    private static final String ARG_JLNM = "jlnm";

    /**
     * Stores table under "Table" and jlnm under "jlnm". The arguments Bundle survives fragment
     * re-creation.
     */
    public static GFXWJFragment newInstance(String table, String jlnm) {
        GFXWJFragment fragment = new GFXWJFragment();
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
        View inflate = inflater.inflate(R.layout.fragment_gfxwj, container, false);
        // Fills every @BindView field from the inflated tree. A missing or mistyped id throws at
        // this call.
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    protected View onContent() {
        // Returns the bound scroll view. It is null before binding and after onDestroyView.
        return content;
    }

    /**
     * Only SXRQ goes raw to DateToString; every other key is Base64-decoded. tvNr shows BZXX, not a
     * key named after the view.
     */
    @Override
    protected void onLoadData(JSONObject data) {
        tvWjwh.setText(Base64Util.decode(data.getString("WJWH")));
        tvWjlb.setText(Base64Util.decode(data.getString("WJLB")));
        // SXRQ is handed over as the raw string. It is not decoded first the way the neighbouring
        // keys are.
        tvSxrq.setText(DateToString(data.getString("SXRQ")));
        tvZtc.setText(Base64Util.decode(data.getString("ZTC")));
        tvWjbt.setText(Base64Util.decode(data.getString("WJBT")));
        tvNr.setText(Base64Util.decode(data.getString("BZXX")));
    }

    @Override
    public void onDestroyView() {
        // After the super call, unbind nulls all eight bound fields. A second unbind on the same
        // binding throws IllegalStateException.
        super.onDestroyView();
        unbinder.unbind();
    }

}
