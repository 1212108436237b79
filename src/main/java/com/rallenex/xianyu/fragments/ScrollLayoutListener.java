/*
 * Runs once after the feedback list is laid out with fresh replies. It stacks the list from its
 * end only when content overflows downward, so a long conversation opens at the newest reply.
 */
package com.rallenex.xianyu.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewTreeObserver;

class ScrollLayoutListener
  implements ViewTreeObserver.OnGlobalLayoutListener
{
  final ConversationSyncListener listener;

  ScrollLayoutListener(ConversationSyncListener listener)
  {
    this.listener = listener;
  }

  @Override
  public void onGlobalLayout()
  {
    // One-shot: detach after the first layout pass
    this.listener.fragment.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    ((LinearLayoutManager)this.listener.fragment.recyclerView.getLayoutManager()).setStackFromEnd(this.listener.fragment.recyclerView.canScrollVertically(1));
  }
}
