/*
 * Fills the scrolling body of a book detail page from the QueryBookDetailResponse passed in its
 * arguments: description, tags, book status, an author card with follow button and fan count, the
 * author's other works and, through presenters, similar books, reading clubs, book lists and the
 * first page of dynamics (posts) about the book. initUI creates the lists, adapters, dialogs and
 * media player before calling setAuthorWorksData, which writes into them and starts the requests
 * whose callbacks (querySimilarBooks, setBookClubList, setBookMenuList, setRecommendList) fill
 * them later. The fields position, commentPosition, collectPosition, deletePosition and
 * selectedDynamic carry the row being acted on from a click handler to the later network result or
 * EventBus event that updates that row. EventBus registration and the media player last from
 * initUI until onDestroyView.
 */
package com.telvavex.mkyd.ui.desk.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.dravitro.baselibrary.basemvp.BaseFragment;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.event.DynamicChangePraiseEvent;
import com.dravitro.baselibrary.event.DynamicEvent;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.net.DynamicShareReportUtils;
import com.dravitro.baselibrary.net.ReportAddIntegeral;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.share.ShareConfig;
import com.dravitro.baselibrary.share.dynamic.DynamicPublishManage;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.MediaPlayerUtil;
import com.dravitro.baselibrary.util.PopupWindowClickListener;
import com.dravitro.baselibrary.util.PopupWindowListData;
import com.dravitro.baselibrary.util.PopupWindowUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.SpanUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.UMEventUtils;
import com.dravitro.baselibrary.util.UMShareUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.FullyLinearLayoutManager;
import com.dravitro.baselibrary.widget.MyShareDialog;
import com.dravitro.baselibrary.widget.dialog.CommonDialog;
import com.dravitro.baselibrary.widget.flowlayout.FlowLayout;
import com.dravitro.baselibrary.widget.flowlayout.TagAdapter;
import com.dravitro.baselibrary.widget.flowlayout.TagFlowLayout;
import com.dravitro.imsdk.model.CustomDynamicInfo;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.adapter.desk.AuthorOtherAdapter;
import com.telvavex.mkyd.adapter.desk.SimilarWorksAdapter;
import com.telvavex.mkyd.callback.OnItemClickListener;
import com.telvavex.mkyd.event.bookstore.DynamicDeleteEvent;
import com.telvavex.mkyd.ui.desk.activity.BookClubActivity;
import com.telvavex.mkyd.ui.desk.activity.BookDetailSimilarActivity;
import com.telvavex.mkyd.ui.desk.activity.BookDynamicOtherWorksActivity;
import com.telvavex.mkyd.ui.desk.activity.CatalogActivity;
import com.telvavex.mkyd.ui.desk.activity.DeskBookDetailsActivity;
import com.telvavex.mkyd.ui.desk.adapter.BookDetailBookMenuAdapter;
import com.telvavex.mkyd.ui.desk.adapter.BookDetailClubAdapter;
import com.telvavex.mkyd.ui.desk.presenter.impl.BookDetailPresenterImpl;
import com.telvavex.mkyd.ui.desk.presenter.impl.BookDynamicPresenter;
import com.telvavex.mkyd.ui.desk.view.BookDetailsView;
import com.telvavex.mkyd.ui.desk.view.BookDynamicView;
import com.telvavex.mkyd.ui.dynamic.activity.DynamicDetailActivity;
import com.telvavex.mkyd.ui.dynamic.activity.DynamicDetailShareActivity;
import com.telvavex.mkyd.ui.dynamic.activity.DynamicPublishActivity;
import com.telvavex.mkyd.ui.dynamic.adapter.SocialAdapter;
import com.telvavex.mkyd.ui.dynamic.viewholder.SocialViewHolder;
import com.telvavex.mkyd.ui.mine.activity.OtherUserInfoActivity;
import com.telvavex.mkyd.ui.mine.presenter.FansPresenter;
import com.telvavex.mkyd.ui.mine.view.FansView;
import com.telvavex.mkyd.ui.readingparty.activity.ReadingPartyPostDetailActivity;
import com.telvavex.mkyd.ui.readingparty.activity.ReadingPartyPostDetailShareActivity;
import com.telvavex.mkyd.ui.search.activity.SearchActivity;
import com.telvavex.mkyd.util.SendCustomMessageUtils;
import com.telvavex.mkyd.widget.dialog.Complete;
import com.telvavex.mkyd.widget.dialog.PromptDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookClubResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookMenuBaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.FansResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.OperateFocusResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryBookDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QuerySimilarBooksResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.QueryminejoinclublistResponse;
import singapore.alpha.wzb.tlibrary.net.utils.AppVersionUtils;

/**
 * @Description: desk/ 作品相关
 */
