/*
 * Builds and drives the reader's tap-to-open menu overlay: a top bar, a bottom navigation bar,
 * floating shortcut buttons, a scrolling barrage strip and a suggested-barrage bubble. The owner
 * first hands over the activity and host layout through setPanelInfo. show_ then inflates and
 * binds the layout once per activity via createPanel, restyles it for the current ThemeStyle and
 * fetches barrages, while hide_ stops the barrage animation and hides the window. One onClick
 * dispatches taps from the panel and its more popup to reader actions, routes or server calls,
 * whose callbacks update the bound views. State such as bookId, the dynamic badge count and both
 * adapters lives in fields shared by these steps.
 */
package org.geometerplus.android.fbreader;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.roomdatabase.AppDatabase;
import com.dravitro.baselibrary.roomdatabase.entity.Book;
import com.dravitro.baselibrary.style.Style;
import com.dravitro.baselibrary.style.Theme;
import com.dravitro.baselibrary.util.ClubIntentUtils;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.UMEventUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.CommonHeaderView;
import com.dravitro.baselibrary.widget.ShadowDrawable;
import com.dravitro.baselibrary.widget.dialog.CommonDialog;
import com.dravitro.baselibrary.widget.popup.TriangleDrawable;
import com.dravitro.baselibrary.widget.popup.lib.EasyPopup;
import com.dravitro.imsdk.ait.AitBlock;
import com.dravitro.imsdk.ui.ChatKeyBoardDialog;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import org.geometerplus.android.fanleui.FbreaderSettingActivity;
import org.geometerplus.android.fanleui.adapter.BarragePopAdapter;
import org.geometerplus.android.fanleui.callback.DataCallback;
import org.geometerplus.android.fanleui.callback.ISettingCallBack;
import org.geometerplus.android.fanleui.constants.FBReaderConstants;
import org.geometerplus.android.fanleui.even.NotifyDeskEven;
import org.geometerplus.android.fanleui.even.UserSubscribeEvent;
import org.geometerplus.android.fanleui.utils.ReaderServerUtil;
import org.geometerplus.android.fanleui.view.TopAndBottomWindow;
import org.geometerplus.android.fanleui.view.barrage.BarrageAdapter;
import org.geometerplus.android.fanleui.view.barrage.BarrageAdapterListener;
import org.geometerplus.android.fanleui.view.barrage.BarrageType;
import org.geometerplus.android.fanleui.view.barrage.BarrageView;
import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.zlibrary.core.application.ZLApplication;
import org.geometerplus.zlibrary.text.view.style.ThemeStyle;
import org.geometerplus.zlibrary.ui.android.R;
import org.greenrobot.eventbus.EventBus;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BarrageListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.fbreader.BarrageDataInfo;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.fbreader.BarrageDataSource;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.fbreader.BarrageDataSpecial;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.fbreader.BarragePopResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.fbreader.ReaderShareResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.fbreader.SendBarrageResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.fbreader.SubscribeStatusResponse;
import singapore.alpha.wzb.tlibrary.net.utils.NetworkUtils;
import singapore.alpha.wzb.tlibrary.utils.StringUtils;

/**
 * Implements OnClickListener itself so a single onClick serves the views bound in bindViews and
 * the items of the more popup.
 */
