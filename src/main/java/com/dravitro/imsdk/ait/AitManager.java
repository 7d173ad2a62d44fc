/*
 * Watches the chat input as a TextWatcher and keeps blocks and atPosition in step with every edit.
 * onTextChanged first shifts or drops state for deleted text, then for inserted text. A lone typed
 * "@" is recorded and, unless longClickAppend is set, opens the picker. The picked member returns
 * through onActivityResult, and insertAit has the listener write "nick " after the "@". A
 * backspace into a mention is only noted during onTextChanged; the rest of the mention is removed
 * through the listener in afterTextChanged, where changing the text again is allowed.
 */
package com.dravitro.imsdk.ait;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the @ mentions of a chat input. Typing "@" opens the club's member picker (request code
 * REQUEST_CODE_AIT); the picked member, or one given directly after an "@" appended on a long
 * press, is written as "@nick " and remembered as an AitBlock. The blocks follow the edits:
 * text typed before a mention moves it, typing inside a mention or deleting part of it drops it,
 * and a backspace on its last character removes the whole mention.
 */
public class AitManager implements TextWatcher {
    public static final int REQUEST_CODE_AIT = 16;

    private final Context context;
    private final String clubId;
    private final Fragment fragment;
    private String postType;
    private AitTextChangeListener listener;
    private boolean longClickAppend;
    private final List<AitBlock> blocks = new ArrayList<>();
    /**
     * Index of the "@" waiting for a name, -1 when none.
     */
    private int atPosition = -1;
    /**
     * Start and length of the rest of a mention to remove when afterTextChanged runs. A start of
     * -1 means nothing is pending.
     */
    private int pendingDeleteStart = -1;
    private int pendingDeleteLength;

    /**
     * @param fragment receives the picker's result when not null; otherwise context must be the
     *                 Activity that does
     */
    public AitManager(Context context, String clubId, Fragment fragment) {
        this.context = context;
        this.clubId = clubId;
        this.fragment = fragment;
    }

    /**
     * The user's role in the club; owners ("1") and admins ("2") may mention all members.
     */
    public void setPostType(String postType) {
        this.postType = postType;
    }

    public void setTextChangeListener(AitTextChangeListener listener) {
        this.listener = listener;
    }

    /**
     * True while an "@" is appended for a long-pressed avatar, so the picker is not opened.
     */
    public void setLongClickAppend(boolean longClickAppend) {
        this.longClickAppend = longClickAppend;
    }

    /**
     * The mentions in text order.
     */
    public List<AitBlock> getAitTeamMember() {
        // Sorts a copy, so blocks itself keeps insertion order.
        List<AitBlock> sorted = new ArrayList<>(blocks);
        Collections.sort(sorted, new Comparator<AitBlock>() {
            @Override
            public int compare(AitBlock a, AitBlock b) {
                return a.segments.get(0).start - b.segments.get(0).start;
            }
        });
        return sorted;
    }

    /**
     * Forgets every mention, e.g. after the text was sent.
     */
    public void reset() {
        blocks.clear();
        atPosition = -1;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker or another request code is ignored, and atPosition stays set, so a
        // later call can still fill that "@".
        if (requestCode == REQUEST_CODE_AIT && resultCode == Activity.RESULT_OK && data != null) {
            insertAit(data.getStringExtra(AitContactSelectorActivity.RESULT_USER_ID),
                    data.getStringExtra(AitContactSelectorActivity.RESULT_NICK));
        }
    }

    /**
     * Mentions userId right after the "@" last typed or appended.
     */
    public void onActivityResult(String userId, String name) {
        insertAit(userId, name);
    }

    private void insertAit(String userId, String nick) {
        // A pending "@" and a listener are both required. If only the id or nick is null, the name
        // is dropped but atPosition is kept.
        if (atPosition < 0 || listener == null || userId == null || nick == null) {
            return;
        }
        int start = atPosition;
        atPosition = -1;
        // Example: "@" at index 5 and nick "Ann" add "Ann " at index 6 with length 4. The block
        // spans 5 to 8, so the trailing space at 9 lies outside it.
        String content = nick + " ";
        listener.onTextAdd(content, start + 1, content.length());
        // The block is recorded only after onTextAdd. If that call writes into the watched text,
        // onInserted runs first and would drop any block already spanning the insertion point.
        blocks.add(new AitBlock(userId, nick, start));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A replacement reports both counts. The old span is removed first, using indices of the
        // old text, and then the new one is inserted.
        if (before > 0) {
            onDeleted(start, before);
        }
        if (count > 0) {
            onInserted(s, start, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (pendingDeleteStart >= 0 && listener != null) {
            int start = pendingDeleteStart;
            pendingDeleteStart = -1;
            listener.onTextDelete(start, pendingDeleteLength);
        }
    }

    private void onDeleted(int start, int length) {
        // end is the last deleted index, inclusive like segment ends. Example: deleting 2
        // characters from index 4 covers indices 4 and 5.
        int end = start + length - 1;
        Iterator<AitBlock> it = blocks.iterator();
        while (it.hasNext()) {
            AitBlock.AitSegment segment = it.next().segments.get(0);
            // A mention wholly before the deleted range is untouched.
            if (segment.end < start) {
                continue;
            }
            // A mention wholly after the range moves left by the deleted length.
            if (segment.start > end) {
                segment.start -= length;
                segment.end -= length;
                continue;
            }
            // Any overlap, even one character, drops the whole mention.
            it.remove();
            // Only a single-character delete of a mention's last character queues the rest for
            // removal. Example: for block 5..8, a backspace at 8 queues start 5 and length 3,
            // which removes "@An" as well. A backspace at 9 only removes the space and keeps the
            // block. start > segment.start excludes a block with an empty nick.
            if (length == 1 && start == segment.end && start > segment.start) {
                pendingDeleteStart = segment.start;
                pendingDeleteLength = segment.end - segment.start;
            }
        }
        // An "@" inside the deleted range is gone, so no name will be inserted for it. An "@"
        // after the range moves left.
        if (atPosition >= start && atPosition <= end) {
            atPosition = -1;
        } else if (atPosition > end) {
            atPosition -= length;
        }
    }

    private void onInserted(CharSequence s, int start, int count) {
        Iterator<AitBlock> it = blocks.iterator();
        while (it.hasNext()) {
            AitBlock.AitSegment segment = it.next().segments.get(0);
            // Text inserted exactly at a mention's start is before its "@", so the mention moves
            // right.
            if (segment.start >= start) {
                segment.start += count;
                segment.end += count;
            } else if (start <= segment.end) {
                // Only insertion between segment.start + 1 and segment.end drops the mention.
                // Example: for block 5..8, typing at 7 drops it, while typing at 9 keeps it.
                it.remove();
            }
        }
        // Only a single inserted "@" counts, so pasted text containing "@" does not open the
        // picker. s is the new text, so index start holds that character.
        if (count == 1 && s.charAt(start) == '@') {
            atPosition = start;
            if (!longClickAppend) {
                openPicker();
            }
        } else if (atPosition >= start) {
            // An insert at the "@" index itself pushes the pending "@" right.
            atPosition += count;
        }
    }

    private void openPicker() {
        Intent intent = AitContactSelectorActivity.intent(context, clubId, postType);
        // The fragment is preferred, so that its onActivityResult gets REQUEST_CODE_AIT. With no
        // fragment and a non-Activity context, no picker opens and atPosition stays set.
        if (fragment != null) {
            fragment.startActivityForResult(intent, REQUEST_CODE_AIT);
        } else if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE_AIT);
        }
    }
}
