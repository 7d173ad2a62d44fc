/*
 * Checks two widgets under Robolectric: TagFlowLayout, for its line wrapping, its selection cap
 * and its group-select events, and MentionEditText, for its inserted spans, formatted output,
 * cursor snapping and whole-mention deletion.
 */
package com.dravitro.baselibrary.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import com.dravitro.baselibrary.widget.flowlayout.FlowLayout;
import com.dravitro.baselibrary.widget.flowlayout.TagAdapter;
import com.dravitro.baselibrary.widget.flowlayout.TagFlowLayout;
import com.dravitro.baselibrary.widget.mention.Tag;
import com.dravitro.baselibrary.widget.mention.User;
import com.dravitro.baselibrary.widget.mention.edit.MentionEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void tagFlowLayoutWrapsTagsIntoLinesAndCapsSelection() {
        TagFlowLayout layout = new TagFlowLayout(context);
        // At most two tags may be selected at once.
        layout.setMaxSelectCount(2);
        final List<String> events = new ArrayList<>();
        layout.setOnGroupSelectListener(new TagFlowLayout.OnGroupSelectListener() {
            @Override
            public void onGroupSelected(Integer position, boolean isSelect) {
                events.add(position + (isSelect ? "+" : "-"));
            }
        });
        layout.setAdapter(new TagAdapter<String>(Arrays.asList("a", "b", "c", "d", "e")) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tag = new TextView(context);
                tag.setText(s);
                tag.setWidth(100);
                tag.setHeight(30);
                return tag;
            }
        });
        // Each tag takes 100 + 5 + 5 (default margins) = 110 px, so two fit in a 300 px line.
        layout.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout.layout(0, 0, 300, layout.getMeasuredHeight());
        // Each line is 30 + 5 + 5 = 40 px high, and five tags at two per line need three lines:
        // 120.
        assertEquals(3 * 40, layout.getMeasuredHeight());
        assertEquals(layout.getChildAt(0).getTop(), layout.getChildAt(1).getTop());
        // The third tag starts the second line: 40 + 5 top margin = 45.
        assertEquals(45, layout.getChildAt(2).getTop());
        assertEquals(5, layout.getChildAt(2).getLeft());
        // The fifth tag sits on the third line: 80 + 5 = 85.
        assertEquals(85, layout.getChildAt(4).getTop());

        layout.getChildAt(0).performClick();
        layout.getChildAt(1).performClick();
        // The cap of two is reached, so this click is ignored with no event and tag 2 stays
        // unchecked.
        layout.getChildAt(2).performClick();
        assertFalse(((Checkable) layout.getChildAt(2)).isChecked());
        layout.getChildAt(0).performClick();
        layout.getChildAt(2).performClick();
        layout.setSelectedMax(true);
        // After setSelectedMax(true), clicking 1 still deselects it, but clicking 3 then adds
        // nothing and fires no event, though only tag 2 remains selected.
        layout.getChildAt(1).performClick();
        layout.getChildAt(3).performClick();
        assertEquals(Arrays.asList("0+", "1+", "0-", "2+", "1-"), events);
        assertTrue(((Checkable) layout.getChildAt(2)).isChecked());
        assertEquals(1, layout.getSelectedList().size());
    }

    @Test
    public void mentionEditTextFormatsInsertedSpansAndDeletesThemWhole() {
        MentionEditText edit = new MentionEditText(context);
        edit.setText("hi ");
        edit.setSelection(3);
        // Inserted at the cursor, offset 3, so the tag spans 3 to 7 and the user mention 7 to 11.
        edit.insert(new Tag("好书"));
        edit.insert(new User("7", "amy"));
        edit.getText().append(" ok");
        assertEquals("hi #好书#@amy ok", edit.getText().toString());
        // Only the user mention is wrapped in markup with its id; the tag keeps its typed form.
        assertEquals("hi #好书#<user id=\"7\">@amy</user> ok", edit.getFormatCharSequence().toString());

        // A cursor placed inside a mention is moved to its nearer end.
        edit.setSelection(8);
        // Offset 8 is one past the start at 7 and three before the end at 11, so the cursor goes
        // to 7.
        assertEquals(7, edit.getSelectionStart());

        // Backspace right after a mention removes the whole mention.
        edit.setSelection(11);
        // The key event goes straight to onKeyDown, with the cursor just after @amy at 11.
        edit.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertEquals("hi #好书# ok", edit.getText().toString());
        assertEquals("hi #好书# ok", edit.getFormatCharSequence().toString());
    }
}
