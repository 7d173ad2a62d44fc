/*
 * Shows a club's member reading-time list, paged, under a header with the club's total readers and
 * total minutes read. The activity asks ReadTimePresent for page pageNo of clubId. The presenter
 * answers through setPageData for rows and setHeadPageData for totals. refreshData resets pageNo
 * to 0, and each setPageData call raises it by one, so the next request uses the following number.
 * Pull-to-refresh turns load-more off until finishRefresh turns it back on.
 */
package com.telvavex.mkyd.ui.circle;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.adapter.circle.MemberReadTimeAdapter;
import com.telvavex.mkyd.ui.circle.present.ReadTimePresent;
import com.telvavex.mkyd.ui.circle.view.ReadTimeView;
import com.telvavex.mkyd.ui.mine.activity.OtherUserInfoActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ClubMemberReadTimeDataResponse;
import singapore.alpha.wzb.tlibrary.utils.StringUtils;

@Route(path = "/app/activity/readTime")
public class CircleMemberReadTimeActivity extends BaseActivity<ReadTimePresent> implements BaseQuickAdapter.OnItemClickListener,BaseQuickAdapter.RequestLoadMoreListener, ReadTimeView, OnRefreshListener {
    @BindView(R.id.title_bar)
    TitleBarLayout title_bar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private MemberReadTimeAdapter readTimeAdapter;
    /**
     * Page number for the next request: 0 after refreshData, then incremented in setPageData.
     */
    private int pageNo;
    /**
     * Read from the clubId intent extra in initUI and passed to the presenter unchanged; it is
     * null if the extra is absent.
     */
    private String clubId;
    /**
     * Header total views, set in createHeaderView and written by setHeadPageData.
     */
    private TextView tvLeft;
    private TextView tvRight;

    @Override
    protected Activity getActivity() {
        return CircleMemberReadTimeActivity.this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_circle_book_data;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // The view is attached and clubId read before initRefresh, because initRefresh immediately
        // requests the first page.
        mvpPresenter.attachView(this);
        clubId=getIntent().getStringExtra("clubId");
        initTitleBar();
        // Must run before initRefresh, which registers the load-more listener on this adapter.
        initRecyclerView();
        initRefresh();
    }

    @Override
    protected ReadTimePresent createPresenter() {
        return new ReadTimePresent();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        readTimeAdapter =new MemberReadTimeAdapter();
        recyclerView.setAdapter(readTimeAdapter);
        readTimeAdapter.addHeaderView(createHeaderView());
        readTimeAdapter.setOnItemClickListener(this);
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(this);
        readTimeAdapter.setOnLoadMoreListener(this, recyclerView);
        refreshData();
    }

    private void initTitleBar() {
        title_bar.setTitle("总计");
        title_bar.setTitleSize(18.0F);
        title_bar.setImmersive(true);
        title_bar.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        title_bar.setTitleColor(getActivity().getResources().getColor(R.color.color_333));
        title_bar.setLeftImageResource(R.drawable.icon_black_back);
        title_bar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CircleMemberReadTimeActivity.this.finish();
            }
        });
        title_bar.removeAllActions();
    }

    @Override
    public void setNoData() {

    }


    @Override
    public void setLoadNoMore(boolean noMore) {
        readTimeAdapter.loadMoreEnd(noMore);
    }

    @Override
    public void setLoadMoreFail() {
        readTimeAdapter.loadMoreFail();
    }

    @Override
    public void loadMoreComplete() {
        readTimeAdapter.loadMoreComplete();
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
        readTimeAdapter.setEnableLoadMore(true);

    }

    @Override
    public void addPageNo() {
        pageNo++;
    }

    @Override
    protected void onDestroy() {
        // Detaches before super.onDestroy so the presenter drops its view reference.
        if (mvpPresenter != null)
            mvpPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Load-more is switched off so a page request cannot run alongside the refresh;
        // finishRefresh switches it back on.
        readTimeAdapter.setEnableLoadMore(false);
        refreshData();
    }


    @Override
    public void onLoadMoreRequested() {
        // Uses the current pageNo, which the previous setPageData already advanced.
        mvpPresenter.queryclubuserreadstats(thisActivity,clubId,pageNo);
    }




    public void refreshData() {
        pageNo = 0;
        mvpPresenter.queryclubuserreadstats(thisActivity,clubId,pageNo);
    }

    private View createHeaderView() {
        View inflate = getLayoutInflater().inflate(R.layout.header_read_time, (ViewGroup) recyclerView.getParent(), false);
        tvLeft=inflate.findViewById(R.id.tvLeft);
        tvRight=inflate.findViewById(R.id.tvRight);
        return inflate;
    }

    @Override
    public void setPageData(boolean isCleaned, List<ClubMemberReadTimeDataResponse.ClubUserReadListBean> pageData) {
        // The page counter advances even when the page is empty.
        addPageNo();
        int size = pageData.size();
        if (isCleaned) {
            readTimeAdapter.setNewData(pageData);
            if (size == 0) {
                setNoData();
            }
        } else {
            if (size > 0) {
                readTimeAdapter.addData(pageData);
            }
        }
        // A non-empty page whose size is a multiple of 10 counts as full, so another page may
        // follow. 10 or 20 rows call loadMoreComplete, while 0 or 7 rows end loading, passing
        // isCleaned so a refreshed page and an appended page end differently.
        if (size != 0 && size % 10 == 0) {
            loadMoreComplete();
        } else {
            setLoadNoMore(isCleaned);
        }
    }

    @Override
    public void setHeadPageData(long userRead, long clubUserCount) {
        // Both labels start with an 8-character prefix, so colouring from index 8 to the end
        // highlights just the number and its unit.
        String readerCount=String.format("累计阅读人数: %s人",StringUtils.formatNumEachThreeWithPoint(clubUserCount));
        tvLeft.setText(StringUtils.getColorSpanString(readerCount,8,readerCount.length(),ContextCompat.getColor(thisActivity, R.color.color_main_tone)));

        // userRead is divided by 60 with integer division, which drops partial minutes: 3599
        // becomes 59.
        String readTimeCount=String.format("累计阅读时长: %s分钟",StringUtils.formatNumToString(userRead/60));
        tvRight.setText(StringUtils.getColorSpanString(readTimeCount,8,readTimeCount.length(),ContextCompat.getColor(thisActivity, R.color.color_main_tone)));

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the profile of the user whose row was tapped.
        OtherUserInfoActivity.startActivity(getActivity(), readTimeAdapter.getItem(position).getUserid());
    }
}
