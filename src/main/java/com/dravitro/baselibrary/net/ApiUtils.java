package com.dravitro.baselibrary.net;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import com.dravitro.baselibrary.basemvp.CommonApplication;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.roomdatabase.AppDatabase;
import com.dravitro.baselibrary.roomdatabase.entity.Book;
import com.dravitro.baselibrary.util.LogUtils;
import com.dravitro.baselibrary.util.TextUtil;
import com.dravitro.baselibrary.util.Utils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.json.JSONArray;
import org.json.JSONObject;
import singapore.alpha.wzb.tlibrary.log.LData;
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
import singapore.alpha.wzb.tlibrary.net.module.responsebean.fbreader.PraiseAndStartRespsonse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.fbreader.QueryChaptercoinsResponse;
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
import singapore.alpha.wzb.tlibrary.net.net.API;
import singapore.alpha.wzb.tlibrary.net.net.ApiService;
import singapore.alpha.wzb.tlibrary.net.net.RetrofitManager;
import singapore.alpha.wzb.tlibrary.net.net.http.HttpDispatcher;
import singapore.alpha.wzb.tlibrary.net.net.http.HttpParams;
import singapore.alpha.wzb.tlibrary.net.net.http.HttpUtil;
import singapore.alpha.wzb.tlibrary.net.net.http.SimpleGson;
import singapore.alpha.wzb.tlibrary.utils.StringUtils;

/**
 * <p>描述：网络请求的API接口工具类</p>
 */
@SuppressWarnings("Duplicates")
public class ApiUtils {


    public static void reportEvent(DefaultObserver<BaseResponse> defaultobserver, Map<String, String> map) {
        map.put("sign", SignUtil.getSign(map, "report"));

        LData.i("reportEvent:" + map);

        RetrofitManager.getInstance(RetrofitManager.TYPE_REPORT).getApiService().
                report(Utils.encodeMapValue(map)).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(defaultobserver);
    }

    public static void getversion(RxAppCompatActivity context, final DefaultObserver<VersionResponse> defaultobserver) {
        Map<String, String> map = new HashMap();
        map.put("sign", SignUtil.getSign(map, "getversion"));
        API.getApiService().getversion(Utils.encodeMapValue(map)).compose(context.bindToLifecycle()).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(defaultobserver);
    }

    public static void reportuserstart(RxAppCompatActivity context, final DefaultObserver<VersionResponse> defaultobserver) {
        Map<String, String> map = new HashMap();
        map.put("sign", SignUtil.getSign(map, "reportuserstart"));
        API.getApiService().reportuserstart(Utils.encodeMapValue(map)).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(defaultobserver);
    }

    public static void getphonecode(RxAppCompatActivity context, String phoneNo, final DefaultObserver<BaseResponse> defaultobserver) {
        Map<String, String> map = new HashMap();
        map.put("phoneNo", phoneNo);
        map.put("sign", SignUtil.getSign(map, "getphonecode"));
        API.getApiService().getphonecode(Utils.encodeMapValue(map)).compose(context.bindToLifecycle()).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(defaultobserver);
    }

    public static void phonecodelogin(RxAppCompatActivity context, String phoneNo, String phoneCode, String userId, final DefaultObserver<PhoneCodeLoginResponse> defaultobserver) {
        Map<String, String> map = new HashMap();
        map.put("phoneNo", phoneNo);
        map.put("phoneCode", phoneCode);
        if (userId != null) {
            map.put("userid", userId);
        }
        map.put("sign", SignUtil.getSign(map, "phonecodelogin"));
        API.getApiService().phonecodelogin(Utils.encodeMapValue(map)).compose(context.bindToLifecycle()).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(defaultobserver);
    }

    public static void checkphonecode(RxAppCompatActivity context, String phoneNo, String phoneCode, final DefaultObserver<BaseResponse> defaultobserver) {
        Map<String, String> map = new HashMap();
        map.put("phoneNo", phoneNo);
        map.put("phoneCode", phoneCode);
        map.put("sign", SignUtil.getSign(map, "checkphonecode"));
        API.getApiService().checkphonecode(Utils.encodeMapValue(map)).compose(context.bindToLifecycle()).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(defaultobserver);
    }

    public static void yklogin(RxAppCompatActivity context, String mac, String sex, String yqCode, String area, final DefaultObserver<PhoneCodeLoginResponse> defaultobserver) {
        Map<String, String> map = new HashMap();
        map.put("mac", mac);
        map.put("sex", sex);
        if (!TextUtils.isEmpty(yqCode)) {
            map.put("yqCode", yqCode);
        }
        if (!TextUtils.isEmpty(area)) {
            map.put("ageArea", area);
        }

        map.put("sign", SignUtil.getSign(map, "yklogin"));
        API.getApiService().yklogin(Utils.encodeMapValue(map)).compose(context.bindToLifecycle()).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(defaultobserver);
    }

    public static void sessionlogin(Activity context, final DefaultObserver<SessionLoginResponse> defaultobserver) {
        Map<String, String> map = new HashMap();
        map.put("userid", SPConfig.getUserInfo(context, "userid"));
        map.put("sessionid", SPConfig.getUserInfo(context, "sessionid"));
        map.put("sign", SignUtil.getSign(map, "sessionlogin"));
        API.getApiService().sessionlogin(Utils.encodeMapValue(map)).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(defaultobserver);
    }

    public static void wxLogin(RxAppCompatActivity context, String code, String userid, final DefaultObserver<PhoneCodeLoginResponse> defaultobserver) {
        Map<String, String> map = new HashMap();
        map.put("accessCode", code);
        if (!TextUtils.isEmpty(userid)) {
            map.put("userid", userid);
        }
        map.put("sign", SignUtil.getSign(map, "wxlogin"));
        API.getApiService().wxlogin(Utils.encodeMapValue(map)).compose(context.bindToLifecycle()).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(defaultobserver);
    }

    public static void qqLogin(RxAppCompatActivity context, String code, String userid, String openid, String nickname, String h, final DefaultObserver<PhoneCodeLoginResponse> defaultobserver) {
        Map<String, String> map = new HashMap();
        map.put("unionid", code);
        map.put("openid", userid);
        map.put("nickName", openid);
        map.put("headPic", nickname);
        map.put("sex", h);
        map.put("sign", SignUtil.getSign(map, "qqlogin"));
        API.getApiService().qqlogin(Utils.encodeMapValue(map)).compose(context.bindToLifecycle()).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(defaultobserver);
    }

    public static void weiboLogin(RxAppCompatActivity context, String code, String userid, String openid, String nickname, String h, final DefaultObserver<PhoneCodeLoginResponse> defaultobserver) {
        Map<String, String> map = new HashMap();
        map.put("unionid", code);
        map.put("openid", userid);
        map.put("nickName", openid);
        map.put("headPic", nickname);
        map.put("sex", h);
        map.put("sign", SignUtil.getSign(map, "weibologin"));
        API.getApiService().weibologin(Utils.encodeMapValue(map)).compose(context.bindToLifecycle()).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(defaultobserver);
    }

    public static void bindweibo(RxAppCompatActivity context, String code, String userid, String openid, String nickname, String h, final DefaultObserver<BindAccountResponse> defaultobserver) {
        Map<String, String> map = new HashMap();
        map.put("unionid", code);
        map.put("openid", userid);
        map.put("nickName", openid);
        map.put("headPic", nickname);
        map.put("sex", h);
        map.put("sign", SignUtil.getSign(map, "bindweibo"));
        API.getApiService().bindweibo(Utils.encodeMapValue(map)).compose(context.bindToLifecycle()).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(defaultobserver);
    }

    public static void bindqq(RxAppCompatActivity context, String code, String userid, String openid, String nickname, String h, final DefaultObserver<BindAccountResponse> defaultobserver) {
        Map<String, String> map = new HashMap();
        map.put("unionid", code);
        map.put("openid", userid);
        map.put("nickName", openid);
        map.put("headPic", nickname);
        map.put("sex", h);
        map.put("sign", SignUtil.getSign(map, "bindqq"));
        API.getApiService().bindqq(Utils.encodeMapValue(map)).compose(context.bindToLifecycle()).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(defaultobserver);
    }

    public static void bindwx(RxAppCompatActivity context, String code, final DefaultObserver<BindAccountResponse> defaultobserver) {
        Map<String, String> map = new HashMap();
        map.put("accessCode", code);
        map.put("sign", SignUtil.getSign(map, "bindweixin"));
        API.getApiService().bindweixin(Utils.encodeMapValue(map)).compose(context.bindToLifecycle()).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(defaultobserver);
    }

    public static void bindyqcode(RxAppCompatActivity context, String yqCode, String auto, String clubId, final DefaultObserver<BindYqCodeResponse> defaultobserver) {
        Map<String, String> map = new HashMap();
        map.put("yqCode", yqCode);
        if (!TextUtils.isEmpty(auto)) {
            map.put("auto", auto);
        }
        if (!TextUtils.isEmpty(clubId)) {
            map.put("clubid", clubId);
        }
        map.put("sign", SignUtil.getSign(map, "bindyqcode"));
        API.getApiService().bindyqcode(Utils.encodeMapValue(map)).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(defaultobserver);
    }

    public static void querytitle(RxAppCompatActivity context, String levelMin, String levelMax, final DefaultObserver<QueryTitleResponse> defaultobserver) {
        Map<String, String> map = new HashMap();
        map.put("type", levelMin);
        if (!TextUtils.isEmpty(levelMin)) {
            map.put("level", levelMax);
        }
        map.put("sign", SignUtil.getSign(map, "querytitle"));
        API.getApiService().querytitle(Utils.encodeMapValue(map)).compose(context.bindToLifecycle()).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(defaultobserver);
    }

    public static void querybooklist(RxAppCompatActivity context, String pageNo, String typeid, String ranklistid, final DefaultObserver<QueryBookListResponse> defaultobserver) {
        Map<String, String> map = new HashMap();
        map.put("pageNo", pageNo);
        map.put("typeid", typeid);
        map.put("ranklistid", ranklistid);
        map.put("sign", SignUtil.getSign(map, "querybooklist"));
        API.getApiService().querybooklist(Utils.encodeMapValue(map)).compose(context.bindToLifecycle()).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(defaultobserver);
    }

    public static void queryfreebooklist(RxAppCompatActivity context, String pageNo, String typeid, final DefaultObserver<QueryBookListResponse> defaultobserver) {
        Map<String, String> map = new HashMap();
        map.put("pageNo", pageNo);
        map.put("typeid", typeid);
        map.put("sign", SignUtil.getSign(map, "queryfreebooklist"));
        API.getApiService().queryfreebooklist(Utils.encodeMapValue(map)).compose(context.bindToLifecycle()).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(defaultobserver);
    }

    public static void querybookclassify(RxAppCompatActivity context,
                                         String typeid, String feeType, final DefaultObserver<QueryBookClassifyResponse> defaultobserver) {
        Map<String, String> map = new HashMap();
        map.put("typeid", typeid);
        if (!TextUtils.isEmpty(feeType)) {
            map.put("feeFlag", feeType);
        }
        map.put("sign", SignUtil.getSign(map, "querybookclassify"));
        API.getApiService().querybookclassify(Utils.encodeMapValue(map)).compose(context.bindToLifecycle()).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(defaultobserver);
    }

    public static void queryLikeBooks(RxAppCompatActivity context,
                                      String bookid, String bookids, String pageSize, final DefaultObserver<QueryLikeBooksResponse> defaultobserver) {
        Map<String, String> map = new HashMap();
        if (!TextUtils.isEmpty(bookid)) {
            map.put("bookid", bookid);
        }
        if (!TextUtils.isEmpty(bookids)) {
            map.put("bookids", bookids);
        }
        if (!TextUtils.isEmpty(pageSize)) {
            map.put("pageSize", pageSize);
        }
        map.put("sign", SignUtil.getSign(map, "queryLikeBooks"));
        API.getApiService().queryLikeBooks(Utils.encodeMapValue(map)).compose(context.bindToLifecycle()).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(defaultobserver);
    }

    public static void bookCatalog(RxAppCompatActivity context,
                                   String bookid, String a, final DefaultObserver<BookCatalogResponse> defaultobserver) {
        Map<String, String> map = new HashMap();
        map.put("bookid", bookid);
        map.put("sign", SignUtil.getSign(map, "bookCatalog"));
        API.getApiService().bookCatalog(Utils.encodeMapValue(map)).compose(context.bindToLifecycle()).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(defaultobserver);
    }

    public static void bookCatalog2(RxAppCompatActivity context,
                                    String bookid, String clubId, final DefaultObserver<BookCatalogNewResponse> defaultobserver) {
        Map<String, String> map = new HashMap();
        map.put("bookid", bookid);
        if (!TextUtils.isEmpty(clubId)) {
            map.put("clubid", clubId);
        }
        map.put("sign", SignUtil.getSign(map, "querycatalog2"));
        API.getApiService().bookCatalogNew(Utils.encodeMapValue(map)).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(defaultobserver);
    }

