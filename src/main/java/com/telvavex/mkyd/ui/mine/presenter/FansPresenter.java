/*
 * Pages through the user's fans and adds or removes a follow. requestFansList starts from page 0
 * and loadMoreFansList advances one page; both set isRefresh first. The loader reads isRefresh in
 * the FansModel callback to pick mode 1 or 3 on success and 2 or 4 on failure, with hasMore false
 * for an empty page. operateFocus is separate: it passes the uid, target id and type to the model
 * and routes the result to the add or remove view method by type.
 */
package com.telvavex.mkyd.ui.mine.presenter;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.basemvp.RequestCallBack;
import com.telvavex.mkyd.callback.LoadDataCallback;
import com.telvavex.mkyd.ui.mine.model.FansModel;
import com.telvavex.mkyd.ui.mine.view.FansView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.FansResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.OperateFocusResponse;

public class FansPresenter extends BasePresenter<FansView> {

    private FansModel model;
    private int pageIndex;

    private boolean isRefresh;

    public FansPresenter(RxAppCompatActivity activity) {
        model = new FansModel(activity);
    }

    public void requestFansList() {
        this.isRefresh = true;
        this.pageIndex = 0;
        loadFansList(String.valueOf(pageIndex));
    }
    public void loadMoreFansList() {
        this.isRefresh = false;
        this.pageIndex++;
        loadFansList(String.valueOf(pageIndex));
    }
    private void loadFansList(String pageIndex) {

        model.getFansList(pageIndex, new RequestCallBack() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void success(Object data) {

                showFans((List<FansResponse.FansListEntity>)data);

            }

            @Override
            public void onError(String errorMsg) {
                // refresh failed : load more failed
                int mode = isRefresh ? 2 : 4;
                // A failed load-more gives the index back. For example, page 4 failing leaves it
                // at 3, so the next load-more retries 4; a failed refresh leaves it at 0.
                if (!isRefresh) FansPresenter.this.pageIndex--;
                mvpView.setFansList(null,mode,false);
            }

            void showFans(List<FansResponse.FansListEntity> dataList) {

                boolean hasMore = dataList.size() != 0;
                // refresh : load more
                int mode = isRefresh ? 1 : 3;
                mvpView.setFansList(dataList,mode,hasMore);
            }


        });
    }

    public void operateFocus(String uid,String goalId,String type){
        model.operateFocus(uid, goalId, type, new LoadDataCallback() {
            @Override
            public void loadDataResult(Object result, boolean isSuccess) {
                handleFocusResult((BaseResponse)result,isSuccess);
            }

            void handleFocusResult(BaseResponse response,boolean isSuccess){
                // type must be non-null. Only "add" and "remove" reach the view, and any other
                // value gets no callback. The add result is cast to OperateFocusResponse, so it
                // must be that type.
                if (type.equals("add")){
                    mvpView.setAddFocus((OperateFocusResponse) response,isSuccess);
                }else if (type.equals("remove")){
                    mvpView.setRemoveFocus(response,isSuccess);
                }
            }
        });
    }
}
