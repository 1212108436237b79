/*
 * Base class for this package's screens. It styles the toolbar with a white back icon, a
 * primary-color background and a title color, and makes the back icon close the activity.
 * Subclasses call super and then set their own title.
 */
package com.rallenex.xianyu.fragments;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;

import com.rallenex.xianyu.R;

public class ToolbarFragment extends com.rallenex.xianyu.ui.ToolbarFragment
{
  protected void finishActivity()
  {
    getActivity().finish();
  }

  @Override
  protected void setupToolbar(Toolbar toolbar)
  {
    Drawable navigationIcon = getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
    // SRC_ATOP recolors the icon's opaque pixels white while keeping its shape.
    navigationIcon.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
    toolbar.setNavigationIcon(navigationIcon);
    toolbar.setBackgroundResource(R.color.colorPrimary);
    toolbar.setTitleTextColor(getResources().getColor(R.color.textColorPrimary));
    toolbar.setNavigationOnClickListener(new BackClickListener(this));
  }
}
