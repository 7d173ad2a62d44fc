/*
 * Shows chat messages in a mate-detail view as single "sender: text" lines. The sender name is the
 * locally stored nickname for the user's own messages. Otherwise it falls back from group name
 * card, to profile nickname, to the raw sender identifier. Only TextMessage instances are
 * rendered; other message types leave the row's text as it was.
 */
package com.telvavex.mkyd.ui.desk.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.imsdk.model.Message;
import com.dravitro.imsdk.model.TextMessage;
import com.telvavex.mkyd.R;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;

import java.util.ArrayList;
import java.util.List;

public class MateDetailChatAdapter extends CommonAdapter<Message> {
    private Context context;
    private String nickName;

    public MateDetailChatAdapter(@NonNull Context context, int layoutId) {
        super(context, layoutId);
        this.context = context;
        // The nickname is read once when the adapter is built, so a later change in SPConfig is
        // not seen by this instance.
        nickName = SPConfig.getUserInfo(context, "nickName");
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, Message item, int position) {
        // Reads the message through getItem under a bounds check instead of using the item
        // parameter.
        if (position < getCount()) {
            Message data = getItem(position);
            String sender = "";
            // For the user's own messages the stored nickname wins. The profile fallbacks apply
            // only when it is empty.
            if (data.isSelf()) {
                if (!TextUtils.isEmpty(nickName)) {
                    sender = nickName;
                } else {
                    if (data.getMessage().getSenderGroupMemberProfile() != null) {
                        sender = data.getMessage().getSenderGroupMemberProfile().getNameCard();
                    }

                    if (sender.equals("") && data.getMessage().getSenderProfile() != null) {
                        sender = data.getMessage().getSenderProfile().getNickName();
                    }
                    //如果都为空，就显示发送者标识
                    if (sender.equals("")) {
                        sender = data.getSender();
                    }
                }
            } else {
                // Each fallback runs only while sender is still empty. A group name card is
                // preferred over the profile nickname, which is preferred over getSender.
                if (data.getMessage().getSenderGroupMemberProfile() != null) {
                    sender = data.getMessage().getSenderGroupMemberProfile().getNameCard();
                }

                if (sender.equals("") && data.getMessage().getSenderProfile() != null) {
                    sender = data.getMessage().getSenderProfile().getNickName();
                }
                //如果都为空，就显示发送者标识
                if (sender.equals("")) {
                    sender = data.getSender();
                }
            }
            //只处理文本消息
            if (data instanceof TextMessage) {
                // Gathers every element of the underlying message so TextMessage.getString can
                // build the whole display string at once. It also records whether any element is
                // plain text.
                List<TIMElem> timElems = new ArrayList<>();
                boolean haveText = false;
                for (int i = 0; i < data.getMessage().getElementCount(); ++i) {
                    timElems.add(data.getMessage().getElement(i));
                    if (data.getMessage().getElement(i).getType() == TIMElemType.Text) {
                        haveText = true;
                    }
                }
                SpannableStringBuilder text = TextMessage.getString(timElems, context);
                // A message with no Text element, for example only emoticon elements, gets a
                // leading space. The line then reads "name:  ..." with the content set apart from
                // the colon.
                if (!haveText) {
                    //消息中没有文本元素，在前面拼接一个空格
                    text.insert(0, " ");
                }
                helper.setText(R.id.tvmessage, sender + ": " + text);

            }
        }
    }
}
