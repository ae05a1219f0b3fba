/*
 * Shows one server table as a paged, pull-to-refresh list and opens a detail screen for a tapped
 * row. Loading takes two steps: a request through Ti.getPageSize fetches the total row count, and
 * its reply in SuccessPageSize at once sends a request through Ti.getListData for page pageIndex,
 * whose rows arrive in Success. Pull-to-refresh repeats both steps from page 1, while load-more
 * skips the count and asks only for the next page. The fields pageIndex, isLoad, AllPageSize and
 * isConductedNet carry state between these callbacks, and every request body is JSON whose values
 * are Base64-encoded.
 */
package com.bririlor.sxsf.View.FunctionFragment.View;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.bririlor.sxsf.BaseActivity;
import com.bririlor.sxsf.BaseAdapter.ViewHolder;
import com.bririlor.sxsf.BaseAdapter.base.CommonBaseAdapter;
import com.bririlor.sxsf.BaseAdapter.interfaces.OnItemClickListener;
import com.bririlor.sxsf.BaseAdapter.interfaces.OnLoadMoreListener;
import com.bririlor.sxsf.BaseApplication;
import com.bririlor.sxsf.R;
import com.bririlor.sxsf.Utils.Base64Util;
import com.bririlor.sxsf.Utils.DateUtils;
import com.bririlor.sxsf.Utils.PhoneUtil;
import com.bririlor.sxsf.Utils.SizeUtils;
import com.bririlor.sxsf.Utils.SpacesItemDecoration;
import com.bririlor.sxsf.Utils.ToastUtil;
import com.bririlor.sxsf.View.FunctionFragment.Entity.TabListItemEntity;
import com.bririlor.sxsf.View.FunctionFragment.Presenter.OnTableListListener;
import com.bririlor.sxsf.View.FunctionFragment.Presenter.TableListInterface;
import com.bririlor.sxsf.View.FunctionFragment.Presenter.TableListPresenter;
import com.bririlor.sxsf.View.Info.View.BaseInfoActivity;
import com.bririlor.sxsf.View.Main.View.SearchActivity;

import java.util.List;

/**
 * Activity that expects the TABLE and NAME extras; Name titles the toolbar and, compared against
 * fixed strings, picks the query condition, the requested fields and the title field.
 */
