/*
 * Shows one reading club's profile screen and lets the user join, enter or edit the club. initUI
 * reads clubId and position from the launching intent, binds the presenter and asks it for the
 * club info. The presenter answers through queryInfoResult, which fills the club, owner,
 * recommended dynamic, hot-read books and recommended book menu sections. The field joined and the
 * join button's text record membership, and onViewClicked branches on that text. Edits made
 * elsewhere arrive as ReadingPartyEvent messages on EventBus. These patch the cached clubInfo and
 * redraw its views, so the subscription opened in initUI must be closed in onDestroy.
 */
package com.telvavex.mkyd.ui.circle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.hubert.guide.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.HtmlUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.util.TimeUtils;
import com.dravitro.baselibrary.widget.BoldTypeFaceNumberTextView;
import com.dravitro.baselibrary.widget.BookMenuImageView;
import com.dravitro.baselibrary.widget.CommonHeaderView;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.event.ReadingPartyEvent;
import com.telvavex.mkyd.ui.circle.adapter.ClubInfoHotReadAdapter;
import com.telvavex.mkyd.ui.circle.adapter.ClubInfoTagAdapter;
import com.telvavex.mkyd.ui.circle.present.ClubInfoPresent;
import com.telvavex.mkyd.ui.circle.view.ClubInfoView;
import com.telvavex.mkyd.ui.desk.activity.DeskBookDetailsActivity;
import com.telvavex.mkyd.ui.dynamic.adapter.DynamicImageAdapter;
import com.telvavex.mkyd.ui.mine.activity.OtherUserInfoActivity;
import com.telvavex.mkyd.ui.readingparty.activity.CreateReadingPartyActivity;
import com.telvavex.mkyd.util.ScreenUtil;
import com.shizhefei.lbanners.LMBanners;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.geometerplus.android.fanleui.utils.DialogCommonCallBack;
import org.geometerplus.android.fanleui.utils.DialogCommonUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ClubInfoResponse;
import singapore.alpha.wzb.tlibrary.utils.StringUtils;

/**
 * 描述: 书会信息页面
 */
