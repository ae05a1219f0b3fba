/*
 * Covers LoginActivity: fields filled from saved preferences, sign-in, refusal of empty fields and
 * a wrong password, auto login, and the update check at start. Preferences are written with
 * commit() before buildActivity, because the activity reads them when it is created. A successful
 * sign-in puts the user's id and name in BaseApplication and saves the username.
 */
package com.bririlor.sxsf.View.Main.View;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.bririlor.sxsf.BaseApplication;
import com.bririlor.sxsf.R;
import com.bririlor.sxsf.StandInTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends StandInTest {

    @Test
    public void startsFilledFromTheSavedAccount() {
        // SM2State true ticks check_not, and autologin false leaves check_auto clear.
        prefs().edit().putString("username", "demo").putString("password", "123456")
                .putBoolean("SM2State", true).putBoolean("autologin", false).commit();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("demo", ((EditText) activity.findViewById(R.id.edt_user)).getText().toString());
        assertEquals("123456", ((EditText) activity.findViewById(R.id.edt_psw)).getText().toString());
        assertTrue(((CheckBox) activity.findViewById(R.id.check_not)).isChecked());
        assertFalse(((CheckBox) activity.findViewById(R.id.check_auto)).isChecked());
    }

    @Test
    public void signsInAndOpensTheHomeScreen() {
        // signIn returns the intent started toward the home screen, which carries the username
        // under EXTRA_UNO_KEY.
        Intent home = signIn("demo", "123456");
        assertEquals("demo", home.getStringExtra(LoginActivity.EXTRA_UNO_KEY));
        assertEquals("U01", BaseApplication.GetNBBM());
        assertEquals("张明", BaseApplication.GetYHXM());
        assertEquals("demo", prefs().getString("username", ""));
    }

    @Test
    public void refusesEmptyFieldsAndAWrongPassword() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With both fields empty the check fails before any request, so the toast is already there
        // without waiting.
        tap(activity.findViewById(R.id.btn_login));
        assertEquals(activity.getString(R.string.login_toast), ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.edt_user)).setText("demo");
        ((EditText) activity.findViewById(R.id.edt_psw)).setText("wrong-password");
        tap(activity.findViewById(R.id.btn_login));
        waitUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void signsInByItselfWithAutoLogin() {
        // With saved credentials and autologin set, creating the activity signs lihua in without a
        // tap, starts MainActivity and finishes.
        prefs().edit().putString("username", "lihua").putString("password", "123456")
                .putBoolean("autologin", true).commit();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitUntil(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("U02", BaseApplication.GetNBBM());
    }

    @Test
    public void silentUpdateCheckSaysNothingWhenCurrent() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // After pending work is allowed to run, neither an alert nor a toast may exist, which is
        // what the start-up update check leaves when the app is current.
        waitUntil(() -> true);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
