/*
 * Shows an about screen: one line with the app name and installed version, plus an update log that
 * scrolls inside its own TextView. The toolbar reuses the parent's back-button styling and sets a
 * fixed title.
 */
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

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.fragment_about, container, false);
    TextView appInfoView = (TextView)view.findViewById(R.id.textView_app_info);
    TextView updateLogView = (TextView)view.findViewById(R.id.textView_update_log);
    // For an app name A and a version name 1.0 this yields A(1.0).
    appInfoView.setText(String.format("%s(%s)", getString(R.string.app_name), PackageUtils.getAppVersionName(getActivity())));
    updateLogView.setText(" " + getString(R.string.app_update_log));
    // Needed so a log longer than the view can be scrolled inside the TextView itself.
    updateLogView.setMovementMethod(new ScrollingMovementMethod());
    return view;
  }

  @Override
  protected void setupToolbar(Toolbar toolbar)
  {
    super.setupToolbar(toolbar);
    toolbar.setTitle("关于");
  }
}
