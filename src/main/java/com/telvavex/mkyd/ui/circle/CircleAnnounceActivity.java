/*
 * Lists a club's announcements in pages of 10, with pull-to-refresh and load-more. The presenter's
 * callbacks feed pages into setPageData, which advances pageNo and decides whether more can load.
 * Users whose "posttype" extra is "1" or "2" see a publish bar and can delete an announcement by
 * long press. After a publish the list is reloaded from the first page; after a delete only that
 * row is removed.
 */
package com.telvavex.mkyd.ui.circle;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.adapter.circle.AnnounceAdapter;
import com.telvavex.mkyd.ui.circle.present.CircleAnnouncePresent;
import com.telvavex.mkyd.ui.circle.view.CircleAnnounceView;

import java.util.List;

import butterknife.BindView;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.ClubAnnounceListResponse;

/**
 * 书会公告: the announcements of a club. Its managers ("posttype" 1 or 2) may publish one and
 * remove one with a long press.
 */
@Route(path = "/app/activity/clubAnnounce")
public class CircleAnnounceActivity extends BaseActivity<CircleAnnouncePresent> implements CircleAnnounceView, OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemLongClickListener {
    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_publish)
    View llPublish;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_send)
    TextView tvSend;
    private AnnounceAdapter adapter;
    private String clubId;
    /**
     * Decided once from the intent; it controls both the publish bar and the long-press delete.
     */
    private boolean isManager;
    /**
     * Zero-based number of the next page to request; it advances only when a page arrives.
     */
    private int pageNo;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_circle_announce;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        clubId = getIntent().getStringExtra("clubId");
        String postType = getIntent().getStringExtra("posttype");
        isManager = "1".equals(postType) || "2".equals(postType);
        // The view is attached before the first request in refresh(), so results have a view to
        // reach.
        mvpPresenter.attachView(this);
        titleBar.setTitle("书会公告");
        titleBar.setLeftImageResource(R.drawable.icon_black_back);
        titleBar.setLeftClickFinish();
        llPublish.setVisibility(isManager ? View.VISIBLE : View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AnnounceAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);
        if (isManager) {
            adapter.setOnItemLongClickListener(this);
        }
        refreshLayout.setOnRefreshListener(this);
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = etContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShort("请输入公告内容");
                    return;
                }
                // The content is trimmed and passed through Utils.encodeString before it is sent.
                mvpPresenter.createannounc(clubId, Utils.encodeString(content));
            }
        });
        refresh();
    }

    @Override
    protected CircleAnnouncePresent createPresenter() {
        return new CircleAnnouncePresent(this);
    }

    private void refresh() {
        // Resetting to 0 makes the next setPageData replace the list instead of appending.
        pageNo = 0;
        mvpPresenter.queryclubannounclist(clubId, pageNo);
    }

    @Override
    public void setNoData() {
        adapter.setEmptyView(R.layout.view_empty_no_scrollview, recyclerView);
    }

    @Override
    public void setLoadNoMore(boolean b) {
        adapter.loadMoreEnd(b);
    }

    @Override
    public void setLoadMoreFail() {
        adapter.loadMoreFail();
    }

    @Override
    public void loadMoreComplete() {
        adapter.loadMoreComplete();
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void addPageNo() {
        pageNo++;
    }

    @Override
    public void setPageData(boolean refresh, List<ClubAnnounceListResponse.ClubAnnouncListBean> list) {
        // A null list leaves the adapter, pageNo and the load-more state unchanged.
        if (list == null) {
            return;
        }
        // Example: after pages 0 and 1 arrive, pageNo is 2, so the next load-more asks for page 2.
        addPageNo();
        if (refresh) {
            adapter.setNewData(list);
            if (list.isEmpty()) {
                setNoData();
            }
        } else {
            adapter.addData(list);
        }
        // A page is full when its size is a non-zero multiple of 10; then more may follow.
        // Example: 10 items keep load-more going, while 7 or 0 end it.
        if (list.isEmpty() || list.size() % 10 != 0) {
            // The refresh flag is passed as the argument, so the first page and later pages end
            // load-more differently.
            setLoadNoMore(refresh);
        } else {
            loadMoreComplete();
        }
    }

    @Override
    public void createResult(boolean success) {
        if (success) {
            etContent.setText("");
            ToastUtils.showShort("发布成功");
            // A successful publish reloads from page 0 so the new announcement appears; the input
            // is cleared first.
            refresh();
        }
    }

    @Override
    public void removeResult(boolean success, int position) {
        if (success) {
            // Removes the row at the position captured at long press; a list changed in between
            // may shift it.
            adapter.remove(position);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refresh();
    }

    @Override
    public void onLoadMoreRequested() {
        mvpPresenter.queryclubannounclist(clubId, pageNo);
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // The activity's own adapter field is used, not the adapter parameter.
        ClubAnnounceListResponse.ClubAnnouncListBean bean = this.adapter.getItem(position);
        if (bean != null) {
            mvpPresenter.removeannounc(bean.getAnnouncid(), clubId, position);
        }
        // Returning true consumes the long press even when no item was found.
        return true;
    }
}
