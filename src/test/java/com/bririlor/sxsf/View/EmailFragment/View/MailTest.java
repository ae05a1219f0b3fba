/*
 * Drives the mail screens end to end against the test server: reading a mail and its attachments,
 * replying, forwarding and writing new mail. Each test signs in first and opens a screen with
 * Robolectric. It waits on the main looper for replies, then checks both the views and the
 * server's stored data and call log. The helpers open a mail by mailbox and mail ids, find a
 * fragment's view, look up mail delivered to a user, and drive the people-picker dialog.
 */
package com.bririlor.sxsf.View.EmailFragment.View;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bririlor.sxsf.NetWork.Utils.PathUtils;
import com.bririlor.sxsf.R;
import com.bririlor.sxsf.StandInTest;
import com.bririlor.sxsf.Utils.Config;
import com.bririlor.sxsf.View.Main.View.TheirSelectionFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MailTest extends StandInTest {

    /**
     * Builds and fully sets up the reading screen, with the mailbox entry id passed as NBBM and
     * the mail id as YJNM.
     */
    private static EMailInfoActivity read(String mailbox, String mail) {
        return Robolectric.buildActivity(EMailInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), EMailInfoActivity.class)
                .putExtra("NBBM", mailbox).putExtra("YJNM", mail)).setup().get();
    }

    /**
     * Returns the view of the first attached fragment of that type, or null when there is none.
     */
    private static View page(EMailInfoActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        return null;
    }


    /**
     * Finds the first mailbox entry addressed to the user, skipping entry MB01 that the reading
     * tests open. It returns the mail that entry points to through yjnm, or null when nothing was
     * delivered.
     */
    private JSONObject mailTo(String user) {
        for (Object o : server.data().getJSONArray("mailbox")) {
            JSONObject box = (JSONObject) o;
            if (box.getString("recipient").equals(user) && !box.getString("nbbm").equals("MB01")) {
                for (Object m : server.data().getJSONArray("mails")) {
                    if (((JSONObject) m).getString("yjnm").equals(box.getString("yjnm"))) {
                        return (JSONObject) m;
                    }
                }
            }
        }
        return null;
    }

    /** Picks people in the selection dialog: the group by spinner position, then one row, or all. */
    private static void pick(SendEmailActivity activity, int group, Integer row) {
        tap(activity.findViewById(R.id.edt_recipient));
        TheirSelectionFragment picker = (TheirSelectionFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(TheirSelectionFragment.class.getName());
        AlertDialog dialog = (AlertDialog) picker.getDialog();
        Spinner groups = dialog.findViewById(R.id.spinner);
        RecyclerView left = dialog.findViewById(R.id.recycler_left);
        // The dialog first loads its two groups and the first group's two people from the server,
        // so nothing is tapped before both lists are filled.
        waitUntil(() -> groups.getCount() == 2 && left.getChildCount() == 2);
        if (group != 0) {
            groups.setSelection(group);
            // Choosing another group reloads the people list; also waiting on the selected
            // position keeps the old group's rows from passing the check.
            waitUntil(() -> left.getChildCount() == 2 && groups.getSelectedItemPosition() == group);
        }
        // A null row taps the select-all button instead of one person; the positive button then
        // writes the choice into the recipient field.
        tap(row == null ? dialog.findViewById(R.id.btn_all) : left.getChildAt(row));
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void readingShowsTheMailAndMarksItRead() {
        signIn("demo", "123456");
        EMailInfoActivity activity = read("MB01", "M01");
        View body = page(activity, EMailBodyFragment.class);
        waitUntil(() -> "关于期末工作安排".equals(text(body, R.id.tv_subject)));
        assertEquals("李华", text(body, R.id.tv_sender));
        assertEquals("张明", text(body, R.id.tv_recipient));
        assertEquals("2026/12/15 14:30:00", text(body, R.id.tv_senddate));
        assertTrue(text(body, R.id.tv_content).contains("期末工作安排见附件"));
        // Opening the mail flags its mailbox entry, the first in the server data, as read.
        assertTrue(server.data().getJSONArray("mailbox").getJSONObject(0).getBooleanValue("read"));
        TabLayout tabs = activity.findViewById(R.id.tab_layou);
        assertEquals("正文", tabs.getTabAt(0).getText().toString());
        assertEquals("附件", tabs.getTabAt(1).getText().toString());

        // A view that goes while its request is out gets no reply.
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment fragment = manager.getFragments().get(0);
        assertTrue(fragment instanceof EMailBodyFragment);
        // Detaching, re-attaching and detaching again leaves a body request outstanding with no
        // view to take it; the base class fails the test if the late reply reaches RxJava's error
        // handler.
        manager.beginTransaction().detach(fragment).commitNow();
        manager.beginTransaction().attach(fragment).commitNow();
        manager.beginTransaction().detach(fragment).commitNow();
        waitUntil(() -> true);

        // For ids the server does not hold, the body fragment shows a text state view in place of
        // its content.
        View missing = page(read("MB99", "M99"), EMailBodyFragment.class);
        waitUntil(() -> "没有该邮件".equals(((TextView) ((ViewGroup) missing).getChildAt(0)).getText().toString()));
    }

    @Test
    public void attachmentsDownloadAndOpenWithAnotherApp() {
        signIn("demo", "123456");
        EMailInfoActivity activity = read("MB01", "M01");
        RecyclerView files = page(activity, EMailFileFragment.class).findViewById(R.id.recycler);
        waitUntil(() -> files.getChildCount() == 1);
        assertEquals("日程表.pdf", text(files.getChildAt(0), R.id.item_name));
        assertEquals(R.drawable.ic_file, shadowOf(((ImageView) files.getChildAt(0).findViewById(R.id.img_file_type)).getDrawable()).getCreatedFromResId());
        // Offline, the download tap is answered at once with the no-internet toast.
        online(false);
        tap(files.getChildAt(0).findViewById(R.id.item_down));
        assertEquals(activity.getString(R.string.not_internet), ShadowToast.getTextOfLatestToast());
        online(true);
        tap(files.getChildAt(0).findViewById(R.id.item_down));
        // Back online, the download makes the Move_GetByte 0201 call and ends with an activity
        // started to open the file.
        waitUntil(() -> server.calls().contains("Move_GetByte 0201") && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertTrue(new File(PathUtils.getDiskDir(activity, Config.FILE_PATH), "日程表.pdf").isFile());
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The file is handed to another app through a view intent carrying the PDF type.
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
    }

    @Test
    public void replyGoesToTheSenderWithLockedFields() {
        signIn("demo", "123456");
        EMailInfoActivity info = read("MB01", "M01");
        waitUntil(() -> "李华".equals(text(page(info, EMailBodyFragment.class), R.id.tv_sender)));
        shadowOf(info).clickMenuItem(R.id.action_reply);
        Intent replyIntent = shadowOf(info).getNextStartedActivity();
        // The reply action marks its intent with Status 1, and the send screen built from it comes
        // up with the reply fields locked.
        assertEquals(1, replyIntent.getIntExtra("Status", 0));
        SendEmailActivity reply = Robolectric.buildActivity(SendEmailActivity.class, replyIntent).setup().get();
        EditText subject = reply.findViewById(R.id.edt_subject);
        assertEquals("回复: 关于期末工作安排", subject.getText().toString());
        assertFalse(subject.isEnabled());
        assertFalse(reply.findViewById(R.id.edt_recipient).isEnabled());
        assertEquals("李华", ((EditText) reply.findViewById(R.id.edt_sender)).getText().toString());
        ((EditText) reply.findViewById(R.id.edt_content)).setText("收到，谢谢。");
        // Menu item 0 is the send action; the screen finishes once the server accepts the mail.
        shadowOf(reply).clickMenuItem(0);
        waitUntil(reply::isFinishing);
        // The reply is found in U02's mailbox and records U01 as its sender.
        JSONObject sent = mailTo("U02");
        assertEquals("回复: 关于期末工作安排", sent.getString("subject"));
        assertEquals("U01", sent.getString("sender"));
    }

    @Test
    public void aRefusedSendToastsAndStays() {
        signIn("demo", "123456");
        // A reply screen built directly from extras, with FSXM set to U09, which this test expects
        // the server to refuse.
        SendEmailActivity reply = Robolectric.buildActivity(SendEmailActivity.class, new Intent(RuntimeEnvironment.getApplication(), SendEmailActivity.class)
                .putExtra("Status", 1).putExtra("recipient", "张明").putExtra("sender", "李华")
                .putExtra("subject", "关于期末工作安排").putExtra("FSXM", "U09")).setup().get();
        shadowOf(reply).clickMenuItem(0);
        waitUntil(() -> "邮件发送失败!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(reply.isFinishing());
    }

    @Test
    public void forwardCopiesTheAttachmentsAndSendsToTheChosenPeople() {
        signIn("demo", "123456");
        EMailInfoActivity info = read("MB01", "M01");
        waitUntil(() -> "李华".equals(text(page(info, EMailBodyFragment.class), R.id.tv_sender)));
        shadowOf(info).clickMenuItem(R.id.action_forward);
        SendEmailActivity forward = Robolectric.buildActivity(SendEmailActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        EditText content = forward.findViewById(R.id.edt_content);
        // A forward locks the body, which carries the original mail's text.
        assertFalse(content.isEnabled());
        assertTrue(content.getText().toString().contains("期末工作安排见附件"));
        // Picks the first person of the second group.
        pick(forward, 1, 0);
        assertEquals("王芳", ((EditText) forward.findViewById(R.id.edt_recipient)).getText().toString());
        shadowOf(forward).clickMenuItem(0);
        waitUntil(forward::isFinishing);
        JSONObject sent = mailTo("U03");
        assertEquals("关于期末工作安排", sent.getString("subject"));
        // At least one attachment record must name the forwarded mail as its owner, so the
        // attachments were copied to the new mail.
        boolean copied = false;
        for (Object o : server.data().getJSONArray("attachments")) {
            copied |= sent.getString("yjnm").equals(((JSONObject) o).getString("owner"));
        }
        assertTrue(copied);
        // The call log keeps request order: Move_Mail 0104 must come before Move_Mail 0105.
        assertTrue(server.calls().indexOf("Move_Mail 0104") < server.calls().indexOf("Move_Mail 0105"));
    }

    @Test
    public void writingPicksPeopleOnceAndDeliversToEach() {
        signIn("demo", "123456");
        ActivityController<SendEmailActivity> screen = Robolectric.buildActivity(SendEmailActivity.class, new Intent(RuntimeEnvironment.getApplication(), SendEmailActivity.class)
                .putExtra("Status", 0)).setup();
        SendEmailActivity write = screen.get();
        assertEquals("张明", ((EditText) write.findViewById(R.id.edt_sender)).getText().toString());
        // The second person of the first group is picked twice, then all of the second group: the
        // field ends with three names, with the repeat kept once.
        pick(write, 0, 1);
        pick(write, 0, 1);
        pick(write, 1, null);
        assertEquals("李华,王芳,赵磊", ((EditText) write.findViewById(R.id.edt_recipient)).getText().toString());
        ((EditText) write.findViewById(R.id.edt_subject)).setText("周会通知");
        ((EditText) write.findViewById(R.id.edt_content)).setText("周五下午三点开会。");
        // The picks outlive a rotation.
        write = screen.recreate().get();
        // The screen was recreated as on a rotation, so sending from the new instance shows that
        // the picks and text survived; finishing is checked through the controller.
        shadowOf(write).clickMenuItem(0);
        waitUntil(screen.get()::isFinishing);
        for (String user : new String[]{"U02", "U03", "U04"}) {
            assertEquals("周会通知", mailTo(user).getString("subject"));
        }
        // The delivered mail lists all three recipients in its to field.
        assertEquals(3, mailTo("U02").getJSONArray("to").size());
    }

    @Test
    public void pagesClosedBeforeTheirViewsCloseQuietly() {
        // The base helper adds both pages to a screen that is only created, then destroys it; the
        // test passes when neither page throws without its view.
        closeBeforeTheirViews(EMailInfoActivity.class, new Intent().putExtra("NBBM", "MB01").putExtra("YJNM", "M01"),
                EMailBodyFragment.newInstance("MB01"), EMailFileFragment.newInstance("M01"));
    }
}
