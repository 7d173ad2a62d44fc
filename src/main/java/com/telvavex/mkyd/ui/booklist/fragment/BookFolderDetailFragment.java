/*
 * Shows the detail page of one book list from a serialized cover response passed in the arguments.
 * onActivityCreated fills the header, stats, tags, linked clubs, praise avatars and the first
 * books, then asks the presenter for hot comments. Presenter results come back through the view
 * callbacks, which switch to the newest comments, update follow state or append book pages.
 * Scrolling sets the host header's transparency, and once a scroll stops an exposure pass runs
 * whose visible tags onRealVisible reports. Praise changes on the list arrive through EventBus,
 * and the reward flow checks against a balance fetched on every resume.
 */
package com.telvavex.mkyd.ui.booklist.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.dravitro.baselibrary.constants.AppConstants;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.container.BaseContainerFragment;
import com.dravitro.baselibrary.container.LoadMore;
import com.dravitro.baselibrary.image.Diooto;
import com.dravitro.baselibrary.image.config.DiootoConfig;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.util.BaseRealVisibleUtil;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.KeyboardUtils;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.PopupWindowCommentClickListener;
import com.dravitro.baselibrary.util.PopupWindowUtils;
import com.dravitro.baselibrary.util.ProgressUtils;
import com.dravitro.baselibrary.util.RealVisibleInterface;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.util.TimeUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.CenterOverStrikingTextView;
import com.dravitro.baselibrary.widget.CustomScrollView;
import com.dravitro.baselibrary.widget.HorizontalProgressBar;
import com.dravitro.baselibrary.widget.RoundImageView;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.dravitro.baselibrary.widget.dialog.CommonDialog;
import com.dravitro.baselibrary.widget.dialog.Complete;
import com.dravitro.baselibrary.widget.dialog.PromptCenterDialog;
import com.dravitro.baselibrary.widget.dialog.RewardCoffeeBeanDialog;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.adapter.circle.ReadTogetherMemberListAdapter;
import com.telvavex.mkyd.event.bookmenu.BookFolderPraiseEvent;
import com.telvavex.mkyd.ui.booklist.activity.BookFolderDetailActivity;
import com.telvavex.mkyd.ui.booklist.activity.BookListDetailCommentActivity;
import com.telvavex.mkyd.ui.booklist.adapter.BookMenuDetailBooksAdapter;
import com.telvavex.mkyd.ui.booklist.adapter.BookMenuDetailLinkClubAdapter;
import com.telvavex.mkyd.ui.booklist.adapter.BookMenuDetailTagAdapter;
import com.telvavex.mkyd.ui.booklist.presenter.BookFolderListDetailPresent;
import com.telvavex.mkyd.ui.booklist.state.IBookFolderState;
import com.telvavex.mkyd.ui.booklist.view.BookFolderListDetailView;
import com.telvavex.mkyd.ui.dynamic.activity.DynamicCommentDetailActivity;
import com.telvavex.mkyd.ui.dynamic.adapter.DynamicDetailCommentAdapter;
import com.telvavex.mkyd.ui.dynamic.viewholder.DynamicDetailCommentViewHolder;
import com.telvavex.mkyd.ui.mine.activity.MyRechargeActivity;
import com.telvavex.mkyd.ui.mine.activity.OtherUserInfoActivity;
import com.telvavex.mkyd.util.KeyBoardUtil;
import com.telvavex.mkyd.widget.dialog.EditorKeyboardDialog;
import com.telvavex.mkyd.widget.dialog.RewardFailDialog;
import com.telvavex.mkyd.widget.dialog.RewardSuccessDialog;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.AddCommentResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicCommentResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.OperateFocusResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.booklist.BookFolderCoverResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryMineBalanceResponse;

/**
 * The fragment is itself the listener for scrolls, exposure results, the reward dialog, presenter
 * results, comment row clicks and the comment editor, so all these flows share the fields below.
 */
