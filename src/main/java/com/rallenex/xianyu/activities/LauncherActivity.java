/*
 * Opens one full-screen fragment inside a single host activity, chosen by an integer flag in the
 * launching intent. The static start methods write the flag (and optionally a Remind) as extras.
 * onCreate reads them back after the superclass has built the content container, then shows the
 * matching fragment.
 */
package com.rallenex.xianyu.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.rallenex.xianyu.fragments.AboutFragment;
import com.rallenex.xianyu.fragments.FeedbackFragment;
import com.rallenex.xianyu.fragments.RemindEditFragment;
import com.rallenex.xianyu.fragments.RemindListFragment;
import com.rallenex.xianyu.fragments.SettingFragment;
import com.rallenex.xianyu.models.Remind;

public class LauncherActivity extends BaseActivity {
    /**
     * Extra keys shared by the start methods and onCreate; both sides must use the same strings.
     */
    private static String flagKey = "FLAG_KEY";
    private static String remindKey = "REMIND_KEY";

    public static void startWithFlag(Context context, int flag) {
        Intent intent = new Intent(context, LauncherActivity.class);
        intent.putExtra(flagKey, flag);
        context.startActivity(intent);
    }


    /**
     * Always sends flag 3, the edit screen. A null remind is left out, so onCreate reads null and
     * passes that to the edit fragment.
     */
    public static void startWithRemind(Context context, Remind remind) {
        Intent intent = new Intent(context, LauncherActivity.class);
        intent.putExtra(flagKey, 3);
        if (remind != null) {
            intent.putExtra(remindKey, remind);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing flag reads as 0 and, like any value outside 1 to 5, shows no fragment, leaving
        // the content area empty.
        switch (getIntent().getIntExtra(flagKey, 0)) {
            case 1:
                showFragment(AboutFragment.newInstance(), "AboutFragment");
                break;
            case 2:
                showFragment(FeedbackFragment.newInstance(), "FeedbackFragment");
                break;
            case 3:
                showFragment(RemindEditFragment.newInstance(getIntent().<Remind>getParcelableExtra(remindKey)), "EditRemindFragment");
                break;
            case 4:
                showFragment(RemindListFragment.newInstance(), "RemindListFragment");
                break;
            case 5:
                showFragment(SettingFragment.newInstance(), "SettingFragment");
                break;

        }
    }
}
