/*
 * Shows the function menu as a vertical list of groups from Config.getTab(), where each group is a
 * list of string maps. MyFunctionAdapter binds one group: its header text and icon come from the
 * first entry's "class" value, and it builds a nested MyAdapter that shows the group's entries in
 * a three-column grid. Tapping an entry passes its "name" and "table" values to onGridListener.
 * That listener chooses the screen to open: the user group screen, a web page, the pending-items
 * screen with a category code, or TableListActivity for any other table.
 */
package com.bririlor.sxsf.View.FunctionFragment.View;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bririlor.sxsf.BaseAdapter.ViewHolder;
import com.bririlor.sxsf.BaseAdapter.base.CommonBaseAdapter;
import com.bririlor.sxsf.BaseAdapter.interfaces.OnItemClickListener;
import com.bririlor.sxsf.BaseApplication;
import com.bririlor.sxsf.R;
import com.bririlor.sxsf.Utils.Config;
import com.bririlor.sxsf.Utils.SizeUtils;
import com.bririlor.sxsf.Utils.SpacesItemDecoration;
import com.bririlor.sxsf.View.Info.View.UserGroupActivity;
import com.bririlor.sxsf.View.Info.View.WebViewActivity;
import com.bririlor.sxsf.View.NeedDealtFragment.View.NeedDealtActivity;

import java.util.HashMap;
import java.util.List;

/**
 * desc  功能Fragment
 */
public class FunctionFragment extends Fragment
{
    /**
     * Bundle key under which newInstance stores the uno argument and onCreate reads it back.
     */
    private static final String ARG_UNO = "uno";

    /**
     * Stays null when the fragment was created without arguments.
     */
    private String uno;
    private MyFunctionAdapter adapter;

    private RecyclerView recyclerView;
    /**
     * One Intent field is reused by every click and overwritten on each branch that opens an
     * activity.
     */
    private Intent intent;

    /**
     * Dispatches on the tapped entry's table value. table must be non-null because equals is
     * called on it, and each comparison is exact and case-sensitive.
     */
    private OnGridListener onGridListener = new OnGridListener() {
        @Override
        public void OnClick(String name, String table) {
            if (table.equals("GGZY_BGDH_JBXX")) {
                intent = new Intent(getContext(), UserGroupActivity.class);
                intent.putExtra("Name", name);
                startActivity(intent);
            } else if (table.equals("ZHBG_YTGL_YZHYB")) {
                WebViewActivity.startWebViewActivity(getContext(), "https://oa.campus.example/WebServer/Yzap", false);
            } else if (table.equals("DBSY")) {
                // The four pending-item branches differ only in the EXTRA_DBFL_KEY value ("04",
                // "03", "06" and "10"); each sends EXTRA_CLLX_KEY "0" and puts
                // BaseApplication.GetYHXM() under "uno", not this fragment's uno field.
                intent = new Intent(getContext(), NeedDealtActivity.class);
                intent.putExtra("uno", BaseApplication.GetYHXM());
                intent.putExtra(NeedDealtActivity.EXTRA_DBFL_KEY, "04");
                intent.putExtra(NeedDealtActivity.EXTRA_CLLX_KEY, "0");
                startActivity(intent);
            }
            else if (table.equals("DYSY")) {
                intent = new Intent(getContext(), NeedDealtActivity.class);
                intent.putExtra("uno", BaseApplication.GetYHXM());
                intent.putExtra(NeedDealtActivity.EXTRA_DBFL_KEY, "03");
                intent.putExtra(NeedDealtActivity.EXTRA_CLLX_KEY, "0");
                startActivity(intent);
            }
            else if (table.equals("YBSY")) {
                intent = new Intent(getContext(), NeedDealtActivity.class);
                intent.putExtra("uno", BaseApplication.GetYHXM());
                intent.putExtra(NeedDealtActivity.EXTRA_DBFL_KEY, "06");
                intent.putExtra(NeedDealtActivity.EXTRA_CLLX_KEY, "0");
                startActivity(intent);
            }
            else if (table.equals("GWDB")) {
                intent = new Intent(getContext(), NeedDealtActivity.class);
                intent.putExtra("uno", BaseApplication.GetYHXM());
                intent.putExtra(NeedDealtActivity.EXTRA_DBFL_KEY, "10");
                intent.putExtra(NeedDealtActivity.EXTRA_CLLX_KEY, "0");
                startActivity(intent);
            }
            else {
                // Any table not matched above opens TableListActivity with both Name and Table
                // extras, so that screen receives the table value the entry carried.
                intent = new Intent(getContext(), TableListActivity.class);
                intent.putExtra("Name", name);
                intent.putExtra("Table", table);
                startActivity(intent);
            }
        }
    };

    public FunctionFragment()
    {
        // Required empty public constructor
    }

