/*
 * Stand-in for TwinklingRefreshLayout's listener (no registry serves the library), written from
 * the app's calls.
 */
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {

    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }
}
