/*
 * Defines a flat table of navigation path strings as public static final String fields, with no
 * methods and no mutable state. Every value has three slash-separated segments: a leading group
 * ("app" for nearly all, "fbreader", "ad" or "im" for a few), then the fixed word "activity", then
 * a target name. Since each field is a compile-time constant, javac copies its text into every
 * class that reads it, so a changed value reaches a caller only after that caller is recompiled.
 */
package com.dravitro.baselibrary.constants;

/**
 * All members are static, so readers use ARouterPathConstants.NAME without creating an instance.
 * Renaming a field only affects source that mentions the identifier, while editing a string
 * changes the value every reader receives.
 */
public class ARouterPathConstants {
    /**
     * The segments of this value are "app" (the group), "activity", and "main_activity" (the
     * target name). The last segment's style varies from field to field: snake_case here,
     * camelCase in ACTIVITY_SELECT_BOOK, and a leading capital in ACTIVITY_BOOK_CLASSIFY. A new
     * value must be written exactly as its target expects, because Java string equality is
     * case-sensitive.
     */
    public static final String ACTIVITY_MAIN_ACTIVITY = "/app/activity/main_activity";
    public static final String ACTIVITY_SELECT_BOOK = "/app/activity/selectBook";
    /**
     * ACTIVITY_SELECT_BOOK, this field and ACTIVITY_SELECT_OPEN share the "/app/activity/" prefix
     * and differ only in their final segment: selectBook, selectClub and selectOpen.
     */
    public static final String ACTIVITY_SELECT_CLUB= "/app/activity/selectClub";
    public static final String ACTIVITY_SELECT_OPEN= "/app/activity/selectOpen";
    public static final String ACTIVITY_ACCOUNT_BIND = "/app/activity/account_bind";

    //获取图片拍照的路由
    public static final String ACTIVITY_PICTURE_COLLATION = "/app/activity/PictureCollation";
    //图书大厅-------------------------------------------------------------------
    //图书分类
    public static final String ACTIVITY_BOOK_CLASSIFY = "/app/activity/BookClassify";
    /**
     * The whole string "/app/activity/BookClassify" from ACTIVITY_BOOK_CLASSIFY is a prefix of
     * this value, but the two are unequal strings. Only an exact comparison tells them apart;
     * matching by prefix would not.
     */
    public static final String ACTIVITY_BOOK_CLASSIFY_LIST = "/app/activity/BookClassifyList";
    //推荐
    public static final String ACTIVITY_BOOK_LIBRARY_RECOMMEND = "/app/activity/bookLibraryRecommend";
    /**
     * This name, "bookLibraryRecGuessLike", and the "bookLibraryGuessLike" in
     * ACTIVITY_BOOK_LIBRARY_GUESS_LIKE are two distinct values in the same "app" group. The two
     * fields cannot be swapped for each other.
     */
    public static final String ACTIVITY_BOOK_LIBRARY_REC_GUESS_LIKE = "/app/activity/bookLibraryRecGuessLike";
    public static final String ACTIVITY_BOOK_LIBRARY_CLASSIFY_RECOMMEND = "/app/activity/bookLibraryClassifyRecommend";
    /**
     * Of the four bookLibrary constants declared together here, three start their last segment
     * with a lowercase b. ACTIVITY_BOOK_LIBRARY_CHANNEL and ACTIVITY_BOOK_LIBRARY_BEST_SELL use
     * "BookLibrary" with a capital B, so letter case has to be checked field by field.
     */
    public static final String ACTIVITY_BOOK_LIBRARY_PERSONAL_TAILOR = "/app/activity/bookLibraryPersonalTailor";
    //原创
    public  static final String ACTIVITY_BOOK_LIBRARY_ORIGINAL = "/app/activity/bookLibraryOriginal";
    //频道
    public  static final String ACTIVITY_BOOK_LIBRARY_CHANNEL = "/app/activity/BookLibraryChannel";
    //猜你喜欢
    public  static final String ACTIVITY_BOOK_LIBRARY_GUESS_LIKE = "/app/activity/bookLibraryGuessLike";
    //最新上架
    public  static final String ACTIVITY_BOOKSTORE_NEWEST = "/app/activity/BookstoreNewest";
    //畅销
    public static final String ACTIVITY_BOOK_LIBRARY_BEST_SELL = "/app/activity/BookLibraryBestSell";

