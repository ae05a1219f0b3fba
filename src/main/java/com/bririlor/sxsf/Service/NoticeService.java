/*
 * Polls the server for a count of pending items and posts a system notification when that count
 * rises between two polls. onCreate takes a first reading right away, which only sets the
 * baseline. NoticeEvent messages on the EventBus then start (info 0) or stop (info 1) a
 * self-rescheduling main-thread Runnable that repeats the check every PERIOD. The last count seen
 * is kept in lastCount and shared by every check, so each notice reports only the growth since the
 * previous successful reading.
 */
package com.bririlor.sxsf.Service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bririlor.sxsf.BaseApplication;
import com.bririlor.sxsf.R;
import com.bririlor.sxsf.Utils.Base64Util;
import com.bririlor.sxsf.Utils.PhoneUtil;
import com.bririlor.sxsf.View.Main.Presenter.LoginPresenter;
import com.bririlor.sxsf.View.Main.Presenter.OnDataListener;
import com.bririlor.sxsf.View.Main.View.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * While the home screen is stopped, checks the to-do count (GetData 0101, dbfl 01) every minute
 * and posts a notification when it has grown.
 */
public class NoticeService extends Service {
    /**
     * 60 × 1000 = 60000 ms between two polls.
     */
    public static final long PERIOD = 60 * 1000;
    private static final String CHANNEL = "notice";
    private static final int NOTICE_ID = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private LoginPresenter presenter;
    /**
     * -1 means no reading yet, so the first successful check records a baseline and never
     * notifies.
     */
    private int lastCount = -1;
    /**
     * Guards against posting poll twice, which would double the polling rate.
     */
    private boolean polling;

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            checkCount();
            // Reschedules itself after each check, so polling continues until removeCallbacks
            // takes the pending run off the handler.
            handler.postDelayed(this, PERIOD);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        presenter = new LoginPresenter(null);
        EventBus.getDefault().register(this);
        // The baseline reading happens at creation, before any start event, so the first timed
        // poll already has something to compare with.
        checkCount();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoticeEvent(NoticeEvent event) {
        // The first poll runs one PERIOD after the start event, not at once; any info value other
        // than 0 or 1 is ignored.
        if (event.info == 0 && !polling) {
            polling = true;
            handler.postDelayed(poll, PERIOD);
        } else if (event.info == 1) {
            polling = false;
            handler.removeCallbacks(poll);
        }
    }

    private void checkCount() {
        String info = "{\"root\":[{\"dbfl\":\"" + Base64Util.encode("01") + "\"}]}";
        presenter.getData("0101", info, BaseApplication.getsNum(), BaseApplication.GetNBBM(),
                PhoneUtil.getIPAddress(this), new OnDataListener() {
                    @Override
                    public void startLogin() {
                    }

                    @Override
                    public void Success(String msg) {
                        JSONArray root = JSONObject.parseObject(msg).getJSONArray("root");
                        // A reply without a root array or RCOUNT leaves lastCount unchanged, so
                        // the next good reply is compared with the older reading.
                        if (root == null || root.size() == 0 || !root.getJSONObject(0).containsKey("RCOUNT")) {
                            return;
                        }
                        int count = Integer.parseInt(Base64Util.decode(root.getJSONObject(0).getString("RCOUNT")));
                        // Example: lastCount 3 and count 5 give notifyNew(2, 5). A drop, for
                        // example from 5 to 4, only lowers the baseline, so a later 6 reports 2
                        // new items.
                        if (lastCount >= 0 && count > lastCount) {
                            notifyNew(count - lastCount, count);
                        }
                        lastCount = count;
                    }

                    @Override
                    public void Error(String msg) {
                    }

                    @Override
                    public void NotInterNet() {
                    }
                });
    }

    private void notifyNew(int added, int count) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android 8.0 and later a notification needs an existing channel, so the channel is
            // created before every notify.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "待办提醒", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = new Intent(this, LoginActivity.class);
        // A tap opens LoginActivity, and setAutoCancel removes the notice from the shade.
        PendingIntent pending = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(R.drawable.ic_msg_bg)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("您有" + added + "条新的待办待阅，共" + count + "条")
                .setContentIntent(pending)
                .setAutoCancel(true)
                .build();
        // Every notice uses the fixed id, so a new one replaces the previous one instead of
        // stacking up.
        manager.notify(NOTICE_ID, notification);
    }

    @Override
    public void onDestroy() {
        // Removing the pending poll first stops the Runnable from running after the presenter is
        // torn down.
        handler.removeCallbacks(poll);
        EventBus.getDefault().unregister(this);
        presenter.onDestroy();
        super.onDestroy();
    }
}
