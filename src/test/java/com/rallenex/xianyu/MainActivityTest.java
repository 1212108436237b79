package com.rallenex.xianyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.rallenex.xianyu.models.Goods;
import com.rallenex.xianyu.services.SearchService;
import com.rallenex.xianyu.util.MonitoringUtil;

import net.tsz.afinal.FinalDb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static Goods goods(long id, String title) {
        Goods g = new Goods();
        g.setId(id);
        g.setTitle(title);
        g.setPrice(12.5f);
        g.setDesc("desc " + id);
        g.setImageUrl("//img/" + id + ".jpg");
        return g;
    }

    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Wait.until(() -> !activity.swipeRefreshLayout.isRefreshing());
        return activity;
    }

    static String topTitle(MainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView_goods);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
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
        FinalDb.create(app).save(goods(11, "older"));
        FinalDb.create(app).save(goods(22, "newer"));

        MainActivity activity = start();

        assertTrue(MonitoringUtil.isMonitoringEnabled());
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("\u95f2\u9c7c\u76d1\u63a7\u52a9\u624b", toolbar.getTitle().toString());
        assertEquals(2, activity.goodsAdapter.getItemCount());
        assertEquals("newer", topTitle(activity));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(SearchService.class.getName(), started.getComponent().getClassName());
        assertFalse(activity.swipeRefreshLayout.isRefreshing());
    }
}
