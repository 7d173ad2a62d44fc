/*
 * Shows one topic's page: a banner image and a paged item list for the "topicid" intent extra,
 * with pull-to-refresh and load-more. The shared page counter drives loading: refresh resets it to
 * 0, load-more adds 1, and each value is sent to queryactivity. A page 0 response sets the banner
 * and replaces the list, while later pages append. The title bar fades from transparent to white
 * as the app bar collapses. Tapping an item parses its app scheme JSON and opens
 * MyInvitationActivity with the parsed title, URL and share data.
 */
package com.dravitro.mochareader.ui.bookstore.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.FullyLinearLayoutManager;
import com.dravitro.mochareader.R;
import com.dravitro.mochareader.net.ApiUtils;
import com.dravitro.mochareader.ui.bookstore.adapter.WelfareAdapter;
import com.dravitro.mochareader.ui.bookstore.viewholder.WelfareHolder;
import com.telvavex.mkyd.ui.mine.activity.MyInvitationActivity;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.annotations.NonNull;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.GetUiBean;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.QueryActivityResponse;

public class WelfareActivity extends BaseActivity implements WelfareHolder.OnClickListener,
    RecyclerArrayAdapter.OnLoadMoreListener {

  @BindView(R.id.img_back)
  ImageView mImgBack;
  @BindView(R.id.t_title_name)
  TextView mTTitleName;
  @BindView(R.id.erv_newest)
  EasyRecyclerView mErvNewest;
  @BindView(R.id.rl_back)
  RelativeLayout mRlBack;
  @BindView(R.id.rl_title)
  RelativeLayout mRlTitle;
  @BindView(R.id.appbar)
  AppBarLayout mAppBar;
  @BindView(R.id.iv_school_image)
  ImageView mIvSchoolImage;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout mRefreshLayout;
  private WelfareAdapter adapter;
  private RefreshLayout refreshLayout;
  private int page;
  private String topicId;
  /**
   * Records the last applied title style so updateTitleStyle can skip resetting the back icon
   * while scrolling within state 0.
   */
  private int titleState = 1;//只有三个状态 0：半透明状态。1：透明状态。2：白底黑字状态


  @Override
  protected Activity getActivity() {
    return this;
  }

  @Override
  protected int getLayout() {
    return R.layout.activity_welfare;
  }

  @Override
  protected void initUI(Bundle savedInstanceState) {
    topicId = getIntent().getStringExtra("topicid");
    loadActivity();
    initRecycler();
    initRefresh();
    mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
      @Override
      public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Fraction of the collapse from 0 to 1, e.g. offset -150 with range 300 gives 0.5, a
        // background alpha of 127 and a half-visible title.
        float scaleY = Math.abs(verticalOffset) * 1.0f / appBarLayout.getTotalScrollRange();
        if (mTTitleName != null && mImgBack != null && mRlTitle != null) {
          mRlTitle.setBackgroundColor(Color.argb((int) (scaleY * 255), 255, 255, 255));
          mTTitleName.setAlpha(scaleY);
          // The two ends switch to fixed styles, transparent at 0 and white at 1; every value in
          // between uses state 0.
          if (scaleY == 0) {
            updateTitleStyle(1, 1);
          } else if (scaleY == 1) {
            updateTitleStyle(1, 2);
          } else {
            updateTitleStyle(scaleY, 0);
          }
        }
      }
    });
    mRlTitle.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }

  /**
   * 更新title的样式
   *
   * @param scaleY
   * @param newTitleState
   */
  private void updateTitleStyle(float scaleY, int newTitleState) {
    // Cases 1 and 2 also set the background, replacing the argb colour the offset listener just
    // applied; case 0 keeps that colour and only changes the icon when coming from another state.
    switch (newTitleState) {
      case 0:
        if (titleState != 0) {
          mImgBack.setImageResource(R.drawable.icon_white_back);
        }
        break;
      case 1:
        mImgBack.setImageResource(R.drawable.icon_white_back);
        mRlTitle.setBackgroundColor(getResources().getColor(R.color.translate));
        break;
      case 2:
        mImgBack.setImageResource(R.drawable.icon_black_back);
        mRlTitle.setBackgroundColor(getResources().getColor(R.color.white));
        break;
    }
    titleState = newTitleState;
  }

  /**
   * 请求活动接口
   */
  private void loadActivity() {
    // The page counter goes out as a string, so refresh requests page "0" and each load-more the
    // next number.
    ApiUtils.queryactivity(thisActivity, String.valueOf(page), topicId,
        new DefaultObserver(thisActivity) {
          @Override
          public void onFail(BaseResponse baseResponse) {
            showFail((QueryActivityResponse) baseResponse);
          }

          @Override
          public void onSuccess(BaseResponse baseResponse) {
            //成功返回数据的
            showSuccess((QueryActivityResponse) baseResponse);
          }

          public void showSuccess(QueryActivityResponse response) {
            // The refresh header is ended on both success and failure so the spinner does not keep
            // running.
            refreshLayout.finishRefresh();//记得关闭
            // Page 0 is a first load or refresh: it sets the banner and replaces the list, or
            // shows the empty view when the list is null or empty.
            if (page == 0) {
              GlideImageLoader.display(response.getTopicBanner(), mIvSchoolImage);
              if (response.getList() == null || response.getList().size() == 0) {
                mErvNewest.showEmpty();
              } else {
                adapter.clear();
                adapter.addAll(response.getList());
                adapter.notifyDataSetChanged();
              }
            } else {
              // Later pages are appended to the items already shown.
              adapter.addAll(response.getList());
              adapter.notifyDataSetChanged();
            }
          }

          public void showFail(QueryActivityResponse response) {
            // Runs the base observer's failure handling before stopping the refresh and showing
            // the empty view.
            super.onFail(response);
            refreshLayout.finishRefresh();//记得关闭
            mErvNewest.showEmpty();
          }
        });
  }

  @Override
  protected BasePresenter createPresenter() {
    return null;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // Fullscreen is set on the window before super.onCreate builds the content.
    this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    super.onCreate(savedInstanceState);
  }

  /**
   * 初始化刷新控件
   */
  private void initRefresh() {
    refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
    //刷新
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Resetting to 0 makes the response replace the list instead of appending.
        page = 0;
        loadActivity();
      }
    });
    refreshLayout.setHeaderHeight(70);
  }

  @Override
  public void onItemClick(int position) {

  }

  /**
   * 初始化RecyclerView
   */
  private void initRecycler() {
    adapter = new WelfareAdapter(thisActivity, this);
    mErvNewest.getSwipeToRefresh().setColorSchemeColors(getResources().getColor(R.color.color_main_tone));
    mErvNewest.setAdapterWithProgress(adapter);
    // Registers this activity as the load-more listener, so reaching the footer calls onLoadMore.
    adapter.setMore(R.layout.view_more, this);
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
    mErvNewest.setLayoutManager(new FullyLinearLayoutManager(context));
    adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(int p) {

      }
    });
    // Each item's app scheme is a JSON string parsed into GetUiBean to choose the page to open.
    adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(int position) {
        String appScheme = adapter.getAllData().get(position)
            .getAppScheme();
        Gson gson = new Gson();
        GetUiBean getUiBean = gson.fromJson(appScheme, GetUiBean.class);
        // Titles containing the invite text get the URL with "?json=" plus the common invite
        // parameters, and an extra true flag.
        if (getUiBean.getTitle() != null && getUiBean.getTitle().contains("邀请好友")) {
          MyInvitationActivity.startActivity(thisActivity, getUiBean.getTitle(),
              getUiBean.getUrl() + "?json=" + Utils.getInviteCommonParam(thisActivity, null),
              getUiBean.getShareid(), getUiBean.getExt1(), true);
        } else {
          MyInvitationActivity.startActivity(thisActivity, getUiBean.getTitle(), getUiBean.getUrl(),
              getUiBean.getShareid(), getUiBean.getExt1());
        }
      }
    });
  }

  @Override
  public void onLoadMore() {
    // Advances the page before loading, so the response takes the append branch.
    page = page + 1;
    loadActivity();
  }
}
