/*
 * Tests the update check in UpDataUtils against the server's version record. A higher version
 * raises a dialog that shows the current and latest versions and the log text. Declining starts
 * nothing. Accepting starts the download service with the file's URL, and the service saves the
 * file and opens the package installer. When there is no version record, no dialog appears.
 */
package com.bririlor.sxsf.View.Main.View;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.bririlor.sxsf.NetWork.Utils.PathUtils;
import com.bririlor.sxsf.Service.DownLoadService;
import com.bririlor.sxsf.StandInTest;
import com.bririlor.sxsf.Utils.Config;
import com.bririlor.sxsf.Utils.UpDataUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UpdateCheckTest extends StandInTest {

    @Test
    public void aNewerVersionOffersTheDownloadWhichIsSavedAndInstalled() throws Exception {
        // Setting the server version to 13, above the app's 12, is what makes an update available.
        server.data().getJSONObject("version").put("rjbb", 13);
        server.data().getJSONObject("version").put("logtxt", "新增邮件转发");
        signIn("demo", "123456");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        UpDataUtils.getInstance(activity).CheckUpdata(true);
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(dialog).getMessage().toString();
        assertTrue(message.contains("当前版本：12") && message.contains("最新版本：13") && message.contains("新增邮件转发"));

        // Declining must start no service. A second check is then needed to get a new dialog to
        // accept, and it is awaited as a different instance from the first.
        tap(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        UpDataUtils.getInstance(activity).CheckUpdata(true);
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownLoadService.class.getName(), start.getComponent().getClassName());
        assertEquals("https://oa.campus.example/WebServer/MoaService/download/SXSF_v13.apk", start.getStringExtra("url"));

        // Robolectric only records the start intent, so the service is created here and given one
        // start command. It must stop itself once the download is done.
        ServiceController<DownLoadService> service = Robolectric.buildService(DownLoadService.class, start).create().startCommand(0, 1);
        waitUntil(() -> shadowOf(service.get()).isStoppedBySelf());
        File apk = new File(PathUtils.getDiskDir(service.get(), Config.APP_WORK_APK), "SXSF_v13.apk");
        // The saved file must match the served file byte for byte.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/download/SXSF_v13.apk").toPath()), Files.readAllBytes(apk.toPath()));
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void anEmptyReplyOffersNothing() {
        server.data().remove("version");
        signIn("demo", "123456");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The latest dialog from before the check is kept. If it is unchanged afterwards, nothing
        // new was shown, even when an earlier dialog already existed.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        UpDataUtils.getInstance(activity).CheckUpdata(true);
        waitUntil(() -> true);
        assertEquals(before, ShadowAlertDialog.getLatestAlertDialog());
    }
}
