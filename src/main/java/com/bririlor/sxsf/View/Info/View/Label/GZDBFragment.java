/*
 * Shows one record as a read-only form of seventeen text views. newInstance stores the table and
 * jlnm arguments, and onCreateView inflates fragment_gzdb and binds the views with ButterKnife.
 * onLoadData copies values from a fastjson object: one date goes through the inherited
 * DateToString and the rest are Base64-decoded. onDestroyView clears the bindings, so onLoadData
 * must run between creation and destruction of the view.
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

public class GZDBFragment extends BaseInfoFragment {

    /**
     * Holds the binding from ButterKnife.bind, which onDestroyView uses to release the views.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_heard)
    TextView tvHeard;
    @BindView(R.id.tv_dbsx)
    TextView tvDbsx;
    @BindView(R.id.tv_dbyj)
    TextView tvDbyj;
    @BindView(R.id.tv_dbbh)
    TextView tvDbbh;
    @BindView(R.id.tv_dbdw)
    TextView tvDbdw;
    @BindView(R.id.tv_cbdw)
    TextView tvCbdw;
    @BindView(R.id.tv_xbdw)
    TextView tvXbdw;
    @BindView(R.id.tv_bjqx)
    TextView tvBjqx;
    @BindView(R.id.tv_dbr)
    TextView tvDbr;
    @BindView(R.id.tv_lxdh)
    TextView tvLxdh;
    @BindView(R.id.tv_dbnr)
    TextView tvDbnr;
    @BindView(R.id.tv_bgssh)
    TextView tvBgssh;
    @BindView(R.id.tv_cbbmgzjz)
    TextView tvCbbmgzjz;
    @BindView(R.id.tv_cbjg)
    TextView tvCbjg;
    @BindView(R.id.tv_bgsfh)
    TextView tvBgsfh;
    @BindView(R.id.tv_ldys)
    TextView tvLdys;
    @BindView(R.id.tv_dbjl)
    TextView tvDbjl;
    @BindView(R.id.tv_bzxx)
    TextView tvBzxx;
    @BindView(R.id.content)
    NestedScrollView content;
    private static final String ARG_TABLE = "Table";
    private static final String ARG_JLNM = "jlnm";

    /**
     * Stores table under "Table" and jlnm under "jlnm". The arguments Bundle survives fragment
     * re-creation.
     */
    public static GZDBFragment newInstance(String table, String jlnm) {
        GZDBFragment fragment = new GZDBFragment();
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
        View inflate = inflater.inflate(R.layout.fragment_gzdb, container, false);
        // Assigns all nineteen @BindView fields. A missing id or a view of the wrong class throws
        // here.
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    protected View onContent() {
        // Returns the bound scroll view, which is null before binding and after unbinding.
        return content;
    }

    /**
     * Only WCRQ goes raw to DateToString; every other key is Base64-decoded. Keys don't follow view
     * names: tvDbsx shows WJBT, tvDbbh shows WJBM, tvDbdw shows NGDW, tvDbr shows LXR.
     */
    @Override
    protected void onLoadData(JSONObject data) {
        tvDbsx.setText(Base64Util.decode(data.getString("WJBT")));
        // The key DBTJ feeds tvDbyj, so the view name and the key do not match letter for letter.
        tvDbyj.setText(Base64Util.decode(data.getString("DBTJ")));
        tvDbbh.setText(Base64Util.decode(data.getString("WJBM")));
        tvDbdw.setText(Base64Util.decode(data.getString("NGDW")));
        tvCbdw.setText(Base64Util.decode(data.getString("CBDW")));
        tvXbdw.setText(Base64Util.decode(data.getString("XBDW")));
        // WCRQ is passed to DateToString as the raw string, without Base64 decoding.
        tvBjqx.setText(DateToString(data.getString("WCRQ")));
        tvDbr.setText(Base64Util.decode(data.getString("LXR")));
        tvLxdh.setText(Base64Util.decode(data.getString("LXDH")));
        tvDbnr.setText(Base64Util.decode(data.getString("DBNR")));
        // These opinion values are shown as decoded. Unlike CWHYTFragment, no carriage-return
        // replacement is applied, so they keep whatever line breaks the decoded text has.
        tvBgssh.setText(Base64Util.decode(data.getString("SHYJ")));
        tvCbbmgzjz.setText(Base64Util.decode(data.getString("GZJZ")));
        tvCbjg.setText(Base64Util.decode(data.getString("CLJG")));
        tvBgsfh.setText(Base64Util.decode(data.getString("HGYJ")));
        tvLdys.setText(Base64Util.decode(data.getString("LDYJ")));
        tvDbjl.setText(Base64Util.decode(data.getString("DBJL")));
        tvBzxx.setText(Base64Util.decode(data.getString("BZXX")));
    }

    @Override
    public void onDestroyView() {
        // After the super call, unbind nulls every bound field. Calling it twice on the same
        // binding throws IllegalStateException.
        super.onDestroyView();
        unbinder.unbind();
    }

}
