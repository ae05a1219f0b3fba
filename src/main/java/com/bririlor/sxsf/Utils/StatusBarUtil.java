/*
 * Status-bar helpers for activities. setTransparent lets the layout run under the status bar.
 * setTranslucentForImageView then tints the bar black at a given alpha and pushes one view down by
 * the bar's height, so the view is not drawn under it.
 */
package com.bririlor.sxsf.Utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    /**
     * Content is drawn under a transparent status bar.
     */
    public static void setTransparent(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // This flag is required for setStatusBarColor to have any effect, and the translucent
            // flag is cleared because it would override the colour.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // LAYOUT_FULLSCREEN lets the content extend under the status bar, and LAYOUT_STABLE
            // keeps the insets steady when system bars change.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            // Before Lollipop the bar colour cannot be set, so only the system's translucent bar
            // is available.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * A status bar of the given alpha (0-255) over the content; needOffsetView is moved down by
     * the status bar's height so it is not covered.
     */
    public static void setTranslucentForImageView(Activity activity, int alpha, View needOffsetView) {
        setTransparent(activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Black at the given alpha: 112 covers about 44 %, and 0 leaves the bar clear.
            activity.getWindow().setStatusBarColor(Color.argb(alpha, 0, 0, 0));
        }
        // The tag marks a view that has already been shifted, so repeated calls do not add the
        // height twice.
        if (needOffsetView != null && needOffsetView.getTag() == null) {
            int height = statusBarHeight(activity);
            ViewGroup.LayoutParams lp = needOffsetView.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) lp).topMargin += height;
                needOffsetView.setLayoutParams(lp);
            }
            needOffsetView.setTag(height);
        }
    }

    private static int statusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The height comes from the platform's status_bar_height dimension, and 0 is used when it
        // cannot be found.
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
