/*
 * Presenter for a chat-style detail screen that links one instant-messaging conversation to a
 * MateDetailView and also sends several desk-related HTTP queries whose results go straight back
 * to that view. The constructor resolves the conversation from the peer id and type. start()
 * registers this object as an Observer on the MessageEvent and RefreshEvent singletons and loads
 * the latest page of messages, and stop() removes it again. update() reacts to those events by
 * showing matching messages or reloading the history. The ApiUtils methods each wrap a
 * DefaultObserver whose onSuccess casts the BaseResponse to the expected response type before
 * handing it on.
 */
package com.telvavex.mkyd.ui.desk.presenter;

import android.support.annotation.Nullable;

import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.imsdk.business.LoginBusiness;
import com.dravitro.imsdk.even.MessageEvent;
import com.dravitro.imsdk.even.RefreshEvent;
import com.dravitro.imsdk.model.UserInfo;
import com.telvavex.mkyd.ui.desk.model.impl.DeskBookDetailsModel;
import com.telvavex.mkyd.ui.desk.view.MateDetailView;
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
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ImNoJoinResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryBookDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.DeskRewardResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryDeskProgressResponse;

public class MateDetailPresent implements Observer {
    private static final String TAG = "MateDetailPresent";
    private TIMConversation conversation;
    private MateDetailView view;
    /**
     * Set while a history request is in flight so that getMessage() ignores overlapping calls;
     * both callbacks reset it, so a request that never calls back would block all later loads.
     */
    private boolean loading = false;
    /**
     * Number of messages requested per history page.
     */
    private final int pageSize = 10;

    /**
     * The conversation is looked up once here, so one presenter always serves the same peer and
     * conversation type.
     */
    public MateDetailPresent(MateDetailView view, String identify, TIMConversationType conversationType) {
        this.view = view;
        conversation = TIMManager.getInstance().getConversation(conversationType, identify);
    }

    /**
     * Must be paired with stop(), because the event singletons keep a reference to this presenter,
     * and through it the view, until it is removed.
     */
    public void start() {
        MessageEvent.getInstance().addObserver(this);
        RefreshEvent.getInstance().addObserver(this);
        //恢复会话时重新获取消息
        getMessage(null);
    }

