/*
 * A lazily built fragment that shows one book store tab as a list of modules (banners, category
 * shelves, guess-you-like and timely recommendation blocks), loaded by BookLibraryListPresenter
 * and drawn by BookLibraryListAdapter. When its view is created it registers on the EventBus and
 * builds the presenter, the visibility helper, the refresh header and the recycler view, then
 * after 200 ms asks for cached data and page one. The presenter answers through the
 * BookLibraryListView callbacks, chiefly setBookLibraryList, which switches on a page code. Idle
 * scrolls and banner page changes run a real-visibility pass whose onRealVisible callback turns
 * view tags into report calls. Change-batch requests send book ids remembered per category in
 * categoryBookIdsMap, which each first-page load clears.
 */
package com.telvavex.mkyd.ui.bookstore.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.event.MainEvent;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.util.BaseRealVisibleUtil;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.RealVisibleInterface;
import com.dravitro.baselibrary.util.ScreenUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.MainRefreshWhiteHeader;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.dravitro.baselibrary.widget.tab.AnimationUtils;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.event.ScrollEvent;
import com.telvavex.mkyd.event.bookstore.ChangeUserInterestEvent;
import com.telvavex.mkyd.ui.bookstore.adapter.BookLibraryListAdapter;
import com.telvavex.mkyd.ui.bookstore.presenter.BookLibraryListPresenter;
import com.telvavex.mkyd.ui.bookstore.view.BookLibraryListView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shizhefei.fragment.LazyFragment;
import com.shizhefei.lbanners.LMBanners;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryBookEntity;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryListResponse;
import singapore.alpha.wzb.tlibrary.net.utils.NetworkUtils;

/**
 * Acts as the adapter's callback target, the presenter's view, the load-more listener and the
 * real-visibility listener, so most work arrives here as callbacks rather than direct calls.
 */
