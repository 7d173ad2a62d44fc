/*
 * Shows the group chat of one reading club: a Tencent IM group conversation, driven by
 * ChatClubPresenter, fills the shared messages list that ChatAdapter renders in a ListView. The
 * showMessage overloads insert older history pages at the top and append live messages, keeping
 * lastTimeMessage as the anchor that decides where time headers appear. Long-press menus, the
 * @-mention and unread jump buttons and audio playback from shared posts all look up rows in that
 * same list by position. A plugin grid above the input, favourite emoji pages and real-visibility
 * reporting sit alongside the chat. onCreateViewLazy must run first, since it builds the views,
 * dialogs and presenter the other methods use.
 */
package org.geometerplus.android.fanleui.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.adapter.BaseQuickAdapter;
import com.dravitro.baselibrary.adapter.MyGridLayoutManager;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.event.ChallengeFinishEvent;
import com.dravitro.baselibrary.fileupload.PictureFavoritesContract;
import com.dravitro.baselibrary.fileupload.PictureFavoritesPresenter;
import com.dravitro.baselibrary.image.Diooto;
import com.dravitro.baselibrary.image.config.DiootoConfig;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.net.ReportAddIntegeral;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.roomdatabase.entity.Favorites;
import com.dravitro.baselibrary.share.ShareConfig;
import com.dravitro.baselibrary.style.Style;
import com.dravitro.baselibrary.style.Theme;
import com.dravitro.baselibrary.util.BaseRealVisibleUtil;
import com.dravitro.baselibrary.util.IntentUtil;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.MediaPlayerUtil;
import com.dravitro.baselibrary.util.RealVisibleInterface;
import com.dravitro.baselibrary.util.SPUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.util.TimeUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.UMShareUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.util.permission.PermissionHelper;
import com.dravitro.baselibrary.util.permission.PermissionUtils;
import com.dravitro.baselibrary.widget.MyShareDialog;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.dravitro.baselibrary.widget.dialog.CommonDialog;
import com.dravitro.baselibrary.widget.dialog.Complete;
import com.dravitro.baselibrary.widget.dialog.PromptCenterDialog;
import com.dravitro.imsdk.adapter.ChatAdapter;
import com.dravitro.imsdk.adapter.CircleInputAboveAdapter;
import com.dravitro.imsdk.adapter.EmotionBottomAdapter;
import com.dravitro.imsdk.adapter.MyBookAdapter;
import com.dravitro.imsdk.adapter.MyReadAdapter;
import com.dravitro.imsdk.ait.AitBlock;
import com.dravitro.imsdk.ait.AitMessageLocate;
import com.dravitro.imsdk.ait.TimLocate;
import com.dravitro.imsdk.business.LoginBusiness;
import com.dravitro.imsdk.emoji.CustomEmojiFragment;
import com.dravitro.imsdk.emoji.EmojiFragment;
import com.dravitro.imsdk.emoji.adapter.EmojiFragmentPageAdapter;
import com.dravitro.imsdk.even.CustomMessageClubEven;
import com.dravitro.imsdk.even.EmotionModifyEvent;
import com.dravitro.imsdk.even.ImageClickEvent;
import com.dravitro.imsdk.even.LingQuhongbaoEvent;
import com.dravitro.imsdk.model.CustomAitMessageInfo;
import com.dravitro.imsdk.model.CustomAnnouncementInfo;
import com.dravitro.imsdk.model.CustomBookInfo;
import com.dravitro.imsdk.model.CustomBookListInfo;
import com.dravitro.imsdk.model.CustomChallengeInfo;
import com.dravitro.imsdk.model.CustomClubActiveInfo;
import com.dravitro.imsdk.model.CustomDynamicInfo;
import com.dravitro.imsdk.model.CustomEmojiClickReadEvent;
import com.dravitro.imsdk.model.CustomEmoticon;
import com.dravitro.imsdk.model.CustomMessage;
import com.dravitro.imsdk.model.CustomPersonalCardInfo;
import com.dravitro.imsdk.model.CustomPrizeDrawInfo;
import com.dravitro.imsdk.model.CustomTextInfo;
import com.dravitro.imsdk.model.CustomVoteInfo;
import com.dravitro.imsdk.model.EmojiClickReadEvent;
import com.dravitro.imsdk.model.ImageMessage;
import com.dravitro.imsdk.model.Message;
import com.dravitro.imsdk.model.MessageFactory;
import com.dravitro.imsdk.model.TextMessage;
import com.dravitro.imsdk.model.UserInfo;
import com.dravitro.imsdk.model.VoiceMessage;
import com.dravitro.imsdk.pocket.persent.PockPresent;
import com.dravitro.imsdk.pocket.view.PockView;
import com.dravitro.imsdk.presenter.ChatClubPresenter;
import com.dravitro.imsdk.ui.ChatInput;
import com.dravitro.imsdk.ui.ChatKeyBoardDialog;
import com.dravitro.imsdk.ui.EmoticonLongPressPopupWindow;
import com.dravitro.imsdk.ui.VoiceSendingView;
import com.dravitro.imsdk.util.RecorderUtil;
import com.dravitro.imsdk.view.ChatClubView;
import com.dravitro.imsdk.view.ChatViews;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.shizhefei.fragment.LazyFragment;
import com.tencent.imcore.MessageLocator;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMGroupMemberRoleType;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMImageType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.imsdk.ext.message.TIMMessageDraft;
import com.tencent.imsdk.ext.message.TIMMessageExt;
import com.tencent.imsdk.ext.message.TIMMessageLocator;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;

import org.geometerplus.android.fanleui.even.HideMenuEven;
import org.geometerplus.android.fanleui.even.UpdateBindPhoneEven;
import org.geometerplus.android.fanleui.utils.ReaderServerUtil;
import org.geometerplus.zlibrary.text.view.style.ThemeStyle;
import org.geometerplus.zlibrary.ui.android.R;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingPartyDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.GetUiBean;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.challenge.ChallengeStatusResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.AitListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ClubRankHelpResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.PlugListEntry;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.im.CustomRedPacketsInfo;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.ReadingTogetherResponse;
import singapore.alpha.wzb.tlibrary.net.utils.AppVersionUtils;
import singapore.alpha.wzb.tlibrary.utils.StringUtils;

/**
 * One object receives every event of the screen: presenter view callbacks, red-packet results,
 * adapter clicks and long clicks, input panel callbacks, media-player callbacks and share results.
 * Its EventBus subscriptions are registered in onCreateViewLazy and dropped in onDestroyViewLazy,
 * so events posted outside that window do not reach the subscriber methods here.
 */
