/*
 * Fills the route table of the "app" group, so that ARouter can turn a string path such as
 * "/app/activity/login" into the Activity class it opens. The single method receives the caller's
 * map and adds 131 entries to it, one per screen. Each entry is keyed by the path exactly as
 * callers write it and holds a RouteMeta with the route type, the destination class, a lowercased
 * copy of the path, the group name and fixed defaults. The map is the only state involved: the
 * class keeps no fields and reads nothing back, so the outcome depends only on the entries listed
 * and on what the map already held.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.telvavex.mkyd.ui.booklist.activity.BookFolderDetailActivity;
import com.telvavex.mkyd.ui.booklist.activity.BookFolderSelectActivity;
import com.telvavex.mkyd.ui.booklist.activity.BookListDetailActivity;
import com.telvavex.mkyd.ui.booklist.activity.BookListRecommendActivity;
import com.telvavex.mkyd.ui.booklist.activity.BookMenuAddBookActivity;
import com.telvavex.mkyd.ui.booklist.activity.BookMenuDetailActivity;
import com.telvavex.mkyd.ui.booklist.activity.BookMenuSearchBookActivity;
import com.telvavex.mkyd.ui.booklist.activity.CreateBookMenuActivity;
import com.telvavex.mkyd.ui.booklist.activity.SelectClubActivity;
import com.telvavex.mkyd.ui.booklist.activity.SelectOpenableActivity;
import com.telvavex.mkyd.ui.bookstore.activity.ActiveCenterActivity;
import com.telvavex.mkyd.ui.bookstore.activity.BookBestSellActivity;
import com.telvavex.mkyd.ui.bookstore.activity.BookClassifyActivity;
import com.telvavex.mkyd.ui.bookstore.activity.BookClassifyListActivity;
import com.telvavex.mkyd.ui.bookstore.activity.BookLibraryChannelManagerActivity;
import com.telvavex.mkyd.ui.bookstore.activity.BookLibraryClassifyRecommendActivity;
import com.telvavex.mkyd.ui.bookstore.activity.BookLibraryGuessLikeActivity;
import com.telvavex.mkyd.ui.bookstore.activity.BookLibraryOriginalActivity;
import com.telvavex.mkyd.ui.bookstore.activity.BookLibraryPersonalTailorActivity;
import com.telvavex.mkyd.ui.bookstore.activity.BookLibraryRecGuessLikeActivity;
import com.telvavex.mkyd.ui.bookstore.activity.BookLibraryRecommendActivity;
import com.telvavex.mkyd.ui.bookstore.activity.BookRankingTabActivity;
import com.telvavex.mkyd.ui.bookstore.activity.BookstoreNewestActivity;
import com.telvavex.mkyd.ui.bookstore.activity.OriginRankActivity;
import com.telvavex.mkyd.ui.bookstore.activity.SchoolActivity;
import com.telvavex.mkyd.ui.bookstore.activity.VIPBookListActivity;
import com.telvavex.mkyd.ui.challenge.activity.ChallengeAchievementActivity;
import com.telvavex.mkyd.ui.challenge.activity.ChallengeCreateActivity;
import com.telvavex.mkyd.ui.challenge.activity.ChallengeDialogActivity;
import com.telvavex.mkyd.ui.challenge.activity.ChallengeSharePosterActivity;
import com.telvavex.mkyd.ui.challenge.activity.ChallengeTabActivity;
import com.telvavex.mkyd.ui.challenge.activity.ClubChallengeDetailActivity;
import com.telvavex.mkyd.ui.challenge.activity.ShareChallengeDetailPostActivity;
import com.telvavex.mkyd.ui.circle.AddAudioActivity;
import com.telvavex.mkyd.ui.circle.AddPocketActivity;
import com.telvavex.mkyd.ui.circle.CircleAnnounceActivity;
import com.telvavex.mkyd.ui.circle.CircleBookDataActivity;
import com.telvavex.mkyd.ui.circle.CircleCardListActivity;
import com.telvavex.mkyd.ui.circle.CircleClassfiyActivity;
import com.telvavex.mkyd.ui.circle.CircleDateCountActivity;
import com.telvavex.mkyd.ui.circle.CircleDetailActivity;
import com.telvavex.mkyd.ui.circle.CircleMainActivity;
import com.telvavex.mkyd.ui.circle.CircleMemberReadTimeActivity;
import com.telvavex.mkyd.ui.circle.CirclePresidentGiftBagActivity;
import com.telvavex.mkyd.ui.circle.CirclePushManageActivity;
import com.telvavex.mkyd.ui.circle.CircleSettingActivity;
import com.telvavex.mkyd.ui.circle.CircleSignCountActivity;
import com.telvavex.mkyd.ui.circle.CircleSquareActivity;
import com.telvavex.mkyd.ui.circle.ClubActiveCenterActivity;
import com.telvavex.mkyd.ui.circle.ClubConfirmMessageActivity;
import com.telvavex.mkyd.ui.circle.ClubDynamicActivity;
import com.telvavex.mkyd.ui.circle.ClubDynamicManageActivity;
import com.telvavex.mkyd.ui.circle.ClubDynamicSendalbeActivity;
import com.telvavex.mkyd.ui.circle.ClubInfoActivity;
import com.telvavex.mkyd.ui.circle.ClubLotteryCreateActivity;
import com.telvavex.mkyd.ui.circle.ClubLotteryMainActivity;
import com.telvavex.mkyd.ui.circle.ClubRankHelpActivity;
import com.telvavex.mkyd.ui.circle.ClubRankListActivity;
import com.telvavex.mkyd.ui.circle.ClubRankSettingActiivty;
import com.telvavex.mkyd.ui.circle.ClubRecommendActiveActivity;
import com.telvavex.mkyd.ui.circle.ClubSignInActivity;
import com.telvavex.mkyd.ui.circle.ClubVoteCreateActivity;
import com.telvavex.mkyd.ui.circle.ClubVoteMainActivity;
import com.telvavex.mkyd.ui.circle.DrawAwardDetailActivity;
import com.telvavex.mkyd.ui.circle.EditWelcomeActivity;
import com.telvavex.mkyd.ui.circle.IntegralCountActivity;
import com.telvavex.mkyd.ui.circle.IntegralMasterCountActivity;
import com.telvavex.mkyd.ui.circle.IntegralShopActivity;
import com.telvavex.mkyd.ui.circle.MyAudioBrocastActivity;
import com.telvavex.mkyd.ui.circle.PictureCollationActivity;
import com.telvavex.mkyd.ui.circle.VoteDetailActivity;
import com.telvavex.mkyd.ui.circle.YouLiaoManageActivity;
import com.telvavex.mkyd.ui.circle.fragment.SingTodayDataActiivty;
import com.telvavex.mkyd.ui.clubbb.activity.BBOfficialActivity;
import com.telvavex.mkyd.ui.desk.activity.BBCareerActivity;
import com.telvavex.mkyd.ui.desk.activity.BatchBuyBookActivity;
import com.telvavex.mkyd.ui.desk.activity.BookDetailDynamicActivity;
import com.telvavex.mkyd.ui.desk.activity.BorrowFriendActivity;
import com.telvavex.mkyd.ui.desk.activity.DeskBookDetailsActivity;
import com.telvavex.mkyd.ui.desk.activity.DeskMateProgressActivity;
import com.telvavex.mkyd.ui.desk.activity.DownloadChapterListActivity;
import com.telvavex.mkyd.ui.desk.activity.DownloadChooseActivity;
import com.telvavex.mkyd.ui.desk.activity.MateDetailActivity;
import com.telvavex.mkyd.ui.dynamic.activity.DynamicCommentDetailActivity;
import com.telvavex.mkyd.ui.dynamic.activity.DynamicDetailActivity;
import com.telvavex.mkyd.ui.dynamic.activity.DynamicLikeListActivity;
import com.telvavex.mkyd.ui.dynamic.activity.DynamicPublishActivity;
import com.telvavex.mkyd.ui.dynamic.activity.DynamicTopicListActivity;
import com.telvavex.mkyd.ui.dynamic.activity.QuickLookDetailActivity;
import com.telvavex.mkyd.ui.login.activity.BindCodeDialogActivity;
import com.telvavex.mkyd.ui.login.activity.LoginActivity;
import com.telvavex.mkyd.ui.login.activity.LoginDialogActivity;
import com.telvavex.mkyd.ui.login.activity.LoginTypeActivity;
import com.telvavex.mkyd.ui.login.activity.MainActivity;
import com.telvavex.mkyd.ui.login.activity.PersonInfoActivity;
import com.telvavex.mkyd.ui.mine.activity.ActDetailActivity;
import com.telvavex.mkyd.ui.mine.activity.BeanShopDetailActivity;
import com.telvavex.mkyd.ui.mine.activity.BeansBalanceActivity;
import com.telvavex.mkyd.ui.mine.activity.BeansShopActivity;
import com.telvavex.mkyd.ui.mine.activity.BindPhoneActivity;
import com.telvavex.mkyd.ui.mine.activity.BookBeansDetailActivity;
import com.telvavex.mkyd.ui.mine.activity.CancelAccountWaitctivity;
import com.telvavex.mkyd.ui.mine.activity.ConversationActivity;
import com.telvavex.mkyd.ui.mine.activity.ConversationDetailActivity;
import com.telvavex.mkyd.ui.mine.activity.ExchangerEecordActivity;
import com.telvavex.mkyd.ui.mine.activity.MyBalanceActivity;
import com.telvavex.mkyd.ui.mine.activity.MyCollectionActivity;
import com.telvavex.mkyd.ui.mine.activity.MyIncomeActivity;
import com.telvavex.mkyd.ui.mine.activity.MyInvitationActivity;
import com.telvavex.mkyd.ui.mine.activity.MyNotificationActivity;
import com.telvavex.mkyd.ui.mine.activity.MyRechargeActivity;
import com.telvavex.mkyd.ui.mine.activity.NotificationActivity;
import com.telvavex.mkyd.ui.mine.activity.OtherUserInfoActivity;
import com.telvavex.mkyd.ui.mine.activity.TaskCenterActivity;
import com.telvavex.mkyd.ui.mine.activity.WithDrawCashActivity;
import com.telvavex.mkyd.ui.mine.activity.WithDrawStatusActivity;
import com.telvavex.mkyd.ui.read.activity.DeskMateInviteActivity;
import com.telvavex.mkyd.ui.read.activity.InitiateFindReaderActivity;
import com.telvavex.mkyd.ui.read.activity.OriginateDeskMateActivity;
import com.telvavex.mkyd.ui.read.activity.SpellDeskMateActivity;
import com.telvavex.mkyd.ui.read.activity.VoiceReleaseActivity;
import com.telvavex.mkyd.ui.readingparty.activity.HotPostListActivity;
import com.telvavex.mkyd.ui.readingparty.activity.ManagePostActivity;
import com.telvavex.mkyd.ui.readingparty.activity.ManageReadingPartyMemberActivity;
import com.telvavex.mkyd.ui.readingparty.activity.ManageReadingPartyMemberActivity2;
import com.telvavex.mkyd.ui.readingparty.activity.PageTurnSettingActivity;
import com.telvavex.mkyd.ui.readingparty.activity.PostCommentDetailActivity;
import com.telvavex.mkyd.ui.readingparty.activity.ReadingPartyAddPostActivity;
import com.telvavex.mkyd.ui.readingparty.activity.ReadingPartyPostDetailActivity;
import com.telvavex.mkyd.ui.search.activity.SearchActivity;
import com.telvavex.mkyd.ui.vip.activity.OpenVipActivity;

import java.util.Map;

/**
 * Implements ARouter's IRouteGroup contract for one group. Every key starts with "/app/", and
 * ARouter's default group for a path is its first segment, which is why the group string written
 * into each RouteMeta is "app". A route added here under a different first segment would disagree
 * with that group value. Having no fields, one instance can fill any number of maps with identical
 * results.
 */
