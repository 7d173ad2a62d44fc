/*
 * Implements the desk-mate model on top of ApiUtils. The two list queries pass the caller's
 * DefaultObserver straight through. modifyDesk, attendFriendDesk and quitDesk instead wrap the
 * request in their own observer, which converts the outcome into LoadDataCallback.loadDataResult
 * with true on success and false on failure. In both branches the response object itself reaches
 * the callback, so a failed call still delivers whatever response the observer received. The
 * activity given at construction is shared by every request.
 */
package com.dravitro.mochareader.ui.read.model.impl;

import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.Utils;
import com.telvavex.mkyd.callback.LoadDataCallback;
import com.dravitro.mochareader.net.ApiUtils;
import com.dravitro.mochareader.ui.read.model.ISpellDeskMateModel;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseCurrentPrice;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.AttendFriendDeskResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.QueryDeskListResponse;

public class SpellDeskMateModelImpl implements ISpellDeskMateModel {
    /**
     * Supplies both the ApiUtils calls and each wrapping DefaultObserver.
     */
    private final RxAppCompatActivity activity;

    public SpellDeskMateModelImpl(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getQueryDeskList(String token, String userId, String curstickpos, String bookid,
                                 String needinfo, String needuserinfo, String sortkey, String size, String areacode, DefaultObserver<QueryDeskListResponse > callBack) {
        // Only areacode is encoded with Utils.encodeString; the paging and filter values, such as
        // curstickpos, sortkey and size, go out unchanged.
        ApiUtils.querydesklist(activity, token, userId, curstickpos, bookid, needinfo, needuserinfo, sortkey, size, Utils.encodeString(areacode), callBack);
    }

    @Override
    public void getCollectListOfDeskmate(String token, DefaultObserver<QueryDeskListResponse> callBack) {
        // Needs only the token, and returns the same QueryDeskListResponse type as the filtered
        // query, so one observer type can serve both lists.
        ApiUtils.queryCollectListOfDeskmate(activity, token, callBack);
    }

    @Override
    public void modifyDesk(String token, String shelfsid, String name, String info, final LoadDataCallback<BaseCurrentPrice> callback) {
        // Each override delegates to a helper method. handleFail still calls DefaultObserver's own
        // onFail through super, so the base failure handling runs before the callback is told.
        ApiUtils.modifydesk(activity, token, shelfsid, name, info, new DefaultObserver<BaseCurrentPrice>(activity) {
            @Override
            public void onFail(BaseCurrentPrice baseCurrentPrice) {
                handleFail(baseCurrentPrice);
            }

            @Override
            public void onSuccess(BaseCurrentPrice baseCurrentPrice) {
                handleSuccess(baseCurrentPrice);
            }

            public void handleSuccess(BaseCurrentPrice baseCurrentPrice) {
                // The callback may be null; the request is still sent, and its result is then
                // dropped.
                if (callback != null) {
                    callback.loadDataResult(baseCurrentPrice, true);
                }
            }

            public void handleFail(BaseCurrentPrice baseCurrentPrice) {
                // Base failure handling comes first, then the callback receives the same response
                // with the flag set to false.
                super.onFail(baseCurrentPrice);
                if (callback != null) {
                    callback.loadDataResult(baseCurrentPrice, false);
                }
            }
        });
    }

    @Override
    public void attendFriendDesk(String token, String deskid, final LoadDataCallback<AttendFriendDeskResponse> loadDataCallback) {
        // Joining follows the same pattern as modifyDesk: it delivers the AttendFriendDeskResponse
        // with true or false and skips a null callback.
        ApiUtils.attendfrienddesk(activity, token, deskid, new DefaultObserver<AttendFriendDeskResponse>(activity) {
            @Override
            public void onFail(AttendFriendDeskResponse attendFriendDeskResponse) {
                handleFail(attendFriendDeskResponse);
            }

            @Override
            public void onSuccess(AttendFriendDeskResponse attendFriendDeskResponse) {
                handleSuccess(attendFriendDeskResponse);
            }

            public void handleSuccess(AttendFriendDeskResponse attendFriendDeskResponse) {
                if (loadDataCallback != null) {
                    loadDataCallback.loadDataResult(attendFriendDeskResponse, true);
                }
            }

            public void handleFail(AttendFriendDeskResponse attendFriendDeskResponse) {
                super.onFail(attendFriendDeskResponse);
                if (loadDataCallback != null) {
                    loadDataCallback.loadDataResult(attendFriendDeskResponse, false);
                }
            }
        });
    }

    @Override
    public void quitDesk(String token, final LoadDataCallback<BaseCurrentPrice> loadDataCallback) {
        // Leaving sends only the token, and its result flows through the same null-checked success
        // and failure path as modifyDesk.
        ApiUtils.quitdesk(activity, token, new DefaultObserver<BaseCurrentPrice>(activity) {
            @Override
            public void onFail(BaseCurrentPrice baseCurrentPrice) {
                handleFail(baseCurrentPrice);
            }

            @Override
            public void onSuccess(BaseCurrentPrice baseCurrentPrice) {
                handleSuccess(baseCurrentPrice);
            }

            public void handleSuccess(BaseCurrentPrice baseCurrentPrice) {
                if (loadDataCallback != null) {
                    loadDataCallback.loadDataResult(baseCurrentPrice, true);
                }
            }

            public void handleFail(BaseCurrentPrice baseCurrentPrice) {
                super.onFail(baseCurrentPrice);
                if (loadDataCallback != null) {
                    loadDataCallback.loadDataResult(baseCurrentPrice, false);
                }
            }
        });
    }
}
