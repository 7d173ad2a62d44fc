/*
 * Sends three club requests for one club and reports each result to the attached ClubInfoView:
 * reading club info, joining, and applying to join with a message. Each call hands ApiUtils an
 * anonymous DefaultObserver. Its onSuccess and onFail cast the BaseResponse to the concrete
 * response type and pass it to a helper. Each helper that reports to the view first checks that
 * mvpView is non-null. When a join ends with the user being a member, a NotifyDeskEven is posted
 * on the default EventBus.
 */
package com.telvavex.mkyd.ui.circle.present;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.ToastUtils;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.ui.circle.view.ClubInfoView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.geometerplus.android.fanleui.even.NotifyDeskEven;
import org.greenrobot.eventbus.EventBus;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.JoinClubResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ClubInfoResponse;

public class ClubInfoPresent extends BasePresenter<ClubInfoView> {

    /**
     * The view gets the full response on success and null on failure, so a null in queryInfoResult
     * always means the query failed.
     */
    public void queryclubinfo(RxAppCompatActivity activity, String clubId, String clubMemberId) {
        ApiUtils.queryclubinfo(activity, clubId, clubMemberId, new DefaultObserver(activity) {
            @Override
            public void onFail(BaseResponse response) {
                // The cast relies on the response for this request being a ClubInfoResponse.
                handleInfoFail((ClubInfoResponse) response);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                handleInfoSuccess((ClubInfoResponse) response);
            }

            public void handleInfoSuccess(ClubInfoResponse response) {
                if(mvpView != null){
                    mvpView.queryInfoResult(response);
                }
            }

            public void handleInfoFail(ClubInfoResponse response) {
                // DefaultObserver's own failure handling runs first, and then the view is told.
                super.onFail(response);
                if(mvpView != null){
                    mvpView.queryInfoResult(null);
                }
            }

        });
    }


    /**
     * The view gets joinClubresult(true,false) for a fresh join or an existing membership,
     * joinClubresult(false,false) for other failures, and a confirm dialog when the club needs
     * verification.
     */
    public void joinClub(RxAppCompatActivity activity,String clubId) {
        ApiUtils.joinclub(activity, clubId, new DefaultObserver(activity) {

            @Override
            public void onFail(BaseResponse response) {
                handleJoinFail((JoinClubResponse) response);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                handleJoinSuccess((JoinClubResponse) response);
            }

            public void handleJoinSuccess(JoinClubResponse response) {
                if(mvpView != null){
                    mvpView.joinClubresult(true,false);
                }
                // The event is posted even when no view is attached.
                EventBus.getDefault().post(new NotifyDeskEven());
            }

            public void handleJoinFail(JoinClubResponse response) {
                // A null failure response leaves both the view and the event bus untouched.
                if (null != response) {
                    // A CLUBMEMBER code is handled like a success: the event is posted and the
                    // view is told the join worked, and DefaultObserver's failure handling is
                    // skipped.
                    if(response.getCode() == DefaultObserver.StatusCode.CLUBMEMBER.getCode()){//已加入
                        EventBus.getDefault().post(new NotifyDeskEven());
                        if(mvpView != null){
                            mvpView.joinClubresult(true,false);
                        }
                    }else if (response.getCode() == DefaultObserver.StatusCode.JOIN_CLUB_NEED_VERIFY.getCode()) {
                        if(mvpView != null){
                            mvpView.showJoinConfirmDialog();
                        }
                    } else {
                        // Every other code gets the default failure handling and a failed join
                        // result.
                        super.onFail(response);
                        if(mvpView != null){
                            mvpView.joinClubresult(false,false);
                        }
                    }
                }
            }

        });
    }

    /**
     * 申请加入俱乐部
     * @param clubId
     * @param applyMessage
     */
    public void operateclubverifymsg(RxAppCompatActivity activity,String applyMessage,String clubId){
        // The action is "add" with an empty fourth argument, and clubId goes before applyMessage,
        // the reverse of this method's parameter order. Failures get only DefaultObserver's
        // default handling, and the view is not called.
        ApiUtils.operateclubverifymsg(activity, clubId, "add", applyMessage, "", new DefaultObserver<BaseResponse>(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                // Success shows a toast and does not call the view.
                ToastUtils.showShort(R.string.apply_join_club);
            }
        });
    }

}
