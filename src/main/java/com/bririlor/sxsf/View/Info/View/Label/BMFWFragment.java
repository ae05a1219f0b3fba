/*
 * Displays a record in the fragment_bmfw layout. newInstance packs the table name and record key
 * into the arguments, onCreateView inflates and binds seventeen TextViews plus the scroll
 * container, and onLoadData fills the views from JSON fields. Most values are Base64-decoded
 * before display, and the LDQF, HQYJ and SHYJ values also have their carriage returns turned into
 * newlines.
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

public class BMFWFragment extends BaseInfoFragment {
    @BindView(R.id.tv_heard)
    TextView tvHeard;
    @BindView(R.id.tv_xxldqfyj)
    TextView tvXxldqfyj;
    @BindView(R.id.tv_bmhqyj)
    TextView tvBmhqyj;
    @BindView(R.id.tv_fwdw)
    TextView tvFwdw;
    @BindView(R.id.tv_ngr)
    TextView tvNgr;
    @BindView(R.id.tv_fwdwshyj)
    TextView tvFwdwshyj;
    @BindView(R.id.tv_fwh)
    TextView tvFwh;
    @BindView(R.id.tv_gkcd)
    TextView tvGkcd;
    @BindView(R.id.tv_jhcd)
    TextView tvJhcd;
    @BindView(R.id.tv_bt)
    TextView tvBt;
    @BindView(R.id.tv_fj)
    TextView tvFj;
    @BindView(R.id.tv_zs)
    TextView tvZs;
    @BindView(R.id.tv_cs)
    TextView tvCs;
    @BindView(R.id.tv_jdr)
    TextView tvJdr;
    @BindView(R.id.tv_yffs)
    TextView tvYffs;
    @BindView(R.id.tv_yfsj)
    TextView tvYfsj;
    @BindView(R.id.tv_bzxx)
    TextView tvBzxx;
    @BindView(R.id.content)
    NestedScrollView content;
    /**
     * Set in onCreateView and released in onDestroyView, so there is one binding for each created
     * view.
     */
    Unbinder unbinder;

    public static BMFWFragment newInstance(String Table, String jlnm) {
        BMFWFragment fragment = new BMFWFragment();
        Bundle args = new Bundle();
        args.putString("Table", Table);
        args.putString("jlnm", jlnm);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bmfw, container, false);
        // The bound fields stay null until this returns, so onLoadData must not run before
        // onCreateView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    @Override
    protected View onContent() {
        return content;
    }

    @Override
    protected void onLoadData(JSONObject json) {
        // replaceAll takes a regex, and \\r matches a carriage return. Decoded text a<CR>b is
        // therefore shown as a and b on separate lines.
        tvXxldqfyj.setText(Base64Util.decode(json.getString("LDQF")).replaceAll("\\r", "\n"));
        tvBmhqyj.setText(Base64Util.decode(json.getString("HQYJ")).replaceAll("\\r", "\n"));
        tvFwdw.setText(Base64Util.decode(json.getString("YGBM")));
        tvFwdwshyj.setText(Base64Util.decode(json.getString("SHYJ")).replaceAll("\\r", "\n"));
        tvNgr.setText(Base64Util.decode(json.getString("YGRM")));
        // Builds the number line from three decoded fields: FWZ, a tab, FWN in brackets, a tab,
        // then FWH followed by the literal 号. Decoded values A, 12 and 7 give A<TAB>[12]<TAB>7号.
        tvFwh.setText(Base64Util.decode(json.getString("FWZ")) + "\t[" + Base64Util.decode(json.getString("FWN")) + "]"
                + "\t" + Base64Util.decode(json.getString("FWH")) + "号");
        tvGkcd.setText(Base64Util.decode(json.getString("WJMJ")));
        tvJhcd.setText(Base64Util.decode(json.getString("HJCD")));
        tvBt.setText(Base64Util.decode(json.getString("WJBT")));
        tvFj.setText(Base64Util.decode(json.getString("FJMX")));
        tvZs.setText(Base64Util.decode(json.getString("ZSDW")));
        tvCs.setText(Base64Util.decode(json.getString("CSDW")));
        tvJdr.setText(Base64Util.decode(json.getString("WJXD")));
        tvYffs.setText(Base64Util.decode(json.getString("YFFS")));
        // YFSJ goes to DateToString without Base64 decoding, unlike the other fields.
        tvYfsj.setText(DateToString(json.getString("YFSJ")));
        tvBzxx.setText(Base64Util.decode(json.getString("BZXX")));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets every bound field to null, so any onLoadData call after this would throw
        // NullPointerException.
        unbinder.unbind();
    }
}
