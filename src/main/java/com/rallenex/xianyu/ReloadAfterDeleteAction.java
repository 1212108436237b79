package com.rallenex.xianyu;

import rx.functions.Action1;

/**
 * Reloads the goods list once the delete-all observable emits, which happens after every row is
 * removed.
 */
class ReloadAfterDeleteAction implements Action1<Void> {

    final MainActivity activity;

    ReloadAfterDeleteAction(MainActivity activity) {
        this.activity = activity;
    }

    public void onDeleteAll(Void v) {
        activity.loadGoods();
    }

    @Override
    public void call(Void v) {
        onDeleteAll(v);
    }

}
