/*
 * Stand-in for the feedback service's conversation, which no registry here serves. Its replies are
 * kept in the app's preferences. No developer reply reaches this replacement, so a sync only
 * marks the user's replies as sent.
 */
package com.umeng.fb.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.fb.SyncListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Conversation {
    private static final String KEY = "default_conversation";
    private final SharedPreferences preferences;
    private final List<Reply> replies = new ArrayList<Reply>();

    public Conversation(Context context) {
        preferences = context.getSharedPreferences("feedback", Context.MODE_PRIVATE);
        try {
            JSONArray array = new JSONArray(preferences.getString(KEY, "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                Reply reply = new Reply(o.getString("content"), o.getString("id"), o.getString("type"), o.getLong("time"));
                reply.sent = o.getBoolean("sent");
                replies.add(reply);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public List<Reply> getReplyList() {
        return new ArrayList<Reply>(replies);
    }

    public void addUserReply(String content) {
        replies.add(new Reply(content, UUID.randomUUID().toString(), "user_reply", System.currentTimeMillis()));
        store();
    }

    /**
     * Marks the unsent user replies as sent, then reports them and the developer replies that
     * arrived since the last sync (none here) on the main thread.
     */
    public void sync(final SyncListener listener) {
        final List<Reply> sent = new ArrayList<Reply>();
        for (Reply reply : replies) {
            if (!reply.sent) {
                reply.sent = true;
                sent.add(reply);
            }
        }
        store();
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onSendUserReply(sent);
                    listener.onReceiveDevReply(new ArrayList<Reply>());
                }
            });
        }
    }

    private void store() {
        JSONArray array = new JSONArray();
        try {
            for (Reply reply : replies) {
                array.put(new JSONObject().put("content", reply.content).put("id", reply.id)
                        .put("type", reply.type).put("time", reply.time).put("sent", reply.sent));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        preferences.edit().putString(KEY, array.toString()).apply();
    }
}
