/*
 * Holds the options for one share action as a mutable bean: a type and a way taken from string
 * constants, plus content, link, image, club flags and bottom-right display settings. An instance
 * comes from either constructor or a static Builder factory, is filled by chained setters that
 * each return this, and is read back through getters. Only getType and getWay change what they
 * return, turning a null or empty value into TYPE_NORMAL or SHARE_WAY_DEFAULT. Nothing is
 * validated or copied, so strings and the club list are held exactly as passed.
 */
package com.dravitro.baselibrary.share;

import android.support.annotation.StringDef;
import android.text.TextUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.QueryminejoinclublistResponse;

/**
 * There is no separate builder class: Builder returns a ShareConfig and each setter changes that
 * same instance, so whoever holds it sees later changes.
 */
public class ShareConfig {
    /**
     * 当前分享类型：普通类型（跟之前逻辑一致）
     */
    public static final String TYPE_NORMAL = "type_normal";

    /**
     * 当前分享类型：动态带请客
     */
    public static final String TYPE_WITH_CARD = "type_with_card";

    /**
     * 当前分享类型：小程序分享
     */
    public static final String TYPE_WITH_PROGRAM = "type_with_program";

    /**
     * 当前分享类型：带有帖子信息的请客分享
     */
    public static final String TYPE_WITH_POSTER = "type_with_poster";

    /**
     * 当前分享类型：只有请客分享
     */
    public static final String TYPE_ONLY_WITH_CLUB = "type_only_with_club";

    public static final String SHARE_WAY_DEFAULT = "SHARE_WAY_DEFAULT";

    public static final String SHARE_WAY_IMAGE = "SHARE_WAY_IMAGE";

    public static final String SHARE_WAY_TEXT = "SHARE_WAY_TEXT";

    public static final String SHARE_WAY_WEB = "SHARE_WAY_WEB";

    /**
     * With SOURCE retention these annotations serve only lint checks on annotated parameters. At
     * runtime any String, including null, is accepted.
     */
    @StringDef({TYPE_NORMAL, TYPE_WITH_CARD, TYPE_WITH_PROGRAM, TYPE_WITH_POSTER, TYPE_ONLY_WITH_CLUB})
    @Retention(RetentionPolicy.SOURCE)
    public @interface type {
    }

    @StringDef({SHARE_WAY_DEFAULT, SHARE_WAY_IMAGE, SHARE_WAY_TEXT, SHARE_WAY_WEB})
    @Retention(RetentionPolicy.SOURCE)
    public @interface way {
    }

    /**
     * 外链分享id
     */
    private String shareId = "1";

    /**
     * 扩展字段1，用于求帮助分享等特殊情况
     */
    private String ext1;

    /**
     * 分享项目
     */
    private String shareSource;

    /**
     * 分享图片（文件类型也用这个字段，传递path）
     */
    private String shareImageUrl;

    /**
     * 分享内容
     */
    private String shareContent;

    /**
     * 分享链接跳转地址
     */
    private String shareWebUrl;

    /**
     * 分享标题
     */
    private String shareTitle;

    /**
     * 分享描述
     */
    private String shareDescription;

    /**
     * 分享俱乐部id
     */
    private String clubId;

    /**
     * 是都查看群是否有限制
     */
    private boolean limitClub;

    /**
     * 是否是群管理员(有限制的时候，非群管理员跳过单选)
     */
    private boolean managerClub;

    /**
     * 跳转内购的类型
     */
    private int shareType;

    /***
     ** 要传递的其他数据
     */
    private String extraInfo;

    /**
     * 底部右侧是否可见（默认不可见）
     */
    private boolean showBottomRight;

    /**
     * 是否显示引导图（分享学霸卡片用）
     */
    private boolean showGuideTips;

    /**
     * 只显示分享到请客部分
     */
    private boolean onlyShowClub;

    /**
     * 是否跳过请客
     */
    private boolean showClub;

    /**
     * 底部右侧文件信息
     */
    private String bottomRightText;

    /**
     * 底部文字颜色
     */
    private int bottomRightTextColor;

    /**
     * 只显示精选的请客
     */
    private boolean onlyShowManagerClub;

    /**
     * 分享类型
     */
    private String type = ShareConfig.TYPE_NORMAL;

    /**
     * 分享方式
     */
    private String way = ShareConfig.SHARE_WAY_DEFAULT;

    /**
     * 请客精选条件下传入的接口返回列表
     */
    private List<QueryminejoinclublistResponse.JoinClubListEntity> managerClubList;

    /**
     * Stores type and way as given, replacing the field defaults. A null or empty value is later
     * reported as the default by getType or getWay.
     */
    public ShareConfig(String type, String way) {
        this.type = type;
        this.way = way;
    }

    /**
     * Leaves type as TYPE_NORMAL, way as SHARE_WAY_DEFAULT and shareId as "1", and every other
     * field at its Java default of null, false or 0.
     */
    public ShareConfig() {
    }

    /**
     * This is a static factory returning a fresh instance to chain on, for example
     * Builder().setShareTitle(t).setShareWebUrl(u).
     */
    public static ShareConfig Builder() {
        return new ShareConfig();
    }

