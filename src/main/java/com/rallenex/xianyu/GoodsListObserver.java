package com.rallenex.xianyu;

import com.rallenex.xianyu.models.Goods;
import com.rallenex.xianyu.util.ToastUtil;

import java.util.List;

import rx.Observer;

/**
 * Receives the result of the database load and refreshes the activity's list, stopping the swipe
 * indicator once the stream ends either way. On error it also shows a retry toast.
 */
class GoodsListObserver implements Observer<List<Goods>> {

    final MainActivity activity;

    GoodsListObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable e) {
        activity.swipeRefreshLayout.setRefreshing(false);
        ToastUtil.showToast(activity, "读取商品失败，请下拉重试");
    }

    public void showGoods(List<Goods> goodsList) {
        // Clearing first makes each load replace the displayed list, and a null or empty result
        // leaves the list blank rather than showing stale goods.
        activity.goodsAdapter.clear();
        if (goodsList != null && goodsList.size() > 0) {
            activity.goodsAdapter.addGoods(goodsList);
        }
    }

    @Override
    public void onNext(List<Goods> goodsList) {
        showGoods(goodsList);
    }

    @Override
    public void onCompleted() {
        activity.swipeRefreshLayout.setRefreshing(false);
    }

}
