/*
 * Tests the paged table list: the first page, loading more at the end, pull-to-refresh, opening a
 * row or the search screen, filtering of shared tables by name, the empty view, and offline
 * behaviour. Rows are counted without the footer. The server's records are edited mid-test to see
 * the list follow them.
 */
package com.bririlor.sxsf.View.FunctionFragment.View;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bririlor.sxsf.R;
import com.bririlor.sxsf.StandInTest;
import com.bririlor.sxsf.View.Info.View.BaseInfoActivity;
import com.bririlor.sxsf.View.Main.View.SearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TableListActivityTest extends StandInTest {

    /**
     * Opens the list for a display name and a table code, both passed as extras.
     */
    static TableListActivity open(String name, String table) {
        return Robolectric.buildActivity(TableListActivity.class, new Intent(RuntimeEnvironment.getApplication(), TableListActivity.class)
                .putExtra("Name", name).putExtra("Table", table)).setup().get();
    }

    @Test
    public void pagesTheTableRefreshesAndOpensRowsAndSearch() {
        signIn("demo", "123456");
        TableListActivity activity = open("学校收文", "ZHBG_SWGL_JBXX");
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        waitUntil(() -> rows(recycler) == 10);
        View first = recycler.getChildAt(0);
        assertEquals("关于做好2026年冬季安全工作的通知", text(first, R.id.item_tv_title));
        assertEquals("流程中", text(first, R.id.item_tv_sub1));
        // The status label's background differs between the first two rows; each is checked by its
        // drawable resource.
        assertEquals(R.drawable.item_tv_bg, shadowOf(first.findViewById(R.id.item_tv_sub1).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.item_tv_r_bg, shadowOf(recycler.getChildAt(1).findViewById(R.id.item_tv_sub1).getBackground()).getCreatedFromResId());
        assertEquals("2026/12/15", text(first, R.id.item_tv_sub2));
        // Reaching the end asks for the next page, which adds 2 rows (10 + 2 = 12); the footer at
        // position 12 then shows the no-more text.
        scrollToEnd(recycler);
        waitUntil(() -> rows(recycler) == 12);
        scrollToEnd(recycler);
        assertEquals("没有更多了", ((TextView) ((ViewGroup) recycler.getLayoutManager().findViewByPosition(12)).getChildAt(0)).getText().toString());

        // The first record is renamed on the server, then the list is refreshed from the top. It
        // must hold exactly 10 rows again, with the new title, so a refresh replaces the rows
        // instead of appending.
        server.data().getJSONArray("records").getJSONObject(0).getJSONObject("fields").put("WJBT", "已改名的收文");
        recycler.scrollToPosition(0);
        waitUntil(() -> true);
        pull(activity.findViewById(R.id.refresh));
        waitUntil(() -> rows(recycler) == 10 && "已改名的收文".equals(text(recycler.getChildAt(0), R.id.item_tv_title)));

        tap(recycler.getChildAt(0));
        Intent record = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaseInfoActivity.class.getName(), record.getComponent().getClassName());
        // The row's id goes on as jlnm together with the table code.
        assertEquals("UjAx", record.getStringExtra("jlnm"));
        assertEquals("ZHBG_SWGL_JBXX", record.getStringExtra("Table"));

        // Menu item 0 opens search for this list's name; the home item closes the screen.
        shadowOf(activity).clickMenuItem(0);
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("学校收文", search.getStringExtra("Name"));
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mailboxesAreFilteredAndReportsListTheirMaterialName() {
        signIn("demo", "123456");
        RecyclerView secretary = open("书记信箱", "XWPT_XXXX_JBXX").findViewById(R.id.recycler);
        // Both mailboxes read the same table, yet each shows only its own single letter, so the
        // list filters by the name it was opened with.
        waitUntil(() -> rows(secretary) == 1 && secretary.getChildCount() == 1);
        assertEquals("关于食堂就餐环境的建议", text(secretary.getChildAt(0), R.id.item_tv_title));
        RecyclerView president = open("校长信箱", "XWPT_XXXX_JBXX").findViewById(R.id.recycler);
        waitUntil(() -> rows(president) == 1 && president.getChildCount() == 1);
        assertEquals("关于图书馆开放时间的建议", text(president.getChildAt(0), R.id.item_tv_title));
        // WJBT of record 27 is blanked first; the report row must still show its title.
        server.data().getJSONArray("records").getJSONObject(27).getJSONObject("fields").put("WJBT", "");
        RecyclerView reports = open("信息资料报送", "ZHBG_SBZL_JBXX").findViewById(R.id.recycler);
        waitUntil(() -> rows(reports) == 1 && reports.getChildCount() == 1);
        assertEquals("2026年教学质量报告", text(reports.getChildAt(0), R.id.item_tv_title));
    }

    @Test
    public void anEmptyTableShowsTheEmptyView() {
        signIn("demo", "123456");
        JSONArray records = server.data().getJSONArray("records");
        // With every record of the table removed, the only child is the empty view with its
        // tap-to-retry text, and there are no data rows.
        records.removeIf(r -> "GGZY_PXZL_JBXX".equals(((JSONObject) r).getString("table")));
        RecyclerView recycler = open("培训资料", "GGZY_PXZL_JBXX").findViewById(R.id.recycler);
        waitUntil(() -> recycler.getChildCount() == 1 && rows(recycler) == 0
                && "暂无数据，点击重试".equals(((TextView) ((ViewGroup) recycler.getChildAt(0)).getChildAt(0)).getText().toString()));
    }

    @Test
    public void offlineRefreshAndLoadMoreFinishAndKeepThePage() {
        signIn("demo", "123456");
        TableListActivity activity = open("学校收文", "ZHBG_SWGL_JBXX");
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        waitUntil(() -> rows(recycler) == 10);
        online(false);
        pull(activity.findViewById(R.id.refresh));
        // Offline, the pull ends with the list settled back at zero offset and the no-internet
        // toast shown.
        waitUntil(() -> recycler.getTranslationY() == 0);
        assertEquals(activity.getString(R.string.not_internet), ShadowToast.getTextOfLatestToast());
        scrollToEnd(recycler);
        online(true);
        recycler.scrollToPosition(0);
        waitUntil(() -> true);
        // A load-more tried offline does not stop paging: back online, scrolling to the end again
        // still reaches 12 rows.
        scrollToEnd(recycler);
        waitUntil(() -> rows(recycler) == 12);
    }
}