    /**
     * Behaves like the two-argument constructor, and the annotations only let lint flag strings
     * outside the listed constants.
     */
    public static ShareConfig Builder(@ShareConfig.type String type, @ShareConfig.way String way) {
        return new ShareConfig(type, way);
    }

    /**
     * The setter and getter spell it Shareid while the field is shareId. Passing null replaces the
     * default "1", and getShareid then returns null unchanged.
     */
    public ShareConfig setShareid(String shareId) {
        this.shareId = shareId;
        return this;
    }

    public ShareConfig setExt1(String ext1) {
        this.ext1 = ext1;
        return this;
    }

    public ShareConfig setShareSource(String shareSource) {
        this.shareSource = shareSource;
        return this;
    }

    public ShareConfig setShareImageUrl(String shareImageUrl) {
        this.shareImageUrl = shareImageUrl;
        return this;
    }

    public ShareConfig setShareContent(String shareContent) {
        this.shareContent = shareContent;
        return this;
    }

    public ShareConfig setShareWebUrl(String shareWebUrl) {
        this.shareWebUrl = shareWebUrl;
        return this;
    }

    public ShareConfig setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
        return this;
    }

    public ShareConfig setShareDescription(String shareDescription) {
        this.shareDescription = shareDescription;
        return this;
    }

    public ShareConfig setClubId(String clubId) {
        this.clubId = clubId;
        return this;
    }

    public ShareConfig setLimitClub(boolean limitClub) {
        this.limitClub = limitClub;
        return this;
    }

    public ShareConfig setManagerClub(boolean managerClub) {
        this.managerClub = managerClub;
        return this;
    }

    public ShareConfig setShareType(int shareType) {
        this.shareType = shareType;
        return this;
    }

    public ShareConfig setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    public ShareConfig setShowBottomRight(boolean showBottomRight) {
        this.showBottomRight = showBottomRight;
        return this;
    }

    public ShareConfig setShowGuideTips(boolean showGuideTips) {
        this.showGuideTips = showGuideTips;
        return this;
    }

    public ShareConfig setBottomRightText(String bottomRightText) {
        this.bottomRightText = bottomRightText;
        return this;
    }

    public ShareConfig setBottomRightTextColor(int bottomRightTextColor) {
        this.bottomRightTextColor = bottomRightTextColor;
        return this;
    }

    public ShareConfig setOnlyShowClub(boolean onlyShowClub) {
        this.onlyShowClub = onlyShowClub;
        return this;
    }

    public ShareConfig setShowClub(boolean showClub) {
        this.showClub = showClub;
        return this;
    }

    /**
     * No check happens here, so an empty or null type is stored and getType substitutes
     * TYPE_NORMAL on read.
     */
    public ShareConfig setType(@ShareConfig.type String type) {
        this.type = type;
        return this;
    }

    public ShareConfig setWay(@ShareConfig.way String way) {
        this.way = way;
        return this;
    }

    public ShareConfig setOnlyShowManagerClub(boolean onlyShowManagerClub) {
        this.onlyShowManagerClub = onlyShowManagerClub;
        return this;
    }

    /**
     * Keeps the caller's list reference itself, so later changes to that list show through
     * getList.
     */
    public ShareConfig setManagerClubList(List<QueryminejoinclublistResponse.JoinClubListEntity> list) {
        this.managerClubList = list;
        return this;
    }

    public String getShareid() {
        return shareId;
    }

    public String getExt1() {
        return ext1;
    }

    public String getShareSource() {
        return shareSource;
    }

    public String getShareImageUrl() {
        return shareImageUrl;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareWebUrl() {
        return shareWebUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareDescription() {
        return shareDescription;
    }

    public String getClubId() {
        return clubId;
    }

    public boolean isLimitClub() {
        return limitClub;
    }

    public boolean isManagerClub() {
        return managerClub;
    }

    public int getShareType() {
        return shareType;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public boolean isShowBottomRight() {
        return showBottomRight;
    }

    public boolean isShowGuideTips() {
        return showGuideTips;
    }

    public boolean isOnlyShowClub() {
        return onlyShowClub;
    }

    public boolean isShowClub() {
        return showClub;
    }

    public String getBottomRightText() {
        return bottomRightText;
    }

    public int getBottomRightTextColor() {
        return bottomRightTextColor;
    }

    public boolean isOnlyShowManagerClub() {
        return onlyShowManagerClub;
    }

    /**
     * Returns the list given to setManagerClubList, or null if none was set, under a name that
     * differs from the field's.
     */
    public List<QueryminejoinclublistResponse.JoinClubListEntity> getList() {
        return managerClubList;
    }

    /**
     * The fallback happens on read, not on write. After setType("") the field holds "" but this
     * returns TYPE_NORMAL, while any non-empty string, even one outside the constants, comes back
     * unchanged.
     */
    public String getType() {
        return TextUtils.isEmpty(type) ? TYPE_NORMAL : type;
    }

    /**
     * Uses the same read-time fallback as getType, returning SHARE_WAY_DEFAULT for a null or empty
     * way.
     */
    public String getWay() {
        return TextUtils.isEmpty(way) ? SHARE_WAY_DEFAULT : way;
    }
}
