/*
 * Shows a paged list of books under a collapsing header with a banner image. Depending on the
 * fromType extra, the list holds one topic's books or the "limit_free" list. The static
 * startActivity methods pass the topic id and type as extras. initUI reads them, asks the
 * presenter for the first page, and then sets up the list, pull-to-refresh and the fading title
 * bar. The presenter answers through setResult with a result code. Code 1 replaces the list, code
 * 3 appends a page, and codes 2 and 4 stop further loading. The adapter's footer calls onLoadMore
 * for the next page, and isMore, stored by setResult, decides whether the no-more footer turns
 * loading back on.
 */
package com.telvavex.mkyd.ui.bookstore.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.dravitro.baselibrary.constants.IntentConstant;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.widget.FullyLinearLayoutManager;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.bookstore.adapter.BookstoreNewestAdapter;
import com.telvavex.mkyd.ui.bookstore.presenter.impl.BookstoreNewestPrensenterImpl;
import com.telvavex.mkyd.ui.bookstore.view.BookstoreNewestView;
import com.telvavex.mkyd.ui.desk.activity.DeskBookDetailsActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.BookInfoResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.BookListEntity;

/**书城->专题页
 */
public class SchoolActivity extends BaseActivity<BookstoreNewestPrensenterImpl> implements BookstoreNewestView, RecyclerArrayAdapter.OnLoadMoreListener {
    @BindView(R.id.erv_newest)
    EasyRecyclerView mErvNewest;

    /**
     * 书城最新数据适配器
     */
    private BookstoreNewestAdapter newestAdapter;
    /**
     * Kept in step with the adapter's items, because item clicks use the adapter position to index
     * this list.
     */
    private List<BookListEntity> books;
    private String topicId;
    /**
     * 1 lists the books of a special topic, 2 the books free for a limited time.
     */
    private int type;

