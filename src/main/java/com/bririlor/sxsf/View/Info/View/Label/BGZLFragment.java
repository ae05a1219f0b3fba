/*
 * Shows one record as a read-only detail screen. newInstance stores the table name and record key
 * in the fragment arguments, onCreateView inflates the layout and binds the TextViews, and
 * onLoadData fills them from a JSONObject. onContent returns the scroll container through the base
 * class hook. The view fields are valid only between onCreateView and onDestroyView, because
 * unbinding sets them to null.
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

public class BGZLFragment extends BaseInfoFragment {


    @BindView(R.id.tv_heard)
    TextView tvHeard;
    @BindView(R.id.tv_wjbm)
    TextView tvWjbm;
    @BindView(R.id.tv_fbrq)
    TextView tvFbrq;
    @BindView(R.id.tv_lydw)
    TextView tvLydw;
    @BindView(R.id.tv_xxlb)
    TextView tvXxlb;
    @BindView(R.id.tv_wjbt)
    TextView tvWjbt;
    @BindView(R.id.tv_nr)
    TextView tvNr;
    @BindView(R.id.content)
    NestedScrollView content;
    /**
     * Handle returned by ButterKnife.bind, kept so that onDestroyView can release the same
     * bindings.
     */
    Unbinder unbinder;


    /**
     * The arguments go into a Bundle rather than into constructor fields because Android
     * re-creates fragments through the no-argument constructor and restores only the arguments
     * Bundle.
     */
    public static BGZLFragment newInstance(String Table, String jlnm) {
        BGZLFragment fragment = new BGZLFragment();
        Bundle args = new Bundle();
        args.putString("Table", Table);
        args.putString("jlnm", jlnm);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_bgzl, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    protected View onContent() {
        return content;
    }

    @Override
    protected void onLoadData(JSONObject json) {
        // The text fields arrive Base64-encoded and are decoded before display. FBRQ goes to
        // DateToString without decoding. tvHeard is bound but never set here.
        tvWjbm.setText(Base64Util.decode(json.getString("WJBM")));
        tvFbrq.setText(DateToString(json.getString("FBRQ")));
        tvLydw.setText(Base64Util.decode(json.getString("LYDW")));
        tvXxlb.setText(Base64Util.decode(json.getString("XXLB")));
        tvWjbt.setText(Base64Util.decode(json.getString("WJBT")));
        tvNr.setText(Base64Util.decode(json.getString("BZXX")));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
