/*
 * Loads a paged list of challenge cards for the current type and moves the shared view between
 * loading, content, empty and network-error states. onRefreshData restarts at page 0 and
 * onLoadMoreData fetches the next page, so a refresh should come first for page numbers to line
 * up. Each request's observer casts the reply to ChooseChallengeResponse and hands it to a local
 * showResult or showFailure. NetworkUtils connectivity decides whether an empty or failed result
 * shows as a network error or as empty data.
 */
package com.telvavex.mkyd.ui.dynamic.presenter;

import android.content.Context;

import com.dravitro.baselibrary.container.BaseCommonContract;
import com.dravitro.baselibrary.container.BaseCommonPresenter;
import com.dravitro.baselibrary.container.ErrorException;
import com.dravitro.baselibrary.container.LoadMore;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.telvavex.mkyd.service.NetworkUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ChooseChallengeResponse;

public class ChooseChallengePresenter extends BaseCommonPresenter<BaseCommonContract.View> implements BaseCommonContract.Presenter {
    /**
     * Zero-based page sent with each request: refresh sets it to 0, load-more adds one, and a
     * failed load-more takes one off.
     */
    private int pageIndex = 0;
    private String type;

    /**
     * The context must be an RxAppCompatActivity, because both requests cast it to that type.
     */
    public ChooseChallengePresenter(Context context, BaseCommonContract.View view, String type){
        super(context,view);
        this.type=type;
    }

    public void setType(String type){
        this.type=type;
    }
    /**
     * 刷新数据,下拉刷新
     */


    @Override
    public void onRefreshData(int requestCode) {
        // Bit 0x100 asks for the full-screen loading layout: 0x101 & 0x100 gives 256 and shows it,
        // while 0x001 gives 0 and leaves the current layout in place.
        if((requestCode & 0x100) == 256) {
            mContractView.showLoadingLayout();
        }
        pageIndex = 0;
         // The page goes out as a string, "0" on every refresh.
         ApiUtils.queryChallengeCardList((RxAppCompatActivity) mContext,String.valueOf(pageIndex), type,new DefaultObserver(mContext) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                ChooseChallengeResponse response= (ChooseChallengeResponse) baseResponse;
                showResult(response);

            }
             @Override
             public void onFail(BaseResponse baseResponse) {
                 ChooseChallengeResponse response= (ChooseChallengeResponse) baseResponse;
                 showFailure(response);
             }

             public void showResult(ChooseChallengeResponse response){
                 // A null or empty first page is split by connectivity: offline shows the
                 // network-error layout, online shows the empty-data layout with its fixed
                 // message.
                 if(null == response.list || response.list.size() == 0){
                     if(!NetworkUtils.isConnected(mContext)){
                         mContractView.showNetErrorLayout();
                     }else {
                         mContractView.showEmptyDataLayout("这里没有东西，去别的地方转转呗");
                     }
                 }else{
                     mContractView.showContentLayout();
                     mContractView.onRefreshComplete(response.list,LoadMore.COMPLETE );
                 }
             }

             public void showFailure(ChooseChallengeResponse response){
                 // super.onFail runs DefaultObserver's own failure handling; calling onFail here
                 // would re-enter the override and loop back into showFailure.
                 super.onFail(response);
                 if(!NetworkUtils.isConnected(mContext)){
                     mContractView.showNetErrorLayout();
                 }else {
                     mContractView.showEmptyDataLayout("这里没有东西，去别的地方转转呗");
                 }

             }
        });


    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreData() {
         // Raised before the request, so the first load-more after a refresh asks for "1".
         pageIndex += 1;
         ApiUtils.queryChallengeCardList((RxAppCompatActivity) mContext,String.valueOf(pageIndex), type,new DefaultObserver(mContext) {
             @Override
             public void onSuccess(BaseResponse baseResponse) {
                 ChooseChallengeResponse response= (ChooseChallengeResponse) baseResponse;
                 showResult(response);

             }
             @Override
             public void onFail(BaseResponse baseResponse) {
                 ChooseChallengeResponse response= (ChooseChallengeResponse) baseResponse;
                 showFailure(response);
             }

             public void showResult(ChooseChallengeResponse response){
                 // An empty page while offline reports FAILED with a network toast; online it
                 // reports NOMORE, ending further paging.
                 if(null == response.list || response.list.size() == 0){
                     if(!NetworkUtils.isConnected(mContext)){
                         mContractView.onLoadMoreComplete(null,LoadMore.FAILED);
                         mContractView.showErrorToast(new ErrorException(ErrorException.Error.NETWORK));
                     }else {
                         mContractView.onLoadMoreComplete(null,LoadMore.NOMORE);
                     }
                 }else{
                     mContractView.onLoadMoreComplete(response.list,LoadMore.COMPLETE);
                 }


             }
             public void showFailure(ChooseChallengeResponse response){
                 super.onFail(response);
                 // Undoes the increment so a retry asks for the same page: if page 2 fails,
                 // pageIndex returns to 1 and the next load-more requests 2 again.
                 pageIndex -= 1;


                 if(!NetworkUtils.isConnected(mContext)){
                     mContractView.onLoadMoreComplete(null,LoadMore.FAILED);
                     mContractView.showErrorToast(new ErrorException(ErrorException.Error.NETWORK));
                 }else {
                     mContractView.onLoadMoreComplete(null,LoadMore.NOMORE);
                 }

             }
         });


    }

}
