/*
 * Shows one book club's group chat inside CircleDetailActivity and drives everything the user can
 * do with its messages. CorcleChatPresent fetches history and live messages and calls back into
 * the show* methods, which convert each TIMMessage with MessageFactory and store the result in
 * messageList, the list ChatAdapter renders in a ListView. A long press records selectedMessage,
 * selectedPosition and selectedUserId, then opens one of four CommonDialog menus or the emoticon
 * popup; the dialog callbacks act on those fields afterwards. The scroll listener maintains
 * atBottom, pages in older history at the top and consumes pending @-mentions. Two MediaPlayerUtil
 * instances share this object as listener, and radioMode decides whether a callback serves chat
 * audio or the club radio bar, whose progress loop bounces between a HandlerThread and the main
 * looper. EventBus is registered in onCreateViewLazy and unregistered in onDestroyViewLazy.
 */
package com.telvavex.mkyd.ui.circle.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.event.EditUserInfoEvent;
import com.dravitro.baselibrary.image.Diooto;
import com.dravitro.baselibrary.image.config.DiootoConfig;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.net.ReportAddIntegeral;
import com.dravitro.baselibrary.net.ReportShareEventUtils;
import com.dravitro.baselibrary.roomdatabase.entity.Book;
import com.dravitro.baselibrary.share.ShareConfig;
import com.dravitro.baselibrary.util.BaseRealVisibleUtil;
import com.dravitro.baselibrary.util.IntentUtil;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.MediaPlayerUtil;
import com.dravitro.baselibrary.util.RealVisibleInterface;
import com.dravitro.baselibrary.util.ScreenUtils;
import com.dravitro.baselibrary.util.SizeUtils;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.util.TimeUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.util.UMShareUtils;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.widget.MyShareDialog;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.dravitro.baselibrary.widget.dialog.CommonDialog;
import com.dravitro.baselibrary.widget.dialog.Complete;
import com.dravitro.baselibrary.widget.dialog.PromptCenterDialog;
import com.dravitro.imsdk.adapter.ChatAdapter;
import com.dravitro.imsdk.ait.AitBlock;
import com.dravitro.imsdk.ait.AitMessageLocate;
import com.dravitro.imsdk.ait.TimLocate;
import com.dravitro.imsdk.business.LoginBusiness;
import com.dravitro.imsdk.even.ImageClickEvent;
import com.dravitro.imsdk.even.LingQuhongbaoEvent;
import com.dravitro.imsdk.model.CustomAitMessageInfo;
import com.dravitro.imsdk.model.CustomAnnouncementInfo;
import com.dravitro.imsdk.model.CustomBookInfo;
import com.dravitro.imsdk.model.CustomBookListInfo;
import com.dravitro.imsdk.model.CustomChallengeInfo;
import com.dravitro.imsdk.model.CustomClubActiveInfo;
import com.dravitro.imsdk.model.CustomDynamicInfo;
import com.dravitro.imsdk.model.CustomEmoticon;
import com.dravitro.imsdk.model.CustomForbidInfo;
import com.dravitro.imsdk.model.CustomMessage;
import com.dravitro.imsdk.model.CustomMessage.Type;
import com.dravitro.imsdk.model.CustomPersonalCardInfo;
import com.dravitro.imsdk.model.CustomPrizeDrawInfo;
import com.dravitro.imsdk.model.CustomTextInfo;
import com.dravitro.imsdk.model.CustomVoteInfo;
import com.dravitro.imsdk.model.ImageMessage;
import com.dravitro.imsdk.model.Message;
import com.dravitro.imsdk.model.MessageFactory;
import com.dravitro.imsdk.model.SystemMessageInfo;
import com.dravitro.imsdk.model.TextMessage;
import com.dravitro.imsdk.model.UserInfo;
import com.dravitro.imsdk.model.VoiceMessage;
import com.dravitro.imsdk.pocket.persent.PockPresent;
import com.dravitro.imsdk.pocket.view.PockView;
import com.dravitro.imsdk.ui.ChatInput;
import com.dravitro.imsdk.ui.EmoticonLongPressPopupWindow;
import com.dravitro.imsdk.view.ChatViews;
import com.google.gson.Gson;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.event.ReadingPartyEvent;
import com.telvavex.mkyd.ui.circle.CircleDetailActivity;
import com.telvavex.mkyd.ui.circle.present.CorcleChatPresent;
import com.telvavex.mkyd.ui.circle.view.CorcleChatView;
import com.telvavex.mkyd.ui.desk.activity.DeskBookDetailsActivity;
import com.telvavex.mkyd.ui.dynamic.activity.DynamicDetailActivity;
import com.telvavex.mkyd.ui.readingparty.activity.ReadingPartyPostDetailActivity;
import com.telvavex.mkyd.widget.ScrollTextView;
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
import java.util.regex.Matcher;

import org.geometerplus.android.fanleui.utils.BookReadingUtils;
import org.geometerplus.android.fanleui.utils.DialogCommonCallBack;
import org.geometerplus.android.fanleui.utils.DialogCommonUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingPartyDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.GetUiBean;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.AitListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryBaseBookResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.im.CustomRedPacketsInfo;
import singapore.alpha.wzb.tlibrary.net.utils.AppVersionUtils;

/**
 * 圈子聊天界面
 */
public class CorcleChatFragment extends LazyFragment implements MediaPlayer.OnCompletionListener, MediaPlayer
		.OnPreparedListener, SeekBar.OnSeekBarChangeListener, MediaPlayerUtil.ConflictErrorListener,
		RealVisibleInterface.OnRealVisibleListener, UMShareUtils.UMShareResultCallBack, ChatAdapter.OnScrollUnReadMessage, ChatAdapter.onMessageClickListener,ChatAdapter.onMessageLongClickListener, PockView, ChatViews,CorcleChatView {

	/**
	 * Club record read from the "data" argument; supplies clubid, radio fields, VIP list, postType
	 * and verify, and is changed in place by join/exit events, red packet clicks, profile events
	 * and setAudioInfo.
	 */
	private ReadingPartyDetailResponse.ClubInfoEntity clubInfo;
	/**
	 * Join state from the arguments; initChatPresenter uses it to choose between a
	 * group-conversation presenter and a conversation-less one, and
	 * onMainEventBus(ReadingPartyEvent) updates it.
	 */
	private boolean joined = false;
	/**
	 * Backing list shared by reference with ChatAdapter, ordered oldest first: older pages are
	 * inserted at index 0 and live messages appended, and list indexes are the positions the
	 * adapter's click callbacks report, so every change must be followed by notifyDataSetChanged.
	 */
	private List<Message> messageList = new ArrayList<>();
	/**
	 * Tracks which rows are really on screen and reports them to onRealVisible; it is handed to
	 * the adapter in bindViews and released and set to null in onDestroyViewLazy.
	 */
	private BaseRealVisibleUtil realVisibleHelper;

    private CorcleChatPresent chatPresent;
	/**
	 * Number of older messages still to fetch in one request when the user reaches the top or taps
	 * the unread banner; set only for more than 99 unread (capped at 500) and reset to 0 once that
	 * request returns or fails.
	 */
	private int unreadCount;
	/**
	 * True when the last row is visible and its bottom sticks out less than 40 px below the list;
	 * decides whether new messages auto-scroll and whether unread and @ banners appear.
	 */
	private boolean atBottom;
	/**
	 * Guard that keeps a second unread-history request from starting while one is in flight;
	 * cleared by showLoadLastAllMessage and getLastMessageFail.
	 */
	private boolean loadingMore;
	/**
	 * 语音播放
	 */
	private MediaPlayerUtil chatVoicePlayer;
	/**
	 * Set true by onPauseListener and back to false when playAudio starts a clip, so an onPrepared
	 * that arrives after the user paused does not start playback.
	 */
	private boolean audioPlaying;
	/**
	 * Chat message whose embedded playing flag updatePlayingState rewrites; replaced on each tap
	 * in videoPlayClick.
	 */
	private Message playingMessage;


	/**
	 * Prefixes turning a bare club id or user id into the IM group id and member id used by the
	 * group-manager calls.
	 */
	String groupIdPrefix = "H";
	String userIdPrefix = "U";
	/**
	 * Only forwarded into the ReadingPartyEvent posted by joinClubresult.
	 */
	private String chatType;
	private int fragmentPosition;

    /**
     * Background looper of the radio progress loop: each message it receives is forwarded to
     * uiHandler as MSG_PROGRESS_RESUME, and uiHandler schedules the next tick back here one second
     * later.
     */
    private HandlerThread progressThread;
    private Handler progressHandler;

    /**
     * Main-thread half of the radio progress loop; it ignores msg.what and refreshes the seek bar
     * and elapsed label from the player position.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // The loop stops here when the thumb is being dragged, the player has been released or
            // playback is paused or finished; startRadioPlay, toggleRadioPlay or
            // onStopTrackingTouch restart it.
            if (!seekDragging && voicePlayer != null && voicePlayer.isPlaying()) {
                int durationMs = voicePlayer.getCurrDuration();
                radioSeekBar.setProgress(durationMs);
                // The value is the current playback position in milliseconds; for example 65400 ms
                // becomes 65.4 s, rounds to 65 and is shown through secondToMinute(65).
                startTimeView.setText(TimeUtils.secondToMinute(Math.round(durationMs / 1000.0)));
                // Schedule the next tick on the background handler, which sends it straight back
                // to this handler one second from now.
                progressHandler.sendEmptyMessageDelayed(MSG_PROGRESS_UPDATE, 1000);
            }
        }
    };
    /**
     * Message codes of the progress loop; neither handler switches on them, they serve as keys for
     * sendEmptyMessage and removeMessages.
     */
    private static final int MSG_PROGRESS_UPDATE = 0x114;
    private static final int MSG_PROGRESS_RESUME = 0x115;
    /**
     * @-mentions of the current user that arrived live while the list was not at the bottom, in
     * arrival order; the head is consumed when scrolled into view or when scrollToAitMessage jumps
     * to it, and it is created on first use.
     */
    private List<Message> aitMessageList;
    /**
     * Server-side position of the newest @-mention, built in aitList and used with findMessages to
     * fetch that message from the conversation.
     */
    private List<TIMMessageLocator> aitLocators;
    /**
     * Messages the @ banner jumps to, head first; filled from the loaded list or from findMessages
     * and drained one per jump in showAitMessage.
     */
    private List<TIMMessage> aitPendingMessages = new ArrayList<>();
    /**
     * Counts 500-message re-requests made while hunting for the @ message; handleAitMessages stops
     * retrying and hides the banner once it reaches 2.
     */
    private int loadRetryCount = 0;
    /**
     * Most recent message that got a time header; null means nothing has been loaded yet, which
     * makes appendMessages take its first-load branch and request the @ list.
     */
    private TIMMessage lastMessageTimeMsg = null;
    /**
     * Count added on top of the SDK's unread number when updateMessage sizes the new-message
     * banner; reset to 0 at the bottom and on destroy.
     */
    private long newMessageCount = 0;

    /**
	 * 电台播放
	 */
	private MediaPlayerUtil voicePlayer;
	/**
	 * Radio length in milliseconds from onPrepared; used as the seek bar maximum and as the
	 * progress set on completion.
	 */
	private int audioDuration;
    private String pendingUrlCache;
    /**
     * Radio length in seconds from clubInfo.radioLen, shown as the end label and as the elapsed
     * label after completion.
     */
    private long audioLengthSeconds;
	/**
	 * 进度条
	 */
	private boolean seekDragging = false;
	private ImageView playIcon;
	private LinearLayout audioLayout;
	private LinearLayout radioTitleLayout;
	private ScrollTextView radioTitleView;
	private TextView startTimeView;
	private SeekBar radioSeekBar;
	private TextView endTimeView;
	private String audioUrl = "";

	/**
	 * Anchor that layoutListener uses to keep the last visible row in place when the list height
	 * changes: its bottom overhang, its height and its adapter position (-1 until recorded in
	 * onScroll).
	 */
	private int scrollOffset = 0;
	private int scrollPosition = -1;
	private int childHeight = 0;
	private int lastListHeight = 0;


	/**
	 * Menu for custom messages (links, texts, cards, votes, prizes, challenges, book lists, club
	 * activities); its option list is replaced before each show.
	 */
	private CommonDialog linkMessageDialog;
	/**
	 * 处理图片相关消息的 dialog
	 */
	private CommonDialog imageMessageDialog;
	/**
	 * 处理文本相关消息的 dialog
	 */
	private CommonDialog textMessageDialog;
	/**
	 * Menu for voice messages, which offers no copy or share entries.
	 */
	private CommonDialog voiceMessageDialog;
	/**
	 * 自定义表情长按的 dialog
	 */
	private EmoticonLongPressPopupWindow emoticonPopup;
	/**
	 * 被长按的消息
	 */
	private Message selectedMessage;
	/**
	 * 被长按的消息的位置
	 */
	private int selectedPosition;
	/**
	 * 被长按的消息的位置的用户id
	 */
	private String selectedUserId;
	/**
	 * Share sheet used by the image, emoticon and link menus; its result arrives in the onUMShare
	 * callbacks.
	 */
	private MyShareDialog shareDialog;
	/**
	 * Id of the content last offered for sharing, reported by onUMShareSuccess.
	 */
	private String shareBookId;
	private ListView messageListView;
	private ChatAdapter chatAdapter;
	private LinearLayout messageNumLayout;
	private TextView messageNumText;
	private ScrollTextView announceText;
	private LinearLayout announceLayout;
	private ImageView closeAnnounceButton;
	/**
	 * Host activity taken in onAttach; the cast means this fragment can only be attached to a
	 * CircleDetailActivity.
	 */
	private CircleDetailActivity hostActivity;
	/**
	 * Presenter for red packet details; results come back through hongbaoStatus and lingquhongbao.
	 */
	private PockPresent pocketPresent;
	private ImageView vipBgView;
	private static final String IS_JOIN_KEY = "isJoin";
	/**
	 * Set when new radio info arrives while the player is paused, so the next tap starts the new
	 * URL from the beginning instead of resuming the old clip.
	 */
	private boolean radioResumePending;
	/**
	 * Unread count passed in the arguments; when above 0 it makes the presenter start in unread
	 * mode.
	 */
	private int initialUnreadNum;
	private LinearLayout aitLayout;
	/**
	 * Set around the removal of the head @ message in onScroll so concurrent scroll callbacks do
	 * not consume it twice.
	 */
	private boolean handlingAit = false;
	/**
	 * Routes the shared onPrepared and onCompletion callbacks: true after the radio button is
	 * tapped, false after a chat audio message is tapped.
	 */
	private boolean radioMode = false;

	// ------------------创建----------------------------------

	private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
		@Override
		public void onGlobalLayout() {
			if (messageListView != null) {
				int currentLayoutHeight = messageListView.getHeight();
				// Only height changes matter; scrolling fires global layouts too and must not be
				// undone here.
				if (lastListHeight != currentLayoutHeight) {
					// With the recorded anchor, list height 1000 shrinking to 600, row height 120
					// and offset 10, the row is placed at top 490 so its bottom stays 10 px past
					// the new bottom edge.
					if (scrollPosition != -1)
						messageListView.setSelectionFromTop(scrollPosition,
								currentLayoutHeight - childHeight + scrollOffset);
					lastListHeight = currentLayoutHeight;
				}
			}
		}
	};

    /**
     * Keys must match what onCreateView reads.
     */
    public static CorcleChatFragment newInstance(ReadingPartyDetailResponse.ClubInfoEntity clubInfo, boolean join, int position, String type, int unReadNum) {
        // Packs the club, join flag, tab position, type and unread count into arguments under the
        // keys onCreateView reads back.
        CorcleChatFragment corcleChatFragment = new CorcleChatFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", clubInfo);
        bundle.putBoolean(IS_JOIN_KEY, join);
        bundle.putString("type", type);
        bundle.putInt("position", position);
        bundle.putInt("unReadNum", unReadNum);
        corcleChatFragment.setArguments(bundle);
        return corcleChatFragment;
    }

    @Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Kept for the presenters, dialogs and navigation, all of which need the concrete host
		// type.
		hostActivity = (CircleDetailActivity) context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Arguments are read here, before the lazy view is built, so onCreateViewLazy can rely on
		// clubInfo and the join flag; a missing bundle leaves clubInfo null and the lazy setup
		// fails.
		Bundle arguments = getArguments();
		realVisibleHelper = new BaseRealVisibleUtil();
		realVisibleHelper.setOnRealVisibleListener(this);
		if (arguments != null) {
			clubInfo = arguments.getParcelable("data");
			joined = arguments.getBoolean(IS_JOIN_KEY);
			fragmentPosition = arguments.getInt("position", 0);
			initialUnreadNum = arguments.getInt("unReadNum", 0);
			chatType = arguments.getString("type");
		}
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected void onCreateViewLazy(Bundle savedInstanceState) {
		super.onCreateViewLazy(savedInstanceState);
		setContentView(R.layout.fragment_circle_chat);
		// The check avoids EventBus's error on registering the same subscriber twice.
		if (!EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().register(this);
		chatVoicePlayer = new MediaPlayerUtil();
		voicePlayer = new MediaPlayerUtil();
		bindViews(contentView);
		initChatPresenter();
        setupRadioInfo(clubInfo.radioLen, clubInfo.radioTitle, clubInfo.radioUrl);
		initLinkMessageDialog();
		initTextMessageDialog();
		initImageMessageDialog();
		initVoiceMessageDialog();
		initShareDialog();
		initEmoticonPopup();
        // The progress thread is started last; startRadioPlay posts to its handler, so no radio
        // tap can be served before this call.
        initMediaThread();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					updateRealVisible();
				}
			}, 200);
		} else {
			clearRealVisible();
		}
	}
