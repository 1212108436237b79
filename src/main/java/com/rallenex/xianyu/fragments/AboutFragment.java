package com.rallenex.xianyu.fragments;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.trinea.android.common.util.PackageUtils;

import com.rallenex.xianyu.R;

public class AboutFragment extends ToolbarFragment
{
  public static AboutFragment newInstance()
  {
    return new AboutFragment();
  }

  /**
   * Builds the about screen with the app name and version, plus a scrollable update log.
   */
  @Override
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    View localView = paramLayoutInflater.inflate(R.layout.fragment_about, paramViewGroup, false);
    TextView localTextView1 = (TextView)localView.findViewById(R.id.textView_app_info);
    TextView localTextView2 = (TextView)localView.findViewById(R.id.textView_update_log);
    // Shown as "name(version)", with no space before the parenthesis.
    localTextView1.setText(String.format("%s(%s)", getString(R.string.app_name), PackageUtils.getAppVersionName(getActivity())));
    localTextView2.setText(" " + getString(R.string.app_update_log));
    // Lets the update log scroll inside its own TextView bounds.
    localTextView2.setMovementMethod(new ScrollingMovementMethod());
    return localView;
  }

  @Override
  protected void setupToolbar(Toolbar paramToolbar)
  {
    super.setupToolbar(paramToolbar);
    paramToolbar.setTitle("关于");
  }
}