public class BookDetailFragment extends BaseFragment<BookDetailPresenterImpl> implements UMShareUtils.UMShareResultCallBack, MyShareDialog.ShareDialogClickClubListener
        , CommonDialog.CommonCallBackListener, BookDetailsView, BookDynamicView, SocialViewHolder.DynamicItemClickListener, FansView {

    /**
     * Host activity, cast in onAttach, so attaching this fragment to any other activity type
     * throws a ClassCastException there. It is used for the publish check on resume and to
     * collapse the app bar before scrolling to the dynamics block.
     */
    private DeskBookDetailsActivity activity;

    @BindView(R.id.cv_author_head)
    CircleImageView mCvAuthorHead;

    @BindView(R.id.rv_other_book)
    RecyclerView mRvOtherBook;

    @BindView(R.id.tv_other_read_num)
    TextView tv_other_read_num;
    @BindView(R.id.tv_author_other)
    TextView tv_author_other;
    @BindView(R.id.rl__other_read)
    RelativeLayout rl__other_read;

    @BindView(R.id.rv_other_book_read)
    RecyclerView mRvOtherBookRead;

    @BindView(R.id.rv_similar_works)
    RecyclerView mRvSimilarWorks;
    /**
     * Rows of similar books; expandSimilarBooks appends to it the entries of allSimilarBooks that
     * lie past its current size and then notifies the adapter.
     */
    private List<QuerySimilarBooksResponse.ListEntity> similarBooks;
    /**
     * Full similar-book result of the last successful query; querySimilarBooks replaces it on each
     * maxNum 1 response.
     */
    private List<QuerySimilarBooksResponse.ListEntity> allSimilarBooks;

    private SimilarWorksAdapter similarWorksAdapter;

    /**
     * The author's works shown on the card, at most four; it is handed to otherWorksAdapter at
     * construction and setAuthorWorksData clears and refills it before calling
     * notifyDataSetChanged.
     */
    private List<QueryBookDetailResponse.AuthorWorksEntity> otherWorks;
    private AuthorOtherAdapter otherWorksAdapter;

    /**
     * Backs the second works row; setAuthorWorksData hides that row and its header in every
     * branch.
     */
    private List<QueryBookDetailResponse.AuthorWorksEntity> otherWorksRead;
    private AuthorOtherAdapter otherWorksReadAdapter;

    @BindView(R.id.t_desc)
    ExpandableTextView tDesc;
    @BindView(R.id.tag_flowlayout)
    TagFlowLayout tagFlowLayout;
    @BindView(R.id.t_more)
    TextView t_more;
    @BindView(R.id.t_chapter_num)
    TextView t_chapter_num;

    @BindView(R.id.t_publisher)
    TextView t_publisher;

    @BindView(R.id.t_release_time)
    TextView t_release_time;

    @BindView(R.id.t_state)
    TextView t_state;

    @BindView(R.id.t_book_club_num)
    TextView t_book_club_num;

    @BindView(R.id.t_add_dynamic)
    TextView t_add_dynamic;

    @BindView(R.id.t_book_dynamic_num)
    TextView t_book_dynamic_num;

    @BindView(R.id.tv_author)
    TextView mTvAuthor;

    @BindView(R.id.tv_fans_num)
    TextView tv_fans_num;

    @BindView(R.id.tv_other_book_num)
    TextView tv_other_book_num;

    @BindView(R.id.ll_other_book)
    LinearLayout ll_other_book;

    @BindView(R.id.ll_other_book_more)
    LinearLayout ll_other_book_more;

    @BindView(R.id.ll_similar_book_more)
    LinearLayout ll_similar_book_more;
    @BindView(R.id.iv_vip_tag)
    ImageView iv_vip_tag;

    private BookDetailClubAdapter bookClubAdapter;
    private BookDetailBookMenuAdapter bookMenuAdapter;

    @BindView(R.id.ll_book_menu_root)
    LinearLayout llBookMenuRoot;
    @BindView(R.id.rv_book_menu)
    RecyclerView rvBookMenu;
    /**
     * Book detail read from the "data" argument; setAuthorWorksData, updateFocusButton and
     * requestBookDynamic dereference it without a null check, so the fragment needs it in its
     * arguments.
     */
    private QueryBookDetailResponse bookDetail;

    @BindView(R.id.ll_book_club_root)
    LinearLayout ll_book_club_root;
    @BindView(R.id.ll_book_club_more)
    LinearLayout ll_book_club_more;
    @BindView(R.id.rv_book_club)
    RecyclerView rvBookClub;

    @BindView(R.id.ll_dynamic_empty)
    LinearLayout ll_dynamic_empty;
    @BindView(R.id.ll_book_dynamic_root)
    LinearLayout ll_book_dynamic_root;
    @BindView(R.id.rv_book_dynamic)
    RecyclerView rvBookDynamic;
    @BindView(R.id.ll_book_dynamic_more)
    LinearLayout ll_book_dynamic_more;

    @BindView(R.id.nestedScrollview)
    NestedScrollView nestedScrollview;

    /**
     * Club id from the arguments, passed on only to CatalogActivity.
     */
    private String clubId;
    private FansPresenter fansPresenter;
    /**
     * Local copy of the author's fan count; follow and unfollow results change it by one and
     * redraw the label, so the count moves without reloading the book.
     */
    private int fansNum;
    /**
     * When true, setRecommendList scrolls the page down to the dynamics block once the first page
     * of dynamics arrives.
     */
    private boolean scrollToDynamic;

    @BindView(R.id.t_focus)
    TextView t_focus;
    private SocialAdapter socialAdapter;
    private BookDynamicPresenter bookDynamicPresenter;

    /**
     * The bundle keys "data", "clubId" and "isScroll" must match the keys initUI reads back; a
     * missing "isScroll" reads as false there.
     */
    public static BookDetailFragment newInstance(QueryBookDetailResponse bookDetail, String clubId, boolean scrollToDynamic) {
        BookDetailFragment fragment = new BookDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", bookDetail);
        bundle.putString("clubId", clubId);
        bundle.putBoolean("isScroll", scrollToDynamic);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        activity = (DeskBookDetailsActivity) context;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs the publish manager's check with the host activity on every resume, skipped only if
        // the fragment was never attached.
        if (activity != null) {
            DynamicPublishManage.with(activity).check();
        }
    }

    /**
     * Public so the host can stop audio from outside; it does nothing once onDestroyView has
     * released and nulled the player.
     */
    public void onPausePlay() {
        if (mediaPlayerUtil != null) {
            mediaPlayerUtil.pause();
            mediaPlayerUtil.stop();
        }
    }

    /**
     * Stops any dynamic audio whenever the fragment leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();

        onPausePlay();
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_book_detail;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View rootView) {

        // Registration is paired with the unregister in onDestroyView; registering twice for the
        // same subscriber makes EventBus throw, so this must stay in the once-per-view setup.
        EventBus.getDefault().register(this);

        similarBooks = new ArrayList<>();
        allSimilarBooks = new ArrayList<>();
        otherWorks = new ArrayList<>();
        otherWorksRead = new ArrayList<>();
        // The player has to exist before initDynamicList, which hands this instance to the
        // SocialAdapter builder so list rows and this fragment share one player.
        mediaPlayerUtil = new MediaPlayerUtil();

        // Dialogs and the three lists are set up before the arguments are read, because
        // setAuthorWorksData at the end of this method fills their adapters and shows their views.
        initDialogs();
        initBookMenu();
        initBookClub();
        initDynamicList();

        LinearLayoutManager otherWorksLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mRvOtherBook.setLayoutManager(otherWorksLayoutManager);
        otherWorksAdapter = new AuthorOtherAdapter(getActivity(), otherWorks);
        // Nested scrolling is off so the enclosing NestedScrollView scrolls the whole page; each
        // horizontal row still scrolls sideways on its own.
        mRvOtherBook.setHasFixedSize(true);
        mRvOtherBook.setNestedScrollingEnabled(false);
        mRvOtherBook.setAdapter(otherWorksAdapter);
        // 20dp gap converted to pixels for the screen density, added between items of the
        // other-works row.
        SpaceDecoration itemDecoration = new SpaceDecoration(SizeUtils.dp2px(20));
        itemDecoration.setPaddingEdgeSide(false);
        itemDecoration.setPaddingStart(true);
        mRvOtherBook.addItemDecoration(itemDecoration);

        // Opens a new detail screen for the tapped work; the position indexes otherWorks, so the
        // list and the adapter items must stay in the same order.
        otherWorksAdapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), DeskBookDetailsActivity.class);
                intent.putExtra("bookid", otherWorks.get(position).getBookid());
                startActivity(intent);
            }
        });


        LinearLayoutManager otherWorksLayoutManagerRead = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mRvOtherBookRead.setLayoutManager(otherWorksLayoutManagerRead);
        otherWorksReadAdapter = new AuthorOtherAdapter(getActivity(), otherWorksRead);
        mRvOtherBookRead.setHasFixedSize(true);
        mRvOtherBookRead.setNestedScrollingEnabled(false);
        mRvOtherBookRead.setAdapter(otherWorksReadAdapter);
        // Same navigation as the first row, indexed into otherWorksRead.
        otherWorksReadAdapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), DeskBookDetailsActivity.class);
                intent.putExtra("bookid", otherWorksRead.get(position).getBookid());
                startActivity(intent);
            }
        });

        LinearLayoutManager similarLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRvSimilarWorks.setLayoutManager(similarLayoutManager);
        similarWorksAdapter = new SimilarWorksAdapter(getActivity());
        mRvSimilarWorks.setHasFixedSize(true);
        mRvSimilarWorks.setNestedScrollingEnabled(false);
        // Reads the book from the adapter's own data, which holds only the rows shown (the first
        // three, or all if three or fewer), so the index matches what was tapped.
        similarWorksAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(), DeskBookDetailsActivity.class);
                intent.putExtra("bookid", similarWorksAdapter.getAllData().get(position).getBookid());
                startActivity(intent);
            }
        });
        mRvSimilarWorks.setAdapter(similarWorksAdapter);

        // Arguments are read only after all views exist; without a bundle bookDetail stays null,
        // clubId null and scrollToDynamic false.
        Bundle bundle = getArguments();
        if (bundle != null) {
            bookDetail = bundle.getParcelable("data");
            clubId = bundle.getString("clubId");
            scrollToDynamic = bundle.getBoolean("isScroll", false);
        }

        // Attached with this fragment as FansView, so follow and unfollow results return through
        // setAddFocus and setRemoveFocus; it is detached in onDestroyView.
        fansPresenter = new FansPresenter(thisActivity);
        fansPresenter.attachView(this);

        // Fills every section and starts all remote requests for the page.
        setAuthorWorksData(bookDetail);
    }

    /**
     * Report reason dialog; the chosen reason comes back through selectReportPosition, which
     * reports selectedDynamic.
     */
    private CommonDialog reportDialog;
    /**
     * Share dialog with a card option and a club option; shareClick sets the fields its callbacks
     * read before showing it.
     */
    private MyShareDialog shareDialog;
    /**
     * Creates the report dialog and the share dialog and wires their callbacks to this fragment.
     */
    private void initDialogs() {
        reportDialog = new CommonDialog(thisActivity, null);
        reportDialog.setCommentCallBackListener(this);

        shareDialog = new MyShareDialog(getActivity(), "type_with_card");
        shareDialog.setUmShareResultCallBack(this);
        shareDialog.setShareDialogClickListener(new MyShareDialog.ShareDialogClickListener() {
            @Override
            public void shareDialogClick(int position) {
                // Closes the dialog first so the share screen opens on top of the page rather than
                // behind the dialog.
                if (shareDialog != null && shareDialog.isShowing())
                    shareDialog.dismiss();

                // shareDynamicId is set by shareClick just before the dialog opens; while it is
                // empty the card option opens nothing.
                if (!TextUtils.isEmpty(shareDynamicId)) {
                    if (shareType.equals("12")) {//来自读书会的动态
                        // BookDetailFragment.this is needed because the callback's own parameter
                        // is also named position; the outer field holds the row index saved by
                        // shareClick, and "7" is the same type value the EventBus handler checks.
                        ReadingPartyPostDetailShareActivity.startActivity(thisActivity, shareDynamicId, null, "7", BookDetailFragment.this.position);
                    } else {
                        DynamicDetailShareActivity.startActivity(thisActivity, null, "7", BookDetailFragment.this.position, shareDynamicId);
                    }
                }
            }
        });
        // The club option routes to shareDialogClickClub, which sends the selected dynamic as a
        // custom message to the chosen club.
        shareDialog.setShareDialogClickClubListener(this);
    }

    /**
     * Horizontal book-list row; focus is disabled so the list does not grab focus and move the
     * scroll view when its data arrives.
     */
    private void initBookMenu() {
        bookMenuAdapter = new BookDetailBookMenuAdapter(thisActivity);
        // Same focus and nested-scroll settings as the other rows, so the page scrolls as a single
        // column.
        rvBookMenu.setFocusable(false);
        rvBookMenu.setFocusableInTouchMode(false);
        rvBookMenu.setNestedScrollingEnabled(false);
        rvBookMenu.setAdapter(bookMenuAdapter);
        rvBookMenu.setLayoutManager(new FullyLinearLayoutManager(thisActivity, LinearLayoutManager.HORIZONTAL, false));
        SpaceDecoration itemDecoration = new SpaceDecoration(SizeUtils.dp2px(20));
        rvBookMenu.addItemDecoration(itemDecoration);
    }

    /**
     * Horizontal book-club row, configured like the book-list row but without spacing.
     */
    private void initBookClub() {
        bookClubAdapter = new BookDetailClubAdapter(thisActivity);
        rvBookClub.setFocusable(false);
        rvBookClub.setFocusableInTouchMode(false);
        rvBookClub.setNestedScrollingEnabled(false);
        rvBookClub.setAdapter(bookClubAdapter);
        rvBookClub.setLayoutManager(new FullyLinearLayoutManager(thisActivity, LinearLayoutManager.HORIZONTAL, false));
    }

    private LinearLayoutManager dynamicLayoutManager;
    /**
     * Builds the dynamics adapter with this fragment as its row click listener, type "4" and the
     * shared media player; no visibility helper is passed.
     */
    private void initDynamicList() {
        socialAdapter = new SocialAdapter.Builder(getActivity())
                .setDynamicItemClickListener(this)
                .setType("4")
                .setMediaPlayerUtil(mediaPlayerUtil)
                .setBaseRealVisibleUtil(null)
                .build();
        dynamicLayoutManager = new LinearLayoutManager(getActivity());
        // Focus is disabled and nested scrolling off so the list grows inside the scroll view
        // instead of scrolling by itself.
        rvBookDynamic.setFocusable(false);
        rvBookDynamic.setFocusableInTouchMode(false);
        rvBookDynamic.setNestedScrollingEnabled(false);
        rvBookDynamic.setLayoutManager(dynamicLayoutManager);
        rvBookDynamic.setAdapter(socialAdapter);
    }

    @Override
    protected BookDetailPresenterImpl createPresenter() {
        return new BookDetailPresenterImpl(thisActivity, this);
    }

    /**
     * Left empty: loading for this page starts from setAuthorWorksData at the end of initUI.
     */
    @Override
    protected void loadData() {

    }

    /**
     * One handler for nine views bound through ButterKnife; each branch opens a screen or changes
     * state for the current book.
     */
    @OnClick({R.id.t_focus, R.id.ll_catalog, R.id.ll_book_club_root, R.id.t_add_dynamic, R.id.ll_book_club_more, R.id.ll_book_dynamic_more, R.id.ll_other_book_more, R.id.ll_similar_book_more, R.id.t_more})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.t_focus://关注/取消关注
                focusAuthor();
                break;
            case R.id.ll_catalog:
                // Unlike the other branches this one reads bookDetail without a null check,
                // passing the book id and name plus the clubId from the arguments.
                CatalogActivity.startActivity(thisActivity, bookDetail.getBookInfo().getBookid(),
                        bookDetail.getBookInfo().getBookName(), clubId);
                break;
            // Both the club section and its "more" link open the club list for this book.
            case R.id.ll_book_club_root:
            case R.id.ll_book_club_more:
                if (bookDetail != null && bookDetail.getBookInfo() != null) {
                    BookClubActivity.startActivity(thisActivity, bookDetail.getBookInfo().getBookid());
                }
                break;
            case R.id.ll_book_dynamic_more:
                if (bookDetail != null && bookDetail.getBookInfo() != null) {
                    // Opens the dynamics list through the ARouter route, passing the book fields
                    // as extras.
                    ARouter.getInstance().build("/app/activity/bookDetailDynamic")
                            .withString("bookid", bookDetail.getBookInfo().getBookid())
                            .withString("bookName", bookDetail.getBookInfo().getBookName())
                            .withString("author", bookDetail.getBookInfo().getAuthor())
                            .withString("coverImg", bookDetail.getBookInfo().getCoverImg())
                            .withString("book_desc", bookDetail.getBookInfo().getDesc())
                            .withInt("book_subscribe", bookDetail.getBookInfo().getTotalSubscribes())
                            .navigation();
                }
                break;
            case R.id.t_add_dynamic:
                if (bookDetail != null && bookDetail.getBookInfo() != null) {
                    // The "dynamic_from_book" value passed here is the same string
                    // onMainDynamicEventBus looks for in DynamicEvent messages before it reloads
                    // the dynamics list.
                    DynamicPublishActivity.startActivity(thisActivity, "1", bookDetail.getBookInfo().getBookid(),
                            bookDetail.getBookInfo().getBookid(), bookDetail.getBookInfo().getBookName(),
                            bookDetail.getBookInfo().getAuthor(), bookDetail.getBookInfo().getDesc(), bookDetail.getBookInfo().getCoverImg(), "dynamic_from_book",bookDetail.getBookInfo().getTotalSubscribes());
                }
                break;

            case R.id.ll_other_book_more:
                if (bookDetail != null && bookDetail.getAuthorWorks() != null) {
                    // Passes the full author works list, not only the four shown on the card.
                    BookDynamicOtherWorksActivity.startActivity(thisActivity, bookDetail.getAuthorWorks());
                }
                break;
            case R.id.ll_similar_book_more:
                if (bookDetail != null && bookDetail.getBookInfo() != null) {
                    BookDetailSimilarActivity.startActivity(thisActivity, bookDetail.getBookInfo().getBookid());
                }
                break;
            case R.id.t_more:
                expandSimilarBooks();
                break;
        }
    }

    /**
     * Appends the hidden similar books and hides the t_more link. Example: with 5 in
     * allSimilarBooks and 3 in similarBooks, indices 3 and 4 are appended; it returns at once when
     * there is nothing new.
     */
    private void expandSimilarBooks() {
        if (allSimilarBooks.size() == 0 || allSimilarBooks.size() <= similarBooks.size()) {
            return;
        }

        for (int i = similarBooks.size(); i < allSimilarBooks.size(); i++) {
            similarBooks.add(allSimilarBooks.get(i));
        }

        similarWorksAdapter.notifyDataSetChanged();
        t_more.setVisibility(View.GONE);
    }

    /**
     * Status "0" sends an "add" follow request for the author; "1" and "2" both send "remove"; any
     * other value sends nothing. The result arrives later through setAddFocus or setRemoveFocus.
     */
    private void focusAuthor() {
        if (bookDetail == null) {
            return;
        }
        switch (bookDetail.getBookInfo().getUserFocusStatus()) {
            case "0":
                //去关注
                fansPresenter.operateFocus("1", bookDetail.getBookInfo().getAuthorid(), "add");
                break;
            case "1":
                //取消关注
                fansPresenter.operateFocus("1", bookDetail.getBookInfo().getAuthorid(), "remove");
                break;
            case "2":
                //取消关注
                fansPresenter.operateFocus("1", bookDetail.getBookInfo().getAuthorid(), "remove");
                break;
        }
    }

    /**
     * Public entry point that draws every section from the given detail and starts the
     * similar-book, club, book-list and dynamics requests; bookDetail.getBookInfo() must be
     * non-null.
     */
    public void setAuthorWorksData(QueryBookDetailResponse bookDetail) {


        // A null works list and an empty one both hide every view of the other-works section.
        if (bookDetail.getAuthorWorks() != null) {
            otherWorks.clear();
            int size = bookDetail.getAuthorWorks().size();
            if (size > 0) {

                //如果数量多于4，只集中显示4个，其余的在“查看更多”中显示
                if (size > 4) {
                    ll_other_book_more.setVisibility(View.VISIBLE);
                    tv_other_book_num.setText("更多(" + size + ")");
                    otherWorks.addAll(bookDetail.getAuthorWorks().subList(0, 4));
                } else {
                    otherWorks.addAll(bookDetail.getAuthorWorks());
                    ll_other_book_more.setVisibility(View.GONE);
                }
                ll_other_book.setVisibility(View.VISIBLE);
                tv_author_other.setVisibility(View.VISIBLE);
                rl__other_read.setVisibility(View.GONE);

                mRvOtherBook.setVisibility(View.VISIBLE);
                mRvOtherBookRead.setVisibility(View.GONE);
                otherWorksAdapter.notifyDataSetChanged();
            } else {
                ll_other_book.setVisibility(View.GONE);
                tv_author_other.setVisibility(View.GONE);
                rl__other_read.setVisibility(View.GONE);
                mRvOtherBookRead.setVisibility(View.GONE);

                mRvOtherBook.setVisibility(View.GONE);
            }
        } else {
            ll_other_book.setVisibility(View.GONE);
            tv_author_other.setVisibility(View.GONE);
            rl__other_read.setVisibility(View.GONE);
            mRvOtherBookRead.setVisibility(View.GONE);

            mRvOtherBook.setVisibility(View.GONE);
        }


        // Removes double tabs and indents each new line with two full-width spaces before the text
        // is set; a description that is empty after this is not set.
        String desc = bookDetail.getBookInfo().getDesc();
        desc = desc.replace("\t\t", "").replace("\n", "\n　　");
        if (!TextUtils.isEmpty(desc))
            tDesc.setContent(Utils.replaceAllEnterToLineFee(desc));

        // The type name, when present, is placed in front of the tags with the same '|' separator.
        // Example: type "Fantasy" and tags "A|B" give "Fantasy|A|B" and three chips.
        String typeName = bookDetail.getBookInfo().getTypeName();
        String tagString = bookDetail.getBookInfo().getTags();
        String tags = tagString;
        if (!TextUtils.isEmpty(typeName)) {
            tags = typeName + "|" + tagString;
        }

        // The bracket keeps '|' literal, since a bare '|' would be regex alternation and split
        // between every character.
        final String[] tagArray = tags.split("[|]");

        // Splitting an empty string yields one empty element, not zero, so the isEmpty check is
        // the one that hides the chips when there is neither type nor tags.
        if (tagArray.length == 0 || TextUtils.isEmpty(tags)) {
            tagFlowLayout.setVisibility(View.GONE);
        } else {
            tagFlowLayout.setVisibility(View.VISIBLE);
            tagFlowLayout.setAdapter(new TagAdapter<String>(tagArray) {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) LayoutInflater.from(thisActivity)
                            .inflate(R.layout.layout_book_detail_tags, null);
                    tv.setText(s);

                    // The first chip gets the highlighted style; when typeName is empty that is
                    // the first tag.
                    if (position == 0) {
                        tv.setBackground(thisActivity.getResources().getDrawable(R.drawable.shape_book_detail_tag_type));
                        tv.setTextColor(thisActivity.getResources().getColor(R.color.color_main_tone));
                    } else {
                        tv.setBackground(thisActivity.getResources().getDrawable(R.drawable.shape_book_detail_tag));
                        tv.setTextColor(thisActivity.getResources().getColor(R.color.color_text2));
                    }

                    return tv;
                }
            });

            tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Tapping a chip searches books by that chip's text; tagArray is final so the
                    // listener can read it.
                    SearchActivity.startActivity(thisActivity, tagArray[position], SearchActivity.SEARCH_BOOK);
                    return false;
                }
            });
        }




        mTvAuthor.setText("作者：" + bookDetail.getBookInfo().getAuthor());

        // Keeps the count locally so follow results can adjust it by one.
        fansNum=bookDetail.getBookInfo().getFansNum();
        updateFansNum();

        // Counts otherWorks, so it reports at most four.
        tv_other_read_num.setText(String.format(getActivity().getResources().getString(R.string.tv_other_read_num), String.valueOf(otherWorks.size())));

        GlideImageLoader.loadImageToHeader(bookDetail.getBookInfo().getAuthorImg(), mCvAuthorHead);
        // The badge is shown only when the identify flag equals "2".
        if ("2".equals(bookDetail.getBookInfo().getIdentifyFlag())) {
            iv_vip_tag.setVisibility(View.VISIBLE);
        } else {
            iv_vip_tag.setVisibility(View.GONE);
        }


        // Create status 1 shows the finished label, any other value the ongoing one; the chapter
        // count goes into its own view after the "·共" prefix.
        String createStatus = 1 == bookDetail.getBookInfo().getCreateStatus() ? "已完结" : "连载中";
        t_state.setText(createStatus + "·共");
        t_chapter_num.setText(String.valueOf(bookDetail.getBookInfo().getTotalChapter()));
        t_publisher.setText("版权方：" + bookDetail.getBookInfo().getAuthorizeName());
        t_release_time.setText("更新时间：" + bookDetail.getBookInfo().getLastRelease());

        // Results arrive later through querySimilarBooks, showBookClubNum/setBookClubList and
        // setBookMenuList.
        mvpPresenter.querySimilarBooks(bookDetail.getBookInfo().getBookid(), true);
        mvpPresenter.queryBookClub(bookDetail.getBookInfo().getBookid());//查询读书会根据带bookid的分类
        mvpPresenter.queryBookMenu(bookDetail.getBookInfo().getBookid());//查询书单
        // The "more" link shows the total count, e.g. "更多(12)", and is hidden when there are no
        // dynamics.
        if (bookDetail.getBookInfo().getTotalNews() > 0) {
            t_book_dynamic_num.setText("更多(" + bookDetail.getBookInfo().getTotalNews() + ")");
            ll_book_dynamic_more.setVisibility(View.VISIBLE);
        } else {
            ll_book_dynamic_more.setVisibility(View.GONE);
        }
        requestBookDynamic();//查询动态

        // Draws the follow button from the status in bookDetail.
        updateFocusButton();
    }

    /**
     * Only read, never changed, so every request and reload fetches the first page.
     */
    private String page = "1";
    /**
     * Creates and attaches a fresh presenter each call and asks for the first page of dynamics for
     * this book; the result comes back through setRecommendList. likeClick uses this presenter, so
     * it must have run first.
     */
    private void requestBookDynamic() {
        bookDynamicPresenter = new BookDynamicPresenter(thisActivity);
        bookDynamicPresenter.attachView(this);
        bookDynamicPresenter.requestQueryDynamicOfBookList(page, bookDetail.getBookInfo().getBookid(), bookDetail.getBookInfo().getBookid(), "2");
    }

    /**
     * Counts above 10000 are shown in units of 万 with one decimal. Example: 12345 becomes 1.2345
     * and prints "1.2万"; 10000 itself prints "10000".
     */
    private void updateFansNum(){
        String fansNumStr = "";
        if (fansNum > 10000) {
            float fans = (float) fansNum / 10000;
            DecimalFormat df = new DecimalFormat("#0.0");
            fansNumStr = df.format(fans) + "万";
        } else {
            fansNumStr = String.valueOf(fansNum);
        }
        tv_fans_num.setText("粉丝 " + fansNumStr);
    }

    /**
     * Status "0" shows the follow button, "1" the followed label and "2" the mutual-follow label;
     * any other value leaves the button as it was.
     */
    private void updateFocusButton(){
        switch (bookDetail.getBookInfo().getUserFocusStatus()) {
            case "0":
                //去关注
                t_focus.setText("+ 关注");
                t_focus.setBackgroundResource(R.drawable.shape_join_club_true);
                t_focus.setTextColor(thisActivity.getResources().getColor(R.color.color_text1));
                break;
            case "1":
                //已关注
                t_focus.setText("已关注");
                t_focus.setBackgroundResource(R.drawable.border_fans_false_999_50);
                t_focus.setTextColor(thisActivity.getResources().getColor(R.color.color_text2));
                break;
            case "2":
                //互相关注
                t_focus.setText("互相关注");
                t_focus.setBackgroundResource(R.drawable.border_fans_false_999_50);
                t_focus.setTextColor(thisActivity.getResources().getColor(R.color.color_text2));
                break;
        }
    }

    /**
     * Only maxNum 1 is handled; other values are ignored. Example: 5 results store all 5 and show
     * the first 3 with the "more" link; 2 results show both and hide the link.
     */
    @Override
    public void querySimilarBooks(List<QuerySimilarBooksResponse.ListEntity> entities, int maxNum, boolean isSuccess) {
        switch (maxNum) {
            case 1:
                allSimilarBooks.clear();
                allSimilarBooks.addAll(entities);
                similarBooks.clear();
                similarBooks.addAll(entities);

                // The adapter is cleared first so a repeated response replaces the rows instead of
                // appending to them.
                similarWorksAdapter.clear();
                if (entities.size() > 3) {
                    similarWorksAdapter.addAll(entities.subList(0, 3));
                    ll_similar_book_more.setVisibility(View.VISIBLE);
                } else {
                    ll_similar_book_more.setVisibility(View.GONE);
                    similarWorksAdapter.addAll(entities);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows "共n个" with the number highlighted when there is at least one club; getResources() can
     * throw while the fragment is detached, so failures while building the span are only logged.
     */
    @Override
    public void showBookClubNum(int totalClubNum) {
        if (totalClubNum != 0) {
            ll_book_club_more.setVisibility(View.VISIBLE);

            String str = "共" + totalClubNum + "个";
            try {
                t_book_club_num.setText(SpanUtils.getKeyWordSpan(getResources().getColor(R.color.color_main_tone),
                        str, String.valueOf(totalClubNum)));
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            ll_book_club_more.setVisibility(View.GONE);
        }
    }

    /**
     * A null list hides the club section; an empty list still shows it with no items.
     */
    @Override
    public void setBookClubList(List<BookClubResponse.ListEntity> clubList) {
        if (clubList != null) {
            ll_book_club_root.setVisibility(View.VISIBLE);

            bookClubAdapter.setNewData(clubList);
        } else {
            ll_book_club_root.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule as the clubs: only a null list hides the book-list section.
     */
    @Override
    public void setBookMenuList(List<BookMenuBaseResponse> bookMenuList) {
        if (bookMenuList != null) {
            llBookMenuRoot.setVisibility(View.VISIBLE);
            rvBookMenu.setVisibility(View.VISIBLE);

            bookMenuAdapter.setNewData(bookMenuList);
        } else {
            llBookMenuRoot.setVisibility(View.GONE);
            rvBookMenu.setVisibility(View.GONE);
        }
    }

    /**
     * These view callbacks are required by the implemented interfaces and need no action here.
     */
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
    public void setFansList(List<FansResponse.FansListEntity> mFansList, int type, boolean isRefresh) {

    }

    /**
     * Takes the new status from the response, since it can be followed or mutual, then raises the
     * fan count by one.
     */
    @Override
    public void setAddFocus(OperateFocusResponse bean, boolean isSuccess) {
        if (isSuccess) {
            bookDetail.getBookInfo().setUserFocusStatus(bean.userFocusStatus);
            updateFocusButton();
            fansNum+=1;
            updateFansNum();
        }
    }

    /**
     * Unfollowing always returns to status "0" and lowers the count by one.
     */
    @Override
    public void setRemoveFocus(BaseResponse bean, boolean isSuccess) {
        if (isSuccess) {
            bookDetail.getBookInfo().setUserFocusStatus("0");
            updateFocusButton();
            fansNum-=1;
            updateFansNum();
        }
    }

    /**
     * Unregisters from EventBus, then releases and nulls the player so a later onPausePlay does
     * nothing, and detaches both presenters so their late results reach no view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventBus.getDefault().unregister(this);

        mediaPlayerUtil.release();
        mediaPlayerUtil = null;

        if (bookDynamicPresenter != null) {
            bookDynamicPresenter.detachView();
        }

        if (fansPresenter != null) {
            fansPresenter.detachView();
        }
    }

    /**
     * Handles row updates reported by other screens; only type "7" is handled, the value this
     * fragment passes when it opens detail and share screens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(DynamicChangePraiseEvent event) {
        if (event.getType().equals("7")) {
            // A comment event carries a comment id and updates the row saved in commentPosition by
            // detailClick, not the event's position.
            if (!TextUtils.isEmpty(event.getDynamicCommentid())) {//评论数改变
                updateDynamicItem(2);
            } else if (event.getStatus() == DynamicChangePraiseEvent.STATUS.ADDPRAISE) {//点赞
                LogUtils.i("zjz", "书籍动态点赞成功");

                // The event's position is stored in the shared field first, because
                // updateDynamicItem reads the index from that field.
                position = event.getPosition();
                updateDynamicItem(1);
            } else if (event.getStatus() == DynamicChangePraiseEvent.STATUS.DELPRAISE) {//取消点赞
                LogUtils.i("zjz", "书籍动态取消点赞成功");
                position = event.getPosition();
                updateDynamicItem(0);
            } else if (event.getStatus() == DynamicChangePraiseEvent.STATUS.DELETE) {
                removeDynamicItem(event.getPosition());
            } else if (event.getStatus() == DynamicChangePraiseEvent.STATUS.ADDCOLLECT) {//收藏
                collectPosition = event.getPosition();
                updateDynamicItem(3);
            } else if (event.getStatus() == DynamicChangePraiseEvent.STATUS.DELCOLLECT) {//取消收藏
                collectPosition = event.getPosition();
                updateDynamicItem(4);
            } else if (event.getStatus() == DynamicChangePraiseEvent.STATUS.SHARE) {
                position = event.getPosition();
                updateDynamicItem(5);
            } else if (event.getStatus() == DynamicChangePraiseEvent.STATUS.READ) {
                // The read count is written straight into the row without going through
                // updateDynamicItem.
                socialAdapter.getAllData().get(event.getPosition()).readNum = event.getReadNum();
                socialAdapter.notifyItemChanged(event.getPosition());
            }
        }
    }

    /**
     * A publish that came from this book refreshes the first page of dynamics, only once
     * requestBookDynamic has created the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainDynamicEventBus(DynamicEvent event) {
        if (event.getMsg().equals("dynamic_from_book")) {//来自书籍动态
            if (bookDynamicPresenter != null) {
                bookDynamicPresenter.requestQueryDynamicOfBookList(page, bookDetail.getBookInfo().getBookid(), bookDetail.getBookInfo().getBookid(), "2");
            }
        }
    }

    //0:取消点赞 1:点赞 2:评论 3:收藏 4:取消收藏 5:分享
    private void updateDynamicItem(int flag) {
        if (flag == 1) {
            socialAdapter.getAllData().get(position).praiseStatus = 1;
            socialAdapter.getAllData().get(position).praisetimes += 1;
            socialAdapter.notifyItemChanged(position);
        } else if (flag == 0) {
            socialAdapter.getAllData().get(position).praiseStatus = 0;
            socialAdapter.getAllData().get(position).praisetimes -= 1;
            socialAdapter.notifyItemChanged(position);
        } else if (flag == 2) {
            socialAdapter.getAllData().get(commentPosition).commenttimes += 1;
            socialAdapter.notifyItemChanged(commentPosition);
        } else if (flag == 3) {
            socialAdapter.getAllData().get(collectPosition).userCollectStatus = "2";
            socialAdapter.notifyItemChanged(collectPosition);
        } else if (flag == 4) {
            socialAdapter.getAllData().get(collectPosition).userCollectStatus = "1";
            socialAdapter.notifyItemChanged(collectPosition);
        } else if (flag == 5) {
            socialAdapter.getAllData().get(position).shareNum += 1;
            socialAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Row of the last like or share action, read by updateDynamicItem and addPraiseResult.
     */
    private int position;
    /**
     * Row last opened in detail, used when a comment-count event arrives.
     */
    private int commentPosition;
    /**
     * Row of the last collect action, set by moreClick and by collect events.
     */
    private int collectPosition;
    /**
     * The parameter shadows the position field, so removal uses the event's index and leaves the
     * field unchanged.
     */
    private void removeDynamicItem(int position) {
        socialAdapter.remove(position);
    }

    /**
     * Shows the dynamics section. Case 1 shows at most three rows (5 results show 3), case 2 shows
     * the empty view, and any other value only makes the section visible.
     */
    @Override
    public void setRecommendList(List<DynamicListResponse.ListEntity> dynamicList, int refreshOrLoadMore, boolean isSuccess) {
        ll_book_dynamic_root.setVisibility(View.VISIBLE);
        switch (refreshOrLoadMore) {
            case 1:
                ll_dynamic_empty.setVisibility(View.GONE);
                rvBookDynamic.setVisibility(View.VISIBLE);

                socialAdapter.clear();
                if (dynamicList.size() > 3) {
                    socialAdapter.addAll(dynamicList.subList(0, 3));
                } else {
                    socialAdapter.addAll(dynamicList);
                }

                if (scrollToDynamic) {//获取到数据之后，滚动到动态位置
                    // Posted with a 50 ms delay so the new rows are laid out before getTop() is
                    // read; the app bar is collapsed first so the section lands near the top.
                    nestedScrollview.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (activity != null) {
                                activity.setAppBarExpand(false);
                            }
                            nestedScrollview.scrollTo(0, ll_book_dynamic_root.getTop());
                        }
                    }, 50);
                }
                break;
            case 2:
                rvBookDynamic.setVisibility(View.GONE);
                ll_dynamic_empty.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Reads the row from position set by likeClick; points are added only when that dynamic has a
     * club id.
     */
    @Override
    public void addPraiseResult(boolean isSuccess) {
        if (isSuccess) {

            //添加积分
            if (!TextUtils.isEmpty(socialAdapter.getAllData().get(position).clubid)) {
                ReportAddIntegeral.addIntegeral(thisActivity, socialAdapter.getAllData().get(position).clubid, ReportAddIntegeral.TYPE_DYNAMIC_PRAISE,
                        socialAdapter.getAllData().get(position).userid, socialAdapter.getAllData().get(position).dynamicid);
            }
            updateDynamicItem(1);
            ToastUtils.showShort("点赞成功");
        } else {
            ToastUtils.showShort("点赞失败");
        }
    }

    /**
     * Unlike success lowers the like count of the row stored in position.
     */
    @Override
    public void deletePraiseResult(boolean isSuccess) {
        if (isSuccess) {
            updateDynamicItem(0);
            ToastUtils.showShort("取消点赞成功");
        } else {
            ToastUtils.showShort("取消点赞失败");
        }
    }

    @Override
    public void selectPosition(int position, String type) {

    }

    /**
     * Reports selectedDynamic with the URL-encoded reason; the dialog is closed whether or not a
     * dynamic is selected.
     */
    @Override
    public void selectReportPosition(int position, String type) {
        if (selectedDynamic != null) {
            ApiUtils.report(thisActivity, selectedDynamic.dynamicid, selectedDynamic.userid, "1", "3", Utils.encodeString(type), new DefaultObserver<BaseResponse>(thisActivity) {
                @Override
                public void onSuccess(BaseResponse bean) {
                    ToastUtils.showShort("举报成功");
                }
            });
        }

        if (reportDialog != null && reportDialog.isShowing()) {
            reportDialog.dismiss();
        }
    }

    /**
     * Builds a message card from selectedDynamic, serializes it with Gson and sends it to the
     * chosen club; bigType "3" sends type "2", anything else type "1".
     */
    @Override
    public void shareDialogClickClub(int position, final QueryminejoinclublistResponse.JoinClubListEntity entity) {
        //发消息到读书会
        CustomDynamicInfo customDynamicInfo = new CustomDynamicInfo();
        customDynamicInfo.setAudioLink(selectedDynamic.audioLink);
        customDynamicInfo.setDynamicid(selectedDynamic.dynamicid);
        customDynamicInfo.setReadNum(selectedDynamic.readNum);
        customDynamicInfo.setImg(selectedDynamic.img);
        customDynamicInfo.setNickName(selectedDynamic.nickName);
        customDynamicInfo.setPostTitle(selectedDynamic.posttitle);
        customDynamicInfo.setPreread(Utils.replaceUserTag(selectedDynamic.content));
        customDynamicInfo.setVersion(AppVersionUtils.getVerName(thisActivity));
        customDynamicInfo.setExt(2 + "");
        if (selectedDynamic.bigType.equals("3")) {
            customDynamicInfo.setType("2");
        } else {
            customDynamicInfo.setType("1");
        }

        LogUtils.i("zjz", "data=" + new Gson().toJson(customDynamicInfo) + ",clubid=" + entity.getClubid());
        SendCustomMessageUtils.sendCustomMessage(entity.getClubid(), new Gson().toJson(customDynamicInfo), "2",
                new SendCustomMessageUtils.SendMessageListener() {
                    @Override
                    public void sendMessageResult(int errorCode) {
                        //动态分享接口数据统计
                        DynamicShareReportUtils.reportDynamicShare(thisActivity, selectedDynamic.dynamicid, new DefaultObserver<BaseResponse>(thisActivity) {
                            @Override
                            public void onSuccess(BaseResponse bean) {
                                updateDynamicItem(5);
                            }
                        });

                        //分享数据上报
                        ReportShareEventUtils.reportSendMessageInBookClub(thisActivity, entity.getClubid(), "4");
                        //添加积分
                        if (!TextUtils.isEmpty(selectedDynamic.clubid)) {
                            ReportAddIntegeral.addIntegeral(thisActivity, selectedDynamic.clubid, ReportAddIntegeral.TYPE_DYNAMIC_SHARE,
                                    SPConfig.getUserInfo(thisActivity, "userid"));
                        }
                    }
                });
    }

    @Override
    public void onUMShareStart(SHARE_MEDIA media) {

    }

    /**
     * After a third-party share, the share is reported for selectedDynamic and points are added
     * when it has a club; the share event and toast run even when no dynamic is selected.
     */
    @Override
    public void onUMShareSuccess(SHARE_MEDIA media) {
        //动态分享接口数据统计
        if (selectedDynamic != null) {
            DynamicShareReportUtils.reportDynamicShare(thisActivity, selectedDynamic.dynamicid, new DefaultObserver<BaseResponse>(thisActivity) {
                @Override
                public void onSuccess(BaseResponse bean) {
                    updateDynamicItem(5);
                }
            });

            //添加积分
            if (!TextUtils.isEmpty(selectedDynamic.clubid)) {
                ReportAddIntegeral.addIntegeral(thisActivity, selectedDynamic.clubid, ReportAddIntegeral.TYPE_DYNAMIC_SHARE,
                        SPConfig.getUserInfo(thisActivity, "userid"));
            }
        }

        //分享数据上报
        ReportShareEventUtils.reportShareContentSuccessWaySourceToast(thisActivity, shareDynamicId, media, "dynamicShare");
        ToastUtils.showShort("分享成功");
    }

    @Override
    public void onUMShareError(SHARE_MEDIA media, Throwable t) {

    }

    @Override
    public void onUMShareCancel(SHARE_MEDIA media) {

    }

    /**
     * Opens the poster's profile while the fragment still has its activity.
     */
    @Override
    public void headClick(DynamicListResponse.ListEntity t) {
        if (thisActivity != null)
            OtherUserInfoActivity.startActivity(thisActivity, t.userid);
    }

    /**
     * The row is stored before the double-click check so addPraiseResult and deletePraiseResult
     * update the right row; bigType "3" uses target type "5", every other type "1".
     */
    @Override
    public void likeClick(DynamicListResponse.ListEntity t, int position) {
        this.position = position;

        if (!DoubleUtils.isFastDoubleClick()) {
            if (t.praiseStatus == 1) {
                //取消点赞
                if ("3".equals(t.bigType)) {
                    bookDynamicPresenter.deletePraise("5", t.dynamicid);
                } else {
                    bookDynamicPresenter.deletePraise("1", t.dynamicid);
                }
            } else {
                //点赞
                if ("3".equals(t.bigType)) {
                    bookDynamicPresenter.addPraise("5", t.dynamicid);
                } else {
                    bookDynamicPresenter.addPraise("1", t.dynamicid);
                }
            }
        }
    }

    /**
     * Code -101 toggles the collect state directly; code -100 opens a popup menu for the row.
     */
    @Override
    public void moreClick(DynamicListResponse.ListEntity t, View view, int position, int code) {
        if (code == -101) {
            collectPosition = position;

            //如果已经收藏
            if (t.userCollectStatus.equals("2")) {
                //取消收藏
                ApiUtils.deleteCollect(thisActivity, "2", t.dynamicid, new DefaultObserver<BaseResponse>(thisActivity) {
                    @Override
                    public void onSuccess(BaseResponse bean) {
                        ToastUtils.showShort("取消收藏");
                        updateDynamicItem(4);
                    }
                });
            } else {
                //收藏
                ApiUtils.addCollect(thisActivity, "2", t.dynamicid, new DefaultObserver<BaseResponse>(thisActivity) {
                    @Override
                    public void onSuccess(BaseResponse bean) {
                        ToastUtils.showShort("收藏成功");
                        updateDynamicItem(3);
                    }
                });
            }
        } else if (code == -100) {
            // Saves the row and its data, since the popup callback and the delete dialog read
            // these fields later.
            collectPosition = position;
            selectedDynamic = t;
            List<PopupWindowListData> list = new ArrayList<>();
            deletePosition = position;
            // Compares the poster with the stored user id: own dynamics offer delete, others offer
            // report.
            if (selectedDynamic.userid.equals(SPConfig.getUserInfo(thisActivity, "userid"))) {//如果是自己发布的动态
                list.add(new PopupWindowListData("删除", "101"));
            } else {
                list.add(new PopupWindowListData("举报", "100"));
            }
            //如果已经收藏
            if (t.userCollectStatus.equals("2")) {
                list.add(new PopupWindowListData("取消收藏", "109"));
            } else {
                list.add(new PopupWindowListData("收藏", "103"));
            }
            // The callback's position parameter shadows the outer one; every action reads
            // selectedDynamic and the saved row fields instead.
            PopupWindowUtils.showPopWindow(thisActivity, view, list, "popup_common", new PopupWindowClickListener() {
                @Override
                public void itemClick(int position, String name, String id, String subId) {
                    PopupWindowUtils.dismiss();

                    if (id.equals("100")) {//举报
                        if (reportDialog != null) {
                            reportDialog.showReportDialog();
                        }
                    } else if (id.equals("103")) {//收藏
                        ApiUtils.addCollect(thisActivity, "2", selectedDynamic.dynamicid, new DefaultObserver<BaseResponse>(thisActivity) {
                            @Override
                            public void onSuccess(BaseResponse bean) {
                                ToastUtils.showShort("收藏成功");
                                updateDynamicItem(3);
                            }
                        });
                    } else if (id.equals("109")) {//取消收藏
                        ApiUtils.deleteCollect(thisActivity, "2", selectedDynamic.dynamicid, new DefaultObserver<BaseResponse>(thisActivity) {
                            @Override
                            public void onSuccess(BaseResponse bean) {
                                ToastUtils.showShort("取消收藏");
                                updateDynamicItem(4);
                            }
                        });
                    } else if (id.equals("101")) {//删除
                        showDeleteDynamicDialog();
                    }
                }
            });
        }
    }

    /**
     * Asks for confirmation, then deletes selectedDynamic with the stored user and session ids; on
     * success it removes the row at deletePosition and posts DynamicDeleteEvent so other screens
     * can update.
     */
    private void showDeleteDynamicDialog() {
        PromptDialog dialog = new PromptDialog(thisActivity, "确定删除这条动态？",
                new Complete() {
                    @Override
                    public void confirm() {
                        ApiUtils.deleteDynamic(thisActivity, SPConfig.getUserInfo(thisActivity, "userid"), SPConfig.getUserInfo(thisActivity, "sessionid"),
                                selectedDynamic.dynamicid, "", new DefaultObserver<BaseResponse>(thisActivity) {
                            @Override
                            public void onSuccess(BaseResponse bean) {
                                ToastUtils.showShort("删除成功");
                                socialAdapter.remove(deletePosition);

                                EventBus.getDefault().post(new DynamicDeleteEvent());
                            }

                            @Override
                            public void onFail(BaseResponse bean) {
                                ToastUtils.showShort("删除失败");
                                super.onFail(bean);
                            }
                        });
                    }

                    @Override
                    public void cancel() {

                    }
                });
        dialog.show();
    }

    /**
     * Row to remove after a confirmed delete, set when the popup menu opens.
     */
    private int deletePosition;
    /**
     * Set by shareClick to "12" or "5" and read by the card-share callback in initDialogs.
     */
    private String shareType;
    /**
     * Stores the row, the dynamic, the share type and the id before showing the dialog, because
     * every share callback reads these fields.
     */
    @Override
    public void shareClick(DynamicListResponse.ListEntity t, int position) {
        //一条动态分享的时候
        UMEventUtils.shareNewsDetails();
        this.position = position;
        selectedDynamic = t;
        if (shareDialog != null) {
            if ("3".equals(t.bigType)) {
                // "12" is the value the card-share branch in initDialogs checks to open the
                // reading-party share screen.
                shareType = "12";
            } else {
                shareType = "5";
            }
            shareDynamicId = t.dynamicid;
            shareDialog.show(ShareConfig.Builder()
                    .setType("type_with_card")
                    .setShareid("5")
                    .setExt1(t.dynamicid)
                    .setShowClub(true));
        }
    }

    /**
     * Id the card-share callback opens, set only by shareClick.
     */
    private String shareDynamicId;
    /**
     * Dynamic last chosen from a row's menu or share button; report, delete, popup collect, club
     * share and share success all act on it.
     */
    private DynamicListResponse.ListEntity selectedDynamic;

    @Override
    public void bookClick(DynamicListResponse.ListEntity t) {

    }

    /**
     * The row is saved so a later comment-count event updates it; bigType "3" opens the
     * reading-party post detail, others the dynamic detail, both with type "7" and the row index.
     */
    @Override
    public void detailClick(DynamicListResponse.ListEntity t, int position, boolean flag, boolean showKeyboard) {
        commentPosition = position;

        if ("3".equals(t.bigType)) {
            ReadingPartyPostDetailActivity.startActivity(getActivity(), t.dynamicid, "7", position);
        } else {
            DynamicDetailActivity.startActivity(getActivity(), t.dynamicid, position, "7", showKeyboard);
        }
    }

    /**
     * Created in initUI, shared with SocialAdapter, and released and nulled in onDestroyView.
     */
    private MediaPlayerUtil mediaPlayerUtil;

}
