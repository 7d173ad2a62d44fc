package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Tencent IM SDK 4.x: which member fields to fetch from the service. */
public class TIMGroupSettings {
    private Options memberInfoOptions;

    public void setMemberInfoOptions(Options options) {
        this.memberInfoOptions = options;
    }

    public static class Options {
        private long flags;
        private final List<String> customTags = new ArrayList<>();

        public void setFlags(long flags) {
            this.flags = flags;
        }

        public void addCustomTag(String tag) {
            customTags.add(tag);
        }
    }
}
