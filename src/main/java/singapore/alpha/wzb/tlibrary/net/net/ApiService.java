/*
 * Declares the Retrofit contract for the app's HTTP API, together with the base-address constants
 * it is used with. Each abstract method maps one relative endpoint path to an RxJava Observable of
 * a response class, and Retrofit generates the implementation. No request is sent until the
 * Observable is subscribed, and each subscription sends its own request. Most calls are GETs whose
 * parameters come from a caller-built map placed in the query string; a smaller set use POST,
 * mostly with a caller-built RequestBody, and one downloads from an absolute URL. Several methods
 * share one path but name different response classes, so the same reply can be decoded into
 * whichever shape the caller picks.
 */
package singapore.alpha.wzb.tlibrary.net.net;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import singapore.alpha.wzb.tlibrary.net.module.AddIntegralResponse;
import singapore.alpha.wzb.tlibrary.net.module.BaseCurrentPrice;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.BookCatalogNewResponse;
import singapore.alpha.wzb.tlibrary.net.module.ClubTaskResponse;
import singapore.alpha.wzb.tlibrary.net.module.JoinClubResponse;
import singapore.alpha.wzb.tlibrary.net.module.QueryClubUserResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ActPrizeResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.AddCommentResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.AddPostCommentResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.AitPeopleListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.AllClubRankResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.AuthorWorksListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.AuthorWorksResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BarrageListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BarrageResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BarrageSetResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BeansShopResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BindInfoResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BindYqCodeResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookBestSellResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookClubResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryBannerAndTypeResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryBookListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryCategoryListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryChangeBookResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryFreeListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryHeadResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryLikeRecommendResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryMoreCategoryResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryTagListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryTitleListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookMenuInfoListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookRankClassifyResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookRankSubTitleResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookRankTitleResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookTimelyRecResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.CanFastResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ChooseActivityResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ChooseBookMenuResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ChooseChallengeResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ChooseLotteryResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ChooseVoteResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ClubAllCardResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ClubCardListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ClubLotterResultResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ClubLotteryListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ClubMyLotteryListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ClubRadioResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.CollectListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.CommentDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ConversationCommentResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ConversationDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ConversationListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DeskPopResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DestoryLeftTimeResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DrawRateResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicCommentDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicCommentResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicLikeUserListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicOperateListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicPushResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicTopicListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicTopicMainResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicTopicResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ExchangeRecordResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.FansResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.FocusBookResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.FocusPeopleResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.HotPostResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ImNoJoinResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.IncomeRecordResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.LineDrawingStatementResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.LuckHongBaoResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.MineBookMenuListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.MineInfoResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.MyNotificationResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.MyTaskResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.MyTaskSignInResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.NewUserVipResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.NotificationResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.OperateFocusResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.OriginBookResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.OtherUserInfoResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.PayRecordResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.PayResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.PhoneCodeLoginResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.PostCommentDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.PostCommentResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ProblemResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryBookClassifyResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryBookClubListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryBookDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryBookListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryHeatcClubListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryHistoryLogResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryPayMianerResonse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryTitleResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QuerybbrecommendlistResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QuickLookResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadPartyActivitysResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReaderDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReaderMsgNumResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingClubMemberResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingPartyDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingPartyHomePageRecommendResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingPartyPostDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingPartyPostResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingPartyRecommendBookNewResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingPartyRecommendBookResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingPartyResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingPartyTypeResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.RecfeechapterResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.RewardRecordResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.RewardResultResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchBookResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchHotBookResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchHotListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchKeyWordsResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchReadClubResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchRecommendResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchUserResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SessionLoginResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ShareResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SignDateListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SignListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SpellDeskMateResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.TaskInfoResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.TaskSystemInfoResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.TaskSystemResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.VIPBookListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.VersionResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.VoteCreateResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.VoteDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.VoteDetailUserListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.VoteMineResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.WhiteClubInfoResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bb.BBCareerResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bb.QUeryBBMsgListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bb.QueryBBShelvesResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bb.UNReadMsgNumResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.booklist.BookFolderCoverResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.booklist.QuerySysBookMenuInfoListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.booklist.QuerySysBookMenuListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.booklist.RecSysBookMenuInfoListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.BookClassifyTagListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.BookInfoResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.QueryActivityResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.QueryLibraryListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.QueryLikeBooksResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.QuerylibraryactivityResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.SpecialTopicListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.challenge.ChallengeCreateResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.challenge.ChallengeListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.challenge.ChallengeShareScoreResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.challenge.ChallengeStatusResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.AddHongbaoResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.AitListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ApplyWithDrawResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ChallengeDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ChallengeRankListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ClubActivitysResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ClubBookDataResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ClubBookMenuResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ClubInfoResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ClubMemberReadTimeDataResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ClubNewUserHongBaoListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ClubRankHelpResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ClubRankListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ClubStatsResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.CreateClubResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ExchangeResultResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.IntegralCountResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.IntegralShopResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.LuckDrawResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.PictureFavoritesResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.QueryClubHeadGiftResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.QueryClubPlugListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.QueryHongbaoDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.QueryJoinDrawsUserListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.QueryLuckDrawsUserListResonse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.QueryMyLotteryCodeResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.QueryNewUserHongbaoNumResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.QueryUserDrawsRecordResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.QueryclubdrawsdetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.VerifyMessageResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ZanzhuListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.BuyBookResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.DeskRewardResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryBaseBookResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryBookLampResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryBookShelvesResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryBoughtBookChaptersResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryDeskProgressResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryMineBalanceResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryMsgRemindResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryReadTimeCoinsResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QuerySimilarBooksResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.RecReadTimeCoinsResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.YqCodeResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.download.BookCatalogResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.download.BuyRecordResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.download.QueryBuyBookResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.fbreader.AddReadProgressResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.fbreader.BarragePopResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.fbreader.BookFootInfo;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.fbreader.BookRecomendClubListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.fbreader.BuyBookforShareResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.fbreader.PraiseAndStartRespsonse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.fbreader.QueryChaptercoinsResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.fbreader.ReaderEndRecommResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.fbreader.ReaderShareResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.fbreader.SendBarrageResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.fbreader.SubscribeStatusResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.im.DeskInfoResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.login.QueryStartupAdvResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.login.QueryUserLabelsResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.login.QueryUserRecommendInfoResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.main.QueryGroupTaskResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.BindAccountResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.ClipRewardResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.GetRewardListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.GetRewardRecordListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.QueryChipShopListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.QueryRewardItemsResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.QueryTaskSystem2Response;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.ShuDouListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.signin.RewardResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.signin.SignInStatusResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.signin.SignRewardDoubleReponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.signin.SignRewardResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.AllCircleResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.AttendFriendDeskResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.BgmResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.ClubAnnounceListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.DeskTopicResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.DynamicNumResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.FindReadFriendResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.QueryClubClassfyListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.QueryDeskFilterResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.QueryDeskListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.QueryminejoinclublistResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.ReaderParagraphResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.ReadingTogetherResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.SystemRecommendCircleResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.vip.QueryVipListResponse;

/**
 * Interface fields are implicitly public static final, so every String and int below is a
 * compile-time constant that javac inlines into reading classes; changing one needs those classes
 * recompiled too. Each method path has no leading slash, so Retrofit resolves it under the base
 * URL's own path rather than replacing that path.
 */
public interface ApiService {
    /**
     * 连接超时时长(毫秒)
     */
    int DEFAULT_TIMEOUT = 10 * 1000;


    /**
     * 请求域名
     */
     String HOST_RELEASE = "https://gate1.reader.example:1100/";
     /**
      * Alternative gateway base. Like every base constant here it ends in a slash, which Retrofit
      * requires of a base URL before relative paths such as getversion can be resolved under it.
      */
     String HOST_DEBUG = "http://203.0.113.10:1100/";
     /**
      * Alias chosen at compile time: it holds whatever HOST_RELEASE holds, so pointing requests at
      * the other gateway means re-pointing this alias, not editing call sites.
      */
     String HOST = HOST_RELEASE;

    String H5_HOST = "http://h5.reader.example/";

    /**
     * Upload-service base for the debug pairing; it keeps the same port as FILE_HOST_RELEASE but a
     * different scheme and host.
     */
    String FILE_HOST_DEBUG = "http://203.0.113.10:1108/";
    /**
     * Release upload-service base; it ends in a slash so it can serve directly as a Retrofit base
     * URL.
     */
    String FILE_HOST_RELEASE = "https://fileupload.reader.example:1108/";
    /**
     * Alias of FILE_HOST_RELEASE, following the same alias pattern as HOST and REPORT_HOST.
     */
    String FILE_HOST = FILE_HOST_RELEASE;

    /**
     * Debug pairing of the reporting base; it has no port, unlike the gateway and upload pairs.
     */
    String REPORT_HOST_DEBUG = "http://test.report.reader.example/";
    /**
     * Release reporting base; like the other bases it ends in a slash for Retrofit path
     * resolution.
     */
    String REPORT_HOST_RELEASE = "http://report1.reader.example/";
    /**
     * Alias of REPORT_HOST_RELEASE, so switching the reporting environment means re-pointing this
     * one alias.
     */
    String REPORT_HOST = REPORT_HOST_RELEASE;

    /**
     * Points at a page rather than a directory, so, unlike the base constants, it does not end in
     * a slash and cannot serve as a Retrofit base URL.
     */
    String MATE_URL = "http://h5.reader.example/app/joinDeskmate/index.html";
    /**
     * Release help-page base; it holds the same string as H5_HOST, so editing one does not change
     * the other.
     */
    String H5_HELP_URL_RELEASE = "http://h5.reader.example/";
    /**
     * Debug pairing of the help-page base; it ends in a slash, so page paths can be appended to
     * it.
     */
    String H5_HELP_URL_DEBUG = "http://test.h5.reader.example/";
    /**
     * Debug pairing of the page address; it keeps the same page path as MATE_URL under a different
     * host.
     */
    String MATEDETAIL_URL_DEBUG = "http://test.h5.reader.partner.example/app/joinDeskmate/index.html";
    /**
     * Defined through MATE_URL rather than repeating the string, so the two always carry the same
     * value.
     */
    String MATEDETAIL_URL_RELEASE = MATE_URL;


