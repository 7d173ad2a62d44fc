package com.dravitro.baselibrary.widget.mention.edit;

/**
 * 可整体插入 MentionEditText 的内容（@某人、#话题#）
 */
public interface InsertData {

    /**
     * 输入框里显示的文字
     */
    CharSequence charSequence();

    /**
     * getFormatCharSequence 时替换显示文字的格式化内容
     */
    CharSequence formatData();

    /**
     * 显示文字的颜色
     */
    int color();
}
