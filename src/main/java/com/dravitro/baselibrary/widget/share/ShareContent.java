/*
 * Fluent holder for the two ids a share request carries: build() starts an empty instance, each
 * setter fills a field and returns the instance for chaining, and unset values stay null.
 */
package com.dravitro.baselibrary.widget.share;

/**
 * 分享栏要分享的内容：分享类型id与扩展id
 */
public class ShareContent {

    private String shareId;
    private String ext1;

    public static ShareContent build() {
        return new ShareContent();
    }

    public ShareContent shareId(String shareId) {
        this.shareId = shareId;
        return this;
    }

    public ShareContent ext1(String ext1) {
        this.ext1 = ext1;
        return this;
    }

    public String getShareId() {
        return shareId;
    }

    public String getExt1() {
        return ext1;
    }
}
