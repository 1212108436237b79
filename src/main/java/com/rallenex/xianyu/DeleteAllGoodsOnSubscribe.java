/*
 * Deletes every stored Goods row through FinalDb when subscribed, then emits a single null and
 * completes so the subscriber knows the deletion finished. MainActivity runs it on the io
 * scheduler and reloads the list from the emitted value.
 */
package com.rallenex.xianyu;

import com.rallenex.xianyu.models.Goods;

import net.tsz.afinal.FinalDb;

import rx.Observable;
import rx.Subscriber;

class DeleteAllGoodsOnSubscribe implements Observable.OnSubscribe<Void> {

    final MainActivity activity;

    DeleteAllGoodsOnSubscribe(MainActivity activity) {
        this.activity = activity;
    }

    public void deleteAllGoods(Subscriber<? super Void> subscriber) {
        FinalDb.create(activity).deleteAll(Goods.class);
        // The emitted value carries no data; only its arrival matters, and it comes strictly after
        // deleteAll has returned.
        subscriber.onNext(null);
        subscriber.onCompleted();
    }

    @Override
    public void call(Subscriber<? super Void> subscriber) {
        deleteAllGoods(subscriber);
    }

}
