/*
 * Shows one page-by-page list of NeedDealtEntity rows for the dbfl given as an argument, with
 * pull-to-refresh and load-more. Each load first asks the presenter for the total row count
 * (request 0101); SuccessPageSize stores it in AllPageSize and then requests one page of rows
 * (request 0102). Success then replaces or appends that page, depending on isLoad, and picks the
 * footer by comparing the rows shown with AllPageSize. pageIndex, isLoad and isConductedNet are
 * shared by the listener, the refresh handler and the load-more handler. isConductedNet keeps a
 * new refresh or load-more from starting while a request is in flight.
 */
package com.bririlor.sxsf.View.NeedDealtFragment.View;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.bririlor.sxsf.BaseAdapter.ViewHolder;
import com.bririlor.sxsf.BaseAdapter.base.CommonBaseAdapter;
import com.bririlor.sxsf.BaseAdapter.interfaces.OnItemClickListener;
import com.bririlor.sxsf.BaseAdapter.interfaces.OnLoadMoreListener;
import com.bririlor.sxsf.BaseApplication;
import com.bririlor.sxsf.BaseFragment;
import com.bririlor.sxsf.R;
import com.bririlor.sxsf.Utils.Base64Util;
import com.bririlor.sxsf.Utils.Config;
import com.bririlor.sxsf.Utils.DateUtils;
import com.bririlor.sxsf.Utils.Logger.Logger;
import com.bririlor.sxsf.Utils.PhoneUtil;
import com.bririlor.sxsf.Utils.SizeUtils;
import com.bririlor.sxsf.Utils.SpacesItemDecoration;
import com.bririlor.sxsf.Utils.ToastUtil;
import com.bririlor.sxsf.View.Info.View.BaseInfoActivity;
import com.bririlor.sxsf.View.NeedDealtFragment.Entity.NeedDealtEntity;
import com.bririlor.sxsf.View.NeedDealtFragment.Presenter.NeedDealtInterface;
import com.bririlor.sxsf.View.NeedDealtFragment.Presenter.NeedDealtPresenter;
import com.bririlor.sxsf.View.NeedDealtFragment.Presenter.OnNeedDealtListener;

import java.util.List;

public class NeedDealtFragment extends BaseFragment {

    private static final String ARG_UNO = "uno";
    private static final String ARG_DBFL = "dbfl";
    private static final String ARG_CLLX = "cllx";
    private NeedDealtInterface Ndi;

