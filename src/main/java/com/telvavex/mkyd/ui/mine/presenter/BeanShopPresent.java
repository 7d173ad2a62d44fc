/*
 * Presenter for the coin store page that loads the item list and runs coin-to-reward exchanges,
 * forwarding results to a BeanShopView held in mvpView. Each request builds an anonymous
 * DefaultObserver that casts the reply on both success and failure and calls the view only while
 * mvpView is non-null. Exchange failures are split by status code into toasts or a failed-result
 * callback. A separate dialog offers a jump to the VIP page after a VIP exchange.
 */
package com.telvavex.mkyd.ui.mine.presenter;

import android.content.Context;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.ToastUtils;
import com.dravitro.baselibrary.widget.dialog.Complete;
import com.dravitro.baselibrary.widget.dialog.PromptCenterDialog;
import com.telvavex.mkyd.ui.mine.view.BeanShopView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BeansShopResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ExchangeResultResponse;

public class BeanShopPresent extends BasePresenter<BeanShopView> {

    /**
     * 获取豆单商城数据
     * @param activity
     * @param pageNum
     */
    public void queryCoinStoreList(RxAppCompatActivity activity,String pageNum){

        ApiUtils.queryCoinStoreList(activity, pageNum, new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse t) {
                handleShopList((BeansShopResponse) t);
            }

            @Override
            public void onFail(BaseResponse t) {
                handleShopListFailure((BeansShopResponse) t);

            }

            // Stops the refresh indicator first, then passes the item list, the coin balance and
            // the third-party entry's cover image and URL in one call.
            public void handleShopList(BeansShopResponse response){
                if (mvpView != null) {
                    mvpView.finishRefresh();
                    mvpView.setPageData(response.getList(),response.getCoin(), response.getThirdPart().getCoverImg(),response.getThirdPart().getUrl());
                }

            }
            public void handleShopListFailure(BeansShopResponse response){
                super.onFail(response);
                if (mvpView != null) {
                    mvpView.finishRefresh();
                    // On failure the view still has its refresh stopped and gets an empty state: a
                    // null list, zero coins and empty strings for the cover image and URL.
                    mvpView.setPageData(null,0L,"","");
                }

            }
        });
    }


    /**
     * 金币兑换
     * @param activity
     */
    public void integralToReward(RxAppCompatActivity activity, String id, String type, String name){

        ApiUtils.coinToReward(activity, id, type, name, new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse t) {
                handleExchangeResult((ExchangeResultResponse) t);
            }

            @Override
            public void onFail(BaseResponse t) {
                handleExchangeFailure((ExchangeResultResponse) t);
            }

            public void handleExchangeResult(ExchangeResultResponse response){
                if (mvpView != null) {
                    // The whole reply goes to the view together with the true success flag.
                    mvpView.integralToRewardResult(true,response);
                }

            }
            public void handleExchangeFailure(ExchangeResultResponse response){
                // A null failure reply matches no branch, so neither a toast nor the view is
                // triggered.
                if (response != null) {
                    // Two known status codes become toasts (not enough points, item exchange limit
                    // reached) and never reach the view; any other code reports false with a null
                    // reply.
                    if (response.getCode() == DefaultObserver.StatusCode.INTRGRAL_NOT_ENOUGH.getCode()) {
                        ToastUtils.showShort("积分不足");
                    } else if (response.getCode() == DefaultObserver.StatusCode.NUM_NOT_ENOUGH.getCode()) {
                        ToastUtils.showShort("商品已达到兑换上限");
                    } else {
                        if (mvpView != null) {
                            mvpView.integralToRewardResult(false,null);
                        }
                    }
                }
            }
        });
    }

    public void showExchangeVipDialog(Context context){
        // Confirming asks the view to jump to the VIP page; cancel does nothing here.
        new PromptCenterDialog(context, "兑换成功", "体验VIP已兑换成功", true, "type_content_center", true, "查看VIP特权", "好的", new Complete() {
            @Override
            public void confirm() {
                if(mvpView!=null){
                    mvpView.jumpToVip();
                }
            }

            @Override
            public void cancel() {

            }
        }).show();
    }
}
