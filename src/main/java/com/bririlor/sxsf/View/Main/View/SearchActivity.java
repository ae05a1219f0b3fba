/*
 * Searches the records of the table passed in the launching Intent and lists the matches page by
 * page. A click on the search button sends a count request (code 0204) through the LoginInterface
 * presenter. The reply reaches onDataListener.SuccessSNum, which stores the total and asks for the
 * first page. Each page request (code 0205) is built by getdata and answered in Success, which
 * appends rows to MyAdapter; reaching the end of the list calls getdata again until the loaded
 * rows reach the total. Tapping a row opens BaseInfoActivity for that record.
 */
package com.bririlor.sxsf.View.Main.View;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bririlor.sxsf.BaseActivity;
import com.bririlor.sxsf.BaseAdapter.ViewHolder;
import com.bririlor.sxsf.BaseAdapter.base.CommonBaseAdapter;
import com.bririlor.sxsf.BaseAdapter.interfaces.OnItemClickListener;
import com.bririlor.sxsf.BaseAdapter.interfaces.OnLoadMoreListener;
import com.bririlor.sxsf.BaseApplication;
import com.bririlor.sxsf.R;
import com.bririlor.sxsf.Utils.Base64Util;
import com.bririlor.sxsf.Utils.DateUtils;
import com.bririlor.sxsf.Utils.KeyboardUtils;
import com.bririlor.sxsf.Utils.PhoneUtil;
import com.bririlor.sxsf.Utils.ToastUtil;
import com.bririlor.sxsf.View.FunctionFragment.Entity.TabListItemEntity;
import com.bririlor.sxsf.View.Info.View.BaseInfoActivity;
import com.bririlor.sxsf.View.Main.Presenter.LoginInterface;
import com.bririlor.sxsf.View.Main.Presenter.LoginPresenter;
import com.bririlor.sxsf.View.Main.Presenter.OnLoginListener;

