/*
 * Handles post-level club requests: creating a post, loading a post's detail, adding and removing
 * a praise, adding a comment, and paging through comments and the comments under a parentId. Each
 * method calls ApiUtils with the stored activity and turns the DefaultObserver outcome into
 * RequestCallBack calls. A failed request is reported as "load_fail", and for the two comment
 * lists an empty page is reported as "load_null". addPraise is the only method that checks
 * anything first. It runs the permission and phone-binding checks from Utils, and when either
 * fails it sends no request and calls no callback.
 */
package com.dravitro.mochareader.ui.readingparty.model;

import com.dravitro.baselibrary.basemvp.RequestCallBack;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.mochareader.net.ApiUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.AddPostCommentResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.PostCommentDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.PostCommentResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingPartyPostDetailResponse;

/**
 * 阅读社内帖子相关model层
 */
public class ReadingPartyPostModel {

    /**
     * Activity passed to ApiUtils, to each DefaultObserver and to the Utils permission helpers.
     */
    RxAppCompatActivity activity;

    public ReadingPartyPostModel(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * On success the caller receives the fixed string "load_success" rather than anything from the
     * response, so no post data comes back from this call.
     */
    public void createClubPost(String clubId, String title, String msg, String imgs, String postType, final RequestCallBack<String> callBack) {
        ApiUtils.createClubPost(activity, clubId, title, msg, imgs, postType, new DefaultObserver<BaseResponse>(activity) {
            @Override
            public void onFail(BaseResponse response) {
                super.onFail(response);
                callBack.onError("load_fail");
            }

            @Override
            public void onSuccess(BaseResponse response) {
                callBack.success("load_success");
            }
        });
    }

    /**
     * A successful response without clubPostDetails is reported as "load_fail", not "load_null",
     * so the caller sees it the same way as a failed request.
     */
    public void getReadingPartyPostDetail(String postId, final RequestCallBack<ReadingPartyPostDetailResponse.ClubPostDetailsEntity> callBack) {
        ApiUtils.queryclubpostdetails(activity, postId, new DefaultObserver<ReadingPartyPostDetailResponse>(activity) {
            @Override
            public void onFail(ReadingPartyPostDetailResponse response) {
                super.onFail(response);
                callBack.onError("load_fail");
            }

            @Override
            public void onSuccess(ReadingPartyPostDetailResponse response) {
                if (response.clubPostDetails != null) {
                    callBack.success(response.clubPostDetails);
                } else {
                    callBack.onError("load_fail");
                }
            }
        });
    }

    /**
     * When validateUserPermission returns false, nothing further happens here and the callback is
     * never called, so callers cannot rely on hearing back from this method.
     */
    public void addPraise(String clubId, String postId, final RequestCallBack<Boolean> callBack) {
        if (Utils.validateUserPermission(activity)) {
            if (Utils.validateBindPhone(activity)) {
                // The empty string fills the ApiUtils argument before the observer; deletePraise
                // passes the same value.
                ApiUtils.addPraise(activity, clubId, postId, "", new DefaultObserver<BaseResponse>(activity) {
                    @Override
                    public void onFail(BaseResponse response) {
                        super.onFail(response);
                        callBack.onError("load_fail");
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        callBack.success(true);
                    }
                });
            } else {
                // Phone not bound: shows the bind-phone dialog instead of sending, again leaving
                // the callback uncalled.
                Utils.showBindPhoneDialog(activity);
            }
        }
    }

    /**
     * Unlike addPraise, no permission or phone check is made before the request.
     */
    public void deletePraise(String clubId, String postId, final RequestCallBack<Boolean> callBack) {
        ApiUtils.deletePraise(activity, clubId, postId, "", new DefaultObserver<BaseResponse>(activity) {
            @Override
            public void onFail(BaseResponse response) {
                super.onFail(response);
                callBack.onError("load_fail");
            }

            @Override
            public void onSuccess(BaseResponse response) {
                callBack.success(true);
            }
        });
    }

    /**
     * content passes through Utils.encodeString, while parentId and answerId go as given; success
     * requires dynamiccommentid in the response, and without it the caller gets "load_fail".
     */
    public void addPostComment(String postId, String content, String parentId, String answerId, final RequestCallBack<AddPostCommentResponse> callBack) {
        ApiUtils.addclubpostcomment(activity, postId, Utils.encodeString(content), parentId, answerId, new DefaultObserver<AddPostCommentResponse>(activity) {
            @Override
            public void onFail(AddPostCommentResponse response) {
                super.onFail(response);
                callBack.onError("load_fail");
            }

            @Override
            public void onSuccess(AddPostCommentResponse response) {
                if (response.dynamiccommentid != null) {
                    callBack.success(response);
                } else {
                    callBack.onError("load_fail");
                }
            }
        });
    }

    /**
     * lastId, size, orderType and userId go to ApiUtils unchanged; commentList must be present,
     * and an empty one becomes onError("load_null"), so the caller never receives an empty list
     * through success.
     */
    public void getPostCommentList(String postId, String lastId, String size, String orderType, String userId, final RequestCallBack<List<PostCommentResponse.CommentListEntity>> callBack) {
        ApiUtils.queryclubpostcomment(activity, postId, lastId, size, orderType, userId, new DefaultObserver<PostCommentResponse>(activity) {
            @Override
            public void onFail(PostCommentResponse response) {
                super.onFail(response);
                callBack.onError("load_fail");
            }

            @Override
            public void onSuccess(PostCommentResponse response) {
                if (response.commentList.size() != 0) {
                    callBack.success(response.commentList);
                } else {
                    callBack.onError("load_null");
                }
            }
        });
    }

    /**
     * Same pattern as getPostCommentList for the comments under parentId, without an orderType; an
     * empty commentList becomes onError("load_null").
     */
    public void getPostCommentDetailList(String parentId, String lastId, String size, String userId, final RequestCallBack<List<PostCommentDetailResponse.CommentListEntity>> callBack) {
        ApiUtils.queryclubpostcommentDetail(activity, parentId, lastId, size, userId, new DefaultObserver<PostCommentDetailResponse>(activity) {
            @Override
            public void onFail(PostCommentDetailResponse response) {
                super.onFail(response);
                callBack.onError("load_fail");
            }

            @Override
            public void onSuccess(PostCommentDetailResponse response) {
                if (response.commentList.size() != 0) {
                    callBack.success(response.commentList);
                } else {
                    callBack.onError("load_null");
                }
            }
        });
    }

}
