/*
 * Tests the password change screen. Invalid input stops with a field error before any request is
 * made. A successful change clears the saved password, turns auto-login off and returns to login,
 * where only the new password is accepted. A server error shows a toast, closes the progress
 * dialog and leaves the screen open. open() signs in the demo user and builds the screen, and
 * enter() fills both fields and taps confirm.
 */
package com.bririlor.sxsf.View.Main.View;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import com.bririlor.sxsf.R;
import com.bririlor.sxsf.StandInTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ModifyPswActivityTest extends StandInTest {

    private ModifyPswActivity open() {
        signIn("demo", "123456");
        return Robolectric.buildActivity(ModifyPswActivity.class).setup().get();
    }

    /**
     * Both fields are overwritten on every call, so each case starts from exactly the two strings
     * given.
     */
    private static void enter(ModifyPswActivity activity, String first, String second) {
        ((EditText) activity.findViewById(R.id.eil_paso)).setText(first);
        ((EditText) activity.findViewById(R.id.eil_past)).setText(second);
        tap(activity.findViewById(R.id.btn_ok));
    }

    /**
     * Empty input flags the first field, and different entries flag the second. Matching
     * three-character entries flag the first field again, for the six-character minimum. Because
     * the latest dialog is still the one from before, no progress dialog was shown and so no
     * request was sent.
     */
    @Test
    public void invalidEntriesShowTheFieldErrorWithoutARequest() {
        ModifyPswActivity activity = open();
        TextInputLayout first = activity.findViewById(R.id.til_paso);
        TextInputLayout second = activity.findViewById(R.id.til_past);
        Dialog before = ShadowDialog.getLatestDialog();
        enter(activity, "", "");
        assertEquals("必填项不能为空", first.getError().toString());
        enter(activity, "abcdef", "abcdeg");
        assertEquals("密码输入不匹配", second.getError().toString());
        enter(activity, "abc", "abc");
        assertEquals("密码长度低于6位", first.getError().toString());
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aValidChangeSignsOutAndOnlyTheNewPasswordWorks() {
        ModifyPswActivity activity = open();
        // The saved password and auto-login are set beforehand, so the success path can be seen
        // clearing the first to an empty string and switching the second off.
        prefs().edit().putString("password", "123456").putBoolean("autologin", true).commit();
        enter(activity, "newpass1", "newpass1");
        waitUntil(activity::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", prefs().getString("password", null));
        assertFalse(prefs().getBoolean("autologin", true));
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // The server now accepts the new password for the demo user. Typing the old one on a fresh
        // login screen must therefore be rejected, and no screen may start.
        signIn("demo", "newpass1");
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) again.findViewById(R.id.edt_user)).setText("demo");
        ((EditText) again.findViewById(R.id.edt_psw)).setText("123456");
        tap(again.findViewById(R.id.btn_login));
        waitUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void anErrorReplyToastsItAndClosesTheProgress() {
        ModifyPswActivity activity = open();
        // Removing the demo user from the server data makes the change request fail.
        server.data().getJSONArray("users").remove(0);
        enter(activity, "newpass1", "newpass1");
        waitUntil(() -> "密码修改失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
    }
}
