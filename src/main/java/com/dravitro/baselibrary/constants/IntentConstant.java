/*
 * Holds the extra keys, tab indexes, request and result codes and the page size that screens share
 * when they pass data through Intents and router calls. No code runs here. Each key works only if
 * the side that puts an extra and the side that reads it use exactly the same text, so changing a
 * value breaks any sender or receiver that still uses the old text. Several constants in different
 * groups have identical texts, for example "bookid", "type", "url", "title", "data", "position",
 * "typeId", "clubId", "topicid", "schemeName" and "titleImg". Extras put under one of them can be
 * read under the other, and a single Bundle can hold only one value for such a pair.
 */
package com.dravitro.baselibrary.constants;

/**
 * 跳转时用到的常量数据
 * 页面传参 用以xxx_key的命名方式进行
 * 页面返回传参 用以xxxResultCode=fromResult码的方式进行
 *
 */

public class IntentConstant {

    /**
     * 底部导航菜单position
     */
    public static final String SKIP_POSITION = "skip_position";
    /**
     * Bottom navigation tab indexes, sent as int extras under SKIP_POSITION. The container
     * activity's restartApp sends DESK_POSITION, 0, so a restarted app opens on the first tab.
     */
    public static final int DESK_POSITION = 0;
    /**
     * The launch default has the same value, 3, as BOOK_STORE_POSITION. The starting tab is
     * therefore the book store tab unless one of the two is changed on its own.
     */
    public static final int LAUNCH_DEFAULT_POSITION = 3;
    public static final int BB_POSITION = 1;
    public static final int DYNAMIC_POSITION = 2;
    public static final int BOOK_STORE_POSITION = 3;
    public static final int MINE_POSITION = 4;
    /**
     * -1 lies outside the 0 to 4 range used by the other tab indexes, so it cannot be used
     * directly as a tab index.
     */
    public static final int READ_FRIEND_POSITION = -1;
    public static final String LOGIN_FROM_TYPE = "login_from_type";

    //app和magicWindow跳转所需要的Key值
    public static final String MW_BEAN = "mw_bean";
    /**
     * Keys used between the app and Magic Window links. Several use plain texts such as "userid",
     * "bookid", "title", "url" and "type" that the general KEY_ constants below also use.
     */
    public static final String GT_BEAN = "gt_bean";
    public static final String MW_USERID = "userid";
    public static final String MW_DYNAMICID = "dynamicid";
    public static final String MW_BOOKID = "bookid";
    public static final String MW_CLUBID = "clubid";
    public static final String MW_WEB_SHAREID = "shareid";
    public static final String MW_INDEX = "index";
    public static final String MW_IMGS = "imgs";
    public static final String MW_TOPICID = "topicid";
    public static final String MW_READERSID = "readersid";
    /**
     * "deskMateid" differs in letter case from KEY_DESKMATE_ID "deskmateid". Bundle key lookups
     * are case-sensitive, so these are two separate extras.
     */
    public static final String MW_DESKMATEID = "deskMateid";
    public static final String MW_CLUBPOSTIDS = "clubpostids";
    public static final String MW_SCHEMENAME = "schemeName";
    public static final String MW_NOTICEATTRS = "noticeAttrs";
    public static final String MW_BORROWUSERID = "borrowUserid";
    /**
     * Keys with the mw_ prefix are separate from the unprefixed ones. For example, MW_SHAREID
     * "mw_shareid" and KEY_SHARE_ID "shareId" never read each other's value.
     */
    public static final String MW_EXT1 = "mw_ext1";
    public static final String MW_SHAREID = "mw_shareid";
    public static final String MW_SHAREUSERID = "mw_shareuserid";
    public static final String MW_URI = "mw_uri";
    public static final String MW_TITLE = "title";
    public static final String MW_URL = "url";
    public static final String MW_TYPE = "type";
    public static final String MW_TITLEIMG = "titleImg";
    /**
     * MW_APPSCHEME and APPSCHEME differ only by the mw_ prefix, so the sender must use the key
     * that the receiver reads.
     */
    public static final String MW_APPSCHEME = "mw_appScheme";
    public static final String APPSCHEME = "appScheme";

