// Stand-in for ctetin's ExpandableTextView (com.ctetin.expandabletextviewlibrary), not served by Maven Central: shows
// text with clickable "#topic#" and "<user id=..>@name</user>" links and highlighted keywords, cut to a few lines with
// a "全文" link that expands it (and "收起" to cut it again).
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ctetin.expandabletextviewlibrary.app.LinkType;
import com.ctetin.expandabletextviewlibrary.app.StatusType;
import com.ctetin.expandabletextviewlibrary.model.ExpandableStatusFix;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExpandableTextView extends TextView {
    /**
     * The cut is fixed at four lines here, and the link texts and colours are fixed in code.
     * ctetin's view reads these and its other settings from layout attributes, which this stub
     * only passes on to TextView.
     */
    private static final int MAX_LINES = 4;
    private static final int LINK_COLOR = 0xFF5B7CB4;
    /**
     * Only topics and user mentions become links here, while ctetin's view also makes web URLs in
     * the text clickable.
     */
    private static final Pattern LINKS = Pattern.compile("#([^\\\\#|.]+)#|<user[^>]*?id\\s*=\\s*\"?([^\">\\s]*)\"?[^>]*>([\\s\\S]*?)</user>",
            Pattern.CASE_INSENSITIVE);

    public interface OnLinkClickListener {
        void onLinkClickListener(LinkType type, String content, String selfContent);
    }

    public interface OnExpandOrContractClickListener {
        void onClick(StatusType type);
    }

    private OnLinkClickListener linkClickListener;
    private OnExpandOrContractClickListener expandListener;
    private boolean needExpend = true;
    private boolean expanded;
    private String keywords;
    private String content = "";
    private ExpandableStatusFix model;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LocalLinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }

    public void setLinkClickListener(OnLinkClickListener listener) {
        linkClickListener = listener;
    }

    public void setExpandOrContractClickListener(OnExpandOrContractClickListener listener) {
        expandListener = listener;
    }

    /** false shows the whole text, with no "全文" cut. */
    public void setNeedExpend(boolean needExpend) {
        this.needExpend = needExpend;
    }

    /** Occurrences of the keywords are highlighted from the next setContent on. */
    public void setmKeywords(String keywords) {
        this.keywords = keywords;
    }

    /** Keeps the expanded state of a recycled item on the item. */
    public void bind(ExpandableStatusFix model) {
        this.model = model;
        expanded = model.getStatus() == StatusType.STATUS_EXPAND;
    }

    public void setContent(String content) {
        this.content = content == null ? "" : content;
        if (model == null) {
            expanded = false;
        }
        render();
    }

    private void render() {
        final SpannableStringBuilder full = format(content);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (!needExpend) {
            setText(full);
            return;
        }
        if (width <= 0) {
            setText(full);
            post(new Runnable() {
                @Override
                public void run() {
                    if (getWidth() > 0) {
                        render();
                    }
                }
            });
            return;
        }
        StaticLayout layout = new StaticLayout(full, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), false);
        if (layout.getLineCount() <= MAX_LINES) {
            setText(full);
        } else if (expanded) {
            full.append("  ");
            append(full, "收起", false);
            setText(full);
        } else {
            int end = layout.getLineEnd(MAX_LINES - 1);
            String tail = "...全文";
            float room = width - layout.getLineWidth(MAX_LINES - 1);
            while (end > layout.getLineStart(MAX_LINES - 1) && room < getPaint().measureText(tail) + getPaint().getTextSize()) {
                room += getPaint().measureText(full, end - 1, end);
                end--;
            }
            while (end > 0 && full.charAt(end - 1) == '\n') {
                end--;
            }
            SpannableStringBuilder cut = new SpannableStringBuilder(full, 0, end);
            cut.append("...");
            append(cut, "全文", true);
            setText(cut);
        }
    }

    private void append(SpannableStringBuilder text, String label, final boolean expand) {
        int start = text.length();
        text.append(label);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                expanded = expand;
                if (model != null) {
                    model.setStatus(expand ? StatusType.STATUS_EXPAND : StatusType.STATUS_CONTRACT);
                }
                render();
                if (expandListener != null) {
                    expandListener.onClick(expand ? StatusType.STATUS_EXPAND : StatusType.STATUS_CONTRACT);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(LINK_COLOR);
                ds.setUnderlineText(false);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /** The shown text: mentions reduced to their "@name", links made clickable, keywords coloured. */
    private SpannableStringBuilder format(String text) {
        SpannableStringBuilder out = new SpannableStringBuilder();
        Matcher m = LINKS.matcher(text);
        int last = 0;
        while (m.find()) {
            out.append(text, last, m.start());
            int start = out.length();
            final LinkType type = m.group(1) != null ? LinkType.TOPIC_TYPE : LinkType.SELF_MENTION;
            final String shown = type == LinkType.TOPIC_TYPE ? m.group() : m.group(3);
            final String self = type == LinkType.TOPIC_TYPE ? null : m.group(2);
            out.append(shown);
            out.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (linkClickListener != null) {
                        linkClickListener.onLinkClickListener(type, shown, self);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(LINK_COLOR);
                    ds.setUnderlineText(false);
                }
            }, start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            last = m.end();
        }
        out.append(text, last, text.length());
        if (keywords != null && !keywords.isEmpty()) {
            String plain = out.toString();
            for (int i = plain.indexOf(keywords); i >= 0; i = plain.indexOf(keywords, i + keywords.length())) {
                out.setSpan(new ForegroundColorSpan(0xFFE8553E), i, i + keywords.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return out;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A click on plain text (not on a link) is reported as STATUS_OTHERS.
        if (expandListener != null && getText() instanceof Spanned) {
            ClickableSpan span = LocalLinkMovementMethod.spanAt(this, (Spanned) getText(), event);
            if (span == null) {
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    expandListener.onClick(StatusType.STATUS_OTHERS);
                }
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /** Clicks the links of a text view and leaves every other touch to the view. */
    public static class LocalLinkMovementMethod extends LinkMovementMethod {
        private static LocalLinkMovementMethod instance;

        public static LocalLinkMovementMethod getInstance() {
            if (instance == null) {
                instance = new LocalLinkMovementMethod();
            }
            return instance;
        }

        static ClickableSpan spanAt(TextView widget, Spanned text, MotionEvent event) {
            Layout layout = widget.getLayout();
            if (layout == null) {
                return null;
            }
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            int line = layout.getLineForVertical(y);
            if (x > layout.getLineRight(line)) {
                return null;
            }
            int offset = layout.getOffsetForHorizontal(line, x);
            ClickableSpan[] spans = text.getSpans(offset, offset, ClickableSpan.class);
            return spans.length > 0 ? spans[0] : null;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getActionMasked();
            if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
                return false;
            }
            ClickableSpan span = spanAt(widget, buffer, event);
            if (span == null) {
                Selection.removeSelection(buffer);
                return false;
            }
            if (action == MotionEvent.ACTION_UP) {
                span.onClick(widget);
            }
            return true;
        }
    }
}
