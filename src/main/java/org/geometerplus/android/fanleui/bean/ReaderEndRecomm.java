/*
 * Tags any payload object with one of the ITEM_ type codes below, so a list can choose how to show
 * each entry; the codes are not contiguous.
 */
package org.geometerplus.android.fanleui.bean;

public class ReaderEndRecomm {

    public static final int ITEM_FOLDER = 2;    // 书籍列表
    public static final int ITEM_BOOK   = 3;    // 书籍实体
    public static final int ITEM_AUTHOR = 4;    // 作者推荐
    public static final int ITEM_CLUB   = 8;    // 书会推荐
    public static final int ITEM_SUBPANEL = 9;    // 子面板item

    public int itemType;
    public Object itemObject;

    public ReaderEndRecomm(int itemType, Object itemObject) {
        this.itemType = itemType;
        this.itemObject = itemObject;
    }
}
