/*
 * Lets the user pick chapters of one book, buy the paid ones if needed and download them chapter
 * by chapter. initUI reads the "bookid" extra and asks the presenter for the catalog and book
 * details. setBookCatalog stores the catalog and posts to loadHandler, which builds groups of 20
 * chapters, creates the BatchDownloadAdapter and re-runs refreshSelectionSummary on every check
 * change. onResume refreshes the balance that summary compares against. Buying goes through
 * buySelectedChapters, and buySuccess then calls downloadSelectedChapters. The filter popup sets
 * filterMode and asks the adapter to reselect chapters.
 */
package com.dravitro.mochareader.ui.desk.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.roomdatabase.common.CommonMethodManage;
import com.dravitro.baselibrary.util.ProgressUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.mochareader.R;
import com.dravitro.mochareader.adapter.desk.BatchDownloadAdapter;
import com.dravitro.mochareader.ui.desk.model.beam.BatchDownloadBeam;
import com.dravitro.mochareader.ui.desk.presenter.impl.DownloadPresenter;
import com.dravitro.mochareader.ui.desk.view.DownloadView;
import com.dravitro.mochareader.ui.mine.activity.MyRechargeActivity;
import com.dravitro.mochareader.util.ToastUtil;
import com.dravitro.mochareader.widget.TitleView;
import com.dravitro.mochareader.widget.group.PopupItemGroupView;
import com.dravitro.mochareader.widget.popup.TriangleDrawable;
import com.dravitro.mochareader.widget.popup.lib.EasyPopup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import singapore.alpha.wzb.tlibrary.log.LData;
import singapore.alpha.wzb.tlibrary.net.listener.FileDownloadListener;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookCatalogResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryBookDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.BuyBookResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryMineBalanceResponse;
import singapore.alpha.wzb.tlibrary.net.net.DownloadUtils;
import singapore.alpha.wzb.tlibrary.net.utils.FileUtils;

/**
 * @FileName: com.dravitro.mochareader.ui.desk.activity.DownloadChooseActivity.java
 * @Description: 批量下载选择页面
 */
