/*
 * Drives a club's chat page. It reads and sends messages of one Tencent IM conversation, listens
 * for new-message and refresh events, and loads the club's server data: recommendations, joining
 * and @ lists. Message lists go to chatView and everything else to the attached CorcleChatView, so
 * each call checks mvpView. The call order is construct, then initChatConversation when needed,
 * then start, and stop when the page leaves. Until a conversation exists, every IM read, send and
 * mark-read call returns without effect.
 */
package com.telvavex.mkyd.ui.circle.present;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.imsdk.business.LoginBusiness;
import com.dravitro.imsdk.even.MessageEvent;
import com.dravitro.imsdk.even.RefreshEvent;
import com.dravitro.imsdk.model.UserInfo;
import com.dravitro.imsdk.view.ChatViews;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.circle.view.CorcleChatView;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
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
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QuerybbrecommendlistResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.AitListResponse;

/**
 * Presenter of a club's chat page: the IM group conversation "H" + clubid plus the club's
 * server data. Messages go to the ChatViews given at construction, the rest to the attached
 * CorcleChatView. A user who has not joined has no conversation until initChatConversation.
 */
public class CorcleChatPresent extends BasePresenter<CorcleChatView> implements Observer {
    /**
     * Messages fetched per page when no unread count or explicit count is given: getMessage(null,
     * false, 0, false, 0) asks for 20.
     */
    private static final int PAGE_SIZE = 20;

    private final RxAppCompatActivity activity;
    private final ChatViews chatView;
    /**
     * Null after the two-argument constructor and until initChatConversation; every IM method
     * checks it first.
     */
    private TIMConversation conversation;
    /**
     * True while a paged history load runs. A second paged request made meanwhile returns at once,
     * while unread loads do not check it.
     */
    private boolean loading;

    public CorcleChatPresent(RxAppCompatActivity activity, ChatViews chatView, String groupId, TIMConversationType type) {
        this.activity = activity;
        this.chatView = chatView;
        // The conversation is opened at once with the given type and peer id, so IM calls work
        // right after construction.
        this.conversation = TIMManager.getInstance().getConversation(type, groupId);
    }

    public CorcleChatPresent(RxAppCompatActivity activity, ChatViews chatView) {
        this.activity = activity;
        // conversation stays null here, which turns the IM methods into no-ops until
        // initChatConversation.
        this.chatView = chatView;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    /**
     * Opens the club's group conversation, once the user has joined.
     */
    public void initChatConversation(String clubId) {
        // Replaces any conversation already held, so later reads, sends and the update filter use
        // the club's group.
        conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, "H" + clubId);
    }

    /**
     * Listens for new messages and loads the newest page; hasUnread and unreadNum go with it to
     * the view's unread badge.
     */
    public void start(boolean hasUnread, int unreadNum) {
        // Observers are registered before the first load, so a message arriving during it still
        // reaches update. java.util.Observable ignores an observer already added, so a repeated
        // start does not double the events.
        MessageEvent.getInstance().addObserver(this);
        RefreshEvent.getInstance().addObserver(this);
        getMessage(null, hasUnread, unreadNum, false, 0);
    }

    public void stop() {
        // Without stop, the event singletons keep a reference to this presenter and go on calling
        // update.
        MessageEvent.getInstance().deleteObserver(this);
        RefreshEvent.getInstance().deleteObserver(this);
    }

