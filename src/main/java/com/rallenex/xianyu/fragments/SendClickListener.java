/*
 * Sends a feedback message from the text box. The message is added to the conversation, synced
 * without a callback, and echoed into the adapter at once, and the list is scrolled to it after a
 * delay.
 */
package com.rallenex.xianyu.fragments;

import android.view.View;

import com.rallenex.xianyu.util.UiUtils;

class SendClickListener
  implements View.OnClickListener
{
  final FeedbackFragment fragment;

  SendClickListener(FeedbackFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v)
  {
    try
    {
      // Sends only while the list is visible.
      if (this.fragment.recyclerView.getVisibility() == View.VISIBLE)
      {
        String content = this.fragment.contentEdit.getText().toString().trim();
        if (!UiUtils.isBlank(content))
        {
          this.fragment.conversation.addUserReply(content);
          this.fragment.conversation.sync(null);
          this.fragment.contentEdit.setText("");
          this.fragment.adapter.addUserReply(content);
          UiUtils.hideKeyboard(this.fragment.getActivity());
          // The 500 ms delay lets the keyboard hide and the new item be laid out before
          // ScrollRunnable measures and scrolls.
          this.fragment.getView().postDelayed(new ScrollRunnable(this), 500L);
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
