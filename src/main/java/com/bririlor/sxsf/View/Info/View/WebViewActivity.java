/*
 * Opens a URL in a Tencent X5 WebView that is built in code and stretched over the content frame
 * below a toolbar. startWebViewActivity packs the URL and the title flag into the intent, and
 * onCreate reads them back and loads the page. If the flag is set, each title the page reports is
 * copied into the toolbar. Back steps through the page history before it closes the screen, and
 * onDestroy releases the WebView.
 */
package com.bririlor.sxsf.View.Info.View;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bririlor.sxsf.BaseActivity;
import com.bririlor.sxsf.R;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Shows a web page in the X5 WebView. With showTitle the toolbar takes the page's title.
 */
public class WebViewActivity extends BaseActivity {
    private static final String URL = "url";
    private static final String SHOW_TITLE = "showTitle";
    private WebView webView;

    public static void startWebViewActivity(Context context, String url, boolean showTitle) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(SHOW_TITLE, showTitle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_need_dealt);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        // Cleared first so no title shows until the page reports one; with showTitle false it
        // stays empty.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Defaults to false when the extra is absent, as for an intent not built by
        // startWebViewActivity.
        final boolean showTitle = getIntent().getBooleanExtra(SHOW_TITLE, false);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this view rather than handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (showTitle) {
                    toolbar.setTitle(title);
                }
            }
        });
        FrameLayout content = findViewById(R.id.layout_content);
        content.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        webView.loadUrl(getIntent().getStringExtra(URL));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // For example, after following two links, back goes back twice before the activity
        // finishes.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the WebView's resources; the view must not be used after this.
        webView.destroy();
        super.onDestroy();
    }
}
