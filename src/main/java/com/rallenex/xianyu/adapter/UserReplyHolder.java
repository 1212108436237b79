/*
 * Holds the views of one user reply row; FeedbackAdapter sets only the text, so the avatar keeps
 * whatever the layout gives it.
 */
package com.rallenex.xianyu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallenex.xianyu.R;

class UserReplyHolder extends RecyclerView.ViewHolder {
    public TextView content;
    public ImageView avatar;
    public UserReplyHolder(View itemView) {
        super(itemView);
        content = (TextView) itemView.findViewById(R.id.textView_reply_content);
        avatar = (ImageView) itemView.findViewById(R.id.imageView_user);
    }
}