@Route(path = "/app/activity/download_choose")
public class DownloadChooseActivity extends BaseActivity<DownloadPresenter> implements View
        .OnClickListener, DownloadView {
    @BindView(R.id.ll_balance_enough)
    LinearLayout mLlBalanceEnough;
    @BindView(R.id.ll_balance_not_enough)
    LinearLayout mLlBalanceNotEnough;
    @BindView(R.id.tv_buy_and_download)
    TextView mTvBuyAndDownload;                               // 购买并下载
    @BindView(R.id.tv_balance_price)
    TextView mTvBalancePrice;                                 // 余额
    @BindView(R.id.tv_price)
    TextView mTvPrice;   // 已选章节的价格
    @BindView(R.id.tv_charge_other_amount)
    TextView mTvChargeOtherAmount;                           // 充值其他金额
    @BindView(R.id.tv_balance_info)
    TextView mTvBalanceInfo;                               // 余额不足的文案
    @BindView(R.id.ll_key_buy)
    LinearLayout mLlKeyBuy;
    @BindView(R.id.elv_chapter)
    ExpandableListView mElvChapter;
    @BindView(R.id.tv_chooseed_chapter)
    TextView tv_chooseed_chapter;
    @BindView(R.id.tv_chooseed_chapter_)
    TextView mTvChooseedChapter;
    @BindView(R.id.btn_free_download)
    Button mBtnFreeDownload;
    @BindView(R.id.ll_free_download)
    LinearLayout mLlFreeDownload;
    @BindView(R.id.iv_info)
    ImageView mIvFilter;
    @BindView(R.id.tv_enough_price)
    TextView tv_enough_price;
    @BindView(R.id.tv_balance_enough_price)
    TextView tv_balance_enough_price;
    @BindView(R.id.tv_chooseed_enough_chapter)
    TextView tv_chooseed_enough_chapter;
    @BindView(R.id.title_filter)
    TitleView title_filter;

    /**
     * Replaced by the "bookid" intent extra in initUI before any request uses it.
     */
    private String bookId = "1192";
    private int chapterCount; //书籍总章节
    private String startFeeChapterId; // 书籍收费起始章节
    private String downloadUrl;
    /**
     * Filled from the adapter only when the selection is non-empty in refreshSelectionSummary;
     * both buying and downloading read it, so it must be set before either runs.
     */
    private List<BookCatalogResponse.BookCatalogInfo> selectedChapters;   //选择要下载的章节
    /**
     * One entry per range of up to 20 chapters; rebuilt from catalogList on every loadHandler
     * message.
     */
    private List<BatchDownloadBeam> batchBeans = new ArrayList<>();
    private BatchDownloadAdapter batchAdapter;
    private List<BookCatalogResponse.BookCatalogInfo> catalogList;
    private int downloadedCount;  // 已下过的章节列表数量
    /**
     * Kept as a double and compared directly with the int totalPrice, so a balance of 29.5 against
     * a price of 30 counts as not enough.
     */
    private double userBalance = 0.00d; //用户余额
    /**
     * Sum reported by the adapter for the current selection; buySuccess compares it against the
     * coins actually charged.
     */
    private int totalPrice; //要购买章节的总价
    private QueryBookDetailResponse.BookInfoEntity bookInfo;

    /**
     * 章节过滤弹窗相关
     */
    private EasyPopup filterPopup;
    /**
     * 0 selects nothing, 1 selects all, 2 selects free chapters and 3 selects bought ones,
     * matching the popup items in onClick; defaults to 0.
     */
    private int filterMode;
    private PopupItemGroupView allItem, nothingItem, freeItem, buyedItem;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so a balance topped up in the recharge screen is
        // read again here.
        refreshBalance();
    }

    private void refreshBalance() {
        // Asks for the "KaDou" balance, which queryMineBalance reads back from the balance map.
        mvpPresenter.queryMineBalance("KaDou");
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_download_choose;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        ((LinearLayout.LayoutParams) title_filter.getLayoutParams()).setMargins(0,
                getStatusBarHeight(), 0, 0);
        ProgressUtils.showProgress(context, "加载中");
        // Both presenter requests below start together and can answer in either order, which is
        // why downloadSelectedChapters checks bookInfo for null.
        bookId = getIntent().getStringExtra("bookid");
        mvpPresenter.bookCatalog(bookId);
        mvpPresenter.querybookdetail(bookId);

        createFilterPopup();
    }

    @Override
    public void queryBookDetail(QueryBookDetailResponse queryBookDetailResponse){
        // Only needed by downloadSelectedChapters to record the book locally; it stays null until
        // this response arrives.
        bookInfo = queryBookDetailResponse.getBookInfo();
    }
    @Override
    public void setBookCatalog(BookCatalogResponse bookCatalogResponse) {
        // chapterCount and catalogList come from the same list, so the count always matches the
        // catalog the adapter is given.
        chapterCount = bookCatalogResponse.getList().size();
        startFeeChapterId = bookCatalogResponse.getStartfeeChapter();
        downloadUrl = bookCatalogResponse.getDownloadurl();
        catalogList = bookCatalogResponse.getList();
        // Hands the group build and adapter creation to loadHandler on the main looper; the
        // progress shown in initUI stays up until that handler runs.
        loadHandler.sendEmptyMessageAtTime(1, 100);
    }

    @Override
    public void addBookDownRecordResult(BaseResponse baseResponse) {

    }

    @Override
    public void queryMineBalance(QueryMineBalanceResponse queryMineBalanceResponse, boolean isAutoBuy) {
        // The balance is stored and the summary redrawn only when isAutoBuy is true; any other
        // response leaves userBalance unchanged.
        if (isAutoBuy) {
            userBalance = queryMineBalanceResponse.getBalanceMap().getKaDou();
            refreshSelectionSummary();
        }
    }

    @Override
    public void buySuccess(BuyBookResponse buyBookResponse) {
        // Downloads only when the coins charged equal the price shown; for example, a price of 30
        // with 30 charged starts the downloads, while 25 charged does nothing.
        if (buyBookResponse.getActualCoins() == totalPrice) {
            downloadSelectedChapters();
        }
    }

    @Override
    public void buyFail(String msg) {
    }

    /**
     * Builds only group headers with empty child lists; the adapter receives the full catalogList
     * separately. For 45 chapters the groups are 0–20, 21–40 and 41–45, and then preIndex 46
     * passes the size and ends the loop. An empty catalog gives no groups, and exactly 20 chapters
     * gives one.
     */
    private void buildBatchBeans() {
        batchBeans.clear();
        int preIndex = 0;
        int nextIndex = 0;
        for (int i = 0; i < catalogList.size(); i++) {
            BatchDownloadBeam beam = new BatchDownloadBeam();
            ArrayList<BookCatalogResponse.BookCatalogInfo> list = new ArrayList<>();
            beam.setCheck(false);
            beam.setExpand(false);
            beam.setChildCatalogListList(list);
            // Each group spans 20 more, clamped to the catalog size so the last group ends at the
            // final chapter.
            nextIndex = nextIndex + 20;
            if (nextIndex > catalogList.size()) {
                nextIndex = catalogList.size();
            }
            beam.setTitleName(String.format(context.getString(R.string.tv_chapter_range), preIndex
                    , nextIndex));
            beam.setStartIndex(preIndex);
            beam.setEndIndex(nextIndex);
            batchBeans.add(beam);
            // The next group starts one past this end, so the printed ranges never share a
            // boundary number.
            preIndex = nextIndex + 1;
            if (nextIndex > catalogList.size() || preIndex > catalogList.size()) {
                break;
            }
        }
    }

    // 构建列表数据
    @Deprecated
    private void buildChapterGroups() {
        batchBeans.clear();
        int size = catalogList.size();
        // Rounds up, so 45 chapters give 3 groups and 40 give 2.
        int count = size / 20 + ( size % 20 == 0 ? 0 : 1 );
        int i = 0;
        int j = 20;
        for (int k = 0; k < count; k++) {
            BatchDownloadBeam beam = new BatchDownloadBeam();
            List<BookCatalogResponse.BookCatalogInfo> list = new ArrayList<>();
            if (k == count - 1) {
                j = size;
            }
            beam.setTitleName(String.format(context.getString(R.string.tv_chapter_range), i, j));

            int startIndex, endIndex;
            // Groups after the first step back one from their displayed start, because i was set
            // to j + 1. For 45 chapters the groups read indices 0–19, 20–39 and 40–44, so each
            // chapter is read exactly once.
            if (i == 0){
                startIndex = i;
            }else {
                startIndex = i -1;
            }
            endIndex = j;
            for (int l = startIndex; l < endIndex; l++) {
                BookCatalogResponse.BookCatalogInfo catalogInfo = catalogList.get(l);
                // Sets the initial check from filterMode: mode 2 checks fee status "1" and mode 3
                // checks fee status "3".
                if (filterMode == 0) {
                    catalogInfo.setChapterCheck(false);
                } else if (filterMode == 1) {
                    catalogInfo.setChapterCheck(true);
                } else if (filterMode == 2) {
                    if ("1".equals(catalogInfo.getFeeStatus())) {
                        // 章节为 免费
                        catalogInfo.setChapterCheck(true);
                    } else {
                        catalogInfo.setChapterCheck(false);
                    }
                } else if (filterMode == 3) {
                    if ("3".equals(catalogInfo.getFeeStatus())) {
                        // 章节为 已购买
                        catalogInfo.setChapterCheck(true);
                    } else {
                        catalogInfo.setChapterCheck(false);
                    }
                }

                // A chapter already saved as "<chapterid>.epub" under the book's external files
                // directory is marked downloaded and unchecked, whatever the filter chose.
                if (FileUtils.isExist(getExternalFilesDir(bookId).getAbsolutePath() +
                        File.separator + catalogInfo.getChapterid() + ".epub")) {
                    //已下载
                    catalogInfo.setDownloaded(true);
                    catalogInfo.setChapterCheck(false);
                } else {
                    catalogInfo.setDownloaded(false);
                }
                list.add(catalogInfo);
                beam.setChildCatalogListList(list);
            }
            batchBeans.add(beam);
            i = j + 1;
            j = j + 20;
        }
    }

    // 更新下载数量和下载价格
    private void refreshSelectionSummary() {
        // Does nothing until loadHandler has created the adapter, so an early balance response
        // only stores userBalance.
        if (batchAdapter != null) {
            if (batchAdapter.isSelectedEmpty()) {
                mLlBalanceEnough.setVisibility(View.GONE);
                mLlBalanceNotEnough.setVisibility(View.GONE);
                mLlFreeDownload.setVisibility(View.GONE);
            } else {
                selectedChapters = batchAdapter.getBatchDownloadDataList();
                //总价
                totalPrice = batchAdapter.getTotalPrice();
                //已选购章节总数量
                int totalCount = batchAdapter.getTotalCount();
                //更新已选信息
                LData.i("mTotalPrice:" + totalPrice + ",userBalance:" + userBalance);
                if (totalPrice == 0) {
                    //免费下载
                    mLlBalanceEnough.setVisibility(View.GONE);
                    mLlBalanceNotEnough.setVisibility(View.GONE);
                    mLlFreeDownload.setVisibility(View.VISIBLE);
                    //刷新信息
                    mTvChooseedChapter.setText(String.format(getString(R.string.tv_chooseed_chapter_),
                            String.valueOf(totalCount)));
                } else {
                    // Both priced branches show the same panel with balance, count and price;
                    // whether the user is sent to recharge or a purchase is made is decided later
                    // in onDownloadClick.
                    if (totalPrice > userBalance) {
                        //余额不足
                        mLlBalanceEnough.setVisibility(View.VISIBLE);
                        mLlBalanceNotEnough.setVisibility(View.GONE);
                        mLlFreeDownload.setVisibility(View.GONE);
                        //刷新信息
                        tv_balance_enough_price.setText(String.format(getString(R.string
                                        .tv_balance_price),
                                String.valueOf(userBalance)));
                        tv_chooseed_enough_chapter.setText(String.format(getString(R.string
                                        .tv_chooseed_chapter),
                                String.valueOf(totalCount)));
                        tv_enough_price.setText(String.valueOf(totalPrice));
                    } else {
                        //余额充足
                        mLlBalanceEnough.setVisibility(View.VISIBLE);
                        mLlBalanceNotEnough.setVisibility(View.GONE);
                        mLlFreeDownload.setVisibility(View.GONE);
                        //刷新信息
                        tv_balance_enough_price.setText(String.format(getString(R.string
                                        .tv_balance_price),
                                String.valueOf(userBalance)));
                        tv_chooseed_enough_chapter.setText(String.format(getString(R.string
                                        .tv_chooseed_chapter),
                                String.valueOf(totalCount)));
                        tv_enough_price.setText(String.valueOf(totalPrice));
                    }
                }
            }
        }
    }

    @Override
    protected DownloadPresenter createPresenter() {
        return new DownloadPresenter(thisActivity, this);
    }

    @OnClick(R.id.img_back)
    public void backClick() {
        finish();
    }

    @OnClick(R.id.iv_info)
    public void onFilterClick() {
        if (filterPopup != null) {
            // Shifts the popup so its arrow lines up with the icon; for example, 20dp at 40px
            // against a 48px-wide icon gives 40 − 24 = 16px.
            int offsetX = SizeUtils.dp2px(20.0f) - mIvFilter.getWidth() / 2;
            filterPopup.showAtAnchorView(
                    mIvFilter,
                    2,
                    2,
                    offsetX,
                    -SizeUtils.dp2px(10.0f));

            // Items are looked up after the popup is shown, and they must be bound before
            // updateFilterChecks touches them.
            bindFilterItems();
            updateFilterChecks();
        }
    }

    private void bindFilterItems() {
        nothingItem = (PopupItemGroupView) filterPopup.findViewById(R.id.pig_nothing);
        allItem = (PopupItemGroupView) filterPopup.findViewById(R.id.pig_all);
        freeItem = (PopupItemGroupView) filterPopup.findViewById(R.id.pig_free);
        buyedItem = (PopupItemGroupView) filterPopup.findViewById(R.id.pig_buyed);

        nothingItem.setOnClickListener(this);
        allItem.setOnClickListener(this);
        freeItem.setOnClickListener(this);
        buyedItem.setOnClickListener(this);
    }

    private void createFilterPopup() {
        // Built once in initUI, so the null check in onFilterClick only fails if that call has not
        // run.
        filterPopup = EasyPopup.create()
                .setContentView(getActivity(), R.layout.layout_popup_download_filter_item)
                .setAnimationStyle(R.style.RightTop2PopAnim)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    public void initViews(View view) {
                        // Draws the white triangle pointer above the popup content.
                        view
                                .findViewById(R.id.v_arrow)
                                .setBackground(new TriangleDrawable(12, Color
                                        .WHITE));
                    }
                })
                .setBackgroundDimEnable(true)
                .setDimValue(0.6f)
                .setFocusAndOutsideEnable(true)
                .apply();
    }

    @Override
    public void onClick(View v) {
        // The progress is shown and dismissed in the same synchronous call, with the filtering
        // done between the two calls.
        ProgressUtils.showProgress(context, "加载中");
        switch (v.getId()) {
            case R.id.pig_nothing:
                filterMode = 0;
                break;
            case R.id.pig_all:
                filterMode = 1;
                break;
            case R.id.pig_free:
                filterMode = 2;
                break;
            case R.id.pig_buyed:
                filterMode = 3;
                break;
        }

        updateFilterChecks();
        // Needs batchAdapter, which exists only after loadHandler has run.
        applyFilter();
        filterPopup.dismiss();

        ProgressUtils.dismissProgress();
    }

    private void applyFilter() {
        // The adapter changes the selection first, so the summary then reads totals that already
        // reflect the new filter; notifyDataSetChanged then redraws the checkboxes.
        batchAdapter.changeSelectByFiltrate(filterMode);
        refreshSelectionSummary();
        batchAdapter.notifyDataSetChanged();
    }

    private void updateFilterChecks() {
        // Leaves only the item for the current mode checked; a value outside 0–3 leaves all four
        // unchanged.
        switch (filterMode) {
            case 0:
                nothingItem.setCheckStatus(true);
                allItem.setCheckStatus(false);
                freeItem.setCheckStatus(false);
                buyedItem.setCheckStatus(false);
                break;
            case 1:
                nothingItem.setCheckStatus(false);
                allItem.setCheckStatus(true);
                freeItem.setCheckStatus(false);
                buyedItem.setCheckStatus(false);
                break;
            case 2:
                nothingItem.setCheckStatus(false);
                allItem.setCheckStatus(false);
                freeItem.setCheckStatus(true);
                buyedItem.setCheckStatus(false);
                break;
            case 3:
                nothingItem.setCheckStatus(false);
                allItem.setCheckStatus(false);
                freeItem.setCheckStatus(false);
                buyedItem.setCheckStatus(true);
                break;
        }
    }

    // 下载选中的章节
    private void downloadSelectedChapters() {
        // Shows a toast and stops on an empty selection; this is also reached from the free
        // download button.
        if (selectedChapters == null || selectedChapters.size() == 0) {
            ToastUtil.showToast(context, "请选择新的章节再下载哦");
            return;
        }
        StringBuffer sb;
        // The local book record is created only if the detail response has already arrived.
        if (bookInfo != null) {
            CommonMethodManage.insertBook(getApplicationContext(), bookId, chapterCount,
                    selectedChapters.size(), bookInfo);
        }
        ToastUtil.showToast(context, "开始下载");
        sb = new StringBuffer();
        int size = selectedChapters.size();
        for (int i = 0; i < size; i++) {
            final BookCatalogResponse.BookCatalogInfo catalogInfo = selectedChapters.get(i);
            final String chapterId = catalogInfo.getChapterid();
            sb.append(chapterId);
            if (i != size - 1) {
                sb.append(",");
            }
            // Each chapter gets its own DownloadUtils, and all of them start inside this loop
            // without waiting; the completion callbacks come later, one per chapter.
            new DownloadUtils(downloadUrl, new FileDownloadListener() {
                @Override
                public void onStartDownload() {
                }

                @Override
                public void onProgress(int progress) {
                }

                @Override
                public void onFinishDownload() {
                    // Each finished chapter is recorded locally and the book's progress is updated
                    // with chapterCount and downloadedCount.
                    CommonMethodManage.insertChapterRecord(getApplicationContext(), bookId,
                            chapterId, catalogInfo.getChaptername());
                    CommonMethodManage.updateBook(getApplicationContext(), bookId, chapterCount,
                            downloadedCount);
                }

                @Override
                public void onFail(String errorInfo) {
                }
            }).downLoadBook(context, bookId, chapterId, null);
        }
        // The selection is cleared right after the downloads start, not when they finish, so the
        // summary is recomputed from an empty selection.
        selectedChapters.clear();
        batchAdapter.clearSelectDataList();
        refreshSelectionSummary();
    }

    @OnClick({R.id.tv_buy_and_download, R.id.tv_charge_other_amount, R.id.ll_key_buy, R.id
            .btn_free_download})
    public void onDownloadClick(View v) {
        switch (v.getId()) {
            case R.id.tv_buy_and_download:
                //购买并下载
                if (Utils.validateBindPhone(thisActivity)) {
                    // The same comparison refreshSelectionSummary makes: a price above the balance
                    // opens the recharge screen; otherwise the purchase is sent.
                    if (totalPrice > userBalance) {
                        //余额不足
                        MyRechargeActivity.startActivity(thisActivity);
                    } else {
                        // 购买请求
                        buySelectedChapters();
                    }
                }
                break;
            case R.id.btn_free_download:
                //免费下载
                downloadSelectedChapters();
                break;
        }

    }

    // 购买选中的章节
    private void buySelectedChapters() {
        // Joins the selected chapter ids with commas and no trailing separator; for example, ids
        // 101, 102 and 103 become "101,102,103".
        StringBuffer sb = new StringBuffer();
        int size = selectedChapters.size();
        for (int i = 0; i < size; i++) {
            BookCatalogResponse.BookCatalogInfo catalogInfo = selectedChapters.get(i);
            sb.append(catalogInfo.getChapterid());
            if (i != size - 1) {
                sb.append(",");
            }
        }
        // The price sent is the same totalPrice that buySuccess later checks against the coins
        // actually charged.
        mvpPresenter.buybook(bookId, sb.toString().trim(), String.valueOf(totalPrice));
    }

    /**
     * Tied to the main looper, so building groups and touching views here run on the UI thread.
     */
    private Handler loadHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 创建分组的数据
            Log.e("目录", "开始");
            buildBatchBeans();
            Log.e("目录", "结束");

            ProgressUtils.dismissProgress();
            // A new adapter replaces any earlier one each time a catalog message is handled.
            batchAdapter = new BatchDownloadAdapter(context, batchBeans, startFeeChapterId,
                    catalogList, bookId);
            mElvChapter.setAdapter(batchAdapter);
            // Every check change in the list recomputes count, price and which bottom panel is
            // visible.
            batchAdapter.setCheckListener(new BatchDownloadAdapter.OnItemCheckListener() {
                @Override
                public void onItemClick(BaseExpandableListAdapter adapter, boolean isCheck, int
                        groupPosition) {
                    refreshSelectionSummary();
                }
            });
        }
    };

    private void releaseResources() {

    }
}
