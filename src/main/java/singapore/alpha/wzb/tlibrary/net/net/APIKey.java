/*
 * Gathers string constants for network requests: three parameter names for user, session and
 * signature, two phone keys, then a large block of report values grouped by screen or action. The
 * class has no methods and no state. Every field is public static final and set from a literal, so
 * the values are compile-time constants and code using them sees a changed value only after it is
 * rebuilt. The values are case-sensitive strings, so compare with equals against the constant
 * rather than a retyped literal.
 */
package singapore.alpha.wzb.tlibrary.net.net;

/**
 * 类似“appkey”一样的东西，当成静态常量使用即可
 */
public class APIKey {

    /**
     * 网络请求userid参数
     */
    public final static String USER_ID = "userid";
    /**
     * 网络请求sessionid参数
     */
    public final static String SESSION_ID = "sessionid";
    /**
     * 网络请求sign参数
     */
    public final static String SIGN = "sign";

    /**
     * PHONE_CODE and PHONENO share the "phone" stem and differ only after it, so pick the constant
     * by name rather than by a partial match.
     */
    public final static String PHONE_CODE = "phoneCode";

    public final static String PHONENO = "phoneNo";
    /********************************************数据上报**************************************/

    public final static String REPORT_EVENT = "event";
    /**
     * REPORT_EVENT is a key name, while the expose constants below are bare values; nothing in
     * this class pairs a value with a key.
     */
    public final static String REPORT_EXPOSE_SPLASH_AD = "splashAd";

    public final static String REPORT_EXPOSE_HOME_DESK = "homePageDesk";
    public final static String REPORT_EXPOSE_HOME_WORKS = "homePageWorks";

    public final static String REPORT_EXPOSE_PERSONAL = "personalBook";

    /**
     * Main, IM and club use short "d" values, while the list and banner values spell "dynamic"
     * out, so the values cannot be rebuilt from the constant names.
     */
    public final static String REPORT_EXPOSE_DYNAMIC_MAIN = "dMain";
    public final static String REPORT_EXPOSE_DYNAMIC_IM = "dIM";
    public final static String REPORT_EXPOSE_DYNAMIC_CLUB = "dClub";
    public final static String REPORT_EXPOSE_DYNAMIC_LIST_BOOK = "dynamicListBook";
    public final static String REPORT_EXPOSE_DYNAMIC_BANNER = "dynamicBanner";

    public final static String REPORT_EXPOSE_CLUB_CHAT = "clubChatListBook";
    public final static String REPORT_EXPOSE_CLUB_BOOK_STORE = "clubBookStore";

    public final static String REPORT_EXPOSE_BOOK_MENU_DETAIL = "bookMenuDetail";
    public final static String REPORT_EXPOSE_DESK_BOOK_MENU_DETAIL = "deskBookMenuDetail";
    public final static String REPORT_EXPOSE_USER_BOOK_MENU_DETAIL = "userBookMenuDetail";

    /**
     * Book-desk values start with "bd" and library values with "bl"; both families share this one
     * flat namespace.
     */
    public final static String REPORT_EXPOSE_BOOKDESK_LAMP_BOOK = "bdLampBook";
    public final static String REPORT_EXPOSE_BOOKDESK_LAMP_SIGN = "bdLampSign";
    public final static String REPORT_EXPOSE_BOOK_LIBRARY_MAIN = "blMain";
    public final static String REPORT_EXPOSE_BOOKLIBRARY_BLOCK = "blBlock";
    public final static String REPORT_EXPOSE_BOOKLIBRARY_BANNER = "blBanner";

