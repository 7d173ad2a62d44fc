/*
 * Lets the user pick a book and shows one of its paragraphs; when a voice recording finishes, it
 * opens ReleaseInitiateFindReaderActivity with the book and the audio. The fromType extra picks
 * the start mode: "2" fills the book header and description from the intent, "1" fills the header
 * and asks the presenter for paragraphs, and no extra loads the subscribed-book grid with a
 * hot-book grid as fallback. The presenter calls back into showBookSubscribeList, showHotBook,
 * showReaderParagraph and getBookInfo. These update the shared fields bookId, coverImg, paragraphs
 * and paragraphIndex, which refreshContent and onFinished later read. A long press on the talk
 * button checks for loaded text and microphone permission before recording.
 */
package com.telvavex.mkyd.ui.read.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.WebViewActivity;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.widget.FullyGridLayoutManager;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.adapter.read.MineDeskAdapter;
import com.telvavex.mkyd.application.BaseApplication;
import com.telvavex.mkyd.callback.OnItemClickListener;
import com.telvavex.mkyd.ui.dynamic.adapter.PublishHotBookAdapter;
import com.telvavex.mkyd.ui.read.presenter.impl.InitiateFindReaderPresenter;
import com.telvavex.mkyd.ui.read.view.InitiateFindReaderView;
import com.telvavex.mkyd.util.ToastUtil;
import com.telvavex.mkyd.widget.AudioRecordButton;
import com.telvavex.mkyd.widget.TitleView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.ToastManage;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import singapore.alpha.wzb.tlibrary.log.LData;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryBookDetailResponse;

/**
 * 找读友-发起找读
 */
