/*
 * Stand-in for the feedback service's agent, which no registry here serves: it hands out the
 * app's one conversation, kept in the app's preferences.
 */
package com.umeng.fb;

import android.content.Context;

import com.umeng.fb.model.Conversation;

public class FeedbackAgent {
    private final Context context;

    public FeedbackAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public Conversation getDefaultConversation() {
        return new Conversation(context);
    }
}
