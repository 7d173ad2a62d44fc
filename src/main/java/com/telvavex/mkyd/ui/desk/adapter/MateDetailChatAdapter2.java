/*
 * Shows chat lines for a user who has not joined, from ImNoJoinResponse entries. Each row of
 * item_chat_message holds one "nickname: text" line.
 */
package com.telvavex.mkyd.ui.desk.adapter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;
import com.telvavex.mkyd.R;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.ImNoJoinResponse;

public class MateDetailChatAdapter2 extends CommonAdapter<ImNoJoinResponse.ImRespListBean> {

    public MateDetailChatAdapter2(@NonNull Context context) {
        super(context, R.layout.item_chat_message);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, ImNoJoinResponse.ImRespListBean item, int position) {
        // Nickname and text are joined with ": ", so a bean with "Ann" and "hi" shows Ann: hi.
        helper.setText(R.id.tvmessage, item.getNickName() + ": " + item.getText());
    }
}