    /**
     * Wraps the topic id and type in the extras that initUI reads back.
     */
    public static void startActivity(Context context, String topicId, int type) {
        Intent intent = new Intent(context, SchoolActivity.class);
        intent.putExtra("topicid", topicId);
        intent.putExtra("fromType", type);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, int type) {
        // Passes a null topic id; the limited-time branch never reads topicId.
        startActivity(context, null, type);
    }
    /**
     * Looked up by id in setupRefresh; it is the same view as mRefreshLayout.
     */
    private RefreshLayout refreshLayout;//壳子
    @BindView(R.id.iv_school_image)
    ImageView mIvSchoolImage;
    @BindView(R.id.appbar)
    AppBarLayout mAppBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.t_title_name)
    TextView mTTitleName;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_school;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        books = new ArrayList<>();
        topicId = getIntent().getStringExtra("topicid");
        // With no fromType extra, the screen treats itself as a special-topic list.
        type = getIntent().getIntExtra("fromType", IntentConstant.KEY_FROM_TYPE_SPECIAL_TOPIC);
        // Relies on mvpPresenter already being set, because refreshList calls it without a null
        // check.
        refreshList();
        setupList();
        setupRefresh();
        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The collapsed fraction; with a range of 300 and an offset of -150 it is 0.5,
                // giving a background alpha of 127 and a title alpha of 0.5.
                float offset = Math.abs(verticalOffset) / (float) appBarLayout.getTotalScrollRange();
                // The binding's unbind nulls these views, so a late callback returns here.
                if (mTTitleName == null   || mImgBack == null || mRlTitle == null)
                    return;
                mRlTitle.setBackgroundColor(Color.argb((int) (255 * offset), 255, 255, 255));
                mTTitleName.setAlpha(offset);
                // Only exactly 0 or 1 selects a fixed style; everything between uses style 0.
                if (offset == 0) {
                    updateTitleStyle(1, 1);
                } else if (offset == 1) {
                    updateTitleStyle(1, 2);
                } else {
                    updateTitleStyle(offset, 0);
                }
            }
        });
        // A tap anywhere on the title bar closes the screen.
        mRlTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 更新标题样式
     *
     * @param offset
     */
    private void updateTitleStyle(float offset, int style) {
        titleStyle = style;
        // Style 1 gives a translucent bar with a white back icon, style 2 gives a white bar with a
        // black icon, and both override the faded colour just set.
        switch (style) {
            case 0:
                if (titleStyle != 0) {
                    mImgBack.setImageResource(R.drawable.icon_white_back);
                }
                break;
            case 1:
                //全白
                mImgBack.setImageResource(R.drawable.icon_white_back);
                mRlTitle.setBackgroundColor(getResources().getColor(R.color.translate));
                break;
            case 2:
                //全黑
                mImgBack.setImageResource(R.drawable.icon_black_back);
                mRlTitle.setBackgroundColor(getResources().getColor(R.color.white));
                break;
        }
    }
    /**
     * Holds the last style passed to updateTitleStyle.
     */
    private int titleStyle = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // 设置全屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected BookstoreNewestPrensenterImpl createPresenter() {
        // The presenter gets this activity both as context and as the view that receives
        // setResult.
        return new BookstoreNewestPrensenterImpl(thisActivity, this);
    }

    /**
     * 设置下拉刷新
     */
    private void setupRefresh() {
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        // A pull fetches the first page again, which reaches setResult with code 1 and replaces
        // the list.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // With no presenter, the pull does nothing.
                if (mvpPresenter != null)
                    refreshList();
            }
        });
        //设置壳子的高度
        refreshLayout.setHeaderHeight(70);
    }

    private void setupList() {
        // The null and "school" arguments are passed through unchanged.
        newestAdapter = new BookstoreNewestAdapter(context, null, "school");
        mErvNewest.getSwipeToRefresh().setColorSchemeColors(getResources().getColor(R.color.color_main_tone));
        // The list shows a progress view until the adapter first gets data.
        mErvNewest.setAdapterWithProgress(newestAdapter);
        // Registers this activity as the load-more listener, so reaching the footer calls
        // onLoadMore.
        newestAdapter.setMore(R.layout.view_more, this);
        newestAdapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
                // The no-more footer re-arms loading only while more pages remain.
                if (isMore) {
                    newestAdapter.resumeMore();
                }
            }

            @Override
            public void onNoMoreClick() {
            }
        });

        newestAdapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                // Showing or tapping the error footer turns loading back on, so the next scroll to
                // the end tries again.
                newestAdapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                newestAdapter.resumeMore();
            }
        });
        mErvNewest.setLayoutManager(new FullyLinearLayoutManager(context));
        newestAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(thisActivity, DeskBookDetailsActivity.class);
                // books and the adapter are filled with the same entries in the same order, so the
                // position selects the matching book.
                intent.putExtra("bookid", books.get(position).getBookid());
                thisActivity.startActivity(intent);
            }
        });
    }


    @Override
    public void setResult(BookInfoResponse response, int type, boolean isMore) {
        // Every result ends the pull-to-refresh animation first, whatever its code.
        refreshLayout.finishRefresh();
        // Stored so the no-more footer can decide later whether to resume loading.
        this.isMore = isMore;
        switch (type) {
            case 1:
                // The banner is shown even when the list itself is empty.
                GlideImageLoader.display(response.getTopicBanner(),mIvSchoolImage);

                // On the first page, isMore picks between replacing both lists with the response
                // and showing the empty view.
                if (isMore) {
                    mTTitleName.setText(response.getTopicName());
                    newestAdapter.clear();
                    books.clear();
                    books.addAll(response.getList());
                    newestAdapter.addAll(books);
                    newestAdapter.notifyDataSetChanged();
                } else {
                    mErvNewest.showEmpty();
                }
                break;
            case 2:
                newestAdapter.stopMore();

                break;
            case 3:
                // For example, with 20 books shown and a 10-book page, positions 20 to 29 become
                // the new items; an empty page clears isMore so the no-more footer stays put.
                if (response.getList().size() != 0) {
                    books.addAll(response.getList());
                    newestAdapter.addAll(response.getList());
                    newestAdapter.notifyDataSetChanged();
                } else {
                    this.isMore = false;
                    newestAdapter.stopMore();
                }
                break;
            case 4:
                // Like code 2, this only stops the load-more footer.
                newestAdapter.stopMore();
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // Without braces, the else pairs with the type check, and both calls are skipped when
        // there is no presenter.
        if (mvpPresenter != null)
            if (type == IntentConstant.KEY_FROM_TYPE_LIMIT_TIME) {
                mvpPresenter.loadMoreQuerybooklist("limit_free");
            } else {
                mvpPresenter.loadMoreQueryreCommendSchool(topicId);
            }
    }

    private void refreshList() {
        // Limited-time lists are requested by the "limit_free" key and ignore topicId; all other
        // types use the topic id.
        if (type == IntentConstant.KEY_FROM_TYPE_LIMIT_TIME) {
            mvpPresenter.requestQuerybooklist("limit_free");
        } else {
            mvpPresenter.requestQueryreCommendSchool(topicId);
        }
    }

    /**
     * These view callbacks are left empty, so calls to them have no effect on this screen.
     */
    @Override
    public void setOriginBookList(List<BookListEntity> datas, int loadType, boolean enable) {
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
}
