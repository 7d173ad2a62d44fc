/*
 * Builds SpannableStrings that color the parts of a text matched by a regular expression.
 * getKeyWordSpan matches case-insensitively and colors matches one at a time through
 * applyForegroundSpan. The findSearch overloads match case-sensitively and color every match of
 * one pattern, or of several patterns in turn. Each color argument goes straight into
 * ForegroundColorSpan as a color value.
 */
package com.dravitro.baselibrary.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @Description: 关键字高亮工具
 */

public class SpanUtils {

    /**
     * 文字变色
     *
     * @param color   文字变色的颜色
     * @param srcText 原始字符
     * @param regex   正则表达式
     * @return
     */
    public static SpannableString getKeyWordSpan(int color, String srcText, String regex) throws Exception{
        SpannableString returnText = new SpannableString(srcText);
        // regex is compiled as a pattern, so characters like . or ( keep their regex meaning, and
        // an invalid pattern throws PatternSyntaxException out of this method.
        Pattern patForeground = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        applyForegroundSpan(color, returnText, patForeground, 0);
        return returnText;
    }

    /**
     * Colors the first match that starts at or after startIndex, then recurses from that match's
     * end. Example: pattern ab on xabyab: the first call colors 1..3; the recursive call with
     * startIndex 3 skips the match at 1, colors 4..6, and stops there because 6 equals the length.
     */
    private static void applyForegroundSpan(int color, SpannableString returnText, Pattern patForeground, int startIndex) throws Exception{
        // Each call starts a new matcher from index 0 and skips earlier matches, rather than
        // searching from startIndex.
        Matcher m = patForeground.matcher(returnText);
        while (m.find()) {
            String matchedString = m.group();
            if (m.start() < startIndex) {
                continue;
            }
            int startIndex1 = m.start();
            int endIndex = startIndex1 + matchedString.length();
            returnText.setSpan(new ForegroundColorSpan(color), m.start(), endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (endIndex < returnText.length()) {
                applyForegroundSpan(color, returnText, patForeground, endIndex);
            }
            // One span per call; the recursive call above handles every later match.
            break;
        }
    }

    /**
     * 文字点击
     */
    private static void applyClickSpan(SpannableString returnText, Pattern patForeground, int startIndex, SpanClickListener spanClickListener, Object data) {
        Matcher m = patForeground.matcher(returnText);
        while (m.find()) {
            String matchedString = m.group();
            if (m.start() < startIndex) {
                continue;
            }
            int startIndex1 = m.start();
            int endIndex = startIndex1 + matchedString.length();
            returnText.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    spanClickListener.onSpanClick(data);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            }, m.start(), endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (endIndex < returnText.length()) {
                applyClickSpan(returnText, patForeground, endIndex, spanClickListener, data);
            }
            break;
        }
    }

    /**
     * Case-sensitive; a call with exactly one match string resolves to this overload rather than
     * the varargs one, and both give the same result.
     */
    public static SpannableString findSearch(int colorId, String srcText, String matchText) {
        SpannableString result = new SpannableString(srcText);
        // 关键字在目标字符串中的所在位置
        int start = 0;
        int end = 0;
        // 建立关键字的模式串（输入参数2对大小写敏感）
        Pattern p2 = Pattern.compile(matchText);
        // 在目标字符串中进行匹配搜索
        Matcher m2 = p2.matcher(result);
        // 查找下一匹配串，如果找到
        while (m2.find()) {
            // 匹配串在目标字符串中的开始位置
            start = m2.start();
            // 匹配串在目标字符串中的结束位置
            end = m2.end();
            // 在指定区间（匹配串在目标字符中的位置）的字符变颜色
            result.setSpan(new ForegroundColorSpan(colorId), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }

    /**
     * @param colorId  颜色的id
     * @param srcText  目标字符串
     * @param matchTag 需要匹配的字符串数组
     * @return
     */
    public static SpannableString findSearch(int colorId, String srcText, String... matchTag) {
        // Each pattern is matched against the original text in order; where matches of different
        // patterns overlap, each adds its own span over the shared characters. An empty array
        // returns the text without spans.
        SpannableString result = new SpannableString(srcText);
        for (int i = 0; i < matchTag.length; i++) {
            // 关键字在目标字符串中的所在位置
            int start = 0;
            int end = 0;
            // 建立关键字的模式串（输入参数2对大小写敏感）
            Pattern p2 = Pattern.compile(matchTag[i]);
            // 在目标字符串中进行匹配搜索
            Matcher m2 = p2.matcher(result);
            // 查找下一匹配串，如果找到
            while (m2.find()) {
                // 匹配串在目标字符串中的开始位置
                start = m2.start();
                // 匹配串在目标字符串中的结束位置
                end = m2.end();
                // 在指定区间（匹配串在目标字符中的位置）的字符变颜色
                result.setSpan(new ForegroundColorSpan(colorId), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return result;
    }

    public interface SpanClickListener<T>{
        void onSpanClick(T t);
    }
}
