/*
 * Pages through the user's purchase records. requestBuyRecordList restarts at page 0 and
 * loadMoreBuyRecordList moves one page on, and both set isRefresh before the shared loader sends
 * the index as a string to BuyRecordModel. The model's callback reports to the view with a mode
 * code and a hasMore flag: 1 or 3 for a refreshed or appended page, 2 or 4 for the matching
 * failures. isRefresh and pageIndex are fields, so a reply is read against whichever call came
 * last.
 */
package com.telvavex.mkyd.ui.mine.presenter;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.basemvp.RequestCallBack;
import com.telvavex.mkyd.ui.mine.model.BuyRecordModel;
import com.telvavex.mkyd.ui.mine.view.BuyRecordView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.download.BuyRecordResponse;

public class BuyRecordPresenter extends BasePresenter<BuyRecordView>
{
    private BuyRecordModel model;
    private int pageIndex;
    private boolean isRefresh;

    public BuyRecordPresenter(RxAppCompatActivity activity)
    {
        model=new BuyRecordModel(activity);
    }

    /**
     * type is the record kind the screen shows; the server's purchase list is paged only, so it is
     * not part of the request.
     */
    public void requestBuyRecordList(String type)
    {
        this.isRefresh=true;
        this.pageIndex=0;
        loadBuyRecordList(String.valueOf(pageIndex));
    }

    public void loadMoreBuyRecordList(String type)
    {
        this.isRefresh=false;
        this.pageIndex++;
        loadBuyRecordList(String.valueOf(pageIndex));
    }

    private void loadBuyRecordList(String pageIndex)
    {
        model.getBuyRecordList(pageIndex, new RequestCallBack()
        {
            @Override
            public void beforeRequest()
            {
            }

            @Override
            public void success(Object data)
            {
                showBuyRecords((List<BuyRecordResponse.QueryBuyBookList>)data);
            }

            @Override
            public void onError(String errorMsg)
            {
                // refresh failed : load more failed
                int mode=isRefresh?2:4;
                // Compares the failed request's index string with the current field, so the step
                // back happens only while no later load-more has moved it. Page 3 failing with
                // pageIndex still 3 drops it to 2, but if pageIndex has already reached 4 it
                // stays.
                if(!isRefresh&&String.valueOf(BuyRecordPresenter.this.pageIndex).equals(pageIndex))
                {
                    // the failed page is asked for again on the next load-more
                    BuyRecordPresenter.this.pageIndex--;
                }
                mvpView.setBuyRecordList(null,mode,false);
            }

            void showBuyRecords(List<BuyRecordResponse.QueryBuyBookList> buyList)
            {
                // An empty page is taken as the end of the list; any non-empty page, even a short
                // one, leaves hasMore true.
                boolean hasMore=buyList.size()!=0;
                // refresh : load more
                int mode=isRefresh?1:3;
                mvpView.setBuyRecordList(buyList,mode,hasMore);
            }
        });
    }
}
