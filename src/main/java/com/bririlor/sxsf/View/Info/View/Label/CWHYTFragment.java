/*
 * Shows one record in a long read-only form. newInstance stores the table and jlnm arguments.
 * onCreateView inflates fragment_cwhyt, binds the views, and for one table name swaps two label
 * texts. onLoadData maps JSON keys onto the views: most values are Base64-decoded, two dates go
 * through the inherited DateToString, and five opinion fields have their carriage returns turned
 * into line feeds. onDestroyView clears the bindings made in onCreateView.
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

public class CWHYTFragment extends BaseInfoFragment {

    /**
     * Holds the binding returned by ButterKnife.bind. onDestroyView calls unbind on it once.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_heard)
    TextView tvHeard;
    @BindView(R.id.tv_sqdw)
    TextView tvSqdw;
    @BindView(R.id.tv_sqsj)
    TextView tvSqsj;
    @BindView(R.id.tv_lxr)
    TextView tvLxr;
    @BindView(R.id.tv_lxdh)
    TextView tvLxdh;
    @BindView(R.id.tv_hbr)
    TextView tvHbr;
    @BindView(R.id.tv_jhsj)
    TextView tvJhsj;
    @BindView(R.id.tv_hylx)
    TextView tvHylx;
    @BindView(R.id.tv_yjsc)
    TextView tvYjsc;
    @BindView(R.id.tv_jbqk)
    TextView tvJbqk;
    @BindView(R.id.tv_yjsx)
    TextView tvYjsx;
    @BindView(R.id.tv_bmshyj)
    TextView tvBmshyj;
    @BindView(R.id.tv_xgdwhqyj)
    TextView tvXgdwhqyj;
    @BindView(R.id.tv_fgxldps)
    TextView tvFgxldps;
    @BindView(R.id.tv_dbyj)
    TextView tvDbyj;
    @BindView(R.id.tv_shsj)
    TextView tvShsj;
    @BindView(R.id.tv_hc)
    TextView tvHc;
    @BindView(R.id.tv_sjps)
    TextView tvSjps;
    @BindView(R.id.tv_bzxx)
    TextView tvBzxx;
    @BindView(R.id.content)
    NestedScrollView content;
    /**
     * Bound like the others, but also written in onCreateView when the table name matches.
     */
    @BindView(R.id.tv_ps)
    TextView tvPs;
    private static final String ARG_TABLE = "Table";
    private static final String ARG_JLNM = "jlnm";

    /**
     * Stores table under "Table" and jlnm under "jlnm". The arguments Bundle survives fragment
     * re-creation.
     */
    public static CWHYTFragment newInstance(String table, String jlnm) {
        CWHYTFragment fragment = new CWHYTFragment();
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
        View inflate = inflater.inflate(R.layout.fragment_cwhyt, container, false);
        // Binding has to come before the table check below, because that check writes into tvHeard
        // and tvPs.
        unbinder = ButterKnife.bind(this, inflate);
        // table is a field of BaseInfoFragment and must be non-null here, since equals is called
        // on it. Only the exact string ZHBG_XWYT_JBXX replaces both texts. Any other table keeps
        // the layout's texts.
        if (table.equals("ZHBG_XWYT_JBXX"))
        {
            tvHeard.setText("样例学院校长办公会议题申请表");
            tvPs.setText("校长批示");
        }
        return inflate;
    }

    /**
     * Returns the bound scroll view. It is null outside the span between binding and unbinding.
     */
    @Override
    protected View onContent() {
        return content;
    }

    /**
     * NGRQ and YJRQ go raw to DateToString, and every other key is Base64-decoded. Keys don't
     * follow view names: tvLxr shows NGRM, tvJbqk shows WJBT, tvDbyj shows FGYJ.
     */
    @Override
    protected void onLoadData(JSONObject data) {
        tvSqdw.setText(Base64Util.decode(data.getString("NGDW")));
        // NGRQ is passed to DateToString as the raw string, without Base64 decoding.
        tvSqsj.setText(DateToString(data.getString("NGRQ")));
        tvLxdh.setText(Base64Util.decode(data.getString("LXDH")));
        tvLxr.setText(Base64Util.decode(data.getString("NGRM")));
        tvHbr.setText(Base64Util.decode(data.getString("HBRM")));
        tvJhsj.setText(DateToString(data.getString("YJRQ")));
        tvHylx.setText(Base64Util.decode(data.getString("HYLX")));
        tvYjsc.setText(Base64Util.decode(data.getString("YJSC")));
        tvJbqk.setText(Base64Util.decode(data.getString("WJBT")));
        tvYjsx.setText(Base64Util.decode(data.getString("YJSX")));
        // replaceAll takes a regex, and "\\r" matches each carriage return and turns it into a
        // line feed. A value holding CR then LF therefore becomes two line feeds, which shows a
        // blank line.
        tvBmshyj.setText(Base64Util.decode(data.getString("SHYJ")).replaceAll("\\r", "\n"));
        tvXgdwhqyj.setText(Base64Util.decode(data.getString("HQYJ")).replaceAll("\\r", "\n"));
        tvFgxldps.setText(Base64Util.decode(data.getString("HGYJ")).replaceAll("\\r", "\n"));
        tvDbyj.setText(Base64Util.decode(data.getString("FGYJ")).replaceAll("\\r", "\n"));
        // SHSJ is decoded as text. It is not passed to DateToString the way NGRQ and YJRQ are.
        tvShsj.setText(Base64Util.decode(data.getString("SHSJ")));
        // Joins two decoded values around fixed characters. For example, FWN decoding to 12 and
        // FWH decoding to 3 gives 12第3次.
        tvHc.setText(Base64Util.decode(data.getString("FWN")) + "第" + Base64Util.decode(data.getString("FWH")) + "次");
        tvSjps.setText(Base64Util.decode(data.getString("LDYJ")).replaceAll("\\r", "\n"));
        tvBzxx.setText(Base64Util.decode(data.getString("BZXX")));
    }

    @Override
    public void onDestroyView() {
        // The super call runs first, then unbind nulls all twenty bound fields. Neither onLoadData
        // nor onContent may use the views after this.
        super.onDestroyView();
        unbinder.unbind();
    }

}
