/*
 * Shows a two-level list of groups fetched from the server and opens the member list for a chosen
 * group. initview sends one query through TableInfoPresenter. Its OnTableInfoListener callbacks
 * drive the inherited state view for loading and errors, and on success turn each element of the
 * JSON root array into a map of still-Base64-encoded fields. MyAdapter picks a header layout for
 * maps whose FJNM is empty and a plain row layout otherwise, decoding FZMC for display. Tapping a
 * plain row starts UserListActivity with that group's FZNM and decoded name, while header taps do
 * nothing.
 */
package com.bririlor.sxsf.View.Info.View;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.MenuItem;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bririlor.sxsf.BaseActivity;
import com.bririlor.sxsf.BaseAdapter.ViewHolder;
import com.bririlor.sxsf.BaseAdapter.base.MultiBaseAdapter;
import com.bririlor.sxsf.BaseAdapter.interfaces.OnMultiItemClickListeners;
import com.bririlor.sxsf.BaseApplication;
import com.bririlor.sxsf.R;
import com.bririlor.sxsf.Utils.Base64Util;
import com.bririlor.sxsf.Utils.PhoneUtil;
import com.bririlor.sxsf.Utils.SizeUtils;
import com.bririlor.sxsf.View.Info.Presenter.OnTableInfoListener;
import com.bririlor.sxsf.View.Info.Presenter.TableInfoInterface;
import com.bririlor.sxsf.View.Info.Presenter.TableInfoPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserGroupActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Presenter that performs the query and reports back only through onTableInfoListener, which
     * is passed in when it is constructed.
     */
    private TableInfoInterface Tii;

    /**
     * Starts with no data and is filled by Success through setNewData, so Success depends on this
     * field being assigned.
     */
    private MyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_group);
        // Binding must come before initview, which reads the bound toolbar and recycler.
        ButterKnife.bind(this);
        initview();

    }

    private void initview() {
        toolbar.setTitle("办公电话");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Registers the recycler with BaseActivity's state-view handling, which the listener below
        // drives through the inherited mStateViewHelperController.
        setStateView(recycler);
        Tii = new TableInfoPresenter(onTableInfoListener);
        // The request body is a root array holding one object: QZFL is the Base64 of a fixed text,
        // and JLNM is empty. getBytes uses the platform default charset, UTF-8 on Android. NO_WRAP
        // keeps line breaks out of the Base64, since a raw newline would be invalid inside this
        // hand-built JSON string.
        String s = "{\"root\":[{\"QZFL\":\"" + Base64.encodeToString("单位".getBytes(), Base64.NO_WRAP) + "\",\"JLNM\":\"\"}]}";
        // Sends query 0124 with the body, the values BaseApplication supplies and the device IP
        // encoded the same way. Success writes into adapter, which is only assigned on the next
        // line, so the reply must come after initview returns.
        Tii.getData("0124", s, BaseApplication.getsNum(), Base64.encodeToString(PhoneUtil.getIPAddress(this).getBytes(), Base64.NO_WRAP), BaseApplication.GetNBBM());
        adapter = new MyAdapter(this, null);
        adapter.setOnMultiItemClickListener(new OnMultiItemClickListeners<HashMap<String, String>>() {
            @Override
            public void onItemClick(ViewHolder viewHolder, HashMap<String, String> data, int position, int viewType) {
                // The view type is the layout id returned by getViewType, so only plain group rows
                // navigate and header rows fall through the switch.
                switch (viewType) {
                    case R.layout.item_user_group_def:
                        Intent intent = new Intent(UserGroupActivity.this, UserListActivity.class);
                        // FZNM is passed on still encoded and goes into UserListActivity's own
                        // request. The name is decoded here because it becomes that screen's
                        // title.
                        intent.putExtra(UserListActivity.FZNM, data.get("FZNM").toString());
                        intent.putExtra(UserListActivity.NAME, Base64Util.decode(data.get("FZMC")));
                        startActivity(intent);
                        break;
                }
            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        // Home closes the screen, and every item still goes on to the base implementation.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Adapter over the maps built in Success. It uses the layout resource id itself as the view
     * type, so getViewType and getItemLayoutId must agree on those ids.
     */
    private class MyAdapter extends MultiBaseAdapter<HashMap<String, String>> {
        public MyAdapter(Context context, List<HashMap<String, String>> datas) {
            super(context, datas,false);
        }

        @Override
        protected void convert(ViewHolder holder, int position, HashMap<String, String> data, int viewType) {
            switch (viewType) {
                case R.layout.item_user_group_def:
                    // FZMC stays Base64-encoded in the map and is decoded only when bound.
                    holder.setText(R.id.tv_title, Base64Util.decode(data.get("FZMC")));
                    break;
                case R.layout.item_user_group_heard:
                    // The first header has no top margin, even in a recycled view. Later headers get
                    // an 8dp top margin to separate sections.
                    if (position == 0)
                        ((LinearLayout.LayoutParams) holder.getConvertView().findViewById(R.id.content).getLayoutParams()).topMargin = 0;
                    else {
                        // Fresh MATCH_PARENT/WRAP_CONTENT params replace the old ones, which also
                        // resets every other margin, so only the 8dp top margin remains.
                        LinearLayout content = holder.getConvertView().findViewById(R.id.content);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(0, SizeUtils.dp2px(8), 0, 0);
                        content.setLayoutParams(layoutParams);
                    }
                    // Headers show the same decoded FZMC as plain rows; only their layout and
                    // margin differ.
                    holder.setText(R.id.tv_title, Base64Util.decode(data.get("FZMC")));
                    break;
                default:
                    holder.setText(R.id.tv_title, Base64Util.decode(data.get("FZMC")));
                    break;
            }
        }

        /**
         * Maps a view type back to its layout, and any unknown type falls back to the plain row.
         */
        @Override
        protected int getItemLayoutId(int viewType) {
            switch (viewType) {
                case R.layout.item_user_group_def:
                    return R.layout.item_user_group_def;
                case R.layout.item_user_group_heard:
                    return R.layout.item_user_group_heard;
                default:
                    return R.layout.item_user_group_def;
            }
        }

        /**
         * Example: root [{FZNM:a, FJNM:""}, {FZNM:b, FJNM:a}] gives a header at position 0 with no
         * top margin, then a plain row that opens group b.
         */
        @Override
        protected int getViewType(int position, HashMap<String, String> data) {
            // Groups without a parent are shown as section headers
            if (data.get("FJNM").toString().equals("")) {
                return R.layout.item_user_group_heard;
            }
            return R.layout.item_user_group_def;
        }
    }

    /**
     * Presenter callbacks; on this screen only start, Success, Error and NotInterNet act.
     */
    private OnTableInfoListener onTableInfoListener = new OnTableInfoListener() {
        @Override
        public void start() {
            // Covers the list with the loading state until Success or an error callback replaces
            // it.
            mStateViewHelperController.showStateLoading(null);
        }

        @Override
        public void Success(String s) {
            // A null or empty reply is reported as empty user data, and the error replaces the
            // loading state.
            if (s == null || s.equals("")) {
                mStateViewHelperController.showStateError("用户数据为空", null);
                return;
            }
            JSONObject jsonObject = JSON.parseObject(s);
            // With no root key nothing is parsed and the code goes straight to restore, so the
            // list keeps its previous contents.
            if (jsonObject.containsKey("root")) {
                JSONArray jsonArray = jsonObject.getJSONArray("root");
                if (jsonArray.size() <= 0) {
                    mStateViewHelperController.showStateError("用户数据为空", null);
                    return;
                }
                // A ReDescr key on the first element carries a server message instead of data. It
                // is Base64 text, decoded and shown as the error, and no rows are built.
                if (jsonArray.getJSONObject(0).containsKey("ReDescr")) {
                    JSONObject obj = jsonArray.getJSONObject(0);
                    mStateViewHelperController.showStateError(new String(Base64.decode(obj.getString("ReDescr").getBytes(), Base64.NO_WRAP)), null);
                    return;
                }
                // Each root element becomes one map of four fields, kept encoded; fastjson's
                // getString yields null for a missing key.
                List<HashMap<String, String>> data = new ArrayList<>();
                for (int j = 0; j < jsonArray.size(); j++) {
                    JSONObject obj = jsonArray.getJSONObject(j);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("FZNM", obj.getString("FZNM"));
                    map.put("FZBM", obj.getString("FZBM"));
                    map.put("FZMC", obj.getString("FZMC"));
                    map.put("FJNM", obj.getString("FJNM"));
                    data.add(map);
                }
                adapter.setNewData(data);
            }
            // Reached after a successful load and also when root is absent; it brings back the
            // normal view over the loading state.
            mStateViewHelperController.restore();
        }

        @Override
        public void Error(String s) {
            // Every request failure shows one fixed resource message, and the text s passed in is
            // not shown.
            mStateViewHelperController.showStateError(getResources().getString(R.string.login_in_error), null);
        }

        @Override
        public void NotInterNet() {
            mStateViewHelperController.showStateError(getResources().getString(R.string.not_internet), null);
        }

        @Override
        public void OnStatus(String s) {

        }

        @Override
        public void OnProcessStatus(String s) {

        }

        @Override
        public void OnSubmit(String s) {

        }

        @Override
        public void OnStatusSubmit(String s) {

        }

        @Override
        public void OnStatusResult(String s) {

        }

        @Override
        public void OnFile(String s) {

        }
    };

}
