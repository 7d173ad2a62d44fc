/*
 * Sends the points-shop requests through ApiUtils and turns each DefaultObserver callback into
 * calls on the IntegralShopView held in mvpView. Every callback checks mvpView for null first, so
 * a reply that arrives after the view is detached is dropped. Loading the shop always ends the
 * view's refresh, whether it succeeds or fails. The two exchange calls report a success flag
 * instead.
 */
package com.telvavex.mkyd.ui.circle.present;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.ToastUtils;
import com.telvavex.mkyd.ui.circle.view.IntegralShopView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ExchangeResultResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.IntegralShopResponse;

/**
 * Loads a club's points shop and exchanges points for cash or for goods.
 */
public class IntegralShopPresent extends BasePresenter<IntegralShopView> {

    /**
     * The shop loads in one request with no page number, so a success always passes true to
     * setPageData and replaces the list rather than appending to it.
     */
    public void queryIntegralStore(RxAppCompatActivity activity, String clubId) {
        ApiUtils.queryIntegralStore(activity, clubId, new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                handleSuccess((IntegralShopResponse) response);
            }

            @Override
            public void onFail(BaseResponse response) {
                // Runs the base observer's failure handling first, then stops the refresh and
                // passes setDetailData a null detail.
                super.onFail(response);
                if (mvpView != null) {
                    mvpView.finishRefresh();
                    mvpView.setDetailData(null);
                }
            }

            // The detail and the item list both come from this one response, which onSuccess casts
            // from the raw BaseResponse.
            public void handleSuccess(IntegralShopResponse response) {
                if (mvpView != null) {
                    mvpView.finishRefresh();
                    mvpView.setDetailData(response);
                    mvpView.setPageData(true, response.getList());
                }
            }
        });
    }

    public void integralToCash(RxAppCompatActivity activity, String clubId, long integralNum) {
        // The points amount is sent as its decimal string, so 1500 goes out as "1500".
        ApiUtils.integralToCash(activity, clubId, String.valueOf(integralNum), new DefaultObserver<BaseResponse>(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                if (mvpView != null) {
                    mvpView.integralToCashResult(true);
                }
            }

            @Override
            public void onFail(BaseResponse response) {
                // This failure path does not call super.onFail, so integralToCashResult(false) is
                // its only effect.
                if (mvpView != null) {
                    mvpView.integralToCashResult(false);
                }
            }
        });
    }

    /**
     * Not enough points and an exhausted item only show a toast; other failures are reported to
     * the view.
     */
    public void integralToReward(RxAppCompatActivity activity, String clubId, String rewardId, String address) {
        ApiUtils.integralToReward(activity, clubId, rewardId, address, new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                if (mvpView != null) {
                    // The raw reply is cast to ExchangeResultResponse and passed on with the
                    // success flag.
                    mvpView.integralToRewardResult(true, (ExchangeResultResponse) response);
                }
            }

            @Override
            public void onFail(BaseResponse response) {
                // Each code check tests response for null first, so a null failure response falls
                // through to integralToRewardResult(false, null). In the two toast cases the view
                // gets no result call at all.
                if (response != null && response.getCode() == DefaultObserver.StatusCode.INTRGRAL_NOT_ENOUGH.getCode()) {
                    ToastUtils.showShort("积分不足");
                } else if (response != null && response.getCode() == DefaultObserver.StatusCode.NUM_NOT_ENOUGH.getCode()) {
                    ToastUtils.showShort("商品已达到兑换上限");
                } else if (mvpView != null) {
                    mvpView.integralToRewardResult(false, null);
                }
            }
        });
    }
}
