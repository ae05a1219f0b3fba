/*
 * Shows one record as a screen of labels. newInstance packs the Table and jlnm strings into the
 * fragment arguments, and onCreateView inflates fragment_pxzl and binds the view fields through
 * ButterKnife. onLoadData then writes four Base64-decoded JSON values into those fields. The
 * fields are valid only between onCreateView and onDestroyView, where the unbinder clears them.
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

public class PXZLFragment extends BaseInfoFragment {

    @BindView(R.id.tv_heard)
    TextView tvHeard;
    @BindView(R.id.tv_wjbm)
    TextView tvWjbm;
    @BindView(R.id.tv_wjlb)
    TextView tvWjlb;
    @BindView(R.id.tv_wjbt)
    TextView tvWjbt;
    @BindView(R.id.tv_nr)
    TextView tvNr;
    @BindView(R.id.content)
    NestedScrollView content;
    Unbinder unbinder;

    public PXZLFragment() {
        // Required empty public constructor
    }

    /**
     * table goes under "Table" and jlnm under "jlnm". Anything reading the arguments must use
     * these exact keys.
     */
    public static PXZLFragment newInstance(String table, String jlnm) {
        PXZLFragment fragment = new PXZLFragment();
        Bundle args = new Bundle();
        args.putString("Table", table);
        args.putString("jlnm", jlnm);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_pxzl, container, false);
        // The returned unbinder is kept so onDestroyView can release this same binding.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected View onContent() {
        // Gives the base class the scroll container bound from R.id.content. It is null before
        // onCreateView and after onDestroyView.
        return content;
    }

    @Override
    protected void onLoadData(JSONObject jso) {
        // Each value is read by key and decoded before display. BZXX goes to tvNr, and tvHeard is
        // not set here.
        tvWjbm.setText(Base64Util.decode(jso.getString("WJBM")));
        tvWjlb.setText(Base64Util.decode(jso.getString("WJLB")));
        tvWjbt.setText(Base64Util.decode(jso.getString("WJBT")));
        tvNr.setText(Base64Util.decode(jso.getString("BZXX")));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs once per created view; without it the fragment would keep references to its
        // detached views.
        unbinder.unbind();
    }


}
