/*
 * Shows one of two notification lists in a pull-to-refresh, load-more list, choosing the list by
 * the "type" argument: MY_NOTIFI picks the user's own notifications and any other value picks the
 * focus list. initUI reads that type, builds the adapter and refresh header, attaches itself to
 * the presenter and asks for the first page. The presenter answers through setMyNotificationList
 * with a code that says whether to replace, append or stop paging, and it updates the shared
 * isMore flag that onLoadMore checks. Taps on an item open the book's detail page or the other
 * user's profile.
 */
package com.dravitro.mochareader.ui.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dravitro.baselibrary.basemvp.BaseFragment;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.widget.FullyLinearLayoutManager;
import com.dravitro.mochareader.R;
import com.dravitro.mochareader.ui.desk.activity.DeskBookDetailsActivity;
import com.dravitro.mochareader.ui.mine.activity.OtherUserInfoActivity2;
import com.dravitro.mochareader.ui.mine.adapter.MyNotificationAdapter;
import com.dravitro.mochareader.ui.mine.presenter.MyNotificationPresenter;
import com.dravitro.mochareader.ui.mine.view.MyNotificationView;
import com.dravitro.mochareader.ui.mine.viewholder.MyNotificationViewHolder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.MyNotificationResponse;
import singapore.alpha.wzb.tlibrary.net.utils.NetworkUtils;

/**
 * @desc：我的
 */
public class MyNotificationFragment extends BaseFragment<MyNotificationPresenter> implements MyNotificationView ,
    MyNotificationViewHolder.NotificationItemClick, RecyclerArrayAdapter.OnLoadMoreListener {

  private MyNotificationAdapter adapter;
  public static final String FOCUS_NOTIFI = "focus_notification";
  public static final String MY_NOTIFI = "my_notification";
  /**
   * Decides which presenter request every fetch path makes, so it must be set from the arguments
   * before any of them runs.
   */
  private String notificationType;
  private EasyRecyclerView recyclerView;
  private RefreshLayout refreshLayout;

  /**
   * Stores the type under the "type" key that initUI reads back.
   */
  public static MyNotificationFragment newInstance(String type) {
    MyNotificationFragment fragment = new MyNotificationFragment();
    Bundle args = new Bundle();
    args.putString("type", type);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected Fragment getFragment() {
    return null;
  }

  @Override
  protected int getLayout() {
    return R.layout.fragment_my_notification;
  }

  @Override
  protected void initUI(Bundle savedInstanceState, View rootView) {

    // The type is read first because initRecyclerView hands it to the adapter and requestData
    // branches on it.
    Bundle bundle = getArguments();
    if (bundle != null){
      notificationType = bundle.getString("type");
    }
    initRecyclerView(rootView);
    initRefresh(rootView);
    requestData();
  }

  private void initRefresh(View rootView) {
    refreshLayout = (RefreshLayout)rootView.findViewById(R.id.refreshLayout);
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
        // The handler is created on the thread that delivers the refresh callback, and the request
        // is sent after a delay of 1000 ms. The header closes only when setMyNotificationList
        // calls finishRefresh.
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
          @Override
          public void run() {
            if(mvpPresenter!=null) {
              if(notificationType.equals(MY_NOTIFI)) {
                mvpPresenter.requestMyNotificationList();
              }else{
                mvpPresenter.requestFocusNotificationList();
              }
            }
          }
        },1000);
      }
    });
    refreshLayout.setHeaderHeight(60);
  }

  private void initRecyclerView(View view) {
    adapter = new MyNotificationAdapter(getActivity(),notificationType,this);
    recyclerView = view.findViewById(R.id.easyRecyclerview);
    recyclerView.getSwipeToRefresh().setColorSchemeColors(getResources().getColor(R.color.color_main_tone));
    recyclerView.setAdapterWithProgress(adapter);
    adapter.setMore(R.layout.view_more, this);
    // When the no-more footer appears, resumeMore is called on the adapter straight away.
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
    recyclerView.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
  }

  private void requestData() {
    // The view is attached before the first request so that the presenter can deliver the result
    // back to this fragment.
    mvpPresenter.attachView(this);
    if(notificationType.equals(MY_NOTIFI)) {
      mvpPresenter.requestMyNotificationList();
    }else{
      mvpPresenter.requestFocusNotificationList();
    }
  }

  @Override
  protected void loadData() {

  }

  @Override
  protected MyNotificationPresenter createPresenter() {
    return new MyNotificationPresenter(thisActivity);
  }

  @Override
  public void showLoading() {

  }

  @Override
  public void hideLoading() {

  }

  @Override
  public void fail() {

  }

  @Override
  public void success() {

  }

  @Override
  public void onLoadMore() {
    // After a delay of 1000 ms, one of three cases runs. With no network, a toast is shown and
    // paging is paused. When isMore is false, paging is stopped. Otherwise the next page of the
    // list chosen by notificationType is requested.
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        if (!NetworkUtils.isConnected()) {
          ToastUtils.showShort("没有网络！");
          adapter.pauseMore();
        } else if (!isMore) {
          adapter.stopMore();//数据全部加载完毕
        } else {
          if (mvpPresenter != null) {
            if(notificationType.equals(MY_NOTIFI)) {
              mvpPresenter.loadMoreMyNotificationList();
            }else{
              mvpPresenter.loadMoreFocusNotificationList();
            }
          }
        }
      }
    }, 1000);
  }


  @Override
  public void setMyNotificationList(List<MyNotificationResponse.ListEntity> rspBean,int type, boolean isMore) {

    // Every result sets isMore and closes the refresh header, whatever the code.
    this.isMore = isMore;
    refreshLayout.finishRefresh();
    // Code 1 replaces the whole list, code 3 appends a page, and code 4 only ends paging. Any
    // other code changes nothing beyond isMore and the header.
    switch (type) {
      case 1://下拉刷新
          adapter.clear();
          adapter.addAll(rspBean);
          adapter.notifyDataSetChanged();
        break;
      case 3://加载更多
          if(rspBean.size() != 0) {
            adapter.addAll(rspBean);
            adapter.notifyDataSetChanged();
          }else{
            // An empty page ends paging even if the presenter passed isMore as true. For example,
            // with isMore true and 0 items, isMore becomes false, so the next onLoadMore calls
            // stopMore without asking the presenter.
            this.isMore = false;
            adapter.stopMore();//数据全部加载完毕
          }
          break;
      case 4:
          adapter.stopMore();//数据全部加载完毕
        break;
      default:
        break;
    }
  }

  @Override
  public void bookClick(int position, MyNotificationResponse.ListEntity allData) {

    Intent intent = new Intent(thisActivity, DeskBookDetailsActivity.class);
    // The book id is read from the adapter's entry at the given position, not from the allData
    // argument.
    intent.putExtra("bookid", ((MyNotificationResponse.ListEntity)adapter.getAllData().get(position)).bookid);
    thisActivity.startActivity(intent);
  }

  @Override
  public void headClick(int position, MyNotificationResponse.ListEntity allData) {
    // The profile opens only when the item's enduserid differs from the userid stored in SPConfig,
    // so tapping your own head does nothing.
    if(!SPConfig.getUserInfo(thisActivity, "userid").equals(allData.enduserid)) {
      OtherUserInfoActivity2.startActivity(thisActivity, allData.enduserid);
    }
  }
}
