/*
 * Shows one record as a scrolling form of labelled TextViews, filled from a fastjson JSONObject.
 * newInstance stores the table and jlnm strings in the arguments Bundle. onCreateView inflates
 * fragment_xxfw and binds every @BindView field through ButterKnife, keeping the Unbinder.
 * onLoadData, a BaseInfoFragment hook, writes the decoded values, and onDestroyView releases the
 * bindings. onLoadData only works between onCreateView and onDestroyView, because the view fields
 * are null before binding and after unbinding.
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

public class XXFWFragment extends BaseInfoFragment {

    @BindView(R.id.tv_heard)
    TextView tvHeard;
    @BindView(R.id.tv_xxldqfyj)
    TextView tvXxldqfyj;
    @BindView(R.id.tv_lbshyj)
    TextView tvLbshyj;
    @BindView(R.id.tv_ngdw)
    TextView tvNgdw;
    @BindView(R.id.tv_ngr)
    TextView tvNgr;
    @BindView(R.id.tv_ngdwsh)
    TextView tvNgdwsh;
    @BindView(R.id.tv_bmhqyj)
    TextView tvBmhqyj;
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
    /**
     * Set on each onCreateView and used once in onDestroyView; unbinding the same instance a
     * second time throws.
     */
    Unbinder unbinder;
    @BindView(R.id.content)
    NestedScrollView content;

    private static final String ARG_TABLE = "Table";
    private static final String ARG_JLNM = "jlnm";


    /**
     * The framework re-creates fragments through this no-argument constructor, which is why
     * newInstance passes its values as arguments rather than as constructor parameters.
     */
    public XXFWFragment() {
        // Required empty public constructor
    }


    public static XXFWFragment newInstance(String table, String jlnm) {
        XXFWFragment fragment = new XXFWFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TABLE, table);
        args.putString(ARG_JLNM, jlnm);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_xxfw, container, false);
        // Assigns every @BindView field from the inflated view; a missing id or a wrong view type
        // fails here rather than later.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected View onContent() {
        return content;
    }

    @Override
    protected void onLoadData(JSONObject obj) {
        // Multi-line fields turn each carriage return into a newline, so a decoded "a\r\nb"
        // becomes "a\n\nb", with an empty line between the parts.
        tvXxldqfyj.setText(Base64Util.decode(obj.getString("LDQF")).replaceAll("\\r","\n"));
        tvLbshyj.setText(Base64Util.decode(obj.getString("HGYJ")).replaceAll("\\r","\n"));
        tvNgdw.setText(Base64Util.decode(obj.getString("YGBM")));
        tvBmhqyj.setText(Base64Util.decode(obj.getString("HQYJ")).replaceAll("\\r","\n"));
        tvNgr.setText(Base64Util.decode(obj.getString("YGRM")));
        tvNgdwsh.setText(Base64Util.decode(obj.getString("SHYJ")));
        // The number line is three decoded parts, tab-separated, with the middle one bracketed and
        // 号 after the last: FWZ "A", FWN "12" and FWH "5" give "A\t[12]\t5号".
        tvFwh.setText(Base64Util.decode(obj.getString("FWZ"))
                +"\t["+Base64Util.decode(obj.getString("FWN"))+"]\t"
                +Base64Util.decode(obj.getString("FWH"))+"号");

        tvGkcd.setText(Base64Util.decode(obj.getString("WJMJ")));
        tvJhcd.setText(Base64Util.decode(obj.getString("HJCD")));
        tvBt.setText(Base64Util.decode(obj.getString("WJBT")));
        tvFj.setText(Base64Util.decode(obj.getString("FJMX")));
        tvZs.setText(Base64Util.decode(obj.getString("ZSDW")));
        tvCs.setText(Base64Util.decode(obj.getString("CSDW")));

        tvJdr.setText(Base64Util.decode(obj.getString("WJXD")));
        tvYffs.setText(Base64Util.decode(obj.getString("YFFS")));
        // Unlike the fields around it, this value goes to DateToString as received, without Base64
        // decoding.
        tvYfsj.setText(DateToString(obj.getString("YFSJ")));

        tvBzxx.setText(Base64Util.decode(obj.getString("BZXX")));

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super, so the bindings are cleared at the end of the view's life; afterwards
        // every bound field is null.
        unbinder.unbind();
    }
}
