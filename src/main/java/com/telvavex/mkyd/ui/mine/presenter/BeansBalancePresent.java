/*
 * Presenter that loads pages of the user's bean record list through ApiUtils and forwards them to
 * a BeansBalanceView. An empty lastId marks a first-page refresh and any other value a load-more.
 * Both success and failure branch on it, choosing between finishing the refresh and either
 * appending a page or reporting a load-more failure.
 */
package com.telvavex.mkyd.ui.mine.presenter;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.util.TextUtil;
import com.telvavex.mkyd.ui.mine.view.BeansBalanceView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.mine.ShuDouListResponse;

public class BeansBalancePresent extends BasePresenter<BeansBalanceView> {

    /**
     * 获取书豆列表数据
     * @param activity
     * @param lastId
     */
    public void getData(RxAppCompatActivity activity,String lastId){
        ApiUtils.querymyshudoulist(activity, lastId, new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse t) {
                handleShuDouList((ShuDouListResponse) t);
            }

            @Override
            public void onFail(BaseResponse t) {
                handleShuDouListFailure((ShuDouListResponse) t);
            }

            public void handleShuDouList(ShuDouListResponse response){
                if (mvpView!=null){
                    // With an empty lastId the refresh indicator stops and the list is replaced
                    // (true); otherwise the page is appended (false) and the refresh state is left
                    // alone.
                    if (TextUtil.isEmpty(lastId)){
                        mvpView.finishRefresh();
                        mvpView.setpageData(response.getMyShuDouList(), true);
                    }else {
                        mvpView.setpageData(response.getMyShuDouList(), false);
                    }
                }
            }
            public void handleShuDouListFailure(ShuDouListResponse response){
                if (mvpView!=null){
                    if (TextUtil.isEmpty(lastId)){
                        mvpView.finishRefresh();
                    }else {
                        mvpView.setLoadMoreFail();
                    }
                }
            }
        });
    }
}
