/*
 * Opens FileDisplayActivity on a PDF copied into the app's files folder and checks three things:
 * the toolbar shows the given name, the WebView inside x5fileview loads the file's file: URI, and
 * menu item 0 hands the file to another app. systemWebView, from WebViewActivityTest, gives the
 * WebView whose shadow reports the last loaded URL.
 */
package com.bririlor.sxsf.View.other;

import android.content.Intent;
import android.support.v7.widget.Toolbar;

import com.bririlor.sxsf.R;
import com.bririlor.sxsf.StandInTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import static com.bririlor.sxsf.View.Info.View.WebViewActivityTest.systemWebView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FileDisplayActivityTest extends StandInTest {

    @Test
    public void showsTheFileAndHandsItToAnotherApp() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "会议通知.pdf");
        // The fixture path is relative, so the test must run with the project folder as its
        // working directory; REPLACE_EXISTING lets the copy overwrite a file of that name.
        Files.copy(new File("stubs/server/data/files/attach.pdf").toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // PATH carries the File itself as a Serializable extra, and NAME is the text the toolbar
        // must show.
        FileDisplayActivity activity = Robolectric.buildActivity(FileDisplayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FileDisplayActivity.class)
                        .putExtra(FileDisplayActivity.PATH, file).putExtra(FileDisplayActivity.NAME, "会议通知.pdf")).setup().get();
        assertEquals("会议通知.pdf", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(android.net.Uri.fromFile(file).toString(), shadowOf(systemWebView(activity.findViewById(R.id.x5fileview))).getLastLoadedUrl());

        shadowOf(activity).clickMenuItem(0);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // A content scheme means the file is shared through a FileProvider rather than as a file:
        // URI, and the read flag lets the receiving app open it; StandInTest clears FileProvider's
        // static cache so that this test's folders are the ones used.
        assertEquals("content", open.getData().getScheme());
        assertEquals("application/pdf", open.getType());
        assertTrue((open.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
