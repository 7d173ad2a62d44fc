/*
 * Pages two notification lists, the user's own and those from followed accounts, each with its own
 * refresh flag and page index, and reports both through setMyNotificationList on the same view.
 * Request methods reset their index to 0 and load-more methods add one before the loader sends it
 * with filterAttrs to MyNotificationModel. Success gives mode 1 or 3, with hasMore false for an
 * empty page; failure gives mode 2 or 4 with an empty list. Because both lists land in one view
 * method, the call itself does not say which list answered.
 */
package com.telvavex.mkyd.ui.mine.presenter;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.basemvp.RequestCallBack;
import com.telvavex.mkyd.ui.mine.model.MyNotificationModel;
import com.telvavex.mkyd.ui.mine.view.MyNotificationView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.MyNotificationResponse;

public class MyNotificationPresenter extends BasePresenter<MyNotificationView>
{
    private MyNotificationModel model;

    /**
     * isRefresh and pageIndex belong to the own-notification list; isFocusRefresh and
     * focusPageIndex belong to the followed list.
     */
    private boolean isRefresh;
    private boolean isFocusRefresh;
    private int pageIndex;
    private int focusPageIndex;

    public MyNotificationPresenter(RxAppCompatActivity activity)
    {
        model=new MyNotificationModel(activity);
    }

    /**
     * filterAttrs is passed through unchanged on every page, so load-more should get the same
     * value as the request that began the list.
     */
    public void requestMyNotificationList(String filterAttrs)
    {
        isRefresh=true;
        pageIndex=0;
        loadMyNotificationList(String.valueOf(pageIndex), filterAttrs);
    }

    public void loadMoreMyNotificationList(String filterAttrs)
    {
        isRefresh=false;
        pageIndex++;
        loadMyNotificationList(String.valueOf(pageIndex), filterAttrs);
    }

    private void loadMyNotificationList(String pageIndex, String filterAttrs)
    {
        model.getMyNotificationList(pageIndex, filterAttrs, new RequestCallBack()
        {
            @Override
            public void beforeRequest()
            {
            }

            @Override
            public void success(Object data)
            {
                showMyNotifications((List<MyNotificationResponse.ListEntity>)data);
            }

            // A failed load gives the view a failure mode (2 or 4) and steps a load-more index back.
            @Override
            public void onError(String errorMsg)
            {
                if(!isRefresh)
                {
                    MyNotificationPresenter.this.pageIndex--;
                }
                // Failure passes a new empty ArrayList rather than null, with hasMore false.
                mvpView.setMyNotificationList(new ArrayList<MyNotificationResponse.ListEntity>(),isRefresh?2:4,false);
            }

            void showMyNotifications(List<MyNotificationResponse.ListEntity> notificationList)
            {
                // Zero entries ends paging: an empty page 5 reaches the view as mode 3 with
                // hasMore false.
                boolean hasMore=notificationList.size()!=0;
                // refresh : load more
                int mode=(isRefresh?1:3);
                mvpView.setMyNotificationList(notificationList,mode,hasMore);
            }
        });
    }

    public void requestFocusNotificationList(String filterAttrs)
    {
        isFocusRefresh=true;
        focusPageIndex=0;
        loadFocusNotificationList(String.valueOf(focusPageIndex), filterAttrs);
    }

    public void loadMoreFocusNotificationList(String filterAttrs)
    {
        isFocusRefresh=false;
        focusPageIndex++;
        loadFocusNotificationList(String.valueOf(focusPageIndex), filterAttrs);
    }

    private void loadFocusNotificationList(String pageIndex, String filterAttrs)
    {
        model.getFocusNotificationList(pageIndex, filterAttrs, new RequestCallBack()
        {
            @Override
            public void beforeRequest()
            {
            }

            @Override
            public void success(Object data)
            {
                showFocusNotifications((List<MyNotificationResponse.ListEntity>)data);
            }

            // Failure is reported to the view (2 or 4) and a load-more index is stepped back.
            @Override
            public void onError(String errorMsg)
            {
                if(!isFocusRefresh)
                {
                    // For example, focus page 3 failing drops focusPageIndex to 2, so the next
                    // load-more asks for 3 again; a refresh failure keeps it at 0.
                    focusPageIndex--;
                }
                mvpView.setMyNotificationList(new ArrayList<MyNotificationResponse.ListEntity>(),isFocusRefresh?2:4,false);
            }

            void showFocusNotifications(List<MyNotificationResponse.ListEntity> notificationList)
            {
                boolean hasMore=notificationList.size()!=0;
                // refresh : load more
                int mode=(isFocusRefresh?1:3);
                mvpView.setMyNotificationList(notificationList,mode,hasMore);
            }
        });
    }
}
