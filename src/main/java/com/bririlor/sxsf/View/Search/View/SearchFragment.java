/*
 * Shows a search box and a paged list of matching records, using SearchPresenter for network
 * calls. A search click asks for the total count; SuccessPageSize resets paging, stores the count
 * and requests page one. Each page reply in Success is appended to the adapter. Further pages are
 * requested by the adapter's load-more callback through getdata, which stops once the rows shown
 * reach the count. Paging state lives in three string fields shared by the click handler, getdata
 * and both success callbacks.
 */
package com.bririlor.sxsf.View.Search.View;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bririlor.sxsf.BaseAdapter.ViewHolder;
import com.bririlor.sxsf.BaseAdapter.base.CommonBaseAdapter;
import com.bririlor.sxsf.BaseAdapter.interfaces.OnItemClickListener;
import com.bririlor.sxsf.BaseAdapter.interfaces.OnLoadMoreListener;
import com.bririlor.sxsf.BaseApplication;
import com.bririlor.sxsf.BaseFragment;
import com.bririlor.sxsf.R;
import com.bririlor.sxsf.Utils.Base64Util;
import com.bririlor.sxsf.Utils.Config;
import com.bririlor.sxsf.Utils.KeyboardUtils;
import com.bririlor.sxsf.Utils.PhoneUtil;
import com.bririlor.sxsf.Utils.ToastUtil;
import com.bririlor.sxsf.View.Info.View.BaseInfoActivity;
import com.bririlor.sxsf.View.Search.Model.SearchEntity;
import com.bririlor.sxsf.View.Search.Presenter.OnSearchListener;
import com.bririlor.sxsf.View.Search.Presenter.SearchPresenter;
import com.bririlor.sxsf.View.Search.Presenter.SearchPresenterInterface;

import java.util.List;

public class SearchFragment extends BaseFragment {


