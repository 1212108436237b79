/*
 * Restarts the feedback sync on each pull-to-refresh, which shows the spinner again until replies
 * arrive.
 */
package com.rallenex.xianyu.fragments;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener
  implements SwipeRefreshLayout.OnRefreshListener
{
  final FeedbackFragment fragment;

  RefreshListener(FeedbackFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onRefresh()
  {
    this.fragment.syncConversation();
  }
}
