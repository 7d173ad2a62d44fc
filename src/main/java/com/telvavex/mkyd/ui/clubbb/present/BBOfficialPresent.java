/*
 * Presenter that runs three network requests through ApiUtils and passes their results to the
 * attached BBOfficialView, and also turns a JSON string into a GetUiBean for IntentUtil to
 * dispatch. Each request gets the stored activity plus a DefaultObserver built on that activity.
 * The observer casts the BaseResponse to the expected response type and calls the view only while
 * mvpView is non-null. The constructor must run first, since it stores the activity and attaches
 * the view that every callback reads.
 */
package com.telvavex.mkyd.ui.clubbb.present;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.IntentUtil;
import com.google.gson.Gson;
import com.telvavex.mkyd.ui.clubbb.view.BBOfficialView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bb.QUeryBBMsgListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.GetUiBean;

public class BBOfficialPresent extends BasePresenter<BBOfficialView> {

    /**
     * Used as the context for every ApiUtils call, for each DefaultObserver, and for intent
     * dispatch in toSchame.
     */
    private RxAppCompatActivity activity;

    public BBOfficialPresent(RxAppCompatActivity activity, BBOfficialView mvpView) {
        this.activity = activity;
        // attachView supplies the mvpView that each callback below checks for null before use.
        this.attachView(mvpView);
    }

    /**
     * The offset is sent as text, so 20 becomes "20". On success the view receives the message
     * list. On failure the view receives null, so showMsgList has to accept a null list.
     */
    public void querybibimsglist(int offset) {
        ApiUtils.querybibimsglist(activity, String.valueOf(offset), new DefaultObserver(activity) {
            @Override
            public void onFail(BaseResponse response) {
                // The cast relies on the observer delivering a QUeryBBMsgListResponse on the
                // failure path too.
                onMsgListFail((QUeryBBMsgListResponse) response);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                onMsgListSuccess((QUeryBBMsgListResponse) response);
            }

            public void onMsgListSuccess(QUeryBBMsgListResponse response) {
                if (mvpView != null) {
                    mvpView.showMsgList(response.getBibiMsgList());
                }
            }

            public void onMsgListFail(QUeryBBMsgListResponse response) {
                // The superclass onFail runs before the view is told, so DefaultObserver's own
                // failure handling is kept.
                super.onFail(response);
                if (mvpView != null) {
                    mvpView.showMsgList(null);
                }
            }
        });
    }

    /**
     * Both parameters are final so the anonymous observer can capture them. On success the view
     * gets back the same msgId and msgContent that were sent, not values read from the response.
     */
    public void sentbibimsg(final String msgId, final String msgContent) {
        ApiUtils.sentbibimsg(activity, msgId, msgContent, new DefaultObserver<BaseResponse>(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                if (mvpView != null) {
                    mvpView.showSendMsg(msgId, msgContent);
                }
            }

            @Override
            public void onFail(BaseResponse response) {
                // Only the superclass failure handling runs; the view is not notified when sending
                // fails.
                super.onFail(response);
            }

        });

    }

    /**
     * Success passes true with the full response. Failure passes false with null and skips
     * super.onFail, so the view must check the flag before reading the response.
     */
    public void getBookSubscribeList(){
        ApiUtils.querysubbookandbookmenuinfolist(activity, new DefaultObserver(activity) {
            @Override
            public void onFail(BaseResponse response) {
                onBookListFail((BookSubscribeListResponse) response);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                onBookListSuccess((BookSubscribeListResponse) response);
            }

            public void onBookListSuccess(BookSubscribeListResponse response) {
                if (mvpView != null) {
                    mvpView.getBookListResult(true,response);
                }
            }

            public void onBookListFail(BookSubscribeListResponse response) {
                if (mvpView != null) {
                    mvpView.getBookListResult(false,null);
                }
            }
        });
    }

    /**
     * Parses schame as JSON into a GetUiBean and hands it to IntentUtil.dispatchGTIntent. Any
     * exception from parsing or dispatch is caught and ignored, so malformed input leads to no
     * navigation and no error.
     */
    public void toSchame(String schame){
        try{
            GetUiBean getUiBean = new Gson().fromJson(schame, GetUiBean.class);
            IntentUtil.dispatchGTIntent(activity,getUiBean);
        }catch (Exception e){

        }
    }
}
