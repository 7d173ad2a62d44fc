/*
 * Contract for the book details screen's data layer, covering book detail, vote, follow,
 * subscribe, similar books, balance and report requests. Apart from querybookdetail, which reports
 * through a RequestCallBack, each method hands its results to a caller-supplied DefaultObserver,
 * so parsing and error handling stay with the caller.
 */
package com.telvavex.mkyd.ui.desk.model;

import com.dravitro.baselibrary.basemvp.RequestCallBack;
import com.dravitro.baselibrary.net.DefaultObserver;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.OperateFocusResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryBookDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryMineBalanceResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QuerySimilarBooksResponse;

/**
 * DeskBookDetailsModel implements this contract and adds addBookInfoToDb, so callers that need
 * that method must hold the concrete type.
 */
public interface IDeskBookDetailsModel {

    /**
     * 书籍详情
     */
    void querybookdetail(String bookId, RequestCallBack<QueryBookDetailResponse> back);

    /**
     * 点赞打赏
     *
     * @param bookId 数据Id
     */
    void voteBook(String bookId, String operateType, String sessionId, DefaultObserver<BaseResponse> observer);

    /**
     * 添加关注
     */
    void operateFocus(String focusUserId, String userId, String operatetypw, String remark, DefaultObserver<OperateFocusResponse> observer);

    /**
     * 用户订阅
     */
    void userSubscribe(String bookId, String subscribeStatus, String clubId, String subscribeType, DefaultObserver<BaseResponse> observer);

    void querySimilarBooks(String mineUserId, DefaultObserver<QuerySimilarBooksResponse> observer);

    //查询充值余额
    void queryMineBalance(DefaultObserver<QueryMineBalanceResponse> observer);

    /**
     * 举报
     */
    void report(String userId, String reason, String targetId, DefaultObserver<BaseResponse> observer);
}