    /**
     * 获取版本号
     */
    @GET("getversion")
    Observable<VersionResponse> getversion(@QueryMap(encoded = true) Map<String, String> map);


    /**
     * Keys and values of this query map are sent as given, because encoded = true tells Retrofit
     * not to percent-encode them; callers must encode reserved characters first. Retrofit rejects
     * a null map, a null key or a null value with an exception when the request is built. The same
     * path is also declared by queryReadPartybookstore with another response class.
     */
    @GET("querybookstore")
    Observable<QueryLikeBooksResponse> querybookstore(@QueryMap(encoded = true) Map<String, String> map);


    /**
     * Shares BookInfoResponse with querylimittimefreebook, querynewestbooks, queryrecommendtop,
     * queryrecommendtopic, querydeskhotbooks and queryonetypebooklist, so one parser or adapter
     * can serve all seven.
     */
    @GET("queryendbooks")
    Observable<BookInfoResponse> queryendbooks(@QueryMap(encoded = true) Map<String, String> map);


    /**
     * 限时免费
     */
    @GET("querylimittimefreebook")
    Observable<BookInfoResponse> querylimittimefreebook(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 推荐标签(免费，排行……)
     */
    @GET("querylibrarytaglist")
    Observable<BookLibraryTagListResponse> querylibrarytaglist(@QueryMap(encoded = true) Map<String, String> map);


    /**
     * 推荐类型(banner和类型)
     */
    @GET("querylibrarychildtag")
    Observable<BookLibraryBannerAndTypeResponse> querylibrarychildtag(@QueryMap(encoded = true) Map<String, String> map);


    /**
     * 热销榜1
     */
    @GET("queryHistoryBuyList")
    Observable<BookBestSellResponse> queryHistoryBuyList(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 热销榜2
     */
    @GET("queryWeekBuyList")
    Observable<BookBestSellResponse> queryWeekBuyList(@QueryMap(encoded = true) Map<String, String> map);


    /**
     * Returns OriginBookResponse, the same type as queryoriginalbookranklist, so list and rank
     * screens decode identically.
     */
    @GET("queryoriginalbooklist")
    Observable<OriginBookResponse> queryoriginalbooklist(@QueryMap(encoded = true) Map<String, String> map);


    /**
     * Decoded into the same class as queryoriginalbooklist; only the path differs between the two
     * calls.
     */
    @GET("queryoriginalbookranklist")
    Observable<OriginBookResponse> queryoriginalbookranklist(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 查询免费
     */
    @GET("queryfreebooklist")
    Observable<QueryBookListResponse> queryfreebooklist(@QueryMap(encoded = true) Map<String, String> map);


    /**
     * 各分类标签
     */

    @GET("querytypetaglist")
    Observable<BookClassifyTagListResponse> querytypetaglist(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 查询新品上市
     */
    @GET("querynewestbooks")
    Observable<BookInfoResponse> querynewestbooks(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 查询vip专区
     */
    @POST("queryvipbookcategory?")
    Observable<VIPBookListResponse> queryvipbookcategory(@Body RequestBody requestBody);

    /**
     * 编辑推荐
     */
    @GET("queryrecommendbook")
    Observable<ReadingPartyRecommendBookResponse> queryrecommendbook(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * The only method here that yields SearchHotBookResponse; the hot-search list at
     * queryHotSearchList uses a different class.
     */
    @GET("queryHotClickList")
    Observable<SearchHotBookResponse> queryHotClickList(@QueryMap(encoded = true) Map<String, String> map);


    /**
     * 查询书籍详情
     */
    @GET("querybookdetail")
    Observable<QueryBookDetailResponse> querybookdetail(@QueryMap(encoded = true) Map<String, String> map);


    /**
     * Query-map GET like its neighbours; the category data arrives as
     * BookLibraryCategoryListResponse, distinct from the POST-based category calls further down.
     */
    @GET("querybooklibrarycategory")
    Observable<BookLibraryCategoryListResponse> querybooklibrarycategory(@QueryMap(encoded = true) Map<String, String> map);


    /**
     * 新-推荐：轮播图
     */
    @GET("querybooklibraryheadlist")
    Observable<BookLibraryHeadResponse> querybooklibraryheadlist(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 新-推荐：右边更多标题列表
     */
    @GET("querybooklibrarytitlelist")
    Observable<BookLibraryTitleListResponse> querybooklibrarytitlelist(@QueryMap(encoded = true) Map<String, String> map);


    /**
     * 新-推荐：查询更多分类
     */
    @POST("querymorebooklibrarycategory?")
    Observable<BookLibraryMoreCategoryResponse> querymorebooklibrarycategory(@Body RequestBody requestBody);


    /**
     * 新-推荐：书库中心分类选择标题修改
     */
    @GET("modifybooklibrarytitle")
    Observable<BookLibraryMoreCategoryResponse> modifybooklibrarytitle(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Shares QueryBookListResponse with queryfreebooklist and querynewrankbooklist.
     */
    @GET("querybooklist")
    Observable<QueryBookListResponse> querybooklist(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 查询搜索的推荐书籍
     */
    @GET("querysearchrecommend")
    Observable<SearchRecommendResponse> querysearchrecommend(@QueryMap(encoded = true) Map<String, String> map);


    /**
     * Decoded into the download package's BookCatalogResponse, whereas bookCatalogNew decodes a
     * different class from a different path.
     */
    @GET("bookCatalog")
    Observable<BookCatalogResponse> bookCatalog(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * The method name and the path differ: calling bookCatalogNew requests querycatalog2, and the
     * reply becomes BookCatalogNewResponse.
     */
    @GET("querycatalog2")
    Observable<BookCatalogNewResponse> bookCatalogNew(@QueryMap(encoded = true) Map<String, String> map);


    /**
     * 书籍开启自动订阅接口
     */
    @GET("bookSubscribeList")
    Observable<BookSubscribeListResponse> bookSubscribeList(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 下载书籍
     */
    @GET
    @Streaming
    Observable<ResponseBody> downloadBook(@Url String url);

    /**
     * Answers with BaseResponse only, so any data the server returns beyond that class's fields is
     * dropped during decoding.
     */
    @GET("operatebookmenuinfo")
    Observable<BaseResponse> operatebookmenuinfo(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 推荐（热门推荐）
     */
    @GET("hotbooks")
    Observable<BookSubscribeListResponse> hotbooks(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Shares ExchangeRecordResponse with queryCoinStoreExchangeList and integralExchangeList, so
     * all three record lists decode the same way.
     */
    @GET("queryexchangerecords")
    Observable<ExchangeRecordResponse> queryexchangerecords(@QueryMap(encoded = true) Map<String, String> map);


    /**
     * Path carries a trailing 2; the response class IncomeRecordResponse is used by no other
     * method here.
     */
    @GET("queryincomerecords2")
    Observable<IncomeRecordResponse> queryincomerecords2(@QueryMap(encoded = true) Map<String, String> map);


    /**
     * 单纯搜索
     */
    @GET("searchContent")
    Observable<BookSubscribeListResponse> onlySearchBook(@QueryMap(encoded = true) Map<String, String> map);


    /**
     * 搜索获取索引
     */
    @GET("searchContent")
    Observable<SearchKeyWordsResponse> searchKeyWords(@QueryMap(encoded = true) Map<String, String> map);


    /**
     * 搜索获取书籍
     */
    @GET("searchContent")
    Observable<SearchBookResponse> searchBook(@QueryMap(encoded = true) Map<String, String> map);


    /**
     * Shares BuyRecordResponse with querybuybookrecords, so both record screens decode the same
     * shape.
     */
    @GET("querycostrecords")
    Observable<BuyRecordResponse> querycostrecords(@QueryMap(encoded = true) Map<String, String> map);


    /**
     * 购买记录
     */
    @GET("querybuybookrecords")
    Observable<BuyRecordResponse> querybuybookrecords(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 查看已购书籍
     */
    @GET("querybuybook")
    Observable<QueryBuyBookResponse> querybuybook(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * -查看章节购买状况接口
     */
    @GET("queryBoughtBookChapters")
    Observable<QueryBoughtBookChaptersResponse> queryBoughtBookChapters(@QueryMap(encoded = true) Map<String, String> map);


    /**
     * 获取登录信息
     */
    @GET("sessionlogin")
    Observable<SessionLoginResponse> sessionlogin(@QueryMap(encoded = true) Map<String, String> map);


    /**
     * 上报用户开启APP
     */
    @GET("reportuserstart")
    Observable<VersionResponse> reportuserstart(@QueryMap(encoded = true) Map<String, String> map);


    /**
     * 上报书籍被点击
     */
    @GET("reportclickbook")
    Observable<BaseResponse> reportclickbook(@QueryMap(encoded = true) Map<String, String> map);


    /**
     * The only user of NotificationResponse; the personal-notice calls below use
     * MyNotificationResponse instead.
     */
    @GET("queryusernotice")
    Observable<NotificationResponse> queryusernotice(@QueryMap(encoded = true) Map<String, String> map);


    /**
     * 发送手机验证码
     */
    @GET("getphonecode")
    Observable<BaseResponse> getphonecode(@QueryMap(encoded = true) Map<String, String> map);


    /**
     * 通过手机号登录
     */
    @GET("phonecodelogin")
    Observable<PhoneCodeLoginResponse> phonecodelogin(@QueryMap(encoded = true) Map<String, String> map);


    /**
     * 使用微博登录
     */
    @GET("weibologin")
    Observable<PhoneCodeLoginResponse> weibologin(@QueryMap(encoded = true) Map<String, String> map);


    /**
     * 使用微信登录
     */
    @GET("wxlogin")
    Observable<PhoneCodeLoginResponse> wxlogin(@QueryMap(encoded = true) Map<String, String> map);


    /**
     * 通过qq登录
     */
    @GET("qqlogin")
    Observable<PhoneCodeLoginResponse> qqlogin(@QueryMap(encoded = true) Map<String, String> map);


    /**
     * 游客直接登录
     */
    @GET("yklogin")
    Observable<PhoneCodeLoginResponse> yklogin(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Yields only BaseResponse, so the outcome of the check has to be read from that class's
     * fields.
     */
    @GET("checkphonecode")
    Observable<BaseResponse> checkphonecode(@QueryMap(encoded = true) Map<String, String> map);


    /**
     * 弹窗书籍
     */
    @GET("querydeskpop")
    Observable<DeskPopResponse> querydeskpop(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 查询当前阅读进度
     */
    @GET("querydeskprogress")
    Observable<QueryDeskProgressResponse> querydeskprogress(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Query-map GET whose reply is decoded into QueryHistoryLogResponse, a class no other method
     * here uses.
     */
    @GET("queryHistoryLog")
    Observable<QueryHistoryLogResponse> queryHistoryLog(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 获取个人信息
     */
    @GET("querymineinfo")
    Observable<MineInfoResponse> querymineinfo(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 获取个人通知
     */
    @GET("queryInform")
    Observable<MyNotificationResponse> queryInform(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Shares both response class and query-map style with queryInform and
     * querylikedynamicorcommendmsg; only the path differs.
     */
    @GET("queryInformForOther")
    Observable<MyNotificationResponse> queryInformForOther(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 获取他人点赞消息
     */
    @GET("querylikedynamicorcommendmsg")
    Observable<MyNotificationResponse> querylikedynamicorcommendmsg(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Returns TaskInfoResponse, distinct from the several task-system classes that follow.
     */
    @GET("querymytaskinfo")
    Observable<TaskInfoResponse> querymytaskinfo(@QueryMap(encoded = true) Map<String, String> map);


    /**
     * 获取个人所有的任务列表、签到以及任务设置信息
     */
    @GET("querytasksystem")
    Observable<MyTaskResponse> querytasksystem(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 获取个人所有的任务列表、签到以及任务设置信息
     */
    @GET("querytasksystem2")
    Observable<QueryTaskSystem2Response> querytasksystem2(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 获取个人所有的任务列表、签到以及任务设置信息
     */
    @GET("querytasksystem2")
    Observable<TaskSystemResponse> querytasksystem2New(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * One of four calls decoded into SignInStatusResponse, with daysignin2, dayresignin2 and
     * retroactive, so one handler can process all of them.
     */
    @GET("querysigninstatus")
    Observable<SignInStatusResponse> querysigninstatus(@QueryMap(encoded = true) Map<String, String> map);


    /**
     * 今日签到
     */
    @GET("daysignin2")
    Observable<SignInStatusResponse> daysignin2(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 今日签到
     */
    @GET("daysignin")
    Observable<MyTaskSignInResponse> daysignin(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * The "2" variant shares SignInStatusResponse with daysignin2, while dayresignin below decodes
     * the older MyTaskSignInResponse.
     */
    @GET("dayresignin2")
    Observable<SignInStatusResponse> dayresignin2(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Paired with daysignin: both decode MyTaskSignInResponse, unlike their "2" counterparts.
     */
    @GET("dayresignin")
    Observable<MyTaskSignInResponse> dayresignin(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 添加收藏
     */
    @GET("addCollect")
    Observable<BaseResponse> addCollect(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 删除收藏
     */
    @GET("deleteCollect")
    Observable<BaseResponse> deleteCollect(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 添加动态
     */
    @POST("addDynamic")
    Observable<BaseResponse> addDynamic(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 添加动态评论
     */
    @POST("addDynamicComment?")
    Observable<AddCommentResponse> addDynamicComment(@Body RequestBody requestBody);

    /**
     * 添加动态
     */
    @POST("addDynamic?")
    Observable<AddCommentResponse> adddynamicnew(@Body RequestBody requestBody);

    /**
     * Write call answered with BaseResponse; deleteTalk below undoes what this adds when given the
     * matching parameters.
     */
    @GET("addtalk")
    Observable<BaseResponse> addtalk(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Returns BaseResponse, so success or failure is all the caller learns.
     */
    @GET("deleteTalk")
    Observable<BaseResponse> deleteTalk(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Write call with a BaseResponse reply; it shares no path with addclubpostcomment or
     * addDynamicComment.
     */
    @GET("addcomment")
    Observable<BaseResponse> addcomment(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Delete counterpart for talk comments, likewise answered with BaseResponse.
     */
    @GET("deleteTalkComment")
    Observable<BaseResponse> deleteTalkComment(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 添加点赞
     */
    @GET("addPraise")
    Observable<BaseResponse> addPraise(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 删除点赞
     */
    @GET("deletePraise")
    Observable<BaseResponse> deletePraise(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 阅读会
     */
    @GET("queryclublist")
    Observable<ReadingPartyResponse> queryclublist(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * One of many calls decoded into DynamicListResponse, so the same list adapter can render
     * likes, searches, topics and feeds.
     */
    @GET("queryminelikedynamiclist")
    Observable<DynamicListResponse> queryminelikedynamiclist(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Profile changes go as query parameters, so with encoded = true any text values must be
     * percent-encoded by the caller beforehand.
     */
    @GET("modifyuserinfo")
    Observable<BaseResponse> modifyuserinfo(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 获取阅读圈推荐列表
     */
    @POST("queryrecommendclublist?")
    Observable<AllCircleResponse> queryAllCircle(@Body RequestBody requestBody);

    /**
     * 获取阅读圈推荐列表
     */
    @GET("queryrecommendclublist")
    Observable<ReadingPartyHomePageRecommendResponse> queryRecommendClubList(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 获取阅读圈帖子详情
     */
    @GET("queryclubpostdetails")
    Observable<ReadingPartyPostDetailResponse> queryclubpostdetails(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Reuses the queryclubpostcomment path also declared by queryclubpostcomment, but decodes into
     * PostCommentDetailResponse; pick the method by the shape you need.
     */
    @GET("queryclubpostcomment")
    Observable<PostCommentDetailResponse> queryclubpostcommentDetail(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 加入圈子
     */
    @GET("joinclub")
    Observable<JoinClubResponse> joinClub(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 阅读会推荐
     */
    @GET("queryclubrecommend")
    Observable<ReadingPartyRecommendBookNewResponse> queryclubrecommend(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 获取阅读圈所有活动
     */
    @GET("queryclubactivity")
    Observable<ReadPartyActivitysResponse> queryclubactivity(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Query-map GET whose reply is decoded into QueryClubClassfyListResponse from the read
     * package.
     */
    @GET("queryclubclassfylist")
    Observable<QueryClubClassfyListResponse> queryclubclassfylist(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 搜索阅读圈
     */
    @GET("searchContent")
    Observable<SearchReadClubResponse> searchReadingParty(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 编辑阅读圈
     */
    @GET("modifydesk")
    Observable<BaseCurrentPrice> modifydesk(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 从阅读圈退出
     */
    @GET("quitdesk")
    Observable<BaseCurrentPrice> quitdesk(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 获取用户分享链接
     */
    @GET("queryShareContent")
    Observable<ShareResponse> queryShareContent(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 修改动态
     */
    @POST("modifyclubpost?")
    Observable<AddCommentResponse> editclubpost(@Body RequestBody requestBody);

    /**
     * 查询阅读圈加书单用书籍列表
     */
    @GET("querybookstore")
    Observable<ReadingPartyRecommendBookResponse> queryReadPartybookstore(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 获取阅读圈分类
     */
    @GET("queryclassfyclubtypelist")
    Observable<ReadingPartyTypeResponse> queryclassfyclubtypelist(@QueryMap(encoded = true) Map<String, String> map);


    /**
     * 创建阅读会
     */
    @GET("createclub")
    Observable<CreateClubResponse> createclub(@QueryMap(encoded = true) Map<String, String> map);


    /**
     * Delete call with a BaseResponse reply; deleteDynamicComment handles comments separately.
     */
    @GET("deleteDynamic")
    Observable<BaseResponse> deleteDynamic(@QueryMap(encoded = true) Map<String, String> map);


    /**
     * Returns BaseResponse only, so the caller cannot tell from the payload which item was
     * affected.
     */
    @GET("addunlikedynamic")
    Observable<BaseResponse> addunlikedynamic(@QueryMap(encoded = true) Map<String, String> map);


    /**
     * Separate from deleteDynamic: comments and posts have distinct paths.
     */
    @GET("deleteDynamicComment")
    Observable<BaseResponse> deleteDynamicComment(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 操作用户订阅
     */
    @GET("operateusersub")
    Observable<BaseResponse> operateusersub(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 修改通知开关
     */
    @GET("modifymsgremind")
    Observable<BaseResponse> modifymsgremind(@QueryMap(encoded = true) Map<String, String> map);


    /**
     * 查询通知开关
     */
    @GET("querymsgremind")
    Observable<QueryMsgRemindResponse> querymsgremind(@QueryMap(encoded = true) Map<String, String> map);


    /**
     * 查询公共动态接口
     */
    @POST("querydynamiclist?")
    Observable<DynamicListResponse> querydynamiclist(@Body RequestBody requestBody);

    /**
     * 查询点赞用户列表
     */
    @GET("querydynamicpraiseuserlist")
    Observable<DynamicLikeUserListResponse> querydynamicpraiseuserlist(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Method name and path differ in case: reportDeviceNo requests reportdeviceno.
     */
    @GET("reportdeviceno")
    Observable<BaseResponse> reportDeviceNo(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Answered with BaseResponse; the POST-based editclubpost handles club posts with a body
     * instead.
     */
    @GET("modifydynamic")
    Observable<BaseResponse> modifydynamic(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Method name does not match the path: reportDynamic sends a GET to adddynamicev.
     */
    @GET("adddynamicev")
    Observable<BaseResponse> reportDynamic(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Reporting call whose reply is decoded into BaseResponse only.
     */
    @GET("reportshelvestime")
    Observable<BaseResponse> reportshelvestime(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 上报阅读圈通知已读情况
     */
    @GET("reportclubreadmsg")
    Observable<BaseResponse> reportclubreadmsg(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 获取阅读圈所有信息
     */
    @GET("querydeskdetail")
    Observable<DeskInfoResponse> queryDeskDetail(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 获取阅读圈创建类型筛选项
     */
    @GET("queryDeskFilter")
    Observable<QueryDeskFilterResponse> queryDeskFilter(@QueryMap(encoded = true) Map<String, String> map);


    /**
     * 获取阅读圈
     */
    @POST("querydesklist?")
    Observable<QueryDeskListResponse> querydesklist(@Body RequestBody requestBody);

    /**
     * 获取阅读圈动态详情
     */
    @GET("queryDynamicDetails")
    Observable<DynamicDetailResponse> queryDynamicDetails(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Batch parameters travel in the query string, so long lists are bounded by URL length limits
     * of the client and server.
     */
    @GET("batchaddbook")
    Observable<BaseResponse> batchaddbook(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 举报
     */
    @GET("report")
    Observable<BaseResponse> report(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Feedback reporting call with a BaseResponse reply, separate from the plain report path.
     */
    @GET("feedbackreport")
    Observable<BaseResponse> feedbackreport(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Another reporting GET that decodes only a BaseResponse.
     */
    @GET("serialreadbookreport")
    Observable<BaseResponse> serialreadbookreport(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 获取热门动态话题列表
     */
    @GET("queryHotTopicList")
    Observable<DynamicTopicMainResponse> queryHotTopicList(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 获取话题分类列表
     */
    @GET("queryTopicSelectList")
    Observable<DynamicTopicResponse> queryTopicSelectList(@QueryMap(encoded = true) Map<String, String> map);
    /**
     * 获取新的话题列表
     */
    @GET("queryNewTopicList")
    Observable<DynamicTopicListResponse> queryNewTopicList(@QueryMap(encoded = true) Map<String, String> map);
    /**
     * 获取热门评论列表
     */
    @GET("queryHotComment")
    Observable<DynamicCommentResponse> queryHotComment(@QueryMap(encoded = true) Map<String, String> map);
    /**
     * 获取最新评论列表
     */
    @GET("queryDynamicOfComment")
    Observable<DynamicCommentResponse> queryDynamicOfComment(@QueryMap(encoded = true) Map<String, String> map);
    /**
     * One of nine calls decoded into PhoneCodeLoginResponse, so login, release, phone change and
     * deletion replies share one parser.
     */
    @GET("recykloginvip")
    Observable<PhoneCodeLoginResponse> recykloginvip(@QueryMap(encoded = true) Map<String, String> map);
    /**
     * 绑定手机号
     */
    @GET("bindphoneno")
    Observable<BindAccountResponse> bindphoneno(@QueryMap(encoded = true) Map<String, String> map);
    /**
     * 绑定微信
     */
    @GET("bindweixin")
    Observable<BindAccountResponse> bindweixin(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 绑定微博
     */
    @GET("bindweibo")
    Observable<BindAccountResponse> bindweibo(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 绑定QQ
     */
    @GET("bindqq")
    Observable<BindAccountResponse> bindqq(@QueryMap(encoded = true) Map<String, String> map);
    /**
     * 释放用户
     */
    @GET("releaseuser")
    Observable<PhoneCodeLoginResponse> releaseuser(@QueryMap(encoded = true) Map<String, String> map);


    /**
     * Shares BindAccountResponse with the four bind calls above, so one handler can process merge
     * and bind results.
     */
    @GET("combineAccount")
    Observable<BindAccountResponse> combineAccount(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 修改手机号码
     */
    @GET("changephoneno")
    Observable<PhoneCodeLoginResponse> changephoneno(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 注销用户账号
     */
    @GET("destoryuser")
    Observable<PhoneCodeLoginResponse> destoryuser(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 获取用户注销账号剩余天数
     */
    @GET("querydestorylefttime")
    Observable<DestoryLeftTimeResponse> querydestorylefttime(@QueryMap(encoded = true) Map<String, String> map);
    /**
     * 话题主页列表
     */
    @GET("querySearchTopicList")
    Observable<DynamicListResponse> querySearchTopicList(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Per-user feed decoded into DynamicListResponse like the other feed calls.
     */
    @GET("queryUserOfDynamic")
    Observable<DynamicListResponse> queryUserOfDynamic(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Per-book feed, also decoded into DynamicListResponse.
     */
    @GET("queryDynamicOfBook")
    Observable<DynamicListResponse> queryDynamicOfBook(@QueryMap(encoded = true) Map<String, String> map);
    /**
     * 查询个人电台
     */
    @GET("querymineclubradiolist")
    Observable<ClubRadioResponse> querymineclubradiolist(@QueryMap(encoded = true) Map<String, String> map);
    /**
     * 创建/编辑个人电台
     */
    @GET("createclubradio")
    Observable<BaseResponse> createclubradio(@QueryMap(encoded = true) Map<String, String> map);
    /**
     * 删除个人电台
     */
    @GET("removeclubradio")
    Observable<BaseResponse> removeclubradio(@QueryMap(encoded = true) Map<String, String> map);
    /**
     * The only method returning OtherUserInfoResponse; querymineinfo returns a separate class for
     * the current user.
     */
    @GET("queryotherinfo")
    Observable<OtherUserInfoResponse> queryotherinfo(@QueryMap(encoded = true) Map<String, String> map);
    /**
     * 创建/更新个人电台
     */
    @GET("mofdifyclubradio")
    Observable<BaseResponse> mofdifyclubradio(@QueryMap(encoded = true) Map<String, String> map);
    /**
     * 批量书架书籍退出圈子或退出书单
     */
    @GET("batchexitdeskorclub")
    Observable<BaseResponse> batchexitdeskorclub(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 推荐圈子
     */
    @GET("querysysrecommendclub")
    Observable<SystemRecommendCircleResponse> querysysrecommendclub(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 查询系统推荐书单
     */
    @GET("querysysbookmenulist")
    Observable<QuerySysBookMenuListResponse> querysysbookmenulist(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 查询系统打卡书单
     */
    @GET("querysysbookmenuinfolist")
    Observable<QuerySysBookMenuInfoListResponse> querysysbookmenuinfolist(@QueryMap(encoded = true) Map<String, String> map);


    /**
     * 查询推荐书籍
     */
    @GET("queryrecommendtop")
    Observable<BookInfoResponse> queryrecommendtop(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 获取所有评论中相关推荐
     */
    @GET("querydynamicpush")
    Observable<DynamicPushResponse> querydynamicpush(@QueryMap(encoded = true) Map<String, String> map);


    /**
     * Deletes a post comment with a BaseResponse reply; deleteTalkComment and deleteDynamicComment
     * use other paths.
     */
    @GET("deletepostcomment")
    Observable<BaseResponse> deletepostcomment(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * The only user of BeansShopResponse; queryIntegralStore and queryChipShopList use their own
     * classes.
     */
    @GET("queryCoinStoreList")
    Observable<BeansShopResponse> queryCoinStoreList(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Pairs with queryreadtimecoins: this one returns RecReadTimeCoinsResponse, the query the
     * matching QueryReadTimeCoinsResponse.
     */
    @GET("recreadtimecoins")
    Observable<RecReadTimeCoinsResponse> recreadtimecoins(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into QueryReadTimeCoinsResponse from the desk package.
     */
    @GET("queryreadtimecoins")
    Observable<QueryReadTimeCoinsResponse> queryreadtimecoins(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Shares ExchangeRecordResponse with queryexchangerecords and integralExchangeList.
     */
    @GET("queryCoinStoreExchangeList")
    Observable<ExchangeRecordResponse> queryCoinStoreExchangeList(@QueryMap(encoded = true) Map<String, String> map);


    /**
     * 查询新手引导所需是否VIP过
     */
    @GET("querynewuservip")
    Observable<NewUserVipResponse> querynewuservip(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 发表动态
     */
    @POST("createclubpost?")
    Observable<AddCommentResponse> createclubpost(@Body RequestBody requestBody);

    /**
     * add评论
     */
    @POST("addclubpostcomment?")
    Observable<AddPostCommentResponse> addclubpostcomment(@Body RequestBody requestBody);

    /**
     * 查询评论列表
     */
    @GET("queryclubpostcomment")
    Observable<PostCommentResponse> queryclubpostcomment(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 禁言
     */
    @GET("modifyclubforbidmsg")
    Observable<BaseResponse> modifyclubforbidmsg(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 收藏话题
     */
    @GET("focusTopic")
    Observable<BaseResponse> focusTopic(@QueryMap(encoded = true) Map<String, String> map);


    /**
     * 获取收藏的话题
     */
    @GET("focusTopicList")
    Observable<DynamicTopicListResponse> focusTopicList(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 查询单个阅读圈详情
     */
    @GET("queryclubdetails")
    Observable<ReadingPartyDetailResponse> queryclubdetails(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 获取私信列表
     */
    @GET("querytalk")
    Observable<ConversationListResponse> querytalk(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into ConversationCommentResponse, distinct from the post and dynamic comment
     * classes.
     */
    @GET("querycomment")
    Observable<ConversationCommentResponse> querycomment(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Returns ConversationDetailResponse; querytalk gives the list, this gives the detail.
     */
    @GET("querytalkinfo")
    Observable<ConversationDetailResponse> querytalkinfo(@QueryMap(encoded = true) Map<String, String> map);


    /**
     * 作家作品列表
     */
    @GET("authorworks")
    Observable<AuthorWorksResponse> authorworks(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * One of five methods on the queryCollectList path, each with its own response class
     * (conversation, collect, desk, dynamic, read-friend); the query map chosen by the caller
     * decides what the server returns, and the method chosen decides how it is decoded.
     */
    @GET("queryCollectList")
    Observable<ConversationListResponse> queryConversationCollectList(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 查询阅读会人
     */
    @GET("queryclubmember")
    Observable<ReadingClubMemberResponse> queryClubMember(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Method name differs from the path by a letter: queyBookClubList requests querybookclublist.
     */
    @GET("querybookclublist")
    Observable<QueryBookClubListResponse> queyBookClubList(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * POSTs a caller-built RequestBody; Retrofit rejects a null body with an exception and sends
     * the body with whatever media type the caller gave it. Shares QueryLikeBooksResponse with
     * querybookstore and queryLikeBooks.
     */
    @POST("querykeywordcontent?")
    Observable<QueryLikeBooksResponse> querykeywordcontent(@Body RequestBody requestBody);

    /**
     * Decoded into AitListResponse from the circle package.
     */
    @GET("queryclubmsglist")
    Observable<AitListResponse> queryclubmsglist(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Shares QueryBaseBookResponse with updatebookshelvestop, so both replies decode the same way.
     */
    @GET("querybasebook")
    Observable<QueryBaseBookResponse> querybasebook(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 反馈类型选择接口
     */
    @GET("queryProblemType")
    Observable<ProblemResponse> queryProblemType(@QueryMap(encoded = true) Map<String, String> map);


    /**
     * 绑定用户阅读码
     */
    @GET("bindyqcode")
    Observable<BindYqCodeResponse> bindyqcode(@QueryMap(encoded = true) Map<String, String> map);


//=========================== 我的阅读挑战 开始 ===========================

    /**
     * 查询阅读挑战
     */
    @GET("querytiaozhanlist")
    Observable<ChallengeListResponse> querytiaozhanlist(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 个人参与状态
     */
    @GET("querymytiaozhanstatus")
    Observable<ChallengeStatusResponse> querymytiaozhanstatus(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 阅读挑战详情
     */
    @GET("querytiaozhandetail")
    Observable<ChallengeDetailResponse> querytiaozhandetail(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Returns ChallengeStatusResponse, the same class as querymytiaozhanstatus, even though its
     * path names a different resource.
     */
    @GET("createbookmenuinfo")
    Observable<ChallengeStatusResponse> createbookmenuinfo(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 退出阅读挑战
     */
    @GET("exittiaozhan")
    Observable<BaseResponse> exittiaozhan(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 阅读挑战排行榜
     */
    @GET("querytiaozhanpaihang")
    Observable<ChallengeRankListResponse> querytiaozhanpaihang(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * The only user of ChallengeShareScoreResponse.
     */
    @GET("querytiaozhanscore")
    Observable<ChallengeShareScoreResponse> querytiaozhanscore(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 赞助挑战
     */
    @GET("zanzhutiaozhan")
    Observable<BaseResponse> zanzhutiaozhan(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 关闭挑战通知
     */
    @GET("closenotifytiaozhan")
    Observable<BaseResponse> closenotifytiaozhan(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 挑战赞助列表
     */
    @GET("queryzanzhupaihang")
    Observable<ZanzhuListResponse> queryzanzhupaihang(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 创建挑战
     */
    @GET("createtiaozhan")
    Observable<ChallengeCreateResponse> createtiaozhan(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 加入挑战
     */
    @GET("jointiaozhan")
    Observable<BaseResponse> jointiaozhan(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Shares PayResponse with payforvip and pay, so all three payment starts decode the same way.
     */
    @GET("payfortiaozhan")
    Observable<PayResponse> payfortiaozhan(@QueryMap(encoded = true) Map<String, String> map);


    //=========================== 我的阅读挑战 完结 ===========================

    @GET("payforvip")
    Observable<PayResponse> payforvip(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Query-map GET whose reply is decoded into DeskTopicResponse.
     */
    @GET("querydesktopic")
    Observable<DeskTopicResponse> querydesktopic(@QueryMap(encoded = true) Map<String, String> map);

    //=========================== 我的书单 开始 ===========================
    /**
     * 查询书单列表
     */
    @GET("queryminebookmenuinfolist")
    Observable<MineBookMenuListResponse> queryminebookmenuinfolist(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into RecSysBookMenuInfoListResponse from the booklist package.
     */
    @GET("queryrecsysbookmenuinfolist")
    Observable<RecSysBookMenuInfoListResponse> queryrecsysbookmenuinfolist(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 创建/更新书单
     */
    @GET("createsysbookmenu")
    Observable<BaseResponse> createsysbookmenu(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Returns BookMenuInfoListResponse, distinct from the mine and system book-menu list classes.
     */
    @GET("querybookmenuinfolist")
    Observable<BookMenuInfoListResponse> querybookmenuinfolist(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 查询书单封面相关
     */
    @GET("querybookmenuinfo")
    Observable<BookFolderCoverResponse> querybookmenuinfo(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Shares BookSubscribeListResponse with bookSubscribeList, hotbooks and onlySearchBook.
     */
    @GET("querysubbookandbookmenuinfolist")
    Observable<BookSubscribeListResponse> querysubbookandbookmenuinfolist(@QueryMap(encoded = true) Map<String, String> map);
    //=========================== 我的书单 完结 ===========================

    /**
     * 查询精选名家列表
     */
    @GET("queryauthorworks")
    Observable<AuthorWorksListResponse> queryauthorworks(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into the bb package's QUeryBBMsgListResponse; sentbibimsg below sends on a related
     * path.
     */
    @GET("querybibimsglist")
    Observable<QUeryBBMsgListResponse> querybibimsglist(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 圈子日榜单
     */
    @GET("querydayheatclublist")
    Observable<QueryHeatcClubListResponse> queryDayHeatClubList(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * The only user of ImNoJoinResponse.
     */
    @GET("querynewimdeskmsg")
    Observable<ImNoJoinResponse> querynewimdeskmsg(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 热门留言
     */
    @GET("queryhotpost")
    Observable<HotPostResponse> queryhotpost(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 补签
     */
    @GET("retroactive")
    Observable<SignInStatusResponse> retroactive(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 查询阅读会歌单信息
     */
    @GET("querybgm")
    Observable<BgmResponse> querybgm(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into ReaderMsgNumResponse; querybibiunreadmsg returns a different count class.
     */
    @GET("queryreadermsgnum")
    Observable<ReaderMsgNumResponse> queryreadermsgnum(@QueryMap(encoded = true) Map<String, String> map);

    //=========================== 阅读页面 开始 ===========================

    /**
     * 查询段落评论
     */
    @GET("queryreaderlineorclassic")
    Observable<ReaderParagraphResponse> queryreaderlineorclassic(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 段落评论打赏
     */
    @GET("reward")
    Observable<BaseResponse> reward(@QueryMap(encoded = true) Map<String, String> map);

    //=========================== 阅读页面 完结 ===========================

    @GET("queryminejoinclublist")
    Observable<QueryminejoinclublistResponse> queryminejoinclublist(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Answers with BaseResponse only, while queryReaders returns the list.
     */
    @GET("findreaders")
    Observable<BaseResponse> findreaders(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Method name and path differ in case: queryReaders requests queryreaders. Shares
     * FindReadFriendResponse with querymyreaderslist, queryReadFriendCollectList and
     * reportreadersitem.
     */
    @GET("queryreaders")
    Observable<FindReadFriendResponse> queryReaders(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into FindReadFriendResponse like queryReaders.
     */
    @GET("querymyreaderslist")
    Observable<FindReadFriendResponse> querymyreaderslist(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 退出阅读圈
     */
    @GET("exitclub")
    Observable<BaseResponse> exitClub(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * The only user of BookClubResponse.
     */
    @GET("querytinbookidclublist")
    Observable<BookClubResponse> querytinbookidclublist(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Returns BarrageListResponse; queryBarrage and querybarragelistnew use other classes.
     */
    @GET("queryBarrageList")
    Observable<BarrageListResponse> queryBarrageList(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into ClubBookMenuResponse from the circle package.
     */
    @GET("queryclubbookmenuinfolist")
    Observable<ClubBookMenuResponse> queryclubbookmenuinfolist(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 获取阅读圈所有公告
     */
    @GET("queryclubannounclist")
    Observable<ClubAnnounceListResponse> queryclubannounclist(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 阅读圈详情
     */
    @GET("queryclubinfo")
    Observable<ClubInfoResponse> queryclubinfo(@QueryMap(encoded = true) Map<String, String> map);

    /*
     * 阅读圈公告
     */
    @GET("createannounc")
    Observable<BaseResponse> createannounc(@QueryMap(encoded = true) Map<String, String> map);

    /*
     * 阅读圈公告
     */
    @GET("removeannounc")
    Observable<BaseResponse> removeannounc(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * The "choose" card queries (1410 to 1422) each return their own Choose* class, while the
     * queryAll* card calls further down share ClubCardListResponse.
     */
    @GET("queryBookRenderCardList")
    Observable<ChooseBookMenuResponse> queryBookRenderCardList(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into ChooseActivityResponse.
     */
    @GET("queryClubActivityCardList")
    Observable<ChooseActivityResponse> queryClubActivityCardList(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into ChooseChallengeResponse.
     */
    @GET("queryChallengeCardList")
    Observable<ChooseChallengeResponse> queryChallengeCardList(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into ChooseLotteryResponse.
     */
    @GET("queryClubDrawCardList")
    Observable<ChooseLotteryResponse> queryClubDrawCardList(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into ChooseVoteResponse.
     */
    @GET("queryClubVoteCardList")
    Observable<ChooseVoteResponse> queryClubVoteCardList(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Returns ClubTaskResponse from the module package rather than responsebean.
     */
    @GET("queryIntegralTaskList")
    Observable<ClubTaskResponse> queryIntegralTaskList(@QueryMap(encoded = true) Map<String, String> map);

    //=========================== 抽奖=========================

    /**
     * 阅读会抽奖
     */
    @GET("queryClubDraws")
    Observable<ClubLotteryListResponse> queryClubDraws(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 阅读会抽奖(我的抽奖)
     */
    @GET("queryMyDraws")
    Observable<ClubMyLotteryListResponse> queryMyDraws(@QueryMap(encoded = true) Map<String, String> map);

    /**
     *有奖进度统计
     */
    @GET("queryUserDrawJinDu")
    Observable<AddReadProgressResponse> queryUserDrawJinDu(@QueryMap(encoded = true) Map<String, String> map);
    //=========================== 抽奖==========================

    @GET("querypaymianer")
    Observable<QueryPayMianerResonse> querypaymianer(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 关注
     */
    @GET("operatefocus")
    Observable<OperateFocusResponse> operatefocus(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * The only user of PayRecordResponse.
     */
    @GET("querypayrecords")
    Observable<PayRecordResponse> querypayrecords(@QueryMap(encoded = true) Map<String, String> map);


    /**
     * Shares BookInfoResponse with the other book-list calls such as queryendbooks.
     */
    @GET("queryrecommendtopic")
    Observable<BookInfoResponse> queryrecommendtopic(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * 学期个人排行
     */
    @GET("queryIntegralRankList2")
    Observable<ClubRankListResponse> queryIntegralRankList(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Nearby feed, decoded into DynamicListResponse like the other feeds.
     */
    @GET("queryDynamicOfNear")
    Observable<DynamicListResponse> queryDynamicOfNear(@QueryMap(encoded = true) Map<String, String> map);
    /**
     * Followed-users feed, also decoded into DynamicListResponse.
     */
    @GET("queryDynamicOfFocusList")
    Observable<DynamicListResponse> queryDynamicOfFocusList(@QueryMap(encoded = true) Map<String, String> map);
    /**
     * Decoded into QueryGroupTaskResponse from the main package.
     */
    @GET("queryGroupTask")
    Observable<QueryGroupTaskResponse> queryGroupTask(@QueryMap(encoded = true) Map<String, String> map);
    /**
     * Reporting GET that yields only a BaseResponse.
     */
    @GET("clubdividreport")
    Observable<BaseResponse> clubdividreport(@QueryMap(encoded = true) Map<String, String> map);
    /**
     * Reporting GET that yields only a BaseResponse.
     */
    @GET("reportclubpush")
    Observable<BaseResponse> reportclubpush(@QueryMap(encoded = true) Map<String, String> map);
    /**
     * Shares ShuDouListResponse with queryexpiredayshudoulist.
     */
    @GET("querymyshudoulist")
    Observable<ShuDouListResponse> querymyshudoulist(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Shares YqCodeResponse with addBookBorrowRecode, so both borrow calls decode the same way.
     */
    @GET("addBookBorrowMessage")
    Observable<YqCodeResponse> addBookBorrowMessage(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into YqCodeResponse like addBookBorrowMessage.
     */
    @GET("addBookBorrowRecode")
    Observable<YqCodeResponse> addBookBorrowRecode(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Older integral call that decodes only BaseResponse; addIntegralNew below returns
     * AddIntegralResponse.
     */
    @GET("addIntegeral")
    Observable<BaseResponse> addIntegeral(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into AddIntegralResponse from the module package.
     */
    @GET("addIntegralNew")
    Observable<AddIntegralResponse> addIntegralNew(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Write call answered with BaseResponse.
     */
    @GET("addRecommendBookRelation")
    Observable<BaseResponse> addRecommendBookRelation(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Write call answered with BaseResponse; quitSeasonAdvance is the leaving counterpart.
     */
    @GET("addSeason")
    Observable<BaseResponse> addSeason(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Write call answered with BaseResponse.
     */
    @GET("addUserRecommend")
    Observable<BaseResponse> addUserRecommend(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Response class name is spelled PraiseAndStartRespsonse and is used as it stands.
     */
    @GET("addbookchapterpraisestar")
    Observable<PraiseAndStartRespsonse> addbookchapterpraisestar(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Record-keeping call with a BaseResponse reply.
     */
    @GET("addbookdownrecord")
    Observable<BaseResponse> addbookdownrecord(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Write call with a BaseResponse reply.
     */
    @GET("addbookmenu")
    Observable<BaseResponse> addbookmenu(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Write call with a BaseResponse reply.
     */
    @GET("addclubmsg")
    Observable<BaseResponse> addclubmsg(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Records a user's vote with BaseResponse; addclubvote below creates the vote itself.
     */
    @GET("addclubuservote")
    Observable<BaseResponse> addclubuservote(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Returns VoteCreateResponse, unlike addclubuservote which only gets BaseResponse.
     */
    @GET("addclubvote")
    Observable<VoteCreateResponse> addclubvote(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Write call with a BaseResponse reply.
     */
    @GET("addfreebook")
    Observable<BaseResponse> addfreebook(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * The only user of AddHongbaoResponse; cancelhongbao answers with BaseResponse only.
     */
    @GET("addhongbao")
    Observable<AddHongbaoResponse> addhongbao(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Counter-style write that yields only BaseResponse.
     */
    @GET("addinfoflowbrowsenum")
    Observable<BaseResponse> addinfoflowbrowsenum(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Shares AddReadProgressResponse with queryUserDrawJinDu, so both progress replies decode the
     * same way.
     */
    @GET("addreadprogress")
    Observable<AddReadProgressResponse> addreadprogress(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * The only user of ApplyWithDrawResponse.
     */
    @GET("applytixianbyapp")
    Observable<ApplyWithDrawResponse> applytixianbyapp(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * The only user of AttendFriendDeskResponse.
     */
    @GET("attendfrienddesk")
    Observable<AttendFriendDeskResponse> attendfrienddesk(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Method name and path differ in case: buyBookForShare requests buybookforshare.
     */
    @GET("buybookforshare")
    Observable<BuyBookforShareResponse> buyBookForShare(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into BuyBookResponse from the desk package.
     */
    @GET("buybook")
    Observable<BuyBookResponse> buybook(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Cancel counterpart of joinClubTogetherReading; both answer with BaseResponse.
     */
    @GET("cancelClubTogetherReading")
    Observable<BaseResponse> cancelClubTogetherReading(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Write call with a BaseResponse reply.
     */
    @GET("cancelhongbao")
    Observable<BaseResponse> cancelhongbao(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Shares CanFastResponse with queryclubrecommendactive.
     */
    @GET("canfasttixian")
    Observable<CanFastResponse> canfasttixian(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Write call with a BaseResponse reply.
     */
    @GET("changeclubowner")
    Observable<BaseResponse> changeclubowner(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into ClipRewardResponse from the mine package.
     */
    @GET("chipToReward")
    Observable<ClipRewardResponse> chipToReward(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * One of ten calls decoded into LuckHongBaoResponse, so reward-claim replies share one parser.
     */
    @GET("clubTaskReceive")
    Observable<LuckHongBaoResponse> clubTaskReceive(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Shares ExchangeResultResponse with integralToReward.
     */
    @GET("coinToReward")
    Observable<ExchangeResultResponse> coinToReward(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Returns ClubLotterResultResponse.
     */
    @GET("createclubdraws")
    Observable<ClubLotterResultResponse> createclubdraws(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Write call with a BaseResponse reply.
     */
    @GET("createclubsign")
    Observable<BaseResponse> createclubsign(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Answers with BaseResponse; editRecommendBook follows the same pattern.
     */
    @GET("createrecommendbook")
    Observable<BaseResponse> createrecommendbook(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Delete call with a BaseResponse reply.
     */
    @GET("deletelinedrawing")
    Observable<BaseResponse> deletelinedrawing(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Method name and path differ in case: dissolveClub requests dissolveclub.
     */
    @GET("dissolveclub")
    Observable<BaseResponse> dissolveClub(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Write call with a BaseResponse reply.
     */
    @GET("dissolveclubpost")
    Observable<BaseResponse> dissolveclubpost(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Write call with a BaseResponse reply.
     */
    @GET("dissolvemyreaders")
    Observable<BaseResponse> dissolvemyreaders(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Method name and path differ in case: editBookStore requests editbookstore.
     */
    @GET("editbookstore")
    Observable<BaseResponse> editBookStore(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Method name and path differ in case: editRecommendBook requests editrecommendbook.
     */
    @GET("editrecommendbook")
    Observable<BaseResponse> editRecommendBook(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Method name and path differ: exchangemktokfd requests exchangetokfd.
     */
    @GET("exchangetokfd")
    Observable<BaseResponse> exchangemktokfd(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Reporting GET with a BaseResponse reply.
     */
    @GET("extendrelationreport")
    Observable<BaseResponse> extendrelationreport(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Write call with a BaseResponse reply.
     */
    @GET("finishreadertask")
    Observable<BaseResponse> finishreadertask(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Answers with BaseResponse only.
     */
    @GET("freshmanPop")
    Observable<BaseResponse> freshmanPop(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Returns GetRewardListResponse; getRewardRecordList returns the record class.
     */
    @GET("getRewardList")
    Observable<GetRewardListResponse> getRewardList(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into GetRewardRecordListResponse.
     */
    @GET("getRewardRecordList")
    Observable<GetRewardRecordListResponse> getRewardRecordList(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Shares DeskRewardResponse with querydeskuserreward.
     */
    @GET("getdeskaward")
    Observable<DeskRewardResponse> getdeskaward(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Shares ExchangeRecordResponse with queryexchangerecords and queryCoinStoreExchangeList.
     */
    @GET("integralExchangeList")
    Observable<ExchangeRecordResponse> integralExchangeList(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Yields only BaseResponse, unlike integralToReward which returns ExchangeResultResponse.
     */
    @GET("integralToCash")
    Observable<BaseResponse> integralToCash(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Shares ExchangeResultResponse with coinToReward.
     */
    @GET("integralToReward")
    Observable<ExchangeResultResponse> integralToReward(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Join counterpart of cancelClubTogetherReading.
     */
    @GET("joinClubTogetherReading")
    Observable<BaseResponse> joinClubTogetherReading(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Method name and path differ in case: kickClubMember requests kickclubmember.
     */
    @GET("kickclubmember")
    Observable<BaseResponse> kickClubMember(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * The only user of LineDrawingStatementResponse.
     */
    @GET("lineDrawingStatement")
    Observable<LineDrawingStatementResponse> lineDrawingStatement(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Shares QueryHongbaoDetailResponse with queryhongbaodetail.
     */
    @GET("lingquhongbao")
    Observable<QueryHongbaoDetailResponse> lingquhongbao(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into LuckDrawResponse.
     */
    @GET("luckDraw")
    Observable<LuckDrawResponse> luckDraw(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Method name and path differ in case: modifyClub requests modifyclub.
     */
    @GET("modifyclub")
    Observable<BaseResponse> modifyClub(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Write call with a BaseResponse reply.
     */
    @GET("modifyMineNotice")
    Observable<BaseResponse> modifyMineNotice(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Write call with a BaseResponse reply.
     */
    @GET("modifyusernnreadmsgnum")
    Observable<BaseResponse> modifyusernnreadmsgnum(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Write call with a BaseResponse reply.
     */
    @GET("noticeuser")
    Observable<BaseResponse> noticeuser(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Write call with a BaseResponse reply.
     */
    @GET("operateclubactive")
    Observable<BaseResponse> operateclubactive(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Write call with a BaseResponse reply.
     */
    @GET("operateclubplug")
    Observable<BaseResponse> operateclubplug(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Write call with a BaseResponse reply.
     */
    @GET("operateclubverifymsg")
    Observable<BaseResponse> operateclubverifymsg(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Write call with a BaseResponse reply.
     */
    @GET("operateclubvote")
    Observable<BaseResponse> operateclubvote(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Write call with a BaseResponse reply.
     */
    @GET("operateposttype")
    Observable<BaseResponse> operateposttype(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Shares PayResponse with payfortiaozhan and payforvip.
     */
    @GET("pay")
    Observable<PayResponse> pay(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * One of five queryAll* card calls that share ClubCardListResponse; queryAllCardList alone
     * uses ClubAllCardResponse.
     */
    @GET("queryAllActivityCardList")
    Observable<ClubCardListResponse> queryAllActivityCardList(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into ClubCardListResponse like the other queryAll* card lists.
     */
    @GET("queryAllBookRenderCardList")
    Observable<ClubCardListResponse> queryAllBookRenderCardList(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into ClubAllCardResponse, unlike the per-kind card lists.
     */
    @GET("queryAllCardList")
    Observable<ClubAllCardResponse> queryAllCardList(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into ClubCardListResponse.
     */
    @GET("queryAllChallengeCardList")
    Observable<ClubCardListResponse> queryAllChallengeCardList(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into ClubCardListResponse.
     */
    @GET("queryAllDrawCardList")
    Observable<ClubCardListResponse> queryAllDrawCardList(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into ClubCardListResponse.
     */
    @GET("queryAllVoteCardList")
    Observable<ClubCardListResponse> queryAllVoteCardList(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Returns BarrageResponse, separate from the list and set barrage classes.
     */
    @GET("queryBarrage")
    Observable<BarrageResponse> queryBarrage(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Shares QueryDeskListResponse with the POST querydesklist and queryDeskmateCollectList.
     */
    @GET("queryBookDeskList")
    Observable<QueryDeskListResponse> queryBookDeskList(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into QueryChipShopListResponse.
     */
    @GET("queryChipShopList")
    Observable<QueryChipShopListResponse> queryChipShopList(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into ClubActivitysResponse from the circle package.
     */
    @GET("queryClubActivitys")
    Observable<ClubActivitysResponse> queryClubActivitys(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * One of three club rank calls sharing AllClubRankResponse, with queryClubHonorList and
     * queryClubPowerList.
     */
    @GET("queryClubContributionList")
    Observable<AllClubRankResponse> queryClubContributionList(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Shares QueryClubHeadGiftResponse with receiveClubHeadGift.
     */
    @GET("queryClubHeadGift")
    Observable<QueryClubHeadGiftResponse> queryClubHeadGift(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into AllClubRankResponse.
     */
    @GET("queryClubHonorList")
    Observable<AllClubRankResponse> queryClubHonorList(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into ReadingPartyPostResponse.
     */
    @GET("queryClubPostList")
    Observable<ReadingPartyPostResponse> queryClubPostList(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into AllClubRankResponse.
     */
    @GET("queryClubPowerList")
    Observable<AllClubRankResponse> queryClubPowerList(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into ReadingTogetherResponse.
     */
    @GET("queryClubReadingList")
    Observable<ReadingTogetherResponse> queryClubReadingList(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Method name and path differ in case: queryClubUser requests queryclubuser.
     */
    @GET("queryclubuser")
    Observable<QueryClubUserResponse> queryClubUser(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * queryCollectList path, decoded into CollectListResponse.
     */
    @GET("queryCollectList")
    Observable<CollectListResponse> queryCollectList(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into CommentDetailResponse.
     */
    @GET("queryCommentDetailService")
    Observable<CommentDetailResponse> queryCommentDetailService(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * queryCollectList path, decoded into QueryDeskListResponse.
     */
    @GET("queryCollectList")
    Observable<QueryDeskListResponse> queryDeskmateCollectList(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into DrawRateResponse.
     */
    @GET("queryDrawRate")
    Observable<DrawRateResponse> queryDrawRate(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * queryCollectList path, decoded into DynamicListResponse.
     */
    @GET("queryCollectList")
    Observable<DynamicListResponse> queryDynamicCollectList(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into DynamicCommentDetailResponse.
     */
    @GET("queryDynamicCommentOfComment")
    Observable<DynamicCommentDetailResponse> queryDynamicCommentOfComment(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into SearchHotListResponse.
     */
    @GET("queryHotSearchList")
    Observable<SearchHotListResponse> queryHotSearchList(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into IntegralShopResponse.
     */
    @GET("queryIntegralStore")
    Observable<IntegralShopResponse> queryIntegralStore(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Shares QueryLikeBooksResponse with querybookstore and querykeywordcontent.
     */
    @GET("queryLikeBooks")
    Observable<QueryLikeBooksResponse> queryLikeBooks(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into QueryMineBalanceResponse.
     */
    @GET("queryMineBalance")
    Observable<QueryMineBalanceResponse> queryMineBalance(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into QueryMyLotteryCodeResponse.
     */
    @GET("queryMyLotteryCode")
    Observable<QueryMyLotteryCodeResponse> queryMyLotteryCode(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into AitPeopleListResponse.
     */
    @GET("queryNoticeUserList")
    Observable<AitPeopleListResponse> queryNoticeUserList(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into DynamicOperateListResponse.
     */
    @GET("queryOperationConfigList")
    Observable<DynamicOperateListResponse> queryOperationConfigList(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * queryCollectList path, decoded into FindReadFriendResponse.
     */
    @GET("queryCollectList")
    Observable<FindReadFriendResponse> queryReadFriendCollectList(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into ReaderShareResponse.
     */
    @GET("queryReaderShare")
    Observable<ReaderShareResponse> queryReaderShare(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into ClubRankHelpResponse.
     */
    @GET("querySeasonInfo")
    Observable<ClubRankHelpResponse> querySeasonInfo(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into QuerySimilarBooksResponse.
     */
    @GET("querySimilarBooks")
    Observable<QuerySimilarBooksResponse> querySimilarBooks(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into QueryStartupAdvResponse from the login package.
     */
    @GET("queryStartupAdv")
    Observable<QueryStartupAdvResponse> queryStartupAdv(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into SubscribeStatusResponse.
     */
    @GET("querySubscribeStatus")
    Observable<SubscribeStatusResponse> querySubscribeStatus(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into TaskSystemInfoResponse.
     */
    @GET("querySystemTaskInfo")
    Observable<TaskSystemInfoResponse> querySystemTaskInfo(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into QueryUserLabelsResponse.
     */
    @GET("queryUserLabels")
    Observable<QueryUserLabelsResponse> queryUserLabels(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into QueryUserRecommendInfoResponse.
     */
    @GET("queryUserRecommendInfo")
    Observable<QueryUserRecommendInfoResponse> queryUserRecommendInfo(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into QueryVipListResponse from the vip package.
     */
    @GET("queryVipList")
    Observable<QueryVipListResponse> queryVipList(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into WhiteClubInfoResponse.
     */
    @GET("queryWhiteClubInfo")
    Observable<WhiteClubInfoResponse> queryWhiteClubInfo(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into QueryActivityResponse.
     */
    @GET("queryactivity")
    Observable<QueryActivityResponse> queryactivity(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Method name and path differ: queryactprize requests act_queryactprize.
     */
    @GET("act_queryactprize")
    Observable<ActPrizeResponse> queryactprize(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into BarrageSetResponse.
     */
    @GET("querybarragelistnew")
    Observable<BarrageSetResponse> querybarragelistnew(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into BarragePopResponse.
     */
    @GET("querybarragepop")
    Observable<BarragePopResponse> querybarragepop(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into QuerybbrecommendlistResponse.
     */
    @GET("querybbrecommendlist")
    Observable<QuerybbrecommendlistResponse> querybbrecommendlist(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into QueryBBShelvesResponse.
     */
    @GET("querybibilist")
    Observable<QueryBBShelvesResponse> querybibilist(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into UNReadMsgNumResponse.
     */
    @GET("querybibiunreadmsg")
    Observable<UNReadMsgNumResponse> querybibiunreadmsg(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into BindInfoResponse.
     */
    @GET("querybindinfo")
    Observable<BindInfoResponse> querybindinfo(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into QueryBookClassifyResponse.
     */
    @GET("querybookclassify")
    Observable<QueryBookClassifyResponse> querybookclassify(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded straight into BookFootInfo, a class without the Response suffix.
     */
    @GET("querybookfootinfo")
    Observable<BookFootInfo> querybookfootinfo(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into QueryBookLampResponse.
     */
    @GET("querybooklamp")
    Observable<QueryBookLampResponse> querybooklamp(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into BookRankClassifyResponse.
     */
    @GET("querybookranklistclassfy")
    Observable<BookRankClassifyResponse> querybookranklistclassfy(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into BookRankSubTitleResponse.
     */
    @GET("querybookranksubtitlelist")
    Observable<BookRankSubTitleResponse> querybookranksubtitlelist(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into BookRankTitleResponse.
     */
    @GET("querybookranktitlelist")
    Observable<BookRankTitleResponse> querybookranktitlelist(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into BookRecomendClubListResponse.
     */
    @GET("querybookrecomendclublist")
    Observable<BookRecomendClubListResponse> querybookrecomendclublist(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into QueryBookShelvesResponse.
     */
    @GET("querybookshelves")
    Observable<QueryBookShelvesResponse> querybookshelves(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into SpecialTopicListResponse.
     */
    @GET("querybookspecial")
    Observable<SpecialTopicListResponse> querybookspecial(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * POSTs a caller-built RequestBody, which Retrofit requires to be non-null; decoded into
     * BookLibraryChangeBookResponse.
     */
    @POST("querychangebooklist?")
    Observable<BookLibraryChangeBookResponse> querychangebooklist(@Body RequestBody requestBody);

    @Deprecated
    @GET("querychaptercoins")
    Observable<QueryChaptercoinsResponse> querychaptercoins(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Same response class as querychaptercoins, on a path with a trailing 2.
     */
    @GET("querychaptercoins2")
    Observable<QueryChaptercoinsResponse> querychaptercoins2(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into ClubBookDataResponse.
     */
    @GET("queryclubbookstats")
    Observable<ClubBookDataResponse> queryclubbookstats(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * One of three calls sharing SignListResponse, with queryclubsignranklist and
     * querytodaysignlist.
     */
    @GET("queryclubdayreadstats")
    Observable<SignListResponse> queryclubdayreadstats(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into QueryclubdrawsdetailResponse.
     */
    @GET("queryclubdrawsdetail")
    Observable<QueryclubdrawsdetailResponse> queryclubdrawsdetail(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into DynamicListResponse like the other feeds.
     */
    @GET("queryclubdynamic")
    Observable<DynamicListResponse> queryclubdynamic(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into ClubNewUserHongBaoListResponse.
     */
    @GET("queryclubnewuserhongbaolist")
    Observable<ClubNewUserHongBaoListResponse> queryclubnewuserhongbaolist(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into QueryClubPlugListResponse.
     */
    @GET("queryclubpluglist")
    Observable<QueryClubPlugListResponse> queryclubpluglist(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Shares CanFastResponse with canfasttixian.
     */
    @GET("queryclubrecommendactive")
    Observable<CanFastResponse> queryclubrecommendactive(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into SignDateListResponse.
     */
    @GET("queryclubsigndatelist")
    Observable<SignDateListResponse> queryclubsigndatelist(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into SignListResponse.
     */
    @GET("queryclubsignranklist")
    Observable<SignListResponse> queryclubsignranklist(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into ClubStatsResponse.
     */
    @GET("queryclubstats")
    Observable<ClubStatsResponse> queryclubstats(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into ClubMemberReadTimeDataResponse.
     */
    @GET("queryclubuserreadstats")
    Observable<ClubMemberReadTimeDataResponse> queryclubuserreadstats(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into VerifyMessageResponse.
     */
    @GET("queryclubverifymsglist")
    Observable<VerifyMessageResponse> queryclubverifymsglist(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into VoteDetailResponse.
     */
    @GET("queryclubvote")
    Observable<VoteDetailResponse> queryclubvote(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into VoteMineResponse.
     */
    @GET("queryclubvotelist")
    Observable<VoteMineResponse> queryclubvotelist(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Shares BookInfoResponse with the other book-list calls.
     */
    @GET("querydeskhotbooks")
    Observable<BookInfoResponse> querydeskhotbooks(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Shares DeskRewardResponse with getdeskaward.
     */
    @GET("querydeskuserreward")
    Observable<DeskRewardResponse> querydeskuserreward(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Shares ShuDouListResponse with querymyshudoulist.
     */
    @GET("queryexpiredayshudoulist")
    Observable<ShuDouListResponse> queryexpiredayshudoulist(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into FansResponse.
     */
    @GET("queryfanslist")
    Observable<FansResponse> queryfanslist(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Shares the queryfocuslist path with queryfocuslistPeople; this one decodes into
     * FocusBookResponse.
     */
    @GET("queryfocuslist")
    Observable<FocusBookResponse> queryfocuslistBook(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Same path as queryfocuslistBook, decoded into FocusPeopleResponse instead.
     */
    @GET("queryfocuslist")
    Observable<FocusPeopleResponse> queryfocuslistPeople(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Shares QueryHongbaoDetailResponse with lingquhongbao.
     */
    @GET("queryhongbaodetail")
    Observable<QueryHongbaoDetailResponse> queryhongbaodetail(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Shares QuickLookResponse with querytimelyrecinfoflowlist.
     */
    @GET("queryinfoflowlist")
    Observable<QuickLookResponse> queryinfoflowlist(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into IntegralCountResponse.
     */
    @GET("queryintegralstatslist")
    Observable<IntegralCountResponse> queryintegralstatslist(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into QueryJoinDrawsUserListResponse.
     */
    @GET("queryjoindrawsuserlist")
    Observable<QueryJoinDrawsUserListResponse> queryjoindrawsuserlist(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into BookLibraryFreeListResponse.
     */
    @GET("querylastfreehistorybooklist")
    Observable<BookLibraryFreeListResponse> querylastfreehistorybooklist(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into QuerylibraryactivityResponse.
     */
    @GET("querylibraryactivity")
    Observable<QuerylibraryactivityResponse> querylibraryactivity(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into QueryLibraryListResponse.
     */
    @GET("querylibrarylist")
    Observable<QueryLibraryListResponse> querylibrarylist(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * POST with a caller-built RequestBody; decoded into BookLibraryLikeRecommendResponse.
     */
    @POST("querylibraryrecomendbook?")
    Observable<BookLibraryLikeRecommendResponse> querylibraryrecomendbook(@Body RequestBody requestBody);

    /**
     * Decoded into QueryLuckDrawsUserListResonse.
     */
    @GET("queryluckdrawsuserlist")
    Observable<QueryLuckDrawsUserListResonse> queryluckdrawsuserlist(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * POST with a caller-built RequestBody; decoded into BookLibraryListResponse.
     */
    @POST("querynewbooklibrarycategory?")
    Observable<BookLibraryListResponse> querynewbooklibrarycategory(@Body RequestBody requestBody);

    /**
     * Shares QueryBookListResponse with querybooklist and queryfreebooklist.
     */
    @GET("querynewrankbooklist")
    Observable<QueryBookListResponse> querynewrankbooklist(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into QueryNewUserHongbaoNumResponse.
     */
    @GET("querynewuserhongbaonum")
    Observable<QueryNewUserHongbaoNumResponse> querynewuserhongbaonum(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into DynamicNumResponse.
     */
    @GET("querynolookdynamicnum")
    Observable<DynamicNumResponse> querynolookdynamicnum(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Shares BookInfoResponse with the other book-list calls.
     */
    @GET("queryonetypebooklist")
    Observable<BookInfoResponse> queryonetypebooklist(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into ReaderEndRecommResponse.
     */
    @GET("queryreadbookrecommend")
    Observable<ReaderEndRecommResponse> queryreadbookrecommend(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into QueryRewardItemsResponse.
     */
    @GET("queryrewarditems")
    Observable<QueryRewardItemsResponse> queryrewarditems(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into RewardRecordResponse.
     */
    @GET("queryrewardrecords")
    Observable<RewardRecordResponse> queryrewardrecords(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * POST with a caller-built RequestBody; decoded into BookLibraryBookListResponse.
     */
    @POST("querytagbooklist?")
    Observable<BookLibraryBookListResponse> querytagbooklist(@Body RequestBody requestBody);

    /**
     * POST with a caller-built RequestBody; decoded into BookTimelyRecResponse.
     */
    @POST("querytimelyrecbooklist?")
    Observable<BookTimelyRecResponse> querytimelyrecbooklist(@Body RequestBody requestBody);

    /**
     * Shares QuickLookResponse with queryinfoflowlist.
     */
    @GET("querytimelyrecinfoflowlist")
    Observable<QuickLookResponse> querytimelyrecinfoflowlist(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into QueryTitleResponse.
     */
    @GET("querytitle")
    Observable<QueryTitleResponse> querytitle(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into SignListResponse.
     */
    @GET("querytodaysignlist")
    Observable<SignListResponse> querytodaysignlist(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into BBCareerResponse.
     */
    @GET("queryusercareers")
    Observable<BBCareerResponse> queryusercareers(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into QueryUserDrawsRecordResponse.
     */
    @GET("queryuserdrawsrecord")
    Observable<QueryUserDrawsRecordResponse> queryuserdrawsrecord(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into PictureFavoritesResponse.
     */
    @GET("queryvipuserroamimg")
    Observable<PictureFavoritesResponse> queryvipuserroamimg(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into VoteDetailUserListResponse.
     */
    @GET("queryvoteuserlist")
    Observable<VoteDetailUserListResponse> queryvoteuserlist(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Write call with a BaseResponse reply.
     */
    @GET("quitSeasonAdvance")
    Observable<BaseResponse> quitSeasonAdvance(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into RewardResultResponse.
     */
    @GET("randomReward")
    Observable<RewardResultResponse> randomReward(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into LuckHongBaoResponse.
     */
    @GET("readTimeDraw")
    Observable<LuckHongBaoResponse> readTimeDraw(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into ReaderDetailResponse.
     */
    @GET("readersdetail")
    Observable<ReaderDetailResponse> readersdetail(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Write call with a BaseResponse reply.
     */
    @GET("recAdViewReward")
    Observable<BaseResponse> recAdViewReward(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into LuckHongBaoResponse.
     */
    @GET("recLuckBag")
    Observable<LuckHongBaoResponse> recLuckBag(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into LuckHongBaoResponse.
     */
    @GET("recdaysigninrmb")
    Observable<LuckHongBaoResponse> recdaysigninrmb(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Shares QueryClubHeadGiftResponse with queryClubHeadGift.
     */
    @GET("receiveClubHeadGift")
    Observable<QueryClubHeadGiftResponse> receiveClubHeadGift(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into RecfeechapterResponse.
     */
    @GET("recfeechapter")
    Observable<RecfeechapterResponse> recfeechapter(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into LuckHongBaoResponse.
     */
    @GET("recluckhongbao")
    Observable<LuckHongBaoResponse> recluckhongbao(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into LuckHongBaoResponse.
     */
    @GET("recluckhongbaormb")
    Observable<LuckHongBaoResponse> recluckhongbaormb(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into DynamicListResponse.
     */
    @GET("recommendDynamic")
    Observable<DynamicListResponse> recommendDynamic(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into RewardResponse from the signin package.
     */
    @GET("recserialsignin")
    Observable<RewardResponse> recserialsignin(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into LuckHongBaoResponse.
     */
    @GET("recsharetaskcoins")
    Observable<LuckHongBaoResponse> recsharetaskcoins(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Write call with a BaseResponse reply.
     */
    @GET("rectasksystemprize")
    Observable<BaseResponse> rectasksystemprize(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into LuckHongBaoResponse.
     */
    @GET("recvideotaskcoins")
    Observable<LuckHongBaoResponse> recvideotaskcoins(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Reporting GET with a BaseResponse reply.
     */
    @GET("reportLuckBagRmb")
    Observable<BaseResponse> reportLuckBagRmb(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Reporting GET with a BaseResponse reply.
     */
    @GET("reportdeskmsg")
    Observable<BaseResponse> reportdeskmsg(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Reporting GET with a BaseResponse reply.
     */
    @GET("reportdeskreaditem")
    Observable<BaseResponse> reportdeskreaditem(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Although a reporting path, it is decoded into FindReadFriendResponse, the list class of
     * queryReaders.
     */
    @GET("reportreadersitem")
    Observable<FindReadFriendResponse> reportreadersitem(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Reporting GET with a BaseResponse reply.
     */
    @GET("reportsendbook")
    Observable<BaseResponse> reportsendbook(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Reporting GET with a BaseResponse reply.
     */
    @GET("reportuserlookdynamic")
    Observable<BaseResponse> reportuserlookdynamic(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * POST with a caller-built RequestBody; only BaseResponse comes back.
     */
    @POST("reportvipuserroamimg?")
    Observable<BaseResponse> reportvipuserroamimg(@Body RequestBody requestBody);

    /**
     * One of six methods on the searchContent path; this one decodes into DynamicListResponse.
     */
    @GET("searchContent")
    Observable<DynamicListResponse> searchDynamic(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * searchContent path again, decoded into SearchUserResponse.
     */
    @GET("searchContent")
    Observable<SearchUserResponse> searchUserInfo(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into SendBarrageResponse.
     */
    @GET("sendbarrage")
    Observable<SendBarrageResponse> sendbarrage(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Write call with a BaseResponse reply.
     */
    @GET("sentbibimsg")
    Observable<BaseResponse> sentbibimsg(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Write call with a BaseResponse reply.
     */
    @GET("shareSuccessRecode")
    Observable<BaseResponse> shareSuccessRecode(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into LuckHongBaoResponse.
     */
    @GET("showIncome")
    Observable<LuckHongBaoResponse> showIncome(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into SignRewardResponse.
     */
    @GET("signReward")
    Observable<SignRewardResponse> signReward(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into SignRewardDoubleReponse.
     */
    @GET("signRewardDouble")
    Observable<SignRewardDoubleReponse> signRewardDouble(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into SpellDeskMateResponse.
     */
    @GET("spelldeskmate")
    Observable<SpellDeskMateResponse> spelldeskmate(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Decoded into LuckHongBaoResponse.
     */
    @GET("taskCompleteReport")
    Observable<LuckHongBaoResponse> taskCompleteReport(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Write call with a BaseResponse reply.
     */
    @GET("topclubpost")
    Observable<BaseResponse> topclubpost(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Shares QueryBaseBookResponse with querybasebook.
     */
    @GET("updatebookshelvestop")
    Observable<QueryBaseBookResponse> updatebookshelvestop(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Write call with a BaseResponse reply.
     */
    @GET("usersubscribe")
    Observable<BaseResponse> usersubscribe(@QueryMap(encoded = true) Map<String, String> map);

    /**
     * Write call with a BaseResponse reply.
     */
    @GET("votebook")
    Observable<BaseResponse> votebook(@QueryMap(encoded = true) Map<String, String> map);
}
