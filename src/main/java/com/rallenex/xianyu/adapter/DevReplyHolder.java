/*
 * Holds the text view of one developer reply row, which FeedbackAdapter creates for developer
 * replies and fills with the reply content.
 */
package com.rallenex.xianyu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.rallenex.xianyu.R;

class DevReplyHolder extends RecyclerView.ViewHolder {
    public TextView content;
    public DevReplyHolder(View itemView) {
        super(itemView);
        content = (TextView) itemView.findViewById(R.id.textView_reply_content);
    }
}
