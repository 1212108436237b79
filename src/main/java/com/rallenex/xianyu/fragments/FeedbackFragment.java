/*
 * Hosts a feedback chat made of a reply list, a text box with a send button, and a pull-to-refresh
 * layout. Helper listener classes in this package read the package-private fields directly, so the
 * views, adapter and conversation are owned here while sending, refreshing and scrolling happen in
 * those helpers. A sync runs once after the view is created and again on each pull; each time it
 * shows the spinner and fetches the agent's default conversation.
 */
package com.rallenex.xianyu.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;
import com.rallenex.xianyu.R;
import com.rallenex.xianyu.adapter.FeedbackAdapter;

public class FeedbackFragment extends ToolbarFragment
{
  FeedbackAdapter adapter;
  EditText contentEdit;
  private FeedbackAgent feedbackAgent;
  RecyclerView recyclerView;
  SwipeRefreshLayout refreshLayout;

  public static FeedbackFragment newInstance()
  {
    return new FeedbackFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // Resizes the window when the keyboard opens so the input row stays on screen, and keeps the
    // keyboard hidden on entry.
    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    View view = inflater.inflate(R.layout.fragment_feed_back, container, false);
    this.contentEdit = (EditText)view.findViewById(R.id.editText_content);
    this.recyclerView = (RecyclerView)view.findViewById(R.id.recyclerView_feedback);
    this.refreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.swipeRefreshLayout);
    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
    this.recyclerView.setLayoutManager(layoutManager);
    this.adapter = new FeedbackAdapter(getActivity());
    this.recyclerView.setAdapter(this.adapter);
    view.findViewById(R.id.view_send).setOnClickListener(new SendClickListener(this));
    this.feedbackAgent = new FeedbackAgent(getActivity());
    this.refreshLayout.setOnRefreshListener(new RefreshListener(this));
    // Posted to the refresh layout so the first sync, including turning the spinner on, runs only
    // after the layout is attached.
    this.refreshLayout.post(new SyncRunnable(this));
    return view;
  }

  @Override
  protected void setupToolbar(Toolbar toolbar)
  {
    super.setupToolbar(toolbar);
    toolbar.setTitle("意见反馈");
  }

  /**
   * Null until the first syncConversation call.
   */
  Conversation conversation;

  final void syncConversation()
  {
    this.refreshLayout.setRefreshing(true);
    this.conversation = this.feedbackAgent.getDefaultConversation();
    this.conversation.sync(new ConversationSyncListener(this));
  }
}
