/*
 * Displays one document record with three tabs (a handling form picked by table name, the PDF body
 * and the attachments), a process popup and a bottom action button. onCreate reads the record ids,
 * creates the presenter with onTableInfoListener, and sends a status update and a process-status
 * request; every server reply comes back through that listener. OnProcessStatus sets MenuIndex,
 * and initButton turns it into a "处理" or "提交" button that opens a dialog fragment. The dialogs
 * report back through the three interface methods: handling done rebuilds the screen, a chosen
 * step is kept in hjnm, and the chosen users go into userList and are submitted. A successful
 * submit resets hjnm, userList and MenuIndex and reloads everything.
 */
package com.bririlor.sxsf.View.Info.View;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bririlor.sxsf.BaseActivity;
import com.bririlor.sxsf.BaseAdapter.TabLayoutAdapter;
import com.bririlor.sxsf.BaseAdapter.ViewHolder;
import com.bririlor.sxsf.BaseAdapter.base.CommonBaseAdapter;
import com.bririlor.sxsf.BaseApplication;
import com.bririlor.sxsf.R;
import com.bririlor.sxsf.Utils.Base64Util;
import com.bririlor.sxsf.Utils.CustomPopWindow;
import com.bririlor.sxsf.Utils.DividerItemDecoration;
import com.bririlor.sxsf.Utils.Logger.Logger;
import com.bririlor.sxsf.Utils.PhoneUtil;
import com.bririlor.sxsf.Utils.SizeUtils;
import com.bririlor.sxsf.Utils.ToastUtil;
import com.bririlor.sxsf.View.Info.Presenter.OnTableInfoListener;
import com.bririlor.sxsf.View.Info.Presenter.TableInfoInterface;
import com.bririlor.sxsf.View.Info.Presenter.TableInfoPresenter;
import com.bririlor.sxsf.View.Info.View.Label.BGZLFragment;
import com.bririlor.sxsf.View.Info.View.Label.BMFWFragment;
import com.bririlor.sxsf.View.Info.View.Label.BMSWFragment;
import com.bririlor.sxsf.View.Info.View.Label.BMTZFragment;
import com.bririlor.sxsf.View.Info.View.Label.BSZNFragment;
import com.bririlor.sxsf.View.Info.View.Label.CWHYTFragment;
import com.bririlor.sxsf.View.Info.View.Label.GFXWJFragment;
import com.bririlor.sxsf.View.Info.View.Label.GZDBFragment;
import com.bririlor.sxsf.View.Info.View.Label.PXZLFragment;
import com.bririlor.sxsf.View.Info.View.Label.SJXXFragment;
import com.bririlor.sxsf.View.Info.View.Label.XNCWFragment;
import com.bririlor.sxsf.View.Info.View.Label.XWFKFragment;
import com.bririlor.sxsf.View.Info.View.Label.XWXXFragment;
import com.bririlor.sxsf.View.Info.View.Label.XXBSFragment;
import com.bririlor.sxsf.View.Info.View.Label.XXFWFragment;
import com.bririlor.sxsf.View.Info.View.Label.XXSWFragment;
import com.bririlor.sxsf.View.Info.View.Label.YHSBFragment;
import com.bririlor.sxsf.View.Info.View.Label.YTHZBFragment;
import com.bririlor.sxsf.View.Info.View.Label.ZLBSFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the callbacks of the handling, step-selection and user-selection dialogs so they can
 * drive the screen's refresh and submit flow.
 */
