/*
 * A screen that lets the user pick chapters of one book and queue them for batch download. The
 * book detail request is answered by queryBookDetail, which asks for the catalog, and
 * setBookCatalog2 then turns that catalog into chapter groups in two parallel lists, groupBeans
 * and chapterGroups. Every tick, filter choice or download event edits flags on the shared
 * BookChaptersInfo objects, and refreshSelection then rebuilds selectedChapters and the count bar
 * from those flags. The download button hands selectedChapters to DownLoadBookServiceNew, and
 * DownLoadBookComplete events on the EventBus write the outcome back into the same chapter
 * objects.
 */
package com.telvavex.mkyd.ui.desk.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.event.WXPayEvent;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.roomdatabase.common.CommonMethodManage;
import com.dravitro.baselibrary.util.ProgressUtils;
import com.dravitro.baselibrary.util.SpanUtils;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.dravitro.baselibrary.widget.popup.TriangleDrawable;
import com.dravitro.baselibrary.widget.popup.lib.EasyPopup;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.adapter.desk.BatchDownloadAdapterNew2;
import com.telvavex.mkyd.event.desk.DownLoadBookComplete;
import com.telvavex.mkyd.event.desk.DownLoadingBookListEvent;
import com.telvavex.mkyd.service.downbook.DownLoadBookServiceNew;
import com.telvavex.mkyd.service.downbook.DownloadBookBean;
import com.telvavex.mkyd.ui.desk.model.beam.BatchDownloadBeam;
import com.telvavex.mkyd.ui.desk.presenter.impl.DownloadPresenter;
import com.telvavex.mkyd.ui.desk.view.DownloadView;
import com.telvavex.mkyd.util.ToastUtil;
import com.telvavex.mkyd.widget.group.PopupItemGroupView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.geometerplus.android.fanleui.utils.BookReadingUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.BookCatalogNewResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryBookDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.BuyBookResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryMineBalanceResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.download.BookCatalogResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.download.BookChaptersInfo;

/**
 * 批量下载(新)
 */
@Route(path = "/app/activity/download_choose")
public class DownloadChooseActivity extends BaseActivity<DownloadPresenter> implements View.OnClickListener, BatchDownloadAdapterNew2.OnItemCheckListener, DownloadView {
    @BindView(R.id.elv_chapter)
    ExpandableListView mElvChapter;
    @BindView(R.id.ll_free_download)
    LinearLayout mLlFreeDownload;
    @BindView(R.id.tv_chooseed_chapter_)
    TextView mTvChooseedChapter;
    @BindView(R.id.btn_free_download)
    Button mBtnFreeDownload;
    @BindView(R.id.tvVipTipsNotEnough)
    TextView tvVipNotEnoughTips;
    @BindView(R.id.tvVipTipsEnough)
    TextView tvVipTipsEnough;

    /**
     * Built lazily by showFilterPopup on the first tap of the sort action and reused afterwards.
     */
    private EasyPopup filterPopup;
    /**
     * Filter choice set by onClick: 0 for pig_nothing, 1 for pig_all, 2 for pig_free, 3 for
     * pig_buyed; it starts at 0.
     */
    private int filterType;

    /**
     * Rows inside filterPopup; they stay null until initFilterItems runs, so updateFilterStatus
     * may only be called after the popup exists.
     */
    private PopupItemGroupView nothingGroup, allGroup, freeGroup, buyedGroup;

    /**
     * Only buildSingleJuanGroups assigns this, as the number of chapters in the single volume; it
     * is passed to CommonMethodManage.insertBook when downloading.
     */
    private int totalChapterCount;
    private QueryBookDetailResponse.BookInfoEntity bookInfo;

    /**
     * Puts the three ids under the keys "bookid", "authorizeid" and "clubId", which initUI reads
     * back; the key case must match exactly.
     */
    public static void startActivity(Activity activity, String bookid, String authorizeid, String clubId) {
        Intent intent = new Intent(activity, DownloadChooseActivity.class);
        intent.putExtra("bookid", bookid);
        intent.putExtra("authorizeid", authorizeid);
        intent.putExtra("clubId", clubId);
        activity.startActivity(intent);
    }