    /**
     * Stores uno in the arguments Bundle rather than a field, because the framework keeps
     * arguments when it recreates the fragment.
     */
    public static FunctionFragment newInstance(String uno)
    {
        FunctionFragment fragment = new FunctionFragment();
        Bundle args = new Bundle();
        args.putString(ARG_UNO, uno);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the empty constructor instead of
        // newInstance; uno then stays null.
        if (getArguments() != null)
        {
            uno = getArguments().getString(ARG_UNO);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_function, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // A fresh adapter is built each time the view is created. Load-more is turned off, and
        // each element of Config.getTab() becomes one group row.
        adapter = new MyFunctionAdapter(getContext(), Config.getTab(), false);
        // The listener is set before the adapter is attached. Each row checks it when it binds, so
        // rows bound without it would get no click handler.
        adapter.setGridOnClickListener(onGridListener);
        recyclerView = view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // SizeUtils.dp2px turns the 8 dp gap into pixels for the current screen density.
        recyclerView.addItemDecoration(new SpacesItemDecoration(SizeUtils.dp2px(8)));
        recyclerView.setAdapter(adapter);
    }

    public interface OnGridListener
    {
        void OnClick(String name, String table);
    }

    /**
     * Binds one group. Each row's data is a whole list of entry maps, and those maps also feed the
     * row's nested grid.
     */
    private class MyFunctionAdapter extends CommonBaseAdapter<List<HashMap<String, String>>>
    {
        private OnGridListener listener;

        public void setGridOnClickListener(OnGridListener listener)
        {
            this.listener = listener;
        }

        public MyFunctionAdapter(Context context, List<List<HashMap<String, String>>> datas, boolean isOpenLoadMore)
        {
            super(context, datas, isOpenLoadMore);
        }

        @Override
        protected int getItemLayoutId()
        {
            return R.layout.item_function;
        }

        @Override
        protected void convert(ViewHolder holder, int position, List<HashMap<String, String>> data)
        {
            // Reads the header from the first entry, so a group must hold at least one map and
            // that map needs a non-null "class"; switching on a null String throws
            // NullPointerException.
            holder.setText(R.id.item_type, data.get(0).get("class"));
            // Two classes share ic_gwgl and two share ic_zhbg; any other class leaves the header
            // image untouched.
            switch (data.get(0).get("class"))
            {
                case "个人办公":
                    holder.setImageSrc(R.id.img_heard, R.drawable.ic_gwgl);
                    break;
                case "公文办公":
                    holder.setImageSrc(R.id.img_heard, R.drawable.ic_gwgl);
                    break;
                case "综合办公":
                    holder.setImageSrc(R.id.img_heard, R.drawable.ic_zhbg);
                    break;
                case "会议管理":
                    holder.setImageSrc(R.id.img_heard, R.drawable.ic_zhbg);
                    break;
                case "公共信息":
                    holder.setImageSrc(R.id.img_heard, R.drawable.ic_ggxx);
                    break;
                default:
                    break;
            }
            RecyclerView recyclerView = holder.getView(R.id.recycler);
            // A new three-column GridLayoutManager and a new MyAdapter are created on every bind,
            // so the grid always shows the group currently bound to this row.
            recyclerView.setLayoutManager(new GridLayoutManager(holder.getConvertView().getContext(), 3));
            MyAdapter myAdapter = new MyAdapter(holder.getConvertView().getContext(), data, false);
            // Without a listener the grid items get no click handler, and taps do nothing.
            if (listener != null)
            {
                myAdapter.setOnItemClickListener(new OnItemClickListener<HashMap<String, String>>()
                {
                    @Override
                    public void onItemClick(ViewHolder viewHolder, HashMap<String, String> data, int position)
                    {
                        // Forwards the tapped entry's own "name" and "table" values, which may be
                        // null if the map lacks those keys.
                        listener.OnClick(data.get("name"), data.get("table"));
                    }
                });
            }
            recyclerView.setAdapter(myAdapter);
        }
    }


    /**
     * Binds one grid entry: a label from "name" and an icon from "img".
     */
    private class MyAdapter extends CommonBaseAdapter<HashMap<String, String>>
    {

        public MyAdapter(Context context, List<HashMap<String, String>> datas, boolean isOpenLoadMore)
        {
            super(context, datas, isOpenLoadMore);
        }

        @Override
        protected int getItemLayoutId()
        {
            return R.layout.item_grid;
        }

        @Override
        protected void convert(ViewHolder holder, int position, HashMap<String, String> data)
        {
            holder.setText(R.id.item_name, data.get("name"));
            // "img" must hold a drawable resource id as a decimal string; Integer.parseInt throws
            // NumberFormatException if it is missing or not numeric.
            holder.setImageSrc(R.id.item_img, Integer.parseInt(data.get("img")));
        }
    }
}
