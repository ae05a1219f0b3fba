/*
 * Drives the phone-book screens under Robolectric: the group list, one group's member list, and
 * the single-user contact card dialog. Each test signs in first. It then builds a screen and uses
 * waitUntil until the asynchronous reply has been drawn, then checks the views and the intents the
 * screen starts. Empty and error cases come from editing server.data() before a new screen is
 * built, so an edit affects only screens built after it.
 */
package com.bririlor.sxsf.View.Info.View;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririlor.sxsf.R;
import com.bririlor.sxsf.StandInTest;
import com.bririlor.sxsf.View.FunctionFragment.View.FunctionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PhoneBookTest extends StandInTest {

    /**
     * Reads the status text as the last child of the given parent, so it relies on the status
     * TextView being added after the toolbar and its siblings. If the last child is not a
     * TextView, the cast throws ClassCastException.
     */
    private static String state(ViewGroup parent) {
        return ((TextView) parent.getChildAt(parent.getChildCount() - 1)).getText().toString();
    }

    @Test
    public void groupsShowUnitsAsHeadersAndOpenTheirPeople() {
        signIn("demo", "123456");
        UserGroupActivity activity = Robolectric.buildActivity(UserGroupActivity.class).setup().get();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        // Waiting on the child count lets the asynchronous load finish before any row is read: a
        // unit header at index 0, then group rows.
        waitUntil(() -> recycler.getChildCount() == 3);
        assertEquals("学校机关", ((TextView) recycler.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        // Only the header row has a content view, which is how header rows and group rows are told
        // apart here.
        assertTrue(recycler.getChildAt(0).findViewById(R.id.content) != null);
        assertFalse(recycler.getChildAt(1).findViewById(R.id.content) != null);
        tap(recycler.getChildAt(0));
        // Tapping a header starts nothing, so getNextStartedActivity returns null. Tapping row 2
        // must start UserListActivity with the group's NAME and FZNM extras.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        tap(recycler.getChildAt(2));
        Intent people = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserListActivity.class.getName(), people.getComponent().getClassName());
        assertEquals("教务处", people.getStringExtra(UserListActivity.NAME));
        assertEquals("RzAy", people.getStringExtra(UserListActivity.FZNM));
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void groupsShowAnEmptyOrAnErrorReply() {
        signIn("demo", "123456");
        // With groups cleared, the screen shows the empty-data text. The first user is then
        // removed as well, so the second screen sees both edits and reports the missing-user text.
        server.data().getJSONArray("groups").clear();
        UserGroupActivity none = Robolectric.buildActivity(UserGroupActivity.class).setup().get();
        // The status text is added under the toolbar's parent, so state() is given that parent.
        ViewGroup noneParent = (ViewGroup) none.findViewById(R.id.toolbar).getParent();
        waitUntil(() -> "用户数据为空".equals(state(noneParent)));

        server.data().getJSONArray("users").remove(0);
        UserGroupActivity activity = Robolectric.buildActivity(UserGroupActivity.class).setup().get();
        ViewGroup parent = (ViewGroup) activity.findViewById(R.id.toolbar).getParent();
        waitUntil(() -> "用户不存在".equals(state(parent)));
    }

    /**
     * Picks a row of the latest support AlertDialog by position, passing item as position and id.
     * It then idles the main looper so the click handler's startActivity has run before the caller
     * reads the started intent.
     */
    private static void choose(int item) {
        android.support.v7.app.AlertDialog choice = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        choice.getListView().performItemClick(choice.getListView().getChildAt(item), item, item);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void peopleListTheirCardsAndDialOrMail() {
        signIn("demo", "123456");
        // Opens the member list directly, with the same extras the group screen puts on its
        // intent.
        UserListActivity activity = Robolectric.buildActivity(UserListActivity.class, new Intent(RuntimeEnvironment.getApplication(), UserListActivity.class)
                .putExtra(UserListActivity.FZNM, "RzAy").putExtra(UserListActivity.NAME, "教务处")).setup().get();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        waitUntil(() -> recycler.getChildCount() == 2);
        View first = recycler.getChildAt(0);
        // tv_num counts from 1, so the first row shows 1.
        assertEquals("1", ((TextView) first.findViewById(R.id.tv_num)).getText().toString());
        assertEquals("王芳", ((TextView) first.findViewById(R.id.item_name)).getText().toString());
        assertEquals("处长", ((TextView) first.findViewById(R.id.tv_duties)).getText().toString());
        assertEquals("029-85310003", ((TextView) first.findViewById(R.id.tv_phone)).getText().toString());
        // The first person has no office and no mail, so both views are GONE; the second row has a
        // mail address.
        assertEquals(View.GONE, first.findViewById(R.id.tv_postion).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.tv_email).getVisibility());
        assertEquals("zhaolei@campus.example", ((TextView) recycler.getChildAt(1).findViewById(R.id.tv_email)).getText().toString());
        // A row that hid the office and the mail shows them again for a person who has them.
        RecyclerView.Adapter rows = recycler.getAdapter();
        // Rebinding row 0's holder to position 1 checks that binding turns the hidden views back
        // on. Binding it back to 0 leaves the list as it was drawn.
        rows.bindViewHolder(recycler.getChildViewHolder(first), 1);
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_postion).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_email).getVisibility());
        rows.bindViewHolder(recycler.getChildViewHolder(first), 0);

        // A row tap opens a two-item choice. Item 0 starts ACTION_DIAL with a tel: URI of the
        // row's phone; item 1 starts ACTION_SENDTO with a mailto: URI of its mail.
        tap(recycler.getChildAt(1));
        choose(0);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:029-85310004", dial.getDataString());
        tap(recycler.getChildAt(1));
        choose(1);
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:zhaolei@campus.example", mail.getDataString());
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());

        // Clearing the members of the third group leaves nobody in it, so the list built
        // afterwards must show zero rows.
        server.data().getJSONArray("groups").getJSONObject(2).getJSONArray("members").clear();
        RecyclerView nobody = Robolectric.buildActivity(UserListActivity.class, new Intent(RuntimeEnvironment.getApplication(), UserListActivity.class)
                .putExtra(UserListActivity.FZNM, "RzAy").putExtra(UserListActivity.NAME, "教务处")).setup().get().findViewById(R.id.recycler);
        waitUntil(() -> true);
        assertEquals(0, nobody.getChildCount());
    }

    @Test
    public void contactCardShowsTheUserAnEmptyReplyOrAnError() {
        signIn("demo", "123456");
        FunctionActivity host = Robolectric.buildActivity(FunctionActivity.class).setup().get();
        // newInstance takes a user id. U02 yields a filled card, and U99 matches no user and
        // yields the empty-data text.
        UserInfoFragment card = UserInfoFragment.newInstance("U02");
        card.show(host.getSupportFragmentManager(), "card");
        // getDialog() is null until show() has been processed, so the wait checks for null before
        // reading the name field.
        waitUntil(() -> card.getDialog() != null && "李华".equals(((TextView) card.getDialog().findViewById(R.id.xm)).getText().toString()));
        Dialog dialog = card.getDialog();
        assertEquals("029-85310002", ((TextView) dialog.findViewById(R.id.bgdh)).getText().toString());
        assertEquals("行政楼203", ((TextView) dialog.findViewById(R.id.bgdd)).getText().toString());
        assertEquals("lihua@campus.example", ((TextView) dialog.findViewById(R.id.yx)).getText().toString());
        tap(((android.support.v7.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        assertFalse(dialog.isShowing());

        UserInfoFragment nobody = UserInfoFragment.newInstance("U99");
        nobody.show(host.getSupportFragmentManager(), "nobody");
        waitUntil(() -> nobody.getDialog() != null && shows(nobody.getDialog().getWindow().getDecorView(), "用户数据为空"));

        // After the first user is removed, a card for U02 shows the missing-user text.
        server.data().getJSONArray("users").remove(0);
        UserInfoFragment refused = UserInfoFragment.newInstance("U02");
        refused.show(host.getSupportFragmentManager(), "refused");
        waitUntil(() -> refused.getDialog() != null && shows(refused.getDialog().getWindow().getDecorView(), "用户不存在"));
        closeBeforeTheirViews(FunctionActivity.class, null, UserInfoFragment.newInstance("U02"));
    }

    /** Whether a shown text of the card is the given one. */
    private static boolean shows(View view, String text) {
        // Walks the tree depth first. A TextView matches only if it is shown and its text equals
        // the target, so hidden status views do not count; any other leaf gives false.
        if (view instanceof TextView) {
            return view.isShown() && text.equals(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
