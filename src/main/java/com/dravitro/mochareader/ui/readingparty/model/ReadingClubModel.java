/*
 * Wraps club-side requests (another user's profile, the member list, removing a member, the club
 * book store, user search and follow actions) around ApiUtils, turning each DefaultObserver
 * outcome into a callback for the caller. Each request is tied to the activity given at
 * construction, which goes both to ApiUtils and to every observer. Every method except
 * operateFocus reports a failed request as onError("load_fail"). Three of them also report an
 * empty or missing payload as "load_null", so callers can tell a failed request from one that
 * returned nothing. operateFocus instead hands back the response itself with a success flag.
 */
package com.dravitro.mochareader.ui.readingparty.model;

import com.dravitro.baselibrary.basemvp.RequestCallBack;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.telvavex.mkyd.callback.LoadDataCallback;
import com.dravitro.mochareader.net.ApiUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.QueryClubUserResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.OtherUserInfoResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingClubMemberResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.QueryLikeBooksResponse;

/**
 * 阅读社其他model层
 */
public class ReadingClubModel {

    /**
     * Activity passed to ApiUtils and to every DefaultObserver created here; set in the
     * constructor.
     */
    RxAppCompatActivity activity;

    public ReadingClubModel(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * Unwraps response.otherInfo so the caller receives the profile entity rather than the whole
     * response; a successful response with no otherInfo becomes onError("load_null").
     */
    public void queryotherinfo(String otherUserId, final RequestCallBack<OtherUserInfoResponse.OtherInfoEntity> callBack) {
        ApiUtils.queryotherinfo(activity, otherUserId, new DefaultObserver<OtherUserInfoResponse>(activity) {
            @Override
            public void onFail(OtherUserInfoResponse response) {
                super.onFail(response);
                callBack.onError("load_fail");
            }

            @Override
            public void onSuccess(OtherUserInfoResponse response) {
                if (response.otherInfo != null) {
                    callBack.success(response.otherInfo);
                } else {
                    callBack.onError("load_null");
                }
            }
        });
    }

    /**
     * pageIndex is sent as its decimal string, so page 2 goes out as "2". A page with zero members
     * is reported as onError("load_null"), so the caller never receives an empty list through
     * success; the response is expected to carry a clubMemberList.
     */
    public void queryClubMember(String clubId, int pageIndex, final RequestCallBack<ReadingClubMemberResponse> callBack) {
        ApiUtils.queryClubMember(activity, clubId, String.valueOf(pageIndex), new DefaultObserver<ReadingClubMemberResponse>(activity) {
            @Override
            public void onFail(ReadingClubMemberResponse response) {
                super.onFail(response);
                callBack.onError("load_fail");
            }

            @Override
            public void onSuccess(ReadingClubMemberResponse response) {
                if (response.clubMemberList.size() != 0) {
                    callBack.success(response);
                } else {
                    callBack.onError("load_null");
                }
            }
        });
    }

    /**
     * Reports success(true) for any successful response without inspecting its body, so reason and
     * reasonId only travel to the server.
     */
    public void kickClubMember(String clubId, String otherUserId, String reason, String reasonId, final RequestCallBack<Boolean> callBack) {
        ApiUtils.kickClubMember(activity, clubId, otherUserId, reason, reasonId, new DefaultObserver<BaseResponse>(activity) {
            @Override
            public void onFail(BaseResponse response) {
                // Here the caller's onError runs before the base onFail handling, the reverse of
                // the order used in queryotherinfo and queryClubMember.
                callBack.onError("load_fail");
                super.onFail(response);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                callBack.success(true);
            }
        });
    }

    /**
     * Same book store request as ReadingPartyModel.getReadingPartyBookStoreList, but reports
     * through ReadingPartyBookStoreCallBack2, which adds the book count, and does not treat an
     * empty list as an error: only a null response yields "load_null".
     */
    public void getReadingPartyBookStoreList(String clubId, String pageIndex, final ReadingPartyModel.ReadingPartyBookStoreCallBack2 callBack) {
        ApiUtils.querybookstore(activity, clubId, pageIndex, new DefaultObserver<QueryLikeBooksResponse>(activity) {
            @Override
            public void onFail(QueryLikeBooksResponse response) {
                super.onFail(response);
                callBack.onError("load_fail");
            }

            @Override
            public void onSuccess(QueryLikeBooksResponse response) {
                if (response != null) {
                    callBack.success(response.getList(), response.isClubHead(), response.getDiscount(), response.getBookNum());
                } else {
                    callBack.onError("load_null");
                }
            }
        });
    }

    /**
     * ids, discount and deleteId are forwarded unchanged; any successful response becomes
     * success(true).
     */
    public void editBookStore(String clubId, String ids, String discount, String deleteId, final RequestCallBack<Boolean> callBack) {
        ApiUtils.editBookStore(activity, clubId, ids, discount, deleteId, new DefaultObserver<BaseResponse>(activity) {
            @Override
            public void onFail(BaseResponse response) {
                callBack.onError("load_fail");
                super.onFail(response);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                callBack.success(true);
            }
        });
    }

    /**
     * Whatever getList returns, including an empty list, goes to success, so this method has no
     * "load_null" case.
     */
    public void queryClubUser(String clubId, String type, String userName, final RequestCallBack<List<QueryClubUserResponse.ListBean>> callBack) {
        ApiUtils.queryClubUser(activity, clubId, type, userName, new DefaultObserver<QueryClubUserResponse>(activity) {
            @Override
            public void onFail(QueryClubUserResponse response) {
                callBack.onError("load_fail");
                super.onFail(response);
            }

            @Override
            public void onSuccess(QueryClubUserResponse response) {
                callBack.success(response.getList());
            }
        });
    }

    /**
     * Reports both outcomes through loadDataResult with the response and a boolean flag, so the
     * caller receives the response object on failure as well; the null fills the ApiUtils argument
     * after focusName.
     */
    public void operateFocus(String operateType, String focusUserId, String focusName, final LoadDataCallback<BaseResponse> callBack) {
        ApiUtils.operatefocus(activity, operateType, focusUserId, focusName, null, new DefaultObserver<BaseResponse>(activity) {
            @Override
            public void onFail(BaseResponse response) {
                super.onFail(response);
                callBack.loadDataResult(response, false);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                callBack.loadDataResult(response, true);
            }
        });
    }
}
