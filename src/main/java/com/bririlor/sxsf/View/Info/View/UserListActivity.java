/*
 * Lists the members of one group and lets the user dial or email a member. The group's FZNM and
 * display name arrive as intent extras: onCreate titles the toolbar with the name, and findView
 * sets up the list and sends query 0126 for that FZNM. The presenter reports through
 * onTableUserInfoListener. start clears the list and shows an empty placeholder, Success copies
 * each root element into a map of still-encoded fields for Adapter, and failures surface as
 * toasts. Tapping a row opens a two-item chooser whose index picks a dial or mailto intent built
 * from the decoded LXDH or EMAIL.
 */
package com.bririlor.sxsf.View.Info.View;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bririlor.sxsf.BaseActivity;
import com.bririlor.sxsf.BaseAdapter.ViewHolder;
import com.bririlor.sxsf.BaseAdapter.base.CommonBaseAdapter;
import com.bririlor.sxsf.BaseAdapter.interfaces.OnItemClickListener;
import com.bririlor.sxsf.BaseApplication;
import com.bririlor.sxsf.R;
import com.bririlor.sxsf.Utils.Base64Util;
import com.bririlor.sxsf.Utils.PhoneUtil;
import com.bririlor.sxsf.Utils.SizeUtils;
import com.bririlor.sxsf.Utils.SpacesItemDecoration;
import com.bririlor.sxsf.Utils.ToastUtil;
import com.bririlor.sxsf.View.Info.Presenter.OnTableInfoListener;
import com.bririlor.sxsf.View.Info.Presenter.TableInfoInterface;
import com.bririlor.sxsf.View.Info.Presenter.TableInfoPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserListActivity extends BaseActivity {
    /**
     * Intent extra keys. UserGroupActivity puts the group's FZNM, still encoded, and its decoded
     * name under them.
     */
    public static final String FZNM = "FZNM";
    public static final String NAME = "NAME";

    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private TableInfoInterface Tii;
    private Adapter adapter;
    /**
     * Toolbar title. It becomes null if the extra is absent, because getStringExtra overwrites the
     * empty default.
     */
    private String Name = "";
    /**
     * Chooser labels, whose order must match the which cases in the click handler: index 0 dials
     * and index 1 mails.
     */
    private String[] items = new String[]{"拨打电话", "发送邮件"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_list);
        // Created first because findView sends the request through it.
        Tii = new TableInfoPresenter(onTableUserInfoListener);
        Name = getIntent().getStringExtra(NAME);
        setToolbar(Name);
        // The state view covers R.id.content, and Success later calls restore on the inherited
        // mStateViewHelperController.
        setStateView(findViewById(R.id.content));
        findView();
    }

    private void findView() {
        recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The decoration takes pixels, so 8dp is converted for the current screen density.
        recyclerView.addItemDecoration(new SpacesItemDecoration(SizeUtils.dp2px(8)));
        // Must be assigned before getData below, because start and Success both use it; false is
        // passed for isOpenLoadMore.
        adapter = new Adapter(this, null, false);
        adapter.setOnItemClickListener(new OnItemClickListener<HashMap<String, String>>() {
            @Override
            public void onItemClick(ViewHolder viewHolder, final HashMap<String, String> data, int position) {
                // data is final so the dialog's click handler can still read the tapped row after
                // onItemClick has returned.
                new AlertDialog.Builder(UserListActivity.this)
                        .setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = null;
                                switch (which) {
                                    case 0:
                                        // ACTION_DIAL only opens the dialer with the number filled
                                        // in. No call is placed, so no call permission is needed.
                                        intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Base64Util.decode(data.get("LXDH"))));
                                        break;
                                    case 1:
                                        // ACTION_SENDTO with a mailto URI is answered by email
                                        // apps, with the decoded address as recipient.
                                        intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + Base64Util.decode(data.get("EMAIL"))));
                                        break;
                                }
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // startActivity throws when no app handles the intent, for example
                                // when no mail app is installed. The exception is only printed, so
                                // the tap has no visible effect.
                                try {
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }).show();
            }
        });
        recyclerView.setAdapter(adapter);
        // The body holds YHFL, the NO_WRAP Base64 of a fixed text, and fznm copied as-is from the
        // extra. If the extra is missing, getStringExtra returns null and the literal text null is
        // sent.
        String info = "{\"root\":[{\"YHFL\":\"" + Base64.encodeToString("分组".getBytes(), Base64.NO_WRAP) + "\",\"fznm\":\"" + getIntent().getStringExtra(FZNM) + "\"}]}";
        // Query 0126, with the device IP Base64-encoded the same way as the body field.
        Tii.getData("0126", info, BaseApplication.getsNum(), Base64.encodeToString(PhoneUtil.getIPAddress(this).getBytes(), Base64.NO_WRAP), BaseApplication.GetNBBM());
    }

    private void setToolbar(String name) {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(name);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        // Returns true for every item, so no item reaches the base implementation.
        return true;
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the activity is torn down; it is always set because
        // onCreate creates it first.
        Tii.onDestroy();
        super.onDestroy();
    }

    /**
     * Single-layout adapter over the maps Success builds, which decodes every text field at bind
     * time.
     */
    private class Adapter extends CommonBaseAdapter<HashMap<String, String>> {

        public Adapter(Context context, List<HashMap<String, String>> datas, boolean isOpenLoadMore) {
            super(context, datas, isOpenLoadMore);
        }

        @Override
        protected void convert(ViewHolder holder, int position, HashMap<String, String> data) {
            // Row numbers are 1-based: position 0 shows 1, position 4 shows 5.
            holder.setText(R.id.tv_num, String.valueOf(position + 1));
            holder.setText(R.id.item_name, Base64Util.decode(data.get("YHXM")));
            holder.setText(R.id.tv_duties, Base64Util.decode(data.get("ZW")));
            // LXDH is shown even when empty, unlike BGDD and EMAIL below.
            holder.setText(R.id.tv_phone, Base64Util.decode(data.get("LXDH")));
            // An empty office location hides its row, and a recycled row shows it again. The email
            // field below follows the same rule.
            if (Base64Util.decode(data.get("BGDD")).equals("")) {
                holder.getView(R.id.tv_postion).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.tv_postion).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_postion, Base64Util.decode(data.get("BGDD")));
            }
            if (Base64Util.decode(data.get("EMAIL")).equals("")) {
                holder.getView(R.id.tv_email).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.tv_email).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_email, Base64Util.decode(data.get("EMAIL")));
            }
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_user_info;
        }

    }

    /**
     * On this screen only start, Success, Error and NotInterNet act.
     */
    private OnTableInfoListener onTableUserInfoListener = new OnTableInfoListener() {
        @Override
        public void start() {
            // Clears old rows and shows the empty placeholder. It is inflated against the
            // recycler's parent for layout params but not attached there.
            adapter.removeAll();
            adapter.setEmptyView(LayoutInflater.from(UserListActivity.this).inflate(R.layout.empty_layout, (ViewGroup) recyclerView.getParent(), false));
        }

        @Override
        public void Success(String s) {
            // Removed first so every outcome of Success, whether error or data, drops the
            // placeholder.
            adapter.removeEmptyView();
            if (s == null || s.equals("")) {
                ToastUtil.getInstance(UserListActivity.this).Short("用户数据为空").show();
                return;
            }
            JSONObject jsonObject = JSON.parseObject(s);
            if (jsonObject.containsKey("root")) {
                JSONArray jsonArray = jsonObject.getJSONArray("root");
                // An empty root is an empty group, shown as an empty list.
                if (jsonArray.size() > 0 && jsonArray.getJSONObject(0).containsKey("ReDescr")) {
                    JSONObject obj = jsonArray.getJSONObject(0);
                    // ReDescr is Base64 server text shown as a toast, and the list cleared by
                    // start stays empty.
                    ToastUtil.getInstance(UserListActivity.this).Short(new String(Base64.decode(obj.getString("ReDescr").getBytes(), Base64.NO_WRAP))).show();
                    return;
                }
                // Each element is copied field by field. Values stay Base64, and a missing key is
                // stored as null.
                List<HashMap<String, String>> data = new ArrayList<>();
                for (int j = 0; j < jsonArray.size(); j++) {
                    JSONObject obj = jsonArray.getJSONObject(j);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("NBBM", obj.getString("NBBM"));
                    map.put("ZHBM", obj.getString("ZHBM"));
                    map.put("FZNM", obj.getString("FZNM"));
                    map.put("FZMC", obj.getString("FZMC"));
                    map.put("YHNM", obj.getString("YHNM"));
                    map.put("YHBM", obj.getString("YHBM"));
                    map.put("YHXM", obj.getString("YHXM"));
                    map.put("BMNM", obj.getString("BMNM"));
                    map.put("BMBM", obj.getString("BMBM"));
                    map.put("BMMC", obj.getString("BMMC"));
                    map.put("ZW", obj.getString("ZW"));
                    map.put("BGDD", obj.getString("BGDD"));
                    map.put("LXDH", obj.getString("LXDH"));
                    map.put("YDHM", obj.getString("YDHM"));
                    map.put("EMAIL", obj.getString("EMAIL"));
                    map.put("QQ", obj.getString("QQ"));
                    map.put("LXDZ", obj.getString("LXDZ"));
                    data.add(map);
                }
                // Example: a root of two member objects gives two rows numbered 1 and 2, and
                // tapping either one dials or mails from its own LXDH or EMAIL.
                adapter.setNewData(data);
            }
            // Also reached when root is absent, leaving the adapter's data unchanged.
            mStateViewHelperController.restore();
        }

        @Override
        public void Error(String s) {
            adapter.removeEmptyView();
            // The failure text s is not shown; a fixed resource string is shown instead.
            ToastUtil.getInstance(UserListActivity.this).Short(R.string.login_in_error).show();
        }

        @Override
        public void NotInterNet() {
            // Only a toast is shown, and the placeholder set in start is not removed here.
            ToastUtil.getInstance(UserListActivity.this).Short(R.string.not_internet).show();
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
