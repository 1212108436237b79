/*
 * Reads all stored Goods rows through FinalDb when subscribed, emits them as one list and then
 * completes. MainActivity subscribes on the io scheduler so the query stays off the main thread.
 */
package com.rallenex.xianyu;

import com.rallenex.xianyu.models.Goods;

import net.tsz.afinal.FinalDb;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

class LoadGoodsOnSubscribe implements Observable.OnSubscribe<List<Goods>> {

    final MainActivity activity;

    LoadGoodsOnSubscribe(MainActivity activity) {
        this.activity = activity;
    }

    public void findAllGoods(Subscriber<? super List<Goods>> subscriber) {
        List<Goods> goodsList = FinalDb.create(activity).findAll(Goods.class);
        subscriber.onNext(goodsList);
        subscriber.onCompleted();
    }

    @Override
    public void call(Subscriber<? super List<Goods>> subscriber) {
        findAllGoods(subscriber);
    }

}