    private String uno = "";
    private String dbfl = "all";
    private String cllx = "0";
    private MyAdapter adapter;
    private RecyclerView recycler;
    private TwinklingRefreshLayout swipe;
    private Intent intent;
    /**
     * Rows per page. It is sent as myhs and is also the threshold for the end footer and for
     * load-more.
     */
    private static int PAGESIZE = 10;
    /**
     * One-based page number sent as dqys. It is reset to 1 on refresh and raised by one before
     * each load-more.
     */
    private int pageIndex = 1;
    /**
     * Total row count reported by the server, not a count of pages. Success compares it with the
     * number of rows shown.
     */
    private int AllPageSize = 0;
    /**
     * True while the pending list request is a load-more, so Success appends instead of replacing.
     */
    private boolean isLoad = false;
    /**
     * Set by start() and cleared in Success, Error and SuccessPageSize. The refresh and load-more
     * handlers do nothing while it is true.
     */
    private boolean isConductedNet = false;
    private OnNeedDealtListener onNeedDealtListener = new OnNeedDealtListener() {
        @Override
        public void start() {
            isConductedNet = true;
        }

        @Override
        public void Success(String msg) {
            // finishRefreshing is posted to the refresh layout so it runs through the view's
            // message queue.
            swipe.post(new Runnable() {
                @Override
                public void run() { swipe.finishRefreshing(); }
            });
            isConductedNet = false;
            // An empty reply clears the list. After a refresh, the empty_null layout is set as the
            // reload view first.
            if (msg == null || "".equals(msg)) {
                if (!isLoad) {
                    adapter.setReloadView(LayoutInflater.
                            from(getContext()).
                            inflate(R.layout.empty_null, (ViewGroup) recycler.getParent(), false));
                }
                adapter.removeAll();
            } else {
                JSONObject jsonObject = JSONObject.parseObject(msg);
                if (jsonObject.containsKey("root")) {
                    List<NeedDealtEntity> listNeedDealtEntities = JSON.parseArray(jsonObject.getString("root"), NeedDealtEntity.class);
                    if (isLoad) {
                        adapter.setLoadMoreData(listNeedDealtEntities);
                    } else {
                        adapter.setNewData(listNeedDealtEntities);
                    }
                    // With AllPageSize 23: after page 1, 10 rows do not equal 23, so the loading
                    // footer stays. After page 3, 23 rows match and 23 >= 10, so the end footer
                    // shows. With AllPageSize 7, the first page of 7 matches but 7 < 10, so the
                    // footer is removed.
                    if (adapter.getItemCount() - adapter.getFooterViewCount() == AllPageSize) {
                        if (adapter.getItemCount() - adapter.getFooterViewCount() >= PAGESIZE) {
                            adapter.setLoadEndView(R.layout.load_end_layout);
                        } else {
                            adapter.removeFooterView();
                        }
                    } else {
                        adapter.setLoadingView(R.layout.load_loading_layout);
                    }
                } else {
                    // Undoes the increment made before the request, so the next load-more asks for
                    // the same page again. After a refresh it counts the pages still shown.
                    pageIndex = isLoad ? pageIndex - 1 : adapter.getAllData().size() / PAGESIZE;
                    // The server's ReDescr field is Base64-decoded and shown as the toast text.
                    ToastUtil.getInstance(getContext())
                            .Short(Base64Util.decode(jsonObject.getString("ReDescr"))).show();
                }
            }
        }

        @Override
        public void Error(String msg) {
            // Example: if a refresh fails while 25 rows are shown, pageIndex becomes 25 / 10 = 2.
            // A failed load-more just steps back one page.
            pageIndex = isLoad ? pageIndex - 1 : adapter.getAllData().size() / PAGESIZE;
            ToastUtil.getInstance(getContext())
                    .Short(getResources().getString(R.string.login_in_error)).show();
            isConductedNet = false;
            swipe.post(new Runnable() {
                @Override
                public void run() { swipe.finishRefreshing(); }
            });
        }

        @Override
        public void NotInterNet() {
            // No request was sent: the page counter and the refresh go back as in Error.
            pageIndex = isLoad ? pageIndex - 1 : adapter.getAllData().size() / PAGESIZE;
            ToastUtil.getInstance(getContext())
                    .Short(getResources().getString(R.string.not_internet)).show();
            swipe.post(new Runnable() {
                @Override
                public void run() { swipe.finishRefreshing(); }
            });
        }

        @Override
        public void SuccessPageSize(String msg) {
            JSONObject jsonObject = JSONObject.parseObject(msg);
            JSONArray jsonArray = jsonObject == null ? null : jsonObject.getJSONArray("root");
            // The count may come under any of three keys, always Base64-encoded. If the reply has
            // no row or none of them, AllPageSize keeps its previous value.
            if (jsonArray != null && jsonArray.size() > 0) {
                JSONObject obj = jsonArray.getJSONObject(0);
                if (obj.containsKey("ROWCOUNT")) {
                    // Integer.parseInt throws NumberFormatException if the decoded text is not a
                    // whole number.
                    AllPageSize = Integer.parseInt(Base64Util.decode(obj.getString("ROWCOUNT")));
                } else if (obj.containsKey("RCOUNT")) {
                    AllPageSize = Integer.parseInt(Base64Util.decode(obj.getString("RCOUNT")));
                } else if (obj.containsKey("COUNT(*)")) {
                    AllPageSize = Integer.parseInt(Base64Util.decode(obj.getString("COUNT(*)")));
                }
            }
            Logger.d(AllPageSize);
            isConductedNet = false;
            // The list request body is built by hand as JSON; every value is Base64-encoded. It
            // carries dbfl, the current pageIndex, PAGESIZE and the ordering text.
            String info = "{\"root\":[{\"dbfl\":" +
                    "\"" + Base64Util.encode(dbfl) + "\"" +
                    "," + "\"dqys\":" + "\"" + Base64Util.encode(String.valueOf(pageIndex)) + "\"" +
                    "," + "\"myhs\":" + "\"" + Base64Util.encode(String.valueOf(PAGESIZE)) + "\"" +
                    "," + "\"OrderBy\":" + "\"" + Base64Util.encode("djsj desc") + "\"" + "}" + "]}";
            // The list request is sent only after the count reply. So after the first load or a
            // refresh it always asks for page 1.
            Ndi.getListData("0102", info, BaseApplication.getsNum(),
                    PhoneUtil.getIPAddress(getContext()), BaseApplication.GetNBBM());
        }
    };

