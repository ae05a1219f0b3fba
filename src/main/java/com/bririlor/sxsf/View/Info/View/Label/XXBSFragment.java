/*
 * Fills a read-only detail screen from one fastjson JSONObject: newInstance stores a table name
 * and record key in the arguments, onCreateView inflates the layout and binds seventeen TextView
 * fields plus the content scroll view, and the overrides of BaseInfoFragment's onContent and
 * onLoadData work against those bound fields. The views are shared state, valid only between
 * ButterKnife.bind in onCreateView and unbind in onDestroyView.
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
 * Shows one record in the fragment_xxb layout. YFSJ goes to DateToString as received, and every
 * other field is Base64-decoded.
 */
public class XXBSFragment extends BaseInfoFragment {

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
    @BindView(R.id.tv_ngdwcsyj)
    TextView tvNgdwcsyj;
    @BindView(R.id.tv_bjr)
    TextView tvBjr;
    @BindView(R.id.tv_jhcd)
    TextView tvJhcd;
    @BindView(R.id.tv_btlb)
    TextView tvBtlb;
    @BindView(R.id.tv_xxbh)
    TextView tvXxbh;
    @BindView(R.id.tv_xxbt)
    TextView tvXxbt;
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
     * Set by ButterKnife.bind in onCreateView and used once in onDestroyView; its unbind throws if
     * called twice.
     */
    Unbinder unbinder;
    @BindView(R.id.content)
    NestedScrollView content;

    public XXBSFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     * @return A new instance of fragment XXBSFragment.
     */
    public static XXBSFragment newInstance(String table,String jlnm) {
        XXBSFragment fragment = new XXBSFragment();
        Bundle args = new Bundle();

        // Stored in the arguments Bundle so the values come back with the fragment if the system
        // recreates it through the empty constructor.
        args.putString("Table", table);
        args.putString("jlnm", jlnm);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_xxb, container, false);
        // Fields are null until this call, so onLoadData and onContent give usable results only
        // after onCreateView has run.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 返回数据，所有数据填充进此布局
     * @return
     */
    @Override
    protected View onContent() {
        // Null before onCreateView and again after onDestroyView, because unbind clears this
        // field.
        return content;
    }

    /**
     * 查询返回
     * @param obj
     */
    @Override
    protected void onLoadData(JSONObject obj) {
        // The three opinion fields LDQF, HGYJ and SHYJ have each carriage return turned into a
        // line feed after decoding; "x\r\ny" becomes "x\n\ny", two line breaks in the TextView.
        tvXxldqfyj.setText(Base64Util.decode(obj.getString("LDQF")).replaceAll("\\r", "\n"));
        tvLbshyj.setText(Base64Util.decode(obj.getString("HGYJ")).replaceAll("\\r", "\n"));
        // These lines alone map JSON keys to views, e.g. YGBM fills tvNgdw, YGRM fills tvNgr, WJXD
        // fills tvJdr and ZSDW fills tvZs, so a changed key must be updated here.
        tvNgdw.setText(Base64Util.decode(obj.getString("YGBM")));
        tvNgdwcsyj.setText(Base64Util.decode(obj.getString("SHYJ")).replaceAll("\\r", "\n"));
        tvNgr.setText(Base64Util.decode(obj.getString("YGRM")));
        tvBjr.setText(Base64Util.decode(obj.getString("BJRM")));
        tvJhcd.setText(Base64Util.decode(obj.getString("HJCD")));
        tvBtlb.setText(Base64Util.decode(obj.getString("BTLB")));
        tvXxbh.setText(Base64Util.decode(obj.getString("XXBH")));
        tvXxbt.setText(Base64Util.decode(obj.getString("WJBT")));
        tvZs.setText(Base64Util.decode(obj.getString("ZSDW")));
        tvCs.setText(Base64Util.decode(obj.getString("CSDW")));
        tvJdr.setText(Base64Util.decode(obj.getString("WJXD")));
        tvYffs.setText(Base64Util.decode(obj.getString("YFFS")));
        // Unlike the surrounding fields, YFSJ is not Base64-decoded before DateToString.
        tvYfsj.setText(DateToString(obj.getString("YFSJ")));
        tvBzxx.setText(Base64Util.decode(obj.getString("BZXX")));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView and nulls every bound field, so any later onLoadData call
        // would reach null views.
        unbinder.unbind();
    }
}
