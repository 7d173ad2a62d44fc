/*
 * Notification list screen. initUI builds the title bar, the list adapter and pull-to-refresh,
 * then attaches this view to the presenter and requests the first page. The presenter reports back
 * through setNotificationList with a load type, which also sets the isMore flag that onLoadMore
 * checks before asking for the next page. Tapping an item that has an appScheme parses it into a
 * GetUiBean, dispatches it and closes the screen. Leaving by the title bar or the back key calls
 * modifyMineNotice, and the screen finishes only when that call succeeds.
 */
package com.telvavex.mkyd.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.widget.FullyLinearLayoutManager;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;
import com.dravitro.baselibrary.net.ApiUtils;
import com.telvavex.mkyd.ui.mine.adapter.NotificationAdapter;
import com.telvavex.mkyd.ui.mine.presenter.NotificationPresenter;
import com.telvavex.mkyd.ui.mine.view.NotificationView;
import com.telvavex.mkyd.ui.mine.viewholder.NotificationViewHolder;
import com.dravitro.baselibrary.util.IntentUtil;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.NotificationResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.GetUiBean;
import singapore.alpha.wzb.tlibrary.net.utils.NetworkUtils;

public class NotificationActivity extends BaseActivity<NotificationPresenter> implements NotificationView, NotificationViewHolder.ItemClick, RecyclerArrayAdapter.OnLoadMoreListener {
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, NotificationActivity.class));
    }

    private EasyRecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private NotificationAdapter adapter;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_notification;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        initTitleBar();
        initRecyclerView();
        initRefresh();
        // Runs last, so the adapter and refreshLayout already exist when results come back.
        loadNotifications();
    }

    private void initRefresh() {

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Waits one second before re-requesting the list; the presenter is checked because
                // it may be null by then.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mvpPresenter != null) {
                            mvpPresenter.requestNotificationList();
                        }
                    }
                }, 1000);

            }
        });
        refreshLayout.setHeaderHeight(60f);
    }

    private void loadNotifications() {
        // The view is attached before the request, because the presenter delivers results through
        // setNotificationList.
        mvpPresenter.attachView(this);
        mvpPresenter.requestNotificationList();
    }

    private void initRecyclerView() {
        adapter = new NotificationAdapter(thisActivity,this);
        recyclerView = findViewById(R.id.easyRecyclerview);
        recyclerView.getSwipeToRefresh().setColorSchemeColors(getResources().getColor(R.color.color_main_tone));
        recyclerView.setAdapterWithProgress(adapter);
        // The no-network empty view is chosen only once, from the connection state when the screen
        // is created.
        if (!NetworkUtils.isConnected()) {
            recyclerView.setEmptyView(R.layout.view_no_net);
        }
        adapter.setMore(R.layout.view_more, this);
        // Both this no-more footer and the error footer below call resumeMore, as soon as they are
        // shown and on click for the error footer.
        adapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
                adapter.resumeMore();
            }

            @Override
            public void onNoMoreClick() {
            }
        });
        adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Items with an empty appScheme ignore taps; notificationClick checks the same
                // condition again.
                if (!TextUtils.isEmpty(adapter.getAllData().get(position).appScheme)) {
                    notificationClick(position, adapter.getAllData().get(position));
                }

            }
        });
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
    }

    private void initTitleBar() {
        TitleBarLayout layout = findViewById(R.id.title_bar);
        layout.setTitle("通知");
        layout.setTitleSize(17f);
        layout.setImmersive(true);
        layout.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        layout.setTitleColor(getActivity().getResources().getColor(R.color.color_333));
        layout.setLeftImageResource(R.drawable.icon_black_back);
        layout.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                markReadAndExit();
            }
        });
    }

    @Override
    protected NotificationPresenter createPresenter() {
        return new NotificationPresenter(thisActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onLoadMore() {
        // After one second: offline pauses loading with a toast, isMore false stops it, otherwise
        // the presenter fetches the next page.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort("没有网络！");
                    adapter.pauseMore();

                } else if (!isMore) {
                    adapter.stopMore();
                } else {
                    if (mvpPresenter != null) {
                        mvpPresenter.loadMoreNotificationList();
                    }
                }
            }
        }, 1000);
    }

    @Override
    public void setNotificationList(List<NotificationResponse.ListEntity> listEntities, int loadType, boolean more) {
        refreshLayout.finishRefresh();
        isMore = more;
        switch (loadType) {
            case 1: //第一次加载联网成功
                adapter.clear();
                adapter.addAll(listEntities);
                adapter.notifyDataSetChanged();
                break;
            case 2:  //下拉刷新
                adapter.clear();
                break;
            case 3: //加载更多
                if (listEntities.size() != 0) {
                    adapter.addAll(listEntities);
                    adapter.notifyDataSetChanged();
                } else {
                    isMore = false;
                    adapter.stopMore();
                }
                break;
            case 4: //网络失败
                adapter.stopMore();
                break;
        }
    }

    @Override
    public void notificationClick(int position, NotificationResponse.ListEntity listEntity) {

        if (!TextUtils.isEmpty(listEntity.appScheme)){
            // appScheme holds the JSON for a GetUiBean; noticeAttrs is copied onto it only when
            // non-empty, then the screen closes after dispatching.
            GetUiBean uiBean = new Gson().fromJson(listEntity.appScheme,GetUiBean.class);
            if (!TextUtils.isEmpty(listEntity.noticeAttrs))
            uiBean.setNoticeAttrs(listEntity.noticeAttrs);
            IntentUtil.dispatchGTIntent(thisActivity,uiBean);
            finish();
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            markReadAndExit();
        }
        // super still runs for the back key, so default back handling goes ahead alongside the
        // request.
        return super.onKeyDown(keyCode, event);
    }

    private void markReadAndExit() {
        // finish is called only from onSuccess, so the screen stays open unless the call succeeds.
        ApiUtils.modifyMineNotice(thisActivity, new DefaultObserver<BaseResponse>(thisActivity) {
            @Override
            public void onSuccess(BaseResponse response) {
                finish();
            }
        });
    }
}
