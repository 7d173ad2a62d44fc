/*
 * Loads and changes club-level data (the club list, club creation, recommended books in two
 * response formats, the club book store and the club type list) by calling ApiUtils with the
 * stored activity and turning each DefaultObserver outcome into a callback. Failures become
 * onError("load_fail"), and an empty or missing payload becomes "load_null"; createClub has no
 * empty case. The book store call reports through the nested ReadingPartyBookStoreCallBack, which
 * carries the list with the creator flag and discount. ReadingPartyBookStoreCallBack2 also carries
 * the book count and is used by ReadingClubModel. getReadingPartyList also hands the list to
 * CommonMethodManage when recommendId is "0", and it signals "load_complete" when the stream
 * completes.
 */
package com.dravitro.mochareader.ui.readingparty.model;

import com.dravitro.baselibrary.basemvp.RequestCallBack;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.roomdatabase.common.CommonMethodManage;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.mochareader.net.ApiUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingPartyRecommendBookNewResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingPartyRecommendBookResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingPartyResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingPartyTypeResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.QueryLikeBooksResponse;

/**
 * 阅读社跟model层
 */
public class ReadingPartyModel {

    /**
     * Activity passed to ApiUtils, to each DefaultObserver and to CommonMethodManage.
     */
    RxAppCompatActivity activity;

    public ReadingPartyModel(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * recommendId must not be null, since equals is called on it; a non-empty list is delivered
     * through success and an empty one through onError("load_null").
     */
    public void getReadingPartyList(String recommendId, final RequestCallBack<List<ReadingPartyResponse.ClubListEntity>> callBack) {
        ApiUtils.queryclublist(activity, recommendId, new DefaultObserver<ReadingPartyResponse>(activity) {
            @Override
            public void onFail(ReadingPartyResponse response) {
                super.onFail(response);
                callBack.onError("load_fail");
            }

            @Override
            public void onSuccess(ReadingPartyResponse response) {
                if (response.clubList.size() != 0) {
                    // Only a list fetched with recommendId "0" is passed to
                    // CommonMethodManage.insertReadingClubList, and this happens before the caller
                    // receives it.
                    if (recommendId.equals("0")) {
                        // Qualified with ReadingPartyModel.this to reach the model's activity from
                        // inside the anonymous observer.
                        CommonMethodManage.insertReadingClubList(ReadingPartyModel.this.activity, response.clubList);
                    }
                    callBack.success(response.clubList);
                } else {
                    callBack.onError("load_null");
                }
            }

            // Each completion of the stream sends onError("load_complete") in addition to any
            // earlier success or onError, so callers must tell this string apart from "load_fail"
            // and "load_null".
            @Override
            public void onComplete() {
                super.onComplete();
                callBack.onError("load_complete");
            }
        });
    }

    /**
     * name and des pass through Utils.encodeString before sending, while classifyId and cover_url
     * go as given; onError runs before the base onFail.
     */
    public void createClub(String name, String classifyId, String des, String cover_url, final RequestCallBack<Boolean> callBack) {
        ApiUtils.createclub(activity, Utils.encodeString(name), classifyId, Utils.encodeString(des), cover_url, new DefaultObserver<BaseResponse>(activity) {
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
     * Expects response.list to be present; an empty page becomes onError("load_null") instead of
     * an empty success.
     */
    public void getReadingPartyRecommendList(String clubId, String pageIndex, final RequestCallBack<List<ReadingPartyRecommendBookResponse.ListEntity>> callBack) {
        ApiUtils.queryrecommendbook(activity, clubId, pageIndex, new DefaultObserver<ReadingPartyRecommendBookResponse>(activity) {
            @Override
            public void onFail(ReadingPartyRecommendBookResponse response) {
                super.onFail(response);
                callBack.onError("load_fail");
            }

            @Override
            public void onSuccess(ReadingPartyRecommendBookResponse response) {
                if (response.list.size() != 0) {
                    callBack.success(response.list);
                } else {
                    callBack.onError("load_null");
                }
            }
        });
    }

    /**
     * Unlike getReadingPartyRecommendList, this hands the whole response to the caller and only
     * requires it and its recommendMap to be non-null, so an empty recommendMap still counts as
     * success.
     */
    public void getReadingPartyRecommendListNew(
            String clubId,
            String pageIndex,
            final RequestCallBack<ReadingPartyRecommendBookNewResponse> callBack) {
        ApiUtils.queryrecommendbookNew(activity, clubId, pageIndex, new DefaultObserver<ReadingPartyRecommendBookNewResponse>(activity) {
            @Override
            public void onFail(ReadingPartyRecommendBookNewResponse response) {
                super.onFail(response);
                callBack.onError("load_fail");
            }

            @Override
            public void onSuccess(ReadingPartyRecommendBookNewResponse response) {
                if (response != null && response.recommendMap != null) {
                    callBack.success(response);
                } else {
                    callBack.onError("load_null");
                }
            }
        });
    }

    /**
     * The discount passed to onError is 0 after a failed request and the server's discount when
     * the list is empty, so the caller still receives the discount when the store holds no books.
     */
    public void getReadingPartyBookStoreList(String clubId, String pageIndex, final ReadingPartyBookStoreCallBack callBack) {
        ApiUtils.querybookstore(activity, clubId, pageIndex, new DefaultObserver<QueryLikeBooksResponse>(activity) {
            @Override
            public void onFail(QueryLikeBooksResponse response) {
                super.onFail(response);
                callBack.onError("load_fail", 0);
            }

            @Override
            public void onSuccess(QueryLikeBooksResponse response) {
                if (response.getList().size() != 0) {
                    callBack.success(response.getList(), response.isClubHead(), response.getDiscount());
                } else {
                    callBack.onError("load_null", response.getDiscount());
                }
            }
        });
    }

    /**
     * A non-empty clubTypeList goes to success; an empty one becomes onError("load_null"), and the
     * response is expected to carry the list.
     */
    public void getReadingPartyType(final RequestCallBack<List<ReadingPartyTypeResponse.ClubTypeListEntity>> callback) {
        ApiUtils.queryclassfyclubtypelist(activity, new DefaultObserver<ReadingPartyTypeResponse>(activity) {
            @Override
            public void onFail(ReadingPartyTypeResponse response) {
                super.onFail(response);
                callback.onError("load_fail");
            }

            @Override
            public void onSuccess(ReadingPartyTypeResponse response) {
                if (response.clubTypeList.size() != 0) {
                    callback.success(response.clubTypeList);
                } else {
                    callback.onError("load_null");
                }
            }
        });
    }

    /**
     * Book store callback that adds the book count, as a string, to the list, creator flag and
     * discount; ReadingClubModel.getReadingPartyBookStoreList reports through it.
     */
    public interface ReadingPartyBookStoreCallBack2 {
        void success(List<QueryLikeBooksResponse.ListEntity> list, boolean isCreater, double discount, String bookNum);

        void onError(String errorMsg);
    }

    /**
     * onError's second argument carries a discount: 0 after a failed request, or the response's
     * discount when the list is empty.
     */
    public interface ReadingPartyBookStoreCallBack {
        void success(List<QueryLikeBooksResponse.ListEntity> list, boolean isCreater, double discount);

        void onError(String errorMsg, double d);
    }
}