    /**
     * A message of this conversation goes to the list and to updateMessage; a system notice with
     * custom data goes to ApplyJoinRequest; a RefreshEvent reloads the newest page.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof MessageEvent) {
            // Null data is forwarded to chatView as a null message; sendMessage and
            // saveRecommendMessages raise such null events.
            if (data == null) {
                chatView.showMessage((TIMMessage) null);
            } else if (data instanceof TIMMessage) {
                TIMMessage message = (TIMMessage) data;
                TIMConversation from = message.getConversation();
                if (from == null) {
                    return;
                }
                // System messages are not matched against the conversation; only the first custom
                // element's text, if any, reaches ApplyJoinRequest.
                if (from.getType() == TIMConversationType.System) {
                    String info = customDataOf(message);
                    if (info != null && mvpView != null) {
                        mvpView.ApplyJoinRequest(info);
                    }
                } else if (conversation != null && from.getType() == conversation.getType()
                        && from.getPeer().equals(conversation.getPeer())) {
                    // Reached only when both type and peer match this conversation. Messages of
                    // other chats are ignored, as are all messages while conversation is null.
                    chatView.showMessage(message);
                    if (mvpView != null) {
                        mvpView.updateMessage(message);
                    }
                }
            }
        } else if (observable instanceof RefreshEvent) {
            // A refresh reloads the newest page without unread badge values; it is dropped if a
            // paged load is still running.
            getMessage(null, false, 0, false, 0);
        }
    }

    /**
     * Decodes the first custom element whose data is not null, using the platform default charset;
     * a message without one gives null. For elements [text, custom without data, custom with
     * data], the third one is decoded.
     */
    private static String customDataOf(TIMMessage message) {
        for (int i = 0; i < message.getElementCount(); i++) {
            TIMElem elem = message.getElement(i);
            if (elem instanceof TIMCustomElem && ((TIMCustomElem) elem).getData() != null) {
                return new String(((TIMCustomElem) elem).getData());
            }
        }
        return null;
    }

    /**
     * With loadUnread the unreadCount messages before lastMessage are loaded at once into
     * showLoadLastAllMessage (getLastMessageFail on error). Otherwise a page before lastMessage
     * is loaded: the newest page (lastMessage null) goes to showMessage with the unread badge
     * values, older pages to showMessage(List).
     */
    public void getMessage(final TIMMessage lastMessage, final boolean hasUnread, final int unreadNum,
                           final boolean loadUnread, int unreadCount) {
        // Without a conversation or an IM login nothing is loaded; only an unread load tells the
        // view that it failed.
        if (conversation == null || TIMManager.getInstance().getLoginUser().isEmpty()) {
            if (loadUnread && mvpView != null) {
                mvpView.getLastMessageFail();
            }
            return;
        }
        if (!loadUnread && loading) {
            return;
        }
        // loading becomes true for a page load and false for an unread load.
        loading = !loadUnread;
        // The count is unreadCount for an unread load and PAGE_SIZE otherwise. With loadUnread
        // true and unreadCount 35, the 35 messages before lastMessage are asked for; otherwise 20.
        new TIMConversationExt(conversation).getMessage(loadUnread ? unreadCount : PAGE_SIZE, lastMessage,
                new TIMValueCallBack<List<TIMMessage>>() {
                    @Override
                    public void onError(int code, String desc) {
                        // A failed page load only clears loading, so the view shows nothing new
                        // and a later request may run.
                        if (loadUnread) {
                            if (mvpView != null) {
                                mvpView.getLastMessageFail();
                            }
                        } else {
                            loading = false;
                        }
                    }

                    @Override
                    public void onSuccess(List<TIMMessage> messages) {
                        if (loadUnread) {
                            if (mvpView != null) {
                                mvpView.showLoadLastAllMessage(messages);
                            }
                            return;
                        }
                        loading = false;
                        // A null lastMessage marks the newest page, the only one that carries
                        // hasUnread and unreadNum.
                        if (lastMessage == null) {
                            chatView.showMessage(hasUnread, unreadNum, messages);
                        } else {
                            chatView.showMessage(messages);
                        }
                    }
                });
    }

