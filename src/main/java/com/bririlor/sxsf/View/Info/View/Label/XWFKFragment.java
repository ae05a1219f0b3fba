/*
 * Displays one record on a read-only screen: newInstance packs a table name and a record key into
 * the fragment arguments, onCreateView inflates fragment_xwfk and binds the TextView fields
 * through ButterKnife, and the overrides of BaseInfoFragment's onContent and onLoadData hand back
 * the scroll container and fill the text views from a fastjson JSONObject. The bound fields exist
 * only between onCreateView and onDestroyView, so data can be shown only in that window.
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

public class XWFKFragment extends BaseInfoFragment {

    /**
     * Returned by ButterKnife.bind; onDestroyView calls unbind on it, and unbind throws if called
     * a second time.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_heard)
    TextView tvHeard;
    @BindView(R.id.tv_lybh)
    TextView tvLybh;
    @BindView(R.id.tv_lysj)
    TextView tvLysj;
    @BindView(R.id.tv_xm)
    TextView tvXm;
    @BindView(R.id.tv_xb)
    TextView tvXb;
    @BindView(R.id.tv_rylb)
    TextView tvRylb;
    @BindView(R.id.tv_dzyj)
    TextView tvDzyj;
    @BindView(R.id.tv_lxdh)
    TextView tvLxdh;
    @BindView(R.id.tv_sj)
    TextView tvSj;
    @BindView(R.id.tv_lxdz)
    TextView tvLxdz;
    @BindView(R.id.tv_szbm)
    TextView tvSzbm;
    @BindView(R.id.tv_lybt)
    TextView tvLybt;
    @BindView(R.id.tv_lylx)
    TextView tvLylx;
    @BindView(R.id.tv_slbm)
    TextView tvSlbm;
    @BindView(R.id.tv_hfnr)
    TextView tvHfnr;
    @BindView(R.id.content)
    NestedScrollView content;

    public XWFKFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     * @return A new instance of fragment XWFKFragment.
     */
    public static XWFKFragment newInstance(String table,String jlnm) {
        XWFKFragment fragment = new XWFKFragment();
        Bundle args = new Bundle();

        // The values live in the arguments Bundle so they come back if the system recreates the
        // fragment through the empty constructor; readers must use the exact keys "Table" and
        // "jlnm".
        args.putString("Table", table);
        args.putString("jlnm", jlnm);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_xwfk, container, false);
        // The TextView fields stay null until this call, so onLoadData can only run after
        // onCreateView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 返回数据，所有数据填充进此布局
     * @return
     */
    @Override
    protected View onContent() {
        return content;
    }

    /**
     * 查询返回
     * @param obj
     */
    @Override
    protected void onLoadData(JSONObject obj) {
        // Keys reach views only through these lines, e.g. LXHM fills tvSj, LXBM fills tvSzbm and
        // WJNR fills tvLynr; fastjson getString returns null for an absent key.
        tvLybh.setText(Base64Util.decode(obj.getString("LYBH")));
        // DJSJ is passed to DateToString as received, with no Base64 decoding.
        tvLysj.setText(DateToString(obj.getString("DJSJ")));
        tvXm.setText(Base64Util.decode(obj.getString("YHXM")));
        tvXb.setText(Base64Util.decode(obj.getString("YHXB")));
        tvRylb.setText(Base64Util.decode(obj.getString("RYLB")));
        tvDzyj.setText(Base64Util.decode(obj.getString("EMAIL")));
        tvLxdh.setText(Base64Util.decode(obj.getString("LXDH")));
        tvSj.setText(Base64Util.decode(obj.getString("LXHM")));
        tvLxdz.setText(Base64Util.decode(obj.getString("LXDZ")));
        tvSzbm.setText(Base64Util.decode(obj.getString("LXBM")));
        tvLybt.setText(Base64Util.decode(obj.getString("WJBT")));
        tvLynr.setText(Base64Util.decode(obj.getString("WJNR")));
        tvLylx.setText(Base64Util.decode(obj.getString("LYLX")));
        tvSlbm.setText(Base64Util.decode(obj.getString("SLBM")));
        tvHfnr.setText(Base64Util.decode(obj.getString("HFNR")));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Declared after the methods but bound and cleared by XWFKFragment_ViewBinding like the other
     * fields, since declaration order has no effect on binding.
     */
    @BindView(R.id.tv_lynr)
    TextView tvLynr;
    @BindView(R.id.tv_fjxx)
    TextView tvFjxx;
}
