/*
 * Records one mention as user id, nick and its text span. The constructor creates exactly one
 * segment, and AitManager only ever reads segments.get(0).
 */
package com.dravitro.imsdk.ait;

import java.util.ArrayList;
import java.util.List;

/**
 * One @ mention typed into a chat input: who is mentioned and where. Each segment covers "@nick"
 * in the text, start and end inclusive; the space typed after the name is not part of it.
 */
public class AitBlock {
    public String nick;
    public String userid;
    public List<AitSegment> segments = new ArrayList<>();

    public AitBlock(String userid, String nick, int start) {
        this.userid = userid;
        this.nick = nick;
        // Example: "@Ann" with the @ at index 5 gives start 5 and end 5 + 3 = 8.
        segments.add(new AitSegment(start, start + nick.length()));
    }

    public static class AitSegment {
        public int start;
        public int end;

        AitSegment(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }
}
