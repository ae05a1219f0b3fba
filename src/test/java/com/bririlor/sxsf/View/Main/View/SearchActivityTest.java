/*
 * Tests the search screen opened for one record table. A query must list the matching records,
 * hide the soft keyboard, and open a tapped record with the same table. A query with no match must
 * remove the list, show the empty-data message in its place, and start nothing.
 */
package com.bririlor.sxsf.View.Main.View;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.bririlor.sxsf.R;
import com.bririlor.sxsf.StandInTest;
import com.bririlor.sxsf.View.Info.View.BaseInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SearchActivityTest extends StandInTest {

    @Test
    public void findsMatchingRecordsOpensThemAndShowsNoMatch() {
        signIn("demo", "123456");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("Name", "学校收文").putExtra("Table", "ZHBG_SWGL_JBXX")).setup().get();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        EditText text = activity.findViewById(R.id.edt_search);
        // The keyboard is shown first; otherwise the later check that it is hidden would pass even
        // if the search did nothing.
        text.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(text, 0);
        text.setText("收文第1");
        tap(activity.findViewById(R.id.btn_search));
        // Before any child is read, the list must still be attached, report three data rows and
        // have laid out at least three children.
        waitUntil(() -> recycler.getParent() != null && rows(recycler) == 3 && recycler.getChildCount() >= 3);
        assertFalse(shadowOf(imm).isSoftInputVisible());
        assertEquals("学校收文第12号", text(recycler.getChildAt(0), R.id.item_tv_title));
        tap(recycler.getChildAt(0));
        Intent record = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaseInfoActivity.class.getName(), record.getComponent().getClassName());
        assertEquals("ZHBG_SWGL_JBXX", record.getStringExtra("Table"));

        // A query containing a quote character must still complete, here ending in the no-match
        // state.
        text.setText("it's");
        tap(activity.findViewById(R.id.btn_search));
        // In the empty state the recycler is removed from the layout. The message is then the last
        // child of the search field's grandparent.
        waitUntil(() -> recycler.getParent() == null);
        ViewGroup content = (ViewGroup) activity.findViewById(R.id.edt_search).getParent().getParent();
        TextView empty = (TextView) content.getChildAt(content.getChildCount() - 1);
        assertEquals("暂无数据", empty.getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
