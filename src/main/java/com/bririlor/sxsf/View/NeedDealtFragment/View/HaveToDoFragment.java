/*
 * Shows a pull-to-refresh, page-by-page list of pending items for one category (dbfl), and opens a
 * detail screen when a row is tapped. A full load takes two requests: a count request ("0101")
 * whose reply sets the total row count, after which SuccessPageSize asks for the current page
 * ("0102"). Load-more sends only the page request. Both requests go through the presenter, and its
 * callbacks in onNeedDealtListener either replace or append adapter data, depending on isLoad.
 * isConductedNet is set in start and cleared in Success, Error and SuccessPageSize, so refresh and
 * load-more don't start while a request is running.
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
import com.bririlor.sxsf.Utils.PhoneUtil;
import com.bririlor.sxsf.Utils.ToastUtil;
import com.bririlor.sxsf.View.Info.View.BaseInfoActivity;
import com.bririlor.sxsf.View.NeedDealtFragment.Entity.NeedDealtEntity;
import com.bririlor.sxsf.View.NeedDealtFragment.Presenter.NeedDealtInterface;
import com.bririlor.sxsf.View.NeedDealtFragment.Presenter.NeedDealtPresenter;
import com.bririlor.sxsf.View.NeedDealtFragment.Presenter.OnNeedDealtListener;

import java.util.List;

public class HaveToDoFragment extends BaseFragment {
	private static final String ARG_UNO = "uno";
	private static final String ARG_DBFL = "dbfl";
	private static final String ARG_CLLX = "cllx";
	/**
	 * Rows requested per page. It also sets where the footer changes and when load-more is
	 * allowed.
	 */
	private static int PAGESIZE = 10;

	private String uno = "";
	private String dbfl = "all";
	private String cllx = "0";
	private TwinklingRefreshLayout swipe;
	private RecyclerView recycler;
	private MyAdapter adapter;
	private NeedDealtInterface Ndi;
	/**
	 * The 1-based page sent as dqys. Refresh resets it to 1, load-more raises it, and failed
	 * replies roll it back.
	 */
	private int pageIndex = 1;
	/**
	 * Total row count from the last count reply. Success compares the shown rows against it to
	 * decide whether more pages remain.
	 */
	private int AllPageSize = 0;
	/**
	 * True while the current request is a load-more, so its page is appended rather than replacing
	 * the list.
	 */
	private boolean isLoad = false;
	private boolean isConductedNet = false;
	private Intent intent;

	private OnNeedDealtListener onNeedDealtListener = new OnNeedDealtListener() {
		@Override
		public void start() {
			isConductedNet = true;
		}

		@Override
		public void Success(String msg) {
			// finishRefreshing is posted through the view, so it runs on the UI thread.
			swipe.post(new Runnable() {
				@Override
				public void run() {
					swipe.finishRefreshing();
				}
			});
			isConductedNet = false;
			// An empty reply clears the list. Only a refresh swaps in the empty_null reload view,
			// but removeAll runs for load-more too.
			if (msg == null || "".equals(msg)) {
				if (!isLoad) {
					adapter.setReloadView(LayoutInflater.from(getContext()).inflate(R.layout.empty_null, (ViewGroup) recycler.getParent(), false));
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
					// Shown rows are the item count minus the footer. With AllPageSize 23, three
					// pages give 23 rows: that matches and 23 >= 10, so the load-end footer is
					// shown. With AllPageSize 7, one page of 7 rows matches but is under 10, so
					// the footer is removed. Any other count keeps the loading footer.
					if ((adapter.getItemCount() - adapter.getFooterViewCount()) == AllPageSize) {
						if ((adapter.getItemCount() - adapter.getFooterViewCount()) >= PAGESIZE) {
							adapter.setLoadEndView(R.layout.load_end_layout);
						} else {
							adapter.removeFooterView();
						}

					} else {
						adapter.setLoadingView(R.layout.load_loading_layout);
					}
				} else {
					// A reply without "root" rolls back the page counter, so the next load-more
					// asks for the same page again. After a refresh it counts the pages still shown.
					pageIndex = isLoad ? pageIndex - 1 : adapter.getAllData().size() / PAGESIZE;
					ToastUtil.getInstance(getContext()).Short(Base64Util.decode(jsonObject.getString("ReDescr"))).show();
				}
			}
		}

		@Override
		public void Error(String msg) {
			// Same rollback as a missing "root". After a refresh with 25 rows still shown, 25 / 10
			// in integer division gives page 2.
			pageIndex = isLoad ? pageIndex - 1 : adapter.getAllData().size() / PAGESIZE;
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
			// No request was sent: the page counter and the refresh go back as in Error.
			pageIndex = isLoad ? pageIndex - 1 : adapter.getAllData().size() / PAGESIZE;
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
			// The total may arrive under ROWCOUNT, RCOUNT or COUNT(*), Base64-encoded. If the
			// reply is empty, has no array or an empty one, or none of these keys exists,
			// AllPageSize keeps its previous value.
			JSONObject countReply = JSONObject.parseObject(msg);
			// A null parse result or a missing "root" array both leave jsonArray null, so the
			// count step is skipped.
			JSONArray jsonArray = countReply == null ? null : countReply.getJSONArray("root");
			if (jsonArray != null && jsonArray.size() > 0) {
				JSONObject obj = jsonArray.getJSONObject(0);
				if (obj.containsKey("ROWCOUNT")) {
					AllPageSize = Integer.parseInt(Base64Util.decode(obj.getString("ROWCOUNT")));
				} else if (obj.containsKey("RCOUNT")) {
					AllPageSize = Integer.parseInt(Base64Util.decode(obj.getString("RCOUNT")));
				} else if (obj.containsKey("COUNT(*)")) {
					AllPageSize = Integer.parseInt(Base64Util.decode(obj.getString("COUNT(*)")));
				}
			}
			isConductedNet = false;
			//获取总页数后加载数据
			String info = "{\"root\":[{\"dbfl\":\"" + Base64Util.encode(dbfl) + "\",\"dqys\":\"" + Base64Util.encode(String.valueOf(pageIndex))
					+ "\",\"myhs\":\"" + Base64Util.encode(String.valueOf(PAGESIZE))
					+ "\",\"OrderBy\":\"" + Base64Util.encode("djsj desc") + "\"}]}";
			// The page request is chained after the count reply. After a refresh or the first load
			// it uses pageIndex 1.
			Ndi.getListData("0102", info, BaseApplication.getsNum(), PhoneUtil.getIPAddress(getContext()), BaseApplication.GetNBBM());
		}
	};
	private RefreshListenerAdapter refreshListenerAdapter = new RefreshListenerAdapter() {
		@Override
		public void onRefresh(TwinklingRefreshLayout refreshLayout) {
			// While a request is running, the pull gesture sends nothing. Otherwise it starts a
			// fresh count-then-page load that replaces the list.
			if (!isConductedNet) {
				isLoad = false;
				pageIndex = 1;
				String info = "{\"root\":[{\"dbfl\":\"" + Base64Util.encode(dbfl) + "\"}]}";
				Ndi.getPageSize("0101", info, BaseApplication.getsNum(), PhoneUtil.getIPAddress(getContext()), BaseApplication.GetNBBM());
			}
		}
	};
	private OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
		@Override
		public void onLoadMore(boolean isReload) {
			if (!isConductedNet) {
				// Load-more runs only when the adapter reports more than PAGESIZE items. pageIndex
				// is raised before the request, and failure callbacks undo that.
				if (adapter.getItemCount() > PAGESIZE) {
					isLoad = true;
					pageIndex++;
					String info = "{\"root\":[{\"dbfl\":\"" + Base64Util.encode(dbfl) + "\",\"dqys\":\"" + Base64Util.encode(String.valueOf(pageIndex))
							+ "\",\"myhs\":\"" + Base64Util.encode(String.valueOf(PAGESIZE))
							+ "\",\"OrderBy\":\"" + Base64Util.encode("djsj desc") + "\"}]}";
					Ndi.getListData("0102", info, BaseApplication.getsNum(), PhoneUtil.getIPAddress(getContext()), BaseApplication.GetNBBM());
				}
			}
		}
	};

	/**
	 * Passes the three values through fragment arguments, so they are restored when the fragment
	 * is recreated.
	 */
	public static HaveToDoFragment newInstance(String uno, String dbfl, String cllx) {
		HaveToDoFragment fragment = new HaveToDoFragment();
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
		// Saved state is read after the arguments, so it overrides them.
		if (savedInstanceState != null) {
			uno = savedInstanceState.getString(ARG_UNO);
			dbfl = savedInstanceState.getString(ARG_DBFL);
			cllx = savedInstanceState.getString(ARG_CLLX);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		return inflater.inflate(R.layout.fragment_need_dealt, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The presenter is built here, before onStart calls Ndi.start, and it reports back through
		// onNeedDealtListener.
		Ndi = new NeedDealtPresenter(onNeedDealtListener);
		swipe = view.findViewById(R.id.refresh);
		//设置刷新的头文件
		SinaRefreshView sinaRefreshView = new SinaRefreshView(getContext());
		sinaRefreshView.setArrowResource(R.drawable.arrow);
		sinaRefreshView.setTextColor(0xff745D5C);
		swipe.setHeaderView(sinaRefreshView);
		//是否允许上拉加载
		swipe.setEnableLoadmore(false);
		//设置是否启用越界回弹
		swipe.setEnableOverScroll(false);
		//设置监听
		swipe.setOnRefreshListener(refreshListenerAdapter);
		recycler = view.findViewById(R.id.recycler);
		recycler.setNestedScrollingEnabled(false);
		recycler.setLayoutManager(new LinearLayoutManager(getContext()));


		// Starts with no data and with load-more turned on. The refresh layout's own load-more is
		// off, so paging runs only through this adapter's footer.
		adapter = new MyAdapter(getContext(), null, true);
		adapter.setOnLoadMoreListener(onLoadMoreListener);
		adapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.empty_layout, (ViewGroup) recycler.getParent(), false));
		adapter.setLoadingView(R.layout.load_loading_layout);
		adapter.setOnItemClickListener(new OnItemClickListener<NeedDealtEntity>() {
			@Override
			public void onItemClick(ViewHolder viewHolder, NeedDealtEntity data, int position) {
				// BMMC is decoded twice: once mapped through Config.getTableName for the Name
				// extra, and once passed as the raw Table extra.
				intent = new Intent(getContext(), BaseInfoActivity.class);
				intent.putExtra("jlnm", data.getJLNM());
				intent.putExtra("Name", Config.getTableName(Base64Util.decode(data.getBMMC())));
				intent.putExtra("Table", Base64Util.decode(data.getBMMC()));
				startActivity(intent);
			}
		});
		recycler.setAdapter(adapter);
		//先获取总页数,之后调用OnNeedDealtListener方法获取页数后
		//根据当前页,和页大小去获取相关信息
		String info = "{\"root\":[{\"dbfl\":\"" + Base64Util.encode(dbfl) + "\"}]}";
		// The first load starts as soon as the view exists, using the same count request as a
		// refresh.
		Ndi.getPageSize("0101", info, BaseApplication.getsNum(), PhoneUtil.getIPAddress(getContext()), BaseApplication.GetNBBM());
	}

	@Override
	public void onStart() {
		super.onStart();
		Ndi.start();
	}

	@Override
	public void onDestroy() {
		// The presenter is released before the fragment itself is destroyed. There is none when
		// the view was never created.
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
		// Saves the three arguments, so that onCreate can read them back from savedInstanceState.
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
			// The decoded ZTBJ status is shown in brackets and picks the text colour.
			String dlmc = Base64Util.decode(data.getZTBJ());
			holder.setText(R.id.item_tv_title, Base64Util.decode(data.getWJBT()));
			holder.setText(R.id.item_tv_sub1, "[" + dlmc + "]");
			holder.setText(R.id.item_tv_sub2, Base64Util.decode(data.getDJSJ()));
			// The two listed status texts turn the row red, and any other value turns it gray.
			// Both branches set the colour, so a reused row doesn't keep the previous colour.
			if ("待查阅".equals(dlmc) || "待处理".equals(dlmc)) {
				holder.setTextColor(R.id.item_tv_sub1, Color.RED);
				holder.setTextColor(R.id.item_tv_sub2, Color.RED);
			} else {
				holder.setTextColor(R.id.item_tv_sub1, Color.GRAY);
				holder.setTextColor(R.id.item_tv_sub2, Color.GRAY);
			}
		}

		@Override
		protected int getItemLayoutId() {
			return R.layout.item_base_view;
		}
	}

}
