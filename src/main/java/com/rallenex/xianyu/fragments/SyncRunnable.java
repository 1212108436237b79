package com.rallenex.xianyu.fragments;

/**
 * Deferred first sync, posted from onCreateView.
 */
class SyncRunnable
  implements Runnable
{
  final FeedbackFragment fragment;

  SyncRunnable(FeedbackFragment paramFeedbackFragment)
  {
    this.fragment = paramFeedbackFragment;
  }

  @Override
  public void run()
  {
    this.fragment.syncConversation();
  }
}
