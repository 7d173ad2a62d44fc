/*
 * Connects a club chat screen to one IM group conversation and to the club's server API. History
 * loads and observed MessageEvents go to the ChatViews. Club details, plugins, joins and @ lists
 * go to mvpView, which is null-checked because requests can finish after the view detaches.
 * start() registers with the MessageEvent and RefreshEvent singletons, and stop() must undo this,
 * since those observables keep a reference to this presenter. Every IM call first checks the SDK's
 * login user.
 */
package com.dravitro.imsdk.presenter;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.imsdk.R;
import com.dravitro.imsdk.business.LoginBusiness;
import com.dravitro.imsdk.even.MessageEvent;
import com.dravitro.imsdk.even.RefreshEvent;
import com.dravitro.imsdk.model.UserInfo;
import com.dravitro.imsdk.view.ChatClubView;
import com.dravitro.imsdk.view.ChatViews;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.JoinClubResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingPartyDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.AitListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.QueryClubPlugListResponse;

/**
 * Presenter of the reader's club chat: one IM group conversation plus the club's server data.
 * Messages go to the ChatViews given at construction, club data to the attached ChatClubView.
 * New messages arrive through MessageEvent between start() and stop().
 */
public class ChatClubPresenter extends BasePresenter<ChatClubView> implements Observer {
    /**
     * Number of messages per history request. It is also the size the @ lookup falls back to when
     * its count is 0.
     */
    private static final int PAGE_SIZE = 20;

    private final RxAppCompatActivity activity;
    /**
     * Kept apart from mvpView. Message rows go here; it is set once in the constructor and never
     * null-checked.
     */
    private final ChatViews chatView;
    private final TIMConversation conversation;
    /**
     * True while a page request is in flight. While it is set, getMessage(TIMMessage) returns at
     * once, so a scroll during the first load is dropped rather than queued.
     */
    private boolean loading;

