/*
 * Looks up the views of one goods row once, so GoodsAdapter can fill them on each bind without
 * searching the layout again.
 */
package com.rallenex.xianyu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.rallenex.xianyu.R;

class GoodsViewHolder extends RecyclerView.ViewHolder {
    /**
     * The swipe container; its id must match the one GoodsAdapter returns from
     * getSwipeLayoutResourceId.
     */
    public SwipeLayout swipeLayout;
    public ImageView goodsImage;
    public TextView titleView;
    public TextView priceView;
    public TextView descView;
    /**
     * A plain View rather than a TextView, since only its clicks are used.
     */
    public View deleteView;

    public GoodsViewHolder(View itemView) {
        super(itemView);
        swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipe);
        goodsImage = (ImageView) itemView.findViewById(R.id.imageView_goodsImage);
        titleView = (TextView) itemView.findViewById(R.id.textView_goodsTitle);
        priceView = (TextView) itemView.findViewById(R.id.textView_goodsPrice);
        descView = (TextView) itemView.findViewById(R.id.textView_goodsDesc);
        deleteView = itemView.findViewById(R.id.view_delete);
    }
}