    public void stop() {
        //取消消息监听
        MessageEvent.getInstance().deleteObserver(this);
        RefreshEvent.getInstance().deleteObserver(this);
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    public void sendMessage(final TIMMessage message) {
        // With no logged-in IM user, a login is started and the message is dropped: it is not sent
        // and onSendMessageFail is not called.
        if (TIMManager.getInstance().getLoginUser().isEmpty()) {
            LoginBusiness.loginIm(UserInfo.getInstance().getId(), UserInfo.getInstance().getUserSig(), null);
            return;
        }
        conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                //发送失败回调
                view.onSendMessageFail(code, desc, message);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                handleSendSuccess(timMessage);
            }

            // Passing null to MessageEvent makes update() call view.showMessage(null), which
            // serves as a refresh signal, and the view is then told the send finished.
            public void handleSendSuccess(TIMMessage timMessage) {
                //发送消息回调
                MessageEvent.getInstance().onNewMessage(null);
                view.sendImSuccess();
            }
        });
        // Runs right after the send starts, before its callback, so the outgoing message reaches
        // update() and appears in the view while it is still being sent.
        MessageEvent.getInstance().onNewMessage(message);
    }

    /**
     * 消息刷新
     */
    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof MessageEvent) {
            // A null payload is accepted as well and skips the peer/type check, so
            // showMessage(null) reaches the view for any such event.
            if (data instanceof TIMMessage || data == null) {
                //新消息到来
                TIMMessage message = (TIMMessage) data;
                //判断是否是此会话的消息
                if (message == null || (message.getConversation().getPeer().equals(conversation.getPeer()) &&
                        message.getConversation().getType() == conversation.getType())) {
                    view.showMessage(message);
                }
            }
        } else if (observable instanceof RefreshEvent) {
            //消息修改
            getMessage(null);
        }
    }

    public void getMessage(@Nullable TIMMessage message) {
        //避免重复加载
        if (loading) return;
        // Returning here leaves loading false, so a later call can try again once a user is logged
        // in.
        if (conversation == null || TIMManager.getInstance().getLoginUser().isEmpty()) return;
        loading = true;

        // A null anchor message loads the newest pageSize messages; the unread count is cleared
        // right after the request is issued, without waiting for its result.
        TIMConversationExt conversationExt = new TIMConversationExt(conversation);
        //如果传入的消息为空，则从最新的消息开始向前查询数据
        conversationExt.getMessage(pageSize, message, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                // On error only the flag is cleared; the view is not notified.
                loading = false;
            }

            @Override
            public void onSuccess(List<TIMMessage> timMessages) {
                handleMessages(timMessages);
            }

            public void handleMessages(List<TIMMessage> timMessages) {
                loading = false;
                view.showMessage(timMessages);
            }

        });
        //恢复当前会话的消息计数（消息未读计数清零）
        conversationExt.setReadMessage(null, null);
    }


    /**
     * The response's IM list is passed to the view as is; failures fall through to
     * DefaultObserver's own handling.
     */
    public void querynewimdeskmsg(String uId, RxAppCompatActivity activity) {
        ApiUtils.querynewimdeskmsg(activity, uId, new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                handleImMessages((ImNoJoinResponse) baseResponse);
            }

            public void handleImMessages(ImNoJoinResponse mNoJoinResponse) {
                view.getImMessageSuccess(mNoJoinResponse.getImRespList());
            }
        });
    }

    public void querydeskprogress(String uId, RxAppCompatActivity activity) {
        ApiUtils.querydeskStatus(activity, uId, new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                handleProgress((QueryDeskProgressResponse) baseResponse);
            }

            public void handleProgress(QueryDeskProgressResponse queryDeskProgressResponse) {
                view.querydeskprogress(queryDeskProgressResponse);
            }
        });

    }


    /**
     * Uses the same endpoint as querydeskprogress but also passes the caller's isFromProgressPage
     * flag back to the view, so the view can tell which screen started the request.
     */
    public void querydeskStatus(String uId, RxAppCompatActivity activity, boolean isFromProgressPage) {
        ApiUtils.querydeskStatus(activity, uId, new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                handleStatus((QueryDeskProgressResponse) baseResponse);
            }

            public void handleStatus(QueryDeskProgressResponse queryDeskProgressResponse) {
                view.querydeskStatus(queryDeskProgressResponse, isFromProgressPage);
            }
        });


    }

    /**
     * On success the book info is saved through DeskBookDetailsModel and the view is not called;
     * onFail hands the result to the default failure handling.
     */
    public void querybookdetail(String bookId, RxAppCompatActivity activity) {
        ApiUtils.querybookdetail(activity, bookId, null, new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                saveBookInfo((QueryBookDetailResponse) baseResponse);
            }

            public void saveBookInfo(QueryBookDetailResponse queryBookDetailResponse) {
                DeskBookDetailsModel deskBookDetailsModel = new DeskBookDetailsModel(activity);
                deskBookDetailsModel.addBookInfoToDb(queryBookDetailResponse.getBookInfo());
            }

            @Override
            public void onFail(BaseResponse result) {
                handleFail((QueryBookDetailResponse) result);
            }

            public void handleFail(QueryBookDetailResponse baseResponse) {
                super.onFail(baseResponse);
            }
        });
    }

    public void querydeskuserreward(String uId, RxAppCompatActivity activity) {
        ApiUtils.querydeskuserreward(activity, uId, new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                handleReward((DeskRewardResponse) baseResponse);
            }

            // Success and failure both go to the same view method, told apart by the boolean, so
            // the view handles both outcomes in one place.
            public void handleReward(DeskRewardResponse rewardResponse) {
                view.querydeskuserreward(rewardResponse, true);
            }

            @Override
            public void onFail(BaseResponse result) {
                handleRewardFail((DeskRewardResponse) result);
            }

            public void handleRewardFail(DeskRewardResponse rewardResponse) {
                view.querydeskuserreward(rewardResponse, false);
            }
        });

    }

    /**
     * The raw BaseResponse goes to the view with true on success and false on failure; no cast to
     * a specific response type is made.
     */
    public void getdeskaward(String deskId, int awardType, RxAppCompatActivity activity) {
        ApiUtils.getdeskaward(activity, deskId, awardType, new DefaultObserver<BaseResponse>(activity) {
            @Override
            public void onSuccess(BaseResponse result) {
                view.getdeskaward(result, true);

            }

            @Override
            public void onFail(BaseResponse result) {
                view.getdeskaward(result, false);
            }
        });
    }

    /**
     * The request is only sent; neither outcome changes the view or this presenter.
     */
    public void reportdeskmsg(String uId, RxAppCompatActivity activity) {
        ApiUtils.reportdeskmsg(activity, uId, new DefaultObserver<BaseResponse>(activity) {
            @Override
            public void onSuccess(BaseResponse result) {

            }

            @Override
            public void onFail(BaseResponse result) {

            }
        });
    }
}
