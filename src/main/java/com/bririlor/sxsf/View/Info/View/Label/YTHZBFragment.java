/*
 * Fills a scrolling form from a fastjson JSONObject. newInstance puts table and jlnm into the
 * arguments Bundle, onCreateView inflates fragment_ythzb and binds the TextViews with ButterKnife,
 * onLoadData writes the record's values, and onDestroyView drops the bindings. Unlike the other
 * fragments in this package, no value here has its carriage returns rewritten.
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
 * Shows one record from the JSON object. Most fields are Base64-decoded, while the two times go
 * through DateToString.
 */
public class YTHZBFragment extends BaseInfoFragment {

    @BindView(R.id.tv_heard)
    TextView tvHeard;
    @BindView(R.id.tv_ytlb)
    TextView tvYtlb;
    @BindView(R.id.tv_cs)
    TextView tvCs;
    @BindView(R.id.tv_sj)
    TextView tvSj;
    @BindView(R.id.tv_xbsh)
    TextView tvXbsh;
    @BindView(R.id.tv_fgldsp)
    TextView tvFgldsp;
    @BindView(R.id.tv_xldcy)
    TextView tvXldcy;
    @BindView(R.id.tv_bzxx)
    TextView tvBzxx;
    /**
     * Assigned in onCreateView and consumed by onDestroyView; unbinding it twice throws.
     */
    Unbinder unbinder;
    @BindView(R.id.content)
    NestedScrollView content;
    private static final String ARG_TABLE = "Table";
    private static final String ARG_JLNM = "jlnm";


    public YTHZBFragment() {
        // Required empty public constructor
    }


    public static YTHZBFragment newInstance(String table, String jlnm) {
        YTHZBFragment fragment = new YTHZBFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TABLE, table);
        args.putString(ARG_JLNM, jlnm);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ythzb, container, false);
        // After this call every @BindView field is set, which onLoadData needs; before it, they
        // are null.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected View onContent() {
        return content;
    }

    @Override
    protected void onLoadData(JSONObject obj) {
        tvYtlb.setText(Base64Util.decode(obj.getString("WJLB")));
        tvCs.setText(Base64Util.decode(obj.getString("YTCS")));

        // The period joins the two converted times with 至 and no spaces: if DateToString returns
        // "S" for KSSJ and "E" for JSSJ, the text is "S至E".
        String sj = DateToString(obj.getString("KSSJ"))+"至"+DateToString(obj.getString("JSSJ"));
        tvSj.setText(sj);
        tvXbsh.setText(Base64Util.decode(obj.getString("SHYJ")));
        tvFgldsp.setText(Base64Util.decode(obj.getString("FGYJ")));
        tvXldcy.setText(Base64Util.decode(obj.getString("LDYJ")));
        tvBzxx.setText(Base64Util.decode(obj.getString("BZXX")));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Comes after super.onDestroyView and leaves all view fields null until the next
        // onCreateView.
        unbinder.unbind();
    }
}
