/*
 * Maps the settings radio buttons to stored monitoring rate codes.
 */
package com.rallenex.xianyu.fragments;

import android.widget.RadioGroup;

import com.rallenex.xianyu.R;
import com.rallenex.xianyu.util.MonitoringUtil;

class RadioCheckListener
  implements RadioGroup.OnCheckedChangeListener
{
  final SettingFragment fragment;

  RadioCheckListener(SettingFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId)
  {
    // The codes are low 1, normal 0 and high 2, the same mapping SettingFragment uses to restore
    // the checked button; any other id stores nothing.
    switch (checkedId)
    {
    case R.id.radioButton_low:
      MonitoringUtil.setMonitoringRate(1);
      break;
    case R.id.radioButton_normal:
      MonitoringUtil.setMonitoringRate(0);
      break;
    case R.id.radioButton_high:
      MonitoringUtil.setMonitoringRate(2);
      break;
    default:
      break;
    }
  }
}
