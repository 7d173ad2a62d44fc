/*
 * Sends a custom message to a group chat through the Tencent IM SDK and reports the outcome by an
 * optional toast and a listener callback. The conversation peer is the group ID prefixed with "H".
 * If no IM user is logged in, an IM login is started instead and nothing is sent, so neither toast
 * nor listener fires in that case. On a send, a message event carrying the message is raised right
 * after the send call, and a second event carrying null follows on success.
 */
package com.telvavex.mkyd.util;

import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.imsdk.business.LoginBusiness;
import com.dravitro.imsdk.even.MessageEvent;
import com.dravitro.imsdk.model.CustomMessage;
import com.dravitro.imsdk.model.UserInfo;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

public class SendCustomMessageUtils {
    public static final int SEND_MESSAGE_FAILED = 0;
    public static final int SEND_MESSAGE_SUCCESS = 1;
    /**
     * Shorthand that always shows the result toast.
     */
    public static void sendCustomMessage(final String groupId, final String customMsg, final String extraType,
                                         final SendMessageListener listener) {
        sendCustomMessage(groupId,customMsg,extraType,true,listener);
    }
    /**
     * @param groupId  群ID
     * @param customMsg 自定义msg
     * @param extraType 自定义type
     * @param isShowToast 是否提示发送结果
     * @param listener 发送结果
     */
    public static void sendCustomMessage(final String groupId, final String customMsg, final String extraType,final boolean isShowToast,
                                         final SendMessageListener listener) {  //获取单例对象
        TIMConversation conversation = TIMManager.getInstance().getConversation(
                TIMConversationType.Group,
                "H" + groupId);  //会话类型：群聊
        // An empty or null customMsg does nothing at all: no send, no login, no listener call.
        if (!TextUtil.isEmpty(customMsg)) {  //构造一条消息
            CustomMessage customMessage = new CustomMessage(customMsg, extraType);
            // An empty login user means no IM session; the login is started with a null callback
            // and the message is dropped rather than queued.
            if (TIMManager.getInstance().getLoginUser().isEmpty()) {
                LoginBusiness.loginIm(UserInfo.getInstance().getId(), UserInfo.getInstance().getUserSig(),
                        null);
            } else {  //发送消息
                conversation.sendMessage(customMessage.getMessage(), new TIMValueCallBack<TIMMessage>() {
                    @Override
                    public void onSuccess(TIMMessage timMessage) {
                        onSendSucceeded(timMessage);
                    }

                    @Override
                    public void onError(int i, String s) {
                        if(isShowToast) {
                            ToastUtils.showShort("分享失败");
                        }
                        if (listener != null) {
                            listener.sendMessageResult(SEND_MESSAGE_FAILED);
                        }
                    }

                    public void onSendSucceeded(TIMMessage msg) {
                        if(isShowToast) {
                            ToastUtils.showShort("分享成功");
                        }
                        if (listener != null) {
                            listener.sendMessageResult(SEND_MESSAGE_SUCCESS);
                        }
                        MessageEvent.getInstance().
                                onNewMessage(null);
                    }
                });
                // Raised as soon as the send is issued, whatever its later outcome, so observers
                // see the outgoing message even when onError follows.
                MessageEvent.getInstance().
                        onNewMessage(customMessage.getMessage());
            }
        }
    }

    /**
     * state is SEND_MESSAGE_FAILED (0) or SEND_MESSAGE_SUCCESS (1).
     */
    public interface SendMessageListener {
        void sendMessageResult(int state);
    }
}