@Route(path = "/app/activity/initiate_find_reader")
public class InitiateFindReaderActivity extends BaseActivity<InitiateFindReaderPresenter> implements
        InitiateFindReaderView, AudioRecordButton.AudioFinishRecorderListener {
    /**
     * Intent keys under which onFinished passes the recording's file path and its length in
     * seconds to the next screen.
     */
    public static final String KEY_AUDIO_FILEPATH = "keyAudioFilePath";
    public static final String KEY_AUDIO_SECOND = "keyAudioSeconds";

    @BindView(R.id.recyclerview_hot)
    RecyclerView recyclerviewHot;//热门图书
    @BindView(R.id.initiate_find_reader_title_bar)
    TitleView mTitleBar;
    @BindView(R.id.initiate_find_reader_rv_hot_book)
    RecyclerView mRvHotBook;
    @BindView(R.id.ll_hot_book)
    LinearLayout llHotBook;
    @BindView(R.id.initiate_find_reader_ll_refresh)
    LinearLayout mLlRefresh;
    @BindView(R.id.initiate_find_reader_tv_talk)
    AudioRecordButton mBtnRecord;
    @BindView(R.id.initiate_find_reader_iv_book_cover)
    ImageView mIvBookCover;
    @BindView(R.id.initiate_find_reader_tv_book_name)
    TextView mTvBookName;
    @BindView(R.id.initiate_find_reader_tv_book_author)
    TextView mTvBookAuthor;
    @BindView(R.id.initiate_find_reader_content)
    TextView mContent;
    @BindView(R.id.initiate_find_reader_ctr_detail)
    ConstraintLayout mCtrDetail;
    @BindView(R.id.initiate_find_reader_ll_hot_book)
    LinearLayout mLlHotBook;
    @BindView(R.id.initiate_find_reader_ll_search)
    LinearLayout mLlSearch;

    private MineDeskAdapter mineDeskAdapter;
    private PublishHotBookAdapter hotBookAdapter;
    /**
     * Backing list handed to MineDeskAdapter; showBookSubscribeList refills it in place, and the
     * item click listener reads it by position.
     */
    private List<BookSubscribeListResponse.ListEntity> bookSubscribeList;
    /**
     * The books last tapped in each grid; showReaderParagraph copies one of them into the header
     * only when fromType is null.
     */
    private BookSubscribeListResponse.ListEntity selectedHotBook;
    private BookSubscribeListResponse.ListEntity selectedSubscribeBook;
    /**
     * Paragraphs of the current book and the index of the one shown; refreshContent cycles the
     * index through the list.
     */
    private List<String> paragraphs = new ArrayList<>();
    private int paragraphIndex = 0;
    /**
     * Kept apart from the views because onFinished forwards them; set from the intent, the search
     * result, a tapped book or getBookInfo.
     */
    private String coverImg, bookId;//封面图片，书ID
    /**
     * Set only by handlePermissionResult; talkLongClick reads it to decide whether to request
     * permission and whether to record.
     */
    private boolean audioPermissionGranted = false;

    //来源类型
    private String fromType;
    /**
     * Values of the fromType extra: "1" loads paragraphs for the passed book, "2" shows the passed
     * description and hides the refresh link, and null starts the grid mode.
     */
    public static final String VALUE_FROM_SEARCH = "1";
    public static final String VALUE_FROM_UNDERLINE = "2";

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_initiate_find_reader;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // Registered in the application-wide activity set; onDestroy removes it.
        BaseApplication.activitySet.add(this);

        // Pushes the title bar down by the status-bar height.
        LinearLayout.LayoutParams titleLayoutParams = (LinearLayout.LayoutParams) mTitleBar.getLayoutParams();
        titleLayoutParams.setMargins(0, getStatusBarHeight(), 0, 0);

        mBtnRecord.setAudioFinishRecorderListener(this);

        fromType = getIntent().getStringExtra("fromType");

        // Underline mode: no paragraph request is made, the intent's description becomes the text
        // to read aloud, and the refresh link is hidden because there is no paragraph list to
        // cycle.
        if (null != fromType && VALUE_FROM_UNDERLINE.equals(fromType)) {
            mCtrDetail.setVisibility(View.VISIBLE);
            mLlHotBook.setVisibility(View.GONE);
            mLlRefresh.setVisibility(View.GONE);

            String bookName = getIntent().getStringExtra("bookName");
            String author = getIntent().getStringExtra("author");
            String description = getIntent().getStringExtra("description");
            coverImg = getIntent().getStringExtra("coverImg");
            bookId = getIntent().getStringExtra("bookid");

            mTvBookName.setText(bookName);
            mTvBookAuthor.setText(author);
            mContent.setText(description);
            GlideImageLoader.display(coverImg, mIvBookCover);
        } else if (null != fromType && VALUE_FROM_SEARCH.equals(fromType)) {
            mCtrDetail.setVisibility(View.VISIBLE);
            mLlHotBook.setVisibility(View.GONE);

            String bookName = getIntent().getStringExtra("bookName");
            String author = getIntent().getStringExtra("author");
            coverImg = getIntent().getStringExtra("coverImg");
            bookId = getIntent().getStringExtra("bookid");

            mTvBookName.setText(bookName);
            mTvBookAuthor.setText(author);
            GlideImageLoader.display(coverImg, mIvBookCover);

            //获取书籍段落
            mvpPresenter.getReaderBook(bookId);

        } else {
            // No fromType: both grids are built and the subscribed list is requested;
            // showBookSubscribeList then decides which grid stays visible.
            loadBookSubscribeList();
            setupSubscribeList();
            setupHotBooks();
        }
    }

    private void setupHotBooks() {
        //加载热门书籍
        hotBookAdapter = new PublishHotBookAdapter(getActivity());
        recyclerviewHot.setAdapter(hotBookAdapter);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(getActivity(), 3);
        recyclerviewHot.setLayoutManager(manager);
        hotBookAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                selectedHotBook = hotBookAdapter.getItem(position);
                //获取书籍段落
                mvpPresenter.getReaderBook(selectedHotBook.getBookid());
            }
        });
    }

    private void setupSubscribeList() {
        // Three-column grid over bookSubscribeList; the listener reads the tapped item from that
        // same list by position.
        bookSubscribeList = new ArrayList<>();
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3, RecyclerView.VERTICAL, false);
        mRvHotBook.setLayoutManager(layoutManager);
        mineDeskAdapter = new MineDeskAdapter(getActivity(), bookSubscribeList);
        mRvHotBook.setAdapter(mineDeskAdapter);
        //设置书籍点击监听
        mineDeskAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                selectedSubscribeBook = bookSubscribeList.get(position);
                BookSubscribeListResponse.ListEntity bookSubs = bookSubscribeList.get(position);
                //获取书籍段落
                mvpPresenter.getReaderBook(bookSubs.getBookid());
            }
        });
    }

    /**
     * 加载订阅书籍列表
     */
    private void loadBookSubscribeList() {
        mvpPresenter.getBookSubscribeList();
    }

    @Override
    protected InitiateFindReaderPresenter createPresenter() {
        return new InitiateFindReaderPresenter(thisActivity, this);
    }

    @OnClick(R.id.title_left_back)
    public void backClick() {
        finish();
    }

    @OnClick(R.id.title_right)
    public void onHelpClick() {
        // Opens the help page in the shared web view screen.
        String title = "找读友帮助";
        String url = "http://h5.reader.example/app/helpCenter/readerFriendHelp/";
        WebViewActivity.startActivity(thisActivity, title, url);
    }

    @OnLongClick(R.id.initiate_find_reader_tv_talk)
    public boolean talkLongClick() {
        // Empty text means no paragraph was loaded, so the toast shows and false is returned,
        // leaving the long press unconsumed.
        if (TextUtils.isEmpty(mContent.getText().toString())) {
            ToastUtil.showToast(context, "该书暂未收录经典桥段，请先尝试其他书籍");
        } else {
            // A permission already granted is answered at once, so the press records.
            if (!audioPermissionGranted) {
                requestRecordPermission();
            }
            // Checked again because the request above may have set the flag through
            // handlePermissionResult; if it is still false, nothing records on this press.
            if (audioPermissionGranted) {
                mBtnRecord.startRecording(true);
            }
            // True consumes the long press.
            return true;
        }

        return false;
    }

    /**
     * 请求麦克风权限
     */
    private void requestRecordPermission() {
        // The result arrives through onNext as one Boolean for RECORD_AUDIO; errors and completion
        // are ignored.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.RECORD_AUDIO).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                handlePermissionResult(aBoolean);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }

            /**
             * 处理权限申请结果
             */
            protected void handlePermissionResult(Boolean aBoolean) {
                // A denial resets the flag, so the next long press asks again, and shows the
                // audio-permission toast.
                if (aBoolean) {
                    audioPermissionGranted = true;
                } else {
                    audioPermissionGranted = false;
                    ToastManage.s(InitiateFindReaderActivity.this, getString(R.string.picture_audio));
                }
            }
        });
    }

    @OnClick(R.id.initiate_find_reader_ll_search)
    public void goSearch() {
        // The search screen is told to return in underline mode; onActivityResult handles request
        // code 1.
        Intent intent = new Intent(InitiateFindReaderActivity.this, DeskMateSearchActivity.class);
        intent.putExtra("fromType", VALUE_FROM_UNDERLINE);
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.initiate_find_reader_ll_refresh)
    public void refreshContent() {
        // The index advances before it is checked and wraps to 0 past the end: with 3 paragraphs,
        // index 2 becomes 3 and wraps to 0. With no paragraphs the index still grows and only the
        // toast shows; showReaderParagraph resets it later if it is too big.
        paragraphIndex++;
        if (null != paragraphs && 0 != paragraphs.size()) {
            if (paragraphIndex < paragraphs.size()) {
                mContent.setText(paragraphs.get(paragraphIndex));
            } else {
                paragraphIndex = 0;
                mContent.setText(paragraphs.get(paragraphIndex));
            }
        } else {
            ToastUtil.showToast(context, "该书没有经典可读段落。");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 from the search screen is handled; it switches to the detail view,
        // takes the chosen book and its fromType, and requests that book's paragraphs.
        if (requestCode == 1 && resultCode == 1) {
            mCtrDetail.setVisibility(View.VISIBLE);
            mLlHotBook.setVisibility(View.GONE);

            String bookName = data.getStringExtra("bookName");
            String author = data.getStringExtra("author");
            coverImg = data.getStringExtra("coverImg");
            bookId = data.getStringExtra("bookid");
            fromType = data.getStringExtra("fromType");

            mTvBookName.setText(bookName);
            mTvBookAuthor.setText(author);
            GlideImageLoader.display(coverImg, mIvBookCover);

            //获取书籍段落
            mvpPresenter.getReaderBook(bookId);
        }
    }

    /**
     * 展示热门书籍
     */
    @Override
    public void showHotBook(List<BookSubscribeListResponse.ListEntity> bookSubscribeList) {
        // Replaces the hot-book adapter contents with the given list.
        hotBookAdapter.clear();
        hotBookAdapter.addAll(bookSubscribeList);
        hotBookAdapter.notifyDataSetChanged();
    }

    /**
     * 展示书籍内容
     */
    @Override
    public void showReaderParagraph(List<String> paragraph) {
        LData.i("showReaderParagraph");
        // Hides both book grids and shows the detail panel, whichever mode requested the
        // paragraphs.
        mLlHotBook.setVisibility(View.GONE);
        llHotBook.setVisibility(View.GONE);
        mCtrDetail.setVisibility(View.VISIBLE);
        // Only in grid mode does the tapped book fill the header and the bookId and coverImg
        // fields; in other modes the header was already set. A subscribed-book selection wins over
        // a hot-book one when both exist.
        if (selectedSubscribeBook != null && null == fromType) {
            GlideImageLoader.display(selectedSubscribeBook.getCoverimg(), mIvBookCover);
            mTvBookName.setText(selectedSubscribeBook.getBookname());
            mTvBookAuthor.setText(selectedSubscribeBook.getAuthor());
            coverImg = selectedSubscribeBook.getCoverimg();
            bookId = selectedSubscribeBook.getBookid();
        } else if (selectedHotBook != null && null == fromType) {
            GlideImageLoader.display(selectedHotBook.getCoverimg(), mIvBookCover);
            mTvBookName.setText(selectedHotBook.getBookname());
            mTvBookAuthor.setText(selectedHotBook.getAuthor());
            coverImg = selectedHotBook.getCoverimg();
            bookId = selectedHotBook.getBookid();
        }
        // Stored even when null or empty, so refreshContent then shows its toast; in that case the
        // displayed text stays as it was.
        this.paragraphs = paragraph;
        if (null != paragraph && !paragraph.isEmpty()) {
            // 上一本书翻到的位置可能超出新书段落数
            if (paragraphIndex >= paragraph.size()) {
                paragraphIndex = 0;
            }
            mContent.setText(paragraph.get(paragraphIndex));
        }
    }

    /**
     * 展示书籍订阅列表
     */
    @Override
    public void showBookSubscribeList(List<BookSubscribeListResponse.ListEntity> bookSubscribeList) {
        // A null list means no subscriptions: the subscribed grid is hidden, the hot grid is shown
        // and hot books are requested. An empty non-null list keeps the empty subscribed grid.
        if (null == bookSubscribeList) {
            mLlHotBook.setVisibility(View.GONE);
            llHotBook.setVisibility(View.VISIBLE);
            mvpPresenter.getHotBook(thisActivity);
        } else {
            // Refilled in place rather than reassigned, since this is the list handed to
            // MineDeskAdapter.
            this.bookSubscribeList.clear();
            this.bookSubscribeList.addAll(bookSubscribeList);
            sortSubscribeList();
        }
    }

    /**
     * 订阅书籍按照订阅时间排序
     */
    private void sortSubscribeList() {
        Collections.sort(bookSubscribeList, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                BookSubscribeListResponse.ListEntity item1 = (BookSubscribeListResponse.ListEntity) o1;
                BookSubscribeListResponse.ListEntity item2 = (BookSubscribeListResponse.ListEntity) o2;
                return compareReportTime(item1, item2);
            }

            public int compareReportTime(BookSubscribeListResponse.ListEntity item1,
                                         BookSubscribeListResponse.ListEntity item2) {
                // The arguments are reversed, so the latest report time comes first: for times t1
                // < t2, t2 is placed ahead.
                return item2.getReporTime().compareTo(item1.getReporTime());
            }
        });
        // The adapter is notified only after sorting, which covers both the refill and the
        // reorder.
        mineDeskAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFinished(float seconds, String filePath) {
        // The paragraph, title and author are read from what is on screen; coverImg and bookId
        // come from the fields that are kept in step with it.
        String paragraphStr = mContent.getText().toString();

        Intent intent = new Intent(context, ReleaseInitiateFindReaderActivity.class);
        intent.putExtra("bookName", mTvBookName.getText());
        intent.putExtra("author", mTvBookAuthor.getText());
        intent.putExtra("coverImg", coverImg);
        intent.putExtra("bookid", bookId);
        intent.putExtra(KEY_AUDIO_FILEPATH, filePath);
        intent.putExtra(KEY_AUDIO_SECOND, seconds);
        intent.putExtra("paragraphInfo", paragraphStr);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the recorder and leaves the activity set, both only when the button was bound.
        if (null != mBtnRecord) {
            mBtnRecord.release();
            BaseApplication.activitySet.remove(this);
        }
    }

    /**
     * Fills the book header from the book's details.
     */
    @Override
    public void getBookInfo(QueryBookDetailResponse.BookInfoEntity bookInfo) {
        // A null detail leaves the header as it is.
        if (bookInfo == null) {
            return;
        }
        // The fields are updated as well, so onFinished forwards this book.
        bookId = bookInfo.getBookid();
        coverImg = bookInfo.getCoverImg();
        mTvBookName.setText(bookInfo.getBookName());
        mTvBookAuthor.setText(bookInfo.getAuthor());
        GlideImageLoader.display(coverImg, mIvBookCover);
    }
}
