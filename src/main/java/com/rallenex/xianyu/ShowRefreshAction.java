package com.rallenex.xianyu;

import rx.functions.Action0;

/**
 * Shows the refresh indicator when a load is subscribed, leaving it alone if a pull gesture
 * already turned it on.
 */
class ShowRefreshAction implements Action0 {

    final MainActivity activity;

    ShowRefreshAction(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call() {
        if (!activity.swipeRefreshLayout.isRefreshing()) {
            activity.swipeRefreshLayout.setRefreshing(true);
        }
    }

}