    private RefreshListenerAdapter refreshListenerAdapter = new RefreshListenerAdapter() {
        @Override
        public void onRefresh(TwinklingRefreshLayout refreshLayout) {
            // Resets paging and goes through the count request again, so AllPageSize is current
            // before the first page is replaced.
            if (!isConductedNet) {
                isLoad = false;
                pageIndex = 1;
                String pageSizeInfo = "{\"root\":[{\"dbfl\":" +
                        "\"" + Base64Util.encode(dbfl) + "\"" + "}" + "]}";
                Ndi.getPageSize("0101", pageSizeInfo,
                        BaseApplication.getsNum(),
                        PhoneUtil.getIPAddress(getContext()), BaseApplication.GetNBBM());
            }
        }
    };
    private OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(boolean isReload) {
            if (!isConductedNet) {
                // Asks for another page only when the adapter holds more than PAGESIZE items, so a
                // short first page never triggers a second request.
                if (adapter.getItemCount() > PAGESIZE) {
                    isLoad = true;
                    // pageIndex is raised before sending. Success, Error and NotInterNet lower it
                    // again when the page does not arrive.
                    pageIndex++;
                    String info = "{\"root\":[{\"dbfl\":" +
                            "\"" + Base64Util.encode(dbfl) + "\"" + "" +
                            "," + "\"dqys\":" + "\"" + Base64Util.encode(String.valueOf(pageIndex)) + "\"" +
                            "," + "\"myhs\":" + "\"" + Base64Util.encode(String.valueOf(PAGESIZE)) + "\"" +
                            "," + "\"OrderBy\":" + "\"" + Base64Util.encode("djsj desc") + "\"" + "}" + "]}";
                    Ndi.getListData("0102", info, BaseApplication.getsNum(),
                            PhoneUtil.getIPAddress(getContext()), BaseApplication.GetNBBM());
                }
            }
        }
    };

    /**
     * The three values travel in the arguments Bundle and are read back in onCreate. Only dbfl is
     * used in the requests shown; uno and cllx are kept and saved.
     */
    public static NeedDealtFragment newInstance(String uno, String dbfl, String cllx) {
        NeedDealtFragment fragment = new NeedDealtFragment();
        Bundle args = new Bundle();
        args.putString(ARG_UNO, uno);
        args.putString(ARG_DBFL, dbfl);
        args.putString(ARG_CLLX, cllx);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            uno = getArguments().getString(ARG_UNO);
            dbfl = getArguments().getString(ARG_DBFL);
            cllx = getArguments().getString(ARG_CLLX);
        }
        // Saved state is read after the arguments, so on re-creation the saved values win.
        // onSaveInstanceState writes them under the same keys.
        if (savedInstanceState != null) {
            uno = savedInstanceState.getString(ARG_UNO);
            dbfl = savedInstanceState.getString(ARG_DBFL);
            cllx = savedInstanceState.getString(ARG_CLLX);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_need_dealt, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter must exist before the count request below and before onStart calls
        // Ndi.start().
        Ndi = new NeedDealtPresenter(onNeedDealtListener);
        swipe = view.findViewById(R.id.refresh);
        SinaRefreshView headerView = new SinaRefreshView(getContext());
        headerView.setArrowResource(R.drawable.arrow);
        headerView.setTextColor(0xff745d5c);
        swipe.setHeaderView(headerView);
        swipe.setEnableOverScroll(false);
        // The refresh layout's own load-more is off; paging is driven by the adapter's
        // OnLoadMoreListener instead.
        swipe.setEnableLoadmore(false);
        swipe.setOnRefreshListener(refreshListenerAdapter);
        recycler = view.findViewById(R.id.recycler);
        recycler.setNestedScrollingEnabled(false);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.addItemDecoration(new SpacesItemDecoration(SizeUtils.dp2px(8)));
        // Starts with no data and with the adapter's load-more turned on. The empty view and
        // loading footer are set before the first reply.
        adapter = new MyAdapter(getContext(), null, true);
        adapter.setOnLoadMoreListener(onLoadMoreListener);
        adapter.setEmptyView(LayoutInflater.
                from(getContext()).
                inflate(R.layout.empty_layout, (ViewGroup) recycler.getParent(), false));
        adapter.setLoadingView(R.layout.load_loading_layout);
        adapter.setOnItemClickListener(new OnItemClickListener<NeedDealtEntity>() {
            @Override
            public void onItemClick(ViewHolder viewHolder, NeedDealtEntity data, int position) {
                // Opens BaseInfoActivity for the tapped row, passing its JLNM, the decoded BMMC as
                // Table, and Config's name for that table as Name.
                intent = new Intent(getContext(), BaseInfoActivity.class);
                intent.putExtra("jlnm", data.getJLNM());
                intent.putExtra("Name", Config.getTableName(Base64Util.decode(data.getBMMC())));
                intent.putExtra("Table", Base64Util.decode(data.getBMMC()));
                startActivity(intent);
            }
        });
        recycler.setAdapter(adapter);
        // Request the total row count first; the list itself is loaded once it arrives
        String pageSizeInfo = "{\"root\":[{\"dbfl\":" + "\"" + Base64Util.encode(dbfl) + "\"" + "}" + "]}";
        Ndi.getPageSize("0101", pageSizeInfo,
                BaseApplication.getsNum(),
                PhoneUtil.getIPAddress(getContext()), BaseApplication.GetNBBM());
    }

    @Override
    public void onStart() {
        super.onStart();
        Ndi.start();
    }

    @Override
    public void onDestroy() {
        // The presenter is torn down before the fragment, so it stops reporting to the listener
        // while the view is going away. There is none when the view was never created.
        if (Ndi != null) {
            Ndi.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(ARG_UNO, uno);
        outState.putString(ARG_DBFL, dbfl);
        outState.putString(ARG_CLLX, cllx);
        super.onSaveInstanceState(outState);
    }

    private class MyAdapter extends CommonBaseAdapter<NeedDealtEntity> {

        public MyAdapter(Context context, List<NeedDealtEntity> datas, boolean isOpenLoadMore) {
            super(context, datas, isOpenLoadMore);
        }

        @Override
        protected void convert(ViewHolder holder, int position, NeedDealtEntity data) {
            // Every displayed field arrives Base64-encoded and is decoded before use. The decoded
            // ZTBJ is both the subtitle text and the colour key.
            String dlmc = Base64Util.decode(data.getZTBJ());
            holder.setText(R.id.item_tv_title, Base64Util.decode(data.getWJBT()));
            holder.setText(R.id.item_tv_sub1, dlmc);
            holder.setText(R.id.item_tv_sub2, DateUtils.
                    formatDateCustom(Base64Util.decode(data.getDJSJ())));
            // The subtitle is yellow when ZTBJ equals either of the two listed texts and white
            // otherwise. The else branch is needed because recycled holders keep the colour of
            // their last row.
            if ("待查阅".equals(dlmc) || "待处理".equals(dlmc)) {
                holder.setTextColor(R.id.item_tv_sub1, Color.YELLOW);
            } else {
                holder.setTextColor(R.id.item_tv_sub1, Color.WHITE);
            }
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_base_view;
        }
    }

}
