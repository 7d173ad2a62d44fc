/*
 * Shows the user's subscribed books as a three-column grid and handles the actions on them. The
 * presenter fills the list through setBookSubscribeList: the local list is requested during setup,
 * and the remote list on resume and on pull-to-refresh, with remote lists re-sorted by sortMode. A
 * tap opens a book in the reader unless it is flagged offline, while the more button stores
 * selectedBookId and opens a dialog whose items start other screens, share the book, or cancel the
 * subscription. Cancelling goes to the presenter, whose answer in userSubscribe deletes the book
 * from the Room table and from the grid. The sort popup sets sortMode, ticks one item and re-sorts
 * the list.
 */
package com.dravitro.mochareader.ui.desk.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravitro.baselibrary.basemvp.BaseParallaxFragment;
import com.dravitro.baselibrary.basemvp.CommonApplication;
import com.dravitro.baselibrary.roomdatabase.AppDatabase;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.UMEventUtils;
import com.dravitro.baselibrary.util.UMShareUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.dravitro.mochareader.R;
import com.telvavex.mkyd.adapter.desk.SubscribeReadAdapter;
import com.dravitro.mochareader.callback.OnDialogItemClickListener;
import com.telvavex.mkyd.ui.desk.activity.BorrowFriendActivity;
import com.telvavex.mkyd.ui.desk.activity.DeskBookDetailsActivity;
import com.telvavex.mkyd.ui.desk.activity.DeskMateProgressActivity;
import com.telvavex.mkyd.ui.desk.activity.DownloadChooseActivity;
import com.telvavex.mkyd.ui.desk.activity.DownloadRecordActivity;
import com.telvavex.mkyd.ui.desk.activity.HistoryActivity;
import com.telvavex.mkyd.ui.desk.presenter.impl.SubscribeReadPresenterImpl;
import com.telvavex.mkyd.ui.desk.view.SubscribeReadView;
import com.telvavex.mkyd.ui.read.activity.InitiateFindReaderActivity;
import com.telvavex.mkyd.ui.read.activity.OriginateDeskMateActivity;
import com.dravitro.mochareader.widget.dialog.BookDetailsDialog;
import com.telvavex.mkyd.widget.group.PopupItemGroupView;
import com.dravitro.baselibrary.widget.popup.TriangleDrawable;
import com.dravitro.baselibrary.widget.popup.lib.EasyPopup;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.geometerplus.android.fanleui.utils.FBReaderBooksUtil;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;
import singapore.alpha.wzb.tlibrary.net.utils.NetworkUtils;

/**
 * Implements SubscribeReadView so the presenter can push lists and subscribe results back,
 * View.OnClickListener for the four sort popup items, and the share callback interface passed to
 * every share action in the book dialog.
 */
public class SubscribeReadFragment extends BaseParallaxFragment<SubscribeReadPresenterImpl> implements View.OnClickListener, UMShareUtils.UMShareResultCallBack, SubscribeReadView {
    @BindView(R.id.rl_title_root)
    RelativeLayout rl_title_root;

    @BindView(R.id.erv_read_book)
    EasyRecyclerView mRvReadBook;

    @BindView(R.id.iv_sort)
    ImageView iv_sort;
    @BindView(R.id.ll_sort)
    LinearLayout ll_sort;
    @BindView(R.id.tv_sort)
    TextView tv_sort;

    /**
     * Rebuilt on every tap of the sort control by createSortPopup, so the four group views below
     * are looked up again from each new popup.
     */
    private EasyPopup sortPopup;
    /**
     * Null until the sort popup is first opened; updateSortChecks dereferences them, so it may
     * only run after initSortItems.
     */
    private PopupItemGroupView latelyGroup, bookNameGroup, progressGroup, timeGroup;

    private RefreshLayout refreshLayout;
    private SubscribeReadAdapter subscribeAdapter;
    /**
     * Holds the rows the grid shows; it is handed to the adapter in initList, and every later
     * change to it is followed by notifyDataSetChanged.
     */
    private List<BookSubscribeListResponse.ListEntity> subscribeBooks;
    /**
     * Book id of the row whose more button was tapped last; the dialog's download, cancel and
     * share items read it.
     */
    private String selectedBookId;
    /**
     * Copy of selectedBookId taken when cancel is chosen, so the delete in userSubscribe targets
     * that book even if another row's more button is tapped before the presenter answers.
     */
    private String cancelBookId;
    private int sortMode = 1;//1 recent, 2 book name, 3 progress, 4 subscribe time

