/*
 * Exercises the record workflow on BaseInfoActivity: handling a pending task, a handle that fails,
 * and submitting a record to a chosen step and chosen people. Records are opened with
 * BaseInfoActivityTest.open, and the text from buttons() is awaited to follow each state change.
 * Outcomes are checked against server.data(), where pendingTasks filters the tasks array by user,
 * record and done flag.
 */
package com.bririlor.sxsf.View.Info.View;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bririlor.sxsf.R;
import com.bririlor.sxsf.StandInTest;
import com.bririlor.sxsf.View.Info.View.Label.XXSWFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.bririlor.sxsf.View.Info.View.BaseInfoActivityTest.buttons;
import static com.bririlor.sxsf.View.Info.View.BaseInfoActivityTest.fragment;
import static com.bririlor.sxsf.View.Info.View.BaseInfoActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class WorkflowTest extends StandInTest {

    /**
     * Taps the first child of the submit bar and returns it; this assumes that child is a Button.
     */
    private static Button press(BaseInfoActivity activity) {
        LinearLayout submit = activity.findViewById(R.id.view_submit);
        Button button = (Button) submit.getChildAt(0);
        tap(button);
        return button;
    }

    /**
     * Keeps tasks for the given user and record that are not done. fastjson's getBooleanValue
     * reads a missing done as false, and a task without yhnm would throw NullPointerException at
     * equals.
     */
    private List<JSONObject> pendingTasks(String user, String jlnm) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : server.data().getJSONArray("tasks")) {
            JSONObject t = (JSONObject) o;
            if (t.getString("yhnm").equals(user) && t.getString("jlnm").equals(jlnm) && !t.getBooleanValue("done")) {
                out.add(t);
            }
        }
        return out;
    }

    @Test
    public void handlingCompletesTheTaskAndTheRecordRebuilds() {
        signIn("demo", "123456");
        BaseInfoActivity activity = open("ZHBG_SWGL_JBXX", "学校收文", "R01");
        // Handling starts from the 处理 state. After it succeeds the button becomes 提交 and U01 has
        // no pending task left on R01.
        waitUntil(() -> "处理".equals(buttons(activity)));
        press(activity);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Spinner spinner = dialog.findViewById(R.id.spinner);
        // The opinion spinner has three entries. The chosen entry and the typed text are joined as
        // choice：text in tv_nbyj, which the wait below matches by suffix.
        assertEquals(3, spinner.getCount());
        assertEquals("同意通过", spinner.getItemAtPosition(0));
        ((EditText) dialog.findViewById(R.id.edt_content)).setText("请领导批示");
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        waitUntil(() -> !dialog.isShowing() && "提交".equals(buttons(activity)));
        assertTrue(pendingTasks("U01", "R01").isEmpty());
        XXSWFragment form = fragment(activity, XXSWFragment.class);
        waitUntil(() -> ((TextView) form.getView().findViewById(R.id.tv_nbyj)).getText().toString().endsWith("同意通过：请领导批示"));
        // server.calls() records the requests made, and the handle must include this Move_Update
        // call.
        assertTrue(server.calls().contains("Move_Update 0106"));
    }

    @Test
    public void aFailedHandleToastsAndCancelCloses() {
        signIn("demo", "123456");
        BaseInfoActivity activity = open("ZHBG_SWGL_JBXX", "学校收文", "R01");
        waitUntil(() -> "处理".equals(buttons(activity)));
        press(activity);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Marking the task done after the dialog opens but before confirming makes the handle
        // fail. The dialog stays open after the toast, and only the negative button closes it.
        pendingTasks("U01", "R01").get(0).put("done", true);
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        waitUntil(() -> "没有待处理的任务".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
        tap(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void submittingSendsTheRecordToTheChosenStepAndPeople() {
        signIn("demo", "123456");
        BaseInfoActivity activity = open("ZHBG_XZFW_JBXX", "学校发文", "R03");
        waitUntil(() -> "提交".equals(buttons(activity)));
        press(activity);
        AlertDialog steps = (AlertDialog) ShadowDialog.getLatestDialog();
        RadioGroup radio = steps.findViewById(R.id.radio);
        // Steps load asynchronously. The single step offered is checked by default, so confirming
        // without a tap chooses it.
        waitUntil(() -> radio.getChildCount() == 1);
        RadioButton sign = (RadioButton) radio.getChildAt(0);
        assertEquals("签发", sign.getText().toString());
        assertTrue(sign.isChecked());
        tap(steps.getButton(DialogInterface.BUTTON_POSITIVE));

        // Confirming the step opens SubmitUpFragment, tagged with its class name. Its dialog holds
        // the group spinner, the candidate list on the left and the chosen list on the right.
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(SubmitUpFragment.class.getName()) != null);
        AlertDialog people = (AlertDialog) ((SubmitUpFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(SubmitUpFragment.class.getName())).getDialog();
        Spinner groups = people.findViewById(R.id.spinner);
        RecyclerView left = people.findViewById(R.id.recycler_left);
        RecyclerView right = people.findViewById(R.id.recycler_right);
        waitUntil(() -> groups.getCount() == 2 && left.getAdapter().getItemCount() == 2 && left.getChildCount() == 2);
        // Selecting group 1 reloads the left list with two people. btn_all moves all of them right
        // and empties the left list, btn_del moves them all back, and tapping a left row moves
        // only that person.
        groups.setSelection(1);
        waitUntil(() -> left.getChildCount() == 2
                && "王芳".equals(((TextView) left.getChildAt(0).findViewById(R.id.item_name)).getText().toString()));
        tap(people.findViewById(R.id.btn_all));
        waitUntil(() -> right.getChildCount() == 2 && left.getAdapter().getItemCount() == 0);
        tap(people.findViewById(R.id.btn_del));
        waitUntil(() -> left.getChildCount() == 2 && right.getAdapter().getItemCount() == 0);
        tap(left.getChildAt(0));
        waitUntil(() -> right.getChildCount() == 1);
        // With only the first person chosen, submitting creates one pending task for U03 at step
        // S23 and none for U04. The record then shows no action button.
        tap(people.getButton(DialogInterface.BUTTON_POSITIVE));

        waitUntil(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, pendingTasks("U03", "R03").size());
        assertEquals("S23", pendingTasks("U03", "R03").get(0).getString("hjnm"));
        assertTrue(pendingTasks("U04", "R03").isEmpty());
        waitUntil(() -> "".equals(buttons(activity)));
    }
}
