/*
 * Lists saved reminders, each a keyword with a price range, in a RecyclerView whose rows swipe
 * open to show a delete button. setReminds replaces the whole list with a copy of the given one.
 * Until it is called, or after it gets null, the list is null and the adapter shows no rows.
 * Tapping a row passes its Remind to LauncherActivity, while tapping delete starts a
 * RemindDeleteTask that removes the row only after the database delete finishes.
 */
package com.rallenex.xianyu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.rallenex.xianyu.R;
import com.rallenex.xianyu.activities.LauncherActivity;
import com.rallenex.xianyu.models.Remind;

import java.util.ArrayList;
import java.util.List;

public class RemindAdapter extends RecyclerSwipeAdapter {
    Context context;
    ArrayList reminds;

    public RemindAdapter(Context context) {
        this.context = context;
    }

    public RemindViewHolder createRemindViewHolder(ViewGroup parent, int viewType) {
        return new RemindViewHolder(LayoutInflater.from(context).inflate(R.layout.item_remind, parent, false));
    }

    public void bindRemindViewHolder(RemindViewHolder holder, int position) {
        Remind r = (Remind) reminds.get(position);
        holder.keywordView.setText(r.getKeyWord());
        String priceString;
        // Both bounds at zero mean no price filter, so a fixed label replaces the range.
        if (r.getLowestPrice() == 0 && r.getHighestPrice() == 0)
            priceString = "商品价格区间：" + "无限制";
        else
            priceString = "商品价格区间：" + String.format("￥%d - ￥%d", r.getLowestPrice(), r.getHighestPrice());
        holder.priceView.setText(priceString);

        holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);

        RemindClickListener listener = new RemindClickListener(r);
        holder.swipeLayout.getSurfaceView().setOnClickListener(listener);
        holder.deleteView.setOnClickListener(listener);

        // Registers the row with the swipe library's item manager, which keeps each position's
        // open or closed state.
        mItemManger.bindView(holder.itemView, position);
    }

    public void setReminds(List _reminds) {
        reminds = null;
        if (_reminds != null) {
            reminds = new ArrayList(_reminds.size());
            reminds.addAll(_reminds);
        }
        notifyDataSetChanged();
    }


    @Override
    public int getSwipeLayoutResourceId(int i) {
        return R.id.swipe;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRemindViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRemindViewHolder((RemindViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return reminds == null ? 0 : reminds.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class RemindClickListener implements View.OnClickListener {
        private Remind remind;

        public RemindClickListener(Remind r) {
            remind = r;
        }

        @Override
        public void onClick(View v) {
            if (remind == null) return;
            if (v.getId() == R.id.view_delete) {
                // The list is not changed here; the task edits reminds itself once the delete
                // succeeds.
                new RemindDeleteTask(RemindAdapter.this).execute(remind);
            } else {
                LauncherActivity.startWithRemind(context, remind);
            }
        }
    }
}
