/*
 * Lets the user pick chapters of one book, grouped in an expandable list, and pay for them in one
 * batch from a balance split into dou and bi, topping up through WeChat Pay when it falls short.
 * initUI reads the book from the Intent and asks the presenter for the catalog. setBookCatalog2
 * then groups the chapters on the main thread into groupBeans and chapterGroups, two index-aligned
 * lists that the adapter reads. Each check change, filter change or requested balance reply runs
 * refreshSelection, which rebuilds selectedChapters, totalPrice and originalTotal and switches
 * between the enough and not-enough panels. The buy button then opens recharge, exchanges bi to
 * dou through the presenter, or calls buybook; buySuccess marks the bought chapters and redraws.
 */
package com.telvavex.mkyd.ui.desk.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.constants.AppConstants;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.event.WXPayEvent;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.ProgressUtils;
import com.dravitro.baselibrary.util.SpanUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.dravitro.baselibrary.widget.popup.TriangleDrawable;
import com.dravitro.baselibrary.widget.popup.lib.EasyPopup;
import com.google.gson.Gson;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.adapter.desk.BatchDownloadAdapterNew;
import com.telvavex.mkyd.event.desk.DownLoadingBookListEvent;
import com.telvavex.mkyd.ui.desk.model.beam.BatchDownloadBeam;
import com.telvavex.mkyd.ui.desk.presenter.impl.DownloadPresenter;
import com.telvavex.mkyd.ui.desk.view.DownloadView;
import com.telvavex.mkyd.ui.mine.activity.MyRechargeActivity;
import com.telvavex.mkyd.widget.group.PopupItemGroupView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.geometerplus.android.fanleui.utils.BookReadingUtils;
import org.geometerplus.android.fanleui.utils.ReaderServerUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.BookCatalogNewResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.PayResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryBookDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.WXPayResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.BuyBookResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryMineBalanceResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.download.BookCatalogResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.download.BookChaptersInfo;
import singapore.alpha.wzb.tlibrary.utils.StringUtils;

/**
 * 批量购买书籍章节的页面
 */
@Route(path = "/app/activity/batchBuyBook")
public class BatchBuyBookActivity extends BaseActivity<DownloadPresenter> implements View.OnClickListener, BatchDownloadAdapterNew.OnItemCheckListener, DownloadView {
    // 书籍标识ID
    private String bookId = "1192";
    private String authorizeId;
    private String clubId;

    private String discountType;
    private String fromType;

    /**
     * Starts this screen with the three extras that initUI reads back under the same keys.
     * "fromType" is not set here, so fromType is null when the screen is opened this way.
     */
    public static void startActivity(Activity act, String bookId, String authorizeId, String clubId) {
        Intent intent = new Intent(act, BatchBuyBookActivity.class);
        intent.putExtra("bookid", bookId);
        intent.putExtra("authorizeid", authorizeId);
        intent.putExtra("clubId", clubId);
        act.startActivity(intent);
    }

    /**
     * Asks the presenter for the account balance each time the screen comes back to the front, for
     * example after the recharge screen closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isAutoThemeEnabled();
    }

    /**
     * Only asks the presenter for the balance. The WXPayEvent handler also calls it after a
     * top-up.
     */
    private void isAutoThemeEnabled() {
        if (null != mvpPresenter) mvpPresenter.queryMineBalance(); // 查询账户余额
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_download_choose;
    }

    private IWXAPI wxApi;
    /**
     * All three balances are in dou units. totalBalance adds douBalance to biBalance times 100,
     * and both price checks compare totalPrice against it.
     */
    private double totalBalance, douBalance = 0.0, biBalance = 0.0;
    /**
     * totalPrice is the amount to pay for the current selection after any discount. originalTotal
     * sums getOrichapterFee over the same chapters before any discount.
     */
    int totalPrice;
    int originalTotal; // 折扣之前的总价格
    /**
     * A discountRate of 1 turns off every discount branch, since each branch tests discountRate <
     * 1. setBookCatalog2 overwrites this field and discountThreshold with the presenter's values.
     */
    float discountRate = 1.0f; // 默认没有折扣
    long discountThreshold;

