/*
 * Loads three kinds of the reader's collected items (conversations, dynamics and read friends)
 * through three matching ApiUtils queries. Each method wraps its request in a DefaultObserver
 * built on the shared activity, casts the response to its own type and hands the list to the
 * caller's RequestCallBack. All three follow one rule: a non-empty list goes to success, an empty
 * list becomes onError("load_null"), and a failed request runs the base observer's failure
 * handling before onError("load_fail"). The methods share no state beyond the activity, so they
 * can be called in any order.
 */
package com.telvavex.mkyd.ui.mine.model;

import com.dravitro.baselibrary.basemvp.RequestCallBack;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.net.ApiUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ConversationListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.FindReadFriendResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.ReaderInfo;

/**
 * @Description:收藏管理model
 */
public class CollectModel {
    /**
     * Activity passed to every query and observer; it is the only state the three methods share.
     */
    private RxAppCompatActivity activity;

    public CollectModel(RxAppCompatActivity activity) {
        this.activity = activity;
    }
    /**
     * Delivers the same ConversationListResponse.ListEntity type that
     * ConversationModel.getConversationList delivers.
     */
    public void getCollectListOfConversation(String readerId, final RequestCallBack<List<ConversationListResponse.ListEntity>> callBack){
        ApiUtils.queryCollectListOfConversation(activity, readerId, new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                deliverCollectedConversations((ConversationListResponse) response);
            }

            @Override
            public void onFail(BaseResponse response) {
                reportCollectedConversationFailure((ConversationListResponse) response);
            }

            public void deliverCollectedConversations(ConversationListResponse response) {
                if (response.list.size() != 0) {
                    callBack.success(response.list);
                } else {
                    callBack.onError("load_null");
                }
            }

            public void reportCollectedConversationFailure(ConversationListResponse response) {
                super.onFail(response);
                callBack.onError("load_fail");
            }
        });
    }

    /**
     * Same flow as the conversation query, but the response is cast to DynamicListResponse.
     */
    public void getCollectListOfDynamic(String readerId, final RequestCallBack<List<DynamicListResponse.ListEntity>> callBack){
        ApiUtils.queryCollectListOfDynamic(activity, readerId, new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                deliverCollectedDynamics((DynamicListResponse) response);
            }

            @Override
            public void onFail(BaseResponse response) {
                reportCollectedDynamicFailure((DynamicListResponse) response);
            }

            public void deliverCollectedDynamics(DynamicListResponse response) {
                if (response.list.size() != 0) {
                    callBack.success(response.list);
                } else {
                    callBack.onError("load_null");
                }
            }

            public void reportCollectedDynamicFailure(DynamicListResponse response) {
                super.onFail(response);
                callBack.onError("load_fail");
            }
        });
    }

    /**
     * Unlike the other two, the friend list is read through getList() on FindReadFriendResponse,
     * and the callback is typed on ReaderInfo items.
     */
    public void getCollectListOfReadFriend(String readerId, final RequestCallBack<List<ReaderInfo>> callBack){
        ApiUtils.queryCollectListOfReadFriend(activity, readerId, new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                deliverCollectedReadFriends((FindReadFriendResponse) response);
            }

            @Override
            public void onFail(BaseResponse response) {
                reportCollectedReadFriendFailure((FindReadFriendResponse) response);
            }

            public void deliverCollectedReadFriends(FindReadFriendResponse response) {
                // Checked for emptiness before success, as in the other two queries, so an empty
                // friend list becomes "load_null".
                if (response.getList().size() != 0) {
                    callBack.success(response.getList());
                } else {
                    callBack.onError("load_null");
                }
            }

            public void reportCollectedReadFriendFailure(FindReadFriendResponse response) {
                // Base failure handling runs first, then "load_fail" goes to the caller.
                super.onFail(response);
                callBack.onError("load_fail");
            }
        });
    }
}
