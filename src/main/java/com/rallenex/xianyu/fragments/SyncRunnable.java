/*
 * Starts the feedback sync when run; FeedbackFragment posts it to the refresh layout.
 */
package com.rallenex.xianyu.fragments;

class SyncRunnable
  implements Runnable
{
  final FeedbackFragment fragment;

  SyncRunnable(FeedbackFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void run()
  {
    this.fragment.syncConversation();
  }
}
