/*
 * Declares the callbacks for the book details screen. Most report the response with a success
 * flag. The balance query differs: queryMineBalance receives only a long balance and
 * queryMinePiaoFail only an error message, so the outcome shows by which method is called.
 */
package com.telvavex.mkyd.ui.desk.view;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryBookDetailResponse;

/**
 * Results for the book details screen; each request reports its response and whether it
 * succeeded.
 */
public interface DeskBookDetailsView {
    void queryBookDetail(QueryBookDetailResponse response, boolean success);

    void userSubscribe(BaseResponse response, boolean success);

    void operateFocus(BaseResponse response, boolean success);

    void voteBook(BaseResponse response, boolean success);

    void queryMineBalance(long balance);

    void queryMinePiaoFail(String errorMsg);

    void reportResult(BaseResponse response, boolean success);
}
