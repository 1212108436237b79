package com.rallenex.xianyu.fragments;

import com.rallenex.xianyu.models.Remind;

import java.util.List;

import rx.functions.Func1;

/**
 * Lets a loaded list through only while the fragment has an adapter.
 */
class RemindFilter
  implements Func1<List<Remind>, Boolean>
{
  final RemindListFragment fragment;

  RemindFilter(RemindListFragment paramRemindListFragment)
  {
    this.fragment = paramRemindListFragment;
  }

  /**
   * The list contents are ignored. Only the adapter's presence matters.
   */
  public Boolean hasAdapter(List<Remind> paramList)
  {
    return this.fragment.adapter != null;
  }

  @Override
  public Boolean call(List<Remind> paramList)
  {
    return hasAdapter(paramList);
  }
}
