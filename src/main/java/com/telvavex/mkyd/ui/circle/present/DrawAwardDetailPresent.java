/*
 * Presenter for a club lucky-draw detail screen that loads the draw detail, runs a draw and pages
 * two user lists (entrants and winners), handing each result to the contract view. Every request
 * casts mContext to RxAppCompatActivity, and the detail request also casts it to Activity, so the
 * context must be such an activity. A draw failing with code 206 opens a join-club prompt.
 * Confirming it calls joinClub, which posts join events on success. If the club needs
 * verification, joinClub instead opens a dialog whose message goes to operateclubverifymsg. The
 * join flow reads the clubId field, which only luckDraw sets.
 */
package com.telvavex.mkyd.ui.circle.present;

import android.app.Activity;
import android.content.Context;

import com.dravitro.baselibrary.container.BaseCommonPresenter;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.ProgressUtils;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.widget.dialog.Complete;
import com.dravitro.baselibrary.widget.dialog.PromptCenterDialog;
import com.telvavex.mkyd.R;
import com.telvavex.mkyd.event.ReadingPartyEvent;
import com.telvavex.mkyd.ui.circle.contract.DrawAwardDetailContract;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

import org.geometerplus.android.fanleui.even.NotifyDeskEven;
import org.geometerplus.android.fanleui.utils.DialogCommonCallBack;
import org.geometerplus.android.fanleui.utils.DialogCommonUtils;
import org.greenrobot.eventbus.EventBus;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.JoinClubResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.DrawsUserListEntity;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.LuckDrawResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.QueryJoinDrawsUserListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.QueryLuckDrawsUserListResonse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.QueryclubdrawsdetailResponse;

public class DrawAwardDetailPresent extends BaseCommonPresenter<DrawAwardDetailContract.View> implements DrawAwardDetailContract.Presenter{
    /**
     * Club id that joinClub and operateclubverifymsg send. Only luckDraw writes it, from its
     * gagName argument, so the join flow uses whatever value the last luckDraw call passed.
     */
    private String clubId;

    public DrawAwardDetailPresent(Context context, DrawAwardDetailContract.View view) {
        super(context, view);
    }

    /**
     * Left empty, like onLoadMoreData. The list screens page through the pageIndex argument of the
     * two query methods instead.
     */
    @Override
    public void onRefreshData(int index) {

    }

    @Override
    public void onLoadMoreData() {

    }

    @Override
    public void queryclubdrawsdetail(String clubId, String drawsId) {
        // The progress dialog opened here is closed in both the success and failure helpers below.
        // Removing either dismissProgress call leaves it showing on that path.
        ProgressUtils.showProgress((Activity) mContext, "加载中...");

        ApiUtils.queryclubdrawsdetail(((RxAppCompatActivity) mContext), clubId, drawsId, new DefaultObserver(mContext) {

            @Override
            public void onFail(BaseResponse mBaseResponse) {
                onDrawsDetailFail((QueryclubdrawsdetailResponse) mBaseResponse);
            }

            @Override
            public void onSuccess(BaseResponse mBaseResponse) {
               onDrawsDetailSuccess((QueryclubdrawsdetailResponse) mBaseResponse);
            }

            public void onDrawsDetailSuccess(QueryclubdrawsdetailResponse respone){
                ProgressUtils.dismissProgress();
                if(mContractView != null){
                    // Only the drawsDetailMap reaches the view. The null check skips delivery once
                    // the view is gone.
                    mContractView.queryclubdrawsdetailResult(respone.getDrawsDetailMap());
                }
            }

            public void onDrawsDetailFail(QueryclubdrawsdetailResponse respone){
                // Inside the anonymous observer, super means DefaultObserver, so its default
                // failure handling runs before the dialog closes.
                super.onFail(respone);
                ProgressUtils.dismissProgress();
            }
        });
    }

