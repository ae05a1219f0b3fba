/*
 * Displays one record in labelled text views. newInstance stores the Table and jlnm strings as
 * fragment arguments, and onCreateView inflates fragment_sjxx and binds the fields with
 * ButterKnife. onLoadData fills the fields from a JSON object, and onDestroyView releases the
 * binding. Every JSON value except LYSJ is Base64-decoded before display. The view fields are
 * non-null only between onCreateView and onDestroyView.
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

public class SJXXFragment extends BaseInfoFragment {


    @BindView(R.id.tv_heard)
    TextView tvHeard;
    @BindView(R.id.tv_xjbh)
    TextView tvXjbh;
    @BindView(R.id.tv_xm)
    TextView tvXm;
    @BindView(R.id.tv_lxsj)
    TextView tvLxsj;
    @BindView(R.id.tv_lxdh)
    TextView tvLxdh;
    @BindView(R.id.tv_lxyx)
    TextView tvLxyx;
    @BindView(R.id.tv_lxdz)
    TextView tvLxdz;
    @BindView(R.id.tv_lxbt)
    TextView tvLxbt;
    @BindView(R.id.tv_lxnr)
    TextView tvLxnr;
    @BindView(R.id.tv_fjxx)
    TextView tvFjxx;
    @BindView(R.id.tv_ldps)
    TextView tvLdps;
    @BindView(R.id.tv_nbyj)
    TextView tvNbyj;
    @BindView(R.id.tv_bmyj)
    TextView tvBmyj;
    @BindView(R.id.tv_lxdf)
    TextView tvLxdf;
    @BindView(R.id.content)
    NestedScrollView content;
    Unbinder unbinder;

    public SJXXFragment() {
        // Required empty public constructor
    }

    /**
     * Stores table under "Table" and jlnm under "jlnm". Readers of the arguments depend on
     * these keys.
     */
    public static SJXXFragment newInstance(String table, String jlnm) {
        SJXXFragment fragment =new SJXXFragment();
        Bundle args = new Bundle();
        args.putString("Table", table);
        args.putString("jlnm", jlnm);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_sjxx, container, false);
        // Kept so onDestroyView can unbind exactly the binding made for this view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected View onContent() {
        // Supplies the bound scroll view to BaseInfoFragment. Before binding or after unbinding
        // this returns null.
        return content;
    }

    /**
     * "\\r" is a regex for a carriage return, so each CR becomes a newline and "a\r\nb" turns into
     * "a\n\nb". Only the NBYJ and BMYJ text gets this treatment. LYSJ goes through DateToString
     * instead of Base64Util.decode.
     */
    @Override
    protected void onLoadData(JSONObject json) {
        // Keys do not all match view names: YHXM fills tvXm, EMAIL fills tvLxyx, and WJBT and WJNR
        // fill tvLxbt and tvLxnr. LDYJ fills tvLdps and HFNR fills tvLxdf.
        tvXjbh.setText(Base64Util.decode(json.getString("XJBH")));
        tvXm.setText(Base64Util.decode(json.getString("YHXM")));
        tvLxsj.setText(DateToString(json.getString("LYSJ")));
        tvLxdh.setText(Base64Util.decode(json.getString("LXDH")));
        tvLxyx.setText(Base64Util.decode(json.getString("EMAIL")));
        tvLxdz.setText(Base64Util.decode(json.getString("LXDZ")));
        tvLxbt.setText(Base64Util.decode(json.getString("WJBT")));
        tvLxnr.setText(Base64Util.decode(json.getString("WJNR")));
        tvNbyj.setText(Base64Util.decode(json.getString("NBYJ")).replaceAll("\\r","\n"));
        tvLdps.setText(Base64Util.decode(json.getString("LDYJ")));
        tvNbyj.setText(Base64Util.decode(json.getString("NBYJ")).replaceAll("\\r","\n"));
        // tvHeard and tvFjxx are bound but never written here, so they keep whatever text the
        // layout gives them.
        tvBmyj.setText(Base64Util.decode(json.getString("BMYJ")).replaceAll("\\r","\n"));
        tvLxdf.setText(Base64Util.decode(json.getString("HFNR")));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Called after super.onDestroyView. Calling it a second time in the same view lifetime
        // would throw from the binding's unbind.
        unbinder.unbind();
    }


}
