/*
 * Shows the fans list the presenter returns, with pull-to-refresh, paged loading and a follow or
 * unfollow button on each row. onCreate attaches the presenter and requests the first page; the
 * answer arrives in setFansList with a flag that decides whether to replace, clear, append or
 * stop, and the inherited isMore flag it stores gates onLoadMore and the no-more footer. The
 * follow buttons store the row index in focusPosition before calling the presenter, so setAddFocus
 * and setRemoveFocus update that row's eachFlag. Tapping an avatar opens that user's profile
 * unless it belongs to the signed-in user.
 */
package com.telvavex.mkyd.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;

import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.widget.FullyLinearLayoutManager;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.mine.adapter.FansAdapter;
import com.telvavex.mkyd.ui.mine.presenter.FansPresenter;
import com.telvavex.mkyd.ui.mine.view.FansView;
import com.telvavex.mkyd.ui.mine.viewholder.FansViewHolder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.FansResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.OperateFocusResponse;
import singapore.alpha.wzb.tlibrary.net.utils.NetworkUtils;

/**
 * Serves as the presenter's view, the row click listener and the load-more listener.
 */
public class MyFansActivity extends BaseActivity<FansPresenter> implements FansView, FansViewHolder.FansClickListener, RecyclerArrayAdapter.OnLoadMoreListener {
    private FansAdapter fansAdapter;
    private EasyRecyclerView recyclerView;
    //刷新布局
    private RefreshLayout refreshLayout;
    /**
     * Adapter index of the row whose follow state is changing; addFocusClick and removeFocusClick
     * write it and the focus results read it.
     */
    private int focusPosition;
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, MyFansActivity.class);
        activity.startActivity(intent);
    }
    @Override
    protected Activity getActivity() {
        return this;
    }
    @Override
    protected int getLayout() {
        return R.layout.activity_my_fans;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        initTitleBar();
        initRecyclerView();
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The reload runs 1000 ms later; the null check covers a presenter that is gone by
                // then.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mvpPresenter != null){
                            mvpPresenter.requestFansList();
                        }
                    }
                }, 1000);
            }
        });
        refreshLayout.setHeaderHeight(60);
    }

    private void initRecyclerView() {
        fansAdapter = new FansAdapter(getActivity(),this);
        recyclerView = findViewById(R.id.easyRecyclerview);
        recyclerView.getSwipeToRefresh().setColorSchemeColors(getResources().getColor(R.color.color_main_tone));
        recyclerView.setAdapterWithProgress(fansAdapter);
        if (!NetworkUtils.isConnected()) {
            recyclerView.setEmptyView(R.layout.view_no_net);
        }
        // Registers this activity, so reaching the footer calls onLoadMore.
        fansAdapter.setMore(R.layout.view_more, this);
        // Showing the no-more footer resumes load-more only while more pages remain. The error
        // footer below resumes when shown online, or when clicked.
        fansAdapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
                if (isMore) {
                    fansAdapter.resumeMore();
                }
            }

            @Override
            public void onNoMoreClick() {
            }
        });
        fansAdapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                if (NetworkUtils.isConnected()) {
                    fansAdapter.resumeMore();
                }
            }

            @Override
            public void onErrorClick() {
                fansAdapter.resumeMore();
            }
        });
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
    }
    private void initTitleBar() {
        TitleBarLayout titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle("粉丝");
        titleBar.setTitleSize(17);
        titleBar.setImmersive(true);
        titleBar.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        titleBar.setTitleColor(getActivity().getResources().getColor(R.color.color_333));
        titleBar.setLeftImageResource(R.drawable.icon_black_back);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected FansPresenter createPresenter() {
        return new FansPresenter(thisActivity);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dereferences mvpPresenter without a null check, so the presenter must already be set
        // when super.onCreate returns.
        initPresenter();
    }
    private void initPresenter() {
        mvpPresenter.attachView(this);
        mvpPresenter.requestFansList();
    }
    @Override
    public void setFansList(List<FansResponse.FansListEntity> list, int flag, boolean isMore) {
        this.isMore = isMore;
        refreshLayout.finishRefresh();
        switch (flag) {
            case 1: {
                fansAdapter.clear();
                fansAdapter.addAll(list);
                fansAdapter.notifyDataSetChanged();
                break;
            }
            case 2: {
                fansAdapter.clear();
                break;
            }
            case 3: {
                if (list.size() != 0) {
                    fansAdapter.addAll(list);
                    fansAdapter.notifyDataSetChanged();
                } else {
                    this.isMore = false;
                    fansAdapter.stopMore();
                }
                break;
            }
            case 4: {
                fansAdapter.stopMore();
                break;
            }
            default:{
                break;
            }
        }
    }

    @Override
    public void setAddFocus(OperateFocusResponse baseResponse, boolean isOk) {
        if (isOk) {
            // On success the row at focusPosition gets eachFlag "2" and is redrawn; on failure
            // nothing changes and no toast appears.
            fansAdapter.getAllData().get(focusPosition).eachFlag = "2";
            fansAdapter.notifyItemChanged(focusPosition);
            ToastUtils.showShort("关注成功");
        }
    }

    @Override
    public void setRemoveFocus(BaseResponse baseResponse, boolean isOk) {
        if (isOk) {
            // Sets eachFlag back to "1" for the same row; a failed request leaves it as it was.
            fansAdapter.getAllData().get(focusPosition).eachFlag = "1";
            fansAdapter.notifyItemChanged(focusPosition);
            ToastUtils.showShort("取消关注成功");
        }
    }

    @Override
    public void addFocusClick(int position) {
        focusPosition = position;
        // Sends the fan's user id with "add"; the reply arrives in setAddFocus.
        mvpPresenter.operateFocus("1", fansAdapter.getAllData().get(position).fansUserid, "add");
    }

    @Override
    public void removeFocusClick(int position) {
        focusPosition = position;
        // Same request with "remove"; the reply arrives in setRemoveFocus.
        mvpPresenter.operateFocus("1", fansAdapter.getAllData().get(position).fansUserid, "remove");
    }

    @Override
    public void headClick(int position, FansResponse.FansListEntity fansListEntity) {
        if (thisActivity != null) {
            //跳转他人的个人信息
            String userId = fansListEntity.fansUserid;
            // Compares the stored userid with the fan's id; tapping your own entry does nothing.
            if (!SPConfig.getUserInfo(thisActivity, "userid").equals(userId)) {
                OtherUserInfoActivity2.startActivity(thisActivity, userId);
            }
        }
    }

    /**
     * Runs 1000 ms later on the inherited handler: when offline it shows a toast and pauses the
     * footer, when isMore is false it stops the footer, and otherwise the presenter loads the next
     * page, whose result returns through setFansList.
     */
    @Override
    public void onLoadMore() {
        //请求下一页数据
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort("没有网络！");
                    fansAdapter.pauseMore();
                } else {
                    if (!isMore) {
                        fansAdapter.stopMore();
                    } else {
                        if (mvpPresenter != null){
                            mvpPresenter.loadMoreFansList();
                        }
                    }
                }
            }
        }, 1000);

    }
}
