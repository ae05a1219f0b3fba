package com.bririlor.sxsf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.view.View;
import com.bririlor.sxsf.BaseAdapter.base.MultiBaseAdapter;
import android.widget.TextView;
import android.view.MotionEvent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.bririlor.sxsf.View.Main.View.LoginActivity;
import com.bririlor.sxsf.View.Main.View.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import stub.oa.OaServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * Tests run the app under Robolectric against the stand-in OA server, fresh from its seed.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {
    protected OaServer server;
    /** What reached RxJava's last handler: on a device each of these ends the app. */
    private final List<Throwable> crashes = new ArrayList<>();
    private static NetworkInfo network;

    @Before
    public void startServer() throws Exception {
        server = OaServer.start();
        server.reset();
        // Requests run on the calling thread; their replies still reach the main looper.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setErrorHandler(crashes::add);
        // Each test has its own data folders; FileProvider keeps the first test's in a static cache.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
        if (!crashes.isEmpty()) {
            throw new AssertionError("the app crashed", crashes.get(0));
        }
    }

    /** Takes the device off the network, or back on: the app's connectivity check follows. */
    protected static void online(boolean on) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!on) {
            network = manager.getActiveNetworkInfo();
        }
        shadowOf(manager).setActiveNetworkInfo(on ? network : null);
    }

    /** Runs the main looper until the condition holds, while replies come in on other threads. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Adds the fragments to a screen that is only created, then closes it: none gets a view. */
    protected static void closeBeforeTheirViews(Class<? extends FragmentActivity> host, Intent intent, Fragment... fragments) {
        ActivityController<? extends FragmentActivity> screen = Robolectric.buildActivity(host, intent).create();
        FragmentTransaction transaction = screen.get().getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.add(fragment, fragment.getClass().getName());
        }
        transaction.commitNow();
        screen.destroy();
    }

    protected static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    /** Signs in through the login screen and returns the intent it opened the home screen with. */
    protected static Intent signIn(String account, String password) {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = login.get();
        ((EditText) activity.findViewById(R.id.edt_user)).setText(account);
        ((EditText) activity.findViewById(R.id.edt_psw)).setText(password);
        tap(activity.findViewById(R.id.btn_login));
        waitUntil(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    protected static int rows(RecyclerView recycler) {
        RecyclerView.Adapter<?> adapter = recycler.getAdapter();
        return adapter.getItemCount() - ((MultiBaseAdapter<?>) adapter).getFooterViewCount();
    }

    protected static void scrollToEnd(RecyclerView recycler) {
        recycler.scrollToPosition(recycler.getAdapter().getItemCount() - 1);
        waitUntil(() -> true);
    }

    protected static void pull(View refresh) {
        long t = System.currentTimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 60, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 600, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 600, 0));
    }

    protected static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A tap, then the main looper runs (ButterKnife takes one tap per frame). */
    protected static void tap(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }
}