public class BaseInfoActivity extends BaseActivity implements DocDealtFragment.OnDocDealtInteractionListener,
        SubmitFragment.OnSubmitInteractionListener, SubmitUpFragment.OnFragmentInteractionListener {

    private TabLayout tabLayout;
    /**
     * Order must match the fragments added in findView and the tabs added there: label form, body,
     * attachments.
     */
    private String[] titles = {"处理签", "正文", "附件"};
    private ViewPager viewPager;
    private TabLayoutAdapter adapter;
    /**
     * Emptied and refilled on every findView call, so the pager never holds fragments from an
     * earlier build.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Inflated again by each findView call; the process popup always shows the latest instance.
     */
    private View StatusView;
    private Fragment bodyFragment;
    public static final String TABLE = "Table";
    public static final String NAME = "Name";
    public static final String JLNM = "jlnm";
    public static final String DXNM = "dxnm";
    /**
     * Replaced in onCreate by getStringExtra, which returns null when the extra is absent, so the
     * "" default does not survive there.
     */
    private String table = "";
    private String name = "";
    private String jlnm = "";
    private String dxnm = "";
    private LinearLayout viewSubmit;
    private TableInfoInterface tableInfo;
    private Intent intent;
    private Toolbar toolbar;
    private RecyclerView recyclerView = null;
    private MyStatusAdapter myStatusadapter;
    /**
     * Four-character button code set by OnProcessStatus: "0011" gives the handling button, "1100"
     * the submit button, and "0000" none.
     */
    private String MenuIndex = "0000";
    /**
     * Step id returned by the step dialog and sent as xzhj in submit payloads; it is set to "0"
     * after a successful submit.
     */
    private String hjnm = "";
    /**
     * Users from the last user-selection dialog. They are read again by OnStatusSubmit for the
     * single-user check and for its resubmit.
     */
    private List<HashMap<String, String>> userList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_info);
        // The intent values are read first, and a saved state then overrides them.
        intent = getIntent();
        name = intent.getStringExtra(NAME);
        table = intent.getStringExtra(TABLE);
        jlnm = intent.getStringExtra(JLNM);
        dxnm = intent.getStringExtra(DXNM);

        if (savedInstanceState != null) {
            table = savedInstanceState.getString(TABLE);
            name = savedInstanceState.getString(NAME);
            jlnm = savedInstanceState.getString(JLNM);
            dxnm = savedInstanceState.getString(DXNM);
        }
        // The presenter must exist before UpdateStatus and getProcessStatus, because both send
        // their requests through it.
        tableInfo = new TableInfoPresenter(onTableInfoListener);
        // The title comes from the Name extra, or from the saved state if there is one.
        setToolbar(name);
        findView();
        UpdateStatus();
        // The reply arrives in OnProcessStatus, which adds the action button. findView must
        // already have looked up viewSubmit by then.
        getProcessStatus();
    }

    private void findView() {
        tabLayout = findViewById(R.id.tab_layou);
        viewPager = findViewById(R.id.view_pager);
        // findView also runs after handling and after a successful submit, so the old pages, tabs
        // and fragments are cleared before the rebuild.
        viewPager.removeAllViews();
        tabLayout.removeAllTabs();
        fragments.clear();
        // The first tab depends on the table name. For an unknown table findFragment returns null
        // and finishes the activity.
        fragments.add(findFragment(table));
        fragments.add(PDFFragment.newInstance(jlnm));
        fragments.add(FileFragment.newInstance(table, jlnm));
        adapter = new TabLayoutAdapter(getSupportFragmentManager(), titles, fragments);
        // With only three pages, this limit keeps every page alive once it is created, so
        // switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
        tabLayout.addTab(tabLayout.newTab().setCustomView(tab_icon(titles[0], R.drawable.ic_tab_label)));
        tabLayout.addTab(tabLayout.newTab().setCustomView(tab_icon(titles[1], R.drawable.ic_tab_content)));
        tabLayout.addTab(tabLayout.newTab().setCustomView(tab_icon(titles[2], R.drawable.ic_tab_file)));

        // The two listeners link the pager and the tabs in both directions. The tabs are added by
        // hand with custom views, so this wiring is needed. Those of an earlier call go first.
        viewPager.clearOnPageChangeListeners();
        tabLayout.clearOnTabSelectedListeners();
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

//初始化流程弹出框
        StatusView = LayoutInflater.from(this).inflate(R.layout.view_pop, null);
        recyclerView = StatusView.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(StatusView.getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, 2, Color.WHITE));
        // Starts with no data and no load-more; OnStatus supplies the rows.
        myStatusadapter = new MyStatusAdapter(this, null, false);
        // Shown while the list has no rows, for example before the first process reply.
        myStatusadapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_layout, (ViewGroup) recyclerView.getParent(), false));
        recyclerView.setAdapter(myStatusadapter);
        //初始化提交按钮区域
        viewSubmit = findViewById(R.id.view_submit);
    }

    /**
     * Builds a tab's custom view from a label and a drawable id. Inflating without a parent is
     * acceptable here because TabLayout adopts the view.
     */
    private View tab_icon(String name, int iconID) {
        View newtab = LayoutInflater.from(this).inflate(R.layout.tab_icon_view, null);
        TextView tv = newtab.findViewById(R.id.tabtext);
        tv.setText(name);
        ImageView im = newtab.findViewById(R.id.tab_icon);
        im.setImageResource(iconID);
        return newtab;
    }

    /**
     * Enables the up arrow, whose click arrives as android.R.id.home and finishes the activity.
     */
    private void setToolbar(String title) {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Sends request "0105" with the raw record id; for jlnm "42" the payload is
     * {"root":[{"jlnm":"42"}]}.
     */
    private void UpdateStatus() {
        String info = "{\"root\":[{\"jlnm\":\"" + jlnm + "\"}]}";
        tableInfo.Update("0105", info, BaseApplication.getsNum(), PhoneUtil.getIPAddress(this), BaseApplication.GetNBBM());
    }

    /**
     * Sends request "0111". TableName and wdms are Base64-encoded, while jlnm is inserted as it
     * is; the reply is handled by OnProcessStatus.
     */
    private void getProcessStatus() {
        String info = "{\"root\":[{\"TableName\":\"" + Base64Util.encode(table) + "\",\"jlnm\":\"" + jlnm + "\",\"wdms\":\"" + Base64Util.encode("2") + "\"}]}";
        tableInfo.getProcess("0111", info, BaseApplication.getsNum(), PhoneUtil.getIPAddress(this), BaseApplication.GetNBBM());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 0 is the one onOptionsItemSelected checks for to open the process popup.
        menu.add(Menu.NONE, 0, 0, "流程").setIcon(R.drawable.ic_process).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case 0:
                // Asks for the process steps with request "0133". OnStatus fills the popup's list
                // when the reply arrives, so the popup can open before the data does.
                String info = "{\"root\":[{\"jlnm\":\"" + jlnm + "\"}]}";
                tableInfo.getStatus("0133", info, BaseApplication.getsNum(), PhoneUtil.getIPAddress(this), BaseApplication.GetNBBM());

                // Drops the popup down from the toolbar at full width, with content height.
                new CustomPopWindow.PopupWindowBuilder(this)
                        .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setView(StatusView)
                        .setAnimationStyle(R.style.popp_anim)//设置动画
                        .create()
                        .showAsDropDown(toolbar);
                break;
        }
        // Reports every item as handled, unknown ids included.
        return true;
    }

    @Override
    public void onDocDealtInteraction(String result) {

        // MenuIndex is reset and the button area cleared before the process request, because
        // initButton only appends and would otherwise stack a second button. The result argument
        // is not used.
        MenuIndex = "0000";
        viewSubmit.removeAllViews();
        UpdateStatus();
        findView();
        getProcessStatus();
    }


    @Override
    public void onSubmitInteraction(String result) {
        // Keeps the chosen step for the payloads built later, then opens the user-selection dialog
        // for this record and step.
        hjnm = result;
        SubmitUpFragment.newInstance(jlnm, hjnm).show(getSupportFragmentManager(), SubmitUpFragment.class.getName());
    }

    @Override
    public void onFragmentInteraction(List<HashMap<String, String>> data) {
        // The button is removed while the submit is pending; a successful OnSubmit brings back
        // whatever the new process status allows.
        viewSubmit.removeAllViews();
        // The selected users take the place of any earlier ones, which a failed submit leaves.
        userList.clear();
        userList.addAll(data);
        // Payload for submit request "0101": record id, step, comma-joined user ids, lcfs "同时" and
        // fsdx "否". The last three are Base64-encoded.
        String info = "{\"root\":[{\"jlnm\":\"" + jlnm + "\",\"xzhj\":\"" + hjnm + "\",\"xzyh\":\"" + Base64Util.encode(getListYHNM(userList)) + "\",\"lcfs\":\"" + Base64Util.encode("同时") + "\",\"fsdx\":\"" + Base64Util.encode("否") + "\"}]}";
        tableInfo.Submit("0101", info, BaseApplication.getsNum(), PhoneUtil.getIPAddress(this), BaseApplication.GetNBBM());

    }

    /**
     * Receives every presenter reply. start, Success, Error, NotInterNet, OnStatusResult and
     * OnFile do nothing here.
     */
    private OnTableInfoListener onTableInfoListener = new OnTableInfoListener() {
        @Override
        public void start() {

        }

        @Override
        public void Success(String msg) {

        }

        @Override
        public void Error(String msg) {

        }

        @Override
        public void NotInterNet() {

        }

        @Override
        public void OnStatus(String msg) {
            // A reply without "root" leaves the list untouched. An empty root array, or a first
            // element that carries ReDescr, clears the list and sets the empty_null view.
            JSONObject jsonObject = JSON.parseObject(msg);
            if (jsonObject.containsKey("root")) {
                JSONArray jsonArray = jsonObject.getJSONArray("root");
                if (jsonArray.size() > 0 && !jsonArray.getJSONObject(0).containsKey("ReDescr")) {
                    List<HashMap<String, String>> list = new ArrayList<>();
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        HashMap<String, String> map = new HashMap<>();
                        // Values are stored still encoded; MyStatusAdapter.convert decodes them at
                        // display time.
                        map.put("HJBM", obj.getString("HJBM"));
                        map.put("HJMC", obj.getString("HJMC"));
                        map.put("WCLYH", obj.getString("WCLYH"));
                        map.put("YCLYH", obj.getString("YCLYH"));
                        list.add(map);
                    }
                    myStatusadapter.setNewData(list);
                }else {
                    myStatusadapter.setNewData(null);
                    myStatusadapter.setReloadView(LayoutInflater.from(BaseInfoActivity.this).inflate(R.layout.empty_null, (ViewGroup) recyclerView.getParent(), false));
                }
            }
        }

        @Override
        public void OnStatusSubmit(String msg) {
            // Applies the single-user rule. If LCFS decodes to "同时", SFYJ decodes to "是" and
            // userList has 2 users, only a toast is shown; with 1 user the submit is sent.
            JSONObject jsonObject = JSON.parseObject(msg);
            if (jsonObject.containsKey("root")) {
                JSONArray jsonArray = jsonObject.getJSONArray("root");
                if (jsonArray.size() > 0 && !jsonArray.getJSONObject(0).containsKey("ReDescr")) {
                    JSONObject obj = jsonArray.getJSONObject(0);
                    String lcfs = Base64Util.decode(obj.getString("LCFS"));
                    String sfyj = Base64Util.decode(obj.getString("SFYJ"));
                    if (lcfs.equalsIgnoreCase("同时") && sfyj.equalsIgnoreCase("是") && userList.size() > 1) {
                        ToastUtil.getInstance(BaseInfoActivity.this).Short("移交环节只能选择一个目标用户").show();
                    } else {
                        // Unlike the payload in onFragmentInteraction, this one carries no lcfs
                        // field.
                        String info = "{\"root\":[{\"jlnm\":\"" + jlnm + "\",\"xzhj\":\"" + hjnm + "\",\"xzyh\":\"" + Base64Util.encode(getListYHNM(userList)) + "\",\"fsdx\":\"" + Base64Util.encode("否") + "\"}]}";
                        tableInfo.Submit("0101", info, BaseApplication.getsNum(), PhoneUtil.getIPAddress(BaseInfoActivity.this), BaseApplication.GetNBBM());

                    }


                }
            }
        }

        @Override
        public void OnStatusResult(String msg) {

        }

        @Override
        public void OnProcessStatus(String msg) {

            // First element with CLA or CLB decoding to "0" gives "0011"; otherwise TJ "0" gives
            // "1100"; otherwise "0000". For example, CLA "1", CLB "1" and TJ "0" produce the
            // submit button.
            JSONObject jsonObject = JSON.parseObject(msg);
            if (jsonObject.containsKey("root")) {
                JSONArray jsonArray = jsonObject.getJSONArray("root");
                if (jsonArray.size() > 0 && !jsonArray.getJSONObject(0).containsKey("ReDescr")) {
                    JSONObject obj = jsonArray.getJSONObject(0);
                    if (Base64Util.decode(obj.getString("CLA")).equals("0") || Base64Util.decode(obj.getString("CLB")).equals("0")) {
                        MenuIndex = "0011";
                    } else {
                        if (Base64Util.decode(obj.getString("TJ")).equals("0")) {
                            MenuIndex = "1100";
                        } else {
                            MenuIndex = "0000";
                        }
                    }
                } else {

                    // Returns before initButton, so no button is added after an error reply.
                    ToastUtil.getInstance(BaseInfoActivity.this).Short("请求文档状态出现异常").show();
                    return;
                }
            }
            // Also reached when the reply has no "root"; MenuIndex then keeps its earlier value.
            initButton(MenuIndex);
        }
        @Override
        public void OnFile(String msg) {

        }
        @Override
        public void OnSubmit(String msg) {
            // Only a decoded Result of "1" counts as success. Any other reply leaves hjnm and
            // userList as they were and reloads nothing.
            JSONObject jsonObject = JSON.parseObject(msg);
            if (jsonObject.containsKey("root")) {
                JSONArray jsonArray = jsonObject.getJSONArray("root");
                if (jsonArray.size() > 0 && !jsonArray.getJSONObject(0).containsKey("ReDescr")) {
                    if (Base64Util.decode(jsonArray.getJSONObject(0).getString("Result")).equals("1")) {
                        Logger.d("--------------------------------------------");
                        ToastUtil.getInstance(BaseInfoActivity.this).Short("操作成功").show();
                        // Clears the submit state before reloading so that the next submit starts
                        // fresh; findView runs before getProcessStatus so the new button lands in
                        // the rebuilt screen.
                        hjnm = "0";
                        userList.clear();
                        MenuIndex = "0000";
                        UpdateStatus();
                        findView();
                        getProcessStatus();
                    }
                }
            }

        }
    };
    /**
     * Decodes each YHNM and joins the results with commas, with no leading comma: decoded ids "a"
     * and "b" give "a,b", and an empty list gives "". The caller Base64-encodes the joined string
     * again.
     */
    private String getListYHNM(List<HashMap<String, String>> list) {
        String tempStr = "";
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                tempStr += Base64Util.decode(list.get(i).get("YHNM"));
            } else {
                tempStr += "," + Base64Util.decode(list.get(i).get("YHNM"));
            }
        }

        return tempStr;
    }

    /**
     * initButton only appends to viewSubmit and never clears it. "0000" or any unknown index adds
     * nothing.
     */
    private void initButton(String index) {
        // Both cases build the same 60dp full-width white-text button and differ only in their
        // label and in the dialog they open.
        switch (index) {
            case "0011":
                Button btn = new Button(this);
                // SizeUtils converts the 60dp height to pixels for the current screen.
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(60));
                btn.setLayoutParams(params);
                btn.setBackgroundResource(R.drawable.buttom_common);
                btn.setText("处理");
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the handling dialog for this table and record; when it finishes,
                        // onDocDealtInteraction refreshes the screen.
                        DocDealtFragment.newInstance(table, jlnm).show(BaseInfoActivity.this.getSupportFragmentManager(), DocDealtFragment.class.getName());
                    }
                });
                btn.setTextColor(Color.WHITE);
                btn.setTextSize(20);
                viewSubmit.addView(btn);
                break;

            case "1100":
                Button btn1 = new Button(this);
                ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(60));
                btn1.setLayoutParams(params1);
                btn1.setBackgroundResource(R.drawable.buttom_common);
                btn1.setText("提交");
                btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the step dialog; the step it picks comes back through
                        // onSubmitInteraction.
                        SubmitFragment.newInstance(table, jlnm, dxnm).show(BaseInfoActivity.this.getSupportFragmentManager(), SubmitFragment.class.getName());
                    }
                });
                btn1.setTextColor(Color.WHITE);
                btn1.setTextSize(20);
                viewSubmit.addView(btn1);
                break;
        }

    }

    //流程环节列表适配器
    private class MyStatusAdapter extends CommonBaseAdapter<HashMap<String, String>> {
        /**
         * Rows are the maps built in OnStatus with the keys HJBM, HJMC, WCLYH and YCLYH.
         */
        public MyStatusAdapter(Context context, List<HashMap<String, String>> datas, boolean isOpenLoadMore) {
            super(context, datas, isOpenLoadMore);
        }

        @Override
        protected void convert(ViewHolder holder, int position, HashMap<String, String> data) {
            // Each value is Base64-decoded here because OnStatus stores the values still encoded.
            holder.setText(R.id.progress_no, Base64Util.decode(data.get("HJBM")));
            holder.setText(R.id.progress_name, Base64Util.decode(data.get("HJMC")));
            holder.setText(R.id.progress_todo, Base64Util.decode(data.get("WCLYH")));
            holder.setText(R.id.progress_did, Base64Util.decode(data.get("YCLYH")));
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_pop;
        }
    }

    /**
     * Maps a table name to its label fragment; the table and jlnm fields are passed to the
     * fragment.
     */
    @Nullable
    private Fragment findFragment(String Table) {
        BaseInfoFragment fragment;
        // Table must not be null, because a switch on a null String throws NullPointerException.
        switch (Table) {
            case "ZHBG_SWGL_JBXX":
                fragment = XXSWFragment.newInstance(table, jlnm);
                break;
            case "ZHBG_BMSW_JBXX":
                fragment = BMSWFragment.newInstance(table, jlnm);
                break;
            case "ZHBG_XZFW_JBXX":
                fragment = XXFWFragment.newInstance(table, jlnm);
                break;
            case "ZHBG_BMFW_JBXX":
                fragment = BMFWFragment.newInstance(table, jlnm);
                break;
            case "ZHBG_XNCW_JBXX":
                fragment = XNCWFragment.newInstance(table, jlnm);
                break;
            // These two tables share one fragment type.
            case "ZHBG_CWYT_JBXX":
            case "ZHBG_XWYT_JBXX":
                fragment = CWHYTFragment.newInstance(table, jlnm);
                break;
            case "ZHBG_YTGL_JBXX":
                fragment = YTHZBFragment.newInstance(table, jlnm);
                break;
            case "XWPT_XXXX_JBXX":
                fragment = SJXXFragment.newInstance(table, jlnm);
                break;
            case "XWPT_XWXX_JBXX":
                fragment = XWXXFragment.newInstance(table, jlnm);
                break;
            case "ZHBG_GZDB_JBXX":
                fragment = GZDBFragment.newInstance(table, jlnm);
                break;
            case "XWPT_LYNR_JBXX":
                fragment = XWFKFragment.newInstance(table, jlnm);
                break;
            case "ZHBG_GGTZ_JBXX":
                fragment = BMTZFragment.newInstance(table, jlnm);
                break;
            case "ZHBG_XXBS_JBXX":
                fragment = XXBSFragment.newInstance(table, jlnm);
                break;
            case "GGZY_BGZL_JBXX":
                fragment = BGZLFragment.newInstance(table, jlnm);
                break;
            case "ZHBG_SBZL_JBXX":
                fragment = ZLBSFragment.newInstance(table, jlnm);
                break;
            case "ZHBG_YHSB_JBXX":
                fragment = YHSBFragment.newInstance(table, jlnm);
                break;

            case "GGZY_GZZD_JBXX":

                fragment = GFXWJFragment.newInstance(table, jlnm);
                break;

            case "GGZY_BSZN_JBXX":

                fragment = BSZNFragment.newInstance(table, jlnm);
                break;

            case "GGZY_PXZL_JBXX":

                fragment = PXZLFragment.newInstance(table, jlnm);
                break;

            // For any table not listed, shows a toast, finishes the activity and returns null.
            default:
                fragment = null;
                ToastUtil.getInstance(this).Short("没有开放此功能!").show();
                finish();
                Logger.e("--------------没有Fragment So GG-----------------");
                break;
        }

        return fragment;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Restored in onCreate, where these values take precedence over the intent extras.
        outState.putString(TABLE, table);
        outState.putString(NAME, name);
        outState.putString(JLNM, jlnm);
        outState.putString(DXNM, dxnm);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The presenter is notified before the activity is torn down, while the listener it was
        // built with still belongs to a live activity.
        tableInfo.onDestroy();
        super.onDestroy();
    }
}