    /**
     * End-list variants differ only in the middle segment, e.g. "blBoyEnd" against "blGirlEnd", so
     * keep each screen on its own constant.
     */
    public final static String REPORT_EXPOSE_BOOKLIBRARY_END = "blEnd";
    public final static String REPORT_EXPOSE_BOOKLIBRARY_BOY_END = "blBoyEnd";
    public final static String REPORT_EXPOSE_BOOKLIBRARY_GIRL_END = "blGirlEnd";
    public final static String REPORT_EXPOSE_BOOKLIBRARY_PUBLISH_END = "blPubEnd";
    public final static String REPORT_EXPOSE_BOOKLIBRARY_ORIGIN_END = "blOriginEnd";
    public final static String REPORT_EXPOSE_BOOKLIBRARY_ORIGIN_FREE = "blOriginFree";
    public final static String REPORT_EXPOSE_BOOKLIBRARY_ORIGIN_RANK = "blOriginRank";
    public final static String REPORT_EXPOSE_BOOKLIBRARY_SPECIAL = "blSpecial";
    public final static String REPORT_EXPOSE_BOOKLIBRARY_RECOMMEND = "blRec";
    /**
     * "blsBanner" differs from "blBanner" by a single letter, so a typo silently reports under the
     * other banner.
     */
    public final static String REPORT_EXPOSE_BOOKLIBRARY_SMALL_BANNER = "blsBanner";
    //分类二级页面
    public final static String REPORT_EXPOSE_BOOKLIBRARY_CLASSIFY_SECOND_PAGE = "blClasSecPage";
    //免费
    public final static String REPORT_EXPOSE_BOOKLIBRARY_FREE = "blFree";
    //免费排行
    public final static String REPORT_EXPOSE_BOOKLIBRARY_FREE_RANK = "blFreeRank";
    /**
     * These two carry no note, unlike their free-list neighbours, but they follow the same
     * "blFree" prefix.
     */
    public final static String REPORT_EXPOSE_BOOKLIBRARY_FREE_END = "blFreeEnd";
    public final static String REPORT_EXPOSE_BOOKLIBRARY_FREE_LIST = "blFreeList";
    //主页猜你喜欢
    public final static String REPORT_EXPOSE_BOOKLIBRARY_MAIN_GUESS_LIKE = "blMainGuessLike";
    //猜你喜欢列表
    public final static String REPORT_EXPOSE_BOOKLIBRARY_GUESSLIKE_LIST = "blGuessLikeList";
    //主页推荐
    public final static String REPORT_EXPOSE_BOOKLIBRARY_MAIN_RECOMMEND = "blMainRecommend";
    //推荐列表
    public final static String REPORT_EXPOSE_BOOKLIBRARY_RECOMMEND_LIST = "blRecommendList";
    /**
     * Values here repeat the constant name in camel case after the "bl" prefix, e.g. VIP_BOOK_LIST
     * maps to "blVipBookList".
     */
    public final static String REPORT_EXPOSE_BOOKLIBRARY_VIP_BOOK_LIST = "blVipBookList";
    public final static String REPORT_EXPOSE_BOOKLIBRARY_LIKE = "blLike";
    public final static String REPORT_EXPOSE_BOOKLIBRARY_NEW = "blNew";
    public final static String REPORT_EXPOSE_BOOKLIBRARY_SPECIAL_LIST = "blSpecialList";
    public final static String REPORT_EXPOSE_BOOKLIBRARY_SPECIAL_DETAIL = "blSpecialDetail";
    public final static String REPORT_EXPOSE_BOOKLIBRARY_RANK = "blRank";
    /**
     * Search values build on one another: "searchBookList" is a prefix of "searchBookListLike", so
     * a startsWith test on the first also matches the second.
     */
    public final static String REPORT_EXPOSE_SEARCH_BOOK_LIST = "searchBookList";
    public final static String REPORT_EXPOSE_SEARCH_BOOK_LIST_LIKE = "searchBookListLike";
    public final static String REPORT_EXPOSE_SEARCH_HOT_BOOK = "searchHotBook";
    /**
     * Several names here do not match their values: FREE_BEST_SELL is "freeBookBest", VIP_BEST is
     * "vipBookBest", BIBI_BEST_HOT is "bestHot" and CLASSIFY is "classifyRecBook", so search by
     * value when tracing a report.
     */
    public final static String REPORT_EXPOSE_FREE_BEST_SELL = "freeBookBest";
    public final static String REPORT_EXPOSE_NEW_BEST_SELL = "newBookBest";
    public final static String REPORT_EXPOSE_WEEK_BEST_SELL = "weekBestSell";
    public final static String REPORT_EXPOSE_HISTORY_BEST_SELL = "historyBestSell";
    public final static String REPORT_EXPOSE_VIP_BEST = "vipBookBest";
    public final static String REPORT_EXPOSE_WEEK_FRESH_FREE = "weekFreshFree";
    public final static String REPORT_EXPOSE_CLASSIFY = "classifyRecBook";
    public final static String REPORT_EXPOSE_BIBI_BEST_HOT = "bestHot";
    public final static String REPORT_EXPOSE_NEW_USER_RECOMMEND = "newUserRecBook";
    public final static String REPORT_EXPOSE_RECOMMEND_BEST_SELL = "recBestSell";
    public final static String REPORT_EXPOSE_QUICK_LOOK = "quickLook";
    public final static String REPORT_EXPOSE_GUESS_LIKE = "guessLikeBook";

