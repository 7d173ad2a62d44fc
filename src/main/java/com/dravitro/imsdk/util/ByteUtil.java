package com.dravitro.imsdk.util;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.ext.message.TIMConversationExt;

import java.util.List;

/**
 * Unread counts of club conversations; a club id c is the IM group "H" + c. Nothing is counted or
 * changed while no IM user is logged in.
 */
public class ByteUtil {
    private static final String GROUP_PREFIX = "H";

    private ByteUtil() {
    }

    /**
     * Sum of the unread messages of the given clubs; null counts as none.
     */
    public static long getUnreadMessageNum(String[] clubIds) {
        long sum = 0;
        if (clubIds == null || TIMManager.getInstance().getLoginUser().isEmpty()) {
            return sum;
        }
        for (String clubId : clubIds) {
            sum += new TIMConversationExt(conversation(clubId)).getUnreadMessageNum();
        }
        return sum;
    }

    /**
     * Marks every message of the given clubs as read.
     */
    public static void clearAllMessage(List<String> clubIds) {
        if (clubIds == null || TIMManager.getInstance().getLoginUser().isEmpty()) {
            return;
        }
        for (String clubId : clubIds) {
            new TIMConversationExt(conversation(clubId)).setReadMessage(null, null);
        }
    }

    private static TIMConversation conversation(String clubId) {
        return TIMManager.getInstance().getConversation(TIMConversationType.Group, GROUP_PREFIX + clubId);
    }
}
