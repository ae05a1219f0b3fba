/*
 * Signs in as demo and drives SearchGroupActivity through four searches: a title word with 4 hits,
 * a query whose 11 hits need a second page, a query with no hits, and a repeat while offline. A
 * search with no hits takes the RecyclerView out of its parent, so each wait checks getParent()
 * before it counts rows.
 */
package com.bririlor.sxsf.View.Search.View;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.bririlor.sxsf.R;
import com.bririlor.sxsf.StandInTest;
import com.bririlor.sxsf.View.Info.View.BaseInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchGroupActivityTest extends StandInTest {

    @Test
    public void searchesEveryTablePagesAndOpensARecord() {
        signIn("demo", "123456");
        SearchGroupActivity activity = Robolectric.buildActivity(SearchGroupActivity.class).setup().get();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        EditText text = activity.findViewById(R.id.edt_search);
        text.setText("通知");
        tap(activity.findViewById(R.id.btn_search));
        // getChildCount() >= 4 waits until the rows exist as child views, because getChildAt below
        // reads them directly.
        waitUntil(() -> recycler.getParent() != null && rows(recycler) == 4 && recycler.getChildCount() >= 4);
        // A search row shows its title, a label in sub1 and a date without a time.
        assertEquals("关于元旦放假安排的通知", text(recycler.getChildAt(0), R.id.item_tv_title));
        assertEquals("部门通知", text(recycler.getChildAt(0), R.id.item_tv_sub1));
        assertEquals("2026/12/16", text(recycler.getChildAt(0), R.id.item_tv_sub2));
        // Tapping the second hit must pass its table code in Table and a display name in Name to
        // the detail screen.
        tap(recycler.getChildAt(1));
        Intent record = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaseInfoActivity.class.getName(), record.getComponent().getClassName());
        assertEquals("ZHBG_SWGL_JBXX", record.getStringExtra("Table"));
        assertEquals("学校收文", record.getStringExtra("Name"));

        text.setText("收文第");
        tap(activity.findViewById(R.id.btn_search));
        // 10 rows are the first page; scrolling to the end loads the eleventh.
        waitUntil(() -> recycler.getParent() != null && rows(recycler) == 10);
        scrollToEnd(recycler);
        waitUntil(() -> rows(recycler) == 11);

        text.setText("没有这样的标题");
        tap(activity.findViewById(R.id.btn_search));
        // With no hits the list leaves the layout rather than staying there empty.
        waitUntil(() -> recycler.getParent() == null);

        // The toast is checked right after the tap and its idle, with no waitUntil; after this
        // offline tap the list must be attached again, although the search before had removed it.
        online(false);
        tap(activity.findViewById(R.id.btn_search));
        assertEquals(activity.getString(R.string.not_internet), ShadowToast.getTextOfLatestToast());
        assertTrue(recycler.getParent() != null);
        online(true);

        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
