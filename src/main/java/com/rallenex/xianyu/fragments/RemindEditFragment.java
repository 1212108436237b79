/*
 * Edits a price-watch reminder made of a keyword, a lowest price and a highest price. An existing
 * reminder passed to newInstance travels through the fragment arguments and prefills the fields;
 * without one, the screen starts empty and a new reminder is created on save. Saving validates
 * input on the main thread, then writes the reminder on an I/O thread, and SaveObserver reports
 * the outcome.
 */
package com.rallenex.xianyu.fragments;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.rallenex.xianyu.R;
import com.rallenex.xianyu.models.Remind;
import com.rallenex.xianyu.util.ToastUtil;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RemindEditFragment extends ToolbarFragment
{
  private EditText highestPriceEdit;
  private EditText keyWordEdit;
  private EditText lowestPriceEdit;
  Remind remind;

  public static RemindEditFragment newInstance(Remind remind)
  {
    RemindEditFragment fragment = new RemindEditFragment();
    // A null reminder leaves the arguments unset, which onCreateView treats as add mode.
    if (remind != null)
    {
      Bundle args = new Bundle();
      args.putParcelable("remind", remind);
      fragment.setArguments(args);
    }
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    setHasOptionsMenu(true);
    View view = inflater.inflate(R.layout.activity_add_remind, container, false);
    this.keyWordEdit = (EditText)view.findViewById(R.id.editText_add_remind_keyWord);
    this.lowestPriceEdit = (EditText)view.findViewById(R.id.editText_add_remind_lowestPrice);
    this.highestPriceEdit = (EditText)view.findViewById(R.id.editText_add_remind_highestPrice);
    if (getArguments() != null)
      this.remind = (Remind)getArguments().getParcelable("remind");
    if (this.remind != null)
    {
      this.keyWordEdit.setText(this.remind.getKeyWord());
      // The prices are ints, so they are concatenated into strings for the text fields.
      this.lowestPriceEdit.setText("" + this.remind.getLowestPrice());
      this.highestPriceEdit.setText("" + this.remind.getHighestPrice());
    }
    return view;
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
  {
    inflater.inflate(R.menu.menu_save, menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    // Every selected menu item runs this save path, and the method always reports it handled. The
    // reminder is changed as validation proceeds, so a rejected form can still leave the new
    // keyword or lowest price in it: with 10 and x, lowestPrice is already 10 when parsing fails.
    if (this.remind == null)
      this.remind = new Remind();
    this.remind.setKeyWord(this.keyWordEdit.getText().toString().trim());
    if (TextUtils.isEmpty(this.remind.getKeyWord()))
    {
      ToastUtil.showToast(getActivity(), "请填写商品关键字");
    }
    else
    {
      String lowestPriceText = this.lowestPriceEdit.getText().toString().trim();
      String highestPriceText = this.highestPriceEdit.getText().toString().trim();
      if (TextUtils.isEmpty(lowestPriceText))
      {
        ToastUtil.showToast(getActivity(), "请填写商品最低价格");
      }
      else if (TextUtils.isEmpty(highestPriceText))
      {
        ToastUtil.showToast(getActivity(), "请填写商品高价格价格");
      }
      else
      {
        try
        {
          // Input such as 12a, or a value beyond int range, throws and shows the invalid-price
          // toast.
          this.remind.setLowestPrice(Integer.parseInt(lowestPriceText));
          this.remind.setHighestPrice(Integer.parseInt(highestPriceText));
        }
        catch (NumberFormatException e)
        {
          ToastUtil.showToast(getActivity(), "请填写正确的商品价格");
          return true;
        }
        // Both prices must be zero or more, and the lowest must not exceed the highest: 5 and 5
        // pass, while 10 and 5 is rejected.
        if (this.remind.getLowestPrice() < 0)
        {
          ToastUtil.showToast(getActivity(), "商品最低价格应大于等于0");
        }
        else if (this.remind.getHighestPrice() < 0)
        {
          ToastUtil.showToast(getActivity(), "商品最高价格应大于等于0");
        }
        else if (this.remind.getLowestPrice() > this.remind.getHighestPrice())
        {
          ToastUtil.showToast(getActivity(), "商品最高价格应大于最低价");
        }
        else
        {
          // SaveOnSubscribe runs on the I/O scheduler, and SaveObserver receives the outcome on
          // the main thread.
          Observable.create(new SaveOnSubscribe(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SaveObserver(this));
        }
      }
    }
    return true;
  }

  @Override
  protected void setupToolbar(Toolbar toolbar)
  {
    super.setupToolbar(toolbar);
    // The title depends on whether remind is non-null at the moment the toolbar is set up.
    toolbar.setTitle(this.remind == null ? "添加监控" : "编辑监控");
  }
}