    public SubscribeReadFragment() {
    }

    /**
     * Asks for the remote list on every resume, but only while connected; offline, the grid keeps
     * whatever the local load in initUI or an earlier response put there.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (NetworkUtils.isConnected())
            mvpPresenter.requestBookSubscribeList();
    }

    @Override
    protected void scrollHeader(int maxDistance) {
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected void initValues() {
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_subscribe_read;
    }

    @Override
    protected void initUI(Bundle rootView, View viewById) {
        // The cast requires the title root to sit in a LinearLayout; its top margin is set to the
        // status bar height so the title bar starts below the status bar.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rl_title_root.getLayoutParams();
        params.setMargins(0, TitleBarLayout.getStatusBarHeight(), 0, 0);

        // initList and initRefresh must run before the local load below, because
        // setBookSubscribeList uses subscribeBooks and the adapter, and every non-local result
        // calls finishRefresh on refreshLayout.
        initList();
        initRefresh(viewById);
        mvpPresenter.getLocalBookSubscribeList();
    }

    private void initRefresh(View viewById) {
        refreshLayout = (RefreshLayout) viewById.findViewById(R.id.refreshLayout);
        // A pull asks the presenter for the remote list again; the spinner stops when
        // setBookSubscribeList receives any type other than 10.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 1000);
                if (mvpPresenter != null)
                    mvpPresenter.requestBookSubscribeList();
            }
        });
        refreshLayout.setHeaderHeight(70);

    }

    @Override
    protected void setupAdapter() {

    }

    private void initList() {
        subscribeBooks = new ArrayList<>();
        // Three columns, scrolling vertically, not reversed.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        mRvReadBook.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        mRvReadBook.setLayoutManager(manager);

        subscribeAdapter = new SubscribeReadAdapter(getActivity(), subscribeBooks);
        mRvReadBook.setAdapter(subscribeAdapter);
        // 18 dp of spacing between cells, converted to pixels for the decoration.
        mRvReadBook.addItemDecoration(new SpaceDecoration(SizeUtils.dp2px(18)));

        subscribeAdapter.setSubscribeReadListener(new SubscribeReadAdapter.OnSubscribeReadListener() {
            @Override
            public void onItemClickListener(int position) {
                // An online flag of "1" blocks opening: a short toast is shown and the reader is
                // not started; a null or any other flag lets the book open.
                if (subscribeBooks.get(position).getOnlineflag() != null && subscribeBooks.get(position).getOnlineflag().equals("1")) {
                    ToastUtils.showShort("此书已下架");
                    return;
                }
                FBReaderBooksUtil.openBook(getActivity(), subscribeBooks.get(position).getBookid());
            }

            @Override
            public void onBookMoreListener(int position) {
                UMEventUtils.deskEllipsis();
                // Stored before the dialog opens because several dialog items read selectedBookId
                // instead of the captured entry.
                selectedBookId = subscribeBooks.get(position).getBookid();
                showBookDialog(position);
            }
        });
    }

    /**
     * Builds the dialog for one row; entry is read from subscribeBooks now, so the dialog acts on
     * that row's data even if the list changes while it is open. The position is only forwarded to
     * the presenter on cancel.
     */
    private void showBookDialog(int position) {
        BookSubscribeListResponse.ListEntity entry = subscribeBooks.get(position);
        final BookDetailsDialog instance = BookDetailsDialog.getInstance(entry);
        instance.setItemClickListener(new OnDialogItemClickListener() {
            @Override
            public void onItemClick(View v) {
                switch (v.getId()) {
                    case R.id.dgv_book_dynamic://书的动态

                        // Both the dynamic and the details items open DeskBookDetailsActivity;
                        // only the CurrentPosition extra differs, 0 here and 1 below.
                        Intent intent_d = new Intent(getActivity(), DeskBookDetailsActivity.class);
                        intent_d.putExtra("bookid", entry.getBookid());
                        intent_d.putExtra("CurrentPosition", 0);
                        startActivity(intent_d);

                        break;
                    case R.id.dgv_book_detail://书的详情

                        Intent intent = new Intent(getActivity(), DeskBookDetailsActivity.class);
                        intent.putExtra("bookid", entry.getBookid());
                        intent.putExtra("CurrentPosition", 1);
                        startActivity(intent);
                        break;
                    case R.id.dgv_download_native://缓存本书到手机
                        Intent intent_dc = new Intent(getContext(), DownloadChooseActivity.class);
                        // Uses selectedBookId rather than entry; both were taken from the same row
                        // when the more button was tapped.
                        intent_dc.putExtra("bookid", selectedBookId);
                        startActivity(intent_dc);
                        break;
                    case R.id.dgv_borrow_friend://借给好友
                        UMEventUtils.borrowEllipsis();
                        Intent intent_b = new Intent(getContext(), BorrowFriendActivity.class);
                        intent_b.putExtra("bookInfo", entry);
                        startActivity(intent_b);
                        break;
                    case R.id.dgv_cancel_desk://不在书桌显示，删除此书
                        // The result comes back through userSubscribe, which deletes and removes
                        // the row by the book id kept here.
                        cancelBookId = selectedBookId;
                        mvpPresenter.userSubscribe(selectedBookId, "2", position);
                        break;
                    case R.id.dgv_find_read: //查找同页读者
                        // Both reader-finding items are gated by validateUserPermission; when it
                        // fails nothing is started here.
                        if (Utils.validateUserPermission(thisActivity)) {
                            UMEventUtils.readingFriendLaunchSearchDeskmate();
                            Intent intent4 = new Intent(getContext(), InitiateFindReaderActivity.class);
                            intent4.putExtra("bookName", entry.getBookname());
                            intent4.putExtra("author", entry.getAuthor());
                            intent4.putExtra("coverImg", entry.getCoverimg());
                            intent4.putExtra("bookid", entry.getBookid());
                            intent4.putExtra("fromType", "1");//1为跳到InitiateFindReaderActivity，2为跳到OriginateDeskMateActivity
                            startActivity(intent4);
                        }
                        break;
                    case R.id.dgv_spell_desk: //组个书桌
                        if (Utils.validateUserPermission(thisActivity)) {
                            UMEventUtils.readingFriendLaunchSearchReadingFriend();
                            Intent intent4 = new Intent(getContext(), OriginateDeskMateActivity.class);
                            intent4.putExtra("bookName", entry.getBookname());
                            intent4.putExtra("author", entry.getAuthor());
                            intent4.putExtra("coverImg", entry.getCoverimg());
                            intent4.putExtra("minPrice", entry.getMinPrice());
                            intent4.putExtra("currentPrice", entry.getCurrentPrice());
                            intent4.putExtra("bookid", entry.getBookid());
                            intent4.putExtra("fromType", "2");//1为跳到InitiateFindReaderActivity，2为跳到OriginateDeskMateActivity
                            startActivity(intent4);
                        }
                        break;
                    case R.id.dgv_share_wechat://分享微信
                        // Each share item passes this fragment as the result callback; its four
                        // onUMShare methods are empty, so share results are not acted on here.
                        UMShareUtils.getShareType(thisActivity, "2", selectedBookId, "1", SHARE_MEDIA.WEIXIN, SubscribeReadFragment.this);
                        break;
                    case R.id.dgv_share_wechat_circle://分享朋友圈
                        UMShareUtils.getShareType(thisActivity, "2", selectedBookId, "2", SHARE_MEDIA.WEIXIN_CIRCLE, SubscribeReadFragment.this);
                        break;
                    case R.id.dgv_share_weibo://分享微博
                        UMShareUtils.getShareType(thisActivity, "2", selectedBookId, "0", SHARE_MEDIA.SINA, SubscribeReadFragment.this);
                        break;
                    case R.id.dgv_share_qq://分享QQ
                        UMShareUtils.getShareType(thisActivity, "2", selectedBookId, "4", SHARE_MEDIA.QQ, SubscribeReadFragment.this);
                        break;
                    case R.id.dgv_share_qq_space://分享QQ空间
                        UMShareUtils.getShareType(thisActivity, "2", selectedBookId, "5", SHARE_MEDIA.QZONE, SubscribeReadFragment.this);
                        break;
                    case R.id.dgv_deskmate_progress://查看进度
                        UMEventUtils.progressEllipsis();
                        Intent intent2 = new Intent(getContext(), DeskMateProgressActivity.class);
                        intent2.putExtra("bookInfo", entry);
                        startActivity(intent2);
                        break;
                }
            }
        });
        instance.show(getFragmentManager(), "subscribe");
    }

