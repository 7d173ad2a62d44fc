/*
 * Presenter for a club's announcement list; every request is bound to the activity given at
 * construction. Paging state lives with the caller: pageNo 0 means a refresh, and any other number
 * means a further page. Publishing and removing report a boolean result to the attached
 * CircleAnnounceView, and removing also hands back the row's position. Every callback checks
 * mvpView first, so nothing is reported once the view is gone.
 */
package com.telvavex.mkyd.ui.circle.present;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.telvavex.mkyd.ui.circle.view.CircleAnnounceView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.ClubAnnounceListResponse;

/**
 * Pages a club's announcements, publishes a new one and removes one.
 */
public class CircleAnnouncePresent extends BasePresenter<CircleAnnounceView> {
    private RxAppCompatActivity activity;

    public CircleAnnouncePresent(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    public void queryclubannounclist(String clubId, final int pageNo) {
        ApiUtils.queryclubannounclist(activity, clubId, String.valueOf(pageNo), new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                handleSuccess((ClubAnnounceListResponse) response);
            }

            @Override
            public void onFail(BaseResponse response) {
                super.onFail(response);
                if (mvpView != null) {
                    // A failed first page only stops the refresh indicator; setPageData is not
                    // called, so the shown list stays. A failed later page marks load-more as
                    // failed.
                    if (pageNo == 0) {
                        mvpView.finishRefresh();
                    } else {
                        mvpView.setLoadMoreFail();
                    }
                }
            }

            public void handleSuccess(ClubAnnounceListResponse response) {
                if (mvpView != null) {
                    if (pageNo == 0) {
                        mvpView.finishRefresh();
                    }
                    // The first argument is true for page 0 and false otherwise. The list is
                    // passed even when null or empty.
                    mvpView.setPageData(pageNo == 0, response.getClubAnnouncList());
                }
            }
        });
    }

    /**
     * The content is sent as given. The view learns only true or false, never the server's
     * message.
     */
    public void createannounc(String clubId, String content) {
        ApiUtils.createannounc(activity, clubId, content, new DefaultObserver<BaseResponse>(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                if (mvpView != null) {
                    mvpView.createResult(true);
                }
            }

            @Override
            public void onFail(BaseResponse response) {
                super.onFail(response);
                if (mvpView != null) {
                    mvpView.createResult(false);
                }
            }
        });
    }

    /**
     * position is not checked here; it is handed back unchanged with both outcomes.
     */
    public void removeannounc(String announcId, String clubId, final int position) {
        ApiUtils.removeannounc(activity, announcId, clubId, new DefaultObserver<BaseResponse>(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                if (mvpView != null) {
                    mvpView.removeResult(true, position);
                }
            }

            @Override
            public void onFail(BaseResponse response) {
                super.onFail(response);
                if (mvpView != null) {
                    mvpView.removeResult(false, position);
                }
            }
        });
    }
}