    @Override
    protected void initUI(Bundle savedInstanceState) {

        // Registered here and unregistered in onDestroy, so WXPayEvent reaches this screen only
        // while it exists.
        EventBus.getDefault().register(this);
        ProgressUtils.showProgress(thisActivity, "加载中");
        // The field's initial value is replaced by the extra, which is null when the extra is
        // absent.
        bookId = getIntent().getStringExtra("bookid");
        authorizeId = getIntent().getStringExtra("authorizeid");
        clubId = getIntent().getStringExtra("clubId");
        fromType = getIntent().getStringExtra("fromType");
        // Both lists are created empty and handed to the adapter. Later loads refill these same
        // objects through replaceGroups, so they must not be reassigned.
        groupBeans = new ArrayList<>();
        chapterGroups = new ArrayList<>();
        adapter = new BatchDownloadAdapterNew(this, groupBeans, chapterGroups, bookId, authorizeId);
        mElvChapter.setAdapter(adapter);
        adapter.setCheckListener(this);
        // The reply arrives in setBookCatalog2, which dismisses the progress dialog shown above.
        mvpPresenter.bookCatalog2(bookId,clubId);
        wxApi = WXAPIFactory.createWXAPI(this, AppConstants.WeiXinAppId);
        wxApi.registerApp(AppConstants.WeiXinAppId);
        // setupListeners uses the adapter, so it must run after the adapter is created.
        setupListeners();
        setupTitleBar();
        // selectedChapters must exist before refreshSelection or markPurchasedChapters run,
        // because both use it without a null check.
        selectedChapters = new ArrayList<>();
        // Strikes through the two tip views that show the price before discount.
        tv_chooseed_enough_tips.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv_chooseed_Not_enough_tips.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * 购买/解锁全部章节操作是否要被锁
     * true 不可点击
     */
    private boolean isPurchaseLocked() {
        // Returns false in every case, so refreshAfterPurchase always runs markPurchasedChapters.
        boolean flag = false;
        return flag;
    }

    /**
     * UI的操作
     */
    private void setupTitleBar() {
        // Builds a white title bar. Its back button finishes the screen, and its sort action opens
        // the filter popup below the tapped icon.
        TitleBarLayout titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        titleBar.setTitle("批量购买");
        titleBar.setTitleSize(18);
        titleBar.setImmersive(true);
        titleBar.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        titleBar.setTitleColor(getActivity().getResources().getColor(R.color.color_text1));
        titleBar.setLeftImageResource(R.drawable.icon_black_back);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.addAction(new TitleBarLayout.ImageAction(R.drawable.icon_download_sort_black) {
            @Override
            public void performAction(final View view) {
                // The popup is built on first use only. Showing it is posted to the icon's queue,
                // so it runs after the current click has been handled.
                initFilterPopup();
                if (filterPopup != null) {
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            filterPopup.showAtAnchorView(view, EasyPopup.Y_BELOW, EasyPopup.X_CENTER, 0, 0);
                        }
                    });
                }
            }
        });
    }

    /**
     * Wires the list's group clicks and the adapter's per-chapter callbacks, so the adapter must
     * already exist.
     */
    private void setupListeners() {
        // 展开/收起分组时切换箭头图标
        mElvChapter.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning false keeps the list's own expand and collapse. The arrow is chosen
                // from the state before that toggle, so a group that is expanded now (and about to
                // collapse) gets iv_next.
                ImageView ivArrow = (ImageView) v.findViewById(R.id.iv_arrows);
                if (parent.isGroupExpanded(groupPosition)) {
                    ivArrow.setImageResource(R.drawable.iv_next);
                } else {
                    ivArrow.setImageResource(R.drawable.iv_down_black);
                }
                return false;
            }
        });
        adapter.setOnChildItemClickListener(new BatchDownloadAdapterNew.onChildItemClickListener() {
            @Override
            public void onLayoutClick(int parentPosition, int childPosition) {
                // 跳转到阅读页
                BookChaptersInfo bean = chapterGroups.get(parentPosition).get(childPosition);
                // Opens the reader at the tapped chapter, found by the same group and child
                // indexes that the adapter shows.
                BookReadingUtils.openBookByChapterId(thisActivity, bookId, bean.getChapterid(),"");
            }

            @Override
            public void onCheckClick(CheckBox cb, int parentPosition, int childPosition) {
                // Taps on hidden checkboxes are ignored. Otherwise the box is toggled here by code
                // and not by the view itself.
                if (cb.getVisibility() == View.VISIBLE) {
                    cb.setChecked(!cb.isChecked());
                    BookChaptersInfo bean = chapterGroups.get(parentPosition).get(childPosition);
                    // A chapter that is both bought and downloaded keeps its state, but the list
                    // is still redrawn below.
                    if (adapter.ChapterBuyEd(bean) && bean.isDownloaded()) { //已下载和已购买的就不处理
                    } else {
                        bean.setChapterCheck(cb.isChecked());
                        // Keeps the group box in step with its chapters. Unchecking a chapter
                        // clears a checked group. Checking a chapter sets the group only when
                        // every chapter in it is downloaded or checked. Example: in a group of
                        // three with one downloaded and one checked, checking the third checks the
                        // group.
                        if (groupBeans.get(parentPosition).isCheckNew()) {
                            if (!cb.isChecked()) {
                                groupBeans.get(parentPosition).setCheck(cb.isChecked());
                            }
                        } else {
                            if (cb.isChecked()) {
                                boolean flag = true;
                                for (BookChaptersInfo bean2 : chapterGroups.get(parentPosition)) {
                                    if (bean2.isDownloaded() || bean2.isChapterCheck())
                                        continue;
                                    flag = false;
                                    break;
                                }
                                if (flag) {
                                    groupBeans.get(parentPosition).setCheck(true);
                                }
                            }
                        }
                        // Recomputes totals and panels from the new check state.
                        refreshSelection();
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initUI.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void queryBookDetail(QueryBookDetailResponse bookDetailResponse) {
        // A null detail closes the screen. Otherwise the catalog is fetched again through
        // bookCatalog2.
        if (bookDetailResponse != null) {
            // 加载目标章节列表，这里用的是第二个接口
            mvpPresenter.bookCatalog2(bookId,clubId);
        } else {
            finish();
        }
    }

    @Override
    public void setBookCatalog(BookCatalogResponse bean) {

    }

    private EasyPopup filterPopup;
    /**
     * Popup rows for filter types 0 to 3. They are assigned in bindPopupViews once the popup has
     * been built.
     */
    private PopupItemGroupView nothingGroupView, allGroupView, freeGroupView, buyedGroupView;
    /**
     * Used only by the single-volume path, which cuts this list into fixed-size ranges.
     */
    private List<BookChaptersInfo> allChapters = new ArrayList<>(); // 所有章节集合

    @Override
    public void setBookCatalog2(final BookCatalogNewResponse bean, float discountRate, long discountThreshold) {
        // A null catalog closes the screen after removing the loading dialog.
        if (bean == null) {
            ProgressUtils.dismissProgress();
            finish();
        } else {
            // discountType picks the VIP or activity label in refreshSelection. The rate and
            // threshold drive every discount branch there and in buySelectedChapters.
            discountType = bean.getBatchDiscountType();
            this.discountRate = discountRate;
            this.discountThreshold = discountThreshold;
            // This is called from the presenter's disk thread. Grouping fills the adapter's lists,
            // so it runs on the main thread, and onLoaded notifies the adapter in the same turn.
            Observable.create(new ObservableOnSubscribe<Integer>() {
                @Override
                public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                    // The emitter fires once, so onLoaded runs a single time per catalog.
                    buildChapterGroups(bean);
                    e.onNext(1);
                    e.onComplete();
                }
            }).subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Integer>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        public void onNext(Integer integer) {
                            onLoaded(integer);
                        }

                        // Any exception thrown while grouping lands here and closes the screen.
                        public void onError(Throwable e) {
                            System.out.println(e.getMessage());
                            ProgressUtils.dismissProgress();
                            finish();
                        }

                        public void onComplete() {

                        }

                        public void onLoaded(Integer i) {
                            // Redraws from the lists that replaceGroups refilled. When the catalog
                            // has no parts, the lists keep their earlier content.
                            adapter.notifyDataSetChanged();
                            ProgressUtils.dismissProgress();
                        }
                    });

        }
    }

    /**
     * 将数据分配给分组
     */
    private void buildChapterGroups(BookCatalogNewResponse bean) {
        // Chooses a grouping from the catalog's shape. With no parts, nothing changes. One part
        // with exactly one volume gives 20-chapter ranges through buildRangeGroups. One part with
        // any other number of volumes gives one group per volume, titled with the volume name, so
        // zero volumes leaves the list empty. Several parts give one group per part, titled with
        // the part name.
        Collection<BatchDownloadBeam> tempGroupBeans = new ArrayList<>();
        Collection<List<BookChaptersInfo>> tempChapterGroups = new ArrayList<>();
        List<BookCatalogNewResponse.PartListBean> bcs = bean.getPartList();
        switch (bcs.size()) {
            case 0:
                break;
            case 1:
                List<BookCatalogNewResponse.PartListBean.JuanListBean> jbs = bcs.get(0).getJuanList();
                switch (jbs.size()) {
                    case 1:
                        buildRangeGroups(bean);
                        break;
                    default:
                        for (BookCatalogNewResponse.PartListBean.JuanListBean jb : jbs) {
                            BatchDownloadBeam gb = new BatchDownloadBeam();
                            gb.setTitleName(jb.getVolumeName());
                            tempGroupBeans.add(gb);
                            // Each volume starts with the all-downloaded flag set to true and an
                            // empty list, which fillGroup fills.
                            fillGroup(tempChapterGroups, gb, true, new ArrayList(), jb.getChapters());
                        }
                        // The built groups are swapped in only after every volume has been
                        // processed.
                        replaceGroups(tempGroupBeans, tempChapterGroups);
                        break;
                }
                break;
            default:
                for (BookCatalogNewResponse.PartListBean pb : bcs) {
                    List<BookCatalogNewResponse.PartListBean.JuanListBean> jbs2 = pb.getJuanList();
                    BatchDownloadBeam gb = new BatchDownloadBeam();
                    gb.setTitleName(pb.getPartName());
                    tempGroupBeans.add(gb);
                    List<BookChaptersInfo> temp = new ArrayList<>();
                    // 一个分部的所有卷合为一个分组
                    List<BookChaptersInfo> partChapters = new ArrayList<>();
                    for (BookCatalogNewResponse.PartListBean.JuanListBean jb : jbs2) {
                        // Volumes are joined in order, so the chapter order inside a part follows
                        // the volume order.
                        partChapters.addAll(jb.getChapters());
                    }
                    fillGroup(tempChapterGroups, gb, true, temp, partChapters);
                }
                replaceGroups(tempGroupBeans, tempChapterGroups);
                break;
        }
    }

    /**
     * 构建章节分段
     */
    private void buildRangeGroups(BookCatalogNewResponse bean) {
        // Splits the only volume into groups of step chapters, each titled by its 1-based range.
        // Example: 45 chapters give groupCount ceil(45 / 20) = 3, with ranges 1–20, 21–40 and
        // 41–45. The inner loop of the last group stops at index 45.
        Collection<BatchDownloadBeam> tempGroupBeans = new ArrayList<>();
        Collection<List<BookChaptersInfo>> tempChapterGroups = new ArrayList<>();
        allChapters.clear(); // 先清空，每次更新都要重新加载
        allChapters.addAll(bean.getPartList().get(0).getJuanList().get(0).getChapters());
        int total = allChapters.size(); // 总章节数
        int step = 20; // 分组步长
        int groupCount = (int) Math.ceil(total * 1.0 / step); //分组数
        int rangeBegin, rangeEnd; // 分段的起始章节
        for (int i = 0; i < groupCount; i++) {
            rangeBegin = i * step + 1;
            rangeEnd = (i + 1) * step;
            rangeEnd = rangeEnd > total ? total : rangeEnd; // 最后一段不超过总章节数
            BatchDownloadBeam gb = new BatchDownloadBeam();
            gb.setTitleName(String.format(context.getString(R.string.tv_chapter_range), rangeBegin, rangeEnd)); // 构建分组名称
            tempGroupBeans.add(gb);
            List<BookChaptersInfo> temp = new ArrayList<>();
            // Both flags start true and become false at the first chapter that is not downloaded
            // or not bought.
            boolean isGroupAllDownload = true, isGroupAllBuy = true;
            for (int j = 0; j < step; j++) {
                int index = i * step + j;
                if (index >= total) { // 到达最后一个分组，结束循环，这里的结束条件也可改为index >= rangeEnd
                    break;
                }
                BookChaptersInfo mBookEntry = allChapters.get(index);
                // Stores the adapter's download answer in each chapter, so refreshSelection and
                // updateGroupStates can later read isDownloaded directly.
                if (adapter.IsDownloaded(mBookEntry)) { // 章节是否已下载
                    mBookEntry.setDownloaded(true);
                } else {
                    mBookEntry.setDownloaded(false);
                    isGroupAllDownload = false;
                }
                if (!adapter.ChapterBuyEd(mBookEntry)) { // 章节是否已购买
                    isGroupAllBuy = false;
                }
                temp.add(mBookEntry); // 章节集合
            }
            // The flags are only ever set to true here. A group with a missing chapter keeps the
            // beam's initial value.
            if (isGroupAllDownload)
                gb.setDownLoadAll(true);
            if (isGroupAllBuy)
                gb.setBuyAll(true);
            tempChapterGroups.add(temp); // 添加分组
        }
        replaceGroups(tempGroupBeans, tempChapterGroups);
    }

    /**
     * Refills in place the list objects handed to the adapter in initUI, instead of assigning new
     * ones. Both collections are built in the same order, so index i of groupBeans matches index i
     * of chapterGroups.
     */
    private void replaceGroups(Collection<BatchDownloadBeam> tempGroupBeans, Collection<List<BookChaptersInfo>> tempChapterGroups) {
        groupBeans.clear();
        groupBeans.addAll(tempGroupBeans);
        chapterGroups.clear();
        chapterGroups.addAll(tempChapterGroups);
    }

    /**
     * Adds one group's chapters to temp, and temp to tempChapterGroups, marking each chapter's
     * download state on the way. isGroupAllDownload is the starting value of that flag. An empty
     * chapters1 leaves both flags true, so the beam is marked as all downloaded and all bought.
     */
    private void fillGroup(Collection<List<BookChaptersInfo>> tempChapterGroups, BatchDownloadBeam gb, boolean isGroupAllDownload, List<BookChaptersInfo> temp, List<BookChaptersInfo> chapters1) {
        boolean isGroupAllBuy = true;
        for (BookChaptersInfo mBookEntry : chapters1) {
            if (adapter.IsDownloaded(mBookEntry)) {
                mBookEntry.setDownloaded(true);
            } else {
                mBookEntry.setDownloaded(false);
                isGroupAllDownload = false;
            }
            if (!adapter.ChapterBuyEd(mBookEntry)) {
                isGroupAllBuy = false;
            }
            temp.add(mBookEntry);
        }

        if (isGroupAllDownload)
            gb.setDownLoadAll(true);
        if (isGroupAllBuy)
            gb.setBuyAll(true);
        tempChapterGroups.add(temp);
    }

    @Override
    public void addBookDownRecordResult(BaseResponse baseResponse) {

    }

    @Override
    public void queryMineBalance(QueryMineBalanceResponse response, boolean isSuccess, boolean isClickBtn) {
        // A failed query keeps the previous balances.
        if (isSuccess) {
            //分离可用咖豆额度及咖啡豆
            douBalance = response.getBalanceMap().getKaDou() + response.getBalanceMap().getAllHasExpireTimeCoins();
            biBalance = response.getBalanceMap().getMoKa();
            // 转换为咖豆值
            totalBalance = douBalance + biBalance * 100;
            // The panels are redrawn only when the caller asks for it; buySuccess passes false.
            if (isClickBtn)
                refreshSelection();
        }
    }

    /**
     * Snapshot of the chapters sent in the last buybook call. It is kept apart from
     * selectedChapters, which refreshSelection clears and refills on every change.
     */
    private List<BookChaptersInfo> buyingChapters;

    @Override
    public void buySuccess(BuyBookResponse bean, String bookId, String chapterIds) {
        ProgressUtils.dismissProgress();
        ToastUtils.showShort("购买成功");
        // 更新本地目录中的已购章节
        if (buyingChapters != null) {
            for (int i = 0; i < buyingChapters.size(); i++) {
                // Each bought chapter whose feeStatus is not "1" is written to the local catalog
                // through ReaderServerUtil.
                if (!buyingChapters.get(i).getFeeStatus().equals("1")) {
                    ReaderServerUtil.updateBookCatalog(getApplicationContext(), this.bookId, buyingChapters.get(i).getChapterid());
                }
            }
            // Both branches redraw the same way; without a snapshot, only the catalog update is
            // skipped.
            refreshAfterPurchase();
        } else {
            // 刷新章节信息
            refreshAfterPurchase();
        }
        // Reloads the balances without redrawing the panels, since false is passed.
        if (null != mvpPresenter)
            mvpPresenter.queryMineBalance(false);
    }

    @Override
    public void buyFail(String failMsg) {
        // Only removes the progress dialog. The selection and totals stay as they were, so the
        // user can try again.
        ProgressUtils.dismissProgress();
    }

    @Override
    public void changeSuccess() {
        // Buys the current selection. In the buy-button flow this comes after
        // exchangeToCoffeeBean.
        buySelectedChapters();
    }

    @Override
    protected DownloadPresenter createPresenter() {
        return new DownloadPresenter(thisActivity, this);
    }

    private void initFilterPopup() {
        // Built once and reused. bindPopupViews runs only on that first build, because it looks up
        // views inside the popup.
        if (filterPopup == null) {
            filterPopup = EasyPopup.create()
                    .setContentView(getActivity(), R.layout.layout_popup_download_filter_item)
                    .setAnimationStyle(R.style.RightTop2PopAnim)
                    .setOnViewListener(new EasyPopup.OnViewListener() {
                        @Override
                        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                        public void initViews(View view) {
                            // Draws a white upward triangle on the arrow view above the popup
                            // body.
                            View v = view.findViewById(R.id.v_arrow);
                            TriangleDrawable td = new TriangleDrawable(TriangleDrawable.TOP, Color.WHITE);
                            v.setBackground(td);
                        }
                    })
                    .setBackgroundDimEnable(true)
                    .setDimValue(0.1f)
                    .setFocusAndOutsideEnable(true)
                    .apply();
            bindPopupViews();
        }
    }

    /**
     * Values 0 to 3 match the rows nothing, all, free and bought in onClick. The value is reset to
     * 0 after each purchase.
     */
    private int filterType = 0; // 筛选过滤条件

    private void bindPopupViews() {
        nothingGroupView = (PopupItemGroupView) filterPopup.findViewById(R.id.pig_nothing);
        allGroupView = (PopupItemGroupView) filterPopup.findViewById(R.id.pig_all);
        freeGroupView = (PopupItemGroupView) filterPopup.findViewById(R.id.pig_free);
        buyedGroupView = (PopupItemGroupView) filterPopup.findViewById(R.id.pig_buyed);
        // The free and bought rows are hidden, so only types 0 and 1 can be picked by tapping.
        freeGroupView.setVisibility(View.GONE);
        buyedGroupView.setVisibility(View.GONE);
        nothingGroupView.setOnClickListener(this);
        allGroupView.setOnClickListener(this);
        freeGroupView.setOnClickListener(this);
        buyedGroupView.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // Maps the tapped row to filterType, shows the check on that row, lets the adapter change
        // the selection for it and recomputes totals, then closes the popup.
        switch (view.getId()) {
            case R.id.pig_nothing:
                filterType = 0;
                break;
            case R.id.pig_all:
                filterType = 1;
                break;
            case R.id.pig_free:
                filterType = 2;
                break;
            case R.id.pig_buyed:
                filterType = 3;
                break;
        }
        updateFilterChecks();
        applyFilter();
        filterPopup.dismiss();
    }

    private void applyFilter() {
        // The adapter changes chapter checks for the filter, so refreshSelection must follow to
        // keep the totals in line with the new checks.
        adapter.changeSelectByFiltrate(filterType);
        refreshSelection();
    }

    private void updateFilterChecks() {
        // Exactly one row shows as checked. A filterType outside 0 to 3 changes none of them.
        switch (filterType) {
            case 0:
                nothingGroupView.setCheckStatus(true);
                allGroupView.setCheckStatus(false);
                freeGroupView.setCheckStatus(false);
                buyedGroupView.setCheckStatus(false);
                break;
            case 1:
                nothingGroupView.setCheckStatus(false);
                allGroupView.setCheckStatus(true);
                freeGroupView.setCheckStatus(false);
                buyedGroupView.setCheckStatus(false);
                break;
            case 2:
                nothingGroupView.setCheckStatus(false);
                allGroupView.setCheckStatus(false);
                freeGroupView.setCheckStatus(true);
                buyedGroupView.setCheckStatus(false);
                break;
            case 3:
                nothingGroupView.setCheckStatus(false);
                allGroupView.setCheckStatus(false);
                freeGroupView.setCheckStatus(false);
                buyedGroupView.setCheckStatus(true);
                break;
        }
    }

    /**
     * Chapters counted by the last refreshSelection: checked, not downloaded and not bought.
     * buySelectedChapters and markPurchasedChapters read this list.
     */
    private List<BookChaptersInfo> selectedChapters;

    @BindView(R.id.ll_balance_not_enough)
    LinearLayout mLlBalanceNotEnough;
    @BindView(R.id.tv_charge_other_amount)
    TextView mTvChargeOtherAmount;
    @BindView(R.id.tv_balance_info)
    TextView mTvBalanceInfo;
    @BindView(R.id.tv_buy_and_download)
    TextView mTvBuyAndDownload;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.ll_balance_enough)
    LinearLayout mLlBalanceEnough;
    @BindView(R.id.ll_key_buy)
    LinearLayout mLlKeyBuy;

    @BindView(R.id.ll_enough_bi)
    LinearLayout ll_enough_bi;

    @BindView(R.id.ll_enough_dou)
    LinearLayout ll_enough_dou;
    @BindView(R.id.ll_noenough_bi)
    LinearLayout ll_noenough_bi;

    @BindView(R.id.ll_noenough_dou)
    LinearLayout ll_noenough_dou;

    @OnClick({R.id.tv_charge_other_amount,
            R.id.ll_key_buy, R.id.tv_buy_and_download})
    public void onDownloadClick(View v) {
        // All three buttons first require user permission and a bound phone, and show the bind
        // dialog when the phone check fails.
        switch (v.getId()) {
            case R.id.tv_charge_other_amount:
                // Opens recharge with the shortfall rounded up. Example: totalPrice 350 and
                // totalBalance 320 give 30.
                if (Utils.validateUserPermission(thisActivity)) {
                    if (Utils.validateBindPhone(thisActivity))
                        MyRechargeActivity.startActivity(thisActivity, Math.ceil(totalPrice - totalBalance)); // 金额不足则跳转充值页面
                    else
                        Utils.showBindPhoneDialog(thisActivity);
                }
                break;
            case R.id.ll_key_buy:
                // Starts a WeChat top-up for the shortfall directly from the not-enough panel.
                if (Utils.validateUserPermission(thisActivity)) {
                    if (Utils.validateBindPhone(thisActivity))
                        pay("wxapp", false);
                    else
                        Utils.showBindPhoneDialog(thisActivity);
                }
                break;
            case R.id.tv_buy_and_download:
                // If the total balance is too small, opens recharge. If the total is enough but
                // dou alone is not, first exchanges bi rounded up to whole bi: totalPrice 350 with
                // 120 dou needs ceil(230 / 100) = 3 bi. Otherwise buySelectedChapters runs at
                // once.
                if (Utils.validateUserPermission(thisActivity)) {
                    if (Utils.validateBindPhone(thisActivity)) {
                        if (totalPrice > totalBalance) {
                            MyRechargeActivity.startActivity(thisActivity); // 金额不足则跳转充值页面
                        } else { // 先判断选中章节的总额是否大于当前咖豆值
                            if (douBalance < totalPrice) {
                                mvpPresenter.exchangeToCoffeeBean((long) Math.ceil((totalPrice - douBalance) / 100.0)); // 先将咖啡豆兑换为咖豆
                            } else {
                                buySelectedChapters(); // 批量购买选中章节
                            }
                        }
                    } else
                        Utils.showBindPhoneDialog(thisActivity);
                }
                break;
        }
    }

    /**
     * 购买后刷新数据
     */
    private void refreshAfterPurchase() {
        // Skipped only when isPurchaseLocked returns true.
        if (!isPurchaseLocked()) {  //购买全部被锁住时，不刷新
            markPurchasedChapters();
        }
    }

    private void markPurchasedChapters() {
        // Gives each listed chapter whose id matches a selected one the feeStatus "3", which
        // refreshSelection leaves out of the price sum. The cost grows with the number of chapters
        // times the number selected.
        for (List<BookChaptersInfo> lbe : chapterGroups) {
            for (BookChaptersInfo bean : lbe) {
                int index = 0;
                while (index < selectedChapters.size()) {
                    if (bean.getChapterid().equals(selectedChapters.get(index).getChapterid())) {
                        bean.setFeeStatus("3");
                        break;
                    }
                    index++;
                }
            }
        }
        // Resets the filter to none. initFilterPopup must run before updateFilterChecks, because
        // the popup rows it reads exist only once the popup has been built.
        filterType = 0;
        updateGroupStates(); // 更新组状态(是否下载全，是否购买全)
        initFilterPopup();
        updateFilterChecks();
        // applyFilter also recomputes the selection and totals, so the bought chapters drop out of
        // the price.
        applyFilter(); // 刷新UI
    }

    /**
     * 更新组状态(是否下载全，是否购买全)
     */
    private void updateGroupStates() {
        // Unlike fillGroup, this sets both flags to true or false, so a group can also lose its
        // all-bought or all-downloaded state. It relies on groupBeans and chapterGroups having
        // matching size and order.
        boolean isGroupAllDownload, isGroupAllBuy;
        for (int i = 0; i < chapterGroups.size(); i++) {
            isGroupAllDownload = isGroupAllBuy = true;
            for (int j = 0; j < chapterGroups.get(i).size(); j++) {
                // Reads the stored isDownloaded value rather than asking the adapter again.
                if (!chapterGroups.get(i).get(j).isDownloaded()) { // 还有章节未下载
                    isGroupAllDownload = false;
                }
                if (!adapter.ChapterBuyEd(chapterGroups.get(i).get(j))) { // 还有章节未购买
                    isGroupAllBuy = false;
                }
            }
            groupBeans.get(i).setDownLoadAll(isGroupAllDownload);
            groupBeans.get(i).setBuyAll(isGroupAllBuy);
        }
    }

    private BatchDownloadAdapterNew adapter;
    @BindView(R.id.elv_chapter)
    ExpandableListView mElvChapter;
    private List<BatchDownloadBeam> groupBeans;
    private List<List<BookChaptersInfo>> chapterGroups;

    /**
     * 下载列表事件，此页面不做处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(DownLoadingBookListEvent event) {
    }


    /**
     * Sends the book's shelf time through ApiUtils and ignores the successful reply.
     */
    public void reportshelvestime(String bookId, String shelveTime) {
        ApiUtils.reportshelvestime(thisActivity, bookId, shelveTime,
                new DefaultObserver<BaseResponse>(thisActivity) {
                    @Override
                    public void onSuccess(BaseResponse bean) {
                    }
                });
    }

    @BindView(R.id.tvVipTipsEnough)
    TextView tvVipTipsEnough;

    private void buySelectedChapters() {
        // Created on the first purchase and reused after that.
        if (buyingChapters == null) {
            buyingChapters = new ArrayList<>();
        }
        buyingChapters.clear();
        ProgressUtils.showProgressNoCancel(thisActivity, "购买中");
        // Joins the ids with commas and no trailing separator: ids 11, 12 and 13 give "11,12,13".
        // An empty selection gives an empty string.
        StringBuffer sb = new StringBuffer();
        int size = selectedChapters.size();
        for (int i = 0; i < size; i++) {
            sb.append(selectedChapters.get(i).getChapterid());
            if (i != size - 1)
                sb.append(",");
        }
        // The copy lets buySuccess update the chapters that were actually sent, even if the
        // selection changes before the reply.
        buyingChapters.addAll(selectedChapters);
        // 原价达到折扣门槛时使用折扣价调用购买接口
        if (discountRate < 1F && originalTotal >= discountThreshold) {
            // Example: originalTotal 250 at rate 0.85 with threshold 200 sends ceil(212.5) = 213,
            // the same rounded value that refreshSelection put in totalPrice.
            mvpPresenter.buybook(bookId, sb.toString().trim(), StringUtils.formatInterger(Math.ceil(discountRate * originalTotal)), clubId);
        } else {
            mvpPresenter.buybook(bookId, sb.toString().trim(), String.valueOf(totalPrice), clubId);
        }
    }

    /**
     * 拉起微信支付
     *
     * @param data 支付参数的JSON串
     */
    private void launchWxPay(String data) {
        // Parses the JSON payment parameters into WXPayResponse and copies each field into a
        // PayReq for the WeChat SDK. If sendReq returns false, a failure toast is shown.
        Gson gson = new Gson();
        WXPayResponse bean = gson.fromJson(data, WXPayResponse.class);
        PayReq payreq = new PayReq();
        payreq.appId = bean.appid;
        payreq.partnerId = bean.partnerid;
        payreq.prepayId = bean.prepayid;
        payreq.nonceStr = bean.noncestr;
        payreq.timeStamp = bean.timestamp;
        payreq.packageValue = bean.packageX;
        payreq.sign = bean.sign;
        payreq.extData = "app data";
        if (!wxApi.sendReq(payreq)) {
            ToastUtils.showShort("打开微信支付失败!");
        }
    }

    private void pay(final String payType, boolean isSupportWx) {
        // Requests a top-up of the shortfall, rounded up to a whole multiple of
        // AppConstants.MONEY_EXCHANGE_BEAN_UNIT. The same amount is passed in both amount
        // arguments.
        ApiUtils.pay(thisActivity, SPConfig.getUserInfo(thisActivity, "userid"),
                SPConfig.getUserInfo(thisActivity, "sessionid"),
                StringUtils.formatWithNoPoint(Math.ceil((totalPrice - totalBalance)
                        / AppConstants.MONEY_EXCHANGE_BEAN_UNIT) * AppConstants.MONEY_EXCHANGE_BEAN_UNIT),
                StringUtils.formatWithNoPoint(Math.ceil((totalPrice - totalBalance)
                        / AppConstants.MONEY_EXCHANGE_BEAN_UNIT) * AppConstants.MONEY_EXCHANGE_BEAN_UNIT),
                payType, isSupportWx, new DefaultObserver<PayResponse>(thisActivity) {
                    @Override
                    public void onSuccess(PayResponse bean) {
                        onPayResponse(bean);
                    }

                    public void onPayResponse(PayResponse data) {
                        try {
                            // Only the "wxapp" type is handled. The server's chargeinfo is
                            // URL-decoded as UTF-8 before it is parsed.
                            if (payType.equals("wxapp")) {
                                // 打开微信APP去支付
                                launchWxPay(URLDecoder.decode(data.chargeinfo, "UTF-8"));
                            }
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 微信支付成功后刷新余额
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(WXPayEvent event) {
        // Shows a success toast and reloads the balance; onResume triggers the same reload.
        ToastUtils.showShort("充值成功");
        isAutoThemeEnabled();
    }

    /**
     * 点击对应分组的选择框对选中章节总价格计算变化
     */
    @Override
    public void onItemClick(BaseExpandableListAdapter listAdapter, boolean isChpaterChck, int isGroupCheck) {
        // Group checkbox callbacks from the adapter recompute totals from the chapter flags. The
        // arguments are not used.
        refreshSelection();
    }

    @BindView(R.id.tv_chooseed_Not_enough_tips)
    TextView tv_chooseed_Not_enough_tips;

    @BindView(R.id.tvVipTipsNotEnough)
    TextView tvVipNotEnoughTips;

    /**
     * Rebuilds selectedChapters, totalPrice and originalTotal from the check flags, then fills one
     * of two panels. A chapter counts when it is checked, not downloaded and not bought. If no
     * chapter counts or the price is zero, both panels are hidden.
     */
    private void refreshSelection() {
        if (adapter != null) {
            totalPrice = 0;// 重置总价
            originalTotal = 0;
            selectedChapters.clear();
            int cardchaptersize = 0;// 选中章节的总个数
            for (List<BookChaptersInfo> gn : chapterGroups) {
                for (BookChaptersInfo mBookEntry : gn) {
                    if (mBookEntry.isChapterCheck() && !mBookEntry.isDownloaded() && !adapter.ChapterBuyEd(mBookEntry)) {
                        cardchaptersize = cardchaptersize + 1;
                        selectedChapters.add(mBookEntry);
                        // A chapter adds to the price only when its feeStatus is not "1", "3" or
                        // "8". Chapters with those statuses still count toward cardchaptersize and
                        // the purchase list, but cost nothing.
                        if (!"1".equals(mBookEntry.getFeeStatus()) && !"3".equals(mBookEntry.getFeeStatus()) && !"8".equals(mBookEntry.getFeeStatus())) {
                            totalPrice += mBookEntry.getChapterFee();
                            originalTotal += mBookEntry.getOrichapterFee();
                        }
                    }
                }
            }

            if (cardchaptersize <= 0) {
                mLlBalanceEnough.setVisibility(View.GONE);
                mLlBalanceNotEnough.setVisibility(View.GONE);
            } else {
                // 判断是否可享受折扣优惠
                if (discountRate < 1F && originalTotal >= discountThreshold) {
                    // Example: originalTotal 250, rate 0.8 and threshold 200 give totalPrice 200.
                    // With threshold 300, the undiscounted sum stays.
                    totalPrice = (int) Math.ceil(originalTotal * discountRate);
                }

                if (totalPrice == 0) {
                    mLlBalanceEnough.setVisibility(View.GONE);
                    mLlBalanceNotEnough.setVisibility(View.GONE);
                } else {
                    // In the not-enough panel, the shortfall is shown in MONEY_EXCHANGE_BEAN_UNIT
                    // units, rounded up.
                    if (totalPrice > totalBalance) { // 余额不足
                        mLlBalanceEnough.setVisibility(View.GONE);
                        mLlBalanceNotEnough.setVisibility(View.VISIBLE);
                        mTvBalanceInfo.setText(String.format(getString(R.string.tv_balance_info2), StringUtils.formatDouble(Math.ceil((totalPrice - totalBalance) / AppConstants.MONEY_EXCHANGE_BEAN_UNIT))));

                        // Shows only the balance rows that are not zero. With both balances at
                        // zero, the first branch shows the dou row with 0.
                        if (biBalance == 0) {
                            ll_noenough_bi.setVisibility(View.GONE);
                            ll_noenough_dou.setVisibility(View.VISIBLE);
                            tv_balance_noenough_price_dou.setText(StringUtils.formatWithNoPoint(douBalance));

                        } else if (douBalance == 0) {
                            ll_noenough_bi.setVisibility(View.VISIBLE);
                            ll_noenough_dou.setVisibility(View.GONE);
                            tv_balance_noenough_price_bi.setText(StringUtils.formatWithNoPoint(biBalance));

                        } else {
                            ll_noenough_bi.setVisibility(View.VISIBLE);
                            ll_noenough_dou.setVisibility(View.VISIBLE);
                            tv_balance_noenough_price_bi.setText(StringUtils.formatWithNoPoint(biBalance));
                            tv_balance_noenough_price_dou.setText(StringUtils.formatWithNoPoint(douBalance));

                        }
                        try {
                            // Highlights the chapter count inside the formatted label in the main
                            // tone colour. Failures are only printed.
                            tv_chooseed_chapter.setText(SpanUtils.getKeyWordSpan(getResources().getColor(R.color.color_main_tone),
                                    String.format(getString(R.string.tv_chooseed_chapter_), String.valueOf(cardchaptersize)),
                                    String.valueOf(cardchaptersize)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // 判断是否可享受折扣优惠
                        if (discountRate < 1F && originalTotal >= discountThreshold) {
                            mTvPrice.setText(StringUtils.formatInterger(Math.ceil(discountRate * originalTotal)));
                            // The original price goes into the struck-through tip. The label shows
                            // the VIP text for "vip", the activity text for "act", and is empty
                            // otherwise.
                            tv_chooseed_Not_enough_tips.setText(String.format(getString(R.string.tv_chooseed_oriPrice), originalTotal));
                            tv_chooseed_Not_enough_tips.setVisibility(View.VISIBLE);

                            if (TextUtils.equals("vip", discountType)) {
                                tvVipNotEnoughTips.setText("(VIP折扣价)");
                            } else if (TextUtils.equals("act", discountType)) {
                                tvVipNotEnoughTips.setText("(活动折扣价)");
                            } else {
                                tvVipNotEnoughTips.setText("");
                            }
                            tvVipNotEnoughTips.setVisibility(View.VISIBLE);
                            tv_not_enough_discount_tips.setVisibility(View.GONE);
                        } else if (discountRate < 1F && originalTotal < discountThreshold) {
                            // A discount exists but the sum is under the threshold: the full price
                            // is shown, plus a hint built from discountThreshold and discountRate
                            // times 10 (0.85 gives 8.5).
                            mTvPrice.setText(String.valueOf(totalPrice));
                            tv_chooseed_Not_enough_tips.setVisibility(View.GONE);
                            tvVipNotEnoughTips.setVisibility(View.GONE);
                            tv_not_enough_discount_tips.setVisibility(View.VISIBLE);
                            tv_not_enough_discount_tips.setText(String.format(getString(R.string.tv_chooseed_discount), discountThreshold, StringUtils.formatLongOrDouble2(discountRate * 10)));
                        } else {
                            // No discount applies: the plain price is shown and every discount tip
                            // is hidden.
                            mTvPrice.setText(String.valueOf(totalPrice));
                            tvVipNotEnoughTips.setVisibility(View.GONE);
                            tv_chooseed_Not_enough_tips.setVisibility(View.GONE);
                            tv_not_enough_discount_tips.setVisibility(View.GONE);
                        }

                    } else { // 余额充足
                        // The enough panel repeats the branches above using its own views.
                        mLlBalanceEnough.setVisibility(View.VISIBLE);
                        mLlBalanceNotEnough.setVisibility(View.GONE);
                        if (biBalance == 0) {
                            ll_enough_bi.setVisibility(View.GONE);
                            ll_enough_dou.setVisibility(View.VISIBLE);
                            tv_balance_enough_price_dou.setText(StringUtils.formatWithNoPoint(douBalance));

                        } else if (douBalance == 0) {
                            ll_enough_bi.setVisibility(View.VISIBLE);
                            ll_enough_dou.setVisibility(View.GONE);
                            tv_balance_enough_price_bi.setText(StringUtils.formatWithNoPoint(biBalance));

                        } else {
                            ll_enough_bi.setVisibility(View.VISIBLE);
                            ll_enough_dou.setVisibility(View.VISIBLE);
                            tv_balance_enough_price_dou.setText(StringUtils.formatWithNoPoint(douBalance));
                            tv_balance_enough_price_bi.setText(StringUtils.formatWithNoPoint(biBalance));

                        }
                        try {
                            tv_chooseed_enough_chapter.setText(SpanUtils.getKeyWordSpan(getResources().getColor(R.color.color_main_tone),
                                    String.format(getString(R.string.tv_chooseed_chapter_), String.valueOf(cardchaptersize)),
                                    String.valueOf(cardchaptersize)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // 判断是否可享受折扣优惠
                        if (discountRate < 1F && originalTotal >= discountThreshold) {
                            tv_enough_price.setText(StringUtils.formatInterger(Math.ceil(discountRate * originalTotal)));
                            tv_chooseed_enough_tips.setText(String.format(getString(R.string.tv_chooseed_oriPrice), originalTotal));
                            tv_chooseed_enough_tips.setVisibility(View.VISIBLE);
                            if (TextUtils.equals("vip", discountType)) {
                                tvVipTipsEnough.setText("(VIP折扣价)");
                            } else if (TextUtils.equals("act", discountType)) {
                                tvVipTipsEnough.setText("(活动折扣价)");
                            } else {
                                tvVipTipsEnough.setText("");
                            }
                            tvVipTipsEnough.setVisibility(View.VISIBLE);
                            tv_enough_discount_tips.setVisibility(View.GONE);
                        } else if (discountRate < 1F && originalTotal < discountThreshold) {
                            tv_enough_price.setText(String.valueOf(totalPrice));
                            tv_chooseed_enough_tips.setVisibility(View.GONE);
                            tvVipTipsEnough.setVisibility(View.GONE);
                            tv_enough_discount_tips.setVisibility(View.VISIBLE);
                            tv_enough_discount_tips.setText(String.format(getString(R.string.tv_chooseed_discount), discountThreshold, StringUtils.formatLongOrDouble2(discountRate * 10)));
                        } else {
                            tv_enough_price.setText(String.valueOf(totalPrice));
                            tvVipTipsEnough.setVisibility(View.GONE);
                            tv_chooseed_enough_tips.setVisibility(View.GONE);
                            tv_enough_discount_tips.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    @BindView(R.id.tv_chooseed_chapter)
    TextView tv_chooseed_chapter;
    @BindView(R.id.tv_balance_noenough_price_dou)
    TextView tv_balance_noenough_price_dou;
    @BindView(R.id.tv_balance_noenough_price_bi)
    TextView tv_balance_noenough_price_bi;
    @BindView(R.id.tv_chooseed_enough_chapter)
    TextView tv_chooseed_enough_chapter;
    @BindView(R.id.tv_chooseed_enough_tips)
    TextView tv_chooseed_enough_tips;
    @BindView(R.id.tv_enough_discount_tips)
    TextView tv_enough_discount_tips; // 折扣价提示
    @BindView(R.id.tv_balance_enough_price_bi)
    TextView tv_balance_enough_price_bi;
    @BindView(R.id.tv_balance_enough_price_dou)
    TextView tv_balance_enough_price_dou;
    @BindView(R.id.tv_enough_price)
    TextView tv_enough_price;
    @BindView(R.id.tv_not_enough_discount_tips)
    TextView tv_not_enough_discount_tips; // 折扣价提示

}