    //分享book卡片界面
    public static final String ACTIVITY_SHARE_BOOK_CARD = "/fbreader/activity/ShareBookCard";
    //阅读器
    public static final String ACTIVITY_OPEN_READER = "/fbreader/activity/FBReader";
    //阅读结束推荐
    public static final String ACTIVITY_READER_END_RECOMM = "/fbreader/activity/ReaderEndRecomm";
    //读书社区----------------------
    //圈子广场
    public  static final String ACTIVITY_CIRCLE_SQUARE = "/app/activity/CircleSquare";
    //升级社长礼包
    public static final String  ACTIVITY_CIRCLE_PRESIDENT_GIFTBAG = "/app/activity/circlePresidentGiftBag";
    //书豆商城
    public static final String ACTIVITY_BOOK_BEAN_STORE = "/ad/activity/bookBeanStore";
    //圈子分类
    public static final String ACTIVITY_CIRCLE_CATE = "/app/activity/CircleCate";
    //圈子设置
    public static final String ACTIVITY_CIRCLE_SETTING = "/app/activity/CircleSetting";
    //圈子详情
    public  static final String ACTIVITY_CIRCLE_DETAIL = "/app/activity/CircleDetail";
    //图书榜单
    public static final String ACTIVITY_BOOK_RANKING = "/app/activity/bookRanking";
    //圈子主页
    public static final String ACTIVITY_CIRCLE_MAIN = "/app/activity/circleMain";

    //性别选择
    public static final String ACTIVITY_SEX_LOGIN = "/app/activity/sex";

    /**
     * This value stays in the "app" group; its final segment, borrow_friend, uses an underscore
     * instead of camelCase.
     */
    public static final String ACTIVITY_BORROW_FRIEND = "/app/activity/borrow_friend";
    /**
     * 下载页面
     */
    public static final String ACTIVITY_DOWNLOAD_LOGIN = "/app/activity/login";
    /**
     * Compared with ACTIVITY_DOWNLOAD_LOGIN, the only difference is the trailing "type":
     * "/app/activity/login" versus "/app/activity/logintype".
     */
    public static final String ACTIVITY_DOWNLOAD_LOGIN_TYPE = "/app/activity/logintype";

    //邀请码绑定
    public static final String ACTIVITY_INVITECODE_BIND = "/app/activity/invitecode_bind";

    /**
     * The final segment "TaskCenter" starts with a capital, unlike the neighbouring "myBBCareer",
     * which keeps the mixed-case spelling shown.
     */
    public static final String ACTIVITY_TASK_CENTER = "/app/activity/TaskCenter";

    public static final String ACTIVITY_MY_BB_CAREER = "/app/activity/myBBCareer";
    //热帖列表
    public static final String ACTIVITY_HOTPOST_LIST = "/app/activity/HotPostList";
    //我的账户
    public static final String ACTIVITY_MY_BALANCE = "/app/activity/myBalance";
    /**
     * ACTIVITY_BATCH_BUY ("batchBuyBook") and ACTIVITY_WITH_DRAW ("withDraw") are separate targets
     * under the "app" group. The field name ACTIVITY_WITHDRAW_RESULT drops the underscore inside
     * WITH_DRAW, so identifiers must be copied as written.
     */
    public static final String ACTIVITY_BATCH_BUY = "/app/activity/batchBuyBook";
    public static final String ACTIVITY_WITH_DRAW = "/app/activity/withDraw";

    //提交成功后的页面跳转
    public static final String ACTIVITY_WITHDRAW_RESULT = "/app/activity/withDrawResult";
    /**
     * The value uses the "app" group with the final segment "youLiao", spelled exactly as shown.
     */
    public static final String ACTIVITY_YOULIAO = "/app/activity/youLiao";

    //总积分查询
    public static final String ACTIVITY_INTEGRAL_COUNT = "/app/activity/integralCount";

    //原创排行
    public static final String ACTIVITY_ORIGIN_RANK = "/app/activity/originRank";
    //活动--活动列表页面路由
    public static final String ACTIVITY_ACTIVE_CENTER = "/app/activity/activeCenter";

