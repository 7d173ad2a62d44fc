/*
 * Shows one book folder loaded by a presenter, switching between a cover fragment and a detail
 * fragment that share one container, with header and footer actions on the folder. initView reads
 * the folder and source ids from the intent and asks the presenter to refresh. onRefreshComplete
 * stores the returned FolderInfo, which the praise, join, share, edit, comment and report handlers
 * then read, so most of them rely on a finished refresh. Presenter callbacks such as
 * onAddedPraiseComplete and onJoinDeskComplete update local flags and counters and redraw the
 * affected views. The activity stays registered on EventBus from creation to destruction, so a
 * tab-selected event can flip the display mode, and it posts praise changes as events.
 */
package com.telvavex.mkyd.ui.booklist.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.model.GuidePage;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.container.BaseContainerActivity;
import com.dravitro.baselibrary.container.BasePagerIndicatorAdapter;
import com.dravitro.baselibrary.container.IBaseState;
import com.dravitro.baselibrary.container.LoadMore;
import com.dravitro.baselibrary.net.ReportAddIntegeral;
import com.dravitro.baselibrary.share.ShareConfig;
import com.dravitro.baselibrary.util.FragmentUtil;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.TransparentBarUtil;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.DrawableCenterTextView;
import com.dravitro.baselibrary.widget.MyShareDialog;
import com.dravitro.baselibrary.widget.dialog.DeleteBookMenuDialog;
import com.dravitro.baselibrary.widget.popup.TriangleDrawable;
import com.dravitro.baselibrary.widget.popup.lib.EasyPopup;
import com.dravitro.baselibrary.widget.share.ShareResultCallBack;
import com.dravitro.imsdk.model.CustomBookListInfo;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.event.bookmenu.BookFolderPraiseEvent;
import com.telvavex.mkyd.event.bookmenu.BookFolderTabSelectedEvent;
import com.telvavex.mkyd.ui.booklist.contract.BookFolderDetailContract;
import com.telvavex.mkyd.ui.booklist.dialog.BookFolderLinkClubDialog;
import com.telvavex.mkyd.ui.booklist.fragment.BookFolderCoverFragment;
import com.telvavex.mkyd.ui.booklist.fragment.BookFolderDetailFragment;
import com.telvavex.mkyd.ui.booklist.presenter.BookFolderDeatilPresenter;
import com.telvavex.mkyd.ui.dynamic.activity.DynamicPublishActivity;
import com.telvavex.mkyd.util.SendCustomMessageUtils;
import com.telvavex.mkyd.widget.GestureLayout;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.ChooseBookMenuResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.booklist.BookFolderCoverResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.QueryminejoinclublistResponse;
import singapore.alpha.wzb.tlibrary.net.utils.AppVersionUtils;

/**
 * Reached through ARouter at this path; callers pass folderId, recommendUserId, fromClubId and
 * fromClubReadId as string extras, which initView reads.
 */
