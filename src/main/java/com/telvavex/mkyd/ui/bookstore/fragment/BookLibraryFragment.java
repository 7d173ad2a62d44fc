/*
 * Shows the book library tab: a top bar with a hot-word search box and a channel button, and a
 * ViewPager with one BookLibraryListFragment per title tag of the chosen channel, linked to a
 * MagicIndicator tab strip. On resume or when shown again before any list has loaded, it restores
 * the user's saved channel, reads cached tags from the Room database, then asks the server for the
 * tag list. A successful response is cached and builds the tabs, and a failed one falls back to
 * the cached tags. EventBus events, registered in initUI and unregistered in onDestroyView, switch
 * tabs, scroll to the top, reload after edits or login, and restyle the top bar as the list
 * scrolls.
 */
package com.telvavex.mkyd.ui.bookstore.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.dravitro.baselibrary.adapter.BaseMagicIndicatorFragmentAdapter;
import com.dravitro.baselibrary.basemvp.BaseFragment;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.event.EditBookLibraryChannelEvent;
import com.dravitro.baselibrary.event.LoginSuccessEvent;
import com.dravitro.baselibrary.event.MainEvent;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.roomdatabase.AppDatabase;
import com.dravitro.baselibrary.roomdatabase.common.CommonMethodManage;
import com.dravitro.baselibrary.roomdatabase.entity.BookLibraryNewTagListEntity;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.StatusBarUtil;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.util.report.ActivitySubStringHelper;
import com.dravitro.baselibrary.widget.ArcView;
import com.dravitro.baselibrary.widget.BaseNavigatorAdapter;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.dravitro.baselibrary.widget.VipPopupView;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.event.ScrollEvent;
import com.telvavex.mkyd.ui.bookstore.dialog.BookLibraryClassifyDialog;
import com.telvavex.mkyd.ui.login.activity.MainActivity;
import com.telvavex.mkyd.ui.search.activity.SearchActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryHeadResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryTitleListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchHotListResponse;
import singapore.alpha.wzb.tlibrary.utils.StringUtils;

