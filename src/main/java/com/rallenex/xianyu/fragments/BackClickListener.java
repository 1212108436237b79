/*
 * Closes the hosting activity when the toolbar's navigation icon is tapped, by calling the
 * fragment's finishActivity.
 */
package com.rallenex.xianyu.fragments;

import android.view.View;

class BackClickListener
  implements View.OnClickListener
{
  final ToolbarFragment fragment;

  BackClickListener(ToolbarFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v)
  {
    this.fragment.finishActivity();
  }
}
