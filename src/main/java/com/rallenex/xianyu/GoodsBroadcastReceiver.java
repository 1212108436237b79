/*
 * Appends goods delivered by broadcast to the activity's adapter without clearing what is already
 * shown. Intents with no "goods" extra or an empty list are ignored.
 */
package com.rallenex.xianyu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.rallenex.xianyu.models.Goods;

import java.util.ArrayList;

class GoodsBroadcastReceiver extends BroadcastReceiver {

    final MainActivity activity;

    GoodsBroadcastReceiver(MainActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The sender must put the list under the key "goods" as parcelable Goods; any other key
        // yields null.
        ArrayList<Goods> goods = intent.getParcelableArrayListExtra("goods");
        if (goods != null && goods.size() > 0) {
            activity.goodsAdapter.addGoods(goods);
        }
    }
}
