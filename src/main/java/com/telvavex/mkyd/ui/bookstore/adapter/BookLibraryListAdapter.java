/*
 * Turns a list of server rows into the modules of the book-store page. Each row's categoryid
 * string picks its view type and layout, and convert hands the row to a bind method that fills
 * that module, most often by building a nested RecyclerView with its own child adapter and grid
 * spacing. Clicks open screens through ARouter or DeskBookDetailsActivity, send a click report,
 * and most book clicks also set static fields on BookLibraryListFragment that record the tapped
 * row's adapter position. The banner, the free-books arrow and the top background share state in
 * fields that the most recent bind overwrites. Public methods let the host start or stop the
 * banner timer and the arrow animation, and BookLibraryCallBackListener carries banner page
 * changes, "change a batch" taps and joined book ids back to it.
 */
package com.telvavex.mkyd.ui.bookstore.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.BaseViewHolder;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.container.BaseContainerRecyclerAdapter;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.util.BaseRealVisibleUtil;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.IntentUtil;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.ScreenUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.SpanUtils;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.BookImageView;
import com.dravitro.baselibrary.widget.decoration.BookLibraryPreferenceDecoration;
import com.dravitro.baselibrary.widget.decoration.BookType1ItemDecoration;
import com.dravitro.baselibrary.widget.decoration.BookType2ItemDecoration;
import com.dravitro.baselibrary.widget.decoration.BookType3ItemDecoration;
import com.dravitro.baselibrary.widget.decoration.BookType4ItemDecoration;
import com.dravitro.baselibrary.widget.decoration.BookType5ItemDecoration;
import com.dravitro.baselibrary.widget.decoration.BookType6ItemDecoration;
import com.dravitro.baselibrary.widget.decoration.BookType7ItemDecoration;
import com.dravitro.baselibrary.widget.decoration.MinBookType1ItemDecoration;
import com.dravitro.baselibrary.widget.decoration.MinBookType2ItemDecoration;
import com.dravitro.baselibrary.widget.decoration.MinBookType3ItemDecoration;
import com.dravitro.baselibrary.widget.decoration.MinBookType4ItemDecoration;
import com.dravitro.baselibrary.widget.decoration.MinBookType7ItemDecoration;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.bookstore.fragment.BookLibraryListFragment;
import com.telvavex.mkyd.ui.desk.activity.DeskBookDetailsActivity;
import com.telvavex.mkyd.ui.login.activity.InterestChooseActivity;
import com.shizhefei.lbanners.LMBanners;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryBookEntity;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.GetUiBean;

/**
 * 书城列表适配器
 */

public class BookLibraryListAdapter extends BaseContainerRecyclerAdapter<BookLibraryListResponse.BookLibraryListEntity, BaseViewHolder> {
    /**
     * Stored by setFragmentManager; no method in this adapter reads it.
     */
    private FragmentManager fragmentManager;
    /**
     * Each view-type constant also matches the categoryid string the server sends for that module,
     * so "4" maps to ITEM_BEST_SELL_100 through TAG_IDS and getDefItemViewType.
     */
    public static final int ITEM_BANNER = 0;
    public static final int ITEM_CAREFULLY_CHOSEN_HOT = 1;
    public static final int ITEM_RANK_LIST = 2;
    public static final int ITEM_PERSONAL_TAILOR = 3;
    public static final int ITEM_BEST_SELL_100 = 4;
    public static final int ITEM_BEST_NEW_100 = 5;
    public static final int ITEM_READING_PREFERENCE = 6;
    public static final int ITEM_GUESS_LIKE = 7;
    public static final int ITEM_VIP_BOOK = 8;
    public static final int ITEM_RECOMMEND_BOOKMENU = 9;
    public static final int ITEM_RECOMMEND_LABEL = 10;
    public static final int ITEM_RECOMMEND_SHORT_FINISH = 11;
    public static final int ITEM_RECOMMEND_SERIES = 12;
    public static final int ITEM_BEST_FREE_100 = 13;
    public static final int ITEM_FREE_HIGH_SCORE_FINISH = 14;
    public static final int ITEM_FREE_HOT_PUSH_WEEK = 15;
    public static final int ITEM_RECOMMEND_SECONDARY_CLASSIFY = 16;
    public static final int ITEM_FREE_SERIAL_RECOMMEND = 17;
    public static final int ITEM_SECONDARY_BUTTON = 19;//二级分类推荐书
    public static final int ITEM_FREE_LABEL = 20;//免费模块（免费书籍）
    public static final int ITEM_SMALL_BANNER = 21;//二级分类推荐书上面banner

    /**
     * Far outside the 0–21 range of the other modules, but it is listed in TAG_IDS like them, so a
     * row whose categoryid is "10000" resolves to this view type.
     */
    public static final int ITEM_TIMELY_RECOMMEND = 10000;//当下推荐

    /**
     * Set from the bound banner row in bindBanner and read by updateTopBg and the banner click and
     * colour callbacks; null until a banner row with at least one entry has been bound.
     */
    public List<BookLibraryListResponse.BookLibraryListEntity.BannerListEntity> bannerList;
    /**
     * The banner widget of the most recently bound banner row; startBanner and stopBanner act on
     * this one only.
     */
    private LMBanners bannerView;
    /**
     * Index of the banner page on screen. bindBanner resets it to 0 and the pager listener updates
     * it, and updateTopBg uses it to pick the entry passed to the callback.
     */
    private int currentBannerIndex;
    /**
     * True only when typeId is exactly "1"; the arrow animation methods do nothing otherwise.
     */
    private boolean isTypeOne;
    private String headId;
    private String typeId;
    /**
     * Arrow image of the last bound free-books row, kept so the public start/stop animation
     * methods can reach it after binding.
     */
    private ImageView nextImageView;
    /**
     * Optional; each use checks for null first, so with no listener the banner colour, "change"
     * taps and id saving are skipped.
     */
    private BookLibraryCallBackListener callBackListener;
    /**
     * May be null; every registerView call is guarded, so without it no exposure tracking happens
     * but binding still works.
     */
    private BaseRealVisibleUtil visibleUtil;

    public List<BookLibraryListResponse.BookLibraryListEntity.BannerListEntity> getBannerList() {
        return bannerList;
    }

    /**
     * 添加图书库推荐书类接口回调
     */
    public interface BookLibraryCallBackListener {
        /**
         * Called by updateTopBg with the banner widget, the current page index and that page's
         * entry, after a rebind, a page swipe or a late background colour from the banner adapter.
         */
        void bannerOnPageChange(LMBanners bannerView, int currentBannerIndex, BookLibraryListResponse.BookLibraryListEntity.BannerListEntity bannerEntity);

        /**
         * Called from both "change" controls of a book-grid row, passing the row's ids, the change
         * icon and the row's current adapter position.
         */
        void bookCategoryChange(String typeId, String categoryId, String categoryName, ImageView imageView, int adapterPosition);

        /**
         * Called by bindGuessLike for every grid row except "guess you like", with the category
         * name and the row's book ids joined by commas ("" for a null or empty list).
         */
        void saveBookCategoryIds(String categoryName, String joinBookIds);
    }