public class BookFolderDetailFragment extends BaseContainerFragment<BookFolderListDetailPresent> implements
        RealVisibleInterface.OnRealVisibleListener, CustomScrollView.OnScrollListener, RewardCoffeeBeanDialog.RewardCallBackListener,
        IBookFolderState, BookFolderListDetailView, DynamicDetailCommentViewHolder.DynamicItemClick, EditorKeyboardDialog.ClickCallBackListener {
    @BindView(R.id.tvCreateMenu)
    TextView tvCreateMenu;
    @BindView(R.id.btn_remove_club_member)
    TextView btnRemoveClubMember;
    @BindView(R.id.ll_focus_state)
    LinearLayout llFocusState;
    @BindView(R.id.ivCoverLarge)
    RoundImageView ivCoverLarge;
    @BindView(R.id.ivBg)
    ImageView ivBg;
    @BindView(R.id.tvMenuTitle)
    CenterOverStrikingTextView tvMenuTitle;
    @BindView(R.id.ivCreateHeadImg)
    CircleImageView ivCreateHeadImg;
    @BindView(R.id.tvCreateName)
    CenterOverStrikingTextView tvCreateName;
    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;
    @BindView(R.id.tvLookNums)
    TextView tvLookNums;
    @BindView(R.id.tvReadBookNums)
    TextView tvReadBookNums;
    @BindView(R.id.tvBookNums)
    TextView tvBookNums;
    /**
     * Shows how many of the list's books have been read: max is bookNum and progress is
     * readBookNum.
     */
    @BindView(R.id.progress)
    HorizontalProgressBar progress;
    @BindView(R.id.t_desc)
    ExpandableTextView tDesc;
    @BindView(R.id.img_book_list_tag)
    ImageView imgBookListTag;
    @BindView(R.id.img_focus_add)
    ImageView imgFocusAdd;
    @BindView(R.id.rvLinkClub)
    RecyclerView rvLinkClub;
    @BindView(R.id.llLinklayout)
    LinearLayout llLinklayout;
    @BindView(R.id.tvExpandAllBook)
    TextView tvExpandAllBook;
    @BindView(R.id.llExpand)
    LinearLayout llExpand;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.rvBooks)
    RecyclerView rvBooks;
    @BindView(R.id.llAllBooklayout)
    LinearLayout llAllBooklayout;
    @BindView(R.id.tvPraiseNum)
    CenterOverStrikingTextView tvPraiseNum;
    @BindView(R.id.tvShareNum)
    CenterOverStrikingTextView tvShareNum;
    @BindView(R.id.tvLookMoreComment)
    TextView tvLookMoreComment;
    @BindView(R.id.llComment)
    LinearLayout llComment;
    @BindView(R.id.llCommentEmpty)
    LinearLayout llCommentEmpty;
    @BindView(R.id.tvCommentNum)
    TextView tvCommentNum;
    @BindView(R.id.ivPraise)
    ImageView ivPraise;
    @BindView(R.id.ivPay)
    ImageView ivPay;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.rvComment)
    RecyclerView rvComment;
    /**
     * Receives both a raw touch listener, for detecting when a scroll stops, and a scroll
     * listener, for the header transparency.
     */
    @BindView(R.id.scrollview)
    CustomScrollView scrollview;
    @BindView(R.id.rvPraise)
    RecyclerView rvPraise;
    @BindView(R.id.llPraiseImgs)
    LinearLayout llPraiseImgs;

    @BindView(R.id.rvBookMenuTag)
    RecyclerView rvBookMenuTag;
    @BindView(R.id.ivExpand)
    ImageView ivExpand;

    private BookMenuDetailTagAdapter tagAdapter;
    private BookMenuDetailLinkClubAdapter linkClubAdapter;
    private CommonDialog reportDialog;
    private EditorKeyboardDialog editorDialog;
    private RewardCoffeeBeanDialog rewardDialog;
    /**
     * The argument payload. Many handlers read bookMenuInfoMap, and the praise and follow handlers
     * change it in place (praiseStatus, praiseNum, focusStatus), so it stays the local record of
     * the current state.
     */
    private BookFolderCoverResponse bookFolderResponse;
    /**
     * Set in onAttach. The share action, the praise results, the header-transparency logic and the
     * exposure reporting all go through it.
     */
    private BookFolderDetailActivity hostActivity;
    private BookMenuDetailBooksAdapter booksAdapter;
    private DynamicDetailCommentAdapter commentAdapter;
    private ReadTogetherMemberListAdapter praiseAdapter;
    /**
     * Last offset reported by onScroll. It is kept so the header state can be applied again when
     * the fragment is un-hidden.
     */
    private int scrollY;
    /**
     * Paging cursor for books. 0 means the next expand tap shows the locally held bookInfoList;
     * any higher value is the page number sent to the presenter. Each successful load-more adds 1.
     */
    private int bookPage;
    /**
     * Set in bindFolderInfo. It must be set before showBooks builds the books adapter, which is
     * why onActivityCreated binds the folder info first.
     */
    private String bookMenuId;
    private String publishContent;
    /**
     * Balance used by rewardNum. It is 0 until queryBalance or myBalance fills it.
     */
    private long balance;
    /**
     * Row index of the comment whose like was last clicked. updateCommentPraise reads it when the
     * presenter reports the result.
     */
    private int commentPosition;
    /**
     * Computes which items are actually on screen and reports them back through onRealVisible. It
     * is released and set to null in onDestroy, and every helper that uses it checks for null
     * first.
     */
    private BaseRealVisibleUtil realVisibleUtil;
    private String recommendUserId;
    private String fromClubId;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast fails with a ClassCastException if the fragment is attached to any other
        // activity.
        this.hostActivity = (BookFolderDetailActivity) context;
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        // With attachToRoot set to true and a non-null container, LayoutInflater returns the
        // container itself, so ButterKnife binds against the container, which now holds the
        // inflated layout.
        View view = inflater.inflate(R.layout.fragemnt_book_list_detail, container, true);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must exist before showBooks, because the books adapter is built with this util.
        realVisibleUtil = new BaseRealVisibleUtil();
        realVisibleUtil.setOnRealVisibleListener(this);
        // getArguments() must not be null here. "data" holds the serialized cover response, and
        // the other keys are optional ids that are passed on to the books adapter.
        bookFolderResponse = (BookFolderCoverResponse) getArguments().getSerializable("data");
        recommendUserId = getArguments().getString("recommendUserId");
        fromClubId = getArguments().getString("fromClubId");
        fromClubReadId = getArguments().getString("fromClubReadId");
        // Without a payload and its bookMenuInfoMap, nothing is set up: no editor, no reward
        // dialog, no touch listener and no EventBus registration. Later handlers that use these
        // fields assume this block ran.
        if (bookFolderResponse != null && bookFolderResponse.bookMenuInfoMap != null) {
            initEditorDialog();
            rewardDialog = new RewardCoffeeBeanDialog(getActivity());
            rewardDialog.setRewardCallBackListener(this);
            bindFolderInfo(bookFolderResponse.bookMenuInfoMap);
            showBooks(bookFolderResponse.bookInfoList);
            this.initTouchListener();
            // Registered last, after the views are filled, so praise events only change a page
            // that has already been bound.
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.i("zjz", "hidden=" + hidden);
        if (!hidden) {
            // Applies the header transparency again from the stored scrollY each time the fragment
            // becomes visible.
            updateHeaderTransparency();
        }
    }

    /**
     * Detects the end of a drag or fling by polling the scroll offset. After a finger-up that
     * moved more than 5 px, it checks every 50 ms until two checks see the same scrollY. For
     * example, with lastScrollY at 0, the checks might read 420, then 500, then 500. The first two
     * do not match the previous value and reschedule; the third matches and calls onScrollStopped.
     */
    private void initTouchListener() {
        scrollview.setOnTouchListener(new View.OnTouchListener() {
            private int lastScrollY = 0;
            // Used only as the message what code, so the handler reacts to its own scroll-check
            // messages.
            private int scrollCheckWhat = -1293761;
            int downRawX = 0;
            int downRawY = 0;

            // A Handler built with no Looper argument binds to the thread that creates it. This
            // listener is created in onActivityCreated, which is the UI thread, so getScrollY is
            // read on the UI thread.
            Handler scrollHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    View scrollViewMain = (View) msg.obj;
                    if (msg.what == scrollCheckWhat) {
                        LogUtils.i("zjz", "lastY=" + lastScrollY + ",scrollY=" + scrollViewMain.getScrollY());
                        if (lastScrollY == scrollViewMain.getScrollY()) {
                            onScrollStopped(scrollViewMain);
                        } else {
                            // Reschedules the next check and then records the current offset, so
                            // the next check compares against this sample.
                            scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(scrollCheckWhat, scrollViewMain), 50);
                            lastScrollY = scrollViewMain.getScrollY();
                        }
                    }
                }
            };

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downRawX = (int) event.getRawX();
                        downRawY = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        int upRawY = (int) event.getRawY();
                        int upRawX = (int) event.getRawX();
                        // Only a vertical move of more than 5 px starts polling, so taps and small
                        // jitters do not trigger an exposure pass.
                        if (Math.abs(upRawY - downRawY) > 5) {
                            scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(scrollCheckWhat, v), 50);
                        }
                        break;
                    default:
                        break;
                }
                // Returns false so the scroll view still receives and handles the touch events
                // itself.
                return false;
            }

            private void onScrollStopped(Object view) {
                // Stores the resting offset so the next poll cycle starts from it, then runs the
                // exposure calculation once.
                lastScrollY = ((NestedScrollView) view).getScrollY();
                calculateRealVisible();
            }
        });
        // onScroll is called back on each scroll change and only updates the header. Exposure is
        // handled by the touch listener above.
        scrollview.setOnScrollListener(this);
    }

    @Override
    public void onScroll(int scrollY) {
        this.scrollY = scrollY;
        updateHeaderTransparency();
    }

    /**
     * The header becomes opaque only after the content has scrolled past the header's own height.
     * For example, with a 150 px header, scrollY 151 gives opaque and scrollY 150 gives
     * transparent. Before layout the height is 0, so any positive scroll gives opaque.
     */
    private void updateHeaderTransparency() {
        if (hostActivity != null) {
            if (hostActivity.mHeaderLayout != null) {
                int headHeight = hostActivity.mHeaderLayout.getHeight();
                LogUtils.i("zjz", "scrollY=" + scrollY + ",headHeight=" + headHeight);
                if (scrollY > headHeight) {
                    hostActivity.setHeaderLayoutTransparent(false);
                } else {
                    hostActivity.setHeaderLayoutTransparent(true);
                }
            }
        }
    }

    private void clearVisibleTag() {
        if (realVisibleUtil != null) {
            realVisibleUtil.clearRealVisibleTag();
        }
    }

    private void calculateRealVisible() {
        if (realVisibleUtil != null) {
            // Passes the combined height of a 44dp bar and the status bar as the top offset for
            // the visibility check.
            realVisibleUtil.calculateRealVisible(SizeUtils.dp2px(44) + TitleBarLayout.getStatusBarHeight());
        }
    }

    /**
     * Chooses the cover source in order. A non-empty coverImg is loaded as is into both the
     * background and the large cover. Otherwise a non-empty bookImgs is drawn as a tilted, scaled
     * bitmap into both views and animated. Otherwise a local placeholder goes into the large cover
     * only. After the cover, it binds the stats and starts the comment load.
     */
    private void bindFolderInfo(BookFolderCoverResponse.FolderInfo folderInfo) {
        bookMenuId = folderInfo.bookmenuid;
        tvMenuTitle.setVisibility(View.VISIBLE);
        tvMenuTitle.setText(folderInfo.menuTitle);
        tvCreateName.setText(folderInfo.nickName);
        if (!TextUtils.isEmpty(folderInfo.coverImg)) {
            imgBookListTag.setVisibility(View.VISIBLE);
            GlideImageLoader.display(folderInfo.coverImg, ivBg);
            ivBg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ivCoverLarge.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideImageLoader.loadRoundImage(folderInfo.coverImg, ivCoverLarge);
        } else if (!TextUtils.isEmpty(folderInfo.bookImgs)) {
            imgBookListTag.setVisibility(View.VISIBLE);
            // Loads as a Bitmap into a SimpleTarget, not straight into a view, so the same bitmap
            // can be given custom matrices in two different views.
            Glide.with(mContext).asBitmap()
                    .load(folderInfo.bookImgs)
                    .apply(new RequestOptions().transforms(new RoundedCorners(SizeUtils.dp2px(5))).placeholder(R.drawable.drawable_cornor_placeholder_default)).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    setBitmapToViews(resource, transition);
                }

                public void setBitmapToViews(@NonNull final Bitmap resource, @Nullable final Transition<? super Bitmap> transition) {
                    //底下封面
                    ivCoverLarge.setImageBitmap(resource);
                    ivCoverLarge.setScaleType(ImageView.ScaleType.MATRIX);   //required
                    Matrix matrix = new Matrix();
                    //矩阵首次移动移动路径
                    matrix.preTranslate(0, -(SizeUtils.dp2px(120) / 1.75f));
                    matrix.preRotate(30f);
                    //再做缩放
                    matrix.preScale(1.75f, 1.75f);
                    ivCoverLarge.setImageMatrix(matrix);

                    //顶部背景
                    ivBg.setImageBitmap(resource);
                    ivBg.setScaleType(ImageView.ScaleType.MATRIX);   //required
                    Matrix matrix1 = new Matrix();
                    //矩阵首次移动移动路径
                    matrix1.preTranslate(400, -(SizeUtils.dp2px(370) / 1.55f));
                    matrix1.preRotate(30f);
                    //再做缩放
                    matrix1.preScale(4.25f, 4.25f);
                    ivBg.setImageMatrix(matrix1);
                }
            });
            // Only this branch starts the left-right background animation.
            startCoverAnimation();
        } else {
            imgBookListTag.setVisibility(View.VISIBLE);
            GlideImageLoader.loadLocalImage(R.drawable.icon_book_menu_coverimg_null, ivCoverLarge);
        }
        // Opens the full-screen viewer only when coverImg is non-empty. With a cover built from
        // bookImgs, the URL list stays empty and the click does nothing.
        ivBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> urls = new ArrayList<>();
                if (!TextUtil.isEmpty(bookFolderResponse.bookMenuInfoMap.coverImg))
                    urls.add(bookFolderResponse.bookMenuInfoMap.coverImg);
                if (urls.size() > 0) {
                    String[] imgUrls = urls.toArray(new String[0]);
                    Diooto diooto = new Diooto(hostActivity);
                    diooto.indicatorVisibility(View.GONE)
                            .urls(imgUrls).type(DiootoConfig.PHOTO)
                            .immersive(true)
                            .position(0)
                            .start();
                }
            }
        });
        GlideImageLoader.loadImageToHeader(folderInfo.headPic, ivCreateHeadImg);
        // userRole "1" hides the follow control. Any other value, including null, shows it.
        if ("1".equals(folderInfo.userRole)) {
            llFocusState.setVisibility(View.GONE);
        } else {
            llFocusState.setVisibility(View.VISIBLE);
        }
        updateFocusState(folderInfo.focusStatus);
        // The label reads "creation time", and createTime is shown as a span relative to now.
        tvCreateTime.setText(String.format("创建时间：%s", TimeUtils.getFriendlyTimeSpanByNow(folderInfo.createTime)));
        tvLookNums.setText(String.format("浏览：%d", folderInfo.browseNum));
        tvReadBookNums.setText(String.valueOf(folderInfo.readBookNum));
        tvBookNums.setText(String.format("/%s", folderInfo.bookNum));
        progress.setMax(folderInfo.bookNum);
        progress.setProgress(folderInfo.readBookNum);
        tDesc.setContent(folderInfo.menuDesc);
        showTags(folderInfo.menuTags);
        showLinkClubs(folderInfo.linkClubList);
        // praiseStatus 0 gets the normal icon and grey text. Any other value is styled as praised.
        if (folderInfo.praiseStatus == 0) {
            tvPraiseNum.setTextColor(getResources().getColor(R.color.color_text2));
            ivPraise.setImageResource(R.drawable.icon_praise_normal);
        } else {
            tvPraiseNum.setTextColor(getResources().getColor(R.color.color_main_tone));
            ivPraise.setImageResource(R.drawable.icon_praise_pressed);
        }
        tvPraiseNum.setText(String.valueOf(folderInfo.praiseNum));
        tvShareNum.setText(String.valueOf(folderInfo.shareNum));
        tvCommentNum.setText(String.format("(%s)", folderInfo.commentNum));

        showPraiseAvatars(folderInfo.praiseHicPics);
        // Starts the comment flow. If there are no hot comments, the presenter calls
        // setHotCommentGone, which falls back to the newest comments.
        getPresenter().loadHotComment(folderInfo.bookmenuid);
    }

    private void startCoverAnimation() {
        ivBg.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The animation runs 200 ms later, so the fragment may have been detached by then.
                // The null check skips the animation in that case.
                if (getActivity() != null) {
                    Animation leftRightAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.amin_trans_left_right);
                    ivBg.startAnimation(leftRightAnim);
                }
            }
        }, 200);

    }

    /**
     * "1" shows "following" and "2" shows "mutual follow", both without the add icon. Any other
     * value, null included, shows "follow" with the add icon. The equals calls are made on the
     * literals, so a null status is handled.
     */
    private void updateFocusState(String focusStatus) {
        if ("1".equals(focusStatus)) {
            btnRemoveClubMember.setText("已关注");
            llFocusState.setBackgroundResource(R.drawable.shape_stroke_white_15_round);
            imgFocusAdd.setVisibility(View.GONE);
        } else if ("2".equals(focusStatus)) {
            btnRemoveClubMember.setText("相互关注");
            llFocusState.setBackgroundResource(R.drawable.shape_14_full_0f000000);
            imgFocusAdd.setVisibility(View.GONE);
        } else {
            btnRemoveClubMember.setText("关注");
            llFocusState.setBackgroundResource(R.drawable.shape_14_full_3cbebe);
            imgFocusAdd.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Avatar URLs of users who praised the list, in display order. It is filled from the split
     * response and changed by praise events, and refreshPraiseList only ever reads it.
     */
    private List<String> praiseHeadPics = new ArrayList<>();

    /**
     * The header pics arrive as one string separated by "|". The regex "[|]" puts the pipe in a
     * character class so it matches the literal character rather than acting as alternation. For
     * example, "a|b|c" gives three entries, which are appended to praiseHeadPics.
     */
    private void showPraiseAvatars(String headPics) {
        if (praiseAdapter == null) {
            //点赞
            praiseAdapter = new ReadTogetherMemberListAdapter(R.layout.item_reading_toget_member, 100);
            rvPraise.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
            rvPraise.setAdapter(praiseAdapter);
        }
        if (TextUtil.isEmpty(headPics)) {
            // An empty string hides the avatar row and adds nothing.
            llPraiseImgs.setVisibility(View.GONE);
        } else {
            String[] headPicStrs = headPics.split("[|]");
            for (int i = 0; i < headPicStrs.length; i++) {
                praiseHeadPics.add(headPicStrs[i]);
            }
            refreshPraiseList();
        }
    }

    /**
     * Shows at most 4 avatars. With 4 or more, the adapter's list is cleared, the first 4 are
     * added, and then an empty-string item is added. For example, 6 pics give 5 items: 4 URLs and
     * "". With fewer than 4, all are shown through a fresh copy, so the adapter does not share
     * praiseHeadPics.
     */
    private void refreshPraiseList() {
        if (praiseHeadPics.size() >= 4) {
            praiseAdapter.getData().clear();
            for (int i = 0; i < 4; i++) {
                praiseAdapter.addData(praiseHeadPics.get(i));
            }
            praiseAdapter.addData("");
        } else {
            praiseAdapter.setNewData(new ArrayList<>(praiseHeadPics));
        }
        // The row is visible whenever at least one avatar remains, which lets a later praise event
        // make it appear.
        if (praiseHeadPics.size() == 0) {
            llPraiseImgs.setVisibility(View.GONE);
        } else {
            llPraiseImgs.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The adapter is created once, with the exposure util and the ids used when its items are
     * reported. With more than one book, only the first is shown and the expand control is
     * offered. With exactly one, the whole list is shown expanded. An empty or null list hides the
     * section.
     */
    private void showBooks(List<BookSubscribeListResponse.ListEntity> dataBeand) {
        if (booksAdapter == null) {
            booksAdapter = new BookMenuDetailBooksAdapter(realVisibleUtil);
            rvBooks.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvBooks.setAdapter(booksAdapter);
            booksAdapter.setReportRelationId(recommendUserId);
            booksAdapter.setFromClubId(fromClubId);
            booksAdapter.setClubId(fromClubReadId);
            booksAdapter.setBookMenuId(bookMenuId);
        }
        if (dataBeand == null || dataBeand.size() == 0) {
            llAllBooklayout.setVisibility(View.GONE);
        } else {
            llAllBooklayout.setVisibility(View.VISIBLE);
            if (dataBeand.size() > 1) {
                llExpand.setVisibility(View.VISIBLE);
                llBottom.setVisibility(View.GONE);
                booksAdapter.setExpand(false);
                booksAdapter.addData(dataBeand.get(0));
            } else {
                llExpand.setVisibility(View.GONE);
                llBottom.setVisibility(View.VISIBLE);
                booksAdapter.setExpand(true);
                booksAdapter.setNewData(dataBeand);
            }
            // Waits 200 ms so the rows are laid out before exposure is measured.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    calculateRealVisible();
                }
            }, 200);
        }
    }

    private void showLinkClubs(List<BookFolderCoverResponse.LinkClub> listData) {
        if (linkClubAdapter == null) {
            linkClubAdapter = new BookMenuDetailLinkClubAdapter();
            rvLinkClub.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
            rvLinkClub.setAdapter(linkClubAdapter);
        }
        // An empty list hides the linked clubs section. Otherwise the list replaces the adapter
        // data.
        if (listData.size() == 0) {
            llLinklayout.setVisibility(View.GONE);
        } else {
            llLinklayout.setVisibility(View.VISIBLE);
            linkClubAdapter.setNewData(listData);
        }
    }

    private void showTags(String tagStr) {
        if (tagAdapter == null) {
            tagAdapter = new BookMenuDetailTagAdapter();
            rvBookMenuTag.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
            rvBookMenuTag.setAdapter(tagAdapter);
        }
        // Tags are "|"-separated like the avatars, for example "a|b" gives two chips. An empty
        // string leaves the adapter and the section as they are.
        if (!TextUtil.isEmpty(tagStr)) {
            String[] tagArray = tagStr.split("[|]");
            tagAdapter.setNewData(Arrays.asList(tagArray));
        }
    }

    /**
     * Creates the comment adapter only once. Both comment-data callbacks call this before filling
     * the list.
     */
    private void initCommentAdapter() {
        if (commentAdapter == null) {
            commentAdapter = new DynamicDetailCommentAdapter(getActivity(), this);
            rvComment.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvComment.setAdapter(commentAdapter);
        }
    }

    @NonNull
    @Override
    protected BookFolderListDetailPresent providePresenter(Context context) {
        return new BookFolderListDetailPresent(context, this);
    }

    @OnClick({R.id.tvCreateMenu, R.id.ivExpand, R.id.tvExpandAllBook, R.id.ivShare, R.id.ivPraise, R.id.ivPay, R.id.tvLookMoreComment, R.id.tvCreateName, R.id.ll_focus_state})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_focus_state:
                toggleFocus();
                break;
            case R.id.tvCreateMenu:
                //创建书单
                ARouter.getInstance().build("/app/activity/createBookMenu").navigation();
                break;
            case R.id.ivExpand:
            case R.id.tvExpandAllBook:
                // The first tap, with bookPage at 0, shows the locally held bookInfoList. If it
                // has 10 or more entries, more pages may exist, so bookPage becomes 1 and the
                // expand control stays visible. The next tap then calls onLoadMoreData with page
                // 1. For example, 7 local books are all shown and the expand control is hidden at
                // once.
                if (bookPage == 0) {
                    if (bookFolderResponse != null && bookFolderResponse.bookInfoList.size() >= 10) {
                        bookPage++;
                        booksAdapter.setExpand(false);
                        booksAdapter.setNewData(bookFolderResponse.bookInfoList);
                    } else {
                        booksAdapter.setExpand(true);
                        booksAdapter.setNewData(bookFolderResponse.bookInfoList);
                        llExpand.setVisibility(View.GONE);
                        llBottom.setVisibility(View.VISIBLE);
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            calculateRealVisible();
                        }
                    }, 200);
                } else {
                    getPresenter().onLoadMoreData(bookMenuId, bookPage);
                }
                break;
            case R.id.ivPraise:
                // Goes ahead only when Utils.showLoginDialog returns true and the tap is not a
                // fast double click. The current praiseStatus decides between delete and add.
                // Success only notifies the host; this fragment's icon and count change in
                // onPraiseOperate.
                if (Utils.showLoginDialog(hostActivity)) {
                    if (!DoubleUtils.isFastDoubleClick()) {
                        if (bookFolderResponse.bookMenuInfoMap.praiseStatus == 1) {
                            getPresenter().deletePraise(bookMenuId, "7");
                        } else {
                            getPresenter().addPraise(bookMenuId, "7");
                        }
                    }
                }
                break;
            case R.id.ivShare:
                if (hostActivity != null) hostActivity.showShareDialog();
                break;
            case R.id.ivPay:
                //打赏
                if (rewardDialog != null) rewardDialog.showDialog(String.valueOf(balance));
                break;
            case R.id.tvLookMoreComment:
                // The full comment list needs a bound phone. Otherwise the bind-phone prompt is
                // shown.
                if (Utils.validateBindPhone(hostActivity)) {
                    BookListDetailCommentActivity.start(getActivity(), 0, bookFolderResponse.bookMenuInfoMap, "", bookFolderResponse.bookMenuInfoMap.commentNum);
                } else {
                    Utils.showBindPhoneDialog(hostActivity);
                }

                break;
            case R.id.tvCreateName:
                //创建人
                OtherUserInfoActivity.startActivity(getActivity(), bookFolderResponse.bookMenuInfoMap.userid);
                break;
        }
    }

    /**
     * 根据关注状态关注或取消关注：0 未关注，1 已关注，2 相互关注
     */
    private void toggleFocus() {
        if (bookFolderResponse != null) {
            // "0" sends an add request. "1" (following) and "2" (mutual) both send a remove. Any
            // other value sends nothing.
            switch (bookFolderResponse.bookMenuInfoMap.focusStatus) {
                case "0":
                    getPresenter().operateFocus("1", bookFolderResponse.bookMenuInfoMap.userid, "add");
                    break;
                case "1":
                    getPresenter().operateFocus("1", bookFolderResponse.bookMenuInfoMap.userid, "remove");
                    break;
                case "2":
                    getPresenter().operateFocus("1", bookFolderResponse.bookMenuInfoMap.userid, "remove");
                    break;

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The balance is fetched again on every resume, so a recharge made in another screen is
        // reflected before the next reward check. The exposure pass runs again for the restored
        // screen.
        queryBalance();
        calculateRealVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the util's recorded visible tags while the fragment is paused.
        clearVisibleTag();
    }

    /**
     * 获取余额
     */
    private void queryBalance() {
        // The host activity must be an RxAppCompatActivity for this cast to succeed. The balance
        // taken is the moKa field of the balance map.
        ApiUtils.queryMineBalance((RxAppCompatActivity) getActivity(), new DefaultObserver(getActivity()) {
            @Override
            public void onSuccess(BaseResponse response) {
                setBalance((QueryMineBalanceResponse) response);
            }

            public void setBalance(QueryMineBalanceResponse mineBalanceInfo) {
                balance = mineBalanceInfo.getBalanceMap().getMoKa();
            }
        });
    }

    @Override
    public void onRefreshComplete(Object nextPageUrl, LoadMore loadMore) {

    }

    @Override
    public void onLoadMoreComplete(Object nextPageUrl, LoadMore loadMore) {

    }

    /**
     * Read from the arguments and given to the books adapter as its club id.
     */
    private String fromClubReadId;

    @Override
    public void addPraiseSuccess() {
        if (hostActivity != null) {
            hostActivity.onAddedPraiseComplete();
        }
    }

    @Override
    public void deletePraise() {
        if (hostActivity != null) {
            hostActivity.onCancelPraiseComplete();
        }
    }

    /**
     * 评论列表
     *
     * @param dataBeand
     */

    @Override
    public void setHotCommentData(List<DynamicCommentResponse.ListEntity> dataBeand) {
        llComment.setVisibility(View.VISIBLE);
        llCommentEmpty.setVisibility(View.GONE);
        initCommentAdapter();
        commentAdapter.clear();
        if (dataBeand.size() <= 3) {
            commentAdapter.addAll(dataBeand);
            commentAdapter.notifyDataSetChanged();
        } else {
            commentAdapter.addAll(dataBeand.subList(0, 3));
            commentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setHotCommentGone() {
        // With no hot comments, requests the newest comment list instead, which arrives in
        // setNewestCommentListData or setNewestCommentGone.
        getPresenter().getDynamicCommentList(bookMenuId, "1", "0");
    }

    @Override
    public void setNewestCommentListData(List<DynamicCommentResponse.ListEntity> dataBeand) {
        llComment.setVisibility(View.VISIBLE);
        llCommentEmpty.setVisibility(View.GONE);
        initCommentAdapter();
        commentAdapter.clear();
        if (dataBeand.size() <= 3) {
            commentAdapter.addAll(dataBeand);
            commentAdapter.notifyDataSetChanged();
        } else {
            commentAdapter.addAll(dataBeand.subList(0, 3));
            commentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setNewestCommentGone() {
        // No comments at all: hides the list and shows the empty state.
        llComment.setVisibility(View.GONE);
        llCommentEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void myBalance(long myBalance) {
        this.balance = myBalance;
    }

    /**
     * 打赏
     */
    @Override
    public void rewardNum(int sum, String remark) {
        if (balance < sum) {
            ToastUtils.showShort("余额不足，请充值");
            if (rewardDialog != null && rewardDialog.isShowing()) {
                rewardDialog.dismiss();
            }
            MyRechargeActivity.startActivity(getActivity());
        } else {
            if (bookFolderResponse != null) {
                ApiUtils.reward((RxAppCompatActivity) getActivity(), bookFolderResponse.bookMenuInfoMap.userid, remark, bookFolderResponse.bookMenuInfoMap.nickName, Utils.encodeString(SPConfig.getUserInfo(getActivity(), "nickName")), String.valueOf(sum), SPConfig.getUserInfo(getActivity(), "userid"), new DefaultObserver<BaseResponse>(getActivity()) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (rewardDialog != null && rewardDialog.isShowing()) {
                            rewardDialog.dismiss();
                        }
                        // The success dialog shows the current user's own avatar and nickname,
                        // read from stored user info.
                        RewardSuccessDialog.getInstance(SPConfig.getUserInfo(getActivity(), "headPic"), SPConfig.getUserInfo(getActivity(), "nickName")).show(getChildFragmentManager(), "success");
                        queryBalance();
                    }

                    @Override
                    public void onFail(BaseResponse baseResponse) {
                        super.onFail(baseResponse);
                        RewardFailDialog.getInstance().show(getChildFragmentManager(), "fail");
                    }
                });
            }
        }
    }

    @Override
    public void clickHeader(DynamicCommentResponse.ListEntity listEntity) {
        // Tapping a commenter's avatar opens their profile, except when it is the current user's
        // own comment.
        if (!DoubleUtils.isFastDoubleClick()) {
            if (!SPConfig.getUserInfo(getActivity(), "userid").equals(listEntity.userid)) {
                OtherUserInfoActivity.startActivity(getActivity(), listEntity.userid);
            }
        }
    }

    @Override
    public void clickLike(DynamicCommentResponse.ListEntity listEntity, int position) {
        // Stored before the fast-click check, so the position changes even when the click is then
        // ignored. The praise result updates whatever index is stored here.
        commentPosition = position;
        if (!DoubleUtils.isFastDoubleClick()) {
            if (listEntity.praiseStatus == 1) {
                getPresenter().deletePraise(listEntity.dynamiccommentid, "3");
            } else {
                getPresenter().addPraise(listEntity.dynamiccommentid, "3");
            }
        }
    }

    @Override
    public void clickCommentDetail(DynamicCommentResponse.ListEntity listEntity, int position) {
        DynamicCommentDetailActivity.startActivity(getActivity(), bookMenuId, listEntity.dynamiccommentid, position, "21", false);
    }


    /**
     * The comment chosen by a row press. The popup actions, report, delete and reply all read it,
     * and addComment uses it to decide between a reply and a top-level comment.
     */
    private DynamicCommentResponse.ListEntity selectedComment;
    private int selectedCommentPosition = 0;

    @Override
    public void clickRoot(DynamicCommentResponse.ListEntity listEntity, final int position, MotionEvent event, View view) {
        // Takes the item from the adapter by position rather than using the passed entity, and
        // remembers the position for the delete and detail actions.
        selectedComment = commentAdapter.getItem(position);
        selectedCommentPosition = position;
        showCommentPopup(event);
    }

    @Override
    public void addCommentPraiseSuccess() {
        updateCommentPraise(1);
    }

    @Override
    public void deleteCommentPrasieSuccess() {
        updateCommentPraise(0);
    }

    /**
     * Changes the adapter's model in place at commentPosition and refreshes only that row. For
     * example, praisetimes 4 becomes 5 on add and 3 on delete. Any status other than 0 or 1
     * changes nothing.
     */
    private void updateCommentPraise(int status) {
        if (status == 1) {
            commentAdapter.getAllData().get(commentPosition).praiseStatus = 1;
            commentAdapter.getAllData().get(commentPosition).praisetimes = commentAdapter.getAllData().get(commentPosition).praisetimes + 1;
            commentAdapter.notifyItemChanged(commentPosition);
        } else if (status == 0) {
            commentAdapter.getAllData().get(commentPosition).praiseStatus = 0;
            commentAdapter.getAllData().get(commentPosition).praisetimes = commentAdapter.getAllData().get(commentPosition).praisetimes - 1;
            commentAdapter.notifyItemChanged(commentPosition);
        }
    }

    /**
     * 显示复制按钮弹框
     *
     * @param ev
     */
    private void showCommentPopup(final MotionEvent ev) {
        // The current user's own comment gets the popup style with delete; other users' comments
        // get the one with report. The listener below handles every flag the popup can return.
        String styleFlag = (selectedComment.userid.equals(SPConfig.getUserInfo(getActivity(), "userid"))) ? "comment_delete" : "comment_report";
        PopupWindowUtils.showCommentPopupWindow(getActivity(), scrollview, ev, styleFlag, new PopupWindowCommentClickListener() {
            @Override
            public void commentPopupWindowClick(String flag) {
                switch (flag) {
                    case "comment_report":
                        //评论举报
                        if (reportDialog != null) {
                            reportDialog.showReportDialog();
                        } else {
                            initReportDialog();
                            reportDialog.showReportDialog();
                        }
                        break;
                    case "comment_reply":
                        //评论回复
                        if (Utils.validateUserPermission(getActivity()))
                            if (Utils.validateBindPhone(getActivity())) {
                                if (selectedComment != null) {
                                    replyToCommentId = selectedComment.dynamiccommentid;
                                    // Showing a DialogFragment that is already added throws an
                                    // exception, so the editor is shown only if it is not already
                                    // added.
                                    if (!editorDialog.isAdded()) {
                                        editorDialog.setCommentName(selectedComment.nickName);
                                        editorDialog.setShowImage(false);
                                        editorDialog.show(getChildFragmentManager(), "bookFoldercomment");
                                    }
                                    KeyBoardUtil.inputShow(getActivity());
                                }
                            } else {
                                Utils.showBindPhoneDialog(getActivity());
                            }
                        break;
                    case "comment_copy":
                        //评论复制
                        if (selectedComment != null) {
                            Utils.copyToClipboard(getActivity(), selectedComment.preread);
                        }
                        break;
                    case "comment_detail":
                        //评论详情
                        if (selectedComment != null) {
                            DynamicCommentDetailActivity.startActivity(getActivity(), bookMenuId, selectedComment.dynamiccommentid, selectedCommentPosition, "21", false);
                        }
                        break;
                    case "comment_delete":
                        //删除评论
                        deleteComment("");
                        break;
                }
            }
        });
    }


    /**
     * 删除动态评论
     */
    private void deleteComment(String reason) {

        if (selectedComment != null) {
            ApiUtils.deleteDynamicComment((RxAppCompatActivity) getActivity(), bookMenuId,
                    selectedComment.dynamiccommentid, Utils.encodeString(reason),
                    "3", new DefaultObserver<BaseResponse>(getActivity()) {
                        @Override
                        public void onSuccess(BaseResponse response) {
                            ToastUtils.showShort("删除成功");
                            commentAdapter.remove(selectedCommentPosition);
                            //刷新
                            if (commentAdapter.getAllData().size() == 0) {
                                llComment.setVisibility(View.GONE);
                                llCommentEmpty.setVisibility(View.VISIBLE);
                                tvCommentNum.setText("");
                            }
                        }
                    });
        }
    }


    private void initReportDialog() {
        // Only selectReportPosition does anything. It closes the dialog and reports the selected
        // comment's id and author with the encoded reason.
        reportDialog = new CommonDialog(getActivity(), null);
        reportDialog.setCommentCallBackListener(new CommonDialog.CommonCallBackListener() {
            @Override
            public void selectPosition(int position, String tag) {

            }

            @Override
            public void selectReportPosition(int position, String reason) {
                //举报
                reportDialog.dismiss();
                if (selectedComment != null) {
                    ApiUtils.report((RxAppCompatActivity) getActivity(), selectedComment.dynamiccommentid,
                            selectedComment.userid, "4", "3", Utils.encodeString(reason),
                            new DefaultObserver<BaseResponse>(getActivity()) {
                                @Override
                                public void onSuccess(BaseResponse response) {
                                    ToastUtils.showShort("举报成功");
                                }

                            });
                }
            }
        });
    }

    private void initEditorDialog() {
        // Built once in onActivityCreated with a light 0.2 dim and no image picker. The fragment
        // handles its close and publish callbacks.
        editorDialog = new EditorKeyboardDialog();
        editorDialog.setDimAmount(0.2f);
        editorDialog.setShowImage(false);
        editorDialog.setClickCallBackListener(this);
    }

    @Override
    public void onImageClick() {

    }

    @Override
    public void onCloseClick() {
        // The prompt asks the user to confirm leaving, since edited text will not be saved.
        // Confirm clears the reply target and closes the editor; cancel keeps it open.
        new PromptCenterDialog(getActivity(),
                "离开此页后，已编辑的内容将不会保存，是否确认离开？",
                "", "2", new Complete() {
            @Override
            public void confirm() {
                resetReplyState();
                editorDialog.dismiss();
            }

            @Override
            public void cancel() {

            }
        }).show();
    }

    private List<String> imageUrls = new ArrayList<>();

    @Override
    public void onPublishClick(String content) {
        if (Utils.validateBindPhone(getActivity())) {
            // Throttle shared through a global timestamp that addCommentResult sets after each
            // successful comment. 0 means none yet. A publish within 3000 ms is refused and the
            // editor stays open. For example, with the last success at t=10000, t=12500 is refused
            // and t=13001 goes through.
            if (AppConstants.MAIN_PUBLISH_COMMENT_TIME == 0 || System.currentTimeMillis() - AppConstants.MAIN_PUBLISH_COMMENT_TIME > 3 * 1000) {
                if (editorDialog.getDialog() != null && editorDialog.getDialog().isShowing()) {
                    editorDialog.dismiss();
                }
            } else {
                ToastUtils.showShort("您的操作过快，请稍后再试");
                return;
            }
            publishContent = content;
            //隐藏键盘
            KeyboardUtils.hideSoftInput(getActivity());
            // After the fast-double-click guard, the img values found in the content by
            // Utils.getHtmlImgStr are gathered into imageUrls, and a progress dialog is shown
            // until addCommentResult dismisses it.
            if (!DoubleUtils.isFastDoubleClick()) {
                imageUrls.clear();
                Map<String, String> maps = Utils.getHtmlImgStr(publishContent);
                for (Map.Entry<String, String> entry : maps.entrySet()) {
                    LogUtils.i("zjz", "entry.key=" + entry.getKey());
                    LogUtils.i("zjz", "entry.value=" + entry.getValue());
                    imageUrls.add(entry.getValue());
                }
                ProgressUtils.showProgress(getActivity(), "发布中...");
                submitComment();
            }
        } else {
            Utils.showBindPhoneDialog(getActivity());
        }
    }


    @Override
    public void onDialogDismiss() {

    }

    /**
     * 重置回复状态
     */
    private void resetReplyState() {
        if (selectedComment != null) {
            selectedComment = null;
            selectedCommentPosition = 0;
            replyToCommentId = "";
        }
    }

    /**
     * Set only by the reply action and cleared by resetReplyState. It is passed to every
     * addDynamicComment call.
     */
    private String replyToCommentId = "";

    private void submitComment() {
        addComment(publishContent, "");
    }

    /**
     * 评论
     */
    private void addComment(String content, String mediaUrls) {
        // A selected comment makes this a reply: replyCommentId is its id and replyUserId stays
        // empty. Without one, replyUserId is the list owner's id.
        String replyUserId = "";
        String replyCommentId = "";
        if (selectedComment != null) {
            replyCommentId = selectedComment.dynamiccommentid;
        } else {
            replyUserId = bookFolderResponse.bookMenuInfoMap.userid;
        }
        getPresenter().addDynamicComment(bookMenuId, "4", content, replyToCommentId, replyUserId, mediaUrls, "", replyCommentId);
    }

    @Override
    public void addCommentResult(boolean success, AddCommentResponse response) {
        // A success records the time used by the throttle in onPublishClick and reloads the hot
        // comments, so the short list is refreshed. The progress dialog is closed whether or not
        // the call succeeded.
        if (success) {
            ToastUtils.showShort("评论成功");
            AppConstants.MAIN_PUBLISH_COMMENT_TIME = System.currentTimeMillis();
            //隐藏键盘
            KeyboardUtils.hideSoftInput(getActivity());
            getPresenter().loadHotComment(bookMenuId);
        }
        ProgressUtils.dismissProgress();
    }

    @Override
    public void setAddFocus(OperateFocusResponse response, boolean success) {
        if (success) {
            ToastUtils.showShort("关注成功");
            //每次操作后,刷新状态
            updateFocusState(response.userFocusStatus);
            //每次操作后,更新本地
            bookFolderResponse.bookMenuInfoMap.focusStatus = response.userFocusStatus;
        }
    }

    @Override
    public void setRemoveFocus(BaseResponse response, boolean success) {
        if (success) {
            ToastUtils.showShort("取消关注成功");
            //每次操作后,刷新状态
            updateFocusState("0");
            //每次操作后,更新本地
            bookFolderResponse.bookMenuInfoMap.focusStatus = "0";
        }
    }

    @Override
    public void loadMoreBookResule(List<BookSubscribeListResponse.ListEntity> result, boolean success) {
        if (success) {
            bookPage++;
            booksAdapter.setExpand(false);
            booksAdapter.addData(result);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    calculateRealVisible();
                }
            }, 200);
            if (result.size() < 10) {
                llExpand.setVisibility(View.GONE);
                llBottom.setVisibility(View.VISIBLE);
                booksAdapter.setExpand(true);
            }
        } else {
            llExpand.setVisibility(View.GONE);
            llBottom.setVisibility(View.VISIBLE);
            booksAdapter.setExpand(true);
        }
    }

    @Override
    public void onRealVisible(int containerGroupPosition, String realVisibleTag) {
        LogUtils.e("cpv", "userBookMenuDetail_Tag=" + realVisibleTag);
        if (!TextUtils.isEmpty(realVisibleTag)) {
            Map<String, String> paramsMap = new HashMap<>();
            //按"|"分离
            String[] split = realVisibleTag.split("[|]");
            LogUtils.e("cpv", "上报的组数" + split.length);
            for (int i = 0; i < split.length; i++) {
                //按"，"分离
                String str = split[i];
                String[] strEntity = str.split(",");
                Utils.bookAddReportParam(paramsMap, strEntity);
            }
            LogUtils.e("cpv", "paramsMap=" + paramsMap.size());
            if (paramsMap.size() != 0) {
                Iterator<Map.Entry<String, String>> iterator = paramsMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> entry = iterator.next();
                    LogUtils.e("cpv", "key=" + entry.getKey() + ",value=" + entry.getValue());
                    String[] value = entry.getValue().split(",");
                    LogUtils.e("cpv", "开始上报userBookMenuDetail==ext0=" + entry.getKey() + ",ext1=" + Utils.bookParamSubstring(value[0]) + ",ext2=" + Utils.bookParamSubstring(value[1]) + ",ext3=" + Utils.bookParamSubstring(value[2]));
                    ReportShareEventUtils.reportcpv(hostActivity, entry.getKey(), Utils.bookParamSubstring(value[0]), Utils.bookParamSubstring(value[1]), Utils.bookParamSubstring(value[2]), null);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPraiseOperate(BookFolderPraiseEvent event) {
        if (event.getType().equals("1")) {
            //点赞
            bookFolderResponse.bookMenuInfoMap.praiseStatus = 1;
            bookFolderResponse.bookMenuInfoMap.praiseNum++;
            ivPraise.setImageResource(R.drawable.icon_praise_pressed);
            tvPraiseNum.setText(String.valueOf(bookFolderResponse.bookMenuInfoMap.praiseNum));
            tvPraiseNum.setTextColor(getResources().getColor(R.color.color_main_tone));
            praiseHeadPics.add(0, SPConfig.getUserInfo(getActivity(), "headPic"));
            refreshPraiseList();
        } else {
            //取消点赞
            bookFolderResponse.bookMenuInfoMap.praiseStatus = 0;
            bookFolderResponse.bookMenuInfoMap.praiseNum--;
            ivPraise.setImageResource(R.drawable.icon_praise_normal);
            tvPraiseNum.setText(String.valueOf(bookFolderResponse.bookMenuInfoMap.praiseNum));
            tvPraiseNum.setTextColor(getResources().getColor(R.color.color_text2));
            praiseHeadPics.remove(0);
            refreshPraiseList();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown. The util is released and set to null, so any later
        // exposure call becomes a no-op through its null check.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (realVisibleUtil != null) {
            realVisibleUtil.release();
            realVisibleUtil = null;
        }
    }
}