public class BookLibraryListFragment extends LazyFragment implements
        BaseQuickAdapter.RequestLoadMoreListener,
        RealVisibleInterface.OnRealVisibleListener, BookLibraryListAdapter.BookLibraryCallBackListener, BookLibraryListView {
    /**
     * Both ids come from the fragment arguments and are sent with every list request; joined as
     * headId_typeId they also form the local cache key.
     */
    private String headId;
    private String typeId;
    /**
     * Holds the ids most recently sent with a load-more request, built from every entity currently
     * in the adapter.
     */
    private String loadMoreBookIds;
    private BaseActivity activity;
    /**
     * Becomes true on the first setBookLibraryList answer and is never reset, so
     * setUserVisibleHint restarts banners only once data is present.
     */
    private boolean dataLoaded;
    /**
     * Handed to the adapter in initRecyclerView, so it must be created first; onDestroyViewLazy
     * releases it and sets it to null.
     */
    public BaseRealVisibleUtil baseRealVisibleUtil;
    private EasyRecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private LinearLayoutManager layoutManager;
    private BookLibraryListAdapter adapter;
    private BookLibraryListPresenter presenter;
    /**
     * Key is the category name; the value holds groups separated by '|', and groups appended in
     * setBookLibraryChangeList are comma-joined ids of one batch.
     */
    private HashMap<String, String> categoryBookIdsMap = new HashMap<>();// 换一换时，更新本地缓存的bookIds
    /**
     * Banner positions already reported since the last stopBanner, so each banner page is reported
     * at most once per visible session.
     */
    private ArrayList<String> bannerMemory = new ArrayList<>();
    /**
     * Position of the banner page last shown; it stays -1 until the first page change, and
     * onRealVisible skips banner reports while it is negative.
     */
    private int bannerPosition = -1;
    /**
     * Static, so shared by every instance; requestTimelyRecommendBooks reads it on resume and
     * clears it after sending the request.
     */
    public static boolean isRequestRecommend;
    public static String[] categoryIds = new String[]{"15"};
    /**
     * Static marker for a pending recommendation insert; -1 means none, and
     * setTimelyRecommendBookList ignores answers unless it differs from -1, then resets it.
     */
    public static int requestRecommendPosition = -1;

    /**
     * Ids go into the arguments Bundle rather than fields, so they are read back in
     * onCreateViewLazy.
     */
    public static BookLibraryListFragment newInstance(String headId, String typeId) {
        BookLibraryListFragment fragment = new BookLibraryListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("headId", headId);
        bundle.putString("typeId", typeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity; any other context makes this cast throw
        // ClassCastException.
        activity = (BaseActivity) context;
    }

    /**
     * Height of the top area (108 dp plus the status bar) that is excluded when judging whether a
     * view is really visible; computed once when the fragment is constructed.
     */
    private int visibleOffset = SizeUtils.dp2px(108f) + TitleBarLayout.getStatusBarHeight();
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Banner restart, top background and top status run only when data has loaded; any hide
        // goes to stopBanner, which also clears visibility tags and banner memory so the next show
        // reports again.
        if(isVisibleToUser && dataLoaded) {
            startBanner();
            updateTopBg();
            validateTopStatus();
        }else {
            stopBanner();
        }
    }
    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Resuming restarts banners and sends any recommendation request flagged while this page
        // was away.
        startBanner();
        requestTimelyRecommendBooks();
    }


    /**
     * 需要时请求即时推荐书单
     */
    private void requestTimelyRecommendBooks() {
        // Sends the ids of every book now listed together with the static target position; the
        // flag is cleared afterwards so the request is sent once.
        if (isRequestRecommend){
            presenter.getTimelyRecommendBookList(headId,typeId,extractBookIds(adapter.getData()),requestRecommendPosition);
            isRequestRecommend = false;
        }
    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        stopBanner();
    }

    // 实现离屏加载
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // Registered here and unregistered in onDestroyViewLazy, so events are received only while
        // the view exists.
        EventBus.getDefault().register(this);
        setContentView(R.layout.fragment_book_library_tag);
        presenter = new BookLibraryListPresenter(activity);
        presenter.attachView(this);
        // Must be created before initRecyclerView, which passes it to the adapter.
        baseRealVisibleUtil = new BaseRealVisibleUtil();
        baseRealVisibleUtil.setOnRealVisibleListener(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.headId = arguments.getString("headId");
            this.typeId = arguments.getString("typeId");
        }
        initRefreshLayout();
        initRecyclerView();
        // The first load is delayed 200 ms; loadBookLibraryList(true) shows the cached list first
        // and then requests page one from the network.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadBookLibraryList(true);
            }
        }, 200);
    }

    // 监听换阅读偏好了
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeUserInterestEventBus(ChangeUserInterestEvent event) {
        LogUtils.i("zjz","更换阅读偏好了");
        // autoRefresh triggers the OnRefreshListener set in initRefreshLayout, which reloads page
        // one without reading the cache.
        refreshLayout.autoRefresh();
    }

    public void scrollToTop() {
        if (recyclerView != null && recyclerView.getRecyclerView() != null) {
            recyclerView.getRecyclerView().scrollToPosition(0);
        }
        // The refresh is started after a 100 ms delay, following the jump back to the first item.
        refreshLayout.autoRefresh(100);
    }

    private void updateTopBg() {
        if (adapter != null) {
            adapter.updateTopBg();
        }
    }

    public void startBanner() {
        if (adapter != null) {
            adapter.startBanner();
            adapter.startImageNextAnimation();
        }
    }

    public void stopBanner() {
        if (adapter != null) {
            adapter.stopBanner();
            adapter.stopImageNextAnimation();
        }
        if (baseRealVisibleUtil != null) {
            baseRealVisibleUtil.clearRealVisibleTag();
        }
        // Posts code 1 with the "book_library_calculate" tag; calculateVisible posts code 0 with
        // the same tag.
        EventBus.getDefault().post(new MainEvent(1, "book_library_calculate"));
        bannerMemory.clear();
    }

    private void loadBookLibraryList(boolean readCache) {
        if (presenter != null) {
            if (readCache) {
                // For example headId "2" and typeId "5" give the cache key "2_5"; the cached
                // result comes back through the same view callbacks as the network one.
                presenter.getLocalBookLibraryNewList(headId + "_" + typeId);
            }
            // Page "1" with no book ids asks for a fresh first page; the answer reaches
            // setBookLibraryList.
            presenter.requestBookLibraryList(headId, typeId, "1", null);
        }
    }

    private void initRefreshLayout() {
        refreshLayout = contentView.findViewById(R.id.refreshLayout);
        MainRefreshWhiteHeader mainRefreshWhiteHeader = new MainRefreshWhiteHeader(activity);
        mainRefreshWhiteHeader.setBackgroundColorId(getResources().getColor(R.color.translate));
        mainRefreshWhiteHeader.setSpinnerStyle(SpinnerStyle.Translate);
        refreshLayout.setRefreshHeader(mainRefreshWhiteHeader);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-to-refresh skips the cache and requests only page one again.
                loadBookLibraryList(false);
            }
        });
        // Header height is set after the header is attached, with the header drawn in translate
        // style over a translate-coloured background.
        refreshLayout.setHeaderHeight(70f);

    }


    private void initRecyclerView() {
        recyclerView = contentView.findViewById(R.id.easyRecyclerview);
        // The adapter gets the same visibility helper, so views it binds can be tracked by
        // calculateRealVisible.
        adapter = new BookLibraryListAdapter(getActivity(), headId, typeId, baseRealVisibleUtil);
        adapter.setBookLibraryCallBackListener(this);
        adapter.setFragmentManager(getChildFragmentManager());
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // setAdapterWithProgress shows a progress view until setBookLibraryList calls
        // showRecycler.
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Visibility is recalculated only when scrolling stops, not on every scrolled
                // frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    calculateVisible();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The top bar state is checked on each scroll step so its background follows the
                // list as it moves.
                validateTopStatus();
            }
        });
        // Turning off change animations makes the notifyItemChanged calls from batch swaps redraw
        // the row without the default cross-fade.
        if (recyclerView.getRecyclerView().getItemAnimator() != null) {
            ((SimpleItemAnimator) recyclerView.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // Load-more is tied to the inner RecyclerView; onLoadMoreRequested is called when the list
        // end is reached.
        adapter.setOnLoadMoreListener(BookLibraryListFragment.this, recyclerView.getRecyclerView());
    }


    /**
     * 根据第一个view的top位置判断顶部导航栏是否显示底色
     */
    public void validateTopStatus() {
        if (layoutManager == null) {
            return;
        }
        // Returns null when item 0 is not laid out, i.e. scrolled well off screen; that case is
        // handled as scrolled down.
        View firstVisiableView = layoutManager.findViewByPosition(0);
        // Height of the first module's banner area: width minus 40 dp at a 120:335 ratio plus 39
        // dp of margins; on a 1080 px wide screen at density 3 this is 960*120/335 = 343 plus 117,
        // giving 460 px.
        int currentLocation = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40f)) * 120 / 335 + SizeUtils.dp2px(14f)+SizeUtils.dp2px(10f)+SizeUtils.dp2px(15f);
        if (firstVisiableView != null) {
            // 顶部高度
            int barHeight = SizeUtils.dp2px(108f) + TitleBarLayout.getStatusBarHeight();
            // 第一个view的top加上其顶部区域高度小于等于0说明这个view已经看不到了
            if ((firstVisiableView.getTop() + currentLocation) <= 0) {
                EventBus.getDefault().post(new ScrollEvent("scroll_book_library_down"));
            } else {
                EventBus.getDefault().post(new ScrollEvent("scroll_book_library_change_transparent"));
            }
        }else {
            EventBus.getDefault().post(new ScrollEvent("scroll_book_library_down"));
        }
    }

    /**
     * 计算view是否可见
     */
    public void calculateVisible() {
        // The helper runs only when isVisibleToUserState is 1, but the MainEvent with code 0 is
        // posted either way.
        if (isVisibleToUserState == 1) {
            if (baseRealVisibleUtil != null) {
                baseRealVisibleUtil.calculateRealVisible(visibleOffset);
            }
        }
        EventBus.getDefault().post(new MainEvent(0, "book_library_calculate"));
    }


    @Override
    public void bannerOnPageChange(LMBanners banners, int position, BookLibraryListResponse.BookLibraryListEntity.BannerListEntity bannerListEntity) {
        // The position is kept for banner reporting in onRealVisible; visibility is recalculated
        // only if the banner itself lies below the top offset.
        bannerPosition = position;
        if (banners != null && BaseRealVisibleUtil.isVisible(banners, visibleOffset)) {
            calculateVisible();
        }
        // Only the visible page pushes its banner background to the top bar, so hidden pages do
        // not change it.
        if (isVisibleToUserState == 1) {
            LogUtils.i("zjz", typeId + "用户可见");
            EventBus.getDefault().post(new ScrollEvent(
                    "scroll_book_library_update_top_bg", bannerListEntity.background));
        } else {
            LogUtils.i("zjz", typeId + "用户不可见");
        }
    }



    @Override
    public void saveBookCategoryIds(String categoryName, String bookIdsStr) {
        // Only the first value for a category is kept here; later values are ignored until
        // setBookLibraryChangeList replaces the entry or a first-page load clears the map.
        if (categoryBookIdsMap.get(categoryName) == null) {
            LogUtils.i("zjz", "categoryBookidsMap需要保存的categoryName="+categoryName+",bookids="+bookIdsStr);
            categoryBookIdsMap.put(categoryName, bookIdsStr);
        }
    }

    @Override
    public void bookCategoryChange(String androidTag, String moduleType, String categoryName, ImageView iv, int position) {
        if (iv != null) {
            AnimationUtils.changeAnimation(iv);
        }
        StringBuilder bookIds = new StringBuilder();
        // Module type "7" takes the guess-you-like path, sending the ids now shown in that module
        // joined by '|'; other types send the history built from categoryBookIdsMap.
        if (moduleType.equals(String.valueOf(7))){//猜你喜欢
            String recBookIds = joinBookIds(adapter.getData().get(position).recUserLikeList,"|");
            presenter.guessLikeBookChange(headId,androidTag, moduleType, categoryName,position,recBookIds);
        }else{
            // For the clicked category every '|' group is added; for each other category only its
            // last group is added. With {A:"1,2|3,4", B:"5,6|7,8"} and category A, the parts are
            // "1,2,3,4," and "7,8,", in HashMap order, which is not fixed.
            if (categoryBookIdsMap.size() != 0) {
                for (Map.Entry<String, String> entry : categoryBookIdsMap.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    if (!TextUtils.isEmpty(value)){
                        LogUtils.i("zjz","key="+key);
                        LogUtils.i("zjz","value="+value);
                        String[] splitString = value.split("[|]");
                        if (key.equals(categoryName)) {
                            LogUtils.e("zjz","splitString="+splitString.length);
                            if (splitString.length > 1){
                                for (int i = 0; i < splitString.length; i++) {
                                    bookIds.append(splitString[i]).append(",");
                                }
                                LogUtils.e("zjz","当前换一换类目length大于1拼接="+bookIds.toString());
                            }else {
                                bookIds.append(splitString[0]).append(",");
                                LogUtils.e("zjz","当前换一换类目length小于等于1拼接="+bookIds.toString());
                            }
                        }else {
                            if (splitString.length > 1){
                                bookIds.append(splitString[splitString.length-1]).append(",");
                                LogUtils.e("zjz","其他换一换类目length大于1拼接="+bookIds.toString());
                            }else {
                                bookIds.append(splitString[0]).append(",");
                                LogUtils.e("zjz","其他换一换类目length小于等于1拼接="+bookIds.toString());
                            }

                        }

                    }
                }
            }
            String resultBookIds = bookIds.toString();
            // Drops the trailing comma when the string is longer than two characters, so
            // "1,2,7,8," becomes "1,2,7,8".
            if (resultBookIds.length() > 2) {
                resultBookIds = resultBookIds.substring(0, resultBookIds.length() - 1);
            }
            LogUtils.e("zjz", "bookIds=" + resultBookIds);
            // The new batch arrives in setBookLibraryChangeList with the same moduleType,
            // categoryName and position.
            presenter.bookLibraryChange(androidTag, moduleType, categoryName, resultBookIds,position);
        }
    }


    @Override
    public void setGuessLikeBookLibraryChangeList(List<BookLibraryBookEntity> result, String moduleType, String categoryName,int position) {
        // The answer is applied only if the module at that position still has the requested
        // categoryid, so a list replaced in the meantime is left alone.
        if (adapter.getData().get(position).categoryid.equals(moduleType)){
            adapter.getData().get(position).recUserLikeList = result;
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void setTimelyRecommendBookList(List<BookLibraryBookEntity> result, int position) {
        // The static marker is checked rather than the position argument; an entity with
        // categoryid "10000" is inserted just after the given row, taking its queryType, and the
        // list scrolls to it.
        if (requestRecommendPosition != -1){
            BookLibraryListResponse.BookLibraryListEntity entity = new BookLibraryListResponse.BookLibraryListEntity();
            if (adapter.getData().size() > position){
                entity.categoryid = String.valueOf(10000);
                entity.timelyRecommendList = result;
                entity.queryType = adapter.getData().get(position).queryType;
                adapter.addData(position + 1,entity);
                recyclerView.getRecyclerView().scrollToPosition(position + 1);
            }
            // Reset even when the position is out of range, so one answer ends the pending
            // request.
            requestRecommendPosition = -1;
        }
    }

    @Override
    public void setBookLibraryChangeList(List<BookLibraryBookEntity> result, String moduleType, String categoryName,int position) {
        // Each returned entity gets totalSubscribes copied from totalsubscribes before it replaces
        // the module's book list.
        if (adapter.getData().get(position).categoryid.equals(moduleType)){
            List<BookLibraryBookEntity> listEntities = new ArrayList<>();
            for (int i = 0; i < result.size(); i++) {
                BookLibraryBookEntity entity = result.get(i);
                entity.totalSubscribes = result.get(i).totalsubscribes;
                listEntities.add(entity);
            }
            adapter.getData().get(position).categoryBookList = listEntities;
            adapter.notifyItemChanged(position);
            // 换一换时重新保存本地数据
            String oldBookids = categoryBookIdsMap.get(categoryName);
            // With no stored history the new batch alone is stored, comma-joined.
            if (oldBookids == null) {
                categoryBookIdsMap.put(categoryName, joinBookIds(result, ","));
                return;
            }
            String[] split = oldBookids.split("[|]");
            // With more than nine groups the oldest is dropped before the new one is appended, so
            // the history stays at ten groups; with g0..g9 stored, g1..g9 plus the new batch
            // remain.
            if (split.length > 9) {
                StringBuilder bookidsBuilder = new StringBuilder("");
                // 去掉首个，添加新的
                for (int i = 0; i < split.length; i++) {
                    if (i > 0) {
                        bookidsBuilder.append(split[i]).append("|");
                    }
                }
                bookidsBuilder.append(joinBookIds(result, ","));
                categoryBookIdsMap.put(categoryName, bookidsBuilder.toString());
            }else {
                StringBuilder bookidsBuilder = new StringBuilder("");
                // 保留原有的，添加新的
                for (int i = 0; i < split.length; i++) {
                    bookidsBuilder.append(split[i]).append("|");
                }
                bookidsBuilder.append(joinBookIds(result, ","));
                categoryBookIdsMap.put(categoryName, bookidsBuilder.toString());
            }
        }
    }


    /**
     * Joins each bookid with the separator and cuts the trailing one; an empty list, or a result
     * shorter than two characters such as "," from one empty id, gives "".
     */
    private String joinBookIds(List<BookLibraryBookEntity> bookList, String separator) {
        if (bookList.size() == 0) {
            return "";
        } else {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < bookList.size(); i++) {
                sb.append(bookList.get(i).bookid);
                sb.append(separator);
            }
            String bookIds = sb.toString();
            if (bookIds.length() < 2) {
                return "";
            }
            LogUtils.e("zjz", "book_list_fragment_category_bookids=" + bookIds.substring(0,
                    bookIds.length() - 1));
            return bookIds.substring(0, bookIds.length() - 1);
        }
    }


    /**
     * firstPage selects the action: 1 replaces the list and clears the batch history, 3 appends a
     * page, 4 ends loading more, 10 replaces the list but keeps the history, and any other value
     * is ignored.
     */
    @Override
    public void setBookLibraryList(List<BookLibraryListResponse.BookLibraryListEntity> result, int firstPage, boolean isMore, String headId) {
        this.isMore = isMore;
        this.dataLoaded = true;
        if (null != this.recyclerView) {
            recyclerView.showRecycler();
        }
        refreshLayout.finishRefresh();
        switch (firstPage) {
            case 1:
                categoryBookIdsMap.clear();
                this.adapter.setNewData(result);
                // Waits 200 ms so the new rows are laid out before the hook event and the
                // visibility pass run.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new MainEvent(0, "hook_view"));
                        calculateVisible();
                    }
                }, 200);
                break;
            case 3:
                adapter.addData(result);
                adapter.loadMoreComplete();
                break;
            case 4:
                adapter.loadMoreEnd();
                break;
            case 10: // 刷新整个列表
                adapter.setNewData(result);
                break;
            default:
                break;
        }
    }




    @Override
    public void onLoadMoreRequested() {
        LogUtils.i("zjz","isMore="+isMore);
        // With no network the load is failed with a toast; with no more pages it is ended;
        // otherwise the ids of every book already listed are sent so the server can return others.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("没有网络！");
            adapter.loadMoreFail();
        } else if (!isMore) {
            adapter.loadMoreEnd();
        } else {
            this.loadMoreBookIds = extractBookIds(adapter.getData());
            if (presenter != null) {
                presenter.loadMoreBookLibraryList(headId, typeId, loadMoreBookIds);
            }
        }
    }

    private String extractBookIds(List<BookLibraryListResponse.BookLibraryListEntity> datas) {
        String bookIds = "";
        if (datas!=null && datas.size() != 0) {
             // The whole list is serialised with Gson and every "bookid" value is pulled from the
             // JSON, so ids nested in any module are included; null or empty input gives "".
             bookIds = Utils.getJsonValueByKey("bookid", new Gson().toJson(datas));
        }
        return bookIds;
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
    public void onRealVisible(int position, String tag) {
        LogUtils.e("cpv", "blMainList展示的view的tag=" + tag);
        //添加上报字段
        Map<String, String> paramsMap;
        if (!TextUtils.isEmpty(tag)) {
            paramsMap = new HashMap<>();
            // A tag may hold several '|' parts; blMain parts go through bookAddReportParam with
            // their comma fields, blBanner parts are keyed with the current banner position, and
            // blsBanner parts split at '-' into key and value.
            String[] mainList = tag.split("[|]");
            LogUtils.e("cpv", "上报的组数" + mainList.length);
            for (int i = 0; i < mainList.length; i++) {
                if (mainList[i].startsWith("blMain")) {
                    Utils.bookAddReportParam(paramsMap,mainList[i].split(","));
                } else if (mainList[i].startsWith("blBanner")) {
                    String bannerPos = String.valueOf(bannerPosition);
                    LogUtils.e("cpv", "banner=" + mainList[i] + "_" + bannerPos + ",bannerMemory=" + bannerMemory.size());
                    // A banner position is added only the first time it is seen since the last
                    // stopBanner.
                    if (!bannerMemory.contains(bannerPos)) {
                        bannerMemory.add(bannerPos);
                        paramsMap.put(mainList[i], bannerPos);
                    }
                } else if (mainList[i].startsWith("blsBanner")) {
                    String[] s1 = mainList[i].split("-");
                    if (s1.length > 1) {
                        LogUtils.e("cpv", "设置smallbanner参数key=" + s1[0] + ",value=" + s1[1]);
                        paramsMap.put(s1[0], s1[1]);
                    }
                }
            }

        } else {
            return;
        }
        LogUtils.e("cpv", "paramsMap=" + paramsMap.size());
        if (paramsMap.size() != 0) {
            for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                LogUtils.e("cpv", "key=" + entry.getKey() + ",value=" + entry.getValue());
                // A blMain value must have at least three comma fields; each is trimmed by
                // bookParamSubstring before being reported.
                if (entry.getKey().contains("blMain")){
                    String [] values = entry.getValue().split(",");
                    LogUtils.e("cpv", "开始上报=ext0="+entry.getKey()+",ext1="+Utils.bookParamSubstring(values[0])+",ext2="+Utils.bookParamSubstring(values[1])+",ext3="+Utils.bookParamSubstring(values[2]));
                    ReportShareEventUtils.reportcpv(activity,
                            entry.getKey(),Utils.bookParamSubstring(values[0]),Utils.bookParamSubstring(values[1]),Utils.bookParamSubstring(values[2]),null);
                }else if (entry.getKey().contains("blBanner")){
                    // Returning here ends the whole method, so entries still waiting in the map
                    // are not reported either.
                    if (adapter == null || adapter.getBannerList().size() == 0 || bannerPosition < 0){
                        return;
                    }
                    String room = "", book = "", bkid = "";
                    // Uses bannerPosition as it is now, not the position stored with the key;
                    // extras 2 to 4 come from the banner's appScheme when present.
                    String appScheme = adapter.getBannerList().get(bannerPosition).appScheme;
                    if (!TextUtils.isEmpty(appScheme)) {
                        room = ReportShareEventUtils.getExtFromAppScheme(appScheme)[0];
                        book = ReportShareEventUtils.getExtFromAppScheme(appScheme)[1];
                        bkid = ReportShareEventUtils.getExtFromAppScheme(appScheme)[2];
                    }
                    LogUtils.e("cpv", "开始上报Banner===ext0=" + entry.getKey()+",ext1="+ entry.getValue()+",ext2="+room+",ext3="+book+",ext4="+bkid);
                    ReportShareEventUtils.reportcpv(activity, entry.getKey(),entry.getValue(), room, book,bkid);
                }else if (entry.getKey().contains("blsBanner")){
                    LogUtils.e("cpv", "smallbanner,key="+entry.getKey()+",value="+entry.getValue());
                    // A small-banner value has the form "ext1*appScheme"; without a '*' all extras
                    // stay empty.
                    String [] splitSmall = entry.getValue().split("[*]");
                    String ext1="",ext2="",ext3="",ext4="";
                    if (splitSmall.length>1){
                        ext1=splitSmall[0];
                        String appScheme =splitSmall[1];
                        if (!TextUtils.isEmpty(appScheme)) {
                            ext2 = ReportShareEventUtils.getExtFromAppScheme(appScheme)[0];
                            ext3 = ReportShareEventUtils.getExtFromAppScheme(appScheme)[1];
                            ext4 = ReportShareEventUtils.getExtFromAppScheme(appScheme)[2];
                        }
                    }
                    LogUtils.e("cpv", "开始上报SmallBanner===ext0=" + entry.getKey()+",ext1="+ ext1+",ext2="+ext2+",ext3="+ext3+",ext4="+ext4);
                    ReportShareEventUtils.reportcpv(activity, entry.getKey(),ext1, ext2, ext3,ext4);
                }
            }


        }

    }

    @Override
    protected void onDestroyViewLazy() {
        // Unregisters before tearing down; the presenter is detached and set to null, which the
        // null checks in loadBookLibraryList and onLoadMoreRequested rely on.
        EventBus.getDefault().unregister(this);
        super.onDestroyViewLazy();
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        if (baseRealVisibleUtil != null) {
            baseRealVisibleUtil.release();
            baseRealVisibleUtil = null;
        }
    }

}
