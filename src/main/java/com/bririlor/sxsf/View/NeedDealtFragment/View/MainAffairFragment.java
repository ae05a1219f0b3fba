/*
 * Shows a short list of pending items for one category in a pull-to-refresh list, and opens a
 * record's detail screen or the full-list screen when a row is tapped. Loading runs as a two-step
 * chain through the presenter. getPageSize asks for the row count under code 0101, and its
 * SuccessPageSize callback then asks for page pageIndex of PAGESIZE rows under code 0102, whose
 * Success callback fills the adapter. The isConductedNet flag is set by start and cleared by
 * Success, Error and SuccessPageSize, and it keeps a pull-to-refresh from starting a second chain
 * while one runs. The host context must implement OnRefreshListener, which is told of each
 * refresh.
 */
package com.bririlor.sxsf.View.NeedDealtFragment.View;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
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
import com.bririlor.sxsf.BaseAdapter.base.MultiBaseAdapter;
import com.bririlor.sxsf.BaseAdapter.interfaces.OnMultiItemClickListeners;
import com.bririlor.sxsf.BaseApplication;
import com.bririlor.sxsf.BaseFragment;
import com.bririlor.sxsf.R;
import com.bririlor.sxsf.Utils.Base64Util;
import com.bririlor.sxsf.Utils.Config;
import com.bririlor.sxsf.Utils.DateUtils;
import com.bririlor.sxsf.Utils.PhoneUtil;
import com.bririlor.sxsf.Utils.ToastUtil;
import com.bririlor.sxsf.View.Info.View.BaseInfoActivity;
import com.bririlor.sxsf.View.NeedDealtFragment.Entity.NeedDealtEntity;
import com.bririlor.sxsf.View.NeedDealtFragment.Presenter.NeedDealtInterface;
import com.bririlor.sxsf.View.NeedDealtFragment.Presenter.NeedDealtPresenter;
import com.bririlor.sxsf.View.NeedDealtFragment.Presenter.OnNeedDealtListener;

import java.util.List;

public class MainAffairFragment extends BaseFragment {

    /**
     * Bundle keys used both for the newInstance arguments and for the saved instance state, so
     * both paths restore the same three values.
     */
    private static final String ARG_UNO = "uno";
    private static final String ARG_DBFL = "dbfl";
    private static final String ARG_CLLX = "cllx";

    /**
     * Rows per page, sent Base64-encoded as myhs. With 4, positions 0 to 2 render as cards and
     * position 3 as the row that opens the full list.
     */
    private static int PAGESIZE = 4;

    private String uno = "";
    private String dbfl = "all";
    private String cllx = "0";
    /**
     * Page number sent as dqys. A refresh resets it to 1.
     */
    private int pageIndex = 1;
    /**
     * Total row count parsed from the 0101 response by SuccessPageSize.
     */
    private int AllPageSize = 0;
    /**
     * While false, an empty list response installs the empty_null reload view on the adapter.
     */
    private boolean isLoad = false;
    /**
     * True from the presenter's start callback until a response callback clears it. A
     * pull-to-refresh is ignored while it is set.
     */
    private boolean isConductedNet = false;
    private NeedDealtInterface Ndi;
    private RecyclerView recycler;
    private TwinklingRefreshLayout swipe;
    private MyMultiAdapter adapter;
    private Intent intent;
    private OnRefreshListener mListener;

    /**
     * Stores the three values as arguments so that onCreate can read them back after the system
     * recreates the fragment.
     */
    public static MainAffairFragment newInstance(String uno, String dbfl,String cllx) {
        MainAffairFragment fragment = new MainAffairFragment();
        Bundle args = new Bundle();
        args.putString(ARG_UNO, uno);
        args.putString(ARG_DBFL, dbfl);
        args.putString(ARG_CLLX, cllx);
        fragment.setArguments(args);
        return fragment;
    }

