/*
 * Runs the desk mate detail screen: a rank list of each mate's progress, the desk's group chat and
 * a reward button. initUI builds the views, creates a presenter for the group conversation named
 * by deskmateid, starts it and fires four requests. The presenter answers through the
 * MateDetailView callbacks. These fill the rank list, add chat messages, show server-side messages
 * when the user has not joined, and enable or disable the reward button. The chat list switches
 * between two adapters, and messages is the only source of rows for the joined chat.
 */
package com.telvavex.mkyd.ui.desk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravitro.baselibrary.basemvp.BaseActivity;
import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.widget.TitleBarLayout;
import com.dravitro.imsdk.model.Message;
import com.dravitro.imsdk.model.MessageFactory;
import com.dravitro.imsdk.model.TextMessage;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.desk.adapter.MateDeskRankAdapter;
import com.telvavex.mkyd.ui.desk.adapter.MateDetailChatAdapter;
import com.telvavex.mkyd.ui.desk.adapter.MateDetailChatAdapter2;
import com.telvavex.mkyd.ui.desk.presenter.MateDetailPresent;
import com.telvavex.mkyd.ui.desk.view.MateDetailView;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;

import java.util.ArrayList;
import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ImNoJoinResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.DeskRewardResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryDeskProgressResponse;

/**
 * 同桌详情: the reading progress of each desk mate, the desk's group chat and its rewards. The
 * desk id comes as "deskmateid"; it is also the id of the chat group.
 */
@Route(path = "/app/activity/MateDetail")
public class MateDetailActivity extends BaseActivity<BasePresenter> implements MateDetailView, View.OnClickListener {
    private String deskmateid;
    private MateDetailPresent present;
    private MateDeskRankAdapter rankAdapter;
    private MateDetailChatAdapter chatAdapter;
    /**
     * Shows server-side messages of a desk whose chat the user has not joined; it holds the chat
     * list only while messages is empty.
     */
    private MateDetailChatAdapter2 noJoinChatAdapter;
    private ListView chatList;
    private EditText messageInput;
    private TextView expiredText;
    private TextView rewardText;
    /**
     * Chat messages, oldest first, as the chat list shows them.
     */
    private final List<Message> messages = new ArrayList<>();

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_mate_detail;
    }

    @Override
    protected void initUI(Bundle savedInstanceState) {
        deskmateid = getIntent().getStringExtra("deskmateid");
        TitleBarLayout titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle("同桌详情");
        titleBar.setLeftImageResource(R.drawable.icon_black_back);
        titleBar.setLeftClickFinish();
        expiredText = findViewById(R.id.tv_expired_day);
        rewardText = findViewById(R.id.tv_get_reward);
        rewardText.setOnClickListener(this);
        findViewById(R.id.tv_send).setOnClickListener(this);
        messageInput = findViewById(R.id.et_message);

        ListView rankList = findViewById(R.id.lv_rank);
        rankAdapter = new MateDeskRankAdapter(this);
        rankList.setAdapter(rankAdapter);
        chatList = findViewById(R.id.lv_chat);
        chatAdapter = new MateDetailChatAdapter(this, R.layout.item_chat_message);
        noJoinChatAdapter = new MateDetailChatAdapter2(this);
        chatList.setAdapter(chatAdapter);

        // The presenter is started before the queries are sent, and onDestroy stops it.
        present = new MateDetailPresent(this, deskmateid, TIMConversationType.Group);
        present.start();
        present.querynewimdeskmsg(deskmateid, thisActivity);
        present.querydeskprogress(deskmateid, thisActivity);
        present.querydeskuserreward(deskmateid, thisActivity);
        present.reportdeskmsg(deskmateid, thisActivity);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (present != null) {
            present.stop();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send:
                // Whitespace is trimmed, so a message of only spaces is never sent.
                String text = messageInput.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                // The input is cleared only in sendImSuccess, so a failed send keeps the typed
                // text for another try.
                present.sendMessage(new TextMessage(text).getMessage());
                break;
            case R.id.tv_get_reward:
                present.getdeskaward(deskmateid, 1, thisActivity);
                break;
        }
    }

    @Override
    public void showMessage(TIMMessage message) {
        // A null message means refresh: the current list is shown again and nothing is added.
        if (message == null) {
            chatAdapter.replaceAll(new ArrayList<>(messages));
            return;
        }
        // Messages the factory cannot map come back null and are skipped.
        Message msg = MessageFactory.getMessage(message);
        if (msg != null) {
            messages.add(msg);
            showMessages();
        }
    }

    @Override
    public void showMessage(List<TIMMessage> timMessages) {
        // A page of history comes newest first; it goes in front of what is shown.
        List<Message> page = new ArrayList<>();
        for (TIMMessage timMessage : timMessages) {
            Message msg = MessageFactory.getMessage(timMessage);
            if (msg != null) {
                // Inserting at 0 reverses the page: m3, m2, m1 becomes m1, m2, m3, which then sits
                // above the messages already shown.
                page.add(0, msg);
            }
        }
        messages.addAll(0, page);
        showMessages();
    }

    /**
     * Puts the chat adapter back if the not-joined adapter had taken over, gives it a copy of
     * messages, and scrolls to the last, newest row.
     */
    private void showMessages() {
        if (chatList.getAdapter() != chatAdapter) {
            chatList.setAdapter(chatAdapter);
        }
        chatAdapter.replaceAll(new ArrayList<>(messages));
        chatList.setSelection(messages.size() - 1);
    }

    @Override
    public void onSendMessageFail(int code, String desc, TIMMessage message) {
        ToastUtils.showShort("发送失败");
    }

    @Override
    public void sendImSuccess() {
        messageInput.setText("");
    }

    @Override
    public void getImMessageSuccess(List<ImNoJoinResponse.ImRespListBean> list) {
        // Messages of a desk whose chat group this user has not joined come from the server.
        if (list != null && messages.isEmpty()) {
            // The empty check keeps server-side messages from replacing a live chat; once a chat
            // message arrives, showMessages swaps the chat adapter back.
            chatList.setAdapter(noJoinChatAdapter);
            noJoinChatAdapter.replaceAll(list);
        }
    }

    @Override
    public void querydeskprogress(QueryDeskProgressResponse response) {
        // A null response leaves the screen unchanged; the rank list and the expiry line are each
        // updated only when their value is present.
        if (response == null) {
            return;
        }
        if (response.getList() != null) {
            rankAdapter.replaceAll(response.getList());
        }
        if (!TextUtils.isEmpty(response.getExpiredDay())) {
            expiredText.setText(getString(R.string.mate_detail_expired_day, response.getExpiredDay()));
        }
    }

    @Override
    public void querydeskStatus(QueryDeskProgressResponse response, boolean isFromProgressPage) {
        // A status result is shown the same way as a progress result; isFromProgressPage is not
        // used here.
        querydeskprogress(response);
    }

    @Override
    public void querydeskuserreward(DeskRewardResponse response, boolean isSuccess) {
        // The button is enabled only when the reward query succeeded.
        rewardText.setEnabled(isSuccess);
    }

    @Override
    public void getdeskaward(BaseResponse response, boolean isSuccess) {
        if (isSuccess) {
            ToastUtils.showShort("领取成功");
            // A successful claim disables the button, so the reward cannot be claimed again from
            // this screen; a failed claim leaves the button as it was.
            rewardText.setEnabled(false);
        }
    }
}