    @Override
    public void luckDraw(final String clubId, final String drawsId, String drawsUserId, String gagName) {
        // The field takes gagName, while the request and the view callback below use the final
        // clubId parameter.
        this.clubId = gagName;
        ApiUtils.luckDraw(((RxAppCompatActivity) mContext), clubId, drawsId, drawsUserId, new DefaultObserver(mContext) {
            @Override
            public void onFail(BaseResponse mBaseResponse) {
                onLuckDrawFail((LuckDrawResponse) mBaseResponse);
            }

            @Override
            public void onSuccess(BaseResponse mBaseResponse) {
                onLuckDrawSuccess((LuckDrawResponse) mBaseResponse);
            }

            public void onLuckDrawSuccess(LuckDrawResponse respone){
                if(mContractView != null){
                    // This clubId is the method's final parameter, not the field.
                    mContractView.luckDrawResult(respone, clubId);
                }
            }

            public void onLuckDrawFail(LuckDrawResponse respone){
                // Default failure handling runs for every failed draw. The null check then guards
                // reading the code.
                super.onFail(respone);
                if(respone != null){
                    // Only code 206 leads on to the join prompt. Any other failure code gets just
                    // the default handling.
                    if(respone.getCode() == 206){
                        showJoinClubPrompt();
                    }
                }
            }
        });
    }

    private void showJoinClubPrompt(){
        // Confirming starts joinClub; cancelling does nothing.
        new PromptCenterDialog(mContext, "加入书会才能参与互动", "", true, "1", true, "加入", new Complete() {
            @Override
            public void confirm() {
                joinClub();
            }

            @Override
            public void cancel() {

            }
        }).show();
    }

    private void joinClub(){
        ApiUtils.joinclub(((RxAppCompatActivity) mContext), clubId, new DefaultObserver(mContext) {

            @Override
            public void onFail(BaseResponse mBaseResponse) {
                onJoinClubFail((JoinClubResponse) mBaseResponse);
            }

            @Override
            public void onSuccess(BaseResponse mBaseResponse) {
                onJoinClubSuccess((JoinClubResponse)mBaseResponse);
            }

            public void onJoinClubSuccess(JoinClubResponse respone){
                //发送书会加入成功事件
                EventBus.getDefault().post(new ReadingPartyEvent("", "join_or_exit_success", clubId, 0, true, "2".equals(respone.getIsFirstJoinClub())));
                //发送桌圈加入书会的事件通知去刷新
                EventBus.getDefault().post(new NotifyDeskEven());
            }

            public void onJoinClubFail(JoinClubResponse respone){
                if(respone != null){
                    //已经加入俱乐部，不显示失败通知，通知成功
                    if(respone.getCode() == DefaultObserver.StatusCode.CLUBMEMBER.getCode()){
                        //发送书会加入成功事件
                        EventBus.getDefault().post(new ReadingPartyEvent("", "join_or_exit_success", clubId, 0, true, false));
                        //发送桌圈加入书会的事件通知去刷新
                        EventBus.getDefault().post(new NotifyDeskEven());
                    }else if(respone.getCode() == DefaultObserver.StatusCode.JOIN_CLUB_NEED_VERIFY.getCode()){//需要审核加入
                        // A club that needs approval skips the default failure handling and asks
                        // for a verification message instead.
                        showJoinVerifyDialog();
                    }else{
                        // Any other code gets only the default failure handling. A null response
                        // produces no reaction at all.
                        super.onFail(respone);
                    }
                }
            }
        });
    }

    /**
     * 显示加入验证的对话框
     */
    private void showJoinVerifyDialog(){
        new DialogCommonUtils.Builder(mContext)
                .setWidth(10)
                .setCallBackString(new DialogCommonCallBack.callBackString() {
                    @Override
                    public void callStr(String verifyMsg) {
                        // The text the user enters in the dialog is sent as the join application.
                        operateclubverifymsg(verifyMsg);
                    }
                })
                .createJoinClubConfirmDialog();
    }