    public ChatClubPresenter(RxAppCompatActivity activity, ChatViews chatView, String groupId, TIMConversationType type) {
        this.activity = activity;
        this.chatView = chatView;
        this.conversation = TIMManager.getInstance().getConversation(type, groupId);
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    /**
     * Listens for messages and loads the newest page.
     */
    public void start() {
        // Observers are registered before the first load, so a message arriving during that load
        // is still delivered.
        MessageEvent.getInstance().addObserver(this);
        RefreshEvent.getInstance().addObserver(this);
        getMessage(null);
    }

    public void stop() {
        MessageEvent.getInstance().deleteObserver(this);
        RefreshEvent.getInstance().deleteObserver(this);
    }

    /**
     * A MessageEvent for this conversation (or a null redraw) goes to the view; a RefreshEvent
     * reloads the newest page.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof MessageEvent) {
            // Null data, as posted after a successful send, asks the view to redraw without adding
            // a row.
            if (data == null) {
                chatView.showMessage((TIMMessage) null);
            } else if (data instanceof TIMMessage) {
                TIMMessage message = (TIMMessage) data;
                TIMConversation from = message.getConversation();
                // Only messages of this conversation pass: both type and peer must match. A
                // message for another group of the same type is ignored, and so is one without a
                // conversation.
                if (from != null && from.getType() == conversation.getType() && from.getPeer().equals(conversation.getPeer())) {
                    chatView.showMessage(message);
                }
            }
        } else if (observable instanceof RefreshEvent) {
            // A refresh goes through the same loading guard, so it is skipped while a page is
            // loading.
            getMessage(null);
        }
    }

    /**
     * Loads the page before lastMessage (the newest page for null) into showMessage(List). Only
     * one load runs at a time; nothing loads without an IM login.
     */
    public void getMessage(TIMMessage lastMessage) {
        // An empty login user means the SDK is not logged in. Returning before loading is set
        // leaves a later call free to run.
        if (loading || TIMManager.getInstance().getLoginUser().isEmpty()) {
            return;
        }
        loading = true;
        new TIMConversationExt(conversation).getMessage(PAGE_SIZE, lastMessage, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                // The flag is cleared on both outcomes; otherwise one failed request would block
                // every later load.
                loading = false;
            }

            @Override
            public void onSuccess(List<TIMMessage> messages) {
                loading = false;
                chatView.showMessage(messages);
            }
        });
    }

    /**
     * Loads count messages before lastMessage (a page when count is 0) into the view's
     * showAitMessage, with isAit passed along.
     */
    public void getMessage(TIMMessage lastMessage, int count, final boolean isAit) {
        // Unlike the paged load, this path has no loading guard, so several lookups can run at
        // once.
        if (TIMManager.getInstance().getLoginUser().isEmpty()) {
            return;
        }
        // For example, count 35 fetches 35 messages before lastMessage, while a count of 0 or less
        // fetches 20.
        new TIMConversationExt(conversation).getMessage(count > 0 ? count : PAGE_SIZE, lastMessage, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMMessage> messages) {
                // The view may have detached while the request ran; in that case the result is
                // dropped.
                if (mvpView != null) {
                    mvpView.showAitMessage(messages, isAit);
                }
            }
        });
    }

    /**
     * Sends a message of the club chat. Without an IM login a login is started and the message is
     * dropped. A message the user already sent twice within a minute is refused. The message is
     * shown at once; reportType ("1" text, "2" image, "3" voice, "4" post, "5" book, "9" @, "10"
     * emoticon) is reported after a successful send.
     */
    public void sendMessage(final TIMMessage message, final String reportType) {
        if (TIMManager.getInstance().getLoginUser().isEmpty()) {
            // The login uses the stored id and signature and has no callback, so the user has to
            // send again once it completes.
            LoginBusiness.loginIm(UserInfo.getInstance().getId(), UserInfo.getInstance().getUserSig(), null);
            return;
        }
        // The repeat check runs before anything is sent or shown, so a refused message never
        // appears as a row.
        if (mvpView != null && mvpView.isRepeatMessage(message)) {
            ToastUtils.showShort(R.string.chat_repeat_message);
            return;
        }
        conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                // A failure hands the original message to the chat view together with the SDK's
                // code and text.
                chatView.onSendMessageFail(code, desc, message);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                // After success, observers get a null event, which update turns into a redraw of
                // the chat view.
                MessageEvent.getInstance().onNewMessage(null);
                if (mvpView != null) {
                    mvpView.reportSendMessage(reportType);
                }
            }
        });
        // Runs right after sendMessage is called, not in a callback, so observers see the message
        // before the SDK answers.
        MessageEvent.getInstance().onNewMessage(message);
    }

    /**
     * Revoking needs the IM service, which the SDK here does not provide; the user is told it
     * failed.
     */
    public void revokeMessage(TIMMessage message) {
        ToastUtils.showShort(R.string.chat_revoke_fail);
    }

    /**
     * Marks the whole conversation read.
     */
    public void readerMessage() {
        readerMessage(null);
    }

    /**
     * Marks message and everything before it read (the whole conversation for null).
     */
    public void readerMessage(TIMMessage message) {
        if (!TIMManager.getInstance().getLoginUser().isEmpty()) {
            // Nothing is marked without a login. No callback is passed, so the result is not
            // reported back.
            new TIMConversationExt(conversation).setReadMessage(message, null);
        }
    }

    public void queryClubDetails(String clubId) {
        ApiUtils.queryclubdetails(activity, clubId, new DefaultObserver<ReadingPartyDetailResponse>(activity) {
            @Override
            public void onSuccess(ReadingPartyDetailResponse response) {
                if (mvpView != null && response.clubInfo != null) {
                    mvpView.showClubInfo(response.clubInfo);
                }
            }
        });
    }

    public void queryclubpluglist(String clubId) {
        ApiUtils.queryclubpluglist(activity, clubId, null, new DefaultObserver<QueryClubPlugListResponse>(activity) {
            @Override
            public void onSuccess(QueryClubPlugListResponse response) {
                // The plugin list and its showDot flag go to the view together. A missing list
                // skips the call.
                if (mvpView != null && response.plugList != null) {
                    mvpView.showPluginList(response.plugList, response.showDot);
                }
            }
        });
    }

    /**
     * joinClubresult gets (true, false) on success and (false, true) when the club first has to
     * approve the request.
     */
    public void joinClub(String clubId) {
        ApiUtils.joinclub(activity, clubId, new DefaultObserver<JoinClubResponse>(activity) {
            @Override
            public void onSuccess(JoinClubResponse response) {
                if (mvpView != null) {
                    mvpView.joinClubresult(true, false);
                }
            }

            @Override
            public void onFail(JoinClubResponse response) {
                super.onFail(response);
                if (mvpView != null) {
                    // A failure counts as needing approval only when the response code equals
                    // JOIN_CLUB_NEED_VERIFY. A null response or any other code gives (false,
                    // false).
                    boolean needVerify = response != null && response.getCode() == StatusCode.JOIN_CLUB_NEED_VERIFY.getCode();
                    mvpView.joinClubresult(false, needVerify);
                }
            }
        });
    }

    /**
     * Asks the server for the unread @ messages of the club.
     */
    public void getAitList(String clubId) {
        ApiUtils.queryclubmsglist(activity, clubId, new DefaultObserver<AitListResponse>(activity) {
            @Override
            public void onSuccess(AitListResponse response) {
                if (mvpView != null) {
                    mvpView.aitList(response.getList());
                }
            }
        });
    }

    /**
     * Tells the server the user has seen the club's @ messages.
     */
    public void reportclubreadmsg(String clubId) {
        ApiUtils.reportclubreadmsg(activity, clubId, new DefaultObserver<BaseResponse>(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
            }
        });
    }
}
