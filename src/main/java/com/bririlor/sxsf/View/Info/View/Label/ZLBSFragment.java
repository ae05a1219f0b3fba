/*
 * Shows one record in a scrolling detail view. In onCreateView, ButterKnife binds the layout's
 * text views. onLoadData fills them from a JSON map, and onDestroyView releases the bindings. Most
 * values arrive Base64-encoded and are decoded before display, while the date is formatted
 * instead. onContent hands the scroll container to the base class.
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

public class ZLBSFragment extends BaseInfoFragment {
	@BindView(R.id.tv_heard)
	TextView tvHeard;
	@BindView(R.id.tv_tbdw)
	TextView tvTbdw;
	@BindView(R.id.tv_tbr)
	TextView tvTbr;
	@BindView(R.id.tv_tbsj)
	TextView tvTbsj;
	@BindView(R.id.tv_lxdh)
	TextView tvLxdh;
	@BindView(R.id.tv_tbdwyj)
	TextView tvTbdwyj;
	@BindView(R.id.tv_zlmc)
	TextView tvZlmc;
	@BindView(R.id.tv_bzxx)
	TextView tvBzxx;
	@BindView(R.id.content)
	NestedScrollView content;
	Unbinder unbinder;

	/**
	 * Stores the table name and record key in the fragment arguments under "Table" and "jlnm", so
	 * they survive when the system recreates the fragment.
	 */
	public static ZLBSFragment newInstance(String table, String jlnm) {
		ZLBSFragment fragment = new ZLBSFragment();
		Bundle args = new Bundle();
		args.putString("Table", table);
		args.putString("jlnm", jlnm);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_zlb, container, false);
		// ButterKnife register
		unbinder = ButterKnife.bind(this, view);
		return view;
	}

	@Override
	protected View onContent() {
		return content;
	}

	@Override
	protected void onLoadData(JSONObject map) {
		tvTbdw.setText(Base64Util.decode(map.getString("TBDW")));
		tvTbr.setText(Base64Util.decode(map.getString("TBRM")));
		// TBRQ is formatted by DateToString instead of being Base64-decoded like the other fields.
		tvTbsj.setText(DateToString(map.getString("TBRQ")));
		tvLxdh.setText(Base64Util.decode(map.getString("LXDH")));
		// Each carriage return becomes a newline, so CRLF text such as "a\r\nb" turns into
		// "a\n\nb" and displays with a blank line between the parts.
		tvTbdwyj.setText(Base64Util.decode(map.getString("SHYJ")).replaceAll("\\r", "\n"));
		tvZlmc.setText(Base64Util.decode(map.getString("ZLMC")));
		tvBzxx.setText(Base64Util.decode(map.getString("BZXX")));
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Must run only once per bind, because the binding object throws IllegalStateException
		// when unbind is called a second time.
		unbinder.unbind();
	}
}