@Route(path = "/app/activity/BookFolderDetail")
public class BookFolderDetailActivity extends BaseContainerActivity<BookFolderDetailContract.Presenter> implements View.OnClickListener,
        MyShareDialog.ShareDialogBottomRightClickListener, MyShareDialog.ShareDialogClickClubListener,
        ShareResultCallBack, BookFolderDetailContract.View<BookFolderCoverResponse> {
    @BindView(R.id.iv_back)
    ImageView mBackIv;
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.iv_switch)
    ImageView mSwitchIv;
    @BindView(R.id.iv_share)
    ImageView mShareIv;
    @BindView(R.id.iv_more)
    ImageView mMoreIv;
    @BindView(R.id.fragment_container)
    FrameLayout mFragmentContainer;
    /**
     * Header bar holding the back, title, switch, share and more views; toggleDisplayMode and
     * setHeaderLayoutTransparent swap its background and icon set.
     */
    @BindView(R.id.layout_header)
    public FrameLayout mHeaderLayout;
    @BindView(R.id.layout_footer)
    LinearLayout mFooterLayout;
    @BindView(R.id.dctv_edit)
    DrawableCenterTextView mEditDctv;

    /**
     * Rebuilt on every refresh, with index 0 the cover fragment and index 1 the detail fragment;
     * it stays null until the first refresh, so toggleDisplayMode does nothing before then.
     */
    private BasePagerIndicatorAdapter pagerAdapter;
    /**
     * initView overwrites this with the "folderId" extra, which gives null when the extra is
     * absent.
     */
    private String folderId = "1910161404343601000";
    /**
     * Creator id of the folder, copied from FolderInfo on refresh and sent with a report.
     */
    private String userId;
    /**
     * False while the cover fragment is shown and true while the detail fragment is shown; it
     * starts false, matching pagerAdapter.show(0).
     */
    private boolean isCardMode;
    private boolean isPraised;
    /**
     * Set on refresh when the folder carries a non-empty user role, then kept in step with join
     * and remove results.
     */
    private boolean isJoined;
    /**
     * Local praise count, moved by one on each praise result instead of being reloaded.
     */
    private int praiseCount = 0;
    private BookFolderCoverResponse.FolderInfo folderInfo;
    /**
     * Rebuilt on each tap of the more icon; report and edit dismiss the latest instance.
     */
    private EasyPopup morePopup;

    private MyShareDialog shareDialog;
    /**
     * True while the header shows the white background with dark icons and a visible title, false
     * while it shows the translucent background; setHeaderLayoutTransparent uses it to skip repeat
     * redraws.
     */
    private boolean isHeaderTransparent;
    /**
     * Passed unchanged into both fragments, like the two club ids below.
     */
    private String recommendUserId;

    @BindView(R.id.tv_praise_count)
    TextView tvPraiseCount;
    @BindView(R.id.iv_praise_icon)
    ImageView ivPraiseIcon;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    private String fromClubId;
    private String fromClubReadId;

    @BindView(R.id.layout_join)
    LinearLayout layoutJoin;
    @BindView(R.id.tv_join_count)
    TextView tvJoinCount;
    @BindView(R.id.tv_join_desk)
    TextView tvJoinDesk;

    @BindView(R.id.layout_praise)
    LinearLayout layoutPraise;
    @BindView(R.id.layout_comment)
    LinearLayout layoutComment;
    @BindView(R.id.layout_select)
    LinearLayout layoutSelect;

    @Override
    protected void onCreateView(LayoutInflater inflater, ViewGroup parent) {
        // Attaches the layout to parent; ButterKnife.bind has to run after this so the @BindView
        // fields find their views.
        inflater.inflate(R.layout.activity_book_folder_cover_tab, parent, true);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        TransparentBarUtil.addStatusBarPadding(mHeaderLayout);
        folderId = getIntent().getStringExtra("folderId");
        recommendUserId = getIntent().getStringExtra("recommendUserId");
        fromClubId = getIntent().getStringExtra("fromClubId");
        fromClubReadId = getIntent().getStringExtra("fromClubReadId");
        // Starts the first load; the result arrives in onRefreshComplete, which builds the
        // fragments.
        getPresenter().onRefreshData(256);
    }

    @OnClick({R.id.iv_back, R.id.iv_switch, R.id.iv_share, R.id.iv_more, R.id.dctv_edit,
            R.id.layout_praise, R.id.layout_comment, R.id.layout_select, R.id.layout_join})
    @Override
    public void onClick(View v) {
        // Also serves the edit and report rows of the more popup, whose click listeners
        // showMorePopup points at this activity, so popup edit shares the footer edit path.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_switch:
                toggleDisplayMode();
                break;
            case R.id.iv_share:
                showShareDialog();
                break;
            case R.id.iv_more:
                showMorePopup();
                break;
            case R.id.dctv_edit:
            case R.id.layout_popup_edit:
                openEdit();
                break;
            case R.id.layout_praise:
                togglePraise();
                break;
            case R.id.layout_comment:
                openComment();
                break;
            case R.id.layout_select:
                openFolderSelect();
                break;
            case R.id.layout_join:
                toggleJoinDesk();
                break;
            case R.id.layout_popup_report:
                reportFolder();
                break;
        }
    }

    private void togglePraise() {
        // Goes on only when Utils.showLoginDialog returns true; quick repeat taps are dropped so a
        // second request is not sent before the first result flips isPraised.
        if (Utils.showLoginDialog(this)) {
            if (DoubleUtils.isFastDoubleClick()) {
                return;
            } else {
                if (!isPraised) {
                    getPresenter().addedPraise();
                } else {
                    getPresenter().cancelPraise();
                }
            }
        }
    }

    private void toggleJoinDesk() {
        if (folderInfo == null) {
            return;
        }
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        // Three cases: the creator only gets a toast, a folder where onlyJoin holds can be joined
        // but not left from here, and in any other folder joined users confirm removal in a dialog
        // while others join at once.
        if (folderInfo.isCreator()) {
            ToastUtils.showShort(R.string.book_folder_already_join_desk);
        } else if (folderInfo.onlyJoin()) {
            if (isJoined) {
                return;
            } else {
                getPresenter().joinDesk(BookFolderDeatilPresenter.OPERATE_ADDED, null);
            }
        } else {
            if (isJoined) {
                DeleteBookMenuDialog deleteBookMenuDialog = new DeleteBookMenuDialog(this, new DeleteBookMenuDialog.DeleteCallBack() {
                    @Override
                    public void deleteCallBack(boolean isDeskAndFolder) {
                        // The dialog choice picks the removal type: "2" when the user chose desk
                        // and folder, "1" otherwise.
                        String type = isDeskAndFolder ? "2" : "1";
                        getPresenter().joinDesk(BookFolderDeatilPresenter.OPERATE_CANCEL, type);
                    }
                });
                deleteBookMenuDialog.show();
            } else {
                getPresenter().joinDesk(BookFolderDeatilPresenter.OPERATE_ADDED, null);
            }
        }
    }

    private void toggleDisplayMode() {
        if (pagerAdapter == null) {
            return;
        }
        // Flips first, so the branch below describes the new state; from cover (false) a tap sets
        // true and shows the detail fragment.
        isCardMode = !isCardMode;
        if (!isCardMode) {
            // show cover
            showFragment((Fragment) pagerAdapter.get(0));
            hideFragment((Fragment) pagerAdapter.get(1));
            mBackIv.setImageResource(R.drawable.icon_black_back);
            mSwitchIv.setImageResource(R.drawable.icon_book_folder_switch_list);
            mShareIv.setImageResource(R.drawable.icon_share_big_black);
            mMoreIv.setImageResource(R.drawable.icon_more_black);
            mTitleTv.setVisibility(View.VISIBLE);
        } else {
            // show detail
            showFragment((Fragment) pagerAdapter.get(1));
            hideFragment((Fragment) pagerAdapter.get(0));
            mBackIv.setImageResource(R.drawable.icon_black_white);
            mSwitchIv.setImageResource(R.drawable.icon_book_folder_switch_card);
            mShareIv.setImageResource(R.drawable.icon_share_big_white);
            mMoreIv.setImageResource(R.drawable.icon_more_white);
            mTitleTv.setVisibility(View.INVISIBLE);
        }
        // Either way the header returns to the translucent background and the flag is cleared, so
        // a later setHeaderLayoutTransparent(false) can paint it white again.
        mHeaderLayout.setBackgroundColor(getResources().getColor(R.color.translate));
        isHeaderTransparent = false;
    }

    public void showShareDialog() {
        // Created and wired once; later taps reuse the same dialog and listeners.
        if (shareDialog == null) {
            shareDialog = new MyShareDialog(this);
            shareDialog.setUmShareResultCallBack(this);
            shareDialog.setShareDialogClickClubListener(this);
            shareDialog.setShareDialogBottomRightClickListener(this);
        }
        // The config carries the folder id as ext1 and turns on the club row and the bottom-right
        // action, which lead to shareDialogClickClub and shareDialogBottomRightClick.
        shareDialog.show(ShareConfig.Builder()
                .setShareid("37")
                .setExt1(folderId)
                .setShowClub(true)
                .setShowBottomRight(true));
    }

    private void showMorePopup() {
        morePopup = EasyPopup.create()
                .setContentView(this, R.layout.layout_popup_book_folder_more)
                .setAnimationStyle(R.style.pop_anim_right_top)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void initViews(View view) {

                    }
                })
                .setBackgroundDimEnable(true)
                .setDimValue(0.1f)
                .setFocusAndOutsideEnable(true)
                .apply();
        morePopup.findViewById(R.id.v_popup_arrow).setBackground(new TriangleDrawable(TriangleDrawable.TOP, Color.parseColor("#ffffff")));
        morePopup.showAtAnchorView(mMoreIv, EasyPopup.Y_BELOW, EasyPopup.X_CENTER, 0, 0);
        // Edit row visibility follows folderInfo.canEditor(), so this reads the folder from the
        // last refresh.
        morePopup.findViewById(R.id.layout_popup_edit).setVisibility(folderInfo.canEditor() ? View.VISIBLE : View.GONE);
        morePopup.findViewById(R.id.layout_popup_edit).setOnClickListener(this);
        morePopup.findViewById(R.id.layout_popup_report).setOnClickListener(this);
    }

    private void showLinkClubDialog() {
        // Shows nothing when the linked club list is null or empty.
        if (folderInfo.linkClubList != null && folderInfo.linkClubList.size() > 0) {
            BookFolderLinkClubDialog dialog = new BookFolderLinkClubDialog(this);
            dialog.setData(folderInfo.linkClubList);
            dialog.show();
        }
    }

    private void showGuide(boolean hasBook) {
        if (hasBook) {
            // Runs only when the folder has books; the guide is built and shown 100 ms later
            // through the switch icon's message queue.
            mSwitchIv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    GuidePage guidePage = GuidePage.newInstance()
                            .setLayoutRes(R.layout.view_book_menu_detail_guide)
                            .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                                @Override
                                public void onLayoutInflated(View view, Controller controller) {
                                    // Both guide pages live in one layout: a left swipe on the
                                    // first hides it and reveals the second, and a tap on the
                                    // second removes the whole guide.
                                    GestureLayout rlGuide1 = (GestureLayout) view.findViewById(R.id.rlGuide1);
                                    RelativeLayout rlGuide2 = (RelativeLayout) view.findViewById(R.id.rlGuide2);
                                    rlGuide1.setScrollDirectionListener(new GestureLayout.scrollDirectionListener() {
                                        @Override
                                        public void onScrollLeft() {
                                            rlGuide1.setVisibility(View.GONE);
                                            rlGuide2.setVisibility(View.VISIBLE);
                                        }

                                        @Override
                                        public void onScrollRight() {

                                        }
                                    });
                                    rlGuide2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (controller != null) {
                                                controller.remove();
                                            }
                                        }
                                    });
                                }
                            })
                            .setEverywhereCancelable(false)//不允许点击屏幕其他地方关闭
                            .setBackgroundColor(0xb3000000);
                    NewbieGuide.with(BookFolderDetailActivity.this)
                            .setLabel("book_folder_detail")
                            .setOnGuideChangedListener(new OnGuideChangedListener() {
                                @Override
                                public void onShowed(Controller controller) {
                                }

                                @Override
                                public void onRemoved(Controller controller) {

                                }
                            })
                            .addGuidePage(guidePage)
                            .show();
                }
            }, 100);
        }
    }

    private void reportFolder() {
        // Sends the creator id held in userId, then closes the popup, since report is only
        // reachable from it.
        getPresenter().reportFolder(userId);
        morePopup.dismiss();
    }

    private void openFolderSelect() {
        ARouter.getInstance().build("/app/activity/BookFolderSelect")
                .withString("folderId", folderId)
                .navigation();
    }

    private void openEdit() {
        // Editing needs a bound phone; without one, only the bind-phone dialog appears.
        if (!Utils.validateBindPhone(this)) {
            Utils.showBindPhoneDialog(this);
        } else {
            ARouter.getInstance().build("/app/activity/createBookMenu")
                    .withString("folderId", folderId)
                    .withBoolean("editFolder", true)
                    .navigation();
            // Closes the more popup when the edit came from its row; a footer tap with no popup
            // showing leaves nothing to close.
            if (morePopup != null && morePopup.isShowing()) morePopup.dismiss();
        }
    }

    private void openComment() {
        if (!Utils.validateBindPhone(this)) {
            Utils.showBindPhoneDialog(this);
        } else {
            // Passes the loaded folder and its comment count to the comment screen.
            BookListDetailCommentActivity.start(this, 0, folderInfo, "", folderInfo.commentNum);
        }
    }

    @Override
    protected BookFolderDetailContract.Presenter providePresenter(Context context) {
        // The presenter is built with whatever folderId holds at this call.
        return new BookFolderDeatilPresenter(this, folderId, this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabSelectedEvent(BookFolderTabSelectedEvent event) {
        // Any tab-selected event flips the mode; before the first refresh it does nothing, because
        // pagerAdapter is still null.
        toggleDisplayMode();
    }

    @Override
    public void onRefreshComplete(BookFolderCoverResponse data, LoadMore loadDataType) {
        // Each refresh replaces folderInfo and rebuilds both fragments through a new adapter.
        folderInfo = data.bookMenuInfoMap;
        userId = folderInfo.userid;
        // 是否点赞过
        isPraised = folderInfo.praiseStatus == 1;
        isJoined = !TextUtil.isEmpty(folderInfo.userRole);
        // 标题
        mTitleTv.setText(TextUtil.isEmpty(folderInfo.menuTitle) ? "" : folderInfo.menuTitle);
        // 点赞数、评论数
        praiseCount = folderInfo.praiseNum;
        tvPraiseCount.setText("" + praiseCount);
        tvCommentCount.setText("" + folderInfo.commentNum);
        // 加入桌子数
        tvJoinCount.setText(folderInfo.joinNum + "人");
        // 是否点赞
        ivPraiseIcon.setImageResource(isPraised ? R.drawable.icon_praise_pressed : R.drawable.icon_praise_normal);
        // 编辑
        mEditDctv.setVisibility(folderInfo.isCreator() && data.bookSize() == 0 ? View.VISIBLE : View.GONE);
        // Example cases: a creator whose folder has 0 books sees the edit button but neither the
        // switch icon nor the footer; a non-creator with 0 books sees the footer but no switch; a
        // folder with books shows the switch and footer and hides edit.
        mSwitchIv.setVisibility(data.bookSize() == 0 ? View.GONE : View.VISIBLE);
        // 创建者的书单为空时，隐藏底部栏
        mFooterLayout.setVisibility(folderInfo.isCreator() && data.bookSize() == 0 ? View.GONE : View.VISIBLE);
        pagerAdapter = new PagerIndicatorAdapter(data).build();
        // Starts on the cover fragment.
        pagerAdapter.show(0);
        updateJoinState();
        // The guide is offered only when there are books to switch between.
        showGuide(!(data.bookSize() == 0));
    }

    @Override
    public void onLoadMoreComplete(BookFolderCoverResponse data, LoadMore loadDataType) {

    }

    @Override
    public void onAddedPraiseComplete() {
        isPraised = true;
        // Counts from the value loaded at refresh, so 5 becomes 6; the event carries "1" for a new
        // praise.
        praiseCount++;
        tvPraiseCount.setText("" + praiseCount);
        ivPraiseIcon.setImageResource(R.drawable.icon_praise_pressed);
        EventBus.getDefault().post(new BookFolderPraiseEvent("1"));
    }

    @Override
    public void onCancelPraiseComplete() {
        isPraised = false;
        // Mirror of the add case: 6 becomes 5, and the event carries "2".
        praiseCount--;
        tvPraiseCount.setText("" + praiseCount);
        ivPraiseIcon.setImageResource(R.drawable.icon_praise_normal);
        EventBus.getDefault().post(new BookFolderPraiseEvent("2"));
    }

    @Override
    public void onReportFolderComplete() {
        ToastUtils.showShort(R.string.report_success);
    }

    @Override
    public void onJoinDeskComplete(int joinStatus) {
        // Any status other than OPERATE_ADDED is handled as a removal.
        if (joinStatus == BookFolderDeatilPresenter.OPERATE_ADDED) {
            isJoined = true;
            // After a join, the linked clubs dialog is shown when the folder has any.
            showLinkClubDialog();
            ToastUtils.showShort(R.string.join_desk_success);
        } else {
            isJoined = false;
            ToastUtils.showShort(R.string.remove_success);
        }
        updateJoinState();
    }

    private void updateJoinState() {
        // A joined non-creator sees the remove label on white with the count hidden; everyone
        // else, the creator included, sees the join label and the count on the fc980c color.
        if (isJoined && !folderInfo.isCreator()) {
            tvJoinCount.setVisibility(View.GONE);
            tvJoinDesk.setText(R.string.book_folder_remove_desk);
            tvJoinDesk.setTextColor(getResources().getColor(R.color.color_text2));
            layoutJoin.setBackgroundColor(getResources().getColor(R.color.color_ffffff));
        } else {
            tvJoinCount.setVisibility(View.VISIBLE);
            tvJoinCount.setText(folderInfo.joinNum + "人");
            tvJoinDesk.setText(R.string.book_folder_join_desk);
            tvJoinDesk.setTextColor(getResources().getColor(R.color.color_ffffff));
            layoutJoin.setBackgroundColor(getResources().getColor(R.color.color_fc980c));
        }
    }

    @Override
    public void onUMShareSuccess(SHARE_MEDIA share_media, String shareid) {
        ToastUtils.showShort(getString(R.string.share_success));
        // Only this variant, which carries a share id, toasts and closes the dialog; the other
        // share callbacks below are empty.
        shareDialog.dismiss();
    }

    @Override
    public void onUMShareReport(String msg) {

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

    @Override
    public void shareDialogClickClub(int index, QueryminejoinclublistResponse.JoinClubListEntity joinClubListEntity) {
        // 俱乐部分享
        if (folderInfo != null) {
            // Copies the folder fields into a card message that goes to the chosen club as JSON,
            // along with the sender's id and the app version.
            CustomBookListInfo info = new CustomBookListInfo();
            info.setCoverImg(folderInfo.coverImg);
            info.setMenuTitle(folderInfo.menuTitle);
            info.setBookMenuId(folderInfo.bookmenuid);
            info.setCreateUid(folderInfo.userid);
            info.setCreateNickName(folderInfo.nickName);
            info.setPraiseNum(folderInfo.praiseNum);
            info.setBookNum(folderInfo.bookNum);
            info.setBookImgs(folderInfo.bookImgs);
            info.setUserid(SPConfig.getUserInfo(this, "userid"));
            info.setVersion(AppVersionUtils.getVerName(this));
            info.setExt("26");
            LogUtils.i("dev", "data=" + new Gson().toJson(info) + ",clubid=" + joinClubListEntity.getClubid());
            // The type value set as ext above is also sent as the message type; only a successful
            // send reports a RECOMMENDBOOK action for that club through ReportAddIntegeral.
            SendCustomMessageUtils.sendCustomMessage(joinClubListEntity.getClubid(), new Gson().toJson(info), "26", new SendCustomMessageUtils.SendMessageListener() {
                @Override
                public void sendMessageResult(int result) {
                    if (result == SendCustomMessageUtils.SEND_MESSAGE_SUCCESS) {
                        //推荐到俱乐部撒花
                        ReportAddIntegeral.addIntegeralNew(BookFolderDetailActivity.this, joinClubListEntity.getClubid(), ReportAddIntegeral.RECOMMENDBOOK,
                                SPConfig.getUserInfo(BookFolderDetailActivity.this, "userid"));
                    }
                }
            });
        }
    }

    @Override
    public void shareDialogBottomRightClick() {
        // 分享转发
        if (folderInfo != null) {
            // Maps folder fields onto the entity the publish screen takes: the folder id goes in
            // as bookRenderId and the browse count as readNum.
            ChooseBookMenuResponse.ListEntity entity = new ChooseBookMenuResponse.ListEntity();
            entity.bookRenderId = folderInfo.bookmenuid;
            entity.coverImg = folderInfo.coverImg;
            entity.bookImgs = folderInfo.bookImgs;
            entity.title = folderInfo.menuTitle;
            entity.desc = folderInfo.menuDesc;
            entity.readNum = folderInfo.browseNum;
            DynamicPublishActivity.startActivity(this, "dynamic_from_desk", entity);
        }
    }

    /**
     * Supplies the two fragments that share fragment_container; the base adapter's get returns
     * them by index.
     */
    public class PagerIndicatorAdapter extends BasePagerIndicatorAdapter<IBaseState> {
        private BookFolderCoverResponse response;

        private PagerIndicatorAdapter(BookFolderCoverResponse response) {
            this.response = response;
        }

        @Override
        public int getCount() {
            // Fixed at two: the cover fragment and the detail fragment.
            return 2;
        }

        @Override
        public IBaseState getItem(int position) {
            // Both fragments get the whole response and the three source ids, and only the cover
            // fragment also gets folderId; each one is added to fragment_container at once, so
            // visibility decides which one is seen.
            Fragment fragment = null;
            Bundle bundle = new Bundle();
            switch (position) {
                case 0:
                    bundle.putString("folderId", folderId);
                    bundle.putSerializable("data", response);
                    bundle.putString("recommendUserId", recommendUserId);
                    bundle.putString("fromClubId", fromClubId);
                    bundle.putString("fromClubReadId", fromClubReadId);
                    fragment = FragmentUtil.createFragment(BookFolderCoverFragment.class, bundle);
                    addFragment(R.id.fragment_container, fragment);
                    break;
                case 1:
                    bundle.putSerializable("data", response);
                    bundle.putString("recommendUserId", recommendUserId);
                    bundle.putString("fromClubId", fromClubId);
                    bundle.putString("fromClubReadId", fromClubReadId);
                    fragment = FragmentUtil.createFragment(BookFolderDetailFragment.class, bundle);
                    addFragment(R.id.fragment_container, fragment);
                    break;
            }
            return (IBaseState) fragment;
        }

        @Override
        public void show(int position) {
            // Walks from the last index down, showing the chosen position and hiding the rest;
            // with position 0 it hides 1, then shows 0.
            for (int i = getCount() - 1; i >= 0; i--) {
                if (position == i) {
                    showFragment((Fragment) get(i));
                } else {
                    hideFragment((Fragment) get(i));
                }
            }
        }
    }

    /**
     * Called with false to move to the white header and with true to go back to the translucent
     * one; the flag makes each direction do nothing when the header is already in that state.
     */
    public void setHeaderLayoutTransparent(boolean isTransparent) {
        if (isTransparent) {
            if (isHeaderTransparent) {
                mHeaderLayout.setBackgroundColor(getResources().getColor(R.color.translate));
                mBackIv.setImageResource(R.drawable.icon_black_white);
                mSwitchIv.setImageResource(R.drawable.icon_book_folder_switch_card);
                mShareIv.setImageResource(R.drawable.icon_share_big_white);
                mMoreIv.setImageResource(R.drawable.icon_more_white);
                mTitleTv.setVisibility(View.INVISIBLE);
                isHeaderTransparent = false;
            }
        } else {
            if (isHeaderTransparent) return;
            mHeaderLayout.setBackgroundColor(getResources().getColor(R.color.white));
            mBackIv.setImageResource(R.drawable.icon_black_back);
            mSwitchIv.setImageResource(R.drawable.icon_book_folder_switch_card_black);
            mShareIv.setImageResource(R.drawable.icon_share_big_black);
            mMoreIv.setImageResource(R.drawable.icon_more_black);
            mTitleTv.setVisibility(View.VISIBLE);
            isHeaderTransparent = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery, so the destroyed activity gets no more tab events.
        EventBus.getDefault().unregister(this);
    }
}
