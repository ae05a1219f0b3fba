/*
 * Checks that WebViewActivity, started through its static helper from a FunctionActivity, loads
 * the given URL into the system WebView and finishes when the toolbar home button is pressed.
 */
package com.bririlor.sxsf.View.Info.View;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.bririlor.sxsf.StandInTest;
import com.bririlor.sxsf.View.FunctionFragment.View.FunctionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebViewActivityTest extends StandInTest {

    /**
     * Depth-first search that returns the first WebView in the tree, or null when there is none;
     * it is public and static, so other test classes can call it.
     */
    public static WebView systemWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = systemWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void loadsTheWeeklySchedulePage() {
        FunctionActivity host = Robolectric.buildActivity(FunctionActivity.class).setup().get();
        // The intent the helper starts is taken from the host's shadow and passed to
        // buildActivity, so the activity gets exactly the helper's extras.
        WebViewActivity.startWebViewActivity(host, "https://oa.campus.example/WebServer/Yzap", false);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        WebView web = systemWebView(activity.getWindow().getDecorView());
        assertEquals("https://oa.campus.example/WebServer/Yzap", shadowOf(web).getLastLoadedUrl());
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
