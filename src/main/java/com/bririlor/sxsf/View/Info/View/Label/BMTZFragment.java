/*
 * Displays a record in the fragment_bmtz layout. newInstance stores the table name and record key
 * as arguments, onCreateView inflates and binds the views, and onLoadData copies Base64-decoded
 * JSON fields into them. One TextView shows a number line built from three fields.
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

public class BMTZFragment extends BaseInfoFragment {
    @BindView(R.id.tv_heard)
    TextView tvHeard;
    @BindView(R.id.tv_fbdw)
    TextView tvFbdw;
    @BindView(R.id.tv_fbr)
    TextView tvFbr;
    @BindView(R.id.tv_lxr)
    TextView tvLxr;
    @BindView(R.id.tv_lxdh)
    TextView tvLxdh;
    @BindView(R.id.tv_fwh)
    TextView tvFwh;
    @BindView(R.id.tv_fzrsh)
    TextView tvFzrsh;
    @BindView(R.id.tv_tzbt)
    TextView tvTzbt;
    @BindView(R.id.tv_bzxx)
    TextView tvBzxx;
    @BindView(R.id.content)
    NestedScrollView content;
    Unbinder unbinder;

    /**
     * Use this factory rather than the constructor so that the two arguments survive fragment
     * re-creation with the Bundle.
     */
    public static BMTZFragment newInstance(String Table, String jlnm) {
        BMTZFragment fragment = new BMTZFragment();
        Bundle args = new Bundle();
        args.putString("Table", Table);
        args.putString("jlnm", jlnm);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bmtz, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    @Override
    protected View onContent() {
        return content;
    }

    @Override
    protected void onLoadData(JSONObject json) {
        tvFbdw.setText(Base64Util.decode(json.getString("DWMC")));
        // LDSH is the only field here that goes through replaceAll. Each carriage return becomes a
        // newline, so multi-line text is shown as separate lines.
        tvFzrsh.setText(Base64Util.decode(json.getString("LDSH")).replaceAll("\\r", "\n"));
        tvFbr.setText(Base64Util.decode(json.getString("FBR")));
        tvLxr.setText(Base64Util.decode(json.getString("LXR")));
        tvLxdh.setText(Base64Util.decode(json.getString("LXDH")));
        // Same format as the number line in BMFWFragment: FWZ, a tab, FWN in brackets, a tab, then
        // FWH followed by 号. Decoded X, 3 and 15 give X<TAB>[3]<TAB>15号.
        tvFwh.setText(Base64Util.decode(json.getString("FWZ")) + "\t[" + Base64Util.decode(json.getString("FWN")) + "]"
                + "\t" + Base64Util.decode(json.getString("FWH")) + "号");
        tvTzbt.setText(Base64Util.decode(json.getString("WJBT")));
        tvBzxx.setText(Base64Util.decode(json.getString("BZXX")));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
