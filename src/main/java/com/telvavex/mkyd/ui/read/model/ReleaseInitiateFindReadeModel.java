/*
 * Sends two requests through ApiUtils for one activity: a background-music query whose observer
 * the caller supplies, and a publish request whose outcome addDynamicNew turns into
 * RequestCallBack calls. The activity given to the constructor is used by both calls and by the
 * observer built inside addDynamicNew.
 */
package com.telvavex.mkyd.ui.read.model;

import com.dravitro.baselibrary.basemvp.RequestCallBack;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.Utils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.AddCommentResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.BgmResponse;

public class ReleaseInitiateFindReadeModel {

    private RxAppCompatActivity activity;

    public ReleaseInitiateFindReadeModel(RxAppCompatActivity activity){
        this.activity = activity;
    }

    /**
     * The caller's observer receives the result directly, and this model adds no handling of its
     * own.
     */
    public void queryBgm(DefaultObserver<BgmResponse> bgmResponse) {
        ApiUtils.queryBgm(activity,bgmResponse);
    }

    public void addDynamicNew(final String readerId, final String bookid, final String bookName,
                              String coverImg, String auth, String introduce,
                              final String bookNumber, String paragraphid,
                              final String titile, final String content, String length,
                              String isTips, String singerId, String taskId, String bgm,
                              String paragraphContent , String baseParagraphId,String BookAuthor,
                              String tag, String remark,
                              final RequestCallBack<BaseResponse> callback){
        // Only readerId, isTips, paragraphContent, BookAuthor and remark go through
        // Utils.encodeString, and the other arguments are passed unchanged. The trailing three
        // empty strings and three nulls are fixed values that callers of this method cannot set.
        ApiUtils.addDynamicNew(activity, Utils.encodeString(readerId), bookid,bookName, coverImg, auth, introduce,
                bookNumber, paragraphid,
                titile, content, length, Utils.encodeString(isTips), singerId, taskId, bgm,
                Utils.encodeString(paragraphContent), baseParagraphId, Utils.encodeString(BookAuthor), tag,
                Utils.encodeString(remark), "", "", "", null, null, null, new DefaultObserver(activity){
                    @Override
                    public void onFail(BaseResponse response) {
                        notifyFailure((AddCommentResponse) response);
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        notifySuccess((AddCommentResponse) response);
                    }

                    // Success hands the response, cast to AddCommentResponse, straight to
                    // callback.success.
                    public void notifySuccess(AddCommentResponse response) {
                        callback.success(response);
                    }

                    // The inherited onFail runs first. The caller then gets the fixed message
                    // "load_fail", not any text from the response.
                    public void notifyFailure(AddCommentResponse response) {
                        super.onFail(response);
                        callback.onError("load_fail");
                    }


        });

    }
}
