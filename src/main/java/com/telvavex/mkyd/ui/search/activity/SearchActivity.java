/*
 * Runs the search screen: a landing area with history tags, hot books and recommended clubs,
 * topics and users, and a five-tab ViewPager of result fragments that replaces it once a search
 * runs. Typed text, the random hot-search hint, suggestions, history tags, recommended topics and
 * intent keywords all end in doSearch, which records history, swaps the layouts and sends the
 * keywords to every fragment. The presenter answers through the SearchView callbacks.
 * currentFragment, currentPage and needViewStackReport are shared by the click paths, doSearch and
 * the page listener to decide which fragment is told it is current and when a view-stack report
 * goes out.
 */
package com.telvavex.mkyd.ui.search.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.adapter.BaseMagicIndicatorFragmentAdapter;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.util.BaseRealVisibleUtil;
import com.dravitro.baselibrary.util.KeyboardUtils;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.RealVisibleInterface;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.util.report.ActivitySubStringHelper;
import com.dravitro.baselibrary.widget.BaseNavigatorAdapter;
import com.dravitro.baselibrary.widget.FullyGridLayoutManager;
import com.dravitro.baselibrary.widget.FullyLinearLayoutManager;
import com.dravitro.baselibrary.widget.dialog.Complete;
import com.dravitro.baselibrary.widget.dialog.PromptCenterDialog;
import com.dravitro.baselibrary.widget.flowlayout.FlowLayout;
import com.dravitro.baselibrary.widget.flowlayout.TagAdapter;
import com.dravitro.baselibrary.widget.flowlayout.TagFlowLayout;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.desk.activity.DeskBookDetailsActivity;
import com.telvavex.mkyd.ui.mine.activity.NotificationActivity;
import com.telvavex.mkyd.ui.search.adapter.SearchHotBookAdapter;
import com.telvavex.mkyd.ui.search.adapter.SearchKeyWordsAdapter;
import com.telvavex.mkyd.ui.search.adapter.SearchRecommendClubAdapter;
import com.telvavex.mkyd.ui.search.adapter.SearchRecommendTopicAdapter;
import com.telvavex.mkyd.ui.search.adapter.SearchRecommendUserAdapter;
import com.telvavex.mkyd.ui.search.db.SearchHistoryDao;
import com.telvavex.mkyd.ui.search.fragment.SearchBookFragment;
import com.telvavex.mkyd.ui.search.fragment.SearchDynamicFragment;
import com.telvavex.mkyd.ui.search.fragment.SearchReadClubFragment;
import com.telvavex.mkyd.ui.search.fragment.SearchTopicFragment;
import com.telvavex.mkyd.ui.search.fragment.SearchUserFragment;
import com.telvavex.mkyd.ui.search.presenter.SearchHistoryUtils;
import com.telvavex.mkyd.ui.search.presenter.SearchPresenter;
import com.telvavex.mkyd.ui.search.view.SearchView;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.fbreader.util.MKYDEventUtilsBySensor;
import org.geometerplus.android.fanleui.view.FloatMenuView;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchHotBookResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchHotListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchKeyWordsResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchRecommendResponse;

/**
 * 描述：搜索
 */
@Route(path = "/app/activity/Search")
public class SearchActivity extends BaseActivity<SearchPresenter> implements TextWatcher, View.OnClickListener, RealVisibleInterface.OnRealVisibleListener, SearchView {
    /**
     * Tab indexes. They match the order in which fragments and titles are added in setupFragments,
     * and they are the values expected for the "position" intent extra.
     */
    public static final int SEARCH_BOOK = 0;
    public static final int SEARCH_DYNAMIC = 1;
    public static final int SEARCH_TOPIC = 2;
    public static final int SEARCH_USER = 3;
    public static final int SEARCH_CLUB = 4;
    public static final int SEARCH_DESKMATE = 4;
    /**
     * Set to true only when a hot-search or suggestion item of type "1" is searched. Typed, topic,
     * intent and other-type searches set it false, while a history tag search leaves it as it was.
     */
    public boolean isSearchHotBook;
    /**
     * Last hot-search page delivered by the presenter; one random entry from it becomes the search
     * box hint.
     */
    public List<SearchHotListResponse.ListEntity> searchHotList;
    /**
     * Last non-empty keywords passed to doSearch.
     */
    public String reportKeywords;
    private SearchBookFragment bookFragment;
    private SearchDynamicFragment dynamicFragment;
    private SearchTopicFragment topicFragment;
    private SearchUserFragment userFragment;
    private SearchReadClubFragment readClubFragment;
    /**
     * Fragment treated as current: doSearch passes true to its searchData and false to the others.
     * Updated by selectFragment and by the click paths before they call doSearch.
     */
    private Fragment currentFragment;
    /**
     * Keywords from the launching intent, searched automatically when the first hot-search load
     * reports load_complete.
     */
    private String initialKeywords;
    /**
     * Subscribe type handed to the book fragment's search. It comes from the intent, then from a
     * chosen hot item, and is cleared after a typed search.
     */
    private String searchSubscribeType;
    private RelativeLayout titleLayout;
    private EditText searchEdit;
    private TextView cancelText;
    private ImageView deleteButton;
    private ImageView closeButton;
    private RecyclerView hotBookRecycler;
    private LinearLayout hotBookLayout;
    private RecyclerView recommendClubRecycler;
    private TextView recommendClubTitle;
    private RecyclerView recommendTopicRecycler;
    private TextView recommendTopicTitle;
    private RecyclerView recommendUserRecycler;
    private TextView recommendUserTitle;
    private RecyclerView keywordsRecycler;
    private LinearLayout peopleSearchLayout;
    private NestedScrollView scrollRoot;
    private TextView hotSearchMoreText;
    private ImageView hotSearchMoreIcon;
    private SearchKeyWordsAdapter keyWordsAdapter;
    private SearchHotBookAdapter hotBookAdapter;
    /**
     * Hot-search entry shown as the hint; it is what gets searched when the user submits an empty
     * box.
     */
    private SearchHotListResponse.ListEntity hotSearchItem;
    /**
     * Page number sent with the next hot-search request. It advances after a full page and wraps
     * back to 0 otherwise.
     */
    private int hotSearchPage;
    private SearchRecommendClubAdapter recommendClubAdapter;
    private SearchRecommendTopicAdapter recommendTopicAdapter;
    private SearchRecommendUserAdapter recommendUserAdapter;
    /**
     * Tracks which items are really on screen for exposure reporting and calls back onRealVisible.
     * Nulled in onDestroy.
     */
    private BaseRealVisibleUtil realVisibleUtil;
    /**
     * When true, the next reportFragmentStack call sends a view-stack report and clears the flag,
     * so one search or page change yields at most one report.
     */
    private boolean needViewStackReport;
    /**
     * Whether the current hot-search load should trigger the intent keyword search once the
     * presenter signals load_complete.
     */
    private boolean autoSearchPending;

