/*
 * Lists a club's radio clips page by page, with pull-to-refresh and load-more, and plays them
 * through one MediaPlayerUtil given to the adapter. Every request goes through load(page). Page 0
 * replaces the data with a header row plus clips, later pages append clips only, and pageNo
 * records the next page to ask for. onResume reloads page 0, so the list is fetched again whenever
 * the screen returns, including from the add screen opened by the title action; onDestroy releases
 * the player.
 */
package com.telvavex.mkyd.ui.circle;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.MediaPlayerUtil;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.adapter.circle.MyAduioAdapter;
import com.telvavex.mkyd.ui.circle.module.MyAudioSection;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ClubRadioResponse;

/**
 * 我的电台: the radio clips the club's president recorded, under one header, playable in place.
 * The title action records a new one.
 */
@Route(path = "/app/activity/audio")
public class MyAudioBrocastActivity extends BaseActivity implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private MyAduioAdapter adapter;
    private MediaPlayerUtil player;
    private String clubId;
    /**
     * The next page to request. It is set only when a request succeeds, so a failed load-more asks
     * for the same page again.
     */
    private int pageNo;

    /**
     * The rows for a page: the header first on page 0, then one row per clip.
     */
    public static List<MyAudioSection> toSections(List<ClubRadioResponse.ClubRadioListBean> radios, boolean firstPage) {
        // Example: firstPage true with two clips gives three rows, the header and then both clips.
        // firstPage false with a null list gives an empty list.
        List<MyAudioSection> sections = new ArrayList<>();
        if (firstPage) {
            sections.add(new MyAudioSection(true, "我的电台"));
        }
        if (radios != null) {
            for (ClubRadioResponse.ClubRadioListBean radio : radios) {
                sections.add(new MyAudioSection(radio));
            }
        }
        return sections;
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_audio_brocast;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        clubId = getIntent().getStringExtra("clubId");
        titleBar.setTitle("我的电台");
        titleBar.setLeftImageResource(R.drawable.icon_black_back);
        titleBar.setLeftClickFinish();
        titleBar.addAction(new TitleBarLayout.ImageAction(R.drawable.icon_add_black) {
            @Override
            public void performAction(View view) {
                ARouter.getInstance().build("/app/activity/addAudio").withString("clubId", clubId).navigation();
            }
        });
        // Created before the adapter, whose constructor takes it.
        player = new MediaPlayerUtil();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyAduioAdapter(player);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on every return to the screen, each time restarting at page 0 and
        // replacing the whole list.
        load(0);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private void load(final int page) {
        ApiUtils.querymineclubradiolist(thisActivity, clubId, String.valueOf(page), new DefaultObserver(thisActivity) {
            @Override
            public void onSuccess(BaseResponse response) {
                refreshLayout.finishRefresh();
                // A successful page 0 sets this to 1, so the next load-more asks for page 1.
                pageNo = page + 1;
                List<ClubRadioResponse.ClubRadioListBean> radios = ((ClubRadioResponse) response).getClubRadioList();
                if (page == 0) {
                    adapter.setNewData(toSections(radios, true));
                } else {
                    adapter.addData(toSections(radios, false));
                }
                // An empty page ends loading more, passing true only when the first page itself is
                // empty. A non-empty page re-enables it, so paging stops only after a reply with
                // no clips.
                if (radios == null || radios.isEmpty()) {
                    adapter.loadMoreEnd(page == 0);
                } else {
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onFail(BaseResponse response) {
                super.onFail(response);
                refreshLayout.finishRefresh();
                // A failed first page only stops the refresh. A failed later page also marks
                // load-more as failed and leaves pageNo unchanged.
                if (page > 0) {
                    adapter.loadMoreFail();
                }
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        load(0);
    }

    @Override
    public void onLoadMoreRequested() {
        load(pageNo);
    }

    @Override
    protected void onDestroy() {
        // Frees the player the adapter was given, before the base class tears down.
        player.release();
        super.onDestroy();
    }
}
