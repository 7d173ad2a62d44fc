/*
 * Runs the lookup and follow requests behind the publish screen: book lists, book and keyword
 * searches, post and topic searches, a topic follow, and searches for users, reading parties and
 * desk lists. Each method starts one ApiUtils request with an anonymous DefaultObserver, casts the
 * reply to its concrete response type, and reports through a RequestCallBack. Callers tell
 * outcomes apart by string codes: "load_null" for a null reply or an empty list (depending on the
 * method), "load_fail" after the observer's failure path, and success otherwise. Calls share no
 * state beyond the activity.
 */
package com.telvavex.mkyd.ui.dynamic.model;

import com.dravitro.baselibrary.basemvp.RequestCallBack;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.Utils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchBookResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchReadClubResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchUserResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.QueryLikeBooksResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.QueryDeskListResponse;

public class PublishSearchModel {
    /**
     * Passed to every request and every observer so both are tied to this activity.
     */
    private RxAppCompatActivity activity;

    public PublishSearchModel(RxAppCompatActivity rxAppCompatActivity) {
        activity = rxAppCompatActivity;
    }

    /**
     * 我关注的书列表
     */
    public void getBookSubscribeList(RequestCallBack<List<BookSubscribeListResponse.ListEntity>> callBack) {
        // The second argument is passed as null; the reply is checked only in handleSuccess below.
        ApiUtils.bookSubscribeList(activity, null, new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                handleSuccess((BookSubscribeListResponse) baseResponse);
            }

            // Only the list is passed on, not the whole response, so callers never see the other
            // fields. A list of size 0 becomes "load_null" instead of an empty success.
            public void handleSuccess(BookSubscribeListResponse bookSubscribeListResponse) {
                if (bookSubscribeListResponse.getList().size() != 0) {
                    callBack.success(bookSubscribeListResponse.getList());
                } else {
                    callBack.onError("load_null");
                }
            }

            @Override
            public void onFail(BaseResponse baseResponse) {
                handleFail((BookSubscribeListResponse) baseResponse);
            }

            public void handleFail(BookSubscribeListResponse baseResponse) {
                // super reaches DefaultObserver's onFail, not the override above, so the base
                // failure handling runs once before the caller gets "load_fail". Every handleFail
                // in this class follows the same pattern.
                super.onFail(baseResponse);
                callBack.onError("load_fail");
            }
        });
    }

    /**
     * 热门书籍搜索
     */
    public void getHotBookList(RequestCallBack<List<BookSubscribeListResponse.ListEntity>> callBack) {
        // The reply is read as a BookSubscribeListResponse, as in getBookSubscribeList, so callers
        // of both methods get the same entity type and the same empty-list rule.
        ApiUtils.hotbooks(activity, new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                handleSuccess((BookSubscribeListResponse) baseResponse);
            }

            public void handleSuccess(BookSubscribeListResponse bookSubscribeListResponse) {
                if (bookSubscribeListResponse.getList().size() != 0) {
                    callBack.success(bookSubscribeListResponse.getList());
                } else {
                    callBack.onError("load_null");
                }
            }

            @Override
            public void onFail(BaseResponse baseResponse) {
                handleFail((BookSubscribeListResponse) baseResponse);
            }

            public void handleFail(BookSubscribeListResponse baseResponse) {
                super.onFail(baseResponse);
                callBack.onError("load_fail");
            }
        });
    }

    /**
     * 书籍查询
     *
     * @param authorName   作者名
     */
    public void searchBook(String browseNodeId, String keywords, String authorName, String page,String pageSize, RequestCallBack<SearchBookResponse> callBack) {
        // Only authorName is encoded. The node id, keywords and paging values are sent as given,
        // with page and pageSize already strings.
        ApiUtils.searchBook(activity, browseNodeId, keywords, Utils.encodeString(authorName), page, pageSize, new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                handleSuccess((SearchBookResponse) baseResponse);
            }

            // Only a null reply counts as empty here. A reply with no results still goes to
            // success, so the caller must inspect its contents.
            public void handleSuccess(SearchBookResponse searchBookResponse) {
                if ( searchBookResponse != null) {
                    callBack.success(searchBookResponse);
                } else {
                    callBack.onError("load_null");
                }
            }

            @Override
            public void onFail(BaseResponse baseResponse) {
                handleFail((SearchBookResponse) baseResponse);
            }

            public void handleFail(SearchBookResponse baseResponse) {
                super.onFail(baseResponse);
                callBack.onError("load_fail");
            }
        });
    }

    /**
     * 模糊查询
     */
    public void searchLikeBook(String key, String type, RequestCallBack<List<QueryLikeBooksResponse.ListEntity>> callBack) {
        // Neither key nor type is encoded before sending.
        ApiUtils.querykeywordcontent(activity, key, type, new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                handleSuccess((QueryLikeBooksResponse) baseResponse);
            }

            public void handleSuccess(QueryLikeBooksResponse queryLikeBooksResponse) {
                // A null list and a size-0 list both give "load_null". For example, a reply whose
                // list is null never reaches success, and it raises no exception.
                if (queryLikeBooksResponse.getList() != null && queryLikeBooksResponse.getList().size() != 0) {
                    callBack.success(queryLikeBooksResponse.getList());
                } else {
                    callBack.onError("load_null");
                }
            }

            @Override
            public void onFail(BaseResponse baseResponse) {
                handleFail((QueryLikeBooksResponse) baseResponse);
            }

            public void handleFail(QueryLikeBooksResponse baseResponse) {
                super.onFail(baseResponse);
                callBack.onError("load_fail");
            }
        });
    }

    /**
     * 动态查询
     */
    public void searchDynamic(String page, String key, RequestCallBack<DynamicListResponse> callBack) {
        // The search key is encoded; the page string is sent as given.
        ApiUtils.searchDynamic(activity, page, Utils.encodeString(key), new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                handleSuccess((DynamicListResponse) baseResponse);
            }

            public void handleSuccess(DynamicListResponse dynamicListResponse) {
                if ( dynamicListResponse != null) {
                    callBack.success(dynamicListResponse);
                } else {
                    callBack.onError("load_null");
                }
            }

            @Override
            public void onFail(BaseResponse baseResponse) {
                handleFail((DynamicListResponse) baseResponse);
            }

            public void handleFail(DynamicListResponse baseResponse) {
                super.onFail(baseResponse);
                callBack.onError("load_fail");
            }
        });
    }

    /**
     * 搜索动态话题
     */
    public void searchDynamicTopic(String page, String key, RequestCallBack<DynamicListResponse> callBack) {
        // Unlike searchDynamic, the key is sent unencoded. The reply is still read as
        // DynamicListResponse, so both searches hand the caller the same type.
        ApiUtils.querySearchTopicList(activity, page, key, new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                handleSuccess((DynamicListResponse) baseResponse);
            }

            public void handleSuccess(DynamicListResponse dynamicListResponse) {
                if ( dynamicListResponse != null) {
                    callBack.success(dynamicListResponse);
                } else {
                    callBack.onError("load_null");
                }
            }

            @Override
            public void onFail(BaseResponse baseResponse) {
                handleFail((DynamicListResponse) baseResponse);
            }

            public void handleFail(DynamicListResponse baseResponse) {
                super.onFail(baseResponse);
                callBack.onError("load_fail");
            }
        });
    }

    /**
     * 话题关注
     */
    public void focusDynamicTopic(String discId, RequestCallBack<BaseResponse> callBack) {
        // The observer is typed, so no cast is needed, and the plain BaseResponse goes straight to
        // the caller with no empty check.
        ApiUtils.focusTopic(activity, discId, new DefaultObserver<BaseResponse>(activity) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                callBack.success(baseResponse);
            }

            @Override
            public void onFail(BaseResponse baseResponse) {
                super.onFail(baseResponse);
                callBack.onError("load_fail");
            }
        });
    }

    /**
     * 用户查找查询
     */
    public void searchUser(String page, String key, RequestCallBack<SearchUserResponse> callBack) {
        // The key is encoded. Any non-null reply passes through whole, whether or not it holds
        // users.
        ApiUtils.searchUserInfo(activity, page, Utils.encodeString(key), new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                handleSuccess((SearchUserResponse) baseResponse);
            }

            public void handleSuccess(SearchUserResponse searchUserResponse) {
                if ( searchUserResponse != null) {
                    callBack.success(searchUserResponse);
                } else {
                    callBack.onError("load_null");
                }
            }

            @Override
            public void onFail(BaseResponse baseResponse) {
                handleFail((SearchUserResponse) baseResponse);
            }

            public void handleFail(SearchUserResponse baseResponse) {
                super.onFail(baseResponse);
                callBack.onError("load_fail");
            }
        });
    }

    /**
     * 搜索读书会
     */
    public void searchReadClub(String page, String partyName, RequestCallBack<SearchReadClubResponse> callBack) {
        // The party name is encoded before sending; the page string is not.
        ApiUtils.searchReadingParty(activity, page, Utils.encodeString(partyName), new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                handleSuccess((SearchReadClubResponse) response);
            }

            public void handleSuccess(SearchReadClubResponse baseResponse) {
                if ( baseResponse != null) {
                    callBack.success(baseResponse);
                } else {
                    callBack.onError("load_null");
                }
            }

            @Override
            public void onFail(BaseResponse response) {
                handleFail((SearchReadClubResponse) response);
            }

            public void handleFail(SearchReadClubResponse baseResponse) {
                super.onFail(baseResponse);
                callBack.onError("load_fail");
            }
        });
    }

    /**
     * 搜索书搭子
     */
    public void searchDeskMate(String key, String page, RequestCallBack<List<QueryDeskListResponse.ListEntity>> callBack) {
        // The parameters arrive as key, page but are handed to ApiUtils as page, key, and neither
        // is encoded.
        ApiUtils.queryBookDeskList(activity, page, key, new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                handleSuccess((QueryDeskListResponse) response);
            }

            public void handleSuccess(QueryDeskListResponse response) {
                // An empty list gives "load_null"; otherwise only the list is passed on.
                if (response.getList().size() != 0) {
                    callBack.success(response.getList());
                } else {
                    callBack.onError("load_null");
                }
            }

            // A failure response and a thrown error (DefaultObserver.onError calls onFail) are
            // both mapped to "load_fail", once.
            @Override
            public void onFail(BaseResponse response) {
                super.onFail(response);
                callBack.onError("load_fail");
            }
        });
    }

}
