/*
 * Reports the result of saving a reminder on the main thread: success shows a toast and finishes
 * the hosting activity, while any error shows a retry toast.
 */
package com.rallenex.xianyu.fragments;

import com.rallenex.xianyu.util.ToastUtil;

import rx.Observer;

class SaveObserver
  implements Observer<Void>
{
  final RemindEditFragment fragment;

  SaveObserver(RemindEditFragment fragment)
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
    ToastUtil.showToast(this.fragment.getActivity(), "保存失败，请重试");
  }

  public void onSaveSucceeded(Void v)
  {
    ToastUtil.showToast(this.fragment.getActivity(), "保存成功");
    this.fragment.getActivity().finish();
  }

  @Override
  public void onNext(Void v)
  {
    onSaveSucceeded(v);
  }
}
