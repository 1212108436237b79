/*
 * Writes the fragment's reminder to the local FinalDb database. It then signals one null item
 * followed by completion, or passes the caught exception on as an error.
 */
package com.rallenex.xianyu.fragments;

import net.tsz.afinal.FinalDb;

import rx.Observable;
import rx.Subscriber;

class SaveOnSubscribe
  implements Observable.OnSubscribe<Void>
{
  final RemindEditFragment fragment;

  SaveOnSubscribe(RemindEditFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void call(Subscriber<? super Void> subscriber)
  {
    saveRemind(subscriber);
  }

  public void saveRemind(Subscriber<? super Void> subscriber)
  {
    try
    {
      // A positive id marks a previously stored row, which is updated; an id of zero or less
      // inserts a new row.
      if (this.fragment.remind.getId() > 0)
        FinalDb.create(this.fragment.getActivity()).update(this.fragment.remind);
      else
        FinalDb.create(this.fragment.getActivity()).save(this.fragment.remind);
      subscriber.onNext(null);
      subscriber.onCompleted();
    }
    catch (Exception e)
    {
      e.printStackTrace();
      subscriber.onError(e);
    }
  }
}
