/*
 * Shows a bottom-anchored share sheet with a horizontal row of share platforms and, optionally, a
 * row of the user's clubs, and sends each tap either to a caller listener or to UMShareUtils.
 * initDialog builds the view tree once, wires both RecyclerViews and sizes the window;
 * loadShareItems fills the platform row from resource arrays chosen by type. Callers register
 * listeners, then call show(ShareConfig) or one of the older showDialog variants, which copy the
 * share parameters into fields and then show the dialog. Those fields are read later, when a
 * platform tap reaches shareToPlatform. Club rows come either from a network query filtered by
 * limitClub or managerClub, or from a list the caller supplies.
 */
package com.dravitro.baselibrary.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravitro.baselibrary.R;
import com.dravitro.baselibrary.adapter.share.MyShareClubRecyclerAdapter;
import com.dravitro.baselibrary.adapter.share.MyShareRecyclerAdapter;
import com.dravitro.baselibrary.constants.AppConstants;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.net.SignUtil;
import com.dravitro.baselibrary.share.ShareConfig;
import com.dravitro.baselibrary.share.ShareEntity;
import com.dravitro.baselibrary.util.SPUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.util.UMShareUtils;
import com.dravitro.baselibrary.util.Utils;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.luck.picture.lib.tools.DoubleUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.QueryminejoinclublistResponse;
import singapore.alpha.wzb.tlibrary.net.net.API;

/**
 * 分享窗口
 */

public class MyShareDialog extends Dialog implements View.OnClickListener {
    /**
     * One of the TYPE_* constants; it picks the resource arrays in loadShareItems and decides how
     * onItemClick maps a tapped position to a platform.
     */
    private String type; // 窗口类型，判断窗口图标不同的类型

    public static final String SHARE_WAY_DEFAULT = "SHARE_WAY_DEFAULT";// 默认分享方式
    public static final String SHARE_WAY_IMAGE = "SHARE_WAY_IMAGE";// 分享方式，使用图片分享
    public static final String SHARE_WAY_TEXT = "SHARE_WAY_TEXT";// 分享方式，使用文字分享
    public static final String SHARE_WAY_WEB = "SHARE_WAY_WEB";// 分享方式，使用web分享
    /**
     * One of the SHARE_WAY_* values. shareToPlatform reads it to choose image, text, web or the
     * shareId-based default path. Every show variant sets it except showDialogOnlyClub.
     */
    private String way; // 页面分享的类型
    private String imageUrl; // 网页图片链接url
    private String webUrl; // 网页链接url
    private String content; // 分享文字的内容
    private String shareTitle; // 网页分享标题
    private String shareDescription; // 网页分享的描述

    /**
     * Platform positions map straight to shareToPlatform, as in TYPE_NORMAL, but the names come
     * from share_dialog_name1.
     */
    public static final String TYPE_WITH_PROGRAM = "type_with_program";
    // 名片
    public static final String TYPE_WITH_CARD = "type_with_card";
    // 海报
    public static final String TYPE_WITH_POSTER = "type_with_poster";
    // 普通
    public static final String TYPE_NORMAL = "type_normal";
    // 仅仅分享某一个群
    public static final String TYPE_ONLY_WITH_CLUB = "type_only_with_club";
    /**
     * Defaults to "1". shareToPlatform compares it with "5" to decide whether a share-way click is
     * reported, and passes it to UMShareUtils.getShareType on the default path.
     */
    String shareId = "1";
    String ext1;
    /**
     * When non-empty, the default share path sends it to getShareType in place of extraInfo.
     */
    String shareSource;
    private Context context;
    private View contentView;
    ShareDialogClickClubListener clubClickListener;
    ShareDialogClickListener clickListener;
    /**
     * When set, it takes over every platform tap: shareToPlatform hands it the platform and its
     * code and shares nothing itself.
     */
    SharePlatformClickListener platformListener;
    ShareDialogBottomRightClickListener bottomRightListener;
    /**
     * Besides receiving share results, this callback, or platformListener, must be set, or
     * platform taps are ignored.
     */
    UMShareUtils.UMShareResultCallBack resultCallBack;
    String[] shareNames;
    /**
     * Indexed in step with shareNames; each entry falls back to icon_invite_wx when it has no
     * resource.
     */
    TypedArray shareIcons;
    private RecyclerView shareRecycler;  // 分享
    private RecyclerView clubRecycler;  // 群
    private MyShareRecyclerAdapter shareAdapter;
    private MyShareClubRecyclerAdapter clubAdapter;
    private TextView cancelText; // 取消按钮
    private TextView bottomRightText; // 右下角按钮
    private View bottomLine;
    private RelativeLayout guideBottomRight;
    private TextView guideOkText;
    private ShareGuideView guideView;
    private String clubId;
    /**
     * handleSuccess checks this before managerClub, so it wins when both are true.
     */
    private boolean limitClub; // 仅仅分享此群
    private boolean managerClub; // 仅仅分享管理的群
    // 预留字段，目前未有使用
    private int shareType;
    private String extraInfo;

