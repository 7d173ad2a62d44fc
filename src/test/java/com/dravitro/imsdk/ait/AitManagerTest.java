/*
 * Drives an AitManager wired to an EditText in both directions: the manager watches the field's
 * edits as its TextWatcher, and the edits it asks for come back through its AitTextChangeListener,
 * which applies them to the same Editable. The test checks three things: a mention is completed
 * from an activity result, its recorded segment shifts with text typed before it, and a delete
 * that reaches into it removes the whole mention along with its block.
 */
package com.dravitro.imsdk.ait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.text.Editable;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AitManagerTest {

    @Test
    public void mentionIsInsertedFollowsEditsAndIsRemovedWhole() {
        Context context = RuntimeEnvironment.getApplication();
        final EditText input = new EditText(context);
        AitManager manager = new AitManager(context, "1", null);
        // This listener closes the loop: the manager asks for insertions and deletions through
        // these callbacks, they change the field, and the field then reports those changes back to
        // the manager.
        manager.setTextChangeListener(new AitTextChangeListener() {
            @Override
            public void onTextAdd(String content, int start, int length) {
                input.getText().insert(start, content);
            }

            @Override
            public void onTextDelete(int start, int length) {
                input.getText().delete(start, start + length);
            }
        });
        input.addTextChangedListener(manager);

        input.setText("hi ");
        // The '@' is typed with long-click append switched on, and the flag is cleared again
        // before onActivityResult completes the mention with id "7" and name "Tom".
        manager.setLongClickAppend(true);
        input.append("@");
        manager.setLongClickAppend(false);
        manager.onActivityResult("7", "Tom");

        assertEquals("hi @Tom ", input.getText().toString());
        List<AitBlock> blocks = manager.getAitTeamMember();
        assertEquals(1, blocks.size());
        assertEquals("7", blocks.get(0).userid);
        // In "hi @Tom " the '@' sits at index 3 and the 'm' at index 6, so the segment 3..6
        // includes its last character.
        assertEquals(3, blocks.get(0).segments.get(0).start);
        assertEquals(6, blocks.get(0).segments.get(0).end);

        // Inserting three characters before the mention moves both of its ends by three, so 3..6
        // becomes 6..9.
        input.getText().insert(0, "ok ");
        assertEquals(6, manager.getAitTeamMember().get(0).segments.get(0).start);
        assertEquals(9, manager.getAitTeamMember().get(0).segments.get(0).end);

        Editable text = input.getText();
        // Deleting the trailing space leaves the mention intact. The next one-character delete
        // falls inside "@Tom" and removes all four characters, leaving "ok hi " and no blocks.
        text.delete(text.length() - 1, text.length());
        assertEquals(1, manager.getAitTeamMember().size());
        text.delete(text.length() - 1, text.length());
        assertEquals("ok hi ", input.getText().toString());
        assertTrue(manager.getAitTeamMember().isEmpty());
    }
}
