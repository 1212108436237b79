/*
 * Shows a feedback conversation in a RecyclerView as two kinds of rows, developer replies and user
 * replies, chosen per item from each Reply's type string. setReplies rebuilds the list from a
 * fixed greeting plus the given replies and then sorts it, while addUserReply appends one new user
 * reply at the end without sorting again. getItemViewType, onCreateViewHolder and onBindViewHolder
 * must agree: the type picks the layout, and the holder's class then picks how the text is set.
 */
package com.rallenex.xianyu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.umeng.fb.model.Reply;
import com.rallenex.xianyu.R;
import com.rallenex.xianyu.util.UiUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FeedbackAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; any value
     * other than viewTypeDevReply gets a user row.
     */
    private final int viewTypeDevReply = 1;
    private final int viewTypeUserReply = 2;
    private ArrayList replies;

    public FeedbackAdapter(Context context) {
        this.context = context;
        replies = new ArrayList();
    }

    public void addUserReply(String content) {
        Reply r = new Reply(content, null, "user_reply", System.currentTimeMillis());
        replies.add(r);
        // The new reply always goes last, so with three items already shown it is inserted at
        // index 3.
        notifyItemInserted(replies.size() - 1);
    }

    public void setReplies(List _replies) {
        replies.clear();
        // greeting from the developer, dated 0 so it sorts before every real reply
        Reply r = new Reply("请详细描述您的意见或者所遇到的问题，在收到您的留言后，我并不一定会鸟您~~", null, "dev_reply", 0);
        replies.add(r);
        if (_replies != null) {
            replies.addAll(_replies);
            // Sorting uses Reply's own ordering; when the given list is null, only the greeting is
            // shown.
            Collections.sort(replies, new ReplyComparator());
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == viewTypeDevReply) {
            return new DevReplyHolder(LayoutInflater.from(context).inflate(R.layout.item_feedback_dev_reply, viewGroup, false));
        } else {
            return new UserReplyHolder(LayoutInflater.from(context).inflate(R.layout.item_feedback_user_reply, viewGroup, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Reply r = (Reply) replies.get(i);
        if (holder instanceof DevReplyHolder) {
            ((DevReplyHolder) holder).content.setText(r.content);
        } else {
            ((UserReplyHolder) holder).content.setText(r.content);
        }
    }

    @Override
    public int getItemCount() {
        return UiUtils.getListSize(replies);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        Reply r = (Reply) replies.get(position);
        if (r.type.contentEquals("dev_reply")) {
            return viewTypeDevReply;
        } else {
            return viewTypeUserReply;
        }
    }
}