    /**
     * Taken from the catalog response and passed to each DownloadBookBean as its base download
     * URL.
     */
    private String downloadUrl;
    /**
     * Rebuilt from scratch by refreshSelection: checked chapters that are neither downloaded nor
     * downloading and for which adapter.ChapterBuyEd returns true.
     */
    private List<BookChaptersInfo> selectedChapters;
    /**
     * Parallel to chapterGroups: index i holds the header bean and the chapter list of the same
     * group, so both must always be replaced together.
     */
    private List<BatchDownloadBeam> groupBeans;
    private List<List<BookChaptersInfo>> chapterGroups;

    private String bookId = "1192";
    private String authorizeId;
    private String clubId;
    private String fromType;
    private BatchDownloadAdapterNew2 adapter;
    /**
     * Flat copy of the single-volume chapter list, refilled on each build by
     * buildSingleJuanGroups.
     */
    private List<BookChaptersInfo> allChapters = new ArrayList<>();


    @Override
    protected Activity getActivity() {
        return DownloadChooseActivity.this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_download_choose;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy so the three @Subscribe handlers only
        // receive events while the screen exists.
        EventBus.getDefault().register(this);
        // The dialog stays up until the catalog has been built or its loading fails, in
        // setBookCatalog2.
        ProgressUtils.showProgress(thisActivity, "加载中");
        bookId = getIntent().getStringExtra("bookid");
        authorizeId = getIntent().getStringExtra("authorizeid");
        clubId = getIntent().getStringExtra("clubId");
        fromType = getIntent().getStringExtra("fromType");
        groupBeans = new ArrayList<>();
        chapterGroups = new ArrayList<>();
        // The adapter is created before initChapterList, which installs its child click listener,
        // and is given the same list instances that replaceGroups later refills.
        adapter = new BatchDownloadAdapterNew2(this, groupBeans, chapterGroups, bookId, authorizeId);
        mElvChapter.setAdapter(adapter);
        adapter.setCheckListener(this);

        // Starts the load chain: the detail reply in queryBookDetail triggers the catalog request,
        // which ends in setBookCatalog2.
        mvpPresenter.querybookdetail(bookId);
        initChapterList();
        initTitleBar();
        selectedChapters = new ArrayList<>();
    }

    private boolean isAutoThemeEnabled() {
        return true;
    }

    private void initTitleBar() {
        TitleBarLayout titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle("下载");
        titleBar.setTitleSize(18);
        titleBar.setImmersive(true);
        titleBar.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        titleBar.setTitleColor(getActivity().getResources().getColor(R.color.color_text1));
        titleBar.setLeftImageResource(R.drawable.icon_black_back);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The sort icon builds the popup on first use, then posts the show call to the anchor so
        // it runs after the current click has been handled.
        titleBar.addAction(new TitleBarLayout.ImageAction(R.drawable.icon_download_sort_black) {
            @Override
            public void performAction(View view) {
                final View anchor = view;
                showFilterPopup();
                if (filterPopup != null) {
                    anchor.post(new Runnable() {
                        @Override
                        public void run() {
                            filterPopup.showAtAnchorView(anchor, EasyPopup.Y_BELOW, EasyPopup.X_CENTER, 0, 0);
                        }
                    });
                }
            }
        });
    }


