/*
 * Contract for desk progress: querying it by book id, and sending a notice built from title,
 * content, type and the book and author details, each answered through an observer.
 */
package com.telvavex.mkyd.ui.desk.model;

import com.dravitro.baselibrary.net.DefaultObserver;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryDeskProgressResponse;

public interface IDeskMateProgressModel {
    void querydeskprogress(String bookId, DefaultObserver<QueryDeskProgressResponse> observer);

    void getNoticeUser(String title,String content,String noticeType,String bookName,String authorId,String authorName,String bookType,String bookId,DefaultObserver<BaseResponse> observer);
}
