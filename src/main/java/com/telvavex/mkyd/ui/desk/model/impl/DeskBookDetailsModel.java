/*
 * Data layer for the book details screen. Each interface method forwards to the base library's
 * ApiUtils with the stored activity, sometimes reordering arguments or adding fixed ones, and
 * delivers results through the caller's DefaultObserver. addBookInfoToDb sits outside the
 * interface; it builds a Book entity from a detail response and passes it to ApiUtils.
 */
package com.telvavex.mkyd.ui.desk.model.impl;

import com.dravitro.baselibrary.basemvp.RequestCallBack;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.roomdatabase.entity.Book;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.net.ApiUtils;
import com.telvavex.mkyd.ui.desk.model.IDeskBookDetailsModel;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.OperateFocusResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryBookDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryMineBalanceResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QuerySimilarBooksResponse;

public class DeskBookDetailsModel implements IDeskBookDetailsModel {

    private final RxAppCompatActivity activity;

    public DeskBookDetailsModel(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void querybookdetail(String bookId, RequestCallBack<QueryBookDetailResponse> back) {}

    /**
     * 用户订阅
     */
    @Override
    public void userSubscribe(String bookId, String subscribeStatus, String clubId, String subscribeType, DefaultObserver<BaseResponse> observer) {
        // ApiUtils takes the club id before the status, so the arguments are reordered here.
        ApiUtils.usersubscribe(activity, bookId, clubId, subscribeStatus, subscribeType, observer);
    }

    @Override
    public void operateFocus(String focusUserId, String userId, String operatetypw, String remark, DefaultObserver<OperateFocusResponse> observer) {
        ApiUtils.operatefocus(activity, focusUserId, userId, operatetypw, remark, observer);
    }

    @Override
    public void voteBook(String bookId, String operateType, String sessionId, DefaultObserver<BaseResponse> observer) {
        ApiUtils.votebook(activity, bookId, operateType, sessionId, observer);
    }

    @Override
    public void querySimilarBooks(String bookId, DefaultObserver<QuerySimilarBooksResponse> observer) {
        ApiUtils.querySimilarBooks(activity, bookId, observer);
    }

    //查询充值余额
    @Override
    public void queryMineBalance(DefaultObserver<QueryMineBalanceResponse> observer) {
        // Unlike the download model's balance query, no user id is passed here; only the activity
        // and the observer are sent.
        ApiUtils.queryMineBalance(activity, observer);
    }

    /**
     * Parameters are taken in the order targetId, reason, userId and are sent to ApiUtils as
     * targetId then userId, followed by the fixed values "2" and "3" and then the reason.
     */
    @Override
    public void report(String targetId, String reason, String userId, DefaultObserver<BaseResponse> observer) {
        // The reason text goes through Utils.encodeString before sending, so the user's free text
        // goes out in encoded form.
        ApiUtils.report(activity, targetId, userId, "2", "3", Utils.encodeString(reason), observer);
    }

    /**
     * Copies detail fields one by one onto a new Book, and any field not set here keeps the Book
     * default. Several names change on the way: author becomes bookAuthor, coverImg becomes
     * bookCover, desc becomes bookDesc and tags becomes bookTag.
     */
    public void addBookInfoToDb(singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryBookDetailResponse.BookInfoEntity bookInfoEntity) {
        Book book = new Book();
        book.setBookid(bookInfoEntity.getBookid());
        book.setBookName(bookInfoEntity.getBookName());
        book.setBookAuthor(bookInfoEntity.getAuthor());
        book.setBookCover(bookInfoEntity.getCoverImg());
        book.setChapterid(bookInfoEntity.getChapterid());
        book.setDownloadUrl(bookInfoEntity.getDownloadUrl());
        book.setCurrentPrice(bookInfoEntity.getCurrentPrice());
        // The min price is turned into a string with String.valueOf before it is stored on the
        // Book.
        book.setMinPrice(String.valueOf(bookInfoEntity.getMinPrice()));
        book.setAuthorid(bookInfoEntity.getAuthorid());
        book.setAuthorImg(bookInfoEntity.getAuthorImg());
        book.setBookDesc(bookInfoEntity.getDesc());
        book.setBookTag(bookInfoEntity.getTags());
        //类别名
        book.setTypeName(bookInfoEntity.getTypeName());
        // Storing the Book is left to ApiUtils; this method returns nothing and reports no
        // outcome.
        ApiUtils.addBookInfoToDb(activity, book);
    }
}
