/*
 * Stores the monitoring on/off switch from the settings checkbox and starts the search service
 * when it is turned on; turning it off only stores the flag here.
 */
package com.rallenex.xianyu.fragments;

import android.widget.CompoundButton;

import com.rallenex.xianyu.services.SearchService;
import com.rallenex.xianyu.util.MonitoringUtil;

class NotifyCheckListener
  implements CompoundButton.OnCheckedChangeListener
{
  final SettingFragment fragment;

  NotifyCheckListener(SettingFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
  {
    MonitoringUtil.setMonitoringEnabled(isChecked);
    if (isChecked)
      SearchService.launch(this.fragment.getActivity());
  }
}
