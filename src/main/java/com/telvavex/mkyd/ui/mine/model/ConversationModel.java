/*
 * Posts talks and comments and loads talk and comment lists, each through one ApiUtils call with a
 * DefaultObserver built on the held activity. The two posting methods report only a Boolean:
 * success(true) when the server replies successfully, onError("load_fail") otherwise. The two list
 * methods cast the response to their own type, send a non-empty list to success and map an empty
 * list to onError("load_null"). addTalk passes the talk text through Utils.encodeString before it
 * is sent.
 */
package com.telvavex.mkyd.ui.mine.model;

import com.dravitro.baselibrary.basemvp.RequestCallBack;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.Utils;
import com.dravitro.baselibrary.net.ApiUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ConversationCommentResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ConversationListResponse;

/**
 * @Description:谈聊model
 */
public class ConversationModel {
    /**
     * Activity handed to every request and observer; set only by the constructor.
     */
    RxAppCompatActivity activity;

    public ConversationModel(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * 发表误甲
     *
     * @param readerId
     * @param talk
     * @param bookId
     * @param backcall
     */
    public void addTalk(String readerId, String talk, String bookId, final RequestCallBack<Boolean> backcall) {
        // The observer is typed on BaseResponse, so no cast is needed; the response body is
        // ignored and success is reported as true.
        ApiUtils.addtalk(activity, readerId, Utils.encodeString(talk),bookId, new DefaultObserver<BaseResponse>(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                backcall.success(true);
            }

            @Override
            public void onFail(BaseResponse response) {
                // Base failure handling runs before the callback hears "load_fail".
                super.onFail(response);
                backcall.onError("load_fail");
            }
        });
    }

    /**
     * Both arguments go to ApiUtils unchanged; only the response's list is used.
     */
    public void getConversationList(String readerId, String dly, final RequestCallBack<List<ConversationListResponse.ListEntity>> backcall){
        ApiUtils.getConversationList(activity, readerId, dly, new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                deliverConversations((ConversationListResponse) response);
            }

            @Override
            public void onFail(BaseResponse response) {
                reportConversationFailure((ConversationListResponse) response);
            }

            public void deliverConversations(ConversationListResponse response) {
                // An empty list becomes the "load_null" error, so success only ever receives at
                // least one entity.
                if (response.list.size() != 0) {
                    backcall.success(response.list);
                } else {
                    backcall.onError("load_null");
                }
            }

            public void reportConversationFailure(ConversationListResponse response) {
                super.onFail(response);
                backcall.onError("load_fail");
            }
        });
    }

    /**
     * 获取误甲的评论列表
     *
     * @param talkDly
     * @param dly
     * @param backcall
     */
    public void getConversationCommentList(String talkDly, String dly, final RequestCallBack<List<ConversationCommentResponse.ListEntity>> backcall) {
        ApiUtils.getConversationCommentList(activity, dly, talkDly, new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                deliverConversationComments((ConversationCommentResponse) response);
            }

            @Override
            public void onFail(BaseResponse response) {
                reportConversationCommentFailure((ConversationCommentResponse) response);
            }

            // Same split between empty and non-empty lists as the talk list, applied to comment
            // entities.
            public void deliverConversationComments(ConversationCommentResponse response) {
                if (response.list.size() != 0) {
                    backcall.success(response.list);
                } else {
                    backcall.onError("load_null");
                }
            }

            public void reportConversationCommentFailure(ConversationCommentResponse response) {
                super.onFail(response);
                backcall.onError("load_fail");
            }
        });
    }

    /**
     * 给误甲评论
     *
     * @param readerId
     * @param talkDly
     * @param callBack
     */
    public void addConversationComment(String readerId, String talkDly, final RequestCallBack<Boolean> callBack){
        // talkDly passes through Utils.encodeString here, as the talk text does in addTalk.
        ApiUtils.addConversationComment(activity, readerId, Utils.encodeString(talkDly), new DefaultObserver<BaseResponse>(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                callBack.success(true);
            }

            @Override
            public void onFail(BaseResponse response) {
                // Here the callback hears "load_fail" before the base onFail runs, the reverse of
                // the other methods' order, so caller code runs ahead of the base handling.
                callBack.onError("load_fail");
                super.onFail(response);
            }
        });
    }
}
