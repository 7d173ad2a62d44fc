/*
 * Holds one int code; the no-argument constructor keeps the initial -1, outside the codes listed
 * in the field comment.
 */
package com.dravitro.baselibrary.event;

public class PictureEmotionEvent {
    private int event = -1;//0:点击键盘 1：点击表情 2：点击加号图片 3：点击其他

    public PictureEmotionEvent() {
    }

    public PictureEmotionEvent(int event) {
        this.event = event;
    }

    public int getEvent() {
        return event;
    }

    public void setEvent(int event) {
        this.event = event;
    }
}
