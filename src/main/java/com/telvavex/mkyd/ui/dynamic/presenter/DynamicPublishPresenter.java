/*
 * Thin presenter between the publish screen and DynamicPublishModel. addDynamicNew passes the form
 * fields on with a callback, and the callback turns the model's success or error into a single
 * setPublishResult call. mvpView is checked for null on each result, so a result that arrives
 * after the view is detached is dropped.
 */
package com.telvavex.mkyd.ui.dynamic.presenter;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.basemvp.RequestCallBack;
import com.telvavex.mkyd.ui.dynamic.model.DynamicPublishModel;
import com.telvavex.mkyd.ui.dynamic.view.DynamicPublishView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.AddCommentResponse;

/**
 * Publishes a new dynamic. The view gets the result with the new dynamic's id and the server's
 * message.
 */
public class DynamicPublishPresenter extends BasePresenter<DynamicPublishView> {
    private final DynamicPublishModel model;

    public DynamicPublishPresenter(RxAppCompatActivity activity) {
        model = new DynamicPublishModel(activity);
    }

    /**
     * The model forwards its arguments by position to the publish request, whose order puts the
     * longitude before the latitude.
     */
    public void addDynamicNew(String content, String img, String imgsRatio, String latitude, String longitude, String bigType,
                              String voiceType, String audioLink, String voiceTime, String bgmid, String visibility, String position,
                              String type, String typeId, String bookId, String bookName, String coverImg, String author,
                              String chapterId, String chapterName, String clubId, String clubName, String wordEntry,
                              String noticeUserIds, String cardType, String cardObjectId) {
        // Example: latitude "31.2" and longitude "121.5" arrive in that order and leave as
        // "121.5", "31.2". The other 24 arguments keep their positions.
        model.addDynamicNew(content, img, imgsRatio, longitude, latitude, bigType, voiceType, audioLink, voiceTime, bgmid,
                visibility, position, type, typeId, bookId, bookName, coverImg, author, chapterId, chapterName, clubId,
                clubName, wordEntry, noticeUserIds, cardType, cardObjectId, new RequestCallBack<AddCommentResponse>() {
                    @Override
                    public void beforeRequest() {
                    }

                    @Override
                    public void success(AddCommentResponse response) {
                        // On success the view gets the new dynamic's id and the server's message.
                        // On error the id is an empty string, so the id means something only when
                        // the flag is true.
                        if (mvpView != null) mvpView.setPublishResult(true, response.dynamicid, response.getErrorMsg());
                    }

                    @Override
                    public void onError(String error) {
                        if (mvpView != null) mvpView.setPublishResult(false, "", error);
                    }
                });
    }
}