    /**
     * Loads count messages before lastMessage (a page when count is 0) into showAitMessage, with
     * isAit passed along.
     */
    public void getMessage(TIMMessage lastMessage, int count, final boolean isAit) {
        // Same guard as the other overload, but silent. This overload never reads or sets loading,
        // so it can run beside a page load.
        if (conversation == null || TIMManager.getInstance().getLoginUser().isEmpty()) {
            return;
        }
        // A count of 3 asks for 3 messages; 0 or a negative count asks for 20.
        new TIMConversationExt(conversation).getMessage(count > 0 ? count : PAGE_SIZE, lastMessage,
                new TIMValueCallBack<List<TIMMessage>>() {
                    // Errors are dropped, so showAitMessage is not called for a failed load.
                    @Override
                    public void onError(int code, String desc) {
                    }

                    @Override
                    public void onSuccess(List<TIMMessage> messages) {
                        if (mvpView != null) {
                            mvpView.showAitMessage(messages, isAit);
                        }
                    }
                });
    }

    /**
     * Sends a message of the club chat. Without an IM login a login is started and the message is
     * dropped; a message sent twice within a minute already is refused. reportType is reported
     * after a successful send.
     */
    public void sendMessage(final TIMMessage message, final String reportType) {
        // Without an IM login, a login starts with the stored id and signature. The message is not
        // queued, so it has to be sent again after the login.
        if (TIMManager.getInstance().getLoginUser().isEmpty()) {
            LoginBusiness.loginIm(UserInfo.getInstance().getId(), UserInfo.getInstance().getUserSig(), null);
            return;
        }
        if (conversation == null) {
            return;
        }
        // The repeat check runs only with a view attached; without one the message is sent
        // unchecked.
        if (mvpView != null && mvpView.isRepeatMessage(message)) {
            ToastUtils.showShort(R.string.chat_repeat_message);
            return;
        }
        conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                // The failure goes to chatView with its code and description; no MessageEvent
                // follows it.
                chatView.onSendMessageFail(code, desc, message);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                // On success a null event reaches the observers, and the report is made only while
                // a view is attached.
                MessageEvent.getInstance().onNewMessage(null);
                if (mvpView != null) {
                    mvpView.reportSendMessage(reportType);
                }
            }
        });
        // Posted right after the send starts and before its callback, so the message appears
        // through update while the send is still running.
        MessageEvent.getInstance().onNewMessage(message);
    }

    /**
     * Revoking needs the IM service, which the SDK here does not provide; the user is told it
     * failed.
     */
    public void revokeMessage(TIMMessage message) {
        // The message argument is not used.
        ToastUtils.showShort(R.string.chat_revoke_fail);
    }

    public void readerMessage() {
        // A null message marks the whole conversation read.
        readerMessage(null);
    }

    /**
     * Marks message and everything before it read (the whole conversation for null).
     */
    public void readerMessage(TIMMessage message) {
        if (conversation != null && !TIMManager.getInstance().getLoginUser().isEmpty()) {
            // The callback is null, so a failure of the read mark is not seen here.
            new TIMConversationExt(conversation).setReadMessage(message, null);
        }
    }

    /**
     * Loads the recommendation texts and messages of the club. isFirst is "1" on the day's first
     * showing; a user who has not joined gets the preview. The recommended messages are stored
     * in the conversation of a joined user.
     */
    public void querybbrecommendlist(final String clubId, final boolean joined, String isFirst) {
        // Sends "0" and isFirst unchanged, then "0" for a member or "1" otherwise. Failures are
        // ignored, so the page simply shows no recommendation.
        ApiUtils.querybbrecommendlist(activity, clubId, "0", isFirst, joined ? "0" : "1", new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                handleSuccess((QuerybbrecommendlistResponse) response);
            }

            @Override
            public void onFail(BaseResponse response) {
            }

            public void handleSuccess(QuerybbrecommendlistResponse response) {
                // Texts are shown only when the list is non-empty, whether or not the user has
                // joined.
                if (mvpView != null && response.getRecTextList() != null && response.getRecTextList().size() > 0) {
                    mvpView.showRectText(response.getRecTextList());
                }
                if (joined && response.getImRespList() != null && response.getImRespList().size() > 0) {
                    // Only a joined user stores the messages; others see only the texts.
                    saveRecommendMessages(clubId, response.getImRespList());
                }
            }
        });
    }

    /**
     * The recommended messages are saved into the group conversation "H" + clubId as custom
     * elements (ext in the element's ext, date in its data) and the list is redrawn.
     */
    private void saveRecommendMessages(String clubId, List<QuerybbrecommendlistResponse.MessageInfo> messageList) {
        // Without an IM login a login is started, and the recommended messages of this answer are
        // dropped rather than kept for later.
        if (TIMManager.getInstance().getLoginUser().isEmpty()) {
            LoginBusiness.loginIm(UserInfo.getInstance().getId(), UserInfo.getInstance().getUserSig(), null);
            return;
        }
        // The group is opened by its id rather than through conversation, so the messages land in
        // the club's group even when conversation is null.
        TIMConversation group = TIMManager.getInstance().getConversation(TIMConversationType.Group, "H" + clubId);
        TIMConversationExt ext = new TIMConversationExt(group);
        for (QuerybbrecommendlistResponse.MessageInfo info : messageList) {
            TIMMessage timMessage = new TIMMessage();
            TIMCustomElem elem = new TIMCustomElem();
            // A null ext or date becomes an empty array; getBytes uses the platform default
            // charset.
            elem.setExt(info.getExt() == null ? new byte[0] : info.getExt().getBytes());
            elem.setData(info.getDate() == null ? new byte[0] : info.getDate().getBytes());
            timMessage.addElement(elem);
            ext.saveMessage(timMessage, timMessage.getSender(), true);
        }
        // One null event is raised after the loop rather than one per message.
        MessageEvent.getInstance().onNewMessage(null);
    }

    /**
     * Joining: a first join or an existing membership reports success; a club that verifies
     * members asks for a verify message.
     */
    public void joinClub(String clubId) {
        ApiUtils.joinclub(activity, clubId, new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                if (mvpView != null) {
                    // "2".equals keeps a null flag from throwing and gives false; only "2" gives
                    // true.
                    mvpView.joinClubresult(true, "2".equals(((JoinClubResponse) response).getIsFirstJoinClub()));
                }
            }

            @Override
            public void onFail(BaseResponse response) {
                // A null failure response is ignored completely, including DefaultObserver's
                // handling.
                if (response == null) {
                    return;
                }
                // Being a member already counts as a successful join that is not the first. This
                // case and the verify case both skip super.onFail, so the default failure handling
                // does not run for them.
                if (response.getCode() == DefaultObserver.StatusCode.CLUBMEMBER.getCode()) {
                    if (mvpView != null) {
                        mvpView.joinClubresult(true, false);
                    }
                } else if (response.getCode() == DefaultObserver.StatusCode.JOIN_CLUB_NEED_VERIFY.getCode()) {
                    if (mvpView != null) {
                        mvpView.showJoinConfirmDialog();
                    }
                } else {
                    // Any other code gets DefaultObserver's default handling, and the view hears
                    // nothing.
                    super.onFail(response);
                }
            }
        });
    }

    /**
     * Sends the user's request to join, with its verify message.
     */
    public void operateclubverifymsg(String verifyMsg, String clubId) {
        // "add" is sent as the verify type with an empty other id. Only success shows a toast; a
        // failure gets only DefaultObserver's handling.
        ApiUtils.operateclubverifymsg(activity, clubId, "add", verifyMsg, "", new DefaultObserver<BaseResponse>(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                ToastUtils.showShort(R.string.apply_join_club);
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
                    // The list is passed on as the server gave it.
                    mvpView.aitList(response.getList());
                }
            }
        });
    }

    /**
     * Tells the server the user has seen the club's @ messages.
     */
    public void reportclubreadmsg(String clubId) {
        // The answer is ignored; a failure gets only DefaultObserver's own handling.
        ApiUtils.reportclubreadmsg(activity, clubId, new DefaultObserver<BaseResponse>(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
            }
        });
    }
}
