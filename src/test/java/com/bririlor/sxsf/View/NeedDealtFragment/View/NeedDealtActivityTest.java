/*
 * Tests the to-do list screen. The toolbar title is chosen by category code. Rows load ten at a
 * time until a no-more footer appears, and pull-to-refresh picks up server changes. The tests also
 * cover opening a row, an empty category, and a failed page that is requested again on the next
 * scroll. list() builds the launch intent, and addTasks gives the demo user enough tasks for more
 * than one page.
 */
package com.bririlor.sxsf.View.NeedDealtFragment.View;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bririlor.sxsf.R;
import com.bririlor.sxsf.StandInTest;
import com.bririlor.sxsf.View.Info.View.BaseInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NeedDealtActivityTest extends StandInTest {

    /**
     * Builds the extras the screen reads: the user number, the category code and handling type 1.
     * The target class is a parameter, so the same extras can launch other screens.
     */
    public static Intent list(Class<?> screen, String dbfl) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("uno", "demo").putExtra(NeedDealtActivity.EXTRA_DBFL_KEY, dbfl)
                .putExtra(NeedDealtActivity.EXTRA_CLLX_KEY, "1");
    }

    /** Twelve more pending tasks for the demo user, older than the seed's. */
    public static void addTasks(JSONObject data) {
        // Copies the second seed task, so each new task has the same user and status. The loop
        // index gives each copy its own id and creation time.
        JSONObject seed = data.getJSONArray("tasks").getJSONObject(1);
        for (int i = 10; i < 22; i++) {
            JSONObject task = new JSONObject();
            task.putAll(seed);
            task.put("id", "X" + i);
            task.put("created", "2026/10/" + i + " 09:00:00");
            data.getJSONArray("tasks").add(task);
        }
    }






    /**
     * Each category code maps to its own toolbar title. The screen is built without signing in, so
     * the title depends only on the intent.
     */
    @Test
    public void titleFollowsTheCategory() {
        String[][] titles = {{"01", "待办待阅"}, {"02", "已办已阅"}, {"03", "待阅事宜"}, {"04", "待办事宜"},
                {"05", "已阅事宜"}, {"06", "已办事宜"}, {"10", "公文督办"}};
        for (String[] t : titles) {
            NeedDealtActivity activity = Robolectric.buildActivity(NeedDealtActivity.class, list(NeedDealtActivity.class, t[0])).setup().get();
            assertEquals(t[1], ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        }
    }

    /**
     * Seventeen tasks give a first page of 10 rows and, after scrolling to the end, 7 more.
     * Another scroll shows the no-more footer at position 17, just past the last row. The first
     * row shows its pending-read status in yellow and only the date part of its creation time.
     */
    @Test
    public void pagesToTheEndRefreshesAndOpensARow() {
        signIn("demo", "123456");
        addTasks(server.data());
        NeedDealtActivity activity = Robolectric.buildActivity(NeedDealtActivity.class, list(NeedDealtActivity.class, "01")).setup().get();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        waitUntil(() -> rows(recycler) == 10);
        View first = recycler.getChildAt(0);
        assertEquals("关于元旦放假安排的通知", text(first, R.id.item_tv_title));
        assertEquals("待查阅", text(first, R.id.item_tv_sub1));
        assertEquals(Color.YELLOW, ((TextView) first.findViewById(R.id.item_tv_sub1)).getCurrentTextColor());
        assertEquals("2026/12/16", text(first, R.id.item_tv_sub2));

        scrollToEnd(recycler);
        waitUntil(() -> rows(recycler) == 17);
        scrollToEnd(recycler);
        assertEquals("没有更多了", ((TextView) ((android.view.ViewGroup) recycler.getLayoutManager()
                .findViewByPosition(17)).getChildAt(0)).getText().toString());

        // The first task is marked done and the list is pulled from the top. The refresh must
        // reload a page of 10, and this shows when the second row's title is no longer the one
        // seen before.
        server.data().getJSONArray("tasks").getJSONObject(0).put("done", true);
        recycler.scrollToPosition(0);
        waitUntil(() -> true);
        pull(activity.findViewById(R.id.refresh));
        waitUntil(() -> rows(recycler) == 10 && "关于元旦放假安排的通知".equals(text(recycler.getChildAt(0), R.id.item_tv_title)));
        waitUntil(() -> !text(recycler.getChildAt(1), R.id.item_tv_title).equals("关于做好2026年冬季安全工作的通知"));

        // The tapped row must pass its table, its name and its record key to the record screen.
        tap(recycler.getChildAt(0));
        Intent record = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaseInfoActivity.class.getName(), record.getComponent().getClassName());
        assertEquals("ZHBG_GGTZ_JBXX", record.getStringExtra("Table"));
        assertEquals("部门通知", record.getStringExtra("Name"));
        assertEquals("UjE0", record.getStringExtra("jlnm"));

        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    /**
     * This user has no tasks in category 10, so the adapter holds one item and no data rows. Its
     * only child is the empty view holding the no-data text.
     */
    @Test
    public void anEmptyCategoryShowsTheEmptyView() {
        signIn("lihua", "123456");
        NeedDealtActivity activity = Robolectric.buildActivity(NeedDealtActivity.class, list(NeedDealtActivity.class, "10")).setup().get();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        waitUntil(() -> recycler.getAdapter().getItemCount() == 1 && rows(recycler) == 0
                && recycler.getChildCount() == 1 && "暂无数据".equals(((TextView) ((android.view.ViewGroup) recycler.getChildAt(0)).getChildAt(0)).getText().toString()));
    }

    /**
     * With the demo user removed, the next page request fails: it shows the server's message and
     * keeps 10 rows. After the user is restored, scrolling away and back to the end asks for that
     * page again and reaches 17 rows, so the failure did not end paging. An offline pull then ends
     * with the no-internet toast.
     */
    @Test
    public void aFailedPageToastsAndIsAskedAgain() {
        signIn("demo", "123456");
        addTasks(server.data());
        NeedDealtActivity activity = Robolectric.buildActivity(NeedDealtActivity.class, list(NeedDealtActivity.class, "01")).setup().get();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        waitUntil(() -> rows(recycler) == 10);
        // remove returns the removed user, which is kept so the same object can be put back.
        JSONObject demo = (JSONObject) server.data().getJSONArray("users").remove(0);
        scrollToEnd(recycler);
        waitUntil(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(10, rows(recycler));
        server.data().getJSONArray("users").add(demo);
        recycler.scrollToPosition(0);
        waitUntil(() -> true);
        scrollToEnd(recycler);
        waitUntil(() -> rows(recycler) == 17);

        recycler.scrollToPosition(0);
        waitUntil(() -> true);
        online(false);
        pull(activity.findViewById(R.id.refresh));
        waitUntil(() -> recycler.getTranslationY() == 0);
        assertEquals(activity.getString(R.string.not_internet), ShadowToast.getTextOfLatestToast());
        closeBeforeTheirViews(NeedDealtActivity.class, list(NeedDealtActivity.class, "01"), NeedDealtFragment.newInstance("demo", "01", "1"));
    }
}