    private RelativeLayout indicatorLayout;
    private ViewPager viewPager;
    private MagicIndicator magicIndicator;
    private BaseMagicIndicatorFragmentAdapter fragmentAdapter;
    /**
     * Backing list for the history tags; each loadSearchHistory result replaces it entirely.
     */
    private List<String> mHistoryData = new ArrayList<>();
    private RelativeLayout historyLayout;
    private TagFlowLayout historyTagLayout;
    private ImageView deleteHistoryView;
    private TagAdapter mTagAdapter;

    //跳转方式
    public static void startActivity(Context context) {
        // Opens the screen with no keywords, so no automatic search runs and the book tab is shown
        // first.
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    //跳转方式
    public static void startActivity(Context context, String keywords, int position) {
        // The keywords are searched automatically after the first hot-search load; position picks
        // the starting tab and should be one of the SEARCH_ constants.
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("keywords", keywords);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    //跳转方式
    public static void startActivity(Context context, String keywords, String subscribeType, int position) {
        // Same as the two-argument form, plus a subscribe type that the book fragment receives
        // with the automatic search.
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("keywords", keywords);
        intent.putExtra("position", position);
        intent.putExtra("subscribeType", subscribeType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // Created first because setupHotBookList hands it to the hot book adapter.
        realVisibleUtil = new BaseRealVisibleUtil();
        realVisibleUtil.setOnRealVisibleListener(this);

        titleLayout = findViewById(R.id.rl_title);
        indicatorLayout = findViewById(R.id.rl_indicator);
        // Title bar height is the status bar height plus 44 dp, e.g. a 72 px status bar at density
        // 3 gives 72 + 132 = 204 px.
        int titleHeight = getStatusBarHeight() + SizeUtils.dp2px(44);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, titleHeight);
        titleLayout.setLayoutParams(params);

        searchEdit = findViewById(R.id.et_search);
        // The activity is its own TextWatcher; afterTextChanged drives the suggestion list.
        searchEdit.addTextChangedListener(this);
        cancelText = findViewById(R.id.t_cancel);
        deleteButton = findViewById(R.id.img_delete);
        closeButton = findViewById(R.id.img_close);
        hotBookRecycler = findViewById(R.id.recycler_search_hot);
        hotBookLayout = findViewById(R.id.ll_search_hot_book);
        recommendClubRecycler = findViewById(R.id.recycler_recommend_club);
        recommendClubTitle = findViewById(R.id.t_recommend_club);
        recommendTopicRecycler = findViewById(R.id.recycler_recommend_topic);
        recommendTopicTitle = findViewById(R.id.t_recommend_topic);
        recommendUserRecycler = findViewById(R.id.recycler_recommend_user);
        recommendUserTitle = findViewById(R.id.t_recommend_user);
        keywordsRecycler = findViewById(R.id.recycler_keywords);
        peopleSearchLayout = findViewById(R.id.ll_people_search);
        scrollRoot = findViewById(R.id.scroll_search_root);
        hotSearchMoreText = findViewById(R.id.t_hot_search_more);
        hotSearchMoreIcon = findViewById(R.id.img_hot_search_more);

        historyLayout = findViewById(R.id.rl_search_history_root);
        historyTagLayout = findViewById(R.id.tag_search_history);
        deleteHistoryView = findViewById(R.id.img_delete_history);
        deleteHistoryView.setOnClickListener(this);

        peopleSearchLayout.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        hotSearchMoreText.setOnClickListener(this);
        hotSearchMoreIcon.setOnClickListener(this);

        // Extras are read before initHotSearchPaging, whose load_complete callback searches
        // initialKeywords.
        initialKeywords = getIntent().getStringExtra("keywords");
        searchSubscribeType = getIntent().getStringExtra("subscribeType");

        // Order matters: setupFragments must run before initHotSearchPaging, because the automatic
        // search it can trigger goes through doSearch, which uses viewPager and the fragment
        // fields.
        setupHistoryTags();
        setupEditorAction();
        setupFragments();
        initHotSearchPaging();
        setupHotBookList();
        setupKeywordsList();
        setupClubRecommend();
        setupTopicRecommend();
        setupUserRecommend();

        // The recommendation response comes back later through setSearchRecommendData.
        mvpPresenter.querysearchrecommend();

        // The floating menu is laid over the whole content at full size.
        addContentView(new FloatMenuView(this), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean isShowFloatMenu() {
        return true;
    }

    /**
     * Five-column grid of recommended users. Focus and nested scrolling are turned off so the list
     * neither grabs focus nor scrolls by itself inside the outer NestedScrollView.
     */
    private void setupUserRecommend() {
        recommendUserAdapter = new SearchRecommendUserAdapter(thisActivity);
        SpaceDecoration mDecoration = new SpaceDecoration(SizeUtils.dp2px(20));
        recommendUserRecycler.addItemDecoration(mDecoration);
        recommendUserRecycler.setFocusable(false);
        recommendUserRecycler.setFocusableInTouchMode(false);
        recommendUserRecycler.setNestedScrollingEnabled(false);
        recommendUserRecycler.setAdapter(recommendUserAdapter);
        recommendUserRecycler.setLayoutManager(new FullyGridLayoutManager(thisActivity, 5));
    }

    /**
     * Two-column grid of recommended topics. Tapping one fills the box with its name, reports it,
     * searches and moves to the topic tab.
     */
    private void setupTopicRecommend() {
        recommendTopicAdapter = new SearchRecommendTopicAdapter(thisActivity);
        recommendTopicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // setCurrentItem on the page already shown does not fire onPageSelected. So the
                // report must come from doSearch when the topic tab is already current; otherwise
                // the page listener reports after the tab changes.
                needViewStackReport = currentFragment == topicFragment;
                isSearchHotBook = false;
                currentFragment = topicFragment;
                String keyWords = recommendTopicAdapter.getData().get(position).topicName;
                searchEdit.setText(keyWords);
                searchEdit.setSelection(searchEdit.getText().toString().length());
                ReportShareEventUtils.reportSearchRecommend(thisActivity, "1", keyWords);
                doSearch(keyWords);
                viewPager.setCurrentItem(SEARCH_TOPIC);
            }
        });
        SpaceDecoration mDecoration = new SpaceDecoration(SizeUtils.dp2px(20));
        recommendTopicRecycler.addItemDecoration(mDecoration);
        recommendTopicRecycler.setFocusable(false);
        recommendTopicRecycler.setFocusableInTouchMode(false);
        recommendTopicRecycler.setNestedScrollingEnabled(false);
        recommendTopicRecycler.setAdapter(recommendTopicAdapter);
        recommendTopicRecycler.setLayoutManager(new FullyGridLayoutManager(thisActivity, 2));
    }

    /**
     * Horizontal single-row list of recommended clubs, with the same focus and nested-scroll
     * settings as the other recommendation lists.
     */
    private void setupClubRecommend() {
        recommendClubAdapter = new SearchRecommendClubAdapter(thisActivity);

        SpaceDecoration mDecoration = new SpaceDecoration(SizeUtils.dp2px(20));
        recommendClubRecycler.addItemDecoration(mDecoration);
        recommendClubRecycler.setFocusable(false);
        recommendClubRecycler.setFocusableInTouchMode(false);
        recommendClubRecycler.setNestedScrollingEnabled(false);
        recommendClubRecycler.setAdapter(recommendClubAdapter);
        recommendClubRecycler.setLayoutManager(new FullyLinearLayoutManager(thisActivity, LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    public void setSearchRecommendData(SearchRecommendResponse data) {
        if (data != null) {

            if (data.recommendClubList == null || data.recommendClubList.size() == 0) {
                recommendClubRecycler.setVisibility(View.GONE);
                recommendClubTitle.setVisibility(View.GONE);
            } else {
                recommendClubAdapter.setNewData(data.recommendClubList);
                recommendClubRecycler.setVisibility(View.VISIBLE);
                recommendClubTitle.setVisibility(View.VISIBLE);
            }

            if (data.recommendTopicList == null || data.recommendTopicList.size() == 0) {
                recommendTopicRecycler.setVisibility(View.GONE);
                recommendTopicTitle.setVisibility(View.GONE);
            } else {
                recommendTopicAdapter.setNewData(data.recommendTopicList);
                recommendTopicRecycler.setVisibility(View.VISIBLE);
                recommendTopicTitle.setVisibility(View.VISIBLE);
            }

            if (data.recommendUserList == null || data.recommendUserList.size() == 0) {
                recommendUserRecycler.setVisibility(View.GONE);
                recommendUserTitle.setVisibility(View.GONE);
            } else {
                recommendUserAdapter.setNewData(data.recommendUserList);
                recommendUserRecycler.setVisibility(View.VISIBLE);
                recommendUserTitle.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setupHistoryTags() {
        // Tags are built from mHistoryData. Each label goes through Utils.replaceStringEnd with 8,
        // while a tap searches the full stored string.
        mTagAdapter = new TagAdapter<String>(mHistoryData) {

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                return createTagView(parent, position, o);
            }

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            public View createTagView(FlowLayout parent, int position, String data) {
                TextView tv = (TextView) LayoutInflater.from(thisActivity)
                        .inflate(R.layout.layout_search_history_tags, null);
                tv.setText(Utils.replaceStringEnd(8, data));
                return tv;
            }
        };
        historyTagLayout.setAdapter(mTagAdapter);
        historyTagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The bounds check guards against a tap on a position that no longer exists after
                // the list was replaced.
                if (mHistoryData != null && mHistoryData.size() > position) {
                    searchEdit.setText(mHistoryData.get(position));
                    doSearch(mHistoryData.get(position));
                    ReportShareEventUtils.reportSearchHistory(thisActivity, mHistoryData.get(position));
                }
                return false;
            }
        });

        // When the DAO reports a change, loadSearchHistory rebuilds the tags. onDestroy removes
        // this listener.
        SearchHistoryUtils.getSearchHistoryDao(thisActivity).setNotifyDataChanged(new SearchHistoryDao.NotifyDataChanged() {
            @Override
            public void notifyDataChanged() {
                LogUtils.i("zjz", "搜索历史有更新");
                loadSearchHistory();
            }
        });

        loadSearchHistory();
    }

    /**
     * The DAO query runs on an io thread and the result is applied on the main thread. There it
     * replaces mHistoryData and is pushed into the tag adapter; an empty result hides the whole
     * history section.
     */
    private void loadSearchHistory() {
        // 获取搜索历史
        Observable.create(new ObservableOnSubscribe<List<String>>() {
            @Override
            public void subscribe(ObservableEmitter<List<String>> emitter) throws Exception {
                emitter.onNext(SearchHistoryUtils.getSearchHistoryDao(context).getRecordsByNumber(8));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<String>>() {
            @Override
            public void accept(List<String> result) throws Exception {
                mHistoryData = result;
                LogUtils.i("zjz", "历史搜索=" + result.size());
                if (mHistoryData != null && mHistoryData.size() != 0) {
                    historyLayout.setVisibility(View.VISIBLE);
                    historyTagLayout.setVisibility(View.VISIBLE);
                    if (mTagAdapter != null) {
                        // The adapter still holds the list it was built with, so the new list must
                        // be handed over with setData before notifying.
                        mTagAdapter.setData(mHistoryData);
                        mTagAdapter.notifyDataChanged();
                    }
                } else {
                    // 隐藏搜索历史
                    historyLayout.setVisibility(View.GONE);
                    historyTagLayout.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Exposure is recalculated only while the landing area is showing; while results are
        // displayed the tags stay cleared.
        if (peopleSearchLayout != null && peopleSearchLayout.getVisibility() == View.VISIBLE) {
            refreshRealVisible();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with refreshRealVisible in onResume: visible-item tags are cleared when the
        // screen is left and recomputed when it returns.
        clearRealVisible();
    }

    private void setupKeywordsList() {
        // For suggestion taps, typeId "2" entries are wrapped in '#', so "abc" becomes "#abc#".
        // TypeIds "1" to "4" select the book, topic, user and club tabs, and any other typeId
        // searches with the current tab unchanged. needViewStackReport is not set here, so only
        // the page listener reports, and only when the tab changes.
        keyWordsAdapter = new SearchKeyWordsAdapter(thisActivity);
        keyWordsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String keyWords = keyWordsAdapter.getData().get(position).name;
                if (keyWordsAdapter.getData().get(position).typeId.equals("2")) {
                    keyWords = "#" + keyWords + "#";
                }
                // setText fires afterTextChanged, which shows the suggestion list and requests
                // suggestions. doSearch runs afterwards and hides the list again, so this order
                // must be kept.
                searchEdit.setText(keyWords);
                searchEdit.setSelection(searchEdit.getText().toString().length());
                switch (keyWordsAdapter.getData().get(position).typeId) {
                    case "1":
                        currentFragment = bookFragment;
                        isSearchHotBook = true;
                        doSearch(keyWords);
                        viewPager.setCurrentItem(SEARCH_BOOK);
                        break;
                    case "2":
                        isSearchHotBook = false;
                        currentFragment = topicFragment;
                        doSearch(keyWords);
                        viewPager.setCurrentItem(SEARCH_TOPIC);
                        break;
                    case "3":
                        isSearchHotBook = false;
                        currentFragment = userFragment;
                        doSearch(keyWords);
                        viewPager.setCurrentItem(SEARCH_USER);
                        break;
                    case "4":
                        isSearchHotBook = false;
                        currentFragment = readClubFragment;
                        doSearch(keyWords);
                        viewPager.setCurrentItem(SEARCH_CLUB);
                        break;
                    default:
                        isSearchHotBook = false;
                        doSearch(keyWords);
                        break;
                }
            }
        });
        keywordsRecycler.setAdapter(keyWordsAdapter);
        keywordsRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    /**
     * Two-column grid of hot books. A tap opens the book details with its id and subscribe type,
     * and sends a click report with the position and the "b_"-prefixed book id.
     */
    private void setupHotBookList() {
        hotBookAdapter = new SearchHotBookAdapter(thisActivity, realVisibleUtil);
        hotBookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DeskBookDetailsActivity.startActivity(thisActivity, hotBookAdapter.getData().get(position).bookId, false, hotBookAdapter.getData().get(position).subscribeType, "");
                ReportShareEventUtils.reportcclick(thisActivity, "searchHotBook", String.valueOf(position), "b_" + hotBookAdapter.getData().get(position).bookId, hotBookAdapter.getData().get(position).subscribeType, null);
            }
        });
        hotBookRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    // Exposure is recalculated whenever scrolling stops, so items scrolled into
                    // view get counted.
                    case RecyclerView.SCROLL_STATE_IDLE://当RecyclerView.scrollState=0时，滚动停止；
                        refreshRealVisible();
                        break;
                }
            }
        });
        hotBookRecycler.setAdapter(hotBookAdapter);
        hotBookRecycler.setLayoutManager(new FullyGridLayoutManager(thisActivity, 2));

        SpaceDecoration mDecoration = new SpaceDecoration(SizeUtils.dp2px(20));
        mDecoration.setPaddingStart(false);
        mDecoration.setPaddingEdgeSide(false);
        hotBookRecycler.addItemDecoration(mDecoration);

        // Requested once here; setHotSearchBookData then fills or hides the section.
        requestHotSearchBook();
    }

    private void refreshRealVisible() {
        // The null check turns calls after onDestroy has released the util into no-ops.
        if (realVisibleUtil != null)
            realVisibleUtil.calculateRealVisible(0);
    }

    private void clearRealVisible() {
        if (realVisibleUtil != null)
            realVisibleUtil.clearRealVisibleTag();
    }

    private void requestHotSearchBook() {
        mvpPresenter.getHotSearchBook();
    }

    @Override
    public void setHotSearchBookData(List<SearchHotBookResponse.ListEntity> listData, String tab) {
        // Only "load_success" fills the list, replacing the previous items; any other tab hides
        // the section and its title layout.
        if (tab.equals("load_success")) {
            hotBookAdapter.getData().clear();
            hotBookAdapter.addData(listData);
            //延迟下，待item view出现后进行可见范围埋点统计
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshRealVisible();
                }
            }, 200);
            hotBookRecycler.setVisibility(View.VISIBLE);
            hotBookLayout.setVisibility(View.VISIBLE);
        } else {
            hotBookRecycler.setVisibility(View.GONE);
            hotBookLayout.setVisibility(View.GONE);
        }
    }

    private void initHotSearchPaging() {
        // Starts from page 0 and asks for the automatic search, so intent keywords are searched
        // after this first load.
        hotSearchPage = 0;
        loadHotSearchItem(true);
    }

    private void reportFragmentStack(int position) {
        if (needViewStackReport) {
            // The page name is ActivitySubStringHelper.subFragmentName of the fragment's simple
            // class name followed by the index; for position 2 that is the topic fragment's name
            // plus "2". Clearing the flag makes the report a one-shot.
            String fragName = ActivitySubStringHelper.subFragmentName(fragmentAdapter.getFragmentList().get(position).getClass()
                    .getSimpleName());

            List<String> list = ActivitySubStringHelper.reportFragmentName("Search", fragName + position);
            ReportShareEventUtils.reportViewStack(thisActivity, list);
            needViewStackReport = false;
        }
    }

    private void loadHotSearchItem(boolean autoSearch) {
        // The flag is stored after the request is made; it is read when setHotSearchItem receives
        // load_complete.
        mvpPresenter.getHotSearchItem(String.valueOf(hotSearchPage));
        autoSearchPending = autoSearch;
    }

    @Override
    public void setHotSearchItem(List<SearchHotListResponse.ListEntity> listData, String event) {
        switch (event) {
            case "load_success":
                searchHotList = listData;
                // nextInt(size) yields an index from 0 to size - 1; for 12 items, any of indexes 0
                // to 11 can become the hint.
                hotSearchItem = listData.get(new Random().nextInt(listData.size()));
                searchEdit.setHint(hotSearchItem.name);
                // A page of 10 or more moves to the next page; a shorter one wraps back to 0. For
                // example, 10 items on page 0 make the next request page 1, and 6 items on page 3
                // make it page 0.
                if (listData.size() >= 10)
                    hotSearchPage++;
                else
                    hotSearchPage = 0;
                break;
            case "load_null":
                hotSearchPage = 0;
                break;
            case "load_complete":
                // searchKeyword ignores null or empty keywords, so a launch without extras does
                // nothing here.
                if (autoSearchPending) searchKeyword(initialKeywords);
                break;
        }
    }

    private void searchKeyword(String keywords) {
        // Used for the intent keywords. It fills the box with the cursor at the end, searches
        // without the hot-book flag, and hides the keyboard.
        if (!TextUtils.isEmpty(keywords)) {
            searchEdit.setText(keywords);
            searchEdit.setSelection(keywords.length());
            isSearchHotBook = false;
            doSearch(keywords);
            KeyboardUtils.hideSoftInput(thisActivity);
        }
    }

    private void setupEditorAction() {
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The IME search key submits unless DoubleUtils reports a fast repeated tap. The
                // action is consumed either way, so the editor does nothing more; other actions
                // fall through with false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!DoubleUtils.isFastDoubleClick()) {
                        submitSearch();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void setupFragments() {
        // All five fragments are created once and kept for the life of the screen; doSearch pushes
        // keywords to each of them.
        bookFragment = new SearchBookFragment();
        dynamicFragment = new SearchDynamicFragment();
        topicFragment = new SearchTopicFragment();
        userFragment = new SearchUserFragment();
        readClubFragment = new SearchReadClubFragment();
        viewPager = findViewById(R.id.viewpager);
        // A limit of 5 with five pages keeps every page's fragment attached, so tabs not on screen
        // keep the results pushed to them.
        viewPager.setOffscreenPageLimit(5);
        magicIndicator = findViewById(R.id.magic_indicator);
        fragmentAdapter = new BaseMagicIndicatorFragmentAdapter(getSupportFragmentManager());
        fragmentAdapter.getFragmentList().add(bookFragment);
        fragmentAdapter.getFragmentList().add(dynamicFragment);
        fragmentAdapter.getFragmentList().add(topicFragment);
        fragmentAdapter.getFragmentList().add(userFragment);
        fragmentAdapter.getFragmentList().add(readClubFragment);
        // Titles are inserted at the tab constants, so title order matches fragment order.
        fragmentAdapter.getTitleList().add(SEARCH_BOOK, "书籍");
        fragmentAdapter.getTitleList().add(SEARCH_DYNAMIC, "动态");
        fragmentAdapter.getTitleList().add(SEARCH_TOPIC, "话题");
        fragmentAdapter.getTitleList().add(SEARCH_USER, "用户");
        fragmentAdapter.getTitleList().add(SEARCH_CLUB, "书会");
        viewPager.setAdapter(fragmentAdapter);
        // The page listener is not bound yet, so selectFragment is called directly to set
        // currentFragment and currentPage for the starting tab, and the navigator is told the
        // position to highlight.
        int selePosition = getIntent().getIntExtra("position", SEARCH_BOOK);
        viewPager.setCurrentItem(selePosition);
        selectFragment(selePosition);

        BaseNavigatorAdapter commonNavigatorAdapter = new BaseNavigatorAdapter(fragmentAdapter.getTitleList(), new BaseNavigatorAdapter.IndicatorTitleClickListener() {
            @Override
            public void onTitleClick(int index) {
                // Tapping a tab title only moves the pager; the page listener below does the
                // bookkeeping.
                viewPager.setCurrentItem(index);
            }
        });
        CommonNavigator commonNavigator = new CommonNavigator(thisActivity);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        commonNavigator.onPageSelected(selePosition);
        ViewPagerHelper.bindWithListener(magicIndicator, viewPager, new ViewPagerHelper.PageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each page change tracks the screen under the tab title, updates the current
                // fragment and sends exactly one view-stack report.
                MKYDEventUtilsBySensor.trackViewScreen(fragmentAdapter.getTitleList().get(position), getActivity().getClass().getSimpleName());
                selectFragment(position);
                needViewStackReport = true;
                reportFragmentStack(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void selectFragment(int position) {
        // Keeps currentPage and currentFragment in step with the pager; a position outside 0 to 4
        // updates currentPage only.
        currentPage = position;
        switch (position) {
            case SEARCH_BOOK:
                currentFragment = bookFragment;
                break;
            case SEARCH_DYNAMIC:
                currentFragment = dynamicFragment;
                break;
            case SEARCH_TOPIC:
                currentFragment = topicFragment;
                break;
            case SEARCH_USER:
                currentFragment = userFragment;
                break;
            case SEARCH_CLUB:
                currentFragment = readClubFragment;
                break;
        }
    }

    @Override
    protected SearchPresenter createPresenter() {
        // The presenter gets this activity as its SearchView, so its results come back through the
        // set callbacks.
        return new SearchPresenter(thisActivity, this);
    }

    @Override
    public void onClick(View v) {
        // t_cancel submits the search rather than closing; img_close is what finishes the
        // activity.
        switch (v.getId()) {
            case R.id.t_cancel:
                if (!DoubleUtils.isFastDoubleClick()) {
                    submitSearch();
                }
                break;
            case R.id.img_delete:
                // Clearing the text also fires afterTextChanged. The following lines then restore
                // the landing area, hide the results and suggestions, and report the activity
                // itself as the view stack.
                searchEdit.setText("");
                refreshRealVisible();
                peopleSearchLayout.setVisibility(View.VISIBLE);
                scrollRoot.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.GONE);
                indicatorLayout.setVisibility(View.GONE);
                keywordsRecycler.setVisibility(View.GONE);
                if (keyWordsAdapter != null) {
                    keyWordsAdapter.getData().clear();
                    keyWordsAdapter.notifyDataSetChanged();
                }
                //切换的时候，上报搜索页面的栈
                ReportShareEventUtils.reportViewStack(this, ActivitySubStringHelper.taskActivityName(getClass()
                        .getSimpleName()));
                break;
            case R.id.img_close:
                finish();
                break;
            case R.id.img_delete_history:
                // 确认清除
                PromptCenterDialog dialog = new PromptCenterDialog(thisActivity, "确认清除所有搜索历史？", null, "1", new Complete() {
                    @Override
                    public void confirm() {
                        SearchHistoryUtils.getSearchHistoryDao(thisActivity).deleteAllRecords();
                    }

                    @Override
                    public void cancel() {

                    }
                });
                dialog.show();
                break;

            case R.id.t_hot_search_more:
            case R.id.img_hot_search_more:
                //热搜
                String name;
                // The ranking route gets a fixed type plus a category name that depends on whether
                // the stored user "sex" value is "1".
                if ("1".equals(SPConfig.getUserInfo("sex"))) {
                    name = "男频";
                } else {
                    name = "女频";
                }
                ARouter.getInstance().build("/app/activity/bookRanking")
                        .withString("type", "1013")
                        .withString("cateName", name)
                        .navigation();
                break;
        }
    }

    private void submitSearch() {
        // Three cases: typed text is searched as is; an empty box with a hot-search hint searches
        // that item and jumps to its tab; otherwise a toast asks for input.
        if (!TextUtils.isEmpty(searchEdit.getText().toString())) {
            needViewStackReport = true;
            KeyboardUtils.hideSoftInput(thisActivity);
            isSearchHotBook = false;
            doSearch(searchEdit.getText().toString());
            // doSearch has already read searchSubscribeType, so the intent or earlier hot-item
            // value still applies to this typed search. Later typed searches send null until a hot
            // item sets it again.
            searchSubscribeType = null;
        } else if (hotSearchItem != null) {
            String keywords = hotSearchItem.name;
            // Set before doSearch so the book fragment receives the hot item's subscribe type.
            searchSubscribeType = hotSearchItem.subscribeType;
            if (hotSearchItem.type.equals("2")) {
                keywords = "#" + keywords + "#";
            }
            searchEdit.setText(keywords);
            searchEdit.setSelection(searchEdit.getText().toString().length());
            switch (hotSearchItem.type) {
                case "1":
                    // True only when the tab will not change; doSearch then reports, since
                    // setCurrentItem on the same page fires no onPageSelected. When the tab does
                    // change, the page listener reports instead.
                    needViewStackReport = currentFragment == bookFragment;
                    isSearchHotBook = true;
                    currentFragment = bookFragment;
                    doSearch(keywords);
                    viewPager.setCurrentItem(SEARCH_BOOK);
                    break;
                case "2":
                    needViewStackReport = currentFragment == topicFragment;
                    isSearchHotBook = false;
                    currentFragment = topicFragment;
                    doSearch(keywords);
                    viewPager.setCurrentItem(SEARCH_TOPIC);
                    break;
                case "3":
                    needViewStackReport = currentFragment == userFragment;
                    isSearchHotBook = false;
                    currentFragment = userFragment;
                    doSearch(keywords);
                    viewPager.setCurrentItem(SEARCH_USER);
                    break;
                case "4":
                    needViewStackReport = currentFragment == readClubFragment;
                    isSearchHotBook = false;
                    currentFragment = readClubFragment;
                    doSearch(keywords);
                    viewPager.setCurrentItem(SEARCH_CLUB);
                    break;
                default:
                    // Unknown types search with the current tab and currentFragment left as they
                    // were.
                    isSearchHotBook = false;
                    doSearch(keywords);
                    break;
            }
        } else {
            ToastUtils.showShort("请输入搜索内容");
        }
    }

    /**
     * Index of the page last selected, set only in selectFragment; doSearch reports with it.
     */
    private int currentPage = SEARCH_BOOK;

    private void doSearch(String keywords) {
        // Null or empty keywords are ignored. Otherwise the keywords become reportKeywords and a
        // history record, exposure tags are cleared, and the results pager replaces the landing
        // area and suggestions. All five fragments then receive searchData, with true for
        // currentFragment only; the book fragment also gets searchSubscribeType.
        if (!TextUtils.isEmpty(keywords)) {
            reportKeywords = keywords;
            SearchHistoryUtils.getSearchHistoryDao(thisActivity).addRecords(keywords);
            clearRealVisible();
            viewPager.setVisibility(View.VISIBLE);
            indicatorLayout.setVisibility(View.VISIBLE);
            peopleSearchLayout.setVisibility(View.GONE);
            scrollRoot.setVisibility(View.GONE);
            keywordsRecycler.setVisibility(View.GONE);
            if (bookFragment != null) {
                if (currentFragment != null && currentFragment == bookFragment) {
                    bookFragment.searchData(keywords, searchSubscribeType, true);
                } else {
                    bookFragment.searchData(keywords, searchSubscribeType, false);
                }
            }

            if (userFragment != null) {
                if (currentFragment != null && currentFragment == userFragment) {
                    userFragment.searchData(keywords, true);
                } else {
                    userFragment.searchData(keywords, false);
                }
            }
            if (dynamicFragment != null) {
                if (currentFragment != null && currentFragment == dynamicFragment) {
                    dynamicFragment.searchData(keywords, true);
                } else {
                    dynamicFragment.searchData(keywords, false);
                }
            }
            if (readClubFragment != null) {
                if (currentFragment != null && currentFragment == readClubFragment) {
                    readClubFragment.searchData(keywords, true);
                } else {
                    readClubFragment.searchData(keywords, false);
                }
            }
            if (topicFragment != null) {
                if (currentFragment != null && currentFragment == topicFragment) {
                    topicFragment.searchData(keywords, true);
                } else {
                    topicFragment.searchData(keywords, false);
                }
            }
            // Sends a report only if a caller set needViewStackReport. It uses currentPage, which
            // still names the page shown before any setCurrentItem that follows.
            reportFragmentStack(currentPage);
            // Tracks the search event together with the stored user id.
            MKYDEventUtilsBySensor.tractUserSearchEvent(keywords, SPConfig.getUserInfo(thisActivity, "userid"));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // INVISIBLE rather than GONE keeps the layout space. Empty text clears the suggestions;
        // any text requests suggestions, so every change triggers a request, including setText
        // from code.
        deleteButton.setVisibility(s.length() == 0 ? View.INVISIBLE : View.VISIBLE);
        keywordsRecycler.setVisibility(s.length() == 0 ? View.INVISIBLE : View.VISIBLE);
        if (s.length() != 0) {
            mvpPresenter.getSearchKeywordsList(s.toString());
        } else {
            if (keyWordsAdapter != null) {
                keyWordsAdapter.getData().clear();
                keyWordsAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void setSearchKeywordsList(List<SearchKeyWordsResponse.ListEntity> listData, String reqKeyword) {
        // The request keyword is trimmed before it goes to the adapter, so " abc " becomes "abc".
        // Old suggestions are replaced, not appended.
        keyWordsAdapter.setKeyWords(reqKeyword.trim());
        keyWordsAdapter.getData().clear();
        keyWordsAdapter.addData(listData);
    }

    public void showPriceDialog() {
        // Confirming opens NotificationActivity; cancelling does nothing here.
        PromptCenterDialog dialog = new PromptCenterDialog(thisActivity, "恭喜你获得奖品，请到系统通知领取！", null, "1", new Complete() {
            @Override
            public void confirm() {
                NotificationActivity.startActivity(thisActivity);
            }

            @Override
            public void cancel() {

            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the Umeng share SDK so share flows started from this screen can
        // complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Removing the history listener stops the DAO from calling back into this finished
        // activity.
        SearchHistoryUtils.getSearchHistoryDao(this).closeDatabase();
        SearchHistoryUtils.getSearchHistoryDao(this).removeNotifyDataChanged();
        super.onDestroy();
        UMShareAPI.get(this).release();
        // Releasing and nulling realVisibleUtil lets the null checks in refreshRealVisible and
        // clearRealVisible skip any later calls.
        if (realVisibleUtil != null) {
            realVisibleUtil.release();
            realVisibleUtil = null;
        }
    }

    @Override
    public void onRealVisible(int currentPage, String readTag) {
        LogUtils.e("cpv", "search_tag=" + readTag);
        //处理真实曝光逻辑
        if (!TextUtils.isEmpty(readTag)) {
            Map<String, String> paramsMap = new HashMap<>();
            // "[|]" is a regex character class. A bare "|" would be an alternation of empty
            // patterns and split between every character.
            String[] tagArray = readTag.split("[|]");
            LogUtils.e("cpv", "上报的组数" + tagArray.length);
            for (int j = 0; j < tagArray.length; j++) {
                String itemTag = tagArray[j];
                Utils.bookAddReportParam(paramsMap, itemTag.split(","));
            }
            LogUtils.e("cpv", "paramsMap=" + paramsMap.size());
            if (paramsMap.size() != 0) {
                for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                    String key = entry.getKey();
                    String val = entry.getValue();
                    LogUtils.e("cpv", "key=" + key + ",value=" + val);
                    String[] temps = val.split(",");
                    LogUtils.e("cpv", "开始上报SearchHotBook==ext0=" + key + ",ext1=" + Utils.bookParamSubstring(temps[0]) + ",ext2=" + Utils.bookParamSubstring(temps[1]) + ",ext3=" + Utils.bookParamSubstring(temps[2]));
                    ReportShareEventUtils.reportcpv(getActivity(), key, Utils.bookParamSubstring(temps[0]), Utils.bookParamSubstring(temps[1]), Utils.bookParamSubstring(temps[2]), null);
                }
            }
        }
    }
}
