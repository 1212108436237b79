/*
 * Hosts the main screen: a toolbar with drawer, a pull-to-refresh list of goods and menus that
 * open other screens. Goods reach the list two ways: loadGoods reads them all from the database
 * through an Rx chain ending in GoodsListObserver, and a broadcast receiver registered while the
 * activity is resumed appends newly found goods. The helper classes in this package reach back
 * into the package-visible goodsAdapter and swipeRefreshLayout fields, so those must be set in
 * onCreate before any load, refresh or broadcast. onCreate also starts the background search
 * service and asks the update agent to check for updates.
 */
package com.rallenex.xianyu;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.umeng.update.UmengUpdateAgent;
import com.rallenex.xianyu.adapter.GoodsAdapter;
import com.rallenex.xianyu.activities.LauncherActivity;
import com.rallenex.xianyu.decoration.DividerItemDecoration;
import com.rallenex.xianyu.util.ToastUtil;
import com.rallenex.xianyu.util.UiUtils;
import com.rallenex.xianyu.services.SearchService;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MainActivity extends AppCompatActivity {

    /**
     * Shared with GoodsListObserver and GoodsBroadcastReceiver, which both write into it.
     */
    GoodsAdapter goodsAdapter;
    /**
     * 获取新商品的广播接收者
     */
    private GoodsBroadcastReceiver goodsReceiver;
    /**
     * Shared with GoodsListObserver and ShowRefreshAction, which toggle its indicator around each
     * load.
     */
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * 启动任务，读取所有商品
     */
    final void loadGoods() {
        // The query runs on the io scheduler and results come back on the main thread;
        // doOnSubscribe shows the refresh indicator as the load starts, and the observer hides it
        // on completion or error.
        Observable.create(new LoadGoodsOnSubscribe(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new ShowRefreshAction(this))
                .subscribe(new GoodsListObserver(this));
    }

    /**
     * 打开管理提醒项
     */
    final void openManageRemind() {
        LauncherActivity.startWithFlag(this, 4);
    }

    /**
     * 打开添加提醒项
     */
    final void openAddRemind() {
        LauncherActivity.startWithRemind(this, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("\u95f2\u9c7c\u76d1\u63a7\u52a9\u624b");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open,
                R.string.drawer_close);
        // Syncing the toggle makes the toolbar's drawer indicator match the drawer's current open
        // or closed state.
        toggle.syncState();
        drawerLayout.setDrawerListener(toggle);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        NavigationView navigationView = (NavigationView) findViewById(R.id.navigationView);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView_goods);
        // 线性布局
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // With a reversed layout, higher adapter positions are drawn above lower ones.
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 0, R.drawable.divider_0_5dp));
        goodsAdapter = new GoodsAdapter(this);
        recyclerView.setAdapter(goodsAdapter);

        //设置导航菜单项点击监听器
        navigationView.setNavigationItemSelectedListener(new NavigationItemListener(this));
        //swipe监听
        swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));

        //启动后台服务
        SearchService.launch(this);

        //友盟更新设置
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.update(getApplicationContext());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents without a "goodsID" extra fall back to 0, and only positive ids open the item
        // detail.
        long goodsID = intent.getLongExtra("goodsID", 0L);
        if (goodsID > 0L) {
            UiUtils.openItemDetail(this, goodsID);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.menu_delete_all:
                // Deletion runs on the io scheduler; on success ReloadAfterDeleteAction reloads
                // the now empty list, and a failure shows a retry toast on the main thread.
                Observable.create(new DeleteAllGoodsOnSubscribe(this))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ReloadAfterDeleteAction(this), new Action1<Throwable>() {
                            @Override
                            public void call(Throwable e) {
                                ToastUtil.showToast(MainActivity.this, "删除失败，请重试");
                            }
                        });
                break;
            case R.id.action_manage_remind:
                openManageRemind();
                break;
            case R.id.action_add_remind:
                openAddRemind();
                break;
        }
        // Returning true for every id, handled or not, tells the framework the selection was
        // consumed.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is created on the first resume and reused, so onPause always unregisters
        // the same instance that was registered.
        if (goodsReceiver == null) {
            goodsReceiver = new GoodsBroadcastReceiver(this);
        }
        // Only broadcasts with this exact action string reach the receiver.
        IntentFilter goodsFilter = new IntentFilter("com.rallenex.xianyu.goods");
        registerReceiver(goodsReceiver, goodsFilter);
        // Each resume reloads the full list from the database, so changes made while the activity
        // was paused show up.
        loadGoods();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (goodsReceiver != null) {
            // Registered in onResume, the receiver is unregistered here so broadcasts are not
            // delivered while the activity is paused.
            unregisterReceiver(goodsReceiver);
        }
    }
}
