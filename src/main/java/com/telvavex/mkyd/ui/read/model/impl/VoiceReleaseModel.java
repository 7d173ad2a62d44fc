/*
 * Wraps ApiUtils calls for the voice-release screen, all bound to the activity passed to the
 * constructor. Three read methods hand a caller-supplied DefaultObserver straight to ApiUtils.
 * addDynamicNew builds its own observer and turns the outcome into RequestCallBack calls typed to
 * AddCommentResponse.
 */
package com.telvavex.mkyd.ui.read.model.impl;

import com.dravitro.baselibrary.basemvp.RequestCallBack;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.Utils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.AddCommentResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.ReaderParagraphResponse;

public class VoiceReleaseModel {
    private RxAppCompatActivity activity;

    public VoiceReleaseModel(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * 获取用户各门选定书籍列表
     */
    public void getBookSubscribeList(DefaultObserver<BookSubscribeListResponse> defaultObserver) {
        // The second argument is passed as null, so callers cannot narrow this query.
        ApiUtils.bookSubscribeList(activity, null, defaultObserver);
    }

    /**
     * 获取热门书籍列表
     */
    public void getHotBooks(DefaultObserver<BookSubscribeListResponse> observer) {
        ApiUtils.hotbooks(activity, observer);
    }

    /**
     * 获取书籍分段内容
     * @param bookId    书籍id
     */
    public void getReaderParagraph(String bookId, DefaultObserver<ReaderParagraphResponse> defaultObserver) {
        ApiUtils.getReaderParagraph(activity, bookId, defaultObserver);
    }


    public void addDynamicNew(String readId, String dynamicTxt, String taskId, String identityType,
                              String skinId, String islisten, String ischooseword, String defaultContent,
                              String chooseword, String content, String isReader, String backMusic,
                              String bookId, String coverImg, String bookName, String paragraphId,
                              String paragraphContent, String baseParagraphId, String BookAuthor,
                              RequestCallBack<AddCommentResponse> callBack) {
        // Only readId, isReader and bookId pass through Utils.encodeString, and every other
        // argument goes through unchanged. The literal "" and "1" values fill positions that
        // callers of this method cannot set. Argument order must match ApiUtils.addDynamicNew
        // exactly, since every slot is a String and a shifted argument would still compile.
        ApiUtils.addDynamicNew(activity, Utils.encodeString(readId), dynamicTxt,
                taskId, "", "", identityType,
                "1", skinId,
                islisten, "", ischooseword, "",
                defaultContent, chooseword, content, Utils.encodeString(isReader), backMusic,
                Utils.encodeString(bookId), "", "", coverImg, bookName, paragraphId, paragraphContent,
                baseParagraphId, BookAuthor,
                new DefaultObserver(activity) {
                    @Override
                    public void onFail(BaseResponse response) {
                        notifyFailure((AddCommentResponse) response);
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        notifySuccess((AddCommentResponse) baseResponse);
                    }

                    // Success forwards the response, cast to AddCommentResponse, unchanged.
                    public void notifySuccess(AddCommentResponse baseResponse) {
                        callBack.success(baseResponse);
                    }

                    // The inherited failure handling runs before the caller is told. The caller
                    // only receives the fixed string "load_fail".
                    public void notifyFailure(AddCommentResponse response) {
                        super.onFail(response);
                        callBack.onError("load_fail");
                    }
                });
    }
}