    //书籍详情编辑的页面地址
    public static final String ACTIVITY_BOOK_DATA  = "/app/activity/bookData";
    //活动详情的页面地址
    public static final String ACTIVITY_ACTDETAIL  = "/app/activity/actDetail";
    //创建书单
    public static final String ACTIVITY_CREATE_BOOK_MENU= "/app/activity/createBookMenu";
    /**
     * The final segment "clubPostDetail" sits beside "PostCommentDetail" in
     * ACTIVITY_POST_COMMENT_DETAIL. Each field names its own target, and neither string is a
     * prefix of the other.
     */
    public static final String ACTIVITY_CLUB_POST_DETAIL= "/app/activity/clubPostDetail";
    /**
     * The final segment "cancelAccount" is camelCase, under the same "app" group as its
     * neighbours.
     */
    public static final String ACTIVITY_CANCEL_ACCOUNT= "/app/activity/cancelAccount";
    //邀请界面
    public static final String ACTIVITY_MY_INVITATION= "/app/activity/MyInvitation";
    /**
     * "ConversationDetail" is distinct from "myConversation" in ACTIVITY_MY_CONVERSATION. The two
     * share no prefix beyond "/app/activity/".
     */
    public static final String ACTIVITY_CONVERSATION_DETAIL= "/app/activity/ConversationDetail";
    //社团俱乐部邀请
    public static final String ACTIVITY_CLUB_INVITE= "/app/activity/clubInvite";
    //同桌书单详情
    public static final String ACTIVITY_DESK_BOOK_MENU_DETAIL= "/app/activity/DeskBookMenuDetail";
    /**
     * Two spellings of the same word appear in final segments: "deskmate_progress" and
     * "originate_deskmate" in snake_case, and "MateDetail" with a capital M in
     * ACTIVITY_MATEDETAIL.
     */
    public static final String ACTIVITY_DESKMATE_PROGRESS= "/app/activity/deskmate_progress";
    //发起同桌
    public static final String ACTIVITY_ORIGINATE_DESKMATE= "/app/activity/originate_deskmate";
    public static final String ACTIVITY_MATEDETAIL= "/app/activity/MateDetail";
    //发起yl语音页面
    public static final String ACTIVITY_INITIATE_VOICE_RELEASE= "/app/activity/voice_release";
    //发起找书共读页面
    public static final String ACTIVITY_INITIATE_FIND_READER= "/app/activity/initiate_find_reader";

    /**
     * "audio" is a one-word lowercase final segment. ACTIVITY_ADD_AUDIO further down uses the
     * separate value "addAudio".
     */
    public static final String ACTIVITY_AUDIO= "/app/activity/audio";

    /**
     * ACTIVITY_ADD_POCKET ("addPocket") and ACTIVITY_SPELL_DESKMATE ("spell_desk_mate") mix
     * camelCase and snake_case. The underscore placement in "spell_desk_mate" differs from
     * "deskmate_progress", so each string is copied as written.
     */
    public static final String ACTIVITY_ADD_POCKET= "/app/activity/addPocket";
    public static final String ACTIVITY_SPELL_DESKMATE= "/app/activity/spell_desk_mate";

    //充值
    public static final String ACTIVITY_MY_RECHARGE= "/app/activity/my_recharge";

    //翻页设置
    public static final String ACTIVITY_PAGE_TURN_SETTING= "/app/activity/page_turn_setting";

    //同桌详情
    public static final String ACTIVITY_DESK_BOOK_DETAILS= "/app/activity/desk_book_details";
    //他人个人主页
    public static final String ACTIVITY_OTHER_USER_INFO= "/app/activity/user_info_orther";

    /**
     * "my_income" follows the snake_case style also used by "my_recharge" and "page_turn_setting".
     */
    public static final String ACTIVITY_MY_INCOME= "/app/activity/my_income";


    //vip书籍列表
    public static final String ACTIVITY_VIP_BOOK_LIST= "/app/activity/VIPBookList";