    //俱乐部
    public static final String CLUBID = "clubId";
    /**
     * CLUBDATA and CLUBCLICK_POSITION have the same generic texts as KEY_DATA and KEY_POSITION.
     */
    public static final String CLUBDATA = "data";
    public static final String CLUBCLICK_POSITION = "position";
    public static final String CLUBIDLISTS = "clubids";
    public static final String MEMBERNUM = "memberNum";
    public static final String POSTTYPE = "posttype";
    public static final String CLUBPUSH = "ispush";
    public static final String UNREADMSG = "unReadNum";
    public static final String INCOMETYPE = "incomeType";
    public static final String ISJOIN = "isJoin";

    //HONGBAO
    public static final String HONGBAO_ID = "hongBaoid";
    public static final String HONGBAO_ISOWNER = "isOwner";
    public static final String HONGBAO_NICKNAME = "nickName";
    public static final String HONGBAO_HEADPIC = "headPic";
    public static final String HONGBAO_TYPE = "hongBaoType";
    public static final String HONGBAO_MSG = "hongBaoMsg";

    public static final String KEY_BOOK_INFO = "bookInfo";

    public static final String KEY_BOOK_MENUINFO = "bookMenuInfo";

    /**
     * 系统书单界面
     */
    public static final String KEY_SYS_BOOK_MENUINFO = "sysBookMenuInfo";

    /**
     * 系统书单id
     */
    public static final String KEY_SYS_BOOK_MENU_ID = "sysbookmenuid";

    /**
     * 图书标签id
     */
    public static final String KEY_TAG_ID = "tagid";


    public static final String KEY_EDIT_FOLDER = "editFolder";

    public static final String KEY_CHAPTER_ID = "chapterId";
    public static final String KEY_CHAPTER_NAME = "chapterName";
    public static final String KEY_POSITION = "position";
    public static final String KEY_CATEGORY_ID = "categoryid";
    public static final String KEY_PARAGRAPH_INFO = "paragraphInfo";

    public static final String KEY_AGE_TYPE = "ageType";
    public static final String KEY_TAGS = "tags";

    public static final String KEY_DESCRIPTION = "description";

    public static final String KEY_LABEL_ID = "labelid";
    /**
     * "key_type_name" is a separate extra from KEY_TYPENAME "typeName". Mixing the two between
     * sender and receiver leaves the value unread.
     */
    public static final String KEY_TYPE_NAME = "key_type_name";

    /**
     * KEY_CATEGORY_NAME "categoryname" and KEY_CATE_NAME "cateName" are different keys even though
     * both name a category.
     */
    public static final String KEY_CATEGORY_NAME = "categoryname";

    public static final String KEY_CATE_NAME = "cateName";

    public static final String KEY_AUTHORIZE_ID = "authorizeid";

    public static final String KEY_SEX = "sex";
    public static final String KEY_PHONE = "phone";

    public static final String KEY_URL = "url";
    public static final String KEY_DOWNLOAD_URL = "downloadUrl";

    public static final String KEY_GOODS_ID = "goodsid";

    //是否是单选
    public static final String KEY_IS_SINGLE = "isSingle";

    public static final String KEY_CHALLENGE_ID = "challengeId";
    public static final String KEY_HEADID = "headId";
    public static final String KEY_SHARE_ID = "shareId";
    public static final String KEY_IS_FROM_BOOK_STORE = "key_is_from_book_store";
    /**
     * Unlike the KEY_ constants around them, these three VALUE_ constants are values to store
     * under a key, not key names.
     */
    public static final String VALUE_READ_FRIEND_CLUB = "value_read_friend_club";
    public static final String VALUE_READ_FRIEND_DESKMATE = "value_read_friend_deskmate";
    public static final String VALUE_READ_FRIEND_DESKMATE_WITH_BOOKINFO = "value_read_friend_deskmate_with_bookinfo";

    /**
     * Same text as MW_BOOKID, so a book id put by either constant is read by the other.
     */
    public static final String KEY_BOOK_ID = "bookid";

