/*
 * Shows a titled page whose list is always empty in this code. An adapter is made with no data and
 * given an empty view, so the placeholder layout fills the list. The route annotation lets other
 * screens open the page by path through ARouter; it reads no extras.
 */
package com.telvavex.mkyd.ui.circle;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.adapter.circle.YouLiaoManageAdapter;

import butterknife.BindView;

/**
 * 有料管理: the club's paid content. The server offers no list of it yet, so the screen shows its
 * empty state.
 */
@Route(path = "/app/activity/youLiao")
public class YouLiaoManageActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_you_liao_manage;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        titleBar.setTitle("有料管理");
        titleBar.setLeftImageResource(R.drawable.icon_black_back);
        titleBar.setLeftClickFinish();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // No data is ever added to this adapter here, so the empty view is what the list shows.
        YouLiaoManageAdapter adapter = new YouLiaoManageAdapter();
        recyclerView.setAdapter(adapter);
        // The RecyclerView is passed as the parent for inflating the empty layout. The adapter is
        // already attached at this point.
        adapter.setEmptyView(R.layout.view_empty_no_scrollview, recyclerView);
    }

    @Override
    protected BasePresenter createPresenter() {
        // The page makes no server calls, so it returns no presenter.
        return null;
    }
}