    /**申请加入书会
     * @param verifyMsg
     */
    public void operateclubverifymsg(final String verifyMsg){
        // Sends the "add" action with the message and an empty final argument. With no onFail
        // override, a failed request gets only DefaultObserver's handling.
        ApiUtils.operateclubverifymsg(((RxAppCompatActivity) mContext), clubId, "add", verifyMsg, "", new DefaultObserver<BaseResponse>(mContext) {
            @Override
            public void onSuccess(BaseResponse mBaseResponse) {
                ToastUtils.showShort(R.string.apply_join_club);
            }
        });
    }

    public void queryjoindrawsuserlist(String clubId, String drawsId, final int pageIndex) {
        ApiUtils.queryjoindrawsuserlist((RxAppCompatActivity) mContext, clubId, drawsId, String.valueOf(pageIndex), new DefaultObserver(mContext){
            @Override
            public void onFail(BaseResponse mBaseResponse) {
                onJoinDrawsListFail((QueryJoinDrawsUserListResponse) mBaseResponse);
            }

            @Override
            public void onSuccess(BaseResponse mBaseResponse) {
                 onJoinDrawsListSuccess((QueryJoinDrawsUserListResponse)mBaseResponse);
            }

            public void onJoinDrawsListSuccess(QueryJoinDrawsUserListResponse respone){
                List<DrawsUserListEntity> joinDrawsList = respone.getJoinDrawsList();

                boolean isHasData = false;
                // An empty page gives isHasData false, which tells the view that nothing more came
                // back.
                if(joinDrawsList.size() > 0){
                    isHasData = true;
                }

                // The operate code is 1 for the first page and 3 for later pages. For example,
                // pageIndex 0 with five entrants sends (1, true, list), and pageIndex 2 with an
                // empty list sends (3, false, list).
                int operateCode = 3;
                if(pageIndex == 0){
                    operateCode = 1;
                }

                if(mContractView != null){
                    mContractView.setJoinDrawsListData(operateCode, isHasData, joinDrawsList);
                }
            }

            public void onJoinDrawsListFail(QueryJoinDrawsUserListResponse respone){
                super.onFail(respone);
                if(mContractView != null){
                    // Code 2 with a null list marks a failed load for the view.
                    mContractView.setJoinDrawsListData(2, false, null);
                }
            }
        });
    }

    public void queryluckdrawsuserlist(String clubId, String drawsId, final int pageIndex) {
        ApiUtils.queryluckdrawsuserlist((RxAppCompatActivity) mContext, clubId, drawsId, String.valueOf(pageIndex), new DefaultObserver(mContext){

            @Override
            public void onFail(BaseResponse mBaseResponse) {
                onLuckDrawsListFail((QueryLuckDrawsUserListResonse) mBaseResponse);
            }

            @Override
            public void onSuccess(BaseResponse mBaseResponse) {
                onLuckDrawsListSuccess((QueryLuckDrawsUserListResonse)mBaseResponse);
            }

            // Same paging rules as the entrants list. Note that setLuckDrawsListData takes the
            // list first and the operate code second.
            public void onLuckDrawsListSuccess(QueryLuckDrawsUserListResonse respone){
                List<DrawsUserListEntity> luckDrawsUserList = respone.getLuckDrawsUserList();

                boolean isHasData = false;
                if(luckDrawsUserList.size() > 0){
                    isHasData = true;
                }

                int operateCode = 3;
                if(pageIndex == 0){
                    operateCode = 1;
                }

                if(mContractView != null){
                    mContractView.setLuckDrawsListData(luckDrawsUserList, operateCode, isHasData);
                }
            }

            public void onLuckDrawsListFail(QueryLuckDrawsUserListResonse respone){
                super.onFail(respone);
                if(mContractView != null){
                    // Failure again sends code 2 and no data, with the arguments in this method's
                    // order.
                    mContractView.setLuckDrawsListData(null, 2, false);
                }
            }
        });
    }
}
