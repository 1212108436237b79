/*
 * Handles the feedback conversation's sync results. When developer replies arrive, it stops the
 * pull-to-refresh spinner and loads the conversation's full reply list into the adapter. It then
 * schedules a one-shot layout check that decides whether the list stacks from the bottom.
 */
package com.rallenex.xianyu.fragments;

import com.umeng.fb.SyncListener;

import java.util.List;

class ConversationSyncListener
  implements SyncListener
{
  final FeedbackFragment fragment;

  ConversationSyncListener(FeedbackFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onReceiveDevReply(List replies)
  {
    this.fragment.refreshLayout.setRefreshing(false);
    refreshReplies();
  }

  @Override
  public void onSendUserReply(List replies)
  {
  }

  private void refreshReplies()
  {
    this.fragment.adapter.setReplies(this.fragment.conversation.getReplyList());
    this.fragment.recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollLayoutListener(this));
  }
}