    /**
     * 数据用户上报点击C页面联动
     */
    public final static String REPORT_CCLICK_TYPE_CLUB = "c_";
    /**
     * Each value ends in an underscore. "mu_" and "m_" both begin with "m" but differ at the
     * second character, so "mu_42".startsWith(REPORT_CCLICK_TYPE_MIC) is false while
     * startsWith("m") would match both.
     */
    public final static String REPORT_CCLICK_TYPE_TOPIC = "t_";
    public final static String REPORT_CCLICK_TYPE_DYNAMIC = "d_";
    public final static String REPORT_CCLICK_TYPE_BOOK = "b_";
    public final static String REPORT_CCLICK_TYPE_MIC = "m_";
    public final static String REPORT_CCLICK_TYPE_USER = "mu_";
    public final static String REPORT_CCLICK_TYPE_OPENURL_TITLE = "ot_";
    public final static String REPORT_CCLICK_TYPE_QUICKLOOK = "ql_";
    /**
     * "at_" and "ot_" are three characters long while most prefixes are two, so strip a prefix by
     * its length rather than by a fixed count.
     */
    public final static String REPORT_CCLICK_TYPE_ACTIVITY_TITLE = "at_";

    /**
     * 其他上报
     */
    public final static String REPORT_VALUE_DYNAMICDETAIL = "dynamicDetail";
    /**
     * Values are mostly lower camel case, but some start with a capital, such as "QQ" and
     * "QQZone".
     */
    public final static String REPORT_VALUE_DYNAMICLIST = "dynamicList";
    public final static String REPORT_VALUE_BOOKCLUBINVITE = "bookClubInvite";
    public final static String REPORT_VALUE_BOOKDESKSHARE = "bookDeskShare";
    public final static String REPORT_VALUE_TEXT = "text";
    public final static String REPORT_VALUE_PHOTO = "photo";
    public final static String REPORT_VALUE_AUDIO = "audio";
    public final static String REPORT_VALUE_MOMENTS = "moments";
    /**
     * "QQ" is a prefix of "QQZone", and equals is case-sensitive, so "wechat" would not match
     * "weChat".
     */
    public final static String REPORT_VALUE_QQ = "QQ";
    public final static String REPORT_VALUE_QQZONE = "QQZone";
    public final static String REPORT_VALUE_WECHAT = "weChat";
    public final static String REPORT_VALUE_WEIBO = "weiBo";
    public final static String REPORT_VALUE_PHOTO_TEXT = "photoText";
    public final static String REPORT_VALUE_PHOTO_AUDIO = "photoAudio";
    public final static String REPORT_VALUE_LIBRARYFREE = "libraryFree";
    public final static String REPORT_VALUE_LIBRARYSORT = "librarySort";
    public final static String REPORT_VALUE_LIBRARYTOP = "libraryTop";
    public final static String REPORT_VALUE_LIBRARYSPECIAL = "librarySpecial";
    public final static String REPORT_VALUE_LIBRARYRECOMMEND = "libraryRecommend";
    public final static String REPORT_VALUE_LIBRARYNEW = "libraryNew";
    public final static String REPORT_VALUE_LIBRARYFINISH = "libraryFinish";
    public final static String REPORT_VALUE_LIBRARYDESKHOT = "libraryDeskHot";
    public final static String REPORT_VALUE_LIBRARYNOVEL = "libraryNovel";
    public final static String REPORT_VALUE_INVITEFRIEND = "inviteFriend";
    public final static String REPORT_VALUE_LOGINREGISTERED = "loginRegistered";
    public final static String REPORT_VALUE_JOINEDCLUB = "joinedClub";
    public final static String REPORT_VALUE_ACTIVECLUB = "activeClub";
    public final static String REPORT_VALUE_DYNAMICSHARE = "dynamicShare";
    public final static String REPORT_VALUE_BOOKDETAILSHARE = "bookDetailShare";
    /**
     * The register values repeat the casing of their share counterparts: "QQRegister" keeps
     * capitals, while "weiBoRegister" and "weChatRegister" keep the mixed camel case.
     */
    public final static String REPORT_VALUE_QQREGISTER = "QQRegister";
    public final static String REPORT_VALUE_WEIBOREGISTER = "weiBoRegister";
    public final static String REPORT_VALUE_WECHATREGISTER = "weChatRegister";
    public final static String REPORT_VALUE_BINDPHONE = "bindPhone";
    public final static String REPORT_VALUE_BOOKREADER = "bookReader";

