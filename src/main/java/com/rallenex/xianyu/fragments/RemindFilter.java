/*
 * Acts as a gate in RemindListFragment's load pipeline: an emitted reminder list passes only while
 * the fragment has an adapter, and the list contents are not examined.
 */
package com.rallenex.xianyu.fragments;

import com.rallenex.xianyu.models.Remind;

import java.util.List;

import rx.functions.Func1;

class RemindFilter
  implements Func1<List<Remind>, Boolean>
{
  final RemindListFragment fragment;

  RemindFilter(RemindListFragment fragment)
  {
    this.fragment = fragment;
  }

  public Boolean hasAdapter(List<Remind> reminds)
  {
    return this.fragment.adapter != null;
  }

  @Override
  public Boolean call(List<Remind> reminds)
  {
    return hasAdapter(reminds);
  }
}
