/*
 * Robolectric tests for the remaining LauncherActivity screens, opened by flag through
 * RemindScreensTest.open: settings (5) edits the monitoring switch and interval in MonitoringUtil,
 * feedback (2) keeps a conversation across openings, about (1) shows name, version and update log,
 * and the toolbar arrow closes the screen.
 */
package com.rallenex.xianyu.fragments;

import static com.rallenex.xianyu.fragments.RemindScreensTest.open;
import static com.rallenex.xianyu.fragments.RemindScreensTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;

import com.rallenex.xianyu.R;
import com.rallenex.xianyu.Wait;
import com.rallenex.xianyu.activities.LauncherActivity;
import com.rallenex.xianyu.services.SearchService;
import com.rallenex.xianyu.util.MonitoringUtil;
import com.umeng.fb.model.Reply;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void settingsShowAndStoreSwitchAndRate() {
        Application app = RuntimeEnvironment.getApplication();
        // Set before the screen opens so its initial state can be checked; rate 2 must select the
        // high button.
        MonitoringUtil.setMonitoringEnabled(false);
        MonitoringUtil.setMonitoringRate(2);
        LauncherActivity activity = open(5, null);
        CheckBox enable = activity.findViewById(R.id.checkBox_enable);
        assertFalse(enable.isChecked());
        assertTrue(((RadioButton) activity.findViewById(R.id.radioButton_high)).isChecked());

        // Each pair is a rate button and the interval it must produce in milliseconds: low 2
        // minutes, normal 1 minute, high 30 seconds.
        int[][] rates = {{R.id.radioButton_low, 120000}, {R.id.radioButton_normal, 60000}, {R.id.radioButton_high, 30000}};
        for (int[] rate : rates) {
            ((RadioButton) activity.findViewById(rate[0])).setChecked(true);
            assertEquals(rate[1], MonitoringUtil.getMonitoringIntervalMillis());
        }

        enable.setChecked(true);
        assertTrue(MonitoringUtil.isMonitoringEnabled());
        // Turning monitoring on starts SearchService at once.
        assertEquals(SearchService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        enable.setChecked(false);
        assertFalse(MonitoringUtil.isMonitoringEnabled());
        // Turning it off starts no further service; the earlier start was already taken by
        // getNextStartedService.
        assertNull(shadowOf(app).getNextStartedService());
    }

    /**
     * Opens the feedback screen and waits until its conversation has loaded and the refresh
     * indicator has stopped.
     */
    static FeedbackFragment feedback() {
        LauncherActivity activity = open(2, null);
        FeedbackFragment fragment = (FeedbackFragment) activity.getSupportFragmentManager().findFragmentByTag("FeedbackFragment");
        Wait.until(() -> fragment.conversation != null && !fragment.refreshLayout.isRefreshing());
        return fragment;
    }

    static void send(FeedbackFragment fragment, String text) {
        fragment.contentEdit.setText(text);
        fragment.getView().findViewById(R.id.view_send).performClick();
    }

    @Test
    public void feedbackGreetsSendsAndKeepsReplies() {
        FeedbackFragment fragment = feedback();
        // The single starting row is the greeting.
        assertEquals(1, fragment.adapter.getItemCount());
        // Blank text adds nothing; real text adds a row and clears the input.
        send(fragment, "   ");
        assertEquals(1, fragment.adapter.getItemCount());
        send(fragment, "hello");
        assertEquals(2, fragment.adapter.getItemCount());
        assertEquals("", fragment.contentEdit.getText().toString());

        // A second opening reloads the sent reply: the greeting keeps view type 1 at position 0
        // and the reply has type 2 after it, while the conversation's reply list starts with the
        // reply itself.
        FeedbackFragment again = feedback();
        assertEquals(2, again.adapter.getItemCount());
        assertEquals(2, again.adapter.getItemViewType(1));
        assertEquals(1, again.adapter.getItemViewType(0));
        assertEquals("hello", ((Reply) again.conversation.getReplyList().get(0)).content);
    }

    @Test
    public void aboutShowsNameVersionAndUpdateLog() {
        LauncherActivity activity = open(1, null);
        View root = activity.findViewById(R.id.textView_app_info).getRootView();
        // The version text is the app name followed by the version name in parentheses; the update
        // log gets a leading space.
        assertEquals(activity.getString(R.string.app_name) + "(1.0)", text(root, R.id.textView_app_info));
        assertEquals(" " + activity.getString(R.string.app_update_log), text(root, R.id.textView_update_log));
        assertEquals("关于", activity.getToolbar().getTitle().toString());
    }

    @Test
    public void toolbarArrowFinishesTheActivity() {
        LauncherActivity activity = open(5, null);
        Toolbar toolbar = activity.getToolbar();
        // The navigation arrow is the toolbar's ImageButton child, so every such child is clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }
}