    Unbinder unbinder;
    private SearchPresenterInterface spi;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.btn_search)
    ImageButton btnSearch;
    private MyAdapter adapter;
    private Intent intent;
    /**
     * Last page number requested, kept as a string; it is reset to "0" per search and incremented
     * before each request, so the first request asks for page 1.
     */
    private String page = "0";
    /**
     * Rows per page, sent Base64-encoded as MYHS.
     */
    private String pageCount = "10";
    /**
     * Total row count decoded from RCOUNT; while it is "0", getdata's guard is false and load-more
     * requests nothing.
     */
    private String pageNum = "0";

    public SearchFragment() {
        // Required empty public constructor
    }

    public static SearchFragment newInstance() {
        SearchFragment fragment = new SearchFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_search, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onSearchListener is a field initialised when the fragment is constructed, so it already
        // exists here; the presenter routes every reply to it.
        spi = new SearchPresenter(onSearchListener);
        // The adapter starts with no data and with load-more enabled; rows arrive only through the
        // success callbacks.
        adapter = new MyAdapter(getContext(), null, true);
        adapter.setLoadingView(R.layout.load_loading_layout);
        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(boolean isReload) {
                // Load-more always goes through getdata, whose guard decides whether another page
                // is requested.
                getdata();
            }

        });
        adapter.setOnItemClickListener(new OnItemClickListener<SearchEntity>() {
            @Override
            public void onItemClick(ViewHolder viewHolder, SearchEntity data, int position) {
                intent = new Intent(getContext(), BaseInfoActivity.class);
                // JLNM is passed as received, while BMMC is Base64-decoded for both the Table
                // extra and the name looked up in Config.
                intent.putExtra("jlnm", data.getJLNM());
                intent.putExtra("Name", Config.getTableName(Base64Util.decode(data.getBMMC())));
                intent.putExtra("Table", Base64Util.decode(data.getBMMC()));
                startActivity(intent);
            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setAdapter(adapter);
        setStateView(recycler);
    }


    @Override
    public void onDestroyView() {
        // Subscriptions are disposed before the views are unbound, so no pending reply reaches the
        // adapter or state views afterwards.
        spi.onDestroy();
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.btn_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                KeyboardUtils.hideSoftInput(getActivity());
                // Builds the filter JSON, where cxtj holds the Base64 of a WJBT like clause with
                // single quotes doubled; typing a'b yields WJBT like '%a''b%' before encoding.
                String info = "{\"root\":[{\"cxtj\":\"" + Base64Util.encode("WJBT like '%" + edtSearch.getText().toString().trim().replace("'", "''") + "%'") + "\"}]}";
                // Loading shows first: offline, NotInterNet answers at once and ends it.
                mStateViewHelperController.showStateLoading("");
                // The count request uses code "0210" and carries no page fields; the rows come
                // later from getdata once SuccessPageSize has the total.
                spi.getPageSize("0210", info, BaseApplication.getsNum(), PhoneUtil.getIPAddress(getContext()), BaseApplication.GetNBBM());
                break;
        }
    }

    private void getdata() {

        // Compares the rows shown, not counting footer views, with the total. With pageNum 25 and
        // 20 rows loaded, page goes from "2" to "3" and one more request is sent.
        if (adapter.getItemCount() - adapter.getFooterViewCount() < Integer.valueOf(pageNum)) {
            page = String.valueOf(Integer.valueOf(page) + 1);
            // Same cxtj clause as the search click, plus DQYS (page) and MYHS (pageCount), each
            // Base64-encoded and sent with code "0211".
            String info = "{\"root\":[{\"cxtj\":\"" + Base64Util.encode("WJBT like '%" + edtSearch.getText().toString().trim().replace("'", "''") + "%'")
                    + "\",\"DQYS\":\"" + Base64Util.encode(page) + "\",\"MYHS\":\"" + Base64Util.encode(pageCount) + "\"}]}";
            spi.getListData("0211", info, BaseApplication.getsNum(), PhoneUtil.getIPAddress(getContext()), BaseApplication.GetNBBM());
        }
    }


    private OnSearchListener onSearchListener = new OnSearchListener() {
        @Override
        public void start() {

        }

        @Override
        public void Success(String msg) {
            // A null or empty reply clears the list; a non-empty one is parsed, and the state view
            // is restored even when no root key is present.
            if (msg != null && !"".equals(msg)) {
                JSONObject jsonObject = JSONObject.parseObject(msg);
                if (jsonObject.containsKey("root")) {
                    List<SearchEntity> listItemEntities = JSON.parseArray(jsonObject.getString("root"), SearchEntity.class);
                    // Rows are appended, not replaced; SuccessPageSize cleared the list before
                    // page 1 was requested.
                    adapter.setLoadMoreData(listItemEntities);
                    // Once the total rows reach the count, the end view is set. For a count of 25
                    // and pages of 10, 10 and 5 rows, the check first passes after the third page
                    // (25 >= 25).
                    if (adapter.getAllData().size() >= Integer.parseInt(pageNum)) {
                        adapter.setLoadEndView(R.layout.load_end_layout);
                    }
                }
                mStateViewHelperController.restore();
            } else {
                adapter.setNewData(null);
            }
        }

        @Override
        public void SuccessPageSize(String msg) {
            // A new count means a new search, so page restarts at "0" and the old rows are dropped
            // before anything is parsed.
            page = "0";
            adapter.setNewData(null);
            if (msg != null && !"".equals(msg)) {
                JSONObject jsonObject = JSONObject.parseObject(msg);
                if (jsonObject.containsKey("root")) {
                    // Only the first element of root is read, and its RCOUNT is Base64-decoded
                    // into pageNum.
                    JSONObject obj = jsonObject.getJSONArray("root").getJSONObject(0);
                    pageNum = Base64Util.decode(obj.getString("RCOUNT"));
                    try {
                        // A positive count requests page 1 and puts the loading view back in case
                        // a previous search left the end view; a count of zero shows the empty
                        // state. A non-numeric count throws here and is caught, so no page is
                        // requested.
                        if (Integer.valueOf(pageNum) > 0) {
                            getdata();
                            adapter.setLoadingView(R.layout.load_loading_layout);
                        } else {
                            mStateViewHelperController.showStateEmpty("", null);
                        }
                    } catch (Exception e) {

                    }
                }
            } else {
                adapter.setNewData(null);
            }
        }

        @Override
        public void Error(String msg) {
            // A failure shows its message as a short toast and restores the state view, leaving
            // the list's rows as they are.
            ToastUtil.getInstance(getContext()).Short(msg).show();
            mStateViewHelperController.restore();
        }

        @Override
        public void NotInterNet() {
            ToastUtil.getInstance(getContext()).Short(getResources().getString(R.string.not_internet)).show();
            mStateViewHelperController.restore();
        }
    };

    private class MyAdapter extends CommonBaseAdapter<SearchEntity> {

        public MyAdapter(Context context, List<SearchEntity> datas, boolean isOpenLoadMore) {
            super(context, datas, isOpenLoadMore);
        }

        @Override
        protected void convert(ViewHolder holder, int position, SearchEntity data) {
            // WJBT and BMMS arrive Base64-encoded and are decoded for display, while DJSJ goes
            // through DateToString instead.
            holder.setText(R.id.item_tv_title, Base64Util.decode(data.getWJBT()));
            holder.setText(R.id.item_tv_sub1, Base64Util.decode(data.getBMMS()));
            holder.setText(R.id.item_tv_sub2, DateToString(data.getDJSJ()));
            // Both icons are hidden for every search row.
            holder.setVisibility(R.id.iv_info, View.GONE);
            holder.setVisibility(R.id.iv_right, View.GONE);

        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_base_view;
        }
    }


}