    public MainAffairFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            uno = getArguments().getString(ARG_UNO);
            dbfl = getArguments().getString(ARG_DBFL);
            cllx = getArguments().getString(ARG_CLLX);
        }
        // Read after the arguments, so saved values take precedence when the fragment is restored.
        if (savedInstanceState != null) {
            uno = savedInstanceState.getString(ARG_UNO);
            dbfl = savedInstanceState.getString(ARG_DBFL);
            cllx = savedInstanceState.getString(ARG_CLLX);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_need_dealt, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter exists only once the view has been created, so onDestroy has to null-check
        // it.
        Ndi = new NeedDealtPresenter(onNeedDealtListener);
        swipe = view.findViewById(R.id.refresh);
        final SinaRefreshView headerView = new SinaRefreshView(getContext());
        headerView.setArrowResource(R.drawable.arrow);
        headerView.setTextColor(0xFF745D5C);
        swipe.setHeaderView(headerView);
        swipe.setEnableOverScroll(false);
        // Load-more is off, so the list only changes through pull-down refresh, and only one page
        // is ever requested.
        swipe.setEnableLoadmore(false);
        swipe.setOnRefreshListener(refreshListenerAdapter);
        recycler = view.findViewById(R.id.recycler);
        recycler.setNestedScrollingEnabled(false);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Adds an 8-pixel top offset to the first row only and leaves every other row at its
        // default offset.
        recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent.getChildPosition(view) == 0) outRect.top = 8;
                super.getItemOffsets(outRect, view, parent, state);
            }
        });
        // Starts with no data and with the adapter's load-more disabled.
        adapter = new MyMultiAdapter(getContext(),null,false);
        adapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.empty_layout, (ViewGroup) recycler.getParent(), false));
        adapter.setOnMultiItemClickListener(new OnMultiItemClickListeners<NeedDealtEntity>() {
            @Override
            public void onItemClick(ViewHolder viewHolder, NeedDealtEntity data, int position, int viewType) {
                // Positions 0 to 2 are record cards. The decoded BMMC value is passed as the
                // table, along with its display name from Config.getTableName and the record's
                // JLNM. Later positions open NeedDealtActivity with this fragment's uno, dbfl and
                // cllx.
                if(position<3) {
                    intent = new Intent(getContext(), BaseInfoActivity.class);
                    intent.putExtra("jlnm", data.getJLNM());
                    intent.putExtra("Name",Config.getTableName(Base64Util.decode(data.getBMMC())));
                    intent.putExtra("Table",Base64Util.decode(data.getBMMC()));
                    startActivity(intent);
                }else{
                    intent = new Intent(getContext(),NeedDealtActivity.class);
                    intent.putExtra("uno",uno);
                    intent.putExtra(NeedDealtActivity.EXTRA_DBFL_KEY,dbfl);
                    intent.putExtra(NeedDealtActivity.EXTRA_CLLX_KEY,cllx);
                    startActivity(intent);
                }
            }
        });
        recycler.setAdapter(adapter);
        // Initial load builds {"root":[{"dbfl":...}]} with a Base64-encoded dbfl and asks for the
        // row count. The list request follows from SuccessPageSize.
        String Json = "{\"root\":[{\"dbfl\":\""
                + Base64Util.encode(dbfl)
                + "\"}]}";
        Ndi.getPageSize("0101",Json, BaseApplication.getsNum(), PhoneUtil.getIPAddress(getContext()),BaseApplication.GetNBBM());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Relies on onViewCreated, which runs before onStart, having created Ndi.
        Ndi.start();
    }

    @Override
    public void onDestroy() {
        // There is no presenter when the view was never created.
        if (Ndi != null) {
            Ndi.onDestroy();
        }
        super.onDestroy();
        // Drops the host reference that onAttach stored.
        mListener = null;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the three values under the argument keys so that onCreate can restore them.
        outState.putString(ARG_UNO, uno);
        outState.putString(ARG_DBFL, dbfl);
        outState.putString(ARG_CLLX, cllx);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that lacks OnRefreshListener fails immediately, so every host
        // activity must implement it.
        if (context instanceof OnRefreshListener) {
            mListener = (OnRefreshListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnRefreshListener");
        }
    }

    /**
     * Receives the presenter's results for both the count request and the list request.
     */
    private OnNeedDealtListener onNeedDealtListener = new OnNeedDealtListener() {
        @Override
        public void start() {
            isConductedNet = true;
        }

        @Override
        public void Success(String msg) {
            // finishRefreshing is posted to the layout's message queue, so it runs on the main
            // thread.
            swipe.post(new Runnable() {
                @Override
                public void run() {
                    swipe.finishRefreshing();
                }
            });
            isConductedNet = false;
            // A null or empty response clears the list. The reload view is installed only when
            // isLoad is false.
            if (msg == null || "".equals(msg)) {
                if (!isLoad)
                    adapter.setReloadView(LayoutInflater.from(getContext()).inflate(R.layout.empty_null, (ViewGroup) recycler.getParent(), false));
                adapter.removeAll();
            } else {
                JSONObject jsonObject = JSONObject.parseObject(msg);
                // Rows arrive under "root". Otherwise the Base64-decoded ReDescr text from the
                // server is shown as a toast and the current rows are kept.
                if (jsonObject.containsKey("root")) {
                    List<NeedDealtEntity> listNeedDealtEntities = JSON.parseArray(jsonObject.getString("root"), NeedDealtEntity.class);
                    // Replaces the adapter's rows with this page, so at most PAGESIZE rows are
                    // shown.
                    adapter.setNewData(listNeedDealtEntities);
                } else {
                    pageIndex--;
                    ToastUtil.getInstance(getContext()).Short(Base64Util.decode(jsonObject.getString("ReDescr"))).show();
                }
            }
        }

        @Override
        public void Error(String msg) {
            pageIndex--;
            // Shows a fixed string resource, not any text from the server.
            ToastUtil.getInstance(getContext()).Short(getResources().getString(R.string.login_in_error)).show();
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
            // Tells the user there is no connection and stops the refresh spinner.
            ToastUtil.getInstance(getContext()).Short(getResources().getString(R.string.not_internet)).show();
            swipe.post(new Runnable() {
                @Override
                public void run() {
                    swipe.finishRefreshing();
                }
            });
        }

        @Override
        public void SuccessPageSize(String msg) {
            // The total comes from the first object in "root", under ROWCOUNT, RCOUNT or COUNT(*),
            // checked in that order. The value is a Base64-encoded number, and parseInt throws if
            // the decoded text is not one. A missing or empty "root" leaves AllPageSize unchanged.
            JSONObject jsonObject = JSONObject.parseObject(msg);
            JSONArray jsonArray = jsonObject == null ? null : jsonObject.getJSONArray("root");
            if (jsonArray != null && jsonArray.size() > 0) {
                JSONObject obj = jsonArray.getJSONObject(0);
                if (obj.containsKey("ROWCOUNT"))
                    AllPageSize = Integer.parseInt(Base64Util.decode(obj.getString("ROWCOUNT")));
                else if (obj.containsKey("RCOUNT"))
                    AllPageSize = Integer.parseInt(Base64Util.decode(obj.getString("RCOUNT")));
                else if (obj.containsKey("COUNT(*)"))
                    AllPageSize = Integer.parseInt(Base64Util.decode(obj.getString("COUNT(*)")));
            }
            // The count step has finished. The flag is cleared before the list request is issued.
            isConductedNet = false;
            /**利用分页得总页数来获取列表数据**/
            String Json = "{\"root\":[{\"dbfl\":\""
                    + Base64Util.encode(dbfl)
                    + "\",\"dqys\":\""
                    + Base64Util.encode(String.valueOf(pageIndex))
                    + "\",\"myhs\":\""
                    + Base64Util.encode(String.valueOf(PAGESIZE))
                    + "\",\"OrderBy\":\""
                    + Base64Util.encode("djsj desc")
                    + "\"}]}";
            // Example: dbfl "01" on page 1 sends dqys as the encoding of "1", myhs as the encoding
            // of "4" and OrderBy as the encoding of "djsj desc", so rows come back in descending
            // djsj order.
            Ndi.getListData("0102",Json, BaseApplication.getsNum(), PhoneUtil.getIPAddress(getContext()), BaseApplication.GetNBBM());
        }
    };

    private RefreshListenerAdapter refreshListenerAdapter = new RefreshListenerAdapter() {

        @Override
        public void onRefresh(TwinklingRefreshLayout refreshLayout) {
            // Resets to page 1, restarts the chain from the count request, then notifies the host
            // with an empty string.
            if (!isConductedNet) {
                isLoad = false;
                pageIndex = 1;
                String Json = "{\"root\":[{\"dbfl\":\""
                        + Base64Util.encode(dbfl)
                        + "\"}]}";
                Ndi.getPageSize("0101",Json, BaseApplication.getsNum(), PhoneUtil.getIPAddress(getContext()),BaseApplication.GetNBBM());
                if (mListener != null)
                    mListener.onRefresh("");
            }
        }
    };

    /**
     * Implemented by the host context and called once for each accepted pull-to-refresh.
     */
    public interface OnRefreshListener {
        void onRefresh(String info);
    }

    /**
     * The view type equals the adapter position, so each position has its own type. Types 0 to 2
     * use item_main_view, and type 3 and above use item_more_layout.
     */
    private class MyMultiAdapter extends MultiBaseAdapter<NeedDealtEntity> {

        public MyMultiAdapter(Context context, List<NeedDealtEntity> datas, boolean isOpenLoadMore) {
            super(context, datas, isOpenLoadMore);
        }

        @Override
        protected int getViewType(int position, NeedDealtEntity data) {
            return position;
        }

        @Override
        protected int getItemLayoutId(int viewtype) {
            if (viewtype < 3)
                return R.layout.item_main_view;
            else
                return R.layout.item_more_layout;
        }

        @Override
        protected void convert(ViewHolder holder, int position, NeedDealtEntity data, int viewtype) {
            // Rows from position 3 onward get no binding, so their layout is shown as inflated.
            if (viewtype < 3) {
                // Each of the first three cards gets its own background drawable.
                switch (viewtype) {
                    case 0:
                        holder.setBgRes(R.id.group_bg, R.drawable.ic_b1);
                        break;
                    case 1:
                        holder.setBgRes(R.id.group_bg, R.drawable.ic_b2);
                        break;
                    case 2:
                        holder.setBgRes(R.id.group_bg, R.drawable.ic_b3);
                        break;
                }
                // The decoded ZTBJ text is the status shown in sub1. The decoded DJSJ is formatted
                // by DateUtils for sub2.
                String dlmc = Base64Util.decode(data.getZTBJ());
                holder.setText(R.id.item_tv_title, Base64Util.decode(data.getWJBT()));
                holder.setText(R.id.item_tv_sub1, dlmc);
                holder.setText(R.id.item_tv_sub2, DateUtils.formatDateCustom(Base64Util.decode(data.getDJSJ())));
                // Either of the two listed status strings turns the status text yellow. Every
                // other status is white, which also resets the colour when the holder is rebound.
                if ("待查阅".equals(dlmc) || "待处理".equals(dlmc)) {
                    holder.setTextColor(R.id.item_tv_sub1, Color.YELLOW);
                } else {
                    holder.setTextColor(R.id.item_tv_sub1, Color.WHITE);
                }
            }
        }
    }

}
