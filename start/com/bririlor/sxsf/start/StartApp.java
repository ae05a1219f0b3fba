package com.bririlor.sxsf.start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import com.bririlor.sxsf.R;
import com.bririlor.sxsf.View.Main.View.LoginActivity;
import com.bririlor.sxsf.View.Main.View.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import stub.oa.OaServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start: the stand-in server, then BaseApplication and the launcher LoginActivity under
 * Robolectric. Writes the login screen to target/start/login.png; given -Dstart.account and
 * -Dstart.password it signs in and writes the next screen to target/start/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // No reset() follows, unlike StandInTest, so the server starts from whatever data it
        // holds.
        OaServer.start();
        File out = new File("target/start");
        out.mkdirs();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Three seconds of idling let the start-up work the app posts finish before the first
        // snapshot.
        settle(3000);
        snapshot(login, new File(out, "login.png"));
        // Without -Dstart.account the run stops after the login screenshot; the password property
        // defaults to empty.
        String account = System.getProperty("start.account", "");
        if (account.isEmpty()) {
            return;
        }
        ((EditText) login.findViewById(R.id.edt_user)).setText(account);
        ((EditText) login.findViewById(R.id.edt_psw)).setText(System.getProperty("start.password", ""));
        // No idle follows the click; the loop below runs the looper instead.
        login.findViewById(R.id.btn_login).performClick();
        // Waits up to 30 seconds for the login screen to finish; on timeout it goes on with the
        // screen still open.
        long end = System.currentTimeMillis() + 30000;
        while (!login.isFinishing() && System.currentTimeMillis() < end) {
            settle(100);
        }
        // getNextStartedActivity gives null when nothing was started; then, or when another screen
        // was started, the login screen in its present state is saved as home.png.
        Intent next = shadowOf(login).getNextStartedActivity();
        if (next == null || !MainActivity.class.getName().equals(next.getComponent().getClassName())) {
            snapshot(login, new File(out, "home.png"));
            System.out.println("Sign-in did not open the home screen; target/start/home.png shows the login screen.");
            return;
        }
        // Robolectric only records started intents, so the home screen is built here from the
        // intent the login screen sent, extras included.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Five seconds for the home screen's first loads before it is drawn.
        settle(5000);
        snapshot(home, new File(out, "home.png"));
    }

    /**
     * Idles the main looper every 50 ms for the given time so that work posted from background
     * threads runs; the last idle runs what arrived during the final sleep.
     */
    private static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(getMainLooper()).idle();
    }

    private static void snapshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, so the window must already be laid out,
        // which setup() does.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream stream = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Wrote " + file.getAbsolutePath());
    }
}
