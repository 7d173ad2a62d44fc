/*
 * Wraps the server calls for club votes: creating a vote, listing the user's votes, operating on
 * one, reading its detail, casting a vote and listing its voters. Each method issues one ApiUtils
 * request bound to the activity and maps the answer onto a raw RequestCallBack. Most calls unwrap
 * a typed response, while operate and vote pass the bare BaseResponse. Every failure first runs
 * DefaultObserver's own handling, then reaches onError through errorOf. No state is kept between
 * calls, so requests can overlap freely.
 */
package com.telvavex.mkyd.ui.circle.model;

import com.dravitro.baselibrary.basemvp.RequestCallBack;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.VoteCreateResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.VoteDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.VoteDetailUserListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.VoteMineResponse;

/**
 * The vote requests of a club. Failures reach the callback as the server's message, or
 * "load_fail" when there is none.
 */
public class ClubVoteModel {
    private RxAppCompatActivity activity;

    public ClubVoteModel(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * The response is tested for null before its message is read, so a null response cannot throw
     * here. The result is never null.
     */
    private static String errorOf(BaseResponse response) {
        return response == null || response.getErrorMsg() == null ? "load_fail" : response.getErrorMsg();
    }

    /**
     * The arguments are the fields of the vote in the order the presenter passes them; success
     * gets the VoteCreateResponse.
     */
    public void addclubvote(String clubId, String voteTitle, String voteTopic, String validDays, String radioStatus, String shareLimit,
                            String titleAttrs, String isAnonymous, String isAllVote, String recReason, String isSyncDynamic,
                            final RequestCallBack callBack) {
        // ApiUtils expects clubId after isAnonymous, not first as here. All values are Strings, so
        // a wrong order would still compile. Unlike ClubLotteryModel, no beforeRequest is sent.
        ApiUtils.addclubvote(activity, voteTitle, voteTopic, validDays, radioStatus, shareLimit, titleAttrs, isAnonymous, clubId,
                isAllVote, recReason, isSyncDynamic, new DefaultObserver(activity) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // The raw callback receives the whole VoteCreateResponse. The cast throws
                        // ClassCastException if the observer hands over another response type.
                        callBack.success((VoteCreateResponse) response);
                    }

                    @Override
                    public void onFail(BaseResponse response) {
                        super.onFail(response);
                        callBack.onError(errorOf(response));
                    }
                });
    }

    /**
     * Success gets the list of the user's votes.
     */
    public void getVoteList(final RequestCallBack callBack) {
        ApiUtils.queryclubvotelist(activity, new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                // Only getJoinClubVoteList of the response reaches the callback, not the response
                // itself.
                callBack.success(((VoteMineResponse) response).getJoinClubVoteList());
            }

            @Override
            public void onFail(BaseResponse response) {
                super.onFail(response);
                callBack.onError(errorOf(response));
            }
        });
    }

    /**
     * operateType and modifyAttrs are sent unchanged for voteId. Success receives the bare
     * BaseResponse, because nothing is unwrapped.
     */
    public void operateclubvote(String voteId, String operateType, String modifyAttrs, final RequestCallBack callBack) {
        ApiUtils.operateclubvote(activity, voteId, operateType, modifyAttrs, new DefaultObserver<BaseResponse>(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                callBack.success(response);
            }

            @Override
            public void onFail(BaseResponse response) {
                super.onFail(response);
                callBack.onError(errorOf(response));
            }
        });
    }

    /**
     * Success gets the vote's map entity.
     */
    public void getVoteDetail(String voteId, final RequestCallBack callBack) {
        ApiUtils.queryclubvote(activity, voteId, new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                // Only the map entity reaches success, not the surrounding response.
                callBack.success(((VoteDetailResponse) response).getClubVoteMap());
            }

            @Override
            public void onFail(BaseResponse response) {
                super.onFail(response);
                callBack.onError(errorOf(response));
            }
        });
    }

    /**
     * titleIds are the chosen options' ids.
     */
    public void userVote(String voteId, String titleIds, String clubId, final RequestCallBack callBack) {
        // titleIds and clubId go to the server as given. Success gets the bare BaseResponse, so a
        // caller learns only that the request succeeded.
        ApiUtils.addclubuservote(activity, voteId, titleIds, clubId, new DefaultObserver<BaseResponse>(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                callBack.success(response);
            }

            @Override
            public void onFail(BaseResponse response) {
                super.onFail(response);
                callBack.onError(errorOf(response));
            }
        });
    }

    /**
     * Success gets the voters grouped by option; an empty optionId asks for every option.
     */
    public void getVoteUserList(String voteId, String optionId, final RequestCallBack callBack) {
        ApiUtils.queryvoteuserlist(activity, voteId, optionId, new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                // optionId is passed to the server unchanged, so the empty-string case is decided
                // there. Only the voter list leaves the response.
                callBack.success(((VoteDetailUserListResponse) response).getVoteUserInfoList());
            }

            @Override
            public void onFail(BaseResponse response) {
                super.onFail(response);
                callBack.onError(errorOf(response));
            }
        });
    }
}