public class TableListActivity extends BaseActivity {
    /**
     * Rows asked for per page request; it is also the threshold that decides whether a finished
     * list shows an end footer and whether load-more may fire.
     */
    private static int PAGESIZE = 10;
    public static final String TABLE = "Table";//信息表
    public static final String NAME = "Name";//信息名称
    /**
     * Both values come from the intent or from saved state in onCreate and are written back in
     * onSaveInstanceState, so a recreated screen keeps the same table.
     */
    private String Table = "";
    private String Name = "";
    private Toolbar toolbar;
    private TwinklingRefreshLayout swipe;
    private RecyclerView recycler;
    private MyAdapter adapter;
    /**
     * 1-based page number sent as the dqys value; load-more moves it forward and failed requests
     * roll it back.
     */
    private int pageIndex = 1;
    /**
     * Holds the total row count parsed in SuccessPageSize, not a page count; Success compares the
     * loaded row count against it to detect the end of the list.
     */
    private int AllPageSize = 0;
    /**
     * True while the pending list request is a load-more, so Success appends instead of replacing
     * and failures step pageIndex back by one.
     */
    private boolean isLoad = false;
    private TableListInterface Ti;
    /**
     * Keeps refresh and load-more from starting a second request while one is in flight; start
     * sets it and the reply callbacks clear it.
     */
    private boolean isConductedNet = false; //是否在进行请求数据
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table_list);
        Table = getIntent().getStringExtra(TABLE);
        Name = getIntent().getStringExtra(NAME);
        // Saved state takes precedence over the launching intent's extras.
        if(savedInstanceState != null){
            Table = savedInstanceState.getString(TABLE);
            Name = savedInstanceState.getString(NAME);
        }
        setToolbar(Name);
        // The presenter reports back only through listener, so the callbacks below drive every
        // list update.
        Ti = new TableListPresenter(listener);
        findView();
    }

    private void setToolbar(String name) {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(name);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//返回按钮(标题左侧)
    }

    /**
     * Wires the refresh layout and the adapter, then starts the first load; it has to run after
     * Table and Name are set, because the request body and the click extras read them.
     */
    private void findView() {
        swipe = findViewById(R.id.refresh);
        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.drawable.arrow);
        headerView.setTextColor(0xFF745D5C);
        //刷新视图
        swipe.setHeaderView(headerView);
        swipe.setEnableOverScroll(false);//是否开启越界回弹功能
        // Paging is driven instead by the adapter's OnLoadMoreListener.
        swipe.setEnableLoadmore(false);//是否启动加载功能
        swipe.setOnRefreshListener(refreshListenerAdapter);
        recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new SpacesItemDecoration(SizeUtils.dp2px(8.0F)));
        // Starts with no rows; the third argument turns on the adapter's load-more support that
        // onLoadMoreListener answers.
        adapter = new MyAdapter(this, null, true);
        adapter.setOnLoadMoreListener(onLoadMoreListener);
        // The empty view is inflated against the recycler's parent without being attached, so its
        // layout params come from that parent.
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_layout, (ViewGroup) recycler.getParent(), false));
        adapter.setLoadingView(R.layout.load_loading_layout);//加载视图
        adapter.setOnItemClickListener(new OnItemClickListener<TabListItemEntity>() {
            @Override
            public void onItemClick(ViewHolder viewHolder, TabListItemEntity data, int position) {
                // Passes the row's NBBM as jlnm plus the current Table and Name so the detail
                // screen reads the same table; this uses the intent field declared further down.
                intent = new Intent(TableListActivity.this, BaseInfoActivity.class);
                intent.putExtra("jlnm",data.getNBBM());
                intent.putExtra("Name",Name);
                intent.putExtra("Table",Table);
                startActivity(intent);
            }
        });
        recycler.setAdapter(adapter);
        // Count request body holds only the Base64 table name, unless one of the two mailbox names
        // adds a CXTJ condition; onRefresh repeats the same three-way choice, so both copies must
        // stay in step.
        String info = "{\"root\":[{\"TableName\":\""
                + Base64Util.encode(Table)
                + "\"}]}";
        if (Name.equals("书记信箱")) {
            info = "{\"root\":[{\"TableName\":\""
                    + Base64Util.encode(Table)
                    + "\"," +
                    "\"CXTJ\":\""
                    + Base64Util.encode("XXFL = '01'")
                    + "\"}]}";
        } else if (Name.equals("校长信箱")) {
            info = "{\"root\":[{\"TableName\":\""
                    + Base64Util.encode(Table)
                    + "\"," +
                    "\"CXTJ\":\""
                    + Base64Util.encode("XXFL = '02'")
                    + "\"}]}";
        }
        // Count request; its reply lands in SuccessPageSize, which then asks for the first page.
        Ti.getPageSize(
                "0204",
                info,
                BaseApplication.getsNum(),
                PhoneUtil.getIPAddress(this),
                BaseApplication.GetNBBM());
    }

   @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 0 created here is matched by case 0 in onOptionsItemSelected.
        menu.add(0, 0, 0, "搜索").setIcon(R.drawable.ic_search_white_24dp)
                .setShowAsAction(android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);  //设置menuitem在actionbar中的显示方式
        return true;
    }
    /**
     * Used only by the row-click handler; onOptionsItemSelected declares its own local of the same
     * name.
     */
    private Intent intent;
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow enabled in setToolbar arrives here as android.R.id.home.
            case android.R.id.home:
                TableListActivity.this.finish();
                break;
            case 0:
                // The search screen gets the same Table and Name extras so it queries the same
                // table.
                Intent intent = new Intent(this, SearchActivity.class);
                intent.putExtra("Table",Table);
                intent.putExtra("Name",Name);
                startActivity(intent);
                break;

        }
        // Returns true for every item, the unmatched ones included.
        return(true);
    }

    /**
     * Presenter callbacks: start first, then SuccessPageSize for a count request or Success for a
     * page request, or Error or NotInterNet on failure.
     */
    private OnTableListListener listener = new OnTableListListener() {
        @Override
        public void start() {
            // Marks a request in flight so onRefresh and onLoadMore ignore new triggers until a
            // reply clears it.
            isConductedNet = true;
        }

        @Override
        public void Success(String msg) {
            // finishRefreshing is posted to the layout's queue rather than called directly, so it
            // runs on the UI thread after the current pass.
            swipe.post(new Runnable() {
                @Override
                public void run() {
                    swipe.finishRefreshing();
                }
            });

            isConductedNet = false;
            // A null or empty body shows the reload view only for a first load or refresh; a
            // failed load-more leaves the rows already shown.
            if (msg != null && !"".equals(msg)) {
                JSONObject jsonObject = JSONObject.parseObject(msg);
                // The reply wraps everything in a root array; its first element decides whether
                // the reply holds data or an error message.
                JSONArray jsonArray = JSON.parseArray(jsonObject.getString("root"));
                JSONObject object = jsonArray.getJSONObject(0);
                // A ReDescr key in the first element marks a server message instead of rows.
                if (!object.containsKey("ReDescr")) {
                    List<TabListItemEntity> listItemEntities = JSON.parseArray(jsonObject.getString("root"), TabListItemEntity.class);
                    // An isLoad set by onLoadMore appends the page; a refresh or the first load
                    // replaces the whole list.
                    if (isLoad) {
                        adapter.setLoadMoreData(listItemEntities);
                    } else {
                        adapter.setNewData(listItemEntities);
                    }

                    // Rows shown, footers excluded, matching the total from SuccessPageSize means
                    // everything is loaded. Example: with 23 rows, after pages 1 to 3 the count
                    // reaches 23, which is at least 10, so the end footer is set; with 7 rows the
                    // single page already equals 7, below 10, so the footer is removed instead;
                    // with 20 of 23 loaded the loading footer stays for the next page.
                    if (adapter.getItemCount() - adapter.getFooterViewCount() == AllPageSize) {
                        if (adapter.getItemCount() - adapter.getFooterViewCount() >= PAGESIZE) {
                            adapter.setLoadEndView(R.layout.load_end_layout);//设置加载结束视图
                        } else {
                            adapter.removeFooterView();
                        }
                    } else {
                        adapter.setLoadingView(R.layout.load_loading_layout);//设置加载中视图
                    }
                } else {
                    // A failed page goes back one; a failed refresh keeps the pages still shown.
                    pageIndex = isLoad ? pageIndex - 1 : adapter.getAllData().size() / PAGESIZE;
                    // ReDescr is Base64 like every other value and is decoded before it is shown.
                    ToastUtil.getInstance(TableListActivity.this).Short(Base64Util.decode(object.getString("ReDescr"))).show();
                }
            } else {
                if(!isLoad){
                    adapter.setReloadView(LayoutInflater.from(TableListActivity.this).inflate(R.layout.empty_null, (ViewGroup) recycler.getParent(), false));
                }
            }
        }

        @Override
        public void Error(String msg) {
            // Worked rollback: a failed load-more of page 3 returns pageIndex to 2; a failed
            // refresh with 23 rows still shown sets it to 23 / 10 = 2 by integer division.
            pageIndex = isLoad ? pageIndex - 1 : adapter.getAllData().size() / PAGESIZE;
            ToastUtil.getInstance(TableListActivity.this).Short(getResources().getString(R.string.login_in_error)).show();
            // Replaces the list area with the error reload view whether the failed request was a
            // refresh or a load-more.
            adapter.setReloadView(LayoutInflater.from(TableListActivity.this).inflate(R.layout.empty_error, (ViewGroup) recycler.getParent(), false));
            isConductedNet = false;
            swipe.post(new Runnable() {
                @Override
                public void run() {
                    swipe.finishRefreshing();
                }
            });
        }

        @Override
        public void NotInterNet() {
            // Same rollback as Error, then a toast; the list contents and its footer are left as
            // they are.
            pageIndex = isLoad ? pageIndex - 1 : adapter.getAllData().size() / PAGESIZE;
            ToastUtil.getInstance(TableListActivity.this).Short(getResources().getString(R.string.not_internet)).show();
            swipe.post(new Runnable() {
                @Override
                public void run() {
                    swipe.finishRefreshing();
                }
            });
        }

        @Override
        public void SuccessPageSize(String msg) {
            // A null or empty count reply ends the chain here: no page request is sent and the
            // empty reload view is shown.
            if (msg != null && !msg.equals("")) {
                JSONObject obj = JSONObject.parseObject(msg);
                JSONArray jsonArray = obj.getJSONArray("root");
                // An empty root array leaves AllPageSize unchanged but still requests the page.
                if (jsonArray.size() > 0) {
                    JSONObject objItem = jsonArray.getJSONObject(0);
                    // The count may come under any of three keys, tried in this order; if none is
                    // present AllPageSize keeps its previous value, and decoded text that is not
                    // an integer makes Integer.parseInt throw NumberFormatException.
                    if (objItem.containsKey("ROWCOUNT")) {
                        AllPageSize = Integer.parseInt(Base64Util.decode(objItem.getString("ROWCOUNT")));
                    } else if (objItem.containsKey("RCOUNT")) {
                        AllPageSize = Integer.parseInt(Base64Util.decode(objItem.getString("RCOUNT")));
                    } else if (objItem.containsKey("COUNT(*)")) {
                        AllPageSize = Integer.parseInt(Base64Util.decode(objItem.getString("COUNT(*)")));
                    }
                }
                isConductedNet = false;
                // Page request body: zdmc lists the fields to return, matching the entity getters
                // read in convert, dqys carries pageIndex and myhs carries PAGESIZE. The mailbox
                // names add the same CXTJ condition as the count request, and the data submission
                // name asks for ZLMC instead of WJBT; onLoadMore duplicates this block.
                String info = "{\"root\":[{\"TableName\":\""
                        + Base64Util.encode(Table)
                        + "\",\"zdmc\":\""
                        + Base64Util.encode("DJSJ,WJBT,WDBJ,NBBM")
                        + "\",\"dqys\":\""
                        + Base64Util.encode(String.valueOf(pageIndex))
                        + "\",\"myhs\":\""
                        + Base64Util.encode(String.valueOf(PAGESIZE))
                        + "\"}]}";
                if (Name.equals("书记信箱")) {
                    info = "{\"root\":[{\"TableName\":\""
                            + Base64Util.encode(Table)
                            + "\",\"zdmc\":\""
                            + Base64Util.encode("DJSJ,WJBT,WDBJ,NBBM")
                            + "\",\"dqys\":\""
                            + Base64Util.encode(String.valueOf(pageIndex))
                            + "\",\"myhs\":\""
                            + Base64Util.encode(String.valueOf(PAGESIZE)) + "\"," + "\"CXTJ\":\""
                            + Base64Util.encode("XXFL = '01'") + "\"" +
                            "}]}";
                } else if (Name.equals("校长信箱")) {
                    info = "{\"root\":[{\"TableName\":\""
                            + Base64Util.encode(Table)
                            + "\",\"zdmc\":\""
                            + Base64Util.encode("DJSJ,WJBT,WDBJ,NBBM")
                            + "\",\"dqys\":\""
                            + Base64Util.encode(String.valueOf(pageIndex))
                            + "\",\"myhs\":\""
                            + Base64Util.encode(String.valueOf(PAGESIZE)) + "\"," + "\"CXTJ\":\""
                            + Base64Util.encode("XXFL = '02'") + "\"" +
                            "}]}";
                } else if (Name.equals("信息资料报送")) {
                    info = "{\"root\":[{\"TableName\":\""
                            + Base64Util.encode(Table)
                            + "\",\"zdmc\":\""
                            + Base64Util.encode("DJSJ,ZLMC,WDBJ,NBBM")
                            + "\",\"dqys\":\""
                            + Base64Util.encode(String.valueOf(pageIndex))
                            + "\",\"myhs\":\""
                            + Base64Util.encode(String.valueOf(PAGESIZE)) + "\"}]}";
                }
                // Page request; its rows arrive in Success, where isLoad decides between append
                // and replace.
                Ti.getListData("0205", info, BaseApplication.getsNum(),
                        PhoneUtil.getIPAddress(TableListActivity.this), BaseApplication.GetNBBM());
            } else {
                swipe.post(new Runnable() {
                    @Override
                    public void run() {
                        swipe.finishRefreshing();
                    }
                });
                isConductedNet = false;
                adapter.setReloadView(LayoutInflater.from(TableListActivity.this).inflate(R.layout.empty_null, (ViewGroup) recycler.getParent(), false));
            }
        }
    };
    private RefreshListenerAdapter refreshListenerAdapter = new RefreshListenerAdapter() {
        @Override
        public void onRefresh(TwinklingRefreshLayout refreshLayout) {
            // A pull while a request is in flight starts nothing new.
            if (!isConductedNet) {
                isLoad = false;
                // Refresh restarts from page 1 and re-runs the count, so AllPageSize follows any
                // change in the table's row count since the last refresh.
                pageIndex = 1;
                String info = "{\"root\":[{\"TableName\":\""
                        + Base64Util.encode(Table)
                        + "\"}]}";
                if (Name.equals("书记信箱")) {
                    info = "{\"root\":[{\"TableName\":\""
                            + Base64Util.encode(Table)
                            + "\"," +
                            "\"CXTJ\":\""
                            + Base64Util.encode("XXFL = '01'")
                            + "\"}]}";
                } else if (Name.equals("校长信箱")) {
                    info = "{\"root\":[{\"TableName\":\""
                            + Base64Util.encode(Table)
                            + "\"," +
                            "\"CXTJ\":\""
                            + Base64Util.encode("XXFL = '02'")
                            + "\"}]}";
                }
                Ti.getPageSize(
                        "0204",
                        info,
                        BaseApplication.getsNum(),
                        PhoneUtil.getIPAddress(TableListActivity.this),
                        BaseApplication.GetNBBM());
            }
        }
    };
    private OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(boolean isReload) {
            // Load-more is dropped while a count or page request is pending, so pageIndex never
            // advances twice for one reply.
            if (!isConductedNet) {
                // getItemCount counts footers too, as the subtraction in Success shows; a full
                // first page of 10 rows plus one footer gives 11 and passes, while 10 rows with no
                // footer does not.
                if (adapter.getItemCount() > PAGESIZE) {
                    isLoad = true;
                    // Incremented before the body is built so that dqys names the next page; the
                    // failure callbacks step it back by one if the request fails.
                    pageIndex++;
                    String info = "{\"root\":[{\"TableName\":\""
                            + Base64Util.encode(Table)
                            + "\",\"zdmc\":\""
                            + Base64Util.encode("DJSJ,WJBT,WDBJ,NBBM")
                            + "\",\"dqys\":\""
                            + Base64Util.encode(String.valueOf(pageIndex))
                            + "\",\"myhs\":\""
                            + Base64Util.encode(String.valueOf(PAGESIZE))
                            + "\"}]}";
                    if (Name.equals("书记信箱")) {
                        info = "{\"root\":[{\"TableName\":\""
                                + Base64Util.encode(Table)
                                + "\",\"zdmc\":\""
                                + Base64Util.encode("DJSJ,WJBT,WDBJ,NBBM")
                                + "\",\"dqys\":\""
                                + Base64Util.encode(String.valueOf(pageIndex))
                                + "\",\"myhs\":\""
                                + Base64Util.encode(String.valueOf(PAGESIZE)) + "\"," + "\"CXTJ\":\""
                                + Base64Util.encode("XXFL = '01'") + "\"" +
                                "}]}";
                    } else if (Name.equals("校长信箱")) {
                        info = "{\"root\":[{\"TableName\":\""
                                + Base64Util.encode(Table)
                                + "\",\"zdmc\":\""
                                + Base64Util.encode("DJSJ,WJBT,WDBJ,NBBM")
                                + "\",\"dqys\":\""
                                + Base64Util.encode(String.valueOf(pageIndex))
                                + "\",\"myhs\":\""
                                + Base64Util.encode(String.valueOf(PAGESIZE)) + "\"," + "\"CXTJ\":\""
                                + Base64Util.encode("XXFL = '02'") + "\"" +
                                "}]}";
                    } else if (Name.equals("信息资料报送")) {
                        info = "{\"root\":[{\"TableName\":\""
                                + Base64Util.encode(Table)
                                + "\",\"zdmc\":\""
                                + Base64Util.encode("DJSJ,ZLMC,WDBJ,NBBM")
                                + "\",\"dqys\":\""
                                + Base64Util.encode(String.valueOf(pageIndex))
                                + "\",\"myhs\":\""
                                + Base64Util.encode(String.valueOf(PAGESIZE)) + "\"}]}";
                    }
                    // Goes straight to the page request and reuses the total counted at the last
                    // refresh.
                    Ti.getListData("0205", info, BaseApplication.getsNum(),
                            PhoneUtil.getIPAddress(TableListActivity.this), BaseApplication.GetNBBM());

                }
            }
        }
    };

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Read back in onCreate when the activity is recreated.
        outState.putString(TABLE, Table);
        outState.putString(NAME,Name);
        super.onSaveInstanceState(outState);
    }

    /**
     * Binds each row's Base64 fields to item_base_view and reads the activity's Name to choose the
     * title field.
     */
    private class MyAdapter extends CommonBaseAdapter<TabListItemEntity> {

        public MyAdapter(Context context, List<TabListItemEntity> datas, boolean isOpenLoadMore) {
            super(context, datas, isOpenLoadMore);
        }

        @Override
        protected void convert(ViewHolder holder, int position, TabListItemEntity data) {
            // Rows of the data submission table carry ZLMC instead of WJBT, matching the zdmc
            // fields requested for that name.
            if (!Name.equals("信息资料报送")) {
                holder.setText(R.id.item_tv_title, Base64Util.decode(data.getWJBT()));
            } else {
                holder.setText(R.id.item_tv_title, Base64Util.decode(data.getZLMC()));
            }
            String str = Base64Util.decode(data.getWDBJ());
            // The decoded status may be the literal text null; rows with that text or with an
            // empty status leave the badge view untouched.
            if (str != null && !"".equals(str) && !"null".equals(str)){
                holder.setText(R.id.item_tv_sub1, str);
                // Only these three status values set a badge background; any other text keeps
                // whatever background the view already has.
                switch (str){
                    case "起草":
                        holder.setBgRes(R.id.item_tv_sub1,R.drawable.item_tv_y_bg);
                        break;
                    case "流程中":
                        holder.setBgRes(R.id.item_tv_sub1,R.drawable.item_tv_bg);
                        break;
                    case "办结":
                        holder.setBgRes(R.id.item_tv_sub1,R.drawable.item_tv_r_bg);
                        break;
                }
            }
            // DJSJ is decoded, then passed to DateUtils.formatDateCustom for the date column.
            holder.setText(R.id.item_tv_sub2, DateUtils.formatDateCustom(Base64Util.decode(data.getDJSJ())));
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_base_view;
        }
    }
}
