package com.rallenex.xianyu.fragments;

import android.widget.CompoundButton;

import com.rallenex.xianyu.services.SearchService;
import com.rallenex.xianyu.util.MonitoringUtil;

/**
 * Saves the monitoring switch. Turning it on also starts the search service.
 */
class NotifyCheckListener
  implements CompoundButton.OnCheckedChangeListener
{
  final SettingFragment fragment;

  NotifyCheckListener(SettingFragment paramSettingFragment)
  {
    this.fragment = paramSettingFragment;
  }

  @Override
  public void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
  {
    MonitoringUtil.setMonitoringEnabled(paramBoolean);
    // Turning it off only stores the flag and does not stop the service here.
    if (paramBoolean)
      SearchService.launch(this.fragment.getActivity());
  }
}