public class TopAndBottomPopupPanel extends ZLApplication.PopupPanel implements
        View.OnClickListener {
    /**
     * Key that getId returns and that runNavigation passes to Application.showPopup, so it names
     * this panel in both places.
     */
    final static String ID = "TopAndBottomPopupPanel";
    /**
     * Null until createPanel inflates the layout, and null again after releaseWindow. Marked
     * volatile, as are reader and container, so a write made on one thread is visible to reads on
     * another.
     */
    private volatile TopAndBottomWindow window;
    /**
     * Supplied by setPanelInfo. show_ and createPanel dereference reader without a guard, so
     * setPanelInfo must run before the panel is first shown.
     */
    private volatile FBReader reader;
    private volatile RelativeLayout container;

    //底部总布局
    private LinearLayout bottomNavigationLayout;
    //顶部总布局
    private LinearLayout topNavigationLayout;
    //底部复制总布局
    private LinearLayout bottomNavigationLayoutCopy;
    //目录布局
    private LinearLayout catalogLayout;
    //进度布局
    private LinearLayout progressLayout;
    //弹幕布局
    private LinearLayout barrageLayout;
    //设置布局
    private LinearLayout settingLayout;
    //返回图标
    private ImageView backIcon;
    //更多图标
    private ImageView moreIcon;
    //目录图标
    private ImageView catalogIcon;
    //弹幕图标
    private ImageView barrageIcon;
    //设置图标
    private ImageView settingIcon;
    //进度图标
    private ImageView progressIcon;

    //投票图标
    private ImageView voteIcon;
    //打赏icon
    private ImageView rewardIcon;
    //自动翻页图标
    private ImageView autoPlayIcon;
    //收听图标
    private ImageView listenIcon;
    /**
     * Read from the reader when the panel is inflated and used by barrage queries, reports and
     * routes. loadBarrages sends no request while either one is empty.
     */
    private String bookId = "";
    private String chapterId = "";
    //底部分割线
    private View bottomDivider;
    //中部view
    private View centerView;

    /**
     * Tappable frame around the auto-page icon; clicks are registered on this frame, not on the
     * icon itself.
     */
    private FrameLayout autoPlayLayout;
    //目录
    private TextView catalogText;
    //弹幕
    private TextView barrageText;
    //返回
    private TextView backText;
    //设置
    private TextView bottomSettingText;
    //进度
    private TextView progressText;
    /**
     * Passed together with shareType to showMenuShareButton each time the panel is created.
     */
    private String shareText = "分享";
    // 分享类型
    private int shareType = ReaderShareResponse.TYPE_BOOK;
    /**
     * Set from FBReaderApp.Instance() in createPanel, so it is null until the panel is first
     * created. onClick uses it to run actions, read the color profile and hide the active popup.
     */
    private FBReaderApp fbReaderApp;

    /**
     * Badge in the bottom bar that shows the unread chat count; showMenuChatNumButton sets its
     * text and visibility.
     */
    private TextView bottomRedPointText;

    /**
     * Last values given to showMenuDynamicNumButton. They are kept so show_ can redraw the badge
     * on freshly inflated views, and dynamicFlag later chooses the route taken by the dynamic
     * shortcut.
     */
    private int dynamicNum = 0;
    private int dynamicFlag = 0;
    /**
     * Message code that hideHandler reacts to; it ignores any other what value.
     */
    private final int hideMessageWhat = 2;

    /**
     * Floating shortcut buttons for dynamics, night mode and barrage, plus the add-to-desk word.
     * applyFastMenuTheme sets their icons, colors and shadow backgrounds.
     */
    private LinearLayout fastDynamicLayout;
    private LinearLayout fastNightLayout;
    private LinearLayout fastBarrageLayout;
    private ImageView fastDynamicImage;
    private ImageView fastNightImage;
    private ImageView fastBarrageImage;
    private TextView fastDynamicWord;
    private TextView fastNightWord;
    private TextView fastBarrageWord;
    private TextView fastCollectWord;
    private TextView fastDynamicNum;
    private BarrageView barrageView;
    /**
     * Optional. While it is null, background-style changes from the night shortcut are not
     * forwarded anywhere.
     */
    private ISettingCallBack settingCallback;
    //更多弹窗
    private EasyPopup morePopup;
    /**
     * Created in setupBarrageView and fed by loadBarrages and sendBarrage; both drop their data
     * while it is null.
     */
    private BarrageAdapter barrageAdapter;
    /**
     * Suggestion bubble views. popLayout and popTriangleView are painted in applyFastMenuTheme,
     * while barragePopLayout and closePopIcon are shown and hidden together by
     * setBarragePopVisible.
     */
    private LinearLayout popLayout;
    private ImageView closePopIcon;
    private View popTriangleView;
    private RelativeLayout barragePopLayout;
    private RecyclerView popRecyclerView;
    private TextView bookTipsText;
    private BarragePopAdapter barragePopAdapter;

    /**
     * Only hands the app to the base class. No views exist until show_ calls createPanel.
     */
    protected TopAndBottomPopupPanel(FBReaderApp application) {
        super(application);
    }

    @Override
    public String getId() {
        return ID;
    }

    @Override
    protected void update() {
        // Refresh hook that only redraws the unread chat badge. The badge method does nothing
        // until the window exists.
        showMenuChatNumButton();
    }

    @Override
    protected void hide_() {
        // Undoes show_. It passes true to switchBiddenVolumeKeys where show_ passes false,
        // destroys the barrage adapter, resets the barrage animation and closes the suggestion
        // bubble before hiding the window. onClick also calls it directly before several
        // navigations.
        reader.switchBiddenVolumeKeys(true);
        if (barrageAdapter != null) {
            barrageAdapter.destroy();
        }
        if (barrageView != null) {
            barrageView.resetAnimator();
        }
        if (window != null) {
            setBarragePopVisible(false);
            window.hide();
        }
    }

    @Override
    public void show_() {
        // Order matters here. createPanel must bind the views before applyTheme touches them, and
        // its setupBarrageView must create barrageAdapter before loadBarrages adds items.
        // refreshDynamicNum reapplies the cached badge count to views that may have just been
        // inflated.
        reader.switchBiddenVolumeKeys(false);
        if (reader != null) {
            createPanel(reader, container);
        }
        if (window != null) {
            window.show();
        }
        refreshDynamicNum();
        applyTheme();
        loadBarrages();
    }

    public void destroy() {
        // Releases the barrage view itself; hide_ only resets its animation.
        if (barrageView != null) {
            barrageView.destroy();
        }
    }

    public void setPanelInfo(FBReader reader, RelativeLayout container) {
        // Must run before show_, because createPanel reads the book and chapter ids from this
        // reader and inflates into this container.
        this.reader = reader;
        this.container = container;
    }

    public void runNavigation() {

        // Asks the application to show the panel only when it has not been built or is GONE, so
        // repeated menu taps do not run show_ again over a visible panel.
        if (window == null || window.getVisibility() == View.GONE) {
            Application.showPopup(TopAndBottomPopupPanel.ID);
        }
    }

    // 当上个页面切换走的时候，可能窗口还没消失，这时要手动删除这个窗口
    public final void releaseWindow(Activity activity) {
        // Acts only when the window was inflated by that same activity. It detaches the window
        // from its parent and clears the field, so the next createPanel inflates a fresh layout
        // into the new activity's container.
        if (window != null) {
            if (activity == window.getContext()) {
                ViewGroup parent = (ViewGroup) window.getParent();
                window.hide();
                parent.removeView(window);
                window = null;
            }
        }

    }

    public void createPanel(FBReader r, RelativeLayout container) {
        // Inflates only when there is no window or when the activity differs from the one that
        // owns it; otherwise it keeps the existing views and does nothing. The ids are read first
        // because bindViews starts the suggestion query with bookId. The subscribe check runs
        // after bindViews because its callback changes fastCollectWord, and setupBarrageView needs
        // barrageView to be bound.
        if (window == null || r != window.getContext()) {
            bookId = reader.getBooksId();
            chapterId = reader.getChapterid();
            r.getLayoutInflater().inflate(R.layout.top_and_bottom_panel, container);
            // The layout is inflated into the container and its root is then found by id, so that
            // root must carry top_and_bottom_panel and be a TopAndBottomWindow.
            window = (TopAndBottomWindow) container.findViewById(R.id.top_and_bottom_panel);
            bindViews(container);
            fbReaderApp = (FBReaderApp) FBReaderApp.Instance();
            showMenuCollectButton();
            showMenuShareButton(shareText, shareType);
            setupBarrageView();
        }
    }

    private void bindViews(RelativeLayout container) {

        // Looks up each view in the container and registers this panel as its click listener;
        // onClick later tells the views apart by reference. The method ends by setting up the
        // suggestion list, which needs popRecyclerView to be bound first.
        centerView = container.findViewById(R.id.v_center);
        centerView.setOnClickListener(this);

        bottomNavigationLayout = (LinearLayout) container
                .findViewById(R.id.main_menu_bottom_ll_navigation);
        topNavigationLayout = (LinearLayout) container
                .findViewById(R.id.main_menu_top_ll_navigation);
        barrageView = container.findViewById(R.id.main_menu_barrage_layout);
        //快捷布局
        fastDynamicLayout = container.findViewById(R.id.layout_fast_dynamic);
        fastNightLayout = container.findViewById(R.id.layout_fast_night);
        fastBarrageLayout = container.findViewById(R.id.layout_fast_barrage);
        fastBarrageImage = container.findViewById(R.id.iv_fast_barrage);
        fastBarrageWord = container.findViewById(R.id.tv_fast_barrage);
        fastCollectWord = container.findViewById(R.id.tv_fast_collect);
        fastDynamicImage = container.findViewById(R.id.iv_fast_dynamic_image);
        fastNightImage = container.findViewById(R.id.iv_fast_night_image);
        fastDynamicWord = container.findViewById(R.id.tv_fast_dynamic_word);
        fastNightWord = container.findViewById(R.id.tv_fast_night_word);
        fastDynamicNum = container.findViewById(R.id.tv_fast_dynamic_num);
        fastDynamicLayout.setOnClickListener(this);
        fastNightLayout.setOnClickListener(this);
        fastBarrageLayout.setOnClickListener(this);
        fastCollectWord.setOnClickListener(this);

        backIcon = container.findViewById(R.id.main_menu_iv_back);
        backText = container.findViewById(R.id.main_menu_tv_back);
        listenIcon = container.findViewById(R.id.main_menu_top_iv_listen);//收听图标
        autoPlayLayout = container.findViewById(R.id.main_menu_top_fl_autoplay);//自动翻页布局
        autoPlayIcon = container.findViewById(R.id.main_menu_top_iv_autoplay);//自动翻页图标
        rewardIcon = container.findViewById(R.id.main_menu_top_iv_reward);//打赏图标
        voteIcon = container.findViewById(R.id.main_menu_top_iv_vote);//投票图标
        moreIcon = container.findViewById(R.id.main_menu_top_iv_more);//更多图标

        backIcon.setOnClickListener(this);
        backText.setOnClickListener(this);
        voteIcon.setOnClickListener(this);
        rewardIcon.setOnClickListener(this);
        autoPlayLayout.setOnClickListener(this);
        moreIcon.setOnClickListener(this);
        listenIcon.setOnClickListener(this);

        /**
         * 底部导航条
         */
        bottomNavigationLayoutCopy = (LinearLayout) container
                .findViewById(R.id.main_menu_bottom_ll_navigation);
        catalogLayout = (LinearLayout) container
                .findViewById(R.id.main_menu_bottom_ll_catalog);
        progressLayout = (LinearLayout) container
                .findViewById(R.id.main_menu_bottom_ll_progress);
        barrageLayout = (LinearLayout) container
                .findViewById(R.id.main_menu_bottom_ll_barrage);
        settingLayout = (LinearLayout) container
                .findViewById(R.id.main_menu_bottom_ll_setting);

        catalogIcon = (ImageView) container
                .findViewById(R.id.main_menu_bottom_iv_catalog);
        progressIcon = (ImageView) container
                .findViewById(R.id.main_menu_bottom_iv_progress);
        barrageIcon = (ImageView) container
                .findViewById(R.id.main_menu_bottom_iv_barrage);
        settingIcon = (ImageView) container
                .findViewById(R.id.main_menu_bottom_iv_setting);
        catalogText = (TextView) container
                .findViewById(R.id.main_menu_bottom_tv_catalog);
        progressText = (TextView) container
                .findViewById(R.id.main_menu_bottom_tv_progress);
        barrageText = (TextView) container
                .findViewById(R.id.main_menu_bottom_tv_barrage);
        bottomSettingText = (TextView) container
                .findViewById(R.id.main_menu_bottom_tv_setting);
        bottomDivider = container.findViewById(R.id.main_menu_bottom_divider);
        bottomRedPointText = (TextView) container
                .findViewById(R.id.main_menu_bottom_tv_red_point);

        catalogLayout.setOnClickListener(this);
        progressLayout.setOnClickListener(this);
        barrageLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        popRecyclerView = container.findViewById(R.id.rvPop);
        closePopIcon = container.findViewById(R.id.ivClosePop);
        popTriangleView = container.findViewById(R.id.ivPopTriangle);
        barragePopLayout = container.findViewById(R.id.rllayout_barrage_pop);
        popLayout = container.findViewById(R.id.ll_layout_pop);
        bookTipsText = container.findViewById(R.id.tvBookTips);

        // Close button for the suggestion bubble; setBarragePopVisible toggles it together with
        // the bubble.
        closePopIcon.setOnClickListener(this);
        loadBarragePop();
    }

    private void loadBarragePop() {
        // Wires the suggestion list and requests its entries for bookId. Tapping an entry sends
        // that entry's text with its group id as a barrage, then closes the bubble.
        popRecyclerView.setLayoutManager(new LinearLayoutManager(reader));
        barragePopAdapter = new BarragePopAdapter();
        popRecyclerView.setAdapter(barragePopAdapter);
        barragePopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                sendBarrage(barragePopAdapter.getItem(position).getRecText(), barragePopAdapter.getItem(position).getGroupid());
                setBarragePopVisible(false);
            }
        });

        ApiUtils.querybarragepop(reader, bookId, new DefaultObserver<BarragePopResponse>(reader) {
            @Override
            public void onSuccess(BarragePopResponse response) {
                handleBarragePop(response);
            }

            public void handleBarragePop(BarragePopResponse result) {
                // Visibility is set before the data. For example, 0 entries hide the bubble and
                // its close icon, and 2 entries show both. The response list must be non-null at
                // this point.
                setBarragePopVisible(result.getList().size() > 0 ? true : false);
                barragePopAdapter.setNewData(result.getList());
            }
        });
    }

    private void setBarragePopVisible(boolean isVisible) {
        // Keeps the bubble and its close icon in step. hide_ and the close icon both call this
        // with false.
        barragePopLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        closePopIcon.setVisibility(!isVisible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // Views bound in bindViews are matched by reference. Items of the more popup are matched
        // by id, because only the popup instance is stored and not its children. The else-if chain
        // lets each tap reach at most one branch.
        if (view == catalogLayout) {
            reader.openLeftDrawLayout();
        } else if (view == progressLayout) {
            reader.showProgressView();
        } else if (view == barrageLayout) {
            // Continues only when showLoginDialog returns true. The panel is hidden first, then 0
            // is passed to updateChatMessage, and the app runs the readerBB action with argument
            // 1.
            if (Utils.showLoginDialog(reader)) {
                hide_();
                reader.updateChatMessage(0L);
                fbReaderApp.runAction("readerBB", 1);
            }
        } else if (view == settingLayout) {
            reader.showVisionView();

        } else if (view == backIcon || view == backText) {
            // Back does not close anything here; it hands off to reader.querySubscribeStatus.
            reader.querySubscribeStatus();

        } else if (view == fastCollectWord) {
            onClickReaderCollect();

        } else if (view == fastDynamicLayout) {
            // Needs a connection, so offline taps do nothing. The unread count is cleared and the
            // tap reported before the book lookup starts. hide_ runs right after the lookup begins
            // and does not wait for the callback.
            if (NetworkUtils.isConnected()) {
                clearDynamicNum();
                ReportShareEventUtils.reportReaderDynamicButtonClick(reader, bookId);
                ReaderServerUtil.getLocalBookInfo(reader, bookId, new DataCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        if (data != null) {
                            handleBook((Book) data);
                        }
                    }

                    public void handleBook(Book bookInfo) {
                        // dynamicFlag picks the target page. A flag of 3 or more opens the dynamic
                        // detail page with the full set of book fields, while a flag of 2 opens
                        // the desk book details page with only id, name and cover.
                        if (dynamicFlag >= 3) {
                            ARouter.getInstance().build("/app/activity/bookDetailDynamic")
                                    .withString("bookid", bookInfo.getBookid())
                                    .withString("bookName", bookInfo.getBookName())
                                    .withString("author", bookInfo.getBookAuthor())
                                    .withString("coverImg", bookInfo.getBookCover())
                                    .withString("book_desc", bookInfo.getBookDesc())
                                    .withInt("book_subscribe", bookInfo.getTotalSubscribes())
                                    .navigation();
                        } else {
                            ARouter.getInstance()
                                    .build("/app/activity/desk_book_details")
                                    .withString("bookid", bookInfo.getBookid())
                                    .withString("bookName", bookInfo.getBookName())
                                    .withString("coverImg", bookInfo.getBookCover())
                                    .navigation();
                        }
                    }
                });
                hide_();
            }
        } else if (view == fastNightLayout) {
            // The global style is switched first, so the reads that follow see the new style. The
            // background position option is forwarded to settingCallback. applyTheme then runs
            // through hideHandler after a 5 ms delay instead of inline. Only a switch that ends in
            // Style.DARK is reported.
            ThemeStyle.switchStyle();
            setBackgroundStyle(fbReaderApp.ViewOptions.getColorProfile().BackgroundPositionOption.getValue());
            hideHandler.sendEmptyMessageDelayed(hideMessageWhat, 5);
            if (ThemeStyle.getStyle() == Style.DARK) {
                ReportShareEventUtils.reportReaderNightButtonClick(reader, bookId);
            }
        } else if (view == fastBarrageLayout) {
            showChatKeyboard();
        } else if (view == voteIcon) {
            reader.showVote();
        } else if (view == rewardIcon) {
            reader.showReward();
        } else if (view.getId() == R.id.layout_share) {
            // Dismisses the popup and hides the active popup before looking up the book. The route
            // to borrow_friend opens only if the local book is found; casting a null result to
            // Book is legal in Java, so the null check in handleBook covers that case.
            morePopup.dismiss();
            fbReaderApp.hideActivePopup();
            UMEventUtils.borrowEllipsis();
            ReaderServerUtil.getLocalBookInfo(reader, reader.getBooksId(), new DataCallback() {
                @Override
                public void onSuccess(Object data) {
                    handleBook((Book) data);

                }

                public void handleBook(Book bookInfo) {
                    if (bookInfo != null) {
                        ARouter.getInstance().build("/app/activity/borrow_friend")
                                .withSerializable("bookid", bookInfo.getBookid())
                                .withString("fromType", "bookReader")
                                .navigation();
                    }
                }
            });
        } else if (view == moreIcon) {
            showMorePopup();
        } else if (view == centerView) {
            // Tapping the middle area between the bars closes the panel.
            hide_();
        } else if (view.getId() == R.id.layout_autobuy) {
            // Toggles the stored auto-buy flag and restyles the popup while it stays open, so its
            // check mark and label color follow the new value.
            FBReaderConstants.offonBuyAuto();
            applyMorePopupStyle(morePopup.getContentView());
        } else if (view.getId() == R.id.layout_bulkbuy) {
            morePopup.dismiss();
            // Passes bookId and the reader's authorize and club ids to the batch buy route.
            ARouter.getInstance().build("/app/activity/batchBuyBook").withString("bookid", bookId).withString("authorizeid", reader.getAuthorizeid()).withString("clubId", reader.getClubId()).navigation();
        } else if (view.getId() == R.id.layout_disturb) {
            morePopup.dismiss();
            Intent intent = new Intent(reader, FbreaderSettingActivity.class);
            reader.startActivity(intent);
        } else if (view.getId() == R.id.layout_detail) {
            morePopup.dismiss();
            ARouter.getInstance().build("/app/activity/desk_book_details").withString("bookid", reader.getBooksId()).withString("clubId", reader.getClubId()).navigation();
        } else if (view.getId() == R.id.layout_download) {
            // When the reader's authorizeid equals "9", only a toast is shown and the popup stays
            // open. A null authorizeid falls through to the download view.
            if (reader.getAuthorizeid() != null && reader.getAuthorizeid().equals("9")) {
                ToastUtils.showShort(R.string.toast_reader_not_download);
            } else {
                morePopup.dismiss();
                reader.showDown();
            }
        } else if (view == listenIcon) {// 收听
            // Listening and auto turning both hide the panel before reporting and starting, so the
            // menu is gone when either mode begins.
            hide_();
            ReportShareEventUtils.reportReaderListenBook(reader, bookId);
            reader.startListen();
        } else if (view == autoPlayLayout) {// 自动翻页
            hide_();
            ReportShareEventUtils.reportReaderAutoFlipping(reader, bookId);
            reader.startTurn();
        } else if (view == closePopIcon) {
            setBarragePopVisible(false);
        }
    }

    private void setBackgroundStyle(int bgStyle) {
        // Forwards the value only; no view changes here.
        if (settingCallback != null) {
            settingCallback.onSettingBGStyle(bgStyle);
        }

    }


    /**
     * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that constructs the panel. The night shortcut uses it to rerun applyTheme shortly after the
     * style switch.
     */
    private final Handler hideHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case hideMessageWhat:
                    applyTheme();
                    break;
            }
        }
    };


    private void requestShare() {

        // Thin delegate to the activity's own share request.
        reader.requestReaderShare();
    }

    public void onClickReaderCollect() {
        // Reports the tap, then subscribes with the reader's subscribe type, category and club.
        // Only on success does it hide the add word and post NotifyDeskEven and
        // UserSubscribeEvent(1) so EventBus subscribers can refresh. Failures are left to
        // DefaultObserver's own handling.
        ReportShareEventUtils.reportReaderAddDeskButtonClick(reader, reader.getBooksId());
        ReaderServerUtil.usersubscribe(reader, reader.getSubscribeType(), reader.getCategoryId(),//订阅类型；categoryId；categoryName；clubid
                reader.getCategoryName(), reader.getClubId(), new DefaultObserver<BaseResponse>(reader) {
            @Override
            public void onSuccess(BaseResponse response) {
                ToastUtils.showShort(reader.getString(R.string.join_desk_success));
                fastCollectWord.setVisibility(View.INVISIBLE);
                EventBus.getDefault().post(new NotifyDeskEven());
                EventBus.getDefault().post(new UserSubscribeEvent(1));
            }
        });
    }

    private void showReportDialog() {
        CommonDialog commonDialog = new CommonDialog(reader, null, true);
        commonDialog.setCommentCallBackListener(new CommonDialog.CommonCallBackListener() {
            @Override
            public void selectPosition(int position, String reportName) {

            }

            @Override
            public void selectReportPosition(int position, String reportName) {
                // The book is read from the local database only for its author id. That id is sent
                // as null when the book is not stored. The dialog is dismissed as soon as the
                // request starts, without waiting for the outcome.
                Book book = AppDatabase.getInstance(reader).bookDao().queryBookInfoById(bookId);

                ApiUtils.report(reader, bookId, book == null ? null : book.getAuthorid(), "2", "3", Utils.encodeString(reportName), new DefaultObserver<BaseResponse>(reader) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        ToastUtils.showShort("举报成功");
                    }

                    @Override
                    public void onFail(BaseResponse response) {
                        // On failure the toast shows the server's error message when one is
                        // present, and otherwise a fixed text.
                        ToastUtils.showShort(response == null || TextUtil.isEmpty(response.getErrorMsg()) ? "举报失败" : response.getErrorMsg());
                    }
                });
                commonDialog.dismiss();
            }
        });
        commonDialog.showReportDialog();
    }


    private void showMorePopup() {
        // Builds a new popup on every tap and styles it in initViews. Its items are then wired to
        // this panel's onClick, and it is anchored below the more icon, horizontally centred.
        morePopup = EasyPopup.create()
                .setContentView(reader, R.layout.layout_popup_reader_more_select)
                .setAnimationStyle(R.style.pop_anim_right_top)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @RequiresApi(api = 16)
                    @Override
                    public void initViews(View view) {
                        applyMorePopupStyle(view);
                    }
                })
                .setBackgroundDimEnable(true)
                .setDimValue(0.1f)
                .setFocusAndOutsideEnable(true)
                .apply();

        morePopup.findViewById(R.id.layout_autobuy).setOnClickListener(this);
        morePopup.findViewById(R.id.layout_bulkbuy).setOnClickListener(this);
        morePopup.findViewById(R.id.layout_share).setOnClickListener(this);
        morePopup.findViewById(R.id.layout_disturb).setOnClickListener(this);
        morePopup.findViewById(R.id.layout_detail).setOnClickListener(this);
        morePopup.findViewById(R.id.layout_lend).setOnClickListener(this);
        morePopup.findViewById(R.id.layout_download).setOnClickListener(this);
        TextView discount = (TextView) morePopup.findViewById(R.id.tv_discount);
        Book book = AppDatabase.getInstance(reader).bookDao().queryBookInfoById(bookId);
        // The discount label is shown only for a batch discount strictly between 0 and 1, written
        // in tenths: 0.5 gives 5.0 followed by the 折 suffix. A value of 0 or 1 leaves the label at
        // its layout visibility.
        if (book != null && book.getBatchDiscount() > 0 && book.getBatchDiscount() < 1) {
            discount.setText(book.getBatchDiscount() * 10 + "折");
            discount.setVisibility(View.VISIBLE);
        }
        morePopup.showAtAnchorView(moreIcon, EasyPopup.Y_BELOW, EasyPopup.X_CENTER, 0, 0);

    }

    public void showMenuCollectButton() {
        // The add-to-desk word is shown only when the query returns result "1". Any other result,
        // or a null response, hides it. Errors and failures leave it as it was.
        ReaderServerUtil.querySubscribeStatus(reader, new DefaultObserver<SubscribeStatusResponse>(reader) {

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onFail(SubscribeStatusResponse response) {
                handleSubscribeFail(response);
            }

            @Override
            public void onSuccess(SubscribeStatusResponse response) {
                handleSubscribeStatus(response);
            }

            public void handleSubscribeStatus(SubscribeStatusResponse result) {
                if (result != null && result.getResult().equals("1")) {
                    fastCollectWord.setVisibility(View.VISIBLE);
                } else {
                    fastCollectWord.setVisibility(View.INVISIBLE);
                }
            }

            public void handleSubscribeFail(SubscribeStatusResponse result) {
            }
        });
    }

    private void refreshDynamicNum() {
        // Reapplies the cached count and flag, which matters after the layout has been
        // re-inflated.
        showMenuDynamicNumButton(dynamicNum, dynamicFlag);
    }

    public void showMenuShareButton(String shareText, int shareType) {
    }

    private void updateBarrageText() {
        // The label depends on club context: a non-empty club id picks the chat text, and no club
        // id picks the barrage text.
        boolean inClub = !TextUtil.isEmpty(reader.getClubId());
        barrageText.setText(reader.getString(inClub ? R.string.reader_menu_chat : R.string.reader_menu_barrage));
    }

    public void showMenuChatNumButton() {
        // The badge appears only for a logged-in user with unread messages. For example, 7 shows
        // "7" and 150 shows "99+". The window check avoids touching views that are not yet bound.
        if (window != null) {
            if (SPConfig.getIsLogin(reader) && reader.getUnReadMsgNum() > 0) {
                bottomRedPointText.setVisibility(View.VISIBLE);
                String str = "";
                if (reader.getUnReadMsgNum() > 99) {
                    str = "99+";
                } else {
                    str += reader.getUnReadMsgNum();
                }
                bottomRedPointText.setText(str);
            } else {
                bottomRedPointText.setVisibility(View.GONE);
            }
        }
    }

    public void showMenuDynamicNumButton(int n, int flag) {
        // A count above 99 shows as "99+", and 0 or less hides the badge. The values are stored
        // even while the view is unbound, so refreshDynamicNum can apply them later.
        if (fastDynamicNum != null) {
            fastDynamicNum.setVisibility(n > 0 ? View.VISIBLE : View.GONE);
            String str = n > 99 ? "99+" : "" + n;
            fastDynamicNum.setText(str);
        }
        dynamicNum = n;
        dynamicFlag = flag;
    }

    private void clearDynamicNum() {
        // Reports the view to the server and zeroes the local count. The badge itself updates the
        // next time refreshDynamicNum runs in show_.
        ApiUtils.reportLookDynamic(reader, bookId);
        dynamicNum = 0;
    }

    private void applyTheme() {
        // Reads the global ThemeStyle on every call, so it must run again after a style switch. It
        // styles the bars and top icons, then the bottom menu and the floating shortcuts. It
        // dereferences the bound views without checks, so bindViews must have run.
        boolean isNight = ThemeStyle.getStyle() == Style.DARK;
        centerView.setBackgroundColor(ThemeStyle.getBGChatFloatingLayerColor());
        topNavigationLayout.setBackgroundColor(ThemeStyle.getThemeColor());
        bottomNavigationLayout.setBackgroundColor(ThemeStyle.getThemeColor());

        backText.setTextColor(reader.getResources().getColor(isNight ? R.color.color_99ffffff : R.color.color_text2));
        backIcon.setImageResource(isNight ? R.drawable.ic_main_menu_top_back_night : R.drawable.ic_main_menu_top_back);//返回
        listenIcon.setImageResource(isNight ? R.drawable.ic_main_menu_fast_listen_night : R.drawable.ic_main_menu_fast_listen);//收听图标
        autoPlayIcon.setImageResource(isNight ? R.drawable.ic_main_menu_top_play_night : R.drawable.ic_main_menu_top_play);//自动翻页
        rewardIcon.setImageResource(isNight ? R.drawable.ic_main_menu_top_publish_reward_night : R.drawable.ic_main_menu_top_publish_reward);//打赏
        voteIcon.setImageResource(isNight ? R.drawable.ic_main_menu_top_vote_night : R.drawable.ic_main_menu_top_vote);//投票
        moreIcon.setImageResource(isNight ? R.drawable.ic_main_menu_top_setting_night : R.drawable.ic_main_menu_top_setting);
        bottomDivider.setBackgroundColor(isNight ? ThemeStyle.getThemeColor() : reader.getResources().getColor(R.color.divide));

        applyBottomMenuTheme();
        applyFastMenuTheme();
    }

    private void applyFastMenuTheme() {
        int menuColor = ThemeStyle.getMenuColor();
        // The collect word gets a rounded shadow background and the three shortcuts get a circular
        // one, all in the menu color taken from ThemeStyle.
        ShadowDrawable.setShadowDrawable(fastCollectWord, ShadowDrawable.SHAPE_ROUND, menuColor, Color.parseColor("#33000000"), DensityUtil.dp2px(20), DensityUtil.dp2px(5), 0, 0);
        ShadowDrawable.setShadowDrawable(fastDynamicLayout, ShadowDrawable.SHAPE_CIRCLE, menuColor, Color.parseColor("#33000000"), DensityUtil.dp2px(5), DensityUtil.dp2px(5), 0, 0);
        ShadowDrawable.setShadowDrawable(fastNightLayout, ShadowDrawable.SHAPE_CIRCLE, menuColor, Color.parseColor("#33000000"), DensityUtil.dp2px(5), DensityUtil.dp2px(5), 0, 0);
        ShadowDrawable.setShadowDrawable(fastBarrageLayout, ShadowDrawable.SHAPE_CIRCLE, menuColor, Color.parseColor("#33000000"), DensityUtil.dp2px(5), DensityUtil.dp2px(5), 0, 0);
        // The bubble's pointer and body are painted in code with the menu color, replacing their
        // layout backgrounds.
        popTriangleView.setBackground(new TriangleDrawable(TriangleDrawable.RIGHT, menuColor));
        GradientDrawable popDrawable = new GradientDrawable();
        popDrawable.setColor(menuColor);
        popDrawable.setCornerRadius(DensityUtil.dp2px(5));
        popLayout.setBackground(popDrawable);
        // Only Style.LIGHT gets dark text and day icons; every other style takes the night assets
        // and light text.
        if (ThemeStyle.getStyle() == Style.LIGHT) {
            fastDynamicImage.setImageResource(R.drawable.ic_main_menu_fast_dynamic);
            fastNightImage.setImageResource(R.drawable.ic_main_menu_fast_mode);
            fastBarrageImage.setImageResource(R.drawable.ic_main_menu_fast_barrage);
            fastDynamicWord.setTextColor(reader.getResources().getColor(R.color.color_000000));
            fastNightWord.setTextColor(reader.getResources().getColor(R.color.color_000000));
            fastCollectWord.setTextColor(reader.getResources().getColor(R.color.color_000000));
            fastBarrageWord.setTextColor(reader.getResources().getColor(R.color.color_000000));
            fastNightWord.setText(reader.getString(R.string.reader_menu_night));
            barragePopAdapter.setNight(true);
            barragePopAdapter.notifyDataSetChanged();
            bookTipsText.setTextColor(reader.getResources().getColor(R.color.color_000000));
            closePopIcon.setImageResource(R.drawable.icon_circle_delete_black);
        } else {
            fastDynamicImage.setImageResource(R.drawable.ic_main_menu_fast_dynamic_night);
            fastNightImage.setImageResource(R.drawable.ic_main_menu_fast_mode_night);
            fastBarrageImage.setImageResource(R.drawable.ic_main_menu_fast_barrage_night);
            fastDynamicWord.setTextColor(reader.getResources().getColor(R.color.color_99ffffff));
            fastNightWord.setTextColor(reader.getResources().getColor(R.color.color_99ffffff));
            fastCollectWord.setTextColor(reader.getResources().getColor(R.color.color_99ffffff));
            fastBarrageWord.setTextColor(reader.getResources().getColor(R.color.color_99ffffff));
            fastNightWord.setText(reader.getString(R.string.reader_menu_light));
            barragePopAdapter.setNight(false);
            barragePopAdapter.notifyDataSetChanged();
            bookTipsText.setTextColor(reader.getResources().getColor(R.color.color_99ffffff));
            closePopIcon.setImageResource(R.drawable.icon_circle_delete_white);
        }

    }


    private void applyMorePopupStyle(View contentView) {
        // Called when the popup is created and again after the auto-buy toggle. The select
        // container's background is cast to GradientDrawable, so the layout must give it a shape
        // drawable. The auto-buy check icon switches between VISIBLE and INVISIBLE, so it keeps
        // its space. In both styles its label takes the highlight color while auto-buy is on.
        View select = contentView.findViewById(R.id.layout_select);
        View arrow = contentView.findViewById(R.id.v_arrow);
        arrow.setBackground(new TriangleDrawable(TriangleDrawable.TOP, ThemeStyle.getMenuColor()));
        ((GradientDrawable) select.getBackground()).setColor(ThemeStyle.getMenuColor());

        //更多弹窗自动购买
        boolean buyAuto = FBReaderConstants.isBuyAuto(reader);
        contentView.findViewById(R.id.iv_autobuy).setVisibility(buyAuto ? View.VISIBLE : View.INVISIBLE);

        if (ThemeStyle.getStyle() == Style.LIGHT) {
            ((TextView) contentView.findViewById(R.id.tv_share)).setTextColor(reader.getResources().getColor(R.color.color_000000));
            ((TextView) contentView.findViewById(R.id.tv_disturb)).setTextColor(reader.getResources().getColor(R.color.color_000000));
            ((TextView) contentView.findViewById(R.id.tv_detail)).setTextColor(reader.getResources().getColor(R.color.color_000000));
            ((TextView) contentView.findViewById(R.id.tv_lend)).setTextColor(reader.getResources().getColor(R.color.color_000000));
            ((TextView) contentView.findViewById(R.id.tv_download)).setTextColor(reader.getResources().getColor(R.color.color_000000));
            ((TextView) contentView.findViewById(R.id.tv_autobuy)).setTextColor(reader.getResources().getColor(buyAuto ? R.color.color_fc980c : R.color.color_000000));
            ((TextView) contentView.findViewById(R.id.tv_bulkbuy)).setTextColor(reader.getResources().getColor(R.color.color_000000));
            ((ImageView) contentView.findViewById(R.id.iv_share)).setImageResource(R.drawable.ic_main_menu_top_share);
            ((ImageView) contentView.findViewById(R.id.iv_disturb)).setImageResource(R.drawable.ic_main_menu_top_disturb);
            ((ImageView) contentView.findViewById(R.id.iv_detail)).setImageResource(R.drawable.ic_main_menu_top_detail);
            ((ImageView) contentView.findViewById(R.id.iv_lend)).setImageResource(R.drawable.ic_main_menu_top_lend);
            ((ImageView) contentView.findViewById(R.id.iv_download)).setImageResource(R.drawable.ic_main_menu_top_download);
            ((ImageView) contentView.findViewById(R.id.iv_bulkbuy)).setImageResource(R.drawable.ic_main_menu_top_bulkbuy);
            contentView.findViewById(R.id.view_disturb_line).setBackgroundColor(reader.getResources().getColor(R.color.line_color));
            contentView.findViewById(R.id.view_vote_line).setBackgroundColor(reader.getResources().getColor(R.color.line_color));
            contentView.findViewById(R.id.view_download_line).setBackgroundColor(reader.getResources().getColor(R.color.line_color));
        } else {
            ((TextView) contentView.findViewById(R.id.tv_share)).setTextColor(reader.getResources().getColor(R.color.color_99ffffff));
            ((TextView) contentView.findViewById(R.id.tv_disturb)).setTextColor(reader.getResources().getColor(R.color.color_99ffffff));
            ((TextView) contentView.findViewById(R.id.tv_detail)).setTextColor(reader.getResources().getColor(R.color.color_99ffffff));
            ((TextView) contentView.findViewById(R.id.tv_lend)).setTextColor(reader.getResources().getColor(R.color.color_99ffffff));
            ((TextView) contentView.findViewById(R.id.tv_download)).setTextColor(reader.getResources().getColor(R.color.color_99ffffff));
            ((TextView) contentView.findViewById(R.id.tv_autobuy)).setTextColor(reader.getResources().getColor(buyAuto ? R.color.color_fc980c : R.color.color_99ffffff));
            ((TextView) contentView.findViewById(R.id.tv_bulkbuy)).setTextColor(reader.getResources().getColor(R.color.color_99ffffff));
            ((ImageView) contentView.findViewById(R.id.iv_share)).setImageResource(R.drawable.ic_main_menu_top_share_night);
            ((ImageView) contentView.findViewById(R.id.iv_disturb)).setImageResource(R.drawable.ic_main_menu_top_disturb_night);
            ((ImageView) contentView.findViewById(R.id.iv_detail)).setImageResource(R.drawable.ic_main_menu_top_detail_night);
            ((ImageView) contentView.findViewById(R.id.iv_lend)).setImageResource(R.drawable.ic_main_menu_top_lend_night);
            ((ImageView) contentView.findViewById(R.id.iv_download)).setImageResource(R.drawable.ic_main_menu_top_download_night);
            ((ImageView) contentView.findViewById(R.id.iv_bulkbuy)).setImageResource(R.drawable.ic_main_menu_top_bulkbuy_night);
            contentView.findViewById(R.id.view_disturb_line).setBackgroundColor(reader.getResources().getColor(R.color.line_night_color));
            contentView.findViewById(R.id.view_vote_line).setBackgroundColor(reader.getResources().getColor(R.color.line_night_color));
            contentView.findViewById(R.id.view_download_line).setBackgroundColor(reader.getResources().getColor(R.color.line_night_color));
        }
    }

    private void applyBottomMenuTheme() {
        // Recolors the four bottom labels and swaps their icons between day and night drawables,
        // deciding by Style.DARK.
        boolean isNight = Style.DARK == ThemeStyle.getStyle();
        int textColor = isNight ? reader.getResources().getColor(R.color.white_60) : reader.getResources().getColor(R.color.black_60);
        int iconColor = isNight ? reader.getResources().getColor(R.color.white) : reader.getResources().getColor(R.color.black);

        this.catalogText.setTextColor(textColor);
        this.barrageText.setTextColor(textColor);
        this.bottomSettingText.setTextColor(textColor);
        this.progressText.setTextColor(textColor);

        this.catalogIcon.setImageResource(isNight ? R.drawable.main_menu_bottom_catalog_night
                : R.drawable.main_menu_bottom_catalog);
        this.progressIcon.setImageResource(isNight ? R.drawable.main_menu_bottom_progress_night
                : R.drawable.main_menu_bottom_progress);
        this.barrageIcon.setImageResource(isNight ? R.drawable.main_menu_bottom_barrage_night
                : R.drawable.main_menu_bottom_barrage);
        this.settingIcon.setImageResource(isNight ? R.drawable.main_menu_bottom_setting_night
                : R.drawable.main_menu_bottom_setting);
    }

    public void setSettingCallback(ISettingCallBack settingCallback) {
        // May be set at any time; it is read only when the night shortcut is tapped.
        this.settingCallback = settingCallback;
    }

    private void loadBarrages() {
        // Sends nothing while offline or while bookId or chapterId is empty. A missing
        // isOpenBarrage setting counts as on; when the setting is present, only "1" enables
        // loading.
        if (NetworkUtils.isConnected() && !StringUtils.isEmpty(bookId) && !StringUtils.isEmpty(chapterId)) {
            String isOpen = SPConfig.getUserSettingInfo(reader, "isOpenBarrage");
            if (isOpen == null || isOpen.equals("1")) {
                ReaderServerUtil.queryBarrageList(reader, bookId, chapterId, new DefaultObserver<BarrageListResponse>(reader) {
                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onSuccess(BarrageListResponse response) {
                        handleBarrageList(response);
                    }

                    @Override
                    public void onFail(BarrageListResponse response) {
                        handleBarrageListFail(response);
                    }

                    public void handleBarrageList(BarrageListResponse result) {
                        if (result != null) {
                            List<BarrageDataSource> barrageDataInfos = new ArrayList<>();
                            if (result.getList() != null && result.getList().size() > 0) {
                                barrageDataInfos.addAll(result.getList());
                            }
                            // The recommended club is added only when it has a club id. It is
                            // tagged SPECIAL and appended after the regular list, so 3 barrages
                            // plus a club give 4 entries with the club last. Errors and failures
                            // are ignored.
                            if (result.getRecommendClub() != null
                                    && !TextUtil.isEmpty(result.getRecommendClub().getClubid())) {
                                result.getRecommendClub().setType(BarrageType.SPECIAL);
                                barrageDataInfos.add(result.getRecommendClub());
                            }
                            if (barrageAdapter != null) {
                                barrageAdapter.addList(barrageDataInfos);
                            }
                        }
                    }

                    public void handleBarrageListFail(BarrageListResponse result) {
                    }
                });
            }
        }
    }

    private void showChatKeyboard() {
        // Any fragment already tagged "dialog" is removed in the same transaction, and the
        // transaction is added to the back stack. This keeps a single keyboard dialog open, and
        // back pops it.
        FragmentTransaction ft = reader.getSupportFragmentManager().beginTransaction();
        Fragment prev = reader.getSupportFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        // Create and show the dialog.
        ChatKeyBoardDialog newFragment = ChatKeyBoardDialog.newInstance(ThemeStyle.getThemeColor(), ThemeStyle.getTheme() == Theme.BLACK, false, "");
        newFragment.show(ft, "dialog");
        newFragment.setSendListener(new ChatKeyBoardDialog.SendListener() {
            @Override
            public void onKeyboardTextChange(CharSequence charSequence, int start, int before, int count, List<AitBlock> list) {

            }

            @Override
            public void onKeyboardDismiss(List<AitBlock> list) {

            }

            @Override
            public void sendComment(String msg, List<AitBlock> aitBlockList) {
                // Typed text goes out as a barrage with an empty group id; the voice button
                // instead opens the left drawer with argument 2.
                sendBarrage(msg, "");
            }

            @Override
            public void onVoiceClick() {
                reader.openLeftDrawLayout(2);
            }

            @Override
            public void onAddClick() {

            }

            @Override
            public void onEmojiClick() {

            }
        });
    }

    public void sendBarrage(String content, String groupid) {
        // Empty or null content is dropped before any request is made.
        if (!TextUtils.isEmpty(content)) {
            ReaderServerUtil.sendBarrage(reader, content, "", false, false, true, groupid, new DefaultObserver<SendBarrageResponse>(reader) {
                @Override
                public void onSuccess(SendBarrageResponse response) {
                    handleSendSuccess(response);
                }

                @Override
                public void onFail(SendBarrageResponse response) {
                    handleSendFail(response);
                }

                public void handleSendSuccess(SendBarrageResponse result) {
                    // On success, a local copy typed MYSEND and filled from the stored user info
                    // is added to the strip at once, without waiting for a reload. Failure falls
                    // back to DefaultObserver's own onFail.
                    if (barrageAdapter != null) {
                        BarrageDataInfo barrageInfo = new BarrageDataInfo();
                        barrageInfo.setType(BarrageType.MYSEND);
                        barrageInfo.setContent(content);
                        barrageInfo.setHeadPic(SPConfig.getUserInfo("headPic"));
                        barrageInfo.setNickName(SPConfig.getUserInfo("nickName"));
                        barrageInfo.setUserid(SPConfig.getUserInfo("userid"));
                        // An empty vipFlag becomes 0; any other value is parsed with
                        // Integer.valueOf, so the stored value must be numeric text.
                        barrageInfo.setVipFlag(TextUtil.isEmpty(SPConfig.getUserInfo("vipFlag")) ? 0 : Integer.valueOf(SPConfig.getUserInfo("vipFlag")));
                        barrageInfo.setIdentifyFlag(SPConfig.getUserInfo("identifyFlag"));
                        barrageAdapter.add(barrageInfo);
                    }
                }

                public void handleSendFail(SendBarrageResponse result) {
                    super.onFail(result);
                }
            });
        }
    }

    private void setupBarrageView() {
        // The options are passed to BarrageView as given.
        final BarrageView.Options options = new BarrageView.Options()
                .setGravity(BarrageView.GRAVITY_FULL)
                .setInterval(60L)
                .setModel(BarrageView.MODEL_CUSTOM)
                .setRepeat(-1)
                .setClick(true);

        barrageView.setOptions(options);

        // SPECIAL items get the special layout and holder, and all other types get the normal
        // ones. The two overrides must agree so that each holder finds the view ids of its own
        // layout.
        barrageAdapter = new BarrageAdapter(reader, null) {
            @Override
            protected BarrageViewHolder onCreateViewHolder(View itemView, int layoutRes, int viewType) {
                if (viewType == BarrageType.SPECIAL) {
                    return new BarrageSpecialHolder(itemView);
                }

                return new BarrageNormalHolder(itemView);
            }

            @Override
            public int getItemLayout(BarrageDataSource barrageModel) {
                int type = barrageModel.getType();
                if (type == BarrageType.SPECIAL) {
                    return R.layout.item_barrage_special;
                }
                return R.layout.item_barrage_normal;
            }
        };
        barrageAdapter.setAdapterListener(new BarrageAdapterListener() {
            @Override
            public void onItemClick(BarrageAdapter.BarrageViewHolder holder, Object data) {
                // Only SPECIAL items react to a tap, by opening their club. The cast relies on
                // every SPECIAL item being a BarrageDataSpecial.
                openSpecialClub(holder, (BarrageDataSource) data);
            }

            public void openSpecialClub(BarrageAdapter.BarrageViewHolder<BarrageDataSource> holder, BarrageDataSource barrageData) {
                if (barrageData.getType() == BarrageType.SPECIAL) {
                    BarrageDataSpecial barrageDataSpecial = (BarrageDataSpecial) barrageData;
                    ClubIntentUtils.startIntentToClub(reader, barrageDataSpecial.getClubid(), -1, 0);
                }
            }
        });
        barrageView.setAdapter(barrageAdapter);
    }

    /**
     * Holder for regular and self-sent items; it finds its views in the normal item layout.
     */
    class BarrageNormalHolder extends BarrageAdapter.BarrageViewHolder {
        private TextView contentText;
        private ImageView triangleView;
        private CommonHeaderView headView;

        @Override
        protected void onBind(Object bean) {
            bindNormal((BarrageDataInfo) bean);
        }

        public BarrageNormalHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.tv_content);
            triangleView = itemView.findViewById(R.id.iv_triangle);
            headView = itemView.findViewById(R.id.chv_head);
        }

        protected void bindNormal(BarrageDataInfo bean) {
            contentText.setText(bean.getContent());
            GlideImageLoader.loadImageToHeader(bean.getHeadPic(), headView.getImgHead());
            // The text color follows the reading theme rather than the style: Theme.BLACK gets the
            // translucent white, and every other theme gets the regular text color.
            boolean isNight = ThemeStyle.getTheme() == Theme.BLACK;
            contentText.setTextColor(isNight ? reader.getResources().getColor(R.color.white_60) : reader.getResources().getColor(R.color.color_text1));
            // Identify flag "2" maps to setIsIdentify(1) and VIP flag 1 maps to setIsVip(1); any
            // other value gives 0. The head frame is passed in both VIP cases.
            if ("2".equals(bean.getIdentifyFlag())) {
                headView.setIsIdentify(1);
            } else {
                headView.setIsIdentify(0);
            }
            if (bean.getVipFlag() == 1) {
                headView.setIsVip(1, bean.getHeadFrame());
            } else {
                headView.setIsVip(0, bean.getHeadFrame());
            }
            // A freshly sent item gets the yellow bubble and border, then its type is set to
            // NORMAL. A later bind of the same object therefore takes the theme bubble branch.
            if (bean.getType() == BarrageType.MYSEND) {
                triangleView.setBackgroundResource(R.drawable.ic_barrage_triangle_left_yellow);
                contentText.setBackgroundResource(R.drawable.bg_barrage_yellow);
                headView.getImgHead().setBorderColor(reader.getResources().getColor(R.color.color_FFB400));
                bean.setType(BarrageType.NORMAL);
            } else {
                headView.getImgHead().setBorderColor(reader.getResources().getColor(R.color.white));
                setChatBubbleBackground(triangleView, contentText);
            }
        }


    }

    /**
     * Holder for the recommended-club item. It shows the club name in square brackets followed by
     * a fixed notice, so a club named Alpha reads [Alpha] followed by that notice.
     */
    class BarrageSpecialHolder extends BarrageAdapter.BarrageViewHolder {

        private TextView contentText;

        @Override
        protected void onBind(Object bean) {
            bindSpecial((BarrageDataSpecial) bean);
        }

        public BarrageSpecialHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.tv_content);
        }

        protected void bindSpecial(BarrageDataSpecial bean) {
            boolean isNight = ThemeStyle.getTheme() == Theme.BLACK;
            contentText.setText("[" + bean.getClubName() + "]" + "有人发书豆啦~");
        }


    }

    private void setChatBubbleBackground(ImageView triangleView, TextView content) {
        // Picks the bubble and pointer drawables for the reading theme. A theme not listed here
        // leaves whatever background the views already had.
        switch (ThemeStyle.getTheme()) {
            case WHITE:
                triangleView.setBackgroundResource(R.drawable.ic_chat_triangle_left_white);
                content.setBackgroundResource(R.drawable.bg_message_white);
                break;
            case KHAKI:
                triangleView.setBackgroundResource(R.drawable.ic_chat_triangle_left_khaki);
                content.setBackgroundResource(R.drawable.bg_message_color_two);
                break;
            case PINK:
                triangleView.setBackgroundResource(R.drawable.ic_chat_triangle_left_pink);
                content.setBackgroundResource(R.drawable.bg_message_color_three);
                break;
            case GREEN:
                triangleView.setBackgroundResource(R.drawable.ic_chat_triangle_left_green);
                content.setBackgroundResource(R.drawable.bg_message_color_four);
                break;
            case BLACK:
                triangleView.setBackgroundResource(R.drawable.ic_chat_triangle_left_black);
                content.setBackgroundResource(R.drawable.bg_message_color_five);
                break;
        }
    }
}
