/*
 * Renders one post as a share card: author, counts, text, images, an attached book or one of five
 * card kinds, liker avatars and a share QR code, all inside a ScrollView. That ScrollView is later
 * captured as a bitmap and sent to a social platform, saved, or handed to the system share sheet.
 * The post comes either parcelled in the launching Intent or, when absent, through
 * DynamicPresenter, which calls back setDynamicDetail. Both routes end in bindDynamicInfo, which
 * fans out to the card binders, bindPraiseList and loadShareQrcode; the network reply of
 * loadShareQrcode stores shareRecordId for later shares. Tapping a share-list entry routes by
 * position to shareScreenshot, saveScreenshot or shareScreenshotBySystem. A successful platform
 * share is reported and then broadcast on EventBus with the caller's position and dynamicType.
 */
package com.telvavex.mkyd.ui.dynamic.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.ctetin.expandabletextviewlibrary.app.LinkType;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.CommonShareAdapter;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.constants.FileConstants;
import com.dravitro.baselibrary.event.DynamicChangePraiseEvent;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.net.DynamicShareReportUtils;
import com.dravitro.baselibrary.share.MySystemShare;
import com.dravitro.baselibrary.share.ShareEntity;
import com.dravitro.baselibrary.util.DateUtil;
import com.dravitro.baselibrary.util.GlideImageLoader;
import com.dravitro.baselibrary.util.ProgressUtils;
import com.dravitro.baselibrary.util.ScreenUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.util.TimeUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.UMShareUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.BoldTypeFaceNumberTextView;
import com.dravitro.baselibrary.widget.CommonHeaderView;
import com.dravitro.baselibrary.widget.RoundImageView;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.dravitro.baselibrary.widget.ninegridview.ImageInfo;
import com.dravitro.baselibrary.widget.ninegridview.NineGridView;
import com.dravitro.baselibrary.widget.ninegridview.preview.NineGridViewClickAdapter;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.dynamic.adapter.DynamicLikeListAdapter;
import com.telvavex.mkyd.ui.dynamic.presenter.DynamicPresenter;
import com.telvavex.mkyd.ui.dynamic.view.DynamicDetailView;
import com.telvavex.mkyd.ui.mine.activity.OtherUserInfoActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.geometerplus.android.fanleui.callback.ShareDataCallBack;
import org.geometerplus.android.fanleui.utils.ShareUtils;
import org.greenrobot.eventbus.EventBus;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.AddCommentResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ChooseActivityResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ChooseBookMenuResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ChooseChallengeResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ChooseLotteryResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ChooseVoteResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicCommentDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicCommentResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ShareResponse;
import singapore.alpha.wzb.tlibrary.utils.StringUtils;

/**
 * Plays three callback roles at once: it handles share-list clicks, receives platform share
 * results, and acts as the presenter's detail view, where only setDynamicDetail does any work.
 */
public class DynamicDetailShareActivity extends BaseActivity<DynamicPresenter> implements BaseQuickAdapter.OnItemClickListener, UMShareUtils.UMShareResultCallBack, DynamicDetailView
{
    private TitleBarLayout titleBar;
    /**
     * This ScrollView is what every share and save action captures as one bitmap, so anything
     * meant to appear in the picture must sit inside it.
     */
    private ScrollView scrollView;

    private NineGridView nineGridView;//动态多图
    private ImageView sexIcon;//性别图标
    private CommonHeaderView headerView;//头像控件
    private LinearLayout bookRootLayout;//整个书籍布局
    private LinearLayout hotCommentRootLayout;//整个热门留言区域布局
    private LinearLayout hotCommentLayout;//热门留言区域布局
    private LinearLayout bottomLayout;//动态点赞、浏览、评论、分享布局
    private TextView likeCountText;//动态点赞数
    private TextView watchCountText;//动态浏览数
    private TextView commentCountText;//动态评论数
    private TextView shareCountText;//动态分享数
    private RelativeLayout booklistRoot;//书单布局
    private RelativeLayout challengeRootLayout;//挑战卡布局
    private RelativeLayout lotteryRoot;//抽奖根布局
    private RelativeLayout activityRoot;//书会布局
    private RelativeLayout voteRoot;//投票布局

    private ImageView moreIcon;//更多图标
    private ImageView playIcon;//播放图标
    private ImageView stateIcon;//动态审核状态
    private ImageView bookCoverIcon;//书籍封面图
    /**
     * Filled asynchronously by loadShareQrcode once the share content and QR file are ready; it
     * stays empty until then.
     */
    private ImageView qrcodeImage;//二维码图片
    private TextView fromClubNameText;//来自于那个社团

    private TextView bookNameText;//书籍名称
    private TextView bookAuthorText;//书籍作者名称
    private TextView bookTypeText;//书籍类型
    private TextView bookSubscribeText;//书籍关注度
    private RecyclerView shareRecycler;
    private LinearLayout likeRootLayout;//点赞整个布局
    private LinearLayout likeChildLayout;//点赞子布局
    private ImageView likeIcon;//点赞图标
    private ImageView collectIcon;//收藏图标
    private TextView nickNameText;//昵称
    private ExpandableTextView contentView;//内容
    private TextView timeText;//时间
    private LinearLayout emptyLayout;//空布局

    /**
     * Host for the single card inflated by bindCardView; it is cleared before each card is added,
     * so it never holds more than one card.
     */
    LinearLayout cardRootLayout;//卡片布局

    private TextView challengeNumsText;//报名及赞助人数
    private TextView challengeContentText;//挑战内容
    private TextView challengeTimesText;//挑战时间

    private BoldTypeFaceNumberTextView feeDouAmountText;//书豆悬赏
    private BoldTypeFaceNumberTextView feeAmountText;//现金悬赏

    private ImageView lotteryIcon;//抽奖
    private TextView lotteryNameText;//抽奖奖品名称
    private TextView lotteryTimeText;//抽奖时间
    private TextView lotteryStateText;//抽奖状态
    private RelativeLayout lotteryTopRoot;//抽奖图标父布局

    private ImageView activityIcon;//书会图标
    private TextView activityJoinNumText;//参与人数
    private LinearLayout activityJoinLayout;//参与人头像布局

    private RelativeLayout readingRoot;//领读根布局
    private TextView readTimeText;//朗读时间

    private LinearLayout voteOption1Layout;//投票选项1
    private LinearLayout voteOption2Layout;//投票选项2

    private TextView voteNameText;//投票标题
    private TextView voteOption1Text;//投票选项1内容
    private TextView voteOption2Text;//投票选项2内容
    private TextView voteTimeText;//投票时间
    private TextView moreOptionText;//多选项内容


    private ImageView moreOptionIcon;//多个选项图标

    private LinearLayout moneyLayout;
    private LinearLayout douLayout;
    private TextView symbolText;
    private TextView unitText;

    private TextView douTipsText;
    private TextView totalPoolTipsText;

    /**
     * Set either from the Intent or by setDynamicDetail; every bind method and every share action
     * reads it, so it must be non-null before bindDynamicInfo runs.
     */
    private DynamicDetailResponse.DynamicInfoEntity dynamicInfo;//动态信息

