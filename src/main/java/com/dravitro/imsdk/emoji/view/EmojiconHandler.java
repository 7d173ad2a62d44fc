/*
 * Attaches EmojiSpan image spans to a Spannable wherever a character or code point has a drawable
 * in one of two static tables. The static block fills emojiResources, keyed by Unicode code point,
 * while charEmojiResources is looked up by single char for private-use characters first. Each
 * public addEmojis overload passes defaults to the eight-argument version. That version strips all
 * existing EmojiSpans and then walks the requested range unit by unit, spanning each match.
 */
package com.dravitro.imsdk.emoji.view;

import android.content.Context;
import android.text.Spannable;
import android.util.SparseIntArray;

import com.dravitro.imsdk.R;

public final class EmojiconHandler {

    private EmojiconHandler() {
    }

    /**
     * SparseIntArray.get returns 0 for a missing key, and callers treat 0 as "no emoji".
     */
    private static final SparseIntArray emojiResources = new SparseIntArray(1029);

    /**
     * Keyed by a single UTF-16 char and consulted only for private-use characters; a missing key
     * likewise yields 0.
     */
    private static final SparseIntArray charEmojiResources = new SparseIntArray(471);

    /**
     * True for chars U+E000 to U+EFFF: for example, U+E001 >> 12 is 0xE, while U+F000 >> 12 is
     * 0xF.
     */
    private static boolean isPrivateUseChar(char c) {
        return (c >> 12) == 0xE;
    }

    static {
        // Keys are decimal code points matching the hex drawable names: 128515 is 0x1F603, and
        // 9996 further down is 0x270C.
        emojiResources.put(128515, R.drawable.u1f603);
        emojiResources.put(128525, R.drawable.u1f60d);
        emojiResources.put(129402, R.drawable.u1f97a);
        emojiResources.put(128526, R.drawable.u1f60e);
        emojiResources.put(128514, R.drawable.u1f602);
        emojiResources.put(128536, R.drawable.u1f618);
        emojiResources.put(128529, R.drawable.u1f611);
        emojiResources.put(129303, R.drawable.u1f917);
        emojiResources.put(128527, R.drawable.u1f60f);
        emojiResources.put(128541, R.drawable.u1f61d);
        emojiResources.put(128557, R.drawable.u1f62d);
        emojiResources.put(128531, R.drawable.u1f613);
        emojiResources.put(128545, R.drawable.u1f621);
        emojiResources.put(128561, R.drawable.u1f631);
        emojiResources.put(129325, R.drawable.u1f92d);
        emojiResources.put(128567, R.drawable.u1f637);
        emojiResources.put(128077, R.drawable.u1f44d);
        emojiResources.put(128078, R.drawable.u1f44e);

        emojiResources.put(128148, R.drawable.u1f494);
        emojiResources.put(128517, R.drawable.u1f605);
        emojiResources.put(128296, R.drawable.u1f528);
        emojiResources.put(129511, R.drawable.u1f9e7);
        emojiResources.put(129299, R.drawable.u1f913);
        emojiResources.put(128523, R.drawable.u1f60b);
        emojiResources.put(129297, R.drawable.u1f911);
        emojiResources.put(9996, R.drawable.u270c);
        emojiResources.put(9995, R.drawable.u270b);

        emojiResources.put(128554, R.drawable.u1f62a);
        emojiResources.put(129300, R.drawable.u1f914);
        emojiResources.put(128556, R.drawable.u1f62c);
        emojiResources.put(129323, R.drawable.u1f92b);
        emojiResources.put(129317, R.drawable.u1f925);
        emojiResources.put(128534, R.drawable.u1f616);
        emojiResources.put(128560, R.drawable.u1f630);
        emojiResources.put(128548, R.drawable.u1f624);
        emojiResources.put(128555, R.drawable.u1f62b);
        emojiResources.put(128564, R.drawable.u1f634);
        emojiResources.put(129296, R.drawable.u1f910);
        emojiResources.put(129301, R.drawable.u1f915);
        emojiResources.put(129298, R.drawable.u1f912);
        emojiResources.put(129326, R.drawable.u1f92e);
        emojiResources.put(129397, R.drawable.u1f975);

        emojiResources.put(129309, R.drawable.u1f91d);
        emojiResources.put(129305, R.drawable.u1f919);
        emojiResources.put(128076, R.drawable.u1f44c);
        emojiResources.put(128170, R.drawable.u1f4aa);
        emojiResources.put(128079, R.drawable.u1f44f);

        emojiResources.put(129462, R.drawable.u1f9b6);
        emojiResources.put(128175, R.drawable.u1f4af);
        emojiResources.put(128162, R.drawable.u1f4a2);
        emojiResources.put(127874, R.drawable.u1f382);
        emojiResources.put(9824, R.drawable.u2660);
        emojiResources.put(9829, R.drawable.u2665);
        emojiResources.put(9827, R.drawable.u2663);
        emojiResources.put(9830, R.drawable.u2666);
        emojiResources.put(128139, R.drawable.u1f48b);
        emojiResources.put(128169, R.drawable.u1f4a9);
        emojiResources.put(127801, R.drawable.u1f339);
    }