public class ARouter$$Group$$app implements IRouteGroup {
  /**
   * Adds each route with Map.put, so the caller owns atlas and chooses its type and any locking.
   * Putting a key that is already present replaces the old RouteMeta instead of adding a second
   * one. atlas must not be null, because the first put would throw NullPointerException before any
   * route is stored. The keys are written in ascending String order and none repeats, so within
   * one call the order of the puts never changes the result.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each RouteMeta.build call passes, in order: the route type, the destination class, the path,
    // the group, the map of parameter types, the priority and the extras value. Worked case: the
    // map key is "/app/activity/BookClassify" while the stored path is
    // "/app/activity/bookclassify". A map lookup compares keys with String.equals, which is
    // case-sensitive, so only the mixed-case spelling of the key finds this entry; the lowercase
    // form equals the stored path but is not a key here.
    atlas.put("/app/activity/BookClassify", RouteMeta.build(RouteType.ACTIVITY, BookClassifyActivity.class, "/app/activity/bookclassify", "app", null, -1, Integer.MIN_VALUE));
    // "/app/activity/BookClassify" and "/app/activity/BookClassifyList" are separate keys with
    // separate destination classes. Lookups compare whole keys, so the shorter one being a prefix
    // of the longer has no effect on which screen opens.
    atlas.put("/app/activity/BookClassifyList", RouteMeta.build(RouteType.ACTIVITY, BookClassifyListActivity.class, "/app/activity/bookclassifylist", "app", null, -1, Integer.MIN_VALUE));
    // Every entry passes null for parameter types, -1 for priority and Integer.MIN_VALUE for
    // extras, the values ARouter's @Route annotation uses when none are set. As a result, no route
    // in this group records typed fields for ARouter to fill, and none carries an extras value
    // that would set it apart from the rest.
    atlas.put("/app/activity/BookFolderDetail", RouteMeta.build(RouteType.ACTIVITY, BookFolderDetailActivity.class, "/app/activity/bookfolderdetail", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/BookFolderSelect", RouteMeta.build(RouteType.ACTIVITY, BookFolderSelectActivity.class, "/app/activity/bookfolderselect", "app", null, -1, Integer.MIN_VALUE));
    // The key names "BookLibraryBestSell" but the destination is BookBestSellActivity. Only the
    // key is matched at navigation time, so the class argument can point to any Activity, and
    // changing it moves the route without touching callers that use this path string.
    atlas.put("/app/activity/BookLibraryBestSell", RouteMeta.build(RouteType.ACTIVITY, BookBestSellActivity.class, "/app/activity/booklibrarybestsell", "app", null, -1, Integer.MIN_VALUE));
    // Same pattern as the entry above: "/app/activity/BookLibraryChannel" leads to
    // BookLibraryChannelManagerActivity, whose name the key only partly repeats.
    atlas.put("/app/activity/BookLibraryChannel", RouteMeta.build(RouteType.ACTIVITY, BookLibraryChannelManagerActivity.class, "/app/activity/booklibrarychannel", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/BookListDetail", RouteMeta.build(RouteType.ACTIVITY, BookListDetailActivity.class, "/app/activity/booklistdetail", "app", null, -1, Integer.MIN_VALUE));
    // Worked case for the lowercased path: the key "/app/activity/BookListRecommendActivity" gives
    // the stored path "/app/activity/booklistrecommendactivity". Every letter is lowered,
    // including the trailing "Activity", while the slashes are kept.
    atlas.put("/app/activity/BookListRecommendActivity", RouteMeta.build(RouteType.ACTIVITY, BookListRecommendActivity.class, "/app/activity/booklistrecommendactivity", "app", null, -1, Integer.MIN_VALUE));
    // "Bookstore" with a lowercase "s" sorts after "BookList" because 's' (115) is above 'L' (76)
    // in the character order the entries follow. That is why this key comes after the BookList
    // entries rather than among them.
    atlas.put("/app/activity/BookstoreNewest", RouteMeta.build(RouteType.ACTIVITY, BookstoreNewestActivity.class, "/app/activity/bookstorenewest", "app", null, -1, Integer.MIN_VALUE));
    // The key is spelt "ChallegeDialogActivity" and the destination is ChallengeDialogActivity. A
    // caller must use the key's spelling letter for letter, since
    // "/app/activity/ChallengeDialogActivity" is not a key in this map. The same spelling carries
    // into the stored path "/app/activity/challegedialogactivity".
    atlas.put("/app/activity/ChallegeDialogActivity", RouteMeta.build(RouteType.ACTIVITY, ChallengeDialogActivity.class, "/app/activity/challegedialogactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/ChallengeCreate", RouteMeta.build(RouteType.ACTIVITY, ChallengeCreateActivity.class, "/app/activity/challengecreate", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/ChallengeTab", RouteMeta.build(RouteType.ACTIVITY, ChallengeTabActivity.class, "/app/activity/challengetab", "app", null, -1, Integer.MIN_VALUE));
    // "/app/activity/CircleCate" opens CircleClassfiyActivity; the class name is used exactly as
    // it stands in its import.
    atlas.put("/app/activity/CircleCate", RouteMeta.build(RouteType.ACTIVITY, CircleClassfiyActivity.class, "/app/activity/circlecate", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/CircleDetail", RouteMeta.build(RouteType.ACTIVITY, CircleDetailActivity.class, "/app/activity/circledetail", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/CircleSetting", RouteMeta.build(RouteType.ACTIVITY, CircleSettingActivity.class, "/app/activity/circlesetting", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/CircleSquare", RouteMeta.build(RouteType.ACTIVITY, CircleSquareActivity.class, "/app/activity/circlesquare", "app", null, -1, Integer.MIN_VALUE));
    // The key for ClubInfoActivity ends in "Activity", while its neighbours "ClubLotteryCreate"
    // and "ClubLotteryMain" do not. There is no shared naming rule, so each caller must copy the
    // key exactly as written on its line.
    atlas.put("/app/activity/ClubInfoActivity", RouteMeta.build(RouteType.ACTIVITY, ClubInfoActivity.class, "/app/activity/clubinfoactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/ClubLotteryCreate", RouteMeta.build(RouteType.ACTIVITY, ClubLotteryCreateActivity.class, "/app/activity/clublotterycreate", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/ClubLotteryMain", RouteMeta.build(RouteType.ACTIVITY, ClubLotteryMainActivity.class, "/app/activity/clublotterymain", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/ClubVoteCreate", RouteMeta.build(RouteType.ACTIVITY, ClubVoteCreateActivity.class, "/app/activity/clubvotecreate", "app", null, -1, Integer.MIN_VALUE));
    // Of the three vote routes, "ClubVoteCreate" and "ClubVoteMain" lead to ClubVoteCreateActivity
    // and ClubVoteMainActivity. "ClubVoteDetail", however, leads to VoteDetailActivity, which is
    // imported from the same circle package.
    atlas.put("/app/activity/ClubVoteDetail", RouteMeta.build(RouteType.ACTIVITY, VoteDetailActivity.class, "/app/activity/clubvotedetail", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/ClubVoteMain", RouteMeta.build(RouteType.ACTIVITY, ClubVoteMainActivity.class, "/app/activity/clubvotemain", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/ConversationDetail", RouteMeta.build(RouteType.ACTIVITY, ConversationDetailActivity.class, "/app/activity/conversationdetail", "app", null, -1, Integer.MIN_VALUE));
    // "/app/activity/DeskBookMenuDetail" opens BookMenuDetailActivity from the booklist package,
    // not a class from the desk package.
    atlas.put("/app/activity/DeskBookMenuDetail", RouteMeta.build(RouteType.ACTIVITY, BookMenuDetailActivity.class, "/app/activity/deskbookmenudetail", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/DrawAwardDetailActivity", RouteMeta.build(RouteType.ACTIVITY, DrawAwardDetailActivity.class, "/app/activity/drawawarddetailactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/DynamicCommentDetail", RouteMeta.build(RouteType.ACTIVITY, DynamicCommentDetailActivity.class, "/app/activity/dynamiccommentdetail", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/DynamicLikeList", RouteMeta.build(RouteType.ACTIVITY, DynamicLikeListActivity.class, "/app/activity/dynamiclikelist", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/DynamicTopicList", RouteMeta.build(RouteType.ACTIVITY, DynamicTopicListActivity.class, "/app/activity/dynamictopiclist", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/HotPostList", RouteMeta.build(RouteType.ACTIVITY, HotPostListActivity.class, "/app/activity/hotpostlist", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/MateDetail", RouteMeta.build(RouteType.ACTIVITY, MateDetailActivity.class, "/app/activity/matedetail", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/MyInvitation", RouteMeta.build(RouteType.ACTIVITY, MyInvitationActivity.class, "/app/activity/myinvitation", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/OpenVipActivity", RouteMeta.build(RouteType.ACTIVITY, OpenVipActivity.class, "/app/activity/openvipactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/PictureCollation", RouteMeta.build(RouteType.ACTIVITY, PictureCollationActivity.class, "/app/activity/picturecollation", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/PostCommentDetail", RouteMeta.build(RouteType.ACTIVITY, PostCommentDetailActivity.class, "/app/activity/postcommentdetail", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/QuickLookDetail", RouteMeta.build(RouteType.ACTIVITY, QuickLookDetailActivity.class, "/app/activity/quicklookdetail", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/ReadingPartyAddPost", RouteMeta.build(RouteType.ACTIVITY, ReadingPartyAddPostActivity.class, "/app/activity/readingpartyaddpost", "app", null, -1, Integer.MIN_VALUE));
    // "RecommendActive" opens ClubRecommendActiveActivity; unlike its class name, the key carries
    // no "Club" prefix.
    atlas.put("/app/activity/RecommendActive", RouteMeta.build(RouteType.ACTIVITY, ClubRecommendActiveActivity.class, "/app/activity/recommendactive", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/School", RouteMeta.build(RouteType.ACTIVITY, SchoolActivity.class, "/app/activity/school", "app", null, -1, Integer.MIN_VALUE));
    // "/app/activity/Search" keeps a capital S in the key, while the stored path is
    // "/app/activity/search". The two strings are equal only when compared ignoring case.
    atlas.put("/app/activity/Search", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/app/activity/search", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/TaskCenter", RouteMeta.build(RouteType.ACTIVITY, TaskCenterActivity.class, "/app/activity/taskcenter", "app", null, -1, Integer.MIN_VALUE));
    // "/app/activity/VIPBookList" is the last capitalised key, and the next key starts with a
    // lowercase 'a'. Since 'V' is 86 and 'a' is 97, all capitalised keys sort before every
    // lowercase one.
    atlas.put("/app/activity/VIPBookList", RouteMeta.build(RouteType.ACTIVITY, VIPBookListActivity.class, "/app/activity/vipbooklist", "app", null, -1, Integer.MIN_VALUE));
    // This is the first key that is already lowercase: "/app/activity/account_bind" and its stored
    // path are the same string, because lowering changes neither the letters nor the underscore.
    // This route opens BindPhoneActivity.
    atlas.put("/app/activity/account_bind", RouteMeta.build(RouteType.ACTIVITY, BindPhoneActivity.class, "/app/activity/account_bind", "app", null, -1, Integer.MIN_VALUE));
    // "actDetail" sorts between "account_bind" and "activeCenter". At the third character 'c' (99)
    // is below 't' (116), and at the fourth 'D' (68) is below 'i' (105).
    atlas.put("/app/activity/actDetail", RouteMeta.build(RouteType.ACTIVITY, ActDetailActivity.class, "/app/activity/actdetail", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/activeCenter", RouteMeta.build(RouteType.ACTIVITY, ActiveCenterActivity.class, "/app/activity/activecenter", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/addAudio", RouteMeta.build(RouteType.ACTIVITY, AddAudioActivity.class, "/app/activity/addaudio", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/addPocket", RouteMeta.build(RouteType.ACTIVITY, AddPocketActivity.class, "/app/activity/addpocket", "app", null, -1, Integer.MIN_VALUE));
    // The short key "/app/activity/audio" leads to MyAudioBrocastActivity, named as it stands.
    atlas.put("/app/activity/audio", RouteMeta.build(RouteType.ACTIVITY, MyAudioBrocastActivity.class, "/app/activity/audio", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/batchBuyBook", RouteMeta.build(RouteType.ACTIVITY, BatchBuyBookActivity.class, "/app/activity/batchbuybook", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/bbOfficial", RouteMeta.build(RouteType.ACTIVITY, BBOfficialActivity.class, "/app/activity/bbofficial", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/beansBalance", RouteMeta.build(RouteType.ACTIVITY, BeansBalanceActivity.class, "/app/activity/beansbalance", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/beansDetail", RouteMeta.build(RouteType.ACTIVITY, BookBeansDetailActivity.class, "/app/activity/beansdetail", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/beansShop", RouteMeta.build(RouteType.ACTIVITY, BeansShopActivity.class, "/app/activity/beansshop", "app", null, -1, Integer.MIN_VALUE));
    // "beansShopDetail" opens BeanShopDetailActivity, whose name lacks the "s" that "beansShop"
    // and BeansShopActivity share. The key, not the class name, is what callers pass.
    atlas.put("/app/activity/beansShopDetail", RouteMeta.build(RouteType.ACTIVITY, BeanShopDetailActivity.class, "/app/activity/beansshopdetail", "app", null, -1, Integer.MIN_VALUE));
    // "bookData" leads to CircleBookDataActivity from the circle package, while the next key,
    // "bookDetailDynamic", leads to a desk-package class.
    atlas.put("/app/activity/bookData", RouteMeta.build(RouteType.ACTIVITY, CircleBookDataActivity.class, "/app/activity/bookdata", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/bookDetailDynamic", RouteMeta.build(RouteType.ACTIVITY, BookDetailDynamicActivity.class, "/app/activity/bookdetaildynamic", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/bookLibraryClassifyRecommend", RouteMeta.build(RouteType.ACTIVITY, BookLibraryClassifyRecommendActivity.class, "/app/activity/booklibraryclassifyrecommend", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/bookLibraryGuessLike", RouteMeta.build(RouteType.ACTIVITY, BookLibraryGuessLikeActivity.class, "/app/activity/booklibraryguesslike", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/bookLibraryOriginal", RouteMeta.build(RouteType.ACTIVITY, BookLibraryOriginalActivity.class, "/app/activity/booklibraryoriginal", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/bookLibraryPersonalTailor", RouteMeta.build(RouteType.ACTIVITY, BookLibraryPersonalTailorActivity.class, "/app/activity/booklibrarypersonaltailor", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/bookLibraryRecGuessLike", RouteMeta.build(RouteType.ACTIVITY, BookLibraryRecGuessLikeActivity.class, "/app/activity/booklibraryrecguesslike", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/bookLibraryRecommend", RouteMeta.build(RouteType.ACTIVITY, BookLibraryRecommendActivity.class, "/app/activity/booklibraryrecommend", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/bookRanking", RouteMeta.build(RouteType.ACTIVITY, BookRankingTabActivity.class, "/app/activity/bookranking", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/borrow_friend", RouteMeta.build(RouteType.ACTIVITY, BorrowFriendActivity.class, "/app/activity/borrow_friend", "app", null, -1, Integer.MIN_VALUE));
    // "cancelAccount" leads to CancelAccountWaitctivity, whose name is used exactly as it is
    // declared in its import.
    atlas.put("/app/activity/cancelAccount", RouteMeta.build(RouteType.ACTIVITY, CancelAccountWaitctivity.class, "/app/activity/cancelaccount", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/challengeAchievementActivity", RouteMeta.build(RouteType.ACTIVITY, ChallengeAchievementActivity.class, "/app/activity/challengeachievementactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/challengeDetail", RouteMeta.build(RouteType.ACTIVITY, ClubChallengeDetailActivity.class, "/app/activity/challengedetail", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/challengeSharePosterActivity", RouteMeta.build(RouteType.ACTIVITY, ChallengeSharePosterActivity.class, "/app/activity/challengeshareposteractivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/circleCardList", RouteMeta.build(RouteType.ACTIVITY, CircleCardListActivity.class, "/app/activity/circlecardlist", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/circleMain", RouteMeta.build(RouteType.ACTIVITY, CircleMainActivity.class, "/app/activity/circlemain", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/circlePresidentGiftBag", RouteMeta.build(RouteType.ACTIVITY, CirclePresidentGiftBagActivity.class, "/app/activity/circlepresidentgiftbag", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/clubActiveCenter", RouteMeta.build(RouteType.ACTIVITY, ClubActiveCenterActivity.class, "/app/activity/clubactivecenter", "app", null, -1, Integer.MIN_VALUE));
    // "clubAnnounce" opens CircleAnnounceActivity. Within this group, both "club" and "circle"
    // keys reach classes from the same circle package, so the prefix of a key does not fix the
    // package of its class.
    atlas.put("/app/activity/clubAnnounce", RouteMeta.build(RouteType.ACTIVITY, CircleAnnounceActivity.class, "/app/activity/clubannounce", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/clubDynamic", RouteMeta.build(RouteType.ACTIVITY, ClubDynamicActivity.class, "/app/activity/clubdynamic", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/clubDynamicManageActivity", RouteMeta.build(RouteType.ACTIVITY, ClubDynamicManageActivity.class, "/app/activity/clubdynamicmanageactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/clubDynamicSendalbeActivity", RouteMeta.build(RouteType.ACTIVITY, ClubDynamicSendalbeActivity.class, "/app/activity/clubdynamicsendalbeactivity", "app", null, -1, Integer.MIN_VALUE));
    // "/app/activity/clubInvite" opens DeskMateInviteActivity, imported from the read package
    // rather than the circle package that holds most club screens.
    atlas.put("/app/activity/clubInvite", RouteMeta.build(RouteType.ACTIVITY, DeskMateInviteActivity.class, "/app/activity/clubinvite", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/clubPostDetail", RouteMeta.build(RouteType.ACTIVITY, ReadingPartyPostDetailActivity.class, "/app/activity/clubpostdetail", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/clubRank", RouteMeta.build(RouteType.ACTIVITY, ClubRankListActivity.class, "/app/activity/clubrank", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/clubRankHelp", RouteMeta.build(RouteType.ACTIVITY, ClubRankHelpActivity.class, "/app/activity/clubrankhelp", "app", null, -1, Integer.MIN_VALUE));
    // "clubRankSet" leads to ClubRankSettingActiivty, named as imported; the doubled 'i' is part
    // of the class name, not of the key.
    atlas.put("/app/activity/clubRankSet", RouteMeta.build(RouteType.ACTIVITY, ClubRankSettingActiivty.class, "/app/activity/clubrankset", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/clubSignIn", RouteMeta.build(RouteType.ACTIVITY, ClubSignInActivity.class, "/app/activity/clubsignin", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/confirmMessage", RouteMeta.build(RouteType.ACTIVITY, ClubConfirmMessageActivity.class, "/app/activity/confirmmessage", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/createBookMenu", RouteMeta.build(RouteType.ACTIVITY, CreateBookMenuActivity.class, "/app/activity/createbookmenu", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/dateCount", RouteMeta.build(RouteType.ACTIVITY, CircleDateCountActivity.class, "/app/activity/datecount", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/desk_book_details", RouteMeta.build(RouteType.ACTIVITY, DeskBookDetailsActivity.class, "/app/activity/desk_book_details", "app", null, -1, Integer.MIN_VALUE));
    // "desk_book_details" sorts before "deskmate_progress" because the underscore (95) is below
    // 'm' (109). Both keys are already lowercase, so each equals its stored path.
    atlas.put("/app/activity/deskmate_progress", RouteMeta.build(RouteType.ACTIVITY, DeskMateProgressActivity.class, "/app/activity/deskmate_progress", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/downloadChapterActivity", RouteMeta.build(RouteType.ACTIVITY, DownloadChapterListActivity.class, "/app/activity/downloadchapteractivity", "app", null, -1, Integer.MIN_VALUE));
    // "downloadChapterActivity" precedes "download_choose" since 'C' (67) is below '_' (95).
    // Different casing styles coexist in one group, so a maintainer must look up the exact key
    // rather than infer it from neighbours.
    atlas.put("/app/activity/download_choose", RouteMeta.build(RouteType.ACTIVITY, DownloadChooseActivity.class, "/app/activity/download_choose", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/dynamic_publish", RouteMeta.build(RouteType.ACTIVITY, DynamicPublishActivity.class, "/app/activity/dynamic_publish", "app", null, -1, Integer.MIN_VALUE));
    // "dynamic_publish" and "dynamicdetail" are both all-lowercase keys whose stored paths are
    // identical to them. The underscore form sorts first because '_' (95) is below 'd' (100).
    atlas.put("/app/activity/dynamicdetail", RouteMeta.build(RouteType.ACTIVITY, DynamicDetailActivity.class, "/app/activity/dynamicdetail", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/editwelcome", RouteMeta.build(RouteType.ACTIVITY, EditWelcomeActivity.class, "/app/activity/editwelcome", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/exchange_record", RouteMeta.build(RouteType.ACTIVITY, ExchangerEecordActivity.class, "/app/activity/exchange_record", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/initiate_find_reader", RouteMeta.build(RouteType.ACTIVITY, InitiateFindReaderActivity.class, "/app/activity/initiate_find_reader", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/integralCountActivity", RouteMeta.build(RouteType.ACTIVITY, IntegralCountActivity.class, "/app/activity/integralcountactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/integralCountMasterActivity", RouteMeta.build(RouteType.ACTIVITY, IntegralMasterCountActivity.class, "/app/activity/integralcountmasteractivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/integralShopActivity", RouteMeta.build(RouteType.ACTIVITY, IntegralShopActivity.class, "/app/activity/integralshopactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/invitecode_bind", RouteMeta.build(RouteType.ACTIVITY, BindCodeDialogActivity.class, "/app/activity/invitecode_bind", "app", null, -1, Integer.MIN_VALUE));
    // "login", "loginDialog" and "logintype" are three keys with three destination classes. A
    // lookup never matches by prefix, so "/app/activity/login" opens only LoginActivity.
    atlas.put("/app/activity/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/app/activity/login", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/loginDialog", RouteMeta.build(RouteType.ACTIVITY, LoginDialogActivity.class, "/app/activity/logindialog", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/logintype", RouteMeta.build(RouteType.ACTIVITY, LoginTypeActivity.class, "/app/activity/logintype", "app", null, -1, Integer.MIN_VALUE));
    // "main_activity" opens MainActivity, which is imported from the login package.
    atlas.put("/app/activity/main_activity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/app/activity/main_activity", "app", null, -1, Integer.MIN_VALUE));
    // "manage_member" and "manage_member2" are distinct keys pointing to
    // ManageReadingPartyMemberActivity and ManageReadingPartyMemberActivity2. The trailing "2" in
    // the key selects the second class.
    atlas.put("/app/activity/manage_member", RouteMeta.build(RouteType.ACTIVITY, ManageReadingPartyMemberActivity.class, "/app/activity/manage_member", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/manage_member2", RouteMeta.build(RouteType.ACTIVITY, ManageReadingPartyMemberActivity2.class, "/app/activity/manage_member2", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/manage_post", RouteMeta.build(RouteType.ACTIVITY, ManagePostActivity.class, "/app/activity/manage_post", "app", null, -1, Integer.MIN_VALUE));
    // "myBBCareer" sorts before "myBalance" because 'B' (66) is below 'a' (97) at the fourth
    // character. It opens BBCareerActivity from the desk package.
    atlas.put("/app/activity/myBBCareer", RouteMeta.build(RouteType.ACTIVITY, BBCareerActivity.class, "/app/activity/mybbcareer", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/myBalance", RouteMeta.build(RouteType.ACTIVITY, MyBalanceActivity.class, "/app/activity/mybalance", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/myCollection", RouteMeta.build(RouteType.ACTIVITY, MyCollectionActivity.class, "/app/activity/mycollection", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/myConversation", RouteMeta.build(RouteType.ACTIVITY, ConversationActivity.class, "/app/activity/myconversation", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/myNotification", RouteMeta.build(RouteType.ACTIVITY, MyNotificationActivity.class, "/app/activity/mynotification", "app", null, -1, Integer.MIN_VALUE));
    // "my_income" and "my_recharge" follow every "my" key whose next character is a capital
    // letter, since '_' (95) sorts above all capitals.
    atlas.put("/app/activity/my_income", RouteMeta.build(RouteType.ACTIVITY, MyIncomeActivity.class, "/app/activity/my_income", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/my_recharge", RouteMeta.build(RouteType.ACTIVITY, MyRechargeActivity.class, "/app/activity/my_recharge", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/originRank", RouteMeta.build(RouteType.ACTIVITY, OriginRankActivity.class, "/app/activity/originrank", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/originate_deskmate", RouteMeta.build(RouteType.ACTIVITY, OriginateDeskMateActivity.class, "/app/activity/originate_deskmate", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/page_turn_setting", RouteMeta.build(RouteType.ACTIVITY, PageTurnSettingActivity.class, "/app/activity/page_turn_setting", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/pushManage", RouteMeta.build(RouteType.ACTIVITY, CirclePushManageActivity.class, "/app/activity/pushmanage", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/readTime", RouteMeta.build(RouteType.ACTIVITY, CircleMemberReadTimeActivity.class, "/app/activity/readtime", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/searchBook", RouteMeta.build(RouteType.ACTIVITY, BookMenuSearchBookActivity.class, "/app/activity/searchbook", "app", null, -1, Integer.MIN_VALUE));
    // "searchBook" opens BookMenuSearchBookActivity and "selectBook" opens
    // BookMenuAddBookActivity, both from the booklist package. The select key names a choice,
    // while the class name names adding a book.
    atlas.put("/app/activity/selectBook", RouteMeta.build(RouteType.ACTIVITY, BookMenuAddBookActivity.class, "/app/activity/selectbook", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/selectClub", RouteMeta.build(RouteType.ACTIVITY, SelectClubActivity.class, "/app/activity/selectclub", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/selectOpen", RouteMeta.build(RouteType.ACTIVITY, SelectOpenableActivity.class, "/app/activity/selectopen", "app", null, -1, Integer.MIN_VALUE));
    // The key "/app/activity/sex" opens PersonInfoActivity. The path text and the class name share
    // no word, so navigating to PersonInfoActivity by path means passing "/app/activity/sex".
    atlas.put("/app/activity/sex", RouteMeta.build(RouteType.ACTIVITY, PersonInfoActivity.class, "/app/activity/sex", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/sharePostChallengeDetail", RouteMeta.build(RouteType.ACTIVITY, ShareChallengeDetailPostActivity.class, "/app/activity/sharepostchallengedetail", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/signCount", RouteMeta.build(RouteType.ACTIVITY, CircleSignCountActivity.class, "/app/activity/signcount", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/spell_desk_mate", RouteMeta.build(RouteType.ACTIVITY, SpellDeskMateActivity.class, "/app/activity/spell_desk_mate", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/systemNotification", RouteMeta.build(RouteType.ACTIVITY, NotificationActivity.class, "/app/activity/systemnotification", "app", null, -1, Integer.MIN_VALUE));
    // "todaySign" opens SingTodayDataActiivty, a class from the circle.fragment package. It is
    // registered with RouteType.ACTIVITY like every other entry here, so navigation treats it as
    // an Activity.
    atlas.put("/app/activity/todaySign", RouteMeta.build(RouteType.ACTIVITY, SingTodayDataActiivty.class, "/app/activity/todaysign", "app", null, -1, Integer.MIN_VALUE));
    // The key is spelt "user_info_orther" and must be used that way; it opens
    // OtherUserInfoActivity.
    atlas.put("/app/activity/user_info_orther", RouteMeta.build(RouteType.ACTIVITY, OtherUserInfoActivity.class, "/app/activity/user_info_orther", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/voice_release", RouteMeta.build(RouteType.ACTIVITY, VoiceReleaseActivity.class, "/app/activity/voice_release", "app", null, -1, Integer.MIN_VALUE));
    // "withDraw" and "withDrawResult" are separate keys for WithDrawCashActivity and
    // WithDrawStatusActivity. Each stored path lowers only the capitals D and R, giving
    // "/app/activity/withdraw" and "/app/activity/withdrawresult".
    atlas.put("/app/activity/withDraw", RouteMeta.build(RouteType.ACTIVITY, WithDrawCashActivity.class, "/app/activity/withdraw", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/activity/withDrawResult", RouteMeta.build(RouteType.ACTIVITY, WithDrawStatusActivity.class, "/app/activity/withdrawresult", "app", null, -1, Integer.MIN_VALUE));
    // This is the last put. After the method returns, atlas holds these 131 entries together with
    // any entries under other keys it held before the call, since nothing is removed.
    atlas.put("/app/activity/youLiao", RouteMeta.build(RouteType.ACTIVITY, YouLiaoManageActivity.class, "/app/activity/youliao", "app", null, -1, Integer.MIN_VALUE));
  }
}
