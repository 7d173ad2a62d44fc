/*
 * Edit text in which inserted mentions behave as single units. insert marks each one with a
 * DataSpan plus a color span, and onSelectionChanged pushes the caret and selection ends out of
 * them. A backspace right after a mention deletes it whole; this is intercepted both in onKeyDown
 * for hardware keys and in the InputConnection wrapper for soft keyboards. getFormatCharSequence
 * rebuilds the text, swapping each intact span's display text for its formatted form.
 */
package com.dravitro.baselibrary.widget.mention.edit;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import java.util.Arrays;
import java.util.Comparator;

/**
 * 支持插入@用户、#话题#的输入框。插入的内容作为一个整体：光标不能停在其中间，退格时整段删除；
 * getFormatCharSequence 把每段插入内容换成它的格式化文本（如 &lt;user id="1"&gt;@昵称&lt;/user&gt;）。
 */
public class MentionEditText extends EditText {

    public MentionEditText(Context context) {
        super(context);
    }

    public MentionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 在光标处插入（有选中文字时替换选中部分）
     */
    public void insert(InsertData data) {
        if (data == null) {
            return;
        }
        CharSequence text = data.charSequence();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Editable editable = getText();
        // With no selection both ends can be -1, so start is clamped to 0 and end raised to start;
        // the text is then inserted at the beginning.
        int start = Math.max(0, Math.min(getSelectionStart(), getSelectionEnd()));
        int end = Math.max(getSelectionStart(), getSelectionEnd());
        if (end < start) {
            end = start;
        }
        SpannableStringBuilder insert = new SpannableStringBuilder(text);
        // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge outside the span, so the span's text
        // stays equal to the display text.
        insert.setSpan(new DataSpan(data), 0, insert.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        insert.setSpan(new ForegroundColorSpan(data.color()), 0, insert.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editable.replace(start, end, insert);
        setSelection(start + insert.length());
    }

    /**
     * 显示文字中每段完整的插入内容换成其格式化文本；被改动过的插入内容按普通文字处理
     */
    public CharSequence getFormatCharSequence() {
        Editable editable = getText();
        // Spans are sorted by start so the output follows text order and the overlap check against
        // last works.
        DataSpan[] spans = editable.getSpans(0, editable.length(), DataSpan.class);
        final Editable text = editable;
        Arrays.sort(spans, new Comparator<DataSpan>() {
            @Override
            public int compare(DataSpan a, DataSpan b) {
                return text.getSpanStart(a) - text.getSpanStart(b);
            }
        });
        StringBuilder builder = new StringBuilder();
        int last = 0;
        for (DataSpan span : spans) {
            int start = editable.getSpanStart(span);
            int end = editable.getSpanEnd(span);
            // A span is skipped if it starts before the previous kept span's end, or if its
            // covered text no longer equals the display text, for example after part of it was
            // deleted. That text is then copied as plain text.
            if (start < last || !TextUtils.equals(editable.subSequence(start, end).toString(), span.data.charSequence())) {
                continue;
            }
            // Example: "hi @abc!" with a span over 3..7 gives "hi " + the formatted text + "!".
            builder.append(editable, last, start);
            builder.append(span.data.formatData());
            last = end;
        }
        builder.append(editable, last, editable.length());
        return builder.toString();
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        Editable editable = getText();
        if (editable == null) {
            return;
        }
        // 光标或选区端点落在插入内容中间时，挪到离它较近的一端
        int newStart = adjust(editable, selStart);
        int newEnd = adjust(editable, selEnd);
        // setSelection re-enters this method, but the adjusted ends sit on span edges, which
        // adjust returns unchanged, so the recursion stops after one round.
        if (newStart != selStart || newEnd != selEnd) {
            setSelection(newStart, newEnd);
        }
    }

    private int adjust(Editable editable, int index) {
        // getSpans also returns spans that merely touch index, so the strict check leaves edges
        // alone. Example with a span over 3..7: index 4 moves to 3, index 6 moves to 7, and the
        // tie at 5 goes to 7.
        for (DataSpan span : editable.getSpans(index, index, DataSpan.class)) {
            int start = editable.getSpanStart(span);
            int end = editable.getSpanEnd(span);
            if (index > start && index < end) {
                return index - start < end - index ? start : end;
            }
        }
        return index;
    }

    /**
     * 光标紧跟在一段插入内容后面时，退格删除整段，返回是否已处理
     */
    boolean deleteWholeSpan() {
        int selStart = getSelectionStart();
        // Only a plain caret past position 0 qualifies; a range selection falls through to normal
        // deletion.
        if (selStart != getSelectionEnd() || selStart <= 0) {
            return false;
        }
        Editable editable = getText();
        for (DataSpan span : editable.getSpans(selStart, selStart, DataSpan.class)) {
            int start = editable.getSpanStart(span);
            // Example: with a span over 3..7 and the caret at 7, the range 3..7 is deleted. A
            // caret at 3 is not handled here, since the span ends after it.
            if (editable.getSpanEnd(span) == selStart && start < selStart) {
                editable.delete(start, selStart);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL && deleteWholeSpan()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection target = super.onCreateInputConnection(outAttrs);
        // super may return null, in which case no wrapper is created.
        return target == null ? null : new MentionInputConnection(target);
    }

    private class MentionInputConnection extends InputConnectionWrapper {

        MentionInputConnection(InputConnection target) {
            super(target, true);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // Only the down event deletes, so the paired up event does not remove a second span.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL && deleteWholeSpan()) {
                return true;
            }
            return super.sendKeyEvent(event);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // Soft keyboards may backspace with deleteSurroundingText(1, 0) instead of a key
            // event; only that exact single-character backward deletion is intercepted.
            if (beforeLength == 1 && afterLength == 0 && deleteWholeSpan()) {
                return true;
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }
    }

    /**
     * 标记一段插入内容
     */
    private static class DataSpan {
        /**
         * Marker span carrying its InsertData; getSpans by this class tells mentions apart from
         * the color spans.
         */
        final InsertData data;

        DataSpan(InsertData data) {
            this.data = data;
        }
    }
}
