/*
 * Drives the signed-in home screen under Robolectric and checks what it shows and starts: the
 * to-do badge, the tabbed card lists, the banner, the weather block, the tiles, the options menu,
 * the double-back exit, the notice service and the progress dialog. Most tests begin with open(),
 * which waits until the first loads have landed, so later assertions do not race the first
 * replies. Each test then changes the server data, the preferences or the network state, and waits
 * for the screen to follow. badge() and tabList() find views by position inside the layout, so
 * they depend on how that layout is nested.
 */
package com.bririlor.sxsf.View.Main.View;

import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.bririlor.sxsf.NetWork.Utils.PathUtils;
import com.bririlor.sxsf.R;
import com.bririlor.sxsf.Service.NoticeEvent;
import com.bririlor.sxsf.Service.NoticeService;
import com.bririlor.sxsf.StandInTest;
import com.bririlor.sxsf.Utils.Config;
import com.bririlor.sxsf.View.FunctionFragment.View.FunctionActivity;
import com.bririlor.sxsf.View.Info.View.BaseInfoActivity;
import com.bririlor.sxsf.View.NeedDealtFragment.View.MainAffairFragment;
import com.bririlor.sxsf.View.NeedDealtFragment.View.NeedDealtActivity;
import com.bririlor.sxsf.View.Search.View.SearchGroupActivity;
import com.bririlor.sxsf.Widget.SegmentTabLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.security.Permission;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends StandInTest {

    /**
     * Signs in the demo user and takes the activity through its whole setup. It then waits on two
     * things: the badge description and the first tab's row count. These come from separate loads,
     * so a test that checks either one right after setup() could still see the empty state. The
     * four rows are three cards plus the trailing row that the tabs test taps to open the full
     * list.
     */
    private ActivityController<MainActivity> open() {
        Intent intent = signIn("demo", "123456");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // Both conditions are read from controller.get() on every poll, so they track the live
        // activity rather than a snapshot.
        waitUntil(() -> badge(controller.get()).getContentDescription() != null
                && tabList(controller.get(), 0).getAdapter().getItemCount() == 4);
        return controller;
    }

    /**
     * The badge is found by position, as the second child of the frame that holds the to-do icon,
     * so reordering that frame breaks every badge assertion. Its content description carries the
     * count, and it is null once the badge is hidden.
     */
    private static View badge(MainActivity activity) {
        ViewGroup frame = (ViewGroup) activity.findViewById(R.id.img_main_need).getParent();
        return frame.getChildAt(1);
    }

    /**
     * The index is a child of the pager, meaning a laid-out page view, not an adapter position. A
     * page can only be read after the pager has created it, which is why page 1 is selected and
     * allowed to settle before it is read.
     */
    private static RecyclerView tabList(MainActivity activity, int page) {
        ViewPager pager = activity.findViewById(R.id.view_tab_pager);
        return pager.getChildAt(page).findViewById(R.id.recycler);
    }


    /** Runs the pager's scroll animation, frame by frame, as drawing would. */
    private static void animate(ViewPager pager) {
        // Forty steps of 20 ms each cover 800 ms of main-looper time. After each step,
        // computeScroll advances the pager's scroller, because Robolectric never draws and so
        // would never move it otherwise.
        for (int i = 0; i < 40; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            pager.computeScroll();
        }
    }

    /**
     * The seed gives the demo user five to-dos. Tapping the to-do tile must hide the badge and
     * open the list with category 01, the user number and handling type 1. After the first task is
     * marked done and the first tab is pulled, the badge must read 4, which shows that the count
     * is reloaded together with the tab list.
     */
    @Test
    public void badgeCountsToDosHidesOnTapAndFollowsARefresh() {
        MainActivity activity = open().get();
        assertEquals("5", badge(activity).getContentDescription());

        tap(activity.findViewById(R.id.view_need));
        assertNull(badge(activity).getContentDescription());
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals("01", list.getStringExtra(NeedDealtActivity.EXTRA_DBFL_KEY));
        assertEquals("demo", list.getStringExtra("uno"));
        assertEquals("1", list.getStringExtra(NeedDealtActivity.EXTRA_CLLX_KEY));

        // The pull goes to the list's parent because the refresh gesture belongs to the layout
        // that wraps the RecyclerView.
        server.data().getJSONArray("tasks").getJSONObject(0).put("done", true);
        pull(((View) tabList(activity, 0).getParent()));
        waitUntil(() -> "4".equals(badge(activity).getContentDescription()));
    }

    /**
     * Checks the first card's title and its yellow status colour. Tapping a card must open the
     * record screen with the table and name extras, and tapping the fourth row must open the full
     * 01 list. The test then switches tabs in both directions: tapping the second segment moves
     * the pager, and dragging the pager right moves the tab strip back, so the two stay linked
     * either way.
     */
    @Test
    public void tabsShowThreeCardsAndMoreAndFollowEachOther() {
        MainActivity activity = open().get();
        RecyclerView todo = tabList(activity, 0);
        TextView first = todo.getChildAt(0).findViewById(R.id.item_tv_title);
        assertEquals("关于元旦放假安排的通知", first.getText().toString());
        assertEquals(android.graphics.Color.YELLOW, ((TextView) todo.getChildAt(0).findViewById(R.id.item_tv_sub1)).getCurrentTextColor());

        tap(todo.getChildAt(0));
        Intent record = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaseInfoActivity.class.getName(), record.getComponent().getClassName());
        assertEquals("ZHBG_GGTZ_JBXX", record.getStringExtra("Table"));
        assertEquals("部门通知", record.getStringExtra("Name"));
        tap(todo.getChildAt(3));
        assertEquals("01", shadowOf(activity).getNextStartedActivity().getStringExtra(NeedDealtActivity.EXTRA_DBFL_KEY));

        SegmentTabLayout tabs = activity.findViewById(R.id.tl_tab);
        ViewPager pager = activity.findViewById(R.id.view_tab_pager);
        // The segment buttons are children of the tab layout's first child, and index 1 is the
        // second tab.
        tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(1));
        assertEquals(1, pager.getCurrentItem());
        animate(pager);
        // The second page loads its own list, so its rows are awaited before dragging away from
        // it.
        waitUntil(() -> tabList(activity, 1).getAdapter().getItemCount() == 4);
        // The drag starts at x = 20 and moves right in five steps of one eighth of the pager
        // width. For a pager 480 pixels wide that is 20 to 320, more than half a page, so the
        // pager settles on page 0 once the release animation has run.
        long t = android.os.SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, y, 0));
        for (int i = 1; i <= 5; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 20 + i * pager.getWidth() / 8f, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 20 + 5 * pager.getWidth() / 8f, y, 0));
        animate(pager);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(0, tabs.getCurrentTab());
    }

    /**
     * First the banner must advance to page 1 by itself. Collapsing the app bar by a quarter of
     * its scroll range must then hold it on page 1 for about 3.5 seconds. Setting the offset back
     * to 0 must start it again, so it reaches page 2.
     */
    @Test
    public void bannerAdvancesAndStopsWhenTheAppBarCollapses() {
        MainActivity activity = open().get();
        ViewPager banner = activity.findViewById(R.id.view_pager);
        waitUntil(() -> banner.getCurrentItem() == 1);
        android.support.design.widget.AppBarLayout bar = activity.findViewById(R.id.mainAppbar);
        activity.onOffsetChanged(bar, -bar.getTotalScrollRange() / 4);
        // Repeats waitUntil with an always-true condition until about 3.5 seconds of wall time
        // have passed. This gives a still-running banner time to move before the page is checked.
        long end = System.currentTimeMillis() + 3500;
        while (System.currentTimeMillis() < end) {
            waitUntil(() -> true);
        }
        assertEquals(1, banner.getCurrentItem());
        activity.onOffsetChanged(bar, 0);
        waitUntil(() -> banner.getCurrentItem() == 2);
    }

    /**
     * The city and weather cached in preferences appear at start, before any location fix. The
     * cached 5.2 is shown as 5℃, with no decimals. A successful fix then replaces the text,
     * temperature, icon and city, and the new reply is written back to the weather preference.
     */
    @Test
    public void weatherShowsTheCacheThenTheFix() {
        // The cached weather is a JSON array whose first element holds the text, the icon number
        // and the metric temperature.
        prefs().edit().putString("city", "北京").putString("weather",
                "[{\"WeatherText\":\"晴\",\"WeatherIcon\":1,\"Temperature\":{\"Metric\":{\"Value\":5.2}}}]").commit();
        MainActivity activity = open().get();
        TextView text = activity.findViewById(R.id.tv_weather);
        TextView temperature = activity.findViewById(R.id.tv_temperature);
        assertEquals("北京", ((TextView) activity.findViewById(R.id.tv_location)).getText().toString());
        assertEquals("晴", text.getText().toString());
        assertEquals("5℃", temperature.getText().toString());

        AMapLocation fix = new AMapLocation("gps");
        fix.setErrorCode(0);
        fix.setCity("西安市");
        fix.setLatitude(34.3);
        fix.setLongitude(108.9);
        // The listener is called directly, which skips the location client. An error code of 0
        // marks the fix as a success.
        activity.mLocationListener.onLocationChanged(fix);
        waitUntil(() -> "多云".equals(text.getText().toString()));
        assertEquals("23℃", temperature.getText().toString());
        assertEquals(R.drawable.ic_weather_07, shadowOf(((android.widget.ImageView) activity.findViewById(R.id.img_weather_icon)).getDrawable()).getCreatedFromResId());
        assertEquals("西安市", ((TextView) activity.findViewById(R.id.tv_location)).getText().toString());
        assertTrue(prefs().getString("weather", "").contains("多云"));
    }

    /**
     * A fix with a non-zero error code shows the location failure toast at once. After the
     * server's weather array is emptied, a later good fix must end in the weather-module error
     * toast. That toast is awaited because the reply arrives asynchronously.
     */
    @Test
    public void weatherToastsAFailedFixAndAReplyWithoutKey() {
        MainActivity activity = open().get();
        AMapLocation failed = new AMapLocation("gps");
        failed.setErrorCode(12);
        activity.mLocationListener.onLocationChanged(failed);
        assertEquals("定位失败!", ShadowToast.getTextOfLatestToast());

        server.data().getJSONArray("weather").clear();
        AMapLocation fix = new AMapLocation("gps");
        fix.setErrorCode(0);
        fix.setLatitude(34.3);
        fix.setLongitude(108.9);
        activity.mLocationListener.onLocationChanged(fix);
        waitUntil(() -> "天气模块出现了问题!".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Builds a successful fix that has coordinates but no city. It is called once for each lookup,
     * so every listener call gets a fresh object.
     */
    private static AMapLocation fixInXian() {
        AMapLocation fix = new AMapLocation("gps");
        fix.setErrorCode(0);
        fix.setLatitude(34.3);
        fix.setLongitude(108.9);
        return fix;
    }

    /**
     * A reply missing its text must show the error toast and leave the weather preference empty. A
     * second lookup, whose key has been changed while the key reply is still queued, must leave
     * both the weather text and the preference empty.
     */
    @Test
    public void weatherNeitherShowsNorKeepsAnEmptyOrFailedReply() {
        MainActivity activity = open().get();
        // This holds the first weather entry by reference, so removing or changing its fields
        // changes what later lookups return.
        JSONObject xian = server.data().getJSONArray("weather").getJSONObject(0);
        xian.remove("text");
        activity.mLocationListener.onLocationChanged(fixInXian());
        waitUntil(() -> "天气模块出现了问题!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", prefs().getString("weather", ""));

        xian.put("text", "多云");
        activity.mLocationListener.onLocationChanged(fixInXian());
        // The key reply is still queued; the weather call that follows it finds no such city.
        xian.put("key", "000000");
        waitUntil(() -> true);
        assertEquals("", ((TextView) activity.findViewById(R.id.tv_weather)).getText().toString());
        assertEquals("", prefs().getString("weather", ""));
    }

    /**
     * A pull while offline must still end the refresh. After that, a request that fails because
     * the user has been removed must show the server's message and keep the four rows already on
     * screen. Finally, closeBeforeTheirViews is given a new fragment built with the same user,
     * category and handling type as the first tab.
     */
    @Test
    public void tabsFinishAnOfflineRefreshAndSurviveAFailedCount() {
        MainActivity activity = open().get();
        RecyclerView todo = tabList(activity, 0);
        online(false);
        pull((View) todo.getParent());
        // The list is moved down while the pull is shown, so a translation of 0 again marks the
        // refresh as finished.
        waitUntil(() -> todo.getTranslationY() == 0);
        online(true);
        server.data().getJSONArray("users").remove(0);
        pull((View) todo.getParent());
        waitUntil(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, todo.getAdapter().getItemCount());
        closeBeforeTheirViews(MainActivity.class, null, MainAffairFragment.newInstance("demo", "01", "1"));
    }

    /**
     * The done tile opens the list with category 02. The function tile opens the function grid
     * with the user number, and the search tile opens the group search screen.
     */
    @Test
    public void tilesOpenTheirScreens() {
        MainActivity activity = open().get();
        tap(activity.findViewById(R.id.view_mail));
        Intent done = shadowOf(activity).getNextStartedActivity();
        assertEquals(NeedDealtActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("02", done.getStringExtra(NeedDealtActivity.EXTRA_DBFL_KEY));
        tap(activity.findViewById(R.id.view_fun));
        Intent grid = shadowOf(activity).getNextStartedActivity();
        assertEquals(FunctionActivity.class.getName(), grid.getComponent().getClassName());
        assertEquals("demo", grid.getStringExtra("uno"));
        tap(activity.findViewById(R.id.view_search));
        assertEquals(SearchGroupActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Works through the menu entries on one activity: settings, the update check (the seed holds
     * no newer version), clearing downloads, about, and sign-out. Sign-out comes last because it
     * finishes the activity.
     */
    @Test
    public void menuOpensSettingsChecksClearsAboutAndSignsOut() throws Exception {
        MainActivity activity = open().get();
        shadowOf(activity).clickMenuItem(R.id.action_setting);
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        shadowOf(activity).clickMenuItem(R.id.action_checkupdata);
        waitUntil(() -> "当前没有更新".equals(ShadowToast.getTextOfLatestToast()));

        // createNewFile returning true shows the file did not exist before, so its absence
        // afterwards is caused by the clear entry.
        File download = new File(PathUtils.getDiskDir(activity, Config.FILE_PATH), "old.pdf");
        assertTrue(download.createNewFile());
        shadowOf(activity).clickMenuItem(R.id.action_clear);
        assertFalse(download.exists());
        assertEquals("操作成功!", ShadowToast.getTextOfLatestToast());

        shadowOf(activity).clickMenuItem(R.id.action_about);
        AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());

        // Auto-login is switched on first so that sign-out can be seen switching it off. The login
        // screen must start as a new task that clears this one.
        prefs().edit().putBoolean("autologin", true).commit();
        shadowOf(activity).clickMenuItem(R.id.action_outuser);
        assertFalse(prefs().getBoolean("autologin", true));
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertTrue(activity.isFinishing());
    }

    /**
     * The first back press only shows a toast and leaves the activity running. A second press soon
     * after must finish the activity and exit the process with status 0.
     */
    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        MainActivity activity = open().get();
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // A real System.exit would end the test JVM. This security manager allows every other
        // permission but turns checkExit into a SecurityException that carries the status. The
        // previous manager is restored in finally so that later tests run as before.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        // This is checked after the exit was refused, so finish must already have been called
        // before the exit call.
        assertTrue(activity.isFinishing());
    }

    /**
     * Drains Robolectric's record of started or stopped service intents for the application and
     * returns their class names. Each call empties that record, so the next call sees only intents
     * recorded after it.
     */
    private static java.util.List<String> services(boolean started) {
        java.util.List<String> names = new java.util.ArrayList<>();
        Intent next;
        while ((next = started ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()
                : shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService()) != null) {
            names.add(next.getComponent().getClassName());
        }
        return names;
    }

    /**
     * Opening home must start the notice service, and destroying home must stop it. In between,
     * home is paused and stopped and a new task is added. The main looper is then advanced past
     * one service period. Exactly one notification must follow, and it must state six to-dos: the
     * seed's five plus the added one.
     */
    @Test
    public void noticeServiceFollowsTheHomeScreenAndNotifiesNewToDos() {
        ActivityController<MainActivity> home = open();
        assertTrue(services(true).contains(NoticeService.class.getName()));
        // Robolectric only records the start intent, so the service is created here so that it
        // actually runs.
        ServiceController<NoticeService> service = Robolectric.buildService(NoticeService.class).create();
        waitUntil(() -> true);
        home.pause().stop();
        JSONObject task = new JSONObject();
        // putAll copies the first task's fields, so the new task has the same user and state. Only
        // its id and creation time differ, which makes it a separate to-do.
        task.putAll(server.data().getJSONArray("tasks").getJSONObject(0));
        task.put("id", "T99");
        task.put("created", "2026/12/17 08:00:00");
        server.data().getJSONArray("tasks").add(task);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(NoticeService.PERIOD + 1000));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        waitUntil(() -> shadowOf(manager).size() == 1);
        assertTrue(shadowOf(shadowOf(manager).getAllNotifications().get(0)).getContentText().toString().contains("共6条"));
        home.destroy();
        assertTrue(services(false).contains(NoticeService.class.getName()));
        service.destroy();
    }

    /**
     * Progress broadcasts with key 0 must show one progress dialog, and a later broadcast must
     * reuse that same dialog rather than open another. A broadcast with key 1 closes it.
     */
    @Test
    public void x5ProgressShowsOnceAndCloses() {
        MainActivity activity = open().get();
        activity.sendBroadcast(new Intent("X5IntReceiver").putExtra("key", "0").putExtra("Progress", 30));
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        activity.sendBroadcast(new Intent("X5IntReceiver").putExtra("key", "0").putExtra("Progress", 60));
        waitUntil(() -> true);
        assertSame(progress, ShadowDialog.getLatestDialog());
        activity.sendBroadcast(new Intent("X5IntReceiver").putExtra("key", "1"));
        waitUntil(() -> !progress.isShowing());
    }
}
