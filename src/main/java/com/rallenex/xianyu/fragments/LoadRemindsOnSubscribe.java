/*
 * Loads every stored remind in one step for RemindListFragment: an Observable built on this emits
 * the whole list once through onNext and then completes.
 */
package com.rallenex.xianyu.fragments;

import com.rallenex.xianyu.data.RemindDao;
import com.rallenex.xianyu.models.Remind;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * Reads every saved remind for the list screen.
 */
class LoadRemindsOnSubscribe
  implements Observable.OnSubscribe<List<Remind>>
{
  final RemindListFragment fragment;

  LoadRemindsOnSubscribe(RemindListFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void call(Subscriber<? super List<Remind>> subscriber)
  {
    // The fragment's activity serves as the context for the database read, which runs on whichever
    // thread subscribes.
    List<Remind> reminds = RemindDao.findAllReminds(this.fragment.getActivity());
    subscriber.onNext(reminds);
    subscriber.onCompleted();
  }
}
