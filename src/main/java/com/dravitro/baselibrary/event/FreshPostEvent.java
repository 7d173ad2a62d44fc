/*
 * Carries a tag string plus up to three ints, and which ints are meaningful depends on the
 * constructor: the one-argument form sets only tag, the two-argument form adds operateNum, and the
 * three-argument form adds position and operateType. Any int a constructor skips reads 0.
 */
package com.dravitro.baselibrary.event;

public class FreshPostEvent {
    private String tag;
    private int position;
    private int operateNum;
    private int operateType;

    public static String CREATE_POST_SUCCESS = "create_success";
    public static String OPERATE_POST = "operate_post";
    public static String OPERATE_POST_CHANGE_NUM = "operate_post_change";


    public static String POST_FROM_READING_PARTY_DETAIL = "post_from_reading_party_detail";

    /**
     * 外部 - shareUrl or shareId
     */
    public static String POST_FROM_OUT_SIDE = "post_from_out_side";

    /**
     * 读圈管理 - 推荐精华
     */
    public static String POST_FROM_MANAGE = "post_from_manage";

    /**
     * 帖子来源 - 读圈收藏列表
     */
    public static String POST_FROM_COLLECT = "post_from_collect";

    /**
     * 帖子来源 - 读圈主界面
     */
    public static String POST_FROM_READING_PARTY_MAIN = "post_from_reading_party_main";

    /**
     * 帖子来源 - 热帖列表
     */
    public static String POST_FROM_HOT_POST_LIST = "post_from_hot_post_list";

    public FreshPostEvent(String tag) {
        this.tag = tag;
    }

    public FreshPostEvent(String tag, int operateNum) {
        this.tag = tag;
        this.operateNum = operateNum;
    }

    /**
     * Parameters are position then operateType, while the body assigns them in the other order;
     * both are int, so swapped arguments at a call site still compile.
     */
    public FreshPostEvent(String tag, int position, int operateType) {
        this.tag = tag;
        this.operateType = operateType;
        this.position = position;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Returns operateNum, which only the two-argument constructor sets; no setter exists for it.
     */
    public int getOperate_num() {
        return operateNum;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }
}