    //新增音源
    public static final String ACTIVITY_ADD_AUDIO= "/app/activity/addAudio";
    //签到
    public static final String ACTIVITY_SIGN_TODAY= "/app/activity/todaySign";
    //速览详情
    public static final String ACTIVITY_QUICK_LOOK_DETAIL= "/app/activity/QuickLookDetail";
    //免广告
    public static final String ACTIVITY_READER_FREE_AD= "/fbreader/activity/ReaderFreeAD";
    //圈子卡相关
    public static final String ACTIVITY_CIRCLE_CARD_LIST= "/app/activity/circleCardList";
    /**
     * This field and ACTIVITY_FRESH_SENDPOCKET are the only two values in the "im" group.
     * ACTIVITY_BOOK_BEAN_STORE is the only one in "ad", and four values use "fbreader". Every
     * other value uses "app", so the group prefix must be checked per field.
     */
    public static final String ACTIVITY_CLUB_SEND_BAG= "/im/activity/clubSendBag";
    public static final String ACTIVITY_FRESH_SENDPOCKET= "/im/activity/freshSendPocket";
    //推荐活动
    public static final String ACTIVITY_RECOMMEND_ACTIVE= "/app/activity/RecommendActive";
    //投票详情页
    public static final String ACTIVITY_CLUB_VOTE_DETAIL = "/app/activity/ClubVoteDetail";
    //创建投票
    public static final String ACTIVITY_CLUB_VOTE_CREATE = "/app/activity/ClubVoteCreate";
    //投票管理
    public static final String ACTIVITY_CLUB_VOTE_MAIN = "/app/activity/ClubVoteMain";
    /**
     * The final segment "School" is a single capitalised word under the "app" group.
     */
    public static final String ACTIVITY_SCHOOL = "/app/activity/School";
    //社团公告
    public static final String ACTIVITY_CLUB_ANNOUNCE = "/app/activity/clubAnnounce";
    //我的通知
    public static final String ACTIVITY_MY_NOTIFICATION = "/app/activity/myNotification";
    //系统通知
    public static final String ACTIVITY_SYSTEM_NOTIFICATION = "/app/activity/systemNotification";
    //活动创建
    public static final String ACTIVITY_CHALLENGE_CREATE = "/app/activity/ChallengeCreate";
    //社团签到
    public static final String ACTIVITY_CLUB_SIGN_IN = "/app/activity/clubSignIn";
    //推送管理
    public static final String ACTIVITY_PUSH_MANAGE = "/app/activity/pushManage";
    /**
     * "confirmMessage" is camelCase; the neighbouring push and club targets use a mix of casings.
     */
    public static final String ACTIVITY_CONFIRM_MESSAGE = "/app/activity/confirmMessage";
    //活动帖子分享
    public static final String ACTIVITY_SHARE_CHALLENGE_DETAIL_POST = "/app/activity/sharePostChallengeDetail";
    //社团动态
    public static final String ACTIVITY_CLUB_DYNAMIC = "/app/activity/clubDynamic";
    //周榜
    public static final String ACTIVITY_CLUB_RANK = "/app/activity/clubRank";
    //排行设置
    public static final String ACTIVITY_CLUB_RANK_SETTING = "/app/activity/clubRankSet";
    //周榜说明
    public static final String ACTIVITY_CLUB_RANK_HELP = "/app/activity/clubRankHelp";
    //搜索书籍
    public static final String ACTIVITY_SEARCH_BOOK = "/app/activity/searchBook";
    //授权登陆
    public static final String ACTIVITY_LOGIN_DIALOG = "/app/activity/loginDialog";
    //社团抽奖
    public static final String ACTIVITY_CLUB_LOTTERY_CREATE = "/app/activity/ClubLotteryCreate";
    //社团抽奖
    public static final String ACTIVITY_CLUB_LOTTERY_MAIN = "/app/activity/ClubLotteryMain";
    //编辑欢迎语
    public static final String ACTIVITY_EDIT_WELCOME = "/app/activity/editwelcome";
    //奖品详情
    public static final String ACTIVITY_DRAWAWARD_DETAIL = "/app/activity/DrawAwardDetailActivity";
    //我的收藏
    public static final String ACTIVITY_MY_COLLECTION = "/app/activity/myCollection";
    //动态评论
    public static final String ACTIVITY_DYNAMIC_COMMENTDETAIL = "/app/activity/DynamicCommentDetail";
    //话题活动规则
    public static final String ACTIVITY_CHALLENGE_DIALOG = "/app/activity/ChallegeDialogActivity";
    //发布动态
    public static final String ACTIVITY_DYNAMIC_PUBLISH = "/app/activity/dynamic_publish";
    //话题动态列表页面
    public static final String ACTIVITY_DYNAMIC_TOPIC_LIST = "/app/activity/DynamicTopicList";
    //动态点赞页面
    public static final String ACTIVITY_DYNAMIC_LIKE_LIST = "/app/activity/DynamicLikeList";
    //我的消息
    public static final String ACTIVITY_MY_CONVERSATION = "/app/activity/myConversation";
    //社团信息
    public static final String ACTIVITY_CLUB_INFO = "/app/activity/ClubInfoActivity";
    /**
     * ACTIVITY_MANAGE_CLUB_MWMBER and ACTIVITY_MANAGE_CLUB_MWMBER2 are separate targets whose
     * final segments are manage_member and manage_member2. Callers must use these identifiers with
     * the exact spelling shown.
     */
    public static final String ACTIVITY_MANAGE_CLUB_MWMBER = "/app/activity/manage_member";
    public static final String ACTIVITY_MANAGE_CLUB_MWMBER2 = "/app/activity/manage_member2";
    /**
     * "manage_post" continues the snake_case naming of the two member-management values above it.
     */
    public static final String ACTIVITY_MANAGE_POST = "/app/activity/manage_post";
    //充值vip
    public static final String ACTIVITY_OPEN_VIP = "/app/activity/OpenVipActivity";

