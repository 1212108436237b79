package com.rallenex.xianyu;

import android.support.design.widget.NavigationView;
import android.view.MenuItem;

import com.rallenex.xianyu.activities.LauncherActivity;

/**
 * Routes drawer item clicks: the list and add items reuse MainActivity's openManageRemind and
 * openAddRemind, while settings, feedback and about start LauncherActivity with a fixed flag. Ids
 * with no case do nothing, yet every click still returns true so the drawer treats it as handled.
 */
class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {

    final MainActivity activity;

    NavigationItemListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.menu_list:
                activity.openManageRemind();
                break;
            case R.id.menu_add:
                activity.openAddRemind();
                break;
            case R.id.menu_setting:
                // Each flag value is passed through unchanged; LauncherActivity decides which
                // screen it opens.
                LauncherActivity.startWithFlag(activity, 5);
                break;
            case R.id.menu_feedback:
                LauncherActivity.startWithFlag(activity, 2);
                break;
            case R.id.menu_about:
                LauncherActivity.startWithFlag(activity, 1);
                break;
        }
        return true;
    }

}