    private void initChapterList() {
        mElvChapter.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                ImageView ivArrows = v.findViewById(R.id.iv_arrows);
                //根据组当前的展开状态切换箭头图标，展开/收起交给列表处理
                if (parent.isGroupExpanded(groupPosition)) {
                    ivArrows.setImageResource(R.drawable.iv_next);
                } else {
                    ivArrows.setImageResource(R.drawable.iv_down_black);
                }
                return false;
            }
        });
        /**
         * 子项item点击事件，选中子项
         */
        adapter.setOnChildItemClickListener(new BatchDownloadAdapterNew2.onChildItemClickListener() {
            @Override
            public void onLayoutClick(int groupPosition, int childPosition) {
                // Tapping the row opens the reader at this chapter instead of toggling it; only
                // the check box selects.
                final BookChaptersInfo chaptersInfo = chapterGroups.get(groupPosition).get(childPosition);
                BookReadingUtils.openBookByChapterId(thisActivity, bookId, chaptersInfo.getChapterid(), "");
            }

            @Override
            public void onCheckClick(CheckBox checkBox, final int groupPosition, int childPosition) {
                // Hidden check boxes ignore taps, so rows the adapter hides the box for cannot be
                // selected here.
                if (checkBox.getVisibility() == View.VISIBLE) {
                    // The box is flipped first and its new state is then copied to the chapter, so
                    // the chapter flag follows the UI state.
                    checkBox.setChecked(!checkBox.isChecked());
                    boolean isgoudownload = false;
                    final BookChaptersInfo chaptersInfo = chapterGroups.get(groupPosition).get(childPosition);
                    //已下载、下载中或未买状态，则不选中
                    if (!chaptersInfo.isDownloaded() && !chaptersInfo.isDownLoading() && adapter.ChapterBuyEd(chaptersInfo)) {
                        chaptersInfo.setChapterCheck(checkBox.isChecked());
                        // Keeps the group header in step: unchecking a chapter of a fully checked
                        // group clears the group check, and checking one may complete the group.
                        if (groupBeans.get(groupPosition).isCheckNew()) {
                            if (!checkBox.isChecked()) {
                                groupBeans.get(groupPosition).setCheck(checkBox.isChecked());
                            }
                        } else if (checkBox.isChecked()) {
                            // Example: a group of 5 chapters with 2 downloaded and 3 not; the
                            // group becomes checked only after all 3 not-downloaded chapters are
                            // checked, since the first unchecked one found sets isgoudownload and
                            // stops the scan.
                            for (BookChaptersInfo item : chapterGroups.get(groupPosition)) {
                                if (!item.isDownloaded()) {
                                    if (!item.isChapterCheck()) {
                                        isgoudownload = true;//没有下载且没有被选中的，就等于没被全选
                                        break;
                                    }

                                }
                            }
                            if (!isgoudownload) {
                                groupBeans.get(groupPosition).setCheck(checkBox.isChecked());
                            }
                        }

                        refreshSelection();
                    }
                    // Runs even when the chapter flag was left unchanged, so a flipped box that
                    // was not accepted is redrawn from the adapter's data.
                    adapter.notifyDataSetChanged();
                }
            }
        });


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void queryBookDetail(QueryBookDetailResponse bean) {
        // A null detail closes the screen without requesting the catalog.
        if (null != bean) {
            bookInfo = bean.getBookInfo();
            mvpPresenter.bookCatalog2(bookId, clubId);
        } else {
            finish();
        }
    }

    @Override
    public void setBookCatalog(BookCatalogResponse response) {
    }

    @Override
    public void setBookCatalog2(final BookCatalogNewResponse response, float sytleId, long bookPayState) {
        // With no catalog the screen cannot show anything, so the dialog is dismissed and the
        // screen closed.
        if (null == response) {
            ProgressUtils.dismissProgress();
            finish();
            return;
        }
        downloadUrl = response.getDownloadurl();
        // This is called from the presenter's disk thread. Catalog building fills the adapter's
        // lists, so it runs on the main thread, and refreshAfterLoad notifies the adapter in the
        // same turn. Any exception it throws reaches onError, which dismisses the progress dialog
        // and closes the screen.
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                //这里进行数据加载，出错则不会发送事件
                buildChapterGroups(response);
                e.onNext(1);
                e.onComplete();
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    //数据加载完成后刷新界面
                    @Override
                    public void onNext(Integer s) {
                        // The Integer value is only a completion signal; refreshAfterLoad ignores
                        // it.
                        refreshAfterLoad(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Prints only the message to standard output; the stack trace is not kept.
                        System.out.println(e.getMessage());
                        ProgressUtils.dismissProgress();
                        finish();
                    }

                    @Override
                    public void onComplete() {
                    }

                    public void refreshAfterLoad(Integer datas) {
                        //这里进行界面刷新
                        adapter.notifyDataSetChanged();
                        ProgressUtils.dismissProgress();
                    }
                });


    }

    /**
     * The group layout depends on the catalog shape: one part with one volume is split into blocks
     * of CHAPTER_MAX_LINT chapters, one part with several volumes gives one group per volume, and
     * several parts give one group per part. With zero parts nothing is replaced, so the previous
     * groups stay.
     */
    private void buildChapterGroups(BookCatalogNewResponse response) {
        Collection<BatchDownloadBeam> datas = new ArrayList<>();
        Collection<List<BookChaptersInfo>> chapters = new ArrayList<>();
        List<BookCatalogNewResponse.PartListBean> parts = response.getPartList();
        int partSize = parts.size();
        // Only this path reaches buildSingleJuanGroups, the only method that sets
        // totalChapterCount and allChapters.
        if (partSize == 1) {
            List<BookCatalogNewResponse.PartListBean.JuanListBean> juans = parts.get(0).getJuanList();
            int juanSize = juans.size();
            if (juanSize == 1) {
                buildSingleJuanGroups(response);
            } else {
                for (BookCatalogNewResponse.PartListBean.JuanListBean juan : juans) {
                    BatchDownloadBeam beam = new BatchDownloadBeam();
                    beam.setTitleName(juan.getVolumeName());
                    datas.add(beam);

                    // Passing true starts the all-downloaded flag as set; fillChapterGroup clears
                    // it on the first chapter not yet on disk.
                    fillChapterGroup(chapters, beam, true, new ArrayList<BookChaptersInfo>(), juan.getChapters());
                }

                // The new groups are swapped in only after every volume has been processed, so the
                // lists are never left half built.
                replaceGroups(datas, chapters);
            }
        } else if (partSize > 1) {
            for (BookCatalogNewResponse.PartListBean part : parts) {
                List<BookCatalogNewResponse.PartListBean.JuanListBean> juans = part.getJuanList();
                BatchDownloadBeam beam = new BatchDownloadBeam();
                beam.setTitleName(part.getPartName());
                datas.add(beam);

                // The chapters of every volume of this part are gathered in volume order and
                // filled as the part's one group.
                List<BookChaptersInfo> cpts = new ArrayList<>();
                for (BookCatalogNewResponse.PartListBean.JuanListBean juan : juans) {
                    cpts.addAll(juan.getChapters());
                }
                fillChapterGroup(chapters, beam, true, new ArrayList<BookChaptersInfo>(), cpts);
            }
            replaceGroups(datas, chapters);
        }
    }

    /**
     * 上限20章节
     */
    private final static int CHAPTER_MAX_LINT = 20;

    /**
     * Groups are numbered ranges: gCount = ceil(cCount / 20), so 45 chapters give 3 groups titled
     * 1–20, 21–40 and 41–45 through R.string.tv_chapter_range. Each group is flagged as fully
     * downloaded or as having no ChapterBuyEd chapter the same way fillChapterGroup does. An empty
     * volume gives zero groups.
     */
    private void buildSingleJuanGroups(BookCatalogNewResponse response) {
        List<BatchDownloadBeam> datas = new ArrayList<>();
        List<List<BookChaptersInfo>> chapters = new ArrayList<>();
        allChapters.clear();
        List<BookChaptersInfo> cpts = response.getPartList().get(0).getJuanList().get(0).getChapters();
        totalChapterCount = cpts.size();
        allChapters.addAll(cpts);
        int cCount = allChapters.size();
        int gCount = (int) Math.ceil((double) cCount / CHAPTER_MAX_LINT);
        for (int gIdx = 0; gIdx < gCount; gIdx++) {
            // left and right are 1-based and inclusive for the title, while index below is
            // 0-based: group 1 covers index 20 to 39 and is titled 21–40.
            int left = gIdx * CHAPTER_MAX_LINT + 1;
            int right = (gIdx + 1) * CHAPTER_MAX_LINT;
            // Clamps the last title to the real count, so a 45 chapter book ends at 45, not 60.
            if (right > cCount) {
                right = cCount;
            }

            BatchDownloadBeam beam = new BatchDownloadBeam();
            beam.setTitleName(String.format(context.getString(R.string.tv_chapter_range), left, right));
            datas.add(beam);

            boolean allDownloaded = true;
            boolean allFree = true;
            List<BookChaptersInfo> chapter = new ArrayList<>();
            for (int i = 0; i < CHAPTER_MAX_LINT; i++) {
                int index = gIdx * CHAPTER_MAX_LINT + i;
                if (index >= cCount) {
                    break;
                }

                BookChaptersInfo c = allChapters.get(index);
                // Download state is read afresh from the adapter on every build, so a rebuild
                // overwrites flags left by earlier events.
                if (adapter.IsDownloaded(c)) {
                    c.setDownloaded(true);
                } else {
                    c.setDownloaded(false);
                    allDownloaded = false;
                }

                if (adapter.ChapterBuyEd(c)) {
                    allFree = false;
                }

                chapter.add(c);
            }
            // Flags are only ever set to true here; a fresh BatchDownloadBeam is created per
            // build, so there is no stale true value to clear.
            if (allDownloaded) {
                beam.setDownLoadAll(true);
            }

            if (allFree) {
                beam.setBuyAll(true);
            }

            chapters.add(chapter);
        }

        replaceGroups(datas, chapters);
    }

    /**
     * Refills the existing lists in place instead of assigning new ones, so the adapter and this
     * activity keep sharing the same list objects; callers must notify the adapter afterwards.
     */
    private void replaceGroups(Collection<BatchDownloadBeam> datas, Collection<List<BookChaptersInfo>> chapters) {
        groupBeans.clear();
        groupBeans.addAll(datas);

        chapterGroups.clear();
        chapterGroups.addAll(chapters);
    }

    /**
     * Adds each chapter of cpts to chapter, updating its downloaded flag from the adapter, then
     * appends chapter to chapters. allDownloaded is the starting value of that flag; with an empty
     * cpts both header flags end up true.
     */
    private void fillChapterGroup(Collection<List<BookChaptersInfo>> chapters, BatchDownloadBeam beam, boolean allDownloaded,
                                  List<BookChaptersInfo> chapter, List<BookChaptersInfo> cpts) {
        boolean allFree = true;
        for (BookChaptersInfo c : cpts) {
            if (adapter.IsDownloaded(c)) {
                c.setDownloaded(true);
            } else {
                c.setDownloaded(false);
                allDownloaded = false;
            }

            // A single chapter for which ChapterBuyEd returns true clears the group's setBuyAll
            // flag.
            if (adapter.ChapterBuyEd(c)) {
                allFree = false;
            }

            chapter.add(c);
        }
        if (allDownloaded) {
            beam.setDownLoadAll(true);
        }

        if (allFree) {
            beam.setBuyAll(true);
        }

        chapters.add(chapter);
    }

    @Override
    public void addBookDownRecordResult(singapore.alpha.wzb.tlibrary.net.module.BaseResponse response) {

    }

    @Override
    public void queryMineBalance(QueryMineBalanceResponse response, boolean needPay, boolean isLastChapter) {

    }

    @Override
    public void buySuccess(BuyBookResponse response, String bookId, String chapterId) {

    }

    @Override
    public void buyFail(String msg) {
        // Only the progress dialog is closed; no message is shown here.
        ProgressUtils.dismissProgress();
    }

    @Override
    public void changeSuccess() {

    }

    @Override
    protected DownloadPresenter createPresenter() {
        return new DownloadPresenter(thisActivity, this);
    }

    private void showFilterPopup() {
        if (null == filterPopup) {
            filterPopup = EasyPopup.create()
                    .setContentView(getActivity(), R.layout.layout_popup_download_filter_item)
                    .setAnimationStyle(R.style.RightTop2PopAnim)
                    .setOnViewListener(new EasyPopup.OnViewListener() {
                        @Override
                        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                        public void initViews(View view) {
                            // Draws the white pointer on top of the popup content.
                            view.findViewById(R.id.v_arrow).setBackground(new TriangleDrawable(TriangleDrawable.TOP, Color.WHITE));
                        }
                    })
                    .setBackgroundDimEnable(true)
                    .setDimValue(0.1f)
                    .setFocusAndOutsideEnable(true)
                    .apply();

            // Must run right after the popup is created, since the item rows are looked up inside
            // it.
            initFilterItems();
        }
    }

    private void initFilterItems() {
        nothingGroup = filterPopup.findViewById(R.id.pig_nothing);
        allGroup = filterPopup.findViewById(R.id.pig_all);
        freeGroup = filterPopup.findViewById(R.id.pig_free);
        buyedGroup = filterPopup.findViewById(R.id.pig_buyed);

        nothingGroup.setOnClickListener(this);
        allGroup.setOnClickListener(this);
        freeGroup.setOnClickListener(this);
        buyedGroup.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A view with another id leaves filterType unchanged, but the filter is still re-applied
        // and the popup closed.
        switch (v.getId()) {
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
            default:
                break;
        }

        // The marks are updated before the filter so the popup shows the same choice that
        // applyFilter uses.
        updateFilterStatus();
        applyFilter();
        filterPopup.dismiss();//选择后关闭弹出框
    }

    private void applyFilter() {
        // The adapter changes the chapter check flags for the chosen filter; refreshSelection then
        // recounts from those flags.
        adapter.changeSelectByFiltrate(filterType);
        refreshSelection();
    }

    private void updateFilterStatus() {
        // Exactly one of the four rows is marked for values 0 to 3; any other value leaves the
        // marks as they were.
        switch (filterType) {
            case 0:
                nothingGroup.setCheckStatus(true);
                allGroup.setCheckStatus(false);
                freeGroup.setCheckStatus(false);
                buyedGroup.setCheckStatus(false);
                break;
            case 1:
                nothingGroup.setCheckStatus(false);
                allGroup.setCheckStatus(true);
                freeGroup.setCheckStatus(false);
                buyedGroup.setCheckStatus(false);
                break;
            case 2:
                nothingGroup.setCheckStatus(false);
                allGroup.setCheckStatus(false);
                freeGroup.setCheckStatus(true);
                buyedGroup.setCheckStatus(false);
                break;
            case 3:
                nothingGroup.setCheckStatus(false);
                allGroup.setCheckStatus(false);
                freeGroup.setCheckStatus(false);
                buyedGroup.setCheckStatus(true);
                break;
            default:
                break;
        }
    }


    @OnClick({R.id.btn_free_download})
    public void onDownloadClick(View v) {
        switch (v.getId()) {
            case R.id.btn_free_download:
                downloadSelectedChapters();
                break;
            default:
                break;
        }
    }

    /**
     * An empty selection only shows a toast. Otherwise the chosen chapters are queued with the
     * download service, marked as downloading, and the book is subscribed and reported with type
     * "1".
     */
    private void downloadSelectedChapters() {
        if (null == selectedChapters || selectedChapters.size() == 0) {
            ToastUtil.showToast(context, "请选择新的章节再下载哦");
            return;
        }

        // Falls back to "下载" when the book detail or its name is missing.
        String bookName = "下载";
        if (null != bookInfo) {
            if (null != bookInfo.getBookName()) {
                bookName = bookInfo.getBookName();
            }

            // The book record is only written when the detail request returned a book.
            CommonMethodManage.insertBook(getApplicationContext(), bookId, totalChapterCount, selectedChapters.size(), bookInfo);
        }

        DownloadBookBean bean = new DownloadBookBean();
        bean.setBaseDownUrl(downloadUrl);
        bean.setBookName(bookName);
        bean.setBookId(bookId);
        bean.setFinalDate(System.currentTimeMillis());
        // The bean is filled before markChaptersDownloading runs, because that method ends in
        // refreshSelection, which clears and refills selectedChapters.
        bean.setList(selectedChapters);

        DownLoadBookServiceNew.addDownload(thisActivity, bean);
        markChaptersDownloading();

        if (null != mvpPresenter) {
            mvpPresenter.userSubscribe(bookId, clubId);
        }
        reportshelvestime(bookId, "1");
    }

    /**
     * Matches by chapter id across all groups, so a chapter object in the groups is flagged even
     * if the selected entry is a different object with the same id. Cost is groups times chapters
     * times selected count.
     */
    private void markChaptersDownloading() {
        for (List<BookChaptersInfo> i : chapterGroups) {
            for (BookChaptersInfo j : i) {
                for (int k = 0; k < selectedChapters.size(); k++) {
                    if (j.getChapterid().equals(selectedChapters.get(k).getChapterid())) {
                        j.setDownLoading(true);
                        break;
                    }
                }
            }
        }

        // Recomputes each group header now that downloading chapters count as done.
        applyStatusBarStyle(true);

        adapter.notifyDataSetChanged();
        // Downloading chapters are excluded by refreshSelection, so after queuing the selection is
        // empty and the download bar is hidden.
        refreshSelection();
    }

    /**
     * Unlike the build methods, this sets both header flags to true or false, so it can also clear
     * a flag that was set earlier. A group counts as fully downloaded when each of its chapters is
     * downloaded or downloading; the isDownloading argument is not read.
     */
    private void applyStatusBarStyle(boolean isDownloading) {
        for (int i = 0; i < chapterGroups.size(); i++) {
            boolean allDownloaded = true;
            boolean allFree = true;
            for (int j = 0; j < chapterGroups.get(i).size(); j++) {
                if (!chapterGroups.get(i).get(j).isDownLoading() && !chapterGroups.get(i).get(j).isDownloaded()) {
                    allDownloaded = false;
                }

                if (adapter.ChapterBuyEd(chapterGroups.get(i).get(j))) {
                    allFree = false;
                }
            }

            groupBeans.get(i).setDownLoadAll(allDownloaded);
            groupBeans.get(i).setBuyAll(allFree);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(DownLoadingBookListEvent event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(DownLoadBookComplete event) {
        // An event without a bean closes the screen.
        if (null == event.getDownloadBookBean()) {
            finish();
            return;
        }

        List<BookChaptersInfo> downLoadingList = event.getDownloadBookBean().getList();
        int successCount = event.getDownloadBookBean().getSuccessCount();
        // Events for other books are ignored, so several screens or books can share the bus.
        if (event.getDownloadBookBean().getBookId().equals(bookId)) {
            //全部下载完成
            if (successCount == downLoadingList.size()) {
                for (List<BookChaptersInfo> i : chapterGroups) {
                    for (BookChaptersInfo j : i) {
                        for (int k = 0; k < downLoadingList.size(); k++) {
                            if (j.getChapterid().equals(downLoadingList.get(k).getChapterid())) {
                                j.setDownloaded(true);
                                j.setDownLoading(false);
                                break;
                            }
                        }
                    }
                }

                applyStatusBarStyle(false);

                adapter.notifyDataSetChanged();
            } else {//没有全部下载完成
                if (TextUtil.isEmpty(event.getDownloadBookBean().getDownFailChatperIndex())) {// 没有失败章节索引，逐章检查下载状态
                    for (int m = 0; m < downLoadingList.size(); m++) {
                        // Without failure indexes each queued chapter is checked on disk through
                        // adapter.IsDownloaded2, and its result is copied to the matching chapter
                        // in the groups.
                        downLoadingList.get(m).setDownloaded(adapter.IsDownloaded2(downLoadingList.get(m)));
                        downLoadingList.get(m).setDownLoading(false);
                    }
                    for (List<BookChaptersInfo> i : chapterGroups) {
                        for (BookChaptersInfo j : i) {
                            for (int k = 0; k < downLoadingList.size(); k++) {
                                if (j.getChapterid().equals(downLoadingList.get(k).getChapterid())) {
                                    j.setDownloaded(downLoadingList.get(k).isDownloaded());
                                    j.setDownLoading(false);
                                    j.setChapterCheck(false);
                                    break;
                                }
                            }
                        }
                    }

                    applyStatusBarStyle(false);

                    adapter.notifyDataSetChanged();
                } else {//部分成功
                    String indexs = event.getDownloadBookBean().getDownFailChatperIndex();
                    // The indexes are positions in downLoadingList separated by "|". For "0|3",
                    // every queued chapter is first marked downloaded and then entries 0 and 3 are
                    // set back to not downloaded. Each entry must parse as an int and be within
                    // the list, or parseInt or get throws.
                    String[] failIndexs = indexs.split("\\|");
                    for (int k = 0; k < downLoadingList.size(); k++) {
                        downLoadingList.get(k).setDownloaded(true);
                        downLoadingList.get(k).setDownLoading(false);
                    }

                    for (int i = 0; i < failIndexs.length; i++) {
                        int index = Integer.parseInt(failIndexs[i]);
                        downLoadingList.get(index).setDownloaded(false);
                    }

                    // The outcome is copied to the list's chapters by id and their checks are
                    // cleared, so failed chapters must be selected again.
                    for (List<BookChaptersInfo> i : chapterGroups) {
                        for (BookChaptersInfo j : i) {
                            for (int k = 0; k < downLoadingList.size(); k++) {
                                if (j.getChapterid().equals(downLoadingList.get(k).getChapterid())) {
                                    j.setDownloaded(downLoadingList.get(k).isDownloaded());
                                    j.setDownLoading(false);
                                    j.setChapterCheck(false);
                                    break;
                                }
                            }
                        }
                    }

                    applyStatusBarStyle(false);

                    adapter.notifyDataSetChanged();
                }
            }
        }
    }


    /**
     * Reports the book with the given type; the reply is not used.
     */
    public void reportshelvestime(String bookidA, String typeid) {
        ApiUtils.reportshelvestime(thisActivity, bookidA, typeid, new DefaultObserver<BaseResponse>(thisActivity) {
            @Override
            public void onSuccess(BaseResponse model) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(WXPayEvent event) {
        // Only a toast is shown; the chapter state is not reloaded.
        ToastUtils.showShort("充值成功");
    }

    /**
     * Adapter callback when a check changes inside it; the selection is recounted from the chapter
     * flags.
     */
    @Override
    public void onItemClick(BaseExpandableListAdapter adapter, boolean isChecked, int indexOfParentList) {
        refreshSelection();
    }

    /**
     * Recomputes the selection from scratch on each call instead of tracking changes, so it stays
     * correct after any mix of ticks, filters and download events. With a count of zero the
     * download bar is hidden.
     */
    private void refreshSelection() {
        if (null != adapter) {
            selectedChapters.clear();

            int count = 0;
            for (List<BookChaptersInfo> i : chapterGroups) {
                for (BookChaptersInfo j : i) {
                    if (j.isChapterCheck() && !j.isDownloaded() && !j.isDownLoading()) {
                        if (adapter.ChapterBuyEd(j)) {
                            count++;
                            selectedChapters.add(j);
                        }
                    }
                }
            }

            if (count <= 0) {
                mLlFreeDownload.setVisibility(View.GONE);
                return;
            }

            if (isAutoThemeEnabled()) {
                mLlFreeDownload.setVisibility(View.VISIBLE);
                try {
                    // Fills the count into R.string.tv_chooseed_chapter_ and colours that number
                    // with the main tone; an exception while building the text is only printed,
                    // leaving the previous text.
                    mTvChooseedChapter.setText(SpanUtils.getKeyWordSpan(getResources().getColor(R.color.color_main_tone),
                            String.format(getString(R.string.tv_chooseed_chapter_), String.valueOf(count)), String.valueOf(count)));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                mLlFreeDownload.setVisibility(View.GONE);
            }
        }
    }




}
