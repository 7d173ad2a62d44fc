/*
 * Loads a club's lottery list page by page, creates lotteries, and fetches the user's draw record.
 * Each result goes to the ClubLotteryView given to the constructor, not to the base presenter's
 * view. The fields isRefresh and pageIndex are shared state: requestLotteryList resets them to the
 * first page, and loadMoreLotteryList moves forward one page. The list callbacks read isRefresh
 * only when the reply arrives, so they use whichever mode was set last. Creation goes through
 * ClubLotteryModel with a RequestCallBack, and the other requests go through ApiUtils with a
 * DefaultObserver.
 */
package com.telvavex.mkyd.ui.circle.present;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.basemvp.RequestCallBack;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.telvavex.mkyd.ui.circle.model.ClubLotteryModel;
import com.telvavex.mkyd.ui.circle.view.ClubLotteryView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ClubLotteryListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.QueryUserDrawsRecordResponse;

public class ClubLotteryPresenter extends BasePresenter {

    /**
     * May be null; every callback checks it before use.
     */
    private ClubLotteryView lotteryView;
    private RxAppCompatActivity activity;
    private ClubLotteryModel lotteryModel;

    public ClubLotteryPresenter(RxAppCompatActivity activity, ClubLotteryView lotteryView) {
        this.lotteryView = lotteryView;
        this.activity = activity;
        // The model is built with the same activity used for the ApiUtils requests.
        lotteryModel = new ClubLotteryModel(activity);
    }

    private boolean isRefresh;//是否刷新列表
    private int pageIndex;//请求的页面索引
    /**
     * 拉取抽奖列表
     */
    public void requestLotteryList(String clubId) {
        // Refresh always restarts from page 0, whatever load-more reached.
        isRefresh = true;
        pageIndex = 0;
        queryLotteryPage(clubId, String.valueOf(pageIndex));
    }

    /**
     * 加载更多抽奖列表
     * @param clubId
     */
    public void loadMoreLotteryList(String clubId) {
        isRefresh = false;
        // The page moves forward before the request and steps back if the request fails.
        pageIndex++;
        queryLotteryPage(clubId, String.valueOf(pageIndex));
    }

    /**
     * The String parameter hides the int field, so the failure callback writes the field through
     * ClubLotteryPresenter.this.
     */
    private void queryLotteryPage(String clubId, final String pageIndex) {
        ApiUtils.queryClubDraws(activity, pageIndex, clubId, new DefaultObserver(activity) {
            @Override
            public void onFail(BaseResponse response) {
                handleListFail((ClubLotteryListResponse) response);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                handleListSuccess((ClubLotteryListResponse) response);
            }

            public void handleListSuccess(ClubLotteryListResponse response) {
                // Only an empty page ends paging: a page of 10 gives hasmore true, and a page of 0
                // gives false.
                boolean hasmore = response.clubDrawList.size() != 0;
                // The view tells the cases apart by type: 1 is refresh success, 3 is load-more
                // success, 2 is refresh failure and 4 is load-more failure.
                int type = !isRefresh ? 3 : 1;
                if(lotteryView != null){
                    lotteryView.setLotteryListData(response,type,hasmore);
                }
            }

            public void handleListFail(ClubLotteryListResponse response) {
                // The default failure handling runs before the index rollback and the view update.
                super.onFail(response);
                int type = isRefresh ? 2 : 4;
                if(!isRefresh){
                    // Stepping back makes the next load-more ask for the same page again. For
                    // example, page 2 fails, the index returns to 1, and the next call requests 2.
                    ClubLotteryPresenter.this.pageIndex--;
                }
                if(lotteryView != null){
                    // On failure the response itself, which may be null, is passed on, with
                    // hasmore false.
                    lotteryView.setLotteryListData(response, type, false);
                }
            }

        });
    }


    /**
     * 创建抽奖
     * @param clubid
     * @param luckydrawcontent
     * @param selectdate
     * @param finaltimestatus
     * @param typestatus
     * @param sharepandassistprice
     */
    public void createLottery(String clubid,String luckydrawcontent,String selectdate,String finaltimestatus,String endtimestatus,
                              String typestatus,String sharepandassistprice,String prize) {
        // All eight strings go to the model in the order received.
        lotteryModel.createLottery(clubid, luckydrawcontent, selectdate, finaltimestatus, endtimestatus, typestatus,sharepandassistprice,prize, new RequestCallBack() {
            @Override
            public void success(Object result) {
                // The success result is the new lottery id as a String.
                handleCreateSuccess((String)result);
            }

            @Override
            public void onError(String msg) {
                if(lotteryView != null){
                    // The view tells error from success by the first argument: an error gives the
                    // message and a null id.
                    lotteryView.setLotteryCreateResult(msg,null);
                }
            }

            @Override
            public void beforeRequest() {

            }

            public void handleCreateSuccess(String lotteryId) {
                if(lotteryView != null){
                    // Success is marked by the literal "load_success" together with the id.
                    lotteryView.setLotteryCreateResult("load_success",lotteryId);
                }
            }
        });
    }



    public void queryuserdrawsrecord(String clubid) {
        // Only success is handled here; failures fall to DefaultObserver's default onFail and do
        // not reach the view.
        ApiUtils.queryuserdrawsrecord(activity, clubid, new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                handleRecordSuccess((QueryUserDrawsRecordResponse)response);
            }

            public void handleRecordSuccess(QueryUserDrawsRecordResponse response) {
                if(lotteryView != null){
                    // The view gets the record list from the response, not the response itself.
                    lotteryView.setLotteryUserRecord(response.getLuckDrawsRecordList());
                }
            }

        });
    }

}
