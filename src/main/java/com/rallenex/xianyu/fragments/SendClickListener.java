package com.rallenex.xianyu.fragments;

import android.view.View;

import com.rallenex.xianyu.util.UiUtils;

/**
 * Sends the typed text as a user reply and adds it to the list right away.
 */
class SendClickListener
  implements View.OnClickListener
{
  final FeedbackFragment fragment;

  SendClickListener(FeedbackFragment paramFeedbackFragment)
  {
    this.fragment = paramFeedbackFragment;
  }

  @Override
  public void onClick(View paramView)
  {
    try
    {
      // Sends only while the list is visible.
      if (this.fragment.recyclerView.getVisibility() == View.VISIBLE)
      {
        String str = this.fragment.contentEdit.getText().toString().trim();
        if (!UiUtils.isBlank(str))
        {
          this.fragment.conversation.addUserReply(str);
          // The result of this sync is ignored, so the reply is added to the adapter directly.
          this.fragment.conversation.sync(null);
          this.fragment.contentEdit.setText("");
          this.fragment.adapter.addUserReply(str);
          UiUtils.hideKeyboard(this.fragment.getActivity());
          // The 500 ms delay gives the keyboard time to close before scrolling.
          this.fragment.getView().postDelayed(new ScrollRunnable(this), 500L);
        }
      }
    }
    catch (Exception localException)
    {
      // Failures here are printed, and the input is left unchanged.
      localException.printStackTrace();
    }
  }
}