    public static void bookCatalog2(RxAppCompatActivity context,
                                    String bookid, String clubId, String useGzip, String needOriFee, final DefaultObserver<BookCatalogNewResponse> defaultobserver) {
        CommonApplication.getAppExecutors().wrapperIO().execute(new Runnable() {
            @Override
            public void run() {
                final AppDatabase db = AppDatabase.getInstance(context);
                String time = db.bookDao().queryCacheLastTimeById(bookid);
                Map<String, String> map = new HashMap();
                if (!TextUtils.isEmpty(bookid)) {
                    map.put("bookid", bookid);
                }
                if (!TextUtils.isEmpty(clubId)) {
                    map.put("clubid", clubId);
                }
                if (!TextUtils.isEmpty(time)) {
                    map.put("downloadTime", time);
                }
                if (!TextUtils.isEmpty(useGzip)) {
                    map.put("useGzip", useGzip);
                }
                if (!TextUtils.isEmpty(needOriFee)) {
                    map.put("needOriFee", needOriFee);
                }
                map.put("sign", SignUtil.getSign(map, "querycatalog2"));

                String responseStr = HttpDispatcher.newCallGetRequest(RetrofitManager.getBaseUrl(RetrofitManager.TYPE_API) + "querycatalog2"
                        , HttpParams.generateParams(map));
                try {
                    JSONObject jsonObject = new JSONObject(responseStr);
                    String result = jsonObject.optString("partList");
                    // partList may arrive gzip-compressed; inflate it back into a JSON array
                    if (!TextUtil.isEmpty(result)) {
                        jsonObject.remove("partList");
                        result = HttpUtil.unGzipToString(result.getBytes("ISO-8859-1"), null);
                        jsonObject.put("partList", new JSONArray(result));
                        responseStr = jsonObject.toString();
                    }

                    BookCatalogNewResponse response = new SimpleGson<BookCatalogNewResponse>(BookCatalogNewResponse.class).onBuildData(responseStr);
                    defaultobserver.onSuccess(response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void queryonetypebooklist(RxAppCompatActivity context, String typeid, String tag,
                                            String pageNo, String createStatus, String feeFlag, String type, String wordsType, final DefaultObserver<BookInfoResponse> defaultobserver) {
        Map<String, String> map = new HashMap();
        map.put("pageNo", pageNo);
        if (typeid != null) {
            map.put("typeid", typeid);
        }
        if (tag != null) {
            map.put("tag", Utils.encodeString(tag));
        }
        if (createStatus != null) {
            map.put("createStatus", createStatus);
        }
        if (feeFlag != null) {
            map.put("feeFlag", feeFlag);
        }
        if (type != null) {
            map.put("type", type);
        }
        if (!TextUtil.isEmpty(wordsType)) {
            map.put("wordsType", wordsType);
        }
        map.put("sign", SignUtil.getSign(map, "queryonetypebooklist"));
        API.getApiService().queryonetypebooklist(Utils.encodeMapValue(map)).compose(context.bindToLifecycle()).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(defaultobserver);
    }

    public static void authorworks(RxAppCompatActivity context, String pageNo, String pageSize, String author, final DefaultObserver<AuthorWorksResponse> defaultobserver) {
        Map<String, String> map = new HashMap();
        map.put("author", author);
        map.put("sign", SignUtil.getSign(map, "authorworks"));
        API.getApiService().authorworks(Utils.encodeMapValue(map)).compose(context.bindToLifecycle()).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(defaultobserver);
    }

    public static void usersubscribe(RxAppCompatActivity context, String bookid,
                                     String clubId, String subscribeStatus, String subscribeType, DefaultObserver<BaseResponse> defaultobserver) {
        Map<String, String> map = new HashMap();
        map.put("bookid", bookid);
        if (clubId != null) {
            map.put("clubid", clubId);
        }
        map.put("subscribeStatus", subscribeStatus);
        if (!TextUtils.isEmpty(subscribeType)) {
            map.put("subscribeType", subscribeType);
            LogUtils.i("subscribeType:" + subscribeType);
        }
        map.put("sign", SignUtil.getSign(map, "usersubscribe"));
        API.getApiService().usersubscribe(Utils.encodeMapValue(map)).compose(context.bindToLifecycle()).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(defaultobserver);
    }

    public static void querybookdetail(RxAppCompatActivity context, String bookid, String clubId, final DefaultObserver<QueryBookDetailResponse> defaultobserver) {
        Map<String, String> map = new HashMap();
        map.put("bookid", bookid);
        if (!TextUtils.isEmpty(clubId)) {
            map.put("clubid", clubId);
        }
        map.put("sign", SignUtil.getSign(map, "querybookdetail"));
        API.getApiService().querybookdetail(Utils.encodeMapValue(map)).compose(context.bindToLifecycle()).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(defaultobserver);
    }

    public static void queryHistoryLog(RxAppCompatActivity context, String pageNo, final DefaultObserver<QueryHistoryLogResponse> defaultobserver) {
        Map<String, String> map = new HashMap();
        map.put("pageNo", pageNo);
        map.put("sign", SignUtil.getSign(map, "queryHistoryLog"));
        API.getApiService().queryHistoryLog(Utils.encodeMapValue(map)).compose(context.bindToLifecycle()).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(defaultobserver);
    }

    public static void addbookdownrecord(RxAppCompatActivity context,
                                         String bookId, String chapterId, final DefaultObserver<BaseResponse> defaultobserver) {
        Map<String, String> map = new HashMap();
        map.put("userid", SPConfig.getUserInfo(context, "userid"));
        map.put("sessionid", SPConfig.getUserInfo(context, "sessionid"));
        map.put("bookid", bookId);
        map.put("chapterid", chapterId);
        map.put("sign", SignUtil.getSign(map, "bookSubscribeList"));
        API.getApiService().addbookdownrecord(Utils.encodeMapValue(map)).compose(context.bindToLifecycle()).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(defaultobserver);
    }

    public static void bookSubscribeList(RxAppCompatActivity context,
                                         String otherUserId, final DefaultObserver<BookSubscribeListResponse> defaultobserver) {
        Map<String, String> map = new HashMap();
        if (!TextUtils.isEmpty(otherUserId)) {
            map.put("otheruserid", otherUserId);
        }
        map.put("sign", SignUtil.getSign(map, "bookSubscribeList"));
        API.getApiService().bookSubscribeList(Utils.encodeMapValue(map)).compose(context.bindToLifecycle()).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(defaultobserver);
    }


    public static void querybookshelves(RxAppCompatActivity activity,
                                      DefaultObserver<QueryBookShelvesResponse> observer) {
        Map<String, String> params = new HashMap<>();

        String sign = SignUtil.getSign(params, "querybookshelves");
        params.put("sign", sign);
        Map<String, String> encodeParams = Utils.encodeMapValue(params);

        Observable observable = API.getApiService().querybookshelves(encodeParams);
        observable.compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void operatefocus(RxAppCompatActivity activity, String focusType, String focusId, String operateType, String bookName,
                                          DefaultObserver<OperateFocusResponse> observer){
        Map<String, String> params = new HashMap<>();
        params.put("focusType", focusType);
        params.put("focusid", focusId);
        params.put("operateType", operateType);

        if(bookName != null) {
            params.put("bookName", Utils.encodeString(bookName));
        }

        String sign = SignUtil.getSign(params, "operatefocus");
        params.put("sign", sign);
        Map<String, String> encodeParams = Utils.encodeMapValue(params);
        Observable observable = API.getApiService().operatefocus(encodeParams);
        observable.compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void votebook(RxAppCompatActivity activity, String bookId, String voteNum, String source,
                                        DefaultObserver<BaseResponse> observer){
        Map<String, String> params = new HashMap<>();
        params.put("bookid", bookId);
        params.put("voteNum", voteNum);
        params.put("source", source);

        String sign = SignUtil.getSign(params, "votebook");
        params.put("sign", sign);
        Map<String, String> encodeParams = Utils.encodeMapValue(params);
        Observable observable = API.getApiService().votebook(encodeParams);
        observable.compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 打赏
     */
	public static void reward(RxAppCompatActivity activity, String uid, String itemId, String nickname, String rewardNickname, String cupNum, String rewardUserid,
                              DefaultObserver<BaseResponse> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("nickname", nickname);
        params.put("rewardNickname", rewardNickname);
        params.put("cupNum", cupNum);
        params.put("rewardUserid", rewardUserid);
        if (!TextUtils.isEmpty(itemId)) {
            params.put("itemid", itemId);
        }

        String sign = SignUtil.getSign(params, "reward");
        params.put("sign", sign);
        Map<String, String> encodeParams = Utils.encodeMapValue(params);
        Observable observable = API.getApiService().reward(encodeParams);
        observable.compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 购买
     */
    public static void buybook(RxAppCompatActivity activity, String bookId, String chapterIds, String coins, String clubId, String deskId,
                               DefaultObserver<BuyBookResponse> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("bookid", bookId);
        params.put("chapterids", chapterIds);
        params.put("coins", coins);
        if (!TextUtils.isEmpty(deskId)) {
            params.put("deskid", deskId);
        }
        if (!TextUtils.isEmpty(clubId)) {
            params.put("clubid", clubId);
        }

        String sign = SignUtil.getSign(params, "buybook");
        params.put("sign", sign);
        Map<String, String> encodeParams = Utils.encodeMapValue(params);
        Observable observable = API.getApiService().buybook(encodeParams);
        observable.compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取同类其他的书
     */
    public static void querySimilarBooks(RxAppCompatActivity activity, String bookId,
                                         DefaultObserver<QuerySimilarBooksResponse> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("userid", SPConfig.getUserInfo(activity, "userid"));
        params.put("sessionid", SPConfig.getUserInfo(activity, "sessionid"));
        params.put("bookid", bookId);

        String sign = SignUtil.getSign(params, "querySimilarBooks");
        params.put("sign", sign);
        Map<String, String> encodeParams = Utils.encodeMapValue(params);
        Observable observable = API.getApiService().querySimilarBooks(encodeParams);
        observable.compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void queryMineBalance(RxAppCompatActivity activity,
                                        DefaultObserver<QueryMineBalanceResponse> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("userid", SPConfig.getUserInfo(activity, "userid"));
        params.put("sessionid", SPConfig.getUserInfo(activity, "sessionid"));
        String sign = SignUtil.getSign(params, "queryMineBalance");
        params.put("sign", sign);
        Map<String, String> encodeParams = Utils.encodeMapValue(params);
        Observable observable = API.getApiService().queryMineBalance(encodeParams);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void queryMineBalance(RxAppCompatActivity activity, String type,
                                           DefaultObserver<QueryMineBalanceResponse> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);

        String sign = SignUtil.getSign(params, "queryMineBalance");
        params.put("sign", sign);
        Map<String, String> encodeParams = Utils.encodeMapValue(params);
        Observable observable = API.getApiService().queryMineBalance(encodeParams);
        observable.compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查询书桌的阅读进度
     */
    public static void querydeskprogress(RxAppCompatActivity activity, String bookId,
                                         DefaultObserver<QueryDeskProgressResponse> observer) {

        Map<String, String> params = new HashMap<>();
        params.put("userid", SPConfig.getUserInfo(activity, "userid"));
        params.put("sessionid", SPConfig.getUserInfo(activity, "sessionid"));
        if (!TextUtils.isEmpty(bookId)) {
            params.put("bookid", bookId);
        }

        String sign = SignUtil.getSign(params, "querydeskprogress");
        params.put("sign", sign);
        Map<String, String> encodeParams = Utils.encodeMapValue(params);
        Observable observable = API.getApiService().querydeskprogress(encodeParams);
        observable.compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void querydeskStatus(RxAppCompatActivity activity, String deskmateId,
                                       DefaultObserver<QueryDeskProgressResponse> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("deskmateid", deskmateId);

        String sign = SignUtil.getSign(params, "querydeskprogress");
        params.put("sign", sign);
        Map<String, String> encodeParams = Utils.encodeMapValue(params);
        Observable observable = API.getApiService().querydeskprogress(encodeParams);
        observable.compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取动态列表
     */
    public static void queryDynamicOfBook(RxAppCompatActivity activity, final String pageNo, String type, String typeId, String bookId,
                                          DefaultObserver<DynamicListResponse> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("userid", SPConfig.getUserInfo(activity, "userid"));
        params.put("sessionid", SPConfig.getUserInfo(activity, "sessionid"));
        params.put("pageNo", pageNo);
        params.put("type", type);
        params.put("typeid", typeId);
        params.put("bookid", bookId);

        String sign = SignUtil.getSign(params, "queryDynamicOfBook");
        params.put("sign", sign);
        Map<String, String> encodeParams = Utils.encodeMapValue(params);
        Observable observable = API.getApiService().queryDynamicOfBook(encodeParams);
        observable.compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // 获取已购书籍的章节
    public static void queryBoughtBookChapters(RxAppCompatActivity activity, String bookId,
                                               DefaultObserver<QueryBoughtBookChaptersResponse> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("userid", SPConfig.getUserInfo(activity, "userid"));
        params.put("bookid", bookId);

        String sign = SignUtil.getSign(params, "queryBoughtBookChapters");
        params.put("sign", sign);
        Map<String, String> encodeParams = Utils.encodeMapValue(params);
        Observable observable = API.getApiService().queryBoughtBookChapters(encodeParams);
        observable.compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void addBookBorrowMessage(RxAppCompatActivity activity, String bookId, String message,
                                            DefaultObserver<YqCodeResponse> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("userid", SPConfig.getUserInfo(activity, "userid"));
        params.put("bookid", bookId);
        params.put("message", Utils.encodeString(message));

        String sign = SignUtil.getSign(params, "addBookBorrowMessage");
        params.put("sign", sign);
        Map<String, String> encodeParams = Utils.encodeMapValue(params);
        Observable observable = API.getApiService().addBookBorrowMessage(encodeParams);
        observable.compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void addBookBorrowRecode(RxAppCompatActivity activity, String bookId, String borrowUserid,
                                           DefaultObserver<YqCodeResponse> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("userid", SPConfig.getUserInfo(activity, "userid"));
        params.put("bookid", bookId);
        params.put("borrowUserid", borrowUserid);

        String sign = SignUtil.getSign(params, "addBookBorrowRecode");
        params.put("sign", sign);
        Map<String, String> encodeParams = Utils.encodeMapValue(params);
        Observable observable = API.getApiService().addBookBorrowRecode(encodeParams);
        observable.compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void sharesuccessrecode(RxAppCompatActivity activity, String shareRecodeId,
                                          DefaultObserver<BaseResponse> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("shareRecodeId", shareRecodeId);

        String sign = SignUtil.getSign(params, "shareSuccessRecode");
        params.put("sign", sign);
        Map<String, String> encodeParams = Utils.encodeMapValue(params);
        Observable observable = API.getApiService().shareSuccessRecode(encodeParams);
        observable.compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    public static void reportclickbook(RxAppCompatActivity activity, String bookId,
                                       DefaultObserver<BaseResponse> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("bookid", bookId);

        String sign = SignUtil.getSign(params, "reportclickbook");
        params.put("sign", sign);
        Map<String, String> encodeParams = Utils.encodeMapValue(params);
        Observable observable = API.getApiService().reportclickbook(encodeParams);
        observable.compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void uploadMultiFile(final String url, final File file, final okhttp3.Callback callback) {
        LData.e("url==" + url);
        LData.e("file.getName" + file.getName());
        LData.e("file.getAbsolutePath" + file.getAbsolutePath());
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);

        RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), fileBody)
                .build();

        Request request = new Request.Builder().url(url).post(requestBody).build();

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS) // 连接超时时间
                .writeTimeout(15, TimeUnit.SECONDS) // 写操作 超时时间
                .build();
        client.newCall(request).enqueue(callback);

    }

    public static void getFocusBookList(RxAppCompatActivity activity, String focusType, String onlyEachFlag, String pageNo, String bookId, String clubId, String deskmateId, String otherUserId,
                                        DefaultObserver<FocusBookResponse> observer) {
        Map<String, String> headers = new HashMap<>();
        headers.put("focusType", focusType);
        if (onlyEachFlag != null) {
            headers.put("onlyEachFlag", onlyEachFlag);
        }
        if (bookId != null) {
            headers.put("bookid", bookId);
        }
        if (clubId != null) {
            headers.put("clubid", clubId);
        }
        if (deskmateId != null) {
            headers.put("deskmateid", deskmateId);
        }
        if (otherUserId != null) {
            headers.put("otheruserid", otherUserId);
        }
        headers.put("pageNo", pageNo);
        String sign = SignUtil.getSign(headers, "queryfocuslist");
        headers.put("sign", sign);
        Map<String, String> encodeHeaders = Utils.encodeMapValue(headers);
        Observable observable = API.getApiService().queryfocuslistBook(encodeHeaders);
        observable.compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取关注（用户）列表
     */
    public static void getFocusPeopleList(RxAppCompatActivity activity, String focusType, String pageNo,
                                          String otherUserId, DefaultObserver<FocusPeopleResponse> observer) {
        Map<String, String> headers = new HashMap<>();
        headers.put("focusType", focusType);
        headers.put("pageNo", pageNo);
        if (!TextUtils.isEmpty(otherUserId)){
            headers.put("otheruserid", otherUserId);
        }
        String sign = SignUtil.getSign(headers, "queryfocuslist");
        headers.put("sign", sign);
        Map<String, String> encodeHeaders = Utils.encodeMapValue(headers);
        Observable observable = API.getApiService().queryfocuslistPeople(encodeHeaders);
        observable.compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取粉丝列表
     */
    public static void getFansList(RxAppCompatActivity activity, String pageNo, String otherUserId,
                                   DefaultObserver<FansResponse> observer) {
        Map<String, String> headers = new HashMap<>();
        headers.put("pageNo", pageNo);
        if (!TextUtils.isEmpty(otherUserId)){
            headers.put("otheruserid", otherUserId);
        }
        String sign = SignUtil.getSign(headers, "queryfanslist");
        headers.put("sign", sign);
        Map<String, String> encodeHeaders = Utils.encodeMapValue(headers);
        Observable observable = API.getApiService().queryfanslist(encodeHeaders);
        observable.compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 我的 通知列表
     */
    public static void getMyNotificationList(RxAppCompatActivity activity, final String pageNo, final String filterAttrs,
                                             DefaultObserver<MyNotificationResponse> observer) {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(filterAttrs)) {
            params.put("filterAttrs", filterAttrs);
        }
        params.put("pageNo", pageNo);

        String sign = SignUtil.getSign(params, "queryInform");
        params.put("sign", sign);
        Map<String, String> encodeParams = Utils.encodeMapValue(params);
        Observable observable = API.getApiService().queryInform(encodeParams);
        observable.compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void getFocusNotificationList(RxAppCompatActivity activity, final String pageNo, final String filterAttrs,
                                                DefaultObserver<MyNotificationResponse> observer) {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(filterAttrs)) {
            params.put("filterAttrs", filterAttrs);
        }
        params.put("pageNo", pageNo);

        String sign = SignUtil.getSign(params, "queryInformForOther");
        params.put("sign", sign);
        Map<String, String> encodeParams = Utils.encodeMapValue(params);
        Observable observable = API.getApiService().queryInformForOther(encodeParams);
        observable.compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void querylikedynamicorcommendmsg(RxAppCompatActivity activity, final String pageNo, final String filterAttrs,
                                                    DefaultObserver<MyNotificationResponse> observer) {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(filterAttrs)) {
            params.put("filterAttrs", filterAttrs);
        }
        params.put("pageNo", pageNo);

        String sign = SignUtil.getSign(params, "querylikedynamicorcommendmsg");
        params.put("sign", sign);
        Map<String, String> encodeParams = Utils.encodeMapValue(params);
        Observable observable = API.getApiService().querylikedynamicorcommendmsg(encodeParams);
        observable.compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void addtalk(RxAppCompatActivity activity, String endUserId, String content, String type,
                               DefaultObserver<BaseResponse> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("startuserid", SPConfig.getUserInfo(activity, "userid"));
        if (!TextUtils.isEmpty(endUserId)) {
            params.put("enduserid", endUserId);
        }
        params.put("content", content);
        params.put("type", type);

        String sign = SignUtil.getSign(params, "addtalk");
        params.put("sign", sign);
        Map<String, String> encodeParams = Utils.encodeMapValue(params);
        Observable observable = API.getApiService().addtalk(encodeParams);
        observable.compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void deleteTalk(RxAppCompatActivity activity, String talkId, DefaultObserver<BaseResponse> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("talkid", talkId);

        String sign = SignUtil.getSign(params, "deleteTalk");
        params.put("sign", sign);
        Map<String, String> encodeParams = Utils.encodeMapValue(params);
        Observable observable = API.getApiService().deleteTalk(encodeParams);
        observable.compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取对话列表
     */
    public static void getConversationList(RxAppCompatActivity activity, final String pageNo, final String otherUserId,
                                           DefaultObserver<ConversationListResponse> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", pageNo);
        if (!TextUtils.isEmpty(otherUserId)) {
            params.put("otherUserid", otherUserId);
        }

        String sign = SignUtil.getSign(params, "querytalk");
        params.put("sign", sign);
        Map<String, String> encodeParams = Utils.encodeMapValue(params);
        Observable observable = API.getApiService().querytalk(encodeParams);
        observable.compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void getConversationCommentList(RxAppCompatActivity activity, String talkId, final String pageNo,
                                                  DefaultObserver<ConversationCommentResponse> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("talkid", talkId);
        params.put("pageNo", pageNo);

        String sign = SignUtil.getSign(params, "querycomment");
        params.put("sign", sign);
        Map<String, String> encodeParams = Utils.encodeMapValue(params);
        Observable observable = API.getApiService().querycomment(encodeParams);
        observable.compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    public static void addConversationComment(RxAppCompatActivity activity, String talkId, String content,
                                              DefaultObserver<BaseResponse> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("talkid", talkId);
        params.put("content", content);

        String sign = SignUtil.getSign(params, "addcomment");
        params.put("sign", sign);
        Map<String, String> encodeParams = Utils.encodeMapValue(params);
        Observable observable = API.getApiService().addcomment(encodeParams);
        observable.compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void fileUpload(String userId, String sessionId, String suffix, String type, String bookId,
                                  String chapterId, String filePath, okhttp3.Callback callback) {
        final String url = System.getProperty("mkyd.file.url", ApiService.FILE_HOST) + "fileupload";
        File file = null;

        Map<String, String> headers = new HashMap<>();
        headers.put("userid", userId);
        headers.put("sessionid", sessionId);
        headers.put("suffix", suffix);
        headers.put("type", type);

        if (!TextUtils.isEmpty(bookId)) {
            headers.put("bookid", bookId);
        }
        if (!TextUtils.isEmpty(chapterId)) {
            headers.put("chapterid", chapterId);
        }

        String sign = SignUtil.getSign(headers, "fileupload");

        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        multipartBuilder.setType(MultipartBody.FORM)
                .addFormDataPart("userid", userId)
                .addFormDataPart("sessionid", sessionId)
                .addFormDataPart("suffix", suffix)
                .addFormDataPart("type", type);

        if (!TextUtils.isEmpty(bookId)) {
            multipartBuilder.addFormDataPart("bookid", bookId);
        }
        if (!TextUtils.isEmpty(chapterId)) {
            multipartBuilder.addFormDataPart("chapterid", chapterId);
        }
        multipartBuilder.addFormDataPart("sign", sign);

        file = new File(filePath);
        multipartBuilder.addFormDataPart("fileName", file.getName(),
                RequestBody.create(MediaType.parse("image/png"), file));

        RequestBody requestBody = multipartBuilder.build();
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(50, TimeUnit.SECONDS)
                .build();

        Call call = okHttpClient.newCall(request);
        call.enqueue(callback);
    }


    // region 动态
    public static void addDynamic(RxAppCompatActivity lifecycle, String content, String position,
                                  String longitude, String latitude, String visibility,
                                  String type, String img, String imgsRatio,
                                  String typeId, String bookId, String bookName,
                                  String author, String chapterId, String chapterName, String coverImg,
                                  DefaultObserver<BaseResponse> observer) {

        Map<String, String> map = new HashMap<>();
        map.put("content", content);
        map.put("position", position);
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("visibility", visibility);
        map.put("type", type);
        map.put("img", img);
        map.put("imgsRatio", imgsRatio);
        map.put("typeid", typeId);
        // TextUtils.isEmpty is true for both null and "", so each of these optional fields is left
        // out of the request and the sign instead of being sent empty.
        if (!TextUtils.isEmpty(bookId)) {
            map.put("bookid", bookId);
        }
        if (!TextUtils.isEmpty(bookName)) {
            map.put("bookname", bookName);
        }
        if (!TextUtils.isEmpty(author)) {
            map.put("author", author);
        }
        if (!TextUtils.isEmpty(chapterId)) {
            map.put("chapterid", chapterId);
        }
        if (!TextUtils.isEmpty(chapterName)) {
            map.put("chaptername", chapterName);
        }
        if (!TextUtils.isEmpty(coverImg)) {
            map.put("coverimg", coverImg);
        }
        // The sign is computed over the map as filled up to this point, before the sign key itself
        // exists, so every parameter must be put above this line; a key put afterwards would be
        // sent but not covered by the sign. The fields put unconditionally above go into the map
        // even when null or empty, while the book and chapter fields are left out then.
        map.put("sign", SignUtil.getSign(map, "addDynamic"));

        // bindToLifecycle ties the request to the activity so it is disposed when the activity's
        // lifecycle ends. The request runs on the io scheduler, and the observer is called back on
        // the main thread, so it may touch views.
        API.getApiService().addDynamic(Utils.encodeMapValue(map))
                .compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void addDynamicNew(RxAppCompatActivity lifecycle,
                                     String content, String img, String imgsRatio,
                                     String longitude, String latitude, String bigType,
                                     String voiceType, String audioLink, String voiceTime, String bgmid,
                                     String visibility, String position, String type, String boxId,
                                     String bookId, String bookName,
                                     String coverImg, String author, String chapterId,
                                     String chapterName, String clubId, String clubName,
                                     String wordEntry,
                                     String noticeUserIds, String cardType, String cardObjectId,
                                     DefaultObserver<AddCommentResponse> observer) {

        Map<String, String> map = new HashMap<>();
        // Every field in this request is optional: a null or empty argument leaves its key out
        // entirely.
        if (!TextUtils.isEmpty(content)) {
            map.put("content", content);
        }
        if (!TextUtils.isEmpty(img)) {
            map.put("img", img);
        }
        if (!TextUtils.isEmpty(imgsRatio)) {
            map.put("imgsRatio", imgsRatio);
        }
        if (!TextUtils.isEmpty(longitude)) {
            map.put("longitude", longitude);
        }
        if (!TextUtils.isEmpty(latitude)) {
            map.put("latitude", latitude);
        }
        if (!TextUtils.isEmpty(bigType)) {
            map.put("bigType", bigType);
        }
        if (!TextUtils.isEmpty(voiceType)) {
            map.put("voiceType", voiceType);
        }
        if (!TextUtils.isEmpty(audioLink)) {
            map.put("audioLink", audioLink);
        }
        if (!TextUtils.isEmpty(voiceTime)) {
            map.put("voiceTime", voiceTime);
        }
        if (!TextUtils.isEmpty(bgmid)) {
            map.put("bgmid", bgmid);
        }
        if (!TextUtils.isEmpty(visibility)) {
            map.put("visibility", visibility);
        }
        if (!TextUtils.isEmpty(position)) {
            map.put("position", position);
        }
        if (!TextUtils.isEmpty(type)) {
            map.put("type", type);
        }
        if (!TextUtils.isEmpty(boxId)) {
            // boxId is sent under the key typeid, the same key addDynamic fills from typeId.
            map.put("typeid", boxId);
        }
        if (!TextUtils.isEmpty(bookId)) {
            map.put("bookid", bookId);
        }
        if (!TextUtils.isEmpty(bookName)) {
            map.put("bookname", bookName);
        }
        if (!TextUtils.isEmpty(coverImg)) {
            map.put("coverimg", coverImg);
        }
        if (!TextUtils.isEmpty(author)) {
            map.put("author", author);
        }
        if (!TextUtils.isEmpty(chapterId)) {
            map.put("chapterid", chapterId);
        }
        if (!TextUtils.isEmpty(chapterName)) {
            map.put("chaptername", chapterName);
        }
        if (!TextUtils.isEmpty(clubId)) {
            map.put("clubid", clubId);
        }
        if (!TextUtils.isEmpty(clubName)) {
            map.put("clubname", clubName);
        }
        if (!TextUtils.isEmpty(wordEntry)) {
            map.put("wordentry", wordEntry);
        }
        if (!TextUtils.isEmpty(noticeUserIds)) {
            map.put("noticeUserIds", noticeUserIds);
        }
        if (!TextUtils.isEmpty(cardType)) {
            map.put("cardType", cardType);
        }
        if (!TextUtils.isEmpty(cardObjectId)) {
            map.put("cardObjectId", cardObjectId);
        }

        // This signs under the name "addDynamic", the same as addDynamic, while the request goes
        // to adddynamicnew; the name passed here changes the sign. Every field above is optional,
        // so with all arguments empty the sign covers an empty map.
        map.put("sign", SignUtil.getSign(map, "addDynamic"));

        // Instead of handing the map to the service, the encoded map is turned into one text/plain
        // body by Utils.getPostParam and posted.
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), Utils.getPostParam(Utils.encodeMapValue(map)));
        API.getApiService().adddynamicnew(requestBody)
                .compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    // 删除动态
    public static void deleteDynamic(RxAppCompatActivity lifecycle, String
            userId, String sessionId, String dynamicId, String unUseReason, DefaultObserver<BaseResponse> observer) {
        Map<String, String> map = new HashMap<>();
        // sessionid is put without an empty check; the userId argument is not put into the map.
        map.put("sessionid", sessionId);
        map.put("dynamicid", dynamicId);
        if (!TextUtils.isEmpty(unUseReason)) {
            // The reason is passed through Utils.encodeString before it enters the map, so the
            // sign is computed over that result, and the whole map, this value included, is then
            // passed to Utils.encodeMapValue.
            map.put("unUseReason", Utils.encodeString(unUseReason));
        }
        map.put("sign", SignUtil.getSign(map, "deleteDynamic"));

        API.getApiService().deleteDynamic(Utils.encodeMapValue(map))
                .compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    // 查询动态
    public static void queryDynamicList(RxAppCompatActivity lifecycle, String pageNo, String
            queryType, String bookId, String clubId, String otherUserId, String refreshType, String
                                                dynamicIds,
                                        String hotFlag, String cardIds, DefaultObserver<DynamicListResponse> observer) {


        Map<String, String> map = new HashMap<>();
        // pageNo and queryType are always put, even when null; the remaining filters are sent only
        // when non-empty.
        map.put("pageNo", pageNo);
        map.put("queryType", queryType);
        if (!TextUtils.isEmpty(bookId)) {
            map.put("bookid", bookId);
        }
        if (!TextUtils.isEmpty(clubId)) {
            map.put("clubid", clubId);
        }
        if (!TextUtils.isEmpty(otherUserId)) {
            map.put("otherUserid", otherUserId);
        }
        if (!TextUtils.isEmpty(refreshType)) {
            map.put("refreshType", refreshType);
        }
        if (!TextUtils.isEmpty(dynamicIds)) {
            map.put("dynamicids", dynamicIds);
        }
        if (!TextUtils.isEmpty(cardIds)) {
            map.put("cardids", cardIds);
        }
        if (!TextUtils.isEmpty(hotFlag)) {
            map.put("hotFlag", hotFlag);
        }

        map.put("sign", SignUtil.getSign(map, "querydynamiclist"));
        // Posted as a text/plain body built from the encoded map, like addDynamicNew.
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), Utils.getPostParam(Utils.encodeMapValue(map)));
        API.getApiService().querydynamiclist(requestBody)
                .compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // 查询推荐动态
    public static void getRecommendDynamicList(RxAppCompatActivity lifecycle, String pageNo, DefaultObserver<DynamicListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("sign", SignUtil.getSign(map, "recommendDynamic"));
        API.getApiService().recommendDynamic(Utils.encodeMapValue(map))
                .compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // 查询动态详情
    public static void queryDynamicDetails(RxAppCompatActivity lifecycle, String dynamicId, DefaultObserver<DynamicDetailResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("dynamicid", dynamicId);
        map.put("sign", SignUtil.getSign(map, "queryDynamicDetails"));
        API.getApiService().queryDynamicDetails(Utils.encodeMapValue(map))
                .compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // 获取关注的动态
    public static void getFocusDynamicList(RxAppCompatActivity lifecycle, String pageNo, DefaultObserver<DynamicListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("sign", SignUtil.getSign(map, "queryDynamicOfFocusList"));
        API.getApiService().queryDynamicOfFocusList(Utils.encodeMapValue(map))
                .compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // 获取附近的动态
    public static void getRecentDynamicList(RxAppCompatActivity lifecycle, String pageNo, String
            longitude, String latitude, DefaultObserver<DynamicListResponse> observer) {

        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo);
        // longitude and latitude are put as given, with no empty check, and are signed as they
        // are.
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("sign", SignUtil.getSign(map, "queryDynamicOfNear"));
        API.getApiService().queryDynamicOfNear(Utils.encodeMapValue(map))
                .compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    // 获取用户动态列表
    public static void getUserDynamicList(RxAppCompatActivity lifecycle, String pageNo, String otherUserId, DefaultObserver<DynamicListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo);
        // Without otherUserId the otherUserid key is left out, so the request carries only pageNo.
        if (!TextUtils.isEmpty(otherUserId)) {
            map.put("otherUserid", otherUserId);
        }
        map.put("sign", SignUtil.getSign(map, "queryUserOfDynamic"));

        API.getApiService().queryUserOfDynamic(Utils.encodeMapValue(map))
                .compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    // 获取读书会动态列表
    public static void getReadingPartyDynamicList(RxAppCompatActivity lifecycle, String pageNo, String clubId, DefaultObserver<DynamicListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo);
        // clubid is put without an empty check, unlike the optional clubid in queryDynamicList.
        map.put("clubid", clubId);
        map.put("sign", SignUtil.getSign(map, "queryclubdynamic"));
        API.getApiService().queryclubdynamic(Utils.encodeMapValue(map))
                .compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // endregion

    // region 评论
    public static void addDynamicComment(RxAppCompatActivity lifecycle, String typeId, String type, String content, String commentId,
                                         String talkToUserId, String img, String imgRatio, String dynamicCommentId,
                                         DefaultObserver<AddCommentResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.clear();
        map.put("typeid", typeId);
        map.put("type", type);

        if (!TextUtils.isEmpty(talkToUserId)) {
            map.put("talkToUserid", talkToUserId);
        }
        if (!TextUtils.isEmpty(commentId)) {
            map.put("commentid", commentId);
        }
        // 内容
        map.put("content", content);
        // 图片
        if (!TextUtils.isEmpty(img)) {
            map.put("img", img);
        }
        // 图片比例
        if (!TextUtils.isEmpty(imgRatio)) {
            map.put("imgratio", imgRatio);
        }
        if (!TextUtils.isEmpty(dynamicCommentId)) {
            map.put("dynamiccommentid", dynamicCommentId);
        }
        map.put("sign", SignUtil.getSign(map, "addDynamicComment"));

        // Posted as a text/plain body built from the encoded map.
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), Utils.getPostParam(Utils.encodeMapValue(map)));
        API.getApiService().addDynamicComment(requestBody)
                .compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }


    // 获取评论列表
    public static void queryDynamicOfComment(RxAppCompatActivity lifecycle, String typeId, String pageNo, String type,
                                             DefaultObserver<DynamicCommentResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("typeid", typeId);
        map.put("pageNo", pageNo);
        map.put("type", type);
        map.put("sign", SignUtil.getSign(map, "queryDynamicOfComment"));
        API.getApiService().queryDynamicOfComment(Utils.encodeMapValue(map))
                .compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // 获取回复列表
    public static void queryDynamicCommentOfComment(RxAppCompatActivity lifecycle, String typeId, String pageNo, String type,
                                                    String commentId, DefaultObserver<DynamicCommentDetailResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("typeid", typeId);
        map.put("pageNo", pageNo);
        map.put("type", type);
        // commentid is put without an empty check here, while addDynamicComment sends it only when
        // non-empty.
        map.put("commentid", commentId);
        map.put("sign", SignUtil.getSign(map, "queryDynamicCommentOfComment"));
        API.getApiService().queryDynamicCommentOfComment(Utils.encodeMapValue(map))
                .compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // 添加点赞
    public static void addPraise(RxAppCompatActivity lifecycle, String typeId, String type, String dynamicId, DefaultObserver<BaseResponse> observer) {


        Map<String, String> map = new HashMap<>();
        map.put("typeid", typeId);
        map.put("type", type);
        // type must not be null, because equals is called on it. dynamicid is sent only when type
        // is "3" and dynamicId is non-empty; for any other type a given dynamicId is dropped and
        // not signed.
        if (type.equals("3")) {
            if (!TextUtils.isEmpty(dynamicId)) {
                map.put("dynamicid", dynamicId);
            }
        }
        map.put("sign", SignUtil.getSign(map, "addPraise"));

        API.getApiService().addPraise(Utils.encodeMapValue(map))
                .compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);


    }

    // 删除点赞
    public static void deletePraise(RxAppCompatActivity lifecycle, String typeId, String type, String dynamicId, DefaultObserver<BaseResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("typeid", typeId);
        map.put("type", type);
        // Same rule as addPraise: type must not be null, and dynamicid goes out only for type "3"
        // with a non-empty id.
        if (type.equals("3")) {
            if (!TextUtils.isEmpty(dynamicId)) {
                map.put("dynamicid", dynamicId);
            }
        }
        map.put("sign", SignUtil.getSign(map, "deletePraise"));

        API.getApiService().deletePraise(Utils.encodeMapValue(map))
                .compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // endregion

    // region 查询

    // 书籍查询
    public static void searchBook(RxAppCompatActivity lifecycle, String type,
                                  String pageNo, String keyWords, String sortType, String screenMap, DefaultObserver<SearchBookResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.clear();
        map.put("pageNo", pageNo);
        map.put("keyWords", keyWords);
        map.put("type", type);
        if (!TextUtils.isEmpty(sortType)) {
            map.put("sortType", sortType);
        } else {
            // An empty or null sortType falls back to "1". The default is put before signing, so
            // the sign covers it like a passed value.
            map.put("sortType", "1");
        }
        if (!TextUtils.isEmpty(screenMap)) {
            map.put("screenMap", screenMap);
        } else {
            // An empty or null screenMap is sent as "{}", an empty JSON object, rather than being
            // left out.
            map.put("screenMap", "{}");
        }
        map.put("sign", SignUtil.getSign(map, "searchContent"));

        API.getApiService().searchBook(Utils.encodeMapValue(map))
                .compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // 关键词查询
    public static void searchWords(RxAppCompatActivity lifecycle, String pageNo, String keyWords
            , DefaultObserver<SearchKeyWordsResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.clear();
        map.put("pageNo", pageNo);
        map.put("keyWords", keyWords);
        // searchWords, searchUserInfo, searchDynamic and searchReadingParty all sign as
        // "searchContent" and differ only in the fixed type: 6 here, 3 for users, 2 for dynamics,
        // 4 for reading clubs. searchBook takes type from its caller instead.
        map.put("type", "6");
        map.put("sign", SignUtil.getSign(map, "searchContent"));

        API.getApiService().searchKeyWords(Utils.encodeMapValue(map))
                .compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    // 用户查询
    public static void searchUserInfo(RxAppCompatActivity lifecycle, String pageNo
            , String keyWords, DefaultObserver<SearchUserResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.clear();
        map.put("pageNo", pageNo);
        map.put("keyWords", keyWords);
        map.put("type", "3");

        map.put("sign", SignUtil.getSign(map, "searchContent"));

        API.getApiService().searchUserInfo(Utils.encodeMapValue(map))
                .compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // 动态查询
    public static void searchDynamic(RxAppCompatActivity lifecycle, String pageNo, String
            keyWords, DefaultObserver<DynamicListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.clear();
        map.put("pageNo", pageNo);
        map.put("keyWords", keyWords);
        map.put("type", "2");
        map.put("sign", SignUtil.getSign(map, "searchContent"));

        API.getApiService().searchDynamic(Utils.encodeMapValue(map))
                .compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // 读书会查询
    public static void searchReadingParty(RxAppCompatActivity lifecycle, String pageNo, String
            keyWords, DefaultObserver<SearchReadClubResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.clear();
        map.put("pageNo", pageNo);
        map.put("keyWords", keyWords);
        map.put("type", "4");
        map.put("sign", SignUtil.getSign(map, "searchContent"));

        API.getApiService().searchReadingParty(Utils.encodeMapValue(map))
                .compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // endregion


    // region 用户信息
    // 获取我的信息
    public static void querymineinfo(RxAppCompatActivity lifecycle, DefaultObserver<MineInfoResponse> observer) {
        Map<String, String> map = new HashMap<>();
        // No parameters are put before signing, so the sign is computed over an empty map.
        map.put("sign", SignUtil.getSign(map, "querymineinfo"));

        API.getApiService().querymineinfo(Utils.encodeMapValue(map))
                .compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // 获取他人信息
    public static void queryotherinfo(RxAppCompatActivity lifecycle, String otherUserId, DefaultObserver<OtherUserInfoResponse> observer) {
        // 判断该用户是否为本人
        if (otherUserId.equals(SPConfig.getUserInfo(lifecycle, "userid"))) {
            // When otherUserId equals the stored user id, the method returns here without sending
            // a request and without calling the observer, so the caller gets no callback at all
            // for its own id. otherUserId must not be null, because equals is called on it.
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("otherUserid", otherUserId);
        map.put("sign", SignUtil.getSign(map, "queryotherinfo"));

        API.getApiService().queryotherinfo(Utils.encodeMapValue(map))
                .compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // 查询绑定手机信息
    public static void querybindinfo(RxAppCompatActivity lifecycle, DefaultObserver<BindInfoResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("sign", SignUtil.getSign(map, "querybindinfo"));

        API.getApiService().querybindinfo(Utils.encodeMapValue(map))
                .compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    // 绑定手机
    public static void bindphoneno(RxAppCompatActivity lifecycle, String userId, String
            sessionId, String phoneNo, String phoneCode, DefaultObserver<BindAccountResponse> observer) {
        Map<String, String> map = new HashMap<>();
        // userid and sessionid travel inside the map here, so they are covered by the sign
        // together with the phone fields.
        map.put("userid", userId);
        map.put("sessionid", sessionId);
        map.put("phoneNo", phoneNo);
        map.put("phoneCode", phoneCode);
        map.put("sign", SignUtil.getSign(map, "bindphoneno"));

        API.getApiService().bindphoneno(Utils.encodeMapValue(map))
                .compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // 修改个人信息
    public static void modifyuserinfo(RxAppCompatActivity lifecycle, String modifyAttrs, DefaultObserver<BaseResponse> observer) {
        Map<String, String> map = new HashMap<>();
        // modifyAttrs is sent as a single value and signed as it is passed.
        map.put("modifyAttrs", modifyAttrs);
        map.put("sign", SignUtil.getSign(map, "modifyuserinfo"));

        API.getApiService().modifyuserinfo(Utils.encodeMapValue(map))
                .compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // endregion


    public static void queryHotComment(RxAppCompatActivity rxAppCompatActivity, String userid, String sessionid, String pageNo , String typeid, DefaultObserver<DynamicCommentResponse> defaultObserver) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.clear();
        paramsMap.put("typeid", typeid);
        // The signature is computed before "sign" is added, so it covers every other entry in the
        // map. Any parameter put after this line would be sent but not signed. The same order is
        // kept in every method below.
        String sign = SignUtil.getSign(paramsMap, "queryHotComment");
        paramsMap.put("sign", sign);
        // encodeMapValue runs only after signing, so the signature is taken over the values as
        // they were put. bindToLifecycle ends the subscription with the activity's lifecycle. The
        // call runs on the io scheduler and the observer is called on the main thread. Every
        // request below uses this same chain.
        API.getApiService().queryHotComment(Utils.encodeMapValue(paramsMap))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * Stores bookInfo in the local book table on the disk IO executor. The method returns before
     * the row is written, so callers cannot rely on the row being present right after the call. A
     * chapterid that is already stored is kept.
     */
    public static void addBookInfoToDb(Context context, Book bookInfo){
        CommonApplication.getAppExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                // The database is opened inside the task, so no query runs on the calling thread.
                AppDatabase appDatabase=AppDatabase.getInstance(context);
                boolean isAdd=false;//是否需要添加数据
                Book tempBook;
                // This lookup by bookid decides between insert and update. A null result means no
                // row is stored for this id.
                tempBook=appDatabase.bookDao().queryBookInfoById(bookInfo.getBookid());
                if (tempBook==null){
                    isAdd=true;
                    tempBook=new Book();
                }
                // Every descriptive field is overwritten from bookInfo, so an existing row follows
                // the latest data passed in.
                tempBook.setBookid(bookInfo.getBookid());
                tempBook.setBookName(bookInfo.getBookName());
                tempBook.setBookAuthor(bookInfo.getBookAuthor());
                tempBook.setBookCover(bookInfo.getBookCover());
                tempBook.setDownloadUrl(bookInfo.getDownloadUrl());
                tempBook.setCurrentPrice(bookInfo.getCurrentPrice());
                // minPrice is stored in its String.valueOf form.
                tempBook.setMinPrice(String.valueOf(bookInfo.getMinPrice()));
                tempBook.setAuthorid(bookInfo.getAuthorid());
                tempBook.setAuthorImg(bookInfo.getAuthorImg());
                tempBook.setBookDesc(bookInfo.getBookDesc());
                tempBook.setBookTag(bookInfo.getBookTag());
                tempBook.setAuthorizeid(bookInfo.getAuthorizeid());
                tempBook.setAuthorizename(bookInfo.getAuthorizename());
                tempBook.setTypeName(bookInfo.getTypeName());
                tempBook.setCreateStatus(bookInfo.getCreateStatus());
                tempBook.setTotalSubscribes(bookInfo.getTotalSubscribes());
                tempBook.setFeeFlag(bookInfo.getFeeFlag());
                // A stored chapterid is never replaced here. The incoming value is used only when
                // the row has none, and a freshly created row always has none.
                if (tempBook.getChapterid()==null){
                    tempBook.setChapterid(bookInfo.getChapterid());
                }
                if (isAdd){
                    appDatabase.bookDao().insert(bookInfo);
                }else{
                    appDatabase.bookDao().update(tempBook);
                }
            }
        });
    }

    /**
     * 查询书桌列表
     *
     * @param pageNo
     * @param typeid
     * @param defaultObserver
     */
    public static void querydesklist(RxAppCompatActivity rxAppCompatActivity, String pageNo,
                                     String voiceType, String typeid, String sex, String startAge,
                                     String endAge, String tag, String deskmateTime, String deskMateid,
                                     String bookid, String noticeAttrs, String isSearch, String deskmateids,
                                     String userTags, DefaultObserver<QueryDeskListResponse> defaultObserver) {
        // deskmateids is written to the log before the request is built.
        LData.i("deskmateids--" + deskmateids);
        Map<String, String> paramsMap = new HashMap<>();
        // userid and sessionid come from the saved user info. They are part of the signed set.
        paramsMap.put("userid", SPConfig.getUserInfo(rxAppCompatActivity, "userid"));
        paramsMap.put("sessionid", SPConfig.getUserInfo(rxAppCompatActivity, "sessionid"));
        paramsMap.put("pageNo", pageNo);
        // From voiceType through deskmateTime, a filter is left out only when it is null. An empty
        // string is still sent and signed.
        if (voiceType != null) {
            paramsMap.put("voiceType", voiceType);
        }
        if (typeid != null) {
            paramsMap.put("typeid", typeid);
        }
        if (sex != null) {
            paramsMap.put("sex", sex);
        }
        if (startAge != null) {
            paramsMap.put("startAge", startAge);
        }
        if (endAge != null) {
            paramsMap.put("endAge", endAge);
        }
        // tag goes through encodeString before signing, so the signature covers the encoded form.
        // It then passes through encodeMapValue along with the other values.
        if (tag != null) {
            paramsMap.put("tag", Utils.encodeString(tag));
        }
        if (deskmateTime != null) {
            paramsMap.put("deskmateTime", deskmateTime);
        }
        // From here on, a key is dropped when its value is null or empty, so an empty string never
        // reaches the request for these keys.
        if (!TextUtils.isEmpty(deskMateid)) {
            paramsMap.put("deskMateid", deskMateid);
        }
        if (!TextUtils.isEmpty(bookid)) {
            paramsMap.put("bookid", bookid);
        }
        if (!TextUtils.isEmpty(noticeAttrs)) {
            paramsMap.put("noticeAttrs", noticeAttrs);
        }
        if (!TextUtils.isEmpty(isSearch)) {
            paramsMap.put("isSearch", isSearch);
        }
        if (!TextUtils.isEmpty(deskmateids)) {
            paramsMap.put("deskmateids", deskmateids);
        }
        if (!TextUtils.isEmpty(userTags)) {
            paramsMap.put("userTags", userTags);
        }
        String sign = SignUtil.getSign(paramsMap, "querydesklist");
        paramsMap.put("sign", sign);
        // Unlike the other requests, this one sends its parameters as a text/plain body built by
        // getPostParam rather than as a map.
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), Utils.getPostParam(Utils.encodeMapValue(paramsMap)));
        API.getApiService().querydesklist(requestBody)
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * 获取爆款书
     *
     * @param defaultObserver
     */
    public static void hotbooks(RxAppCompatActivity rxAppCompatActivity, DefaultObserver<BookSubscribeListResponse> defaultObserver) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userid", SPConfig.getUserInfo(rxAppCompatActivity, "userid"));
        paramsMap.put("sessionid", SPConfig.getUserInfo(rxAppCompatActivity, "sessionid"));
        // The signed set holds only the session pair.
        String sign = SignUtil.getSign(paramsMap, "hotbooks");
        paramsMap.put("sign", sign);
        API.getApiService().hotbooks(Utils.encodeMapValue(paramsMap))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * 找阅读伙伴
     *
     * @param voiceType
     * @param typeid
     * @param sex
     * @param startAge
     * @param endAge
     * @param pageNo
     * @param defaultObserver
     */
    public static void queryReadersList(RxAppCompatActivity rxAppCompatActivity, String voiceType, String typeid, String sex, String startAge, String endAge, String site, String releaseTime, String pageNo, DefaultObserver<FindReadFriendResponse> defaultObserver) {
        // Each filter is left out only when it is null. An empty string is still sent.
        Map<String, String> paramsMap = new HashMap<>();
        if (voiceType != null) {
            paramsMap.put("voiceType", voiceType);
        }
        if (typeid != null) {
            paramsMap.put("typeid", typeid);
        }
        if (sex != null) {
            paramsMap.put("sex", sex);
        }
        if (startAge != null) {
            paramsMap.put("startAge", startAge);
        }
        if (endAge != null) {
            paramsMap.put("endAge", endAge);
        }
        if (site != null) {
            paramsMap.put("site", site);
        }
        if (releaseTime != null) {
            paramsMap.put("releaseTime", releaseTime);
        }

        // pageNo is always put, even when null, because HashMap accepts null values.
        paramsMap.put("pageNo", pageNo);
        // The signing name "queryreaders" differs from this method's name. It must stay in step
        // with the service method called below.
        String sign = SignUtil.getSign(paramsMap, "queryreaders");
        paramsMap.put("sign", sign);
        API.getApiService().queryReaders(Utils.encodeMapValue(paramsMap))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * 刷新读友信号值
     *
     * @param defaultObserver
     */
    public static void reportreadersitem(RxAppCompatActivity rxAppCompatActivity, String voiceType, String typeid, String sex, String startAge, String endAge, String site, String releaseTime, String pageNo, DefaultObserver<FindReadFriendResponse> defaultObserver) {
        // Same parameters and null rules as queryReadersList. Only the signing name and the
        // service method differ.
        Map<String, String> paramsMap = new HashMap<>();
        if (voiceType != null) {
            paramsMap.put("voiceType", voiceType);
        }
        if (typeid != null) {
            paramsMap.put("typeid", typeid);
        }
        if (sex != null) {
            paramsMap.put("sex", sex);
        }
        if (startAge != null) {
            paramsMap.put("startAge", startAge);
        }
        if (endAge != null) {
            paramsMap.put("endAge", endAge);
        }
        if (site != null) {
            paramsMap.put("site", site);
        }
        if (releaseTime != null) {
            paramsMap.put("releaseTime", releaseTime);
        }
        paramsMap.put("pageNo", pageNo);
        String sign = SignUtil.getSign(paramsMap, "reportreadersitem");
        paramsMap.put("sign", sign);
        API.getApiService().reportreadersitem(Utils.encodeMapValue(paramsMap))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * 发起书桌
     *
     * @param rxAppCompatActivity
     * @param publicity
     * @param description
     * @param bookid
     * @param defaultObserver
     */
    public static void spelldeskmate(RxAppCompatActivity rxAppCompatActivity, String publicity, String description, String bookid, DefaultObserver<SpellDeskMateResponse> defaultObserver) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userid", SPConfig.getUserInfo(rxAppCompatActivity, "userid"));
        paramsMap.put("sessionid", SPConfig.getUserInfo(rxAppCompatActivity, "sessionid"));
        // publicity, description and bookid are put without checks. A null value stays in the map
        // and reaches SignUtil as null.
        paramsMap.put("publicity", publicity);
        paramsMap.put("description", description);
        paramsMap.put("bookid", bookid);
        String sign = SignUtil.getSign(paramsMap, "spelldeskmate");
        paramsMap.put("sign", sign);
        API.getApiService().spelldeskmate(Utils.encodeMapValue(paramsMap))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * 获取标准分类标签列表
     *
     * @param rxAppCompatActivity
     * @param defaultObserver
     */
    public static void queryDeskFilter(RxAppCompatActivity rxAppCompatActivity, DefaultObserver<QueryDeskFilterResponse> defaultObserver) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userid", SPConfig.getUserInfo(rxAppCompatActivity, "userid"));
        paramsMap.put("sessionid", SPConfig.getUserInfo(rxAppCompatActivity, "sessionid"));
        String sign = SignUtil.getSign(paramsMap, "queryDeskFilter");
        paramsMap.put("sign", sign);
        API.getApiService().queryDeskFilter(Utils.encodeMapValue(paramsMap))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * 编辑/设置/解散书桌
     *
     * @param rxAppCompatActivity
     * @param deskmateid
     * @param type
     * @param uid
     * @param publicity
     * @param description
     * @param defaultObserver
     */
    public static void modifydesk(RxAppCompatActivity rxAppCompatActivity, String deskmateid, String type, String uid, String publicity, String description, DefaultObserver<BaseCurrentPrice> defaultObserver) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userid", SPConfig.getUserInfo(rxAppCompatActivity, "userid"));
        paramsMap.put("sessionid", SPConfig.getUserInfo(rxAppCompatActivity, "sessionid"));
        // deskmateid and type are always sent.
        paramsMap.put("deskmateid", deskmateid);
        paramsMap.put("type", type);
        // uid and publicity are dropped only when null. description is dropped when it is null or
        // empty.
        if (uid != null) {
            paramsMap.put("uid", uid);
        }

        if (publicity != null) {
            paramsMap.put("publicity", publicity);
        }
        if (!TextUtils.isEmpty(description)) {
            paramsMap.put("description", description);
        }
        String sign = SignUtil.getSign(paramsMap, "modifydesk");
        paramsMap.put("sign", sign);
        API.getApiService().modifydesk(Utils.encodeMapValue(paramsMap))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * 退出书桌
     *
     * @param rxAppCompatActivity
     * @param deskmateid
     * @param defaultObserver
     */
    public static void quitdesk(RxAppCompatActivity rxAppCompatActivity, String deskmateid, DefaultObserver<BaseCurrentPrice> defaultObserver) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userid", SPConfig.getUserInfo(rxAppCompatActivity, "userid"));
        paramsMap.put("sessionid", SPConfig.getUserInfo(rxAppCompatActivity, "sessionid"));
        // Only the session pair and deskmateid are signed.
        paramsMap.put("deskmateid", deskmateid);
        String sign = SignUtil.getSign(paramsMap, "quitdesk");
        paramsMap.put("sign", sign);
        API.getApiService().quitdesk(Utils.encodeMapValue(paramsMap))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * 加入书桌
     *
     * @param rxAppCompatActivity
     * @param deskmateid
     * @param defaultObserver
     */
    public static void attendfrienddesk(RxAppCompatActivity rxAppCompatActivity, String bookid, String deskmateid, String isShare, DefaultObserver<AttendFriendDeskResponse> defaultObserver) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userid", SPConfig.getUserInfo(rxAppCompatActivity, "userid"));
        paramsMap.put("sessionid", SPConfig.getUserInfo(rxAppCompatActivity, "sessionid"));
        paramsMap.put("deskmateid", deskmateid);
        paramsMap.put("bookid", bookid);
        // isShare is sent only when it is non-empty. bookid and deskmateid are always put.
        if (!TextUtils.isEmpty(isShare)) {
            paramsMap.put("isShare", isShare);
        }
        String sign = SignUtil.getSign(paramsMap, "attendfrienddesk");
        paramsMap.put("sign", sign);
        API.getApiService().attendfrienddesk(Utils.encodeMapValue(paramsMap))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * 系统消息推送
     *
     * @param rxAppCompatActivity
     * @param sponsorid
     * @param bookid
     * @param bookName
     * @param nickName
     * @param description
     * @param messageType
     * @param deskmateid
     * @param clubid
     * @param defaultObserver
     */
    public static void noticeuser(RxAppCompatActivity rxAppCompatActivity, String uid, String sponsorid,
                                  String bookid, String bookName, String nickName, String description,
                                  String messageType, String deskmateid, String clubid, DefaultObserver<BaseResponse> defaultObserver) {
        Map<String, String> paramsMap = new HashMap<>();
        // This request signs sessionid but no userid.
        paramsMap.put("sessionid", SPConfig.getUserInfo(rxAppCompatActivity, "sessionid"));
        paramsMap.put("sponsorid", sponsorid);
        if (uid != null) {
            paramsMap.put("uid", uid);
        }
        if (bookid != null) {
            paramsMap.put("bookid", bookid);
        }
        // bookName is encoded even when null. nickName and description are encoded only when
        // non-null, and are skipped otherwise.
        paramsMap.put("bookName", Utils.encodeString(bookName));
        if (nickName != null) {
            paramsMap.put("nickName", Utils.encodeString(nickName));
        }
        if (description != null) {
            paramsMap.put("description", Utils.encodeString(description));
        }
        // messageType is always put. The optional ids below are dropped only when null.
        paramsMap.put("messageType", messageType);
        if (deskmateid != null) {
            paramsMap.put("deskmateid", deskmateid);
        }
        if (clubid != null) {
            paramsMap.put("clubid", clubid);
        }
        String sign = SignUtil.getSign(paramsMap, "noticeuser");
        paramsMap.put("sign", sign);
        API.getApiService().noticeuser(Utils.encodeMapValue(paramsMap))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * 获取划线想法 金句
     *
     * @param rxAppCompatActivity
     * @param bookid
     * @param defaultObserver
     */
    public static void getReaderParagraph(RxAppCompatActivity rxAppCompatActivity, String bookid, DefaultObserver<ReaderParagraphResponse> defaultObserver) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userid", SPConfig.getUserInfo(rxAppCompatActivity, "userid"));
        paramsMap.put("sessionid", SPConfig.getUserInfo(rxAppCompatActivity, "sessionid"));
        paramsMap.put("bookid", bookid);
        // Both the signing name and the service method are "queryreaderlineorclassic", not this
        // method's name.
        String sign = SignUtil.getSign(paramsMap, "queryreaderlineorclassic");
        paramsMap.put("sign", sign);
        API.getApiService().queryreaderlineorclassic(Utils.encodeMapValue(paramsMap))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * 获取标准背景音列表
     *
     * @param rxAppCompatActivity
     * @param defaultObserver
     */
    public static void queryBgm(RxAppCompatActivity rxAppCompatActivity, DefaultObserver<BgmResponse> defaultObserver) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userid", SPConfig.getUserInfo(rxAppCompatActivity, "userid"));
        paramsMap.put("sessionid", SPConfig.getUserInfo(rxAppCompatActivity, "sessionid"));
        // The signing name is lower case "querybgm", matching the service method.
        String sign = SignUtil.getSign(paramsMap, "querybgm");
        paramsMap.put("sign", sign);
        API.getApiService().querybgm(Utils.encodeMapValue(paramsMap))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * 新增收藏
     *
     * @param rxAppCompatActivity
     * @param typeid
     * @param defaultObserver
     */
    public static void addCollect(RxAppCompatActivity rxAppCompatActivity, String type, String typeid, DefaultObserver<BaseResponse> defaultObserver) {
        Map<String, String> paramsMap = new HashMap<>();
        // No userid or sessionid is put here. The signed set is only type and typeid.
        paramsMap.put("type", type);
        paramsMap.put("typeid", typeid);
        String sign = SignUtil.getSign(paramsMap, "addCollect");
        paramsMap.put("sign", sign);
        API.getApiService().addCollect(Utils.encodeMapValue(paramsMap))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * 删除收藏
     *
     * @param rxAppCompatActivity
     * @param typeid
     * @param defaultObserver
     */
    public static void deleteCollect(RxAppCompatActivity rxAppCompatActivity, String type, String typeid, DefaultObserver<BaseResponse> defaultObserver) {
        Map<String, String> paramsMap = new HashMap<>();
        // Same parameter set as addCollect, signed under "deleteCollect".
        paramsMap.put("type", type);
        paramsMap.put("typeid", typeid);
        String sign = SignUtil.getSign(paramsMap, "deleteCollect");
        paramsMap.put("sign", sign);
        API.getApiService().deleteCollect(Utils.encodeMapValue(paramsMap))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * 查询会话收藏列表
     *
     * @param rxAppCompatActivity
     * @param defaultObserver
     */
    public static void queryCollectListOfConversation(RxAppCompatActivity rxAppCompatActivity, String pageNo, DefaultObserver<ConversationListResponse> defaultObserver) {
        Map<String, String> paramsMap = new HashMap<>();
        // The type is fixed at "1" for this list. All four fixed-type lists share the
        // "queryCollectList" signing name. They differ only in type and in the service method,
        // which decides the response class.
        paramsMap.put("type", "1");
        paramsMap.put("pageNo", pageNo);
        String sign = SignUtil.getSign(paramsMap, "queryCollectList");
        paramsMap.put("sign", sign);
        API.getApiService().queryConversationCollectList(Utils.encodeMapValue(paramsMap))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * 查询收藏列表
     *
     * @param rxAppCompatActivity
     * @param pageNo
     * @param defaultObserver
     */
    public static void queryCollectList(RxAppCompatActivity rxAppCompatActivity, String pageNo, String type, DefaultObserver<CollectListResponse> defaultObserver) {
        Map<String, String> paramsMap = new HashMap<>();
        // The general form: the caller supplies type, and the reply is read as
        // CollectListResponse.
        paramsMap.put("type", type);
        paramsMap.put("pageNo", pageNo);
        String sign = SignUtil.getSign(paramsMap, "queryCollectList");
        paramsMap.put("sign", sign);
        API.getApiService().queryCollectList(Utils.encodeMapValue(paramsMap))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * 查询动态收藏列表
     *
     * @param rxAppCompatActivity
     * @param defaultObserver
     */
    public static void queryCollectListOfDynamic(RxAppCompatActivity rxAppCompatActivity, String pageNo, DefaultObserver<DynamicListResponse> defaultObserver) {
        Map<String,String> paramsMap = new HashMap<>();
        // The type is fixed at "2" for this list.
        paramsMap.put("type", "2");
        paramsMap.put("pageNo", pageNo);
        String sign = SignUtil.getSign(paramsMap, "queryCollectList");
        paramsMap.put("sign", sign);
        API.getApiService().queryDynamicCollectList(Utils.encodeMapValue(paramsMap))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * 查询书桌收藏列表
     *
     * @param rxAppCompatActivity
     * @param defaultObserver
     */
    public static void queryCollectListOfDeskmate(RxAppCompatActivity rxAppCompatActivity, String pageNo, DefaultObserver<QueryDeskListResponse> defaultObserver) {
        Map<String, String> paramsMap = new HashMap<>();
        // The type is fixed at "4" for this list.
        paramsMap.put("type", "4");
        paramsMap.put("pageNo", pageNo);
        String sign = SignUtil.getSign(paramsMap, "queryCollectList");
        paramsMap.put("sign", sign);
        API.getApiService().queryDeskmateCollectList(Utils.encodeMapValue(paramsMap))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * 查询读友收藏列表
     *
     * @param rxAppCompatActivity
     * @param defaultObserver
     */
    public static void queryCollectListOfReadFriend(RxAppCompatActivity rxAppCompatActivity, String pageNo, DefaultObserver<FindReadFriendResponse> defaultObserver) {
        Map<String, String> paramsMap = new HashMap<>();
        // The type is fixed at "3" for this list.
        paramsMap.put("type", "3");
        paramsMap.put("pageNo", pageNo);
        String sign = SignUtil.getSign(paramsMap, "queryCollectList");
        paramsMap.put("sign", sign);
        API.getApiService().queryReadFriendCollectList(Utils.encodeMapValue(paramsMap))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * 查看读友详情
     *
     * @param rxAppCompatActivity
     * @param readersid
     * @param defaultObserver
     */
    public static void readersdetail(RxAppCompatActivity rxAppCompatActivity, String readersid, DefaultObserver<ReaderDetailResponse> defaultObserver) {
        Map<String, String> paramsMap = new HashMap<>();
        // Only readersid is signed.
        paramsMap.put("readersid", readersid);
        String sign = SignUtil.getSign(paramsMap, "readersdetail");
        paramsMap.put("sign", sign);
        API.getApiService().readersdetail(Utils.encodeMapValue(paramsMap))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * 查看我的读友列表
     *
     * @param rxAppCompatActivity
     * @param pageNo
     * @param defaultObserver
     */
    public static void querymyreaderslist(RxAppCompatActivity rxAppCompatActivity, String pageNo, DefaultObserver<FindReadFriendResponse> defaultObserver) {
        Map<String, String> paramsMap = new HashMap<>();
        // Only pageNo is signed.
        paramsMap.put("pageNo", pageNo);
        String sign = SignUtil.getSign(paramsMap, "querymyreaderslist");
        paramsMap.put("sign", sign);
        API.getApiService().querymyreaderslist(Utils.encodeMapValue(paramsMap))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * 解散读友
     *
     * @param rxAppCompatActivity
     * @param readersid
     * @param defaultObserver
     */
    public static void dissolvemyreaders(RxAppCompatActivity rxAppCompatActivity, String readersid, DefaultObserver<BaseResponse> defaultObserver) {
        Map<String, String> paramsMap = new HashMap<>();
        // Only readersid is signed, as in readersdetail, but under the "dissolvemyreaders" name.
        paramsMap.put("readersid", readersid);
        String sign = SignUtil.getSign(paramsMap, "dissolvemyreaders");
        paramsMap.put("sign", sign);
        API.getApiService().dissolvemyreaders(Utils.encodeMapValue(paramsMap))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * 查询用户的推送消息
     *
     * @param rxAppCompatActivity
     * @param defaultObserver
     */
    public static void queryusernotice(RxAppCompatActivity rxAppCompatActivity, String pageNo, DefaultObserver<NotificationResponse> defaultObserver) {
        Map<String, String> paramsMap = new HashMap<>();
        // Only pageNo is signed.
        paramsMap.put("pageNo", pageNo);
        String sign = SignUtil.getSign(paramsMap, "queryusernotice");
        paramsMap.put("sign", sign);
        API.getApiService().queryusernotice(Utils.encodeMapValue(paramsMap))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * 更新我的消息
     *
     * @param rxAppCompatActivity
     * @param defaultObserver
     */
    public static void modifyMineNotice(RxAppCompatActivity rxAppCompatActivity, DefaultObserver<BaseResponse> defaultObserver) {
        Map<String, String> paramsMap = new HashMap<>();
        // The map is empty when signed, so the signature depends only on the signing name.
        String sign = SignUtil.getSign(paramsMap, "modifyMineNotice");
        paramsMap.put("sign", sign);
        API.getApiService().modifyMineNotice(Utils.encodeMapValue(paramsMap))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    
    
    /**
     * The phone number is optional. When it is null or empty, it is left out of both the signed
     * parameters and the request. objectid, backContent and type are always put in, even when
     * null.
     */
    public static void feedbackreport(RxAppCompatActivity lifecycle, String objectid, String phoneNo, String type, String backContent, DefaultObserver<BaseResponse> observer) {
        Map<String, String> map = new HashMap<>();
        
        
        map.put("objectid", objectid);
        map.put("backContent", backContent);
        if (!TextUtils.isEmpty(phoneNo)) {
            map.put("phoneNo", phoneNo);
        }
        map.put("type", type);
        // The sign covers every parameter already in the map, so a parameter added after this line
        // would not be covered. "sign" is put in only afterwards and is never part of its own
        // input. Every helper here follows the same order.
        String sign = SignUtil.getSign(map, "feedbackreport");
        map.put("sign", sign);
        // Values are encoded only after signing, so the sign is computed over the raw values. The
        // request runs on the io scheduler and reports to the observer on the main thread. It is
        // disposed along with the activity lifecycle, as in every helper below.
        API.getApiService().feedbackreport(Utils.encodeMapValue(map)).compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    
    
    /**
     * Sends a content report through the same sign name and service call as feedbackreport. The
     * two helpers differ only in which parameters they put in the map.
     */
    public static void report(RxAppCompatActivity lifecycle, String objectid, String reportid, String childType, String type, String reason, DefaultObserver<BaseResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("objectid", objectid);
        // reportid and reason are optional and are dropped when null or empty. childType and type
        // are always sent.
        if (!TextUtils.isEmpty(reportid)) {
            map.put("reportid", reportid);
        }
        map.put("childType", childType);
        map.put("type", type);
        if (!TextUtils.isEmpty(reason)) {
            map.put("reason", reason);
        }
        String sign = SignUtil.getSign(map, "feedbackreport");
        map.put("sign", sign);
        API.getApiService().feedbackreport(Utils.encodeMapValue(map)).compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    
    /**
     * Unlike most helpers here, this one takes userid and sessionid from the caller instead of
     * leaving them out.
     */
    public static void queryProblemType(RxAppCompatActivity lifecycle, String userid, String sessionid, DefaultObserver<ProblemResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("userid", userid);
        map.put("sessionid", sessionid);
        String sign = SignUtil.getSign(map, "queryProblemType");
        map.put("sign", sign);
        API.getApiService().queryProblemType(Utils.encodeMapValue(map)).compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    
    
    /**
     * Writes userid and sessionid from the stored user info into the caller's own map, replacing
     * any values already held under those keys. It then adds "sign" to that map as well, so the
     * map must be mutable and is changed after the call returns.
     */
    public static void findreaders(RxAppCompatActivity lifecycle, Map<String, String> map, DefaultObserver<BaseResponse> observer) {
        map.put("userid", SPConfig.getUserInfo(lifecycle, "userid"));
        map.put("sessionid", SPConfig.getUserInfo(lifecycle, "sessionid"));
        String sign = SignUtil.getSign(map, "findreaders");
        map.put("sign", sign);
        API.getApiService().findreaders(Utils.encodeMapValue(map)).compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    
    
    /**
     * autoExchange is sent as the text "true" or "false". money and coins are passed through as
     * given, with no checks on their form.
     */
    public static void pay(RxAppCompatActivity lifecycle, String userid, String sessionid, String money, String coins, String chargeType, boolean autoExchange, DefaultObserver<PayResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("userid", userid);
        map.put("sessionid", sessionid);
        map.put("money", money);
        map.put("coins", coins);
        map.put("chargeType", chargeType);
        map.put("autoExchange", String.valueOf(autoExchange));
        
        String sign = SignUtil.getSign(map, "pay");
        map.put("sign", sign);
        API.getApiService().pay(Utils.encodeMapValue(map)).compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    
    public static void querypayrecords(RxAppCompatActivity lifecycle, String pageno, DefaultObserver<PayRecordResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageno);
        
        String sign = SignUtil.getSign(map, "querypayrecords");
        map.put("sign", sign);
        API.getApiService().querypayrecords(Utils.encodeMapValue(map)).compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    
    /**
     * With no parameters, the sign is computed over an empty map and ends up as the only value
     * sent.
     */
    public static void querypaymianer(RxAppCompatActivity lifecycle, DefaultObserver<QueryPayMianerResonse> observer) {
        Map<String, String> map = new HashMap<>();
        
        
        String sign = SignUtil.getSign(map, "querypaymianer");
        map.put("sign", sign);
        API.getApiService().querypaymianer(Utils.encodeMapValue(map)).compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    
    public static void queryrewardrecords(RxAppCompatActivity lifecycle, String pageNo, DefaultObserver<RewardRecordResponse> observer) {
        Map<String, String> map = new HashMap<>();
        
        map.put("pageNo", pageNo);
        String sign = SignUtil.getSign(map, "queryrewardrecords");
        map.put("sign", sign);
        API.getApiService().queryrewardrecords(Utils.encodeMapValue(map)).compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    
    public static void querybuybookrecords(RxAppCompatActivity lifecycle, String pageNo, DefaultObserver<BuyRecordResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo);
        String sign = SignUtil.getSign(map, "querybuybookrecords");
        map.put("sign", sign);
        API.getApiService().querybuybookrecords(Utils.encodeMapValue(map)).compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    
    
    /**
     * clubid is optional. When it is null or empty, only bookid is signed and sent.
     */
    public static void querybuybook(RxAppCompatActivity lifecycle, String bookid, String clubid, DefaultObserver<QueryBuyBookResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("bookid", bookid);
        if (!TextUtils.isEmpty(clubid)) {
            map.put("clubid", clubid);
        }
        String sign = SignUtil.getSign(map, "querybuybook");
        map.put("sign", sign);
        API.getApiService().querybuybook(Utils.encodeMapValue(map)).compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    
    
    public static void queryincomerecords2(RxAppCompatActivity lifecycle, String pageno, String queryincomeType, DefaultObserver<IncomeRecordResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageno);
        map.put("incomeType", queryincomeType);
        String sign = SignUtil.getSign(map, "queryincomerecords2");
        map.put("sign", sign);
        API.getApiService().queryincomerecords2(Utils.encodeMapValue(map)).compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    
    
    public static void queryclublist(RxAppCompatActivity lifecycle, String pageno, DefaultObserver<ReadingPartyResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageno);
        String sign = SignUtil.getSign(map, "queryclublist");
        map.put("sign", sign);
        API.getApiService().queryclublist(Utils.encodeMapValue(map)).compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    
    
    /**
     * tags and imgs are sent only when TextUtil.isEmpty reports them as non-empty. The other four
     * fields are always sent. The clublog argument is stored under the key "clubLogo" and clubname
     * under "clubName".
     */
    public static void createclub(RxAppCompatActivity lifecycle, String clubname, String clublog, String clubdesc, String clubtypeid, String tags, String imgs, DefaultObserver<CreateClubResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("clubName", clubname);
        map.put("clubLogo", clublog);
        map.put("clubDesc", clubdesc);
        map.put("clubtypeid", clubtypeid);
        if (!TextUtil.isEmpty(tags))
            map.put("tags", tags);
        if (!TextUtil.isEmpty(imgs))
            map.put("imgs", imgs);
        String sign = SignUtil.getSign(map, "createclub");
        map.put("sign", sign);
        API.getApiService().createclub(Utils.encodeMapValue(map)).compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    
    
    public static void queryclubdetails(RxAppCompatActivity lifecycle, String clubid, DefaultObserver<ReadingPartyDetailResponse> observer) {
        Map<String, String> map = new HashMap<>();
        
        
        map.put("clubid", clubid);
        String sign = SignUtil.getSign(map, "queryclubdetails");
        map.put("sign", sign);
        API.getApiService().queryclubdetails(Utils.encodeMapValue(map)).compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    
    
    public static void queryrecommendbook(RxAppCompatActivity lifecycle, String clubid, String pageno, DefaultObserver<ReadingPartyRecommendBookResponse> observer) {
        Map<String, String> map = new HashMap<>();
        
        map.put("clubid", clubid);
        map.put("pageNo", pageno);
        String sign = SignUtil.getSign(map, "queryrecommendbook");
        
        map.put("sign", sign);
        API.getApiService().queryrecommendbook(Utils.encodeMapValue(map)).compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    
    
    /**
     * Both the sign name and the service call are queryclubrecommend rather than this method's own
     * name, and they need to stay paired.
     */
    public static void queryrecommendbookNew(RxAppCompatActivity lifecycle, String clubid, String pageno, DefaultObserver<ReadingPartyRecommendBookNewResponse> observer) {
        Map<String, String> map = new HashMap<>();
        
        map.put("clubid", clubid);
        map.put("pageNo", pageno);
        String sign = SignUtil.getSign(map, "queryclubrecommend");
        map.put("sign", sign);
        API.getApiService().queryclubrecommend(Utils.encodeMapValue(map)).compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    
    
    /**
     * Uses the same sign name as queryReadPartybookstore. The two differ in isFilter ("1" here,
     * "2" there), in the service call and in the response type.
     */
    public static void querybookstore(RxAppCompatActivity lifecycle, String clubid, String pageno, DefaultObserver<QueryLikeBooksResponse> observer) {
        Map<String, String> map = new HashMap<>();
        
        map.put("clubid", clubid);
        map.put("pageNo", pageno);
        map.put("isFilter", "1");
        String sign = SignUtil.getSign(map, "querybookstore");
        map.put("sign", sign);
        API.getApiService().querybookstore(Utils.encodeMapValue(map)).compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    
    /**
     * Signed as querybookstore with isFilter "2" but sent through queryReadPartybookstore. The
     * result is parsed as a recommend-book response rather than a liked-books one.
     */
    public static void queryReadPartybookstore(RxAppCompatActivity lifecycle, String clubid, String pageno, DefaultObserver<ReadingPartyRecommendBookResponse> observer) {
        Map<String, String> map = new HashMap<>();
        
        map.put("clubid", clubid);
        map.put("pageNo", pageno);
        map.put("isFilter", "2");
        String sign = SignUtil.getSign(map, "querybookstore");
        map.put("sign", sign);
        API.getApiService().queryReadPartybookstore(Utils.encodeMapValue(map)).compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    
    
    public static void queryClubMember(RxAppCompatActivity lifecycle, String clubid, String pageno, DefaultObserver<ReadingClubMemberResponse> observer) {
        Map<String, String> map = new HashMap<>();
        
        map.put("clubid", clubid);
        map.put("pageNo", pageno);
        String sign = SignUtil.getSign(map, "queryclubmember");
        map.put("sign", sign);
        API.getApiService().queryClubMember(Utils.encodeMapValue(map)).compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    
    
    /**
     * exitReason is always put in, even when null or empty, unlike the optional fields in other
     * helpers.
     */
    public static void kickClubMember(RxAppCompatActivity lifecycle, String clubid, String memberUserid, String exitType, String exitReason, DefaultObserver<BaseResponse> observer) {
        Map<String, String> map = new HashMap<>();
        
        map.put("clubid", clubid);
        map.put("memberUserid", memberUserid);
        map.put("exitType", exitType);
        map.put("exitReason", exitReason);
        String sign = SignUtil.getSign(map, "kickclubmember");
        map.put("sign", sign);
        API.getApiService().kickClubMember(Utils.encodeMapValue(map)).compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    
    
    /**
     * type must not be null, because equals is called on it. pageNo is put in the signed
     * parameters only when type is "3" and is ignored for any other type.
     */
    public static void editBookStore(RxAppCompatActivity lifecycle, String clubid, String editAttrs, String type, String pageNo, DefaultObserver<BaseResponse> observer) {
        Map<String, String> map = new HashMap<>();
        
        map.put("clubid", clubid);
        map.put("editAttrs", editAttrs);
        map.put("type", type);
        // Checks with equals on the text, so "3" must match exactly, with no trimming or number
        // parsing.
        if (type.equals("3")) {
            map.put("pageNo", pageNo);
        }
        String sign = SignUtil.getSign(map, "editbookstore");
        map.put("sign", sign);
        API.getApiService().editBookStore(Utils.encodeMapValue(map)).compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    
    
    public static void createrecommendbook(RxAppCompatActivity lifecycle, String clubid, String bookid, String reason, DefaultObserver<BaseResponse> observer) {
        Map<String, String> map = new HashMap<>();
        
        map.put("clubid", clubid);
        map.put("bookid", bookid);
        map.put("reason", reason);
        String sign = SignUtil.getSign(map, "createrecommendbook");
        map.put("sign", sign);
        API.getApiService().createrecommendbook(Utils.encodeMapValue(map)).compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    
    
    /**
     * This overload sends no joinType at all, so the sign covers clubid alone.
     */
    public static void joinclub(RxAppCompatActivity lifecycle, String clubid, DefaultObserver<JoinClubResponse> observer) {
        Map<String, String> map = new HashMap<>();
        
        
        map.put("clubid", clubid);
        String sign = SignUtil.getSign(map, "joinclub");
        map.put("sign", sign);
        API.getApiService().joinClub(Utils.encodeMapValue(map)).compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    
    /**
     * Adds joinType to the signed parameters. It is always put in, even when null or empty.
     */
    public static void joinclub(RxAppCompatActivity lifecycle, String clubid, String joinType, DefaultObserver<JoinClubResponse> observer) {
        Map<String, String> map = new HashMap<>();
        
        
        map.put("clubid", clubid);
        map.put("joinType", joinType);
        String sign = SignUtil.getSign(map, "joinclub");
        map.put("sign", sign);
        API.getApiService().joinClub(Utils.encodeMapValue(map)).compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    
    
    public static void exitClub(RxAppCompatActivity lifecycle, String clubid, DefaultObserver<BaseResponse> observer) {
        Map<String, String> map = new HashMap<>();
        
        
        map.put("clubid", clubid);
        String sign = SignUtil.getSign(map, "exitclub");
        map.put("sign", sign);
        API.getApiService().exitClub(Utils.encodeMapValue(map)).compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    
    
    public static void clubdividreport(RxAppCompatActivity lifecycle, String clubid, String bookid, DefaultObserver<BaseResponse> observer) {
        Map<String, String> map = new HashMap<>();
        
        map.put("clubid", clubid);
        map.put("bookid", bookid);
        String sign = SignUtil.getSign(map, "clubdividreport");
        map.put("sign", sign);
        API.getApiService().clubdividreport(Utils.encodeMapValue(map)).compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    
    
    public static void modifyClub(RxAppCompatActivity lifecycle, String clubid, String modifyAttrs, DefaultObserver<BaseResponse> observer) {
        Map<String, String> map = new HashMap<>();
        
        map.put("clubid", clubid);
        map.put("modifyAttrs", modifyAttrs);
        String sign = SignUtil.getSign(map, "modifyclub");
        map.put("sign", sign);
        API.getApiService().modifyClub(Utils.encodeMapValue(map)).compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    
    
    public static void dissolveClub(RxAppCompatActivity lifecycle, String clubid, DefaultObserver<BaseResponse> observer) {
        Map<String, String> map = new HashMap<>();
        
        
        map.put("clubid", clubid);
        String sign = SignUtil.getSign(map, "dissolveclub");
        map.put("sign", sign);
        API.getApiService().dissolveClub(Utils.encodeMapValue(map)).compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    
    
    /**
     * unUseReason and reason are optional and are dropped when null or empty. clubid, the
     * recommendation id and type are always sent.
     */
    public static void editRecommendBook(RxAppCompatActivity lifecycle, String clubid, String bookid, String unUseReason, String recommendid, String reason, String type, DefaultObserver<BaseResponse> observer) {
        Map<String, String> map = new HashMap<>();
        
        map.put("clubid", clubid);
        if (!TextUtils.isEmpty(unUseReason)) {
            map.put("unUseReason", unUseReason);
        }
        // The recommendation id is put under the key "recommenid", spelled as written here. Both
        // the sign and the request carry that same key.
        map.put("recommenid", recommendid);
        if (!TextUtils.isEmpty(reason)) {
            map.put("reason", reason);
        }
        
        map.put("type", type);
        String sign = SignUtil.getSign(map, "editrecommendbook");
        map.put("sign", sign);
        API.getApiService().editRecommendBook(Utils.encodeMapValue(map)).compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    
    
    /**
     * nickName is always put in, even when null or empty. In that case it is still signed under
     * its key.
     */
    public static void queryClubUser(RxAppCompatActivity lifecycle, String clubid, String nickname, String pageno, DefaultObserver<QueryClubUserResponse> observer) {
        Map<String, String> map = new HashMap<>();
        
        map.put("clubid", clubid);
        map.put("nickName", nickname);
        map.put("pageNo", pageno);
        String sign = SignUtil.getSign(map, "queryclubuser");
        map.put("sign", sign);
        API.getApiService().queryClubUser(Utils.encodeMapValue(map)).compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    
    
    /**
     * Signed as exchangetokfd while the service call is exchangemktokfd. The coin argument goes
     * under the key "coins" and moneytype under "moneyType".
     */
    public static void exchangemktokfd(RxAppCompatActivity lifecycle, String coin, String moneytype, DefaultObserver<BaseResponse> observer) {
        Map<String, String> map = new HashMap<>();
        
        map.put("coins", coin);
        map.put("moneyType", moneytype);
        String sign = SignUtil.getSign(map, "exchangetokfd");
        map.put("sign", sign);
        API.getApiService().exchangemktokfd(Utils.encodeMapValue(map)).compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    
    
    /**
     * pageno is passed through as given. Paging limits come only from the server's reply.
     */
    public static void queryexchangerecords(RxAppCompatActivity lifecycle, String pageno, DefaultObserver<ExchangeRecordResponse> observer) {
        Map<String, String> map = new HashMap<>();
        
        map.put("pageNo", pageno);
        String sign = SignUtil.getSign(map, "queryexchangerecords");
        map.put("sign", sign);
        API.getApiService().queryexchangerecords(Utils.encodeMapValue(map)).compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    
    
    public static void queryclubactivity(RxAppCompatActivity lifecycle, String clubid, DefaultObserver<ReadPartyActivitysResponse> observer) {
        Map<String, String> map = new HashMap<>();
        
        map.put("clubid", clubid);
        String sign = SignUtil.getSign(map, "queryclubactivity");
        
        map.put("sign", sign);
        API.getApiService().queryclubactivity(Utils.encodeMapValue(map)).compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // 上报阅读进度
    public static void addreadprogress(RxAppCompatActivity rxAppCompatActivity, String bookId, String chapterId,
                                       String clubId, String deskmateId, String bookmenuId, String readPages,
                                       String position, String readTime, String anglex, String angley, String anglez,
                                       DefaultObserver<AddReadProgressResponse> defaultObserver) {
        // Only bookid, chapterid, readTime and position are always put, even when null. Every
        // other field is added only when non-empty, so an absent value is missing from both the
        // request and the signature.
        Map<String, String> map = new HashMap<>();
        map.put("bookid", bookId);
        map.put("chapterid", chapterId);
        map.put("readTime", readTime);
        map.put("position", position);
        if (!TextUtils.isEmpty(readPages)) {
            map.put("readPages", readPages);
        }
        if (!TextUtils.isEmpty(clubId)) {
            map.put("clubid", clubId);
        }
        if (!TextUtils.isEmpty(deskmateId)) {
            map.put("deskmateid", deskmateId);
        }
        if (!TextUtils.isEmpty(bookmenuId)) {
            map.put("bookmenuid", bookmenuId);
        }
        if (!TextUtils.isEmpty(anglex)) {
            map.put("s_anglex", anglex);
        }
        if (!TextUtils.isEmpty(angley)) {
            map.put("s_angley", angley);
        }
        if (!TextUtils.isEmpty(anglez)) {
            map.put("s_anglez", anglez);
        }
        // The signature covers exactly the keys present at this point, so any new parameter has to
        // be put above this call. The sign entry is added afterwards and is not part of its own
        // input; a key added later would be sent unsigned.
        String signValue = SignUtil.getSign(map, "addreadprogress");
        map.put("sign", signValue);
        // not bound to the activity lifecycle
        API.getApiService()
                .addreadprogress(Utils.encodeMapValue(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);

    }

    // 查询图书馆列表
    public static void querylibrarylist(RxAppCompatActivity rxAppCompatActivity,
                                        DefaultObserver<QueryLibraryListResponse> defaultObserver) {
        // With no parameters the signature is taken over an empty map, and the request carries
        // sign alone.
        Map<String, String> map = new HashMap<>();
        String signValue = SignUtil.getSign(map, "querylibrarylist");
        map.put("sign", signValue);
        // Work runs on the io scheduler and the observer is called on the main thread.
        // bindToLifecycle ends the stream when the activity reaches the lifecycle event matching
        // the one it was subscribed in, so a late response may never reach the observer.
        API.getApiService()
                .querylibrarylist(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    // 查询最新的书籍
    public static void querynewestbooks(RxAppCompatActivity rxAppCompatActivity, String pageNo,
                                        DefaultObserver<BookInfoResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        // pageNo is put unconditionally, so a null page number is still handed to the signer as a
        // value.
        map.put("pageNo", pageNo);
        String signValue = SignUtil.getSign(map, "querynewestbooks");
        map.put("sign", signValue);
        API.getApiService()
                .querynewestbooks(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * 查询完结或连载书籍
     *
     * @param pageNo    页号
     * @param queryType 查询类型，null 或空时不传
     */
    public static void queryendbooks(RxAppCompatActivity rxAppCompatActivity, String pageNo, String queryType,
                                     DefaultObserver<BookInfoResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo);
        if (!TextUtils.isEmpty(queryType)) {
            map.put("queryType", queryType);
        }
        String signValue = SignUtil.getSign(map, "queryendbooks");
        map.put("sign", signValue);
        API.getApiService()
                .queryendbooks(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    // 查询推荐专题书籍
    public static void queryrecommendtopic(RxAppCompatActivity rxAppCompatActivity, String pageNo, String topicId,
                                           DefaultObserver<BookInfoResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo);
        // Both pageNo and topicid are put unconditionally, unlike queryactivity where topicid is
        // optional.
        map.put("topicid", topicId);
        String signValue = SignUtil.getSign(map, "queryrecommendtopic");
        map.put("sign", signValue);
        API.getApiService()
                .queryrecommendtopic(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    // 查询热门书籍
    public static void querydeskhotbooks(RxAppCompatActivity rxAppCompatActivity, String pageNo,
                                         DefaultObserver<BookInfoResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo);
        String signValue = SignUtil.getSign(map, "querydeskhotbooks");
        map.put("sign", signValue);
        API.getApiService()
                .querydeskhotbooks(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    // 榜单
    public static void queryrecommendtop(RxAppCompatActivity rxAppCompatActivity, String pageNo,
                                         DefaultObserver<BookInfoResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo);
        String signValue = SignUtil.getSign(map, "queryrecommendtop");
        map.put("sign", signValue);
        API.getApiService()
                .queryrecommendtop(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    // 查询图书馆活动
    public static void querylibraryactivity(RxAppCompatActivity rxAppCompatActivity,
                                            DefaultObserver<QuerylibraryactivityResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        String signValue = SignUtil.getSign(map, "querylibraryactivity");
        map.put("sign", signValue);
        API.getApiService()
                .querylibraryactivity(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    // 查询限时免费书
    public static void querylimittimefreebook(RxAppCompatActivity rxAppCompatActivity, String pageNo,
                                              DefaultObserver<BookInfoResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo);
        String signValue = SignUtil.getSign(map, "querylimittimefreebook");
        map.put("sign", signValue);
        API.getApiService()
                .querylimittimefreebook(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    // 添加免费书
    public static void addfreebook(RxAppCompatActivity rxAppCompatActivity, String bookIds,
                                   DefaultObserver<BaseResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        map.put("bookids", bookIds);
        String signValue = SignUtil.getSign(map, "addfreebook");
        map.put("sign", signValue);
        API.getApiService()
                .addfreebook(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    // 查询活动列表
    public static void queryactivity(RxAppCompatActivity rxAppCompatActivity, String pageNo, String topicId,
                                     DefaultObserver<QueryActivityResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo);
        // topicid is optional here; without it the request is signed over pageNo alone.
        if (!TextUtils.isEmpty(topicId)) {
            map.put("topicid", topicId);
        }
        String signValue = SignUtil.getSign(map, "queryactivity");
        map.put("sign", signValue);
        API.getApiService()
                .queryactivity(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    // 查询用户加入的读书会
    public static void queryminejoinclublist(RxAppCompatActivity rxAppCompatActivity, String otherUserId,
                                             String queryFlag,
                                             DefaultObserver<QueryminejoinclublistResponse> defaultObserver) {
        // Both filters are optional; when neither is given the request holds only sign.
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(otherUserId)) {
            map.put("otheruserid", otherUserId);
        }
        if (!TextUtils.isEmpty(queryFlag)) {
            map.put("queryFlag", queryFlag);
        }
        String signValue = SignUtil.getSign(map, "queryminejoinclublist");
        map.put("sign", signValue);
        API.getApiService()
                .queryminejoinclublist(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    // 查询读书会分类列表
    public static void queryclassfyclubtypelist(RxAppCompatActivity rxAppCompatActivity,
                                                DefaultObserver<ReadingPartyTypeResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        String signValue = SignUtil.getSign(map, "queryclassfyclubtypelist");
        map.put("sign", signValue);
        API.getApiService()
                .queryclassfyclubtypelist(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    // 按分类查询读书会列表
    public static void queryclubclassfylist(RxAppCompatActivity rxAppCompatActivity, String clubTypeId, String pageNo,
                                            DefaultObserver<QueryClubClassfyListResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        map.put("clubtypeid", clubTypeId);
        map.put("pageNo", pageNo);
        String signValue = SignUtil.getSign(map, "queryclubclassfylist");
        map.put("sign", signValue);
        API.getApiService()
                .queryclubclassfylist(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    // 查询书籍话题
    public static void querydesktopic(RxAppCompatActivity rxAppCompatActivity, String bookId,
                                      DefaultObserver<DeskTopicResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        map.put("bookid", bookId);
        String signValue = SignUtil.getSign(map, "querydesktopic");
        map.put("sign", signValue);
        API.getApiService()
                .querydesktopic(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * Queries the book club list. The sign name is the all-lowercase "querybookclublist", which
     * differs from the Java and service method names. The signature is built from that string, not
     * from the method name.
     */
    public static void queyBookClubList(RxAppCompatActivity rxAppCompatActivity,
                                        DefaultObserver<QueryBookClubListResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        String signValue = SignUtil.getSign(map, "querybookclublist");
        map.put("sign", signValue);
        API.getApiService()
                .queyBookClubList(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * Queries the startup advertisement. Unlike most endpoints here, its sign name keeps mixed
     * case, so renaming it for consistency would change the signature input.
     */
    public static void queryStartupAdv(RxAppCompatActivity rxAppCompatActivity,
                                       DefaultObserver<QueryStartupAdvResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        String signValue = SignUtil.getSign(map, "queryStartupAdv");
        map.put("sign", signValue);
        API.getApiService()
                .queryStartupAdv(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }


    // 发布读书会帖子
    public static void createClubPost(RxAppCompatActivity rxAppCompatActivity, String clubId, String postTitle,
                                      String content, String postImg, String imgsRatio, String bookId,
                                      String isSynDynamic, String wordEntry, String noticeUserIds,
                                      String visibility,
                                      DefaultObserver<AddCommentResponse> defaultObserver) {
        // clubid, postTitle, content and isSynDynamic are always put. The six remaining fields are
        // sent only when non-empty.
        Map<String, String> map = new HashMap<>();
        map.put("clubid", clubId);
        map.put("postTitle", postTitle);
        map.put("content", content);
        map.put("isSynDynamic", isSynDynamic);
        if (!TextUtils.isEmpty(postImg)) {
            map.put("postImg", postImg);
        }
        if (!TextUtils.isEmpty(imgsRatio)) {
            map.put("imgsRatio", imgsRatio);
        }
        if (!TextUtils.isEmpty(bookId)) {
            map.put("bookid", bookId);
        }
        if (!TextUtils.isEmpty(wordEntry)) {
            map.put("wordentry", wordEntry);
        }
        if (!TextUtils.isEmpty(noticeUserIds)) {
            map.put("noticeUserIds", noticeUserIds);
        }
        if (!TextUtils.isEmpty(visibility)) {
            map.put("visibility", visibility);
        }
        String signValue = SignUtil.getSign(map, "createclubpost");
        map.put("sign", signValue);
        // Posts send the signed, encoded map as a text/plain body built by Utils.getPostParam
        // rather than as query parameters. The signature is still taken over the values as they
        // stood before encodeMapValue.
        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(MediaType.parse("text/plain"),
                Utils.getPostParam(Utils.encodeMapValue(map)));
        API.getApiService()
                .createclubpost(requestBody)
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    // 编辑读书会帖子
    public static void editClubPost(RxAppCompatActivity rxAppCompatActivity, String clubPostId, String modifyAttrs,
                                    DefaultObserver<AddCommentResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        map.put("clubpostid", clubPostId);
        map.put("modifyAttrs", modifyAttrs);
        // The sign name is "modifyclubpost" although the service call is editclubpost, so each has
        // to be kept as it is on its own.
        String signValue = SignUtil.getSign(map, "modifyclubpost");
        map.put("sign", signValue);
        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(MediaType.parse("text/plain"),
                Utils.getPostParam(Utils.encodeMapValue(map)));
        API.getApiService()
                .editclubpost(requestBody)
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    // 查看帖子详情
    public static void queryclubpostdetails(RxAppCompatActivity rxAppCompatActivity, String clubPostId,
                                            String clubPostType,
                                            DefaultObserver<ReadingPartyPostDetailResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        // clubpostid is always sent; clubPostType only when non-empty.
        map.put("clubpostid", clubPostId);
        if (!TextUtils.isEmpty(clubPostType)) {
            map.put("clubPostType", clubPostType);
        }
        String signValue = SignUtil.getSign(map, "queryclubpostdetails");
        map.put("sign", signValue);
        API.getApiService()
                .queryclubpostdetails(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    // 添加评论或评论回复
    public static void addclubpostcomment(RxAppCompatActivity rxAppCompatActivity, String clubPostId, String content,
                                          String objectId, String toUserId, String img, String imgRatio,
                                          String replyCommentId,
                                          DefaultObserver<AddPostCommentResponse> defaultObserver) {
        // clubpostid, content and objectid are always put. touserid, the image fields and
        // replycommentid are added only when non-empty.
        Map<String, String> map = new HashMap<>();
        map.put("clubpostid", clubPostId);
        map.put("content", content);
        map.put("objectid", objectId);
        if (!TextUtils.isEmpty(toUserId)) {
            map.put("touserid", toUserId);
        }
        if (!TextUtils.isEmpty(img)) {
            map.put("img", img);
        }
        if (!TextUtils.isEmpty(imgRatio)) {
            map.put("imgratio", imgRatio);
        }
        if (!TextUtils.isEmpty(replyCommentId)) {
            map.put("replycommentid", replyCommentId);
        }
        String signValue = SignUtil.getSign(map, "addclubpostcomment");
        map.put("sign", signValue);
        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(MediaType.parse("text/plain"),
                Utils.getPostParam(Utils.encodeMapValue(map)));
        API.getApiService()
                .addclubpostcomment(requestBody)
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    // 查询评论列表&查询评论回复列表
    public static void queryclubpostcomment(RxAppCompatActivity rxAppCompatActivity, String clubPostId, String objectId,
                                            String queryType, String sort, String pageNo,
                                            DefaultObserver<PostCommentResponse> defaultObserver) {
        // All five values are put unconditionally, so the caller supplies queryType, sort and
        // pageNo explicitly. The detail variant below fixes queryType instead.
        Map<String, String> map = new HashMap<>();
        map.put("clubpostid", clubPostId);
        map.put("objectid", objectId);
        map.put("queryType", queryType);
        map.put("sort", sort);
        map.put("pageNo", pageNo);
        String signValue = SignUtil.getSign(map, "queryclubpostcomment");
        map.put("sign", signValue);
        API.getApiService()
                .queryclubpostcomment(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    // 详情页查询评论列表
    public static void queryclubpostcommentDetail(RxAppCompatActivity rxAppCompatActivity, String clubPostId,
                                                  String objectId, String sort, String pageNo,
                                                  DefaultObserver<PostCommentDetailResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        map.put("clubpostid", clubPostId);
        map.put("objectid", objectId);
        // queryType is fixed to "comment", and the request is signed under the same name as
        // queryclubpostcomment. The two differ only in the service call and the response type.
        map.put("queryType", "comment");
        map.put("sort", sort);
        map.put("pageNo", pageNo);
        String signValue = SignUtil.getSign(map, "queryclubpostcomment");
        map.put("sign", signValue);
        API.getApiService()
                .queryclubpostcommentDetail(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    // 删除帖子
    public static void dissolveclubpost(RxAppCompatActivity rxAppCompatActivity, String clubPostId, String unUseReason
            , DefaultObserver<BaseResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        // The reason is passed through Utils.encodeString before signing, so the signature is
        // computed on the encoded text, and the whole map still goes through encodeMapValue
        // afterwards. An empty or null reason is left out.
        if (!TextUtils.isEmpty(unUseReason)) {
            map.put("unUseReason", Utils.encodeString(unUseReason));
        }
        map.put("clubpostid", clubPostId);
        String signValue = SignUtil.getSign(map, "dissolveclubpost");
        map.put("sign", signValue);
        API.getApiService()
                .dissolveclubpost(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    // 置顶/取消置顶
    public static void topclubpost(RxAppCompatActivity rxAppCompatActivity, String clubPostId, String type,
                                   DefaultObserver<BaseResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        // type is sent as given; this method does not check its value.
        map.put("type", type);
        map.put("clubpostid", clubPostId);
        String signValue = SignUtil.getSign(map, "topclubpost");
        map.put("sign", signValue);
        API.getApiService()
                .topclubpost(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    // 删除评论或回复
    public static void deletepostcomment(RxAppCompatActivity rxAppCompatActivity, String clubPostId,
                                         String dynamicCommentId, String unUseReason,
                                         DefaultObserver<BaseResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        map.put("clubpostid", clubPostId);
        map.put("dynamiccommentid", dynamicCommentId);
        // Here unUseReason is put raw and always, even when empty or null, in contrast to
        // dissolveclubpost.
        map.put("unUseReason", unUseReason);
        String signValue = SignUtil.getSign(map, "deletepostcomment");
        map.put("sign", signValue);
        API.getApiService()
                .deletepostcomment(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    // type "1": by post ids; type "2": by club with post type and order
    public static void queryClubPostList(RxAppCompatActivity rxAppCompatActivity, String pageNo, String clubId,
                                         String type, String postIds, String postType, String order,
                                         DefaultObserver<ReadingPartyPostResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("pageNo", pageNo);
        // type must be non-null or equals throws a NullPointerException. For "1" only postids is
        // added, and for "2" clubid, postType and order are added. Any other value sends just type
        // and pageNo.
        if (type.equals("1")) {
            map.put("postids", postIds);
        } else if (type.equals("2")) {
            map.put("clubid", clubId);
            map.put("postType", postType);
            map.put("order", order);
        }
        String signValue = SignUtil.getSign(map, "queryClubPostList");
        map.put("sign", signValue);
        API.getApiService()
                .queryClubPostList(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    //获取读书会热度榜
    public static void queryDayHeatClubList(RxAppCompatActivity rxAppCompatActivity,
                                            String pageNo,
                                            DefaultObserver<QueryHeatcClubListResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        // pageNo is checked with StringUtils.isEmpty rather than TextUtils.isEmpty, and it is left
        // out when that check reports it empty.
        if (!StringUtils.isEmpty(pageNo)) {
            map.put("pageNo", pageNo);
        }
        String signValue = SignUtil.getSign(map, "querydayheatclublist");
        map.put("sign", signValue);
        API.getApiService()
                .queryDayHeatClubList(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    // 查询热门帖子
    public static void queryhotpost(RxAppCompatActivity rxAppCompatActivity,
                                    DefaultObserver<HotPostResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        String signValue = SignUtil.getSign(map, "queryhotpost");
        map.put("sign", signValue);
        API.getApiService()
                .queryhotpost(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    // 转让群主
    public static void changeclubowner(RxAppCompatActivity rxAppCompatActivity, String clubId,
                                       String toUserId, String phoneCode, String phoneNo,
                                       DefaultObserver<BaseResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        // All four values are required and put unconditionally. The phone fields go into the
        // signature together with the club and target user.
        map.put("clubid", clubId);
        map.put("touserid", toUserId);
        map.put("phoneCode", phoneCode);
        map.put("phoneNo", phoneNo);
        String signValue = SignUtil.getSign(map, "changeclubowner");
        map.put("sign", signValue);
        API.getApiService()
                .changeclubowner(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }


    /**
     * 查询俱乐部版式列表
     *
     * @param activity
     * @param clubid         俱乐部id
     * @param type           版式类型，为空时不传
     */
    public static void queryclubpluglist(RxAppCompatActivity activity,String clubid,String type,
                                         DefaultObserver<QueryClubPlugListResponse> consumer){

        Map<String,String> map = new HashMap<>();
        map.put("clubid",clubid);
        if(!TextUtil.isEmpty(type))
            map.put("type",type);
        // The sign is computed from the map as it stands at this point, so it must be the last
        // entry added. A parameter put after this line would still be sent but would not be
        // covered by the signature. When "type" is empty it is left out of both the request and
        // the signature.
        map.put("sign", SignUtil.getSign(map,"queryclubpluglist"));
        // Values are encoded only after signing, so the signature is computed over the raw,
        // unencoded values.
        API.getApiService().queryclubpluglist(Utils.encodeMapValue(map))
                .compose(activity.<QueryClubPlugListResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }


    public static void operateclubplug( RxAppCompatActivity activity,String clubid, String operateType, String modifyAttrs,
                                       final DefaultObserver<BaseResponse> consumer) {
        Map<String,String> map = new HashMap<>();
        // All three values are put without null or empty checks.
        map.put("clubid",clubid);
        map.put("operateType",operateType);
        map.put("modifyAttrs",modifyAttrs);
        map.put("sign",SignUtil.getSign(map,"operateclubplug"));
        API.getApiService().operateclubplug(Utils.encodeMapValue(map)).compose(activity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
    }

    public static void getReadingPartyHomePageRecommend(RxAppCompatActivity activity, String pageNo,
                                                        final DefaultObserver<ReadingPartyHomePageRecommendResponse> consumer) {
        Map<String,String> map = new HashMap<>();

        // When pageNo is empty, getSign runs on an empty map and the request carries nothing but
        // the sign.
        if(!StringUtils.isEmpty(pageNo))
            map.put("pageNo",pageNo);
        map.put("sign",SignUtil.getSign(map,"queryrecommendclublist"));
        API.getApiService().queryRecommendClubList(Utils.encodeMapValue(map))
                .compose(activity.<ReadingPartyHomePageRecommendResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);

    }



    /** 推荐用户·查询推荐标签 */
    public static void queryUserLabels(RxAppCompatActivity activity, String sex, String ageType, String type,
                                       final DefaultObserver<QueryUserLabelsResponse>consumer){
        Map<String,String> map = new HashMap<>();
        // TextUtils.isEmpty treats null and "" the same way, so blank filters are left out of the
        // request and the signature entirely.
        if (!TextUtils.isEmpty(sex))
            map.put("sex",sex);
        if (!TextUtils.isEmpty(ageType))
            map.put("ageType",ageType);
        if (!TextUtils.isEmpty(type))
            map.put("type",type);
        map.put("sign", SignUtil.getSign(map,"queryUserLabels"));
        API.getApiService().queryUserLabels(Utils.encodeMapValue(map)).compose(activity.bindToLifecycle()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
    }


    /**
     * 提交推荐结果
     * @param recUserIds 推荐用户idlist, 多个id用','分割
     * @param recBookIds 推荐图书idlist, 多个id用','分割
     * @param recClubIds 推荐俱乐部idlist, 多个id用','分割
     * @param consumer
     */
    public static void addUserRecommend(RxAppCompatActivity activity, String recUserIds, String recBookIds, String recClubIds,
                                        final DefaultObserver<BaseResponse>consumer){

        Map<String, String> map = new HashMap<>();
        // Only null is filtered here. An empty string is still sent and signed, unlike the helpers
        // that use TextUtils.isEmpty and drop both null and "". The keys spell "ids" in lowercase,
        // as in "recUserids", which differs from the argument names.
        if (recUserIds != null)
            map.put("recUserids",recUserIds);
        if (recBookIds != null)
            map.put("recBookids",recBookIds);
        if(recClubIds != null)
            map.put("recClubids",recClubIds);
        map.put("sign",SignUtil.getSign(map,"addUserRecommend"));
        API.getApiService().addUserRecommend(Utils.encodeMapValue(map)).compose(activity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
    }



    /** 完成推荐后取推荐标签信息 */
    public static void  queryUserRecommendInfo(RxAppCompatActivity activity, String labelId, String sex, String ageType,
                                               final DefaultObserver<QueryUserRecommendInfoResponse>consumer){
        Map<String, String> map = new HashMap<>();
        // Null checks only, so "" is sent and signed as a real value. The label id goes out under
        // the key "labelid".
        if (labelId != null)
            map.put("labelid",labelId);
        if (sex != null)
            map.put("sex",sex);
        if(ageType != null)
            map.put("ageType",ageType);
        map.put("sign",SignUtil.getSign(map,"queryUserRecommendInfo"));
        API.getApiService().queryUserRecommendInfo(Utils.encodeMapValue(map)).compose(activity.<QueryUserRecommendInfoResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
    }

    /**
     * 上报激活信息 <br/>
     * 接口：reportdeviceno   <br/>
     *  <br/>
     * post参数： <br/>
     * deviceNo：设备号 <br/>
     * channelid：渠道号 <br/>
     * sign:签名<br/>
     * @param dobserver
     */
    public static void reportDeviceNo(Context context,String deviceNo,String channelid,
                                      DefaultObserver<BaseResponse> dobserver){
        Map<String,String> maps = new HashMap<>();
        if (deviceNo != null)
                maps.put("deviceNo",deviceNo);
        if (channelid !=null)
                maps.put("channelid",channelid);
        maps.put("sign", SignUtil.getSign(maps,"reportdeviceno"));
        // Only a Context is given, so there is no lifecycle binding. The request is not disposed
        // along with any screen, and the observer can still be called after that screen is gone.
        API.getApiService().reportDeviceNo(Utils.encodeMapValue(maps))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(dobserver);
    }

    public static void queryactprize(RxAppCompatActivity activity, final DefaultObserver<ActPrizeResponse> consumer) {
        Map<String,String> map = new HashMap<>();
        // Only the sign is sent. getSign runs on an empty map with the interface name
        // "act_queryactprize".
        map.put("sign", SignUtil.getSign(map,"act_queryactprize"));

        // Not composed with bindToLifecycle, so the result reaches the consumer even after the
        // activity is destroyed.
        API.getApiService().queryactprize(Utils.encodeMapValue(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }



    /**
     *  设置发帖频率
     */
    public static void operateposttype( RxAppCompatActivity activity , String clubid , String memberUserId , String postType,
                                        final DefaultObserver<BaseResponse> consumer) {

        final Map<String,String> map = new HashMap<>();
        // clubid, postType and memberUserId are put without any check, so a null argument becomes
        // a null map value handed to SignUtil and Utils.
        map.put("clubid",clubid);
        map.put("postType",postType);
        // The key is spelled "memberUserid", not the argument's spelling.
        map.put("memberUserid",memberUserId);
        map.put("sign",SignUtil.getSign(map,"operateposttype"));

        API.getApiService().operateposttype(Utils.encodeMapValue(map))
                .compose(activity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }



    /**
     * 未参加同读IM消息列表
     * @param activity
     * @param deskmateId 读聚id
     * @param consumer
     */
    public static void querynewimdeskmsg(RxAppCompatActivity activity, String deskmateId,
                                         final DefaultObserver<ImNoJoinResponse> consumer) {

        final Map<String,String> map = new HashMap<>();
        // deskmateId goes out under the lowercase key "deskmateid".
        map.put("deskmateid",deskmateId);
        // The page size is fixed at 10 and signed with the rest, so callers cannot request a
        // different size.
        map.put("pageSize","10");
        map.put("sign",SignUtil.getSign(map,"querynewimdeskmsg"));
        API.getApiService().querynewimdeskmsg(Utils.encodeMapValue(map))
                .compose(activity.<ImNoJoinResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }



    /** 查看读聚奖励*/
    public static void querydeskuserreward( RxAppCompatActivity activity , String deskmateid, final DefaultObserver<DeskRewardResponse> consumer) {
        final Map<String,String> map = new HashMap<>();
        map.put("deskmateid",deskmateid);
        map.put("sign",SignUtil.getSign(map,"querydeskuserreward"));
        API.getApiService().querydeskuserreward(Utils.encodeMapValue(map))
                .compose(activity.<DeskRewardResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }


    /**
     * 领取读聚云币
     * @param activity
     * @param deskmateid 读聚id
     * @param coins      奖励云币数
     * @param consumer
     */
    public static void getdeskaward( RxAppCompatActivity activity ,
                                     String deskmateid, int coins,
                                     final DefaultObserver<BaseResponse> consumer) {

        final Map<String,String> map = new HashMap<>();
        map.put("deskmateid",deskmateid);
        // The int is sent as decimal text, for example 30 becomes "30". It is passed exactly as
        // given, with no range check here.
        map.put("coins",String.valueOf(coins));
        map.put("sign",SignUtil.getSign(map,"getdeskaward"));
        API.getApiService().getdeskaward(Utils.encodeMapValue(map))
                .compose(activity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }



/*****************************任务契约 start****************************************/

    /**
     * 任务中心-根据任务id列表查询任务进度<br/>
     * 【参数】 <br/>
     * taskids 任务id列表，多个任务id用逗号分隔，为空时不传<br/>
     */
    public static void querymytaskinfo(RxAppCompatActivity activity,String taskids, final DefaultObserver<TaskInfoResponse> consumer) {

        Map<String,String> map = new HashMap<>();
        // When taskids is empty it is left out, and the request carries only the sign.
        if (!TextUtils.isEmpty(taskids)){
            map.put("taskids",taskids);
        }
        map.put("sign",SignUtil.getSign(map,"querymytaskinfo"));

        API.getApiService().querymytaskinfo(Utils.encodeMapValue(map)).compose(activity.<TaskInfoResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);

    }

    /**
     * 个人中心-领取任务奖励 <br/>
     * 【参数】 <br/>
     * taskids 列表，多个任务id用逗号分隔
     */
    public static void rectasksystemprize(RxAppCompatActivity activity, String taskids, final DefaultObserver<BaseResponse> consumer) {

        Map<String,String> map = new HashMap<>();
        // Same rule: an empty taskids is left out and only the sign is sent.
        if (!TextUtils.isEmpty(taskids)){
            map.put("taskids",taskids);
        }
        map.put("sign",SignUtil.getSign(map,"rectasksystemprize"));

        API.getApiService().rectasksystemprize(Utils.encodeMapValue(map)).compose(activity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
    }
    /**
     * 查询读者消息数
     */
    public static void queryreadermsgnum(RxAppCompatActivity activity,final DefaultObserver<ReaderMsgNumResponse> consumer) {
        Map<String,String> maps = new HashMap<>();
        // No parameters besides the sign, which is computed over an empty map.
        maps.put("sign",SignUtil.getSign(maps,"queryreadermsgnum"));
        API.getApiService().queryreadermsgnum(Utils.encodeMapValue(maps)).compose(activity.<ReaderMsgNumResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
    }
/*****************************任务契约 end****************************************/

    /**
     * 读聚特定条目的上架埋点（PV）
     */
    public static void reportdeskreaditem( RxAppCompatActivity activity , String type , final DefaultObserver<BaseResponse> consumer) {
        Map<String,String> map = new HashMap<>();
        // type is put unchecked, so null becomes a null map value.
        map.put("type",type);
        map.put("sign",SignUtil.getSign(map,"reportdeskreaditem"));
        API.getApiService().reportdeskreaditem(Utils.encodeMapValue(map)).compose(activity.<BaseResponse>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
    }

    /**
     * 读聚特定消息的阅读埋点
     */
    public static void reportdeskmsg( RxAppCompatActivity activity , String deskmateId , final DefaultObserver<BaseResponse> consumer) {
        Map<String,String> map = new HashMap<>();
        // deskmateId is put unchecked under "deskmateid".
        map.put("deskmateid",deskmateId);
        map.put("sign",SignUtil.getSign(map,"reportdeskmsg"));
        API.getApiService().reportdeskmsg(Utils.encodeMapValue(map)).compose(activity.<BaseResponse>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
    }



    /**
     * 查询电子书书灯<br>
     */
    public static void querybooklamp( RxAppCompatActivity activity,final DefaultObserver<QueryBookLampResponse> consumer) {
        Map<String,String> map = new HashMap<>();
        map.put("sign", SignUtil.getSign(map,"querybooklamp"));
        API.getApiService().querybooklamp(Utils.encodeMapValue(map)).compose(activity.<QueryBookLampResponse>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
    }
    /**
     * 查询图书基本信息<br>
     * bookid  书id
     */
    public static void querybasebook( RxAppCompatActivity activity , String bookId, final DefaultObserver<QueryBaseBookResponse> dObserver) {
        final Map<String,String> map = new HashMap<>();
        // bookId is sent under the lowercase key "bookid" without a null check.
        map.put("bookid", bookId);
        map.put("sign", SignUtil.getSign(map,"querybasebook"));
        API.getApiService().querybasebook(Utils.encodeMapValue(map)).compose(activity.<QueryBaseBookResponse>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(dObserver);

    }
    /**
     * 书架置顶操作<br>
     * topFlag 置顶标记<br>
     * objectid  对象id<br>
     * type  对象类型<br>
     */
    public static void updatebookshelvestop( RxAppCompatActivity activity,String topFlag,String objectid,
                                             String type,final DefaultObserver<QueryBaseBookResponse> consumer){
        Map<String, String> map = new HashMap<>();
        // topFlag, objectid and type are all put unchecked. The result is delivered as
        // QueryBaseBookResponse.
        map.put("topFlag",topFlag);
        map.put("objectid",objectid);
        map.put("type",type);
        map.put("sign", SignUtil.getSign(map,"updatebookshelvestop"));
        API.getApiService().updatebookshelvestop(Utils.encodeMapValue(map)).compose(activity.<QueryBaseBookResponse>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
    }
    /**
     *（图书和俱乐部）批量退出接口<br>
     * 接口名：  batchexitdeskorclub <br>
     */
    public static void batchexitdeskorclub( RxAppCompatActivity activity,String exitAttr, final DefaultObserver<BaseResponse> consumer) {
        Map<String, String> map = new HashMap<>();
        // Sent under the plural key "exitAttrs", while the argument is named exitAttr.
        map.put("exitAttrs",exitAttr);
        map.put("sign",SignUtil.getSign(map,"batchexitdeskorclub"));
        API.getApiService().batchexitdeskorclub(Utils.encodeMapValue(map)).compose(activity.<BaseResponse>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
    }

    /**
     * 消息提醒的查询<br>
     * sign:签名<br>
     */
    public static void querymsgremind(RxAppCompatActivity activity,final DefaultObserver<QueryMsgRemindResponse> consumer) {
        Map<String,String> map = new HashMap<>();
        map.put("sign", SignUtil.getSign(map,"querymsgremind"));
        API.getApiService().querymsgremind(Utils.encodeMapValue(map)).compose(activity.<QueryMsgRemindResponse>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
    }
    /**
     *  消息提醒的修改<br>
     * modifyAttrs 修改的提醒设置，为空时不传
     */
    public static void modifymsgremind(RxAppCompatActivity activity,String types, final DefaultObserver<BaseResponse> consumer) {
        final Map<String,String> map = new HashMap<>();
        if (!TextUtils.isEmpty(types)){
            // The argument named types is sent under the key "modifyAttrs" and is left out when
            // empty.
            map.put("modifyAttrs",types);
        }
        map.put("sign", SignUtil.getSign(map,"modifymsgremind"));
        API.getApiService().modifymsgremind(Utils.encodeMapValue(map)).compose(activity.<BaseResponse>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
    }


    /**
     * 书或者读聚的上架时间的上报<br>
     * 通过入参的objectid，type确定唯一的对象，做上报处理
     */
    public static void reportshelvestime( RxAppCompatActivity activity, String objectid, String types, final DefaultObserver<BaseResponse> consumer) {
        Map<String,String> map = new HashMap<>();
        // Both values are optional here. An empty objectid or type is dropped, and the signature
        // covers only what remains.
        if (!TextUtils.isEmpty(objectid))
            map.put("objectid",objectid);
        if (!TextUtils.isEmpty(types))
            map.put("type",types);
        map.put("sign", SignUtil.getSign(map,"reportshelvestime"));
        // No lifecycle binding here either; the consumer is called even if the activity has been
        // destroyed.
        API.getApiService().reportshelvestime(Utils.encodeMapValue(map)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
    }

    /**
     * 操作用户订阅<br>
     * modifyAttrs 修改内容，为空时不传
     * sign：签名<br>
     */
    public static void operateusersub(RxAppCompatActivity activity, String modifyattrs, final DefaultObserver<BaseResponse> consumer) {
        Map<String,String> map = new HashMap<>();
        // modifyattrs is dropped when null or "", and the key sent is "modifyAttrs".
        if (!TextUtils.isEmpty(modifyattrs))
            map.put("modifyAttrs",modifyattrs);
        map.put("sign",SignUtil.getSign(map,"operateusersub"));
        API.getApiService().operateusersub(Utils.encodeMapValue(map)).compose(activity.<BaseResponse>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
    }




    /**
     * 获取“全部圈子”中推荐的俱乐部列表。<br>
     */
    public static void queryAllCircle(RxAppCompatActivity activity, String pageNo, String clubids,
                                         final DefaultObserver<AllCircleResponse> consumer){
        Map<String,String> map = new HashMap<>();
        // The pageNo check uses StringUtils.isEmpty, while the clubids check uses
        // TextUtils.isEmpty. Each value is left out when its check reports it empty.
        if (!StringUtils.isEmpty(pageNo))
            map.put("pageNo",pageNo);
        if(!TextUtils.isEmpty(clubids))
            map.put("clubids",clubids);
        // Signed under the interface name "queryrecommendclublist", the same name
        // getReadingPartyHomePageRecommend uses, while the service method called below is a
        // different one.
        map.put("sign",SignUtil.getSign(map,"queryrecommendclublist"));
        // Unlike the other helpers, this one sends all encoded parameters as a single text/plain
        // body built by Utils.getPostParam, instead of handing the map to the service method.
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"),
                Utils.getPostParam(Utils.encodeMapValue(map)));
        API.getApiService().queryAllCircle(requestBody)
                .compose(activity.<AllCircleResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    /**
     * 查询版本下的系统推荐俱乐部列表
     * @param activity
     * @param consumer
     */
    public static void querysysrecommendclub(RxAppCompatActivity activity,
                                         final DefaultObserver<SystemRecommendCircleResponse> consumer){
        Map<String,String> map = new HashMap<>();
        // Only the sign is sent, computed over an empty map with the name "querysysrecommendclub".
        map.put("sign",SignUtil.getSign(map,"querysysrecommendclub"));
        API.getApiService().querysysrecommendclub(Utils.encodeMapValue(map))
                .compose(activity.<SystemRecommendCircleResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }


    /**
     * 查询动态运营配置列表
     * sign 签名
     */
    public static void queryOperationConfigList( RxAppCompatActivity activity,final DefaultObserver<DynamicOperateListResponse>  consumer) {
        Map<String, String> maps = new HashMap<>();
        // Only the sign is sent.
        maps.put("sign", SignUtil.getSign(maps,"queryOperationConfigList"));

        API.getApiService().queryOperationConfigList(Utils.encodeMapValue(maps))
                .compose(activity.<DynamicOperateListResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    /**
     *
     * 查询热搜榜单
     * @param activity
     * @param pageNo
     * @param queryType 榜单类型，为空时不传
     * @param observer
     */
    public static void queryHotSearchList(RxAppCompatActivity activity,String pageNo,String queryType,
                                              final DefaultObserver<SearchHotListResponse>  observer) {
        Map<String, String> maps = new HashMap<>();
        // pageNo is always put, even when null or empty. Only queryType is dropped when empty.
        maps.put("pageNo",pageNo);
        if (!TextUtils.isEmpty(queryType))
            maps.put("queryType",queryType);

        maps.put("sign", SignUtil.getSign(maps,"queryHotSearchList"));
        API.getApiService().queryHotSearchList(Utils.encodeMapValue(maps)).compose(activity.<SearchHotListResponse>bindToLifecycle()).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

/********************************任务中心 start*******************************/
    /**
     * 个人中心-系统任务<br>
     * 接口：querytasksystem<br>
     * 描述：查询任务系统列表以及任务进度<br>
     * 入参: <br>
     * taskids 任务id列表，多个任务id用逗号分隔，为空时不传
     */
    public static void querytasksystem( RxAppCompatActivity activity,String taskids, final DefaultObserver<MyTaskResponse> consumer) {
         Map<String, String> maps = new HashMap<>();
         // An empty taskids is left out of both the request and the signature.
         if(!TextUtils.isEmpty(taskids))
             maps.put("taskids",taskids);

        maps.put("sign", SignUtil.getSign(maps,"querytasksystem"));
        API.getApiService().querytasksystem(Utils.encodeMapValue(maps)).compose(activity.<MyTaskResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
     }


    /**
     * 接口：daysignin<br>
     * 描述：每日签到<br>
     * <br>
     * 入参: <br>
     * sign:签名<br>
     */
    public static void daysignin(DefaultObserver<MyTaskSignInResponse> dobserver){
        Map<String,String> param = new HashMap<>();
        param.put("sign", SignUtil.getSign(param,"daysignin"));
        // No activity is passed, so the request is not bound to any lifecycle.
        API.getApiService().daysignin(Utils.encodeMapValue(param))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(dobserver);
    }
    /**
     *
     * 接口：dayresignin<br>
     * 描述：补签<br>
     * <br>
     * 入参: <br>
     * shareRecodeId 分享记录ID<br>
     * sign:签名<br>
     */
    public static void dayresignin(RxAppCompatActivity activity, String shareRecodeId, final DefaultObserver<MyTaskSignInResponse> dobserver){
        Map<String, String> param = new HashMap<>();
        // shareRecodeId is put unchecked under the same spelling "shareRecodeId".
        param.put("shareRecodeId",shareRecodeId);
        param.put("sign", SignUtil.getSign(param,"dayresignin"));
        // Bound to the activity, unlike daysignin, so the observer stops receiving events once the
        // activity is destroyed.
        API.getApiService().dayresignin(Utils.encodeMapValue(param)).compose(activity.<MyTaskSignInResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(dobserver);
    }


    /**
     *  接口：recluckhongbao<br>
     * 描述：领取抽奖的红包<br>
     *  入参: 无
     */
    public static void recluckhongbao( RxAppCompatActivity activity, final DefaultObserver<LuckHongBaoResponse> dobserver){
        Map<String,String> params =new HashMap<>();
        params.put("sign", SignUtil.getSign(params,"recluckhongbao"));
        API.getApiService().recluckhongbao(Utils.encodeMapValue(params)).compose(activity.<LuckHongBaoResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(dobserver);
    }
    /**
     * Same request shape as recluckhongbao, but signed and sent as "recLuckBag". Both deliver
     * LuckHongBaoResponse.
     */
    public static void recLuckBag( RxAppCompatActivity activity, final DefaultObserver<LuckHongBaoResponse> dobserver){
        Map<String,String> params =new HashMap<>();
        params.put("sign", SignUtil.getSign(params,"recLuckBag"));
        API.getApiService().recLuckBag(Utils.encodeMapValue(params)).compose(activity.<LuckHongBaoResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(dobserver);
    }
    /**
     *  接口：readTimeDraw<br>
     * 描述：限时抽奖活动<br>
     */
    public static void readTimeDraw( RxAppCompatActivity activity, final DefaultObserver<LuckHongBaoResponse> dobserver){
        Map<String,String> params =new HashMap<>();
        // Only the sign is sent, and the result shares the LuckHongBaoResponse type with the other
        // draw and red packet calls.
        params.put("sign", SignUtil.getSign(params,"readTimeDraw"));
        API.getApiService().readTimeDraw(Utils.encodeMapValue(params)).compose(activity.<LuckHongBaoResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(dobserver);
    }

    /********************************任务中心 end*******************************/


    /**
     * Signed with the name "showIncome". The result type LuckHongBaoResponse is shared with
     * recsharetaskcoins, recdaysigninrmb and recluckhongbaormb.
     */
    public static void showIncome(final RxAppCompatActivity rxActivity, String shareRecordId, DefaultObserver<LuckHongBaoResponse> defaultObserver) {
        Map<String, String> params = new HashMap<>();
        params.put("shareRecordId", shareRecordId);
        // The sign is computed from the map as it stands at this point, so every parameter must be
        // put before this line. Anything added afterwards is still sent, but getSign never saw it.
        // The map holds no "sign" key yet when it is passed in.
        params.put("sign", SignUtil.getSign(params, "showIncome"));
        // bindToLifecycle ends the stream at the activity's matching lifecycle event, so a
        // response that arrives later is not delivered. These methods return nothing, so that
        // binding is the only cancellation done here. subscribeOn runs the request on the IO
        // scheduler, and observeOn moves the observer's callbacks to the main thread, where views
        // may be touched.
        API.getApiService().showIncome(Utils.encodeMapValue(params))
                .compose(rxActivity.<LuckHongBaoResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }


    public static void recsharetaskcoins(final RxAppCompatActivity rxActivity, String shareRecodeId, String taskId, DefaultObserver<LuckHongBaoResponse> defaultObserver) {
        Map<String, String> params = new HashMap<>();
        // This key is spelled "shareRecodeId", while showIncome sends "shareRecordId". Each is
        // signed and sent as written, so keep the spelling per endpoint.
        params.put("shareRecodeId", shareRecodeId);
        // The task id goes under the lower-case key "taskid".
        params.put("taskid", taskId);
        params.put("sign", SignUtil.getSign(params, "recsharetaskcoins"));
        API.getApiService().recsharetaskcoins(Utils.encodeMapValue(params))
                .compose(rxActivity.<LuckHongBaoResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /******
     * 签到领红包接口
     *
     * @param rxActivity
     * @param defaultObserver
     */
    public static void recdaysigninrmb(final RxAppCompatActivity rxActivity, DefaultObserver<LuckHongBaoResponse> defaultObserver) {
        Map<String, String> params = new HashMap<>();
        // The map is still empty when signed, so the request carries only the sign.
        params.put("sign", SignUtil.getSign(params, "recdaysigninrmb"));
        API.getApiService().recdaysigninrmb(Utils.encodeMapValue(params))
                .compose(rxActivity.<LuckHongBaoResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    public static void recluckhongbaormb(final RxAppCompatActivity rxActivity, String shareRecodeId, DefaultObserver<LuckHongBaoResponse> defaultObserver) {
        Map<String, String> params = new HashMap<>();
        // Same "shareRecodeId" key spelling as recsharetaskcoins.
        params.put("shareRecodeId", shareRecodeId);
        params.put("sign", SignUtil.getSign(params, "recluckhongbaormb"));
        API.getApiService().recluckhongbaormb(Utils.encodeMapValue(params))
                .compose(rxActivity.<LuckHongBaoResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    public static void createclubradio(final RxAppCompatActivity rxActivity, String clubId, String radioTitle, String radioUrl, String radioLen,
                                       DefaultObserver<BaseResponse> defaultObserver) {
        Map<String, String> params = new HashMap<>();
        params.put("radioUrl", radioUrl);
        params.put("clubid", clubId);
        // Only the title is encoded before signing, so the sign covers the encoded title, while
        // the URL and length are signed as given.
        params.put("radioTitle", Utils.encodeString(radioTitle));
        params.put("radioLen", radioLen);
        params.put("sign", SignUtil.getSign(params, "createclubradio"));
        API.getApiService().createclubradio(Utils.encodeMapValue(params))
                .compose(rxActivity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }


    /**
     * 删除电台
     *
     * @param rxActivity
     * @param clubId
     * @param radioId
     * @param defaultObserver
     */
    public static void removeclubradio(final RxAppCompatActivity rxActivity, String clubId, String radioId, DefaultObserver<BaseResponse> defaultObserver) {
        Map<String, String> params = new HashMap<>();
        params.put("clubid", clubId);
        params.put("radioid", radioId);
        params.put("sign", SignUtil.getSign(params, "removeclubradio"));
        API.getApiService().removeclubradio(Utils.encodeMapValue(params))
                .compose(rxActivity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * 查询电台列表
     *
     * @param rxActivity
     * @param clubId
     * @param pageNo
     * @param defaultObserver
     */
    public static void querymineclubradiolist(final RxAppCompatActivity rxActivity, String clubId, String pageNo,
                                              DefaultObserver<ClubRadioResponse> defaultObserver) {
        Map<String, String> params = new HashMap<>();
        params.put("clubid", clubId);
        params.put("pageNo", pageNo);
        params.put("sign", SignUtil.getSign(params, "querymineclubradiolist"));
        API.getApiService().querymineclubradiolist(Utils.encodeMapValue(params))
                .compose(rxActivity.<ClubRadioResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * 修改电台
     *
     * @param rxActivity
     * @param clubId
     * @param radioId
     * @param attrs
     * @param defaultObserver
     */
    public static void mofdifyclubradio(final RxAppCompatActivity rxActivity, String clubId, String radioId, String attrs, DefaultObserver<BaseResponse> defaultObserver) {
        Map<String, String> params = new HashMap<>();
        params.put("clubid", clubId);
        params.put("radioid", radioId);
        // attrs is put unencoded under "modifyAttrs". modifydynamic uses the same key but encodes
        // its value first.
        params.put("modifyAttrs", attrs);
        params.put("sign", SignUtil.getSign(params, "mofdifyclubradio"));
        API.getApiService().mofdifyclubradio(Utils.encodeMapValue(params))
                .compose(rxActivity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * 评论详情
     */
    public static void queryCommentDetailService(final RxAppCompatActivity rxActivity, String typeId, String cmID,
                                                 DefaultObserver<CommentDetailResponse> defaultObserver) {
        Map<String, String> params = new HashMap<>();
        params.put("typeId", typeId);
        params.put("commentId", cmID);
        // Fixed value, so callers cannot change the "type" sent to this endpoint.
        params.put("type", "APP-H5");
        params.put("sign", SignUtil.getSign(params, "queryCommentDetailService"));
        API.getApiService().queryCommentDetailService(Utils.encodeMapValue(params))
                .compose(rxActivity.<CommentDetailResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * 创建公告
     */
    public static void createannounc(final RxAppCompatActivity rxActivity, String clubId, String content, DefaultObserver<BaseResponse> defaultObserver) {
        Map<String, String> params = new HashMap<>();
        params.put("clubid", clubId);
        // The content goes in as given, unlike modifydynamic, which encodes its content before
        // signing.
        params.put("content", content);
        params.put("sign", SignUtil.getSign(params, "createannounc"));
        API.getApiService().createannounc(Utils.encodeMapValue(params))
                .compose(rxActivity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * 禁言
     *
     * @param rxActivity
     * @param clubId
     * @param isForbid   是否禁言
     * @param defaultObserver
     */
    public static void modifyclubforbidmsg(final RxAppCompatActivity rxActivity, String clubId, String isForbid, DefaultObserver<BaseResponse> defaultObserver) {
        Map<String, String> params = new HashMap<>();
        params.put("clubid", clubId);
        params.put("isForbid", isForbid);
        params.put("sign", SignUtil.getSign(params, "modifyclubforbidmsg"));
        API.getApiService().modifyclubforbidmsg(Utils.encodeMapValue(params))
                .compose(rxActivity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /****
     * 阅读时长查询
     *
     * @param rxActivity
     * @param defaultObserver
     */
    public static void queryreadtimecoins(final RxAppCompatActivity rxActivity,
                                          DefaultObserver<QueryReadTimeCoinsResponse> defaultObserver) {
        Map<String, String> params = new HashMap<>();
        // As in recdaysigninrmb, the sign is taken over an empty map and is the only parameter
        // sent.
        params.put("sign", SignUtil.getSign(params, "queryreadtimecoins"));
        API.getApiService().queryreadtimecoins(Utils.encodeMapValue(params))
                .compose(rxActivity.<QueryReadTimeCoinsResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /****
     * 阅读时长领取
     *
     * @param rxActivity
     * @param defaultObserver
     */
    public static void recreadtimecoins(final RxAppCompatActivity rxActivity, String level,
                                        DefaultObserver<RecReadTimeCoinsResponse> defaultObserver) {
        Map<String, String> params = new HashMap<>();
        params.put("level", level);
        params.put("sign", SignUtil.getSign(params, "recreadtimecoins"));
        API.getApiService().recreadtimecoins(Utils.encodeMapValue(params))
                .compose(rxActivity.<RecReadTimeCoinsResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /****
     * 查询建群同读\加入同读\已加入同读列表
     *
     * @param rxActivity
     * @param pageNo     查询页码
     * @param defaultObserver
     */
    public static void queryClubReadingList(final RxAppCompatActivity rxActivity, String clubId, String pageNo,
                                            String queryType, String bookids, String bookName,
                                            DefaultObserver<ReadingTogetherResponse> defaultObserver) {
        Map<String, String> params = new HashMap<>();
        // This endpoint uses "clubId" with a capital I, unlike most methods in this class.
        params.put("clubId", clubId);
        params.put("pageNo", pageNo);
        // Empty filters are left out entirely, so they appear neither in the request nor in the
        // sign. clubId and pageNo are always put, even when empty.
        if (!TextUtil.isEmpty(bookids))
            params.put("bookids", bookids);
        if (!TextUtil.isEmpty(queryType))
            params.put("queryType", queryType);
        if (!TextUtil.isEmpty(bookName))
            params.put("bookName", bookName);
        params.put("sign", SignUtil.getSign(params, "queryClubReadingList"));

        API.getApiService().queryClubReadingList(Utils.encodeMapValue(params))
                .compose(rxActivity.<ReadingTogetherResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /****
     * 加入同读
     *
     * @param rxActivity
     * @param defaultObserver
     */
    public static void joinClubTogetherReading(final RxAppCompatActivity rxActivity, String clubId, String bookId,
                                               DefaultObserver<BaseResponse> defaultObserver) {
        Map<String, String> params = new HashMap<>();
        // Keys "clubId" and "bookId" are capitalised, as in queryClubReadingList.
        params.put("clubId", clubId);
        params.put("bookId", bookId);
        params.put("sign", SignUtil.getSign(params, "joinClubTogetherReading"));
        API.getApiService().joinClubTogetherReading(Utils.encodeMapValue(params))
                .compose(rxActivity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /****
     * 取消同读
     *
     * @param rxActivity
     * @param defaultObserver
     */
    public static void cancelClubTogetherReading(final RxAppCompatActivity rxActivity, String clubId, String bookId,
                                                 DefaultObserver<BaseResponse> defaultObserver) {
        Map<String, String> params = new HashMap<>();
        // Same capitalised keys as joinClubTogetherReading.
        params.put("clubId", clubId);
        params.put("bookId", bookId);
        params.put("sign", SignUtil.getSign(params, "cancelClubTogetherReading"));
        API.getApiService().cancelClubTogetherReading(Utils.encodeMapValue(params))
                .compose(rxActivity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /****
     * 新人福利明细
     *
     * @param rxActivity
     * @param pageNo
     * @param defaultObserver
     */
    public static void queryclubnewuserhongbaolist(final RxAppCompatActivity rxActivity, String clubId, String pageNo,
                                                   DefaultObserver<ClubNewUserHongBaoListResponse> defaultObserver) {
        Map<String, String> params = new HashMap<>();
        params.put("clubid", clubId);
        params.put("pageNo", pageNo);
        params.put("sign", SignUtil.getSign(params, "queryclubnewuserhongbaolist"));
        API.getApiService().queryclubnewuserhongbaolist(Utils.encodeMapValue(params))
                .compose(rxActivity.<ClubNewUserHongBaoListResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /***
     * 创建红包
     *
     * @param rxActivity
     * @param clubId
     * @param nums                       红包数量
     * @param money                      红包总额
     * @param moneyType                  红包类型
     * @param msg                        为空时不传
     * @param type
     * @param day                        领取红包有效期(天)
     * @param hongBaoType                红包类型
     * @param toUserid                   为空时不传
     * @param defaultObserver
     */
    public static void addhongbao(final RxAppCompatActivity rxActivity, String clubId, String nums, String money, String moneyType, String msg,
                                  String type, String day, String hongBaoType, String toUserid, DefaultObserver<AddHongbaoResponse> defaultObserver) {
        Map<String, String> params = new HashMap<>();
        params.put("clubid", clubId);
        params.put("nums", nums);
        params.put("money", money);
        params.put("moneyType", moneyType);
        // TextUtils.isEmpty is true for both null and "", so msg is sent only when it has text.
        // The other parameters here are put even when null, which HashMap allows.
        if (!TextUtils.isEmpty(msg))
            params.put("msg", msg);
        params.put("type", type);
        // The day argument is sent under the key "validDays".
        params.put("validDays", day);
        params.put("hongBaoType", hongBaoType);
        // Like msg, toUserid is omitted when null or empty.
        if (!TextUtils.isEmpty(toUserid))
            params.put("toUserid", toUserid);
        params.put("sign", SignUtil.getSign(params, "addhongbao"));
        API.getApiService().addhongbao(Utils.encodeMapValue(params))
                .compose(rxActivity.<AddHongbaoResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * 查询红包详情
     * @param rxActivity              RxAppCompatActivity
     * @param clubId                  String
     * @param hongBaoType             String
     * @param hongbaoid               String
     * @param defaultObserver         DefaultObserver<QueryHongbaoDetailResponse>
     */
    public static void queryhongbaodetail(final RxAppCompatActivity rxActivity, String clubId, String hongBaoType, String hongbaoid,
                                          DefaultObserver<QueryHongbaoDetailResponse> defaultObserver) {
        Map<String, String> params = new HashMap<>();
        params.put("clubid", clubId);
        params.put("hongBaoType", hongBaoType);
        // Without an id, the request is signed and sent with only clubid and hongBaoType.
        if (!TextUtils.isEmpty(hongbaoid))
            params.put("hongBaoid", hongbaoid);
        params.put("sign", SignUtil.getSign(params, "queryhongbaodetail"));
        API.getApiService().queryhongbaodetail(Utils.encodeMapValue(params))
                .compose(rxActivity.<QueryHongbaoDetailResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /***
     * 领取福利
     *
     * @param rxActivity
     * @param clubId
     * @param hongbaoid
     * @param defaultObserver
     */
    public static void lingquhongbao(final RxAppCompatActivity rxActivity, String clubId, String hongBaoType, String hongbaoid,
                                     DefaultObserver<QueryHongbaoDetailResponse> defaultObserver) {
        // Builds the same parameters as queryhongbaodetail under a different endpoint name and
        // reports the same response type. hongBaoid is again optional.
        Map<String, String> params = new HashMap<>();
        params.put("clubid", clubId);
        params.put("hongBaoType", hongBaoType);
        if (!TextUtils.isEmpty(hongbaoid))
            params.put("hongBaoid", hongbaoid);
        params.put("sign", SignUtil.getSign(params, "lingquhongbao"));
        API.getApiService().lingquhongbao(Utils.encodeMapValue(params))
                .compose(rxActivity.<QueryHongbaoDetailResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /***
     * 查询新人红包发送个数 和 已领取个数
     * @param rxActivity    RxAppCompatActivity
     * @param clubId        String
     * @param defaultObserver     DefaultObserver<QueryNewUserHongbaoNumResponse>
     */
    public static void querynewuserhongbaonum(final RxAppCompatActivity rxActivity,String clubId,
                                              DefaultObserver<QueryNewUserHongbaoNumResponse> defaultObserver ){
        Map<String, String> params = new HashMap<>();
        params.put("clubid", clubId);
        params.put("sign", SignUtil.getSign(params, "querynewuserhongbaonum"));
        API.getApiService().querynewuserhongbaonum(Utils.encodeMapValue(params))
                .compose(rxActivity.<QueryNewUserHongbaoNumResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * 取消红包
     *
     * @param clubId           String
     * @param hongbaoid        String
     * @param defaultObserver  DefaultObserver<BaseResponse>
     */
    public static void cancelhongbao(final RxAppCompatActivity rxActivity,String clubId, String hongbaoid,
                                    DefaultObserver<BaseResponse> defaultObserver){
        Map<String, String> params = new HashMap<>();
        params.put("clubid", clubId);
        // The id is put unconditionally here, unlike in queryhongbaodetail and lingquhongbao.
        params.put("hongBaoid", hongbaoid);
        params.put("sign", SignUtil.getSign(params, "cancelhongbao"));
        API.getApiService().cancelhongbao(Utils.encodeMapValue(params))
                .compose(rxActivity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * 查询公告列表
     *
     * @param rxActivity
     * @param clubId
     * @param pageNo
     * @param defaultObserver
     */
    public static void queryclubannounclist(final RxAppCompatActivity rxActivity,String clubId,String pageNo,
                                            DefaultObserver<ClubAnnounceListResponse> defaultObserver){
        Map<String, String> params = new HashMap<>();
        params.put("clubid", clubId);
        params.put("pageNo", pageNo);
        params.put("sign", SignUtil.getSign(params, "queryclubannounclist"));
        API.getApiService().queryclubannounclist(Utils.encodeMapValue(params))
                .compose(rxActivity.<ClubAnnounceListResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * 删除公告
     *
     * @param rxActivity
     * @param annouceId
     * @param clubId
     * @param defaultObserver
     */
    public static void removeannounc(final RxAppCompatActivity rxActivity,String annouceId,String clubId,
                                     DefaultObserver<BaseResponse> defaultObserver){
        Map<String, String> params = new HashMap<>();
        // The announcement id goes under "announcid".
        params.put("announcid", annouceId);
        params.put("clubid", clubId);
        params.put("sign", SignUtil.getSign(params, "removeannounc"));
        API.getApiService().removeannounc(Utils.encodeMapValue(params))
                .compose(rxActivity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }
    /**
     * 编辑说说
     *
     * @param rxActivity
     * @param dynamicid 编辑的说说动态ID
     * @param content   内容
     * @param defaultObserver
     */
    public static void modifydynamic(final RxAppCompatActivity rxActivity,String dynamicid,String content,
                                     DefaultObserver<BaseResponse> defaultObserver){
        Map<String, String> params = new HashMap<>();
        params.put("dynamicid", dynamicid);
        // Encoded before signing, so the sign covers the encoded text rather than the raw content.
        params.put("modifyAttrs", Utils.encodeString(content));
        params.put("sign", SignUtil.getSign(params, "modifydynamic"));
        API.getApiService().modifydynamic(Utils.encodeMapValue(params))
                .compose(rxActivity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * 修改群推送的开关
     *
     * @param rxActivity
     * @param clubId
     * @param pushFlag 是否推送
     * @param defaultObserver
     */
    public static void reportclubpush(final RxAppCompatActivity rxActivity,String clubId,String pushFlag,
                                      DefaultObserver<BaseResponse> defaultObserver){
        Map<String, String> params = new HashMap<>();
        params.put("clubid", clubId);
        params.put("pushFlag", pushFlag);
        params.put("sign", SignUtil.getSign(params, "reportclubpush"));
        API.getApiService().reportclubpush(Utils.encodeMapValue(params))
                .compose(rxActivity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * Sends only the club id and its sign.
     */
    public static void createclubsign(final RxAppCompatActivity rxActivity, String clubId,
                               DefaultObserver<BaseResponse> defaultObserver) {
        Map<String, String> params = new HashMap<>();
        params.put("clubid", clubId);
        params.put("sign", SignUtil.getSign(params, "createclubsign"));
        API.getApiService().createclubsign(Utils.encodeMapValue(params))
                .compose(rxActivity.<BaseResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    /**
     * 签到排行榜
     *
     * @param rxActivity  当前界面
     * @param clubId      clubId
     * @param defaultObserver 观察者底层实现
     */
    public static void queryclubsignranklist(final RxAppCompatActivity rxActivity, String clubId,
                                      DefaultObserver<SignListResponse> defaultObserver) {
        Map<String, String> params = new HashMap<>();
        params.put("clubid", clubId);
        params.put("sign", SignUtil.getSign(params, "queryclubsignranklist"));
        API.getApiService().queryclubsignranklist(Utils.encodeMapValue(params))
                .compose(rxActivity.<SignListResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }


    /**
     * 获取签到日期
     *
     * @param rxActivity  当前界面
     * @param clubId      clubId
     * @param defaultObserver 观察者底层实现
     */
    public static void queryclubsigndatelist(final RxAppCompatActivity rxActivity, String clubId,
                                      DefaultObserver<SignDateListResponse> defaultObserver) {
        Map<String, String> params = new HashMap<>();
        params.put("clubid", clubId);
        params.put("sign", SignUtil.getSign(params, "queryclubsigndatelist"));
        API.getApiService().queryclubsigndatelist(Utils.encodeMapValue(params))
                .compose(rxActivity.<SignDateListResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }


    /**
     * 查询打卡列表
     *
     * @param rxActivity  当前界面
     * @param clubId      clubId
     * @param queryDate   打卡日期
     * @param pageNo      分页页数
     * @param defaultObserver 观察者底层实现
     */
    public static void querytodaysignlist(final RxAppCompatActivity rxActivity, String clubId,String queryDate,String pageNo,
                                      DefaultObserver<SignListResponse> defaultObserver) {
        Map<String, String> params = new HashMap<>();
        params.put("clubid", clubId);
        // queryDate is omitted when null or empty. pageNo is always put.
        if(!TextUtils.isEmpty(queryDate))
            params.put("queryDate",queryDate);
        params.put("pageNo",pageNo);
        params.put("sign", SignUtil.getSign(params, "querytodaysignlist"));
        API.getApiService().querytodaysignlist(Utils.encodeMapValue(params))
                .compose(rxActivity.<SignListResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }


    /**
     * 查询推荐列表
     */
    public static void querybbrecommendlist(final RxAppCompatActivity rxActivity, String clubId,String pageNo, String isFirst,String isPreview,
                                            DefaultObserver<QuerybbrecommendlistResponse> defaultObserver){
        Map<String, String> params = new HashMap<>();
        params.put("clubid", clubId);
        params.put("pageNo",pageNo);
        // isFirst and isPreview are passed as strings and put as given, even when null.
        params.put("isFirst",isFirst);
        params.put("isPreview",isPreview);
        params.put("sign", SignUtil.getSign(params, "querybbrecommendlist"));
        API.getApiService().querybbrecommendlist(Utils.encodeMapValue(params))
                .compose(rxActivity.<QuerybbrecommendlistResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    public static void queryBookDeskList(final RxAppCompatActivity rxActivity, String topicName, String pageNo,
                                         DefaultObserver<QueryDeskListResponse> defaultObserver) {
        Map<String, String> params = new HashMap<>();
        // topicName is encoded before signing, as the radio title is in createclubradio.
        params.put("topicName", Utils.encodeString(topicName));
        params.put("pageNo",pageNo);
        params.put("sign", SignUtil.getSign(params, "queryBookDeskList"));
        API.getApiService().queryBookDeskList(Utils.encodeMapValue(params))
                .compose(rxActivity.<QueryDeskListResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }
    /**
     * 查询群数据统计
     * @param rxActivity
     * @param clubId
     * @param defaultObserver
     *
    */
    public static void queryclubstats(final RxAppCompatActivity rxActivity,String clubId,
                                         DefaultObserver<ClubStatsResponse> defaultObserver){
        Map<String, String> params = new HashMap<>();
        params.put("clubid", clubId);
        params.put("sign", SignUtil.getSign(params, "queryclubstats"));
        API.getApiService().queryclubstats(Utils.encodeMapValue(params))
                .compose(rxActivity.<ClubStatsResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }


    public static void queryclubbookstats(RxAppCompatActivity activity, String clubId, String pageNo, final DefaultObserver<ClubBookDataResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("clubid", clubId);
        map.put("pageNo", pageNo);
        // The sign is computed over the map as it stands at this point, so every parameter must be
        // put before this line. A key added afterwards would still be sent but would not be
        // covered by the signature. The "sign" key itself is put only after the computation, so it
        // never signs itself.
        map.put("sign", SignUtil.getSign(map, "queryclubbookstats"));
        API.getApiService().queryclubbookstats(Utils.encodeMapValue(map))
                .compose(activity.<ClubBookDataResponse>bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void queryclubuserreadstats(RxAppCompatActivity activity, String clubId, String pageNo, final DefaultObserver<ClubMemberReadTimeDataResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("clubid", clubId);
        map.put("pageNo", pageNo);
        map.put("sign", SignUtil.getSign(map, "queryclubuserreadstats"));
        API.getApiService().queryclubuserreadstats(Utils.encodeMapValue(map))
                .compose(activity.<ClubMemberReadTimeDataResponse>bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    public static void queryclubdayreadstats(RxAppCompatActivity activity, String clubId, String queryDate, String pageNo, final DefaultObserver<SignListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("clubid", clubId);
        // TextUtils.isEmpty treats null and "" alike, so either value leaves queryDate out of both
        // the request and the signature.
        if (!TextUtils.isEmpty(queryDate)) {
            map.put("queryDate", queryDate);
        }
        map.put("pageNo", pageNo);
        map.put("sign", SignUtil.getSign(map, "queryclubdayreadstats"));
        API.getApiService().queryclubdayreadstats(Utils.encodeMapValue(map))
                .compose(activity.<SignListResponse>bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * Only dynamicid, unLikeType and unLikeReason are always sent; the other four are added only
     * when non-empty. Some key spellings differ from the parameter names ("unLikeType",
     * "destuserid", "topic"), and it is those spellings that are sent and signed.
     */
    public static void addunlikedynamic(RxAppCompatActivity activity, String dynamicid, String clubid, String unlikeType, String unLikeReason, String destUserId, String bookId, String topicIds, DefaultObserver<BaseResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("dynamicid", dynamicid);
        map.put("unLikeType", unlikeType);
        map.put("unLikeReason", unLikeReason);
        // An empty clubid is left out of both the request and the signature rather than sent as
        // blank.
        if (!TextUtils.isEmpty(clubid)) {
            map.put("clubid", clubid);

        }
        if (!TextUtils.isEmpty(destUserId)) {
            map.put("destuserid", destUserId);
        }

        if (!TextUtils.isEmpty(bookId)) {
            map.put("bookid", bookId);

        }

        if (!TextUtils.isEmpty(topicIds)) {
            map.put("topic", topicIds);

        }


        map.put("sign", SignUtil.getSign(map, "addunlikedynamic"));
        API.getApiService()
                .addunlikedynamic(Utils.encodeMapValue(map))
                .compose(activity.<BaseResponse>bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }


    public static void queryClubActivitys(RxAppCompatActivity activity, String clubId, String pageNo, final DefaultObserver<
                    ClubActivitysResponse> observer){

        Map<String, String> map = new HashMap<>();
        // The key is "clubId" here, while the club stats and verify-message calls use "clubid".
        // The spelling is part of both the request and the signature, so each endpoint keeps its
        // own.
        map.put("clubId", clubId);// 小区id
        map.put("pageNo", pageNo);
        map.put("sign", SignUtil.getSign(map, "queryClubActivitys"));
        API.getApiService().queryClubActivitys(Utils.encodeMapValue(map))
                .compose(activity.<ClubActivitysResponse>bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    public static void addSeason(RxAppCompatActivity activity, String clubId, String reward,String cycle,String name,String coinType,String beginTime, final DefaultObserver<
            BaseResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("clubId", clubId);// 小区id
        // The name is encoded before signing, so the signature covers the encoded form and not the
        // raw text. The other values go in as given.
        map.put("name", Utils.encodeString(name));// 赛季名称
        map.put("cycle", cycle);// 赛季周期
        map.put("reward", reward);// 赛季奖励
        map.put("coinType", coinType);
        map.put("beginTime", beginTime);// 赛季指定的开始时间
        map.put("sign", SignUtil.getSign(map, "addSeason"));
        API.getApiService().addSeason(Utils.encodeMapValue(map))
                .compose(activity.<BaseResponse>bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void queryIntegralRankList(RxAppCompatActivity activity, String clubId, String page, String seasonId,final DefaultObserver<
            ClubRankListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("clubId", clubId);// 小区id
        map.put("page", page);
        if(!TextUtil.isEmpty(seasonId)){
            map.put("seasonId", seasonId);// 赛季id
        }
        // SignUtil is given "queryIntegralRankList2" rather than the method name, so renaming this
        // Java method does not change the signature. The page number goes under "page" here, not
        // "pageNo".
        map.put("sign", SignUtil.getSign(map, "queryIntegralRankList2"));
        API.getApiService().queryIntegralRankList(Utils.encodeMapValue(map))
                .compose(activity.<ClubRankListResponse>bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void quitSeasonAdvance(RxAppCompatActivity activity, String clubId,final DefaultObserver<
            BaseResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("clubId", clubId);// 小区id
        map.put("sign", SignUtil.getSign(map, "quitSeasonAdvance"));
        API.getApiService().quitSeasonAdvance(Utils.encodeMapValue(map))
                .compose(activity.<BaseResponse>bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    public static void querySpecialTopicList(RxAppCompatActivity activity,String pageNo,final DefaultObserver<
            SpecialTopicListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo",pageNo);
        // Signed as "querybookspecial" and sent through querybookspecial, whatever this Java
        // method is called.
        map.put("sign", SignUtil.getSign(map, "querybookspecial"));
        API.getApiService().querybookspecial(Utils.encodeMapValue(map))
                .compose(activity.<SpecialTopicListResponse>bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    public static void batchaddbook(RxAppCompatActivity activity,String topicid,final DefaultObserver<
            BaseResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("topicid",topicid);
        map.put("sign", SignUtil.getSign(map, "batchaddbook"));
        API.getApiService().batchaddbook(Utils.encodeMapValue(map))
                .compose(activity.<BaseResponse>bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     * Nothing is put before signing, so the sign is computed over an empty map and is the only
     * parameter sent.
     */
    public static void querylibrarytaglist(RxAppCompatActivity activity,final DefaultObserver<
                    BookLibraryTagListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("sign", SignUtil.getSign(map, "querylibrarytaglist"));
        // There is no bindToLifecycle here, so the request is not ended along with the activity.
        // The observer can still be called after the activity is gone.
        API.getApiService().querylibrarytaglist(Utils.encodeMapValue(map))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    public static void querylibrarychildtag(RxAppCompatActivity activity, String tagId,final DefaultObserver<
            BookLibraryBannerAndTypeResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("librarytagid", tagId);// 根据标签查询对应选择
        map.put("sign", SignUtil.getSign(map, "querylibrarychildtag"));
        API.getApiService().querylibrarychildtag(Utils.encodeMapValue(map))
                .compose(activity.<BookLibraryBannerAndTypeResponse>bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    public static void querytagbooklist(RxAppCompatActivity activity, String tags, String libraryTagId, String bookIds, final DefaultObserver<
            BookLibraryBookListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(tags)) {
            // Tags and book ids pass through Utils.encodeString before signing, so the signature
            // covers the encoded text. The whole map then also goes through Utils.encodeMapValue.
            map.put("tags", Utils.encodeString(tags));
        }

        if (!TextUtils.isEmpty(bookIds)) {
            map.put("bookids", Utils.encodeString(bookIds));
        }
        map.put("librarytagid", libraryTagId);
        map.put("sign", SignUtil.getSign(map, "querytagbooklist"));
        // The service method here takes a text/plain RequestBody built by Utils.getPostParam from
        // the encoded map, not the map itself. Changing the body form means changing the service
        // declaration as well.
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), Utils.getPostParam(Utils.encodeMapValue(map)));
        API.getApiService().querytagbooklist(body)
                .compose(activity.<BookLibraryBookListResponse>bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Four optional filters are each left out when empty, and each one present is encoded before
     * signing. pageNo and librarytagid are always put, even when null.
     */
    public static void querylibraryrecomendbook(RxAppCompatActivity activity, String libraryTagId, String bookId, String authorId, String bookIds, String pageNo, String queryFlag,final DefaultObserver<
            BookLibraryLikeRecommendResponse> observer) {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(bookId)) {
            map.put("bookid", Utils.encodeString(bookId));
        }
        if (!TextUtils.isEmpty(authorId)) {
            map.put("author",  Utils.encodeString(authorId));
        }
        if (!TextUtils.isEmpty(bookIds)) {
            map.put("bookids",  Utils.encodeString(bookIds));
        }
        if (!TextUtils.isEmpty(queryFlag)) {
            map.put("queryFlag", Utils.encodeString(queryFlag));
        }
        map.put("pageNo", pageNo);
        map.put("librarytagid", libraryTagId);
        map.put("sign", SignUtil.getSign(map, "querylibraryrecomendbook"));
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), Utils.getPostParam(Utils.encodeMapValue(map)));
        API.getApiService().querylibraryrecomendbook(body)
                .compose(activity.<BookLibraryLikeRecommendResponse>bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void querybooklibrarycategory(RxAppCompatActivity activity, String librarytagid,final DefaultObserver<
            BookLibraryCategoryListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("librarytagid", librarytagid);// 根据标签查询对应选择
        map.put("sign", SignUtil.getSign(map, "querybooklibrarycategory"));
        API.getApiService().querybooklibrarycategory(Utils.encodeMapValue(map))
                .compose(activity.<BookLibraryCategoryListResponse>bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }



    public static void querySeasonInfo(RxAppCompatActivity activity, String clubId,final DefaultObserver<
            ClubRankHelpResponse> observer){
        Map<String, String> map = new HashMap<>();
        map.put("clubId",clubId);
        map.put("sign", SignUtil.getSign(map, "querySeasonInfo"));
        API.getApiService().querySeasonInfo(Utils.encodeMapValue(map))
                .compose(activity.<ClubRankHelpResponse>bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void addIntegeral(RxAppCompatActivity activity, String clubId,String actionId,String addUserId,String objectId,final DefaultObserver<
            BaseResponse> observer){
        Map<String, String> map = new HashMap<>();
        map.put("clubId",clubId);
        map.put("actionId",actionId);
        map.put("addUserId",addUserId);
        // objectId is left out when empty; clubId, actionId and addUserId are always put, even
        // when null.
        if (!TextUtils.isEmpty(objectId)) {
            map.put("objectId",objectId);
        }
        map.put("sign", SignUtil.getSign(map, "addIntegeral"));
        // Not bound to the activity lifecycle, so the result still reaches the observer after the
        // activity is destroyed.
        API.getApiService().addIntegeral(Utils.encodeMapValue(map))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }





    /**
     * The sign is the only parameter, computed over an empty map.
     */
    public static void canfasttixian(RxAppCompatActivity activity, final DefaultObserver<CanFastResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("sign", SignUtil.getSign(map, "canfasttixian"));
        API.getApiService().canfasttixian(Utils.encodeMapValue(map))
                .compose(activity.<CanFastResponse>bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void applytixianbyapp(RxAppCompatActivity activity,String accessCode,String money, final DefaultObserver<ApplyWithDrawResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("accessCode", accessCode); // 授权码
        map.put("money", money);// 提现金额
        map.put("sign", SignUtil.getSign(map, "applytixianbyapp"));
        API.getApiService().applytixianbyapp(Utils.encodeMapValue(map))
                .compose(activity.<ApplyWithDrawResponse>bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }



    /**
     * The context is cast to RxAppCompatActivity for lifecycle binding, so passing any other kind
     * of Context throws ClassCastException. All four ids are optional; with every one of them
     * empty, only the sign is sent.
     */
    public static void querychaptercoins(Context context, String bookId, String chapterId, String clubId, String deskId,final DefaultObserver<QueryChaptercoinsResponse> observer){
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(bookId)) {
            map.put("bookid", bookId);
        }

        if (!TextUtils.isEmpty(chapterId)) {
            map.put("chapterid", chapterId);
        }
        if (!TextUtils.isEmpty(clubId)) {
            map.put("clubid", clubId);
        }
        if (!TextUtils.isEmpty(deskId)) {
            map.put("deskid", deskId);
        }

        // Signed as "querychaptercoins2" and sent through querychaptercoins2. Keep the two names
        // in step if either one changes.
        map.put("sign", SignUtil.getSign(map, "querychaptercoins2"));
        API.getApiService().querychaptercoins2(Utils.encodeMapValue(map))
                .compose(((RxAppCompatActivity)context).<QueryChaptercoinsResponse>bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }




    public static void operateclubactive(RxAppCompatActivity activity, String clubId,String activeId,String type,final DefaultObserver<BaseResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("clubid", clubId);// 小区id
        // activeid is omitted when TextUtil reports it empty. clubid and type are always put, and
        // a HashMap accepts them even when null.
        if (!TextUtil.isEmpty(activeId)) {
            map.put("activeid", activeId);
        }
        map.put("type", type);// 操作类型
        map.put("sign", SignUtil.getSign(map, "operateclubactive"));
        API.getApiService().operateclubactive(Utils.encodeMapValue(map))
                .compose(activity.<BaseResponse>bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void queryclubrecommendactive(RxAppCompatActivity activity, String clubId,final DefaultObserver<CanFastResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("clubid", clubId);// 小区id
        map.put("sign", SignUtil.getSign(map, "queryclubrecommendactive"));
        API.getApiService().queryclubrecommendactive(Utils.encodeMapValue(map))
                .compose(activity.<CanFastResponse>bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void queryclubverifymsglist(RxAppCompatActivity activity, String clubId,String pageNo,final DefaultObserver<VerifyMessageResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("clubid", clubId);
        map.put("pageNo", pageNo);
        map.put("sign", SignUtil.getSign(map, "queryclubverifymsglist"));
        API.getApiService().queryclubverifymsglist(Utils.encodeMapValue(map))
                .compose(activity.<VerifyMessageResponse>bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    public static void operateclubverifymsg(RxAppCompatActivity activity, String clubId,String validType,String validMsg,String otherid,final DefaultObserver<BaseResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("clubid", clubId);
        map.put("validType", validType);
        // validMsg and otherid are each omitted when empty; clubid and validType are always sent.
        if (!TextUtil.isEmpty(validMsg)) {
            map.put("validMsg", validMsg);
        }
        if (!TextUtil.isEmpty(otherid)) {
            map.put("otherid", otherid);
        }
        map.put("sign", SignUtil.getSign(map, "operateclubverifymsg"));
        API.getApiService().operateclubverifymsg(Utils.encodeMapValue(map))
                .compose(activity.<BaseResponse>bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }






    public static void queryauthorworks(RxAppCompatActivity activity, String pageNo, String otheruserid,final DefaultObserver<AuthorWorksListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo);
        // Without otheruserid the key is left out of both the request and the signature.
        if (!TextUtils.isEmpty(otheruserid)) {
            map.put("otheruserid", otheruserid);
        }
        map.put("sign", SignUtil.getSign(map, "queryauthorworks"));
        API.getApiService().queryauthorworks(Utils.encodeMapValue(map))
                .compose(activity.<AuthorWorksListResponse>bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void queryGroupTask(RxAppCompatActivity activity , final DefaultObserver<QueryGroupTaskResponse> observer) {
        Map<String, String> taskMap = new HashMap<>();
        // The group is fixed to "freshman-task"; callers cannot ask for another group.
        taskMap.put("group","freshman-task");
        taskMap.put("sign", SignUtil.getSign(taskMap, "queryGroupTask"));
        API.getApiService().queryGroupTask(Utils.encodeMapValue(taskMap))
                .compose(activity.<QueryGroupTaskResponse>bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void taskCompleteReport(RxAppCompatActivity activity , String taskId, final DefaultObserver<LuckHongBaoResponse> observer) {
        Map<String, String> taskMap = new HashMap<>();
        // With an empty taskId, the request carries only the sign.
        if(!TextUtil.isEmpty(taskId)){
            taskMap.put("taskId",taskId);
        }
        taskMap.put("sign", SignUtil.getSign(taskMap, "taskCompleteReport"));
        // Not bound to the activity lifecycle, so the result still reaches the observer after the
        // activity is destroyed.
        API.getApiService().taskCompleteReport(Utils.encodeMapValue(taskMap)).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void combineAccount(RxAppCompatActivity activity , String bindUserId,String bindCode,final DefaultObserver<BindAccountResponse> observer) {
        Map<String, String> taskMap = new HashMap<>();
        // Both bind fields are optional; when both are empty, only the sign is sent.
        if(!TextUtil.isEmpty(bindUserId)){
            taskMap.put("bindUserId",bindUserId);
        }
        if(!TextUtil.isEmpty(bindCode)){
            taskMap.put("bindCode",bindCode);
        }
        taskMap.put("sign", SignUtil.getSign(taskMap, "combineAccount"));
        API.getApiService().combineAccount(Utils.encodeMapValue(taskMap))
                .compose(activity.<BindAccountResponse>bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * The sign is the only parameter, computed over an empty map.
     */
    public static void freshmanPop(RxAppCompatActivity activity , final DefaultObserver<BaseResponse> observer) {
        Map<String, String> taskMap = new HashMap<>();
        taskMap.put("sign", SignUtil.getSign(taskMap, "freshmanPop"));
        API.getApiService().freshmanPop(Utils.encodeMapValue(taskMap))
                .compose(activity.<BaseResponse>bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    //---------------------------------投票相关-----------------------------

    /**
     * 添加俱乐部投票
     */
    public static void addclubvote(RxAppCompatActivity rxAppCompatActivity, String votetitle, String votetopic, String validdays, String radiostatus, String sharelimit, String titleattrs, String isagonymous, String clubid, String allvote, String recReason, String isSyncDynamic, DefaultObserver<VoteCreateResponse> observer) {
        // Keys are put unconditionally except voteTopic and recReason, so a null title, days or
        // club id still goes into the map and reaches getSign as it is.
        Map<String, String> map = new HashMap<>();
        // HashMap keeps no insertion order, so the order of these puts has no effect on what
        // getSign receives; reordering them is harmless.
        map.put("voteTitle", votetitle);
        // TextUtils.isEmpty is true for both null and "", so either one leaves voteTopic out of
        // the request and out of the sign.
        if (!TextUtils.isEmpty(votetopic)) {
            map.put("voteTopic", votetopic);
        }
        map.put("validDays", validdays);
        map.put("radioStatus", radiostatus);
        map.put("shareLimit", sharelimit);
        map.put("titleAttrs", titleattrs);
        map.put("isAnonymous", isagonymous);
        map.put("clubid", clubid);
        map.put("isAllVote", allvote);
        // recReason is tested with TextUtil rather than TextUtils, but the effect is the same:
        // when the test passes, the key is absent from both the request and the sign.
        if (!TextUtil.isEmpty(recReason)){
            map.put("recReason", recReason);
        }
        map.put("isSyncDynamic", isSyncDynamic);
        // The sign must be the last key added. getSign runs before this put stores its result, so
        // the sign never covers itself. A key put after this line would be sent but not signed.
        map.put("sign", SignUtil.getSign(map, "addclubvote"));
        // Values are encoded only after signing, so the sign is taken over the raw values.
        // bindToLifecycle disposes the call with the activity, the request runs on the io
        // scheduler, and the observer is called on the main thread, where it can touch views.
        API.getApiService()
                .addclubvote(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取我创建的投票列表
     */
    public static void queryclubvotelist(RxAppCompatActivity rxAppCompatActivity, DefaultObserver<VoteMineResponse> observer) {
        Map<String, String> map = new HashMap<>();
        // With no parameters the sign is computed over an empty map, so the request carries the
        // sign key alone.
        map.put("sign", SignUtil.getSign(map, "queryclubvotelist"));
        API.getApiService()
                .queryclubvotelist(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 操作俱乐部投票
     * modifyAttrs为空时不传
     */
    public static void operateclubvote(RxAppCompatActivity rxAppCompatActivity, String voteid, String operateType, String modifyAttrs, DefaultObserver<BaseResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("voteid", voteid);
        map.put("operateType", operateType);
        // A null or empty modifyAttrs is left out entirely, so the server sees only voteid,
        // operateType and the sign.
        if (!TextUtils.isEmpty(modifyAttrs)) {
            map.put("modifyAttrs", modifyAttrs);
        }
        map.put("sign", SignUtil.getSign(map, "operateclubvote"));
        API.getApiService()
                .operateclubvote(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * 获取投票详情
     */
    public static void queryclubvote(RxAppCompatActivity rxAppCompatActivity, String voteid, DefaultObserver<VoteDetailResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("voteid", voteid);
        map.put("sign", SignUtil.getSign(map, "queryclubvote"));
        API.getApiService()
                .queryclubvote(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 用户投票
     */
    public static void addclubuservote(RxAppCompatActivity rxAppCompatActivity, String voteid, String titleid, String clubid, DefaultObserver<BaseResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("voteid", voteid);
        map.put("titleid", titleid);
        map.put("clubid", clubid);
        map.put("sign", SignUtil.getSign(map, "addclubuservote"));
        API.getApiService()
                .addclubuservote(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查询该投票项下投票用户列表
     *
     * @param voteid  投票id
     * @param titleid 为空时不传，传主题项id时查询该选项投票用户列表
     */
    public static void queryvoteuserlist(RxAppCompatActivity rxAppCompatActivity, String voteid, String titleid, DefaultObserver<VoteDetailUserListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("voteid", voteid);
        if (!TextUtils.isEmpty(titleid)) {
            map.put("titleid", titleid);
        }
        map.put("sign", SignUtil.getSign(map, "queryvoteuserlist"));
        API.getApiService()
                .queryvoteuserlist(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //----------------------------------任务相关---------------------------------------

    /**
     * 获取收集币榜单数据
     */
    public static void getRewardList(RxAppCompatActivity rxAppCompatActivity, DefaultObserver<GetRewardListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        // The map is empty here, so the sign covers no parameters.
        map.put("sign", SignUtil.getSign(map, "getRewardList"));
        API.getApiService()
                .getRewardList(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 任务系统2：获取任务系统列表
     * 各参数为空时不传
     */
    public static void querytasksystem2(RxAppCompatActivity rxAppCompatActivity, String listFlag, String recommend, String taskIds, String returnFlag, DefaultObserver<QueryTaskSystem2Response> observer) {
        Map<String, String> map = new HashMap<>();
        // Each of the four flags is checked on its own. With all four empty, the map holds only
        // the sign, the same as the call made by querytasksystem2New.
        if (!TextUtils.isEmpty(listFlag)) {
            map.put("listFlag", listFlag);
        }
        if (!TextUtils.isEmpty(recommend)) {
            map.put("recommend", recommend);
        }
        if (!TextUtils.isEmpty(taskIds)) {
            map.put("taskIds", taskIds);
        }
        if (!TextUtils.isEmpty(returnFlag)) {
            map.put("returnFlag", returnFlag);
        }
        map.put("sign", SignUtil.getSign(map, "querytasksystem2"));
        API.getApiService()
                .querytasksystem2(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取任务中心列表数据
     */
    public static void querytasksystem2New(RxAppCompatActivity rxAppCompatActivity, DefaultObserver<TaskSystemResponse> observer) {
        Map<String, String> map = new HashMap<>();
        // This is signed with the name querytasksystem2, the same name the helper above uses,
        // while the service method called is querytasksystem2New. Changing the name here changes
        // the sign that is sent.
        map.put("sign", SignUtil.getSign(map, "querytasksystem2"));
        API.getApiService()
                .querytasksystem2New(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取任务详情列表
     */
    public static void querySystemTaskInfo(RxAppCompatActivity rxAppCompatActivity, String taskids, DefaultObserver<TaskSystemInfoResponse> observer) {
        Map<String, String> map = new HashMap<>();
        // Unlike querytasksystem2, taskIds is put even when it is null or empty.
        map.put("taskIds", taskids);
        map.put("sign", SignUtil.getSign(map, "querySystemTaskInfo"));
        API.getApiService()
                .querySystemTaskInfo(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取金币兑换列表（CHIP为金币 RMB为现金）
     */
    public static void queryChipShopList(RxAppCompatActivity rxAppCompatActivity, DefaultObserver<QueryChipShopListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        // No parameters are sent, so the request carries only the sign.
        map.put("sign", SignUtil.getSign(map, "queryChipShopList"));
        API.getApiService()
                .queryChipShopList(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取[我的金币]兑换记录列表
     *
     * @param page -页码，为空时不传
     */
    public static void getRewardRecordList(RxAppCompatActivity rxAppCompatActivity, String page, DefaultObserver<GetRewardRecordListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        // When page is null or empty, no page key is sent and the sign covers an empty map.
        if (!TextUtil.isEmpty(page)){
            map.put("page", page);
        }
        map.put("sign", SignUtil.getSign(map, "getRewardRecordList"));
        API.getApiService()
                .getRewardRecordList(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 金币兑换
     *
     * @param rewardId 兑换物品的id
     * @param address  -兑换物品的寄送地址(可为空)
     */
    public static void chipToReward(RxAppCompatActivity rxAppCompatActivity, String rewardId, String address, DefaultObserver<ClipRewardResponse> observer) {
        Map<String, String> map = new HashMap<>();
        // Both rewardId and address are left out when null or empty. An empty rewardId therefore
        // still sends a request, carrying only the sign, or the sign and the address.
        if (!TextUtil.isEmpty(rewardId)){
            map.put("rewardId", rewardId);
        }
        if (!TextUtil.isEmpty(address)){
            map.put("address", address);
        }

        map.put("sign", SignUtil.getSign(map, "chipToReward"));
        API.getApiService()
                .chipToReward(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查询奖励物品列表
     */
    public static void queryrewarditems(RxAppCompatActivity rxAppCompatActivity, DefaultObserver<QueryRewardItemsResponse> observer) {
        Map<String, String> map = new HashMap<>();
        // No parameters are sent, so the request carries only the sign.
        map.put("sign", SignUtil.getSign(map, "queryrewarditems"));
        API.getApiService()
                .queryrewarditems(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }



    /**
     * 完成单次阅读任务
     */
    public static void finishreadertask(RxAppCompatActivity rxAppCompatActivity, String bookid, String chapterid, String shareRecodeId, String sceneNo, DefaultObserver<BaseResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("bookid", bookid);
        // sceneNo, chapterid and shareRecodeId are sent only when non-empty. The key spelling
        // shareRecodeId is part of the signed request, so it must match the server exactly.
        if (!TextUtils.isEmpty(sceneNo)) {
            map.put("sceneNo", sceneNo);
        }
        if (!TextUtils.isEmpty(bookid)) {
            map.put("bookid", bookid);
        }
        if (!TextUtils.isEmpty(chapterid)) {
            map.put("chapterid", chapterid);
        }
        if (!TextUtils.isEmpty(shareRecodeId)) {
            map.put("shareRecodeId", shareRecodeId);
        }
        map.put("sign", SignUtil.getSign(map, "finishreadertask"));
        API.getApiService()
                .finishreadertask(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    //-----------@消息相关

    // 添加@消息

    /**
     * @param clubid        -
     * @param clubmsgJson   :@消息内容的JSON
     * @param touserid      :被@的用户id
     * @param content       :消息内容
     */
    public static void addAitMessge(RxAppCompatActivity rxAppCompatActivity, String clubid, String clubmsgJson, String touserid, String content, DefaultObserver<BaseResponse> observer) {
        // Every field is optional here. When all four are empty, the message request holds only
        // the sign.
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(clubid)) {
            map.put("clubid", clubid);
        }
        if (!TextUtils.isEmpty(clubmsgJson)) {
            map.put("clubmsgJson", clubmsgJson);
        }
        if (!TextUtils.isEmpty(touserid)) {
            map.put("touserid", touserid);
        }
        if (!TextUtils.isEmpty(content)) {
            map.put("content", content);
        }
        // The sign name is addclubmsg, matching the service method, not the helper's own name.
        // Renaming the helper must not change this string.
        map.put("sign", SignUtil.getSign(map, "addclubmsg"));
        API.getApiService()
                .addclubmsg(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // 更新最新阅读消息id
    public static void reportclubreadmsg(RxAppCompatActivity rxAppCompatActivity, String clubid, DefaultObserver<BaseResponse> observer) {
        // clubid is put even when null or empty.
        Map<String, String> map = new HashMap<>();
        map.put("clubid", clubid);
        map.put("sign", SignUtil.getSign(map, "reportclubreadmsg"));
        // There is no bindToLifecycle in this chain, so the report is not disposed when the
        // activity ends. The observer can still be called on the main thread after the activity is
        // destroyed.
        API.getApiService()
                .reportclubreadmsg(Utils.encodeMapValue(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查询@消息列表
     *
     * @param clubid 俱乐部id
     */
    public static void queryclubmsglist(RxAppCompatActivity rxAppCompatActivity, String clubid, DefaultObserver<AitListResponse> observer) {
        Map<String, String> map = new HashMap<>();

        // A null or empty clubid sends a request with only the sign.
        if (!TextUtils.isEmpty(clubid)) {
            map.put("clubid", clubid);
        }
        map.put("sign", SignUtil.getSign(map, "queryclubmsglist"));
        API.getApiService()
                .queryclubmsglist(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 随机生成金币现金（CHIP为金币 RMB为现金）
     */
    public static void randomReward(RxAppCompatActivity rxAppCompatActivity, String type, DefaultObserver<RewardResultResponse> observer) {
        Map<String, String> map = new HashMap<>();
        // type is expected to be CHIP or RMB. Nothing here checks the value, and an empty type is
        // simply not sent.
        if (!TextUtils.isEmpty(type)) {
            map.put("type", type);
        }
        map.put("sign", SignUtil.getSign(map, "randomReward"));
        API.getApiService()
                .randomReward(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * 动态点赞用户列表
     */
    public static void querydynamicpraiseuserlist(RxAppCompatActivity rxAppCompatActivity, String pageNo, String dynamicid, DefaultObserver<DynamicLikeUserListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        // pageNo and dynamicid are put unconditionally, and pageNo is passed through as the
        // caller's string without parsing or range checks.
        map.put("pageNo", pageNo);
        map.put("dynamicid", dynamicid);

        map.put("sign", SignUtil.getSign(map, "querydynamicpraiseuserlist"));
        API.getApiService()
                .querydynamicpraiseuserlist(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    //---------------------------------------会话信息接口----------------------------------------

    /**
     * 查询会话信息
     *
     * @param talkid 会话id
     */
    public static void querytalkinfo(RxAppCompatActivity rxAppCompatActivity, String talkid, DefaultObserver<ConversationDetailResponse> observer) {
        Map<String, String> map = new HashMap<>();
        // talkid is put as given, so a null talkid reaches getSign unchanged.
        map.put("talkid", talkid);
        map.put("sign", SignUtil.getSign(map, "querytalkinfo"));
        API.getApiService()
                .querytalkinfo(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查询章节结束时显示的当前书籍相关信息
     */
    public static void querybookfootinfo(RxAppCompatActivity rxAppCompatActivity, String chapterid, String bookid, DefaultObserver<BookFootInfo> observer) {
        Map<String, String> map = new HashMap<>();
        // Both ids are put even when null or empty.
        map.put("chapterid", chapterid);
        map.put("bookid", bookid);

        map.put("sign", SignUtil.getSign(map, "querybookfootinfo"));
        // There is no bindToLifecycle here either, so the call outlives the activity. The observer
        // must cope with running after the activity is gone.
        API.getApiService()
                .querybookfootinfo(Utils.encodeMapValue(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * 上报领现金福袋的分享记录
     */
    public static void reportLuckBagRmb(RxAppCompatActivity rxAppCompatActivity, String shareRecordId, DefaultObserver<BaseResponse> observer) {
        Map<String, String> map = new HashMap<>();
        // shareRecordId is put unconditionally, spelled differently from the shareRecodeId key in
        // finishreadertask. Each key must match its own endpoint.
        map.put("shareRecordId", shareRecordId);
        map.put("sign", SignUtil.getSign(map, "reportLuckBagRmb"));
        API.getApiService()
                .reportLuckBagRmb(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //-------------金币挑战-----------------
    /**
     * 查询金币挑战详情
     * @param tiaoZhanid 金币挑战id
     * */
    public static void querytiaozhandetail(RxAppCompatActivity rxAppCompatActivity, String tiaoZhanid, DefaultObserver<ChallengeDetailResponse> observer) {
        Map<String, String> map = new HashMap<>();
        // The key tiaoZhanid keeps its mixed case. Both the sign and the server see exactly this
        // spelling.
        map.put("tiaoZhanid", tiaoZhanid);
        map.put("sign", SignUtil.getSign(map, "querytiaozhandetail"));
        API.getApiService()
                .querytiaozhandetail(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 加入金币挑战
     * @param tiaoZhanid 挑战ID
     * */
    public static void jointiaozhan(RxAppCompatActivity rxAppCompatActivity, String tiaoZhanid, DefaultObserver<BaseResponse> observer) {
        Map<String, String> map = new HashMap<>();
        // Joining and exiting send the same single key and differ only in the sign name and the
        // service method.
        map.put("tiaoZhanid", tiaoZhanid);
        map.put("sign", SignUtil.getSign(map, "jointiaozhan"));
        API.getApiService()
                .jointiaozhan(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 退出金币挑战
     */
    public static void exittiaozhan(RxAppCompatActivity rxAppCompatActivity, String tiaoZhanid, DefaultObserver<BaseResponse> observer) {
        Map<String, String> map = new HashMap<>();
        // tiaoZhanid is put even when null or empty.
        map.put("tiaoZhanid", tiaoZhanid);
        map.put("sign", SignUtil.getSign(map, "exittiaozhan"));
        API.getApiService()
                .exittiaozhan(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 赞助金币挑战
     * @param tiaoZhanid 挑战ID
     * @param money 赞助金额
     * @param moneyType 赞助货币类型(CHIP：金币，RMB:现金)
     * */
    public static void zanzhutiaozhan(RxAppCompatActivity rxAppCompatActivity, String tiaoZhanid, String money, String moneyType, DefaultObserver<BaseResponse> observer) {
        Map<String, String> map = new HashMap<>();
        // money goes out as the caller's string, with no parsing or range check here. moneyType is
        // expected to be CHIP or RMB, and nothing here validates it.
        map.put("tiaoZhanid", tiaoZhanid);
        map.put("money", money);
        map.put("moneyType", moneyType);

        map.put("sign", SignUtil.getSign(map, "zanzhutiaozhan"));
        API.getApiService()
                .zanzhutiaozhan(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // ------------------------抽奖相关-------------------------

    /**
     * 根据抽奖id查询抽奖详情
     */
    public static void queryclubdrawsdetail(RxAppCompatActivity rxAppCompatActivity, String clubid, String luckDrawerid, DefaultObserver<QueryclubdrawsdetailResponse> observer) {
        Map<String, String> map = new HashMap<>();
        // The id key here is spelled luckDrawerid, while queryMyLotteryCode uses luckDrawId. Each
        // spelling is signed as written.
        map.put("clubid", clubid);
        map.put("luckDrawerid", luckDrawerid);
        map.put("sign", SignUtil.getSign(map, "queryclubdrawsdetail"));
        API.getApiService()
                .queryclubdrawsdetail(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取我的参与码列表
     */
    public static void queryMyLotteryCode(RxAppCompatActivity rxAppCompatActivity, String luckDrawId, String pageNo, DefaultObserver<QueryMyLotteryCodeResponse> observer) {
        Map<String, String> map = new HashMap<>();
        // luckDrawId and pageNo are both put unconditionally, and pageNo stays a string.
        map.put("luckDrawId", luckDrawId);
        map.put("pageNo", pageNo);
        map.put("sign", SignUtil.getSign(map, "queryMyLotteryCode"));
        API.getApiService()
                .queryMyLotteryCode(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查询用户中奖记录
     */
    public static void queryuserdrawsrecord(RxAppCompatActivity rxAppCompatActivity, String clubid, DefaultObserver<QueryUserDrawsRecordResponse> observer) {
        Map<String, String> map = new HashMap<>();
        // clubid is put as given, so a null clubid reaches getSign unchanged.
        map.put("clubid", clubid);
        map.put("sign", SignUtil.getSign(map, "queryuserdrawsrecord"));
        API.getApiService()
                .queryuserdrawsrecord(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取图书参与的俱乐部列表
     * 参数：bookid、pageNo
     */
    public static void querytinbookidclublist(RxAppCompatActivity rxAppCompatActivity, String pageNo, String bookid, DefaultObserver<BookClubResponse> observer) {
        Map<String, String> map = new HashMap<>();
        // Keys are put in a different order from the method parameters (pageNo comes first in the
        // signature). Because the map is a HashMap, this makes no difference.
        map.put("bookid", bookid);
        map.put("pageNo", pageNo);
        map.put("sign", SignUtil.getSign(map, "querytinbookidclublist"));
        API.getApiService()
                .querytinbookidclublist(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 根据俱乐部分页查询此俱乐部下的抽奖活动
     * 参数：pageNo、clubid
     */
    public static void queryClubDraws(RxAppCompatActivity rxAppCompatActivity, String pageNo, String clubid, DefaultObserver<ClubLotteryListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        // Both clubid and pageNo are put even when null or empty, with no defaulting of the page
        // number here.
        map.put("clubid", clubid);
        map.put("pageNo", pageNo);
        map.put("sign", SignUtil.getSign(map, "queryClubDraws"));
        API.getApiService()
                .queryClubDraws(Utils.encodeMapValue(map))
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }



    /**
     * Fetches one page of the caller's draws. pageNo is passed through with no null or range
     * check.
     */
    public static void queryMyDraws(RxAppCompatActivity activity, String pageNo, DefaultObserver<ClubMyLotteryListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo);
        // The signature covers only the keys already in the map, so "sign" must be put after this
        // call and every other key before it. A key added later would reach the server without
        // being covered by the signature.
        String sign = SignUtil.getSign(map, "queryMyDraws");
        map.put("sign", sign);
        // Values are encoded only after signing. The signature is therefore computed over the raw
        // values, while the request carries the encoded ones, "sign" included.
        API.getApiService().queryMyDraws(Utils.encodeMapValue(map))
                .compose(activity.<ClubMyLotteryListResponse>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }



    /**
     * Creates a club draw. drawerDesc and recReason are left out of the request and the signature
     * when empty, rather than sent as blank values. Every other field is always put.
     */
    public static void createclubdraws(RxAppCompatActivity activity, String clubId, String isHelp, String lotteryTime, String openDrawsType, String drawerDesc, String isSyncDynamic, String recReason, String drawsOptionJSONArray, DefaultObserver<ClubLotterResultResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("clubid", clubId);
        map.put("isHelp", isHelp);
        map.put("lotteryTime", lotteryTime);
        map.put("openDrawsType", openDrawsType);
        // TextUtils.isEmpty is true for both null and "", so either one omits the key.
        if(!TextUtils.isEmpty(drawerDesc)){
            map.put("drawerDesc", drawerDesc);
        }
        // The draw options go out as one pre-serialised JSON string. It is signed and encoded like
        // any other value.
        map.put("drawsOptionJson", drawsOptionJSONArray);
        map.put("isSyncDynamic", isSyncDynamic);
        if(!TextUtil.isEmpty(recReason)){
            map.put("recReason", recReason);
        }
        String sign = SignUtil.getSign(map, "createclubdraws");
        map.put("sign", sign);
        API.getApiService().createclubdraws(Utils.encodeMapValue(map))
                .compose(activity.<ClubLotterResultResponse>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Keys are signed and sent exactly as spelled ("clubid", "luckDrawerid"). Renaming one changes
     * both the request and the signature.
     */
    public static void queryluckdrawsuserlist(RxAppCompatActivity activity, String clubid, String luckDrawerId, String pageNo, DefaultObserver<QueryLuckDrawsUserListResonse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("clubid", clubid);
        map.put("luckDrawerid", luckDrawerId);
        map.put("pageNo", pageNo);
        String sign = SignUtil.getSign(map, "queryluckdrawsuserlist");
        map.put("sign", sign);
        API.getApiService().queryluckdrawsuserlist(Utils.encodeMapValue(map))
                .compose(activity.<QueryLuckDrawsUserListResonse>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * helpUserid is sent only when non-empty. luckDrawId and type are always put as given.
     */
    public static void luckDraw(RxAppCompatActivity activity, String luckDrawId, String type, String helpUserId, DefaultObserver<LuckDrawResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("luckDrawId", luckDrawId);
        map.put("type", type);
        if(!TextUtils.isEmpty(helpUserId)){
            map.put("helpUserid", helpUserId);
        }
        String sign = SignUtil.getSign(map, "luckDraw");
        map.put("sign", sign);
        API.getApiService().luckDraw(Utils.encodeMapValue(map))
                .compose(activity.<LuckDrawResponse>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Creates a challenge. All fields except recReason are always put, even when null. recReason
     * is left out of both the request and the signature when empty.
     */
    public static void createChallenge(RxAppCompatActivity activity, String clubId, String money, String moneyType, String targetId, String days, String startTime, String needCheck, String isSyncDynamic, String recReason, DefaultObserver<ChallengeCreateResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("clubid", clubId);
        map.put("money", money);
        map.put("moneyType", moneyType);
        map.put("targetid", targetId);
        map.put("days", days);
        map.put("startTime", startTime);
        map.put("needCheck", needCheck);
        map.put("isSyncDynamic", isSyncDynamic);
        if(!TextUtil.isEmpty(recReason)){
            map.put("recReason", recReason);
        }
        // The name passed to getSign must match the service method being called. Here that is
        // "createtiaozhan", not the Java method name.
        String sign = SignUtil.getSign(map, "createtiaozhan");
        map.put("sign", sign);
        API.getApiService().createtiaozhan(Utils.encodeMapValue(map))
                .compose(activity.<ChallengeCreateResponse>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * The puts are in a different order than in queryluckdrawsuserlist. HashMap iteration does not
     * follow insertion order, so reordering them changes nothing here.
     */
    public static void queryjoindrawsuserlist(RxAppCompatActivity activity, String clubid, String luckDrawerId, String pageNo, DefaultObserver<QueryJoinDrawsUserListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("luckDrawerid", luckDrawerId);
        map.put("clubid", clubid);
        map.put("pageNo", pageNo);
        String sign = SignUtil.getSign(map, "queryjoindrawsuserlist");
        map.put("sign", sign);
        API.getApiService().queryjoindrawsuserlist(Utils.encodeMapValue(map))
                .compose(activity.<QueryJoinDrawsUserListResponse>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Sends only the challenge id under "tiaoZhanid" and signs it with "queryzanzhupaihang".
     */
    public static void queryzanzhupaihang(RxAppCompatActivity activity, String tiaozhanId, DefaultObserver<ZanzhuListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("tiaoZhanid", tiaozhanId);
        String sign = SignUtil.getSign(map, "queryzanzhupaihang");
        map.put("sign", sign);
        API.getApiService().queryzanzhupaihang(Utils.encodeMapValue(map))
                .compose(activity.<ZanzhuListResponse>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Same request shape as queryzanzhupaihang. Only the signing name and endpoint differ.
     */
    public static void querytiaozhanpaihang(RxAppCompatActivity activity, String tiaozhanId, DefaultObserver<ChallengeRankListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("tiaoZhanid", tiaozhanId);
        String sign = SignUtil.getSign(map, "querytiaozhanpaihang");
        map.put("sign", sign);
        API.getApiService().querytiaozhanpaihang(Utils.encodeMapValue(map))
                .compose(activity.<ChallengeRankListResponse>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public static void queryoriginalbookranklist(RxAppCompatActivity activity, String pageNo, DefaultObserver<OriginBookResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo);
        String sign = SignUtil.getSign(map, "queryoriginalbookranklist");
        map.put("sign", sign);
        API.getApiService().queryoriginalbookranklist(Utils.encodeMapValue(map))
                .compose(activity.<OriginBookResponse>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Every filter is optional. With all filters empty, the request carries only pageNo and sign.
     */
    public static void queryoriginalbooklist(RxAppCompatActivity activity, String pageNo, String typeid, String bookTag, String feeFlag, String createStatus, String orderFlag, String isOriginal, String wordsType, DefaultObserver<OriginBookResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo);
        if (!TextUtils.isEmpty(typeid)) {
            map.put("typeid", typeid);
        }
        if (!TextUtils.isEmpty(bookTag)) {
            map.put("bookTag", bookTag);
        }
        if (!TextUtils.isEmpty(feeFlag)) {
            map.put("feeFlag", feeFlag);
        }
        if (!TextUtils.isEmpty(createStatus)) {
            map.put("createStatus", createStatus);
        }
        if (!TextUtils.isEmpty(orderFlag)) {
            map.put("orderFlag", orderFlag);
        }
        if (!TextUtils.isEmpty(isOriginal)) {
            map.put("isOriginal", isOriginal);
        }
        if (!TextUtils.isEmpty(wordsType)) {
            map.put("wordsType", wordsType);
        }
        String sign = SignUtil.getSign(map, "queryoriginalbooklist");
        map.put("sign", sign);
        API.getApiService().queryoriginalbooklist(Utils.encodeMapValue(map))
                .compose(activity.<OriginBookResponse>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }


    /**
     * Signs and calls "querytiaozhanlist". clubid, needClubName and tiaoZhanid are omitted when
     * empty, while pageNo is always sent.
     */
    public static void queryChallengelist(RxAppCompatActivity activity, String clubId,String needClubName,String tiaoZhanId, String noBaoMing, String pageNo, DefaultObserver<ChallengeListResponse> observer){
        Map<String,String> map = new HashMap<>();
        if(!TextUtil.isEmpty(clubId)){
            map.put("clubid",clubId);
        }
        if(!TextUtil.isEmpty(clubId)){
            map.put("noBaoMing",noBaoMing);
        }
        if(!TextUtil.isEmpty(needClubName)){
            map.put("needClubName",needClubName);
        }
        if(!TextUtil.isEmpty(tiaoZhanId)){
            map.put("tiaoZhanid",tiaoZhanId);
        }
        map.put("pageNo",pageNo);
        String sign = SignUtil.getSign(map,"querytiaozhanlist");
        map.put("sign",sign);
        API.getApiService().querytiaozhanlist(Utils.encodeMapValue(map))
                .compose(activity.<ChallengeListResponse>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }


    /**
     * No parameters are sent, but the request still gets a sign computed over the empty map.
     */
    public static void queryChallengeStatus(RxAppCompatActivity activity,DefaultObserver<ChallengeStatusResponse> observer){
        Map<String,String> map = new HashMap<>();
        String sign = SignUtil.getSign(map, "querymytiaozhanstatus");
        map.put("sign", sign);
        API.getApiService().querymytiaozhanstatus(Utils.encodeMapValue(map))
                .compose(activity.<ChallengeStatusResponse>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }


    /**
     * With an empty typeId, the request carries only sign.
     */
    public static void queryBookTypeTagList(RxAppCompatActivity activity, String typeId, DefaultObserver<BookClassifyTagListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        if(!TextUtils.isEmpty(typeId)) {
            map.put("typeid", typeId);
        }
        String sign = SignUtil.getSign(map, "querytypetaglist");
        map.put("sign", sign);
        API.getApiService().querytypetaglist(Utils.encodeMapValue(map))
                .compose(activity.<BookClassifyTagListResponse>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }


    /**
     * With an empty tiaoZhanId, the request goes out with only sign.
     */
    public static void getChallengeShareScoreInfo(RxAppCompatActivity activity, String tiaoZhanId, DefaultObserver<ChallengeShareScoreResponse> observer) {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(tiaoZhanId)) {
            map.put("tiaoZhanid", tiaoZhanId);
        }
        String sign = SignUtil.getSign(map, "querytiaozhanscore");
        map.put("sign", sign);
        API.getApiService().querytiaozhanscore(Utils.encodeMapValue(map))
                .compose(activity.<ChallengeShareScoreResponse>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * money and type are forwarded as the caller's strings. No range or format check is made here.
     */
    public static void payfortiaozhan(RxAppCompatActivity activity, String tiaoZhanid, String money, String type, DefaultObserver<PayResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("tiaoZhanid", tiaoZhanid);
        map.put("money", money);
        map.put("type", type);
        String sign = SignUtil.getSign(map, "payfortiaozhan");
        map.put("sign", sign);
        API.getApiService().payfortiaozhan(Utils.encodeMapValue(map))
                .compose(activity.<PayResponse>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
    /**
     * bookid is always put, even when null. The endpoint name differs from the Java name.
     */
    public static void queryDynamicNum(RxAppCompatActivity activity, String bookid, DefaultObserver<DynamicNumResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("bookid", bookid);
        String sign = SignUtil.getSign(map, "querynolookdynamicnum");
        map.put("sign", sign);
        API.getApiService().querynolookdynamicnum(Utils.encodeMapValue(map))
                .compose(activity.<DynamicNumResponse>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * There is no observer, so the response is dropped. An error has no consumer and goes to
     * RxJavaPlugins' error handler.
     */
    public static void reportLookDynamic(RxAppCompatActivity activity, String bookid) {
        Map<String, String> map = new HashMap<>();
        map.put("bookid", bookid);
        String sign = SignUtil.getSign(map, "reportuserlookdynamic");
        map.put("sign", sign);
        // bindToLifecycle still disposes this request when the activity reaches the matching
        // lifecycle event.
        API.getApiService().reportuserlookdynamic(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    /**
     * librarytagid and bookids are omitted when empty, but categoryid is always put, even when it
     * is null or empty.
     */
    public static void querychangebooklist(RxAppCompatActivity activity, String librarytagId, String categoryId, String bookIds, DefaultObserver<BookLibraryChangeBookResponse> observer) {
        Map<String, String> map = new HashMap<>();
        if(!TextUtils.isEmpty(librarytagId)) {
            map.put("librarytagid", librarytagId);
        }
        map.put("categoryid", categoryId);
        if(!TextUtils.isEmpty(bookIds)) {
            map.put("bookids", bookIds);
        }
        String sign = SignUtil.getSign(map, "querychangebooklist");
        map.put("sign", sign);
        // This is the only call here that posts a text/plain body instead of passing the map. The
        // body is built from the encoded map after "sign" is put, so the signature travels inside
        // the body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), Utils.getPostParam(Utils.encodeMapValue(map)));

        API.getApiService().querychangebooklist(requestBody)
                .compose(activity.<BookLibraryChangeBookResponse>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * otheruserid is omitted when empty. pageNo is always sent.
     */
    public static void queryminelikedynamiclist(RxAppCompatActivity activity, String pageNo, String otheruserid, DefaultObserver<DynamicListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo);
        if(!TextUtils.isEmpty(otheruserid)) {
            map.put("otheruserid", otheruserid);
        }
        String sign = SignUtil.getSign(map, "queryminelikedynamiclist");
        map.put("sign", sign);
        API.getApiService().queryminelikedynamiclist(Utils.encodeMapValue(map))
                .compose(activity.<DynamicListResponse>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    //积分兑换
    public static void integralToReward(RxAppCompatActivity activity, String clubId, String rewardId,String address, DefaultObserver<ExchangeResultResponse> observer) {
        // These integral calls use the key "clubId", while the draw, challenge and stats calls use
        // "clubid". Each is signed and sent exactly as spelled. address is sent only when
        // non-empty.
        Map<String, String> map = new HashMap<>();
        map.put("clubId", clubId);
        map.put("rewardId", rewardId);
        if(!TextUtil.isEmpty(address)){
            map.put("address", address);
        }
        String sign = SignUtil.getSign(map, "integralToReward");
        map.put("sign", sign);
        API.getApiService().integralToReward(Utils.encodeMapValue(map))
                .compose(activity.<ExchangeResultResponse>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    //提现
    public static void integralToCash(RxAppCompatActivity activity, String clubId, String integral, DefaultObserver<BaseResponse> observer) {
        // The integral amount is passed through as a string with no check on sign or range.
        Map<String, String> map = new HashMap<>();
        map.put("clubId", clubId);
        map.put("integral", integral);
        String sign = SignUtil.getSign(map, "integralToCash");
        map.put("sign", sign);
        API.getApiService().integralToCash(Utils.encodeMapValue(map))
                .compose(activity.<BaseResponse>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    //获取积分商城列表奖励
    public static void queryIntegralStore(RxAppCompatActivity activity, String clubId, DefaultObserver<IntegralShopResponse> observer) {
        // Sends only clubId, under the camel-case key shared with the other integral-store calls.
        Map<String, String> map = new HashMap<>();
        map.put("clubId", clubId);
        String sign = SignUtil.getSign(map, "queryIntegralStore");
        map.put("sign", sign);
        API.getApiService().queryIntegralStore(Utils.encodeMapValue(map))
                .compose(activity.<IntegralShopResponse>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    //获取兑换记录
    public static void integralExchangeList(RxAppCompatActivity activity, String clubId, String pageNo, DefaultObserver<ExchangeRecordResponse> observer) {
        // Paged by pageNo, with the same "clubId" key as the other integral-store calls.
        Map<String, String> map = new HashMap<>();
        map.put("clubId", clubId);
        map.put("pageNo", pageNo);
        String sign = SignUtil.getSign(map, "integralExchangeList");
        map.put("sign", sign);
        API.getApiService().integralExchangeList(Utils.encodeMapValue(map))
                .compose(activity.<ExchangeRecordResponse>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    //不再提示挑战赛
    public static void closeNotifyTiaoZhan(DefaultObserver<BaseResponse> observer) {
        // Takes no activity and is not bound to a lifecycle, so the observer can be called after
        // the screen that started the request is gone. The observer must not assume its views
        // still exist.
        Map<String, String> map = new HashMap<>();
        String sign = SignUtil.getSign(map, "closenotifytiaozhan");
        map.put("sign", sign);
        API.getApiService().closenotifytiaozhan(Utils.encodeMapValue(map))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    //领取奖励
    public static void receiveReward(RxAppCompatActivity activity, DefaultObserver<RewardResponse>observer) {
        // Signs and calls "recserialsignin" with an empty parameter map.
        Map<String, String> map = new HashMap<>();
        String sign = SignUtil.getSign(map, "recserialsignin");
        map.put("sign", sign);
        API.getApiService().recserialsignin(Utils.encodeMapValue(map))
                .compose(activity.<RewardResponse>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    //查询签到状态
    public static void querySignInStatus(RxAppCompatActivity activity, String calendarFlag, DefaultObserver<SignInStatusResponse> observer){
        // calendarFlag is always put, even when null.
        Map<String, String> map = new HashMap<>();
        map.put("calendarFlag", calendarFlag);
        String sign = SignUtil.getSign(map, "querysigninstatus");
        map.put("sign", sign);
        API.getApiService().querysigninstatus(Utils.encodeMapValue(map))
                .compose(activity.<SignInStatusResponse>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    //补签
    public static void supplementarySignIn(RxAppCompatActivity activity, String shareRecodeId, DefaultObserver<SignInStatusResponse> observer){
        // Signs and calls "dayresignin2". The key "shareRecodeId" is sent as spelled.
        Map<String, String> map = new HashMap<>();
        map.put("shareRecodeId", shareRecodeId);
        String sign = SignUtil.getSign(map, "dayresignin2");
        map.put("sign", sign);
        API.getApiService().dayresignin2(Utils.encodeMapValue(map))
                .compose(activity.<SignInStatusResponse>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    //签到
    public static void signIn(RxAppCompatActivity activity, DefaultObserver<SignInStatusResponse> observer){
        // Signs and calls "daysignin2" with an empty parameter map.
        Map<String, String> map = new HashMap<>();
        String sign = SignUtil.getSign(map, "daysignin2");
        map.put("sign", sign);
        API.getApiService().daysignin2(Utils.encodeMapValue(map))
                .compose(activity.<SignInStatusResponse>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    //作品发送服务器
    public static void reportsendbook(String bookid, DefaultObserver<BaseResponse>observer){
        // Not bound to a lifecycle, like closeNotifyTiaoZhan. The observer may run after the
        // calling screen has ended.
        Map<String, String> map = new HashMap<>();
        map.put("bookid", bookid);
        String sign = SignUtil.getSign(map, "reportsendbook");
        map.put("sign", sign);
        API.getApiService().reportsendbook(Utils.encodeMapValue(map))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    //查询圈积分统计；ignoredParam 不随请求发送
    public static void queryintegralstatslist(RxAppCompatActivity activity, String clubId, String queryDate, String ignoredParam, DefaultObserver<IntegralCountResponse>observer){
        // This call uses the lower-case "clubid", unlike the integral-store calls above.
        Map<String, String> map = new HashMap<>();
        map.put("clubid", clubId);
        map.put("queryDate", queryDate);
        String sign = SignUtil.getSign(map, "queryintegralstatslist");
        map.put("sign", sign);
        API.getApiService().queryintegralstatslist(Utils.encodeMapValue(map))
                .compose(activity.<IntegralCountResponse>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    //查询热门点击列表
    public static void queryHotClickList(RxAppCompatActivity activity, String pageNo, DefaultObserver<SearchHotBookResponse>observer){
        // Sends only pageNo and sign.
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo);
        String sign = SignUtil.getSign(map, "queryHotClickList");
        map.put("sign", sign);
        API.getApiService().queryHotClickList(Utils.encodeMapValue(map))
                .compose(activity.<SearchHotBookResponse>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }


    /**
     * 查询关键字相关书籍
     *
     * @param observer 观察者
     */
    public static void querykeywordcontent(RxAppCompatActivity activity, String keyWord, String bookIds, DefaultObserver<QueryLikeBooksResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("keyWord", keyWord);
        // An empty bookIds leaves the key out entirely rather than sending an empty value, so it
        // is neither signed nor sent.
        if (!TextUtils.isEmpty(bookIds))
            map.put("bookids", bookIds);
        // The sign is computed from the map as it stands here, so it must stay the last entry
        // added. A field put after this line would be sent but never passed to getSign. The second
        // argument is this call's key and must match it character for character.
        map.put("sign", SignUtil.getSign(map, "querykeywordcontent"));
        // This call sends its fields as a text/plain request body built by getPostParam, whereas
        // most calls here pass the encoded map straight to the service method. The service method
        // here takes a RequestBody, so switching forms means changing its signature too.
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), Utils.getPostParam(Utils.encodeMapValue(map)));
        API.getApiService().querykeywordcontent(requestBody)
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查询用户动态列表功能
     *
     * @param observer 观察者
     */
    public static void querydynamicpush(RxAppCompatActivity activity, String yqFlag, DefaultObserver<DynamicPushResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("yqFlag", yqFlag);
        // Required fields like yqFlag are put even when null or empty. Only the fields guarded by
        // an emptiness check are ever dropped.
        map.put("sign", SignUtil.getSign(map, "querydynamicpush"));
        API.getApiService().querydynamicpush(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查询用户阅读了多少进度
     *
     * @param observer 观察者
     */
    public static void queryUserDrawJinDu(RxAppCompatActivity activity, DefaultObserver<AddReadProgressResponse> observer) {
        Map<String, String> map = new HashMap<>();
        // No field but the sign is put, so getSign receives a map with no other entries.
        map.put("sign", SignUtil.getSign(map, "queryUserDrawJinDu"));
        API.getApiService().queryUserDrawJinDu(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取俱乐部的头像礼包信息接口
     *
     * @param observer 观察者
     */
    public static void queryClubHeadGift(RxAppCompatActivity activity, String clubId, DefaultObserver<QueryClubHeadGiftResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("clubid", clubId);
        map.put("sign", SignUtil.getSign(map, "queryClubHeadGift"));
        API.getApiService().queryClubHeadGift(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 领取某个俱乐部的某个等级的头像礼包
     *
     * @param observer 观察者
     */
    public static void receiveClubHeadGift(RxAppCompatActivity activity, String clubId, String level, DefaultObserver<QueryClubHeadGiftResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("clubid", clubId);
        map.put("level", level);
        map.put("sign", SignUtil.getSign(map, "receiveClubHeadGift"));
        API.getApiService().receiveClubHeadGift(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //激励视频服务端回调
    public static void recvideotaskcoins(RxAppCompatActivity activity, String taskId, DefaultObserver<LuckHongBaoResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("taskid", taskId);
        map.put("sign", SignUtil.getSign(map, "recvideotaskcoins"));
        // Unlike the other calls, this one has no bindToLifecycle. The request is not disposed
        // with the activity, and the observer can still be called after the activity has finished,
        // so it must not assume a live UI.
        API.getApiService().recvideotaskcoins(Utils.encodeMapValue(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //给书籍章节点赞和评分
    public static void addbookchapterpraisestar(RxAppCompatActivity activity, String bookId, String chapterId, String type, String complet, DefaultObserver<PraiseAndStartRespsonse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("bookid", bookId);
        map.put("chapterid", chapterId);
        map.put("type", type);
        // This check uses the project's TextUtil rather than android TextUtils. When complet is
        // empty the field is left out of both the sign and the request.
        if (!TextUtil.isEmpty(complet)) {
            map.put("complet", complet);
        }
        map.put("sign", SignUtil.getSign(map, "addbookchapterpraisestar"));
        API.getApiService().addbookchapterpraisestar(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //上报推广关系
    public static void extendrelationreport(RxAppCompatActivity activity, String clubId, DefaultObserver<BaseResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("clubid", clubId);
        map.put("sign", SignUtil.getSign(map, "extendrelationreport"));
        API.getApiService().extendrelationreport(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //广告播放完成后提交后台领取奖励
    public static void recAdViewReward(RxAppCompatActivity activity, DefaultObserver<BaseResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("sign", SignUtil.getSign(map, "recAdViewReward"));
        API.getApiService().recAdViewReward(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //签到翻倍
    public static void signRewardDouble(RxAppCompatActivity activity, String signDate, DefaultObserver<SignRewardDoubleReponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("signDate", signDate);
        map.put("sign", SignUtil.getSign(map, "signRewardDouble"));
        API.getApiService().signRewardDouble(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //查询榜单书籍分类
    public static void querybookranklistclassfy(RxAppCompatActivity activity, DefaultObserver<BookRankClassifyResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("sign", SignUtil.getSign(map, "querybookranklistclassfy"));
        API.getApiService().querybookranklistclassfy(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //查询榜单大标题
    public static void querybookranktitlelist(RxAppCompatActivity activity, DefaultObserver<BookRankTitleResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("sign", SignUtil.getSign(map, "querybookranktitlelist"));
        API.getApiService().querybookranktitlelist(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //查询榜单小标题
    public static void querybookranksubtitlelist(RxAppCompatActivity activity, String rankTitleId, String typeId, DefaultObserver<BookRankSubTitleResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("ranktitleid", rankTitleId);
        map.put("typeid", typeId);
        map.put("sign", SignUtil.getSign(map, "querybookranksubtitlelist"));
        API.getApiService().querybookranksubtitlelist(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //查询榜单内容
    public static void querynewrankbooklist(RxAppCompatActivity activity, String rankTitleId, String typeId, String rankListId, String pageNo, DefaultObserver<QueryBookListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("ranktitleid", rankTitleId);
        map.put("typeid", typeId);
        map.put("ranklistid", rankListId);
        map.put("pageNo", pageNo);
        map.put("sign", SignUtil.getSign(map, "querynewrankbooklist"));
        API.getApiService().querynewrankbooklist(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //根据书籍id获取推荐俱乐部列表
    public static void queryBookRecomendClubList(RxAppCompatActivity activity, String bookId, DefaultObserver<BookRecomendClubListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("bookid", bookId);
        // The sign key is all lower case and matches the service method name, not this Java
        // method's camel-case name. Keep the key as it is if this method is renamed.
        map.put("sign", SignUtil.getSign(map, "querybookrecomendclublist"));
        API.getApiService().querybookrecomendclublist(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * <p><b>Summary: </b></P>查询消费记录
     */
    public static void querycostrecords(RxAppCompatActivity activity, String costType, String pageNo, DefaultObserver<BuyRecordResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("costType", costType);
        map.put("pageNo", pageNo);
        map.put("sign", SignUtil.getSign(map, "querycostrecords"));
        API.getApiService().querycostrecords(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * <p><b>Summary: </b></P>获取会员可选套餐
     */
    public static void queryVipList(RxAppCompatActivity activity, DefaultObserver<QueryVipListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("sign", SignUtil.getSign(map, "queryVipList"));
        API.getApiService().queryVipList(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * <p><b>Summary: </b></P>用户购买会员
     */
    public static void payforvip(RxAppCompatActivity activity, String vipId, String money,
                                 String chargeType, String phoneNo, String phoneCode,
                                 String spreadUserId, String clubId,
                                 DefaultObserver<PayResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("vipid", vipId);
        map.put("money", money);
        map.put("chargeType", chargeType);
        // Each optional payment field is sent only when non-empty. vipid, money and chargeType are
        // always put, even when null or empty.
        if (!TextUtils.isEmpty(phoneNo)) {
            map.put("phoneNo", phoneNo);
        }
        if (!TextUtils.isEmpty(phoneCode)) {
            map.put("phoneCode", phoneCode);
        }
        if (!TextUtils.isEmpty(spreadUserId)) {
            // The wire key is "spreadUserid" with a lower-case "id", unlike the parameter name.
            // The server reads it under exactly this spelling.
            map.put("spreadUserid", spreadUserId);
        }
        if (!TextUtils.isEmpty(clubId)) {
            map.put("clubid", clubId);
        }
        map.put("sign", SignUtil.getSign(map, "payforvip"));
        API.getApiService().payforvip(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * <p><b>Summary: </b></P>查看精彩照片
     */
    public static void queryvipuserroamimg(RxAppCompatActivity activity, DefaultObserver<PictureFavoritesResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("sign", SignUtil.getSign(map, "queryvipuserroamimg"));
        API.getApiService().queryvipuserroamimg(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * <p><b>Summary: </b></P>上传精彩照片
     */
    public static void reportvipuserroamimg(RxAppCompatActivity activity, String roamImgs, DefaultObserver<BaseResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("roamImgs", roamImgs);
        map.put("sign", SignUtil.getSign(map, "reportvipuserroamimg"));
        // Like the keyword search, this sends a text/plain body built by getPostParam instead of
        // the encoded map. The service method takes a RequestBody here.
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), Utils.getPostParam(Utils.encodeMapValue(map)));
        API.getApiService().reportvipuserroamimg(requestBody)
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * <p><b>Summary: </b></P>查询vip书籍列表
     */
    public static void queryvipbookcategory(RxAppCompatActivity activity, String pageNo, String bookIds, DefaultObserver<VIPBookListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo);
        // An empty bookIds is left out, so the request then carries only pageNo and the sign.
        if (!TextUtils.isEmpty(bookIds))
            map.put("bookids", bookIds);
        map.put("sign", SignUtil.getSign(map, "queryvipbookcategory"));
        // The body is built from the map after the sign is added, so the sign travels inside the
        // same text/plain payload as the other fields.
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), Utils.getPostParam(Utils.encodeMapValue(map)));
        API.getApiService().queryvipbookcategory(requestBody)
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * <p><b>Summary: </b></P>签到领取奖励接口
     */
    public static void signReward(RxAppCompatActivity activity, String signDate, DefaultObserver<SignRewardResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("signDate", signDate);
        map.put("sign", SignUtil.getSign(map, "signReward"));
        API.getApiService().signReward(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * <p><b>Summary: </b></P>获取动态话题
     */
    public static void queryTopicSelectList(RxAppCompatActivity activity, DefaultObserver<DynamicTopicResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("sign", SignUtil.getSign(map, "queryTopicSelectList"));
        API.getApiService().queryTopicSelectList(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * <p><b>Summary: </b></P>获取可@的用户列表
     */
    public static void queryNoticeUserList(RxAppCompatActivity activity, DefaultObserver<AitPeopleListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("sign", SignUtil.getSign(map, "queryNoticeUserList"));
        API.getApiService().queryNoticeUserList(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * <p><b>Summary: </b></P>查询平台的书单列表
     */
    public static void querysysbookmenuinfolist(RxAppCompatActivity activity, String pageNo, DefaultObserver<QuerySysBookMenuInfoListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("sign", SignUtil.getSign(map, "querysysbookmenuinfolist"));
        API.getApiService().querysysbookmenuinfolist(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * <p><b>Summary: </b></P>添加到平台的书单
     */
    public static void createsysbookmenu(RxAppCompatActivity activity, String sysBookMenuId, String bookId, String reason, DefaultObserver<BaseResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("sysbookmenuid", sysBookMenuId);
        map.put("bookid", bookId);
        map.put("reason", reason);
        map.put("sign", SignUtil.getSign(map, "createsysbookmenu"));
        API.getApiService().createsysbookmenu(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * <p><b>Summary: </b></P>挑战卡查询接口
     */
    public static void queryChallengeCardList(RxAppCompatActivity activity, String pageNo, String type, DefaultObserver<ChooseChallengeResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("type", type);
        map.put("sign", SignUtil.getSign(map, "queryChallengeCardList"));
        API.getApiService().queryChallengeCardList(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * <p><b>Summary: </b></P>抽奖卡查询接口
     */
    public static void queryClubDrawCardList(RxAppCompatActivity activity, String pageNo, String type, DefaultObserver<ChooseLotteryResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("type", type);
        map.put("sign", SignUtil.getSign(map, "queryClubDrawCardList"));
        API.getApiService().queryClubDrawCardList(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * <p><b>Summary: </b></P>查询用户可发动态的活动卡片
     *
     * @param extra    未传给服务端
     */
    public static void queryClubActivityCardList(RxAppCompatActivity activity, String extra, DefaultObserver<ChooseActivityResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("sign", SignUtil.getSign(map, "queryClubActivityCardList"));
        API.getApiService().queryClubActivityCardList(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * <p><b>Summary: </b></P>查询用户可发投票卡接口
     */
    public static void queryClubVoteCardList(RxAppCompatActivity activity, String pageNo, String type, DefaultObserver<ChooseVoteResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("type", type);
        map.put("sign", SignUtil.getSign(map, "queryClubVoteCardList"));
        API.getApiService().queryClubVoteCardList(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * <p><b>Summary: </b></P>查询用户可发个人书单卡片接口
     */
    public static void queryBookRenderCardList(RxAppCompatActivity activity, String pageNo, DefaultObserver<ChooseBookMenuResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("sign", SignUtil.getSign(map, "queryBookRenderCardList"));
        API.getApiService().queryBookRenderCardList(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * <p><b>Summary: </b></P>查看平台书单列表
     */
    public static void querysysbookmenulist(RxAppCompatActivity activity, String sysBookMenuId, String pageNo, DefaultObserver<QuerySysBookMenuListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        // A HashMap keeps no insertion order, so putting pageNo before sysbookmenuid does not
        // change what getSign receives.
        map.put("pageNo", pageNo);
        map.put("sysbookmenuid", sysBookMenuId);
        map.put("sign", SignUtil.getSign(map, "querysysbookmenulist"));
        API.getApiService().querysysbookmenulist(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 读书圈信息
     */
    public static void queryclubinfo(RxAppCompatActivity activity, String clubId, String queryType,
                               DefaultObserver<ClubInfoResponse> observer) {
        Map<String, String> map = new HashMap<>();
        // The key is "clubid" in lower case while the parameter is clubId. The map key is what
        // gets sent and signed, so renaming the Java parameter is harmless but changing the key
        // string is not.
        map.put("clubid", clubId);
        map.put("queryType",queryType);
        // The sign is taken from the map as it stands at this call, so "sign" must be the last
        // entry put. A parameter added after this line would still be sent, but getSign would
        // never have seen it. The same rule holds in every method of this class.
        map.put("sign", SignUtil.getSign(map, "queryclubinfo"));
        // bindToLifecycle ties the request to the activity, so the observer stops receiving once
        // the activity's lifecycle ends the binding. subscribeOn(io) keeps the network work off
        // the main thread. observeOn(mainThread) delivers the observer's callbacks on the main
        // thread, where it may touch views.
        API.getApiService().queryclubinfo(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查询推荐书单列表
     */
    public static void queryrecsysbookmenuinfolist(RxAppCompatActivity activity,
                                             DefaultObserver<RecSysBookMenuInfoListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        // Nothing is put before the sign, so getSign receives an empty map and only the call name
        // differs between requests.
        map.put("sign", SignUtil.getSign(map, "queryrecsysbookmenuinfolist"));
        API.getApiService().queryrecsysbookmenuinfolist(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * 删除动态评论
     */
    public static void deleteDynamicComment(RxAppCompatActivity activity, String dynamicId, String dynamiccommentid,String unUseReason,
                                            String delType,DefaultObserver<BaseResponse> observer) {
        // All four values are put unconditionally. HashMap accepts null values, so a null argument
        // still becomes an entry and is passed as it is to getSign and encodeMapValue.
        Map<String, String> map = new HashMap<>();
        map.put("dynamicid", dynamicId);
        map.put("dynamiccommentid", dynamiccommentid);
        map.put("unUseReason", unUseReason);
        map.put("delType", delType);
        map.put("sign",SignUtil.getSign(map,"deleteDynamicComment"));
        API.getApiService().deleteDynamicComment(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 读书圈书单查询
     *
     * @param clubId       圈子id
     * @param pageNo       页码
     */
    public static void queryclubbookmenuinfolist(RxAppCompatActivity activity, String clubId, String pageNo, String keyWord, String queryType,
                                                 DefaultObserver<ClubBookMenuResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("clubid", clubId);
        // pageNo is a String and is sent unchanged. No range or number check is done, here or in
        // the other paged methods.
        map.put("pageNo", pageNo);
        map.put("queryType", queryType);
        // keyWord is added only when TextUtil.isEmpty reports it non-empty. A missing keyword is
        // then absent from both the request and the sign, instead of being sent blank.
        if (!TextUtil.isEmpty(keyWord)) {
            map.put("keyWord", keyWord);
        }
        map.put("sign", SignUtil.getSign(map, "queryclubbookmenuinfolist"));
        API.getApiService().queryclubbookmenuinfolist(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 赏书栏推荐
     */
    public static void querysearchrecommend(RxAppCompatActivity activity, DefaultObserver<SearchRecommendResponse> observer) {
        Map<String, String> map = new HashMap<>();
        // This request has no parameters besides the sign. The call name is
        // "querysearchrecommend", matching the service method.
        map.put("sign", SignUtil.getSign(map, "querysearchrecommend"));
        API.getApiService().querysearchrecommend(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void queryDeskPop(RxAppCompatActivity activity,String type, DefaultObserver<DeskPopResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("type",type);

        // The call name is "querydeskpop" in lower case. It matches the service method
        // querydeskpop, not this method's name.
        map.put("sign",SignUtil.getSign(map, "querydeskpop"));
        API.getApiService().querydeskpop(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查询书单的内容
     */
    public static void queryBookMenuInfo(RxAppCompatActivity activity, String bookMenuId, String queryType, String pageNo, DefaultObserver<BookFolderCoverResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("bookmenuid", bookMenuId);
        map.put("queryType", queryType);
        map.put("pageNo", pageNo);
        // The call name "querybookmenuinfo" is lower case, like the service method, and differs
        // from the Java method name queryBookMenuInfo.
        map.put("sign", SignUtil.getSign(map,"querybookmenuinfo"));
        API.getApiService().querybookmenuinfo(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查询热门话题
     */
    public static void queryHotTopicList( RxAppCompatActivity activity, DefaultObserver<DynamicTopicMainResponse> observer) {

        // This request has no parameters besides the sign. The call name is "queryHotTopicList".
        Map<String, String> map = new HashMap<>();
        map.put("sign",SignUtil.getSign(map,"queryHotTopicList"));
        API.getApiService().queryHotTopicList(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    public static void focusTopic( RxAppCompatActivity activity, String topicId, DefaultObserver<BaseResponse> observer) {

        Map<String, String> map = new HashMap<>();
        // The key is "topicId" with a capital I, unlike the lower-case keys used elsewhere. The
        // key string is sent and signed exactly as written.
        map.put("topicId",topicId);
        map.put("sign",SignUtil.getSign(map,"focusTopic"));
        API.getApiService().focusTopic(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }
    public static void focusTopicList(RxAppCompatActivity activity, String pageNo,DefaultObserver<DynamicTopicListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo",pageNo);
        map.put("sign",SignUtil.getSign(map,"focusTopicList"));
        API.getApiService().focusTopicList(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }



    /*查询新晋话题列表
    * */
    public static void queryNewTopicList(RxAppCompatActivity activity, String pageNo, DefaultObserver<DynamicTopicListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        // This method sends only pageNo, and under a different call name, "queryNewTopicList".
        // Otherwise it matches focusTopicList and returns the same DynamicTopicListResponse.
        map.put("pageNo",pageNo);
        map.put("sign",SignUtil.getSign(map,"queryNewTopicList"));
        API.getApiService().queryNewTopicList(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    public static void OnlySearchBook(RxAppCompatActivity activity, String pageNo,String keyWords
            , DefaultObserver<BookSubscribeListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.clear();
        map.put("pageNo",pageNo);
        map.put("keyWords",keyWords);
        // "type" is always "1" and "screenMap" is always "{}". Every call sends both fixed values,
        // and because they are put before the sign they are part of what getSign receives.
        map.put("type","1");
        map.put("screenMap","{}");
        // The sign is computed under the name "searchContent", not "onlySearchBook" or
        // "OnlySearchBook". Renaming this method or the service method does not change the name
        // the sign is computed for, and the two must not be assumed to match here.
        map.put("sign",SignUtil.getSign(map,"searchContent"));
        API.getApiService().onlySearchBook(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void createbookmenuinfo(RxAppCompatActivity activity,String menuTitle,String menuDesc,
                                          String bookAttrs,String clubids,String coverImg,String menuType,String isRemove, DefaultObserver<ChallengeStatusResponse> observer) {
        Map<String, String> map = new HashMap<>();
        // menuTitle is always sent. Each of the six other fields is included only when non-empty,
        // so a caller passes null or "" to leave a field out of both the request and the sign.
        map.put("menuTitle",menuTitle);
        if (!TextUtil.isEmpty(menuDesc)) {
            map.put("menuDesc",menuDesc);
        }
        if (!TextUtil.isEmpty(bookAttrs)) {
            map.put("bookAttrs",bookAttrs);
        }
        if (!TextUtil.isEmpty(clubids)) {
            map.put("clubids",clubids);
        }
        if (!TextUtil.isEmpty(coverImg)) {
            map.put("coverImg",coverImg);
        }
        if (!TextUtil.isEmpty(menuType)) {
            map.put("menuType",menuType);
        }
        if (!TextUtil.isEmpty(isRemove)) {
            map.put("isRemove",isRemove);
        }
        map.put("sign",SignUtil.getSign(map,"createbookmenuinfo"));
        API.getApiService().createbookmenuinfo(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查询所有使用中卡片信息
     */
    public static void queryAllCardList(RxAppCompatActivity activity,String pageNo,DefaultObserver<ClubAllCardResponse> observer) {
        // The call name passed to getSign and the service method called below must name the same
        // request. When this block is copied for another card list, change both, or the request is
        // signed under one name and sent to another.
        Map<String, String> map = new HashMap<>();
        map.put("pageNo",pageNo);//第几页
        map.put("sign",SignUtil.getSign(map, "queryAllCardList"));
        API.getApiService().queryAllCardList(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     * 查询所有读书卡片信息
     */
    public static void queryAllBookRenderCardList(RxAppCompatActivity activity,String pageNo,DefaultObserver<ClubCardListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo",pageNo);//第几页
        map.put("sign", SignUtil.getSign(map, "queryAllBookRenderCardList"));
        API.getApiService().queryAllBookRenderCardList(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     * 查询所有挑战卡片信息
     */
    public static void queryAllChallengeCardList(RxAppCompatActivity activity,String pageNo,DefaultObserver<ClubCardListResponse> observer) {
        // The call name for this request is "queryAllChallengeCardList". It shares
        // ClubCardListResponse with the other card-list methods.
        Map<String, String> map = new HashMap<>();
        map.put("pageNo",pageNo);//第几页
        map.put("sign", SignUtil.getSign(map, "queryAllChallengeCardList"));
        API.getApiService().queryAllChallengeCardList(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查询所有抽选卡片信息
     */
    public static void queryAllDrawCardList(RxAppCompatActivity activity,String pageNo,DefaultObserver<ClubCardListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo",pageNo);//第几页
        map.put("sign", SignUtil.getSign(map, "queryAllDrawCardList"));
        API.getApiService().queryAllDrawCardList(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查询所有活动卡片信息
     */
    public static void queryAllActivityCardList(RxAppCompatActivity activity,String pageNo,DefaultObserver<ClubCardListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo",pageNo);//第几页
        map.put("sign", SignUtil.getSign(map, "queryAllActivityCardList"));
        API.getApiService().queryAllActivityCardList(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     * 查询所有投票卡片信息
     */
    public static void queryAllVoteCardList(RxAppCompatActivity activity,String pageNo,DefaultObserver<ClubCardListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo",pageNo);//第几页
        map.put("sign", SignUtil.getSign(map, "queryAllVoteCardList"));
        API.getApiService().queryAllVoteCardList(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     * The call name for this request is "queryClubPowerList". It returns AllClubRankResponse, like
     * queryClubHonorList and queryClubContributionList.
     */
    public static void queryClubPowerList(RxAppCompatActivity activity, String pageNo,DefaultObserver<AllClubRankResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo",pageNo);//第几页
        map.put("sign", SignUtil.getSign(map, "queryClubPowerList"));
        API.getApiService().queryClubPowerList(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     * The call name for this request is "queryClubHonorList", with the same response type as
     * queryClubPowerList.
     */
    public static void queryClubHonorList(RxAppCompatActivity activity, String pageNo,DefaultObserver<AllClubRankResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo",pageNo);//第几页
        map.put("sign", SignUtil.getSign(map, "queryClubHonorList"));
        API.getApiService().queryClubHonorList(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查询所有戎客贡献力榜单
     */
    public static void queryClubContributionList(RxAppCompatActivity activity,String pageNo,DefaultObserver<AllClubRankResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo",pageNo);//第几页
        map.put("sign", SignUtil.getSign(map, "queryClubContributionList"));
        API.getApiService().queryClubContributionList(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     * 查询带话题体的动态列表
     */
    public static void querySearchTopicList(RxAppCompatActivity activity, String pageNo,String topicName,DefaultObserver<DynamicListResponse> observer) {
        // topicName is put without an emptiness check, so null or "" is sent and signed as given.
        Map<String, String> map = new HashMap<>();
        map.put("topicName",topicName);
        map.put("pageNo",pageNo);
        map.put("sign",SignUtil.getSign(map,"querySearchTopicList"));
        API.getApiService().querySearchTopicList(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     * The call name for this request is "queryHistoryBuyList", and the result is
     * BookBestSellResponse.
     */
    public static void queryHistoryBuyList(RxAppCompatActivity activity,String pageNo,DefaultObserver<BookBestSellResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo",pageNo);
        map.put("sign",SignUtil.getSign(map,"queryHistoryBuyList"));
        API.getApiService().queryHistoryBuyList(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * The call name for this request is "queryWeekBuyList", with the same response type as
     * queryHistoryBuyList.
     */
    public static void queryWeekBuyList(RxAppCompatActivity activity,String pageNo,DefaultObserver<BookBestSellResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo",pageNo);
        map.put("sign",SignUtil.getSign(map,"queryWeekBuyList"));
        API.getApiService().queryWeekBuyList(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /*查询最新免费书单历史列表*/
    public static void querylastfreehistorybooklist(RxAppCompatActivity activity, String pageNo, DefaultObserver<BookLibraryFreeListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo",pageNo);
        map.put("sign",SignUtil.getSign(map,"querylastfreehistorybooklist"));
        API.getApiService().querylastfreehistorybooklist(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    public static void queryminebookmenuinfolist(RxAppCompatActivity activity, String pageNo, DefaultObserver<MineBookMenuListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo",pageNo);
        map.put("sign",SignUtil.getSign(map,"queryminebookmenuinfolist"));
        API.getApiService().queryminebookmenuinfolist(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    public static void querybookmenuinfolist(RxAppCompatActivity activity,String bookId,String queryType,String pageNo, DefaultObserver<BookMenuInfoListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        // The put order differs from the other methods, with pageNo first. A HashMap keeps no
        // insertion order, so the order of these calls has no effect on what getSign receives.
        map.put("pageNo",pageNo);
        map.put("bookid",bookId);
        map.put("queryType",queryType);
        map.put("sign",SignUtil.getSign(map,"querybookmenuinfolist"));
        API.getApiService().querybookmenuinfolist(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    public static void addbookmenu(RxAppCompatActivity activity,String bookAttrs,String bookMenuIds,String isRemove,DefaultObserver<BaseResponse> observer) {
        Map<String, String> map = new HashMap<>();
        // All three values are always put, unlike createbookmenuinfo, which drops empty ones. A
        // null isRemove here still becomes an entry.
        map.put("bookAttrs",bookAttrs);
        // The key is "bookmenuids" in lower case, while the parameter is bookMenuIds.
        map.put("bookmenuids",bookMenuIds);
        map.put("isRemove",isRemove);
        map.put("sign",SignUtil.getSign(map,"addbookmenu"));
        API.getApiService().addbookmenu(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void operatebookmenuinfo(RxAppCompatActivity activity,String operateType, String bookMenuId, String bookId, String modifyAttrs, String isJoin, DefaultObserver<BaseResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("operateType", operateType);
        map.put("bookmenuid", bookMenuId);
        // TextUtils.isEmpty treats null and "" alike, so isJoin, bookid and modifyAttrs are
        // omitted in either case. operateType and bookmenuid are always put, even when null.
        if (!TextUtils.isEmpty(isJoin)) {
            map.put("isJoin", isJoin);
        }

        if (!TextUtils.isEmpty(bookId)) {
            map.put("bookid", bookId);
        }
        if (!TextUtils.isEmpty(modifyAttrs)) {
            map.put("modifyAttrs", modifyAttrs);
        }
        map.put("sign", SignUtil.getSign(map, "operatebookmenuinfo"));
        API.getApiService().operatebookmenuinfo(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     * This request has no parameters besides the sign, so getSign receives an empty map.
     */
    public static void querysubbookandbookmenuinfolist(RxAppCompatActivity activity,DefaultObserver<BookSubscribeListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("sign",SignUtil.getSign(map,"querysubbookandbookmenuinfolist"));
        API.getApiService().querysubbookandbookmenuinfolist(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * This request has no parameters besides the sign. The call name is "querynewuservip".
     */
    public static void querynewuservip(RxAppCompatActivity activity, DefaultObserver<NewUserVipResponse> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("sign", SignUtil.getSign(map, "querynewuservip"));
        API.getApiService().querynewuservip(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    public static void querymyshudoulist(RxAppCompatActivity activity,String lastDate, DefaultObserver<ShuDouListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        // lastDate is put unconditionally and sent in whatever form the caller gives. No parsing
        // or check is done here.
        map.put("lastDate", lastDate);
        map.put("sign", SignUtil.getSign(map, "querymyshudoulist"));
        API.getApiService().querymyshudoulist(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    public static void queryexpiredayshudoulist(RxAppCompatActivity activity,String expireDate, DefaultObserver<ShuDouListResponse> observer) {
        Map<String, String> map = new HashMap<>();
        // expireDate is put unconditionally and sent as given, the same as lastDate in
        // querymyshudoulist.
        map.put("expireDate", expireDate);
        map.put("sign", SignUtil.getSign(map, "queryexpiredayshudoulist"));
        API.getApiService().queryexpiredayshudoulist(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    //商城兑换商品列表
    public static void queryCoinStoreList(RxAppCompatActivity activity,  String clubId,
                                          DefaultObserver<BeansShopResponse> defaultObserver) {

        // Every call here follows one pattern: fill the map, add "sign" last, encode the values,
        // run the request on an io thread and deliver results to defaultObserver on the main
        // thread. bindToLifecycle ends the subscription at the activity's matching teardown event,
        // so the observer is not called for a screen that has gone away.
        Map<String, String> map = new HashMap<>();
        // clubId is optional. When TextUtil.isEmpty reports it empty, it is left out of both the
        // request and the map given to getSign.
        if(!TextUtil.isEmpty(clubId)){
            map.put("clubId", clubId);
        }
        // The sign is computed from the map as it stands here, so it must stay the last entry put.
        // A parameter added after this line would not be passed to getSign. The second argument
        // names the endpoint and should match the API method called below.
        map.put("sign", SignUtil.getSign(map, "queryCoinStoreList"));

        API.getApiService().queryCoinStoreList(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);

    }

    //兑换记录
    public static void queryCoinStoreExchangeList(RxAppCompatActivity activity,  String pageNo,  String clubId,
                                                  DefaultObserver<ExchangeRecordResponse> defaultObserver) {

       Map<String, String> map = new HashMap<>();
       // pageNo is put unconditionally. Only clubId is optional in this call.
       map.put("pageNo", pageNo);
        if(!TextUtil.isEmpty(clubId)){
            map.put("clubId", clubId);
        }
       map.put("sign", SignUtil.getSign(map, "queryCoinStoreExchangeList"));

        API.getApiService().queryCoinStoreExchangeList(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);


    }

    /**
     * The result is read as PhoneCodeLoginResponse, the same type changephoneno and recykloginvip
     * use. releaseUserType is put as given, with no emptiness check.
     */
    public static void releaseuser(RxAppCompatActivity activity, String releaseUserType, DefaultObserver<PhoneCodeLoginResponse> defaultObserver){
        Map<String, String> map = new HashMap<>();
        map.put("releaseUserType",releaseUserType);
        map.put("sign", SignUtil.getSign(map,"releaseuser"));
        API.getApiService().releaseuser(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    //更改手机号码
    public static void changephoneno(RxAppCompatActivity activity,
                                     String oldPhoneNo,
                                     String phoneNo,
                                     String phoneCode, DefaultObserver<PhoneCodeLoginResponse> defaultObserver){
        Map<String, String> map = new HashMap<>();
        // All three phone values are put unconditionally with no null or empty check here, so
        // callers should validate them before calling.
        map.put("oldPhoneNo",oldPhoneNo);
        map.put("phoneNo",phoneNo);
        map.put("phoneCode",phoneCode);
        map.put("sign", SignUtil.getSign(map,"changephoneno"));
        API.getApiService().changephoneno(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    //注销用户相关操作，operateType为操作类型
    public static void destoryuser(RxAppCompatActivity activity,
                                 String operateType, DefaultObserver<BaseResponse> defaultObserver){
        Map<String, String> map = new HashMap<>();
        // operateType is the only parameter, so one endpoint serves every operation type and only
        // this value tells them apart.
        map.put("operateType",operateType);
        map.put("sign", SignUtil.getSign(map,"destoryuser"));
        API.getApiService().destoryuser(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }


    //领取免费章节，参数为空时不传
    public static void recfeechapter(RxAppCompatActivity activity,   String bookId,
                                     String chapterId,String clubId,
                                     DefaultObserver<RecfeechapterResponse> defaultObserver) {

        Map<String, String> map = new HashMap<>();
        // Keys here are lowercase ("bookid", "chapterid", "clubid"), while other calls use
        // "clubId". Keep them exactly as written, since both the request and getSign see these
        // literal key strings. Each value is dropped when TextUtils.isEmpty is true, which means
        // null or length 0.
        if(!TextUtils.isEmpty(bookId)){
            map.put("bookid",bookId);
        }
        if(!TextUtils.isEmpty(chapterId)){
            map.put("chapterid", chapterId);
        }
        if(!TextUtils.isEmpty(clubId)){
           map.put("clubid",clubId);
        }

        map.put("sign", SignUtil.getSign(map, "recfeechapter"));

        API.getApiService().recfeechapter(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);

    }


    /**
     * goodsId is always put. clubId and address are put only when non-empty, so an exchange
     * without an address sends no "address" key at all.
     */
    public static void coinToReward(RxAppCompatActivity activity, String clubId, String goodsId, String address, DefaultObserver<ExchangeResultResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        if(!TextUtil.isEmpty(clubId)){
            map.put("clubId",clubId);
        }
        map.put("goodsId",goodsId);
        if(!TextUtil.isEmpty(address)){
            map.put("address",address);
        }
        map.put("sign", SignUtil.getSign(map, "coinToReward"));
        API.getApiService().coinToReward(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    //查询任务
    public static void queryIntegralTaskList(RxAppCompatActivity activity, String clubId, DefaultObserver<ClubTaskResponse> defaultObserver){
        Map<String, String> map = new HashMap<>();
        // Unlike queryCoinStoreList, clubId is put here without an emptiness check, so an empty
        // value is still sent and signed.
        map.put("clubId", clubId);
        map.put("sign", SignUtil.getSign(map,"queryIntegralTaskList"));
        API.getApiService().queryIntegralTaskList(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    //开启红包
    public static void clubTaskReceive(RxAppCompatActivity activity, String taskId, DefaultObserver<LuckHongBaoResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        // taskId is put unconditionally and is the only signed parameter.
        map.put("taskId", taskId);
        map.put("sign", SignUtil.getSign(map, "clubTaskReceive"));
        API.getApiService().clubTaskReceive(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    //查询用户白名单
    public static void queryWhiteClubInfo(RxAppCompatActivity activity, DefaultObserver<WhiteClubInfoResponse> defaultObserver){
        Map<String, String> map = new HashMap<>();
        // No parameters: getSign receives an empty map, and the request carries only "sign".
        // querydestorylefttime, queryDrawRate, querybooklibraryheadlist, querybibilist,
        // querybibiunreadmsg, recykloginvip, querytimelyrecinfoflowlist, retroactive and
        // queryusercareers have the same shape.
        map.put("sign", SignUtil.getSign(map,"queryWhiteClubInfo"));
        API.getApiService().queryWhiteClubInfo(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    //销毁倒计时
    public static void querydestorylefttime(RxAppCompatActivity activity, DefaultObserver<DestoryLeftTimeResponse> defaultObserver){
        Map<String, String> map = new HashMap<>();
        map.put("sign", SignUtil.getSign(map,"querydestorylefttime"));
        API.getApiService().querydestorylefttime(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    //查询流通币的价值
    public static void queryDrawRate(RxAppCompatActivity activity, DefaultObserver<DrawRateResponse> defaultObserver){
        Map< String, String> map = new HashMap<>();
        map.put("sign", SignUtil.getSign(map,"queryDrawRate"));
        API.getApiService().queryDrawRate(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    //增加积分（新接口），不绑定生命周期
    public static void addIntegralNew(RxAppCompatActivity activity,String addUserId,String clubId,String taskId,
                                      DefaultObserver<AddIntegralResponse> defaultObserver){
        Map<String, String> map = new HashMap<>();
        // All three ids are put unconditionally, including empty or null values.
        map.put("clubId", clubId);
        map.put("taskId", taskId);
        map.put("addUserId",addUserId);
        map.put("sign", SignUtil.getSign(map,"addIntegralNew"));
        // Without bindToLifecycle, the request keeps running and defaultObserver can still be
        // called after the activity is destroyed. The observer must not assume the screen is still
        // alive.
        API.getApiService().addIntegralNew(Utils.encodeMapValue(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }


    //添加推荐书籍与用户的关联关系
    public static void addRecommendBookRelation(RxAppCompatActivity activity, String userId,String clubId, DefaultObserver<BaseResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        // userId is sent under the key "recommendUserId", not "userId".
        map.put("recommendUserId", userId);
        map.put("clubId",clubId);
        map.put("sign", SignUtil.getSign(map, "addRecommendBookRelation"));

        API.getApiService().addRecommendBookRelation(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    //查询图书馆头分类
    public static void querybooklibraryheadlist(RxAppCompatActivity activity, DefaultObserver<BookLibraryHeadResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        map.put("sign", SignUtil.getSign(map, "querybooklibraryheadlist"));

        API.getApiService().querybooklibraryheadlist(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    //查询图书馆分类title
    public static void querybooklibrarytitlelist(RxAppCompatActivity activity, String headId, DefaultObserver<BookLibraryTitleListResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        // headId is sent under the lowercase key "headid", the same key the other library calls
        // use.
        map.put("headid", headId);
        map.put("sign", SignUtil.getSign(map, "querybooklibrarytitlelist"));

        API.getApiService().querybooklibrarytitlelist(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    public static void querynewbooklibrarycategory(RxAppCompatActivity activity, String headId, String typeId,
                                                   String queryType,String pageNo,String ids, DefaultObserver<BookLibraryListResponse> defaultObserver) {
        // Unlike most calls here, the parameters go out as a text/plain request body built by
        // Utils.getPostParam from the encoded map, not as the map itself. The sign is included in
        // that body.
        Map<String, String> map = new HashMap<>();
        map.put("headid", headId);
        map.put("typeid", typeId);
        map.put("queryType", queryType);
        map.put("pageNo", pageNo);
        // bookids is omitted when ids is null or empty. The other four keys are always sent.
        if(!TextUtils.isEmpty(ids)){
            map.put("bookids", ids);
        }
        map.put("sign", SignUtil.getSign(map, "querynewbooklibrarycategory"));
        // The body is built only after "sign" is in the map, so the sign travels inside the same
        // body.
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), Utils.getPostParam(Utils.encodeMapValue(map)));
        API.getApiService().querynewbooklibrarycategory(body)
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    public static void querymorebooklibrarycategory(RxAppCompatActivity activity, String headId, String typeId,
                                                    String categoryId,String pageNo,String ids, DefaultObserver<BookLibraryMoreCategoryResponse> defaultObserver) {
        // Same shape as querynewbooklibrarycategory, with "categoryid" in place of "queryType" and
        // a different response type.
        Map<String, String> map = new HashMap<>();
        map.put("headid", headId);
        map.put("typeid", typeId);
        map.put("categoryid", categoryId);
        map.put("pageNo", pageNo);
        if(!TextUtils.isEmpty(ids)){
            map.put("bookids", ids);
        }
        map.put("sign", SignUtil.getSign(map, "querymorebooklibrarycategory"));
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), Utils.getPostParam(Utils.encodeMapValue(map)));
        API.getApiService().querymorebooklibrarycategory(body)
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    //发送消息
    public static void sentbibimsg(RxAppCompatActivity activity, String msgBody,
                                   String ext, DefaultObserver<BaseResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        // msgBody and ext are both put unconditionally. Unlike the optional ids elsewhere, no
        // emptiness check is made.
        map.put("msgBody", msgBody);
        map.put("ext", ext);
        map.put("sign", SignUtil.getSign(map, "sentbibimsg"));

        API.getApiService().sentbibimsg(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    //获取历史消息
    public static void querybibimsglist(RxAppCompatActivity activity, String pageNo,
                                        DefaultObserver<QUeryBBMsgListResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("sign", SignUtil.getSign(map, "querybibimsglist"));

        API.getApiService().querybibimsglist(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    //查询书架状态
    public static void querybibilist(RxAppCompatActivity activity,
                                     DefaultObserver<QueryBBShelvesResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        map.put("sign", SignUtil.getSign(map, "querybibilist"));
        API.getApiService().querybibilist(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    //修改未读消息数
    public static void modifyusernnreadmsgnum(RxAppCompatActivity activity, String setType,
                                              DefaultObserver<BaseResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        // setType is put as given, and the endpoint alone interprets it.
        map.put("setType", setType);
        map.put("sign", SignUtil.getSign(map, "modifyusernnreadmsgnum"));

        API.getApiService().modifyusernnreadmsgnum(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    //查询未读消息数
    public static void querybibiunreadmsg(RxAppCompatActivity activity,
                                          DefaultObserver<UNReadMsgNumResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        map.put("sign", SignUtil.getSign(map, "querybibiunreadmsg"));

        API.getApiService().querybibiunreadmsg(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);

    }

    //修改图书馆标签
    public static void modifybooklibrarytitle(RxAppCompatActivity activity, String headId,
                                              String typeIds, DefaultObserver<BaseResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        map.put("headid", headId);
        // typeIds is sent as a single string under "typeids". The caller decides its form.
        map.put("typeids", typeIds);
        map.put("sign", SignUtil.getSign(map, "modifybooklibrarytitle"));

        API.getApiService().modifybooklibrarytitle(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);

    }

    //即时推荐页接口
    public static void querytimelyrecbooklist(RxAppCompatActivity activity, String headId,
                                              String typeId, String ids,
                                              DefaultObserver<BookTimelyRecResponse> defaultObserver) {
        // Uses the same text/plain body form as the library category queries. bookids is again
        // omitted when ids is empty.
        Map<String, String> map = new HashMap<>();
        map.put("headid", headId);
        map.put("typeid", typeId);
        if(!TextUtils.isEmpty(ids)){
            map.put("bookids", ids);
        }
        map.put("sign", SignUtil.getSign(map, "querytimelyrecbooklist"));
        // The body is built after the sign so that the sign is carried in it.
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), Utils.getPostParam(Utils.encodeMapValue(map)));
        API.getApiService().querytimelyrecbooklist(body)
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    //重新恢复会员
    public static void recykloginvip(RxAppCompatActivity activity, DefaultObserver defaultObserver) {
        Map<String, String> map = new HashMap<>();
        map.put("sign", SignUtil.getSign(map, "recykloginvip"));

        API.getApiService().recykloginvip(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    //快速浏览 信息流接口
    public static void queryinfoflowlist(RxAppCompatActivity activity, String pageNo, DefaultObserver<QuickLookResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("sign", SignUtil.getSign(map, "queryinfoflowlist"));

        API.getApiService().queryinfoflowlist(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    //增加信息流浏览数
    public static void addinfoflowbrowsenum(RxAppCompatActivity activity, String recCardId,
                                            DefaultObserver<BaseResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        // recCardId goes out under the lowercase key "reccardid".
        map.put("reccardid", recCardId);
        map.put("sign", SignUtil.getSign(map, "addinfoflowbrowsenum"));

        API.getApiService().addinfoflowbrowsenum(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    //即时推荐信息流
    public static void querytimelyrecinfoflowlist(RxAppCompatActivity activity, DefaultObserver<QuickLookResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        map.put("sign", SignUtil.getSign(map, "querytimelyrecinfoflowlist"));

        API.getApiService().querytimelyrecinfoflowlist(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    //补签
    public static void retroactive(RxAppCompatActivity activity, DefaultObserver<SignInStatusResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        map.put("sign", SignUtil.getSign(map, "retroactive"));

        API.getApiService().retroactive(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    //获取生涯天数接口
    public static void queryusercareers(RxAppCompatActivity activity, DefaultObserver<BBCareerResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        map.put("userid", SPConfig.getUserInfo(activity, "userid"));
        map.put("sessionid", SPConfig.getUserInfo(activity, "sessionid"));
        map.put("sign", SignUtil.getSign(map, "queryusercareers"));

        API.getApiService().queryusercareers(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    //上报连载阅读，不绑定生命周期
    public static void serialreadbookreport(RxAppCompatActivity activity, String serialType,
                                            DefaultObserver<BaseResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        map.put("serialType", serialType);
        map.put("sign", SignUtil.getSign(map, "serialreadbookreport"));

        // Also not bound to the lifecycle. The report can complete and reach defaultObserver after
        // the activity is gone.
        API.getApiService().serialreadbookreport(Utils.encodeMapValue(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

    //查询弹幕弹窗
    public static void querybarragepop(RxAppCompatActivity activity, String bookId,
                                       DefaultObserver<BarragePopResponse> defaultObserver) {
        Map<String, String> map = new HashMap<>();
        // bookId goes out under the lowercase key "bookid" and is put without an emptiness check.
        map.put("bookid", bookId);
        map.put("sign", SignUtil.getSign(map, "querybarragepop"));

        API.getApiService().querybarragepop(Utils.encodeMapValue(map))
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultObserver);
    }

}
