/*
 * Builds the bookstore tab, with a search bar, a row of entry titles, editor recommendations, a
 * ranking row, one "related" book that cycles, a desk-hot row and one row per book category added
 * at run time. requestData asks the presenter for cached local lists and then for the library list
 * and like-books over the network. Each result comes back through a BookStoreView callback, which
 * clears and refills a field list and then notifies its adapter. Category rows and the desk-hot
 * row are fetched once, the first time the recommend list scrolls into view. Pull-to-refresh
 * reloads the library list and moves to the next related book, and click handlers open detail or
 * list screens using ids read by position from those same field lists.
 */
package com.dravitro.mochareader.ui.bookstore.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravitro.baselibrary.basemvp.BaseFragment;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.UMEventUtils;
import com.dravitro.mochareader.R;
import com.dravitro.mochareader.adapter.bookstore.BookstoreAdapter;
import com.dravitro.mochareader.adapter.bookstore.RankingAdapter;
import com.dravitro.mochareader.adapter.bookstore.RecommendAdapter;
import com.dravitro.mochareader.adapter.bookstore.RelatedAdapter;
import com.telvavex.mkyd.callback.OnItemClickListener;
import com.telvavex.mkyd.ui.bookstore.activity.BookstoreNewestActivity;
import com.dravitro.mochareader.ui.bookstore.activity.ClassifyActivity;
import com.dravitro.mochareader.ui.bookstore.activity.RankingActivity;
import com.telvavex.mkyd.ui.bookstore.activity.SchoolActivity;
import com.dravitro.mochareader.ui.bookstore.activity.SecondClassifyActivity;
import com.dravitro.mochareader.ui.bookstore.activity.WelfareActivity;
import com.telvavex.mkyd.ui.bookstore.adapter.CommonBookstoreAdapter;
import com.dravitro.mochareader.ui.bookstore.presenter.impl.BookStorePresenterImpl;
import com.dravitro.mochareader.ui.bookstore.view.BookStoreView;
import com.telvavex.mkyd.ui.desk.activity.DeskBookDetailsActivity;
import com.telvavex.mkyd.ui.search.activity.SearchActivity;
import com.telvavex.mkyd.widget.group.BookstoreGroupView;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import singapore.alpha.wzb.tlibrary.log.LData;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryBookClassifyResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.BookInfoResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.BookListEntity;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.GetUiBean;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.QueryLibraryListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.QueryLikeBooksResponse;

/**
 * Implements BookStoreView so the presenter can push each response back into this fragment; the
 * empty showLoading, hideLoading, fail and success bodies mean those states change nothing on
 * screen.
 */
public class BookStoreFragment extends BaseFragment<BookStorePresenterImpl> implements BookStoreView {

    @BindView(R.id.rv_ranking)
    RecyclerView mRvRanking;
    @BindView(R.id.tv_related)
    TextView mTvRelated;

    @BindView(R.id.rv_related)
    RecyclerView mRvRelated;

    @BindView(R.id.rl_search_root)
    RelativeLayout rlSearchRoot;