    /**
     * Replaces any earlier listener; pass null to stop all callbacks.
     */
    public void setBookLibraryCallBackListener(BookLibraryCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    public void setFragmentManager(FragmentManager supportFragmentManager) {
        fragmentManager = supportFragmentManager;
    }

    /**
     * String forms of every view-type constant. getDefItemViewType matches a row's categoryid
     * against these, so a type missing here never gets its own layout even if addItemType
     * registers it.
     */
    public static final String[] TAG_IDS = new String[]{
            ITEM_TIMELY_RECOMMEND + "",
            ITEM_BANNER + "", ITEM_CAREFULLY_CHOSEN_HOT + "", ITEM_RANK_LIST + "",
            ITEM_PERSONAL_TAILOR + "", ITEM_BEST_SELL_100 + "", ITEM_BEST_NEW_100 + "",
            ITEM_READING_PREFERENCE + "", ITEM_GUESS_LIKE + "", ITEM_VIP_BOOK + "",
            ITEM_RECOMMEND_BOOKMENU + "", ITEM_RECOMMEND_LABEL + "", ITEM_RECOMMEND_SHORT_FINISH + "",
            ITEM_RECOMMEND_SERIES + "", ITEM_BEST_FREE_100 + "", ITEM_FREE_HIGH_SCORE_FINISH + "",
            ITEM_FREE_HOT_PUSH_WEEK + "", ITEM_RECOMMEND_SECONDARY_CLASSIFY + "", ITEM_FREE_SERIAL_RECOMMEND + "",
            ITEM_SECONDARY_BUTTON + "", ITEM_FREE_LABEL + "", ITEM_SMALL_BANNER + ""
    };

    /**
     * headId and typeId are copied into every click route, report key and child adapter, so they
     * must be set before rows are bound; isTypeOne is worked out once here from typeId.
     */
    public BookLibraryListAdapter(Context context, String headId, String typeId, BaseRealVisibleUtil visibleUtil) {
        super(context);
        this.headId = headId;
        this.typeId = typeId;
        isTypeOne = "1".equals(typeId);
        this.visibleUtil = visibleUtil;
        // Several types share one layout file, for example ITEM_BANNER,
        // ITEM_RECOMMEND_SHORT_FINISH and ITEM_RECOMMEND_SERIES all use the banner layout, and the
        // top-100, VIP and free top-100 modules share one card.
        addItemType(ITEM_BANNER, R.layout.item_book_library_banner);
        addItemType(ITEM_CAREFULLY_CHOSEN_HOT, R.layout.layout_book_library_carefully_chosen_hot);
        addItemType(ITEM_RANK_LIST, R.layout.layout_book_library_rank);
        addItemType(ITEM_PERSONAL_TAILOR, R.layout.layout_book_library_personal_tailor);
        addItemType(ITEM_BEST_SELL_100, R.layout.layout_book_library_top100);
        addItemType(ITEM_BEST_NEW_100, R.layout.layout_book_library_top100);
        addItemType(ITEM_READING_PREFERENCE, R.layout.layout_book_library_choose_interesting);
        addItemType(ITEM_GUESS_LIKE, R.layout.item_book_library_category);
        addItemType(ITEM_VIP_BOOK, R.layout.layout_book_library_top100);
        addItemType(ITEM_RECOMMEND_BOOKMENU, R.layout.layout_book_library_book_menu);
        addItemType(ITEM_RECOMMEND_LABEL, R.layout.layout_book_library_label);
        addItemType(ITEM_RECOMMEND_SHORT_FINISH, R.layout.item_book_library_banner);
        addItemType(ITEM_RECOMMEND_SERIES, R.layout.item_book_library_banner);
        addItemType(ITEM_BEST_FREE_100, R.layout.layout_book_library_top100);
        addItemType(ITEM_FREE_HIGH_SCORE_FINISH, R.layout.item_book_library_category);
        addItemType(ITEM_FREE_HOT_PUSH_WEEK, R.layout.item_book_library_category);
        addItemType(ITEM_RECOMMEND_SECONDARY_CLASSIFY, R.layout.layout_book_library_personal_tailor);
        addItemType(ITEM_FREE_SERIAL_RECOMMEND, R.layout.item_book_library_category);
        addItemType(ITEM_SECONDARY_BUTTON, R.layout.layout_book_library_tag_button);
        addItemType(ITEM_FREE_LABEL, R.layout.layout_book_library_free_model);
        addItemType(ITEM_SMALL_BANNER, R.layout.layout_book_library_small_banner);

        addItemType(ITEM_TIMELY_RECOMMEND, R.layout.layout_book_library_timely_recommend);//当下推荐
    }

    /**
     * Converts the row's categoryid into a view type. A categoryid of "13" is found in TAG_IDS and
     * parsed to 13 (ITEM_BEST_FREE_100). A value such as "18", or a null categoryid, is not listed
     * and falls back to the base adapter's default type, which convert's switch does not handle,
     * so such a row is left as the layout shows it.
     */
    @Override
    protected int getDefItemViewType(int position) {
        // Arrays.asList wraps TAG_IDS on every call and contains() scans it one entry at a time,
        // so this costs a short linear search per row.
        if (Arrays.asList(TAG_IDS).contains(getData().get(position).categoryid)) {
            return Integer.parseInt(getData().get(position).categoryid);
        }
        return super.getDefItemViewType(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookLibraryListResponse.BookLibraryListEntity item) {
        // Uses the holder's view type, already set by getDefItemViewType, rather than reparsing
        // item.categoryid.
        int itemViewType = helper.getItemViewType();
        switch (itemViewType) {
            case ITEM_TIMELY_RECOMMEND://当下推荐
                bindTimelyRecommend(helper, item);
                break;
            case ITEM_BANNER://banner(左右滑动)
                bindBanner(helper, item);
                break;
            // Rows with no matching case, including ITEM_RECOMMEND_SHORT_FINISH and
            // ITEM_RECOMMEND_SERIES, fall through the switch with nothing bound.
            case ITEM_CAREFULLY_CHOSEN_HOT:
                //精品热推
                bindCarefullyChosenHot(helper, item);
                break;
            case ITEM_RANK_LIST:
                //排行榜
                bindRankList(helper, item);
                break;
            case ITEM_PERSONAL_TAILOR:
                //为你量身定制
                //推荐二级分类
                bindPersonalTailor(helper, item);
                break;
            // Shares the tailor binder; bindPersonalTailor checks categoryid "16" to hide "more"
            // and keep the whole list on four columns.
            case ITEM_RECOMMEND_SECONDARY_CLASSIFY:
                bindPersonalTailor(helper, item);
                break;
            // The three top-100 modules and the VIP module all go to bindBookItem with a single
            // featured book; a null book map leaves the card unbound.
            case ITEM_BEST_SELL_100:
                //畅销Top100
                if (item.hotSaleBookMap != null) {
                    bindBookItem(helper, item.queryType, item.categoryid, item.categoryName, item.hotSaleBookMap);
                }
                break;
            case ITEM_BEST_NEW_100:
                //新书精选
                if (item.newOnlineBookMap != null) {
                    bindBookItem(helper, item.queryType, item.categoryid, item.categoryName, item.newOnlineBookMap);
                }
                break;
            case ITEM_READING_PREFERENCE:
                //选择你的阅读偏好
                bindReadingPreference(helper, item);
                break;
            case ITEM_GUESS_LIKE://猜你喜欢
                bindGuessLike(helper, item);
                break;
            case ITEM_VIP_BOOK:
                //vip突破千万
                if (item.vipBookMap != null) {
                    bindBookItem(helper, item.queryType, item.categoryid, item.categoryName, item.vipBookMap);
                }
                break;
            case ITEM_RECOMMEND_BOOKMENU:
                //推荐书单
                bindBookMenu(helper, item);
                break;
            case ITEM_RECOMMEND_LABEL:
                //推荐微标签
                bindClassifyRecommend(helper, item);
                break;
            case ITEM_BEST_FREE_100://免费Top100
                if (item.freeTopMap != null) {
                    bindBookItem(helper, item.queryType, item.categoryid, item.categoryName, item.freeTopMap);
                }
                break;
            // These free-book modules reuse the "guess you like" grid; because their categoryid is
            // not "7", bindGuessLike takes books from categoryBookList and hides "more".
            case ITEM_FREE_HIGH_SCORE_FINISH://免费高评分完结
                bindGuessLike(helper, item);
                break;
            case ITEM_FREE_HOT_PUSH_WEEK://7天热推
                bindGuessLike(helper, item);
                break;
            case ITEM_FREE_SERIAL_RECOMMEND://免费连载推荐
                bindGuessLike(helper, item);
                break;
            // Secondary-classify shortcut buttons, laid out four to a row by bindTagButtons.
            case ITEM_SECONDARY_BUTTON:
                bindTagButtons(helper, item);
                break;
            case ITEM_FREE_LABEL://免费模块
                bindFreeModel(helper, item);
                break;
            case ITEM_SMALL_BANNER://小banner
                bindSmallBanner(helper, item);
                break;
        }

    }

    /**
     * 当下推荐
     *
     * @param helper
     * @param item
     */
    private void bindTimelyRecommend(BaseViewHolder helper, final BookLibraryListResponse.BookLibraryListEntity item) {
        // A missing or empty list returns before any view is touched, so a recycled holder keeps
        // what it last showed.
        if (item.timelyRecommendList == null || item.timelyRecommendList.size() == 0) {
            return;
        }
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recycler_timely);
        List<BookLibraryBookEntity> bookEntityList;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
        // Three or more books show only the first three in a three-column grid. Fewer books are
        // listed one per line further down.
        if (item.timelyRecommendList.size() >= 3) {
            // subList is a view over the row's list, not a copy, so the child adapter sees the
            // same book objects.
            bookEntityList = item.timelyRecommendList.subList(0, 3);
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, LinearLayoutManager.VERTICAL, false));
            // Holders are recycled, so decorations are added only once; adding one on every bind
            // would stack spacing on each reuse.
            if (recyclerView.getItemDecorationCount() == 0) {
                // Example: with dp2px(382) = 1146 px and a 1200 px wide screen, the wide branch
                // runs and space = (1200 - 1146) / 3 = 18 px is handed to the decoration.
                if (ScreenUtils.getScreenWidth() > SizeUtils.dp2px(382)) {
                    int space = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(382)) / 3;
                    if ("2".equals(item.queryType)) {
                        recyclerView.addItemDecoration(new BookType7ItemDecoration(space));
                    } else {
                        //屏宽大于三排书籍总宽度
                        recyclerView.addItemDecoration(new BookType2ItemDecoration(space));
                    }

                } else {
                    // Narrow-screen case: each of three equal slots is compared with an 87 dp book
                    // width. For a 1080 px screen and dp2px(87) = 261, preSpace = 360 and space =
                    // 99 px. If a slot is not wider than the book, no decoration is added at all.
                    int preSpace = ScreenUtils.getScreenWidth() / 3;
                    if (preSpace > SizeUtils.dp2px(87)) {
                        //屏宽小于三排书籍总宽度
                        int space = preSpace - SizeUtils.dp2px(87);
                        if ("2".equals(item.queryType)) {
                            recyclerView.addItemDecoration(new MinBookType7ItemDecoration(space));
                        } else {
                            recyclerView.addItemDecoration(new MinBookType2ItemDecoration(space));
                        }
                    }
                }
            }
            // queryType "2" gives a smaller top margin and hides the divider line; any other value
            // keeps the divider and a 22 dp margin.
            if ("2".equals(item.queryType)) {
                layoutParams.setMargins(0, SizeUtils.dp2px(8), 0, 0);
                helper.setGone(R.id.v_line, false);
            } else {
                layoutParams.setMargins(0, SizeUtils.dp2px(22), 0, 0);
                helper.setGone(R.id.v_line, true);
            }
        } else {
            //当下推荐先做一下兼容
            bookEntityList = item.timelyRecommendList;
            // One or two books fall back to a vertical list with a fixed 14 dp gap that is not
            // applied at the edges or before the first item.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            if (recyclerView.getItemDecorationCount() == 0) {
                SpaceDecoration itemDecoration = new SpaceDecoration(SizeUtils.dp2px(14));
                itemDecoration.setPaddingEdgeSide(false);
                itemDecoration.setPaddingStart(false);
                recyclerView.addItemDecoration(itemDecoration);
            }
            // The vertical-list form follows the same queryType "2" rule but with zero margins, or
            // 22 dp top and 8 dp bottom when the divider is shown.
            if ("2".equals(item.queryType)) {
                layoutParams.setMargins(0, 0, 0, 0);
                helper.setGone(R.id.v_line, false);
            } else {
                layoutParams.setMargins(0, SizeUtils.dp2px(22), 0, SizeUtils.dp2px(8));
                helper.setGone(R.id.v_line, true);
            }
        }


        // A new child adapter is created on every bind; the row's ids and queryType go with it so
        // the child can build its own report keys.
        recyclerView.setAdapter(new BookLibraryTimelyRecommendAdapter(mContext, visibleUtil, bookEntityList, headId, typeId, item.categoryid, item.queryType));
    }

    /**
     * Shows one figure chosen at random on each bind, so scrolling the row off and back can change
     * which picture appears.
     */
    private void bindSmallBanner(BaseViewHolder helper, BookLibraryListResponse.BookLibraryListEntity item) {
        if (item.figureList == null || item.figureList.size() == 0) {
            return;
        }
        // nextInt needs a positive bound; the empty-list return above guarantees figureList.size()
        // is at least 1.
        int position = new Random().nextInt(item.figureList.size());
        // Exposure tag in the form "blsBanner_<headId>_<typeId>-<position>*<appScheme>", read by
        // the visibility helper once the view is registered below.
        helper.itemView.setTag("blsBanner_" + headId + "_" + typeId + "-" + position + "*" + item.figureList.get(0).appScheme);
        if (visibleUtil != null) {
            visibleUtil.registerView(helper.itemView);
        }
        ImageView smallBannerImage = (ImageView) helper.getView(R.id.img_banner);
        final BookLibraryListResponse.BookLibraryListEntity.FigureListEntity figure = item.figureList.get(position);
        GlideImageLoader.loadRoundDefaultCornorImage(figure.activityImg, smallBannerImage);
        // Height keeps a 335:89 ratio of the width minus 40 dp. For a 1080 px screen with
        // dp2px(40) = 120: (1080 - 120) * 89 / 335 = 85440 / 335 = 255 px after integer division.
        int height = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40)) * 89 / 335;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) smallBannerImage.getLayoutParams();
        // The height is written into the existing layout params without requestLayout; it takes
        // effect on the layout pass that follows binding.
        layoutParams.height = height;
        smallBannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A figure with an empty appScheme ignores taps: no report and no navigation.
                if (!TextUtils.isEmpty(figure.appScheme)) {
                    ReportShareEventUtils.reportClickLibrarySmallBannerAction(mContext, "0", figure.appScheme);
                    // appScheme holds JSON that Gson parses into a GetUiBean, which IntentUtil
                    // dispatches; mContext is cast to Activity, so the adapter must be built with
                    // an Activity context for this tap to work.
                    GetUiBean getUiBean = new Gson().fromJson(figure.appScheme, GetUiBean.class);
                    IntentUtil.dispatchGTIntent((Activity) mContext, getUiBean);
                    ReportShareEventUtils.reportcclick(mContext, "blsBanner_" + headId + "_" + typeId, null, null, null, figure.appScheme);
                }
            }
        });
    }

    /**
     * Only a non-null freeBookMap shows the block; otherwise nothing here changes the root's
     * visibility, so it stays as the layout or an earlier bind left it.
     */
    private void bindFreeModel(BaseViewHolder helper, BookLibraryListResponse.BookLibraryListEntity item) {
        if (item.freeBookMap != null) {
            helper.setGone(R.id.rl_free_model_root, true);
            // Overwrites the shared arrow field, so only the most recently bound free-books row is
            // reachable from startImageNextAnimation and stopImageNextAnimation.
            nextImageView = (ImageView) helper.getView(R.id.img_free_next);
            TextView textView = (TextView) helper.getView(R.id.t_free_model);
            String forString = Utils.formatTosepara(item.freeBookMap.totalFreeBook);
            String newString = String.valueOf(item.freeBookMap.weekFreeBook);
            // The two formatted numbers also appear in the message text, which lets
            // SpanUtils.findSearch find and colour them red by matching those substrings.
            String msg = "共 " + forString + " 本免费书籍\n" + "近期新增 " + newString + " 本";
            textView.setText(SpanUtils.findSearch(mContext.getResources().getColor(R.color.color_red), msg, forString, newString));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().
                            build("/app/activity/BookLibraryBestSell")
                            .withString("type", "type_latest_free")
                            .navigation();
                }
            });
            // Begins the arrow animation as soon as the row binds; it does nothing unless typeId
            // is "1".
            startImageNextAnimation();
        }
    }

    /**
     * 开始播放“最新免费”下一页模块图片动画
     * 每次延时500毫秒
     */
    public void startImageNextAnimation() {
        // Starts only when typeId is "1", an arrow has been bound and it has no animation
        // attached, so repeated calls while it runs do not restart it.
        if (isTypeOne && nextImageView != null && nextImageView.getAnimation() == null) {
            LogUtils.i("zjz", "开始剪头动画");
            nextImageView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Slides the arrow from its own position to 20% of its own width to the right,
                    // with no vertical movement.
                    TranslateAnimation translateAnimation = new TranslateAnimation(
                            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                            0.2f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                            0.0f);
                    translateAnimation.setDuration(300);
                    // INFINITE with REVERSE makes the arrow swing out and back, 300 ms each way,
                    // until stopImageNextAnimation clears it.
                    translateAnimation.setRepeatCount(Animation.INFINITE);
                    translateAnimation.setRepeatMode(Animation.REVERSE);
                    translateAnimation.setInterpolator(new LinearInterpolator());
                    nextImageView.startAnimation(translateAnimation);
                }
            }, 500);
        }
    }

    /**
     * 停止播放“最新免费”下一页模块图片动画
     */
    public void stopImageNextAnimation() {
        // Clearing removes the animation from the view, which also lets a later
        // startImageNextAnimation call pass its null check again.
        if (isTypeOne && nextImageView != null && nextImageView.getAnimation() != null) {
            nextImageView.clearAnimation();
        }
    }

    /**
     * Shows classified label recommendations in a two-column grid; a null or empty list returns
     * before anything is bound.
     */
    private void bindClassifyRecommend(BaseViewHolder helper, final BookLibraryListResponse.BookLibraryListEntity item) {
        if (item.classfyRecBookList == null || item.classfyRecBookList.size() == 0) {
            return;
        }
        final LinearLayout llTop = (LinearLayout) helper.getView(R.id.ll_top);
        // The header row is shown only when there is a category name; when hidden, its click
        // listener below cannot be reached.
        if (!TextUtils.isEmpty(item.categoryName)) {
            helper.setText(R.id.t_category_name, item.categoryName);
            llTop.setVisibility(View.VISIBLE);
        } else {
            llTop.setVisibility(View.GONE);
        }
        llTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/app/activity/bookLibraryClassifyRecommend")
                        .withString("headId", headId)
                        .withString("typeId", typeId)
                        .withString("categoryid", item.categoryid)
                        .navigation();
            }
        });
        RecyclerView recyclerLabel = (RecyclerView) helper.getView(R.id.recycler_label);
        // A fresh GridLayoutManager is set on every bind, while the decoration below is added only
        // the first time this holder is used.
        recyclerLabel.setLayoutManager(new GridLayoutManager(mContext, 2));
        if (recyclerLabel.getItemDecorationCount() == 0) {
            recyclerLabel.addItemDecoration(new BookType6ItemDecoration(BookType6ItemDecoration.TYPE1, SizeUtils.dp2px(15)));
        }
        // The row's adapter position at bind time is passed so the child adapter can include it in
        // its own exposure data.
        final BookLibraryLabelAdapter libraryLabelAdapter = new BookLibraryLabelAdapter(mContext, visibleUtil, headId, typeId, item.categoryid, item.classfyRecBookList, helper.getAdapterPosition());
        libraryLabelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, final int position) {
                // Report key "blMain_<headId>_<typeId>_<categoryid>" with the tapped index and
                // "b_<bookid>", followed by the same book's subscribeType.
                ReportShareEventUtils.reportcclick(getContext(), "blMain_" + headId + "_" + typeId + "_" + item.categoryid, String.valueOf(position),
                        "b_" + libraryLabelAdapter.getData().get(position).bookid, libraryLabelAdapter.getData().get(position).subscribeType, null);
                // Marks a pending recommendation request on the fragment's static fields and
                // records which outer row was tapped, read back by that fragment.
                BookLibraryListFragment.isRequestRecommend = true;
                BookLibraryListFragment.requestRecommendPosition = helper.getAdapterPosition();
                DeskBookDetailsActivity.startActivity(getContext(), libraryLabelAdapter.getData().get(position).bookid, true, libraryLabelAdapter.getData().get(position).subscribeType, "");
            }
        });
        recyclerLabel.setAdapter(libraryLabelAdapter);
        // Margins are changed after setAdapter but in the same bind, so the next layout pass uses
        // them; queryType "2" gives 2 dp and hides the divider, otherwise 10 dp with the divider.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerLabel.getLayoutParams();
        if ("2".equals(item.queryType)) {
            layoutParams.setMargins(0, 0, 0, SizeUtils.dp2px(2));
            helper.setGone(R.id.v_line, false);
        } else {
            layoutParams.setMargins(0, 0, 0, SizeUtils.dp2px(10));
            helper.setGone(R.id.v_line, true);
        }
    }

    /**
     * Binds one recommended book from a book menu; the header and, when queryType is "2", the
     * small footer both open the menu's folder detail page by bookmenuid.
     */
    private void bindBookMenu(BaseViewHolder helper, final BookLibraryListResponse.BookLibraryListEntity item) {
        if (item.recBookMenuMap == null) {
            return;
        }
        // Exposure tag in the form
        // "blMain_<headId>_<typeId>_<categoryid>,b_<bookid>-<adapterPosition>-<subscribeType>";
        // bindBookItem builds the same shape.
        helper.itemView.setTag("blMain_" + headId + "_" + typeId + "_" + item.categoryid + "," + "b_" + item.recBookMenuMap.bookid + "-" + helper.getAdapterPosition() + "-" + item.recBookMenuMap.subscribeType);
        if (visibleUtil != null) {
            visibleUtil.registerView(helper.itemView);
        }
        final LinearLayout llTop = (LinearLayout) helper.getView(R.id.ll_top);
        llTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/app/activity/BookFolderDetail")
                        .withString("folderId", item.recBookMenuMap.bookmenuid)
                        .navigation();
            }
        });
        // With no category name the whole header is hidden, so neither the category title nor the
        // menu name is shown.
        if (!TextUtils.isEmpty(item.categoryName)) {
            helper.setText(R.id.t_category_name, item.categoryName);
            helper.setText(R.id.t_book_menu_name, !TextUtils.isEmpty(item.categoryName) ? item.categoryName : item.recBookMenuMap.menuTitle);
            llTop.setVisibility(View.VISIBLE);
        } else {
            llTop.setVisibility(View.GONE);
        }

        BookImageView imgBookMenu = (BookImageView) helper.getView(R.id.img_book);
        if (!TextUtils.isEmpty(item.recBookMenuMap.coverImg)) {
            GlideImageLoader.loadBookIcon(item.recBookMenuMap.coverImg, imgBookMenu);
        }

        if (!TextUtils.isEmpty(item.recBookMenuMap.bookName)) {
            helper.setText(R.id.t_book_name, item.recBookMenuMap.bookName);
        }
        if (!TextUtils.isEmpty(item.recBookMenuMap.recReason)) {
            // Colours only the first five characters, which is exactly the length of the label
            // prefix added before the reason; the reason text keeps the default colour.
            SpannableStringBuilder style = new SpannableStringBuilder();
            style.append("推荐理由：" + item.recBookMenuMap.recReason);
            style.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_text1)), 0, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.t_book_rec, style);

        }
        helper.setText(R.id.t_type, item.recBookMenuMap.typeName);
        // The reader count is formatted first and the suffix appended, and findSearch colours only
        // the matched suffix text.
        String readascd = Utils.formatLongNum2TenThousand(item.recBookMenuMap.readUserNum) + "书友读过";
        helper.setText(R.id.t_match, SpanUtils.findSearch(getContext().getResources().getColor(R.color.color_text2), readascd, "读过"));

        RelativeLayout rlRoot = (RelativeLayout) helper.getView(R.id.rl_root);
        // Tapping the card opens the book itself, not the menu, and passes the category id and
        // name on to the details screen.
        rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportShareEventUtils.reportcclick(mContext, "blMain_" + headId + "_" + typeId + "_" + item.categoryid, "0",
                        "b_" + item.recBookMenuMap.bookid, item.recBookMenuMap.subscribeType, null);
                BookLibraryListFragment.isRequestRecommend = true;
                BookLibraryListFragment.requestRecommendPosition = helper.getAdapterPosition();
                DeskBookDetailsActivity.startActivity(mContext, item.recBookMenuMap.bookid, true, item.recBookMenuMap.subscribeType, "", item.categoryid, item.categoryName);
            }
        });
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlRoot.getLayoutParams();
        LinearLayout llSmallRoot = (LinearLayout) helper.getView(R.id.ll_small_root);
        // queryType "2" hides the bottom description and divider and shows the small footer link
        // with a 14 dp bottom margin; other values do the reverse with 22 dp.
        if ("2".equals(item.queryType)) {
            helper.setGone(R.id.ll_bottom_desc, false);
            helper.setGone(R.id.v_line, false);
            llSmallRoot.setVisibility(View.VISIBLE);
            llSmallRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance()
                            .build("/app/activity/BookFolderDetail")
                            .withString("folderId", item.recBookMenuMap.bookmenuid)
                            .navigation();
                }
            });
            layoutParams.setMargins(0, 0, 0, SizeUtils.dp2px(14));
        } else {
            helper.setGone(R.id.ll_bottom_desc, true);
            helper.setGone(R.id.v_line, true);
            llSmallRoot.setVisibility(View.GONE);
            layoutParams.setMargins(0, 0, 0, SizeUtils.dp2px(22));
        }
    }

    /**
     * Shared by "guess you like" and the free grid modules: a three-column grid with a "change"
     * control that asks the listener for a new batch.
     */
    private void bindGuessLike(BaseViewHolder helper, final BookLibraryListResponse.BookLibraryListEntity item) {
        LinearLayout llMore = (LinearLayout) helper.getView(R.id.ll_more);
        List<BookLibraryBookEntity> categoryBookList;
        // "7" is ITEM_GUESS_LIKE: its books come from recUserLikeList and it alone shows "more";
        // every other categoryid uses categoryBookList.
        if ("7".equals(item.categoryid)) {//猜你喜欢
            categoryBookList = item.recUserLikeList;
            llMore.setVisibility(View.VISIBLE);
        } else {
            categoryBookList = item.categoryBookList;
            llMore.setVisibility(View.GONE);
            // The ids are sent before the empty check below, so the listener still receives an
            // empty string for a null or empty list.
            if (callBackListener != null) {
                callBackListener.saveBookCategoryIds(item.categoryName, joinBookIds(categoryBookList));
            }
        }
        // Returns after the "more" visibility and id callback are already set but before any
        // listener, title or grid is bound.
        if (categoryBookList == null || categoryBookList.size() == 0) {
            return;
        }
        llMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/app/activity/bookLibraryRecGuessLike")
                        .withString("headId", headId)
                        .withString("typeId", typeId)
                        .withString("categoryid", item.categoryid)
                        .navigation();
            }
        });
        //猜你喜欢等
        if (!TextUtils.isEmpty(item.categoryName)) {
            // Without a category name, the title keeps whatever text the recycled holder had.
            helper.setText(R.id.t_category_name, item.categoryName);
        }
        final TextView txtChangeToDo = (TextView) helper.getView(R.id.t_change);
        final ImageView imgChange = (ImageView) helper.getView(R.id.img_change);
        // Both the text and the icon route to the same callback, and the icon view is passed so
        // the listener can act on it.
        txtChangeToDo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBackListener != null) {
                    callBackListener.bookCategoryChange(typeId, item.categoryid, item.categoryName, imgChange, helper.getAdapterPosition());
                }
            }
        });
        imgChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBackListener != null) {
                    callBackListener.bookCategoryChange(typeId, item.categoryid, item.categoryName, imgChange, helper.getAdapterPosition());
                }
            }
        });
        RecyclerView recyclerGuessULike = (RecyclerView) helper.getView(R.id.recycler_book_library_category);
        // The layout manager and child adapter are replaced on every bind; only the item
        // decoration is kept from earlier binds.
        recyclerGuessULike.setLayoutManager(new GridLayoutManager(mContext, 3, LinearLayoutManager.VERTICAL, false));
        final BookLibraryCategoryAdapter guessLikeAdapter = new BookLibraryCategoryAdapter(mContext, headId, typeId, item.categoryid, visibleUtil, categoryBookList);
        recyclerGuessULike.setAdapter(guessLikeAdapter);
        // Categories listed in BookLibraryListFragment.categoryIds get the type-1 spacing and a
        // first item that spans the full row; all others use type-2 spacing and plain three-column
        // cells.
        if (Arrays.asList(BookLibraryListFragment.categoryIds).contains(item.categoryid)) {
            if (recyclerGuessULike.getItemDecorationCount() == 0) {
                // Same width rule as the timely module: beyond 382 dp the extra width is split
                // three ways, otherwise each third of the screen minus 87 dp, or no decoration if
                // that is not positive.
                if (ScreenUtils.getScreenWidth() > SizeUtils.dp2px(382)) {
                    //屏宽大于三排书籍总宽度
                    int space = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(382)) / 3;
                    recyclerGuessULike.addItemDecoration(new BookType1ItemDecoration(space));
                } else {
                    int preSpace = ScreenUtils.getScreenWidth() / 3;
                    if (preSpace > SizeUtils.dp2px(87)) {
                        //屏宽小于三排书籍总宽度
                        int space = preSpace - SizeUtils.dp2px(87);
                        recyclerGuessULike.addItemDecoration(new MinBookType1ItemDecoration(space));
                    }
                }
            }
            // Position 0 takes every span, so with three columns and seven books the first fills
            // one row and the next six sit in two rows of three.
            guessLikeAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
                @Override
                public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                    switch (i) {
                        case 0:
                            return gridLayoutManager.getSpanCount();
                        default:
                            return 1;
                    }
                }
            });
        } else {
            if (recyclerGuessULike.getItemDecorationCount() == 0) {
                if (ScreenUtils.getScreenWidth() > SizeUtils.dp2px(382)) {
                    //屏宽大于三排书籍总宽度
                    int space = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(382)) / 3;
                    recyclerGuessULike.addItemDecoration(new BookType2ItemDecoration(space));
                } else {
                    int preSpace = ScreenUtils.getScreenWidth() / 3;
                    if (preSpace > SizeUtils.dp2px(87)) {
                        //屏宽小于三排书籍总宽度
                        int space = preSpace - SizeUtils.dp2px(87);
                        recyclerGuessULike.addItemDecoration(new MinBookType2ItemDecoration(space));
                    }
                }
            }
        }
        // Records the tapped outer row on the fragment before reporting and opening the book with
        // its category id and name.
        guessLikeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int i) {
                BookLibraryListFragment.isRequestRecommend = true;
                BookLibraryListFragment.requestRecommendPosition = helper.getAdapterPosition();
                ReportShareEventUtils.reportcclick(mContext, "blMain_" + headId + "_" + typeId + "_" + item.categoryid, String.valueOf(i),
                        "b_" + guessLikeAdapter.getData().get(i).bookid, guessLikeAdapter.getData().get(i).subscribeType, null);
                DeskBookDetailsActivity.startActivity(mContext, guessLikeAdapter.getData().get(i).bookid, true, guessLikeAdapter.getData().get(i).subscribeType, "", item.categoryid, item.categoryName);
            }
        });
    }

    /**
     * A null or empty preference list returns early, leaving the grid and the change button
     * unbound.
     */
    private void bindReadingPreference(BaseViewHolder helper, final BookLibraryListResponse.BookLibraryListEntity item) {
        if (item.readPrelist == null || item.readPrelist.size() == 0) {
            return;
        }
        LinearLayout llChangeInteresting = (LinearLayout) helper.getView(R.id.ll_change_interesting);
        llChangeInteresting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The interest picker opens only when Utils.validateUserPermission accepts; the
                // user's stored sex, age range and tags are passed so the picker starts from
                // current choices.
                if (Utils.validateUserPermission(mContext)) {
                    Intent intent = new Intent(mContext, InterestChooseActivity.class);
                    intent.putExtra("sex", SPConfig.getUserInfo(mContext, "sex"));
                    intent.putExtra("ageType", SPConfig.getUserInfo(mContext, "ageArea"));
                    intent.putExtra("isMainExist", true);
                    intent.putExtra("fromType", "BookLibraryTagFragment");
                    intent.putExtra("changeTags", true);
                    intent.putExtra("tags", SPConfig.getUserInfo(mContext, "tags"));
                    mContext.startActivity(intent);
                }
            }
        });
        RecyclerView recyclerInterest = (RecyclerView) helper.getView(R.id.recycler_interest);
        recyclerInterest.setLayoutManager(new GridLayoutManager(mContext, 3));
        if (recyclerInterest.getItemDecorationCount() == 0) {
            recyclerInterest.addItemDecoration(new BookLibraryPreferenceDecoration());
        }
        // Three-column grid; the preference decoration is added once per holder.
        recyclerInterest.setAdapter(new BookLibraryInterestAdapter(mContext, item.readPrelist,headId,typeId));
    }

    /**
     * Fills the single-book card used by the top-100, new-book, free top-100 and VIP modules;
     * categoryId picks the badge, the count line and which list the header opens.
     */
    private void bindBookItem(BaseViewHolder helper, String queryType, final String categoryId, final String categoryName, final BookLibraryBookEntity book) {
        // Same tag shape as bindBookMenu, for example "blMain_H_1_4,b_123-5-S" for head H, type 1,
        // category 4, book 123 at adapter position 5 with subscribeType S.
        helper.itemView.setTag("blMain_" + headId + "_" + typeId + "_" + categoryId + "," + "b_" + book.bookid + "-" + helper.getAdapterPosition() + "-" + book.subscribeType);
        if (visibleUtil != null) {
            visibleUtil.registerView(helper.itemView);
        }
        final LinearLayout llTop = (LinearLayout) helper.getView(R.id.ll_top);
        if (!TextUtils.isEmpty(categoryName)) {
            helper.setText(R.id.t_category_name, categoryName);
            llTop.setVisibility(View.VISIBLE);
        } else {
            llTop.setVisibility(View.GONE);
        }
        BookImageView imgBook = (BookImageView) helper.getView(R.id.img_book);
        // "8" is the VIP module: its VIP badge is shown and the free badge hidden; other
        // categories hide the VIP badge and show the free badge only when feeFlag is "1".
        if ("8".equals(categoryId)) {
            helper.setGone(R.id.t_free_tag, false);
            helper.setGone(R.id.t_vip_tag, true);
        } else {
            //非VIP状态判断是否免费标志
            helper.setGone(R.id.t_vip_tag, false);
            helper.setGone(R.id.t_free_tag, "1".equals(book.feeFlag));
        }

        if (!TextUtils.isEmpty(book.coverImg)) {
            GlideImageLoader.loadBookIcon(book.coverImg, imgBook);
        }

        if (!TextUtils.isEmpty(book.bookName)) {
            helper.setText(R.id.t_book_name, book.bookName);
        }


        if (!TextUtils.isEmpty(book.author)) {
            helper.setText(R.id.t_book_author, book.author);
        }
        if (!TextUtils.isEmpty(book.desc)) {
            helper.setText(R.id.t_book_desc, book.desc);
        }
        if (!TextUtils.isEmpty(book.typeName)) {
            // Bottom line reads "<typeName> | <word count>"; without a type name only the word
            // count is shown, with no separator.
            helper.setText(R.id.t_bottom, String.format("%s | %s", book.typeName, TextUtil.formatWordsTwoDecimal(book.totalWords)));
        } else {
            helper.setText(R.id.t_bottom, String.format("%s", TextUtil.formatWordsTwoDecimal(book.totalWords)));
        }
        RelativeLayout rlRoot = (RelativeLayout) helper.getView(R.id.rl_root);
        rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportShareEventUtils.reportcclick(mContext, "blMain_" + headId + "_" + typeId + "_" + categoryId, "0",
                        "b_" + book.bookid, book.subscribeType, null);
                BookLibraryListFragment.isRequestRecommend = true;
                BookLibraryListFragment.requestRecommendPosition = helper.getAdapterPosition();
                DeskBookDetailsActivity.startActivity(mContext, book.bookid, true, book.subscribeType, "", categoryId, categoryName);
            }
        });
        // queryType "2" gives a 14 dp bottom margin and hides the divider; other values give 22 dp
        // and show it.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlRoot.getLayoutParams();
        if ("2".equals(queryType)) {
            layoutParams.setMargins(0, 0, 0, SizeUtils.dp2px(14));
            helper.setGone(R.id.v_line, false);
        } else {
            layoutParams.setMargins(0, 0, 0, SizeUtils.dp2px(22));
            helper.setGone(R.id.v_line, true);
        }

        // Resets the type badge and subscribe label to hidden and the count line to shown; the
        // category branches below then turn on only what they need, so a recycled holder does not
        // keep another module's badge.
        helper.setGone(R.id.t_book_type_tag, false);
        helper.setGone(R.id.t_subscribe, false);
        helper.setGone(R.id.t_match, true);


        //完结与连载标签（部分没有）
        TextView txtSerialTag = (TextView) helper.getView(R.id.t_serial_tag);
        // createStatus "1" shows the finished label and "2" the serialising label; other values,
        // or an empty one, leave the tag unchanged.
        if (!TextUtils.isEmpty(book.createStatus)) {
            if ("1".equals(book.createStatus)) {
                txtSerialTag.setVisibility(View.VISIBLE);
                txtSerialTag.setText("完结");
            } else if ("2".equals(book.createStatus)) {
                txtSerialTag.setVisibility(View.VISIBLE);
                txtSerialTag.setText("连载");
            }
        }


        TextView matchTo = (TextView) helper.getView(R.id.t_match);
        // Clears all paint flags first, so the strike-through that the VIP branch adds does not
        // stay on a holder later reused for another category.
        matchTo.getPaint().setFlags(0);
        // Stays empty for any categoryId other than 4, 5, 13 or 8, in which case the header opens
        // the list screen with an empty type.
        String type = "";
        // Top-100 sellers: the red badge appears only for queryType "2", and the line shows the
        // paying-reader count with the matching suffix coloured.
        if ("4".equals(categoryId)) {
            if ("2".equals(queryType)) {
                helper.setGone(R.id.t_book_type_tag, true);
                helper.setText(R.id.t_book_type_tag, "畅销Top100");
                helper.setBackgroundColor(R.id.t_book_type_tag, mContext.getResources().getColor(R.color.color_red));
            }
            type = "type_recommend_best_sell_top100";
            String matchUi = Utils.formatLongNum2TenThousand(book.feeReadUv) + "人付费";
            matchTo.setText(SpanUtils.findSearch(getContext().getResources().getColor(R.color.color_text2), matchUi, "付费"));

        } else if ("5".equals(categoryId)) {
            if ("2".equals(queryType)) {
                helper.setGone(R.id.t_book_type_tag, true);
                helper.setText(R.id.t_book_type_tag, "精选100");
                helper.setBackgroundColor(R.id.t_book_type_tag, mContext.getResources().getColor(R.color.color_blue));
            }
            type = "type_new_book_best";
            String matchUi = Utils.formatLongNum2TenThousand(book.totalSubscribes) + "人气";
            matchTo.setText(SpanUtils.findSearch(getContext().getResources().getColor(R.color.color_text2), matchUi, "人气"));

        } else if ("13".equals(categoryId)) {
            if ("2".equals(queryType)) {
                helper.setGone(R.id.t_book_type_tag, true);
                helper.setText(R.id.t_book_type_tag, "免费Top100");
                helper.setBackgroundColor(R.id.t_book_type_tag, mContext.getResources().getColor(R.color.color_CAA169));
            }
            type = "type_free_book_best";
            String matchUi = Utils.formatLongNum2TenThousand(book.totalSubscribes) + "人订阅";
            matchTo.setText(SpanUtils.findSearch(getContext().getResources().getColor(R.color.color_text2), matchUi, "订阅"));
        } else if ("8".equals(categoryId)) {
            type = "type_vip_book";
            matchTo.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            String matchUi = TextUtil.formatThousand(book.totalFee) + "书豆";
            matchTo.setText(SpanUtils.findSearch(getContext().getResources().getColor(R.color.color_text2), matchUi, "书豆"));
        }
        // A final copy is needed because type is reassigned above and the anonymous listener below
        // can only capture an effectively final variable.
        final String finalType = type;
        llTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/app/activity/BookLibraryBestSell")
                        .withString("type", finalType)
                        .withString("headId", headId)
                        .withString("typeId", typeId)
                        .withString("categoryid", categoryId)
                        .navigation();
            }
        });
    }

    /**
     * Binds a grid of custom picks whose column count and length depend on the category and list
     * size; a null or empty list returns before anything changes.
     */
    private void bindPersonalTailor(BaseViewHolder helper, final BookLibraryListResponse.BookLibraryListEntity item) {
        if (item.customBookList == null || item.customBookList.size() == 0) {
            return;
        }
        final RecyclerView recyclerPersonal = (RecyclerView) helper.getView(R.id.recycler_personal);
        if (!TextUtils.isEmpty(item.categoryName)) {
            helper.setText(R.id.t_category_name, item.categoryName);
            helper.setGone(R.id.t_category_name, true);
        } else {
            helper.setGone(R.id.t_category_name, false);
        }
        LinearLayout llMore = (LinearLayout) helper.getView(R.id.ll_more_personal_tailor);
        llMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/app/activity/bookLibraryPersonalTailor")
                        .withString("headId", headId)
                        .withString("typeId", typeId)
                        .withString("categoryid", item.categoryid)
                        .navigation();
            }
        });
        // Cases: for categoryid "16" the whole list uses 4 columns. Otherwise 7 books give the
        // first 5 on 4 columns, 4 books give the first 3 on 2 columns, and 2 books give both on 2
        // columns.
        int spanCount;
        List<BookLibraryBookEntity> customBookList;
        if ("16".equals(item.categoryid)) {//推荐二级分类

            llMore.setVisibility(View.GONE);
            customBookList = item.customBookList;
            spanCount = 4;
        } else {
            // This visibility is recalculated by the queryType check below, which overwrites it in
            // every case.
            llMore.setVisibility(View.VISIBLE);
            //系列默认个数大于等于5，则截取前5个
            if (item.customBookList.size() >= 5) {
                customBookList = item.customBookList.subList(0, 5);
                spanCount = 4;
            } else if (item.customBookList.size() > 3) {
                spanCount = 2;
                customBookList = item.customBookList.subList(0, 3);
            } else {
                spanCount = 2;
                customBookList = item.customBookList;
            }
        }
        // queryType "2" hides "more" and the divider; otherwise "more" shows for every category
        // but "16" and the divider is visible.
        if ("2".equals(item.queryType)) {
            llMore.setVisibility(View.GONE);
            helper.setGone(R.id.v_line, false);
        } else {
            if ("16".equals(item.categoryid)) {
                llMore.setVisibility(View.GONE);
            } else {
                llMore.setVisibility(View.VISIBLE);
            }
            helper.setGone(R.id.v_line, true);
        }
        recyclerPersonal.setLayoutManager(new GridLayoutManager(mContext, spanCount));
        // Receives the trimmed list, so the child adapter never sees books past the 5 or 3 cut off
        // above.
        final BookLibraryPersonalTailorAdapter tailorAdapter = new BookLibraryPersonalTailorAdapter(mContext, visibleUtil, headId, typeId, item.categoryid, customBookList, helper.getAdapterPosition());
        tailorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, final int i) {
                ReportShareEventUtils.reportcclick(getContext(), "blMain_" + headId + "_" + typeId + "_" + item.categoryid, String.valueOf(i), "b_" + tailorAdapter.getData().get(i).bookid, tailorAdapter.getData().get(i).subscribeType, null);
                BookLibraryListFragment.isRequestRecommend = true;
                BookLibraryListFragment.requestRecommendPosition = helper.getAdapterPosition();
                DeskBookDetailsActivity.startActivity(getContext(), tailorAdapter.getData().get(i).bookid, true, tailorAdapter.getData().get(i).subscribeType, "");
            }
        });
        // The first book always fills a full row: 5 books on 4 columns give one wide item above a
        // row of 4, and 3 books on 2 columns give one wide item above a row of 2.
        tailorAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                switch (i) {
                    case 0:
                        return gridLayoutManager.getSpanCount();
                    default:
                        return 1;
                }
            }
        });
        // The decoration is picked on the first bind only, so a holder first used with 2 columns
        // keeps the 15 dp type-5 spacing if it is later rebound with 4, and the reverse.
        if (recyclerPersonal.getItemDecorationCount() == 0) {
            if (spanCount == 4) {
                // Four columns: beyond 440 dp the extra width is split five ways, for example
                // (1400 - 1320) / 5 = 16 px when dp2px(440) = 1320; otherwise a quarter of the
                // screen minus 70 dp, skipped when not positive.
                if (ScreenUtils.getScreenWidth() > SizeUtils.dp2px(440)) {
                    //屏宽大于四排书籍总宽度
                    int space = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(440)) / 5;
                    recyclerPersonal.addItemDecoration(new BookType4ItemDecoration(space));
                } else {
                    int preSpace = ScreenUtils.getScreenWidth() / 4;
                    if (preSpace > SizeUtils.dp2px(70)) {
                        //屏宽小于四排书籍总宽度
                        int space = preSpace - SizeUtils.dp2px(70);
                        LogUtils.e("zjz", "小于440且大于70");
                        recyclerPersonal.addItemDecoration(new MinBookType4ItemDecoration(space));
                    }
                }
            } else {
                recyclerPersonal.addItemDecoration(new BookType5ItemDecoration(SizeUtils.dp2px(15)));
            }
        }
        recyclerPersonal.setAdapter(tailorAdapter);
    }

    /**
     * Four-column grid of hot picks whose header opens the best-sell list in its careful-chosen
     * mode for this category.
     */
    private void bindCarefullyChosenHot(BaseViewHolder helper, final BookLibraryListResponse.BookLibraryListEntity item) {
        if (item.hotBookList == null || item.hotBookList.size() == 0) {
            return;
        }
        RecyclerView recyclerBook = (RecyclerView) helper.getView(R.id.recycler_book);
        LinearLayout llMoreRoot = (LinearLayout) helper.getView(R.id.ll_more_root);
        llMoreRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/app/activity/BookLibraryBestSell")
                        .withString("type", "type_careful_chosen_best_hot")
                        .withString("headId", headId)
                        .withString("typeId", typeId)
                        .withString("categoryid", item.categoryid)
                        .navigation();
            }
        });
        if (!TextUtils.isEmpty(item.categoryName)) {
            helper.setText(R.id.t_category_name, item.categoryName);
        }
        recyclerBook.setLayoutManager(new GridLayoutManager(mContext, 4));
        if (recyclerBook.getItemDecorationCount() == 0) {
            // Same four-column rule as the tailor grid but with the type-3 decorations: extra
            // width over 440 dp divided by five, or a quarter of the screen minus 70 dp.
            if (ScreenUtils.getScreenWidth() > SizeUtils.dp2px(440)) {
                //屏宽大于四排书籍总宽度
                int space = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(440)) / 5;
                recyclerBook.addItemDecoration(new BookType3ItemDecoration(space));
            } else {
                int preSpace = ScreenUtils.getScreenWidth() / 4;
                if (preSpace > SizeUtils.dp2px(70)) {
                    //屏宽小于四排书籍总宽度
                    int space = preSpace - SizeUtils.dp2px(70);
                    recyclerBook.addItemDecoration(new MinBookType3ItemDecoration(space));
                }
            }
        }
        // Takes the full hotBookList; no trimming is done here, so the grid shows as many rows as
        // the list needs.
        final BookLibraryCarefulChosenAdapter carefulChosenAdapter = new BookLibraryCarefulChosenAdapter(mContext, visibleUtil, headId, typeId, item.categoryid, item.hotBookList, helper.getAdapterPosition());
        carefulChosenAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, final int i) {
                BookLibraryListFragment.isRequestRecommend = true;
                ReportShareEventUtils.reportcclick(getContext(), "blMain_" + headId + "_" + typeId + "_" + item.categoryid, String.valueOf(i), "b_" + carefulChosenAdapter.getData().get(i).bookid, carefulChosenAdapter.getData().get(i).subscribeType, null);
                BookLibraryListFragment.isRequestRecommend = true;
                BookLibraryListFragment.requestRecommendPosition = helper.getAdapterPosition();
                DeskBookDetailsActivity.startActivity(getContext(), carefulChosenAdapter.getData().get(i).bookid, true, carefulChosenAdapter.getData().get(i).subscribeType, "");
            }
        });
        recyclerBook.setAdapter(carefulChosenAdapter);

    }

    /**
     * Horizontal strip of new-rank books; a null or empty list returns early.
     */
    private void bindRankList(BaseViewHolder helper, final BookLibraryListResponse.BookLibraryListEntity item) {
        if (item.rankBookNewList == null || item.rankBookNewList.size() == 0) {
            return;
        }
        RecyclerView recyclerRankNew = (RecyclerView) helper.getView(R.id.recycler_rank_new);
        // setAdapter runs before the decoration check, so a recycled strip gets its new data and
        // keeps its earlier 20 dp spacing.
        recyclerRankNew.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recyclerRankNew.setAdapter(new BookLibraryNewRankAdapter(mContext, visibleUtil, item.rankBookNewList, headId, typeId, item.categoryid, helper.getAdapterPosition()));
        if (recyclerRankNew.getItemDecorationCount() == 0) {
            recyclerRankNew.addItemDecoration(new SpaceDecoration(SizeUtils.dp2px(20)));
        }
    }

    /**
     * Lays out the classify shortcut buttons four to a row; typeId must be non-null here because
     * equals is called on it directly.
     */
    private void bindTagButtons(BaseViewHolder helper, final BookLibraryListResponse.BookLibraryListEntity item) {
        if (item.buttonList == null || item.buttonList.size() == 0) {
            return;
        }
        RecyclerView recyclerButton = (RecyclerView) helper.getView(R.id.recycler_button);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerButton.getLayoutParams();
        recyclerButton.setAdapter(new BookLibraryListTagButtonAdapter(mContext, typeId, item.buttonList));
        int space;
        // typeId "0" or "1" uses a 13 dp gap and no side margins; every other tab uses 16 dp and
        // 20 dp side margins.
        if (typeId.equals("1") || typeId.equals("0")) {
            space = SizeUtils.dp2px(13);
            layoutParams.setMargins(0, 0, 0, 0);
        } else {
            space = SizeUtils.dp2px(16);
            layoutParams.setMargins(SizeUtils.dp2px(20), 0, SizeUtils.dp2px(20), 0);
        }
        // The gap chosen above is fixed into the first decoration, so later binds with a different
        // typeId keep the first spacing.
        if (recyclerButton.getItemDecorationCount() == 0) {
            SpaceDecoration itemDecoration = new SpaceDecoration(space);
            itemDecoration.setPaddingStart(false);
            itemDecoration.setPaddingEdgeSide(false);
            recyclerButton.addItemDecoration(itemDecoration);
        }
        recyclerButton.setLayoutManager(new GridLayoutManager(mContext, 4));
    }

    /**
     * Binds the top banner, publishes its list and widget into the shared fields, and keeps the
     * listener's top background in step with the page on screen.
     */
    private void bindBanner(BaseViewHolder helper, final BookLibraryListResponse.BookLibraryListEntity item) {
        if (item.bannerList == null || item.bannerList.size() == 0) {
            return;
        }
        // Replaces the shared list, so the click and colour callbacks of any earlier banner now
        // read this row's list.
        bannerList = item.bannerList;
        bannerView = (LMBanners) helper.getView(R.id.lm_banner);
        bannerView.setTag("blBanner_" + headId + "_" + typeId);
        // Height keeps a 335:120 ratio of the width minus 40 dp, plus 14 dp. For 1080 px with
        // dp2px(40) = 120 and dp2px(14) = 42: 960 * 120 / 335 = 343, then 343 + 42 = 385 px.
        int bannerHei = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40)) * 120 / 335;
        //多加14dp使阴影显示所看到的4个角为圆角
        bannerHei = bannerHei + SizeUtils.dp2px(14);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bannerView.getLayoutParams();
        layoutParams.height = bannerHei;
        if (visibleUtil != null) {
            visibleUtil.registerView(bannerView);
        }

        // Banner style "1" for typeId "0" or "1", "2" for all other tabs; the banner adapter
        // receives it as a string.
        String bannerType = "2";
        if (typeId.equals("0") || typeId.equals("1")) {
            bannerType = "1";
        }

        BookLibraryBannerAdapter bannerAdapter = new BookLibraryBannerAdapter(mContext, bannerType,
                new BookLibraryBannerAdapter.BookLibraryBannerItemOnClickListener() {
                    @Override
                    public void onBannerItemClick(LMBanners bannerView, Context context, int position, BookLibraryListResponse.BookLibraryListEntity.BannerListEntity bannerEntity) {
                        // The click reports and dispatches using
                        // bannerList.get(position).appScheme, parsed by Gson into a GetUiBean, and
                        // the activity cast needs mContext to be an Activity.
                        ReportShareEventUtils.reportClickLibraryBigBannerAction(context, String.valueOf(position), bannerList.get(position).appScheme);
                        String item2 = bannerList.get(position).appScheme;
                        GetUiBean getUiBean = new Gson().fromJson(item2, GetUiBean.class);
                        IntentUtil.dispatchGTIntent((Activity) mContext, getUiBean);
                        ReportShareEventUtils.reportcclick(mContext, "blMain_" + headId + "_" + typeId + "_" + item.categoryid, null, null, null,
                                bannerEntity.appScheme);
                    }
                });
        bannerAdapter.setBookLibraryBannerResourceCallBack(new BookLibraryBannerAdapter.BookLibraryBannerResourceCallBack() {
            @Override
            public void onBannerResourceLoadSuccess(String item, int index) {
                LogUtils.i("zjz", "color=" + item);
                // The banner adapter reports a background colour per page after its image loads;
                // an index past the list end is ignored.
                if (bannerList.size() > index) {
                    // updateTopBg is called only when the stored background is empty or differs,
                    // so repeated loads of the same value do not spam the listener.
                    if (TextUtils.isEmpty(bannerList.get(index).background) || !bannerList.get(index).background.equals(item)) {
                        bannerList.get(index).background = item;
                        updateTopBg();
                    }
                }
            }
        });
        bannerView.setAdapter(bannerAdapter, item.bannerList);
        //多张轮播显示指示器，1张显示（无）
        if (item.bannerList.size() > 1) {
            bannerView.showIndicatorLayout();
        } else {
            bannerView.hideIndicatorLayout();
        }
        bannerView.resetIndicator();
        // Starts from page 0 and notifies the listener at once, so the top background matches the
        // first entry before any swipe.
        currentBannerIndex = 0;
        updateTopBg();
        bannerView.setOnPagerChangeListener(new LMBanners.OnPagerChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentBannerIndex = position;
                updateTopBg();
            }
        });
    }

    /**
     * Acts on the last bound banner only; before any banner row has bound, bannerView is null and
     * nothing happens.
     */
    public void startBanner() {
        if (bannerView != null) {
            bannerView.startImageTimerTask();
        }
    }

    public void stopBanner() {
        if (bannerView != null) {
            bannerView.stopImageTimerTask();
        }
    }

    /**
     * Does nothing until a non-empty banner list has been bound; currentBannerIndex must stay
     * below bannerList.size() or the get call throws.
     */
    public void updateTopBg() {
        //顶部背景图片更换
        if (bannerList != null && bannerList.size() != 0) {
            if (callBackListener != null) {
                callBackListener.bannerOnPageChange(bannerView, currentBannerIndex, bannerList.get(currentBannerIndex));
            }
        }
    }

    /**
     * Joins the books' ids with commas and drops the trailing one: ids "11" and "22" build
     * "11,22," and return "11,22". A null or empty list returns "".
     */
    private String joinBookIds(List<BookLibraryBookEntity> categoryBookList) {
        if (categoryBookList == null || categoryBookList.size() == 0) {
            return "";
        }
        StringBuilder temp = new StringBuilder();
        // A null bookid is appended as the text "null", so it still shows up in the joined string.
        for (int i = 0; i < categoryBookList.size(); i++) {
            temp.append(categoryBookList.get(i).bookid).append(",");
        }
        String ids = temp.toString();
        // Guards the case where the whole string is just one comma, such as a single book with an
        // empty id, and returns "" instead of an empty substring.
        if (ids.length() < 2) {
            return "";
        }
        // Logs the joined ids before returning the same substring.
        LogUtils.e("zjz", "category_bookids=" + ids.substring(0, ids.length() - 1));
        return ids.substring(0, ids.length() - 1);
    }
}
