package com.dravitro.imsdk.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dravitro.imsdk.R;
import com.dravitro.imsdk.ait.AitBlock;
import com.dravitro.imsdk.ait.AitManager;
import com.dravitro.imsdk.ait.AitTextChangeListener;
import com.dravitro.imsdk.emoji.view.EmojiconEditText;

import java.util.List;

/**
 * Keyboard dialog at the bottom of the screen for typing a chat message or a barrage. With @
 * enabled (a club chat) typing "@" picks a club member, and a member handed in at creation is
 * mentioned right away. The listener hears every change, the send and the buttons for voice,
 * more and emoji, which close the dialog so the screen can open its own panel.
 */
public class ChatKeyBoardDialog extends DialogFragment implements View.OnClickListener, TextWatcher, AitTextChangeListener {
    private static final String ARG_COLOR = "themeColor";
    private static final String ARG_NIGHT = "isNight";
    private static final String ARG_AIT = "canAit";
    private static final String ARG_TEXT = "text";
    private static final String ARG_CLUB_ID = "clubId";
    private static final String ARG_POST_TYPE = "postType";
    private static final String ARG_AIT_USER_ID = "aitUserId";
    private static final String ARG_AIT_NICK = "aitNick";

    private EmojiconEditText editText;
    private TextView sendButton;
    private AitManager aitManager;
    private SendListener sendListener;
    private int changeStart;
    private int changeBefore;
    private int changeCount;

    /**
     * @param themeColor background of the bar
     * @param canAit     whether @ mentions are offered (club chats)
     * @param text       draft to start from
     */
    public static ChatKeyBoardDialog newInstance(int themeColor, boolean isNight, boolean canAit, String text) {
        return newInstance(themeColor, isNight, canAit, text, null, null, null, null);
    }

    /**
     * @param aitUserId member to mention at once with aitNick; empty for none
     */
    public static ChatKeyBoardDialog newInstance(int themeColor, boolean isNight, boolean canAit, String text, String clubId,
                                                 String postType, String aitUserId, String aitNick) {
        ChatKeyBoardDialog dialog = new ChatKeyBoardDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_COLOR, themeColor);
        args.putBoolean(ARG_NIGHT, isNight);
        args.putBoolean(ARG_AIT, canAit);
        args.putString(ARG_TEXT, text);
        args.putString(ARG_CLUB_ID, clubId);
        args.putString(ARG_POST_TYPE, postType);
        args.putString(ARG_AIT_USER_ID, aitUserId);
        args.putString(ARG_AIT_NICK, aitNick);
        dialog.setArguments(args);
        return dialog;
    }

    public void setSendListener(SendListener sendListener) {
        this.sendListener = sendListener;
    }

    /**
     * Forgets the mentions, after the text they belong to was sent.
     */
    public void resetAitMsg() {
        if (aitManager != null) {
            aitManager.reset();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.ChatKeyBoardDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        boolean night = args.getBoolean(ARG_NIGHT);
        View view = inflater.inflate(R.layout.dialog_chat_keyboard, container, false);
        view.setBackgroundColor(args.getInt(ARG_COLOR));
        editText = view.findViewById(R.id.et_chat_keyboard);
        sendButton = view.findViewById(R.id.tv_chat_keyboard_send);
        editText.setTextColor(getResources().getColor(night ? R.color.white_60 : R.color.color_text1));
        editText.setBackgroundResource(night ? R.drawable.bg_chat_input_night : R.drawable.bg_chat_input);
        sendButton.setOnClickListener(this);
        view.findViewById(R.id.iv_chat_keyboard_voice).setOnClickListener(this);
        view.findViewById(R.id.iv_chat_keyboard_add).setOnClickListener(this);
        view.findViewById(R.id.iv_chat_keyboard_emoji).setOnClickListener(this);

        String text = args.getString(ARG_TEXT);
        if (!TextUtils.isEmpty(text)) {
            editText.setText(text);
            editText.setSelection(editText.length());
        }
        updateSendButton();
        editText.addTextChangedListener(this);
        if (args.getBoolean(ARG_AIT)) {
            aitManager = new AitManager(getActivity(), args.getString(ARG_CLUB_ID), this);
            aitManager.setPostType(args.getString(ARG_POST_TYPE));
            aitManager.setTextChangeListener(this);
            editText.addTextChangedListener(aitManager);
            String aitUserId = args.getString(ARG_AIT_USER_ID);
            String aitNick = args.getString(ARG_AIT_NICK);
            if (!TextUtils.isEmpty(aitUserId) && !TextUtils.isEmpty(aitNick)) {
                aitManager.setLongClickAppend(true);
                editText.append("@");
                aitManager.setLongClickAppend(false);
                aitManager.onActivityResult(aitUserId, aitNick);
            }
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        editText.requestFocus();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (aitManager != null) {
            aitManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (sendListener != null) {
            sendListener.onKeyboardDismiss(aitBlocks());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_chat_keyboard_send) {
            String text = editText.getText().toString();
            if (text.trim().isEmpty()) {
                return;
            }
            if (sendListener != null) {
                sendListener.sendComment(text, aitBlocks());
            }
            resetAitMsg();
            editText.setText("");
            dismiss();
            return;
        }
        if (sendListener != null) {
            if (id == R.id.iv_chat_keyboard_voice) {
                sendListener.onVoiceClick();
            } else if (id == R.id.iv_chat_keyboard_add) {
                sendListener.onAddClick();
            } else if (id == R.id.iv_chat_keyboard_emoji) {
                sendListener.onEmojiClick();
            }
        }
        dismiss();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        changeStart = start;
        changeBefore = before;
        changeCount = count;
        updateSendButton();
    }

    /**
     * Reported here, after AitManager (registered later) has moved the mentions.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (sendListener != null) {
            sendListener.onKeyboardTextChange(s, changeStart, changeBefore, changeCount, aitBlocks());
        }
    }

    @Override
    public void onTextAdd(String content, int start, int length) {
        editText.getText().insert(start, content);
        editText.setSelection(Math.min(start + length, editText.length()));
    }

    @Override
    public void onTextDelete(int start, int length) {
        editText.getText().delete(start, start + length);
    }

    private List<AitBlock> aitBlocks() {
        return aitManager == null ? null : aitManager.getAitTeamMember();
    }

    private void updateSendButton() {
        sendButton.setEnabled(editText.length() > 0);
    }

    public interface SendListener {
        void sendComment(String comment, List<AitBlock> aitBlocks);

        void onKeyboardTextChange(CharSequence s, int start, int before, int count, List<AitBlock> aitBlocks);

        void onKeyboardDismiss(List<AitBlock> aitBlocks);

        void onVoiceClick();

        void onAddClick();

        void onEmojiClick();
    }
}
