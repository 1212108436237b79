/*
 * Settings screen for monitoring, with a checkbox that enables it and a radio group for the rate.
 * Stored values are shown first, then the change listeners are attached, and those listeners save
 * later user changes.
 */
package com.rallenex.xianyu.fragments;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import com.rallenex.xianyu.R;
import com.rallenex.xianyu.util.MonitoringUtil;

public class SettingFragment extends ToolbarFragment
{
  public static SettingFragment newInstance()
  {
    return new SettingFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.fragment_setting, container, false);
    CheckBox enableCheckBox = (CheckBox)view.findViewById(R.id.checkBox_enable);
    RadioGroup radioGroup = (RadioGroup)view.findViewById(R.id.radioGroup);
    enableCheckBox.setChecked(MonitoringUtil.isMonitoringEnabled());
    // Rate codes 0, 1 and 2 select normal, low and high; any other stored value leaves no button
    // checked.
    switch (MonitoringUtil.getMonitoringRate())
    {
    case 0:
      radioGroup.check(R.id.radioButton_normal);
      break;
    case 1:
      radioGroup.check(R.id.radioButton_low);
      break;
    case 2:
      radioGroup.check(R.id.radioButton_high);
      break;
    default:
      break;
    }
    // Attached after the state is restored so the initial setChecked and check calls neither save
    // values again nor launch the service.
    enableCheckBox.setOnCheckedChangeListener(new NotifyCheckListener(this));
    radioGroup.setOnCheckedChangeListener(new RadioCheckListener(this));
    return view;
  }

  @Override
  protected void setupToolbar(Toolbar toolbar)
  {
    super.setupToolbar(toolbar);
    toolbar.setTitle("设置");
  }
}
