/*
 * Pages the notification list. requestNotificationList resets the index to 0 and
 * loadMoreNotificationList moves one page on, each setting isRefresh before the loader sends the
 * index as a string to NotificationModel. The callback reads isRefresh when the reply arrives to
 * choose mode 1 or 3 for a refreshed or appended page, or 2 or 4 with a null list on failure.
 */
package com.telvavex.mkyd.ui.mine.presenter;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.basemvp.RequestCallBack;
import com.telvavex.mkyd.ui.mine.model.NotificationModel;
import com.telvavex.mkyd.ui.mine.view.NotificationView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.NotificationResponse;

public class NotificationPresenter extends BasePresenter<NotificationView>
{
    private NotificationModel model;
    private int pageIndex;
    private boolean isRefresh;

    public NotificationPresenter(RxAppCompatActivity activity)
    {
        model=new NotificationModel(activity);
    }

    public void requestNotificationList()
    {
        this.pageIndex=0;
        this.isRefresh=true;
        loadNotificationList(String.valueOf(pageIndex));
    }

    public void loadMoreNotificationList()
    {
        this.pageIndex++;
        this.isRefresh=false;
        loadNotificationList(String.valueOf(pageIndex));
    }

    private void loadNotificationList(String pageIndex)
    {
        model.getNotificationList(pageIndex, new RequestCallBack()
        {
            @Override
            public void beforeRequest()
            {
            }

            @Override
            public void success(Object data)
            {
                showNotifications((List<NotificationResponse.ListEntity>)data);
            }

            @Override
            public void onError(String errorMsg)
            {
                // refresh failed : load more failed
                int mode=isRefresh?2:4;
                // Load-more failure returns the index, for example page 2 back to 1, so the next
                // load-more retries page 2.
                if(!isRefresh) NotificationPresenter.this.pageIndex--;
                mvpView.setNotificationList(null,mode,false);
            }

            void showNotifications(List<NotificationResponse.ListEntity> dataList)
            {
                // An empty page sets hasMore false; any entries at all keep it true.
                boolean hasMore=dataList.size()!=0;
                // refresh : load more
                int mode=isRefresh?1:3;
                mvpView.setNotificationList(dataList,mode,hasMore);
            }
        });
    }
}
