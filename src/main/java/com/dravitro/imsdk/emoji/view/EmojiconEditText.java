/*
 * Re-scans the whole text after every edit and passes it to EmojiconHandler, using the field's
 * text size in whole pixels for all three size arguments. Any emoji it finds are drawn as images
 * at that size.
 */
package com.dravitro.imsdk.emoji.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * Text field that draws the known emoji as images, sized to its text.
 */
public class EmojiconEditText extends AppCompatEditText {

    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        int size = (int) getTextSize();
        EmojiconHandler.addEmojis(getContext(), getText(), size, size, size);
    }
}
