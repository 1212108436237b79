package com.rallenex.xianyu.fragments;

import android.view.View;

/**
 * Toolbar navigation handler. It finishes the host activity.
 */
class BackClickListener
  implements View.OnClickListener
{
  final ToolbarFragment fragment;

  BackClickListener(ToolbarFragment paramToolbarFragment)
  {
    this.fragment = paramToolbarFragment;
  }

  @Override
  public void onClick(View paramView)
  {
    this.fragment.finishActivity();
  }
}
