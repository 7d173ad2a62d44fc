/*
 * Runs a club's read-together screen: a two-column staggered grid of book menus whose scrolling
 * header lists the member's books, and a search mode that shows matching books and book menus. The
 * fragment asks ReadTogetherPresent for data by club id and page counter, and the presenter calls
 * back view methods such as setBookMenuData, setSearchMenuData and setMineReadBookData, which fill
 * the adapters and advance the counters. The host must be a CircleDetailActivity, which serves as
 * the presenter's context, the tab-count sink and the holder of a once-only report flag. The
 * joined flag comes from the arguments and is then updated by setJoin, EventBus events and join
 * results. It decides whether header book clicks open a book and whether clubId is passed on to
 * book screens.
 */
package com.telvavex.mkyd.ui.circle.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.event.EditUserInfoEvent;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.ReportAddIntegeral;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.roomdatabase.entity.Book;
import com.dravitro.baselibrary.util.KeyboardUtils;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.widget.dialog.Complete;
import com.dravitro.baselibrary.widget.dialog.PromptCenterDialog;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.adapter.circle.ReadTogetHerAdapter;
import com.telvavex.mkyd.adapter.circle.ReadTogetherBookAdapter;
import com.telvavex.mkyd.behavior.HidingScrollNoDefaultListener;
import com.telvavex.mkyd.event.FreshEvent;
import com.telvavex.mkyd.event.ReadingPartyEvent;
import com.telvavex.mkyd.ui.circle.CircleDetailActivity;
import com.telvavex.mkyd.ui.circle.adapter.ReadTogetSearchBookAdapter;
import com.telvavex.mkyd.ui.circle.present.ReadTogetherPresent;
import com.telvavex.mkyd.ui.circle.view.ReadTogetherView;
import com.telvavex.mkyd.ui.desk.activity.DeskBookDetailsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.shizhefei.fragment.LazyFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.geometerplus.android.fanleui.utils.BookReadingUtils;
import org.geometerplus.android.fanleui.utils.DialogCommonCallBack;
import org.geometerplus.android.fanleui.utils.DialogCommonUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ClubBookMenuResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryBaseBookResponse;
import singapore.alpha.wzb.tlibrary.utils.StringUtils;

/**
 * 一起读
 */

