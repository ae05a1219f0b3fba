/*
 * Tests the settings screen for the signed-in demo user: the user's name and letter avatar, each
 * entry's action, the up button, and sign-out. Each entry is judged by its effect, which is a
 * started activity, a deleted download, a toast, or a dialog fragment found by its tag.
 */
package com.bririlor.sxsf.View.Main.View;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.bririlor.sxsf.NetWork.Utils.PathUtils;
import com.bririlor.sxsf.R;
import com.bririlor.sxsf.StandInTest;
import com.bririlor.sxsf.Utils.Config;
import com.bririlor.sxsf.View.About.ChangeAboutDialog;
import com.bririlor.sxsf.View.About.ChangelogDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingActivityTest extends StandInTest {

    private SettingActivity open() {
        signIn("demo", "123456");
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void showsTheUserAndOpensEachEntry() throws Exception {
        SettingActivity activity = open();
        assertEquals("张明", ((TextView) activity.findViewById(R.id.tv_username)).getText().toString());
        ImageView avatar = activity.findViewById(R.id.img_user);
        assertTrue(avatar.getDrawable() instanceof TextDrawable);
        // The avatar is a TextDrawable, so its letter is read by drawing the view onto a bitmap of
        // the same size. The first recorded text event must be the first character of the user's
        // name.
        Canvas drawn = new Canvas(Bitmap.createBitmap(avatar.getWidth(), avatar.getHeight(), Bitmap.Config.ARGB_8888));
        avatar.draw(drawn);
        assertEquals("张", shadowOf(drawn).getDrawnTextEvent(0).text);

        tap(activity.findViewById(R.id.view_modify_pwd));
        assertEquals(ModifyPswActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A file placed in the downloads folder beforehand shows that the clean entry deletes the
        // folder's contents.
        File download = new File(PathUtils.getDiskDir(activity, Config.FILE_PATH), "a.docx");
        assertTrue(download.createNewFile());
        tap(activity.findViewById(R.id.view_clean_cache));
        assertFalse(download.exists());
        assertEquals("操作成功!", ShadowToast.getTextOfLatestToast());

        tap(activity.findViewById(R.id.view_check_updata));
        waitUntil(() -> "当前没有更新".equals(ShadowToast.getTextOfLatestToast()));

        tap(activity.findViewById(R.id.view_about_we));
        // Both about dialogs are found by fragment tag, so renaming either tag breaks this lookup.
        Fragment about = activity.getSupportFragmentManager().findFragmentByTag("ABOUT_DIALOG");
        assertTrue(about instanceof ChangeAboutDialog);
        tap(activity.findViewById(R.id.view_about_system));
        Fragment changelog = activity.getSupportFragmentManager().findFragmentByTag("CHANGELOG_DIALOG");
        assertTrue(changelog instanceof ChangelogDialog);
        assertTrue(((ChangelogDialog) changelog).getDialog().isShowing());

        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signOutTurnsAutoLoginOffAndClearsTheTask() {
        SettingActivity activity = open();
        prefs().edit().putBoolean("autologin", true).commit();
        tap(activity.findViewById(R.id.btn_exit));
        assertFalse(prefs().getBoolean("autologin", true));
        // Only the clear-task flag is checked, with a mask, so any other flags on the intent make
        // no difference here.
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(activity.isFinishing());
    }
}
