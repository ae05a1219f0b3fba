package com.bririlor.sxsf.View.NeedDealtFragment.View;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bririlor.sxsf.R;
import com.bririlor.sxsf.StandInTest;
import com.bririlor.sxsf.View.Info.View.BaseInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.bririlor.sxsf.View.NeedDealtFragment.View.NeedDealtActivityTest.addTasks;
import static com.bririlor.sxsf.View.NeedDealtFragment.View.NeedDealtActivityTest.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TabDealtActivityTest extends StandInTest {

    @Test
    public void listsTheCategoryThroughHaveToDoWithPagingRefreshAndRowClick() {
        signIn("demo", "123456");
        addTasks(server.data());
        // list() builds the launch intent for the category, and setup() brings the screen to
        // resumed; the first page still comes in later on the main looper, hence the wait.
        TabDealtActivity activity = Robolectric.buildActivity(TabDealtActivity.class, list(TabDealtActivity.class, "01")).setup().get();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        waitUntil(() -> rows(recycler) == 10);
        View first = recycler.getChildAt(0);
        // The first row must show its bracketed status label in red and the record time with
        // seconds.
        assertEquals("[待查阅]", text(first, R.id.item_tv_sub1));
        assertEquals(Color.RED, ((TextView) first.findViewById(R.id.item_tv_sub1)).getCurrentTextColor());
        assertEquals("2026/12/16 10:00:00", text(first, R.id.item_tv_sub2));

        // Reaching the last row asks for the next page: the first 10 rows become 17, so the second
        // page adds 7.
        scrollToEnd(recycler);
        waitUntil(() -> rows(recycler) == 17);

        // Marks the task at index 1 of the server's list done, so a fresh first page differs from
        // the one on screen.
        server.data().getJSONArray("tasks").getJSONObject(1).put("done", true);
        recycler.scrollToPosition(0);
        waitUntil(() -> true);
        pull(activity.findViewById(R.id.refresh));
        // A refresh replaces all 17 rows with a new first page of 10 rather than appending; the
        // expected first title shows the list was read again after the change.
        waitUntil(() -> rows(recycler) == 10 && "关于做好2026年冬季安全工作的通知".equals(text(recycler.getChildAt(0), R.id.item_tv_title)));

        // Tapping a row must open the detail screen with the record's table code in the Table
        // extra.
        tap(recycler.getChildAt(0));
        Intent record = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaseInfoActivity.class.getName(), record.getComponent().getClassName());
        assertEquals("ZHBG_SWGL_JBXX", record.getStringExtra("Table"));

        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineAndFailedLoadsFinishAndKeepTheirPlace() {
        signIn("demo", "123456");
        // Adding the tasks twice gives enough for three pages here: 10, then 20, then 29 rows.
        addTasks(server.data());
        addTasks(server.data());
        TabDealtActivity activity = Robolectric.buildActivity(TabDealtActivity.class, list(TabDealtActivity.class, "01")).setup().get();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        View refresh = activity.findViewById(R.id.refresh);
        waitUntil(() -> rows(recycler) == 10);
        // A load-more tried while offline must not advance the page: back online, leaving the end
        // and reaching it again must bring exactly the second page, 20 rows.
        online(false);
        scrollToEnd(recycler);
        online(true);
        recycler.scrollToPosition(0);
        waitUntil(() -> true);
        scrollToEnd(recycler);
        waitUntil(() -> rows(recycler) == 20);

        recycler.scrollToPosition(0);
        waitUntil(() -> true);
        online(false);
        pull(refresh);
        waitUntil(() -> recycler.getTranslationY() == 0);
        online(true);
        // With the demo account gone from the server, the refresh is rejected and shown as a
        // toast; the account is put back so that later requests succeed.
        JSONObject demo = (JSONObject) server.data().getJSONArray("users").remove(0);
        pull(refresh);
        waitUntil(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        server.data().getJSONArray("users").add(demo);
        // The failed refresh kept the 20 rows and the page count, so the next load-more appends
        // the third page: 20 + 9 = 29.
        scrollToEnd(recycler);
        waitUntil(() -> rows(recycler) == 29);
        // The fragment must cope with being destroyed before it ever gets a view; an exception
        // here, or an error left with RxJava's handler for the @After check, fails the test.
        closeBeforeTheirViews(TabDealtActivity.class, list(TabDealtActivity.class, "01"), HaveToDoFragment.newInstance("demo", "01", "1"));
    }
}
