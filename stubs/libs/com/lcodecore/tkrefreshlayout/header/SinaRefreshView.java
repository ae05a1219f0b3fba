/*
 * Stand-in for TwinklingRefreshLayout's SinaRefreshView header (no registry serves the library),
 * written from the app's calls: an arrow and a text that follow the pull.
 */
package com.lcodecore.tkrefreshlayout.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SinaRefreshView extends LinearLayout {
    private final ImageView arrow;
    private final TextView text;

    public SinaRefreshView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        arrow = new ImageView(context);
        text = new TextView(context);
        text.setPadding(16, 0, 0, 0);
        addView(arrow);
        addView(text);
        reset();
    }

    public void setArrowResource(int resId) {
        arrow.setImageResource(resId);
    }

    public void setTextColor(int color) {
        text.setTextColor(color);
    }

    /** fraction: the pull as a share of the distance that starts a refresh. */
    public void onPullingDown(float fraction) {
        arrow.setVisibility(VISIBLE);
        arrow.setRotation(fraction >= 1 ? 180 : 0);
        text.setText(fraction >= 1 ? "释放刷新" : "下拉刷新");
    }

    public void startAnim() {
        arrow.setVisibility(GONE);
        text.setText("正在刷新...");
    }

    public void reset() {
        arrow.setRotation(0);
        arrow.setVisibility(VISIBLE);
        text.setText("下拉刷新");
    }
}
