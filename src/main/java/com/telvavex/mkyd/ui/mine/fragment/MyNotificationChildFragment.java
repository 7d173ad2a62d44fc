/*
 * Shows one filtered, paged list of notifications and lets the user open a sender, a book or a
 * row's in-app link, and follow or unfollow senders. newInstance stores the arguments, and
 * onCreateViewLazy reads them back, builds two presenters, the pull-to-refresh layout and the
 * recycler, then asks for the first page. MyNotificationPresenter answers through
 * setMyNotificationList, whose isMore flag later decides whether onLoadMore asks for more.
 * FansPresenter answers follow changes through setAddFocus and setRemoveFocus, which patch the row
 * saved in focusPosition. Both presenters are detached when the lazy view is destroyed.
 */
package com.telvavex.mkyd.ui.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.util.IntentUtil;
import com.dravitro.baselibrary.util.ToastUtils;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shizhefei.fragment.LazyFragment;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.desk.activity.DeskBookDetailsActivity;
import com.telvavex.mkyd.ui.mine.activity.OtherUserInfoActivity;
import com.telvavex.mkyd.ui.mine.adapter.MyNotificationAdapter;
import com.telvavex.mkyd.ui.mine.presenter.FansPresenter;
import com.telvavex.mkyd.ui.mine.presenter.MyNotificationPresenter;
import com.telvavex.mkyd.ui.mine.view.FansView;
import com.telvavex.mkyd.ui.mine.view.MyNotificationView;
import com.telvavex.mkyd.ui.mine.viewholder.MyNotificationViewHolder;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.FansResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.MyNotificationResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.OperateFocusResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.GetUiBean;
import singapore.alpha.wzb.tlibrary.net.utils.NetworkUtils;

/**
 * One tab of MyNotificationFragment: the notifications of one category (filterAttrs, "" for all)
 * of the parent's list type. The user's own list pages through the "my" notifications, the other
 * types through the followed users' ones.
 */
public class MyNotificationChildFragment extends LazyFragment implements RecyclerArrayAdapter.OnLoadMoreListener, MyNotificationView, FansView, MyNotificationViewHolder.NotificationItemClick {

    /**
     * Chooses the request pair in loadData and onLoadMore: equal to
     * MyNotificationFragment.MY_NOTIFI means the user's own list, and any other value, null
     * included, means the followed users' list. It is also handed to the adapter.
     */
    private String type;
    /**
     * Category passed unchanged to every list request; nothing here checks it.
     */
    private String filterAttrs;
    private RefreshLayout refreshLayout;
    private EasyRecyclerView recyclerView;
    private MyNotificationAdapter adapter;
    private MyNotificationPresenter presenter;
    private FansPresenter fansPresenter;
    /**
     * Row of the most recent follow or unfollow tap. The asynchronous answer in setAddFocus or
     * setRemoveFocus writes to this index, so it must still point at the same item when the answer
     * arrives.
     */
    private int focusPosition;

