/*
 * Shows the list of followed users in a pull-to-refresh, load-more list, and lets the user
 * unfollow one or open their profile. Requests go out through the FocusPresenter with the "1"
 * argument. The presenter answers through setFocusPeopleList with a type code that decides whether
 * the adapter is replaced, cleared, appended to or told to stop loading more. The isMore flag from
 * that reply gates later onLoadMore calls and the no-more footer. An unfollow stores the tapped
 * row in focusPosition so that setOperaFocusState can remove that row once the request succeeds.
 */
package com.telvavex.mkyd.ui.mine.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dravitro.baselibrary.basemvp.BaseFragment;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.widget.FullyLinearLayoutManager;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.mine.activity.OtherUserInfoActivity2;
import com.telvavex.mkyd.ui.mine.adapter.FocusPeopleAdapter;
import com.telvavex.mkyd.ui.mine.presenter.FocusPresenter;
import com.telvavex.mkyd.ui.mine.view.FocusView;
import com.telvavex.mkyd.ui.mine.viewholder.FocusPeopleViewHolder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.FocusBookResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.FocusPeopleResponse;
import singapore.alpha.wzb.tlibrary.net.utils.NetworkUtils;

/**
 * Description：关注人列表
 */
public class FocusPeopleFragment extends BaseFragment<FocusPresenter> implements FocusView,
        FocusPeopleViewHolder.FocusPeopleClickListener,
        RecyclerArrayAdapter.OnLoadMoreListener {
    private EasyRecyclerView recyclerView;
    private FocusPeopleAdapter adapter;
    private RefreshLayout refreshLayout;
    /**
     * Row index of the latest unfollow request. setOperaFocusState reads it back to remove that
     * row, so it must be set before the request is sent.
     */
    private int focusPosition = 0;

    public static FocusPeopleFragment newInstance() {
        return new FocusPeopleFragment();
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_focus_people;
    }


    @Override
    protected void initUI(Bundle savedInstanceState, View contentView) {
        // The adapter is built before the first request because setFocusPeopleList writes its
        // results into it.
        initRecyclerView(contentView);
        loadInitialData();
        initRefreshLayout(contentView);
    }

    private void initRefreshLayout(View contentView) {
        refreshLayout = contentView.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Waits one second before requesting the first page again. setFocusPeopleList ends
                // the refresh animation when the reply arrives, so the header stays open until
                // then.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() { //这里进行网络请求或者更新数据操作
                        if (mvpPresenter != null) {
                            mvpPresenter.requestFocusPeopleList("1");
                        }
                    }
                }, 1000);
            }
        });
        refreshLayout.setHeaderHeight(60);
    }

    private void loadInitialData() {
        // The view is attached before the request so that the presenter's reply can reach
        // setFocusPeopleList.
        mvpPresenter.attachView(this);
        mvpPresenter.requestFocusPeopleList("1");
    }

    private void initRecyclerView(View v) {
        adapter = new FocusPeopleAdapter(getActivity(), this);
        //渐变色
        recyclerView = v.findViewById(R.id.easyRecyclerview);
        recyclerView.getSwipeToRefresh().setColorSchemeColors(getResources().getColor(R.color.color_main_tone));
        recyclerView.setAdapterWithProgress(adapter);
        // Connectivity is checked once, when the list is built; the no-network empty view is
        // installed only if the device is offline at that moment.
        if (!NetworkUtils.isConnected()){
            recyclerView.setEmptyView(R.layout.view_no_net);
        }
        //设置adapter的加载更多监听
        adapter.setMore(R.layout.view_more, this);
        // The no-more footer calls resumeMore when it appears while more pages remain, the error
        // footer when it appears online, which keeps load-more armed.
        adapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
                if (isMore) {
                    adapter.resumeMore();
                }
            }

            @Override
            public void onNoMoreClick() {

            }
        });
        adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                if (NetworkUtils.isConnected()) {
                    adapter.resumeMore();
                }
            }

            @Override
            public void onErrorClick() {
                // Tapping the error footer retries the next page whether or not the device is
                // online.
                adapter.resumeMore();
            }
        });
        // 垂直布局
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
    }

    @Override
    protected FocusPresenter createPresenter() {
        return new FocusPresenter(thisActivity);
    }

    @Override
    protected void loadData() {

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
    public void setFocusBookList(List<FocusBookResponse.FocusListEntity> exhibitionList, int type, boolean ismore) {

    }

    @Override
    public void setFocusPeopleList(List<FocusPeopleResponse.FocusListEntity> focusList, int type, boolean ismore) {
        // The presenter's more-pages flag is stored first, so that onLoadMore and the no-more
        // footer act on this reply; case 3 may override it below.
        isMore = ismore;
        refreshLayout.finishRefresh();
        // Type 1 replaces the list, 2 empties it, and 3 appends a page or turns off further
        // loading when the page is empty. Type 4 stops load-more without touching the rows, and
        // other values only finish the refresh. For example, a type 3 reply with 0 items sets
        // isMore to false, so the next onLoadMore call stops instead of requesting.
        switch (type) {
            case 1:
                adapter.clear();
                adapter.addAll(focusList);
                adapter.notifyDataSetChanged();
                break;
            case 2:
                adapter.clear();
                break;
            case 3:
                if (focusList.size()!=0){
                    adapter.addAll(focusList);
                    adapter.notifyDataSetChanged();
                }else {
                    isMore = false;
                    adapter.stopMore();
                }
                break;
            case 4:
                adapter.stopMore();
                break;
            default:
                break;
        }
    }

    @Override
    public void setOperaFocusState(BaseResponse datas, boolean result) {
        if (result) {
            ToastUtils.showShort("取消关注成功");
            // Removes the row that cancelFocusClick recorded before it sent the request.
            adapter.remove(focusPosition);
        }
    }

    @Override
    public void cancelFocusClick(final int position) {
        ToastUtils.showShort("取消关注"+ adapter.getAllData().get(position).focusUserid);
        // The position is saved before the request so that the success callback knows which row to
        // drop. The request passes "remove" with the followed user's id taken from the adapter
        // data.
        focusPosition = position;
        mvpPresenter.operateFocus("1",adapter.getAllData().get(position).focusUserid,"remove",null);
    }

    @Override
    public void headClick(int position, FocusPeopleResponse.FocusListEntity model) {
        // Opens the profile only when the tapped user's id differs from the id stored under
        // "userid"; tapping one's own entry does nothing.
        if(null!=thisActivity && !SPConfig.getUserInfo(thisActivity, "userid").equals(model.focusUserid)){
            OtherUserInfoActivity2.startActivity(thisActivity,model.focusUserid);
        }
    }

    @Override
    public void onLoadMore() {
        // After a one-second delay the network is checked. Offline shows a toast and pauses
        // load-more so it can resume later. When no more pages remain, load-more stops; otherwise
        // the next page is requested, and its reply arrives through setFocusPeopleList.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort("没有网络！");
                    adapter.pauseMore();
                    return;
                }
                if (!isMore) {
                    adapter.stopMore();
                    return;
                }
                if (mvpPresenter != null) {
                    mvpPresenter.loadMoreFocusPeopleList("1");
                }
            }
        }, 1000);
    }
}
