/*
 * Builds and draws text rows. A message is either wrapped as received or built locally as a single
 * text element. The row view and the conversation summary both go through getString, so they show
 * the same joined text. Drawing uses the base class's clear, revoke, bubble and status helpers in
 * a fixed order.
 */
package com.dravitro.imsdk.model;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dravitro.baselibrary.style.Theme;
import com.dravitro.imsdk.R;
import com.dravitro.imsdk.adapter.ChatAdapter;
import com.dravitro.imsdk.emoji.view.EmojiconHandler;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import java.util.ArrayList;
import java.util.List;

import singapore.alpha.wzb.tlibrary.net.utils.Utils;

/**
 * Chat row for a text message. Its text is the concatenation of the message's text elements;
 * emoji in it are drawn as images.
 */
public class TextMessage extends Message {

    public TextMessage(TIMMessage message) {
        this.message = message;
    }

    /**
     * A message created here has exactly one text element, which holds s.
     */
    public TextMessage(String s) {
        message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(s);
        message.addElement(elem);
    }

    public TextMessage(Editable s) {
        // Delegates to the String constructor, so the message keeps a snapshot of the text, and
        // later edits to s do not change it.
        this(s.toString());
    }

    /**
     * Joins the text elements in order; other elements add nothing. Emoji get image spans sized to
     * the chat text.
     */
    public static SpannableStringBuilder getString(List<TIMElem> elems, Context context) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        for (TIMElem elem : elems) {
            // The type is checked before the cast, so image, sound or custom elements mixed in are
            // skipped instead of failing the cast.
            if (elem.getType() == TIMElemType.Text) {
                stringBuilder.append(((TIMTextElem) elem).getText());
            }
        }
        // One pixel size from chat_emoji_size is passed for every size argument, so each emoji is
        // drawn at that single size.
        int size = context.getResources().getDimensionPixelSize(R.dimen.chat_emoji_size);
        EmojiconHandler.addEmojis(context, stringBuilder, size, size, size);
        return stringBuilder;
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context, boolean isVipUser, String fromType) {
        // The holder is recycled across rows, so the previous row's views are cleared first. For a
        // revoked message, checkRevoke returns true and nothing more is drawn.
        clearView(viewHolder);
        if (checkRevoke(viewHolder)) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_text_message, null);
        TextView tv = view.findViewById(R.id.tv_message);
        // The text color follows the holder's theme: white_60 on the BLACK theme, color_text1
        // otherwise.
        tv.setTextColor(context.getResources().getColor(viewHolder.getTheme() == Theme.BLACK ? R.color.white_60 : R.color.color_text1));
        tv.setText(getString(elements(), context));
        getBubbleView(viewHolder).addView(view);
        viewHolder.ivVipCatLeft.setVisibility(isVipUser ? View.VISIBLE : View.GONE);
        viewHolder.ivVipCatRight.setVisibility(isVipUser ? View.VISIBLE : View.GONE);
        showStatus(viewHolder);
    }

    @Override
    public String getSummary() {
        String revoke = getRevokeSummary();
        // The summary is built with the application context, so it needs no view. A revoke
        // summary, when present, takes its place.
        return revoke == null ? getString(elements(), Utils.getContext()).toString() : revoke;
    }

    @Override
    public void save() {
    }

    /**
     * Copies the elements by index because the message exposes them only through getElementCount
     * and getElement.
     */
    private List<TIMElem> elements() {
        List<TIMElem> elems = new ArrayList<>();
        for (int i = 0; i < message.getElementCount(); i++) {
            elems.add(message.getElement(i));
        }
        return elems;
    }
}
