package com.bytedance.sdk.openadsdk;

/** Stand-in for the Pangle ads SDK: an ad image. */
public class TTImage {
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isValid() {
        return imageUrl != null && !imageUrl.isEmpty();
    }
}