public class ChatClubFragment extends LazyFragment implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener,
        View.OnClickListener, PictureFavoritesContract.View<Favorites>, MediaPlayerUtil.ConflictErrorListener, RealVisibleInterface
        .OnRealVisibleListener, UMShareUtils.UMShareResultCallBack, ChatAdapter.OnScrollUnReadMessage, ChatAdapter
        .onMessageClickListener, ChatAdapter.onMessageLongClickListener, PockView, ChatInput.EmojiPanelShowListener, ChatInput
        .MorePanelShowListener, ChatClubView, ChatViews {
    private static final String TAG = "ChatClubFragment";
    private ListView chatListView;
    private ChatInput chatInput;
    private VoiceSendingView voiceSendingView;

    /**
     * Records voice clips between startSendVoice and endSendVoice; endSendVoice reads its time
     * interval and file path to decide whether to send and what to send.
     */
    private RecorderUtil recorder = new RecorderUtil();
    private ChatClubPresenter clubPresenter;
    private ChatAdapter chatAdapter;
    /**
     * Backing list of ChatAdapter, oldest message first: older history pages are inserted at index
     * 0, while live and sent messages are appended. Every position handed back by the adapter, and
     * the stored messagePosition, indexes into this list.
     */
    private List<Message> messages = new ArrayList<>();
    /**
     * Mention ranges last reported by the keyboard dialog. While this list is non-empty, sendText
     * sends an @ custom message instead of plain text; each dialog callback replaces its contents
     * with clear and addAll rather than keeping the dialog's own list.
     */
    private List<AitBlock> aitBlocks = new ArrayList<>();
    private String clubId;
    private String postType;
    /**
     * Joined in front of club and user ids to form IM identifiers: clubId 123 becomes group "H123"
     * and user 45 becomes member "U45" in initChatPresenter, setMemberSilence and
     * messageLeftLongClick.
     */
    String groupIdPrefix = "H";
    String userIdPrefix = "U";
    /**
     * True while the last row is fully shown. New messages then auto-scroll, unread badges and
     * mention caching are skipped, and the scroll listener resets the unread counter.
     */
    private boolean atBottom = false;
    private Context context;
    /**
     * Ids given only to the toggle entry at index 4 of the plugin grid; the click switch compares
     * against them to swap that entry between its expand and collapse forms.
     */
    private static final String COLLAPSE_PLUG_ID = "12000";
    private static final String EXPAND_PLUG_ID = "11000";
    private LinearLayout inputAboveLayout;
    private LinearLayout inputBottomLayout;
    private LinearLayout aitUpLayout;
    private LinearLayout aitDownLayout;
    private LinearLayout messageNumDownLayout;
    private TextView messageNumView;
    private RecyclerView inputAboveRecycler;
    private boolean pluginCollapsed = true;
    /**
     * Cleared while showExpandPlugin or showCollapsePlugin rewrites the toggle entry and set again
     * when they finish; the click handler ignores toggle taps while it is false.
     */
    private boolean pluginToggleEnabled = true;
    private TextView clubNameView;
    private CircleInputAboveAdapter circleInputAboveAdapter;
    private PockPresent pockPresent;//红包功能
    private ImageView vipBgView;//VIP背景
    private String bookId;
    private ChatKeyBoardDialog chatKeyBoardDialog;
    /**
     * Club details set by showClubInfo. The field stays null until then, and while it is null,
     * plugin clicks, member muting, red-packet taps and several event routes do nothing.
     */
    private ReadingPartyDetailResponse.ClubInfoEntity clubInfo;
    /**
     * Tracks which list rows are really on screen. It is created before initViews because the
     * adapter receives it there, and it is released and nulled in onDestroyViewLazy so that
     * delayed calculations still pending become no-ops.
     */
    private BaseRealVisibleUtil realVisibleUtil;
    private OnGetClubInfoLisener clubInfoListener;
    private OnHideBottomLisener hideBottomListener;
    /**
     * Positions of the last down and up touches on the list, compared in updateTouchDelta to
     * detect a tap that did not move.
     */
    private float touchDownY;
    private float touchUpX;
    private float touchUpY;
    private float touchDeltaX;
    private float touchDeltaY;
    private float touchDownX;

    /**
     * initViews reads the "bookid" and "clubId" keys back from these arguments; the postType this
     * fragment works with is taken later from the club details in showClubInfo.
     */
    public static ChatClubFragment newInstance(String bookId, String clubId) {
        ChatClubFragment fragment = new ChatClubFragment();
        Bundle bundle = new Bundle();
        bundle.putString("bookid", bookId);
        bundle.putString("clubId", clubId);
        bundle.putString("posttype", clubId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The listener receives each club info passed to showClubInfo, before the fragment stores it.
     */
    public void setOnGetClubInfoLisener(OnGetClubInfoLisener lisener) {
        this.clubInfoListener = lisener;

    }

    /**
     * The listener receives the inverse of the input panel's hide flag, so true means the host's
     * bottom area should be visible.
     */
    public void setOnHideBottomLisener(OnHideBottomLisener lisener) {
        this.hideBottomListener = lisener;
    }

    /**
     * Keeps the more panel and the plugin bar from showing together. When the panel closes, the
     * bar returns only if hasPlugins finds at least one entry, so a club without plugins keeps it
     * hidden.
     */
    @Override
    public void isMorePanelShow(boolean isShow) {
        if (isShow) {
            inputAboveLayout.setVisibility(View.GONE);
        } else {
            if (hasPlugins()) {
                inputAboveLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Turns the visibility tag into exposure reports. The tag holds groups split by "|", each of
     * the form "key,first-second". Groups that share a key are merged into one value
     * "a1|a2|,b1|b2|", and each key is reported once, with the two halves passed through
     * Utils.bookParamSubstring as ext2 and ext3.
     */
    @Override
    public void onRealVisible(int screenStatus, String visibleTag) {
        LogUtils.e("cpv", "chat_club_fragment_tag=" + visibleTag);
        //上报
        if (TextUtils.isEmpty(visibleTag)) {
            return;
        }

        // Example: the tag "7,11-21|7,12-22" first maps 7 to "11|,21|"; the second group finds 12
        // absent from that value and rewrites it as "11|12|,21|22|".
        Map<String, String> paramsMap = new HashMap<>();
        // "[|]" is a character class, so the pipe is split on as a literal character rather than
        // read as regex alternation.
        String[] childTag = visibleTag.split("[|]");
        LogUtils.e("cpv", "上报的组数" + childTag.length);
        for (int i = 0; i < childTag.length; i++) {
            String[] split = childTag[i].split(",");
            // A group with no comma, or whose second part has no dash, is skipped without being
            // reported.
            if (split.length > 1) {
                String[] positionChild = split[1].split("-");
                if (positionChild.length > 1) {
                    if (!paramsMap.containsKey(split[0])) {
                        String stringBuilderSub = positionChild[0] + "|" +
                                "," + positionChild[1] + "|";
                        paramsMap.put(split[0], stringBuilderSub);
                    } else {
                        String values = paramsMap.get(split[0]);
                        String[] paramsValues = values.split(",");
                        if (paramsValues.length > 1) {
                            // A further group for a key already in the map is merged only when its
                            // first number does not already appear in the stored value; the test
                            // is a substring search over the whole value string.
                            boolean contains = values.contains(positionChild[0]);
                            if (!contains) {
                                String stringBuilderSub = paramsValues[0] + positionChild[0] + "|" +
                                        "," + paramsValues[1] + positionChild[1] + "|";
                                paramsMap.put(split[0], stringBuilderSub);
                            }
                        }
                    }
                }
            }
        }

        LogUtils.e("cpv", "paramsMap=" + paramsMap.size());
        // Each merged value is split back at its single comma into the two halves that go out as
        // ext2 and ext3.
        if (paramsMap.size() != 0) {
            Set<Map.Entry<String, String>> entries = paramsMap.entrySet();
            for (Map.Entry<String, String> itemParams : entries) {
                LogUtils.e("cpv", "key=" + itemParams.getKey() + ",value=" + itemParams
                        .getValue());
                String[] split = itemParams.getValue().split(",");
                LogUtils.e("cpv", "开始上报ChatClubFragment==ext0=" + itemParams.getKey() + ",ext2=" + Utils
                        .bookParamSubstring(split[0]) + ",ext3=" + Utils.bookParamSubstring(split[1]));
                ReportShareEventUtils.reportcpv(getActivity(), itemParams.getKey(), null, Utils.bookParamSubstring
                        (split[0]), Utils.bookParamSubstring(split[1]), null);
            }
        }
    }

    /**
     * Becoming visible schedules calculateRealVisible 200 ms later through a Handler bound to the
     * calling thread; becoming hidden clears the recorded visibility tags.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {

                    calculateRealVisible();
                }
            }, 200);

        } else {
            clearRealVisible();
        }
    }

    /**
     * Order matters here. realVisibleUtil must exist before initViews hands it to the adapter,
     * setContentView must precede the findViewById calls, initListeners needs the list and adapter
     * made in initViews, and the dialogs must exist before any long click opens them. The
     * isRegistered check prevents a second EventBus registration, which the library rejects with
     * an exception.
     */
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        realVisibleUtil = new BaseRealVisibleUtil();
        realVisibleUtil.setOnRealVisibleListener(this);
        mediaPlayerUtil = new MediaPlayerUtil();
        setContentView(R.layout.fragment_chat_club_content);
        initViews();
        initListeners();
        initAdapters();
        initLinkDialog();
        initImageDialog();
        initTextDialog();
        initVoiceDialog();
        initShareDialog();
        initEmoticonPopup();
        // The red-packet presenter requires the host activity to be an RxAppCompatActivity; this
        // cast throws for any other host.
        pockPresent = new PockPresent((RxAppCompatActivity) getActivity(), this);
    }

    /**
     * Builds the adapter around the shared messages list, finds the views and wires the three
     * floating buttons, then creates the plugin grid and the presenter. It ends with
     * changeThemeStyle so the colours match the current theme as soon as the views exist.
     */
    private void initViews() {
        context = getActivity();
        bookId = getArguments().getString("bookid");
        clubId = getArguments().getString("clubId");
        chatAdapter = new ChatAdapter(getActivity(), bookId, messages, realVisibleUtil);
        chatListView = (ListView) findViewById(R.id.list);
        vipBgView = (ImageView) findViewById(R.id.ivVipBg);
        inputAboveRecycler = (RecyclerView) findViewById(R.id.rvInputAbove);
        chatInput = (ChatInput) findViewById(R.id.input_panel);
        clubNameView = (TextView) findViewById(R.id.tv_club_name);
        voiceSendingView = (VoiceSendingView) findViewById(R.id.voice_sending);
        inputAboveLayout = (LinearLayout) findViewById(R.id.llInputAbove);
        inputBottomLayout = (LinearLayout) findViewById(R.id.ll_inpu_bottom);
        aitUpLayout = (LinearLayout) findViewById(R.id.llMessageAitUp);
        aitDownLayout = (LinearLayout) findViewById(R.id.llMessageAitDown);
        messageNumDownLayout = (LinearLayout) findViewById(R.id.llMessageNumDown);
        messageNumView = (TextView) findViewById(R.id.tvMessageNum);
        aitDownLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scrollToAitMessage();
            }
        });
        aitUpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The up-mention button disables itself until showAitMessage enables it again, so
                // repeated taps cannot start several searches at once.
                aitUpLayout.setEnabled(false);
                //本地没有@消息时向前加载历史消息查找
                if (aitTimMessages != null && aitTimMessages.size() <= 0) {
                    // With no mention message cached locally, it asks the presenter for messages
                    // before the oldest shown row (null when the list is empty), passing 500 and
                    // false, and counts the search toward showAitMessage's limit. Otherwise it
                    // asks for the history around the first cached mention with the scroll flag
                    // set to true.
                    clubPresenter.getMessage(messages.size() > 0 ? messages.get(0).getMessage() : null, 500, false);
                    aitSearchCount++;
                } else if (aitTimMessages != null && aitTimMessages.size() > 0) {
                    clubPresenter.getMessage(aitTimMessages.get(0), 0, true);
                }
            }
        });
        messageNumDownLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Jumps to the newest message and marks the conversation as read.
                scrollToBottom(true);
            }
        });
        chatInput.setChatView(this);
        chatListView.setAdapter(chatAdapter);
        // With TRANSCRIPT_MODE_NORMAL the list follows new rows to the bottom only when its last
        // row is already visible, so reading older messages is not interrupted by a jump.
        chatListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        chatInput.setMorePanelShowListener(this);
        initPluginRecycler();
        initChatPresenter();
        changeThemeStyle();
    }

    /**
     * Hooks the book, reading, emoji-bar and emoji-page adapters into the input panel, using the
     * dark variants when the theme is BLACK. It then asks the favourites presenter, which is
     * created only once, to request the stored favourite emoji groups.
     */
    private void initAdapters() {
        chatInput.setChatView(this);
        readAdapter = new MyReadAdapter();
        bookAdapter = new MyBookAdapter();
        emotionBottomAdapter = new EmotionBottomAdapter(ThemeStyle.getTheme() == Theme.BLACK);
        chatInput.setBookAdapter(bookAdapter);
        chatInput.setReadAdapter(readAdapter);
        chatInput.setBottomEmotionAdapter(emotionBottomAdapter);
        emojiPageAdapter = new EmojiFragmentPageAdapter(getChildFragmentManager(), 10001, ThemeStyle.getTheme() ==
                Theme.BLACK);
        chatInput.setPageAdapter(emojiPageAdapter);
        chatInput.setFocusable(false);
        chatInput.setEmojiPanelShowListener(this);
        initInputListener();
        // Phone binding is read once here; the UpdateBindPhoneEven subscriber refreshes it later.
        chatInput.setBindPhone(Utils.validateBindPhone(getActivity()));//是否绑定手机号
        if (favoritesPresenter == null) {
            favoritesPresenter = new PictureFavoritesPresenter(getActivity(), this);
        }
        favoritesPresenter.requestFavorites();//同步收藏的表情
    }

    /**
     * The group id is "H" plus clubId. An empty clubId returns before the presenter is made,
     * leaving clubPresenter null so that its null-guarded callers skip their work. Otherwise the
     * presenter is attached, started, and asked for the club details and the plugin list.
     */
    public void initChatPresenter() {
        String groupId = groupIdPrefix + this.clubId;
        if (StringUtils.isEmpty(clubId)) {
            return;
        }
        clubPresenter = new ChatClubPresenter((RxAppCompatActivity) getActivity(), this, groupId, TIMConversationType.Group);
        clubPresenter.attachView(this);
        clubPresenter.start();
        clubPresenter.queryClubDetails(clubId);  //请求俱乐部信息
        clubPresenter.queryclubpluglist(clubId);//请求插件列表
    }

    private boolean hasPlugins() {
        return circleInputAboveAdapter != null && circleInputAboveAdapter.getData().size() > 0;
    }

    /**
     * Lays the plugins out five per row. Taps are ignored until clubInfo has arrived; after that
     * each plugin id opens its screen through ARouter and reports a click code.
     */
    private void initPluginRecycler() {
        circleInputAboveAdapter = new CircleInputAboveAdapter();
        MyGridLayoutManager manager = new MyGridLayoutManager(getActivity(), 5);
        inputAboveRecycler.setLayoutManager(manager);
        inputAboveRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView
                    .State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Positions above 4 start the second row and get a 20 dp top gap. Example:
                // position 5 is the first cell of row two and receives the gap, while positions 0
                // to 4 do not.
                if (parent.getChildAdapterPosition(view) > 4) {
                    outRect.top = SizeUtils.dp2px(20);
                }
            }
        });
        circleInputAboveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (null == clubInfo) {
                    return;
                }
                PlugListEntry itemData = circleInputAboveAdapter.getData().get(position);
                switch (itemData.plugid) {
                    case "10006":
                        //投票
                        ARouter.getInstance().build("/app/activity/ClubVoteMain").withString("clubId", clubId).navigation();
                        ReportShareEventUtils.reportBBPluginClick(context, clubId, "6");
                        break;
                    // Users whose postType is "1" or "2" open the lottery as master; the same test
                    // grants manager tools in showClubInfo and mute options in
                    // messageLeftLongClick.
                    case "10008":
                        //抽奖
                        ARouter.getInstance().build("/app/activity/ClubLotteryMain").withString("clubId", clubId).withBoolean
                                ("isMaster", "1".equals(clubInfo.postType) || "2".equals(clubInfo.postType) ? true : false)
                                .withBoolean("isJoin", clubInfo.isJoin).navigation();
                        ReportShareEventUtils.reportBBPluginClick(getActivity(), clubId, "7");
                        // Clears this entry's red dot after navigating, so a dot set by
                        // showPluginList or checkPluginNewDraws disappears once the plugin has
                        // been opened.
                        clearNewDrawsBadge(position, itemData);
                        break;
                    case "10007":
                        ARouter.getInstance().build("/app/activity/ChallengeTab").withString("clubId", clubId).withString("clubName",
                                clubInfo.clubName).navigation();
                        ReportShareEventUtils.reportBBPluginClick(getActivity(), clubId, "8");
                        clearNewDrawsBadge(position, itemData);
                        break;
                    case "10009":
                        //签到
                        if (clubInfo != null) {
                            // Members only: a user who has not joined gets the join prompt and is
                            // not taken to the sign-in screen.
                            if (!clubInfo.isJoin) {
                                showJoinClubDialog();
                                return;
                            }
                            ARouter.getInstance().build("/app/activity/clubSignIn").withString("posttype", clubInfo.postType)
                                    .withString("fromType", "read").withString("clubId", clubId).navigation();
                            ReportShareEventUtils.reportBBPluginClick(context, clubId, "1");
                        }

                        break;
                    case "10003":
                        //俱乐部排行榜
                        if (null != clubInfo) {
                            ARouter.getInstance().build("/app/activity/clubRank").withString("posttype", clubInfo.postType).withString
                                    ("clubId", clubId).withString("fromType", "read").navigation();
                        }
                        ReportShareEventUtils.reportBBPluginClick(context, clubId, "3");
                        clearNewDrawsBadge(position, itemData);
                        break;
                    case "10004":
                        //俱乐部活动
                        ARouter.getInstance().build("/app/activity/clubActiveCenter").withString("clubId", clubId).navigation();
                        ReportShareEventUtils.reportBBPluginClick(context, clubId, "4");
                        break;
                    case "10005":
                        //公告
                        if (null != clubInfo) {
                            ARouter.getInstance().build("/app/activity/clubAnnounce").withString("posttype", clubInfo.postType)
                                    .withString("clubId", clubId).navigation();
                        }
                        ReportShareEventUtils.reportBBPluginClick(context, clubId, "5");
                        break;
                    case "10002":
                        //动态
                        if (null != clubInfo) {
                            ReportShareEventUtils.reportBrowseBookClubYouLiao(context, clubId);
                            ARouter.getInstance().build("/app/activity/clubDynamic").withString("clubId", clubId).withString
                                    ("clubName", clubInfo.clubName).withString("clubLogo", clubInfo.clubLogo).withBoolean("isJoin", clubInfo
                                    .isJoin).withInt("position", -1).withString("type", "reading_party_reder_bb").navigation();
                            ReportShareEventUtils.reportBBPluginClick(context, clubId, "2");
                        }
                        break;
                    // Tapping the expand entry turns it into the collapse entry and doubles the
                    // grid height to reveal the second row; tapping the collapse entry reverses
                    // this.
                    case EXPAND_PLUG_ID:
                        //展开
                        //替换按钮
                        if(pluginToggleEnabled) {
                            showCollapsePlugin();
                            ReportShareEventUtils.reportBBPluginClick(getActivity(), clubId, "99");//展开
                        }
                        clearNewDrawsBadge(position, itemData);
                        break;
                    case COLLAPSE_PLUG_ID:
                        //收起
                        //替换按钮
                        if(pluginToggleEnabled) {
                            showExpandPlugin();
                        }
                        break;
                    default:
                }

            }
        });
        inputAboveRecycler.setAdapter(circleInputAboveAdapter);
    }

    private void initListeners() {
        // Records where a touch went down and where it came up. Returning false leaves scrolling
        // and row clicks to the list itself.
        chatListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                switch (motionEvent.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        touchDownX = motionEvent.getX();
                        touchDownY = motionEvent.getY();
                        break;

                    case MotionEvent.ACTION_UP:
                        touchUpX = motionEvent.getX();
                        touchUpY = motionEvent.getY();
                        updateTouchDelta(touchDownX,touchUpX,touchDownY,touchUpY);
                        break;

                }

                return false;
            }
        });

        chatListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Kept from onScroll because onScrollStateChanged does not receive the first visible
            // position.
            private int firstVisibleItem;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // When a scroll settles with the first row at the top, the presenter is asked for
                // the page before the oldest shown message, or with null when the list is empty.
                if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && firstVisibleItem == 0) {
                    if (clubPresenter != null)
                        clubPresenter.getMessage(messages.size() > 0 ? (messages.get(0).getMessage()) : null);
                }
                // Every settled scroll recomputes which rows are really visible.
                if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
                    calculateRealVisible();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                this.firstVisibleItem = firstVisibleItem;
                // Bottom test: all remaining rows are on screen and the last child's bottom
                // reaches the list height. Example: 30 rows, first 22 and 8 visible sum to 30, so
                // the last child is checked; first 10 with 8 visible sums to 18 and clears
                // atBottom. If the last row ends above the list edge, atBottom keeps its previous
                // value.
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    View lastVisibleItemView = chatListView.getChildAt(chatListView.getChildCount() - 1);
                    if (lastVisibleItemView != null && lastVisibleItemView.getBottom() >= chatListView.getHeight()) {
                        atBottom = true;
                    }
                } else {
                    atBottom = false;
                }
                // At the bottom, each onScroll call hides the mention button, resets the unread
                // counter, hides the badge and marks the conversation as read.
                if (atBottom) {
                    aitDownLayout.setVisibility(View.GONE);
                    newMessageCount = 0;
                    showNewMessage(false, 0);
                    if (clubPresenter != null)
                        clubPresenter.readerMessage();
                }
                // While scrolled up, the oldest pending mention is dropped once it is no longer in
                // the list, or once its row lies within the visible range. Example: first 10 with
                // 8 visible checks up to index 16, so a mention at 14 is dropped, and the button
                // stays only if more mentions remain.
                if (!atBottom && aitMessages != null && aitMessages.size() > 0 && messages.size() > 0 && !removingAit) {
                    //上滑到@消息后移除显示
                    int pos = messages.indexOf(aitMessages.get(0));
                    if (pos < 0) {
                        aitMessages.remove(0);
                        aitDownLayout.setVisibility(aitMessages.size() > 0 ? View.VISIBLE : View.GONE);
                    } else if (firstVisibleItem + visibleItemCount - 2 >= pos) {
                        // removingAit is raised during the removal; the block above is skipped
                        // while it is set.
                        removingAit = true;
                        aitMessages.remove(0);
                        aitDownLayout.setVisibility(aitMessages.size() > 0 ? View.VISIBLE : View.GONE);
                        removingAit = false;
                    }

                }
            }
        });
        chatAdapter.setMessageLongClickListener(this);
        chatAdapter.setOnMessageClickListener(this);
        chatAdapter.setOnScrollUnReadMessage(this);
    }

    /**
     * Passes 44 dp plus the status bar height as the offset for the visibility calculation.
     * Nothing happens after onDestroyViewLazy has nulled the helper.
     */
    private void calculateRealVisible() {
        if (realVisibleUtil != null) {
            realVisibleUtil.calculateRealVisible(SizeUtils.dp2px(44) + TitleBarLayout.getStatusBarHeight());
        }
    }

    private void clearRealVisible() {
        if (realVisibleUtil != null) {
            realVisibleUtil.clearRealVisibleTag();
        }
    }

    /**
     * A tap on the input opens the keyboard dialog only when the account has a bound phone;
     * otherwise this handler does nothing.
     */
    private void initInputListener() {
        chatInput.setInputOnClickLisener(new ChatInput.InputOnClickLisener() {
            @Override
            public void onClick() {
                boolean bindPhone = Utils.validateBindPhone(getActivity());
                if (bindPhone) {
                    showKeyboardDialog("", "");
                }
            }

            @Override
            public void isHideBottom(boolean hide) {
                if (hideBottomListener != null) {
                    hideBottomListener.isVisiable(!hide);
                }
            }
        });
    }

    /**
     * Removes any fragment tagged "dialog" in the same transaction so only one keyboard dialog is
     * attached, and adds the transaction to the back stack so Back dismisses it. The current input
     * text is passed in so a draft carries over. aitUserId and aitNick pre-fill a mention and are
     * empty when the dialog is opened from the input bar.
     */
    private void showKeyboardDialog(String aitUserId, String aitNick) {
        chatInput.setFocusable(true);
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        chatKeyBoardDialog = ChatKeyBoardDialog.newInstance(ThemeStyle.getThemeColor(), ThemeStyle
                .getTheme() == Theme.BLACK, true, chatInput.getText().toString(), clubId, postType, aitUserId, aitNick);
        chatKeyBoardDialog.show(ft, "dialog");
        chatKeyBoardDialog.setSendListener(new ChatKeyBoardDialog.SendListener() {
            @Override
            public void sendComment(String comment, List<AitBlock> aitBlocks) {
                // The dialog's mention list is copied into the field before sendText runs, because
                // sendText chooses the mention path by checking the field.
                if (aitBlocks != null) {
                    ChatClubFragment.this.aitBlocks.clear();
                    ChatClubFragment.this.aitBlocks.addAll(aitBlocks);
                }
                sendText(comment);
            }


            @Override
            public void onKeyboardTextChange(CharSequence s, int start, int before, int count, List<AitBlock> aitBlocks) {
                // Mirrors the dialog's text into chatInput, so sendText() without arguments and
                // the next opening of the dialog read the same draft.
                chatInput.setText(s.toString());
                if (aitBlocks != null) {
                    ChatClubFragment.this.aitBlocks.clear();
                    ChatClubFragment.this.aitBlocks.addAll(aitBlocks);
                }
            }

            @Override
            public void onKeyboardDismiss(List<AitBlock> aitBlocks) {
                //取消键盘显示
                Log.e("testkeboar:", "键盘消失");
                chatInput.setInputMode(ChatInput.InputMode.NONE);
                if (aitBlocks != null) {
                    ChatClubFragment.this.aitBlocks.clear();
                    ChatClubFragment.this.aitBlocks.addAll(aitBlocks);
                }
            }

            @Override
            public void onVoiceClick() {
                // Below Android M, permissions are granted at install, so the check goes through
                // PermissionHelper and shows the rationale toast when recording permission is
                // missing.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && !PermissionHelper.isHasRecordPermission(context)) {
                    ToastUtils.showShort(getString(com.dravitro.imsdk.R.string.permission_rationale_message));
                    return;
                }
                // On M and above, the microphone group is requested. The rationale callback asks
                // again, a grant switches the input to voice mode, and a permanent denial shows
                // the rationale toast.
                PermissionUtils.permission("android.permission-group.MICROPHONE").rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                        shouldRequest.again(true);
                    }
                }).callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        chatInput.setInputMode(ChatInput.InputMode.VOICE);
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        if (!permissionsDeniedForever.isEmpty()) {
                            ToastUtils.showShort(getString(com.dravitro.imsdk.R.string.permission_rationale_message));
                        }
                    }
                }).request();

            }

            @Override
            public void onAddClick() {
                chatInput.setInputMode(ChatInput.InputMode.MORE);
            }

            @Override
            public void onEmojiClick() {
                chatInput.setInputMode(ChatInput.InputMode.EMOJI);
            }
        });
    }


    @Override
    public void joinClubresult(boolean isVip, boolean showDialog) {

    }


    /**
     * Together these flags time the "emoji synced" toast: favoritesSynced is set by
     * onSyncFavoritesComplete, and emojiSyncNotified is set after emojiPanelShow has shown the
     * toast.
     */
    private boolean emojiSyncNotified;
    private boolean favoritesSynced;
    private MediaPlayerUtil mediaPlayerUtil;
    private String shareContentId;
    /**
     * Checked by onPrepared so that audio finishing its preparation after a pause or teardown is
     * not started.
     */
    private boolean playPaused;
    private MyShareDialog shareDialog;
    private MyReadAdapter readAdapter;
    private MyBookAdapter bookAdapter;
    private EmotionBottomAdapter emotionBottomAdapter;
    private EmojiFragmentPageAdapter emojiPageAdapter;
    private PictureFavoritesPresenter favoritesPresenter;
    private CommonDialog linkMessageDialog;
    private CommonDialog textDialog;
    private CommonDialog imageDialog;
    private CommonDialog voiceDialog;
    /**
     * Message and list index captured by the long-click handlers. The dialog and popup actions
     * work on selectedMessage, and the delete actions remove index messagePosition from messages.
     */
    private Message selectedMessage;
    private int messagePosition;
    private EmoticonLongPressPopupWindow emoticonPopup;
    /**
     * Sender id from the last left long click; setMemberSilence prefixes it with "U".
     */
    private String targetUserId;
    /**
     * Mention messages received while scrolled up, oldest first; index 0 is the next target of the
     * down-mention button.
     */
    private List<Message> aitMessages;
    private boolean removingAit;
    /**
     * Message whose audio was started last; its playing flag is cleared before another clip
     * starts.
     */
    private Message playingMessage;
    /**
     * Locators of server-reported mentions, passed to findMessages after the first history page
     * has been shown.
     */
    private List<TIMMessageLocator> aitLocators;

    /**
     * Type "5", the code this class passes for book and book-list messages, earns recommend-book
     * points; any other type earns wall points.
     */
    @Override
    public void reportSendMessage(String type) {
        ReportShareEventUtils.reportSendMessageInBookClub(context, clubId, type);
        ReportAddIntegeral.addIntegeralNew((RxAppCompatActivity) context, clubId, TextUtils.equals(type, "5")
                ? ReportAddIntegeral.RECOMMENDBOOK : ReportAddIntegeral.BBWALL, SPConfig.getUserInfo(context,
                "userid"));
    }

    /**
     * Precondition: clubInfo is not null, since postType is read from it. The listener is notified
     * first; the adapter then receives owner, admin, VIP, identity and frame data. The VIP
     * background shows only when the current user is in vipList and the theme is not BLACK. A
     * postType of "1" or "2" gives the input panel its manager tools.
     */
    @Override
    public void showClubInfo(ReadingPartyDetailResponse.ClubInfoEntity clubInfo) {
        if (null != clubInfoListener) {
            clubInfoListener.showClubInfo(clubInfo);
        }
        this.clubInfo = clubInfo;
        postType = clubInfo.postType;
        if (chatAdapter != null) {
            chatAdapter.setGroupId(this.clubInfo.userid);
            chatAdapter.setAdmins(this.clubInfo.clubAdminList);
            chatAdapter.setVipLists(this.clubInfo.vipList);
            chatAdapter.setFromType(ChatAdapter.FROM_READ);
            chatAdapter.setIdentifyList(this.clubInfo.identifyList);
            chatAdapter.setHeadFrame(this.clubInfo.headFrameMap);
            if (this.clubInfo.vipList != null && this.clubInfo.vipList.size() > 0 && this.clubInfo.vipList.contains(SPConfig.getUserInfo
                    (getContext(), "userid")) && ThemeStyle.getTheme() != Theme.BLACK) {
                vipBgView.setVisibility(View.VISIBLE);//展示VIP背景
            } else {
                vipBgView.setVisibility(View.GONE);//隐藏VIP背景
            }
        }
        chatInput.setManager("1".equals(postType) || "2".equals(
                postType) ? true : false);
        clubNameView.setVisibility(View.GONE);
    }

    /**
     * Prepends a task entry with id "10009", the id the click switch sends to the clubSignIn
     * route, with a red dot when needShowNewIcon is set. With more than four entries, the expand
     * toggle is inserted at index 4, so the first row shows four plugins plus the toggle and the
     * remaining plugins start at index 5.
     */
    @Override
    public void showPluginList(List<PlugListEntry> list, boolean needShowNewIcon) {
        if (getContext() == null) {
            return;
        }
        PlugListEntry task = new PlugListEntry();
        task.lockPlugIcon=R.drawable.icon_plugin_task_black;
        task.lockPlugBlackIcon=R.drawable.icon_plugin_task_white;
        task.plugName="任务";
        task.plugid="10009";
        task.newDrawsNum = needShowNewIcon?1:0;
        list.add(0,task);

        if (list.size() == 0) {
            inputAboveLayout.setVisibility(View.GONE);
        } else {
            inputAboveLayout.setVisibility(View.VISIBLE);
            // size is read before the toggle is inserted. Example: with 7 entries the toggle goes
            // to index 4 and the list grows to 8.
            int size = list.size();
            //插入展开icon
            if (size > 4) {
                PlugListEntry plugListEntry = new PlugListEntry();
                plugListEntry.lockPlugIcon = R.drawable.icon_bb_show;
                plugListEntry.lockPlugBlackIcon = R.drawable.icon_bb_show_night;
                plugListEntry.plugName = "展开";
                plugListEntry.plugid = EXPAND_PLUG_ID;
                list.add(4, plugListEntry);
                ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources()
                        .getDimensionPixelSize(R.dimen.d_100));
                inputAboveRecycler.setLayoutParams(params);
                // Red dots for the entries behind the toggle, at index 5 onward, are resolved
                // here; those entries can also light the toggle.
                checkPluginNewDraws(list);
            }else{
                //单排
                ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources()
                        .getDimensionPixelSize(R.dimen.d_100));
                inputAboveRecycler.setLayoutParams(params);
            }

            circleInputAboveAdapter.getData().clear();
            circleInputAboveAdapter.addData(list);
            // Only the first row is checked here. Size 7 scans indices 0 to 3; size 5 scans 0 to
            // 4, where index 4 is the toggle; size 4 scans all four entries.
            int maxSize = size > 5 ? 4 : size;
            for (int j = 0; j < maxSize; j++) {
                if (list.get(j).plugid.contains("10003")) {
                    querySeasonInfo(j);//季更俱乐部排行榜
                }
                if (list.get(j).plugid.contains("10007")) {
                    int index = j;
                    // When the status request succeeds and a challenge still needs its share task,
                    // that entry at the captured index gets a red dot.
                    ApiUtils.queryChallengeStatus((RxAppCompatActivity) getActivity(),new DefaultObserver(getActivity()){
                        @Override
                        public void onSuccess(BaseResponse r) {
                            ChallengeStatusResponse response = (ChallengeStatusResponse) r;
                            handleChallengeStatus(response);
                        }

                        public void handleChallengeStatus(ChallengeStatusResponse response) {
                            if (response.needShareFinishTask){
                                list.get(index).newDrawsNum = 1;
                                circleInputAboveAdapter.notifyItemChanged(index);
                            }
                        }
                    });
                }
            }
            //延迟显示插件列表
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The bar is revealed one second after its data is set; the activity check
                    // skips this when the fragment has been detached in the meantime.
                    if (getActivity() != null)
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                inputAboveRecycler.setVisibility(View.VISIBLE);
                            }
                        });
                }
            }, 1000);

        }
        // Reapplied so the newly added entries get the current night flag.
        changeThemeStyle();
    }

    /**
     * Counts the user's own text or custom messages from the last 60 seconds that match the one
     * about to be sent, scanning newest first. It returns true on the second match, so a third
     * identical send is flagged. Example: "hi" sent 10 s and 30 s ago gives two matches and true.
     * Only the first element's type is considered, and other types return false.
     */
    @Override
    public boolean isRepeatMessage(TIMMessage message) {
        long messageTimestamp = System.currentTimeMillis();
        int repeatMessageNum = 0;
        Message mMessage = MessageFactory.getMessage(message);
        TIMElemType elemType = message.getElement(0).getType();
        if (elemType == TIMElemType.Text || elemType == TIMElemType.Custom) {
            for (int i = messages.size() - 1; i >= 0; i--) {
                Message msg = messages.get(i);
                if (msg.isSelf()) {
                    // IM timestamps are in seconds, hence the scaling. The scan stops at the first
                    // own message older than 60 s, since the list is in time order and earlier
                    // rows are older still.
                    if ((messageTimestamp - msg.getMessage().timestamp() * 1000) > 60 * 1000) {
                        break;//只判定60s内的消息
                    }
                    if (elemType == TIMElemType.Text && msg instanceof TextMessage) {
                        // Text is compared as the rendered string built from all elements, so
                        // mixes of emoji and text compare by their display text.
                        SpannableStringBuilder stringBuilder1 = TextMessage.getString(getElements(message), getActivity());
                        SpannableStringBuilder stringBuilder2 = TextMessage.getString(getElements(msg.getMessage()), getActivity());
                        if (stringBuilder1.toString().equals(stringBuilder2.toString())) {
                            repeatMessageNum++;
                            if (repeatMessageNum >= 2) {//本地遍历，大于2次提示
                                return true;
                            }
                        }
                    } else if (elemType == TIMElemType.Custom && msg instanceof CustomMessage) {
                        // Custom messages compare their raw data strings; this cast needs
                        // MessageFactory to return a CustomMessage for a custom element.
                        String data = ((CustomMessage) mMessage).getData();
                        String data1 = ((CustomMessage) msg).getData();
                        if (data.equals(data1)) {
                            repeatMessageNum++;
                            if (repeatMessageNum >= 2) {//本地遍历，大于2次提示
                                return true;
                            }
                        }
                    }
                }
            }
        }


        return false;
    }

    /**
     * Collects every element of the message in order, for TextMessage.getString.
     */
    private List<TIMElem> getElements(TIMMessage message) {
        List<TIMElem> elems = new ArrayList<>();
        for (int i = 0; i < message.getElementCount(); i++) {
            elems.add(message.getElement(i));
        }
        return elems;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Clears the recorded visibility tags on pause, matching the hidden branch of
     * setUserVisibleHint.
     */
    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        clearRealVisible();
    }

    /**
     * Marks messages read before stopping the presenter, then releases and nulls the visibility
     * helper so pending delayed calculations become no-ops. playPaused is set before pausing so a
     * clip still preparing is not started. The read report runs while the presenter reference is
     * still held, and unregistering comes last, ending all event delivery.
     */
    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        Log.e("im", "消息onDestroyViewLazy:");
        if (clubPresenter != null) {
            clubPresenter.readerMessage();
            clubPresenter.stop();
        }
        if (realVisibleUtil != null) {
            realVisibleUtil.release();
            realVisibleUtil = null;
        }
        if (mediaPlayerUtil != null) {
            playPaused = true;
            mediaPlayerUtil.pause();
            mediaPlayerUtil.release();
        }
        reportClubReadMsg();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Dynamic cards posted on the bus are sent into this club as DYNAMIC custom messages, which
     * sendCustom sends with type "4".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(CustomMessageClubEven even) {
        if (!TextUtils.isEmpty(even.getData())) {
            sendCustom(even.getData(), CustomMessage.Type.DYNAMIC);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(UpdateBindPhoneEven even) {
        if (chatInput != null) {
            chatInput.setBindPhone(Utils.validateBindPhone(getActivity()));
        }
    }

    /**
     * "delete" is the sentinel key for backspace; any other key is appended to the input as emoji
     * text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(EmojiClickReadEvent event) {
        if ("delete".equals(event.getEmoji())) {
            chatInput.keyDeleteEvent();
        } else {
            chatInput.appendEmoji(event.getEmoji());
        }
    }

    /**
     * Custom emoticons are sent immediately as CUSTOMEMOTICON messages with type "10" rather than
     * being inserted into the input.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(CustomEmojiClickReadEvent event) {
        String messageJson = event.getMessageJson();
        if (messageJson != null) {
            CustomMessage customMessage = new CustomMessage(messageJson, CustomMessage.Type.CUSTOMEMOTICON);
            clubPresenter.sendMessage(customMessage.getMessage(), "10");
        }
    }

    /**
     * A null message only refreshes the list. Otherwise, mentions are cached and the unread badge
     * updated while the row count still excludes the new message. The message is then appended,
     * with its time header decided against lastTimeMessage, and the list follows it when at the
     * bottom or when the user sent it.
     */
    @Override
    public void showMessage(final TIMMessage message) {
        if (message == null) {
            chatAdapter.notifyDataSetChanged();
        } else {
            final Message tMessage = MessageFactory.getMessage(message);
            if (tMessage instanceof CustomMessage) {
                CustomMessage customMessage = (CustomMessage) tMessage;
                if (CustomMessage.Type.AIT.equals(customMessage.getType())) {
                    cacheAitMessage(tMessage);
                }
            }
            updateMessage(message);
            if (tMessage != null) {
                // The first message of an empty list gets no comparison anchor. Otherwise, a
                // message that shows a header becomes the anchor for the next one.
                if (messages.size() == 0) {
                    tMessage.setHasTime(null);
                } else {
                    tMessage.setHasTime(lastTimeMessage);
                    if (tMessage.getHasTime()) {
                        lastTimeMessage = message;
                    }
                }
                messages.add(tMessage);
                //收到新消息处理
                chatAdapter.notifyDataSetChanged();
                // The user's own messages scroll into view even while history is being read; other
                // messages do so only at the bottom, where they are also marked read.
                if (atBottom || tMessage.isSelf()) {
                    //自动滚到底部
                    chatListView.setSelection(chatAdapter.getCount() - 1);
                    clubPresenter.readerMessage();//设置本地会话消息已读
                }
            }
            // Visibility is recalculated 200 ms later, after the new row has been laid out.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {

                    calculateRealVisible();
                }
            }, 200);

        }
    }

    /**
     * Anchor for time headers. Null means no page has been shown yet, which showMessage(List) uses
     * to tell the first page from older ones.
     */
    private TIMMessage lastTimeMessage = null;

    /**
     * The input is walked from its last index down to index 0, so its last entry becomes the top
     * row. Messages that cannot be converted, or that are deleted, are skipped and not counted.
     * startTempCount, the number of messages added, becomes the selection afterwards.
     */
    @Override
    public void showMessage(List<TIMMessage> messages) {
        int startTempCount = 0;
        // First page: the server mention list is requested and rows are appended to messages, with
        // lastTimeMessage tracking the header anchor. The element at the last index gets no header
        // check and starts the anchor.
        if (lastTimeMessage == null) {
            clubPresenter.getAitList(clubId);
            for (int i = messages.size() - 1; i >= 0; i--) {
                Message mMessage = MessageFactory.getMessage(messages.get(i));
                if (mMessage == null) {
                    continue;
                }
                if (messages.get(i).status() == TIMMessageStatus.HasDeleted) {
                    continue;
                }
                if (i != messages.size() - 1) {
                    startTempCount++;
                    mMessage.setHasTime(lastTimeMessage);
                    if (mMessage.getHasTime()) {
                        lastTimeMessage = messages.get(i);
                    }
                    this.messages.add(mMessage);
                } else {
                    startTempCount++;
                    lastTimeMessage = messages.get(i);
                    mMessage.setHasTime(null);
                    this.messages.add(mMessage);
                }
            }
        } else {

            // Older page: headers are computed with a separate anchor inside the page, and the
            // whole page is then inserted at index 0. Example: 20 older messages inserted give
            // selection 20, which is the row that was at the top before.
            List<Message> tempMessageList = new ArrayList<>();
            TIMMessage tempTimMessage = null;
            for (int i = messages.size() - 1; i >= 0; i--) {
                Message mMessage = MessageFactory.getMessage(messages.get(i));
                if (mMessage == null) {
                    continue;
                }
                if (messages.get(i).status() == TIMMessageStatus.HasDeleted) {
                    continue;
                }
                startTempCount++;
                if (i == messages.size() - 1) {
                    tempTimMessage = messages.get(i);
                    mMessage.setHasTime(null);
                    tempMessageList.add(mMessage);
                } else {
                    mMessage.setHasTime(tempTimMessage);
                    tempTimMessage = mMessage.getHasTime() ? messages.get(i) : tempTimMessage;
                    tempMessageList.add(mMessage);
                }
            }
            this.messages.addAll(0, tempMessageList);
        }
        // As with live messages, visibility is recalculated 200 ms later.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {

                calculateRealVisible();
            }
        }, 200);
        if (chatAdapter != null && chatListView != null) {
            chatAdapter.notifyDataSetChanged();
            // When the first page goes into an empty list, the selection equals the list size,
            // which places the view at the newest rows.
            chatListView.setSelection(startTempCount);

        }

    }


    /**
     * Replaces the whole list 200 ms later on the list's queue; the reload then runs through
     * showMessage(List).
     */
    @Override
    public void showMessage(final List<TIMMessage> messages, boolean isClick) {
        chatListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                ChatClubFragment.this.messages.clear();
                showMessage(messages);

            }
        }, 200);
    }

    @Override
    public void showMessage(boolean findMessage, int indexPosition, List<TIMMessage> msgs) {

    }


    /**
     * The revoked message stays in the list; the adapter is refreshed once for each message
     * matching the locator so the row is redrawn.
     */
    @Override
    public void showRevokeMessage(TIMMessageLocator locator) {
        for (Message message : messages) {
            TIMMessageExt ext = new TIMMessageExt(message.getMessage());
            if (ext.checkEquals(locator)) {
                chatAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Only the list is emptied; the adapter is not notified, and lastTimeMessage keeps its value.
     */
    @Override
    public void clearAllMessage() {
        messages.clear();
    }


    /**
     * A sent message is appended like an incoming one, and because it is the user's own, it
     * scrolls into view.
     */
    @Override
    public void onSendMessageSuccess(TIMMessage message) {
        showMessage(message);
    }

    /**
     * Finds the failed message by unique id. Code 80001 attaches the chat_content_bad text to that
     * row, 10017 shows the muted toast, and other codes only refresh the list.
     */
    @Override
    public void onSendMessageFail(int code, String desc, TIMMessage message) {
        long currentID = message.getMsgUniqueId();

        for (Message currentMessage : messages) {
            if (currentMessage.getMessage().getMsgUniqueId() == currentID) {
                switch (code) {
                    case 80001:
                        currentMessage.setDesc(getString(R.string.chat_content_bad));
                        chatAdapter.notifyDataSetChanged();
                        break;
                    case 10017:
                        ToastUtils.showShort("您已被禁言");
                        break;
                    default:
                }
            }
        }
        chatAdapter.notifyDataSetChanged();
    }

    /**
     * Trims the input before sending, so leading and trailing spaces are not sent.
     */
    @Override
    public void sendText() {
        sendText(chatInput.getText().toString().trim());
    }

    @Override
    public void sending() {

    }

    /**
     * Shows the recording overlay with its timer and starts recording. pauseVoice and resumeVoice
     * switch the overlay between the cancel hint and the recording state, and cancelVoice stops
     * without sending.
     */
    @Override
    public void startSendVoice() {
        voiceSendingView.setVisibility(View.VISIBLE);
        voiceSendingView.showRecording();
        voiceSendingView.startTimer();
        recorder.startRecording();
    }

    @Override
    public void pauseVoice() {
        voiceSendingView.showCancel();
    }

    @Override
    public void cancelVoice() {
        voiceSendingView.release();
        voiceSendingView.setVisibility(View.GONE);
        voiceSendingView.clear();
        recorder.stopRecording();
    }

    @Override
    public void resumeVoice() {
        voiceSendingView.release();
        voiceSendingView.showRecording();
    }

    @Override
    public void onTextChange() {

    }

    /**
     * Stops recording, then sends only intervals from 1 to 60 inclusive as a voice message with
     * type "3"; shorter or longer clips show a toast and are dropped.
     */
    @Override
    public void endSendVoice() {
        voiceSendingView.release();
        voiceSendingView.clear();
        voiceSendingView.setVisibility(View.GONE);
        recorder.stopRecording();
        if (recorder.getTimeInterval() < 1) {
            ToastUtils.showShort(getString(R.string.chat_audio_too_short));
        } else if (recorder.getTimeInterval() > 60) {
            ToastUtils.showShort(getString(R.string.chat_audio_too_long));
        } else {
            Message message = new VoiceMessage(recorder.getTimeInterval(), recorder.getFilePath());
            clubPresenter.sendMessage(message.getMessage(), "3");
        }
    }

    /**
     * Up to 9 gallery images come back to onActivityResult under CHOOSE_REQUEST.
     */
    @Override
    public void sendImage() {
        PictureSelector.create(ChatClubFragment.this).openGallery(PictureMimeType.ofImage()).maxSelectNum(9)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Camera shots use the same request code, so they go through the same result path as gallery
     * picks.
     */
    @Override
    public void sendPhoto() {
        //  拍照跳转
        PictureSelector.create(ChatClubFragment.this)
                .openCamera(PictureMimeType.ofImage())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * DYNAMIC is sent with type "4", and BOOK and BOOK_MENU with "5"; any other type is not sent
     * by this method.
     */
    @Override
    public void sendCustom(String data, CustomMessage.Type type) {
        CustomMessage message = new CustomMessage(data, type);
        if (type == CustomMessage.Type.DYNAMIC) {
            clubPresenter.sendMessage(message.getMessage(), "4");
        } else if (type == CustomMessage.Type.BOOK) {
            clubPresenter.sendMessage(message.getMessage(), "5");
        } else if (type == CustomMessage.Type.BOOK_MENU) {
            clubPresenter.sendMessage(message.getMessage(), "5");
        }
    }

    @Override
    public void showDraft(TIMMessageDraft draft) {

    }

    /**
     * Without a logged-in IM user, this message is dropped: the stored user id, prefixed with "U",
     * and the stored signature are used to log in again, and the user has to resend. With mention
     * blocks pending, the text goes out as an @ message and the dialog's mention state is reset.
     * Otherwise it is sent as text with type "1" and the input is cleared, or a failure toast
     * shows when no presenter exists.
     */
    public void sendText(final String msg) {
        if (TIMManager.getInstance().getLoginUser().isEmpty()) {
            UserInfo.getInstance().setId("U" + SPConfig.getUserInfo(getActivity(), "userid"));
            UserInfo.getInstance().setUserSig(SPConfig.getUserInfo(getActivity(), "sign"));
            LoginBusiness.loginIm(UserInfo.getInstance().getId(), UserInfo.getInstance().getUserSig(), null);
            return;
        }
        if (aitBlocks.size() > 0) {
            //发送@文字消息
            sendAitText(aitBlocks, msg);
            if (chatKeyBoardDialog != null) {
                chatKeyBoardDialog.resetAitMsg();
            }
        } else {
            Message message = new TextMessage(msg);
            if (clubPresenter != null) {
                TIMFriendshipManager.ModifyUserProfileParam param = new TIMFriendshipManager.ModifyUserProfileParam();
                param.setFaceUrl(SPConfig.getUserInfo(getActivity(), "headPic"));
                clubPresenter.sendMessage(message.getMessage(), "1");
                chatInput.setText("");
            } else {
                ToastUtils.showShort("发送失败");
            }
        }

    }

    /**
     * Replaces each mention in the text with the placeholder string and stores the mentioned users
     * in order. The result is serialised to JSON and sent as an AIT message with type "9". Without
     * blocks, the text is sent unchanged inside the same structure.
     */
    public void sendAitText(List<AitBlock> aitBlocks, final String msg) {
        Log.e("testait", "msg:" + msg);
        if (TIMManager.getInstance().getLoginUser().isEmpty()) {
            return;
        }
        CustomAitMessageInfo customAitMessageInfo = new CustomAitMessageInfo();
        StringBuffer content = new StringBuffer();
        if (aitBlocks != null && aitBlocks.size() > 0) {
            List<CustomAitMessageInfo.UserlistBean> userlist = new ArrayList<>();
            int preEndIndex = 0;

            for (int i = 0; i < aitBlocks.size(); i++) {
                AitBlock aitBlock = aitBlocks.get(i);
                CustomAitMessageInfo.UserlistBean userlistBean = new CustomAitMessageInfo.UserlistBean();
                userlistBean.setNick(aitBlock.nick);
                userlistBean.setUserid(aitBlock.userid);
                // Copies the text between the previous end and this block's first segment start,
                // then the placeholder. Example: "hi @Ann ok" with a segment from 3 to 6 gives "hi
                // " plus the placeholder and resumes at 7, which later adds " ok". Segments must
                // be ascending, and their ends are inclusive.
                String subString = msg.substring(preEndIndex, aitBlock.segments.get(0).start);
                String replace = getString(R.string.ait_message_placeholdet);
                content.append(subString).append(replace);
                preEndIndex = aitBlock.segments.get(0).end + 1;
                // After the last block, whatever text remains beyond its end is appended.
                if (i == aitBlocks.size() - 1) {
                    if (preEndIndex < msg.length()) {
                        content.append(msg.substring(preEndIndex, msg.length()));
                    }
                }
                userlist.add(userlistBean);
            }
            customAitMessageInfo.setUserlist(userlist);
        } else {
            content.append(msg);
        }
        // The ext value "16" and the app version are stored inside the message data.
        customAitMessageInfo.setExt("16");
        customAitMessageInfo.setContent(content.toString());
        customAitMessageInfo.setVersion(AppVersionUtils.getVerName(getActivity()));
        Message message = new CustomMessage(new Gson().toJson(customAitMessageInfo).toString(), CustomMessage.Type.AIT);
        if (clubPresenter != null) {
            TIMFriendshipManager.ModifyUserProfileParam param = new TIMFriendshipManager.ModifyUserProfileParam();
            param.setFaceUrl(SPConfig.getUserInfo(getActivity(), "headPic"));
            clubPresenter.sendMessage(message.getMessage(), "9");
            chatInput.setText("");
        } else {
            ToastUtils.showShort("发送失败");
        }

    }

    /**
     * Checks that the file exists, then decodes only the image bounds so no pixels are loaded. The
     * file is rejected when both its length and its decoded width are 0, and a file over 10 MiB
     * shows the too-large toast; otherwise it is sent as an image message with type "2".
     */
    public void sendImageMessage(final String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            ToastUtils.showShort(getString(R.string.chat_file_not_exist));
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        if (file.length() == 0 && options.outWidth == 0) {
            ToastUtils.showShort(getString(R.string.chat_file_not_exist));
            return;
        }
        if (file.length() > 10 * 1024 * 1024) {
            ToastUtils.showShort(getString(R.string.chat_file_too_large));
        } else {
            Message message = new ImageMessage(filePath, true);
            clubPresenter.sendMessage(message.getMessage(), "2");
        }
    }

    /**
     * Only a successful CHOOSE_REQUEST is handled, and each selected path is sent as its own
     * message, so nine picks send nine images.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            sendImageMessage(list.get(i).getPath());
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Only an exactly unmoved tap posts HideMenuEven(true); movement of even a fraction of a pixel
     * counts as a drag.
     */
    private void updateTouchDelta(float downX, float upX, float downY, float upY) {
        touchDeltaX = upX - downX;
        touchDeltaY = upY - downY;

        if (touchDeltaX == 0 && touchDeltaY == 0) {
            EventBus.getDefault().post(new HideMenuEven(true));
        }
    }



    /**
     * Implemented by the host to receive the club details as they arrive.
     */
    public interface OnGetClubInfoLisener {
        void showClubInfo(ReadingPartyDetailResponse.ClubInfoEntity clubInfo);
    }

    /**
     * Type 1 opens the picker with "26" and request code 14, type 2 with "27" and request code 12;
     * the results go to the activity passed to navigation.
     */
    @Override
    public void showCollectOrDynamic(int type) {
        if (type == 1) {
            ARouter.getInstance().build("/app/activity/clubDynamicSendalbeActivity").withString("clubId", clubId).withString("type", "26").withString("fromType", "selectToChat").navigation(getActivity(), 14);
        } else if (type == 2) {
            ARouter.getInstance().build("/app/activity/clubDynamicSendalbeActivity").withString("clubId", clubId).withString("type", "27").withString("fromType", "selectToChat").navigation(getActivity(),12);
        }

    }

    @Override
    public void queryMyBookList() {
        getBookSubscribeList();
    }

    /**
     * Page 0 is the first page of the club's reading list.
     */
    @Override
    public void queryReadList() {
        getReadingPartyBookStoreList(clubId, 0);
    }

    @Override
    public void jumpToSearchBook() {

    }

    @Override
    public void jumpToEditBookStore() {

    }

    /**
     * Confirming asks the presenter to join this club; cancelling does nothing.
     */
    @Override
    public void showJoinClubDialog() {
        new PromptCenterDialog(getActivity(), "加入书会才能参与互动", "", true, "1", true, "加入", new Complete() {
            @Override
            public void confirm() {
                clubPresenter.joinClub(clubId);

            }

            @Override
            public void cancel() {

            }
        }).show();
    }

    /**
     * Opens the red-packet sending screen with type "2" and reporting switched on.
     */
    @Override
    public void sendRedBag() {
        ARouter.getInstance().build("/im/activity/clubSendBag").withString("clubId", clubId).withString
                ("hongBaoType", "2").withBoolean("isNeedReport", true).navigation();
    }

    /**
     * Each outcome leaves a null as the book adapter's first item and switches the input to the
     * book panel. On success with entries, the entries follow the null; an empty result or a
     * failure leaves only the null.
     */
    public void getBookSubscribeList() {
        ApiUtils.querysubbookandbookmenuinfolist((RxAppCompatActivity) getActivity(), new DefaultObserver(getActivity()) {
            @Override
            public void onSuccess(BaseResponse r) {
                BookSubscribeListResponse response = (BookSubscribeListResponse) r;
                handleBookSubscribeSuccess(response);

            }

            @Override
            public void onFail(BaseResponse r) {
                BookSubscribeListResponse response = (BookSubscribeListResponse) r;
                handleBookSubscribeFail(response);
            }

            public void handleBookSubscribeSuccess(BookSubscribeListResponse response) {
                if (response.getList().size() != 0) {
                    List<BookSubscribeListResponse.ListEntity> listEntityList = new ArrayList<>();
                    listEntityList.add(null);
                    listEntityList.addAll(response.getList());
                    bookAdapter.setNewData(listEntityList);
                    chatInput.setInputMode(ChatInput.InputMode.BOOKRV);
                } else {
                    bookAdapter.setNewData(null);
                    bookAdapter.addData((BookSubscribeListResponse.ListEntity) null);
                    chatInput.setInputMode(ChatInput.InputMode.BOOKRV);
                }
            }

            public void handleBookSubscribeFail(BookSubscribeListResponse response) {
                bookAdapter.setNewData(null);
                bookAdapter.addData((BookSubscribeListResponse.ListEntity) null);
                chatInput.setInputMode(ChatInput.InputMode.BOOKRV);
            }
        });
    }

    /**
     * Follows the same pattern for the reading list: a null first item, entries after it on
     * success, and the reading panel opened with the current theme in every outcome.
     */
    public void getReadingPartyBookStoreList(String clubId, int page) {
        ApiUtils.queryClubReadingList((RxAppCompatActivity) getActivity(), clubId, String.valueOf(page), "", "", "", new DefaultObserver(getActivity()) {
            @Override
            public void onSuccess(BaseResponse r) {
                ReadingTogetherResponse response = (ReadingTogetherResponse) r;
                handleReadingList(response);

            }

            @Override
            public void onFail(BaseResponse r) {
                ReadingTogetherResponse response = (ReadingTogetherResponse) r;
                handleReadingListFail(response);
            }

            public void handleReadingList(ReadingTogetherResponse response) {
                if (response.getReadingList().size() != 0) {
                    List<ReadingTogetherResponse.ReadingListBean> listEntityList = new ArrayList<>();
                    listEntityList.add(null);
                    listEntityList.addAll(response.getReadingList());
                    readAdapter.setNewData(listEntityList);
                    readAdapter.changeTheme(ThemeStyle.getTheme() == Theme.BLACK);//兼容背景颜色
                    chatInput.setInputMode(ChatInput.InputMode.READRV);
                } else {
                    readAdapter.setNewData(null);
                    readAdapter.addData((ReadingTogetherResponse.ReadingListBean) null);

                    chatInput.setInputMode(ChatInput.InputMode.READRV);
                    readAdapter.changeTheme(ThemeStyle.getTheme() == Theme.BLACK);//兼容背景颜色

                }
            }

            public void handleReadingListFail(ReadingTogetherResponse response) {
                readAdapter.setNewData(null);
                readAdapter.addData((ReadingTogetherResponse.ReadingListBean) null);
                chatInput.setInputMode(ChatInput.InputMode.READRV);
                readAdapter.changeTheme(ThemeStyle.getTheme() == Theme.BLACK);//兼容背景颜色
            }
        });
    }

    /**
     * Closes any open input panel; does nothing before the views exist.
     */
    public void resetInput() {
        if (chatInput != null) {
            chatInput.setInputMode(ChatInput.InputMode.NONE);
        }
    }

    /**
     * Each action works on selectedMessage from the last long click. Delete removes the message
     * from IM storage and from the list at messagePosition, report opens the link dialog's report
     * list, and share opens an image share of the emoticon URL.
     */
    private void initEmoticonPopup() {
        emoticonPopup = new EmoticonLongPressPopupWindow(getActivity());
        emoticonPopup.setOnEmoticonLongPressListener(new EmoticonLongPressPopupWindow.EmoticonLongPressListener() {
            @Override
            public void share(String imgUrl) {
                shareDialog.show(ShareConfig.Builder().setWay("SHARE_WAY_IMAGE").setShareImageUrl(imgUrl));
            }

            @Override
            public void save() {
                selectedMessage.save();
            }

            @Override
            public void delete() {
                selectedMessage.remove();
                messages.remove(messagePosition);
                chatAdapter.notifyDataSetChanged();
            }

            @Override
            public void report() {
                linkMessageDialog.showReportDialog();
            }

            @Override
            public void reVoke() {
                revokeMessage();
            }
        });
    }

    private void initShareDialog() {
        shareDialog = new MyShareDialog(getActivity());
        shareDialog.setUmShareResultCallBack(this);
    }

    /**
     * The titles in the switch must match the strings in link_message_click and in every array the
     * long-click menus swap in, since the dialog reports the chosen title. This title menu is
     * opened only for custom messages, so the casts of selectedMessage hold.
     */
    private void initLinkDialog() {
        List<String> list = Arrays.asList(getResources().getStringArray(R.array.link_message_click));
        linkMessageDialog = new CommonDialog(getActivity(), list, true);
        linkMessageDialog.setCommentCallBackListener(new CommonDialog.CommonCallBackListener() {

            @Override
            public void selectPosition(int position, String title) {
                switch (title) {
                    // Welcome and announcement cards copy their content, custom text copies its
                    // text, and @ messages copy their content with each "&{nick}" replaced, in
                    // user order, by "@" plus the nick. quoteReplacement keeps a "$" or "\" in a
                    // nick literal.
                    case "复制":
                        if (((CustomMessage) selectedMessage).getType().equals(CustomMessage.Type.WELCOME) || ((CustomMessage)
                                selectedMessage).getType().equals(CustomMessage.Type.ANNOUNCOMENT)) {
                            CustomAnnouncementInfo info = new Gson().fromJson(((CustomMessage) selectedMessage).getData(), CustomAnnouncementInfo
                                    .class);
                            copyToClipboard(info.getContent());
                        } else if (((CustomMessage) selectedMessage).getType().equals(CustomMessage.Type.CUSTOMTEXT)) {
                            CustomTextInfo info = new Gson().fromJson(((CustomMessage) selectedMessage).getData(), CustomTextInfo.class);
                            copyToClipboard(info.getText());
                        } else if (((CustomMessage) selectedMessage).getType().equals(CustomMessage.Type.AIT)) {
                            CustomAitMessageInfo info = new Gson().fromJson(((CustomMessage) selectedMessage).getData(), CustomAitMessageInfo
                                    .class);
                            String content = info.getContent();
                            if (info.getUserlist() != null && info.getUserlist().size() > 0) {
                                for (CustomAitMessageInfo.UserlistBean bean : info.getUserlist()) {
                                    content = content.replaceFirst("\\&\\{nick\\}", Matcher.quoteReplacement("@" + bean.getNick()));
                                }
                            }
                            copyToClipboard(content);
                        }
                        dismissLinkDialog();
                        break;
                    // Each shareable card type maps to its own share id, with the card's id as
                    // ext1 and shareContentId kept for the success report. A card whose data
                    // parses to null returns without dismissing the dialog.
                    case "分享":
                        if (((CustomMessage) selectedMessage).getType().equals(CustomMessage.Type.BOOK)) {
                            CustomBookInfo info = new Gson().fromJson(((CustomMessage) selectedMessage).getData(), CustomBookInfo.class);
                            String bookId = info.getBookid();
                            shareContentId = info.getBookid();
                            shareDialog.show(ShareConfig.Builder().setShareid("2").setExt1(bookId).setShareSource
                                    ("bb").setClubId(clubId));
                        } else if (((CustomMessage) selectedMessage).getType().equals(CustomMessage.Type.DYNAMIC)) {
                            CustomDynamicInfo info = new Gson().fromJson(((CustomMessage) selectedMessage).getData(), CustomDynamicInfo.class);
                            String dynamicid = info.getDynamicid();
                            shareContentId = info.getDynamicid();
                            shareDialog.show(ShareConfig.Builder().setShareid("5").setExt1(dynamicid).setShareSource
                                    ("bb").setClubId(clubId));
                        } else if (((CustomMessage) selectedMessage).getType().equals(CustomMessage.Type.PERSONAL_CARD)) {
                            CustomPersonalCardInfo info = new Gson().fromJson(((CustomMessage) selectedMessage).getData(),
                                    CustomPersonalCardInfo.class);
                            if (info == null) {
                                return;
                            }
                            String userId = info.getUserId();
                            shareContentId = info.getUserId();
                            shareDialog.show(ShareConfig.Builder().setShareid("25").setExt1(userId)
                                    .setShareSource("bb").setClubId(clubId));
                        } else if (((CustomMessage) selectedMessage).getType().equals(CustomMessage.Type.VOTE)) {
                            CustomVoteInfo info = new Gson().fromJson(((CustomMessage) selectedMessage).getData(), CustomVoteInfo.class);
                            if (info == null) {
                                return;
                            }
                            String voteId = info.getVoteId();
                            shareContentId = info.getVoteId();
                            shareDialog.show(ShareConfig.Builder().setShareid("27").setExt1(voteId).setShareSource
                                    ("bb").setClubId(clubId));
                        } else if (((CustomMessage) selectedMessage).getType().equals(CustomMessage.Type.CHALLENGE)) {
                            CustomChallengeInfo info = new Gson().fromJson(((CustomMessage) selectedMessage).getData(),
                                    CustomChallengeInfo.class);
                            if (info == null) {
                                return;
                            }
                            String challengeId = info.getChallengeId();
                            shareContentId = info.getChallengeId();
                            shareDialog.show(ShareConfig.Builder().setShareid("32").setExt1(challengeId)
                                    .setShareSource("bb").setClubId(clubId));
                        } else if (((CustomMessage) selectedMessage).getType().equals(CustomMessage.Type.PRIZEDRAW) || ((CustomMessage)
                                selectedMessage).getType().equals(CustomMessage.Type.PRIZE)) {
                            CustomPrizeDrawInfo info = new Gson().fromJson(((CustomMessage) selectedMessage).getData(),
                                    CustomPrizeDrawInfo.class);
                            if (info == null) {
                                return;
                            }
                            String luckDrawerid = info.getPrizeDrawId();
                            shareContentId = info.getPrizeDrawId();
                            shareDialog.show(ShareConfig.Builder().setShareid("30").setExt1(luckDrawerid)
                                    .setShareSource("bb").setClubId(clubId));
                        } else if (((CustomMessage) selectedMessage).getType().equals(CustomMessage.Type.BOOK_MENU)) {
                            CustomBookListInfo info = new Gson().fromJson(((CustomMessage) selectedMessage).getData(),
                                    CustomBookListInfo.class);
                            if (info == null) {
                                return;
                            }
                            String folderId = info.getBookMenuId();
                            shareContentId = info.getBookMenuId();
                            shareDialog.show(ShareConfig.Builder().setShareid("37").setExt1
                                    (folderId).setShareSource("bb").setClubId(clubId));
                        }
                        dismissLinkDialog();
                        break;
                    // Removes the message both from IM storage and from the list at the stored
                    // index.
                    case "删除":
                        selectedMessage.remove();
                        messages.remove(messagePosition);
                        chatAdapter.notifyDataSetChanged();
                        dismissLinkDialog();
                        break;
                    case "举报":
                        linkMessageDialog.showReport();
                        break;
                    // 24 * 60 * 60 = 86400 seconds of silence; unmuting passes 0.
                    case "禁言24小时":
                        setMemberSilence(24 * 60 * 60);
                        dismissLinkDialog();
                        break;
                    case "取消禁言":
                        setMemberSilence(0);
                        dismissLinkDialog();
                        break;
                    case "撤回":
                        revokeMessage();
                        dismissLinkDialog();
                        break;
                }
            }

            // Strips "TU" and then every "U" from the sender id, so "TU45" and "U45" both become
            // "45". Without a sender identifier nothing is reported, but the dialog is dismissed
            // either way.
            @Override
            public void selectReportPosition(int position, String type) {
                if (selectedMessage.getMessage().getSenderProfile() != null && selectedMessage.getMessage().getSenderProfile()
                        .getIdentifier() != null) {
                    String reportIdentifier = selectedMessage.getMessage().getSenderProfile().getIdentifier().replace("TU", "")
                            .replace("U", "");
                    reportMessage(selectedMessage.getMessage().getMsgId(), reportIdentifier, "10", "3", type);
                }
                dismissLinkDialog();
            }
        });
    }

    /**
     * In the text menu, copy renders all elements through TextMessage.getString and copies the
     * result, with an extra leading space when no element is text; a message that is not a
     * TextMessage copies an empty string.
     */
    private void initTextDialog() {
        List<String> list = Arrays.asList(getResources().getStringArray(R.array.text_message_click));
        textDialog = new CommonDialog(getActivity(), list, true);
        textDialog.setCommentCallBackListener(new CommonDialog.CommonCallBackListener() {
            @Override
            public void selectPosition(int position, String title) {
                switch (title) {
                    case "删除":
                        selectedMessage.remove();
                        messages.remove(messagePosition);
                        chatAdapter.notifyDataSetChanged();
                        dismissTextDialog();
                        break;
                    case "复制":
                        String copy = "";
                        if (selectedMessage instanceof TextMessage) {
                            List<TIMElem> elements = new ArrayList<TIMElem>();
                            boolean hasText = false;
                            for (int j = 0; j < selectedMessage.getMessage().getElementCount(); j++) {
                                elements.add(selectedMessage.getMessage().getElement(j));
                                if (selectedMessage.getMessage().getElement(j).getType() == TIMElemType.Text) {
                                    hasText = true;
                                }
                            }
                            SpannableStringBuilder spannable = TextMessage.getString(elements, getContext());
                            if (!hasText) {
                                spannable.insert(0, " ");
                            }
                            copy = spannable.toString();
                        }
                        copyToClipboard(copy);
                        dismissTextDialog();
                        break;
                    case "举报":
                        textDialog.showReport();
                        break;
                    case "禁言24小时":
                        setMemberSilence(24 * 60 * 60);
                        dismissTextDialog();
                        break;
                    case "取消禁言":
                        setMemberSilence(0);
                        dismissTextDialog();
                        break;
                    case "撤回":
                        revokeMessage();
                        dismissTextDialog();
                        break;
                }
            }

            @Override
            public void selectReportPosition(int position, String type) {
                if (selectedMessage.getMessage().getSenderProfile() != null && selectedMessage.getMessage().getSenderProfile()
                        .getIdentifier() != null) {
                    String reportIdentifier = selectedMessage.getMessage().getSenderProfile().getIdentifier().replace("TU", "")
                            .replace("U", "");
                    reportMessage(selectedMessage.getMessage().getMsgId(), reportIdentifier, "10", "3", type);
                }
                dismissTextDialog();
            }
        });
    }

    /**
     * Puts plain text labelled "copy" on the clipboard and confirms with a toast.
     */
    private void copyToClipboard(String copy) {
        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("copy", copy));
        ToastUtils.showShort("复制成功");
    }

    /**
     * The share action dismisses the dialog first and then shares the URL of the last image in the
     * element's image list, skipping the share when that URL is empty.
     */
    private void initImageDialog() {
        List<String> list = Arrays.asList(getResources().getStringArray(R.array.image_message_click));
        imageDialog = new CommonDialog(getActivity(), list, true);
        imageDialog.setCommentCallBackListener(new CommonDialog.CommonCallBackListener() {
            @Override
            public void selectPosition(int position, String title) {
                switch (title) {
                    case "删除":
                        selectedMessage.remove();
                        messages.remove(messagePosition);
                        chatAdapter.notifyDataSetChanged();
                        dismissImageDialog();
                        break;
                    case "保存":
                        selectedMessage.save();
                        dismissImageDialog();
                        break;
                    case "分享":
                        dismissImageDialog();
                        if (selectedMessage instanceof ImageMessage) {
                            TIMImageElem timImageElem = ((TIMImageElem) selectedMessage.getMessage().getElement(0));
                            String imageUrl = "";
                            for (TIMImage timImage : timImageElem.getImageList()) {
                                imageUrl = timImage.getUrl();
                            }
                            if (!TextUtils.isEmpty(imageUrl)) {
                                shareDialog.show(ShareConfig.Builder().setWay("SHARE_WAY_IMAGE").setShareImageUrl(imageUrl));
                            }
                        }
                        break;
                    case "举报":
                        imageDialog.showReport();
                        break;
                    case "禁言24小时":
                        setMemberSilence(24 * 60 * 60);
                        dismissImageDialog();
                        break;
                    case "取消禁言":
                        setMemberSilence(0);
                        dismissImageDialog();
                        break;
                    case "撤回":
                        revokeMessage();
                        dismissImageDialog();
                        break;
                }
            }

            @Override
            public void selectReportPosition(int position, String type) {
                if (selectedMessage.getMessage().getSenderProfile() != null && selectedMessage.getMessage().getSenderProfile()
                        .getIdentifier() != null) {
                    String reportIdentifier = selectedMessage.getMessage().getSenderProfile().getIdentifier().replace("TU", "")
                            .replace("U", "");
                    reportMessage(selectedMessage.getMessage().getMsgId(), reportIdentifier, "10", "3", type);
                }
                dismissImageDialog();
            }

        });
    }

    /**
     * The voice menu offers delete, report, mute, unmute and revoke, with no copy or share.
     */
    private void initVoiceDialog() {
        List<String> list = Arrays.asList(getResources().getStringArray(R.array.voice_message_click));
        voiceDialog = new CommonDialog(getActivity(), list, true);
        voiceDialog.setCommentCallBackListener(new CommonDialog.CommonCallBackListener() {

            @Override
            public void selectPosition(int position, String title) {
                switch (title) {
                    case "删除":
                        selectedMessage.remove();
                        messages.remove(messagePosition);
                        chatAdapter.notifyDataSetChanged();
                        dismissVoiceDialog();
                        break;
                    case "举报":
                        voiceDialog.showReport();
                        break;
                    case "禁言24小时":
                        setMemberSilence(24 * 60 * 60);
                        dismissVoiceDialog();
                        break;
                    case "取消禁言":
                        setMemberSilence(0);
                        dismissVoiceDialog();
                        break;
                    case "撤回":
                        revokeMessage();
                        dismissVoiceDialog();
                        break;
                }
            }

            @Override
            public void selectReportPosition(int position, String type) {
                if (selectedMessage.getMessage().getSenderProfile() != null && selectedMessage.getMessage().getSenderProfile()
                        .getIdentifier() != null) {
                    String reportIdentifier = selectedMessage.getMessage().getSenderProfile().getIdentifier().replace("TU", "")
                            .replace("U", "");
                    reportMessage(selectedMessage.getMessage().getMsgId(), reportIdentifier, "10", "3", type);
                }
                dismissVoiceDialog();
            }
        });
    }

    /**
     * Each dismiss helper checks that its dialog exists and is showing before dismissing it.
     */
    private void dismissLinkDialog() {
        if (linkMessageDialog != null && linkMessageDialog.isShowing()) {
            linkMessageDialog.dismiss();
        }
    }

    private void dismissTextDialog() {
        if (textDialog != null && textDialog.isShowing()) {
            textDialog.dismiss();
        }
    }

    private void dismissImageDialog() {
        if (imageDialog != null && imageDialog.isShowing()) {
            imageDialog.dismiss();
        }
    }

    private void dismissVoiceDialog() {
        if (voiceDialog != null && voiceDialog.isShowing()) {
            voiceDialog.dismiss();
        }
    }

    /**
     * Does nothing when clubPresenter is null.
     */
    private void revokeMessage() {
        if (clubPresenter != null)
            clubPresenter.revokeMessage(selectedMessage.getMessage());
    }

    /**
     * Sends the report with the fragment's bookId and the given codes; only success shows a toast.
     */
    private void reportMessage(String messageId, String reportUserId, String type, String sub_type, String reason) {
        ReaderServerUtil.feedbackreport((RxAppCompatActivity) context, messageId, bookId, "", "", "",
                reason, sub_type, type, reportUserId, new DefaultObserver<BaseResponse>(context) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        ToastUtils.showShort("上报成功！");
                    }
                });
    }

    /**
     * time is the silence length in seconds, and 0 lifts it. The member is addressed as "H" plus
     * clubid and "U" plus targetUserId. Nothing happens while clubInfo is null, and errors show no
     * message.
     */
    private void setMemberSilence(final long time) {
        if (clubInfo != null) {
            TIMGroupManagerExt.ModifyMemberInfoParam params = new TIMGroupManagerExt.ModifyMemberInfoParam(groupIdPrefix + clubInfo.clubid,
                    userIdPrefix + targetUserId);
            params.setSilence(time);
            TIMGroupManagerExt.getInstance().modifyMemberInfo(params, new TIMCallBack() {
                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onSuccess() {
                    if (time == 0) {
                        ToastUtils.showShort("取消禁言成功");
                    } else {
                        ToastUtils.showShort("禁言成功");
                    }
                }
            });
        }
    }

    /**
     * Stores the index and sender for the menu actions. Custom emoticons open the popup with
     * report shown and revoke hidden. Other messages show nothing while clubInfo is null;
     * otherwise the sender's member info decides the menu, and a failed or empty lookup shows the
     * plain menu.
     */
    @Override
    public void messageLeftLongClick(View view, int position, String identifier, String userIdentifier) {
        messagePosition = position;
        targetUserId = userIdentifier;
        selectedMessage = messages.get(position);
        if (selectedMessage instanceof CustomMessage && ((CustomMessage) selectedMessage).getType().equals(CustomMessage.Type
                .CUSTOMEMOTICON)) {
            CustomEmoticon info = new Gson().fromJson(((CustomMessage) selectedMessage).getData(), CustomEmoticon.class);
            emoticonPopup.setEmoticon(info);
            emoticonPopup.setVisibilityReport(true, false);
            emoticonPopup.show(view, false);
        } else if (clubInfo != null) {
            //检查是否禁言
            TIMGroupManagerExt.getInstance().getGroupMembersInfo(groupIdPrefix + clubInfo.clubid, Arrays.asList(userIdPrefix +
                    userIdentifier), new TIMValueCallBack() {
                @Override
                public void onSuccess(Object o) {
                    List<TIMGroupMemberInfo> list = (List<TIMGroupMemberInfo>) o;
                    handleMemberInfo(list);
                }

                @Override
                public void onError(int i, String s) {
                    showLeftLongClickMenu(false, false, false);
                }

                public void handleMemberInfo(List<TIMGroupMemberInfo> list) {
                    if (list.size() <= 0) {
                        showLeftLongClickMenu(false, false, false);
                    } else {
                        // The silence value is read as an end time in epoch seconds and counts as
                        // muted when it is later than now. Mute options appear for postType "1" or
                        // "2", and senders who are admin or owner are protected from them.
                        boolean silence = (list.get(0).getSilenceSeconds() * 1000) > System.currentTimeMillis();
                        TIMGroupMemberRoleType role = list.get(0).getRole();
                        showLeftLongClickMenu(silence, "1".equals(clubInfo.postType) || "2".equals(clubInfo.postType), (role == TIMGroupMemberRoleType.Admin || role == TIMGroupMemberRoleType.Owner ? true : false));
                    }
                }
            });
        }
    }

    /**
     * Opens the keyboard dialog pre-filled with a mention of this sender, but only for accounts
     * with a bound phone.
     */
    @Override
    public void headerImageLongClick(String identifier, String nick, TIMMessage message) {
        if (Utils.validateBindPhone(getActivity())) {
            showKeyboardDialog(identifier, nick);
        }
    }

    /**
     * Picks the menu array by message type. A user who may mute, facing a target who is not an
     * admin, gets the mute array, or the unmute array when the target is already silenced;
     * everyone else gets the plain array. CLUBSHAREACTIVE cards reuse the voice arrays on the link
     * dialog, and custom types not listed show no menu.
     */
    private void showLeftLongClickMenu(boolean canNotChat, boolean canSilence, boolean targetIsAdmin) {
        if (selectedMessage instanceof TextMessage) {
            if (canSilence && !targetIsAdmin) {
                if (!canNotChat) {
                    textDialog.setNewListData(Arrays.asList(getResources().getStringArray(R.array.text_message_forbid)));
                } else {
                    textDialog.setNewListData(Arrays.asList(getResources().getStringArray(R.array.text_message_click_cancel)));
                }
            } else {
                textDialog.setNewListData(Arrays.asList(getResources().getStringArray(R.array.text_message_click)));
            }
            textDialog.showDialog();
        } else if (selectedMessage instanceof ImageMessage) {
            if (canSilence && !targetIsAdmin) {
                if (!canNotChat) {
                    imageDialog.setNewListData(Arrays.asList(getResources().getStringArray(R.array.image_message_forbid)));
                } else {
                    imageDialog.setNewListData(Arrays.asList(getResources().getStringArray(R.array.image_message_click_cancel)));
                }
            } else {
                imageDialog.setNewListData(Arrays.asList(getResources().getStringArray(R.array.image_message_click)));
            }
            imageDialog.showDialog();
        } else if (selectedMessage instanceof VoiceMessage) {
            if (canSilence && !targetIsAdmin) {
                if (!canNotChat) {
                    voiceDialog.setNewListData(Arrays.asList(getResources().getStringArray(R.array.voice_message_forbid)));
                } else {
                    voiceDialog.setNewListData(Arrays.asList(getResources().getStringArray(R.array.voice_message_click_cancel)));
                }
            } else {
                voiceDialog.setNewListData(Arrays.asList(getResources().getStringArray(R.array.voice_message_click)));
            }
            voiceDialog.showDialog();
        } else if (selectedMessage instanceof CustomMessage) {
            if (((CustomMessage) selectedMessage).getType().equals(CustomMessage.Type.DYNAMIC)
                    || ((CustomMessage) selectedMessage).getType().equals(CustomMessage.Type.BOOK)) {
                if (canSilence && !targetIsAdmin) {
                    if (!canNotChat) {
                        linkMessageDialog.setNewListData(Arrays.asList(getResources().getStringArray(R.array.link_message_click_forbid)));
                    } else {
                        linkMessageDialog.setNewListData(Arrays.asList(getResources().getStringArray(R.array.link_message_click_cancel)));
                    }
                } else {
                    linkMessageDialog.setNewListData(Arrays.asList(getResources().getStringArray(R.array.link_message_click)));
                }
                linkMessageDialog.showDialog();
            } else if (((CustomMessage) selectedMessage).getType().equals(CustomMessage.Type.WELCOME) || ((CustomMessage)
                    selectedMessage).getType().equals(CustomMessage.Type.ANNOUNCOMENT) || ((CustomMessage) selectedMessage).getType()
                    .equals(CustomMessage.Type.CUSTOMTEXT) || ((CustomMessage) selectedMessage).getType().equals(CustomMessage.Type.AIT)) {
                if (canSilence && !targetIsAdmin) {
                    if (!canNotChat) {
                        linkMessageDialog.setNewListData(Arrays.asList(getResources().getStringArray(R.array.text_message_forbid)));
                    } else {
                        linkMessageDialog.setNewListData(Arrays.asList(getResources().getStringArray(R.array.text_message_click_cancel)));
                    }
                } else {
                    linkMessageDialog.setNewListData(Arrays.asList(getResources().getStringArray(R.array.text_message_click)));
                }
                linkMessageDialog.showDialog();
            } else if (((CustomMessage) selectedMessage).getType().equals(CustomMessage.Type.PERSONAL_CARD)
                    || ((CustomMessage) selectedMessage).getType().equals(CustomMessage.Type.VOTE)
                    || ((CustomMessage) selectedMessage).getType().equals(CustomMessage.Type.PRIZE)
                    || ((CustomMessage) selectedMessage).getType().equals(CustomMessage.Type.PRIZEDRAW)
                    || ((CustomMessage) selectedMessage).getType().equals(CustomMessage.Type.CHALLENGE)
                    || ((CustomMessage) selectedMessage).getType().equals(CustomMessage.Type.BOOK_MENU)) {
                if (canSilence && !targetIsAdmin) {
                    if (!canNotChat) {
                        linkMessageDialog.setNewListData(Arrays.asList(getResources().getStringArray(R.array.link_message_click_forbid)));
                    } else {
                        linkMessageDialog.setNewListData(Arrays.asList(getResources().getStringArray(R.array.link_message_click_cancel)));
                    }
                } else {
                    linkMessageDialog.setNewListData(Arrays.asList(getResources().getStringArray(R.array.link_message_click)));
                }
                linkMessageDialog.showDialog();
            } else if (((CustomMessage) selectedMessage).getType().equals(CustomMessage.Type.CLUBSHAREACTIVE)) {
                if (canSilence && !targetIsAdmin) {
                    if (!canNotChat) {
                        linkMessageDialog.setNewListData(Arrays.asList(getResources().getStringArray(R.array.voice_message_forbid)));
                    } else {
                        linkMessageDialog.setNewListData(Arrays.asList(getResources().getStringArray(R.array.voice_message_click_cancel)));
                    }
                } else {
                    linkMessageDialog.setNewListData(Arrays.asList(getResources().getStringArray(R.array.voice_message_click)));
                }
                linkMessageDialog.showDialog();
            }

        }
    }

    /**
     * Revoke is offered within 60 s of the send time; because of the absolute value, a timestamp
     * more than 60 s ahead of the device clock also disables it. Example: a message sent 45 s ago
     * gives 45000 ms, so revoke is offered.
     */
    @Override
    public void messageRightLongClick(View view, int position) {
        messagePosition = position;
        selectedMessage = messages.get(position);
        boolean timeCanRevoke = true;
        long messageTimestamp = System.currentTimeMillis() - selectedMessage.getMessage().timestamp() * 1000;
        if (Math.abs(messageTimestamp) > 60 * 1000) {
            timeCanRevoke = false;
        }
        showRightLongClickMenu(timeCanRevoke, view);
    }

    /**
     * Right-side menus follow the same choice of dialog and array as the left side but switch only
     * on the revoke window. Custom emoticons open the popup with report hidden and revoke shown
     * when allowed.
     */
    private void showRightLongClickMenu(boolean timeCanRevoke, View view) {
        if (selectedMessage instanceof TextMessage) {
            if (timeCanRevoke) {
                textDialog.setNewListData(Arrays.asList(getResources().getStringArray(R.array.text_message_right_click_revoke)));
            } else {
                textDialog.setNewListData(Arrays.asList(getResources().getStringArray(R.array.text_message_right_click)));
            }
            textDialog.showDialog();
        } else if (selectedMessage instanceof ImageMessage) {
            if (timeCanRevoke) {
                imageDialog.setNewListData(Arrays.asList(getResources().getStringArray(R.array.image_message_right_click_revoke)));
            } else {
                imageDialog.setNewListData(Arrays.asList(getResources().getStringArray(R.array.image_message_right_click)));
            }
            imageDialog.showDialog();
        } else if (selectedMessage instanceof VoiceMessage) {
            if (timeCanRevoke) {
                voiceDialog.setNewListData(Arrays.asList(getResources().getStringArray(R.array.voice_message_right_click_revoke)));
            } else {
                voiceDialog.setNewListData(Arrays.asList(getResources().getStringArray(R.array.voice_message_right_click)));
            }
            voiceDialog.showDialog();
        } else if (selectedMessage instanceof CustomMessage) {
            if (((CustomMessage) selectedMessage).getType().equals(CustomMessage.Type.DYNAMIC)
                    || ((CustomMessage) selectedMessage).getType().equals(CustomMessage.Type.BOOK)) {
                if (timeCanRevoke) {
                    linkMessageDialog.setNewListData(Arrays.asList(getResources().getStringArray(R.array
                            .link_message_right_click_revoke)));
                } else {
                    linkMessageDialog.setNewListData(Arrays.asList(getResources().getStringArray(R.array.link_message_right_click)));
                }
                linkMessageDialog.showDialog();
            } else if (((CustomMessage) selectedMessage).getType().equals(CustomMessage.Type.WELCOME) || ((CustomMessage)
                    selectedMessage).getType().equals(CustomMessage.Type.ANNOUNCOMENT) || ((CustomMessage) selectedMessage).getType()
                    .equals(CustomMessage.Type.CUSTOMTEXT) || ((CustomMessage) selectedMessage).getType().equals(CustomMessage.Type.AIT)) {
                if (timeCanRevoke) {
                    linkMessageDialog.setNewListData(Arrays.asList(getResources().getStringArray(R.array
                            .text_message_right_click_revoke)));
                } else {
                    linkMessageDialog.setNewListData(Arrays.asList(getResources().getStringArray(R.array.text_message_right_click)));
                }
                linkMessageDialog.showDialog();
            } else if (((CustomMessage) selectedMessage).getType().equals(CustomMessage.Type.CUSTOMEMOTICON)) {
                CustomEmoticon info = new Gson().fromJson(((CustomMessage) selectedMessage).getData(), CustomEmoticon.class);
                emoticonPopup.setEmoticon(info);
                emoticonPopup.setVisibilityReport(false, timeCanRevoke);
                emoticonPopup.show(view, true);
            } else if (((CustomMessage) selectedMessage).getType().equals(CustomMessage.Type.PERSONAL_CARD)
                    || ((CustomMessage) selectedMessage).getType().equals(CustomMessage.Type.VOTE)
                    || ((CustomMessage) selectedMessage).getType().equals(CustomMessage.Type.PRIZE)
                    || ((CustomMessage) selectedMessage).getType().equals(CustomMessage.Type.PRIZEDRAW)
                    || ((CustomMessage) selectedMessage).getType().equals(CustomMessage.Type.CHALLENGE)
                    || ((CustomMessage) selectedMessage).getType().equals(CustomMessage.Type.BOOK_MENU)) {
                if (timeCanRevoke) {
                    linkMessageDialog.setNewListData(Arrays.asList(getResources().getStringArray(R.array
                            .link_message_right_click_revoke)));
                } else {
                    linkMessageDialog.setNewListData(Arrays.asList(getResources().getStringArray(R.array.link_message_right_click)));
                }
                linkMessageDialog.showDialog();
            } else if (((CustomMessage) selectedMessage).getType().equals(CustomMessage.Type.CLUBSHAREACTIVE)) {
                if (timeCanRevoke) {
                    linkMessageDialog.setNewListData(Arrays.asList(getResources().getStringArray(R.array
                            .voice_message_right_click_revoke)));
                } else {
                    linkMessageDialog.setNewListData(Arrays.asList(getResources().getStringArray(R.array.voice_message_right_click)));
                }
                linkMessageDialog.showDialog();
            }

        }
    }

    /**
     * Taps on custom cards are routed by type. Dynamic type "1" opens the detail and "2" the post;
     * red packets need membership and votes need a clubId. Emoticons post an ImageClickEvent that
     * this fragment's own subscriber turns into the image viewer, and share-activity cards decode
     * their URL into a JSON route.
     */
    @Override
    public void messageClickListener(int position, View view) {
        Message message = messages.get(position);

        if (message instanceof CustomMessage) {
            if (((CustomMessage) message).getType().equals(CustomMessage.Type.DYNAMIC)) { //动态
                CustomDynamicInfo info = new Gson().fromJson(((CustomMessage) message).getData(), CustomDynamicInfo.class);
                if (info != null) {
                    if (info.getType() != null && info.getType().equals("1")) {
                        //跳转动态详情
                        ARouter.getInstance().build("/app/activity/dynamicdetail").withString("dynamicId", info.getDynamicid()).withInt
                                ("position", -1).withString("dynamicType", "1002").withBoolean("isScroll", false).navigation();
                        reportChatContentClick("4");//动态
                    } else if (info.getType() != null && info.getType().equals("2")) {
                        //跳转动态帖子
                        ARouter.getInstance().build("/app/activity/clubPostDetail").withString("postId", info.getDynamicid())
                                .withString("fromType", "1002").withInt("position", -1).navigation();
                        reportChatContentClick("4");//动态
                    }
                }
            } else if (((CustomMessage) message).getType().equals(CustomMessage.Type.BOOK)) { //划线
                CustomBookInfo info = new Gson().fromJson(((CustomMessage) message).getData(), CustomBookInfo.class);
                if (info != null) {
                    if ("1".equals(info.getIsTogetherRead())) {
                    } else if ("2".equals(info.getIsTogetherRead())) {
                    }
                }

            } else if (((CustomMessage) message).getType().equals(CustomMessage.Type.REDPACKETS) || ((CustomMessage) message).getType()
                    .equals(CustomMessage.Type.ONE_TO_ONE_REDPACKETS)) {
                if (clubInfo != null) {
                    if (clubInfo.isJoin) {
                        //查询红包
                        reportChatContentClick("7");//红包详情
                        CustomRedPacketsInfo info = new Gson().fromJson(((CustomMessage) message).getData(), CustomRedPacketsInfo.class);
                        String userid = SPConfig.getUserInfo(getContext(), "userid");
                        // A VIP user missing from vipList is added to it, which changes clubInfo
                        // so later checks include them; the packet is marked VIP when its sender
                        // appears in the list.
                        if (clubInfo.vipList != null && "1".equals(SPConfig.getUserInfo(getContext(), "vipFlag")) && !(clubInfo.vipList.contains(userid))) {
                            clubInfo.vipList.add(userid);
                        }
                        for (int i = 0; clubInfo.vipList != null && i < clubInfo.vipList.size(); i++) {
                            if (info.getUserid().equals(clubInfo.vipList.get(i))) {
                                info.vipUser = true;
                                break;
                            }
                        }
                        pockPresent.queryhongbaodetail(clubInfo.clubid, info, position);
                    } else {
                        showJoinClubDialog();
                    }

                }
            } else if (((CustomMessage) message).getType().equals(CustomMessage.Type.VOTE)) { //投票
                if (!TextUtils.isEmpty(clubId)) {
                    CustomVoteInfo info = new Gson().fromJson(((CustomMessage) message).getData(), CustomVoteInfo.class);
                    ARouter.getInstance().build("/app/activity/ClubVoteDetail").withString("voteid", info.getVoteId()).withString
                            ("clubId", clubId).navigation();
                    reportChatContentClick("8");//投票
                } else {
                    showJoinClubDialog();
                }
            } else if (((CustomMessage) message).getType().equals(CustomMessage.Type.CUSTOMEMOTICON)) {
                CustomEmoticon info = new Gson().fromJson(((CustomMessage) message).getData(), CustomEmoticon.class);
                reportChatContentClick("10");//自定义表情
                //查看表情大图
                EventBus.getDefault().post(new ImageClickEvent(ChatAdapter.FROM_READ, info.getImgUrl()));
            } else if (((CustomMessage) message).getType().equals(CustomMessage.Type.PRIZEDRAW) || ((CustomMessage) message).getType().equals
                    (CustomMessage.Type.PRIZE)) {
                reportChatContentClick("11");//抽奖
                CustomPrizeDrawInfo info = new Gson().fromJson(((CustomMessage) message).getData(), CustomPrizeDrawInfo.class);
                ARouter.getInstance().build("/app/activity/DrawAwardDetailActivity").withString("luckDrawerid", info.getPrizeDrawId
                        ()).withString("clubId", clubId).navigation();
            } else if (((CustomMessage) message).getType().equals(CustomMessage.Type.CHALLENGE)) {
                reportChatContentClick("12");//挑战赛
                CustomChallengeInfo info = new Gson().fromJson(((CustomMessage) message).getData(), CustomChallengeInfo.class);
                ARouter.getInstance().build("/app/activity/challengeDetail").withString("challengeId", info.getChallengeId()).withString
                        ("clubId", clubId).navigation();
            } else if (((CustomMessage) message).getType().equals(CustomMessage.Type.PERSONAL_CARD)) {

                reportChatContentClick("6");//个人名片
                CustomPersonalCardInfo info = new Gson().fromJson(((CustomMessage) message).getData(), CustomPersonalCardInfo.class);
                ARouter.getInstance().build("/app/activity/user_info_orther").withString("otherUserid", info.getUserId()).navigation();
            } else if (((CustomMessage) message).getType().equals(CustomMessage.Type.CLUBSHAREACTIVE)) {
                reportChatContentClick("13");//分享活动
                CustomClubActiveInfo info = new Gson().fromJson(((CustomMessage) message).getData(), CustomClubActiveInfo.class);
                if (info != null) {
                    // The URL is decoded and parsed as JSON for the route, and this club's id is
                    // set on it before dispatch.
                    String decode = Uri.decode(info.getUrl());
                    GetUiBean bean = new Gson().fromJson(decode, GetUiBean.class);
                    bean.setClubid(clubId);
                    IntentUtil.dispatchGTIntent(getActivity(), bean);
                }
            } else if (((CustomMessage) message).getType().equals(CustomMessage.Type.BOOK_MENU)) {
                CustomBookListInfo info = new Gson().fromJson(((CustomMessage) message).getData(), CustomBookListInfo.class);
                if (info != null) {
                    ARouter.getInstance().build("/app/activity/BookFolderDetail").withString("folderId", info.getBookMenuId()).navigation();
                }
            }
        }
    }

    private void reportChatContentClick(String type) {
        ReportShareEventUtils.reportBBChatContentClick(context, clubId, type);
    }

    /**
     * Stores 40 in the message's custom int and refreshes so the adapter redraws the packet.
     */
    @Override
    public void lingquhongbao(String hongbaoid, int position) {
        TIMMessage message = messages.get(position).getMessage();
        new TIMMessageExt(message).setCustomInt(40);
        chatAdapter.notifyDataSetChanged();
    }

    /**
     * Applies the same update for a packet claimed elsewhere, using the event's position as an
     * index into messages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLingQuhongbaoEvent(LingQuhongbaoEvent event) {
        TIMMessage message = messages.get(event.position).getMessage();
        new TIMMessageExt(message).setCustomInt(40);
        chatAdapter.notifyDataSetChanged();
    }

    /**
     * Flags "1" and "4" change nothing. "2" stores 60 and "3" stores 50 in the custom int, and any
     * flag other than "1" or "4" refreshes the list.
     */
    @Override
    public void hongbaoStatus(String flag, int position) {
        if (!"1".equals(flag) && !"4".equals(flag)) {
            TIMMessage message = messages.get(position).getMessage();
            TIMMessageExt ext = new TIMMessageExt(message);
            if ("2".equals(flag)) {
                ext.setCustomInt(60);
            } else if ("3".equals(flag)) {
                ext.setCustomInt(50);
            }
            chatAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears the previous message's playing flag first, then plays the tapped dynamic card's audio
     * link when it has one.
     */
    @Override
    public void videoPlayClick(int position) {
        updatePlayingState(false);//重置上一条播放状态
        playingMessage = messages.get(position);
        if (playingMessage instanceof CustomMessage) {
            CustomDynamicInfo info = new Gson().fromJson(((CustomMessage) playingMessage).getData(), CustomDynamicInfo.class);
            if (info != null) {
                String audioLink = info.getAudioLink();
                if (!TextUtils.isEmpty(audioLink)) {
                    playAudio(audioLink, position);
                }
            }
        }
    }

    /**
     * The playing flag lives inside the message's JSON data, so it is parsed, changed and written
     * back before the refresh; nothing happens when no clip has been started yet.
     */
    private void updatePlayingState(boolean playing) {
        if (playingMessage != null && playingMessage instanceof CustomMessage) {
            String data = ((CustomMessage) playingMessage).getData();
            CustomDynamicInfo info = new Gson().fromJson(data, CustomDynamicInfo.class);
            info.setPlayIng(playing);
            ((CustomMessage) playingMessage).setData(new Gson().toJson(info));
            chatAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Resets playPaused first. When the player is idle or playing another position, it calls
     * onConflict with the old position, starts the new link with this fragment as the completion
     * and prepare listener, and records the position. When the same position is already playing,
     * the second tap pauses it.
     */
    private void playAudio(String audioLink, int position) {
        playPaused = false;//重置暂停状态
        if (!mediaPlayerUtil.isPlaying()) {
            mediaPlayerUtil.onConflict(mediaPlayerUtil.getPosition());
            mediaPlayerUtil.play(audioLink, this, this);
            mediaPlayerUtil.setOnConflictErrorListener(this);
            mediaPlayerUtil.setPosition(position);
        } else if (mediaPlayerUtil.isPlaying() && mediaPlayerUtil.getPosition() != position) {
            mediaPlayerUtil.onConflict(mediaPlayerUtil.getPosition());
            mediaPlayerUtil.play(audioLink, this, this);
            mediaPlayerUtil.setOnConflictErrorListener(this);
            mediaPlayerUtil.setPosition(position);
        } else if (mediaPlayerUtil.isPlaying() && mediaPlayerUtil.getPosition() == position) {
            mediaPlayerUtil.pause();
        }
    }

    /**
     * A conflict error clears the playing flag and pauses playback.
     */
    @Override
    public void onConflictError(int errorCode) {
        resetPlayingState();
        mediaPlayerUtil.pause();
    }

    /**
     * Sets playPaused so a clip still preparing does not start.
     */
    @Override
    public void onPauseListener() {
        resetPlayingState();
        playPaused = true;
    }

    /**
     * When a clip finishes, the player is paused and the playing flag cleared.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        mediaPlayerUtil.pause();
        resetPlayingState();
    }

    /**
     * Starts playback only if no pause happened while the clip was preparing, then marks the
     * message as playing.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        if (mp != null && !playPaused) {
            mp.start();
            updatePlayingState(true);
        }
    }

    private void resetPlayingState() {
        updatePlayingState(false);
    }

    @Override
    public void onUMShareStart(SHARE_MEDIA platform) {

    }

    /**
     * Reports the share as successful using shareContentId from the last card share.
     */
    @Override
    public void onUMShareSuccess(SHARE_MEDIA platform) {
        ToastUtils.showShort("分享成功");
        ReportShareEventUtils.reportShareContentSuccessWaySourceToast(getActivity(), shareContentId, platform, "bookDetailShare");
    }

    @Override
    public void onUMShareError(SHARE_MEDIA platform, Throwable throwable) {

    }

    @Override
    public void onUMShareCancel(SHARE_MEDIA platform) {

    }

    /**
     * 替换主题色
     */
    public void changeThemeStyle() {
        // Returns early until initViews has found the views. The dark flag here comes from
        // Style.DARK, while the adapters built in initAdapters test Theme.BLACK. Plugin entries
        // receive the flag and are redrawn.
        if (null == inputBottomLayout || null == chatInput) return;
        boolean isBlackStyle = false;
        if (ThemeStyle.getStyle() == Style.DARK) {
            isBlackStyle = true;
        }
        inputBottomLayout.setBackgroundColor(ThemeStyle.getChatThemeColor());
        inputAboveLayout.setBackgroundColor(ThemeStyle.getChatThemeColor());
        inputAboveRecycler.setBackgroundColor(ThemeStyle.getChatThemeColor());
        chatInput.setThemeStyle(ThemeStyle.getBGChatMoreColor(), isBlackStyle, ThemeStyle.getTheme());
        clubNameView.setBackgroundResource(isBlackStyle ? R.drawable.shape_chat_club_name_bg_black : R.drawable.shape_chat_club_name_bg_white);
        if (chatAdapter != null) {
            chatAdapter.setTheme(ThemeStyle.getTheme());
        }

        if (null != emotionBottomAdapter) {
            emotionBottomAdapter.setNightTheme(isBlackStyle);
        }

        if (null != circleInputAboveAdapter) {
            List<PlugListEntry> data = circleInputAboveAdapter.getData();
            for (PlugListEntry item : data) {
                item.isNightTheme = isBlackStyle;
            }
            circleInputAboveAdapter.notifyDataSetChanged();
        }


    }

    /**
     * Caches a live @ message only while scrolled up with at least 7 rows, and only when it names
     * the current user or the id "00". The first matching user shows the down button and adds the
     * message once.
     */
    private void cacheAitMessage(Message message) {
        //自上滑动后来收到@消息
        if (atBottom || chatListView == null || chatListView.getCount() < 7) {
            return;
        }
        CustomAitMessageInfo info = new Gson().fromJson(((CustomMessage) message).getData(), CustomAitMessageInfo.class);
        if (info.getUserlist() == null || info.getUserlist().size() <= 0) {
            return;
        }
        for (CustomAitMessageInfo.UserlistBean userBean : info.getUserlist()) {
            if (userBean.getUserid().equals(SPConfig.getUserInfo(context, "userid")) || userBean.getUserid().equals("00")) {
                aitDownLayout.setVisibility(View.VISIBLE);
                if (aitMessages == null) {
                    aitMessages = new ArrayList<>();
                }
                aitMessages.add(message);
                break;
            }
        }

    }

    /**
     * Runs on the list's queue. It jumps only when the first cached mention sits after index 0,
     * then drops that mention and hides the button if none remain.
     */
    public void scrollToAitMessage() {
        if (aitMessages == null || aitMessages.size() <= 0) {
            return;
        }
        chatListView.post(new Runnable() {
            @Override
            public void run() {
                int pos = messages.indexOf(aitMessages.get(0));
                if (pos > 0) {
                    chatListView.setSelection(pos);
                    aitMessages.remove(0);
                    aitDownLayout.setVisibility(aitMessages.size() > 0 ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    /**
     * Set to 1 when the first unread message appears while scrolled up, added to the
     * conversation's unread count for the badge, and reset to 0 at the bottom.
     */
    private long newMessageCount = 0;

    /**
     * Called as the adapter reaches a message: marks the conversation read up to that message and
     * refreshes the unread badge.
     */
    @Override
    public void onScrollMessage(TIMMessage message) {
        //标记为已读消息
        readAllMessage(message);
        updateMessage(message);//检查是否显示未读消息的浮窗
    }


    public void readAllMessage(TIMMessage message) {
        if (clubPresenter != null)
            clubPresenter.readerMessage(message);
    }

    /**
     * Reports this club's read messages to the server when the view is destroyed.
     */
    private void reportClubReadMsg() {
        if (null != clubPresenter) {
            clubPresenter.reportclubreadmsg(clubId);
        }
    }


    /**
     * Counts backward searches for a mention; showAitMessage gives up once two have run.
     */
    private int aitSearchCount = 0;

    /**
     * Only the first server mention is used. Its JSON is parsed into a locator with rand, seq and
     * time, plus is_self when its sender is the current user, and the up button is shown. If that
     * message is already loaded, matched by unique id, it is cached directly. An empty or null
     * list hides the button.
     */
    @Override
    public void aitList(List<AitListResponse.AitList> data) {
        if (data != null && data.size() > 0) {
            aitUpLayout.setVisibility(View.VISIBLE);
            aitLocators = new ArrayList<>();
            String clubmsgJson = data.get(0).getClubmsgJson();
            AitMessageLocate locate = new Gson().fromJson(clubmsgJson, AitMessageLocate.class);
            if (locate != null) {
                MessageLocator locator = new MessageLocator();
                locator.setRand(locate.getRand());
                locator.setIs_self(data.get(0).getUserid().equals(SPConfig.getUserInfo(context, "userid")));
                locator.setSeq(locate.getSeq());
                locator.setTime(locate.getTime());
                TimLocate timLocate = new TimLocate(locator);
                aitLocators.add(timLocate);
                for (int i = 0; i < messages.size(); i++) {
                    if (locate.getUniqueId() == messages.get(i).getMessage().getMsgUniqueId()) {
                        aitTimMessages.add(messages.get(i).getMessage());
                        break;
                    }
                }

            }


        } else {
            aitUpLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Mention messages found locally or through locators; index 0 is the target of the up button.
     */
    private List<TIMMessage> aitTimMessages = new ArrayList<>();

    /**
     * Re-enables the up button. With isAitScroll, messages not already present by unique id are
     * appended, then the first cached mention is located and selected. If it is absent, it is
     * appended and the view moves to the top; either way it is then dropped from the cache.
     * Without isAitScroll, the page is shown normally and the locators are searched.
     */
    @Override
    public void showAitMessage(List<TIMMessage> messages, boolean isAitScroll) {
        aitUpLayout.setEnabled(true);
        //找到@消息
        if (isAitScroll) {
            // Any exception is swallowed, leaving the list as far as it had been changed.
            try {
                for (int i = 0; i < messages.size(); i++) {
                    boolean contain = false;
                    for (int j = 0; j < this.messages.size(); j++) {
                        if (messages.get(i).getMsgUniqueId() == this.messages.get(j).getMessage().getMsgUniqueId()) {
                            contain = true;
                            break;
                        }
                    }
                    if (contain) {
                        continue;
                    }
                    this.messages.add(MessageFactory.getMessage(messages.get(i)));
                }
                chatAdapter.notifyDataSetChanged();
                //找到列表里面的@消息ID定位
                boolean contain = false;
                int pos;
                for (pos = 0; pos < this.messages.size(); pos++) {
                    if (aitTimMessages.get(0).getMsgUniqueId() == this.messages.get(pos).getMessage().getMsgUniqueId()) {
                        contain = true;
                        break;
                    }
                }
                if (!contain) {
                    this.messages.add(MessageFactory.getMessage(aitTimMessages.get(0)));
                    chatAdapter.notifyDataSetChanged();
                    chatListView.setSelection(0);

                } else if (pos < this.messages.size()) {
                    chatListView.setSelection(pos);
                }
                aitTimMessages.remove(0);
                aitUpLayout.setVisibility(aitTimMessages.size() > 0 ? View.VISIBLE : View.GONE);
            } catch (Exception e) {

            }
        } else {
            showMessage(messages);
            //查询@标记消息
            if (aitLocators != null && aitLocators.size() > 0) {
                // When the locators find a message, it becomes the target and its history is
                // requested. Otherwise up to two searches of older messages run, and after that
                // the button hides with a "not found" toast. Example: a count of 0 or 1 searches
                // again, and a count of 2 gives up.
                TIMConversationExt conversationExt = new TIMConversationExt(clubPresenter.getConversation());
                conversationExt.findMessages(aitLocators, new TIMValueCallBack() {
                    @Override
                    public void onError(int i, String s) {
                        aitUpLayout.setVisibility(View.GONE);
                        ToastUtils.showShort("@消息未找到");
                    }

                    @Override
                    public void onSuccess(Object o) {
                        List<TIMMessage> messages = (List<TIMMessage>) o;
                        handleAitMessages(messages);
                    }

                    public void handleAitMessages(List<TIMMessage> messages) {
                        if (messages.size() > 0) {
                            aitTimMessages.add(messages.get(0));
                        }

                        if (aitTimMessages.size() > 0) {
                            clubPresenter.getMessage(aitTimMessages.get(0), 0, true);
                        } else if (aitSearchCount < 2) {

                            clubPresenter.getMessage(ChatClubFragment.this.messages.get(0).getMessage(), 500, false);
                            aitSearchCount++;
                        } else {
                            aitUpLayout.setVisibility(View.GONE);
                            ToastUtils.showShort("@消息未找到");

                        }
                    }
                });
            } else {
                aitUpLayout.setVisibility(View.GONE);
                ToastUtils.showShort("@消息未找到");
            }
        }

    }


    /**
     * atBottom here means "show the badge". Counts of 99 or more show "99+", so 120 gives 99+ and
     * 5 gives 5; false clears the text and hides the badge.
     */
    public void showNewMessage(boolean atBottom, long unReadNum) {
        if (atBottom) {
            if (unReadNum >= 99) {
                messageNumView.setText(String.format("%s条消息", "99+"));
            } else {
                messageNumView.setText(String.format("%s条消息", unReadNum));
            }
            messageNumDownLayout.setVisibility(View.VISIBLE);
        } else {
            messageNumView.setText("");
            messageNumDownLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Posted to the list's queue so it runs after any pending layout. When scroll is true, it
     * refreshes the adapter, selects the last row and marks the conversation read.
     */
    public void scrollToBottom(boolean scroll) {
        if (null == chatListView || null == chatAdapter) return;
        chatListView.post(new Runnable() {
            @Override
            public void run() {
                if (scroll) {
                    chatAdapter.notifyDataSetChanged();
                    chatListView.setSelection(chatAdapter.getCount() - 1);
                    if (clubPresenter != null)
                        clubPresenter.readerMessage();
                }
            }
        });

    }


    /**
     * Skipped at the bottom, with fewer than 7 rows, or without a conversation. The first unread
     * message after a reset shows 1 and marks the conversation read; later calls show the unread
     * count plus newMessageCount. Example: after that reset, a new message gives an unread count
     * of 1 and a badge of 2.
     */
    public void updateMessage(TIMMessage message) {
        if (atBottom || chatListView == null || chatListView.getCount() < 7 || clubPresenter == null || clubPresenter.getConversation() ==
                null) {
            return;
        }
        long unreadMessageNum = new TIMConversationExt(clubPresenter.getConversation()).getUnreadMessageNum();
        if (newMessageCount == 0 && unreadMessageNum >= 1) {
            //先请求历史消息暂时上报全部已读
            newMessageCount = 1;
            showNewMessage(true, 1);
            if (clubPresenter != null)
            clubPresenter.readerMessage();

        } else {
            showNewMessage(unreadMessageNum > 0, unreadMessageNum + newMessageCount);
        }

    }

    /**
     * 更新各插件最新动态小红点
     */
    private void checkPluginNewDraws(List<PlugListEntry> list) {
        // Entries at index 5 and beyond are hidden behind the toggle, so their dots also light the
        // toggle at index 4. This covers lottery entries with a count, challenges still needing
        // the share task, and rank entries through querySeasonInfo.
        for (int i = 0; i < list.size(); i++) {
            if (i >= 5) {
                String plugid = list.get(i).plugid;
                if (plugid.contains("10008") && list.get(i).newDrawsNum > 0) {
                    list.get(4).newDrawsNum = 1;
                }
                //挑战赛
                if (plugid.contains("10007")){
                    ApiUtils.queryChallengeStatus((RxAppCompatActivity) getActivity(),new DefaultObserver(getActivity()){
                        @Override
                        public void onSuccess(BaseResponse r) {
                            ChallengeStatusResponse response = (ChallengeStatusResponse) r;
                            handleChallengeStatus(response);
                        }

                        public void handleChallengeStatus(ChallengeStatusResponse response) {
                            if (response.needShareFinishTask){
                                list.get(4).newDrawsNum = 1;
                                circleInputAboveAdapter.notifyItemChanged(4);
                            }

                        }
                    });
                }

                //俱乐部排行榜
                if (list.get(i).plugid.contains("10003")) {
                    querySeasonInfo(i);
                }

            }
        }
    }

    /**
     * When the season has ended, the first open of the day for this club sets a dot, also on the
     * toggle when the position is 5 or beyond, and stores today's date in SPUtils under the club
     * id as key. Later opens set -1 instead.
     */
    public void querySeasonInfo(final int position) {
        ApiUtils.querySeasonInfo((RxAppCompatActivity) getActivity(), clubId, new DefaultObserver(getActivity()) {
            @Override
            public void onSuccess(BaseResponse r) {
                ClubRankHelpResponse response = (ClubRankHelpResponse) r;
                handleSeasonInfo(response);

            }

            public void handleSeasonInfo(ClubRankHelpResponse response) {
                if (response.getSeason() != null && response.getSeason().getSeasonEnd() == 1) {//当前季已结束
                    boolean clickOnDay = TimeUtils.isTodayFirstShow(getActivity(), clubId);//是否当天第一次点击打开
                    if (clickOnDay) {
                        //显示小红点
                        circleInputAboveAdapter.getData().get(position).newDrawsNum = 1;//小红点
                        circleInputAboveAdapter.notifyItemChanged(position);//刷新小红点
                        if (position >= 5) {
                            //更新展开按钮小红点
                            circleInputAboveAdapter.getItem(4).newDrawsNum = 1;
                            circleInputAboveAdapter.notifyItemChanged(4);
                        }
                        SPUtils.getInstance(getActivity()).putString(clubId, TimeUtils.millis2String(System.currentTimeMillis(), TimeUtils
                                .format5));//保存今天的天数
                    } else {//点击后不再显示
                        circleInputAboveAdapter.getData().get(position).newDrawsNum = -1;//设置显示为点击过后状态
                        circleInputAboveAdapter.notifyItemChanged(position);//刷新小红点
                    }
                }
            }
        });
    }

    /**
     * 点击进入后清除展开窗口中小红点标记
     */
    private void clearNewDrawsBadge(int clickPosition, PlugListEntry cricleInputAboveTable) {
        // Any non-zero value, including the -1 set by querySeasonInfo, is reset to 0 and the entry
        // redrawn.
        if (cricleInputAboveTable.newDrawsNum != 0) {
            cricleInputAboveTable.newDrawsNum = 0;
            circleInputAboveAdapter.notifyItemChanged(clickPosition);
        }
    }

    /**
     * 显示展开插件按钮
     */
    private void showExpandPlugin() {
        // Needs more than five entries. It rewrites index 4 into the expand entry and sets the
        // one-row height d_116.
        if (circleInputAboveAdapter.getData().size() > 5) {
            pluginToggleEnabled = false;
            PlugListEntry plugListEntry = circleInputAboveAdapter.getData().get(4);
            plugListEntry.lockPlugIcon = R.drawable.icon_bb_show;
            plugListEntry.lockPlugBlackIcon = R.drawable.icon_bb_show_night;
            plugListEntry.plugName = "展开";
            plugListEntry.plugid = EXPAND_PLUG_ID;
            circleInputAboveAdapter.notifyItemChanged(4);
            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources()
                    .getDimensionPixelSize(R.dimen.d_116));
            inputAboveRecycler.setLayoutParams(params);
            pluginToggleEnabled = true;
            pluginCollapsed = false;
        }
    }

    /**
     * 显示收起插件按钮
     */
    private void showCollapsePlugin() {
        // Reached only from the expand entry at index 4, so that entry exists. It rewrites the
        // entry into the collapse entry and sets twice d_116 for two rows.
        pluginToggleEnabled = false;
        PlugListEntry plugListEntry = circleInputAboveAdapter.getData().get(4);
        plugListEntry.lockPlugIcon = R.drawable.icon_bb_up;
        plugListEntry.lockPlugBlackIcon = R.drawable.icon_bb_up_night;
        plugListEntry.plugName = "收起";
        plugListEntry.plugid = COLLAPSE_PLUG_ID;
        circleInputAboveAdapter.notifyItemChanged(4);
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources()
                .getDimensionPixelSize(R.dimen.d_116) * 2);
        inputAboveRecycler.setLayoutParams(params);
        pluginToggleEnabled = true;
        pluginCollapsed = true;
    }

    //### EMOJI

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(EmotionModifyEvent event) {
        if (event.getType().equals(EmotionModifyEvent.INSERT)) {
            emojiPageAdapter.getFragments().add(createGroupFragment(event.getGroupName()));
            emojiPageAdapter.getFavorites().add(event.getGroupName());
            emojiPageAdapter.notifyDataSetChanged();
            emotionBottomAdapter.getGroupData(Math.min(6, emotionBottomAdapter.getItemCount() - 1), false);
            int currentItem = chatInput.getCurrentItem();
            if (currentItem < emotionBottomAdapter.getItemCount()) {
                emotionBottomAdapter.getItem(currentItem).setSelected(true);
                emotionBottomAdapter.notifyItemChanged(currentItem);
            }
        } else if (event.getType().equals(EmotionModifyEvent.DELETE)) {
            int position = emojiPageAdapter.getPositionByName(event.getGroupName());
            emojiPageAdapter.remove(position);
            emojiPageAdapter.notifyDataSetChanged();
            emotionBottomAdapter.getGroupData(Math.min(6, emotionBottomAdapter.getItemCount() - 3), true);
            if (chatInput != null) {
                chatInput.setCurrentItem(0);
            }
        } else if (event.getType().equals(EmotionModifyEvent.SYNC_READ)) {
            //表情同步漫游
            if (favoritesPresenter != null)
                favoritesPresenter.syncFavorites();
        }
    }

    /**
     * Rebuilds the pages from scratch with the built-in emoji page first. Non-VIP users get only
     * the first group, so favorites must hold at least one entry; VIP users get every group. The
     * bar is told how many groups were added, and the first tab is shown.
     */
    @Override
    public void onQueryFavoritesComplete(List<Favorites> favorites) {
        emojiPageAdapter.getFragments().clear();
        emojiPageAdapter.getFavorites().clear();
        EmojiFragment emojiFragment = EmojiFragment.newInstance(10001, false);
        emojiPageAdapter.getFragments().add(emojiFragment);
        emojiPageAdapter.getFavorites().add("emoji");

        if (!SPConfig.isVip()) {
            emojiPageAdapter.getFragments().add(createGroupFragment(favorites.get(0).getGroupname()));
            emojiPageAdapter.getFavorites().add(favorites.get(0).getGroupname());
            emojiPageAdapter.notifyDataSetChanged();
            emotionBottomAdapter.getGroupData(1, true);
            if (chatInput != null) {
                chatInput.setCurrentItem(0);
            }
        } else {
            for (int i = 0; favorites != null && i < favorites.size(); i++) {
                emojiPageAdapter.getFragments().add(createGroupFragment(favorites.get(i).getGroupname()));
                emojiPageAdapter.getFavorites().add(favorites.get(i).getGroupname());
            }
            emojiPageAdapter.notifyDataSetChanged();
            emotionBottomAdapter.getGroupData(favorites.size(), true);
            if (chatInput != null) {
                chatInput.setCurrentItem(0);
            }

        }
    }


    /**
     * Every favourite page uses the same 10001 value as the built-in emoji page, plus its own
     * group id.
     */
    private Fragment createGroupFragment(String groupId) {
        return CustomEmojiFragment.newInstance(10001, false, groupId);
    }

    @Override
    public void onInsertFavoritesComplete(Favorites favorites) {

    }

    @Override
    public void onDeleteFavoritesComplete(Favorites favorites) {

    }

    @Override
    public void showLoadingLayout() {

    }

    @Override
    public void showNetErrorLayout() {

    }

    @Override
    public void showEmptyDataLayout() {

    }

    @Override
    public void showEmptyDataLayout(String msg) {

    }

    @Override
    public void showContentLayout() {

    }

    @Override
    public void showErrorToast(final Throwable e) {

    }

    /**
     * Reloads favourites each time the panel opens. The sync toast appears once, 300 ms later, and
     * only after a sync has completed.
     */
    @Override
    public void emojiPanelShow() {
        //表情初始化来到这里
        favoritesPresenter.queryFavorites();
        if (!emojiSyncNotified && favoritesSynced) {
            chatInput.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShort("表情已同步漫游");
                    emojiSyncNotified = true;
                }
            }, 300);
        }
    }

    /**
     * The toast repeats here only when emojiPanelShow has already shown it once.
     */
    @Override
    public void onSyncFavoritesComplete() {
        favoritesSynced = true;
        if (emojiSyncNotified) {
            ToastUtils.showShort("表情已同步漫游");
        }
    }
    /**
     * Collects, in list order, each non-empty original-size image URL and each custom emoticon
     * URL, then opens the viewer at the clicked URL's index, or at 0 when indexOf returns -1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(ImageClickEvent event) {
        if (event != null && event.getType().equals(ChatAdapter.FROM_READ)) {
            TIMMessage message = null;
            List<String> photos = new ArrayList<>();
            for (int i = 0; i < messages.size(); i++) {
                Message item = messages.get(i);
                message = item.getMessage();
                if (message != null) {
                    TIMElemType elemType = message.getElement(0).getType();
                    if (elemType != null) {
                        if (elemType == TIMElemType.Image) {
                            TIMImageElem timImageElem = ((TIMImageElem) message.getElement(0));
                            for (TIMImage timImage : timImageElem.getImageList()) {
                                if (timImage.getType() == TIMImageType.Original) {
                                    String imgurl = timImage.getUrl();
                                    if (!TextUtil.isEmpty(imgurl)) {
                                        photos.add(imgurl);
                                    }
                                }
                            }
                        } else if (elemType == TIMElemType.Custom && ((CustomMessage) item).getType().equals(CustomMessage.Type
                                .CUSTOMEMOTICON)) {
                            CustomEmoticon info = new Gson().fromJson(((CustomMessage) item).getData(), CustomEmoticon.class);
                            if (info != null) {
                                photos.add(info.getImgUrl());
                            }
                        }
                    }
                }

            }
            if (photos.size() > 0) {
                String[] array = photos.toArray(new String[0]);
                //大图
                new Diooto(context).indicatorVisibility(View.GONE).urls(array).type(DiootoConfig.PHOTO).immersive(true).position(Math
                        .max(0, photos.indexOf(event.getImgClickUrl()))).start();
            }
        }
    }
    /**
     * Handles only events coming from the reading screen. Each type opens its route, with
     * club-bound routes waiting for clubInfo, and pluginChange requests the plugin list again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChallengeFinishEvent(ChallengeFinishEvent event) {
        if (TextUtils.equals(event.getFromType(), "read")) {
            if (event.getType().equals(ChallengeFinishEvent.activity)) {
                //俱乐部活动
                if (clubInfo != null) {
                    ARouter.getInstance().build("/app/activity/clubActiveCenter").withString("clubId", clubId).navigation();
                }
            } else if (event.getType().equals(ChallengeFinishEvent.dynamic)) {
                //俱乐部动态
                if (clubInfo != null) {
                    ARouter.getInstance().build("/app/activity/clubDynamic").withString("clubId", clubId).withString("clubName", clubInfo
                            .clubName).withString("clubLogo", clubInfo.clubLogo).withBoolean("isJoin", clubInfo.isJoin).withInt("position", -1)
                            .withString("type", "reading_party_reder_bb").navigation();
                }
            } else if (event.getType().equals(ChallengeFinishEvent.readBook)) {
                //主页书城
                navigateToMainTab(2);
            } else if (event.getType().equals(ChallengeFinishEvent.challenge)) {
                //挑战赛
                if (clubInfo != null) {
                    ARouter.getInstance().build("/app/activity/ChallengeTab").withString("clubId", clubId).withString("clubName",
                            clubInfo.clubName).navigation();
                }
            } else if (event.getType().equals(ChallengeFinishEvent.recommendRead)) {
                //推荐阅读
                queryMyBookList();
            } else if (event.getType().equals(ChallengeFinishEvent.inviteClub)) {
                //俱乐部邀请
                if (clubInfo != null) {
                    ARouter.getInstance().build("/app/activity/clubInvite").withString("fromType", "party").withString("bookid", clubId)
                            .withString("bookName", clubInfo.clubName).withString("description", clubInfo.clubDesc).withString("deskmateid",
                            clubInfo.clubid).withString("clubLogo", clubInfo.clubLogo).navigation();
                }
            } else if (event.getType().equals(ChallengeFinishEvent.youLiao)) {
                //优聊
                navigateToMainTab(1);
            } else if (event.getType().equals(ChallengeFinishEvent.showTask)) {
                //签到
                ARouter.getInstance().build("/app/activity/clubSignIn").withString("clubId", clubInfo.clubid).withString("posttype",
                        clubInfo.postType).withString("fromType", "read").navigation();
            } else if (event.getType().equals(ChallengeFinishEvent.pluginChange)) {
                //刷新插件列表
                clubPresenter.queryclubpluglist(clubId);
            }

        }
    }
    /**
     * Opens the main activity at the given tab: 2 for the readBook event and 1 for the youLiao
     * event.
     */
    private void navigateToMainTab(int type) {
        ARouter.getInstance().build("/app/activity/main_activity").withInt("selectorTabPosition", type).withInt("position", -1).withString
                ("clubId", clubId).withString("fromType", "challenge").navigation();
    }
    /**
     * Implemented by the host to show or hide its bottom area.
     */
    public interface OnHideBottomLisener {
        void isVisiable(boolean isVisiable);
    }

}
