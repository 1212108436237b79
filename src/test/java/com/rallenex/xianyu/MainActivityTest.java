/*
 * Robolectric tests for the main goods screen: starting it lists saved goods newest first and
 * starts SearchService, pull-to-refresh and the goods broadcast add rows, deleting all or one row
 * changes both list and database, and drawer and toolbar items open LauncherActivity with a
 * numeric flag. Goods are seeded through FinalDb before the activity starts, and Wait drives the
 * main looper until background loads finish.
 */
package com.rallenex.xianyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.rallenex.xianyu.models.Goods;
import com.rallenex.xianyu.services.SearchService;
import com.rallenex.xianyu.util.MonitoringUtil;

import net.tsz.afinal.FinalDb;

import com.rallenex.xianyu.activities.LauncherActivity;
import com.taobao.fleamarket.detail.bean.ItemParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Builds an unsaved item whose description and image path embed the id, e.g. id 5 gives "desc
     * 5" and "//img/5.jpg"; the price is always 12.5.
     */
    static Goods goods(long id, String title) {
        Goods g = new Goods();
        g.setId(id);
        g.setTitle(title);
        g.setPrice(12.5f);
        g.setDesc("desc " + id);
        g.setImageUrl("//img/" + id + ".jpg");
        return g;
    }

    /**
     * Creates, starts and resumes MainActivity, then waits for the first load to end, which the
     * screen signals by turning off its refresh spinner.
     */
    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Wait.until(() -> !activity.swipeRefreshLayout.isRefreshing());
        return activity;
    }

    /**
     * Returns the title of the row drawn highest: the list is laid out first so rows exist, then
     * the child with the smallest top wins, which is the first item shown. An empty list makes it
     * fail with a NullPointerException.
     */
    static String topTitle(MainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView_goods);
        Wait.layOut(list);
        View top = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (top == null || child.getTop() < top.getTop()) {
                top = child;
            }
        }
        return ((TextView) top.findViewById(R.id.textView_goodsTitle)).getText().toString();
    }

    @Test
    public void startListsSavedGoodsNewestOnTopAndStartsTheSearch() {
        Application app = RuntimeEnvironment.getApplication();
        // Saved in this order so that "newer" is the later entry, which the test expects at the
        // top.
        FinalDb.create(app).save(goods(11, "older"));
        FinalDb.create(app).save(goods(22, "newer"));

        MainActivity activity = start();

        assertTrue(MonitoringUtil.isMonitoringEnabled());
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("\u95f2\u9c7c\u76d1\u63a7\u52a9\u624b", toolbar.getTitle().toString());
        assertNotNull(toolbar.getNavigationIcon());
        assertEquals(2, activity.goodsAdapter.getItemCount());
        assertEquals("newer", topTitle(activity));
        // getNextStartedService takes the first service start recorded by the shadow application,
        // which must be the search service.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(SearchService.class.getName(), started.getComponent().getClassName());
        assertFalse(activity.swipeRefreshLayout.isRefreshing());
    }

    /**
     * Finds the laid-out row whose title text equals the given title, or fails the test.
     */
    static View row(MainActivity activity, String title) {
        RecyclerView list = activity.findViewById(R.id.recyclerView_goods);
        Wait.layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (((TextView) child.findViewById(R.id.textView_goodsTitle)).getText().toString().equals(title)) {
                return child;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /**
     * The item screen is addressed only by its full class name and carries the id as a string
     * inside a serializable ItemParams extra; e.g. id 5 must give item id "5".
     */
    static void assertItemScreenFor(Intent intent, long id) {
        assertEquals("com.taobao.fleamarket.detail.activity.ItemDetailActivity", intent.getComponent().getClassName());
        assertEquals(String.valueOf(id), ((ItemParams) intent.getSerializableExtra("ItemParams")).getItemId());
    }

    @Test
    public void pullReloadsGoodsSavedMeanwhile() {
        MainActivity activity = start();
        // Saved after the first load finished, so only the refresh below can bring it into the
        // list.
        FinalDb.create(activity).save(goods(5, "new one"));
        new RefreshListener(activity).onRefresh();
        Wait.until(() -> !activity.swipeRefreshLayout.isRefreshing());
        assertEquals(1, activity.goodsAdapter.getItemCount());
    }

    @Test
    public void deleteAllEmptiesDatabaseAndList() {
        FinalDb.create(RuntimeEnvironment.getApplication()).save(goods(5, "one"));
        MainActivity activity = start();
        assertEquals(1, activity.goodsAdapter.getItemCount());
        shadowOf(activity).clickMenuItem(R.id.menu_delete_all);
        // Deletion completes asynchronously, hence the wait for the adapter to empty.
        Wait.until(() -> activity.goodsAdapter.getItemCount() == 0);
        assertTrue(FinalDb.create(activity).findAll(Goods.class).isEmpty());
    }

    @Test
    public void deleteAllThatFailsToastsAndKeepsTheList() {
        FinalDb.create(RuntimeEnvironment.getApplication()).save(goods(5, "one"));
        MainActivity activity = start();
        // Dropping the goods table outside the app makes the delete-all query fail, while the
        // adapter still holds the row loaded at start.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("afinal.db").getPath(), null, 0);
        db.execSQL("DROP TABLE com_rallenex_xianyu_models_Goods");
        db.close();
        shadowOf(activity).clickMenuItem(R.id.menu_delete_all);
        // The failure is reported with a toast, and the list must keep its one row.
        Wait.until(() -> "删除失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, activity.goodsAdapter.getItemCount());
    }

    @Test
    public void tapOpensItemScreenAndDeleteRemovesRow() {
        FinalDb.create(RuntimeEnvironment.getApplication()).save(goods(5, "keep"));
        FinalDb.create(RuntimeEnvironment.getApplication()).save(goods(6, "drop"));
        MainActivity activity = start();

        ((View) row(activity, "keep").findViewById(R.id.textView_goodsTitle).getParent().getParent()).performClick();
        // Tapping the title's grandparent, the row's clickable container, opened the item screen
        // for id 5.
        assertItemScreenFor(shadowOf(activity).getNextStartedActivity(), 5);

        // The delete control removes the row at once, with no wait, and removes it from the
        // database as well.
        row(activity, "drop").findViewById(R.id.view_delete).performClick();
        assertEquals(1, activity.goodsAdapter.getItemCount());
        assertEquals(1, FinalDb.create(activity).findAll(Goods.class).size());
        assertEquals(5, FinalDb.create(activity).findAll(Goods.class).get(0).getId());
    }

    @Test
    public void itemScreenNeedsAnActivityElseToasts() {
        // An application context is not an activity, so no screen starts and a toast is shown
        // instead.
        com.rallenex.xianyu.util.UiUtils.openItemDetail(RuntimeEnvironment.getApplication(), 5);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNotNull(ShadowToast.getLatestToast());
    }

    @Test
    public void goodsBroadcastAppendsToList() {
        MainActivity activity = start();
        Intent intent = new Intent("com.rallenex.xianyu.goods");
        // Items arrive as a parcelable array list under the "goods" extra of the action the screen
        // listens for.
        intent.putParcelableArrayListExtra("goods", new ArrayList<>(Arrays.asList(goods(7, "a"), goods(8, "b"))));
        activity.sendBroadcast(intent);
        Wait.until(() -> activity.goodsAdapter.getItemCount() == 2);
        // The later item in the broadcast ends up on top, as with saved goods.
        assertEquals("b", topTitle(activity));
    }

    @Test
    public void notificationIntentOpensItemScreen() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // A goodsID extra delivered through onNewIntent opens the item screen for that id, with no
        // load to wait for.
        controller.newIntent(new Intent().putExtra("goodsID", 42L));
        assertItemScreenFor(shadowOf(controller.get()).getNextStartedActivity(), 42);
    }

    @Test
    public void drawerAndMenuItemsOpenTheirScreens() {
        MainActivity activity = start();
        NavigationView navigation = activity.findViewById(R.id.navigationView);
        // Each pair is a drawer item id and the FLAG_KEY value LauncherActivity must receive, e.g.
        // about gives 1 and settings gives 5.
        int[][] drawer = {{R.id.menu_about, 1}, {R.id.menu_feedback, 2}, {R.id.menu_add, 3}, {R.id.menu_list, 4}, {R.id.menu_setting, 5}};
        for (int[] item : drawer) {
            navigation.getMenu().performIdentifierAction(item[0], 0);
            assertLauncherFlag(shadowOf(activity).getNextStartedActivity(), item[1]);
        }
        shadowOf(activity).clickMenuItem(R.id.action_add_remind);
        assertLauncherFlag(shadowOf(activity).getNextStartedActivity(), 3);
        shadowOf(activity).clickMenuItem(R.id.action_manage_remind);
        assertLauncherFlag(shadowOf(activity).getNextStartedActivity(), 4);
    }

    /**
     * Checks that an intent starts LauncherActivity with the given FLAG_KEY; a missing extra reads
     * as 0, which matches no expected flag.
     */
    static void assertLauncherFlag(Intent intent, int flag) {
        assertEquals(LauncherActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(flag, intent.getIntExtra("FLAG_KEY", 0));
    }
}