    public static final String KEY_IS_ADD = "isAdd";
    public static final String KEY_CHAPTER_AUTHOR = "author";
    public static final String KEY_FROM_TAG = "fromTag";
    public static final String KEY_AUTO_SIGN = "autoSign";
    public static final String KEY_BOOK_NAME = "bookName";
    public static final String KEY_COUNT = "count";
    public static final String KEY_ENTER_WAY = "enterway";

    public static final String KEY_BOOK_CREATESTATUS = "createStatus";
    public static final String KEY_FOLDER_ID = "folderId";
    public static final String KEY_BOOK_DESC = "book_desc";
    public static final String KEY_BOOK_SUBSCRIBE = "book_subscribe";
    public static final String KEY_BOOK_STATUS = "status";
    public static final String KEY_BOOK_NUM = "bookNum";
    public static final String KEY_BOOK_FLAG = "bookFlag";
    public static final String KEY_BALANCE = "balance";
    public static final String KEY_CURRENT_PRICE = "currentPrice";
    public static final String KEY_MINPRICE = "minPrice";
    public static final String KEY_FOCUS_FLAG = "focusFlag";
    /**
     * KEY_RECOMMED_REASON and KEY_RECOMMEND_SEASON are two different texts, so sender and receiver
     * must choose the same one.
     */
    public static final String KEY_RECOMMED_REASON = "recommedReason";
    public static final String KEY_RECOMMEND_SEASON = "recommendSeason";
    public static final String KEY_SUBSCRIBE_TYPE = "subscribeType";
    public static final String KEY_IS_FREE = "isFree";
    public static final String KEY_COVERIMG = "coverImg";
    public static final String KEY_TITLE_NAME = "titleName";
    public static final String KEY_IS_FINISH = "isFinish";

    public static final String KEY_SCHEME_NAME = "schemeName";
    public static final String KEY_AD_DATA = "adData";

    public static final String KEY_IS_SCROLL = "isScroll";
    public static final String KEY_IS_SHOWACTION = "isShowAction";
    public static final String KEY_IS_SHOW_RECOMM = "isShowRecomm";

    /**
     * "CurrentPosition" starts with a capital letter and is separate from KEY_POSITION "position".
     */
    public static final String KEY_CURRENT_POSITION = "CurrentPosition";

    //to detail
    public static final String KEY_IS_TO_DETAIL = "isToDetail";

    public static final String KEY_ISFIRST_START = "isFirstStart";

    public static final String KEY_NOBAOMING = "noBaoMing";
    public static final String KEY_NEED_CLUB_NAME = "needClubName";

    public static final String KEY_EXPIRE_DATE = "expireDate";
    public static final String KEY_GROUP_NAME = "groupname";

    public static final String KEY_TYPEID = "typeId";
    /**
     * KEY_TYPE, MW_TYPE and KEY_GO_DYNAMIC_PUBLISH_TYPE all use "type", and KEY_TYPEID shares
     * "typeId" with the publish type id key below.
     */
    public static final String KEY_TYPE = "type";
    public static final String KEY_DATA = "data";
    public static final String KEY_COMMENTID = "commentId";
    public static final String KEY_TOTAL_COIN = "totalCoin";
    public static final String KEY_OTHER_USERID = "otheruserid";
    public static final String KEY_DESKMATE_ID = "deskmateid";
    public static final String KEY_ID = "id";
    public static final String KEY_PUBLICITY = "publicity";


    public static final String KEY_SHOW_HEAD = "showHead";
    public static final String KEY_ISSHARE = "isShare";
    public static final String SHARE_TYPE = "share_type";
    public static final String KEY_EXT1 = "ext1";
    public static final String KEY_TEXT_TO_IMG_PATH = "textToImgPath";
    public static final String KEY_TYPENAME = "typeName";
    public static final String KEY_CONTENT = "content";
    public static final String KEY_CLUB_LOGO = "clubLogo";
    public static final String KEY_CLUB_WELCOME = "clubWelcomeMsg";
    public static final String KEY_CLUB_TYPEID = "clubtypeid";

    public static final String KEY_BIGTAGS = "bigTags";
    public static final String ISMASTER = "isMaster";

