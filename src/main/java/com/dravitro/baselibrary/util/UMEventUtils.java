/*
 * Wraps MobclickAgent.onEvent with one static method per analytics event. Each passes the context
 * from Utils.getContext() and a fixed event id. Methods that take a map forward it as the event's
 * attributes; the others send only the id. Nothing is cached or checked here, so each call sends
 * exactly one event, and editing an id string changes what the analytics side counts.
 */
package com.dravitro.baselibrary.util;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * Umeng analytics events. Each event id is the method name in snake case, e.g. bottomDesk()
 * sends "bottom_desk"; the report mirrors also pass the report body as attributes.
 */
public class UMEventUtils {

    /**
     * The attribute map goes to the SDK as given; the caller chooses its keys and values.
     */
    public static void appButtonClick(Map<String, String> attributes) {
        MobclickAgent.onEvent(Utils.getContext(), "app_button_click", attributes);
    }

    /**
     * The capitals here are not split one by one: "CClick" becomes "cclick" and "Cpv" becomes
     * "cpv".
     */
    public static void appCClickReport(Map<String, String> attributes) {
        MobclickAgent.onEvent(Utils.getContext(), "app_cclick_report", attributes);
    }

    public static void appCpvReport(Map<String, String> attributes) {
        MobclickAgent.onEvent(Utils.getContext(), "app_cpv_report", attributes);
    }

    public static void appLaunch(Map<String, String> attributes) {
        MobclickAgent.onEvent(Utils.getContext(), "app_launch", attributes);
    }

    /**
     * "AppPV" maps to "app_pv", with the acronym kept as one word.
     */
    public static void appLaunchAppPV(Map<String, String> attributes) {
        MobclickAgent.onEvent(Utils.getContext(), "app_launch_app_pv", attributes);
    }

    public static void appViewStackReport(Map<String, String> attributes) {
        MobclickAgent.onEvent(Utils.getContext(), "app_view_stack_report", attributes);
    }

    /**
     * From here on the events use the two-argument onEvent and carry no attributes.
     */
    public static void appLogin() {
        MobclickAgent.onEvent(Utils.getContext(), "app_login");
    }

    public static void borrowConfirm() {
        MobclickAgent.onEvent(Utils.getContext(), "borrow_confirm");
    }

    public static void borrowEllipsis() {
        MobclickAgent.onEvent(Utils.getContext(), "borrow_ellipsis");
    }

    public static void bottomDesk() {
        MobclickAgent.onEvent(Utils.getContext(), "bottom_desk");
    }

    public static void bottomLibrary() {
        MobclickAgent.onEvent(Utils.getContext(), "bottom_library");
    }

    public static void bottomMy() {
        MobclickAgent.onEvent(Utils.getContext(), "bottom_my");
    }

    public static void bottomNews() {
        MobclickAgent.onEvent(Utils.getContext(), "bottom_news");
    }

    public static void bottomReadingFriend() {
        MobclickAgent.onEvent(Utils.getContext(), "bottom_reading_friend");
    }

    public static void deskEllipsis() {
        MobclickAgent.onEvent(Utils.getContext(), "desk_ellipsis");
    }

    public static void getCode() {
        MobclickAgent.onEvent(Utils.getContext(), "get_code");
    }

    public static void libraryClassify() {
        MobclickAgent.onEvent(Utils.getContext(), "library_classify");
    }

    /**
     * The female and male variants are separate ids rather than one id with an attribute, so each
     * is counted on its own.
     */
    public static void libraryClassifyFemale() {
        MobclickAgent.onEvent(Utils.getContext(), "library_classify_female");
    }

    public static void libraryClassifyMale() {
        MobclickAgent.onEvent(Utils.getContext(), "library_classify_male");
    }

    public static void librarySeeMore() {
        MobclickAgent.onEvent(Utils.getContext(), "library_see_more");
    }

    /**
     * The id is "login_q_q" exactly as written, with each capital split, unlike the acronym
     * handling above.
     */
    public static void loginQQ() {
        MobclickAgent.onEvent(Utils.getContext(), "login_q_q");
    }

    public static void loginWechat() {
        MobclickAgent.onEvent(Utils.getContext(), "login_wechat");
    }

    public static void loginWeibo() {
        MobclickAgent.onEvent(Utils.getContext(), "login_weibo");
    }

    public static void newsRelease() {
        MobclickAgent.onEvent(Utils.getContext(), "news_release");
    }

    public static void newsReleaseConfirm() {
        MobclickAgent.onEvent(Utils.getContext(), "news_release_confirm");
    }

    public static void newsTopFollow() {
        MobclickAgent.onEvent(Utils.getContext(), "news_top_follow");
    }

    public static void newsTopNearby() {
        MobclickAgent.onEvent(Utils.getContext(), "news_top_nearby");
    }

    public static void newsTopRecommend() {
        MobclickAgent.onEvent(Utils.getContext(), "news_top_recommend");
    }

    public static void phoneNumber() {
        MobclickAgent.onEvent(Utils.getContext(), "phone_number");
    }

    public static void progressEllipsis() {
        MobclickAgent.onEvent(Utils.getContext(), "progress_ellipsis");
    }

    public static void readingFriendLaunch() {
        MobclickAgent.onEvent(Utils.getContext(), "reading_friend_launch");
    }

    public static void readingFriendLaunchSearchDeskmate() {
        MobclickAgent.onEvent(Utils.getContext(), "reading_friend_launch_search_deskmate");
    }

    public static void readingFriendLaunchSearchReadingFriend() {
        MobclickAgent.onEvent(Utils.getContext(), "reading_friend_launch_search_reading_friend");
    }

    public static void readingFriendTopSearchDeskmate() {
        MobclickAgent.onEvent(Utils.getContext(), "reading_friend_top_search_deskmate");
    }

    public static void searchDeskmateConfirm() {
        MobclickAgent.onEvent(Utils.getContext(), "search_deskmate_confirm");
    }

    /**
     * The share_* events carry no attributes, so the platform chosen is not recorded with them.
     */
    public static void shareInvitationInvitingFriends() {
        MobclickAgent.onEvent(Utils.getContext(), "share_invitation_inviting_friends");
    }

    public static void shareNewsDetails() {
        MobclickAgent.onEvent(Utils.getContext(), "share_news_details");
    }

    public static void shareNewsList() {
        MobclickAgent.onEvent(Utils.getContext(), "share_news_list");
    }
}
