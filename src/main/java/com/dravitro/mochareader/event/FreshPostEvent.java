package com.dravitro.mochareader.event;

public class FreshPostEvent {

    /**
     * These tags are not final, so any code can reassign them, and tag matching relies on them
     * staying unchanged.
     */
    public static String CREATE_POST_SUCCESS = "create_success";
    public static String POST_FROM_READING_PARTY_DETAIL = "post_from_reading_party_detail";
    public static String POST_FROM_OUT_SIDE = "post_from_out_side";
    public static String POST_FROM_MANAGE = "post_from_manage";
    public static String POST_FROM_COLLECT = "post_from_collect";
    public static String POST_FROM_READING_PARTY_MAIN="post_from_reading_party_main";
    public static String POST_FROM_HOT_POST_LIST = "post_from_hot_post_list";

    public static String OPERATE_POST = "operate_post";

    public static String OPERATE_POST_CHANGE_NUM = "operate_post_change";

    private String tag;
    private int operateType;
    private int operateNum;
    private int position;

    public FreshPostEvent(String tag) {
        this.tag = tag;
    }

    /**
     * operateNum is set only here; the other constructors leave it at 0.
     */
    public FreshPostEvent(String tag, int operate_num) {
        this.tag = tag;
        this.operateNum = operate_num;
    }

    /**
     * The arguments come as position, then operate type. Both are int, so swapping them still
     * compiles.
     */
    public FreshPostEvent(String tag, int position, int operate_type) {
        this.tag = tag;
        this.operateType = operate_type;
        this.position = position;
    }

    public String getTag() {
        return tag;
    }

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
