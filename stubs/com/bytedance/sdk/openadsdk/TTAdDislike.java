package com.bytedance.sdk.openadsdk;

/** Stand-in for the Pangle ads SDK: the "dislike" dialog of an ad. */
public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();
    }
}
