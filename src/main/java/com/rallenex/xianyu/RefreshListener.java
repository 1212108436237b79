package com.rallenex.xianyu;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Makes a pull-to-refresh gesture rerun MainActivity's full database load.
 */
class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final MainActivity activity;

    RefreshListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadGoods();
    }

}
