/*
 * Tests GoodsSearch and SearchService against a local list-page HTTP server reached through the
 * http proxy system properties. The search test checks query handling and parsing; the service
 * tests seed reminds, fake whether the app is in front, and check that new goods are saved and
 * broadcast in front, notified in the background, and reported only once per remind.
 */
package com.rallenex.xianyu.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.rallenex.xianyu.Wait;
import com.rallenex.xianyu.data.GoodsSearch;
import com.rallenex.xianyu.models.Goods;
import com.rallenex.xianyu.models.Remind;
import com.rallenex.xianyu.util.MonitoringUtil;
import com.sun.net.httpserver.HttpServer;

import cn.trinea.android.common.util.PreferencesUtils;
import listpage.ListPageServer;
import net.tsz.afinal.FinalDb;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchServiceTest {
    private HttpServer server;
    private final List<ServiceController<SearchService>> services = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startListPage() throws Exception {
        // Port 0 lets the system pick a free port; the proxy properties then route plain HTTP
        // requests from the code under test to this server.
        server = ListPageServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void stop() {
        // Ends every started service before the proxy settings and the server go away.
        for (ServiceController<SearchService> service : services) {
            service.destroy();
        }
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    @Test
    public void searchSendsWordsAndPriceRangeAndParsesItems() {
        // Surrounding and doubled spaces in the keyword must not break the query, and the price
        // range 500 to 1000 narrows the hits to one item.
        ArrayList<Goods> found = (ArrayList<Goods>) GoodsSearch.searchGoods(" 山地  自行车 ", 500, 1000);
        assertEquals(1, found.size());
        Goods goods = found.get(0);
        assertEquals(1001, goods.getId());
        assertEquals("山地自行车 捷安特 26寸", goods.getTitle());
        assertEquals(800f, goods.getPrice(), 0f);
        assertEquals("九成新，骑行不到一年", goods.getDesc());
        assertEquals("//img.listpage.test/1001.jpg", goods.getImageUrl());
        // A range of 0 to 0 sets no price bound, giving five hits with id 1008 first.
        assertEquals(5, GoodsSearch.searchGoods("自行车", 0, 0).size());
        assertEquals(1008, ((Goods) GoodsSearch.searchGoods("自行车", 0, 0).get(0)).getId());

        // A blank keyword and a keyword with no hits both give null, not an empty list.
        assertNull(GoodsSearch.searchGoods("   ", 0, 0));
        assertNull(GoodsSearch.searchGoods("钢琴", 0, 0));
    }

    static Remind remind(String keyWord) {
        Remind r = new Remind();
        r.setKeyWord(keyWord);
        FinalDb.create(RuntimeEnvironment.getApplication()).save(r);
        return r;
    }

    SearchService startService() {
        // Creates the service and delivers one start command with flags 0 and start id 1; the
        // controller is kept so teardown can destroy it.
        ServiceController<SearchService> service = Robolectric.buildService(SearchService.class).create().startCommand(0, 1);
        services.add(service);
        return service.get();
    }

    /**
     * Fakes the running process list with this app as its only process, either foreground or
     * cached, which decides between broadcasting and notifying.
     */
    void inFront(boolean front) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), android.os.Process.myPid(), null);
        process.importance = front ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    /**
     * Highest goods id stored for a remind id, or 0 when none was stored yet.
     */
    long storedMax(int remindId) {
        return PreferencesUtils.getLong(app, "MaxGoodsID_" + remindId, 0);
    }

    List<Goods> broadcastGoods() {
        List<Goods> goods = new ArrayList<>();
        // Iterates a copy of the recorded broadcasts, since the service may send more meanwhile,
        // and collects the goods of every goods broadcast in order.
        for (Intent intent : new ArrayList<>(shadowOf(app).getBroadcastIntents())) {
            if ("com.rallenex.xianyu.goods".equals(intent.getAction())) {
                goods.addAll(intent.<Goods>getParcelableArrayListExtra("goods"));
            }
        }
        return goods;
    }

    @Test
    public void inFrontNewGoodsAreSavedAndBroadcastOnce() {
        inFront(true);
        remind("手机");
        startService();
        Wait.until(() -> broadcastGoods().size() == 2);
        // Remind 1 had two new items, and the higher id, 1007, is stored as its mark.
        assertEquals(1007, storedMax(1));
        assertEquals(2, FinalDb.create(app).findAll(Goods.class).size());
        // The second run must not broadcast remind 1's items again, so the total grows by one
        // only.
        services.remove(0).destroy();

        remind("阅读器");
        startService();
        Wait.until(() -> broadcastGoods().size() == 3);
        assertEquals(1006, storedMax(2));
        assertEquals(1007, storedMax(1));
        assertEquals(1006, broadcastGoods().get(2).getId());
    }

    @Test
    public void inBackgroundEachNewGoodsIsNotified() {
        inFront(false);
        remind("手机");
        startService();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Long> notified = new ArrayList<>();
        // Rebuilds the id list on every poll; notifications without a goodsID extra still open
        // MainActivity but are not counted.
        Wait.until(() -> {
            notified.clear();
            for (Notification notification : shadowOf(manager).getAllNotifications()) {
                Intent open = shadowOf(notification.contentIntent).getSavedIntent();
                assertEquals("com.rallenex.xianyu.MainActivity", open.getComponent().getClassName());
                if (open.hasExtra("goodsID")) {
                    notified.add(open.getLongExtra("goodsID", 0));
                }
            }
            return notified.size() == 2;
        });
        assertTrue(notified.containsAll(Arrays.asList(1007L, 1003L)));
        // In the background nothing is broadcast.
        assertTrue(broadcastGoods().isEmpty());
    }

    @Test
    public void monitoringOffStopsTheService() {
        MonitoringUtil.setMonitoringEnabled(false);
        SearchService service = startService();
        // With monitoring off, the service stops itself after its start command.
        Wait.until(() -> shadowOf(service).isStoppedBySelf());
    }
}
