/*
 * Caches the views of one reminder row (the keyword, price range, swipe container and delete
 * button) for RemindAdapter to fill and wire up on bind.
 */
package com.rallenex.xianyu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.rallenex.xianyu.R;

class RemindViewHolder extends RecyclerView.ViewHolder {
    public TextView keywordView;
    public TextView priceView;
    public SwipeLayout swipeLayout;
    public View deleteView;

    public RemindViewHolder(View itemView) {
        super(itemView);
        // This id must match the one RemindAdapter returns from getSwipeLayoutResourceId.
        swipeLayout = (SwipeLayout)itemView.findViewById(R.id.swipe);
        keywordView = (TextView) itemView.findViewById(R.id.textView_item_remind_keyWord);
        priceView = (TextView) itemView.findViewById(R.id.textView_item_remind_price);
        deleteView = itemView.findViewById(R.id.view_delete);
    }
}
