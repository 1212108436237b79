/*
 * Robolectric tests for the remind screens hosted by LauncherActivity: flag 4 shows the saved
 * reminds, and flag 3 adds a remind or, given a REMIND_KEY extra, edits it. Reminds are seeded
 * straight into FinalDb and read back from it to check what the screens stored, and saving is
 * driven through the toolbar menu.
 */
package com.rallenex.xianyu.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rallenex.xianyu.R;
import com.rallenex.xianyu.Wait;
import com.rallenex.xianyu.activities.LauncherActivity;
import com.rallenex.xianyu.models.Remind;

import net.tsz.afinal.FinalDb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RemindScreensTest {

    /**
     * Starts LauncherActivity with the screen flag and an optional remind, then idles the main
     * looper once so posted work runs.
     */
    static LauncherActivity open(int flag, Remind remind) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LauncherActivity.class).putExtra("FLAG_KEY", flag);
        if (remind != null) {
            intent.putExtra("REMIND_KEY", remind);
        }
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
        Wait.until(() -> true);
        return activity;
    }

    /**
     * Saves a remind with the given keyword and prices and returns the same object; prices of 0
     * and 0 are shown as no limit.
     */
    static Remind remind(String keyWord, int lowest, int highest) {
        Remind r = new Remind();
        r.setKeyWord(keyWord);
        r.setLowestPrice(lowest);
        r.setHighestPrice(highest);
        FinalDb.create(RuntimeEnvironment.getApplication()).save(r);
        return r;
    }

    static List<Remind> saved() {
        return FinalDb.create(RuntimeEnvironment.getApplication()).findAll(Remind.class);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsRemindsOpensOneAndDeletesOne() {
        // Saved in this order, so the first laid-out row is the bike remind.
        remind("bike", 0, 0);
        remind("phone", 100, 500);
        LauncherActivity activity = open(4, null);
        RemindListFragment fragment = (RemindListFragment) activity.getSupportFragmentManager().findFragmentByTag("RemindListFragment");
        Wait.until(() -> fragment.adapter.getItemCount() == 2);
        RecyclerView list = activity.findViewById(R.id.recyclerView_reminds);
        Wait.layOut(list);
        View first = list.getChildAt(0);
        View second = list.getChildAt(1);
        assertEquals("bike", text(first, R.id.textView_item_remind_keyWord));
        // Prices 0 to 0 read as unlimited, while 100 to 500 are shown as a range with currency
        // signs.
        assertEquals("商品价格区间：无限制", text(first, R.id.textView_item_remind_price));
        assertEquals("商品价格区间：￥100 - ￥500", text(second, R.id.textView_item_remind_price));

        ((View) first.findViewById(R.id.textView_item_remind_keyWord).getParent()).performClick();
        // Tapping the keyword's parent, the row's clickable area, opened the edit screen, flag 3,
        // with the stored remind attached.
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(3, edit.getIntExtra("FLAG_KEY", 0));
        assertEquals(saved().get(0), edit.getParcelableExtra("REMIND_KEY"));

        second.findViewById(R.id.view_delete).performClick();
        // Deletion completes asynchronously and confirms with a toast; the bike remind is the one
        // left.
        Wait.until(() -> fragment.adapter.getItemCount() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, saved().size());
        assertEquals("bike", saved().get(0).getKeyWord());
    }

    /**
     * Types all three fields and taps save; each call replaces all three, so the cases below don't
     * leak into each other.
     */
    static void fill(LauncherActivity activity, String keyWord, String lowest, String highest) {
        ((EditText) activity.findViewById(R.id.editText_add_remind_keyWord)).setText(keyWord);
        ((EditText) activity.findViewById(R.id.editText_add_remind_lowestPrice)).setText(lowest);
        ((EditText) activity.findViewById(R.id.editText_add_remind_highestPrice)).setText(highest);
        shadowOf(activity).clickMenuItem(R.id.action_save);
    }

    @Test
    public void addChecksEachFieldThenSaves() {
        LauncherActivity activity = open(3, null);
        assertEquals("添加监控", activity.getToolbar().getTitle().toString());
        // Each row is keyword, lowest price, highest price and the toast expected; the rows walk
        // the checks in order: blank keyword (a lone space counts), missing prices, negative
        // prices, highest below lowest, then prices that are not whole numbers or are too large,
        // as 99999999999 is.
        String[][] rejected = {
                {" ", "1", "2", "请填写商品关键字"},
                {"bike", "", "2", "请填写商品最低价格"},
                {"bike", "1", "", "请填写商品高价格价格"},
                {"bike", "-1", "2", "商品最低价格应大于等于0"},
                {"bike", "1", "-2", "商品最高价格应大于等于0"},
                {"bike", "3", "2", "商品最高价格应大于最低价"},
                {"bike", "1.5", "2", "请填写正确的商品价格"},
                {"bike", "1", "99999999999", "请填写正确的商品价格"}};
        for (String[] c : rejected) {
            fill(activity, c[0], c[1], c[2]);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // No rejected input may reach the database.
        assertTrue(saved().isEmpty());

        fill(activity, "bike", "1", "2");
        // A valid save finishes the activity, which is what the wait looks for.
        Wait.until(activity::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, saved().size());
        assertEquals(2, saved().get(0).getHighestPrice());
    }

    @Test
    public void editShowsTheRemindAndUpdatesIt() {
        remind("bike", 10, 20);
        // Passing the stored remind switches the screen to edit mode and pre-fills its fields.
        LauncherActivity activity = open(3, saved().get(0));
        assertEquals("编辑监控", activity.getToolbar().getTitle().toString());
        assertEquals("bike", ((EditText) activity.findViewById(R.id.editText_add_remind_keyWord)).getText().toString());
        assertEquals("10", ((EditText) activity.findViewById(R.id.editText_add_remind_lowestPrice)).getText().toString());

        fill(activity, "road bike", "10", "30");
        Wait.until(activity::isFinishing);
        // Editing updates the existing record instead of adding a second one.
        assertEquals(1, saved().size());
        assertEquals("road bike", saved().get(0).getKeyWord());
        assertEquals(30, saved().get(0).getHighestPrice());
    }
}
