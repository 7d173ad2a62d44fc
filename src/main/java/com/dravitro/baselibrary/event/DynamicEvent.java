/*
 * Carries one mutable msg string, with a set of string codes it can be compared against. Neither
 * the constructor nor setMsg checks the value, so any string, including null, is stored.
 */
package com.dravitro.baselibrary.event;

public class DynamicEvent {
    public static final String DYNAMIC_FROM_FBREADER = "dynamic_from_fbreader";
    public static final String DYNAMIC_FROM_MAIN = "dynamic_from_main";
    public static final String DYNAMIC_FROM_SEARCH = "dynamic_from_search";
    public static final String DYNAMIC_FROM_BOOK = "dynamic_from_book";
    public static final String DYNAMIC_FROM_DESK = "dynamic_from_desk";

    public static final String DYNAMIC_FROM_DESK_BOOK_MENU_DETAIL = "dynamic_from_desk_book_menu_detail";

    public static final String DYNAMIC_FROM_OUTSIDE = "dynamic_from_outside";
    public static final String DYNAMIC_CLUB_MANAGE_ALL_RECOMMEND = "dynamic_club_manage_all_recommend";
    public static final String DYNAMIC_CLUB_MANAGE_ALL = "dynamic_club_manage_all";
    public static final String DYNAMIC_CLUB_MANAGE_RECOMMEND = "dynamic_club_manage_recommend";

    private String msg;

    public DynamicEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
