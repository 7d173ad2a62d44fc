/*
 * Model for desk-mate reading progress and author notices. Both requests go to ApiUtils with the
 * held activity and the caller's observer.
 */
package com.telvavex.mkyd.ui.desk.model.impl;

import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.net.ApiUtils;
import com.telvavex.mkyd.ui.desk.model.IDeskMateProgressModel;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryDeskProgressResponse;

public class DeskMateProgressModelImpl implements IDeskMateProgressModel {

    private final RxAppCompatActivity activity;

    public DeskMateProgressModelImpl(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void querydeskprogress(String bookId, DefaultObserver<QueryDeskProgressResponse> observer) {
        // Progress is requested per book, and handling of the response is left entirely to the
        // observer.
        ApiUtils.querydeskprogress(activity, bookId, observer);
    }

    @Override
    public void getNoticeUser(String title,String content,String noticeType,String bookName,String authorId,String authorName,String bookType,String bookId,DefaultObserver<BaseResponse> observer) {
        // The eight text values are passed through in the same order, and null fills the extra
        // argument that ApiUtils takes before the observer.
        ApiUtils.noticeuser(activity, title, content, noticeType, bookName, authorId, authorName, bookType, bookId,null, observer);
    }
}
