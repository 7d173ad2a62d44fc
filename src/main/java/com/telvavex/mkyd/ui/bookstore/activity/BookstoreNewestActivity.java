/*
 * Shows a paged book list whose title and click-report id depend on the "schemeName" intent extra.
 * initUI maps the scheme to labels, requests the first page and builds the list, pull-to-refresh
 * and title bar. The presenter answers through setResult or setOriginBookList, which fill or
 * extend the adapter and set the isMore flag that onLoadMore checks before asking for the next
 * page. A BaseRealVisibleUtil works out which items are really on screen after scrolls and data
 * changes, and returns tag strings to onRealVisible, which turns them into exposure reports.
 */
package com.telvavex.mkyd.ui.bookstore.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.util.BaseRealVisibleUtil;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.RealVisibleInterface;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.FullyLinearLayoutManager;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.bookstore.adapter.BookstoreNewestAdapter;
import com.telvavex.mkyd.ui.bookstore.presenter.impl.BookstoreNewestPrensenterImpl;
import com.telvavex.mkyd.ui.bookstore.view.BookstoreNewestView;
import com.telvavex.mkyd.ui.desk.activity.DeskBookDetailsActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.BookInfoResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.BookListEntity;

/**
 * 书城列表
 */
@Route(path = "/app/activity/BookstoreNewest")
public class BookstoreNewestActivity extends BaseActivity<BookstoreNewestPrensenterImpl>
        implements RealVisibleInterface.OnRealVisibleListener, RecyclerArrayAdapter.OnLoadMoreListener, BookstoreNewestView, ScreenAutoTracker {
    /**
     * Bound through BookstoreNewestActivity_ViewBinding. The refresh layout and title bar are
     * instead looked up by id in their init methods.
     */
    @BindView(R.id.erv_newest)
    EasyRecyclerView mErvNewest;
    private RefreshLayout refreshLayout;
    private BookstoreNewestAdapter newestAdapter;
    private String titleText; //标题头信息
    /**
     * Sent unchanged to every list request and to the adapter.
     */
    private String schemeName; //接口请求标志
    private String libraryName;
    TitleBarLayout titleBar;
    private BaseRealVisibleUtil realVisibleUtil;
    /**
     * Event id for click reports. It stays null for "matehot" and for unrecognised schemes, which
     * turns click reporting off.
     */
    private String reportEventId;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_bookstore_newst;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // Created before initRecyclerView because the adapter receives this instance.
        realVisibleUtil = new BaseRealVisibleUtil();
        realVisibleUtil.setOnRealVisibleListener(this);
        schemeName = getIntent().getStringExtra("schemeName");
        // Each known scheme sets the title and, all but "matehot", the report id. An unrecognised
        // scheme leaves titleText null, and that null goes to the title bar.
        if ("end".equals(schemeName)) {
            libraryName = "libraryFinish";
            titleText = "完结";
            reportEventId = "blEnd";
        } else if ("new".equals(schemeName)) {

            libraryName = "libraryNew";
            reportEventId = "blNew";
            titleText = "发现新书";
        } else if ("commend".equals(schemeName)) {
            libraryName = "libraryRecommend";
            reportEventId = "blRec";
            titleText = "小编推荐";
        } else if ("matehot".equals(schemeName)) {
            libraryName = "libraryDeskHot";
            titleText = "同桌热门";
        } else if ("boy-book".equals(schemeName)) {
            titleText = "男生完结";
            reportEventId = "blBoyEnd";
        } else if ("girl-book".equals(schemeName)) {
            titleText = "女生完结";
            reportEventId = "blGirlEnd";
        } else if ("pub-book".equals(schemeName)) {
            titleText = "出版物完结";
            reportEventId = "blPubEnd";
        } else if ("origin_end".equals(schemeName)) {
            titleText = "原创完结";
            reportEventId = "blOriginEnd";
        } else if ("origin_free".equals(schemeName)) {
            titleText = "原创免费";
            reportEventId = "blOriginFree";
        } else if ("free_end".equals(schemeName)) {
            titleText = "免费完结";
            reportEventId = "blFreeEnd";
        }
        // The first page is requested before the list, refresh layout and title bar are built.
        // Both reply methods use refreshLayout and newestAdapter.
        mvpPresenter.requestQuerybooklist(schemeName);

        initRecyclerView();
        initRefreshLayout();
        initTitleBar();
    }

    private void initTitleBar() {

        titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        titleBar.setTitle(titleText);
        titleBar.setTitleSize(18);
        titleBar.setImmersive(true);
        // Sets a white immersive bar with a dark title; the back arrow only finishes the activity.
        titleBar.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        titleBar.setTitleColor(getActivity().getResources().getColor(R.color.color_text1));


        titleBar.setLeftImageResource(R.drawable.icon_black_back);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected BookstoreNewestPrensenterImpl createPresenter() {
        return new BookstoreNewestPrensenterImpl(thisActivity, this);
    }

    private void initRefreshLayout() {
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reissues the first-page request for the same scheme rather than
                // loading more.
                if (mvpPresenter != null) {
                    mvpPresenter.requestQuerybooklist(schemeName);
                }
            }
        });
        refreshLayout.setHeaderHeight(70);
    }

    private void initRecyclerView() {
        newestAdapter = new BookstoreNewestAdapter(context, realVisibleUtil, schemeName);
        mErvNewest.getSwipeToRefresh().setColorSchemeColors(getResources().getColor(R.color.color_main_tone));
        mErvNewest.setAdapterWithProgress(newestAdapter);
        // This activity is the load-more listener, so reaching the footer calls onLoadMore.
        newestAdapter.setMore(R.layout.view_more, this);
        newestAdapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
                // Showing the no-more footer calls resumeMore straight away. The error footer
                // calls it both when shown and when clicked.
                newestAdapter.resumeMore();
            }

            @Override
            public void onNoMoreClick() {
            }
        });
        newestAdapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                newestAdapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                newestAdapter.resumeMore();
            }
        });

        mErvNewest.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Visibility is recomputed only once scrolling stops, with 44dp plus the status
                // bar height passed as the top offset.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //滑动停止
                    if (realVisibleUtil != null) {
                        realVisibleUtil.calculateRealVisible(SizeUtils.dp2px(44) + getStatusBarHeight());
                    }
                }
            }
        });

        mErvNewest.setLayoutManager(new FullyLinearLayoutManager(context));
        newestAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The click report sends the position as text and the book id prefixed with "b_";
                // position 3 and book id 42 give "3" and "b_42". The report is skipped when
                // reportEventId is null or empty.
                if (!TextUtils.isEmpty(reportEventId)) {
                    //点击书籍
                    ReportShareEventUtils.reportcclick(thisActivity, reportEventId, String.valueOf(position), "b_" + newestAdapter.getAllData().get(position).getBookid(), newestAdapter.getAllData().get(position).getSubscribeType(), null);
                }
                // Opens the details screen with the clicked item's book id and subscribe type.
                Intent intent = new Intent(thisActivity, DeskBookDetailsActivity.class);
                intent.putExtra("bookid", newestAdapter.getAllData().get(position).getBookid());
                intent.putExtra("subscribeType", newestAdapter.getAllData().get(position).getSubscribeType());
                thisActivity.startActivity(intent);
            }
        });
    }


    @Override
    public void setResult(BookInfoResponse result, int action, boolean isMore) {
        // Action 10 leaves the refresh header running; every other action stops it.
        if (action != 10) {
            refreshLayout.finishRefresh();
        }
        this.isMore = isMore;

        // Action 1 replaces the list when isMore is true and shows the empty view otherwise.
        // Action 3 appends a non-empty page, while an empty page clears isMore and stops loading.
        // Actions 2 and 4 only stop the load-more footer, and any other value changes nothing but
        // the flag.
        switch (action) {
            case 1: {
                if (isMore) {
                    newestAdapter.clear();
                    newestAdapter.addAll(result.getList());
                } else {
                    mErvNewest.showEmpty();
                }
            }
            break;
            case 2: {
                newestAdapter.stopMore();
            }
            break;
            case 3: {
                if (result.getList().size() != 0) {
                    newestAdapter.addAll(result.getList());
                } else {
                    this.isMore = false;
                    newestAdapter.stopMore();
                }
            }
            break;
            case 4: {
                newestAdapter.stopMore();
            }
            break;
        }

        // The 200ms delay lets the list lay out the new items before visibility is computed. The
        // null check skips the work if onDestroy has already released the util.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (realVisibleUtil != null) {
                    realVisibleUtil.calculateRealVisible(SizeUtils.dp2px(44) + getStatusBarHeight());
                }
            }
        }, 200);
    }

    @Override
    public void setAddfreebookResult(boolean result, String errorContent) {
    }

    @Override
    public void setAddAllfreebookResult(boolean result) {
    }

    @Override
    public void changeBtnAddState() {
    }

    @Override
    public void setOriginBookList(List<BookListEntity> datas, int action, boolean isMore) {
        // Handles origin book lists the same way as setResult, except that the refresh header is
        // stopped for every action.
        refreshLayout.finishRefresh();
        this.isMore = isMore;

        switch (action) {
            case 1: {
                if (isMore) {
                    newestAdapter.clear();
                    newestAdapter.addAll(datas);
                } else {
                    mErvNewest.showEmpty();
                }
            }
            break;
            case 2: {
                newestAdapter.stopMore();
            }
            break;
            case 3: {
                if (datas.size() != 0) {
                    newestAdapter.addAll(datas);
                } else {
                    // An empty page marks the end, so later onLoadMore calls stop the footer
                    // instead of requesting.
                    this.isMore = false;
                    newestAdapter.stopMore();
                }
            }
            break;
            case 4: {
                newestAdapter.stopMore();
            }
            break;
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (realVisibleUtil != null) {
                    realVisibleUtil.calculateRealVisible(SizeUtils.dp2px(44) + getStatusBarHeight());
                }
            }
        }, 200);
    }

    @Override
    public void onLoadMore() {
        // Requests the next page only while the last response set isMore; otherwise the footer is
        // stopped and no request is made.
        if (mvpPresenter != null && isMore) {
            mvpPresenter.loadMoreQuerybooklist(schemeName);
        } else {
            newestAdapter.stopMore();
        }
    }

    /**
     * 神策
     */
    @Override
    public String getScreenUrl() {
        // The analytics screen name is this class's simple name; getTrackProperties adds the
        // current title.
        return this.getClass().getSimpleName();
    }

    /**
     * 神策
     */
    @Override
    public JSONObject getTrackProperties() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("title", titleText);
        return jsonObject;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing and nulling the util makes the scroll listener and any pending delayed
        // runnables skip their visibility work.
        if (realVisibleUtil != null) {
            realVisibleUtil.release();
            realVisibleUtil = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        //这里清空
        if (realVisibleUtil != null) {
            // Visibility tags are cleared on every stop, so tags gathered before the stop are
            // dropped.
            realVisibleUtil.clearRealVisibleTag();
        }
    }

    /**
     * 可视化上报
     */
    @Override
    public void onRealVisible(int positon, String tag) {
        LogUtils.e("cpv", schemeName + ",tag=" + tag);

        // The tag holds groups separated by "|" and fields separated by commas; the regex "[|]" is
        // needed because a bare | means alternation. For example, "a,b|c,d" yields the groups
        // "a,b" and "c,d", and Utils.bookAddReportParam folds each group's fields into paramsMap.
        if (!TextUtils.isEmpty(tag)) {
            Map<String, String> paramsMap = new HashMap<>();
            String[] split = tag.split("[|]");
            LogUtils.e("cpv", "上报的组数" + split.length);
            for (int y = 0; y < split.length; y++) {
                //以","分割
                String[] split1 = split[y].split(",");
                Utils.bookAddReportParam(paramsMap, split1);

            }
            LogUtils.e("cpv", "paramsMap=" + paramsMap.size());
            //上报数据
            if (paramsMap.size() != 0) {
                // Each map entry is reported once with its key and the first three comma-separated
                // parts of its value, each passed through Utils.bookParamSubstring. A value with
                // fewer than three parts throws ArrayIndexOutOfBoundsException.
                for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                    LogUtils.e("cpv", "key=" + entry.getKey() + ",value=" + entry.getValue());
                    String value = entry.getValue();
                    String[] split1 = value.split(",");
                    LogUtils.e("cpv", "开始上报BookStore==ext0=" + entry.getKey() + ",ext1=" + Utils.bookParamSubstring(split1[0]) + ",ext2=" + Utils.bookParamSubstring(split1[1]) + ",ext3=" + Utils.bookParamSubstring(split1[2]));
                    ReportShareEventUtils.reportcpv(getActivity(), entry.getKey(), Utils.bookParamSubstring(split1[0]), Utils.bookParamSubstring(split1[1]), Utils.bookParamSubstring(split1[2]), null);
                }
            }

        }
    }

}