public class ReadTogetherFragment extends LazyFragment implements TextWatcher, View.OnClickListener,
        TextView.OnEditorActionListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, ReadTogetherView, OnRefreshListener {
    RecyclerView menuRecyclerView;
    SmartRefreshLayout refreshLayout;
    private View headerView, searchHeaderView;
    private RecyclerView headBookRecyclerView, searchRecyclerView, searchBookRecyclerView;
    private LinearLayout contentLayout, notEmptyLayout, searchLayout, searchNoEmptyLayout;
    private TextView createMenuView, vipTextView, searchBookNumView, searchMenuNumView;
    private RelativeLayout emptyLayout, searchEmptyLayout;
    private View searchLineView;
    private ReadTogetHerAdapter menuAdapter;
    private ReadTogetherBookAdapter headBookAdapter;
    private ReadTogetHerAdapter searchMenuAdapter;
    private ReadTogetSearchBookAdapter searchBookAdapter;
    private ImageView deleteIcon;
    private EditText searchEditText;
    private ReadTogetherPresent presenter;
    /**
     * clubId stays the empty string if no arguments were set; searchKeyword keeps the last
     * submitted search so search load-more pages reuse it even after the edit text changes.
     */
    private String clubId = "", searchKeyword, type;
    /**
     * pageNo and searchPageNo are the next page to request for the full list and the search list:
     * each is reset to 0 when a new query starts and goes up by one for each delivered page.
     * position is only forwarded in the ReadingPartyEvent posted after a join.
     */
    private int pageNo, searchPageNo, position;
    private boolean joined;
    private CircleDetailActivity circleActivity;

    /**
     * The bundle keys must match those read in onCreateView.
     */
    public static ReadTogetherFragment newInstance(String clubId, boolean join, int position, String type, String banner) {
        ReadTogetherFragment readTogetherFragment = new ReadTogetherFragment();
        Bundle args = new Bundle();
        args.putString("clubId", clubId);
        args.putBoolean("join", join);
        args.putString("type", type);
        args.putString("banner", banner);
        args.putInt("position", position);
        readTogetherFragment.setArguments(args);
        return readTogetherFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is any other activity, so this fragment
        // can only be attached to CircleDetailActivity.
        circleActivity = (CircleDetailActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments are read here, before the lazy view is built, so clubId and joined are set
        // by the time onCreateViewLazy sends its first query.
        Bundle args = getArguments();
        if (args != null) {
            clubId = args.getString("clubId");
            joined = args.getBoolean("join");
            position = args.getInt("position", 0);
            type = args.getString("type");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // setContentView fills contentView, which the bind methods below search for their views.
        setContentView(R.layout.fragment_read_together2);
        // The isRegistered check matters because EventBus throws if the same subscriber registers
        // twice, for example if the lazy view is created again.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // attachView must come before any query so that presenter callbacks reach this fragment.
        presenter = new ReadTogetherPresent(circleActivity);
        presenter.attachView(this);
        // Order matters: bindMenuViews inflates headerView, so bindHeadBookViews must run after
        // it. refreshData comes last so every view and adapter exists when results arrive.
        bindMenuViews(contentView);
        bindSearchViews(contentView);
        bindHeadBookViews(headerView);
        bindContentViews(contentView);
        setRefreshListeners();
        refreshData();
    }

    private void bindHeadBookViews(View view) {
        emptyLayout = view.findViewById(R.id.rlEmpty);
        notEmptyLayout = view.findViewById(R.id.llNotEmpty);
        createMenuView = view.findViewById(R.id.tvCreateMenu);
        createMenuView.setOnClickListener(this);
        headBookRecyclerView = view.findViewById(R.id.rvHeadBook);
        headBookAdapter = new ReadTogetherBookAdapter();
        headBookRecyclerView.setLayoutManager(new LinearLayoutManager(circleActivity, LinearLayoutManager.HORIZONTAL, false));
        headBookRecyclerView.setAdapter(headBookAdapter);
        headBookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A member gets the book's details; anyone else gets the join prompt instead.
                if (joined) {
                    ClubBookMenuResponse.MineClubReadBookListBean item = headBookAdapter.getData().get(position);
                    if (item != null) {
                        // The click is reported with the list position as text and the book id
                        // prefixed with "b_".
                        ReportShareEventUtils.reportcclick(getContext(),"clubBookStore",String.valueOf(position),"b_" + item.getBookid(),null,null);
                        // The book details come back through getBookInfo, which saves the book and
                        // opens the reader.
                        presenter.getBookDetail(item.getBookid(),false);
                    }
                } else {
                    showJoinDialog();
                }
            }
        });

        headBookAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // A long press asks for confirmation before asking the presenter to remove this
                // book from the club's reading list.
                final ClubBookMenuResponse.MineClubReadBookListBean item = headBookAdapter.getData().get(position);
                if (item != null) {
                    new PromptCenterDialog(getActivity(), "是否将此书从列表中删除", "", true, "1",
                            true, "确认删除", new Complete() {
                        @Override
                        public void confirm() {
                            presenter.cancelClubTogetherReading(clubId, item.getBookid());
                        }

                        @Override
                        public void cancel() {

                        }
                    }).show();
                }
                // Returning true consumes the long press, so the ordinary item click does not also
                // fire.
                return true;
            }
        });
    }

    private void bindContentViews(View view) {
        // This layout is the strip that hideContent and showContent slide up and down as the menu
        // list scrolls.
        contentLayout = view.findViewById(R.id.fl_content);
    }

    /**
     * Lets the host update membership without recreating the fragment.
     */
    public void setJoin(boolean join) {
        this.joined = join;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    private void bindMenuViews(View view) {
        menuRecyclerView = view.findViewById(R.id.recyclerView);
        searchLayout = view.findViewById(R.id.llSearch);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        // The menu list is a vertical staggered grid with two spans.
        menuRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL));
        menuRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Adapter position 0 is the header view, so it gets no offsets. Other items get
                // offsets by position parity alone: position 1 gets 20dp left and 5dp right,
                // position 2 gets 5dp left and 20dp right, and every item gets 5dp top and bottom.
                int position = parent.getChildAdapterPosition(view);
                if (position != 0) {
                    if (position % 2 == 0) {
                        outRect.right = DensityUtil.dp2px(20f);
                        outRect.left = DensityUtil.dp2px(5f);
                        outRect.bottom = DensityUtil.dp2px(5f);
                        outRect.top = DensityUtil.dp2px(5f);
                    } else {
                        outRect.left = DensityUtil.dp2px(20f);
                        outRect.right = DensityUtil.dp2px(5f);
                        outRect.bottom = DensityUtil.dp2px(5f);
                        outRect.top = DensityUtil.dp2px(5f);
                    }
                }
            }
        });
        menuRecyclerView.setHasFixedSize(true);
        menuAdapter = new ReadTogetHerAdapter();

        // The header is inflated without a parent, and the count check adds it at most once, so
        // position 0 of this adapter is always this header.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_view_scroll, null);
        if (menuAdapter.getHeaderLayoutCount() == 0) {
            menuAdapter.addHeaderView(headerView);
        }
        menuRecyclerView.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener(this);
        // Past a 110dp scroll threshold the listener calls onHide or onShow, which slide
        // contentLayout by the same 110dp.
        menuRecyclerView.addOnScrollListener(new HidingScrollNoDefaultListener(DensityUtil.dp2px(110f)) {
            @Override
            public void onHide() {
                hideContent();
            }

            @Override
            public void onShow() {
                showContent();
            }

            @Override
            public void onScrolledCallBack(int scrollX, int scrollY) {

            }

            @Override
            public void onScrollStateChangedCallBack(int state) {

            }
        });
        vipTextView = view.findViewById(R.id.t_vip);
        vipTextView.setOnClickListener(this);
    }

    private void bindSearchViews(View view) {
        searchRecyclerView = view.findViewById(R.id.searchRecyclerView);
        searchRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL));
        // This decoration uses the same parity offsets as the menu list, with position 0 here
        // being searchHeaderView.
        searchRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                if (position != 0) {
                    if (position % 2 == 0) {
                        outRect.right = DensityUtil.dp2px(20f);
                        outRect.left = DensityUtil.dp2px(5f);
                        outRect.bottom = DensityUtil.dp2px(5f);
                        outRect.top = DensityUtil.dp2px(5f);
                    } else {
                        outRect.left = DensityUtil.dp2px(20f);
                        outRect.right = DensityUtil.dp2px(5f);
                        outRect.bottom = DensityUtil.dp2px(5f);
                        outRect.top = DensityUtil.dp2px(5f);
                    }
                }
            }
        });
        searchRecyclerView.setHasFixedSize(true);

        searchHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.header_view_book_folder, null);
        searchMenuAdapter = new ReadTogetHerAdapter();
        if (searchMenuAdapter.getHeaderLayoutCount() == 0) {
            searchMenuAdapter.addHeaderView(searchHeaderView);
        }
        /**书单项点击事件**/
        searchRecyclerView.setAdapter(searchMenuAdapter);
        searchMenuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the menu's detail screen, carrying the club id so the screen knows it was
                // opened from this club.
                ARouter.getInstance().build("/app/activity/BookFolderDetail").withString("fromClubReadId", clubId).withString("folderId", searchMenuAdapter.getItem(position).getBookmenuid()).navigation();
                try {
                    ClubBookMenuResponse.BookMenuInfoListBean item = searchMenuAdapter.getItem(position);
                    // The browse count is raised locally by one and only that row is redrawn, so
                    // the shown number goes up without a reload; any exception while doing so is
                    // ignored.
                    item.setBrowseNum(item.getBrowseNum()+1);
                    searchMenuAdapter.refreshNotifyItemChanged(position);
                } catch (Exception e) {

                }
            }
        });
        deleteIcon = view.findViewById(R.id.img_delete);
        searchEditText = view.findViewById(R.id.et_search);
        searchEditText.addTextChangedListener(this);

        deleteIcon.setOnClickListener(this);
        searchEditText.setOnEditorActionListener(this);

        // These views live in the search header, not in contentView, so they are looked up on
        // searchHeaderView.
        searchBookNumView = searchHeaderView.findViewById(R.id.tvSearchBookNum);
        searchMenuNumView = searchHeaderView.findViewById(R.id.tvSearchMenuNum);
        searchBookRecyclerView = searchHeaderView.findViewById(R.id.rvSearchBookHeader);
        searchEmptyLayout = searchHeaderView.findViewById(R.id.rlSearchEmpty);
        searchLineView = searchHeaderView.findViewById(R.id.viewLine);
        searchNoEmptyLayout = searchHeaderView.findViewById(R.id.llSearchNoEmpty);
        searchBookRecyclerView.setLayoutManager(new LinearLayoutManager(circleActivity));
        // Nested scrolling is turned off so this vertical list inside the header scrolls with the
        // outer search list and not on its own.
        searchBookRecyclerView.setNestedScrollingEnabled(false);
        searchBookAdapter = new ReadTogetSearchBookAdapter();
        searchBookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BookSubscribeListResponse.ListEntity listEntity = searchBookAdapter.getItem(position);
                if (listEntity != null) {
                    // The club id is passed only for members; others open the book details with an
                    // empty club id.
                    DeskBookDetailsActivity.startActivity(getContext(), listEntity.getBookid(), joined ? clubId : "",true,"clubReadTogetherEnterBookDetail",true);
                }
            }
        });
        searchBookAdapter.setOnItemChildClickListener(this);
        searchBookRecyclerView.setAdapter(searchBookAdapter);
        searchMenuAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Search paging uses searchPageNo and the saved searchKeyword, not the current
                // text in the edit box.
                presenter.queryclubbookmenuinfolist(clubId, searchPageNo, "search", searchKeyword);
            }
        }, searchRecyclerView);
    }


    private void hideContent() {
        // Slides the strip up by the same 110dp threshold over 300ms, speeding up as it goes.
        contentLayout.animate().translationY(-DensityUtil.dp2px(110f)).setDuration(300).setInterpolator(new AccelerateInterpolator(2));
    }

    private void showContent() {
        // The strip is made visible first, because setEmptyState may have hidden it, and then
        // slides back to its rest position while slowing down.
        contentLayout.setVisibility(View.VISIBLE);
        contentLayout.animate().translationY(0).setDuration(300).setInterpolator(new DecelerateInterpolator(2));
    }

    private void setRefreshListeners() {
        // Pull-to-refresh and automatic load-more for the menu list both report back to this
        // fragment.
        refreshLayout.setOnRefreshListener(this);
        menuAdapter.//设置是否可以自动加载更多
                setOnLoadMoreListener(this, menuRecyclerView);
    }

    @Override
    public void setNoData() {
        // Passing false shows the empty layout and hides the list content.
        setEmptyState(false);
    }

    private void setEmptyState(boolean show) {
        // show is true when the list has items: emptyLayout is hidden and the non-empty views and
        // the strip are shown; false does the reverse.
        emptyLayout.setVisibility(show ? View.GONE : View.VISIBLE);
        notEmptyLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        contentLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setLoadNoMore(boolean reset) {
        // The reset flag is forwarded as is; setBookMenuData passes true when a first page comes
        // back empty.
        menuAdapter.loadMoreEnd(reset);
    }

    @Override
    public void setLoadMoreFail() {
        // A failed page is credited to whichever list is on screen, judged by whether the search
        // layout is visible.
        if (searchLayout.getVisibility() == View.VISIBLE) {
            searchMenuAdapter.loadMoreFail();
        } else {
            menuAdapter.loadMoreFail();
        }
    }

    @Override
    public void loadMoreComplete() {
        menuAdapter.loadMoreComplete();
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
        // Load-more is turned back on here after onRefresh turned it off.
        menuAdapter.setEnableLoadMore(true);
    }

    @Override
    public void addPageNo() {
        pageNo++;
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // In search mode a pull only stops the spinner; otherwise load-more is paused so no
        // next-page request runs while pageNo is reset to 0.
        if (searchLayout.getVisibility() == View.VISIBLE) {
            refreshLayout.finishRefresh();
        } else {
            menuAdapter.setEnableLoadMore(false);
            refreshData();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The next page is requested after one second, with whatever pageNo holds when the
        // runnable runs.
        menuRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.queryclubbookmenuinfolist(clubId, pageNo, "all", "");
            }
        }, 1000);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Handles clicks in the full menu list the same way the search list does: open the menu
        // detail, then raise its browse count locally.
        ARouter.getInstance().build("/app/activity/BookFolderDetail").withString("fromClubReadId", clubId).withString("folderId", menuAdapter.getItem(position).getBookmenuid()).navigation();
        try {
            ClubBookMenuResponse.BookMenuInfoListBean item = menuAdapter.getItem(position);
            item.setBrowseNum(item.getBrowseNum()+1);
            menuAdapter.refreshNotifyItemChanged(position);
        } catch (Exception e) {

        }
    }

    @Override
    public void setMineReadBookData(List<ClubBookMenuResponse.MineClubReadBookListBean> bookList) {
        // The header book row is hidden when the list is null or empty.
        if (bookList != null && bookList.size() > 0) {
            headBookRecyclerView.setVisibility(View.VISIBLE);
            headBookAdapter.setNewData(bookList);
        } else {
            headBookRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setBookMenuData(boolean refresh, List<ClubBookMenuResponse.BookMenuInfoListBean> bookMenuList, int bookNum) {
        // pageNo rises even for an empty page. After refreshData asks for page 0, this callback
        // makes pageNo 1, so the next load-more asks for page 1. bookMenuList must not be null,
        // since its size is read.
        addPageNo();
        int size = bookMenuList.size();
        // A refresh replaces the list and chooses the empty or non-empty layout; a later page is
        // appended only if it has items.
        if (refresh) {
            menuAdapter.setNewData(bookMenuList);
            if (size == 0) {
                setNoData();
            } else {
                setEmptyState(true);
            }
        } else if (size > 0) {
            menuAdapter.addData(bookMenuList);
        }
        // An empty page ends load-more, passing refresh along; otherwise the adapter is told the
        // page finished.
        if (size != 0) {
            loadMoreComplete();
        } else {
            setLoadNoMore(refresh);
        }
        // The total menu count from the server is shown on the host's tab.
        circleActivity.setTabBookNum(bookNum);
    }

    @Override
    public void setSearchMenuData(List<ClubBookMenuResponse.BookMenuInfoListBean> bookMenuList, List<BookSubscribeListResponse.ListEntity> subscribeList, boolean
            refresh, int totalSubscribes, int totalBookMenuCount) {
        // searchPageNo rises once per delivered page, whether it is the first page or a later one,
        // and the keyboard is closed.
        searchPageNo++;
        KeyboardUtils.hideSoftInput(circleActivity);
        if (refresh) {
            // A first search page replaces both adapters and switches from the menu list to the
            // search layout. The empty view is shown only when both lists are empty.
            searchMenuAdapter.setNewData(bookMenuList);
            searchBookAdapter.setNewData(subscribeList);
            /**处理没有数据显示（两个搜索结果列表均无数据）**/
            searchLayout.setVisibility(View.VISIBLE);
            menuRecyclerView.setVisibility(View.GONE);
            if (bookMenuList.size() == 0 && subscribeList.size() == 0) {
                searchNoEmptyLayout.setVisibility(View.GONE);
                searchEmptyLayout.setVisibility(View.VISIBLE);
            } else {
                searchNoEmptyLayout.setVisibility(View.VISIBLE);
                searchEmptyLayout.setVisibility(View.GONE);
            }
            // The color span runs from index 5, just after the four-character label and its space,
            // to length minus 2. For a count of 12 the text has 10 characters, so the span runs
            // from 5 to 8 around the number.
            String bookNumText = String.format("相关书籍 %s 本：", totalSubscribes);
            searchBookNumView.setText(StringUtils.getColorSpanString(bookNumText, 5, bookNumText.length() - 2, ContextCompat.getColor(circleActivity, R.color.color_main_tone)));
            String bookMenuNumText = String.format("相关书单 %s 个：", totalBookMenuCount);
            searchMenuNumView.setText(StringUtils.getColorSpanString(bookMenuNumText, 5, bookMenuNumText.length() - 2, ContextCompat.getColor(circleActivity,
                    R.color.color_main_tone)));
            // Each section title shows only when its own first page has items; the divider line
            // goes with the book section.
            searchBookNumView.setVisibility(subscribeList.size() > 0 ? View.VISIBLE : View.GONE);
            searchLineView.setVisibility(subscribeList.size() > 0 ? View.VISIBLE : View.GONE);
            searchMenuNumView.setVisibility(bookMenuList.size() > 0 ? View.VISIBLE : View.GONE);
        } else {
            /**处理加载更多**/
            if (searchLayout.getVisibility() == View.VISIBLE) {
                searchMenuAdapter.addData(bookMenuList);
                searchBookAdapter.addData(subscribeList);
            }
        }
        // Search paging ends when a page brings nothing in either list.
        if (bookMenuList.size() == 0 && subscribeList.size() == 0) {
            searchMenuAdapter.loadMoreEnd(refresh);
        } else {
            searchMenuAdapter.loadMoreComplete();
        }
    }

    @Override
    public void joinResult(boolean success, String bookId) {
        // After a successful join the menu list is reloaded and the book's details are fetched,
        // which then opens it in the reader.
        if (success) {
            refreshData();
            presenter.getBookDetail(bookId,false);
        }
    }

    @Override
    public void exitResult(boolean success) {
        // The menu list is reloaded whatever the outcome.
        refreshData();
    }

    @Override
    public void getBookInfo(final QueryBaseBookResponse.BookBaeInfoEntity bookBaeInfoEntity, boolean isShelve) {
        // The reader entry is reported first. The shelving-time report is sent only once per host
        // activity, guarded by the activity's flag.
        ReportShareEventUtils.reportClubReadTogetherEnterReader(getActivity(),bookBaeInfoEntity.getBookid());//点击进入阅读器时上传
        if (!circleActivity.isReportBookShelve()) {
            ReportAddIntegeral.reportshelvestime(circleActivity,clubId,"2");
            circleActivity.setReportBookShelve();
        }
        // The fetched details are copied into a Book entity and stored through ApiUtils before the
        // reader is opened.
        Book book = new Book();
        book.setBookid(bookBaeInfoEntity.getBookid());
        book.setBookName(bookBaeInfoEntity.getBookName());
        book.setBookCover(bookBaeInfoEntity.getCoverImg());
        book.setDownloadUrl(bookBaeInfoEntity.getDownloadUrl());
        book.setAuthorizeid(bookBaeInfoEntity.getAuthorizeid());
        book.setAuthorizename(bookBaeInfoEntity.getAuthorizeName());
        book.setDiscountType(bookBaeInfoEntity.getDiscountType());

        book.setBookAuthor(bookBaeInfoEntity.getAuthor());
        book.setAuthorid(bookBaeInfoEntity.getAuthorid());
        book.setAuthorImg(bookBaeInfoEntity.getAuthorImg());
        book.setTotalSubscribes(bookBaeInfoEntity.getTotalSubscribes());
        // createStatus is parsed only when non-empty and must then be numeric text; otherwise the
        // field is left unset.
        if(!TextUtil.isEmpty(bookBaeInfoEntity.getCreateStatus())) {
            book.setCreateStatus(Integer.valueOf(bookBaeInfoEntity.getCreateStatus()));
        }
        book.setFeeFlag(bookBaeInfoEntity.getFeeFlag());
        ApiUtils.addBookInfoToDb(getActivity(), book);
        // The reader is opened 50ms later; the extra data map carries the club id, empty when the
        // user is not a member.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Map<String, String> data = new HashMap<>();
                data.put("clubId", joined ? clubId : "");
                BookReadingUtils.openBook(circleActivity, bookBaeInfoEntity.getBookid(), data);
            }
        }, 50);
    }

    @Override
    public void showJoinConfirmDialog() {
        // The presenter calls this when joining needs a verification message, which opens the
        // message dialog.
        showVerifyDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(FreshEvent event) {
        // Only events flagged as fresh reload the menu list.
        if (event.isFresh()) {
            refreshData();
        }
    }

    @Override
    public void onDestroy() {
        // This pairs with the registration in onCreateViewLazy.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 刷新书籍菜单
     */
    public void refreshData() {
        // The counter is reset to 0 before the first page is requested, and setBookMenuData
        // advances it when that page arrives.
        pageNo = 0;
        presenter.queryclubbookmenuinfolist(clubId, pageNo, "all", "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(ReadingPartyEvent event) {
        // Only join or exit events for this same club change the membership flag.
        if ("join_or_exit_success".equals(event.getMsg()) && event.getClubId().equals(clubId)) {
            if (event.isJoin()) {
                joined = true;
            } else {
                joined = false;
            }
        }

    }

    @Override
    public void joinClubresult(boolean success, boolean isverify) {
        if (success) {
            // Besides setting the flag, a join posts a ReadingPartyEvent carrying type, club id,
            // position and the verify flag. This fragment also receives it and sets joined to true
            // again.
            joined = true;
            EventBus.getDefault().post(new ReadingPartyEvent(type, "join_or_exit_success", clubId, position, true, isverify));
        }
    }

    //加入圈子
    private void showJoinDialog() {
        // Confirming asks the presenter to join the club; cancel does nothing.
        new PromptCenterDialog(getActivity(), "加入书会才能参与互动", "", true, "1",
                true, "加入", new Complete() {
            @Override
            public void confirm() {
                presenter.joinClub(clubId);
            }

            @Override
            public void cancel() {

            }
        }).show();

    }

    /**
     * 验证弹窗
     */
    private void showVerifyDialog() {
        // The message the user types is sent with the club id to the presenter's club
        // verify-message request.
        new DialogCommonUtils.Builder(circleActivity).setWidth(10).setCallBackString(new DialogCommonCallBack.callBackString() {
            @Override
            public void callStr(String message) {
                presenter.operateclubverifymsg(message, clubId);
            }
        }).createJoinClubConfirmDialog();
    }

    @Override
    public void onClick(View view) {
        // Routes clicks on the create-menu button, the clear-search icon and the VIP button;
        // clearing the text triggers afterTextChanged.
        switch (view.getId()) {
            case R.id.tvCreateMenu:
                ARouter.getInstance().build("/app/activity/createBookMenu").navigation();
                break;
            case R.id.img_delete:
                searchEditText.setText("");
                break;
            case R.id.t_vip:
                ARouter.getInstance().build("/app/activity/OpenVipActivity").withString("clubId",clubId).navigation();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Any text shows the clear icon. Empty text hides it but keeps its space, and if search
        // mode is on it returns to the menu list, scrolled to the top.
        if (editable.length() > 0) {
            deleteIcon.setVisibility(View.VISIBLE);
        } else {
            deleteIcon.setVisibility(View.INVISIBLE);
            if (searchLayout.getVisibility() == View.VISIBLE) {
                searchLayout.setVisibility(View.GONE);
                menuRecyclerView.scrollToPosition(0);
                menuRecyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // An empty box shows a toast and consumes the action. Only the search IME action starts a
        // new search from page 0, and returning false lets the default handling continue.
        if (TextUtils.isEmpty(searchEditText.getText().toString())) {
            ToastUtils.showShort("请输入书单名称");
            return true;
        }
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchPageNo = 0;
            searchKeyword = searchEditText.getText().toString();
            presenter.queryclubbookmenuinfolist(clubId, searchPageNo, "search", searchKeyword);
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(EditUserInfoEvent event) {
        // When a user-info change finds VIP status, the button text switches to the renewal label.
        if (SPConfig.isVip()) {
            vipTextView.setText("去续费");
        }

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A child view click in the search book list opens the book-menu detail for that item's
        // menu id, with the club id attached.
        BookSubscribeListResponse.ListEntity item = searchBookAdapter.getItem(position);
        if (item != null) {
            ARouter.getInstance().build("/app/activity/BookFolderDetail").withString("fromClubReadId", clubId).withString("folderId", item.getBookmenuid()).navigation();
        }

    }
}
