/*
 * Displays one record in the fragment_xwxx layout: newInstance stores a table name and record key
 * in the arguments, onCreateView inflates and binds the TextView fields, and onLoadData fills them
 * from a fastjson JSONObject whose values are Base64-decoded. The bound views exist only between
 * onCreateView and onDestroyView, where unbind nulls them again.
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
import com.bririlor.sxsf.Utils.HTMLUtil;
import com.bririlor.sxsf.View.Info.View.BaseInfoFragment;

public class XWXXFragment extends BaseInfoFragment {


    /**
     * Returned by ButterKnife.bind and released in onDestroyView; unbind throws if called a second
     * time.
     */
    Unbinder unbinder;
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
    @BindView(R.id.tv_fzrsh)
    TextView tvFzrsh;
    @BindView(R.id.tv_xxbt)
    TextView tvXxbt;
    @BindView(R.id.tv_xxnr)
    TextView tvXxnr;
    @BindView(R.id.tv_fjxx)
    TextView tvFjxx;
    @BindView(R.id.content)
    NestedScrollView content;

    public XWXXFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     * @return A new instance of fragment XWXXFragment.
     */
    public static XWXXFragment newInstance(String table,String jlnm) {
        XWXXFragment fragment = new XWXXFragment();
        Bundle args = new Bundle();

        // Stored in the arguments Bundle so the values survive the system recreating the fragment
        // through its empty constructor.
        args.putString("Table", table);
        args.putString("jlnm", jlnm);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_xwxx, container, false);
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
        tvFbdw.setText(Base64Util.decode(obj.getString("DWMC")));
        // LDSH has each carriage return replaced by a line feed after decoding, so the TextView
        // breaks lines there; for example "A\r\nB" becomes "A\n\nB", which shows a blank line
        // between A and B.
        tvFzrsh.setText(Base64Util.decode(obj.getString("LDSH")).replaceAll("\\r", "\n"));
        tvFbr.setText(Base64Util.decode(obj.getString("FBR")));
        tvLxr.setText(Base64Util.decode(obj.getString("LXR")));
        tvLxdh.setText(Base64Util.decode(obj.getString("LXDH")));
        tvXxbt.setText(Base64Util.decode(obj.getString("WJBT")));
        // WJNR is decoded first and then passed to HTMLUtil.delHTMLTag, so the markup it handles
        // must be in the decoded text; this is the only field processed that way here.
        tvXxnr.setText(HTMLUtil.delHTMLTag(Base64Util.decode(obj.getString("WJNR"))));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