    public static final String KEY_CLUB_NAME = "clubName";
    public static final String KEY_CLUBTYPE_NAME = "clubTypeName";

    public static final String SELECTOR_TAB_POSITION = "selectorTabPosition";

    public static final String KEY_DYNAMICID = "dynamicId";

    public static final String KEY_DYNAMIC_COMMENTID = "dynamicCommentId";
    public static final String KEY_DYNAMIC_TOPIC = "dynamicTopic";
    public static final String KEY_IS_MINE_ORIGIGIN = "isMineOrigin";
    public static final String KEY_REPORT_RELATION = "recommendUserId";

    //跳转发布页
    public static final String KEY_GO_DYNAMIC_PUBLISH_TYPE_ID = "typeId";
    public static final String KEY_GO_DYNAMIC_PUBLISH_TYPE = "type";

    public static final String KEY_DYNAMICTYPE = "dynamicType";

    public static final String KEY_FROM_CLUB_ID = "fromClubId";
    public static final String KEY_FROM_READ_CLUB_ID = "fromClubReadId";

    /**
     * 卡片跳转类型
     */
    public static final String KEY_DYNAMIC_CARD_BOOKLIST = "card_booklist";
    public static final String KEY_DYNAMIC_CARD_CHALLENGE = "card_challenge";
    public static final String KEY_DYNAMIC_CARD_LOTTERY = "card_lottery";
    public static final String KEY_DYNAMIC_CARD_VOTE = "card_vote";
    public static final String KEY_DYNAMIC_CARD_ACTIVITY = "card_activity";

    //贴子相关
    public static final String KEY_POST_IDS = "postId";
    public static final String KEY_POST_TITLE = "title";
    public static final String KEY_POST_TITLE_IMAGE = "titleImg";
    public static final String KEY_TITLE_ID = "titleid";

    public static final String MEMBER_ID = "member_id";

    public static final String KEY_FROM_TYPE = "fromType";
    /**
     * Int values for the KEY_FROM_TYPE extra: special topic 1 and limited time 2. The key itself
     * is a string, but the value stored under it is an int.
     */
    public static final int KEY_FROM_TYPE_SPECIAL_TOPIC = 1;
    public static final int KEY_FROM_TYPE_LIMIT_TIME = 2;
    public static final String KEY_FROM_OUTSIDE = "fromOutside";
    public static final String KEY_FROM_Convene = "Convene";


    //投票，幸运抽奖的ID标识
    public static final String KEY_VOTE_ID = "voteid";
    public static final String KEY_LUCK_DRAWER_ID = "luckDrawerid";


    /**
     * Same text as MW_TOPICID "topicid".
     */
    public static final String KEY_TOPI_CID = "topicid";

    /**
     * Same text as CLUBID "clubId", but different in case from MW_CLUBID "clubid".
     */
    public static final String KEY_CLUB_ID = "clubId";


    /**
     * 发布社区的相关跳转界面ResultCode
     */
    public static final int dynamicClubResultCode = 2;
    public static final int dynamicBookResultCode = 3;
    public static final int dynamicVisibleResultCode = 3;
    public static final int dynamicAitResultCode = 4;
    public static final int dynamicTopicResultCode = 5;
    public static final int dynamicBooklistResultCode = 6;
    public static final int dynamicChallengeResultCode = 7;
    public static final int dynamicLotteryResultCode = 8;
    public static final int dynamicActivityResultCode = 9;
    public static final int dynamicVoteResultCode = 10;


    /**
     * 发布社区的相关跳转界面RequestCode
     */
    public static final int dynamicClubRequestCode = 2;
    public static final int dynamicBookRequestCode = 1;
    public static final int dynamicAitRequestCode = 1;
    public static final int dynamicTopicRequestCode = 1;
    public static final int dynamicBooklistRequestCode = 1;
    public static final int dynamicChallengeRequestCode = 1;
    public static final int dynamicLotteryRequestCode = 1;
    public static final int dynamicActivityRequestCode = 1;
    public static final int dynamicVisibleRequestCode = 3;
    public static final int dynamicVoteRequestCode = 1;

    /**
     * 加载 分页条数
     */
    public static final int PAGE_SIZE = 10;

}
