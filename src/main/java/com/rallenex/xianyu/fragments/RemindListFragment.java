/*
 * Lists saved reminders in a RecyclerView with dividers. The list reloads every time the fragment
 * resumes, so returning from another screen picks up changes. Loading runs on the I/O scheduler,
 * and results come back on the main thread, pass through RemindFilter and reach RemindsObserver.
 */
package com.rallenex.xianyu.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rallenex.xianyu.R;
import com.rallenex.xianyu.adapter.RemindAdapter;
import com.rallenex.xianyu.decoration.DividerItemDecoration;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RemindListFragment extends ToolbarFragment
{
  RemindAdapter adapter;

  public static RemindListFragment newInstance()
  {
    return new RemindListFragment();
  }

  private void loadReminds()
  {
    // Each call builds a new pipeline; an emission is dropped when adapter is null.
    Observable.create(new LoadRemindsOnSubscribe(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).filter(new RemindFilter(this)).subscribe(new RemindsObserver(this));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.fragment_remind_list, container, false);
    RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.recyclerView_reminds);
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 0, R.drawable.divider_0_5dp));
    // onCreateView runs before onResume in the fragment lifecycle, so the adapter exists before
    // the first load.
    this.adapter = new RemindAdapter(getActivity());
    recyclerView.setAdapter(this.adapter);
    return view;
  }

  @Override
  public void onResume()
  {
    super.onResume();
    loadReminds();
  }

  @Override
  protected void setupToolbar(Toolbar toolbar)
  {
    super.setupToolbar(toolbar);
    toolbar.setTitle("监控管理");
    // Gives the toolbar's overflow menu a light popup theme.
    toolbar.setPopupTheme(R.style.ThemeOverlay_AppCompat_Light);
  }
}
