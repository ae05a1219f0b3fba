/*
 * Checks the function screen: its five groups with their titles, icons and tiles, and where a tap
 * on each kind of tile leads. Tiles are tapped in turn, and the intent each one starts is read
 * back from the shadow activity.
 */
package com.bririlor.sxsf.View.FunctionFragment.View;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririlor.sxsf.R;
import com.bririlor.sxsf.StandInTest;
import com.bririlor.sxsf.View.Info.View.UserGroupActivity;
import com.bririlor.sxsf.View.Info.View.WebViewActivity;
import com.bririlor.sxsf.View.NeedDealtFragment.View.NeedDealtActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A screen 3000dp tall lets the RecyclerViews lay out every group and tile at once, because only
 * laid-out rows exist as children to find and tap.
 */
@Config(qualifiers = "h3000dp")
public class FunctionActivityTest extends StandInTest {

    /**
     * Each group row holds its own grid, and index counts tiles within that grid.
     */
    private static View tile(RecyclerView groups, int group, int index) {
        RecyclerView grid = groups.getChildAt(group).findViewById(R.id.recycler);
        return grid.getChildAt(index);
    }

    private Intent tapTile(FunctionActivity activity, RecyclerView groups, int group, int index) {
        tap(tile(groups, group, index));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsTheGroupsAndRoutesEachKindOfEntry() {
        signIn("demo", "123456");
        FunctionActivity activity = Robolectric.buildActivity(FunctionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FunctionActivity.class).putExtra("uno", "demo")).setup().get();
        RecyclerView groups = activity.findViewById(R.id.recycler);
        assertEquals(5, groups.getChildCount());
        assertEquals("个人办公", ((TextView) groups.getChildAt(0).findViewById(R.id.item_type)).getText().toString());
        assertEquals(R.drawable.ic_gwgl, shadowOf(((ImageView) groups.getChildAt(0).findViewById(R.id.img_heard)).getDrawable()).getCreatedFromResId());
        View first = tile(groups, 0, 0);
        assertEquals("待办事宜", ((TextView) first.findViewById(R.id.item_name)).getText().toString());
        assertEquals(R.drawable.ic_zh, shadowOf(((ImageView) first.findViewById(R.id.item_img)).getDrawable()).getCreatedFromResId());

        // The first group's first four tiles all open the to-do list, each with its own category
        // code under EXTRA_DBFL_KEY, in this order.
        String[] dbfl = {"04", "03", "06", "10"};
        for (int i = 0; i < 4; i++) {
            Intent list = tapTile(activity, groups, 0, i);
            assertEquals(NeedDealtActivity.class.getName(), list.getComponent().getClassName());
            assertEquals(dbfl[i], list.getStringExtra(NeedDealtActivity.EXTRA_DBFL_KEY));
            // The uno extra carries the account's display name, not the demo value the screen
            // itself was opened with.
            assertEquals("张明", list.getStringExtra("uno"));
        }
        // The first tile of the second group opens a table list, passing its title as Name and its
        // table code as Table.
        Intent table = tapTile(activity, groups, 1, 0);
        assertEquals(TableListActivity.class.getName(), table.getComponent().getClassName());
        assertEquals("学校收文", table.getStringExtra("Name"));
        assertEquals("ZHBG_SWGL_JBXX", table.getStringExtra("Table"));
        // In groups three to five, tiles with these two names have their targets checked; the
        // others are still tapped, so a crash in their handling fails the test.
        for (int group = 2; group < 5; group++) {
            RecyclerView grid = groups.getChildAt(group).findViewById(R.id.recycler);
            for (int i = 0; i < grid.getChildCount(); i++) {
                String name = ((TextView) grid.getChildAt(i).findViewById(R.id.item_name)).getText().toString();
                Intent next = tapTile(activity, groups, group, i);
                if (name.equals("办公通讯录")) {
                    assertEquals(UserGroupActivity.class.getName(), next.getComponent().getClassName());
                } else if (name.equals("一周会议活动安排")) {
                    assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
                    assertEquals("https://oa.campus.example/WebServer/Yzap", next.getStringExtra("url"));
                }
            }
        }
    }
}
