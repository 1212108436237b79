/*
 * Receives the remind list emitted for RemindListFragment and hands it to the fragment's adapter;
 * only onNext changes the screen, and the completion and error callbacks leave it as it is.
 */
package com.rallenex.xianyu.fragments;

import com.rallenex.xianyu.models.Remind;

import java.util.List;

import rx.Observer;

/**
 * Puts the loaded reminds into the list screen's adapter.
 */
class RemindsObserver
  implements Observer<List<Remind>>
{
  final RemindListFragment fragment;

  RemindsObserver(RemindListFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onCompleted()
  {
  }

  @Override
  public void onError(Throwable e)
  {
  }

  @Override
  public void onNext(List<Remind> reminds)
  {
    this.fragment.adapter.setReminds(reminds);
  }
}
