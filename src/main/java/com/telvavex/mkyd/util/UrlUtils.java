/*
 * Turns the web addresses in a text into clickable URLSpans inside a SpannableStringBuilder.
 */
package com.telvavex.mkyd.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文本中的网址变为可点击链接
 */
public class UrlUtils {

    /**
     * An address ends at the first character outside this set, such as a space or Chinese text.
     * Trailing punctuation like "," or ")" is part of the match.
     */
    private static final Pattern WEB_URL = Pattern.compile("(https?://|www\\.)[\\w\\-.~:/?#\\[\\]@!$&'()*+,;=%]+",
            Pattern.CASE_INSENSITIVE);

    /**
     * Each web address in the text gets a URLSpan; an address without a scheme links to http://.
     */
    public static SpannableStringBuilder formatUrlString(String content) {
        SpannableStringBuilder sp = new SpannableStringBuilder();
        // Null or empty text gives an empty builder, never null.
        if (TextUtils.isEmpty(content)) {
            return sp;
        }
        sp.append(content);
        Matcher matcher = WEB_URL.matcher(content);
        while (matcher.find()) {
            String url = matcher.group();
            String target = url.toLowerCase().startsWith("www.") ? "http://" + url : url;
            sp.setSpan(new URLSpan(target), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sp;
    }
}
