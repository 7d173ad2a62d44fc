/*
 * Sends three independent task-center requests through TaskCenterModel and forwards each answer to
 * TaskCenterView. The constructor attaches the view itself, and each callback checks mvpView
 * before use. Success passes LOAD_SUCCESS as the tag, while a failure passes the model's error
 * text in the same slot, so the view tells the two apart by comparing the tag with "load_success".
 */
package com.telvavex.mkyd.ui.mine.presenter;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.basemvp.RequestCallBack;
import com.telvavex.mkyd.ui.mine.model.TaskCenterModel;
import com.telvavex.mkyd.ui.mine.view.TaskCenterView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.RewardResultResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.GetRewardListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.signin.SignInStatusResponse;

/**
 * Task center: loads the lottery's rewards, draws, and reads the sign-in status. Results reach the
 * view only while it is attached.
 */
public class TaskCenterPresenter extends BasePresenter<TaskCenterView> {
    /**
     * Must equal the "load_success" tag that TaskCenterView checks for.
     */
    private static final String LOAD_SUCCESS = "load_success";
    private TaskCenterModel model;

    public TaskCenterPresenter(RxAppCompatActivity activity, TaskCenterView view) {
        // The view is attached here at construction. The record presenters instead need their
        // owner to call attachView.
        attachView(view);
        model = new TaskCenterModel(activity);
    }

    public void getRewardList() {
        model.getRewardList(new RequestCallBack<GetRewardListResponse>() {
            @Override
            public void beforeRequest() {
            }

            @Override
            public void success(GetRewardListResponse data) {
                if (mvpView != null) {
                    // Both the entries and the whole response go to the view, so it can read
                    // fields beyond the list.
                    mvpView.setRewardList(data.list, LOAD_SUCCESS, data);
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (mvpView != null) {
                    // On failure the list and the response are both null, and the tag holds the
                    // error text.
                    mvpView.setRewardList(null, errorMsg, null);
                }
            }
        });
    }

    /**
     * type null draws once; "1" is sent for the ten-draw.
     */
    public void startReward(String type) {
        model.startReward(type, new RequestCallBack<RewardResultResponse>() {
            @Override
            public void beforeRequest() {
            }

            @Override
            public void success(RewardResultResponse data) {
                if (mvpView != null) {
                    mvpView.setRewardResult(data, LOAD_SUCCESS);
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (mvpView != null) {
                    // A failed draw passes a null result with the error text as the tag.
                    mvpView.setRewardResult(null, errorMsg);
                }
            }
        });
    }

    public void querySignInStatus() {
        model.querySignInStatus(new RequestCallBack<SignInStatusResponse>() {
            @Override
            public void beforeRequest() {
            }

            @Override
            public void success(SignInStatusResponse data) {
                if (mvpView != null) {
                    mvpView.setSignInStatusResult(data);
                }
            }

            // A failed status query is dropped, and the view gets no call at all.
            @Override
            public void onError(String errorMsg) {
            }
        });
    }
}
