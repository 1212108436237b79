/*
 * Lists saved goods in a RecyclerView whose rows swipe open to reveal a delete button, built on
 * the swipe library's RecyclerSwipeAdapter. Callers append pages with addGoods or empty the list
 * with clear. Each bind fills the row from a Goods and attaches one GoodsClickListener to both the
 * row surface and the delete view. Deleting removes the goods from the local FinalDb database and
 * from the list, while a tap on the surface opens the item's detail.
 */
package com.rallenex.xianyu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.squareup.picasso.Picasso;
import com.rallenex.xianyu.R;
import com.rallenex.xianyu.models.Goods;
import com.rallenex.xianyu.util.UiUtils;

import net.tsz.afinal.FinalDb;

import java.util.ArrayList;
import java.util.List;

public class GoodsAdapter extends RecyclerSwipeAdapter{
    Context context;
    ArrayList goodsList;

    public GoodsAdapter(Context context) {
        this.context = context;
        goodsList = new ArrayList();
    }

    public GoodsViewHolder createGoodsViewHolder(ViewGroup parent, int viewType) {
        return new GoodsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_goods, parent, false));
    }

    public void clear(){
        goodsList.clear();
        notifyDataSetChanged();
    }

    public void bindGoodsViewHolder(GoodsViewHolder holder, int position) {
        Goods g = (Goods) goodsList.get(position);
        holder.titleView.setText(g.getTitle());
        holder.descView.setText(g.getDesc());
        holder.priceView.setText("￥"+g.getPrice());
        // "http:" is put in front of the stored image URL before loading, and the default icon
        // shows until the image arrives.
        Picasso.with(context).load("http:" + g.getImageUrl()).placeholder(R.drawable.icon_default).into(holder.goodsImage);

        holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);

        GoodsClickListener listener = new GoodsClickListener(g);
        holder.swipeLayout.getSurfaceView().setOnClickListener(listener);
        holder.deleteView.setOnClickListener(listener);

        // Registers the row with the swipe library's item manager, which keeps each position's
        // open or closed state.
        mItemManger.bindView(holder.itemView, position);
    }

    public void addGoods(List goods){
        int positionStart = goodsList.size();
        goodsList.addAll(goods);
        // Only the new range is announced: with 5 items and 3 added, positions 5 to 7 are
        // inserted.
        notifyItemRangeInserted(positionStart, goods.size());
    }

    @Override
    public int getSwipeLayoutResourceId(int i) {
        return R.id.swipe;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGoodsViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindGoodsViewHolder((GoodsViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return goodsList == null ? 0 : goodsList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class GoodsClickListener implements View.OnClickListener {
        private Goods goods;

        public GoodsClickListener(Goods g) {
            goods = g;
        }

        @Override
        public void onClick(View v) {
            if (goods == null) return;
            if (v.getId() == R.id.view_delete) {
                FinalDb db = FinalDb.create(context);
                db.delete(goods);

                // The database delete happens first; if the goods is no longer in the list,
                // nothing else changes on screen.
                int position = goodsList.indexOf(goods);
                if (position < 0) return;

                // The delete view's direct parent is cast to SwipeLayout, so the layout must keep
                // it as a direct child of the swipe layout.
                mItemManger.removeShownLayouts((SwipeLayout) v.getParent());
                mItemManger.closeAllItems();
                goodsList.remove(position);
                notifyItemRemoved(position);

            } else {
                UiUtils.openItemDetail(context, goods.getId());
            }
        }
    }

}