    @BindView(R.id.gridview)
    RecyclerView mGridview;
    @BindView(R.id.bgv_ranking)
    BookstoreGroupView mBgvRanking;
    @BindView(R.id.bgv_recommend)
    BookstoreGroupView mBgvRecommend;
    @BindView(R.id.bgv_matehot)
    BookstoreGroupView bgvMatehot;
    @BindView(R.id.rv_recommend)
    RecyclerView mRvRecommend;
    @BindView(R.id.rv_mate_hot)
    RecyclerView mRvMateHot;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.ll_relate)
    LinearLayout ll_relate;
    /**
     * Set in createPresenter; requestData and the scroll listener call through this field, while
     * refresh, the related-book cycling and the category loop go through the base class's
     * mvpPresenter.
     */
    private BookStorePresenterImpl presenter;
    private List<QueryLibraryListResponse.MapEntity.PaiHanglistEntity> paiHangList;
    private List<QueryLibraryListResponse.MapEntity.RecommendListEntity> recommendList;
    private List<QueryLibraryListResponse.MapEntity.TitleListEntity> titleList;
    /**
     * Holds at most one book, the related book on screen, because both getQueryLikeBooks and
     * changeRelatedBook clear it before adding a single entry.
     */
    private List<QueryLikeBooksResponse.ListEntity> relatedList;
    /**
     * The latest like-books batch received; relatedList holds only the one book on screen.
     */
    private List<QueryLikeBooksResponse.ListEntity> allRelatedList;
    private RelatedAdapter relatedAdapter;
    private RecommendAdapter recommendAdapter;
    private RankingAdapter rankingAdapter;
    private BookstoreAdapter bookstoreAdapter;
    private CommonBookstoreAdapter mateHotAdapter;
    private List<QueryBookClassifyResponse.ListEntity> classifyList;
    private RefreshLayout refreshLayout;
    /**
     * Starts false and is only ever set to true by the scroll listener, so the category rows and
     * desk-hot books are requested at most once per fragment instance.
     */
    private boolean hasLoaded;
    /**
     * Maps a category's loop index to the RecyclerView built for it, so that queryOneTypeBookList
     * can route each category's asynchronous result back to the right row.
     */
    private Map<Integer, RecyclerView> classifyViews;
    /**
     * 绽放换一批
     */
    private int relatedIndex;
    /**
     * Keeps its own copy of the desk-hot list handed to the adapter, so the click handler can look
     * up a bookid by adapter position.
     */
    private List<BookListEntity> mateHotList;

    @BindView(R.id.iv_update)
    ImageView iv_update;
    @BindView(R.id.root_scroll)
    NestedScrollView root_scroll;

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
    protected Fragment getFragment() {
        return this;
    }

    public static BookStoreFragment newInstance() {
        return new BookStoreFragment();
    }

    @Override
    public void requestData() {
        // Cached lists go through the same show methods as the network response, so whichever of
        // them arrives later replaces the earlier content on screen.
        mvpPresenter.getLocalData();//获取本地
        presenter.querylibrarylist();
        presenter.queryLikeBooks();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_book_store;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        ((LinearLayout.LayoutParams) rlSearchRoot.getLayoutParams()).setMargins(0, getStatusBarHeight(), 0, 0);
        paiHangList = new ArrayList<>();
        relatedList = new ArrayList<>();
        allRelatedList = new ArrayList<>();
        //排行榜
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mRvRanking.setLayoutManager(manager);
        rankingAdapter = new RankingAdapter(getContext(), paiHangList);
        mRvRanking.setHasFixedSize(true);
        mRvRanking.setNestedScrollingEnabled(false);//方式拦截触摸事件
        // The adapter was built on paiHangList, and the click looks the book up by position in
        // that same list, so the list must be refilled in place rather than replaced.
        rankingAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), DeskBookDetailsActivity.class);
                intent.putExtra("bookid", paiHangList.get(position).getBookid());
                startActivity(intent);
            }
        });
        mRvRanking.setAdapter(rankingAdapter);

        //近期令你绽放
        LinearLayoutManager manager1 = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRvRelated.setLayoutManager(manager1);
        relatedAdapter = new RelatedAdapter(getContext(), relatedList);
        mRvRelated.setHasFixedSize(true);
        mRvRelated.setNestedScrollingEnabled(false);//方式拦截触摸事件
        relatedAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), DeskBookDetailsActivity.class);
                intent.putExtra("bookid", relatedList.get(position).getBookid());
                startActivity(intent);
            }
        });
        mRvRelated.setAdapter(relatedAdapter);
        //单行装图书和分类
        titleList = new ArrayList<>();
        mGridview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        bookstoreAdapter = new BookstoreAdapter(getActivity(), titleList);
        mGridview.setHasFixedSize(true);
        mGridview.setNestedScrollingEnabled(false);//方式拦截触摸事件
        bookstoreAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // appScheme holds JSON that Gson parses into a GetUiBean, and its schemeName picks
                // the screen: "bookClassify" opens ClassifyActivity, "bookList" opens
                // SchoolActivity or BookstoreNewestActivity, and "activityList" opens
                // WelfareActivity. Any other name matches no case, so the click does nothing.
                String titleName = titleList.get(position).getTitleName();
                String uiJson = titleList.get(position).getAppScheme();
                GetUiBean getUiBean = new Gson().fromJson(uiJson, GetUiBean.class);
                String schemeName = getUiBean.getSchemeName();
                LData.i("schemeName:" + schemeName);
                switch (schemeName) {
                    //书籍分类
                    case "bookClassify":
                        UMEventUtils.libraryClassify();
                        jumpToActivity(ClassifyActivity.class);
                        break;
                    case "bookList":
                        String type = getUiBean.getType();
                        // The return skips the general book-list launch below, so a "special"
                        // entry opens only the topic screen, keyed by this title's topicid.
                        if ("special".equals(type)) {//跳专题的（学校）
                            Intent intent = new Intent(getActivity(), SchoolActivity.class);
                            intent.putExtra("topicid", titleList.get(position).getTopicid());
                            startActivity(intent);
                            return;
                        }
                        // Other book-list types pass the bean's type on as schemeName, the same
                        // extra the look-more buttons fill with fixed values.
                        Intent intent = new Intent(getActivity(), BookstoreNewestActivity.class);
                        intent.putExtra("titleName", titleName);
                        intent.putExtra("schemeName", type);
                        startActivity(intent);
                        break;
                    case "activityList"://跳专题，如福利
                        Intent intent1 = new Intent(getActivity(), WelfareActivity.class);
                        intent1.putExtra("topicid", titleList.get(position).getTopicid());
                        startActivity(intent1);
                        break;

                }
            }
        });
        mGridview.setAdapter(bookstoreAdapter);
        //小编推荐
        recommendList = new ArrayList<>();
        mRvRecommend.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recommendAdapter = new RecommendAdapter(getActivity(), recommendList);
        mRvRecommend.setHasFixedSize(true);
        mRvRecommend.setNestedScrollingEnabled(false);
        recommendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Uses the base class's thisActivity both to build and to start the intent, unlike
                // the handlers above, which use getActivity().
                Intent intent = new Intent(thisActivity, DeskBookDetailsActivity.class);
                intent.putExtra("bookid", recommendList.get(position).getBookid());
                thisActivity.startActivity(intent);
            }
        });
        mRvRecommend.setAdapter(recommendAdapter);
        //同部热门
        mateHotAdapter = new CommonBookstoreAdapter(getActivity());
        mateHotList = new ArrayList<>();
        mRvMateHot.setHasFixedSize(true);
        mRvMateHot.setNestedScrollingEnabled(false);
        LinearLayoutManager manager2 = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mRvMateHot.setLayoutManager(manager2);
        mateHotAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(thisActivity, DeskBookDetailsActivity.class);
                intent.putExtra("bookid", mateHotList.get(position).getBookid());
                thisActivity.startActivity(intent);
            }
        });
        mRvMateHot.setAdapter(mateHotAdapter);
        //查看更多
        setupLookMoreListeners();
        //下拉刷新
        initRefreshLayout(view);

        // Loads the lower sections lazily. On each scroll event it checks whether the recommend
        // list is on screen, and the first time it is, it requests the categories and the desk-hot
        // books and latches hasLoaded.
        root_scroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView ns, int x, int y, int oldx, int oldy) {
                Rect rect = new Rect();
                // getLocalVisibleRect returns true as soon as any part of the view is visible, so
                // even a partly shown recommend row triggers the load.
                if (mRvRecommend.getLocalVisibleRect(rect) && !hasLoaded) {//可见
                    LData.i("加载数据");
                    presenter.querybookclassify();
                    presenter.getQueryDeskHotBooks();
                    hasLoaded = true;
                }
            }
        });
    }

    private void initRefreshLayout(View view) {
        //刷新控件
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A zero delay still defers the reload to a later pass of the looper this Handler
                // is tied to, instead of running it inside the refresh callback, and the null
                // check skips it when no presenter is set.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mvpPresenter != null) {
                            mvpPresenter.querylibrarylist();
                            // A refresh also advances the related book, which may in turn request
                            // a fresh like-books batch.
                            changeRelatedBook();
                        }
                    }
                }, 0);
            }
        });
        refreshLayout.setHeaderHeight(70);
    }

    /**
     * Wires the look-more buttons of the three fixed sections: ranking opens RankingActivity,
     * while recommend and desk-hot both reuse BookstoreNewestActivity with a fixed title and a
     * fixed schemeName ("commend" or "matehot").
     */
    private void setupLookMoreListeners() {
        //排行查看更多
        mBgvRanking.setOnLookMoreListerner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //友盟点击事件
                UMEventUtils.librarySeeMore();
                jumpToActivity(RankingActivity.class);
            }
        });
        mBgvRecommend.setOnLookMoreListerner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), BookstoreNewestActivity.class);
                intent.putExtra("titleName", "小编推荐");
                intent.putExtra("schemeName", "commend");
                startActivity(intent);
            }
        });

        bgvMatehot.setOnLookMoreListerner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), BookstoreNewestActivity.class);
                intent.putExtra("titleName", "同桌热门");
                intent.putExtra("schemeName", "matehot");
                startActivity(intent);
            }
        });

    }

    @Override
    protected void loadData() {
        // Only logs; the fragment's network loading starts in requestData instead.
        LData.i(getClass().getName() + ":loadData");
    }


    @Override
    protected BookStorePresenterImpl createPresenter() {
        // Stores the presenter in a field as well as returning it, so the fragment can call it
        // through presenter.
        presenter = new BookStorePresenterImpl(this, thisActivity);
        return presenter;
    }

    /**
     * The search button opens SearchActivity; the change button cycles to the next related book.
     */
    @OnClick({R.id.ll_search, R.id.ll_change})
    public void viewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                SearchActivity.startActivity(thisActivity);
                break;
            case R.id.ll_change:
                changeRelatedBook();
                break;
        }
    }

    /**
     * 点击换一批显示近期可以绽放的
     */
    private void changeRelatedBook() {
        // Shows the next book of the stored batch or asks for a new batch. With a batch of 4,
        // getQueryLikeBooks shows item 0 with index 0, and the first two taps show items 1 and 2.
        // The third tap makes the index 3, which fails 3 < 3, so a new batch is requested instead.
        // If that request hides the section, the index keeps growing, and every later tap requests
        // again.
        relatedIndex++;
        if (allRelatedList != null && relatedIndex < allRelatedList.size() - 1) {
            relatedList.clear();
            relatedList.add(allRelatedList.get(relatedIndex));
            relatedAdapter.notifyDataSetChanged();
        } else
            mvpPresenter.queryLikeBooks();//换一批
    }

    @Override
    public void getQueryLikeBooks(boolean hasData, QueryLikeBooksResponse queryLikeBooksResponse) {
        // A failed or empty response hides both the list and its header, and leaves allRelatedList
        // and relatedIndex as they were.
        if (hasData) {
            if (queryLikeBooksResponse.getList() != null && queryLikeBooksResponse.getList().size() != 0) {
                mRvRelated.setVisibility(View.VISIBLE);
                ll_relate.setVisibility(View.VISIBLE);
                relatedList.clear();
                // Resets the index so that cycling restarts at the first book of the new batch,
                // which is the one shown here.
                relatedIndex = 0;
                relatedList.add(queryLikeBooksResponse.getList().get(0));//默认展示一个
                allRelatedList.clear();
                allRelatedList.addAll(queryLikeBooksResponse.getList());
                relatedAdapter.notifyDataSetChanged();
            } else {
                mRvRelated.setVisibility(View.GONE);
                ll_relate.setVisibility(View.GONE);
            }
        } else {
            mRvRelated.setVisibility(View.GONE);
            ll_relate.setVisibility(View.GONE);
        }
    }

    @Override
    public void getQuerylibrarylist(QueryLibraryListResponse querylibrarylistResponse) {
        // Ends the pull-to-refresh animation; this also runs for the first load, when no refresh
        // is in progress.
        refreshLayout.finishRefresh();
        // All three sections come from the one map in the response, and each is refilled in place
        // through the same show methods that the cached lists use.
        showTitles(querylibrarylistResponse.getMap().getTitleList());
        showRecommend(querylibrarylistResponse.getMap().getRecommendList());
        showRanking(querylibrarylistResponse.getMap().getPaiHanglist());
    }

    private void showRanking(List<QueryLibraryListResponse.MapEntity.PaiHanglistEntity> paiHanglist) {
        // Clears and refills the list that the ranking adapter and its click handler share, so
        // that positions stay in step.
        paiHangList.clear();
        paiHangList.addAll(paiHanglist);
        rankingAdapter.notifyDataSetChanged();

    }

    private void showRecommend(List<QueryLibraryListResponse.MapEntity.RecommendListEntity> recommendListEntities) {
        // A null or empty list hides both the section header and the row, and keeps the old
        // recommendList contents; a non-empty list shows them again and replaces the contents.
        if (recommendListEntities != null && recommendListEntities.size() != 0) {
            mBgvRecommend.setVisibility(View.VISIBLE);
            mRvRecommend.setVisibility(View.VISIBLE);
            recommendList.clear();
            recommendList.addAll(recommendListEntities);
            recommendAdapter.notifyDataSetChanged();
        } else {
            mBgvRecommend.setVisibility(View.GONE);
            mRvRecommend.setVisibility(View.GONE);
        }
    }

    private void showTitles(List<QueryLibraryListResponse.MapEntity.TitleListEntity> titleEntityList) {
        titleList.clear();
        titleList.addAll(titleEntityList);
        bookstoreAdapter.notifyDataSetChanged();
    }

    @Override
    public void setQuerybookclassify(QueryBookClassifyResponse queryBookClassifyResponse) {
        // Builds one section per category at run time. For each one it appends a group header, a
        // horizontal RecyclerView and a 7dp divider to ll_root, then requests that category's
        // books, tagged with the loop index. The scroll listener's latch means this normally runs
        // once.
        classifyList = queryBookClassifyResponse.getList();
        if (classifyList != null) {
            classifyViews = new HashMap<>();
            int length = classifyList.size();
            for (int i = 0; i < length; i++) {
                //特殊情况
                if ("0".equals(classifyList.get(i).getBookNum()))
                    break;
                //分类title
                BookstoreGroupView bookstoreGroupView = new BookstoreGroupView(getActivity());
                bookstoreGroupView.setGroupName(classifyList.get(i).getTypeName());
                bookstoreGroupView.setTag(i);
                ll_root.addView(bookstoreGroupView);
                //分类列表
                RecyclerView recyclerView = new RecyclerView(getActivity());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Gives the row a 12dp top margin and a 15dp bottom margin, converted to pixels by
                // SizeUtils.
                layoutParams.setMargins(0, SizeUtils.dp2px(12), 0, SizeUtils.dp2px(15));
                recyclerView.setLayoutParams(layoutParams);
                recyclerView.setHasFixedSize(true);
                recyclerView.setNestedScrollingEnabled(false);//方式拦截触摸事件
                recyclerView.requestDisallowInterceptTouchEvent(false);
                recyclerView.setTag(i);
                // Registered under the same index i that is sent with the request below, which is
                // how queryOneTypeBookList finds this view.
                classifyViews.put(i, recyclerView);
                ll_root.addView(recyclerView);
                //分隔view
                View view = new View(getActivity());
                view.setTag(i);
                ViewGroup.LayoutParams layoutParams1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(7));
                view.setLayoutParams(layoutParams1);
                view.setBackgroundColor(getResources().getColor(R.color.color_background));
                ll_root.addView(view);
                // The final argument i travels with the request and comes back as the index
                // parameter of queryOneTypeBookList.
                mvpPresenter.queryonetypebooklist(classifyList.get(i).getTypeid(), null, null, null, "newsletter", i);

                final int classIndex = i;//供监听内部类使用
                //分类查看更多
                bookstoreGroupView.setOnLookMoreListerner(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), SecondClassifyActivity.class);
                        intent.putExtra("tags", classifyList.get(classIndex).getTags());
                        intent.putExtra("typeName", classifyList.get(classIndex).getTypeName());
                        intent.putExtra("typeId", classifyList.get(classIndex).getTypeid());
                        startActivity(intent);
                    }
                });
            }
        }

    }

    @Override
    public void setQueryDeskHotBooks(BookInfoResponse queryDeskHotBooksResponse) {
        // Refills the list the click handler reads and hands the same response list to the
        // adapter, so positions in both match.
        mateHotList.clear();
        mateHotList.addAll(queryDeskHotBooksResponse.getList());
        mateHotAdapter.setData(queryDeskHotBooksResponse.getList());
    }

    @Override
    public void queryOneTypeBookList(final BookInfoResponse booklistResponse, int index) {
        CommonBookstoreAdapter adapter = new CommonBookstoreAdapter(getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        RecyclerView recyclerView = classifyViews.get(index);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Reads from the captured response rather than from a field, so each category's
                // clicks resolve against that category's own list.
                String bookid = booklistResponse.getList().get(position).getBookid();
                Intent intent = new Intent(thisActivity, DeskBookDetailsActivity.class);
                intent.putExtra("bookid", bookid);
                thisActivity.startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(manager);
        adapter.setData(booklistResponse.getList());
    }

    /**
     * 本地
     *
     * @param recommendList
     */
    @Override
    public void localRecommendListEntity(List<QueryLibraryListResponse.MapEntity.RecommendListEntity> recommendList) {
        // Cached recommendations follow the same visibility rule as network ones, so an empty
        // cache hides the section until the network list arrives.
        showRecommend(recommendList);
    }


    /**
     * 来自本地数据
     *
     * @param list
     */
    @Override
    public void localPaiHanglistEntity(List<QueryLibraryListResponse.MapEntity.PaiHanglistEntity> list) {
        showRanking(list);
    }

    /**
     * 来自本地数据
     *
     * @param list
     */
    @Override
    public void localTitleListEntity(List<QueryLibraryListResponse.MapEntity.TitleListEntity> list) {
        showTitles(list);
    }
}