    /**
     * The bundle keys written here must match the ones read back in onCreateViewLazy.
     */
    public static MyNotificationChildFragment newInstance(String type, String filterAttrs) {
        MyNotificationChildFragment fragment = new MyNotificationChildFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("filterAttrs", filterAttrs);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_my_notification_child);
        Bundle bundle = getArguments();
        // Without arguments, type and filterAttrs stay null, so loadData falls through to the
        // followed-users request.
        if (bundle != null) {
            type = bundle.getString("type");
            filterAttrs = bundle.getString("filterAttrs");
        }
        // The presenters take an RxAppCompatActivity, so the host activity must be one or this
        // cast throws ClassCastException.
        RxAppCompatActivity activity = (RxAppCompatActivity) getActivity();
        presenter = new MyNotificationPresenter(activity);
        presenter.attachView(this);
        fansPresenter = new FansPresenter(activity);
        fansPresenter.attachView(this);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                loadData();
            }
        });
        // The adapter is built with type, so this must run after the arguments are read. loadData
        // runs last so that its answer finds the adapter and the refresh layout in place.
        initRecyclerView();
        loadData();
    }

    private void initRecyclerView() {
        adapter = new MyNotificationAdapter(getActivity(), type, this);
        recyclerView = (EasyRecyclerView) findViewById(R.id.easyRecyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapterWithProgress(adapter);
        // Reaching the load-more footer calls onLoadMore on this fragment.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
                // Calls resumeMore as soon as the no-more view shows; if onLoadMore is called
                // again, it stops the footer again while isMore is false.
                adapter.resumeMore();
            }

            @Override
            public void onNoMoreClick() {
            }
        });
        adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {

            }

            @Override
            public void onErrorClick() {
                // A tap on the error footer resumes load-more so onLoadMore can retry, for example
                // after it paused for lack of network.
                adapter.resumeMore();
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // appScheme holds a JSON-encoded GetUiBean; a row with a null or empty one does
                // nothing on tap.
                String appScheme = adapter.getItem(position).appScheme;
                if (!TextUtils.isEmpty(appScheme)) {
                    GetUiBean bean = new Gson().fromJson(appScheme, GetUiBean.class);
                    IntentUtil.dispatchGTIntent(getActivity(), bean);
                }
            }
        });
    }

    /**
     * Serves both the first load and pull-to-refresh, sending the same filterAttrs to whichever
     * list matches type.
     */
    private void loadData() {
        if (MyNotificationFragment.MY_NOTIFI.equals(type)) {
            presenter.requestMyNotificationList(filterAttrs);
        } else {
            presenter.requestFocusNotificationList(filterAttrs);
        }
    }

    @Override
    public void onLoadMore() {
        // With no network the footer is paused rather than stopped, so loading can resume later.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("没有网络！");
            adapter.pauseMore();
            return;
        }
        // isMore comes from the last setMyNotificationList call; once it is false, further scrolls
        // only stop the footer.
        if (!isMore) {
            adapter.stopMore();
            return;
        }
        if (MyNotificationFragment.MY_NOTIFI.equals(type)) {
            presenter.loadMoreMyNotificationList(filterAttrs);
        } else {
            presenter.loadMoreFocusNotificationList(filterAttrs);
        }
    }

    @Override
    public void setMyNotificationList(List<MyNotificationResponse.ListEntity> list, int loadType, boolean isMore) {
        // finishRefresh runs for every answer, load-more ones included, so a pending
        // pull-to-refresh ends whatever the load type.
        this.isMore = isMore;
        refreshLayout.finishRefresh();
        switch (loadType) {
            // A refresh replaces the whole list: with 40 rows showing, a refreshed page of 10
            // leaves only those 10.
            case 1:
                adapter.clear();
                adapter.addAll(list);
                break;
            case 3:
                // An empty load-more page forces isMore to false and ends paging, whatever the
                // presenter passed.
                if (list.size() != 0) {
                    adapter.addAll(list);
                } else {
                    this.isMore = false;
                    adapter.stopMore();
                }
                break;
            // A failed load-more stops the footer. Any other loadType changes only isMore and the
            // refresh state.
            case 4:
                adapter.stopMore();
                break;
        }
    }

    @Override
    public void headClick(int position, MyNotificationResponse.ListEntity bean) {
        // Tapping one's own avatar does nothing; any other user's avatar opens that user's info
        // screen.
        if (!SPConfig.getUserInfo(getActivity(), "userid").equals(bean.enduserid)) {
            OtherUserInfoActivity.startActivity(getActivity(), bean.enduserid);
        }
    }

    @Override
    public void bookClick(int position, MyNotificationResponse.ListEntity bean) {
        Intent intent = new Intent(getActivity(), DeskBookDetailsActivity.class);
        intent.putExtra("bookid", bean.bookid);
        startActivity(intent);
    }

    @Override
    public void focusAddClick(int position, MyNotificationResponse.ListEntity bean) {
        focusPosition = position;
        // FansPresenter answers in setAddFocus.
        fansPresenter.operateFocus("1", bean.enduserid, "add");
    }

    @Override
    public void focusRemoveClick(int position, MyNotificationResponse.ListEntity bean) {
        focusPosition = position;
        // FansPresenter answers in setRemoveFocus.
        fansPresenter.operateFocus("1", bean.enduserid, "remove");
    }

    /**
     * Only the follow callbacks of FansView are used here; fan lists are ignored.
     */
    @Override
    public void setFansList(List<FansResponse.FansListEntity> list, int loadType, boolean isMore) {
    }

    @Override
    public void setAddFocus(OperateFocusResponse response, boolean isSuccess) {
        if (isSuccess) {
            // Takes the status the server returned and redraws only that row. On failure the row
            // keeps its old status.
            adapter.getAllData().get(focusPosition).userFocusStatus = response.userFocusStatus;
            adapter.notifyItemChanged(focusPosition);
        }
    }

    @Override
    public void setRemoveFocus(BaseResponse response, boolean isSuccess) {
        if (isSuccess) {
            // A removal answer carries no status, so "0" is written after an unfollow.
            adapter.getAllData().get(focusPosition).userFocusStatus = "0";
            adapter.notifyItemChanged(focusPosition);
        }
    }

    /**
     * The loading and the generic success and failure hooks do nothing; list outcomes arrive
     * through setMyNotificationList.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void success() {
    }

    @Override
    public void fail() {
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // The null checks skip presenters that were never created.
        if (presenter != null) {
            presenter.detachView();
        }
        if (fansPresenter != null) {
            fansPresenter.detachView();
        }
    }
}