    //custom event
    public final static String REPORT_EVENT_LAUNCH_APPSCHEME = "launchAppSchemeEnterBookDetail";
    /**
     * Custom event values are long descriptive strings, and many end in "EnterBookDetail".
     */
    public final static String REPORT_EVENT_DEFAULT_BOOK_DETAIL = "defaultBookDetailToReader";
    public final static String REPORT_EVENT_LIBRARYGIRL = "libraryGirlEnterBookDetail";
    public final static String REPORT_EVENT_LIBRARYBOY = "libraryBoyEnterBookDetail";
    public final static String REPORT_EVENT_LIBRARYORIGINAL = "libraryOriginalEnterBookDetail";
    public final static String REPORT_EVENT_LIBRARYPUBLISH = "libraryPublishEnterBookDetail";
    public final static String REPORT_EVENT_LIBRARYSORTTOP10 = "librarySortTop10EnterBookDetail";
    public final static String REPORT_EVENT_LIBRARYRANKTOP20 = "libraryRankTop20EnterBookDetail";
    public final static String REPORT_EVENT_LIBRARYFREE = "libraryFreeEnterBookDetail";
    public final static String REPORT_EVENT_LIBRARYFREEWITHTIME = "libraryFreeWithTimeEnterBookDetail";
    public final static String REPORT_EVENT_LIBRARYSORTLIST = "librarySortListEnterBookDetail";
    /**
     * "librarySortListEnterBookDetail" is a prefix of this value, so a startsWith check on the
     * shorter one also fires for this ToReader event. The same holds for the rank pair below.
     */
    public final static String REPORT_EVENT_LIBRARYSORTLISTTOREADER = "librarySortListEnterBookDetailToReader";
    public final static String REPORT_EVENT_LIBRARYRANKLIST = "libraryRankListEnterBookDetail";
    public final static String REPORT_EVENT_LIBRARYRANKLISTTOREADER = "libraryRankListEnterBookDetailToReader";
    public final static String REPORT_EVENT_LIBRARYSPECIALLIST = "librarySpecialListEnterBookDetail";
    public final static String REPORT_EVENT_LIBRARYRECOMMEND = "libraryRecommendEnterBookDetail";
    public final static String REPORT_EVENT_LIBRARYSELECTED = "librarySelectedEnterBookDetail";
    public final static String REPORT_EVENT_LIBRARYBANNERBIG_APPSCHEME = "libraryBannerBigAppSchemeEnterBookDetail";
    public final static String REPORT_EVENT_LIBRARYBANNERSMALL_APPSCHEME = "libraryBannerSmallAppSchemeEnterBookDetail";
    public final static String REPORT_EVENT_DYNAMICADVERT_APPSCHEME = "dynamicAdvertAppSchemeEnterBookDetail";
    public final static String REPORT_EVENT_DESKHORSELAMP = "deskHorseLampEnterBookDetail";
    /**
     * These club events end in "EnterReader" rather than "EnterBookDetail", so a suffix filter for
     * book-detail events skips them.
     */
    public final static String REPORT_EVENT_CLUBCHAT = "clubChatEnterReader";
    public final static String REPORT_EVENT_SEARCHHOTFIRST = "searchHotFirstEnterBookDetail";
    public final static String REPORT_EVENT_CLUBREADTOGETHER = "clubReadTogetherEnterReader";
    /**
     * This differs from REPORT_EVENT_CLUBREADTOGETHER only in the ending, "EnterBookDetail"
     * instead of "EnterReader", and the two share the "clubReadTogetherEnter" stem.
     */
    public final static String REPORT_EVENT_CLUBREADTOGETHERENTERBOOKDETAIL = "clubReadTogetherEnterBookDetail";


    /**************************************************数据上报****************************************/

}
