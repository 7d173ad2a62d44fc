/*
 * Topic mention data: the display text and the formatted text are both the topic between '#'
 * signs, so getFormatCharSequence leaves a topic's text unchanged. It is drawn in a fixed color.
 */
package com.dravitro.baselibrary.widget.mention;

import android.graphics.Color;

import com.dravitro.baselibrary.widget.mention.edit.InsertData;

/**
 * 话题：显示并格式化为 "#话题#"
 */
public class Tag implements InsertData {

    private final String tag;

    public Tag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    @Override
    public CharSequence charSequence() {
        return "#" + tag + "#";
    }

    @Override
    public CharSequence formatData() {
        return "#" + tag + "#";
    }

    @Override
    public int color() {
        return Color.parseColor("#FC980C");
    }
}