/// --------------创建结束------------------------------

	private void initEmoticonPopup() {
		// The popup callbacks act on selectedMessage and selectedPosition, which
		// messageLeftLongClick or showRightClickMenu set right before showing it.
		emoticonPopup = new EmoticonLongPressPopupWindow(getActivity());
		emoticonPopup.setOnEmoticonLongPressListener(new EmoticonLongPressPopupWindow.EmoticonLongPressListener() {

			@Override
			public void share(String shareImageUrl) {
				shareDialog.show(ShareConfig.Builder().setWay("SHARE_WAY_IMAGE").setShareImageUrl(shareImageUrl));
			}

			@Override
			public void save() {
				selectedMessage.save();
			}

			@Override
			public void delete() {
				// Removes the message from storage, then the row at the remembered position; the
				// list must not have changed since the long press or the wrong row goes.
				selectedMessage.remove();
				messageList.remove(selectedPosition);
				chatAdapter.notifyDataSetChanged();
			}

			@Override
			public void report() {
				linkMessageDialog.showReportDialog();
			}

			@Override
			public void reVoke() {
                CorcleChatFragment.this.revokeMessage();
			}
		});
	}

    private void initShareDialog() {
        shareDialog = new MyShareDialog(getActivity());
        shareDialog.setUmShareResultCallBack(this);
    }

    /**
	 * 处理链接相关消息的 dialog 改集合可在回调函数中修改
	 */
	private void initLinkMessageDialog() {
		// The callbacks switch on the option text, so the labels in every string array passed to
		// this dialog must match the case strings exactly.
		List<String> stringList = Arrays.asList(getResources().getStringArray(R.array
				.link_message_click));
		linkMessageDialog = new CommonDialog(getActivity(), stringList, true);

		linkMessageDialog.setCommentCallBackListener(
				new CommonDialog.CommonCallBackListener() {
					@Override
					public void selectPosition(int position, String selectString) {
						// Options are copy (复制), share (分享), delete (删除), report (举报), mute 24
						// hours (禁言24小时), unmute (取消禁言) and revoke (撤回); unknown labels do
						// nothing.
						switch (selectString) {
							case "复制":
								// The cast relies on this dialog being opened only for
								// CustomMessage instances; each copy branch parses the message
								// JSON into the model of its type and copies its text.
								if (((CustomMessage) selectedMessage).getType().equals(Type.WELCOME) ||
										((CustomMessage) selectedMessage).getType().equals(Type.ANNOUNCOMENT)) {
									CustomAnnouncementInfo customInfo = new Gson().fromJson(((CustomMessage)
											selectedMessage).getData(), CustomAnnouncementInfo.class);
									copyToClipboard(customInfo.getContent());
								} else if (((CustomMessage) selectedMessage).getType().equals(Type.CUSTOMTEXT)) {
									CustomTextInfo customInfo = new Gson().fromJson(((CustomMessage)
											selectedMessage).getData(), CustomTextInfo.class);
									copyToClipboard(customInfo.getText());
								} else if (((CustomMessage) selectedMessage).getType().equals(Type.AIT)) {
									CustomAitMessageInfo customAitMessageInfo = new Gson().fromJson(((CustomMessage)
											selectedMessage).getData(), CustomAitMessageInfo.class);
									String ait = customAitMessageInfo.getContent();
									if (customAitMessageInfo.getUserlist() != null && customAitMessageInfo.getUserlist()
											.size() > 0) {
										for (CustomAitMessageInfo.UserlistBean ac : customAitMessageInfo.getUserlist
												()) {
											// Each &{nick} placeholder is filled in user-list
											// order, so "hi &{nick} and &{nick}" with users A and
											// B copies as "hi @A and @B"; quoteReplacement stops a
											// $ or backslash in a nickname from being read as a
											// group reference.
											ait = ait.replaceFirst("\\&\\{nick\\}", Matcher.quoteReplacement("@" + ac.getNick()));
										}
									}
									copyToClipboard(ait);
								}
								dismissLinkMessageDialog();
								break;
							// Each shareable type passes its own share id string and the content
							// id as ext1, tagged with this club; the id is also kept in
							// shareBookId for the success report.
							case "分享":
								if (((CustomMessage) selectedMessage).getType().equals(Type.BOOK)) {
									CustomBookInfo customBookInfo = new Gson().fromJson(((CustomMessage)
											selectedMessage).getData(), CustomBookInfo.class);
									String s = customBookInfo.getBookid();
									shareBookId = customBookInfo.getBookid();
									shareDialog.show(ShareConfig.Builder().setShareid("2")
											.setExt1(s).setShareSource("bb")
											.setClubId(clubInfo.clubid));
								} else if (((CustomMessage) selectedMessage).getType().equals(Type.DYNAMIC)) {
									CustomDynamicInfo customDynamicInfo = new Gson().fromJson(((CustomMessage)
											selectedMessage).getData(), CustomDynamicInfo.class);
									String s = customDynamicInfo.getDynamicid();
									shareBookId = customDynamicInfo.getDynamicid();
									shareDialog.show(ShareConfig.Builder().setShareid("5")
											.setExt1(s).setShareSource("bb")
											.setClubId(clubInfo.clubid));
								} else if (((CustomMessage) selectedMessage).getType().equals(Type.PERSONAL_CARD)) {
									CustomPersonalCardInfo customPersonalCardInfo = new Gson().fromJson(((CustomMessage)
											selectedMessage).getData(), CustomPersonalCardInfo.class);
									// A null parse result returns early without dismissing the
									// menu.
									if (customPersonalCardInfo == null) {
										return;
									}
									String s = customPersonalCardInfo.getUserId();
									shareBookId = customPersonalCardInfo.getUserId();
									shareDialog.show(ShareConfig.Builder().setShareid("25")
											.setExt1(s).setShareSource("bb")
											.setClubId(clubInfo.clubid));
								} else if (((CustomMessage) selectedMessage).getType().equals(Type.VOTE)) {
									CustomVoteInfo customVoteInfo = new Gson().fromJson(((CustomMessage)
											selectedMessage).getData(), CustomVoteInfo.class);
									if (customVoteInfo == null) {
										return;
									}
									String s = customVoteInfo.getVoteId();
									shareBookId = customVoteInfo.getVoteId();
									shareDialog.show(ShareConfig.Builder().setShareid("27")
											.setExt1(s).setShareSource("bb")
											.setClubId(clubInfo.clubid));
								} else if (((CustomMessage) selectedMessage).getType().equals(Type.CHALLENGE)) {
									CustomChallengeInfo customChallengeInfo = new Gson().fromJson(((CustomMessage)
											selectedMessage).getData(), CustomChallengeInfo.class);
									if (customChallengeInfo == null) {
										return;
									}
									String s = customChallengeInfo.getChallengeId();
									shareBookId = customChallengeInfo.getChallengeId();
									shareDialog.show(ShareConfig.Builder().setShareid("32")
											.setExt1(s).setShareSource("bb")
											.setClubId(clubInfo.clubid));
								} else if (((CustomMessage) selectedMessage).getType().equals(Type.PRIZEDRAW)
										|| ((CustomMessage) selectedMessage).getType().equals(Type.PRIZE)) {
									CustomPrizeDrawInfo customPrizeDrawInfo = new Gson().fromJson(((CustomMessage)
											selectedMessage).getData(), CustomPrizeDrawInfo.class);
									if (customPrizeDrawInfo == null) {
										return;
									}
									String s = customPrizeDrawInfo.getPrizeDrawId();
									shareBookId = customPrizeDrawInfo.getPrizeDrawId();
									shareDialog.show(ShareConfig.Builder().setShareid("30")
											.setExt1(s).setShareSource("bb")
											.setClubId(clubInfo.clubid));
								} else if (((CustomMessage) selectedMessage).getType().equals
										(Type.BOOK_MENU)) {
									CustomBookListInfo bookListInfo = new Gson().fromJson(((CustomMessage)
											selectedMessage).getData(), CustomBookListInfo.class);
									if (bookListInfo == null) {
										return;
									}
									String s = bookListInfo.getBookMenuId();
									shareBookId = bookListInfo.getBookMenuId();
									shareDialog.show(ShareConfig.Builder().setShareid("37")
											.setExt1(s).setShareSource("bb")
											.setClubId(clubInfo.clubid));
								}
								dismissLinkMessageDialog();
								break;
							case "删除":
								selectedMessage.remove();
								messageList.remove(selectedPosition);
								chatAdapter.notifyDataSetChanged();
								dismissLinkMessageDialog();
								break;
							// Opens the report reasons; the chosen reason arrives in
							// selectReportPosition.
							case "举报":
								linkMessageDialog.showReport();
								break;
							case "禁言24小时":
                                // 24 * 60 * 60 = 86400 seconds; setMemberSilence(0) lifts the
                                // mute.
                                CorcleChatFragment.this.setMemberSilence(24 * 60 * 60);
								dismissLinkMessageDialog();
								break;
							case "取消禁言":
                                CorcleChatFragment.this.setMemberSilence(0);
								dismissLinkMessageDialog();
								break;
							case "撤回":
                                CorcleChatFragment.this.revokeMessage();
								dismissLinkMessageDialog();
								break;
							default:
								break;
						}
					}

					@Override
					public void selectReportPosition(int position, String selectString) {
						// Strips "TU" and then "U" from the sender's IM identifier to get the bare
						// user id, so "U123" becomes "123"; replace removes every occurrence, not
						// only a prefix.
						if (selectedMessage.getMessage().getSenderProfile() != null) {
							String userId = selectedMessage.getMessage().getSenderProfile().getIdentifier();
							if (userId != null) {
								userId = userId.replace("TU", "");
								userId = userId.replace("U", "");
								reportMessage(selectedMessage.getMessage().getMsgId(), userId, "10", "3",
										selectString);
							}
						}
						dismissLinkMessageDialog();
					}
				});
	}

	/**
	 * 处理文本相关消息的Dialog
	 */
	private void initTextMessageDialog() {
		List<String> stringList = Arrays.asList(getResources().getStringArray(R
				.array.text_message_click));
		textMessageDialog = new CommonDialog(getActivity(), stringList, true);

		textMessageDialog.setCommentCallBackListener(
				new CommonDialog.CommonCallBackListener() {
					@Override
					public void selectPosition(int position, String selectString) {
						switch (selectString) {
							case "复制":
								// Non-text messages copy an empty string; text messages are
								// rebuilt from all their elements through TextMessage.getString.
								String str = "";
								if (selectedMessage instanceof TextMessage) {
									List<TIMElem> elems = new ArrayList<>();
									boolean isTxt = false;
									for (int i = 0; i < selectedMessage.getMessage().getElementCount(); i++) {
										elems.add(selectedMessage.getMessage().getElement(i));
										if (selectedMessage.getMessage().getElement(i).getType() == TIMElemType
												.Text) {
											isTxt = true;
										}
									}
									SpannableStringBuilder spannableStringBuilder = TextMessage.getString(elems,
											getContext());
									// When no element is of type Text, a single space is inserted
									// at the start of the copied string.
									if (!isTxt) {
										spannableStringBuilder.insert(0, " ");
									}
									str = spannableStringBuilder.toString();
								}
								copyToClipboard(str);
								dismissTextMessageDialog();
								break;
							case "删除":
								selectedMessage.remove();
								messageList.remove(selectedPosition);
								chatAdapter.notifyDataSetChanged();
								dismissTextMessageDialog();
								break;
							case "举报":
								textMessageDialog.showReport();
								break;
							case "禁言24小时":
                                CorcleChatFragment.this.setMemberSilence(24 * 60 * 60);
								dismissTextMessageDialog();
								break;
							case "取消禁言":
                                CorcleChatFragment.this.setMemberSilence(0);
								dismissTextMessageDialog();
								break;
							case "撤回":
                                CorcleChatFragment.this.revokeMessage();
								dismissTextMessageDialog();
								break;
							default:
								break;
						}
					}

					@Override
					public void selectReportPosition(int position, String selectString) {
						if (selectedMessage.getMessage().getSenderProfile() != null) {
							String userId = selectedMessage.getMessage().getSenderProfile().getIdentifier();
							if (userId != null) {
								userId = userId.replace("TU", "");
								userId = userId.replace("U", "");
								reportMessage(selectedMessage.getMessage().getMsgId(), userId, "10", "3",
										selectString);
							}
						}
						dismissTextMessageDialog();
					}
				});
	}

	/**
	 * Copies plain text labelled "copy" to the system clipboard and confirms with a toast.
	 */
	private void copyToClipboard(String str) {
		ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService
				(Context.CLIPBOARD_SERVICE);
		ClipData clip = ClipData.newPlainText("copy", str);
		clipboard.setPrimaryClip(clip);
		ToastUtils.showShort("复制成功");
	}

	/**
	 * 处理图片相关消息的 Dialog
	 */
	private void initImageMessageDialog() {
		List<String> stringList = Arrays.asList(getResources().getStringArray(R
				.array.image_message_click));
		imageMessageDialog = new CommonDialog(getActivity(), stringList, true);

		imageMessageDialog.setCommentCallBackListener(
				new CommonDialog.CommonCallBackListener() {
					@Override
					public void selectPosition(int position, String selectString) {
						switch (selectString) {
							case "保存":
								selectedMessage.save();
								dismissImageMessageDialog();
								break;
							// The menu closes before sharing; only ImageMessage is handled and the
							// first element is assumed to be an image element.
							case "分享":
								dismissImageMessageDialog();
								if (selectedMessage instanceof ImageMessage) {
									TIMImageElem elem = (TIMImageElem) selectedMessage.getMessage().getElement(0);
									String downUrl = "";
									// The loop keeps the last URL in the image list, so that entry
									// is the one shared; nothing is shared when it is empty.
									for (TIMImage image : elem.getImageList()) {
										downUrl = image.getUrl();
									}
									if (!TextUtils.isEmpty(downUrl)) {
										shareDialog.show(ShareConfig.Builder()
												.setWay("SHARE_WAY_IMAGE").setShareImageUrl(downUrl));
									}
								}
								break;
							case "删除":
								selectedMessage.remove();
								messageList.remove(selectedPosition);
								chatAdapter.notifyDataSetChanged();
								dismissImageMessageDialog();
								break;
							case "举报":
								imageMessageDialog.showReport();
								break;
							case "禁言24小时":
                                CorcleChatFragment.this.setMemberSilence(24 * 60 * 60);
								dismissImageMessageDialog();
								break;
							case "取消禁言":
                                CorcleChatFragment.this.setMemberSilence(0);
								dismissImageMessageDialog();
								break;
							case "撤回":
                                CorcleChatFragment.this.revokeMessage();
								dismissImageMessageDialog();
								break;
							default:
								break;
						}
					}

					@Override
					public void selectReportPosition(int position, String selectString) {
						if (selectedMessage.getMessage().getSenderProfile() != null) {
							String userId = selectedMessage.getMessage().getSenderProfile().getIdentifier();
							if (userId != null) {
								userId = userId.replace("TU", "");
								userId = userId.replace("U", "");

								reportMessage(selectedMessage.getMessage().getMsgId(), userId, "10", "3",
										selectString);
							}
						}
						dismissImageMessageDialog();
					}
				});
	}


	/**
	 * 处理语音相关消息的Dialog
	 */
	private void initVoiceMessageDialog() {
		List<String> stringList = Arrays.asList(getResources().getStringArray(R.array
				.voice_message_click));
		voiceMessageDialog = new CommonDialog(getActivity(), stringList, true);

		voiceMessageDialog.setCommentCallBackListener(
				new CommonDialog.CommonCallBackListener() {
					@Override
					public void selectPosition(int position, String selectString) {
						switch (selectString) {
							case "删除":
								selectedMessage.remove();
								messageList.remove(selectedPosition);
								chatAdapter.notifyDataSetChanged();
								dismissVoiceMessageDialog();
								break;
							case "举报":
								voiceMessageDialog.showReport();
								break;
							case "禁言24小时":
                                CorcleChatFragment.this.setMemberSilence(24 * 60 * 60);
								dismissVoiceMessageDialog();
								break;
							case "取消禁言":
                                CorcleChatFragment.this.setMemberSilence(0);
								dismissVoiceMessageDialog();
								break;
							case "撤回":
                                CorcleChatFragment.this.revokeMessage();
								dismissVoiceMessageDialog();
								break;
							default:
								break;
						}
					}

					@Override
					public void selectReportPosition(int position, String selectString) {
						if (selectedMessage.getMessage().getSenderProfile() != null) {
							String userId = selectedMessage.getMessage().getSenderProfile().getIdentifier();
							if (userId != null) {
								userId = userId.replace("TU", "");
								userId = userId.replace("U", "");
								reportMessage(selectedMessage.getMessage().getMsgId(), userId, "10", "3",
										selectString);
							}
						}
						dismissVoiceMessageDialog();
					}
				});
	}


	/**
	 * 消失书籍链接的Dialog
	 */
	private void dismissLinkMessageDialog() {
		// Each dismiss helper checks for null and visibility, so it is harmless when the dialog is
		// not showing.
		if (linkMessageDialog != null && linkMessageDialog.isShowing()) {
			linkMessageDialog.dismiss();
		}
	}

	/**
	 * 消失文本消息的 dialog
	 */
	private void dismissTextMessageDialog() {
		if (textMessageDialog != null && textMessageDialog.isShowing()) {
			textMessageDialog.dismiss();
		}
	}

	/**
	 * 消失图片消息的 dialog
	 */
	private void dismissImageMessageDialog() {
		if (imageMessageDialog != null && imageMessageDialog.isShowing()) {
			imageMessageDialog.dismiss();
		}
	}

	/**
	 * 消失语音消息的 dialog
	 */
	private void dismissVoiceMessageDialog() {
		if (voiceMessageDialog != null && voiceMessageDialog.isShowing()) {
			voiceMessageDialog.dismiss();
		}
	}

	private void reportMessage(String mesId, String userId, String type, String subType,
							   String comment) {

		// The report text is encoded with Utils.encodeString before sending; success shows a
		// toast, and errors are left to DefaultObserver.
		ApiUtils.report(hostActivity, mesId, userId, type, subType, Utils.encodeString(comment),
				new DefaultObserver<BaseResponse>(
				hostActivity) {
					@Override
					public void onSuccess(BaseResponse baseResponse) {
						ToastUtils.showShort("举报成功");
					}
				});

	}

	/**
	 * 撤回消息
	 */
	private void revokeMessage() {
		if (chatPresent != null) {
			// The presenter revokes on the server; showRevokeMessage later refreshes the list.
			chatPresent.revokeMessage(selectedMessage.getMessage());
		}
	}

	/**
	 * 禁言群成员
	 */
	private void setMemberSilence(final long seconds) {
		// Builds the group id "H" plus clubid and member id "U" plus selectedUserId;
		// selectedUserId is set only by messageLeftLongClick, so this acts on the sender of the
		// last left-side long press, and errors give no feedback.
		TIMGroupManagerExt.ModifyMemberInfoParam param = new TIMGroupManagerExt.ModifyMemberInfoParam
				(groupIdPrefix + clubInfo.clubid, userIdPrefix + selectedUserId);
		param.setSilence(seconds);
		TIMGroupManagerExt.getInstance().modifyMemberInfo(param, new TIMCallBack() {
			@Override
			public void onSuccess() {
				if (seconds == 0) {
					ToastUtils.showShort("取消禁言成功");
				} else {
					ToastUtils.showShort("禁言成功");
				}
			}

			@Override
			public void onError(int code, String desc) {

			}
		});
	}


	/**
	 * 初始化设置此互动的聊天id，群组或用户
	 */
	public void initChatPresenter() {
		// Joined: the presenter opens the club's group conversation, starts in unread mode when
		// initialUnreadNum > 0 and loads recommendations with "1" only on the first show today for
		// the key clubid + "0".
		if (joined) {
            chatPresent = new CorcleChatPresent(hostActivity, this, "H" + clubInfo.clubid, TIMConversationType.Group);
            chatPresent.attachView(this);
            chatPresent.start(initialUnreadNum > 0, initialUnreadNum);
            chatPresent.querybbrecommendlist(clubInfo.clubid, joined, TimeUtils
					.isTodayFirstShow(hostActivity, clubInfo.clubid + "0") ? "1" : "0");
		} else {
            // Not joined: the presenter has no conversation, and recommendations load only when
            // the club does not require join approval.
            chatPresent = new CorcleChatPresent(hostActivity, this);
            chatPresent.attachView(this);
			if (!needsVerification()) {
                chatPresent.querybbrecommendlist(clubInfo.clubid, joined, TimeUtils.isTodayFirstShow(hostActivity,
						clubInfo.clubid + "0") ? "1" : "0");
			}
		}
        pocketPresent = new PockPresent((RxAppCompatActivity) getActivity(), this);
	}

	/**
	 * 初始化view
	 *
	 * @param v
	 */
	private void bindViews(View v) {

		vipBgView = (ImageView) v.findViewById(R.id.ivVipBg);
		messageNumLayout = (LinearLayout) v.findViewById(R.id.llMessageNum);
		messageNumText = (TextView) v.findViewById(R.id.tvMessageNum);
		aitLayout = (LinearLayout) v.findViewById(R.id.llMessageAit);
		announceLayout = (LinearLayout) v.findViewById(R.id.llAnnounce);
		closeAnnounceButton = (ImageView) v.findViewById(R.id.ivCloseAnnounce);
		// Closing the announcement also clears its text, so the scrolling view stops showing the
		// old content.
		closeAnnounceButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				announceLayout.setVisibility(View.GONE);
				announceText.setText("");
			}
		});

		// Tapping the unread banner jumps to the top row, hides both banners, drops pending @
		// targets and, when unread history remains and no fetch is running, requests unreadCount
		// messages older than the first loaded one.
		messageNumLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (messageListView == null || chatAdapter == null) {
					return;
				}
				messageListView.setSelection(0);
				messageNumLayout.setVisibility(View.GONE);
				aitLayout.setVisibility(View.GONE);
				if (aitPendingMessages != null) {
					aitPendingMessages.clear();
				}
				if (unreadCount > 0 && !loadingMore) {
                    chatPresent.getMessage(messageList.size() > 0 ? messageList.get(0).getMessage() : null, false, 0,
							true, unreadCount);
					loadingMore = true;
				}
			}
		});
		// The banner stays disabled until showAitMessage re-enables it; with no pending target it
		// asks for 500 older messages and counts a retry, otherwise it loads history around the
		// first pending @ message.
		aitLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				aitLayout.setEnabled(false);
				if (aitPendingMessages != null && aitPendingMessages.size() <= 0) {
					//重新请求aitPendingMessages数据
                    chatPresent.getMessage(messageList.size() > 0 ? messageList.get(0).getMessage() : null, 500, false);
					loadRetryCount++;
				} else if (aitPendingMessages != null && aitPendingMessages.size() > 0) {
					//加载指定位置的聊天记录
                    chatPresent.getMessage(aitPendingMessages.get(0), 0, true);
				}
			}
		});
        messageListView = (ListView) v.findViewById(R.id.chatLisyView);
		announceText = (ScrollTextView) v.findViewById(R.id.tvAnnounce);
		// The adapter renders messageList directly, so changes made here appear only after
		// notifyDataSetChanged.
		chatAdapter = new ChatAdapter(hostActivity, "", messageList, realVisibleHelper);
		chatAdapter.setGroupId(clubInfo.userid);
		chatAdapter.setAdmins(clubInfo.clubAdminList);
		chatAdapter.setFromType(ChatAdapter.FROM_CLUB);
		chatAdapter.setVipLists(clubInfo.vipList);
		chatAdapter.setIdentifyList(clubInfo.identifyList);
		chatAdapter.setHeadFrame(clubInfo.headFrameMap);
		messageListView.setAdapter(chatAdapter);
		// Normal transcript mode scrolls to new rows on data changes only when the last row is
		// already visible.
		messageListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        setupListView();

		// 播放音频控件
		playIcon = (ImageView) v.findViewById(R.id.iv_play);
		audioLayout = (LinearLayout) v.findViewById(R.id.llAudio);
		radioTitleLayout = (LinearLayout) v.findViewById(R.id.llRadioTitle);
		radioTitleView = (ScrollTextView) v.findViewById(R.id.tvRadioTitle);
		startTimeView = (TextView) v.findViewById(R.id.tv_start_time);
		radioSeekBar = (SeekBar) v.findViewById(R.id.release_initiate_find_reader_sb_progress);
		endTimeView = (TextView) v.findViewById(R.id.tv_end_time);
		playIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                CorcleChatFragment.this.toggleRadioPlay();
			}
		});
		radioSeekBar.setOnSeekBarChangeListener(this);
		// The full-screen VIP background appears only when the current user's id is in the club's
		// VIP list; onMainEventBus(EditUserInfoEvent) updates it later.
		if (clubInfo.vipList != null && clubInfo.vipList.size() >
				0 && clubInfo.vipList.contains(SPConfig.getUserInfo(getContext
				(), "userid"))) {
			vipBgView.setVisibility(View.VISIBLE);
			vipBgView.setLayoutParams(new FrameLayout.LayoutParams(ScreenUtils.getScreenWidth(),
					ScreenUtils.getScreenHeight()));
		} else {
			vipBgView.setVisibility(View.GONE);
		}

	}

	private void setupListView() {
		// A touch on the list closes the input panel and its animation; returning false leaves
		// scrolling and clicks to the list.
		messageListView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				switch (motionEvent.getAction()) {
					case MotionEvent.ACTION_DOWN:
						hostActivity.setInputPanelMode(ChatInput.InputMode.NONE);
						hostActivity.closeAnimator();
						break;
					default:
						break;
				}
				return false;
			}
		});
		messageListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			private int firstVisible;

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// On reaching the top while idle: with unread history pending, fetch exactly
				// unreadCount older messages once (the reply comes to showLoadLastAllMessage),
				// otherwise fetch a normal page of older messages (the reply comes to
				// showMessage(List)).
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					if (firstVisible == 0) {
						if (unreadCount > 0) {
							if (!loadingMore) {
                                chatPresent.getMessage(messageList.size() > 0 ? messageList.get(0)
												.getMessage() : null,
										false, 0, true, unreadCount);
								loadingMore = true;
							}
						} else {
                            chatPresent.getMessage(messageList.size() > 0 ? messageList.get(0)
											.getMessage() : null,
									false, 0, false, 0);
						}

					}
				}
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					updateRealVisible();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int
					totalItemCount) {
				firstVisible = firstVisibleItem;
				// When the last adapter row is visible, its bottom overhang decides: bottom 1030
				// in a 1000 px list is 30 px, under 40, so atBottom is true; if the row ends above
				// the list bottom the flag keeps its previous value.
				if (firstVisibleItem + visibleItemCount == totalItemCount) {
					View lastItemView = messageListView.getChildAt(messageListView.getChildCount()
							- 1);
					if (lastItemView != null) {
						if (lastItemView.getBottom() >= messageListView.getHeight()) {
							if (lastItemView.getBottom() - messageListView.getHeight() >= 40) {
								atBottom = false;
							} else {
								atBottom = true;
							}
						}
					}
				} else {
					atBottom = false;
				}

				// At the bottom every new message counts as seen, so banners close, the extra
				// count resets and the conversation is marked read.
				if (atBottom) {
					hostActivity.showNewMessage(false, 0);
					hostActivity.showAitMessage(false);
					newMessageCount = 0;
					if (chatPresent != null) {
						chatPresent.readerMessage();
					}
				}
				// The anchor is recorded only while the height is stable and at least two rows
				// exist, so layoutListener restores a position taken before a resize.
				if (messageListView.getHeight() == lastListHeight) {
					int count = messageListView.getChildCount();
					if (count > 1) {
						View child = messageListView.getChildAt(count - 1);
						scrollOffset = child.getBottom() - lastListHeight;
						childHeight = child.getHeight();
						scrollPosition = firstVisibleItem + visibleItemCount - 1;
					}
				}

				// Consumes the oldest pending @-mention once it is on screen; if it is no longer
				// in messageList it is dropped and the rest of this callback is skipped.
				if (!atBottom && aitMessageList != null && aitMessageList.size() > 0 && messageList.size() >
						0 && !handlingAit) {
					int index = messageList.indexOf(aitMessageList.get(0));
					if (index < 0) {
						//消息已经删除
						aitMessageList.remove(0);
						hostActivity.showAitMessage(aitMessageList.size() > 0);
						return;
					}
					// A mention counts as seen when its index is at most the second-to-last
					// visible row: first 10 and 8 visible give 16, so index 15 is consumed and 17
					// is not.
					int lastVisible = firstVisibleItem + visibleItemCount - 2;
					if (lastVisible >= index) {
						handlingAit = true;
						aitMessageList.remove(0);
						hostActivity.showAitMessage(aitMessageList.size() > 0);
						handlingAit = false;
					}
				}
			}
		});
		messageListView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        chatAdapter.setMessageLongClickListener(this);
        chatAdapter.setOnMessageClickListener(this);
        chatAdapter.setOnScrollUnReadMessage(this);
	}

	/**
	 * 计算列表中真实可见的条目
	 */
	private void updateRealVisible() {
		if (realVisibleHelper != null) {
			// The top offset of 86 dp plus the status bar height is passed so rows hidden under
			// the top bars are not counted as visible.
			realVisibleHelper.calculateRealVisible(SizeUtils.dp2px(86.0F) + TitleBarLayout.getStatusBarHeight());
		}
	}

	/**
	 * 清除可见条目标记
	 */
	private void clearRealVisible() {
		if (realVisibleHelper != null) {
			realVisibleHelper.clearRealVisibleTag();
		}
	}

	@Override
	public void messageLeftLongClick(View view, int pos, String fromUserName, String userId) {
		// Left-side long press, a message from someone else; position and sender are remembered
		// for the menu actions.
		selectedPosition = pos;
		selectedUserId = userId;
		selectedMessage = messageList.get(pos);


		// Custom emoticons get the popup with report enabled and revoke disabled, and skip the
		// member lookup.
		if (selectedMessage instanceof CustomMessage && (((CustomMessage)
				selectedMessage).getType().equals(Type.CUSTOMEMOTICON))) {
			final CustomEmoticon customInfo = new Gson().fromJson(((CustomMessage)
					selectedMessage).getData(), CustomEmoticon.class);
			emoticonPopup.setEmoticon(customInfo);
			emoticonPopup.setVisibilityReport(true, false);
			emoticonPopup.show(view, false);
		} else {

			// Asks the IM group for the sender's member record to learn whether they are muted and
			// what role they hold before building the menu.
			TIMGroupManagerExt.getInstance().getGroupMembersInfo(groupIdPrefix + clubInfo.clubid,
					Arrays.asList(userIdPrefix + userId)
					, new TIMValueCallBack() {
						@Override
						public void onSuccess(Object beans) {

							handleMemberInfo((List<TIMGroupMemberInfo>) beans);
						}

						@Override
						public void onError(int code, String desc) {
							// Without member info the menu opens without mute options.
							showMessageMenu(false, false, false);
						}

						public void handleMemberInfo(List<TIMGroupMemberInfo> beans) {
							if (beans.size() <= 0) {
								showMessageMenu(false, false, false);
							} else {
								// The mute end is in seconds; it is scaled to milliseconds and
								// compared with now, so an end of 1,700,000,100 s is still muted
								// at 1,700,000,000,000 ms.
								boolean silenced = beans.get(0).getSilenceSeconds() * 1000L >
										System.currentTimeMillis();
								TIMGroupMemberRoleType memberRole = beans.get(0).getRole();
								// Mute options need the club's postType to be "1" or "2" and a
								// sender who is neither Admin nor Owner of the group.
								showMessageMenu(silenced, "1".equals(clubInfo.postType) ||
										"2".equals(clubInfo.postType), memberRole == TIMGroupMemberRoleType
										.Admin || memberRole == TIMGroupMemberRoleType.Owner);
							}
						}
					});
		}
	}

	@Override
	public void headerImageLongClick(String s, String ait, TIMMessage message) {
		if (hostActivity != null) {
			hostActivity.headerImageLongClick(s, ait, message);
		}
	}

	/**
	 * Picks the dialog from the message class and the option array from two flags: mute lists when
	 * muting is allowed and the sender is not muted, unmute lists when already muted, plain lists
	 * otherwise; custom types not listed here open no menu.
	 */
	private void showMessageMenu(boolean silenced, boolean canForbid, boolean isAdmin) {
		if (selectedMessage instanceof TextMessage) {
			if (canForbid && (!isAdmin)) {
				if (!silenced) {
					textMessageDialog.setNewListData(Arrays.asList(getResources().getStringArray(R
							.array.text_message_forbid)));
				} else {
					textMessageDialog.setNewListData(Arrays.asList(getResources().getStringArray(R
							.array.text_message_click_cancel)));
				}
			} else {
				textMessageDialog.setNewListData(Arrays.asList(getResources().getStringArray(R
						.array.text_message_click)));
			}
			textMessageDialog.showDialog();
		} else if (selectedMessage instanceof ImageMessage) {
			if (canForbid && (!isAdmin)) {
				if (!silenced) {
					imageMessageDialog.setNewListData(Arrays.asList(getResources().getStringArray
							(R.array.image_message_forbid)));
				} else {
					imageMessageDialog.setNewListData(Arrays.asList(getResources().getStringArray
							(R.array.image_message_click_cancel)));
				}
			} else {
				imageMessageDialog.setNewListData(Arrays.asList(getResources().getStringArray(R
						.array.image_message_click)));
			}
			imageMessageDialog.showDialog();
		} else if (selectedMessage instanceof VoiceMessage) {
			if (canForbid && (!isAdmin)) {
				if (!silenced) {
					voiceMessageDialog.setNewListData(Arrays.asList(getResources().getStringArray
							(R.array.voice_message_forbid)));
				} else {
					voiceMessageDialog.setNewListData(Arrays.asList(getResources().getStringArray
							(R.array.voice_message_click_cancel)));
				}
			} else {
				voiceMessageDialog.setNewListData(Arrays.asList(getResources().getStringArray(R
						.array.voice_message_click)));
			}
			voiceMessageDialog.showDialog();
		} else if (selectedMessage instanceof CustomMessage) {
			if (((CustomMessage) selectedMessage).getType().equals(Type.DYNAMIC) ||
					((CustomMessage) selectedMessage).getType().equals(Type
							.BOOK)) {
				if (canForbid && (!isAdmin)) {
					if (!silenced) {
						linkMessageDialog.setNewListData(Arrays.asList(getResources().getStringArray
								(R.array.link_message_click_forbid)));
					} else {
						linkMessageDialog.setNewListData(Arrays.asList(getResources().getStringArray
								(R.array.link_message_click_cancel)));
					}
				} else {
					linkMessageDialog.setNewListData(Arrays.asList(getResources().getStringArray(R
							.array.link_message_click)));
				}
				linkMessageDialog.showDialog();
			} else if (((CustomMessage) selectedMessage).getType().equals(Type.WELCOME) ||
					((CustomMessage) selectedMessage).getType().equals(Type.ANNOUNCOMENT) ||
					((CustomMessage) selectedMessage).getType().equals(Type.CUSTOMTEXT) ||
					((CustomMessage) selectedMessage).getType().equals(Type.AIT)) {
				if (canForbid && (!isAdmin)) {
					if (!silenced) {
						linkMessageDialog.setNewListData(Arrays.asList(getResources().getStringArray
								(R.array.text_message_forbid)));
					} else {
						linkMessageDialog.setNewListData(Arrays.asList(getResources().getStringArray
								(R.array.text_message_click_cancel)));
					}
				} else {
					linkMessageDialog.setNewListData(Arrays.asList(getResources().getStringArray(R
							.array.text_message_click)));
				}
				linkMessageDialog.showDialog();
			} else if (((CustomMessage) selectedMessage).getType().equals(Type.PERSONAL_CARD) ||
					((CustomMessage) selectedMessage).getType().equals(Type.VOTE) || ((CustomMessage)
					selectedMessage).getType().equals(Type.PRIZE) ||
					((CustomMessage) selectedMessage).getType().equals(Type.PRIZEDRAW) ||
					((CustomMessage) selectedMessage).getType().equals(Type.CHALLENGE)
					|| ((CustomMessage) selectedMessage).getType().equals(Type.BOOK_MENU)) {
				if (canForbid && (!isAdmin)) {
					if (!silenced) {
						linkMessageDialog.setNewListData(Arrays.asList(getResources().getStringArray
								(R.array.link_message_click_forbid)));
					} else {
						linkMessageDialog.setNewListData(Arrays.asList(getResources().getStringArray
								(R.array.link_message_click_cancel)));
					}
				} else {
					linkMessageDialog.setNewListData(Arrays.asList(getResources().getStringArray(R
							.array.link_message_click)));
				}
				linkMessageDialog.showDialog();
			} else if (((CustomMessage) selectedMessage).getType().equals(Type.CLUBSHAREACTIVE)) {
                        // Club activity messages use the voice option arrays inside the link
                        // dialog, so they get no copy or share entries.
                        if (canForbid && (!isAdmin)) {
                            if (!silenced) {
                                linkMessageDialog.setNewListData(Arrays.asList(getResources().getStringArray
                                        (R.array.voice_message_forbid)));
                            } else {
                                linkMessageDialog.setNewListData(Arrays.asList(getResources().getStringArray
                                        (R.array.voice_message_click_cancel)));
                            }
                        } else {
                            linkMessageDialog.setNewListData(Arrays.asList(getResources().getStringArray(R
                                    .array.voice_message_click)));
                        }
                        linkMessageDialog.showDialog();
			}
		}
	}

	@Override
	public void messageRightLongClick(View view, int position) {
		// Right-side long press, one of the user's own messages; no member lookup is needed.
		selectedPosition = position;
		selectedMessage = messageList.get(position);

		// Revoke is offered within 60 seconds of the send timestamp: a message sent 45 s ago gives
		// 45000 ms, within the limit, one sent 61 s ago does not.
		boolean canRevoke = Math.abs(System.currentTimeMillis()
				- selectedMessage.getMessage() .timestamp()
				* 1000L) <= 60000;


		showRightClickMenu(canRevoke, view);
	}

	/**
	 * Same dialog selection as showMessageMenu, but each type chooses between a list with revoke
	 * and one without.
	 */
	private void showRightClickMenu(boolean canRevoke, View view) {

		if (selectedMessage instanceof TextMessage) {
			if (canRevoke) {
				textMessageDialog.setNewListData(Arrays.asList(getResources().getStringArray(R
						.array.text_message_right_click_revoke)));
			} else {
				textMessageDialog.setNewListData(Arrays.asList(getResources().getStringArray(R
						.array.text_message_right_click)));
			}
			textMessageDialog.showDialog();
		} else if (selectedMessage instanceof ImageMessage) {
			if (canRevoke) {
				imageMessageDialog.setNewListData(Arrays.asList(getResources().getStringArray(R
						.array.image_message_right_click_revoke)));
			} else {
				imageMessageDialog.setNewListData(Arrays.asList(getResources().getStringArray(R
						.array.image_message_right_click)));
			}
			imageMessageDialog.showDialog();
		} else if (selectedMessage instanceof VoiceMessage) {
			if (canRevoke) {
				voiceMessageDialog.setNewListData(Arrays.asList(getResources().getStringArray(R
						.array.voice_message_right_click_revoke)));
			} else {
				voiceMessageDialog.setNewListData(Arrays.asList(getResources().getStringArray(R
						.array.voice_message_right_click)));
			}
			voiceMessageDialog.showDialog();
		} else if (selectedMessage instanceof CustomMessage) {

			if (((CustomMessage) selectedMessage).getType().equals(Type.DYNAMIC) ||
					((CustomMessage) selectedMessage).getType().equals(Type
							.BOOK)) {
				if (canRevoke) {
					linkMessageDialog.setNewListData(Arrays.asList(getResources().getStringArray
							(R.array.link_message_right_click_revoke)));
				} else {
					linkMessageDialog.setNewListData(Arrays.asList(getResources().getStringArray(R
							.array.link_message_right_click)));
				}
				linkMessageDialog.showDialog();
			} else if (((CustomMessage) selectedMessage).getType().equals(Type.WELCOME) ||
					((CustomMessage) selectedMessage).getType().equals(Type.ANNOUNCOMENT) ||
					((CustomMessage) selectedMessage).getType().equals(Type.CUSTOMTEXT) ||
					((CustomMessage) selectedMessage).getType().equals(Type.AIT)) {
				if (canRevoke) {
					linkMessageDialog.setNewListData(Arrays.asList(getResources().getStringArray
							(R.array.text_message_right_click_revoke)));
				} else {
					linkMessageDialog.setNewListData(Arrays.asList(getResources().getStringArray(R
							.array.text_message_right_click)));
				}
				linkMessageDialog.showDialog();
			} else if (((CustomMessage) selectedMessage).getType().equals(Type.CUSTOMEMOTICON)) {
				final CustomEmoticon customInfo = new Gson().fromJson(((CustomMessage)
						selectedMessage).getData(), CustomEmoticon.class);
				emoticonPopup.setEmoticon(customInfo);
				// For own emoticons the popup hides report and shows revoke only inside the
				// 60-second window.
				emoticonPopup.setVisibilityReport(false, canRevoke);
				emoticonPopup.show(view, true);
			} else if (((CustomMessage) selectedMessage).getType().equals(Type.PERSONAL_CARD) ||
					((CustomMessage) selectedMessage).getType().equals(Type.VOTE)
					|| ((CustomMessage) selectedMessage).getType().equals(Type.PRIZE)
					|| ((CustomMessage) selectedMessage).getType().equals(Type.PRIZEDRAW)
					|| ((CustomMessage) selectedMessage).getType().equals(Type.CHALLENGE)
					|| ((CustomMessage) selectedMessage).getType().equals(Type.BOOK_MENU)) {
				if (canRevoke) {
					linkMessageDialog.setNewListData(Arrays.asList(getResources().getStringArray(R
							.array.link_message_right_click_revoke)));
				} else {
					linkMessageDialog.setNewListData(Arrays.asList(getResources().getStringArray(R
							.array.link_message_right_click)));
				}
				linkMessageDialog.showDialog();
			} else if (((CustomMessage) selectedMessage).getType().equals(Type.CLUBSHAREACTIVE)) {
                        if (canRevoke) {
                            linkMessageDialog.setNewListData(Arrays.asList(getResources().getStringArray(R
                                    .array.voice_message_right_click_revoke)));
                        } else {
                            linkMessageDialog.setNewListData(Arrays.asList(getResources().getStringArray(R
                                    .array.voice_message_right_click)));
                        }
                        linkMessageDialog.showDialog();
			}

		}
	}

	@Override
	protected void onPauseLazy() {
		// Leaving the page dismisses sharing, stops chat audio, clears visibility tags and pauses
		// the radio, all inside the chat player null check.
		super.onPauseLazy();
		if (shareDialog != null) {
			shareDialog.dismiss();
		}
		if (chatVoicePlayer != null) {
			chatVoicePlayer.pause();
			chatVoicePlayer.stop();
			clearRealVisible();
			if (voicePlayer != null) {
	            pauseRadio();
			}
		}

	}

	@Override
	protected void onDestroyViewLazy() {
        if (chatPresent != null)
			chatPresent.stop();
        if (progressThread != null) {
            progressThread.quit();
            progressThread = null;
            progressHandler.removeCallbacksAndMessages(null);
            uiHandler.removeCallbacksAndMessages(null);
        }
		if (realVisibleHelper != null) {
			realVisibleHelper.release();
			realVisibleHelper = null;
		}
		chatVoicePlayer.release();
		chatVoicePlayer = null;
		voicePlayer.release();
		voicePlayer = null;
		newMessageCount = 0;
		EventBus.getDefault().unregister(this);
		super.onDestroyViewLazy();
	}


	@Override
	public void showCollectOrDynamic(int i) {

	}

	@Override
	public void queryMyBookList() {

	}

	@Override
	public void queryReadList() {

	}

	@Override
	public void showMessage(TIMMessage timMessage) {
		if (timMessage == null) {
			chatAdapter.notifyDataSetChanged();
		} else {
			Message msg = MessageFactory.getMessage(timMessage);
			// Some custom types also change the page: announcements fill the banner, mute-all and
			// verification messages update the host's flags, and @ messages may queue a mention.
			if (msg instanceof CustomMessage) {
				if (((CustomMessage) msg).getType().equals(Type.ANNOUNCOMENT)) {
					String json = ((CustomMessage) msg).getData();
					CustomAnnouncementInfo customInfo = new Gson().fromJson(json,
							CustomAnnouncementInfo.class);
					announceText.setText("【公告】" + customInfo.getContent());
					announceLayout.setVisibility(View.VISIBLE);
				} else if (CustomMessage.Type.FORBIDMSG.equals(((CustomMessage) msg).getType())) {
					String json = ((CustomMessage) msg).getData();
					CustomForbidInfo customForbidInfo = new Gson().fromJson(json, CustomForbidInfo.class);
					hostActivity.setForBidType(customForbidInfo.getIsForbidMsg());
				} else if (CustomMessage.Type.VERIFY.equals(((CustomMessage) msg).getType())) {
					String json = ((CustomMessage) msg).getData();
					CustomForbidInfo customForbidInfo = new Gson().fromJson(json, CustomForbidInfo.class);
					hostActivity.setVerifyType(customForbidInfo.getIsOpen());
				} else if (CustomMessage.Type.AIT.equals(((CustomMessage) msg).getType())) {
					checkAitMessage(msg);
				}
			}

			if (msg != null) {
				// The first message gets no time header; later ones compare with the last header
				// message, which moves forward when a header is shown.
				if (messageList.size() == 0) {
					msg.setHasTime(null);
				} else {
					msg.setHasTime(lastMessageTimeMsg);
					if (msg.getHasTime()) {
						lastMessageTimeMsg = timMessage;
					}
				}
				messageList.add(msg);
				chatAdapter.notifyDataSetChanged();
				// Equivalent to atBottom || msg.isSelf(): scroll to the end and mark read when the
				// user was at the bottom or sent it, provided the host is not stopped.
				if (!(!atBottom && !msg.isSelf()) && !hostActivity.isActivityStop()) {
					messageListView.setSelection(chatAdapter.getCount() - 1);
                    chatPresent.readerMessage();
                }
			}
			// Visibility is measured 200 ms later, once the new row has been laid out.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					updateRealVisible();
				}
			}, 200);
		}
	}


	@Override
	public void showMessage(List<TIMMessage> timMessage) {
		appendMessages(timMessage, false);
	}

	/**
	 * The batch is walked from its last element to its first, so the last element lands on top and
	 * the batch is read newest first; deleted and unconvertible messages are skipped and size
	 * counts the rows kept.
	 */
	private void appendMessages(List<TIMMessage> timMessage, boolean isLastMessage) {
		List<Message> newMessage = new ArrayList<>();
		int size = 0;
		Message msg;
		// First load: requests the club's @ list and appends the batch, seeding the time-header
		// chain with the oldest message.
		if (lastMessageTimeMsg == null) {
			//第一次加载消息
            chatPresent.getAitList(clubInfo.clubid);
			for (int i = timMessage.size() - 1; i >= 0; i--) {
				msg = MessageFactory.getMessage(timMessage.get(i));
				if (msg != null && timMessage.get(i).status() != TIMMessageStatus.HasDeleted) {

					size++;
					if (i != timMessage.size() - 1
							)
						//判断是否显示时间
					{
						msg.setHasTime(lastMessageTimeMsg);
						if (msg.getHasTime()) {
							lastMessageTimeMsg = timMessage.get(i);
						}
						messageList.add(msg);
					} else {
						lastMessageTimeMsg = timMessage.get(i);
						msg.setHasTime(null);
						messageList.add(msg);
					}

				}

			}

		} else {

			//加载更多消息
			TIMMessage tIMMessage = null;
			for (int i = timMessage.size() - 1; i >= 0; i--) {
				msg = MessageFactory.getMessage(timMessage.get(i));
				if (msg != null && timMessage.get(i).status() != TIMMessageStatus.HasDeleted) {

					size++;
					if (i != timMessage.size() - 1)
					//判断是否显示时间
					{
						msg.setHasTime(tIMMessage);
						if (msg.getHasTime()) {
							tIMMessage = timMessage.get(i);
						}
						newMessage.add(msg);
					} else {
						tIMMessage = timMessage.get(i);
						msg.setHasTime(null);
						newMessage.add(msg);
					}

				}

			}
			messageList.addAll(0, newMessage);

		}
		chatAdapter.notifyDataSetChanged();
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				updateRealVisible();
			}
		}, 200);
		// Keeps the previous top row in place after a prepend, for example 20 rows inserted gives
		// setSelection(20); a last-message load or an empty batch goes to the top instead.
		if (size > 0 && !isLastMessage)
			messageListView.setSelection(size);
		else
			messageListView.setSelection(0);

	}

	@Override
	public void showMessage(final List<TIMMessage> message, boolean isRevoke) {
		// Reloads the whole list 200 ms later; lastMessageTimeMsg is not reset, so after an
		// earlier load the batch goes through the load-more branch and the @ list is not requested
		// again.
		messageListView.postDelayed(new Runnable() {
			@Override
			public void run() {
				messageList.clear();
				chatAdapter.notifyDataSetChanged();
				showMessage(message);
			}
		}, 200);


	}

	@Override
	public void showMessage(boolean isNum, int num, List<TIMMessage> msgs) {
		// The banner appears only for more than 10 unread: 50 shows "50条消息" (50 messages), 150
		// shows "99+" with unreadCount 51, and 700 caps unreadCount at 500.
		if (isNum && num > 10) {

			if (num > 99) {
				messageNumText.setText(String.format("%s条消息", "99+"));
				unreadCount = unreadCount = Math.min(num - 99, 500);
			} else {
				messageNumText.setText(String.format("%s条消息", num));
			}
			messageNumLayout.setVisibility(View.VISIBLE);
		} else {
			messageNumLayout.setVisibility(View.GONE);
		}
		showMessage(msgs);
	}

	@Override
	public void showRevokeMessage(TIMMessageLocator revokeMessage) {
		// Matches the revoked message by locator and only redraws; messageList itself keeps the
		// entry.
		for (Message msg : messageList) {
			TIMMessageExt ext = new TIMMessageExt(msg.getMessage());
			if (ext.checkEquals(revokeMessage)) {
				chatAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void clearAllMessage() {
		messageList.clear();
		chatAdapter.notifyDataSetChanged();

	}

	@Override
	public void onSendMessageSuccess(TIMMessage msgs) {
		// A sent message is appended like a live one, so it scrolls into view through isSelf.
		showMessage(msgs);
	}

	@Override
	public void onSendMessageFail(int code, String desc, TIMMessage msg) {
		// Matches the failed message by unique id: code 80001 sets the chat_content_bad text as
		// its description, code 10017 shows a toast saying the user is muted, and other codes only
		// redraw.
		long id = msg.getMsgUniqueId();
		for (Message msgs : messageList) {
			if (msgs.getMessage().getMsgUniqueId() == id) {
				switch (code) {
					case 80001:
						msgs.setDesc(getString(com.telvavex.mkyd.R.string.chat_content_bad));
						chatAdapter.notifyDataSetChanged();
						break;
					case 10017:
						ToastUtils.showShort("您已被禁言");
						break;
					default:
						break;
				}
			}
		}
		chatAdapter.notifyDataSetChanged();
	}

	/**
	 * These ChatViews callbacks stay empty here; the public send methods below do the sending.
	 */
	@Override
	public void sendText() {

	}

	@Override
	public void sending() {

	}

	@Override
	public void showDraft(TIMMessageDraft msg) {

	}

	@Override
	public void startSendVoice() {

	}

	@Override
	public void cancelVoice() {

	}

	@Override
	public void pauseVoice() {

	}

	@Override
	public void endSendVoice() {

	}

	@Override
	public void sendImage() {

	}

	@Override
	public void sendPhoto() {

	}

	@Override
	public void sendCustom(String faceUrl, Type type) {


	}

	@Override
	public void jumpToSearchBook() {

	}

	@Override
	public void jumpToEditBookStore() {

	}

	@Override
	public void showJoinClubDialog() {

	}

	@Override
	public void sendRedBag() {

	}

	@Override
	public void resumeVoice() {

	}

	@Override
	public void onTextChange() {

	}

    public void sendMessage(TIMMessage timMessage, String type) {
        // Passes the message and its report type string straight to the presenter.
        chatPresent.sendMessage(timMessage, type);
    }

    public void sendText(Editable text) {
        // An empty IM login user triggers a re-login with the stored id and signature instead of
        // sending, and the text is not queued; otherwise it is sent as type "1" and the host input
        // cleared.
        if (!TIMManager.getInstance().getLoginUser().isEmpty()) {
            Message message = new TextMessage(text);
            if (chatPresent != null) {
                chatPresent.sendMessage(message.getMessage(), "1");
                hostActivity.clearInPutText();
            } else {
                ToastUtils.showShort("发送失败");
            }
        } else {
            UserInfo.getInstance().setId("U" + SPConfig.getUserInfo(getActivity(),
                    "userid"));
            UserInfo.getInstance().setUserSig(SPConfig.getUserInfo(getActivity(), "sign"));
            LoginBusiness.loginIm(UserInfo.getInstance().getId(), UserInfo.getInstance().getUserSig(), null);
        }

    }

    public void sendText(String text) {
        // Same as the Editable version but leaves the host input alone.
        if (!TIMManager.getInstance().getLoginUser().isEmpty()) {
            Message message = new TextMessage(text);
            if (chatPresent != null) {
                chatPresent.sendMessage(message.getMessage(), "1");
            } else {
                ToastUtils.showShort("发送失败");
            }
        } else {
            UserInfo.getInstance().setId("U" + SPConfig.getUserInfo(getActivity(),
                    "userid"));
            UserInfo.getInstance().setUserSig(SPConfig.getUserInfo(getActivity(), "sign"));
            LoginBusiness.loginIm(UserInfo.getInstance().getId(), UserInfo.getInstance().getUserSig(), null);
        }

    }

    /**
     * Sends an @ message as custom JSON: each mention span is replaced by the
     * ait_message_placeholdet string and the mentioned nick and user id are listed in the same
     * order.
     */
    public void sendAitText(List<AitBlock> aitBlocks, String text) {
        if (!TIMManager.getInstance().getLoginUser().isEmpty()) {
            try {
                CustomAitMessageInfo customAitMessageInfo = new CustomAitMessageInfo();
                StringBuffer content = new StringBuffer();
                if (aitBlocks != null && aitBlocks.size() > 0) {
                    CustomAitMessageInfo.UserlistBean userlistBean;
                    List<CustomAitMessageInfo.UserlistBean> userlist = new ArrayList<>();
                    int previousIndex = 0;
                    for (int i = 0; i < aitBlocks.size(); i++) {
                        AitBlock aitBlock = aitBlocks.get(i);
                        userlistBean = new CustomAitMessageInfo.UserlistBean();
                        userlistBean.setNick(aitBlock.nick);
                        userlistBean.setUserid(aitBlock.userid);
                        // Segment ends are inclusive: for "hi @Ann ok" with a span 3..6 the
                        // content is "hi " + placeholder, previousIndex becomes 7 and " ok" is
                        // appended after the last block.
                        content.append(text.substring(previousIndex, aitBlock.segments.get(0).start))
                                .append(getString(R.string.ait_message_placeholdet));
                        previousIndex = aitBlock.segments.get(0).end + 1;
                        if (i == aitBlocks.size() - 1 && previousIndex < text.length()) {
                            content.append(text.substring(previousIndex, text.length()));
                        }
                        userlist.add(userlistBean);
                    }
                    customAitMessageInfo.setUserlist(userlist);
                } else {
                    content.append(text);
                }
                customAitMessageInfo.setExt("16");
                customAitMessageInfo.setContent(content.toString());
                customAitMessageInfo.setVersion(AppVersionUtils.getVerName(getActivity()));
                // The JSON also carries ext "16" and the app version name, and is sent with type
                // "9".
                Message message = new CustomMessage(new Gson().toJson(customAitMessageInfo).toString(), Type.AIT);

                if (chatPresent != null) {
                    new TIMFriendshipManager.ModifyUserProfileParam().setFaceUrl(SPConfig.getUserInfo
                            (getActivity(), "headPic"));
                    chatPresent.sendMessage(message.getMessage(), "9");
                    hostActivity.clearInPutText();
                } else {
                    ToastUtils.showShort("发送失败");
                }
            } catch (Exception e) {
                if (hostActivity != null) {
                    hostActivity.clearInPutText();
                }
            }
        } else {
            UserInfo.getInstance().setId(userIdPrefix + SPConfig.getUserInfo(getActivity(),
                    "userid"));
            UserInfo.getInstance().setUserSig(SPConfig.getUserInfo(getActivity(), "sign"));
            LoginBusiness.loginIm(UserInfo.getInstance().getId(), UserInfo.getInstance().getUserSig(), null);
        }
    }

	public void sendImageMessage(String imageurl) {
		// Only the bounds are decoded, so no bitmap is loaded; an empty file with no width is
		// reported missing, files over 10 * 1024 * 1024 = 10485760 bytes are rejected, and the
		// rest are sent as type "2".
		File fileCache = new File(imageurl);
		if (fileCache.exists()) {

			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(imageurl, options);
			if (fileCache.length() == 0 && options.outWidth == 0) {
                ToastUtils.showShort(getString(R.string
						.chat_file_not_exist));
				return;
			}
			if (fileCache.length() > 10 * 1024 * 1024) {
                ToastUtils.showShort(getString(R.string
						.chat_file_too_large));
				return;
			}
			Message message = new ImageMessage(imageurl, true);
            chatPresent.sendMessage(message.getMessage(), "2");
        } else {
            ToastUtils.showShort(getString(R.string.chat_file_not_exist));
		}

	}

	/**
	 * 分享回调
	 *
	 * @param share_media
	 */
	@Override
	public void onUMShareStart(SHARE_MEDIA share_media) {

	}

	@Override
	public void onUMShareSuccess(SHARE_MEDIA share_media) {
		// Reports the shared content id with the chosen channel and confirms with a toast.
		ReportShareEventUtils.reportShareContentSuccessWaySourceToast(getActivity(), shareBookId,
				share_media,
				"bookDetailShare");
        ToastUtils.showShort("分享成功");

	}

	@Override
	public void onUMShareError(SHARE_MEDIA share_media, Throwable throwable) {

	}

	@Override
	public void onUMShareCancel(SHARE_MEDIA share_media) {

	}

	@Override
	public void messageClickListener(int positon, View view) {
		if (positon < messageList.size()) {
			Message msg = messageList.get(positon);
			if (msg instanceof CustomMessage) {
				if (((CustomMessage) msg).getType().equals(Type.DYNAMIC)) {
					CustomDynamicInfo customDynamicInfo = new Gson().fromJson(((CustomMessage)
							msg).getData(), CustomDynamicInfo.class);
					if (customDynamicInfo != null) {
						// Type "1" opens the dynamic detail page and "2" the reading-party post
						// page; other types do nothing.
						if (customDynamicInfo.getType() != null&&customDynamicInfo.getType().equals("1")) {
							reportClickEvent("4");
							DynamicDetailActivity.startActivity(getActivity(),
									customDynamicInfo.getDynamicid(), -1, "1002", clubInfo.clubid,
									false);
						} else if (customDynamicInfo.getType() != null&& customDynamicInfo.getType().equals("2")) {
							reportClickEvent("4");
							ReadingPartyPostDetailActivity.startActivity(hostActivity,
									customDynamicInfo.getDynamicid(), "1002", clubInfo.clubid,-1);
						}
					}
				} else if (((CustomMessage) msg).getType().equals(Type.BOOK)) {
					CustomBookInfo customBookInfo = new Gson().fromJson(((CustomMessage)
							msg).getData(), CustomBookInfo.class);
					if (customBookInfo != null) {
						reportClickEvent("5");
						// IsTogetherRead "1" opens the book detail page, "2" fetches the book and
						// opens the reader; the club id is passed only when the user has joined.
						if ("1".equals(customBookInfo.getIsTogetherRead())) {
							Intent intent = new Intent(getActivity(), DeskBookDetailsActivity.class);
							intent.putExtra("bookid", customBookInfo.getBookid());
							intent.putExtra("subscribeType", customBookInfo.getSubscribeType());
							intent.putExtra("clubId",clubInfo.isJoin?clubInfo.clubid:"");
							intent.putExtra("fromClubId", clubInfo.isJoin ? clubInfo.clubid : "");
							intent.putExtra("recommendUserId", customBookInfo.getUserid());
							startActivity(intent);
						} else if ("2".equals(customBookInfo.getIsTogetherRead())) {
							getBookDetail(customBookInfo.getBookid());
						}
						ReportShareEventUtils.reportcclick(hostActivity, "clubChatListBook", null, "b_" +
								customBookInfo.getBookid(), customBookInfo.getSubscribeType(),
								null);
					}

				} else if (((CustomMessage) msg).getType().equals(Type.REDPACKETS) || ((CustomMessage)
						msg).getType().equals(Type.ONE_TO_ONE_REDPACKETS)) {
					// Red packets need membership; the shelve-time report is sent once per host,
					// the user is added to the VIP list when their vipFlag is "1", and the
					// sender's VIP status is marked before details are requested with the row
					// position.
					if (clubInfo.isJoin) {
						if (!hostActivity.isReportBookShelve()) {
							ReportAddIntegeral.reportshelvestime(hostActivity, clubInfo.clubid, "2");
							hostActivity.setReportBookShelve();
						}
						reportClickEvent("7");
						CustomRedPacketsInfo info = new Gson().fromJson(((CustomMessage) msg).getData(),
								CustomRedPacketsInfo.class);
						String userId = SPConfig.getUserInfo(getContext(), "userid");
						if ("1".equals(SPConfig.getUserInfo(getContext(), "vipFlag"))&&!clubInfo
								.vipList
								.contains
										(userId)) {
							clubInfo.vipList.add(userId);
						}
						for (int i = 0; i < clubInfo.vipList.size(); i++) {
							if (info.getUserid().equals(clubInfo.vipList.get(i))) {
								info.vipUser = true;
								break;
							}
						}
						pocketPresent.queryhongbaodetail(clubInfo.clubid, info, positon);
					} else {
						promptJoinClub();
					}
				} else if (((CustomMessage) msg).getType().equals(Type.VOTE)) {
					if (clubInfo == null || TextUtils.isEmpty(clubInfo.clubid)) {
						return;
					} else {
						reportClickEvent("8");
						CustomVoteInfo customBookInfo = new Gson().fromJson(((CustomMessage)
								msg).getData(), CustomVoteInfo.class);
						ARouter.getInstance().build("/app/activity/ClubVoteDetail").withString("voteid", customBookInfo.getVoteId())
								.withString("clubId", clubInfo.clubid).navigation();
					}

				} else if (((CustomMessage) msg).getType().equals(Type.CUSTOMEMOTICON)) {
					CustomEmoticon customInfo = new Gson().fromJson(((CustomMessage) msg).getData(),
							CustomEmoticon.class);
					reportClickEvent("10");
					// The event is handled by onMainEventBus(ImageClickEvent) below, which opens
					// the image viewer on this emoticon.
					EventBus.getDefault().post(new ImageClickEvent(ChatAdapter.FROM_CLUB, customInfo.getImgUrl()));
				} else if (((CustomMessage) msg).getType().equals(Type.PRIZEDRAW) ||
						((CustomMessage) msg).getType().equals(Type.PRIZE)) {
					reportClickEvent("11");
					CustomPrizeDrawInfo customPrizeDrawInfo = new Gson().fromJson(((CustomMessage)
							msg).getData(), CustomPrizeDrawInfo.class);
					ARouter.getInstance().build("/app/activity/DrawAwardDetailActivity").withString("luckDrawerid", customPrizeDrawInfo.getPrizeDrawId())
							.withString("clubId", clubInfo.clubid).navigation();
				} else if (((CustomMessage) msg).getType().equals(Type.CHALLENGE)) {
					reportClickEvent("12");
					CustomChallengeInfo customPrizeDrawInfo = new Gson().fromJson(((CustomMessage)
							msg).getData(), CustomChallengeInfo.class);
					ARouter.getInstance().build("/app/activity/challengeDetail")
							.withString("challengeId", customPrizeDrawInfo.getChallengeId())
							.withString("clubId", clubInfo.clubid)
							.navigation();
				} else if (((CustomMessage) msg).getType().equals(Type.PERSONAL_CARD)) {
					reportClickEvent("6");
					CustomPersonalCardInfo customInfo = new Gson().fromJson(((CustomMessage)
							msg).getData(), CustomPersonalCardInfo.class);
					ARouter.getInstance().build("/app/activity/user_info_orther").withString("otherUserid", customInfo.getUserId()).navigation();
				} else if (((CustomMessage) msg).getType().equals(Type.CLUBSHAREACTIVE)) {
					reportClickEvent("13");
					CustomClubActiveInfo customInfo = new Gson().fromJson(((CustomMessage)
							msg).getData(), CustomClubActiveInfo.class);
					if (customInfo != null) {
						// The URL field holds URL-encoded JSON: it is decoded, parsed into
						// GetUiBean, stamped with this club and dispatched as an in-app jump.
						String urls = Uri.decode(customInfo.getUrl());
						GetUiBean getUiBean = new Gson().fromJson(urls, GetUiBean.class);
						getUiBean.setClubid(clubInfo.clubid);
						IntentUtil.dispatchGTIntent(getActivity(), getUiBean);
					}
				} else if (((CustomMessage) msg).getType().equals(Type.BOOK_MENU)) {
					CustomBookListInfo customInfo = new Gson().fromJson(((CustomMessage)
							msg).getData(), CustomBookListInfo.class);
					ARouter.getInstance().build("/app/activity/BookFolderDetail")
							.withString("folderId", customInfo.getBookMenuId())
							.withString("recommendUserId", customInfo.getUserid())
							.withString("fromClubId", clubInfo.clubid)
							.navigation();
				}
			}
		}
	}

	public void getBookDetail(String bookid) {
		// Fetches the book's base record and hands it to getBookInfo to open the reader.
		ApiUtils.querybasebook(hostActivity, bookid, new DefaultObserver(hostActivity) {
			@Override
			public void onSuccess(BaseResponse baseResponse) {
				handleBookResponse((QueryBaseBookResponse) baseResponse);
			}

			public void handleBookResponse(QueryBaseBookResponse queryBaseBookResponse) {
				CorcleChatFragment.this.getBookInfo(queryBaseBookResponse.getBookBaeInfo());
			}
		});
	}

	/**
	 * Saves a local Book record built from the server data, then opens the reader 50 ms later with
	 * the club id when joined.
	 */
	public void getBookInfo(final QueryBaseBookResponse.BookBaeInfoEntity bookInfo) {
		ReportShareEventUtils.reportClubChatEnterReader(getActivity(), bookInfo.getBookid());
		if (!hostActivity.isReportBookShelve()) {
			ReportAddIntegeral.reportshelvestime(hostActivity, clubInfo.clubid, "2");
			hostActivity.setReportBookShelve();
		}
		Book db_book = new Book();

		db_book.setBookid(bookInfo.getBookid());
		db_book.setBookName(bookInfo.getBookName());
		db_book.setBookCover(bookInfo.getCoverImg());
		db_book.setDownloadUrl(bookInfo.getDownloadUrl());
		db_book.setAuthorizeid(bookInfo.getAuthorizeid());
		db_book.setAuthorizename(bookInfo.getAuthorizeName());
		db_book.setDiscountType(bookInfo.getDiscountType());
		db_book.setBookAuthor(bookInfo.getAuthor());
		db_book.setAuthorid(bookInfo.getAuthorid());
		db_book.setAuthorImg(bookInfo.getAuthorImg());
		db_book.setTotalSubscribes(bookInfo.getTotalSubscribes());
		// A non-empty create status is parsed with Integer.valueOf, so it must hold digits.
		if (!TextUtil.isEmpty(bookInfo.getCreateStatus()))
			db_book.setCreateStatus(Integer.valueOf(bookInfo.getCreateStatus()));
		db_book.setFeeFlag(bookInfo.getFeeFlag());
		ApiUtils.addBookInfoToDb(getActivity(), db_book);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				Map<String, String> map = new HashMap<>();
				map.put("clubId", clubInfo.isJoin ? clubInfo.clubid : "");
				BookReadingUtils.openBook(hostActivity, bookInfo.getBookid(),
						map);
			}
		}, 50);
	}

	@Override
	public void videoPlayClick(int position) {
        radioMode = false;
        if (voicePlayer != null && voicePlayer.isPlaying()) {
            pauseRadio();
        }
        updatePlayingState(false);
        playingMessage = messageList.get(position);
        if (playingMessage instanceof CustomMessage) {
            CustomDynamicInfo customAudioInfo = new Gson().fromJson(((CustomMessage) playingMessage).getData
                    (), CustomDynamicInfo.class);
            if (customAudioInfo != null) {
                String download = customAudioInfo.getAudioLink();
                if (!TextUtils.isEmpty(download)) {
                    playAudio(download, position);
                }
            }
        }
    }

    /**
     * Three cases: idle or playing another row starts this link after notifying the conflict at
     * the old position; tapping the playing row pauses it.
     */
    private void playAudio(String download, int position) {
        audioPlaying = false;
        if (!chatVoicePlayer.isPlaying()) {
            Log.i("im--", "1");
            chatVoicePlayer.onConflict(chatVoicePlayer.getPosition());
            chatVoicePlayer.play(download, this, this);
            chatVoicePlayer.setOnConflictErrorListener(this);
            chatVoicePlayer.setPosition(position);
        } else if (chatVoicePlayer.isPlaying() && chatVoicePlayer.getPosition() != position) {
            Log.i("im--", "2");
            chatVoicePlayer.onConflict(chatVoicePlayer.getPosition());
            chatVoicePlayer.play(download, this, this);
            chatVoicePlayer.setOnConflictErrorListener(this);
            chatVoicePlayer.setPosition(position);
        } else if (chatVoicePlayer.isPlaying() && chatVoicePlayer.getPosition() == position) {
            Log.i("im--", "3");
            chatVoicePlayer.pause();
		}

	}

	@Override
	public void onConflictError(int currentPosition) {
		Log.i("im--", "4 onConflictError");
		stopAudioUi();
		chatVoicePlayer.pause();
	}

	@Override
	public void onPauseListener() {
		Log.i("im--", "5 onPauseListener");
		stopAudioUi();
		audioPlaying = true;
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		// Chat audio ends by clearing the playing flag; the radio ends by pinning the bar at full
		// length, restoring the play icon and hiding the title.
		if (!radioMode) {
			chatVoicePlayer.pause();
			stopAudioUi();
		} else {
			radioSeekBar.setProgress(audioDuration);
			startTimeView.setText(TimeUtils.secondToMinute(audioLengthSeconds));
			playIcon.setImageResource(R.drawable.icon_circle_play_audio_black);
			radioTitleLayout.setVisibility(View.GONE);
		}
	}

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Chat mode starts playback only if not paused meanwhile; radio mode sizes the seek bar
        // and sets volume to the music stream's share, for example 6 of 15 gives 0.4.
        if (!radioMode) {
            if (mediaPlayer != null && !audioPlaying) {
                mediaPlayer.start();
                updatePlayingState(true);
            }
        } else {
            audioDuration = mediaPlayer.getDuration();
            radioSeekBar.setMax(audioDuration);
            radioSeekBar.setProgress(mediaPlayer.getCurrentPosition());
            AudioManager audioManager = (AudioManager) hostActivity.getSystemService(Context.AUDIO_SERVICE);
            int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int vol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            float value = (float) vol / max;
            voicePlayer.setVolume(value);
        }
    }

	/**
	 * The playing flag lives in the message JSON, so it is parsed, updated and written back before
	 * the adapter redraws the row.
	 */
	private void updatePlayingState(boolean play) {
		if (playingMessage != null && playingMessage instanceof CustomMessage) {
			String rowData = ((CustomMessage) playingMessage).getData();
            CustomDynamicInfo info = new Gson().fromJson(rowData, CustomDynamicInfo.class);
            info.setPlayIng(play);
            ((CustomMessage) playingMessage).setData(new Gson().toJson(info));
            chatAdapter.notifyDataSetChanged();
        }
    }

	private void stopAudioUi() {
		updatePlayingState(false);
	}

	@Override
	public void lingquhongbao(String id, int potion) {

		TIMMessage msg = messageList.get(potion).getMessage();
		TIMMessageExt ext = new TIMMessageExt(msg);
		ext.setCustomInt(40);
		chatAdapter.notifyDataSetChanged();
	}

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLingQuhongbaoEvent(LingQuhongbaoEvent lingQuhongbaoEvent) {
        TIMMessage msg = messageList.get(lingQuhongbaoEvent.position).getMessage();
        TIMMessageExt ext = new TIMMessageExt(msg);
        ext.setCustomInt(40);
        chatAdapter.notifyDataSetChanged();
    }

	@Override
	public void hongbaoStatus(String status, int position) {
		if (!"1".equals(status) && !("4".equals(status))) {
			if (position >= messageList.size()) {
				return;
			}
			TIMMessage msg = messageList.get(position).getMessage();
			TIMMessageExt ext = new TIMMessageExt(msg);
			if ("2".equals(status)) {
				ext.setCustomInt(60);
			} else if ("3".equals(status)) {
				ext.setCustomInt(50);
			}
			chatAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Rebuilds the chat after joining: clears the list, reloads recommendations, opens the club
	 * conversation and starts without unread mode.
	 */
	private void reloadChat() {
		messageList.clear();
		chatAdapter.notifyDataSetChanged();
        chatPresent.querybbrecommendlist(clubInfo.clubid, true, "0");
        chatPresent.initChatConversation(clubInfo.clubid);
        chatPresent.start(false, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(ReadingPartyEvent readingPartyEvent) {
        if ("join_or_exit_success".equals(readingPartyEvent.getMsg())
                && readingPartyEvent.getClubId().equals(clubInfo.clubid)) {
            if (readingPartyEvent.isJoin()) {
                joined = true;
                clubInfo.isJoin = true;
                reloadChat();
            } else {
                joined = false;
                clubInfo.isJoin = false;
            }
        }
	}

	/**
	 * Prompts non-members; confirming asks the presenter to join, and the outcome returns through
	 * joinClubresult.
	 */
	private void promptJoinClub() {
        new PromptCenterDialog(getActivity(), "加入书会才能参与互动", "", true,
                "1", true, "加入", new Complete() {
            @Override
            public void confirm() {
                CorcleChatFragment.this.chatPresent.joinClub(CorcleChatFragment.this.clubInfo.clubid);
            }

            @Override
            public void cancel() {

            }
        }).show();
    }

	/**
	 * 申请加入页面需要审批
	 */
	private boolean needsVerification() {
		// Verify "2" means a join needs approval, which also stops recommendations from loading
		// for non-members.
		return "2".equals(clubInfo.verify);
	}

    @Override
    public void showJoinConfirmDialog() {
        showJoinApprovalDialog();
    }

    @Override
    public boolean isRepeatMessage(TIMMessage timMessage) {
        long currentTimeMillis = System.currentTimeMillis();
        int count = 0;
        Message newMessage = MessageFactory.getMessage(timMessage);
        TIMElemType elemType = timMessage.getElement(0).getType();
        if (elemType == TIMElemType.Text || elemType == TIMElemType.Custom) {
            for (int i = messageList.size() - 1; i >= 0; i--) {
                Message message = messageList.get(i);
                if (message.isSelf()) {
                    // Timestamps are in seconds: one sent 70 s ago gives a 70000 ms gap and ends
                    // the scan, so older duplicates are not counted.
                    long gap = currentTimeMillis - message.getMessage().timestamp() * 1000;
                    if (gap > 60000) {
                        break;
                    }
                    if (elemType == TIMElemType.Text && message instanceof TextMessage) {
                        String s1 = TextMessage.getString(toElemList(timMessage), hostActivity).toString();
                        String s2 = TextMessage.getString(toElemList(message.getMessage()), hostActivity).toString();
                        if (s1.equals(s2)) {
                            count++;
                            if (count >= 2) {
                                return true;
                            }
                        }
                    } else if (elemType == TIMElemType.Custom && message instanceof CustomMessage) {
                        // Custom messages compare their raw JSON data, which must be identical,
                        // not only equivalent.
                        if (((CustomMessage) newMessage).getData().equals(((CustomMessage) message).getData())) {
                            count++;
                            if (count >= 2) {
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
     * Copies all elements of a message for TextMessage.getString.
     */
    private List<TIMElem> toElemList(TIMMessage message) {
        List<TIMElem> list = new ArrayList<>();
        for (int i = 0; i < message.getElementCount(); i++) {
            list.add(message.getElement(i));
        }
        return list;
    }

    /**
     * The dialog passes the applicant's entered text to the presenter's verification request for
     * this club.
     */
    private void showJoinApprovalDialog() {
        new DialogCommonUtils.Builder(hostActivity).setWidth(10).setCallBackString(new DialogCommonCallBack
                .callBackString() {
            @Override
            public void callStr(String str) {
                 CorcleChatFragment.this.chatPresent.operateclubverifymsg(str, 
                         CorcleChatFragment.this.clubInfo.clubid);
            }
        }).createJoinClubConfirmDialog();

    }

	@Override
	public void joinClubresult(boolean isSuccess, boolean isApproval) {
		if (isSuccess) {
			// The posted event also reaches this fragment's own subscriber, which reloads the chat
			// for a successful join.
			EventBus.getDefault().post(new ReadingPartyEvent(chatType, "join_or_exit_success",
                    clubInfo.clubid, fragmentPosition, true, isApproval));
        }
    }

	@Override
	public void reportSendMessage(String type) {
		// Skips reporting while the host is stopped; type "5" earns the RECOMMENDBOOK points and
		// every other type BBWALL.
		if (!hostActivity.isActivityStop()) {
			ReportShareEventUtils.reportSendMessageInBookClub(hostActivity, clubInfo.clubid, type);
			ReportAddIntegeral.addIntegeralNew(hostActivity, clubInfo.clubid,
                    TextUtils.equals(type, "5") ? ReportAddIntegeral.RECOMMENDBOOK :
                            ReportAddIntegeral.BBWALL, SPConfig.getUserInfo(hostActivity, "userid"));
            if (!hostActivity.isReportBookShelve()) {
                ReportAddIntegeral.reportshelvestime(hostActivity, clubInfo.clubid, "2");
                hostActivity.setReportBookShelve();
            }
        }
    }

    /**
     * 点击上报
     */
    private void reportClickEvent(String value) {
        ReportShareEventUtils.reportBBChatContentClick(hostActivity, clubInfo.clubid, value);
    }

    @Override
    public void ApplyJoinRequest(String info) {
        if (!TextUtil.isEmpty(info)) {
            SystemMessageInfo systemMessageInfo = new Gson().fromJson(info, SystemMessageInfo.class);
            if ("1".equals(systemMessageInfo.getSubtype())) {
                hostActivity.showMessagePoint();
            }
        }
    }

    //聊天界面更新消息显示一定条目
    @Override
    public void updateMessage(TIMMessage timMessage) {
        // Only when the user is scrolled up in a list of at least 7 rows: the first unread shows a
        // banner of 1 and marks read, later ones show the SDK unread count plus newMessageCount.
        if (!atBottom) {
            if (messageListView != null && messageListView.getCount() >= 7) {
                if (chatPresent != null && chatPresent.getConversation() != null) {
                    TIMConversationExt ext = new TIMConversationExt(chatPresent.getConversation());
                    long unreadMessageNum = ext.getUnreadMessageNum();
                    if (newMessageCount == 0 && unreadMessageNum >= 1) {
                        newMessageCount = 1;
                        hostActivity.showNewMessage(true, newMessageCount);
                        if (chatPresent != null) {
                            chatPresent.readerMessage();
                        }
                    } else {
                        hostActivity.showNewMessage(unreadMessageNum > 0, unreadMessageNum +
                                newMessageCount);
                    }
                }
            }
        }
    }

    //显示@消息
    private void checkAitMessage(Message msg) {
        // Queues an @ message only when the user is scrolled up in a list of at least 7 rows and
        // an entry names the current user or "00"; the break adds each message at most once.
        if (!atBottom) {
            if (messageListView != null && messageListView.getCount() >= 7) {
                CustomAitMessageInfo ait = new Gson().fromJson(((CustomMessage) msg).getData(),
                        CustomAitMessageInfo.class);
                if (ait.getUserlist() != null && ait.getUserlist().size() > 0) {
                    for (CustomAitMessageInfo.UserlistBean ac : ait.getUserlist()) {
                        if (((ac.getUserid().equals(SPConfig.getUserInfo(hostActivity, "userid")) || ac.getUserid()
                                .equals("00")) && !hostActivity.isActivityStop())) {
                            hostActivity.showAitMessage(true);
                            if (aitMessageList == null) {
                                aitMessageList = new ArrayList<>();
                            }
                            aitMessageList.add(msg);
                            break;
                        }
                    }
                }
            }
        }
    }


    /**
     * Acts only when position is true, scrolling after the list has had a chance to lay out and
     * marking the conversation read.
     */
    public void scrollToBottom(boolean scroll, final boolean position) {
        if (messageListView == null || chatAdapter == null) {
            return;
        }
        messageListView.post(new Runnable() {
            @Override
            public void run() {
                if (position) {
                    chatAdapter.notifyDataSetChanged();
                    messageListView.setSelection(chatAdapter.getCount() - 1);
                    if (chatPresent != null) {
                        chatPresent.readerMessage();
                    }
                }
            }
        });
    }

	/**
	 * Jumps to the oldest pending mention and drops it; a mention at index 0 is not jumped to and
	 * stays queued.
	 */
	public void scrollToAitMessage() {
		if (aitMessageList != null && aitMessageList.size() > 0) {
			messageListView.post(new Runnable() {
				@Override
				public void run() {
					int index = messageList.indexOf(aitMessageList.get(0));
					if (index > 0) {
						messageListView.setSelection(index);
						aitMessageList.remove(0);
						hostActivity.showAitMessage(aitMessageList.size() > 0);
					}
				}
			});
		}
	}

	public boolean aitDownEnable() {
		return aitMessageList != null && aitMessageList.size() > 0;
	}

	public void readAllMessage(TIMMessage markReadMessage) {
		if (chatPresent != null) {
			chatPresent.readerMessage(markReadMessage);
		}
	}

    @Override
    public void onScrollMessage(TIMMessage lastMessage) {
        readAllMessage(lastMessage);
        updateMessage(lastMessage);
    }

    public void readAitMessage() {
        if (chatPresent != null) {
            chatPresent.reportclubreadmsg(clubInfo.clubid);
        }
    }

    @Override
    public void aitList(List<AitListResponse.AitList> aitLists) {
        if (aitLists != null && aitLists.size() > 0) {
            aitLayout.setVisibility(View.VISIBLE);
            aitLocators = new ArrayList<>();
            String aitMessageJson = aitLists.get(0).getClubmsgJson();
            AitMessageLocate aitMessageLocate = new Gson().fromJson(aitMessageJson, AitMessageLocate.class);
            if (aitMessageLocate != null) {
                MessageLocator locator = new MessageLocator();
                locator.setRand(aitMessageLocate.getRand());
                locator.setSeq(aitMessageLocate.getSeq());
                locator.setTime(aitMessageLocate.getTime());
                String sendUserId = aitLists.get(0).getUserid();
                locator.setIs_self(sendUserId.equals(SPConfig.getUserInfo(hostActivity, "userid")));
                TimLocate locate = new TimLocate(locator);
                aitLocators.add(locate);
                for (int i = 0; i < messageList.size(); i++) {
                    if (aitMessageLocate.getUniqueId() == messageList.get(i).getMessage().getMsgUniqueId()) {
                        aitPendingMessages.add(messageList.get(i).getMessage());
                        // The banner shows only when the mention is at least 5 rows from the end:
                        // 30 rows with it at 24 gives 6, shown; at 27 gives 3, hidden.
                        if (messageList.size() - i >= 5) {
                            aitLayout.setVisibility(View.VISIBLE);
                        } else {
                            aitLayout.setVisibility(View.GONE);
                        }
                        break;
                    }
                }
            }
        } else {
            aitLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAitMessage(List<TIMMessage> message, boolean recent) {
        aitLayout.setEnabled(true);
        if (recent) {
            try {
                for (int i = 0; i < message.size(); i++) {
                    boolean contain = false;
                    for (int j = 0; j < messageList.size(); j++) {
                        if (message.get(i).getMsgUniqueId() == messageList.get(j).getMessage().getMsgUniqueId()) {
                            contain = true;
                            break;
                        }
                    }
                    if (!contain) {
                        messageList.add(MessageFactory.getMessage(message.get(i)));
                    }
                }
                boolean containAitMessage = false;
                int aitIndex = 0;
                for (int k = 0; k < messageList.size(); k++) {
                    if (aitPendingMessages.get(0).getMsgUniqueId() == messageList.get(k).getMessage().getMsgUniqueId()) {
                        containAitMessage = true;
                        aitIndex = k;
                        break;
                    }
                }
                if (!containAitMessage) {
                    messageList.add(MessageFactory.getMessage(aitPendingMessages.get(0)));
                    chatAdapter.notifyDataSetChanged();
                    messageListView.setSelection(0);
                } else if (aitIndex < messageList.size()) {
                    messageListView.setSelection(aitIndex);
                }
                aitPendingMessages.remove(0);
                aitLayout.setVisibility(aitPendingMessages.size() > 0 ? View.VISIBLE : View.GONE);
            } catch (Exception e) {

            }
        } else {
            // Otherwise the batch is rendered normally and the server locator is resolved; a found
            // message becomes the jump target, while a miss retries with 500 older messages up to
            // twice before hiding the banner.
            showMessage(message);

            if (aitLocators != null && aitLocators.size() > 0) {
                TIMConversationExt ext = new TIMConversationExt(chatPresent.getConversation());
                ext.findMessages(aitLocators, new TIMValueCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        handleAitMessages((List<TIMMessage>) o);
                    }

                    @Override
                    public void onError(int i, String s) {
                        aitLayout.setVisibility(View.GONE);
                    }

                    public void handleAitMessages(final List<TIMMessage> message) {
                        if (message.size() > 0) {
                            aitPendingMessages.add(message.get(0));
                        }
                        if (aitPendingMessages.size() > 0) {
                            //加载指定位置的聊天记录
                            chatPresent.getMessage(aitPendingMessages.get(0), 0, true);
                        } else {
                            if (loadRetryCount < 2) {
                                //重新请求aitPendingMessages数据
                                chatPresent.getMessage(messageList.size() > 0 ? messageList.get(0).getMessage() : null, 500,
                                        false);
                                loadRetryCount++;
                            } else {
                                aitLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            } else {
                aitLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showLoadLastAllMessage(List<TIMMessage> message) {
        appendMessages(message, true);
        unreadCount = 0;
        loadingMore = false;

    }

    @Override
    public void getLastMessageFail() {
        unreadCount = 0;
        loadingMore = false;
    }

    @Override
    public void showRectText(List<String> text) {
        if (hostActivity != null) {
            hostActivity.showPop(text);
        }
    }

    //------------------电台逻辑----------------------------

    private void setupRadioInfo(long len, String name, String url) {
        if (!TextUtils.isEmpty(url) && len != 0) {
            audioLayout.setVisibility(View.VISIBLE);
        } else {
            audioLayout.setVisibility(View.GONE);
        }
        audioUrl = url;
        audioLengthSeconds = len;
        startTimeView.setText(TimeUtils.secondToMinute(0));
        endTimeView.setText(TimeUtils.secondToMinute(len));
        radioTitleView.setText(name);
        if (voicePlayer != null && voicePlayer.isPause()) {
            radioResumePending = true;
            radioSeekBar.setProgress(0);
            voicePlayer.seekTo(0);
        }
    }

    /**
     * Claims the shared callbacks for the radio and pauses chat audio; a plain pause resumes and
     * restarts the progress loop 50 ms later, otherwise playback starts with two reports or the
     * playing radio is paused.
     */
    private void toggleRadioPlay() {
        if (clubInfo == null) return;
        radioMode = true;
        if (chatVoicePlayer.isPlaying()) {
            chatVoicePlayer.pause();
        }
        if (voicePlayer.isPause() && !radioResumePending) {
            voicePlayer.resume();
            setPlayIcon(true);
            uiHandler.sendEmptyMessageDelayed(MSG_PROGRESS_RESUME, 50);
            radioTitleLayout.setVisibility(View.VISIBLE);
        } else {
            if (!voicePlayer.isPlaying()) {
                ReportShareEventUtils.reportListenBookClubBroadcast(hostActivity, clubInfo.clubid);
                ReportShareEventUtils.reportBBVoiceBroadcastClick(hostActivity, clubInfo.clubid);
                startRadioPlay();
                radioTitleLayout.setVisibility(View.VISIBLE);
            } else {
                pauseRadio();
            }
        }
    }

    /**
     * Starts the background looper; its callback forwards every tick to uiHandler and returns
     * false so the message is not treated as consumed.
     */
    private void initMediaThread() {
        progressThread = new HandlerThread("mediaPlay-time");
        progressThread.start();
        progressHandler = new Handler(progressThread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(android.os.Message msg) {
                uiHandler.sendEmptyMessage(MSG_PROGRESS_RESUME);
                return false;
            }
        });
    }

    private void setPlayIcon(boolean isPlay) {
        if (!isPlay) {
            playIcon.setImageResource(R.drawable.icon_circle_play_audio_black);
        } else {
            playIcon.setImageResource(R.drawable.icon_audio_list_pause);
        }
    }

    /**
     * The progress loop ends on its next tick because the player is no longer playing.
     */
    private void pauseRadio() {
        radioTitleLayout.setVisibility(View.GONE);
        voicePlayer.pause();
        setPlayIcon(false);
    }

    /**
     * Starts the radio URL, clears the restart mark and begins the progress loop 100 ms later on
     * the background handler.
     */
    private void startRadioPlay() {
        voicePlayer.playSync(audioUrl, this, this);

		setPlayIcon(true);
		radioResumePending = false;
		progressHandler.sendEmptyMessageDelayed(MSG_PROGRESS_UPDATE, 100);
	}

	/**
	 * Progress is applied only when the drag ends, in onStopTrackingTouch.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		seekDragging = true;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Seeks to the released thumb position in milliseconds, drops queued ticks and runs one at
		// once so the labels catch up.
		seekDragging = false;
		voicePlayer.seekTo(radioSeekBar.getProgress());
		if (progressHandler != null) {
			progressHandler.removeMessages(MSG_PROGRESS_UPDATE);
		}
		uiHandler.removeMessages(MSG_PROGRESS_RESUME);
		uiHandler.sendEmptyMessage(MSG_PROGRESS_RESUME);
	}

	/**
	 * Stores the new radio data on the club every time but refreshes the bar only when isPlaying
	 * is true.
	 */
	public void setAudioInfo(boolean isPlaying, long len, String name, String url) {
		if (clubInfo != null) {
			clubInfo.radioUrl = url;
			clubInfo.radioTitle = name;
			clubInfo.radioLen = len;
			if (isPlaying) {
				setupRadioInfo(len, name, url);
			}
		}
	}

	//------------------电台结束----------------------------

	@Override
	public void onRealVisible(int i, String s) {
		LogUtils.e("cpv", "circle_chat_tag=" + s);
		if (!TextUtils.isEmpty(s)) {
			HashMap<String, String> paramsMap = new HashMap<>();
			String[] tagCode = s.split("[|]");
			LogUtils.e("cpv", "上报的组数" + tagCode.length);
			for (int j = 0; j < tagCode.length; j++) {
				if (tagCode[j].startsWith("clubChatListBook") || tagCode[j].startsWith("dIM")) {
					Utils.dynamicAddReportParam(paramsMap, tagCode[j].split(","));
				}
			}
			LogUtils.e("cpv", "paramsMap=" + paramsMap.size());
			if (paramsMap.size() == 0) return;

			for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
				LogUtils.e("cpv", "key=" + entry.getKey() + ",value=" + entry.getValue());
				// Keys containing dynamicListBook are reported as views with the first two values,
				// so those entries need at least two comma-separated parts.
				if (entry.getKey().contains("dynamicListBook")) {
					String[] values = entry.getValue().split(",");
					LogUtils.e("cpv", "开始上报CircleChat==ext0=" + entry.getKey() + ",ext2=" + Utils
							.bookParamSubstring(values[0]) + ",ext3=" + Utils.bookParamSubstring(values[1]));
					ReportShareEventUtils.reportcpv(getActivity(), entry.getKey(), null, Utils
							.bookParamSubstring(values[0]), Utils.bookParamSubstring(values[1]), null);
				} else if (entry.getKey().equals("dIM")) {
					String[] values = entry.getValue().split(",");
					LogUtils.e("cpv", "开始上报dynamic==ext0=" + entry.getKey() + ",ext2=" + Utils
							.bookParamSubstring(values[0]) + ",ext3=" + Utils.bookParamSubstring(values[1]));
					// A dIM entry is reported as a dynamic view only when its first value is not
					// empty.
					if (!TextUtils.isEmpty(Utils.bookParamSubstring(values[0])))
						ReportShareEventUtils.reportDynamic(Utils
								.bookParamSubstring(values[0]), "2");
				}

			}
		}
	}

    /**
     * 用户信息改变后，更新VIP背景和聊天中的VIP标识
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(EditUserInfoEvent event) {
        // Runs 400 ms after the profile change; a VIP user gets the background and is added to the
        // club VIP list so the adapter marks their messages, otherwise only the background hides.
        if (vipBgView != null) {
            vipBgView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (SPConfig.isVip()) {
                        vipBgView.setVisibility(View.VISIBLE);
                        vipBgView.setLayoutParams(new FrameLayout.LayoutParams(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()));
                        if (clubInfo.vipList == null) {
                            clubInfo.vipList = new ArrayList<>();
                        }
                        List<String> vipLists = clubInfo.vipList;
                        String vipUserId = SPConfig.getUserInfo(getContext(), "userid");
                        if (!vipLists.contains(vipUserId)) {
                            vipLists.add(vipUserId);
                        }
                        chatAdapter.setVipLists(vipLists);
                        chatAdapter.notifyDataSetChanged();
                        hostActivity.setInputPanelMode(ChatInput.InputMode.NONE);
                    } else {
                        vipBgView.setVisibility(View.GONE);
                    }
                }
            }, 400);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(ImageClickEvent event) {
        // Ignores events from other screens; builds the viewer list from every original-size image
        // and every emoticon in list order.
        if (event == null || !event.getType().equals(ChatAdapter.FROM_CLUB)) {
            return;
        }
        List<String> imageList = new ArrayList<>();
        for (int i = 0; i < messageList.size(); i++) {
            Message msg = messageList.get(i);
            TIMMessage timMessage = msg.getMessage();
            if (timMessage == null) {
                continue;
            }
            TIMElemType elemType = timMessage.getElement(0).getType();
            if (elemType == null) {
                continue;
            }
            if (elemType == TIMElemType.Image) {
                TIMImageElem elem = (TIMImageElem) timMessage.getElement(0);
                for (TIMImage timImage : elem.getImageList()) {
                    if (timImage.getType() == TIMImageType.Original) {
                        String imgUrl = timImage.getUrl();
                        if (!TextUtil.isEmpty(imgUrl)) {
                            imageList.add(imgUrl);
                        }
                    }
                }
            } else if (elemType == TIMElemType.Custom && ((CustomMessage) msg).getType().equals(Type.CUSTOMEMOTICON)) {
                CustomEmoticon customInfo = new Gson().fromJson(((CustomMessage) msg).getData(), CustomEmoticon.class);
                if (customInfo != null) {
                    imageList.add(customInfo.getImgUrl());
                }
            }
        }
        if (imageList.size() > 0) {
            String[] images = imageList.toArray(new String[0]);
            // The viewer opens at the clicked URL, or at the first image when the URL is not in
            // the list, since indexOf returns -1.
            new Diooto(hostActivity).indicatorVisibility(View.GONE).urls(images).type(DiootoConfig.PHOTO)
                    .immersive(true).position(Math.max(0, imageList.indexOf(event.getImgClickUrl()))).start();
        }
    }
}