    //活动详情
    public static final String ACTIVITY_CHALLENGE_DETAIL = "/app/activity/challengeDetail";
    //活动成就
    public static final String ACTIVITY_CHALLENGE_ACHIEVEMENT= "/app/activity/challengeAchievementActivity";
    //活动分享海报
    public static final String ACTIVITY_CHALLENGE_SHARE_POSTER= "/app/activity/challengeSharePosterActivity";
    /**
     * "bbOfficial" keeps the lowercase "bb" prefix shown, while ACTIVITY_MY_BB_CAREER writes "BB"
     * in capitals inside "myBBCareer".
     */
    public static final String ACTIVITY_BB_OFFICIAL= "/app/activity/bbOfficial";
    //日期统计
    public static final String ACTIVITY_DATE_COUNT= "/app/activity/dateCount";
    //签到日期统计
    public static final String ACTIVITY_SIGN_COUNT= "/app/activity/signCount";
    //阅读时长统计
    public static final String ACTIVITY_READ_TIME = "/app/activity/readTime";
    //积分统计
    public static final String ACTIVITY_INTRGRAL_COUNT = "/app/activity/integralCountActivity";
    //后台积分统计
    public static final String ACTIVITY_INTRGRAL_COUNT_MASTER = "/app/activity/integralCountMasterActivity";
    //下载选书
    public static final String ACTIVITY_DOWNLOAD_CHOOSE = "/app/activity/download_choose";
    //下载章节选择
    public static final String ACTIVITY_DOWNLOAD_CHAPTER_LIST = "/app/activity/downloadChapterActivity";
    //积分兑换
    public static final String ACTIVITY_EXCHANGE_INTEGRAL = "/app/activity/integralShopActivity";
    //兑换记录
    public static final String ACTIVITY_EXCHANGE_RECORD = "/app/activity/exchange_record";

    //图书详情动态
    public static final String ACTIVITY_BOOK_DETAIL_DYNAMIC = "/app/activity/bookDetailDynamic";

    //书豆余额
    public static final String ACTIVITY_BEANS_BALANCE = "/app/activity/beansBalance";
    //书豆明细
    public static final String ACTIVITY_BEANS_DETAIL = "/app/activity/beansDetail";
    //书豆商城
    public static final String ACTIVITY_BEANS_SHOP = "/app/activity/beansShop";
    //书豆商品详情
    public static final String ACTIVITY_BEANS_SHOP_DETAIL = "/app/activity/beansShopDetail";
    //书单夹详情
    public static final String ACTIVITY_BOOK_FOLDER_DETAIL = "/app/activity/BookFolderDetail";
    //书单夹选择
    public static final String ACTIVITY_BOOK_FOLDER_SELECT = "/app/activity/BookFolderSelect";
    //书单详情
    public static final String ACTIVITY_BOOK_LIST_DETAIL = "/app/activity/BookListDetail";
    //书单推荐
    public static final String ACTIVITY_BOOK_LIST_RECOMMEND = "/app/activity/BookListRecommendActivity";
    /**
     * Some final segments carry an "Activity" suffix and some do not, and the suffix is part of
     * the value. For example, "clubDynamicSendalbeActivity" in the next field differs from
     * "clubDynamic" in ACTIVITY_CLUB_DYNAMIC, and "ChallengeTab" here has no suffix at all.
     */
    public static final String ACTIVITY_CHALLENGE_TAB = "/app/activity/ChallengeTab";
    /**
     * The final segment is spelled "clubDynamicSendalbeActivity" exactly, and the field name uses
     * CLUBDYNAMIC without an underscore.
     */
    public static final String ACTIVITY_CLUBDYNAMIC_SENDALBE = "/app/activity/clubDynamicSendalbeActivity";
    //社团活动中心
    public static final String ACTIVITY_CLUB_ACTIVE_CENTER = "/app/activity/clubActiveCenter";
    //社团动态管理
    public static final String ACTIVITY_CLUB_DYNAMIC_MANAGE = "/app/activity/clubDynamicManageActivity";
    //动态详情
    public static final String ACTIVITY_DYNAMIC_DETAIL = "/app/activity/dynamicdetail";
    //帖子评论详情
    public static final String ACTIVITY_POST_COMMENT_DETAIL = "/app/activity/PostCommentDetail";
    /**
     * The last field declared. "ReadingPartyAddPost" begins with a capital, as does "Search" in
     * ACTIVITY_SEARCH, which closes the table.
     */
    public static final String ACTIVITY_READINGPARTY_ADD_POST = "/app/activity/ReadingPartyAddPost";
    //搜索
    public static final String ACTIVITY_SEARCH = "/app/activity/Search";
}