    /**
     * shareRecordId starts null and is filled by loadShareQrcode, then passed to each platform
     * share; clubId comes from the Intent and is forwarded to the share-content query.
     */
    private String shareRecordId, clubId;

    /**
     * Taken from the Intent only when no post was parcelled, otherwise from the post itself; it
     * drives the detail request, the image grid adapter and the share report.
     */
    private String dynamicId;
    /**
     * Parallel to shareIcons by index; the order of these names fixes which onItemClick case each
     * entry triggers.
     */
    String[] shareNames;
    /**
     * Passed through untouched from the caller and echoed back in the share event.
     */
    private String dynamicType;
    /**
     * List index supplied by the caller, -1 when none was sent; only used in the share event.
     */
    private int position;
    TypedArray shareIcons;//icon
    private CommonShareAdapter shareAdapter;

    /**
     * 打开动态详情
     *
     * @param context
     */
    public static void startActivity(Activity context, DynamicDetailResponse.DynamicInfoEntity dynamicInfoEntity, String dynamicType, int position, String dynamicId) {
        // The parcelled post goes under "data"; initUI prefers it and reads "dynamicId" only when
        // "data" is null, so a caller holding just an id may pass a null post here to force a
        // fetch.
        Intent intent = new Intent(context, DynamicDetailShareActivity.class);
        intent.putExtra("data", dynamicInfoEntity);
        intent.putExtra("dynamicId", dynamicId);
        intent.putExtra("dynamicType", dynamicType);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * Same as the overload above plus a clubId extra; without this overload clubId stays null when
     * loadShareQrcode runs.
     */
    public static void startActivity(Activity context, DynamicDetailResponse.DynamicInfoEntity dynamicInfoEntity, String dynamicType, int position, String dynamicId, String clubId) {
        Intent intent = new Intent(context, DynamicDetailShareActivity.class);
        intent.putExtra("data", dynamicInfoEntity);
        intent.putExtra("dynamicId", dynamicId);
        intent.putExtra("dynamicType", dynamicType);
        intent.putExtra("position", position);
        intent.putExtra("clubId", clubId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_dynamic_detail_share;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        // All extras are read before anything is bound, because the presence of dynamicInfo
        // decides between a network fetch and an immediate bind.
        dynamicInfo = getIntent().getParcelableExtra("data");
        clubId = getIntent().getStringExtra("clubId");
        dynamicType = getIntent().getStringExtra("dynamicType");
        position = getIntent().getIntExtra("position", -1);
        initTitleBar();
        // Views must be looked up before either binding route runs, since bindDynamicInfo and
        // setDynamicDetail write straight into these fields.
        bindViews();
        // Without a parcelled post, the id from the Intent drives a presenter request and the
        // screen stays mostly empty until setDynamicDetail arrives.
        if (dynamicInfo == null) {
            dynamicId = getIntent().getStringExtra("dynamicId");
            requestDynamicDetail();
        } else {
            dynamicId = dynamicInfo.dynamicid;
            bindDynamicInfo();
        }
        // The share list is filled on both routes, but bindViews hid it and only bindDynamicInfo
        // shows it, so shares become available only once a post is bound.
        initShareList();
    }

    private void initShareList() {
        // Names and icons come from two resource arrays read in parallel by index; an entry's
        // adapter position is what onItemClick switches on, so the array order must match cases 0
        // to 6 there.
        shareNames = context.getResources().getStringArray(R.array.share_dialog_with_save_name);
        shareIcons = context.getResources().obtainTypedArray(R.array.share_dialog_with_save_drawable);
        List<ShareEntity> shareList = new ArrayList<>();
        for (int i = 0; i < shareNames.length; i++) {
            ShareEntity shareEntity = new ShareEntity();
            shareEntity.setName(shareNames[i]);
            // If the icon array is shorter than the names or holds no resource at index i, the
            // WeChat invite icon is used as the fallback.
            shareEntity.setResources(shareIcons.getResourceId(i, R.drawable.icon_invite_wx));
            shareList.add(shareEntity);
        }
        shareAdapter = new CommonShareAdapter();
        // Items are 20dp apart, with no extra padding before the first item or after the last.
        SpaceDecoration spaceDecoration = new SpaceDecoration(SizeUtils.dp2px(20f));
        spaceDecoration.setPaddingEdgeSide(false);//是否左右留边
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        shareRecycler.addItemDecoration(spaceDecoration);
        shareRecycler.setLayoutManager(layoutManager);
        shareAdapter.addData(shareList);
        // The activity itself receives the clicks; see onItemClick.
        shareAdapter.setOnItemClickListener(this);
        shareRecycler.setAdapter(shareAdapter);
    }

    private void bindViews() {
        // Only the views shared by every post are found here; card-specific views live in layouts
        // that bindCardView inflates later.
        scrollView = findViewById(R.id.scrollView);
        nineGridView = findViewById(R.id.nine_gridview);
        sexIcon = findViewById(R.id.img_sex);
        headerView = findViewById(R.id.common_head);
        moreIcon = findViewById(R.id.img_more);

        hotCommentLayout = findViewById(R.id.ll_hot_comment);
        bookRootLayout = findViewById(R.id.ll_book_root);
        bottomLayout = findViewById(R.id.ll_dynamic_bottom);
        bookCoverIcon = findViewById(R.id.img_book);
        hotCommentRootLayout = findViewById(R.id.ll_hot_comment_root);
        bookNameText = findViewById(R.id.t_book_name);
        bookAuthorText = findViewById(R.id.t_book_author);
        bookTypeText = findViewById(R.id.t_book_type);
        bookSubscribeText = findViewById(R.id.t_book_subscribe);
        nickNameText = findViewById(R.id.t_name);
        contentView = findViewById(R.id.t_content);
        timeText = findViewById(R.id.t_time);
        playIcon = findViewById(R.id.img_play);
        stateIcon = findViewById(R.id.img_state);
        readingRoot = findViewById(R.id.rl_reading);
        readTimeText = findViewById(R.id.t_read_time);
        emptyLayout = findViewById(R.id.ll_empty_null);
        qrcodeImage = findViewById(R.id.img_qrcode);
        fromClubNameText = findViewById(R.id.t_from_club_name);
        shareRecycler=findViewById(R.id.recycler_share);
        // The more menu, hot comment area and share list are hidden on this card screen;
        // bindDynamicInfo shows the share list again once data exists.
        moreIcon.setVisibility(View.GONE);
        hotCommentRootLayout.setVisibility(View.GONE);
        shareRecycler.setVisibility(View.GONE);
        likeRootLayout = findViewById(R.id.ll_like_root);
        likeChildLayout = findViewById(R.id.ll_like_child);
        likeCountText = findViewById(R.id.t_like);
        watchCountText = findViewById(R.id.t_watch);
        commentCountText = findViewById(R.id.t_comment);
        shareCountText = findViewById(R.id.t_share);
        likeIcon = findViewById(R.id.img_like);
        collectIcon = findViewById(R.id.img_collect);
        cardRootLayout = findViewById(R.id.ll_card_root);
    }

    private void requestDynamicDetail() {
        // Skips silently when the presenter is not yet created or no id was passed, leaving the
        // screen unbound.
        if (null != mvpPresenter && !(TextUtils.isEmpty(dynamicId))) {
            // The reply comes back through setDynamicDetail.
            mvpPresenter.getDynamicDetail(dynamicId);
        }
    }

    private void initTitleBar() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle("分享卡片");
        titleBar.setTitleSize(18);
        titleBar.setImmersive(true);
        titleBar.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        titleBar.setTitleColor(getActivity().getResources().getColor(R.color.color_text1));
        titleBar.setLeftImageResource(R.drawable.icon_black_back);
        // The back icon only finishes the activity; no result is returned to the caller.
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 绑定动态信息
     */
    private void bindDynamicInfo() {
        // Shown here rather than in bindViews, so shares are only offered once dynamicInfo is
        // non-null.
        shareRecycler.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(dynamicInfo.content)) {
            // Expansion is switched off on the share card.
            contentView.setNeedExpend(false);
            contentView.setContent(Utils.replaceAllEnterToLineFee(dynamicInfo.content));
            // Link taps are captured, but every link type falls to the default case and returns,
            // so links in the text do nothing here.
            contentView.setLinkClickListener(new ExpandableTextView.OnLinkClickListener() {
                @Override
                public void onLinkClickListener(LinkType type, String content, String selfContent) {
                    switch (type) {
                        default:
                            return;
                    }
                }
            });
            contentView.setVisibility(View.VISIBLE);
        } else {
            contentView.setVisibility(View.GONE);
        }
        // The club label is shown whenever the post has a clubId; if clubName is empty, the label
        // stays visible with its layout text.
        if (!TextUtils.isEmpty(dynamicInfo.clubId)) {
            fromClubNameText.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(dynamicInfo.clubName)) {
                fromClubNameText.setText(dynamicInfo.clubName);
            }
        } else {
            fromClubNameText.setVisibility(View.GONE);
        }
        // Only "1" picks the male icon; any other value, including null, shows the female icon.
        if ("1".equals(dynamicInfo.sex)) {
            sexIcon.setImageResource(R.drawable.image_men_sex);
        } else {
            sexIcon.setImageResource(R.drawable.image_women_sex);
        }
        // identifyFlag "1" passes 0 to setIsIdentify and shows the time alone; any other value
        // passes 1 and prefixes the time with identifyName when one is present.
        if ("1".equals(dynamicInfo.identifyFlag)) {
            //头像绑定
            headerView.setIsIdentify(0);
            //时间
            if (!TextUtils.isEmpty(dynamicInfo.creatDate)) {
                // Times are shown relative to now; nothing is set when creatDate is empty.
                timeText.setText(TimeUtils.getFriendlyTimeSpanByNow(dynamicInfo.creatDate));
            }
        } else {
            //认证是否隐藏
            headerView.setIsIdentify(1);
            if (!TextUtils.isEmpty(dynamicInfo.creatDate)) {
                if (!TextUtils.isEmpty(dynamicInfo.identifyName)) {
                    // identifyName goes through Utils.replaceStringEnd with 8 and is separated
                    // from the relative time by two spaces.
                    timeText.setText(Utils.replaceStringEnd(8, dynamicInfo.identifyName) + "  " + TimeUtils.getFriendlyTimeSpanByNow(dynamicInfo.creatDate));
                } else {
                    timeText.setText(TimeUtils.getFriendlyTimeSpanByNow(dynamicInfo.creatDate));
                }
            }
        }
        // The head frame is passed on both branches; only the VIP flag differs.
        if ("1".equals(dynamicInfo.vipFlag)) {
            //VIP
            headerView.setIsVip(1, dynamicInfo.headFrame);
        } else {
            headerView.setIsVip(0, dynamicInfo.headFrame);
        }
        //昵称
        if (!TextUtils.isEmpty(dynamicInfo.nickName)) {
            nickNameText.setText(dynamicInfo.nickName);
        }
        // All four counters go through the same ten-thousand formatter.
        commentCountText.setText(Utils.formatNum2TenThousand(dynamicInfo.commentTimes));
        watchCountText.setText(Utils.formatNum2TenThousand(dynamicInfo.readNum));
        likeCountText.setText(Utils.formatNum2TenThousand(dynamicInfo.praiseTimes));
        shareCountText.setText(Utils.formatNum2TenThousand(dynamicInfo.shareNum));
        // praiseStatus 1 selects the main-tone count colour and the filled like icon; any other
        // value uses the neutral colour and outline icon.
        likeCountText.setTextColor(dynamicInfo.praiseStatus == 1 ? getResources().getColor(R.color.color_main_tone) : getResources().getColor(R.color.color_text2));
        likeIcon.setImageResource(dynamicInfo.praiseStatus == 1 ? R.drawable.icon_good_main_true : R.drawable.icon_good_black);
        // Only collect status "2" selects the filled collect icon.
        collectIcon.setImageResource(dynamicInfo.userCollectStatus.equals("2") ? R.drawable.icon_collect_main_true : R.drawable.icon_collect_black);
        // bigType "2" shows the reading block with voiceTime plus a seconds suffix; for example, a
        // voiceTime of 15 gives "15s".
        if (dynamicInfo.bigType.equals("2")) {
            readingRoot.setVisibility(View.VISIBLE);
            readTimeText.setText(dynamicInfo.voiceTime + "s");
        } else {
            readingRoot.setVisibility(View.GONE);
        }
        // The avatar is loaded only when a URL exists; otherwise the header keeps its current
        // image.
        if (!TextUtils.isEmpty(dynamicInfo.headPic)) {
            GlideImageLoader.display(dynamicInfo.headPic, headerView.getImgHead());
        }
        // The literal text "null" is treated the same as an empty field.
        if (!TextUtils.isEmpty(dynamicInfo.img) && !dynamicInfo.img.equals("null")) {
            nineGridView.setVisibility(View.VISIBLE);
            List<String> values = new ArrayList<>();
            List<String> ratios = new ArrayList<>();
            // The bracketed pipe is a regex character class; a bare | would be alternation and
            // split between every character. For example, "a.jpg|b.jpg" gives two entries.
            String[] imgs = dynamicInfo.img.split("[|]");
            if (!TextUtils.isEmpty(dynamicInfo.imgsRatio)) {
                String[] ratio = dynamicInfo.imgsRatio.split("[|]");
                ratios.addAll(Arrays.asList(ratio));
            }
            values.addAll(Arrays.asList(imgs));
            ArrayList<ImageInfo> imageInfo = new ArrayList<>();
            // Each image URL serves as both thumbnail and full-size URL.
            for (int i = 0; i < values.size(); i++) {
                ImageInfo info = new ImageInfo();
                info.setThumbnailUrl(values.get(i));
                info.setBigImageUrl(values.get(i));
                // Ratios are read by the same index as the images, so imgsRatio is expected to
                // hold an entry for every image whenever it is present.
                if (ratios.size() != 0) {
                    String ratioString = ratios.get(i);
                    // Each ratio entry has the form widthxheight; for example, "1080x720" gives a
                    // 1080 by 720 view size, with the doubles truncated to int.
                    String[] split = ratioString.split("x");
                    double width = Double.parseDouble(split[0]);
                    double height = Double.parseDouble(split[1]);
                    info.setImageViewWidth((int) width);
                    info.setImageViewHeight((int) height);
                } else {
                    // A 0 by 0 size is passed when no ratio string exists for the post.
                    info.setImageViewWidth(0);
                    info.setImageViewHeight(0);
                }
                imageInfo.add(info);
            }
            nineGridView.setAdapter(new NineGridViewClickAdapter(thisActivity, imageInfo,false,dynamicId));
            // Only a single image gets an explicit aspect ratio; grids of two or more use the
            // per-image sizes set above.
            if (values.size() == 1) {
                if (ratios.size() != 0) {
                    String ratioString = ratios.get(0);
                    String[] split = ratioString.split("x");
                    // Both parts are parsed as doubles and cut to ints, as for the grid entries.
                    int a = (int) Double.parseDouble(split[0]);
                    int b = (int) Double.parseDouble(split[1]);
                    // Multiplying by 1.0f makes this a float division: 1080 and 720 give 1.5f,
                    // where plain int division would give 1.
                    nineGridView.setSingleImageRatio(a * 1.0f / b);
                } else {
                    // Falls back to square when no ratio is known.
                    nineGridView.setSingleImageRatio(1f);
                }
            }
        } else {
            nineGridView.setVisibility(View.GONE);
        }
        // A book and a card are alternatives: a real bookName shows the book block, and only
        // otherwise is cardType examined.
        if (!TextUtils.isEmpty(dynamicInfo.bookName) && !dynamicInfo.bookName.equals("null")) {
            bookSubscribeText.setText(Utils.formatLongNum2TenThousand(dynamicInfo.totalSubscribes));
            bookRootLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(dynamicInfo.bookTypeName)) {
                bookTypeText.setText(dynamicInfo.bookTypeName);
                bookTypeText.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the type label's space, so the row does not shift when the type
                // is missing.
                bookTypeText.setVisibility(View.INVISIBLE);
            }
            GlideImageLoader.display(dynamicInfo.coverImg, bookCoverIcon);
            bookNameText.setText(dynamicInfo.bookName);
            bookAuthorText.setText(dynamicInfo.author);
        } else {
            bookRootLayout.setVisibility(View.GONE);
            bindCardView(dynamicInfo);
        }
        // Likers and the QR code are bound on every pass, after the body and the book or card.
        bindPraiseList();
        //加载二维码
        loadShareQrcode();
    }

    /**
     * Each card type inflates its own layout, clears cardRootLayout so repeated binds never stack
     * cards, and caches the card's child views into fields. It then adds the card and parses the
     * cardInfo JSON with Gson into that type's entity. An empty cardType, or any value other than
     * "1" to "5", leaves cardRootLayout as it was.
     */
    private void bindCardView(DynamicDetailResponse.DynamicInfoEntity dynamicInfoEntity) {
        if (!TextUtils.isEmpty(dynamicInfoEntity.cardType)) {
            if (dynamicInfoEntity.cardType.equals("1")) {
                // Inflating with a null parent means the layout root's own layout attributes are
                // not turned into params; addView then gives the card default ones from
                // cardRootLayout.
                View view = LayoutInflater.from(thisActivity).inflate(R.layout.layout_dynamic_booklist_view_stub, null);
                cardRootLayout.setVisibility(View.VISIBLE);
                cardRootLayout.removeAllViews();
                booklistRoot = (RelativeLayout) view.findViewById(R.id.rl_booklist_root);
                booklistRoot.setVisibility(View.VISIBLE);
                booklistIcon = (RoundImageView) view.findViewById(R.id.img_booklist_icon);
                booklistTagIcon = (ImageView) view.findViewById(R.id.img_book_list_tag);
                booklistTitleText = (TextView) view.findViewById(R.id.t_booklist_title);
                booklistUserNumText = (TextView) view.findViewById(R.id.t_booklist_user_num);
                booklistUsersLayout = (LinearLayout) view.findViewById(R.id.ll_booklist_users);
                cardRootLayout.addView(view);
                Gson gson = new Gson();
                // A null result, for example from a null cardInfo, skips binding while the card
                // frame still shows its layout defaults; the fields found above must be set first,
                // because bindBookListCard writes to them.
                ChooseBookMenuResponse.ListEntity bookMenuInfo = gson.fromJson(dynamicInfoEntity.cardInfo, ChooseBookMenuResponse.ListEntity.class);
                if (null != bookMenuInfo)
                    bindBookListCard(bookMenuInfo);
            } else if (dynamicInfoEntity.cardType.equals("2")) {
                View view = LayoutInflater.from(thisActivity).inflate(R.layout.layout_dynamic_challenge_view_stub, null);
                cardRootLayout.setVisibility(View.VISIBLE);
                cardRootLayout.removeAllViews();
                // The challenge card caches the most views, because bindChallengeCard switches
                // between cash and coin prize layouts.
                challengeRootLayout = (RelativeLayout) view.findViewById(R.id.rl_challenge_root);
                feeAmountText = (BoldTypeFaceNumberTextView) view.findViewById(R.id.tvFee);
                feeDouAmountText = (BoldTypeFaceNumberTextView) view.findViewById(R.id.tvFeeDou);
                douLayout = (LinearLayout) view.findViewById(R.id.llDou);
                moneyLayout = (LinearLayout) view.findViewById(R.id.llMoney);
                symbolText = (TextView) view.findViewById(R.id.tvSymbol);
                unitText = (TextView) view.findViewById(R.id.tvUnit);
                douTipsText = (TextView) view.findViewById(R.id.tvDouTips);
                totalPoolTipsText = (TextView) view.findViewById(R.id.tvTips);
                challengeContentText = (TextView) view.findViewById(R.id.tvContent);
                challengeNumsText = (TextView) view.findViewById(R.id.tvNums);
                challengeTimesText = (TextView) view.findViewById(R.id.tvTimes);
                challengeRootLayout.setVisibility(View.VISIBLE);
                cardRootLayout.addView(view);
                Gson gson = new Gson();
                ChooseChallengeResponse.ListEntity challengeInfo = gson.fromJson(dynamicInfoEntity.cardInfo, ChooseChallengeResponse.ListEntity.class);
                if (null != challengeInfo)
                    bindChallengeCard(challengeInfo);
            } else if (dynamicInfoEntity.cardType.equals("3")) {
                // Here the root is cleared before inflation, unlike the first two types; the order
                // does not matter, since the new view is not attached yet.
                cardRootLayout.setVisibility(View.VISIBLE);
                cardRootLayout.removeAllViews();
                View view = LayoutInflater.from(thisActivity).inflate(R.layout.layout_dynamic_lottery_view_stub, null);
                lotteryRoot = (RelativeLayout) view.findViewById(R.id.rl_lottery_root);
                lotteryTopRoot = (RelativeLayout) view.findViewById(R.id.rl_top_root);
                lotteryIcon = (ImageView) view.findViewById(R.id.img_lottery_icon);
                lotteryNameText = (TextView) view.findViewById(R.id.t_lottery_name);
                lotteryTimeText = (TextView) view.findViewById(R.id.t_lottery_time);
                lotteryStateText = (TextView) view.findViewById(R.id.t_lottery_state);
                lotteryRoot.setVisibility(View.VISIBLE);
                cardRootLayout.addView(view);
                Gson gson = new Gson();
                ChooseLotteryResponse.ListEntity lotteryInfo = gson.fromJson(dynamicInfoEntity.cardInfo, ChooseLotteryResponse.ListEntity.class);
                if (null != lotteryInfo)
                    bindLotteryCard(lotteryInfo);
            } else if (dynamicInfoEntity.cardType.equals("4")) {
                cardRootLayout.setVisibility(View.VISIBLE);
                cardRootLayout.removeAllViews();
                View view = LayoutInflater.from(thisActivity).inflate(R.layout.layout_dynamic_activity_view_stub, null);
                activityRoot = (RelativeLayout) view.findViewById(R.id.rl_activity_root);
                activityIcon = (ImageView) view.findViewById(R.id.img_activity_icon);
                activityJoinNumText = (TextView) view.findViewById(R.id.t_join_num);
                activityJoinLayout = (LinearLayout) view.findViewById(R.id.ll_join);
                activityRoot.setVisibility(View.VISIBLE);
                cardRootLayout.addView(view);
                Gson gson = new Gson();
                ChooseActivityResponse.ListEntity activityInfo = gson.fromJson(dynamicInfoEntity.cardInfo, ChooseActivityResponse.ListEntity.class);
                if (null != activityInfo)
                    bindActivityCard(activityInfo);
            } else if (dynamicInfoEntity.cardType.equals("5")) {
                cardRootLayout.setVisibility(View.VISIBLE);
                cardRootLayout.removeAllViews();
                View view = LayoutInflater.from(thisActivity).inflate(R.layout.layout_dynamic_vote_view_stub, null);
                voteRoot = (RelativeLayout) view.findViewById(R.id.rl_vote_root);
                voteNameText = (TextView) view.findViewById(R.id.t_vote_name);
                voteOption1Text = (TextView) view.findViewById(R.id.t_vote_option1);
                voteOption2Text = (TextView) view.findViewById(R.id.t_vote_option2);
                voteTimeText = (TextView) view.findViewById(R.id.t_vote_time);
                moreOptionText = (TextView) view.findViewById(R.id.t_more_option);
                voteOption1Layout = (LinearLayout) view.findViewById(R.id.ll_vote_option1);
                voteOption2Layout = (LinearLayout) view.findViewById(R.id.ll_vote_option2);
                moreOptionIcon = (ImageView) view.findViewById(R.id.img_more_option);
                voteRoot.setVisibility(View.VISIBLE);
                cardRootLayout.addView(view);
                Gson gson = new Gson();
                // Vote cards follow the same pattern; which option rows show is decided in
                // bindVoteCard.
                ChooseVoteResponse.ListEntity voteInfo = gson.fromJson(dynamicInfoEntity.cardInfo, ChooseVoteResponse.ListEntity.class);
                if (null != voteInfo)
                    bindVoteCard(voteInfo);
            }
        }
    }

    /**
     * These five views belong to the book list card and are only non-null after bindCardView has
     * handled cardType "1".
     */
    private RoundImageView booklistIcon;//书单图标
    private ImageView booklistTagIcon;//书籍角标
    private TextView booklistTitleText;//书籍标题
    private TextView booklistUserNumText;//用户数
    private LinearLayout booklistUsersLayout;//参与人头像布局

    private void bindBookListCard(ChooseBookMenuResponse.ListEntity bookMenuInfo) {
        // An empty title becomes "" rather than leaving the layout's text in place.
        booklistTitleText.setText(TextUtils.isEmpty(bookMenuInfo.title) ? "" : bookMenuInfo.title);
        booklistUserNumText.setText(Utils.formatLongNum2TenThousand(bookMenuInfo.readNum));
        // Cover choice, in order: the list's own cover, then bookImgs shown tilted, then a bundled
        // placeholder; the tag icon is shown in all three cases.
        if (!TextUtils.isEmpty(bookMenuInfo.coverImg)) {
            booklistTagIcon.setVisibility(View.VISIBLE);
            booklistIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideImageLoader.loadRoundDefaultCornorImage(bookMenuInfo.coverImg, booklistIcon);
        } else if (!TextUtils.isEmpty(bookMenuInfo.bookImgs)) {
            booklistTagIcon.setVisibility(View.VISIBLE);
            // bookImgs is loaded as a bitmap with 5dp rounded corners into a custom target, so the
            // target can apply its own matrix instead of a scale type.
            Glide.with(thisActivity)
                    .asBitmap()
                    .load(bookMenuInfo.bookImgs)
                    .apply(new RequestOptions().transforms(new RoundedCorners(SizeUtils.dp2px(5f))).placeholder(R.drawable.drawable_cornor_placeholder_default))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            //对bitmap做处理
                            booklistIcon.setImageBitmap(resource);
                            // The MATRIX scale type is required, or the ImageView ignores the
                            // matrix set below.
                            booklistIcon.setScaleType(ImageView.ScaleType.MATRIX);
                            // Because these are pre calls, a point is scaled first, then rotated,
                            // then translated: enlarged 1.75 times, turned 30 degrees, then moved
                            // up by dp2px(95) divided by 1.75. For example, 285px at 3x density
                            // becomes a shift of about 162.9px.
                            Matrix matrix = new Matrix();
                            matrix.preTranslate(0, -SizeUtils.dp2px(95f) / 1.75f);
                            matrix.preRotate(30);
                            matrix.preScale(1.75f, 1.75f);
                            booklistIcon.setImageMatrix(matrix);
                        }
                    });
        } else {
            booklistIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            booklistTagIcon.setVisibility(View.VISIBLE);
            GlideImageLoader.loadLocalImage(R.drawable.icon_book_menu_coverimg_null, booklistIcon);
        }
        // The avatar row is rebuilt only when users exist; a null or empty list leaves whatever
        // the layout already holds.
        if (bookMenuInfo.userList != null && bookMenuInfo.userList.size() != 0) {
            booklistUsersLayout.removeAllViews();
            int size = bookMenuInfo.userList.size();
            // At most five slots are used: indices 0 to 3 are avatars and index 4 becomes a more
            // icon. So 7 users show four avatars plus the more icon, while 3 users show just three
            // avatars.
            size = size > 5 ? 5 : size;
            for (int i = 0; i < size; i++) {
                if (i != 4) {
                    CircleImageView circleImageView = new CircleImageView(thisActivity);
                    circleImageView.setBorderColor(thisActivity.getResources().getColor(R.color.white));
                    circleImageView.setBorderWidth(SizeUtils.dp2px(1f));
                    GlideImageLoader.loadImageToCircleHeader(bookMenuInfo.userList.get(i), circleImageView);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(SizeUtils.dp2px(20f), SizeUtils.dp2px(20f));
                    // A negative right margin of 8dp makes each avatar overlap the next one.
                    layoutParams.setMargins(0, 0, -SizeUtils.dp2px(8), 0);
                    circleImageView.setLayoutParams(layoutParams);
                    booklistUsersLayout.addView(circleImageView);
                } else {
                    ImageView moreIcon = new ImageView(thisActivity);
                    moreIcon.setImageDrawable(thisActivity.getResources().getDrawable(R.drawable.icon_like_more));
                    // The more icon keeps the 20dp size but gets no negative margin.
                    moreIcon.setLayoutParams(new LinearLayout.LayoutParams(SizeUtils.dp2px(20f), SizeUtils.dp2px(20f)));
                    booklistUsersLayout.addView(moreIcon);
                }
            }
        }
    }

    private void bindVoteCard(ChooseVoteResponse.ListEntity voteInfo) {
        voteNameText.setText(voteInfo.voteTitle);
        // endTime is parsed with format18 and shown again with format20 after the deadline label.
        long endTime = TimeUtils.string2Millis(voteInfo.endTime, TimeUtils.format18);
        voteTimeText.setText(String.format("截至日期：%s", TimeUtils.millis2String(endTime, TimeUtils.format20)));
        // Null or empty options hide both rows and the more indicator.
        if (voteInfo.option == null || voteInfo.option.size() <= 0) {
            voteOption1Layout.setVisibility(View.GONE);
            voteOption2Layout.setVisibility(View.GONE);
            moreOptionText.setVisibility(View.GONE);
            moreOptionIcon.setVisibility(View.GONE);
        } else {
            // More than two options show the first two plus the more indicator; exactly two show
            // both rows; a single option shows only the first row.
            if (voteInfo.option.size() > 2) {
                voteOption1Layout.setVisibility(View.VISIBLE);
                voteOption2Layout.setVisibility(View.VISIBLE);
                moreOptionText.setVisibility(View.VISIBLE);
                moreOptionIcon.setVisibility(View.VISIBLE);
                voteOption1Text.setText(voteInfo.option.get(0));
                voteOption2Text.setText(voteInfo.option.get(1));
            } else if (voteInfo.option.size() == 2) {
                voteOption1Layout.setVisibility(View.VISIBLE);
                voteOption2Layout.setVisibility(View.VISIBLE);
                moreOptionText.setVisibility(View.GONE);
                moreOptionIcon.setVisibility(View.GONE);
                voteOption1Text.setText(voteInfo.option.get(0));
                voteOption2Text.setText(voteInfo.option.get(1));
            } else {
                voteOption1Layout.setVisibility(View.VISIBLE);
                voteOption2Layout.setVisibility(View.GONE);
                moreOptionText.setVisibility(View.GONE);
                moreOptionIcon.setVisibility(View.GONE);
                voteOption1Text.setText(voteInfo.option.get(0));
            }
        }
    }

    private void bindActivityCard(ChooseActivityResponse.ListEntity activityInfo) {
        // The banner height keeps a 335:128 proportion of the screen width minus 104dp. For
        // example, a 1080px screen at 3x density gives 1080 - 312 = 768 wide and 768 * 128 / 335 =
        // 293 high after integer division.
        int width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(104);
        int height = (width * 128 / 335);
        // The params object is changed in place without setLayoutParams; the new height relies on
        // the layout pass still pending after bindCardView added the card.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activityIcon.getLayoutParams();
        layoutParams.height = height;
        GlideImageLoader.display(activityInfo.activityImg, activityIcon);
        activityJoinNumText.setText(Utils.formatLongNum2TenThousand(activityInfo.joinNum));
        // Every user in the list gets an avatar, with no cap, unlike the book list card.
        if (activityInfo.userList != null && activityInfo.userList.size() != 0) {
            activityJoinLayout.removeAllViews();
            int joinSize = activityInfo.userList.size();
            for (int i = 0; i < joinSize; i++) {
                final CircleImageView circleImageView = new CircleImageView(this);
                circleImageView.setBorderColor(getResources().getColor(R.color.white));
                circleImageView.setBorderWidth(SizeUtils.dp2px(1f));
                GlideImageLoader.loadImageToCircleHeader(activityInfo.userList.get(i).headPic, circleImageView);
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(SizeUtils.dp2px(20f), SizeUtils.dp2px(20f));
                // Only the last avatar lacks the negative margin, so avatars overlap each other
                // but not whatever follows the row.
                if (i != joinSize - 1) {
                    layoutParams1.setMargins(0, 0, -SizeUtils.dp2px(8), 0);
                }
                circleImageView.setLayoutParams(layoutParams1);
                activityJoinLayout.addView(circleImageView);
            }
        }
    }

    private void bindLotteryCard(ChooseLotteryResponse.ListEntity lotteryInfo) {
        // Uses the same 335:128 banner sizing as the activity card, applied to the lottery image's
        // parent layout.
        int width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(104);
        int height = (width * 128 / 335);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lotteryTopRoot.getLayoutParams();
        layoutParams.height = height;
        GlideImageLoader.display(lotteryInfo.drawImg, lotteryIcon);
        lotteryNameText.setText(lotteryInfo.drawGoodName);
        // drawTime is parsed with format18 into milliseconds, which feed both format checks below.
        long time = TimeUtils.string2Millis(lotteryInfo.drawTime, TimeUtils.format18);
        String nowDate = TimeUtils.getNowString(TimeUtils.format15);
        String endDate = TimeUtils.millis2String(time, TimeUtils.format15);
        // When now and the draw time give the same text under format15, the time is shown with
        // format20; otherwise it is shown with format18.
        if (nowDate.equals(endDate)) {
            lotteryTimeText.setText(String.format("开奖时间：%s", TimeUtils.millis2String(time, TimeUtils.format20)));
        } else {
            lotteryTimeText.setText(String.format("开奖时间：%s", TimeUtils.millis2String(time, TimeUtils.format18)));
        }
    }

    private void bindChallengeCard(ChooseChallengeResponse.ListEntity challengeInfo) {
        // A ParseException is only logged, leaving the start time text as the layout provides it.
        try {
            challengeTimesText.setText(String.format("开始时间:%s", DateUtil.toString(challengeInfo.beginTime, "MM月dd日")));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        challengeContentText.setText(TextUtil.isEmpty(challengeInfo.challengeDesc) ? "" : challengeInfo.challengeDesc);
        // joinNum and sponsorNum are inserted as they are, with no number formatting.
        challengeNumsText.setText(String.format("%s人报名 · %s人赞助", challengeInfo.joinNum, challengeInfo.sponsorNum));

        // totalRmb is divided by 100 before display, so 12345 becomes 123.45. If either formatted
        // prize text is longer than eight characters, both amounts shrink from 30 to 24 sp so they
        // keep one size.
        if (StringUtils.formatLongOrDouble(challengeInfo.totalRmb / 100.0) .length() <= 8&& StringUtils.formatLongOrDouble(challengeInfo.totalCoin / 1.0) .length() <= 8) {
            feeAmountText.setTextSize(30f);
            feeDouAmountText.setTextSize(30f);
        } else {
            feeAmountText.setTextSize(24f);
            feeDouAmountText.setTextSize(24f);
        }


        // There are four layouts: both prizes show cash and coins under one pool label; cash only
        // hides the coin block; coins only hides the cash block and coin tips; neither shows a
        // zero whose unit depends on moneyType.
        if (challengeInfo.totalRmb > 0 && challengeInfo.totalCoin > 0) {
            moneyLayout.setVisibility(View.VISIBLE);
            unitText.setText("元");
            symbolText.setVisibility(View.VISIBLE);
            feeAmountText.setText(StringUtils.formatLongOrDouble(challengeInfo.totalRmb / 100.0));
            douLayout.setVisibility(View.VISIBLE);
            douTipsText.setVisibility(View.VISIBLE);
            feeDouAmountText.setText(StringUtils.formatLongOrDouble(challengeInfo.totalCoin / 1.0));
            totalPoolTipsText.setText("总奖金池");
        } else if (challengeInfo.totalRmb > 0 && challengeInfo.totalCoin <= 0) {
            moneyLayout.setVisibility(View.VISIBLE);
            unitText.setText("元");
            symbolText.setVisibility(View.VISIBLE);
            feeAmountText.setText(StringUtils.formatLongOrDouble(challengeInfo.totalRmb / 100.0));
            douLayout.setVisibility(View.GONE);
            totalPoolTipsText.setText("总奖金池(元)");
        } else if (challengeInfo.totalRmb <= 0 && challengeInfo.totalCoin > 0) {
            moneyLayout.setVisibility(View.GONE);
            douLayout.setVisibility(View.VISIBLE);
            feeDouAmountText.setText(StringUtils.formatLongOrDouble(challengeInfo.totalCoin / 1.0));
            douTipsText.setVisibility(View.GONE);
            totalPoolTipsText.setText("总奖金池(书豆)");
        } else {
            douLayout.setVisibility(View.GONE);
            moneyLayout.setVisibility(View.VISIBLE);
            // moneyType "C1" shows a bare 0 with no currency symbol or unit; any other type shows
            // 0 with the yuan unit.
            if ("C1".equals(challengeInfo.moneyType)) {
                //书豆悬赏
                feeAmountText.setText("0");
                unitText.setText("");
                symbolText.setVisibility(View.GONE);
                totalPoolTipsText.setText("总奖金池(书豆)");
            } else {
                //现金悬赏
                feeAmountText.setText("0");
                unitText.setText("元");
                symbolText.setVisibility(View.VISIBLE);
                totalPoolTipsText.setText("总奖金池(元)");
            }
        }
    }

    /**
     * Under four likers, all of them are listed in a horizontal RecyclerView whose avatars open
     * that user's profile. At four or more, five fixed slots are drawn and the whole row opens the
     * liker list route instead.
     */
    private void bindPraiseList() {
        if (dynamicInfo.praiseUserList == null || dynamicInfo.praiseUserList.size() == 0) {
            likeRootLayout.setVisibility(View.GONE);
        } else {
            if (dynamicInfo.praiseUserList.size() < 4) {
                // The row click listener is cleared, so an earlier four-plus bind cannot keep
                // routing to the full list.
                likeChildLayout.setOnClickListener(null);
                likeChildLayout.removeAllViews();
                RecyclerView praiseRecycler = new RecyclerView(this);
                praiseRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                DynamicLikeListAdapter adapter = new DynamicLikeListAdapter(dynamicInfo.praiseUserList);
                adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        switch (view.getId()) {
                            case R.id.img_head:
                                // The adapter item is cast to PraiseUserListEntity to read its
                                // userid for the profile screen.
                                OtherUserInfoActivity.startActivity(thisActivity, ((DynamicListResponse.ListEntity.PraiseUserListEntity) adapter.getData().get(position)).userid);
                                break;
                        }
                    }
                });
                praiseRecycler.setAdapter(adapter);
                likeChildLayout.addView(praiseRecycler);
            } else {
                likeChildLayout.removeAllViews();
                likeChildLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The route receives the post id, with praiseTimes as the member count.
                        ARouter.getInstance().build("/app/activity/DynamicLikeList").withString("dynamicId", dynamicInfo.dynamicid)
                                .withInt("memberNum", dynamicInfo.praiseTimes).navigation();
                    }
                });
                // The loop reads praiseUserList indices 0 to 3 only, which this branch guarantees
                // exist; slot 4 is the more icon, with the same 28dp size and overlap.
                for (int i = 0; i < 5; i++) {
                    if (i != 4) {
                        CircleImageView circleImageView = new CircleImageView(this);
                        circleImageView.setBorderColor(getResources().getColor(R.color.white));
                        circleImageView.setBorderWidth(SizeUtils.dp2px(1f));
                        GlideImageLoader.loadImageToCircleHeader(dynamicInfo.praiseUserList.get(i).headPic, circleImageView);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(SizeUtils.dp2px(28f), SizeUtils.dp2px(28f));
                        layoutParams.setMargins(0, 0, -SizeUtils.dp2px(8), 0);
                        circleImageView.setLayoutParams(layoutParams);
                        likeChildLayout.addView(circleImageView);
                    } else {
                        ImageView moreIcon = new ImageView(this);
                        moreIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_like_more));
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(SizeUtils.dp2px(28f), SizeUtils.dp2px(28f));
                        layoutParams.setMargins(0, 0, -SizeUtils.dp2px(8), 0);
                        moreIcon.setLayoutParams(layoutParams);
                        likeChildLayout.addView(moreIcon);
                    }
                }
            }
            // Shown for both branches once the row is built.
            likeRootLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载二维码
     */
    private void loadShareQrcode() {
        // Queries share content with the codes "28" and "6", the post id and clubId; on success it
        // stores shareRecordId and then asks ShareUtils for a QR code image.
        UMShareUtils.queryShareContent(thisActivity, "28", dynamicInfo.dynamicid, "6", clubId, new DefaultObserver(thisActivity) {
            @Override
            public void onSuccess(BaseResponse response) {
                ShareResponse shareResponse = (ShareResponse) response;
                bindShareResult(shareResponse);
            }

            private void bindShareResult(ShareResponse shareResponse) {
                ShareResponse.ResultEntity resultEntity = shareResponse.getResult();
                if (null != resultEntity) {
                    // Kept in a field because shareScreenshot passes it to every platform share; a
                    // share made before this reply arrives sends the field's initial null.
                    shareRecordId = resultEntity.getShareRecodeId();
                    // The share URL and record id are turned into a QR code, and the callback
                    // hands back a file path as its object.
                    ShareUtils.getQrcode(thisActivity, shareResponse.getResult().getShareUrl(), shareRecordId, new ShareDataCallBack() {
                        @Override
                        public void onSuccess(Object obj, String hasShareDataId) {
                            showQrcode((String) obj, hasShareDataId);
                        }

                        private void showQrcode(final String qrcodePath, String hasShareDataId) {
                            // The callback may run off the main thread, so the ImageView is
                            // updated through runOnUiThread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A null path leaves the QR image empty; a non-null path is
                                    // decoded from the file at full size.
                                    if (qrcodePath != null) {
                                        qrcodeImage.setImageBitmap(BitmapFactory.decodeFile(qrcodePath));
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    @Override
    protected DynamicPresenter createPresenter() {
        return new DynamicPresenter(thisActivity, this);
    }

    @Override
    public void onUMShareStart(SHARE_MEDIA share_media) {
        // Any open progress dialog is closed as soon as the platform share starts.
        ProgressUtils.dismissProgress();
    }

    @Override
    public void onUMShareSuccess(SHARE_MEDIA share_media) {
        ToastUtils.showShort("分享成功");
        // After the toast the share is reported to the server, and the SHARE change event is
        // posted only if that report succeeds.
        DynamicShareReportUtils.reportDynamicShare(thisActivity, dynamicId, new DefaultObserver<BaseResponse>(thisActivity) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                // position and dynamicType come from the launching Intent, so position is -1 when
                // the caller sent none.
                EventBus.getDefault().post(new DynamicChangePraiseEvent(position, DynamicChangePraiseEvent.STATUS.SHARE, dynamicType));
            }
        });
    }

    /**
     * Share errors and cancellations get no handling on this screen.
     */
    @Override
    public void onUMShareError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onUMShareCancel(SHARE_MEDIA share_media) {

    }

    /**
     * The comment callbacks of DynamicDetailView do nothing here; this activity only ever asks the
     * presenter for the detail.
     */
    @Override
    public void setCommentList(List<DynamicCommentResponse.ListEntity> list, int commentNum, boolean isFinish) {

    }

    @Override
    public void setDynamicCommentOfCommentList(List<DynamicCommentDetailResponse.ListEntity> list, int commentNum, boolean isFinish) {

    }

    @Override
    public void setDynamicDetail(DynamicDetailResponse.DynamicInfoEntity dynamicInfoEntity, String dynamicStatus) {
        // Only a load_success status with a non-null post binds; any other reply leaves the share
        // list hidden and nothing bound.
        if (dynamicStatus.equals("load_success")) {
            if (null != dynamicInfoEntity) {
                // Replaces dynamicInfo, so later share actions and file names use the fetched
                // post.
                dynamicInfo = dynamicInfoEntity;
                bindDynamicInfo();
            }
        }
    }

    /**
     * Comment and like results are not used on the share card.
     */
    @Override
    public void addCommentResult(boolean isSuccess, AddCommentResponse response) {

    }

    @Override
    public void addPraiseResult(boolean isSuccess, String isDetail) {

    }

    @Override
    public void deletePraiseResult(boolean isSuccess, String isDetail) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Positions follow the order of the share name and icon arrays: 0 to 4 are platform
        // shares, 5 saves, 6 opens the system sheet; any other position does nothing.
        switch (position) {
            case 0:
                //微信好友
                shareScreenshot(SHARE_MEDIA.WEIXIN, "1");
                break;
            case 1:
                //朋友圈
                shareScreenshot(SHARE_MEDIA.WEIXIN_CIRCLE, "2");
                break;
            case 2:
                //QQ好友
                shareScreenshot(SHARE_MEDIA.QQ, "4");
                break;
            case 3:
                //QQ空间
                shareScreenshot(SHARE_MEDIA.QZONE, "5");
                break;
            case 4:
                //新浪微博
                shareScreenshot(SHARE_MEDIA.SINA, "0");
                break;
            case 5:
                //保存
                saveScreenshot();
                break;
            case 6:
                //更多
                shareScreenshotBySystem();
                break;
        }
    }

    /**
     * 系统分享
     */
    private void shareScreenshotBySystem() {
        //将整个ScrollView截取为Bitmap
        Bitmap mBitmap = ShareUtils.getBitmapByScrollView(scrollView);
        // With no bitmap, nothing is saved or shared.
        if (mBitmap != null) {
            // The picture is saved under FileConstants.PICTURE_ROOT with a name built from
            // "dynamic" and the post id; the returned path is used straight after the call, while
            // the callbacks only close a progress dialog.
            String savePath = ShareUtils.savePicByTime(mBitmap, FileConstants.PICTURE_ROOT,
                    "dynamic" + dynamicInfo.dynamicid, new ShareUtils.SaveBitmapToLocalCallBack() {
                        @Override
                        public void success() {
                            ProgressUtils.dismissProgress();
                        }

                        @Override
                        public void failed() {
                            ProgressUtils.dismissProgress();
                        }
                    });
            // An empty path means nothing was saved, so the share sheet is not opened.
            if (!TextUtils.isEmpty(savePath)) {
                File file = new File(savePath);
                Uri uri = Uri.fromFile(file);
                MySystemShare shareUtil = new MySystemShare.Builder(this)
                        .setContentType("image/*")
                        .setShareFileUri(uri)
                        .setTitle("")
                        .build();
                shareUtil.shareBySystem();
            }
        }
    }


    /**
     * 保存到本地
     */
    private void saveScreenshot() {
        // The progress dialog opened here is closed by the save callbacks below.
        ProgressUtils.showProgress(thisActivity, "图片保存中...");
        //将整个ScrollView截取为Bitmap
        Bitmap mBitmap = ShareUtils.getBitmapByScrollView(scrollView);

        if (mBitmap != null) {
            String savePath = ShareUtils.savePicByTime(mBitmap, FileConstants.PICTURE_ROOT,
                    "dynamic" + dynamicInfo.dynamicid, new ShareUtils.SaveBitmapToLocalCallBack() {
                        @Override
                        public void success() {
                            ProgressUtils.dismissProgress();
                        }

                        @Override
                        public void failed() {
                            ProgressUtils.dismissProgress();
                        }
                    });
            // Success is judged by the returned path, not by the callbacks; an empty path shows no
            // toast and triggers no media scan.
            if (!TextUtils.isEmpty(savePath)) {
                // The toast shows the success message with the saved path on a second line.
                ToastUtils.showShort(getString(R.string.picture_save_success) + "\n" + savePath);
                // 最后通知图库更新
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                File file = new File(savePath);
                Uri uri = Uri.fromFile(file);
                // The scan broadcast carries this one file's Uri, so only the new picture is
                // indexed.
                intent.setData(uri);
                context.sendBroadcast(intent);
            }
        }
    }

    private void shareScreenshot(SHARE_MEDIA shareMedia, String shareMediaName) {
        // Rapid repeat taps are dropped, so one tap starts one share.
        if (!DoubleUtils.isFastDoubleClick()) {
            //将整个ScrollView截取为Bitmap
            Bitmap mBitmap = ShareUtils.getBitmapByScrollView(scrollView);
            if (mBitmap != null) {
                // shareRecordId from loadShareQrcode goes along with the image, and this activity
                // receives the resulting onUMShare callbacks.
                UMShareUtils.shareImageBitmap(thisActivity, mBitmap, shareMedia, shareRecordId, this);
            }
        }
    }

}
