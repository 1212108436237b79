/*
 * After a send, recomputes whether the feedback list should stack from its end and smoothly
 * scrolls to the last item; any exception here is swallowed.
 */
package com.rallenex.xianyu.fragments;

import android.support.v7.widget.LinearLayoutManager;

class ScrollRunnable
  implements Runnable
{
  final SendClickListener listener;

  ScrollRunnable(SendClickListener listener)
  {
    this.listener = listener;
  }

  @Override
  public void run()
  {
    try
    {
      ((LinearLayoutManager)this.listener.fragment.recyclerView.getLayoutManager()).setStackFromEnd(this.listener.fragment.recyclerView.canScrollVertically(1));
      // With three items, this scrolls to position 2.
      this.listener.fragment.recyclerView.smoothScrollToPosition(this.listener.fragment.adapter.getItemCount() - 1);
    }
    catch (Exception e)
    {
    }
  }
}
