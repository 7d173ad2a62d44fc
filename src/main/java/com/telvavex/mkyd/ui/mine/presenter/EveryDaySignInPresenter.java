/*
 * Presenter for the daily sign-in page: it queries sign-in status, signs in, makes up missed days,
 * claims rewards and fetches share content. Each non-null reply is passed to a matching method on
 * the contract view. Every request casts mContext to RxAppCompatActivity and wraps an anonymous
 * DefaultObserver that overrides only onSuccess. Two PromptCenterDialog helpers ask the user to
 * confirm a make-up sign-in or to open VIP, and report a confirm back to the view.
 */
package com.telvavex.mkyd.ui.mine.presenter;

import android.content.Context;

import com.dravitro.baselibrary.container.BaseCommonPresenter;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.UMShareUtils;
import com.dravitro.baselibrary.widget.dialog.Complete;
import com.dravitro.baselibrary.widget.dialog.PromptCenterDialog;
import com.telvavex.mkyd.ui.mine.contract.EveryDaySignInContract;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ShareResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.signin.RewardResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.signin.SignInStatusResponse;

public class EveryDaySignInPresenter extends BaseCommonPresenter<EveryDaySignInContract.View>
    implements EveryDaySignInContract.Presenter{

    public EveryDaySignInPresenter(Context context, EveryDaySignInContract.View contractView) {
        super(context, contractView);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void querySignInStatus() {
        ApiUtils.querySignInStatus((RxAppCompatActivity) mContext, "2", new DefaultObserver(mContext) {
            @Override
            public void onSuccess(BaseResponse t) {
                handleSignInStatus((SignInStatusResponse) t);
            }

            public void handleSignInStatus(SignInStatusResponse response){
                // A null reply is dropped, so showSignInStatusResponse always receives a non-null
                // status.
                if (response != null) {
                    mContractView.showSignInStatusResponse(response);
                }
            }
        });
    }

    @Override
    public void receiveReward() {
        ApiUtils.receiveReward((RxAppCompatActivity) mContext, new DefaultObserver(mContext) {
            @Override
            public void onSuccess(BaseResponse t) {
                handleReward((RewardResponse) t);
            }

            public void handleReward(RewardResponse response){
                // As with the status query, only non-null reward replies reach the view.
                if (response != null) {
                    mContractView.showRewardResponse(response);
                }
            }
        });
    }

    @Override
    public void supplementarySignIn(String days) {
        // days is forwarded as given, and the reply is read as a SignInStatusResponse and shown
        // through showSupplementaryResponse.
        ApiUtils.supplementarySignIn((RxAppCompatActivity) mContext, days, new DefaultObserver(mContext) {
            @Override
            public void onSuccess(BaseResponse t) {
                handleSupplementarySignIn((SignInStatusResponse) t);
            }

            public void handleSupplementarySignIn(SignInStatusResponse response){
                if (response != null) {
                    mContractView.showSupplementaryResponse(response);
                }
            }
        });
    }

    @Override
    public void queryShareContent(String shareType, SHARE_MEDIA share, String source) {
        // The share lookup goes through UMShareUtils with the caller's source and shareType, plus
        // an empty string and null for the other two arguments.
        UMShareUtils.queryShareContent((RxAppCompatActivity) mContext, source, "", shareType, null, new DefaultObserver(mContext) {
            @Override
            public void onSuccess(BaseResponse t) {
                handleShareContent((ShareResponse) t);
            }

            public void handleShareContent(ShareResponse response){
                if (response != null && mContractView != null) {
                    // The SHARE_MEDIA value given to queryShareContent is captured by the
                    // observer, so the view receives it alongside the reply.
                    mContractView.showShareResponse(response, share);
                }
            }
        });
    }

    @Override
    public void signIn() {
        ApiUtils.signIn((RxAppCompatActivity) mContext, new DefaultObserver(mContext) {
            @Override
            public void onSuccess(BaseResponse t) {
                handleSignInStatus((SignInStatusResponse) t);
            }

            public void handleSignInStatus(SignInStatusResponse response){

            }
        });
    }

    @Override
    public void retroactive() {
        ApiUtils.retroactive((RxAppCompatActivity) mContext, new DefaultObserver(mContext) {
            @Override
            public void onSuccess(BaseResponse t) {
                handleSignInStatus((SignInStatusResponse) t);
            }

            public void handleSignInStatus(SignInStatusResponse response){
                // This handler also checks mContractView, so a reply is ignored when mContractView
                // is null.
                if (response != null && mContractView != null) {
                    mContractView.showRetroactiveResponse(response);
                }
            }
        });
    }

    @Override
    public void showRetroactiveDialog(String signDate) {
        // signDate replaces %s in the message; confirming calls sureRetroactive on the view, and
        // the dialog itself sends no request.
        new PromptCenterDialog(mContext, "补签", String.format("是否使用1张补签卡？补签%s，补签后可获得当日奖励。", signDate), true, "type_task_resign", true, "确定补签", "取消", new Complete() {
            @Override
            public void confirm() {
                if(mContractView!=null){
                    mContractView.sureRetroactive();
                }
            }

            @Override
            public void cancel() {

            }
        }).show();
    }

    @Override
    public void openVipDialog() {
        // Uses the same title and dialog type as the make-up dialog; confirming asks the view to
        // open VIP, and cancel does nothing.
        new PromptCenterDialog(mContext, "补签", "没有补签卡了？开通VIP即赠送额外不限时补签卡，想怎么签就怎么签。", true, "type_task_resign", true, "立即开通", "取消", new Complete() {
            @Override
            public void confirm() {
                if(mContractView!=null){
                    mContractView.openVip();
                }
            }

            @Override
            public void cancel() {

            }
        }).show();
    }
}
