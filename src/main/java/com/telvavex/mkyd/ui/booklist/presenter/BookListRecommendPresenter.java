/*
 * Creates a new system book menu and fetches the book-menu subscription list, passing each success
 * to the attached BookListRecommendView. Neither request overrides failure, so errors reach only
 * DefaultObserver's default handling.
 */
package com.telvavex.mkyd.ui.booklist.presenter;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.telvavex.mkyd.ui.booklist.view.BookListRecommendView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;

/**
 * 推荐书单
 */

public class BookListRecommendPresenter extends BasePresenter<BookListRecommendView> {
    private RxAppCompatActivity activity;

    public BookListRecommendPresenter(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    public void createsysbookmenu(String coverFile, String menuName, String menuDesc) {
        // Cover, name and description are passed as given; on success the view is told only that
        // creation succeeded, with no data.
        ApiUtils.createsysbookmenu(activity, coverFile, menuName, menuDesc, new DefaultObserver<BaseResponse>(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                if (mvpView != null) {
                    mvpView.createSysBookMenuSuccess();
                }
            }
        });
    }

    //书单订阅接口
    public void getBookSubscribeList() {
        // The raw DefaultObserver delivers a BaseResponse that is cast to
        // BookSubscribeListResponse, so a response of any other type makes the cast throw.
        ApiUtils.bookSubscribeList(activity, null, new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                onBookSubscribeLoaded((BookSubscribeListResponse) response);
            }

            private void onBookSubscribeLoaded(BookSubscribeListResponse response) {
                if (mvpView != null) {
                    // The view receives whatever getList() returns, with no filtering, and only
                    // while a view is attached.
                    mvpView.bookSubscribeList(response.getList());
                }
            }
        });
    }
}