    /**
     * Same as the two-argument constructor with TYPE_NORMAL.
     */
    public MyShareDialog(@NonNull Activity context) {
        super(context);
        initDialog(context, TYPE_NORMAL);
    }

    /**
     * @param context context 继承RxAppCompatActivity 才行
     * @param type    具体的分享类型
     */
    public MyShareDialog(@NonNull Activity context, String type) {
        super(context);
        initDialog(context, type);
    }

    /**
     * Runs once from the constructors. requestFeature must come before setContentView at the end,
     * or the framework throws. On the default share path the context is later cast to
     * RxAppCompatActivity, so it must be one.
     */
    public void initDialog(Activity context, String type) {
        this.type = type;
        this.context = context;
        Window window = this.getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        contentView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        bottomLine = contentView.findViewById(R.id.v_bottom_line);
        cancelText = (TextView) contentView.findViewById(R.id.t_cancel);
        bottomRightText = (TextView) contentView.findViewById(R.id.t_bottom_right);
        cancelText.setOnClickListener(this);
        bottomRightText.setOnClickListener(this);

        shareRecycler = (RecyclerView) contentView.findViewById(R.id.recycler_share);
        clubRecycler = (RecyclerView) contentView.findViewById(R.id.recycler_club);

        guideBottomRight = (RelativeLayout) contentView.findViewById(R.id.rl_guide_bottom_right);
        guideOkText = (TextView) contentView.findViewById(R.id.t_guide_ok);
        guideView = (ShareGuideView) contentView.findViewById(R.id.share_guide);
        guideOkText.setOnClickListener(this);
        guideView.setOnClickListener(this);

        shareAdapter = new MyShareRecyclerAdapter(context);

        // One decoration, 20dp between items with no edge padding, is added to both recyclers.
        SpaceDecoration itemDecoration = new SpaceDecoration(SizeUtils.dp2px(20F));
        itemDecoration.setPaddingEdgeSide(false);
        shareRecycler.addItemDecoration(itemDecoration);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,
                false);
        shareRecycler.setLayoutManager(linearLayoutManager);
        shareRecycler.setAdapter(shareAdapter);
        shareAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // 判断点击事件快速点击的问题
                if (resultCallBack != null || platformListener != null) {
                    if (!DoubleUtils.isFastDoubleClick()) {
                        // Reads the current type field, which show(ShareConfig) may have replaced
                        // since construction. Types not listed here, such as TYPE_ONLY_WITH_CLUB,
                        // take no action.
                        switch (MyShareDialog.this.type) {
                            case TYPE_WITH_CARD:
                            case TYPE_WITH_POSTER:
                                // Card and poster lists have one extra leading item. Position 0
                                // goes to clickListener as 0, and later positions shift down by
                                // one; for example, position 3 shares to index 2, QQ.
                                if (position == 0) {
                                    if (clickListener != null) {
                                        clickListener.shareDialogClick(0);
                                    }
                                } else {
                                    shareToPlatform(context, position - 1);
                                }
                                break;
                            case TYPE_WITH_PROGRAM:
                                // 直接分享
                                shareToPlatform(context, position);
                                break;
                            case TYPE_NORMAL:
                                // 直接分享
                                shareToPlatform(context, position);
                                break;
                        }
                    }
                }
            }
        });
        // First fill for the constructor type; show(ShareConfig) refills the row for the config's
        // type.
        loadShareItems(this.type);

        clubAdapter = new MyShareClubRecyclerAdapter(context);
        clubRecycler.addItemDecoration(itemDecoration);
        LinearLayoutManager clubLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,
                false);
        clubRecycler.setLayoutManager(clubLayoutManager);
        clubRecycler.setAdapter(clubAdapter);
        clubAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (clubClickListener != null) {
                    // Hands the listener the club entity at the tapped position. The dialog always
                    // dismisses, whether or not a listener is set.
                    clubClickListener.shareDialogClickClub(position, clubAdapter.getAllData().get(position));
                }
                dismiss();
            }
        });

        setContentView(contentView);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The window is anchored to the bottom, spans the full display width in pixels, has a
        // transparent background and uses DialogAnimation for enter and exit.
        window.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        View view = window.getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        layoutParams.width = window.getWindowManager().getDefaultDisplay().getWidth();
        window.setWindowAnimations(R.style.DialogAnimation);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(layoutParams);

    }

    /**
     * 加载不同的分享item
     */
    private void loadShareItems(String type) {
        // Each type picks a names array and an icon array, and poster reuses the card icons.
        // TYPE_ONLY_WITH_CLUB also hides the platform row but still fills it.
        switch (type) {
            case TYPE_NORMAL:
                shareNames = context.getResources().getStringArray(R.array.share_dialog_name);
                shareIcons = context.getResources().obtainTypedArray(R.array.share_dialog_drawable);
                break;
            case TYPE_WITH_CARD:
                // 显示带名片类型的分享
                shareNames = context.getResources().getStringArray(R.array.share_dialog_with_card_name);
                shareIcons = context.getResources().obtainTypedArray(R.array.share_dialog_with_card_drawable);
                break;
            case TYPE_WITH_PROGRAM:
                shareNames = context.getResources().getStringArray(R.array.share_dialog_name1);
                shareIcons = context.getResources().obtainTypedArray(R.array.share_dialog_drawable);
                break;
            case TYPE_WITH_POSTER:
                // 显示带海报类型的分享
                shareNames = context.getResources().getStringArray(R.array.share_dialog_with_poster_name);
                shareIcons = context.getResources().obtainTypedArray(R.array.share_dialog_with_card_drawable);
                break;
            case TYPE_ONLY_WITH_CLUB:
                shareRecycler.setVisibility(View.GONE);
                shareNames = context.getResources().getStringArray(R.array.share_dialog_name);
                shareIcons = context.getResources().obtainTypedArray(R.array.share_dialog_drawable);
                break;
            default:
                break;
        }
        // Builds one ShareEntity per name. The adapter is cleared before addAll, so repeated calls
        // replace the row instead of appending duplicates.
        List<ShareEntity> itemList = new ArrayList<>();
        for (int i = 0; i < shareNames.length; i++) {
            ShareEntity shareEntity = new ShareEntity();
            shareEntity.setName(shareNames[i]);
            shareEntity.setResources(shareIcons.getResourceId(i, R.drawable.icon_invite_wx));
            itemList.add(shareEntity);
        }
        shareAdapter.clear();
        shareAdapter.addAll(itemList);

    }

    protected int getLayoutId() {
        return R.layout.layout_my_share_dialog;
    }


    /**
     * 获取当前用户 加入的 俱乐部列表
     */
    private void loadJoinedClubs(Context context) {
        queryminejoinclublist(new DefaultObserver(context) {
            @Override
            public void onFail(BaseResponse baseResponse) {
                handleFail((QueryminejoinclublistResponse) baseResponse);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                handleSuccess((QueryminejoinclublistResponse) baseResponse);
            }

            public void handleSuccess(QueryminejoinclublistResponse response) {
                // Only a non-empty list clears and refills the adapter; a null or empty response
                // leaves the existing rows in place.
                if (response.getJoinClubList() != null && response.getJoinClubList().size() != 0) {
                    clubAdapter.clear();
                    // 只分享此群
                    if (limitClub) {
                        for (int i = 0; i < response.getJoinClubList().size(); i++) {
                            if (!TextUtils.isEmpty(clubId) && response.getJoinClubList().get(i).getClubid().equals(clubId)) {
                                clubAdapter.add(response.getJoinClubList().get(i));
                                break;
                            }
                        }
                        // 管理的群 管理者postType =1 or 2
                    } else if (managerClub) {
                        // Keeps, in server order, every club whose postType is "1" or "2".
                        for (int i = 0; i < response.getJoinClubList().size(); i++) {
                            if (response.getJoinClubList().get(i).getPostType().equals("1") || response
                                    .getJoinClubList().get(i).getPostType().equals("2"))
                                clubAdapter.add(response.getJoinClubList().get(i));
                        }
                        // 全部
                    } else {
                        clubAdapter.addAll(response.getJoinClubList());
                    }
                }
            }

            public void handleFail(QueryminejoinclublistResponse response) {
                // Lets DefaultObserver handle the failure first, then empties the club row.
                super.onFail(response);
                clubAdapter.clear();
            }
        });
    }

    /**
     * The only request parameter is the signature, computed for the method name over the
     * still-empty map; values are encoded before sending. The request runs on the io scheduler and
     * the observer runs on the main thread, so it can update views directly.
     */
    public void queryminejoinclublist(DefaultObserver<QueryminejoinclublistResponse> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("sign", SignUtil.getSign(params, "queryminejoinclublist"));
        API.getApiService().queryminejoinclublist(Utils.encodeMapValue(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Maps a platform index to a SHARE_MEDIA value and a shareMobile code, for example 1 to
     * WEIXIN_CIRCLE with "2". Then it either hands both to platformListener or shares according to
     * way. Index 5 gives WEIXIN with "7" and reports nothing. Any other index leaves platform null
     * and the code "0".
     */
    private void shareToPlatform(Activity context, int position) {
        SHARE_MEDIA platform = null;
        String shareMobile = "0";
        switch (position) {
            case 0:
                // The share-way click is reported only when shareId is "5".
                if (!shareId.equals("2")) {
                    if (shareId.equals("5")) {
                        ReportShareEventUtils.reportShareNewsWaySourceClick(context, "weChat");
                    }
                }
                platform = SHARE_MEDIA.WEIXIN;
                shareMobile = "1";
                break;
            case 1:
                if (!shareId.equals("2")) {
                    if (shareId.equals("5")) {
                        ReportShareEventUtils.reportShareNewsWaySourceClick(context, "moments");
                    }
                }
                platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                shareMobile = "2";
                break;
            case 2:
                if (!shareId.equals("2")) {
                    if (shareId.equals("5")) {
                        ReportShareEventUtils.reportShareNewsWaySourceClick(context, "QQ");
                    }
                }
                platform = SHARE_MEDIA.QQ;
                shareMobile = "4";
                break;
            case 3:
                if (!shareId.equals("2")) {
                    if (shareId.equals("5")) {
                        ReportShareEventUtils.reportShareNewsWaySourceClick(context, "QQZone");
                    }
                }
                platform = SHARE_MEDIA.QZONE;
                shareMobile = "5";
                break;
            case 4:
                if (!shareId.equals("2")) {
                    if (shareId.equals("5")) {
                        ReportShareEventUtils.reportShareNewsWaySourceClick(context, "weiBo");
                    }
                }
                platform = SHARE_MEDIA.SINA;
                shareMobile = "0";
                break;
            case 5:
                platform = SHARE_MEDIA.WEIXIN;
                shareMobile = "7";
                break;
        }
        // platformListener 比callBack 先调用 platformListener 用作拦截 使用
        if (platformListener != null) {
            // The listener replaces the share entirely, and resultCallBack is not used on this
            // path.
            platformListener.platformClickListener(shareMobile, platform);
        } else {
            // way must already be set by a show variant. The default label sits on the
            // SHARE_WAY_DEFAULT case, so any unrecognised way takes the shareId path.
            switch (way) {
                case SHARE_WAY_IMAGE:

                    UMShareUtils.shareImage(context, imageUrl, platform, "", resultCallBack);
                    break;
                case SHARE_WAY_TEXT:
                    // Text shares also pass imageUrl, and the empty string sits in the same
                    // position as in shareImage.
                    UMShareUtils.shareText(context, imageUrl, platform, "", content, resultCallBack);
                    break;
                case SHARE_WAY_WEB:
                    UMShareUtils.shareWeb(context, webUrl, shareTitle, shareDescription, imageUrl, platform, "",
                            resultCallBack);
                    break;
                default:
                case SHARE_WAY_DEFAULT:
                    // Without shareSource the call carries extraInfo; with a shareSource it
                    // carries that value and an empty extraInfo.
                    if (TextUtil.isEmpty(shareSource)) {
                        UMShareUtils.getShareType((RxAppCompatActivity) context, shareId, ext1, shareMobile, platform,
                                clubId, "", extraInfo, resultCallBack);
                    } else {

                        UMShareUtils.getShareType((RxAppCompatActivity) context, shareId, ext1, shareMobile, platform,
                                clubId, shareSource, "", resultCallBack);
                    }
                    break;
            }
        }
    }

    /**
     * 按配置显示分享窗口
     *
     * @param shareConfig 配置文件
     */
    public void show(ShareConfig shareConfig) {
        // Copies every share field from the config, so values set earlier by setExtraInfo or
        // setShareType are overwritten.
        type = shareConfig.getType();
        way = shareConfig.getWay();
        shareId = shareConfig.getShareid();
        ext1 = shareConfig.getExt1();
        shareSource = shareConfig.getShareSource();
        imageUrl = shareConfig.getShareImageUrl();
        content = shareConfig.getShareContent();
        webUrl = shareConfig.getShareWebUrl();
        shareTitle = shareConfig.getShareTitle();
        shareDescription = shareConfig.getShareDescription();
        clubId = shareConfig.getClubId();
        limitClub = shareConfig.isLimitClub();
        managerClub = shareConfig.isManagerClub();
        shareType = shareConfig.getShareType();
        extraInfo = shareConfig.getExtraInfo();
        // The bottom-right button, its divider and the one-time guide all follow the same
        // isShowBottomRight flag.
        showBottomRightGuide(shareConfig.isShowBottomRight());
        bottomRightText.setVisibility(shareConfig.isShowBottomRight() ? View.VISIBLE : View.GONE);
        bottomLine.setVisibility(shareConfig.isShowBottomRight() ? View.VISIBLE : View.GONE);

        // Checked in order: clubs only, clubs together with platforms, then a manager list the
        // caller supplies. Otherwise the club row is hidden and the platform row's visibility is
        // left unchanged.
        if (shareConfig.isOnlyShowClub()) {
            shareRecycler.setVisibility(View.GONE);
            clubRecycler.setVisibility(View.VISIBLE);
            loadJoinedClubs(context);
        } else if (shareConfig.isShowClub()) {
            shareRecycler.setVisibility(View.VISIBLE);
            clubRecycler.setVisibility(View.VISIBLE);
            loadJoinedClubs(context);
        } else if (shareConfig.isOnlyShowManagerClub() && shareConfig.getList() != null) {
            shareRecycler.setVisibility(View.GONE);
            clubRecycler.setVisibility(View.VISIBLE);
            if (clubAdapter != null) {
                clubAdapter.clear();
                clubAdapter.addAll(shareConfig.getList());
            }
        } else {
            clubRecycler.setVisibility(View.GONE);
        }

        if (shareConfig.isShowGuideTips()) {
            // The guide animation is posted with a 300 ms delay, after the dialog has been asked
            // to show.
            guideView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    guideView.showAnim();
                }
            }, 300);
        }
        // Runs after the visibility branches, so TYPE_ONLY_WITH_CLUB still hides the platform row
        // even if a branch above showed it.
        loadShareItems(shareConfig.getType());
        show();
    }

    /**
     * 显示右下角引导文字
     *
     * @param showBottomRight 是否显示
     */
    public void showBottomRightGuide(boolean showBottomRight) {
        // Runs at most once: the stored flag is written straight away, before the 200 ms delayed
        // reveal runs, and later calls see true and do nothing.
        if (guideBottomRight != null && showBottomRight && !SPUtils.getInstance(getContext()).getBoolean(AppConstants.SP_SHOW_SHARE_DIALOG_BOTTOM_RIGHT, false)) {
            guideBottomRight.postDelayed(new Runnable() {
                @Override
                public void run() {
                    guideBottomRight.setVisibility(View.VISIBLE);
                }
            }, 200);
            SPUtils.getInstance(getContext()).putBoolean(AppConstants.SP_SHOW_SHARE_DIALOG_BOTTOM_RIGHT, true);
        }
    }

    /**
     * 老版本不建议使用，最好使用{{show(ShareConfig shareConfig)}}
     *
     * @param shareId id
     * @param ext1    id扩广
     */
    @Deprecated
    public void showDialog(String shareId, String ext1) {
        // Hides the bottom-right button, the divider and the club row, and uses the default share
        // path. type and every other field keep their earlier values.
        bottomRightText.setVisibility(View.GONE);
        bottomLine.setVisibility(View.GONE);
        clubRecycler.setVisibility(View.GONE);
        this.shareId = shareId;
        this.ext1 = ext1;
        way = SHARE_WAY_DEFAULT;
        show();
    }

    /**
     * 老版本不建议使用，最好使用{{show(ShareConfig shareConfig)}}
     *
     * @param shareId id
     * @param ext1    id扩广
     * @param way     类型
     */
    @Deprecated
    public void showDialog(String shareId, String ext1, String way) {
        // Changes no visibility; way may be any SHARE_WAY_* value.
        this.shareId = shareId;
        this.ext1 = ext1;
        this.way = way;
        show();
    }

    /**
     * 老版本不建议使用，最好使用{{show(ShareConfig shareConfig)}}
     *
     * @param shareId id
     * @param ext1    id扩广
     * @param source  分享的来源
     * @param clubId  俱乐部ID
     */
    @Deprecated
    public void showDialogFromBBIM(String shareId, String ext1, String source, String clubId) {
        this.shareId = shareId;
        // source becomes shareSource, which the default path sends instead of extraInfo.
        this.shareSource = source;
        this.ext1 = ext1;
        this.clubId = clubId;
        way = SHARE_WAY_DEFAULT;
        show();
    }

    /**
     * 老版本不建议使用，最好使用{{show(ShareConfig shareConfig)}}
     *
     * @param shareId id
     * @param ext1    id 扩广
     */
    @Deprecated
    public void showDialogWithClub(String shareId, String ext1) {
        this.shareId = shareId;
        this.ext1 = ext1;
        way = SHARE_WAY_DEFAULT;
        // 底部文字隐藏
        bottomRightText.setVisibility(View.GONE);
        bottomLine.setVisibility(View.GONE);
        loadJoinedClubs(context);
        show();
    }

    /**
     * 老版本不建议使用，最好使用{{show(ShareConfig shareConfig)}}
     * 显示右下角更多
     *
     * @param shareId id
     * @param ext1    扩广
     */
    @Deprecated
    public void showDialogWithClubShowBottomRight(String shareId, String ext1) {
        this.shareId = shareId;
        this.ext1 = ext1;
        way = SHARE_WAY_DEFAULT;
        // Shows the bottom-right button, the divider and the club row before loading clubs.
        bottomRightText.setVisibility(View.VISIBLE);
        bottomLine.setVisibility(View.VISIBLE);
        clubRecycler.setVisibility(View.VISIBLE);
        loadJoinedClubs(context);
        show();
    }

    /**
     * 老版本不建议使用，最好使用{{show(ShareConfig shareConfig)}}
     *
     * @param shareId id
     * @param ext1    id扩广
     * @param clubId  俱乐部
     */
    @Deprecated
    public void showDialogWithClub(String shareId, String ext1, String clubId) {
        this.shareId = shareId;
        this.ext1 = ext1;
        way = SHARE_WAY_DEFAULT;
        this.clubId = clubId;
        // limitClub keeps its current value, and clubId only filters the list when limitClub is
        // true.
        loadJoinedClubs(context);
        show();
    }

    /**
     * 此处为显示群和含有guide
     *
     * @param shareId shareId
     * @param ext1    ext1
     * @param clubId  俱乐部id
     */
    @Deprecated
    public void showDialogWithClubAndGuide(String shareId, String ext1, String clubId) {
        this.shareId = shareId;
        this.ext1 = ext1;
        way = SHARE_WAY_DEFAULT;
        this.clubId = clubId;
        loadJoinedClubs(context);
        // Same as the three-argument showDialogWithClub, plus the guide animation posted 300 ms
        // later.
        guideView.postDelayed(new Runnable() {
            @Override
            public void run() {
                guideView.showAnim();
            }
        }, 300);
        show();
    }

    /**
     * 老版本不建议使用，最好使用{{show(ShareConfig shareConfig)}}
     *
     * @param shareId   id
     * @param ext1      id扩广
     * @param clubId    俱乐部
     * @param limitClub 只展示一个Club
     */
    @Deprecated
    public void showDialogWithClub(String shareId, String ext1, String clubId, boolean limitClub) {
        this.shareId = shareId;
        this.ext1 = ext1;
        way = SHARE_WAY_DEFAULT;
        this.clubId = clubId;
        // With limitClub true, the loaded row holds at most the club matching clubId.
        this.limitClub = limitClub;
        loadJoinedClubs(context);
        show();
    }

    /**
     * 老版本不建议使用，最好使用{{show(ShareConfig shareConfig)}}
     *
     * @param imageUrl 分享图片URl
     */
    @Deprecated
    public void showDialogWithImage(String imageUrl) {
        // Any platform tap then shares the image at imageUrl through UMShareUtils.shareImage.
        way = SHARE_WAY_IMAGE;
        this.imageUrl = imageUrl;
        show();
    }

    /**
     * 此处老版本不建议使用
     * 显示仅仅俱乐部分享
     *
     * @param clubList 俱乐部列表
     */
    @Deprecated
    public void showDialogOnlyClub(List<QueryminejoinclublistResponse.JoinClubListEntity> clubList) {
        // Shows only the given clubs and makes no request; way is not changed here.
        shareRecycler.setVisibility(View.GONE);
        clubRecycler.setVisibility(View.VISIBLE);
        if (clubAdapter != null) {
            clubAdapter.clear();
            clubAdapter.addAll(clubList);
        }
        show();
    }

    @Deprecated
    public void showDialogWithWeb(String webUrl, String shareTitle, String shareDescription, String imageUrl) {
        // Sets the web path; imageUrl serves as the thumbnail argument to shareWeb.
        way = SHARE_WAY_WEB;
        this.webUrl = webUrl;
        this.shareTitle = shareTitle;
        this.shareDescription = shareDescription;
        this.imageUrl = imageUrl;
        show();
    }

    @Deprecated
    public void showDialogWithText(String imageUrl, String content) {
        // Sets the text path; taps then call shareText with imageUrl and content.
        way = SHARE_WAY_TEXT;
        this.imageUrl = imageUrl;
        this.content = content;
        show();
    }

    /**
     * 目前不起作用
     *
     * @param shareType shareType
     */
    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    /**
     * 设置分享传递的 extraInfo
     *
     * @param extraInfo extraInfo
     */
    public void setExtraInfo(String extraInfo) {
        // Only sent when shareSource is empty; show(ShareConfig) overwrites it.
        this.extraInfo = extraInfo;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.t_cancel) {
            dismiss();
        } else if (v.getId() == R.id.share_guide) {
            dismiss();
        } else if (v.getId() == R.id.t_bottom_right) {
            if (bottomRightListener != null) {
                bottomRightListener.shareDialogBottomRightClick();
            }
            dismiss();
        } else if (v.getId() == R.id.t_guide_ok) {
            guideBottomRight.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void dismiss() {
        if (guideView != null) {
            guideView.clearAnim();
        }
        super.dismiss();
    }

    public void setUmShareResultCallBack(UMShareUtils.UMShareResultCallBack resultCallBack) {
        // Setting it also enables platform taps, as onItemClick checks for this or
        // platformListener.
        this.resultCallBack = resultCallBack;
    }

    /**
     * shareDialog 选择列表的点击事件
     */
    public interface ShareDialogClickListener {
        /**
         * Called only for position 0 of card and poster lists, always with 0.
         */
        void shareDialogClick(int position);
    }

    /**
     * shareDialog 群列表的点击事件
     */
    public interface ShareDialogClickClubListener {
        /**
         * Receives the adapter position and the entity shown there; the dialog dismisses right
         * after.
         */
        void shareDialogClickClub(int position, QueryminejoinclublistResponse.JoinClubListEntity data);
    }

    /**
     * shareDialog platform
     */
    public interface SharePlatformClickListener {
        /**
         * shareMobile is the code chosen in shareToPlatform, for example "1" for WEIXIN or "5" for
         * QZONE; platform is null for an unmapped index.
         */
        void platformClickListener(String shareMobile, SHARE_MEDIA platform);
    }

    /**
     * shareDialog 右下角 add listener
     */
    public interface ShareDialogBottomRightClickListener {
        /**
         * Called before the dialog dismisses itself.
         */
        void shareDialogBottomRightClick();
    }

    /**
     * 设置分享列表点击事件
     *
     * @param clickListener clickListener
     */
    public void setShareDialogClickListener(ShareDialogClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 分享点击的 群列表事件
     *
     * @param clubClickListener clubClickListener
     */
    public void setShareDialogClickClubListener(ShareDialogClickClubListener clubClickListener) {
        this.clubClickListener = clubClickListener;
    }

    /**
     * 平台列表的点击事件
     *
     * @param listener listener
     */
    public void setSharePlatformClickListener(SharePlatformClickListener listener) {
        this.platformListener = listener;
    }

    /**
     * BottomRight add listener
     *
     * @param bottomRightListener bottomRightListener
     */
    public void setShareDialogBottomRightClickListener(ShareDialogBottomRightClickListener bottomRightListener) {
        this.bottomRightListener = bottomRightListener;
    }
}
