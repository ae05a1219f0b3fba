/*
 * Displays a local file in an X5 WebView that is created on first use and fills the whole frame. A
 * host calls show(), and the listener it set answers by calling displayFile(). onStopDisplay()
 * removes and destroys the WebView, so the next display builds a new one.
 */
package com.bririlor.sxsf.Widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.io.File;

/**
 * Shows a downloaded file in the X5 WebView. show() asks the listener for the file to display.
 */
public class X5FileView extends FrameLayout {

    public interface OnGetFilePathListener {
        void onGetFilePath(X5FileView fileView);
    }

    private OnGetFilePathListener listener;
    private WebView webView;

    public X5FileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnGetFilePathListener(OnGetFilePathListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (listener != null) {
            listener.onGetFilePath(this);
        }
    }

    public void displayFile(File file) {
        // A null or absent file is ignored, and whatever was shown before stays.
        if (file == null || !file.exists()) {
            return;
        }
        if (webView == null) {
            webView = new WebView(getContext());
            WebSettings settings = webView.getSettings();
            settings.setAllowFileAccess(true);
            settings.setBuiltInZoomControls(true);
            addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        webView.loadUrl(Uri.fromFile(file).toString());
    }

    public void onStopDisplay() {
        if (webView != null) {
            removeView(webView);
            webView.destroy();
            webView = null;
        }
    }
}
