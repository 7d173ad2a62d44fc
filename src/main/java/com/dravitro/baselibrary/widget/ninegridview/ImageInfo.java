/*
 * Serializable value object for one grid picture: the thumbnail address that NineGridView loads
 * into a cell, the large-image address that the click adapter prefers for preview, and the
 * picture's pixel width and height.
 */
package com.dravitro.baselibrary.widget.ninegridview;

import java.io.Serializable;

/**
 * 九宫格里一张图片：缩略图地址、大图地址，以及原图宽高（单张图时用来定比例）
 */
public class ImageInfo implements Serializable {

    /**
     * The fields are public and NineGridView and the click adapter read them directly, so the
     * getters and setters are optional.
     */
    public String thumbnailUrl;
    public String bigImageUrl;
    public int imageViewWidth;
    public int imageViewHeight;

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }

    public int getImageViewWidth() {
        return imageViewWidth;
    }

    public void setImageViewWidth(int imageViewWidth) {
        this.imageViewWidth = imageViewWidth;
    }

    public int getImageViewHeight() {
        return imageViewHeight;
    }

    public void setImageViewHeight(int imageViewHeight) {
        this.imageViewHeight = imageViewHeight;
    }
}