@Route(path = "/app/activity/ClubInfoActivity")
public class ClubInfoActivity extends BaseActivity<ClubInfoPresent> implements ClubInfoView {
    @BindView(R.id.title_bar)
    TitleBarLayout title_bar;
    @BindView(R.id.banner)
    LMBanners lmBanners;
    @BindView(R.id.t_desc)
    ExpandableTextView tDesc;
    @BindView(R.id.tvMembernum)
    BoldTypeFaceNumberTextView tvMembernum;
    @BindView(R.id.tvDays)
    BoldTypeFaceNumberTextView tvDays;
    @BindView(R.id.tvInteractNum)
    BoldTypeFaceNumberTextView tvInteractNum;
    @BindView(R.id.tvReadNum)
    BoldTypeFaceNumberTextView tvReadNum;
    @BindView(R.id.ivCLubCover)
    ImageView ivCLubCover;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.ivDynamic)
    ImageView ivDynamic;
    @BindView(R.id.tvContentDetail)
    TextView tvContentDetail;
    @BindView(R.id.llNoEmpty)
    LinearLayout llNoEmpty;
    @BindView(R.id.rvHotRead)
    RecyclerView rvHotRead;
    @BindView(R.id.llHotEmpty)
    LinearLayout llHotEmpty;
    @BindView(R.id.img_book_list_tag)
    ImageView img_book_list_tag;
    @BindView(R.id.ivMenuCover)
    BookMenuImageView ivMenuCover;
    @BindView(R.id.tvBookMenuClubName)
    TextView tvBookMenuClubName;
    @BindView(R.id.tvRecomMenuName)
    TextView tvRecomMenuName;
    @BindView(R.id.tvBookNums)
    TextView tvBookNums;
    @BindView(R.id.tvBookMenuReason)
    TextView tvBookMenuReason;
    @BindView(R.id.llMenuNoEmpty)
    LinearLayout llMenuNoEmpty;
    @BindView(R.id.llMenuEmpty)
    LinearLayout llMenuEmpty;
    @BindView(R.id.tvClubName)
    TextView tvClubName;
    @BindView(R.id.tvJoinClub)
    TextView tvJoinClub;
    @BindView(R.id.tvLookClub)
    TextView tvLookClub;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.rvManagerTag)
    RecyclerView rvManagerTag;
    @BindView(R.id.ivGender)
    ImageView ivGender;
    @BindView(R.id.tvManagerName)
    TextView tvManagerName;
    @BindView(R.id.common_head)
    CommonHeaderView commonHead;
    @BindView(R.id.tvManagerDesc)
    TextView tvManagerDesc;
    @BindView(R.id.rvClubTag)
    RecyclerView rvClubTag;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    @BindView(R.id.rlLayout)
    RelativeLayout rlLayout;
    @BindView(R.id.tvClubLevel)
    TextView tvClubLevel;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    /**
     * Both tag rows use the same adapter class; the club row highlights its first tag only when a
     * club type name leads the list, and the manager row never does.
     */
    private ClubInfoTagAdapter clubTypeTagAdapter;
    private ClubInfoTagAdapter managerTagAdapter;

    /**
     * Reused list of club tags, cleared and refilled by both showClubInfo and onMainEventBus
     * before being handed to clubTypeTagAdapter.
     */
    private List<String> clubTags = new ArrayList<>();
    private ClubInfoHotReadAdapter hotReadAdapter;
    private DynamicImageAdapter dynamicImageAdapter;

    /**
     * Reused list of banner URLs, cleared and refilled on each showBanner call that has images.
     */
    private ArrayList<String> bannerImages = new ArrayList<>();//轮播图

    private String clubId;//圈子id
    /**
     * Taken from the intent with -1 as the default; it is only forwarded to the edit page.
     */
    private int position;
    /**
     * True when the loaded postType is non-empty or after a successful join.
     */
    private boolean joined;//是否加入了
    /**
     * Set by showClubInfo; later passed to the edit page and patched in place by onMainEventBus.
     */
    private ClubInfoResponse.ClubInfoMapBean.ClubInfoBean clubInfo;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_club_info;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // clubId keys the query, the join and verify requests, the opened club and the event
        // filter.
        clubId = getIntent().getStringExtra("clubId");
        position = getIntent().getIntExtra("position", -1);
        // The view is attached and the tag lists are built before the query, so the result has a
        // view and ready adapters to fill.
        mvpPresenter.attachView(this);
        initTitleBar();
        initTagLists();
        mvpPresenter.queryclubinfo(thisActivity, clubId, "info");
        EventBus.getDefault().register(this);
    }

    /**
     * Builds the three lists the result will fill: two horizontal tag rows with a 10dp gap after
     * each chip, and a three-column grid of hot-read books.
     */
    private void initTagLists() {
        //布局初始化
        rvClubTag.setLayoutManager(new LinearLayoutManager(thisActivity, LinearLayoutManager.HORIZONTAL, false));
        clubTypeTagAdapter = new ClubInfoTagAdapter();
        rvClubTag.setAdapter(clubTypeTagAdapter);
        rvClubTag.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.right = ScreenUtils.dp2px(thisActivity, 10);
            }
        });

        rvManagerTag.setLayoutManager(new LinearLayoutManager(thisActivity, LinearLayoutManager.HORIZONTAL, false));
        managerTagAdapter = new ClubInfoTagAdapter();
        managerTagAdapter.setFirstChangeColor(false);
        rvManagerTag.setAdapter(managerTagAdapter);
        rvManagerTag.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.right = ScreenUtils.dp2px(thisActivity, 10);
            }
        });
        rvHotRead.setLayoutManager(new GridLayoutManager(thisActivity, 3));
        hotReadAdapter = new ClubInfoHotReadAdapter();
        rvHotRead.setAdapter(hotReadAdapter);
        rvHotRead.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Spacing depends on the column. Position 3 (3 % 3 = 0) is the left column and
                // gets 20dp on its right. Position 4 (remainder 1) is the middle column and gets
                // 10dp on each side. Position 5 (remainder 2) is the right column and gets 20dp on
                // its left. A view with no adapter position (-1) gives -1 % 3 = -1 in Java, so no
                // branch matches and its offsets stay at zero.
                if (parent.getChildAdapterPosition(view) % 3 == 0) {
                    outRect.right = ScreenUtil.dp2px(thisActivity, 20.0);
                } else if (parent.getChildAdapterPosition(view) % 3 == 1) {
                    outRect.right = ScreenUtil.dp2px(thisActivity, 10.0);
                    outRect.left = ScreenUtil.dp2px(thisActivity, 10.0);
                } else if (parent.getChildAdapterPosition(view) % 3 == 2) {
                    outRect.left = ScreenUtil.dp2px(thisActivity, 20.0);
                }
            }
        });
        hotReadAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The bounds check keeps getItem from being called with a stale or out-of-range
                // position before the book id is read.
                if (position >= 0 && position < hotReadAdapter.getItemCount()){
                    DeskBookDetailsActivity.startActivity(thisActivity,hotReadAdapter.getItem(position).getBookid());
                }
            }
        });
    }

    @Override
    protected ClubInfoPresent createPresenter() {
        return new ClubInfoPresent();
    }

    @Override
    public void queryInfoResult(ClubInfoResponse result) {
        // A null result closes the screen. Otherwise showClubInfo runs first, because it stores
        // clubInfo and sets the membership state that the edit action and join button depend on.
        if (result!=null) {
            showClubInfo(result.getClubInfoMap().getClubInfo());
            showManagerInfo(result.getClubInfoMap().getClubOwnerInfo());
            showDynamic(result.getClubInfoMap().getRecDynamicMap());
            showHotReadBooks(result.getClubInfoMap().getClubHotReadBookList());
            showBookMenu(result.getClubInfoMap().getRecBookMenuInfo());
        }else {
            finish();
        }


    }

    @Override
    public void joinClubresult(boolean isSuccess, boolean joined) {
        if (isSuccess) {
            this.joined = true;
            tvLookClub.setVisibility(View.GONE);
            tvJoinClub.setText("进入书会");
            EventBus.getDefault().post(new ReadingPartyEvent("join_or_exit_success", clubId, true));
            openReadingParty();
        }
    }

    @Override
    public void showJoinConfirmDialog() {
        // The dialog's entered text goes back to the presenter through showJoinVerifyDialog.
        showJoinVerifyDialog();
    }

    /**
     * 展示热点书籍列表
     *
     * @param data
     */
    private void showHotReadBooks(List<ClubInfoResponse.ClubInfoMapBean.ClubHotReadBookListBean> data) {
        // A null or empty list shows the empty placeholder and hides the grid. The adapter keeps
        // whatever data it held before.
        if (data == null || data.size() == 0){
            rvHotRead.setVisibility(View.GONE);
            llHotEmpty.setVisibility(View.VISIBLE);
        }else {
            rvHotRead.setVisibility(View.VISIBLE);
            llHotEmpty.setVisibility(View.GONE);
            hotReadAdapter.setNewData(data);
        }
    }

    /**
     * 显示推荐的书单
     *
     * @param data
     */
    private void showBookMenu(ClubInfoResponse.ClubInfoMapBean.RecBookMenuInfo data) {
        // A missing menu shows the empty placeholder. Otherwise the cover is chosen in order: the
        // menu's own cover image, then the book image drawn through a custom matrix, then a
        // bundled placeholder. The tag icon is shown in all three cases.
        if (data == null) {
            llMenuNoEmpty.setVisibility(View.GONE);
            llMenuEmpty.setVisibility(View.VISIBLE);
        } else {
            llMenuNoEmpty.setVisibility(View.VISIBLE);
            llMenuEmpty.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(data.getCoverImg())) {
                ivMenuCover.disPlay(data.getCoverImg());
                img_book_list_tag.setVisibility(View.VISIBLE);
                ivMenuCover.getCover().setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else if (!TextUtils.isEmpty(data.getBookImgs())) {
                img_book_list_tag.setVisibility(View.VISIBLE);
                Glide.with(thisActivity).asBitmap().load(data.getBookImgs()).apply(new RequestOptions().transforms(new RoundedCorners(SizeUtils.dp2px(5))).
                        placeholder(R.drawable.drawable_cornor_placeholder_default))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                ivMenuCover.getCover().setImageBitmap(resource);
                                ivMenuCover.getCover().setScaleType(ImageView.ScaleType.MATRIX); //required
                                // Pre-concatenation makes the final matrix translate · rotate ·
                                // scale, so each pixel is scaled by 1.75 first, then rotated 30
                                // degrees, then shifted up. The shift is dp2px(100)/1.75, which is
                                // about 171.4 px when 100dp is 300 px. This matrix only takes
                                // effect because the scale type was switched to MATRIX just above.
                                Matrix matrix = new Matrix();
                                matrix.preTranslate(0, -SizeUtils.dp2px(100) / 1.75f);
                                matrix.preRotate(30);
                                matrix.preScale(1.75f, 1.75f);
                                ivMenuCover.getCover().setImageMatrix(matrix);
                            }
                        });
            } else {
                ivMenuCover.getCover().setScaleType(ImageView.ScaleType.CENTER_CROP);
                img_book_list_tag.setVisibility(View.VISIBLE);
                GlideImageLoader.loadLocalImage(R.drawable.icon_book_menu_coverimg_null, ivMenuCover.getCover());
            }
            tvBookMenuClubName.setVisibility(View.GONE);
            tvRecomMenuName.setText(data.getMenuTitle());
            // The span runs from index 1 to length - 1, which brackets the count between 共 and 本.
            // For example "共12本" has length 4, so the range is 1 to 3 and covers "12".
            String bookcount = String.format("共%s本", data.getBookNum());
            tvBookNums.setText(StringUtils.getColorSpanString(bookcount, 1, bookcount.length() - 1, ContextCompat.getColor(thisActivity, R.color.color_F76F1F)));
            tvBookMenuReason.setText(data.getMenuDesc());
            // The listener is rebound on every call and captures this call's data, so a tap always
            // opens the most recently shown menu.
            llMenuNoEmpty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/app/activity/BookFolderDetail")
                            .withString("folderId", data.getBookmenuid()).navigation();
                }
            });
        }
    }

    /**
     * 展示推荐动态
     *
     * @param data
     */
    private void showDynamic(ClubInfoResponse.ClubInfoMapBean.RecDynamicMapBean data) {
        // A dynamic without an id counts as empty. Its click listener is cleared so a tap on the
        // hidden card cannot open a stale dynamic.
        if (data == null || TextUtil.isEmpty(data.getDynamicid())) {
            llNoEmpty.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
            llNoEmpty.setOnClickListener(null);
        } else {
            llNoEmpty.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
            tvTitle.setText(data.getWordentry());
            tvTime.setText(TimeUtils.getFriendlyTimeSpanByNow(data.getCreatDate()));
            if (TextUtil.isEmpty(data.getImg())) {
                ivDynamic.setVisibility(View.GONE);
            } else {
                ivDynamic.setVisibility(View.VISIBLE);
                // Images arrive pipe-separated; the bracketed regex treats "|" literally rather
                // than as alternation. For example "a.jpg|b.jpg" shows only "a.jpg".
                GlideImageLoader.display(data.getImg().split("[|]")[0], ivDynamic);
            }

            tvContentDetail.setText(HtmlUtils.getTextFromHtml(data.getPosttitle()));
            llNoEmpty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A bigType of "3" opens the club post page keyed by postId. Every other type
                    // opens the general dynamic page with type "1002" and no auto-scroll.
                    if ("3".equals(data.getBigType())) {
                        ARouter.getInstance()
                                .build("/app/activity/clubPostDetail")
                                .withString("postId", data.getDynamicid())
                                .withInt("position", -1)
                                .navigation();
                    } else {
                        ARouter.getInstance()
                                .build("/app/activity/dynamicdetail")
                                .withString("dynamicId", data.getDynamicid())
                                .withInt("position", -1)
                                .withString("dynamicType", "1002")
                                .withBoolean("isScroll", false)
                                .navigation();
                    }
                }
            });
        }

    }

    /**
     * Fills the club header, tags, stats, banner and bottom bar, and derives membership from
     * postType. For example postType "1" or "2" adds the edit action and counts as joined, "3"
     * counts as joined without the edit action, and empty means not joined.
     */
    private void showClubInfo(ClubInfoResponse.ClubInfoMapBean.ClubInfoBean data) {
        this.clubInfo = data;
        tvClubName.setText(data.getClubName());
        tDesc.setContent(data.getClubDesc());
        clubTags.clear();
        // The club type name is placed first and highlighted, and the pipe-separated tags follow.
        // For example type "Novel" and tags "a|b" give ["Novel", "a", "b"] with "Novel" coloured.
        // Without a type the first plain tag is not highlighted.
        if (!TextUtil.isEmpty(data.getClubTypeName())) {
            clubTypeTagAdapter.setFirstChangeColor(true);
            clubTags.add(data.getClubTypeName());
        } else {
            clubTypeTagAdapter.setFirstChangeColor(false);
        }
        if (!TextUtil.isEmpty(data.getTags())) {
            clubTags.addAll(Arrays.asList(data.getTags().split("[|]")));
        }
        clubTypeTagAdapter.setNewData(clubTags);

        tvMembernum.setText(String.valueOf(data.getMemberNum()));
        tvDays.setText(String.valueOf(data.getCreateClubDay()) + "天");
        tvInteractNum.setText(String.valueOf(data.getWeekHuDongNum()));
        tvReadNum.setText(String.valueOf(data.getWeekTogetherNum()));

        GlideImageLoader.loadRoundDefaultCornorImage(data.getClubLogo(), ivCLubCover);
        //轮播图
        showBanner(data.getImgs());
        showEditAction("2".equals(data.getPostType())||"1".equals(data.getPostType()));
        joined = TextUtil.isEmpty(data.getPostType()) ? false : true;
        // The bottom bar appears only once data has loaded. Its text is the state that
        // onViewClicked checks.
        llBottom.setVisibility(View.VISIBLE);
        if (joined) {
            tvLookClub.setVisibility(View.GONE);
            tvJoinClub.setText("进入书会");
        } else {
            tvLookClub.setVisibility(View.VISIBLE);
            tvJoinClub.setText("加入书会");
        }
        // An empty level hides the badge, so a value left over from an earlier call is not shown.
        if (TextUtil.isEmpty(data.getClubLevel())) {
            tvClubLevel.setVisibility(View.GONE);
        } else {
            tvClubLevel.setVisibility(View.VISIBLE);
            tvClubLevel.setText(data.getClubLevel());
        }

    }

    /**
     * 展示轮播图
     *
     * @param url
     */
    private void showBanner(String url) {
        // The banner adapter is created once and reused on later calls, including the refresh
        // after an edit.
        if (dynamicImageAdapter == null)
            dynamicImageAdapter = new DynamicImageAdapter(this, "1", null);
        // A blank value or the literal text "null" returns before anything changes, so the banner
        // keeps its current visibility and images.
        if (TextUtils.isEmpty(url) || url.equals("null"))
            return;

        lmBanners.setVisibility(View.VISIBLE);
        String[] imgs = url.split("[|]");
        bannerImages.clear();
        bannerImages.addAll(Arrays.asList(imgs));
        lmBanners.setAdapter(dynamicImageAdapter, bannerImages);
        // The indicator is only useful with two or more images; a single image hides it.
        if (bannerImages.size() > 1)
            lmBanners.showIndicatorLayout();
        else
            lmBanners.hideIndicatorLayout();
    }


    /**
     * Fills the owner card. The flags are string or int codes: sex "1" shows the girl icon and any
     * other value, null included, shows the boy icon. identifyFlag "2" marks the head as
     * identified, and vipFlag 1 marks it as VIP with the given frame.
     */
    private void showManagerInfo(final ClubInfoResponse.ClubInfoMapBean.ClubOwnerInfoBean data) {
        tvManagerName.setText(data.getNickName());
        if (TextUtil.isEmpty(data.getIdentifyName())) {
            tvManagerDesc.setVisibility(View.GONE);
        } else {
            tvManagerDesc.setVisibility(View.VISIBLE);
            tvManagerDesc.setText(data.getIdentifyName());
        }
        if ("1".equals(data.getSex())) {
            ivGender.setImageResource(R.drawable.girl);
        } else {
            ivGender.setImageResource(R.drawable.boy);
        }
        if ("2".equals(data.getIdentifyFlag())) {
            commonHead.setIsIdentify(1);
        } else {
            commonHead.setIsIdentify(0);
        }
        if (1 == data.getVipFlag()) {
            commonHead.setIsVip(1,data.getHeadFrame());
        } else {
            commonHead.setIsVip(0,data.getHeadFrame());
        }
        // Tapping the avatar opens the owner's profile by user id.
        commonHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherUserInfoActivity.startActivity(thisActivity, data.getUserid());
            }
        });
        GlideImageLoader.loadImageToHeader(data.getHeadPic(), commonHead.getImgHead());
        // Owner tags are comma-separated, unlike the pipe-separated club tags. When they are empty
        // the adapter is left as it was.
        if (!TextUtil.isEmpty(data.getTags())) {
            managerTagAdapter.setNewData(Arrays.asList(data.getTags().split("[,]")));
        }
    }

    private void initTitleBar() {
        title_bar.setTitle("书会信息");
        title_bar.setTitleSize(18);
        title_bar.setImmersive(true);
        title_bar.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        title_bar.setTitleColor(getActivity().getResources().getColor(R.color.color_text1));
        title_bar.setLeftImageResource(R.drawable.icon_black_back);
        title_bar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Existing actions are removed before adding, so repeated loads do not stack several "修改"
     * buttons. A false argument removes nothing.
     */
    private void showEditAction(boolean isEditable) {
        if (isEditable) {
            title_bar.removeAllActions();
            title_bar.setActionTextColor(getResources().getColor(R.color.color_text1));
            title_bar.addAction(new TitleBarLayout.TextAction("修改") {
                @Override
                public void performAction(View view) {
                    openEditClub();
                }
            });
        }
    }

    /**
     * Mirrors initUI: the presenter is detached and the EventBus subscription dropped before the
     * activity is torn down, so no callback reaches a destroyed view.
     */
    @Override
    protected void onDestroy() {
        if (mvpPresenter != null)
            mvpPresenter.detachView();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.tvLookClub, R.id.tvJoinClub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLookClub://看看书会
                openReadingParty();
                break;
            case R.id.tvJoinClub://加入或进入书会
                // The button's text is the membership switch: "加入书会" sends a join request, and any
                // other text opens the club directly.
                if (tvJoinClub.getText().equals("加入书会"))
                    mvpPresenter.joinClub(thisActivity, clubId);
                else
                    openReadingParty();
                break;
        }
    }

    /**
     * 打开书会
     */
    private void openReadingParty() {
        // Routes to the main activity's first tab, pointed at this club with the "challenge"
        // source.
        ARouter.getInstance().build("/app/activity/main_activity")
                .withInt("selectorTabPosition", 0)
                .withInt("position", -1)
                .withString("clubId", clubId)
                .withString("fromType", "challenge")
                .navigation();
    }

    /**
     * 打开编辑页
     */
    private void openEditClub() {
        // Hands the cached clubInfo to the edit page in edit mode. This screen picks up changes
        // from the edit_club_success event rather than from an activity result.
        Intent intent = new Intent(getActivity(), CreateReadingPartyActivity.class);
        intent.putExtra("isEdit", true);
        intent.putExtra("data", clubInfo);
        intent.putExtra("position", position);
        startActivity(intent);
    }

    /**
     * 显示加入验证的对话框
     */
    private void showJoinVerifyDialog() {
        // The text the user enters is sent with clubId to the presenter's verify-message request.
        new DialogCommonUtils.Builder(this)
                .setWidth(10)
                .setCallBackString(new DialogCommonCallBack.callBackString() {
                    @Override
                    public void callStr(String str) {
                        mvpPresenter.operateclubverifymsg(thisActivity, str, clubId);
                    }
                })
                .createJoinClubConfirmDialog();
    }

    /**
     * Delivered on the main thread, so it can update views directly. It reacts only to
     * edit_club_success for this clubId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(ReadingPartyEvent event) {
        //修改书会成功
        if ("edit_club_success".equals(event.getMsg()) && event.getClubId().equals(clubId)) {
            String clubName = event.getClubName();
            String clubLogo = event.getClubLogo();
            String clubDesc = event.getClubDesc();
            String tags = event.getTags();
            String imgs = event.getImgs();
            String clubTypeName = event.getClubTypeName();
            // The cached clubInfo takes only non-empty values, except tags, which is always
            // overwritten so that cleared tags stay cleared for the next edit.
            if (!TextUtils.isEmpty(event.getClubTypeId()))
                clubInfo.setClubtypeid(event.getClubTypeId());
            if (!TextUtils.isEmpty(clubTypeName))
                clubInfo.setClubTypeName(clubTypeName);
            if (!TextUtils.isEmpty(clubName))
                clubInfo.setClubName(clubName);
            if (!TextUtils.isEmpty(clubLogo))
                clubInfo.setClubLogo(clubLogo);
            if (!TextUtils.isEmpty(clubDesc))
                clubInfo.setClubDesc(clubDesc);
            clubInfo.setTags(tags);
            if (!TextUtils.isEmpty(imgs))
                clubInfo.setImgs(imgs);

            // The views are redrawn from the raw event values, and the tag row is rebuilt the same
            // way as in showClubInfo. Empty imgs makes showBanner return early and keep the old
            // images.
            tvClubName.setText(clubName);
            tDesc.setContent(clubDesc);
            GlideImageLoader.loadRoundDefaultCornorImage(clubLogo, ivCLubCover);
            clubTags.clear();
            if (!TextUtil.isEmpty(clubTypeName)) {
                clubTypeTagAdapter.setFirstChangeColor(true);
                clubTags.add(clubTypeName);
            } else {
                clubTypeTagAdapter.setFirstChangeColor(false);
            }
            if (!TextUtil.isEmpty(tags)) {
                clubTags.addAll(Arrays.asList(tags.split("[|]")));
            }
            clubTypeTagAdapter.setNewData(clubTags);
            showBanner(imgs);
        }
    }
}