    /**
     * Returns 0 when the code point has no entry; context is not consulted.
     */
    private static int getEmojiResource(Context context, int codePoint) {
        return emojiResources.get(codePoint);
    }

    private static int getCharEmojiResource( char code) {
        return charEmojiResources.get(code);
    }

    /**
     * Processes the whole text: index 0 and length -1 mean up to the end, with useSystemDefault
     * false.
     */
    public static void addEmojis(Context context, Spannable text, int emojiSize, int emojiSpanSize, int textSize) {
        addEmojis(context, text, emojiSize, emojiSpanSize, textSize, 0, -1, false);
    }

    public static void addEmojis(Context context, Spannable text, int emojiSize, int emojiSpanSize, int textSize, int index, int length) {
        addEmojis(context, text, emojiSize, emojiSpanSize, textSize, index, length, false);
    }

    public static void addEmojis(Context context, Spannable text, int emojiSize, int emojiSpanSize, int textSize, boolean useSystemDefault) {
        addEmojis(context, text, emojiSize, emojiSpanSize, textSize, 0, -1, useSystemDefault);
    }

    public static void addEmojis(Context context, Spannable text, int emojiSize, int emojiSpanSize, int textSize, int index, int length, boolean useSystemDefault) {

        // With useSystemDefault set, the text is returned untouched, including any EmojiSpans
        // already on it.
        if (useSystemDefault || text == null) {
            return;
        }
        int textLength = text.length();
        // A negative length, or one reaching past the end, clamps the end to textLength: with
        // length 10 and index 4, length 3 ends at 7, while length 6 or -1 ends at 10.
        int textLengthToProcessMax = index + length;

        if (length < 0 || length >= textLength - index) {
            textLengthToProcessMax = textLength;
        }

        // Old spans are removed across the whole text, not just the processed range, so spans
        // outside index..end disappear too.
        EmojiSpan[] oldSpans = text.getSpans(0, textLength, EmojiSpan.class);
        for (int i = 0; i < oldSpans.length; i++) {
            text.removeSpan(oldSpans[i]);
        }

        // go through text to be processed
        for (int i = index; i < textLengthToProcessMax; ) {
            // look for possible emoji address
            int nextDiff = 0;
            char c = text.charAt(i);
            int resource = 0;
            // A private-use char that has its own entry is spanned as one unit, and the code-point
            // lookup below is skipped.
            if(isPrivateUseChar(c)){
                resource = getCharEmojiResource(c);
                if(resource == 0){
                    nextDiff = 0;
                }else{
                    nextDiff = 1;
                }
            }

            if(resource == 0){

                // charCount is 2 for a surrogate pair, so U+1F603 advances i by two chars.
                int codePoint = Character.codePointAt(text, i);
                nextDiff = Character.charCount(codePoint);
                // Code points up to 0xFF never get a span, though the keycap check below still
                // runs for them.
                if (codePoint > 0xFF) {
                    resource = getEmojiResource(context, codePoint);
                }

                // The look-ahead stops at the range end, so a sequence crossing it is not
                // extended.
                if ((i + nextDiff < textLengthToProcessMax)) {
                    int nextCodePoint = Character.codePointAt(text, i + nextDiff);
                    // A following U+FE0F is absorbed only when U+20E3 comes right after it; for
                    // "1" + U+FE0F + U+20E3, nextDiff becomes 1 + 1 + 1 = 3. A lone U+FE0F is left
                    // for the next pass.
                    if (nextCodePoint == 0xFE0F) {
                        // next is combining address, take that too
                        int charCount = Character.charCount(nextCodePoint);
                        if (i + nextDiff + charCount < textLengthToProcessMax) {
                            nextCodePoint = Character.codePointAt(text, i + nextDiff + charCount);
                            if (nextCodePoint == 0x20E3) {
                                nextDiff += charCount + Character.charCount(nextCodePoint);
                            }
                        }
                    }
                }
            }

            // add emoji if found in resources
            if (resource > 0) {
                // Exclusive-exclusive bounds keep text inserted at either edge of the emoji out of
                // the span.
                text.setSpan(new EmojiSpan(context, resource, emojiSize, emojiSpanSize, textSize), i, i + nextDiff, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // process next piece of String text
            i += nextDiff;
        }
    }



}
