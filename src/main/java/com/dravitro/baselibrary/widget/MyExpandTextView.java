/*
 * Shows long text either folded to a set number of lines with an inline expand link, or in full
 * with a collapse link. Callers pass the text, an optional keyword and the expanded flag through
 * setText. Every setter then calls render, which lays the text out with StaticLayout at the
 * current inner width to decide foldability and build the spanned result. Link clicks only report
 * to Callback; the view changes form only when the caller calls setChanged. Until the view has a
 * width, render shows the whole text, and onSizeChanged re-renders once the width is known.
 */
package com.dravitro.baselibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dravitro.baselibrary.R;

/**
 * 可折叠的长文本：超过最大行数时折叠并在末尾显示“展开”，展开后末尾显示“收起”。
 * 展开/收起由调用方在回调里调用 {@link #setChanged(boolean)} 决定，以便把状态存到数据上。
 */
public class MyExpandTextView extends TextView {

    private static final String ELLIPSIS = "...";
    private static final int LINK_COLOR = Color.parseColor("#FC980C");

    /**
     * Read from etv_maxLines with a default of 4; a folded view keeps exactly this many lines.
     */
    private final int maxLineCount;
    private String expandText;
    private String collapseText;
    private String content = "";
    private String keyWords;
    private boolean expanded;
    /**
     * Set by render from the measured line count; it stays false until a render has run with a
     * real width.
     */
    private boolean expandable;
    private Callback callback;

    public MyExpandTextView(Context context) {
        this(context, null);
    }

    public MyExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyExpandTextView);
        maxLineCount = a.getInt(R.styleable.MyExpandTextView_etv_maxLines, 4);
        expandText = a.getString(R.styleable.MyExpandTextView_etv_expandText);
        collapseText = a.getString(R.styleable.MyExpandTextView_etv_collapseText);
        a.recycle();
        if (expandText == null) {
            expandText = "展开";
        }
        if (collapseText == null) {
            collapseText = "收起";
        }
        // LinkMovementMethod lets the ClickableSpans receive taps, and the transparent highlight
        // stops a tap from tinting the tapped span's background.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }

    public void setText(String text, boolean expanded, Callback callback) {
        setText(text, null, expanded, callback);
    }

    /**
     * @param keyWords 内容中需要高亮的关键字，可为空
     */
    public void setText(String text, String keyWords, boolean expanded, Callback callback) {
        // Null becomes an empty string, so render and buildContent never handle null text.
        this.content = text == null ? "" : text;
        this.keyWords = keyWords;
        this.expanded = expanded;
        this.callback = callback;
        render();
    }

    public void setExpandText(String expandText) {
        this.expandText = expandText;
        render();
    }

    /**
     * @param expanded true 显示全文，false 折叠
     */
    public void setChanged(boolean expanded) {
        this.expanded = expanded;
        render();
    }

    /**
     * 内容是否超过最大行数（即是否存在折叠）
     */
    public boolean isExpandable() {
        return expandable;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only a width change can move line breaks. Posting runs render after the current layout
        // pass instead of setting new text from inside it.
        if (w != oldw) {
            post(new Runnable() {
                @Override
                public void run() {
                    render();
                }
            });
        }
    }

    private void render() {
        // Inner width in pixels, the width the TextView itself wraps at, so the StaticLayout
        // breaks lines where the view will.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            // 尚未测量时先整段显示，尺寸确定后在 onSizeChanged 里重新排版
            setText(buildContent(content));
            return;
        }
        TextPaint paint = getPaint();
        Layout layout = new StaticLayout(content, paint, width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        // For example, maxLineCount 4 with content laid out in 6 lines makes it expandable;
        // content of exactly 4 lines does not.
        expandable = layout.getLineCount() > maxLineCount;
        if (!expandable) {
            setText(buildContent(content));
            // Callbacks report which form was drawn and fire on every render, including re-renders
            // after a width change, so they can repeat for the same text.
            if (callback != null) {
                callback.onLoss();
            }
            return;
        }
        SpannableStringBuilder builder;
        if (expanded) {
            builder = buildContent(content);
            // The space keeps the full text apart from the collapse link.
            builder.append(" ");
            appendLink(builder, collapseText, false);
            if (callback != null) {
                callback.onExpand();
            }
        } else {
            // 在最后一行里给 "...展开" 腾出位置
            int lineStart = layout.getLineStart(maxLineCount - 1);
            int lineEnd = layout.getLineEnd(maxLineCount - 1);
            float tailWidth = paint.measureText(ELLIPSIS + expandText);
            int end = lineEnd;
            while (end > lineStart && paint.measureText(content, lineStart, end) + tailWidth > width) {
                end--;
            }
            // 折叠处若是换行符则去掉，避免 "..." 单独成行
            while (end > lineStart && content.charAt(end - 1) == '\n') {
                end--;
            }
            // Everything before end is kept, so the first maxLineCount - 1 lines stay whole.
            // Keywords are then searched only in this cut text, so a keyword split by the fold is
            // not highlighted.
            builder = buildContent(content.substring(0, end));
            builder.append(ELLIPSIS);
            appendLink(builder, expandText, true);
            if (callback != null) {
                callback.onCollapse();
            }
        }
        setText(builder);
    }

    private SpannableStringBuilder buildContent(String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // One span over the whole body routes taps to onTextClick. Its updateDrawState is empty,
        // so the body keeps its normal color and gets no underline.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (callback != null) {
                    callback.onTextClick();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // 正文保持原样，不显示成链接
            }
        }, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (!TextUtils.isEmpty(keyWords)) {
            // Matches are found left to right without overlap, since each search resumes after the
            // previous match; keyword "aa" in "aaa" highlights only the first two characters.
            int index = text.indexOf(keyWords);
            while (index >= 0) {
                builder.setSpan(new ForegroundColorSpan(LINK_COLOR), index, index + keyWords.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                index = text.indexOf(keyWords, index + keyWords.length());
            }
        }
        return builder;
    }

    private void appendLink(SpannableStringBuilder builder, String text, final boolean isExpandLink) {
        // The link span covers only the appended text, from the old length to the new one.
        int start = builder.length();
        builder.append(text);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (callback == null) {
                    return;
                }
                if (isExpandLink) {
                    // Passes the current expanded flag. It is false while this link shows, because
                    // render adds the expand link only in the collapsed branch and every change of
                    // the flag re-renders.
                    callback.onExpandClick(expanded);
                } else {
                    callback.onCollapseClick();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Both links are drawn in the highlight color without underline.
                ds.setColor(LINK_COLOR);
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public interface Callback {
        /**
         * 以展开状态显示
         */
        void onExpand();

        /**
         * 以折叠状态显示
         */
        void onCollapse();

        /**
         * 内容不足最大行数，无需折叠
         */
        void onLoss();

        void onExpandClick(boolean isExpanded);

        void onCollapseClick();

        void onTextClick();
    }
}
