/*
 * Every call posts an error with code -1 to the main looper, where the SDK asks the IM server; the
 * arguments are ignored and no member is changed.
 */
package com.tencent.imsdk.ext.group;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.List;

/** Stand-in for the Tencent IM SDK 4.x group extension: members live on the IM server, so these calls fail. */
public class TIMGroupManagerExt {
    private static final int ERR_NO_SERVICE = -1;
    private static final String DESC_NO_SERVICE = "IM service not available";
    private static final TIMGroupManagerExt INSTANCE = new TIMGroupManagerExt();

    public static TIMGroupManagerExt getInstance() {
        return INSTANCE;
    }

    public void modifyMemberInfo(ModifyMemberInfoParam param, final TIMCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onError(ERR_NO_SERVICE, DESC_NO_SERVICE);
            }
        });
    }

    public void getGroupMembersInfo(String groupId, List<String> identifiers,
                                    final TIMValueCallBack<List<TIMGroupMemberInfo>> callBack) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onError(ERR_NO_SERVICE, DESC_NO_SERVICE);
            }
        });
    }

    public static class ModifyMemberInfoParam {
        private final String groupId;
        private final String identifier;
        private long silence;

        public ModifyMemberInfoParam(String groupId, String identifier) {
            this.groupId = groupId;
            this.identifier = identifier;
        }

        public ModifyMemberInfoParam setSilence(long seconds) {
            this.silence = seconds;
            return this;
        }
    }
}
