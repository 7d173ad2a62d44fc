/*
 * Wraps ApiUtils calls for the dynamic feed, comments and praise, turning each server result into
 * RequestCallBack calls. Every method builds an anonymous DefaultObserver on the stored activity.
 * Its onSuccess casts the BaseResponse to the expected type and either passes the payload to
 * callBack.success or sends an error string. onFail sends "load_fail" after running the base
 * failure handling. "load_null" marks an empty list or a missing field. The four paged feed
 * methods also send "load_complete" through onError when the stream completes, and they cache
 * first-page ("0") results with CommonMethodManage.insertDynamic under a type tag.
 */
package com.telvavex.mkyd.ui.dynamic.model;

import com.dravitro.baselibrary.basemvp.RequestCallBack;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.roomdatabase.common.CommonMethodManage;
import com.dravitro.baselibrary.util.Utils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.AddCommentResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicCommentDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicCommentResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicListResponse;

/**
 * 动态模块model类
 */
public class DynamicModel {

    /**
     * Passed to every ApiUtils call, every DefaultObserver and every cache insert made by this
     * model.
     */
    private RxAppCompatActivity activity;

    public DynamicModel(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * 获取不同类型的动态列表
     *
     * @param page 分页
     * @param type 获取类型
     */
    public void queryDynamicList(final String page, final String type,
                                 String accessToken, String uuid,
                                 String appType, String ref,
                                 String channelId, String versionId,
                                 final RequestCallBack<List<DynamicListResponse.ListEntity>> callBack) {
        // The argument between channelId and versionId is always null here.
        ApiUtils.queryDynamicList(activity, page, type, accessToken, uuid, appType, ref, channelId, null, versionId, new DefaultObserver(activity) {

            @Override
            public void onFail(BaseResponse baseResponse) {
                // onFail and onSuccess cast to DynamicListResponse, so the response object
                // delivered for this request must be of that type or the cast throws.
                handleFail((DynamicListResponse) baseResponse);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                handleSuccess((DynamicListResponse) baseResponse);
            }

            // response.list must be non-null; an empty list goes to onError("load_null") and skips
            // the cache.
            public void handleSuccess(DynamicListResponse response) {
                if (response.list.size() != 0) {
                    // Only the first page is cached. "recommend" and "focus" keep their names,
                    // "near" is stored under "nearby", and any other type is delivered without
                    // caching.
                    if ("0".equals(page)) {
                        switch (type) {
                            case "recommend":
                                CommonMethodManage.insertDynamic(activity, response.list, "recommend");
                                break;
                            case "focus":
                                CommonMethodManage.insertDynamic(activity, response.list, "focus");
                                break;
                            case "near":
                                CommonMethodManage.insertDynamic(activity, response.list, "nearby");
                                break;
                        }
                    }
                    callBack.success(response.list);
                } else {
                    callBack.onError("load_null");
                }
            }

            public void handleFail(DynamicListResponse response) {
                // The base observer's failure handling runs before the callback hears "load_fail".
                super.onFail(response);
                callBack.onError("load_fail");
            }

            @Override
            public void onError(Throwable error) {
                // Only this feed method forwards thrown errors to the callback; the other methods
                // leave them to the base observer.
                super.onError(error);
                callBack.onError("load_fail");
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Completion arrives through onError as "load_complete", so callers must tell it
                // apart from real errors.
                callBack.onError("load_complete");
            }
        });
    }

    /**
     * 获取推荐动态列表
     *
     * @param page 分页
     */
    public void getRecommendDynamicList(final String page, final RequestCallBack<List<DynamicListResponse.ListEntity>> callBack) {
        // Same flow as the "recommend" branch of queryDynamicList, without the onError(Throwable)
        // override.
        ApiUtils.getRecommendDynamicList(activity, page, new DefaultObserver(activity) {

            @Override
            public void onFail(BaseResponse baseResponse) {
                handleFail((DynamicListResponse) baseResponse);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                handleSuccess((DynamicListResponse) baseResponse);
            }

            public void handleSuccess(DynamicListResponse response) {
                if (response.list.size() != 0) {
                    if ("0".equals(page)) {
                        CommonMethodManage.insertDynamic(activity, response.list, "recommend");
                    }
                    callBack.success(response.list);
                } else {
                    callBack.onError("load_null");
                }
            }

            public void handleFail(DynamicListResponse response) {
                super.onFail(response);
                callBack.onError("load_fail");
            }

            @Override
            public void onComplete() {
                super.onComplete();
                callBack.onError("load_complete");
            }
        });
    }

    /**
     * 获取关注动态列表
     *
     * @param page 分页
     */
    public void getFocusDynamicList(final String page, final RequestCallBack<List<DynamicListResponse.ListEntity>> callBack) {
        // Cached under "focus" on page "0"; page must be non-null because page.equals is called on
        // it.
        ApiUtils.getFocusDynamicList(activity, page, new DefaultObserver(activity) {
            @Override
            public void onFail(BaseResponse baseResponse) {
                handleFail((DynamicListResponse) baseResponse);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                handleSuccess((DynamicListResponse) baseResponse);
            }

            public void handleSuccess(DynamicListResponse response) {
                if (response.list.size() != 0) {
                    if (page.equals("0")) {
                        CommonMethodManage.insertDynamic(activity, response.list, "focus");
                    }
                    callBack.success(response.list);
                } else {
                    callBack.onError("load_null");
                }
            }

            public void handleFail(DynamicListResponse response) {
                super.onFail(response);
                callBack.onError("load_fail");
            }

            @Override
            public void onComplete() {
                super.onComplete();
                callBack.onError("load_complete");
            }
        });
    }

    /**
     * 获取最近动态列表
     *
     * @param page 分页
     */
    public void getRecentDynamicList(final String page, String accessToken, String uuid, final RequestCallBack<List<DynamicListResponse.ListEntity>> callBack) {
        // The recent list is cached under "nearby", the same tag that queryDynamicList uses for
        // "near". page must be non-null here as well.
        ApiUtils.getRecentDynamicList(activity, page, accessToken, uuid, new DefaultObserver(activity) {
            @Override
            public void onFail(BaseResponse baseResponse) {
                handleFail((DynamicListResponse) baseResponse);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                handleSuccess((DynamicListResponse) baseResponse);
            }

            public void handleSuccess(DynamicListResponse response) {
                if (response.list.size() != 0) {
                    if (page.equals("0")) {
                        CommonMethodManage.insertDynamic(activity, response.list, "nearby");
                    }
                    callBack.success(response.list);
                } else {
                    callBack.onError("load_null");
                }
            }

            public void handleFail(DynamicListResponse response) {
                super.onFail(response);
                callBack.onError("load_fail");
            }

            @Override
            public void onComplete() {
                super.onComplete();
                callBack.onError("load_complete");
            }
        });
    }

    /**
     * 获取动态详细信息
     *
     * @param dynamicId 动态ID
     */
    public void getDynamicDetail(final String dynamicId, final RequestCallBack<DynamicDetailResponse.DynamicInfoEntity> callBack) {
        // Detail request without an onComplete override, so this callback never receives
        // "load_complete".
        ApiUtils.queryDynamicDetails(activity, dynamicId, new DefaultObserver(activity) {
            @Override
            public void onFail(BaseResponse baseResponse) {
                handleFail((DynamicDetailResponse) baseResponse);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                handleSuccess((DynamicDetailResponse) baseResponse);
            }

            public void handleSuccess(DynamicDetailResponse response) {
                // A missing dynamicInfo reports "load_null"; the inner entity is passed on, not
                // the whole response.
                if (response.dynamicInfo != null) {
                    callBack.success(response.dynamicInfo);
                } else {
                    callBack.onError("load_null");
                }
            }

            public void handleFail(DynamicDetailResponse response) {
                super.onFail(response);
                callBack.onError("load_fail");
            }
        });
    }

    /**
     * 添加动态评论
     *
     * @param content 评论内容，提交前编码
     */
    public void addDynamicComment(final String dynamicId, final String userId,
                                  String accessToken, String content,
                                  String ref, final String replyId,
                                  String uuid, String appType,
                                  final RequestCallBack<AddCommentResponse> callBack) {
        // ApiUtils takes its arguments in a different order from this method: accessToken, the
        // encoded content, then userId.
        ApiUtils.addDynamicComment(activity, dynamicId, accessToken, Utils.encodeString(content), userId, ref, replyId, uuid, appType,
                new DefaultObserver(activity) {
                    @Override
                    public void onFail(BaseResponse baseResponse) {
                        handleFail((AddCommentResponse) baseResponse);
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        handleSuccess((AddCommentResponse) baseResponse);
                    }

                    public void handleSuccess(AddCommentResponse response) {
                        // Success requires a dynamiccommentid from the server; without one the
                        // callback gets "load_fail", not "load_null".
                        if (response.dynamiccommentid != null) {
                            callBack.success(response);
                        } else {
                            callBack.onError("load_fail");
                        }
                    }

                    public void handleFail(AddCommentResponse response) {
                        super.onFail(response);
                        callBack.onError("load_fail");
                    }
                });
    }


    /**
     * 获取动态的评论列表
     */
    public void getDynamicCommentList(String dynamicId, String ref, String versionId, final RequestCallBack<List<DynamicCommentResponse.ListEntity>> callBack) {
        // An empty comment list reports "load_null"; there is no paging parameter and no caching.
        ApiUtils.queryDynamicOfComment(activity, dynamicId, ref, versionId, new DefaultObserver(activity) {
            @Override
            public void onFail(BaseResponse baseResponse) {
                handleFail((DynamicCommentResponse) baseResponse);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                handleSuccess((DynamicCommentResponse) baseResponse);
            }

            public void handleSuccess(DynamicCommentResponse response) {
                if (response.list.size() != 0) {
                    callBack.success(response.list);
                } else {
                    callBack.onError("load_null");
                }
            }

            public void handleFail(DynamicCommentResponse response) {
                super.onFail(response);
                callBack.onError("load_fail");
            }

        });
    }


    /**
     * 获取动态评论的回复列表
     */
    public void getDynamicCommentOfCommentList(String dynamicCommentId, String pageIndex, String ref, String versionId, final RequestCallBack<List<DynamicCommentDetailResponse.ListEntity>> callBack) {
        // Replies are paged by pageIndex; an empty page reports "load_null".
        ApiUtils.queryDynamicCommentOfComment(activity, dynamicCommentId, pageIndex, ref, versionId, new DefaultObserver(activity) {
            @Override
            public void onFail(BaseResponse baseResponse) {
                handleFail((DynamicCommentDetailResponse) baseResponse);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                handleSuccess((DynamicCommentDetailResponse) baseResponse);
            }

            public void handleSuccess(DynamicCommentDetailResponse response) {
                if (response.list.size() != 0) {
                    callBack.success(response.list);
                } else {
                    callBack.onError("load_null");
                }
            }

            public void handleFail(DynamicCommentDetailResponse response) {
                super.onFail(response);
                callBack.onError("load_fail");
            }

        });
    }


    /**
     * 点赞动态或评论
     *
     * @param targetId 动态ID/评论id
     */
    public void addPraise(String targetId, String ref, String accessToken,
                          final RequestCallBack<Boolean> callBack) {
        // The request is sent only when Utils.showLoginDialog returns true; otherwise nothing is
        // sent and callBack is never called.
        if (Utils.showLoginDialog(activity)) {
            // Any successful response reports true; the body is not inspected.
            ApiUtils.addPraise(activity, targetId, ref, accessToken, new DefaultObserver<BaseResponse>(activity) {
                @Override
                public void onSuccess(BaseResponse baseResponse) {
                    callBack.success(true);
                }

                @Override
                public void onFail(BaseResponse baseResponse) {
                    super.onFail(baseResponse);
                    callBack.onError("load_fail");
                }
            });
        }
    }

    /**
     * 取消点赞动态或评论
     *
     * @param targetId 动态ID/评论id
     */
    public void deletePraise(String targetId, String ref, String accessToken,
                             final RequestCallBack<Boolean> callBack) {
        // Unlike addPraise, this sends the request with no showLoginDialog check.
        ApiUtils.deletePraise(activity, targetId, ref, accessToken, new DefaultObserver<BaseResponse>(activity) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                callBack.success(true);
            }

            @Override
            public void onFail(BaseResponse baseResponse) {
                super.onFail(baseResponse);
                callBack.onError("load_fail");
            }
        });
    }

    /**
     * 获取个人主页的动态列表
     *
     * @param userId 目标用户的id
     */
    public void getUserDynamicList(String userId, String ref, final RequestCallBack<List<DynamicListResponse.ListEntity>> callBack) {
        // Not cached; an empty list reports "load_null".
        ApiUtils.getUserDynamicList(activity, userId, ref, new DefaultObserver(activity) {
            @Override
            public void onFail(BaseResponse baseResponse) {
                handleFail((DynamicListResponse) baseResponse);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                handleSuccess((DynamicListResponse) baseResponse);
            }

            public void handleSuccess(DynamicListResponse response) {
                if (response.list.size() != 0) {
                    callBack.success(response.list);
                } else {
                    callBack.onError("load_null");
                }
            }

            public void handleFail(DynamicListResponse response) {
                super.onFail(response);
                callBack.onError("load_fail");
            }

        });
    }

    /**
     * 获取读书会的动态列表
     *
     * @param partyId 读书会的id
     */
    public void getReadingPartyDynamicList(String partyId, String ref, final RequestCallBack<List<DynamicListResponse.ListEntity>> callBack) {
        // ApiUtils receives ref before partyId, the reverse of this method's parameter order.
        ApiUtils.getReadingPartyDynamicList(activity, ref, partyId, new DefaultObserver(activity) {
            @Override
            public void onFail(BaseResponse baseResponse) {
                handleFail((DynamicListResponse) baseResponse);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                handleSuccess((DynamicListResponse) baseResponse);
            }

            public void handleSuccess(DynamicListResponse response) {
                if (response.list.size() != 0) {
                    callBack.success(response.list);
                } else {
                    callBack.onError("load_null");
                }
            }

            public void handleFail(DynamicListResponse response) {
                super.onFail(response);
                callBack.onError("load_fail");
            }

        });
    }


    /**
     * 获取个人点过赞的动态列表
     */
    public void getUserLikeDynamicList(String accessToken, String ref, final RequestCallBack<List<DynamicListResponse.ListEntity>> callBack) {
        // Lists the dynamics liked by the account behind accessToken; not cached, and an empty
        // list reports "load_null".
        ApiUtils.queryminelikedynamiclist(activity, accessToken, ref, new DefaultObserver(activity) {
            @Override
            public void onFail(BaseResponse baseResponse) {
                handleFail((DynamicListResponse) baseResponse);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                handleSuccess((DynamicListResponse) baseResponse);
            }

            public void handleSuccess(DynamicListResponse response) {
                if (response.list.size() != 0) {
                    callBack.success(response.list);
                } else {
                    callBack.onError("load_null");
                }
            }

            public void handleFail(DynamicListResponse response) {
                super.onFail(response);
                callBack.onError("load_fail");
            }

        });
    }

}
