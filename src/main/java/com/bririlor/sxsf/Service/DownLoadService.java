/*
 * Runs one download per start command. onStartCommand shows the notification and sets a progress
 * listener on DownloadProgressInterceptor; a worker thread fetches the file through
 * NetWorkClient's download service and copies it to disk. The main thread then clears the
 * listener, removes the notification, and either opens the installer or shows a failure toast
 * before stopping that start id. The static listener and the single notification id are shared
 * state, so overlapping starts share them too.
 */
package com.bririlor.sxsf.Service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;

import com.bririlor.sxsf.NetWork.Utils.PathUtils;
import com.bririlor.sxsf.NetWork.download.interceptor.DownloadProgressInterceptor;
import com.bririlor.sxsf.NetWork.retrafit.NetWorkClient;
import com.bririlor.sxsf.R;
import com.bririlor.sxsf.Utils.Config;
import com.bririlor.sxsf.Utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Downloads the APK named by the "url" extra into the app's APK folder, showing the progress in a
 * notification, then hands it to the package installer and stops.
 */
public class DownLoadService extends Service {
    /**
     * Channel id, created on Android 8 and later, where a notification needs a channel.
     */
    private static final String CHANNEL = "download";
    private static final int NOTICE_ID = 2;
    /**
     * Carries notification updates and the finishing step from the network and worker threads onto
     * the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private NotificationManager manager;
    private NotificationCompat.Builder builder;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // A null intent or a missing extra stops this start at once without showing anything.
        final String url = intent == null ? null : intent.getStringExtra("url");
        if (url == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "下载", NotificationManager.IMPORTANCE_LOW));
        }
        builder = new NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(R.drawable.arrow)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("正在下载更新")
                .setProgress(100, 0, false);
        // Shown at 0% before any byte arrives.
        manager.notify(NOTICE_ID, builder.build());
        DownloadProgressInterceptor.setListener(new DownloadProgressInterceptor.DownloadListener() {
            // Last percent posted; starting at -1 lets the first report, even 0, through.
            int shown = -1;

            @Override
            public void onProgress(long bytesRead, long contentLength) {
                // Example: 3,000,000 of 12,000,000 bytes gives 25; an unknown length of -1 keeps
                // the bar at 0. The product is taken in long, so large files do not overflow.
                final int percent = contentLength > 0 ? (int) (bytesRead * 100 / contentLength) : 0;
                // Only a change of whole percent is posted, so a file yields about 101 updates at
                // most instead of one per read.
                if (percent != shown) {
                    shown = percent;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            manager.notify(NOTICE_ID, builder.setProgress(100, percent, false).build());
                        }
                    });
                }
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File apk = download(url);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared first so responses read later cannot update the cancelled
                        // notification.
                        DownloadProgressInterceptor.setListener(null);
                        manager.cancel(NOTICE_ID);
                        if (apk != null) {
                            install(apk);
                        } else {
                            ToastUtil.getInstance(DownLoadService.this).Short("下载失败").show();
                        }
                        // stopSelf(startId) ends the service only if no later start has arrived
                        // meanwhile.
                        stopSelf(startId);
                    }
                });
            }
        }).start();
        return START_NOT_STICKY;
    }

    private File download(String url) {
        // The file name is the URL's last path segment, so .../app-release.apk is saved as
        // app-release.apk in the APK folder, overwriting any earlier file of that name.
        File apk = new File(PathUtils.getDiskDir(this, Config.APP_WORK_APK), Uri.parse(url).getLastPathSegment());
        try {
            // execute() blocks, which is why download runs on the worker thread; reading the body
            // below drives the interceptor's progress reports.
            Response<ResponseBody> response = NetWorkClient.getDownloadService().downloadFile(url).execute();
            // A failed status returns before the file is opened, so no file is made.
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            InputStream in = response.body().byteStream();
            OutputStream out = new FileOutputStream(apk);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
            return apk;
        } catch (IOException e) {
            // Removes a partly written file so no broken APK is left behind.
            apk.delete();
            return null;
        }
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority, package name plus .fileprovider, has to match a FileProvider declared for
        // the app, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is needed to start an activity from a service; the grant lets the installer
        // read the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }
}