public class BookLibraryFragment extends BaseFragment implements View.OnClickListener,
        BookLibraryClassifyDialog.OnClassifySelectListener {
    /**
     * View references are bound in initUI; most methods below use them without null checks, so
     * they must run after initUI.
     */
    private LinearLayout searchLayout;//搜索框
    private ImageView searchImage;
    private LinearLayout typeLayout;//分类按钮
    private TextView typeNameText;
    private ImageView typeImage;
    private RelativeLayout indicatorRootLayout;//顶部导航栏
    private ArcView arcView;
    private TextView searchText;//搜索栏
    private RelativeLayout loadFailedLayout;
    private TextView reloadText;
    private ImageView managerImage;//编辑
    private LinearLayout topLayout;//状态栏下的布局
    private VipPopupView vipPopupView;
    private RelativeLayout managerLayout;
    private ViewPager viewPager;
    private MagicIndicator magicIndicator;

    private BaseMagicIndicatorFragmentAdapter pagerAdapter;

    /**
     * Hot word picked at random by showRandomHotSearch; when null, tapping the search icon opens
     * an empty search.
     */
    private SearchHotListResponse.ListEntity currentHotSearch;
    /**
     * True when the top bar uses the white background with dark text; setStatusStyle is the only
     * writer, driven by scroll events.
     */
    private boolean darkStyle;//是否为深色样式
    /**
     * Background drawn on the top bar while the pager is dragged; scroll events may replace it,
     * but only with a value starting with "#", otherwise it resets to this default.
     */
    private String topBgColor = "#FC980C";
    /**
     * Set once setupTabs has built the pager; while false, onResume and onHiddenChanged keep
     * retrying the cache-then-network load.
     */
    private boolean listLoaded;
    private MainActivity mainActivity;

    /**
     * Tags that built the current pages, read by onPageSelected and showVipPopupIfNeeded by page
     * index.
     */
    private List<BookLibraryTitleListResponse.LibraryTitleListEntity> titleList;
    /**
     * Tags from the Room cache, used only when the network request for tags fails; replaced only
     * when the cache returns a non-empty list.
     */
    private List<BookLibraryTitleListResponse.LibraryTitleListEntity> localTitleList;
    private BookLibraryClassifyDialog classifyDialog;
    /**
     * Id of the shown channel, sent with every tag request; "1" until a saved channel, login or
     * selection replaces it.
     */
    private String channelId = "1";
    /**
     * Re-read from the adapter before each use, since setupTabs may swap in a new adapter with new
     * fragments.
     */
    private BookLibraryListFragment currentListFragment;
    /**
     * Index of the selected page; it indexes both the adapter's fragment list and titleList, so it
     * must stay below their sizes.
     */
    private int currentPage;
    private boolean pendingRefresh;
    private BaseNavigatorAdapter navigatorAdapter;
    /**
     * Mirrors the last onHiddenChanged value so showGuideView can skip showing over a hidden tab.
     */
    private boolean hidden;

    public static BookLibraryFragment newInstance() {
        return new BookLibraryFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MainActivity, otherwise this cast throws; the reference is used to
        // flip the status bar text color.
        mainActivity = (MainActivity) context;
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding pauses the banner of the shown page; showing again resumes it and lets the page
        // recheck its top status, or starts the load if no pages exist yet and no list has loaded.
        this.hidden  = hidden;
        if(hidden){
            if(pagerAdapter != null && pagerAdapter.getFragmentList().size() > currentPage){
                currentListFragment = (BookLibraryListFragment) pagerAdapter.getFragmentList().get(currentPage);
                if(currentListFragment != null){
                    currentListFragment.stopBanner();
                }
            }
        }else{
            if(pagerAdapter != null && pagerAdapter.getFragmentList().size() > currentPage){
                currentListFragment = (BookLibraryListFragment) pagerAdapter.getFragmentList().get(currentPage);
                if(currentListFragment != null){
                    currentListFragment.startBanner();
                    currentListFragment.validateTopStatus();
                }
            }else{
                if(!listLoaded){
                    loadChannelFromCache();
                }
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Retries the whole load on each resume until a tag list has produced pages.
        if(!listLoaded){
            loadChannelFromCache();
        }
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_book_library;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // Registering here pairs with the unregister in onDestroyView, so events only reach a
        // fragment whose views exist.
        EventBus.getDefault().register(this);
        searchLayout = view.findViewById(R.id.ll_search);
        searchImage = view.findViewById(R.id.img_search);
        typeLayout = view.findViewById(R.id.ll_type);
        typeNameText = view.findViewById(R.id.t_type_name);
        typeImage = view.findViewById(R.id.img_type);
        indicatorRootLayout = view.findViewById(R.id.rl_indicator_root);
        arcView = view.findViewById(R.id.arc_view);
        // The arc view spans the status bar plus 228dp, sized in code because the status bar
        // height is only known at runtime.
        RelativeLayout.LayoutParams arcParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, TitleBarLayout.getStatusBarHeight() + SizeUtils.dp2px(228));
        arcView.setLayoutParams(arcParams);
        searchText = view.findViewById(R.id.t_search);
        loadFailedLayout = view.findViewById(R.id.rl_load_failed);
        reloadText = view.findViewById(R.id.t_reload);
        managerImage = view.findViewById(R.id.img_manager);//编辑
        topLayout = view.findViewById(R.id.ll_top);//状态栏下的布局
        vipPopupView = view.findViewById(R.id.vip_popup);
        managerLayout = view.findViewById(R.id.rl_manager);
        // The top layout starts at status bar plus 98dp, room for the search row and tab strip;
        // setupTabs shrinks it to plus 44dp when no tab strip is shown.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight() + SizeUtils.dp2px(98));
        topLayout.setLayoutParams(layoutParams);
        viewPager = view.findViewById(R.id.viewpager);
        magicIndicator = view.findViewById(R.id.magic_indicator);
        reloadText.setOnClickListener(this);
        typeLayout.setOnClickListener(this);
        searchImage.setOnClickListener(this);
        searchText.setOnClickListener(this);
        managerLayout.setOnClickListener(this);
        // The hot word request runs once per view creation; the channel and tag load waits for
        // onResume.
        loadHotSearch();//加载热词
        // The guide waits one second so the channel button is laid out before it is highlighted;
        // showGuideView returns early if the fragment is no longer visible by then.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showGuideView();
            }
        }, 1000);
    }
    /**
     * 显示书库的引导页
     */
    public void showGuideView() {
        // Skips the guide when views or the activity are gone, the fragment is not the visible
        // page, or the tab is hidden.
        if(typeLayout == null || thisActivity == null || !getUserVisibleHint() || hidden){
            return;
        }
        NewbieGuide.with(thisActivity)
                .setLabel("booklibrary_guide")
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {
                    }

                    @Override
                    public void onRemoved(Controller controller) {
                    }
                })
                .addGuidePage(GuidePage.newInstance().setEverywhereCancelable(false)
                        .addHighLight(typeLayout, HighLight.Shape.BOOKLIBRARY, SizeUtils.dp2px(20), 0, null)
                        .setLayoutRes(R.layout.view_book_library_guide)
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, final Controller controller) {
                                View vDismiss = view.findViewById(R.id.v_dismiss);
                                TextView tText = (TextView) view.findViewById(R.id.t_text);
                                // Colors characters 16 to 21 of the guide text with the main tone
                                // color.
                                tText.setText(StringUtils.getColorSpanString(tText.getText().toString().trim(), 16, 21, ContextCompat.getColor(thisActivity, R.color.color_main_tone)));
                                vDismiss.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showClassifyDialog();
                                        controller.remove();
                                    }
                                });
                            }
                        })
                        .setBackgroundColor(0xB3000000))
                .show();
    }
    /**
     * 请求热词
     */
    private void loadHotSearch() {
        ApiUtils.queryHotSearchList(thisActivity, "0", "1",new DefaultObserver(thisActivity) {
            @Override
            public void onSuccess(BaseResponse response) {
                handleHotSearch((SearchHotListResponse) response);
            }

            public void handleHotSearch(SearchHotListResponse response) {
                // An empty or missing list leaves the search box text unchanged and
                // currentHotSearch as it was.
                if (response.list == null || response.list.size() == 0) {
                    return;
                } else {
                    showRandomHotSearch(response.list);
                }
            }
        });
    }
    /**
     * 随机显示热词
     */
    private void showRandomHotSearch(List<SearchHotListResponse.ListEntity> list) {
        // The caller has checked the list is non-empty, so nextInt gets a positive bound; with 5
        // words, randomPosition falls in 0 to 4.
        Random random = new Random();
        int randomPosition = random.nextInt(list .size());
        LogUtils.i("booklib", "randomPosition="+ randomPosition);
        currentHotSearch = list .get(randomPosition);
        searchText.setText(currentHotSearch.name);
    }
    /**
     * 显示分类弹窗
     */
    private void showClassifyDialog() {
        // The first call builds the dialog, registers this fragment for selections and shows it;
        // later calls reuse the same dialog through showDialog.
        if (classifyDialog == null) {
            classifyDialog = new BookLibraryClassifyDialog(thisActivity);
            classifyDialog.setOnClassifySelectListener(this);
            classifyDialog.show();
        } else {
            classifyDialog.showDialog();
        }
    }
    @Override
    public void onSelectClassify(BookLibraryHeadResponse.LibraryHeadListEntity entity) {
        // The click is reported even when the same channel is picked again; only a different
        // headid changes state.
        ReportShareEventUtils.reportBookLibraryClassifyChange(thisActivity, entity.headid);
        if (!channelId.equals(entity.headid)) {//频道切换
            // Saves the selection under the current user id so loadChannelFromCache restores it on
            // the next load.
            SPConfig.setBookLibraryChannelByUserId(SPConfig.getUserInfo("userid"), entity);
            // The tab strip and channel editor button stay invisible until the delayed runnable in
            // setupTabs shows them for the new tags.
            magicIndicator.setVisibility(View.INVISIBLE);
            managerLayout.setVisibility(View.INVISIBLE);
            if (!TextUtils.isEmpty(entity.headPic)) {
                GlideImageLoader.display(entity.headPic, typeImage);
            }
            typeNameText.setText(entity.headName);
            channelId = entity.headid;
            loadTitleList(entity.headid);
        }
    }
    private void placeholder() {

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScrollEventBus(ScrollEvent event) {
        // Switching to the transparent style sets white status bar text and the light top bar;
        // each part changes only when its current state differs.
        if (event.getType().equals("scroll_book_library_change_transparent")) {
            if (mainActivity != null && !mainActivity.isStatusBarTextIsWhite()) {
                mainActivity.setStatusBarTextIsWhite(true);
                StatusBarUtil.StatusBarDarkMode(thisActivity, StatusBarUtil.getStatusBarType(thisActivity));
            }
            if(darkStyle){
                setStatusStyle(false);
            }
        } else if (event.getType().equals("scroll_book_library_down")) {
            // Scrolling down sets dark status bar text and the white top bar, the reverse of the
            // branch above.
            if (mainActivity != null && mainActivity.isStatusBarTextIsWhite()) {
                mainActivity.setStatusBarTextIsWhite(false);
                StatusBarUtil.StatusBarLightMode(thisActivity, StatusBarUtil.getStatusBarType(thisActivity));
            }
            if(!darkStyle){
                setStatusStyle(true);
            }
        } else if (event.getType().equals("scroll_book_library_stop_refresh")) {//列表状态改变了
        }  else if (event.getType().equals("scroll_book_library_update_top_bg") && !TextUtils.isEmpty(event.getBgColor())) {//更新背景色
            if(arcView != null){
                arcView.setArcBgColor(event.getBgColor());
            }
            if(!TextUtils.isEmpty(event.getBgColor()) && event.getBgColor().startsWith("#")){
                topBgColor = event.getBgColor();
            }else{
                topBgColor = "#FC980C";
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MainEvent event) {
        // The position is checked against the page count; an out-of-range position is ignored.
        if ("book_library_tag_change".equals(event.getMsg())) {
            if(pagerAdapter != null && event.getPosition() < pagerAdapter.getFragmentList().size()){
                viewPager.setCurrentItem(event.getPosition());
            }
        } else if(event.getMsg().equals("book_library_scroll_top")){
            scrollCurrentToTop();
        }
    }
    private void scrollCurrentToTop() {
        // Does nothing until pages exist or if currentPage is past the end of the fragment list.
        if(pagerAdapter != null && pagerAdapter.getFragmentList().size() > currentPage ){
            currentListFragment = (BookLibraryListFragment) pagerAdapter.getFragmentList().get(currentPage);
            if(currentListFragment != null){
                currentListFragment.scrollToTop();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditBookLibraryChannelEventBus(EditBookLibraryChannelEvent event) {
        LogUtils.i("booklib", "修改书库分类成功");
        // Reloads tags for the shown channel after its tags were edited in the channel screen.
        loadTitleList(channelId);
    }
    /**
     * Dark means a white top bar with dark icons and text and a gradient tab indicator; light
     * means a transparent bar with white elements. Before any tabs exist navigatorAdapter is null
     * and only the views change.
     */
    private void setStatusStyle(boolean dark) {
        darkStyle = dark;
        if(dark){
            if(navigatorAdapter != null){
                navigatorAdapter.setStartColor(thisActivity.getResources().getColor(R.color.color_ffb400));
                navigatorAdapter.setEndColor(thisActivity.getResources().getColor(R.color.color_ff3737));
                navigatorAdapter.setSelectColor(thisActivity.getResources().getColor(R.color.color_text1));
                navigatorAdapter.setUnSelectColor(thisActivity.getResources().getColor(R.color.color_text2));
                navigatorAdapter.notifyDataSetChanged();
            }
            managerImage.setImageResource(R.drawable.icon_book_library_manager_black);
            topLayout.setBackgroundResource(R.color.white);
            searchImage.setAlpha(0.6f);
            searchImage.setImageResource(R.drawable.icon_find_black);
            searchText.setTextColor(getResources().getColor(R.color.color_text3));
            searchLayout.setBackgroundResource(R.drawable.shape_search_bg);
            typeLayout.setBackgroundResource(R.drawable.shape_search_bg);
            typeNameText.setTextColor(getResources().getColor(R.color.color_text1));
        }else{
            if(navigatorAdapter != null){
                navigatorAdapter.setStartColor(thisActivity.getResources().getColor(R.color.white_60));
                navigatorAdapter.setEndColor(thisActivity.getResources().getColor(R.color.white));
                navigatorAdapter.setSelectColor(thisActivity.getResources().getColor(R.color.white));
                navigatorAdapter.setUnSelectColor(thisActivity.getResources().getColor(R.color.white_60));
                navigatorAdapter.notifyDataSetChanged();
            }
            managerImage.setImageResource(R.drawable.icon_book_library_manager_white);
            topLayout.setBackgroundResource(R.color.translate);
            searchImage.setAlpha(0.35f);
            searchImage.setImageResource(R.drawable.icon_find_white);
            searchText.setTextColor(getResources().getColor(R.color.white_60));
            searchLayout.setBackgroundResource(R.drawable.shape_50_white_20);
            typeLayout.setBackgroundResource(R.drawable.shape_50_white_20);
            typeNameText.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Only the light style changes the background: while dragging it fills with topBgColor after
     * removing spaces, so "#FC 980C" still parses, and when idle it turns transparent again. The
     * white dark style is left as is.
     */
    private void updateTopBackground(boolean isScrolling) {
        if(!darkStyle){
            if(isScrolling){
                topLayout.setBackgroundColor(Color.parseColor(topBgColor.replaceAll(" ", "")));
            }else{
                topLayout.setBackgroundResource(R.color.translate);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEventEvent(LoginSuccessEvent event) {//登录成功
        // Picks the channel from the stored sex field: "1" gives channel "1" with the boy icon,
        // any other value gives channel "2" with the girl icon; the tags are then fetched again.
        if ("1".equals(SPConfig.getUserInfo("sex"))) {
            GlideImageLoader.loadLocalImage(R.drawable.icon_booklibrary_type_boy, typeImage);
            channelId = "1";
            typeNameText.setText("男频");
        } else {
            GlideImageLoader.loadLocalImage(R.drawable.icon_booklibrary_type_girl, typeImage);
            channelId = "2";
            typeNameText.setText("女频");
        }
        loadTitleList(channelId);
    }
    private void loadChannelFromCache() {
        // Restores the channel saved for this user and shows its picture, or the local icon chosen
        // by the stored sex when it has none.
        BookLibraryHeadResponse.LibraryHeadListEntity headListEntity = SPConfig.getBookLibraryChannelByUserId(SPConfig.getUserInfo("userid"));
        channelId = headListEntity.headid;
        if (!TextUtils.isEmpty(headListEntity.headPic)) {
            GlideImageLoader.display(headListEntity.headPic, typeImage);
        } else {
            if ("1".equals(SPConfig.getUserInfo("sex"))) {
                GlideImageLoader.loadLocalImage(R.drawable.icon_booklibrary_type_boy, typeImage);
            } else {
                GlideImageLoader.loadLocalImage(R.drawable.icon_booklibrary_type_girl, typeImage);
            }
        }
        typeNameText.setText(headListEntity.headName);
        // The Room query runs on the io scheduler and delivers on the main thread; both success
        // and error continue into applyLocalTags, so the network request is always made.
        AppDatabase.getInstance(thisActivity).bookLibraryNewTagListDao().queryBookLibraryNewTagList(channelId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<BookLibraryNewTagListEntity>>() {
                    @Override
                    public void accept(List<BookLibraryNewTagListEntity> books) throws Exception {
                        LogUtils.i("booklib", "local_book_library_tagList=" + books.size());
                        applyLocalTags(books);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        applyLocalTags(null);
                        LogUtils.e("booklib", "local_book_library_tagList==throwable=" + throwable.getMessage());
                    }
                });
    }

    private void applyLocalTags(List<BookLibraryNewTagListEntity> books) {
        // Copies only type id and name from each cached row into the response type setupTabs uses;
        // a null or empty result leaves localTitleList as it was.
        if(books != null && books.size() != 0){
            localTitleList = new ArrayList<>();
            for(int i = 0; i < books.size() ; i++){
                BookLibraryTitleListResponse.LibraryTitleListEntity entity = new BookLibraryTitleListResponse.LibraryTitleListEntity();
                entity.typeid = books.get(i).getTypeId();
                entity.typeName = books.get(i).getTypeName();
                localTitleList.add(entity);
            }
        }
        // The network list is always requested after the cache read, so cached tags are used only
        // if this request fails.
        loadTitleList(channelId);
    }

    private void loadTitleList(String channelId) {
        // Inside the observer, channelId is this method's parameter, which also keys the cached
        // tags.
        ApiUtils.querybooklibrarytitlelist(thisActivity,channelId, new DefaultObserver(thisActivity) {
            @Override
            public void onFail(BaseResponse response) {
                handleTitleFail((BookLibraryTitleListResponse) response);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                handleTitleList((BookLibraryTitleListResponse) response);
            }

            public void handleTitleList(BookLibraryTitleListResponse response) {//请求标题返回成功
                // An empty server list returns without building tabs or showing the failure
                // layout, so the current pages stay as they are.
                if (response.libraryTitleList == null || response.libraryTitleList.size() == 0) {
                    return;
                } else {
                    // Stores the fresh tags under this channel so a later failed request can fall
                    // back to them.
                    CommonMethodManage.insertBookLibraryNewTagList(BookLibraryFragment.this.thisActivity, channelId, response.libraryTitleList);
                    setupTabs(response.libraryTitleList);
                }
            }
            public void handleTitleFail(BookLibraryTitleListResponse response) {//请求失败时
                // Runs the base observer's failure handling first, then uses the cached tags, or
                // shows the reload layout when there are none.
                super.onFail(response);
                if(localTitleList != null && localTitleList.size() != 0){
                    setupTabs(localTitleList);
                }else{
                    loadFailedLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * TAB标签
     *
     * @param titles
     */
    private void setupTabs(List<BookLibraryTitleListResponse.LibraryTitleListEntity> titles) {
        // Hides the failure layout and records titles before the isAdded check, so titleList is
        // updated even when the fragment is detached and no pages are built.
        loadFailedLayout.setVisibility(View.GONE);
        this.titleList = titles;
        if (!isAdded()) return;
        // Pauses the banner of the page about to be replaced before the old adapter is dropped.
        if (pagerAdapter != null && pagerAdapter.getFragmentList().size() > currentPage) {
            currentListFragment = (BookLibraryListFragment) pagerAdapter.getFragmentList().get(currentPage);
            if (currentListFragment != null) {
                currentListFragment.stopBanner();
            }
        }
        pagerAdapter = new BaseMagicIndicatorFragmentAdapter(getChildFragmentManager());
        // offset becomes the ViewPager's off-screen page limit; startPage is the page selected
        // once the adapter is attached.
        int offset = 0;//预加载的个数
        int startPage = 0;//当前哪页
        for (int i = 0; i < titles.size(); i++) {
            // With the free2 config only the first tag whose typeid is "1" gets a page and the
            // loop stops there; earlier tags only set offset to 1. For typeids 3, 1, 5 this builds
            // one page. If no tag has typeid "1", no page is built.
            if(!TextUtils.isEmpty(SPConfig.getVersionCodeChannelConfig()) && "free2".equals(SPConfig.getVersionCodeChannelConfig())){
                if(titles.get(i).typeid.equals("1")){
                    pagerAdapter.getFragmentList().add(BookLibraryListFragment.newInstance(channelId, titles.get(i).typeid));
                    pagerAdapter.getTitleList().add(titles.get(i).typeName);
                    break;
                }else{
                    offset = 1;
                }
            }else{
                // Otherwise every tag gets a page and all are kept off-screen; startPage moves to
                // a tag with typeid "1" under free1 or an analytics channel ending in "_x1", and
                // the last such tag wins. For typeids 2, 1, 3 under free1, startPage is 1 and
                // offset is 3.
                if(!TextUtils.isEmpty(SPConfig.getVersionCodeChannelConfig()) && "free1".equals(SPConfig.getVersionCodeChannelConfig()) && titles.get(i).typeid.equals("1")){
                    startPage = i;
                }else if(Utils.getUMENGChannel(thisActivity).endsWith("_x1") && titles.get(i).typeid.equals("1")){
                    startPage = i;
                }
                pagerAdapter.getFragmentList().add(BookLibraryListFragment.newInstance(channelId, titles.get(i).typeid));
                pagerAdapter.getTitleList().add(titles.get(i).typeName);
                offset = titles.size();
            }
        }
        viewPager.setOffscreenPageLimit(offset);
        viewPager.setAdapter(pagerAdapter);

        // Tab clicks move the pager; the colors set here match the light style, and setStatusStyle
        // restyles the adapter later.
        navigatorAdapter = new BaseNavigatorAdapter(pagerAdapter.getTitleList(), "id_booklibrary", new BaseNavigatorAdapter.IndicatorTitleClickListener() {
            @Override
            public void onTitleClick(int index) {
                viewPager.setCurrentItem(index);
            }
        }).setIndicatorColor(getResources().getColor(R.color.white_60), getResources().getColor(R.color.white))
                .setTextColor(getResources().getColor(R.color.white), getResources().getColor(R.color.white_60))
                .setPaddingLeftRight(SizeUtils.dp2px(13));
        CommonNavigator commonNavigator = new CommonNavigator(thisActivity);
        // Adjust mode off lets the tabs keep their own widths and scroll instead of sharing the
        // screen width equally.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setLeftPadding(SizeUtils.dp2px(7));
        commonNavigator.setRightPadding(SizeUtils.dp2px(7));
        commonNavigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);

        ViewPagerHelper.bindWithListener(magicIndicator, viewPager, new ViewPagerHelper.PageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A tab change is reported only when the position differs from currentPage, so
                // reselecting the same page is not reported.
                if(currentPage != position){
                    ReportShareEventUtils.reportBookLibraryTabChangeClick(thisActivity, titleList.get(position).typeid);
                }
                currentPage = position;
                showVipPopupIfNeeded();
                FragmentActivity topActivity = getActivity();
                if(topActivity != null){
                    //当前页Fragment的名称
                    String showFragmentName = ActivitySubStringHelper.subFragmentName(pagerAdapter.getFragmentList().get(position).getClass().getSimpleName());
                    ReportShareEventUtils.reportViewStack(topActivity, ActivitySubStringHelper.reportFragmentName(
                            ActivitySubStringHelper.subActivityName(topActivity.getClass().getSimpleName()), showFragmentName + position));
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {
                LogUtils.i("booklib", "status_i=" + state);
                // Dragging fills the top bar and pauses the current page's banner; settling
                // resumes the banner and clears the fill.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {//正在拖动
                    updateTopBackground(true);
                    if (pagerAdapter != null) {
                        currentListFragment = (BookLibraryListFragment) pagerAdapter.getFragmentList().get(currentPage);
                        if (currentListFragment != null) {
                            currentListFragment.stopBanner();
                        }
                    }
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    if (pagerAdapter != null) {
                        currentListFragment = (BookLibraryListFragment) pagerAdapter.getFragmentList().get(currentPage);
                        if (currentListFragment != null) {
                            currentListFragment.startBanner();
                        }
                    }
                    updateTopBackground(false);
                }
            }
        });
        // A single tag or the free2 config shows no tab strip, so the top layout shrinks to status
        // bar plus 44dp.
        if (titles.size() == 1 || (!TextUtils.isEmpty(SPConfig.getVersionCodeChannelConfig()) && "free2".equals(SPConfig.getVersionCodeChannelConfig()))) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight() + SizeUtils.dp2px(44));
            topLayout.setLayoutParams(lp);
        }
        // After 200ms the tab titles are refreshed and the tab row is shown only for several tags
        // outside free2; this is also what makes the strip and manager button visible again after
        // a channel switch hid them.
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                navigatorAdapter.notifyDataSetChanged();
                if(!TextUtils.isEmpty(SPConfig.getVersionCodeChannelConfig()) && "free2".equals(SPConfig.getVersionCodeChannelConfig())){
                    indicatorRootLayout.setVisibility(View.GONE);
                }else if (titles.size() != 1) {
                    indicatorRootLayout.setVisibility(View.VISIBLE);
                    magicIndicator.setVisibility(View.VISIBLE);
                    managerLayout.setVisibility(View.VISIBLE);
                } else {
                    indicatorRootLayout.setVisibility(View.GONE);
                }
            }
        }, 200);
        // currentPage is set before the pager moves, so if the pager reports this selection,
        // onPageSelected sees no change and sends no tab-change report.
        currentPage = startPage;
        viewPager.setCurrentItem(startPage);
        // Marks the load done, stopping the retries in onResume and onHiddenChanged.
        listLoaded = true;
        showVipPopupIfNeeded();
    }

    private void showVipPopupIfNeeded() {
        // The popup is scheduled only when the selected page's tag has typeid "1" and currentPage
        // is within titleList; it shows after one second.
        if(titleList != null && titleList.size() > 0 && titleList.size() > currentPage && titleList.get(currentPage).typeid.equals("1")){
            vipPopupView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    vipPopupView.show(1);
                }
            }, 1000);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void loadData() {

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // Hot word type maps to a search subtype: "2" wraps the word in "#" and gives 1, "3" gives
        // 2, "4" gives 3, and "1" or any other type gives 0. A type "2" word "abc" opens the
        // search with "#abc#" and 1.
        int subscribeType = 0;
        switch (v.getId()) {
            case R.id.img_search:
                ReportShareEventUtils.reportSearchEnterWay(thisActivity, "3");
                if(currentHotSearch != null){
                    String searchName = currentHotSearch.name;
                    switch (currentHotSearch.type) {
                        case "2":
                            searchName = "#" + currentHotSearch.name + "#";
                            subscribeType = 1;
                            break;
                        case "3":
                            subscribeType = 2;
                            break;
                        case "4":
                            subscribeType = 3;
                            break;
                        case "1":
                        default:
                            break;
                    }
                    SearchActivity.startActivity(thisActivity, searchName, currentHotSearch.subscribeType, subscribeType);
                }else{
                    SearchActivity.startActivity(thisActivity);
                }
                break;
            case R.id.t_search:
                ReportShareEventUtils.reportSearchEnterWay(thisActivity, "3");
                // Tapping the text field opens an empty search, unlike the icon, which carries the
                // hot word.
                SearchActivity.startActivity(thisActivity);
                break;
            case R.id.t_reload:
                // Retries the tag request for the current channel; success hides the failure
                // layout through setupTabs.
                loadTitleList(channelId);
                break;
            case R.id.ll_type:
                ReportShareEventUtils.reportBookLibraryClassifyButtonClick(thisActivity);
                showClassifyDialog();
                break;
            case R.id.rl_manager:
                ReportShareEventUtils.reportBookLibraryChannelButtonClick(thisActivity);
                // Opens the channel editing screen for the current channel; saved edits come back
                // as EditBookLibraryChannelEvent and reload the tags.
                ARouter.getInstance().build("/app/activity/BookLibraryChannel").withString("headId", channelId).navigation();
                break;
        }
    }
}
