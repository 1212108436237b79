/*
 * Polls for new goods in a loop. Each round it loads all reminders, and for each one with a
 * non-empty keyword it reads the highest goods id seen so far from preferences into
 * service.maxGoodsId, runs GoodsSearch.searchGoods with the keyword and price range, and hands the
 * results to saveAndNotify. saveAndNotify keeps only goods above that id, saves them with FinalDb,
 * stores the new highest id, and tells the UI or the user about them. The loop ends when
 * monitoring is turned off, which also stops the service, or when the thread is interrupted.
 */
package com.rallenex.xianyu.services;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.trinea.android.common.util.AppUtils;
import cn.trinea.android.common.util.PreferencesUtils;

import com.rallenex.xianyu.data.GoodsSearch;
import com.rallenex.xianyu.data.RemindDao;
import com.rallenex.xianyu.util.MonitoringUtil;
import com.rallenex.xianyu.util.UiUtils;
import com.rallenex.xianyu.models.Goods;
import com.rallenex.xianyu.models.Remind;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;

class SearchThread extends Thread {

    final SearchService service;

    SearchThread(SearchService service) {
        this.service = service;
    }

    /**
     * Goods whose id exceeds service.maxGoodsId count as new. Each one is saved, and the largest
     * id seen so far, never less than the stored one, is written under prefKey for the next round.
     */
    private void saveAndNotify(ArrayList<Goods> goodss, String prefKey) {
        if (goodss != null && goodss.size() > 0) {
            ArrayList<Goods> newGoodses = new ArrayList<>();
            // The local copy starts at the stored value, while each goods is tested against the
            // unchanged field, so with a stored 100 and result ids 105, 98, 103, goods 105 and 103
            // are saved and 105 is stored.
            long maxGoodsId = service.maxGoodsId;
            for (Goods goods : goodss) {
                if (goods.getId() > service.maxGoodsId) {
                    maxGoodsId = Math.max(maxGoodsId, goods.getId());
                    newGoodses.add(goods);
                    // 保存到数据库
                    FinalDb db = FinalDb.create(service);
                    db.save(goods);
                }
            }

            // Written even when nothing is new, leaving the stored value as it was.
            PreferencesUtils.putLong(service, prefKey, maxGoodsId);
            Log.i("SearchService", "符合条件的搜索结果数量：" + UiUtils.getListSize(newGoodses));
            if (newGoodses.size() > 0) {  // 通知
                // In the foreground the new goods reach the UI in one broadcast; in the background
                // each gets its own notification.
                boolean background = AppUtils.isApplicationInBackground(service);
                if (!background) {  // 广播通知UI变更
                    Log.i("SearchService", "当前App处于前台");
                    Intent i = new Intent("com.rallenex.xianyu.goods");
                    i.putParcelableArrayListExtra("goods", newGoodses);
                    service.sendBroadcast(i);
                } else {    // 发送通知
                    Log.i("SearchService", "当前App处于后台");
                    for (Goods newGoods : newGoodses) {
                        UiUtils.showNotification(service, newGoods.getId(), newGoods.getTitle(), newGoods.getDesc());
                    }
                }
            }
        }
    }

    @Override
    public void run() {
        // 出错后继续搜索，直到被中断或监控关闭
        while (true) {
            try {
                while (!isInterrupted()) {
                    if (!MonitoringUtil.isMonitoringEnabled()) {
                        service.stopSelf();
                        return;
                    }
                    Log.i("SearchService", "获取所有提醒");
                    List<Remind> reminds = RemindDao.findAllReminds(service);
                    if (UiUtils.isListEmpty(reminds)) {
                        // With no reminders it checks again after one second instead of waiting
                        // the monitoring interval.
                        Thread.sleep(1000);
                    } else {
                        for (Remind remind : reminds) {
                            if (!TextUtils.isEmpty(remind.getKeyWord())) {
                                String maxGoodsIdPrefKey = "MaxGoodsID_" + remind.getId();
                                // Defaults to 0, so on a reminder's first search every result with
                                // a positive id counts as new.
                                this.service.maxGoodsId = PreferencesUtils.getLong(this.service, maxGoodsIdPrefKey, 0L);
                                Log.i("SearchService", "准备搜索提醒：" + remind.getKeyWord());
                                ArrayList<Goods> goodses = GoodsSearch.searchGoods(remind.getKeyWord(), remind.getLowestPrice(), remind.getHighestPrice());
                                Log.i("SearchService", remind.getKeyWord() + "共得到搜素结果：" + UiUtils.getListSize(goodses));
                                saveAndNotify(goodses, maxGoodsIdPrefKey);
                            }
                        }
                        sleep(MonitoringUtil.getMonitoringIntervalMillis());
                    }
                }
                return;
            } catch (InterruptedException e) {
                // 服务结束时中断了休眠
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