    @Override
    protected SubscribeReadPresenterImpl createPresenter() {
        // Built with the host activity and this fragment as the view that receives the presenter's
        // results.
        return new SubscribeReadPresenterImpl(thisActivity, this);
    }

    @Override
    protected void loadData() {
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

    /**
     * Only changes the rows for types 1, 3 and 10; types 2 and 11 switch the view to its error
     * state, and any other type only finishes the refresh.
     */
    @Override
    public void setBookSubscribeList(List<BookSubscribeListResponse.ListEntity> bookList, int type, boolean hasData) {
        // type: 1 remote data, 2 failure, 3 more data, 10 local data, 11 no network
        if (type != 10) refreshLayout.finishRefresh();
        switch (type) {
            case 1:
                // A remote list replaces the rows and is sorted by the current sortMode, and
                // sortBooks also notifies the adapter. An empty remote result shows the empty view
                // and leaves the old rows in subscribeBooks.
                if (hasData) {
                    subscribeBooks.clear();
                    subscribeBooks.addAll(bookList);
                    sortBooks();
                } else mRvReadBook.showEmpty();
                break;
            case 10:
                // Local data replaces the rows in the order given, without sorting.
                subscribeBooks.clear();
                subscribeBooks.addAll(bookList);
                subscribeAdapter.notifyDataSetChanged();
                break;
            case 3:
                // Further rows are appended unsorted; an empty list changes nothing.
                if (bookList.size() != 0) {
                    subscribeBooks.addAll(bookList);
                    subscribeAdapter.notifyDataSetChanged();
                }
                break;
            case 11://无网络
                // The error view is shown only if the device is still offline when this result
                // arrives.
                if (!NetworkUtils.isConnected()) {
                    mRvReadBook.showError();
                }
                break;
            case 2://fail
                // Sets view_error as the error layout before showing it.
                mRvReadBook.setErrorView(R.layout.view_error);
                mRvReadBook.showError();
                break;
            default:
                break;
        }
    }

    @Override
    public void userSubscribe(BaseResponse baseResponse, boolean result, int position) {
        // A failed result leaves the grid and the database as they were.
        if (result) {
            // Room rejects database access on the main thread, so the delete runs on diskIO. The
            // list removal is posted back to the UI thread afterwards and finds the row by its
            // book id.
            final String bookId = cancelBookId;
            // Read on the UI thread before the hop to diskIO; the background task uses this
            // reference both for the database and to post back to the UI thread.
            final FragmentActivity activity = getActivity();
            CommonApplication.getAppExecutors().diskIO().execute(new Runnable() {
                @Override
                public void run() {
                    AppDatabase.getInstance(activity).bookSubscribeDao().delete(bookId);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Removes only the first row with a matching id and stops; if none
                            // matches, for example after a refresh already dropped it, the list is
                            // unchanged but the adapter is still notified.
                            for (int i = 0; i < subscribeBooks.size(); i++) {
                                if (subscribeBooks.get(i).getBookid() != null && subscribeBooks.get(i).getBookid().equals(bookId)) {
                                    subscribeBooks.remove(i);
                                    break;
                                }
                            }
                            subscribeAdapter.notifyDataSetChanged();
                        }
                    });
                }
            });
        }
    }

    /**
     * Only the four sort items set this listener, in initSortItems. The popup is dismissed, the
     * checks updated, then the list re-sorted; an unknown id keeps the old sortMode but still
     * re-sorts.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pig_lately:
                sortMode = 1;
                break;
            case R.id.pig_book_name:
                sortMode = 2;
                break;
            case R.id.pig_progress:
                sortMode = 3;
                break;
            case R.id.pig_time:
                sortMode = 4;
                break;
        }
        sortPopup.dismiss();
        updateSortChecks();
        sortBooks();
    }

    @Override
    public void onUMShareStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onUMShareSuccess(SHARE_MEDIA share_media) {

    }

    @Override
    public void onUMShareError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onUMShareCancel(SHARE_MEDIA share_media) {

    }

    /**
     * Bound to the three header views; history and download records open their activities, and the
     * sort control builds and shows a fresh popup.
     */
    @OnClick({R.id.iv_history, R.id.iv_down_load, R.id.ll_sort})
    public void viewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_history:
                jumpToActivity(HistoryActivity.class);
                break;
            case R.id.iv_down_load:
                jumpToActivity(DownloadRecordActivity.class);
                break;
            case R.id.ll_sort:
                createSortPopup();
                // Centres the icon inside the sort row: with a 48 px row and a 24 px icon, (48 -
                // 24) / 2 = 12 px is passed as the y offset below the icon.
                int yOffSet = (ll_sort.getHeight() - iv_sort.getHeight()) / 2;
                sortPopup.showAtAnchorView(iv_sort, EasyPopup.Y_BELOW, EasyPopup.X_CENTER, 0, yOffSet);
                // The items are looked up after the new popup is created and shown, then ticked to
                // match sortMode.
                initSortItems();
                updateSortChecks();
                break;
        }
    }

    /**
     * Makes this fragment the click listener of the four items in the current popup; it must
     * follow createSortPopup, since it reads sortPopup.
     */
    private void initSortItems() {
        latelyGroup = (PopupItemGroupView) sortPopup.findViewById(R.id.pig_lately);
        bookNameGroup = (PopupItemGroupView) sortPopup.findViewById(R.id.pig_book_name);
        progressGroup = (PopupItemGroupView) sortPopup.findViewById(R.id.pig_progress);
        timeGroup = (PopupItemGroupView) sortPopup.findViewById(R.id.pig_time);
        latelyGroup.setOnClickListener(this);
        bookNameGroup.setOnClickListener(this);
        progressGroup.setOnClickListener(this);
        timeGroup.setOnClickListener(this);
    }

    /**
     * Creates a new popup on each call: it dims the background to 0.6, lets a tap outside close
     * it, and draws the top arrow as a white triangle.
     */
    private void createSortPopup() {
        sortPopup = EasyPopup.create()
                .setContentView(getActivity(), R.layout.layout_popup_item)
                .setAnimationStyle(R.style.TopPopAnim)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    // View.setBackground exists from API 16, hence the JELLY_BEAN annotation.
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    public void initViews(View view) {
                        view.findViewById(R.id.v_arrow).setBackground(new TriangleDrawable(TriangleDrawable.TOP, Color.WHITE));
                    }
                })
                .setBackgroundDimEnable(true)
                .setDimValue(0.6f)
                //是否允许点击PopupWindow之外的地方消失
                .setFocusAndOutsideEnable(true)
                .apply();
    }

    /**
     * Ticks exactly one of the four items for sortMode values 1 to 4; any other value changes no
     * item.
     */
    private void updateSortChecks() {
        switch (sortMode) {
            case 1:
                latelyGroup.setCheckStatus(true);
                bookNameGroup.setCheckStatus(false);
                progressGroup.setCheckStatus(false);
                timeGroup.setCheckStatus(false);
                break;
            case 2:
                latelyGroup.setCheckStatus(false);
                bookNameGroup.setCheckStatus(true);
                progressGroup.setCheckStatus(false);
                timeGroup.setCheckStatus(false);
                break;
            case 3:
                latelyGroup.setCheckStatus(false);
                bookNameGroup.setCheckStatus(false);
                progressGroup.setCheckStatus(true);
                timeGroup.setCheckStatus(false);
                break;
            case 4:
                latelyGroup.setCheckStatus(false);
                bookNameGroup.setCheckStatus(false);
                progressGroup.setCheckStatus(false);
                timeGroup.setCheckStatus(true);
                break;
        }
    }

    /**
     * Sorts subscribeBooks in place with the comparator for sortMode, then refreshes the grid.
     * Collections.sort is stable, so rows that compare equal keep their earlier order.
     */
    private void sortBooks() {
        Collections.sort(subscribeBooks, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareEntries((BookSubscribeListResponse.ListEntity) o1, (BookSubscribeListResponse.ListEntity) o2);
            }

            public int compareEntries(BookSubscribeListResponse.ListEntity o1, BookSubscribeListResponse.ListEntity o2) {
                // Stays -1 for a sortMode outside 1 to 4.
                int flag = -1;
                switch (sortMode) {
                    case 1:
                        // The arguments are swapped, o2 before o1, so larger report times come
                        // first.
                        flag = o2.getReporTime().compareTo(o1.getReporTime());
                        break;
                    case 2:
                        // Names are ordered ascending by the collation rules of Locale.CHINA.
                        flag = Collator.getInstance(Locale.CHINA).compare(o1.getBookname(), o2.getBookname());
                        break;
                    case 3:
                        // Progress strings are parsed as doubles and ordered high to low: for o1
                        // "12" and o2 "40.5", value2 > value1 gives 1, so o1 goes after o2.
                        double value2 = Double.valueOf(o2.getProgress());
                        double value1 = Double.valueOf(o1.getProgress());
                        if (value2 > value1) flag = 1;
                        else if (value2 == value1) flag = 0;
                        else flag = -1;
                        break;
                    case 4:
                        // Swapped like the report time, so later subscribe times come first.
                        flag = o2.getSubscribeTime().compareTo(o1.getSubscribeTime());
                        break;
                }
                return flag;
            }
        });
        subscribeAdapter.notifyDataSetChanged();
    }
}
