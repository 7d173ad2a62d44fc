package com.telvavex.mkyd.ui.mine.model;

import com.dravitro.baselibrary.basemvp.RequestCallBack;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.telvavex.mkyd.callback.LoadDataCallback;
import com.dravitro.baselibrary.net.ApiUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.FocusBookResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.FocusPeopleResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.OperateFocusResponse;

/**
 * @Description:关注model
 */
public class FocusModel {
    RxAppCompatActivity activity;

    public FocusModel(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * 获取查看更多关注书籍
     *
     * @param readerId
     * @param dly
     * @param bookLabel
     * @param backcall
     */
    public void getFocusBookList(String readerId, String dly, String bookLabel, final RequestCallBack<List<FocusBookResponse.FocusListEntity>> backcall) {
        // readerId is the focus type, bookLabel the page and dly the user whose follows are listed;
        // the other filters are sent as null.
        ApiUtils.getFocusBookList(activity, readerId, null, bookLabel, null, null, null, dly, new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                // ApiUtils must deliver a FocusBookResponse here, or this cast throws.
                deliverFocusedBooks((FocusBookResponse) response);
            }

            @Override
            public void onFail(BaseResponse response) {
                reportFocusedBookFailure((FocusBookResponse) response);
            }

            public void deliverFocusedBooks(FocusBookResponse response) {
                // There is no emptiness check, so an empty focusList reaches success as is, unlike
                // the record models that turn it into "load_null".
                backcall.success(response.focusList);
            }

            public void reportFocusedBookFailure(FocusBookResponse response) {
                super.onFail(response);
                backcall.onError("load_fail");
            }
        });
    }

    /**
     * 获取关注人的神读荐书的列表
     *
     * @param readerId
     * @param dly
     * @param backcall
     */
    public void getFocusPeopleList(String readerId, String dly, final RequestCallBack<List<FocusPeopleResponse.FocusListEntity>> backcall) {
        // A failed request gets DefaultObserver's own handling, then the callback hears
        // "load_fail". The focusList is passed to success without an emptiness check.
        ApiUtils.getFocusPeopleList(activity, readerId, dly, null, new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                deliverFocusedPeople((FocusPeopleResponse) response);
            }

            @Override
            public void onFail(BaseResponse response) {
                super.onFail(response);
                backcall.onError("load_fail");
            }

            public void deliverFocusedPeople(FocusPeopleResponse response) {
                backcall.success(response.focusList);
            }
        });
    }

    /**
     * 操作关注人
     * @param readerId
     * @param userId
     * @param cmd
     * @param callBack
     */
    public void operateFocus(String readerId, String userId, String cmd, String luserId, final LoadDataCallback<BaseResponse> callBack) {
        // luserId is passed through unchanged, while FansModel calls the same ApiUtils method with
        // null here. The callback gets the response with true on success, or false after the base
        // failure handling.
        ApiUtils.operatefocus(activity, readerId, userId, cmd, luserId, new DefaultObserver<OperateFocusResponse>(activity) {
            @Override
            public void onSuccess(OperateFocusResponse response) {
                callBack.loadDataResult(response, true);
            }

            @Override
            public void onFail(OperateFocusResponse response) {
                super.onFail(response);
                callBack.loadDataResult(response, false);
            }
        });
    }
}