import java.util.List;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.btn_search)
    ImageButton btnSearch;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    private Toolbar toolbar;
    /**
     * Last request payload: a JSON string in which each value is Base64 encoded with Base64Util.
     */
    private String info = "";
    private String Table = "";
    private String Name = "";
    /**
     * Current page number as a string; it starts at "0" and getdata adds one before each request,
     * so the first request asks for page 1.
     */
    private String page = "0";
    /**
     * Rows per page, sent as MYHS and also compared against the loaded rows to detect the last
     * page.
     */
    private String pageCount = "10";
    /**
     * Total number of matching records decoded from RCOUNT, not a page number; getdata stops
     * requesting once the loaded rows reach it.
     */
    private String pageNum = "0";
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private MyAdapter adapter;
    private Intent intent;
    private LoginInterface li;
    /**
     * Receives the presenter's replies; only Success, Error and SuccessSNum act, and the other
     * callbacks are empty.
     */
    private OnLoginListener onDataListener = new OnLoginListener() {
        @Override
        public void startLogin() {

        }

        @Override
        public void Success(String msg) {
            if (msg == null || "".equals(msg)) {
                adapter.setNewData(null);
            } else {
                JSONObject jsonObject = JSONObject.parseObject(msg);
                if (jsonObject.containsKey("root")) {
                    // Each entry of the root array becomes one TabListItemEntity whose fields are
                    // still Base64 encoded; convert decodes them when binding.
                    List<TabListItemEntity> listItemEntities = JSON.parseArray(jsonObject.getString("root"), TabListItemEntity.class);
                    adapter.setLoadMoreData(listItemEntities);
                    // The end footer is shown when fewer than one page has been loaded in total,
                    // or when the loaded rows (item count minus footers) reach the total. With
                    // RCOUNT 23 and 10 per page, pages 1 and 2 give 20 rows and page 3 gives 23,
                    // so the footer appears after page 3; with RCOUNT 7 it appears after the first
                    // page.
                    if (adapter.getAllData().size() < Integer.parseInt(pageCount)
                            || (adapter.getItemCount() - adapter.getFooterViewCount()) >= Integer.parseInt(pageNum)) {
                        adapter.setLoadEndView(R.layout.load_end_layout);
                    }
                }
                mStateViewHelperController.restore();
            }
        }

        @Override
        public void NotInterNet() {

        }

        @Override
        public void Error(String str) {
            ToastUtil.getInstance(SearchActivity.this).Short(str).show();
        }

        @Override
        public void SuccessSNum(String msg) {
            // Resetting page and clearing the list make a new search start again at page 1,
            // because getdata compares the rows already shown with the new total.
            page = "0";
            adapter.setNewData(null);
            if (msg == null || "".equals(msg)) {
                adapter.setNewData(null);
            } else {
                JSONObject jsonObject = JSONObject.parseObject(msg);
                if (jsonObject.containsKey("root")) {
                    JSONObject obj = jsonObject.getJSONArray("root").getJSONObject(0);
                    // RCOUNT arrives Base64 encoded in the first element of root.
                    pageNum = Base64Util.decode(obj.getString("RCOUNT"));
                    // A count that does not parse as an integer falls into the catch, and no page
                    // is requested.
                    try {
                        if (Integer.valueOf(pageNum) > 0) {
                            getdata();
                            adapter.setLoadingView(R.layout.load_loading_layout);
                        } else {
                            // A total of zero shows the empty state instead of sending a page
                            // request.
                            mStateViewHelperController.showStateEmpty("", null);
                        }
                    } catch (Exception e) {

                    }
                }
            }
        }

        @Override
        public void SuccessPersonnel(String msg) {

        }

        @Override
        public void SuccessDepartment(String msg) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        Table = getIntent().getStringExtra("Table");
        Name = getIntent().getStringExtra("Name");
        // The presenter reports every reply to onDataListener, so the listener must exist before
        // any request is sent.
        li = new LoginPresenter(onDataListener);
        setToolbar("搜索 \"" + Name + "\"");
        findview();
    }

    private void findview() {
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // The list starts empty with load-more turned on; rows come only after a search.
        adapter = new MyAdapter(this, null, true);
        adapter.setLoadingView(R.layout.load_loading_layout);
        adapter.setOnItemClickListener(new OnItemClickListener<TabListItemEntity>() {
            @Override
            public void onItemClick(ViewHolder viewHolder, TabListItemEntity data, int position) {
                intent = new Intent(SearchActivity.this, BaseInfoActivity.class);
                // The record key comes from NBBM and the object key from DXNM; Name and Table are
                // forwarded unchanged.
                intent.putExtra("jlnm", data.getNBBM());
                intent.putExtra("Name", Name);
                intent.putExtra("Table", Table);
                intent.putExtra("dxnm", data.getDXNM());
                startActivity(intent);
            }
        });
        // Load-more and reload both go through getdata, which sends nothing once all rows are
        // loaded.
        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(boolean isReload) {
                getdata();
            }
        });
        recycler.setAdapter(adapter);
        setStateView(recycler);
    }

    private void setToolbar(String title) {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's home arrow is handled, by closing the screen; every item is reported
        // as consumed.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }

    // The text of the last search; its later pages use it too.
    private String searchText = "";

    // Single quotes are doubled so the text stays inside the SQL string literal.
    private String getSearchText() {
        return edtSearch.getText().toString().trim().replace("'", "''");
    }

    @OnClick({R.id.btn_search, R.id.edt_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                KeyboardUtils.hideSoftInput(this);
                // The cleaned text is kept in searchText so that the later page requests from
                // getdata repeat the same filter.
                searchText = getSearchText();
                // The default condition matches the text inside WJBT. The three Name values below
                // either add an XXFL filter of '01' or '02', or search ZLMC instead. The count
                // request carries only the table and the condition.
                info = "{\"root\":[{\"TableName\":\"" + Base64Util.encode(Table) + "\",\"cxtj\":\"" + Base64Util.encode("WJBT like '%" + getSearchText() + "%'") + "\"}]}";
                if (Name.equals("书记信箱")) {
                    info = "{\"root\":[{\"TableName\":\"" + Base64Util.encode(Table) + "\",\"cxtj\":\"" + Base64Util.encode("WJBT like '%" + getSearchText() + "%' and XXFL = '01'") + "\"}]}";
                } else if (Name.equals("校长信箱")) {
                    info = "{\"root\":[{\"TableName\":\"" + Base64Util.encode(Table) + "\",\"cxtj\":\"" + Base64Util.encode("WJBT like '%" + getSearchText() + "%' and XXFL = '02'") + "\"}]}";
                } else if (Name.equals("信息资料报送")) {
                    info = "{\"root\":[{\"TableName\":\"" + Base64Util.encode(Table) + "\",\"cxtj\":\"" + Base64Util.encode("ZLMC like '%" + getSearchText() + "%' ") + "\"}]}";
                }
                // Asks for the match count, whose reply arrives in SuccessSNum. The extra
                // arguments are values from BaseApplication and the device IP address from
                // PhoneUtil.
                li.getsNum("0204", info, BaseApplication.getsNum(), BaseApplication.GetNBBM(), PhoneUtil.getIPAddress(this));
                mStateViewHelperController.showStateLoading("");
                break;
        }
    }


    private class MyAdapter extends CommonBaseAdapter<TabListItemEntity> {

        public MyAdapter(Context context, List<TabListItemEntity> datas, boolean isOpenLoadMore) {
            super(context, datas, isOpenLoadMore);
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_base_view;
        }

        @Override
        protected void convert(ViewHolder holder, int position, TabListItemEntity data) {
            // Rows for the 信息资料报送 list take their title from ZLMC, which getdata requests in place
            // of WJBT for that Name.
            if (!Name.equals("信息资料报送")) {
                holder.setText(R.id.item_tv_title, Base64Util.decode(data.getWJBT()));
            } else {
                holder.setText(R.id.item_tv_title, Base64Util.decode(data.getZLMC()));
            }
            // The subtitle from WDBJ is set only when its decoded value is not null.
            if (Base64Util.decode(data.getWDBJ()) != null) {
                holder.setText(R.id.item_tv_sub1, Base64Util.decode(data.getWDBJ()));
            }
            // DJSJ is decoded and then formatted by DateUtils for the second subtitle.
            holder.setText(R.id.item_tv_sub2, DateUtils.formatDateCustom(Base64Util.decode(data.getDJSJ())));
            // Both icons are hidden for every row.
            holder.setVisibility(R.id.iv_info, View.GONE);
            holder.setVisibility(R.id.iv_right, View.GONE);
        }
    }


    private void getdata() {
        // Runs only while fewer rows are shown than the total; the item count includes footer
        // views, so they are subtracted first.
        if ((adapter.getItemCount() - adapter.getFooterViewCount()) < (Integer.valueOf(pageNum))) {
            page = String.valueOf(Integer.valueOf(page) + 1);
            // A page request adds the field list (zdmc), the page number (DQYS) and the page size
            // (MYHS) to the same table and condition used for the count, so the pages match the
            // counted rows.
            info = "{\"root\":[{\"TableName\":\"" + Base64Util.encode(Table) + "\",\"zdmc\":\"" + Base64Util.encode("DJSJ,WJBT,WDBJ,NBBM") + "\",\"cxtj\":\"" + Base64Util.encode("WJBT like '%" + searchText + "%'") + "\",\"DQYS\":\"" + Base64Util.encode(page) + "\",\"MYHS\":\"" + Base64Util.encode(pageCount) + "\"}]}";
            if (Name.equals("书记信箱")) {
                info = "{\"root\":[{\"TableName\":\"" + Base64Util.encode(Table) + "\",\"zdmc\":\"" + Base64Util.encode("DJSJ,WJBT,WDBJ,NBBM") + "\",\"cxtj\":\"" + Base64Util.encode("WJBT like '%" + searchText + "%' and XXFL = '01'") + "\",\"DQYS\":\"" + Base64Util.encode(page) + "\",\"MYHS\":\"" + Base64Util.encode(pageCount) + "\"}]}";
            } else if (Name.equals("校长信箱")) {
                info = "{\"root\":[{\"TableName\":\"" + Base64Util.encode(Table) + "\",\"zdmc\":\"" + Base64Util.encode("DJSJ,WJBT,WDBJ,NBBM") + "\",\"cxtj\":\"" + Base64Util.encode("WJBT like '%" + searchText + "%' and XXFL = '02'") + "\",\"DQYS\":\"" + Base64Util.encode(page) + "\",\"MYHS\":\"" + Base64Util.encode(pageCount) + "\"}]}";
            } else if (Name.equals("信息资料报送")) {
                info = "{\"root\":[{\"TableName\":\"" + Base64Util.encode(Table) + "\",\"zdmc\":\"" + Base64Util.encode("DJSJ,ZLMC,WDBJ,NBBM") + "\",\"cxtj\":\"" + Base64Util.encode("ZLMC like '%" + searchText + "%'") + "\",\"DQYS\":\"" + Base64Util.encode(page) + "\",\"MYHS\":\"" + Base64Util.encode(pageCount) + "\"}]}";
            }
            // Rows for this page arrive in onDataListener.Success.
            li.Login("0205", info, BaseApplication.getsNum(), BaseApplication.GetNBBM(), PhoneUtil.getIPAddress(this));
        }
    }
}
