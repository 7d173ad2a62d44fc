/*
 * Loads friends' reading progress for a book and sends a notice to a user, passing each server
 * reply to the attached view. The constructor attaches the view before it builds the model, so
 * mvpView is set before any request can call back. Each request is watched by a DefaultObserver
 * built on the activity. On failure, the observer's base handling runs before the view is told.
 */
package com.telvavex.mkyd.ui.desk.presenter.impl;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.net.ApiUtils;
import com.telvavex.mkyd.ui.desk.model.impl.DeskMateProgressModelImpl;
import com.telvavex.mkyd.ui.desk.presenter.IDeskMateProgressPresenter;
import com.telvavex.mkyd.ui.desk.view.DeskMateProgressView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryDeskProgressResponse;

/**
 * 书友同步进度
 */
public class DeskMateProgressPresenterImpl extends BasePresenter<DeskMateProgressView> implements IDeskMateProgressPresenter {
    private final DeskMateProgressModelImpl model;
    /**
     * Kept so that each request can build its observer from this activity.
     */
    private RxAppCompatActivity activity;
    public DeskMateProgressPresenterImpl(RxAppCompatActivity activity, DeskMateProgressView view) {
        attachView(view);
        model=new DeskMateProgressModelImpl(activity);
        this.activity=activity;
    }

    @Override
    public void querydeskprogress(String book_id) {
        // Success and failure both go to querydeskprogress, with a flag telling them apart.
        model.querydeskprogress(book_id, new DefaultObserver(activity){
            // The raw observer hands over a BaseResponse, which is cast to the desk-progress
            // response type before it reaches the view.
            public void onFail(BaseResponse baseResponse) {
                handleProgressFail((QueryDeskProgressResponse) baseResponse);
            }
            public void onSuccess(BaseResponse baseResponse) {
                handleProgressSuccess((QueryDeskProgressResponse) baseResponse);
            }
            public void handleProgressSuccess(QueryDeskProgressResponse response) {
                mvpView.querydeskprogress(response,true);
            }
            // Failure still passes the whole response, so the view can read what the server sent
            // back.
            public void handleProgressFail(QueryDeskProgressResponse response) {
                super.onFail(response);
                mvpView.querydeskprogress(response,false);
            }
        });
    }

    @Override
    public void getNoticeUser(String user_id, String book_id, String chapter_id,String nick_name,String head_url,String token,String content,String type) {
        // All eight values are passed on in the same order. On failure only the server's error
        // message reaches the view.
        model.getNoticeUser(user_id, book_id, chapter_id,nick_name,head_url,token,content,type, new DefaultObserver<BaseResponse>(activity){
            @Override
            public void onSuccess(BaseResponse response) {
                // No data comes with success; the view learns only that the notice went through.
                mvpView.noticeUserSuccess();
            }

            @Override
            public void onFail(BaseResponse response) {
                super.onFail(response);
                mvpView.noticeUserFail(response.getErrorMsg());
            }

        });
    }

}
