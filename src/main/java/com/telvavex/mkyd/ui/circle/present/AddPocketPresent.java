/*
 * Presenter for a club's new-member red packet list, keeping the page number between a refresh and
 * later load-more calls. Both entry points share queryPage, which reports to the attached
 * AddPocketView with a result code. A refresh success gives 1 and a load-more success 3; a refresh
 * failure gives 2 and a load-more failure 4. Cancelling one red packet hands its row position back
 * on success.
 */
package com.telvavex.mkyd.ui.circle.present;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.telvavex.mkyd.ui.circle.view.AddPocketView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ClubNewUserHongBaoListResponse;

/**
 * Pages the club's new-member red packets and cancels one of them.
 */
public class AddPocketPresent extends BasePresenter<AddPocketView> {
    private RxAppCompatActivity activity;
    /**
     * Page asked for next. It starts at 0 on refresh and is raised before each load-more request.
     * A failed load-more leaves it raised, so the next load-more asks for the page after it.
     */
    private int pageIndex;

    public AddPocketPresent(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    public void requestClubNewUserHongbaolist(String clubId) {
        pageIndex = 0;
        queryPage(clubId, true);
    }

    public void loadMoreClubNewUserHongbaolist(String clubId) {
        pageIndex++;
        queryPage(clubId, false);
    }

    private void queryPage(String clubId, final boolean isRefresh) {
        ApiUtils.queryclubnewuserhongbaolist(activity, clubId, String.valueOf(pageIndex), new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                handleSuccess((ClubNewUserHongBaoListResponse) response);
            }

            @Override
            public void onFail(BaseResponse response) {
                super.onFail(response);
                if (mvpView != null) {
                    // On failure the response is cast to the list type and may be null; hasMore is
                    // always false here.
                    mvpView.setClubNewUserHongbaoList((ClubNewUserHongBaoListResponse) response, isRefresh ? 2 : 4, false);
                }
            }

            public void handleSuccess(ClubNewUserHongBaoListResponse response) {
                // An empty page ends the paging.
                boolean hasMore = response.getClubNewUserHongBaoList() != null && response.getClubNewUserHongBaoList().size() != 0;
                if (mvpView != null) {
                    mvpView.setClubNewUserHongbaoList(response, isRefresh ? 1 : 3, hasMore);
                }
            }
        });
    }

    /**
     * position is the row the red packet stands in; it is handed back on success.
     */
    public void cancelhongbao(String clubId, String hongbaoId, final int position) {
        // No onFail is overridden, so a failed cancel runs only DefaultObserver's own handling and
        // the view is not told.
        ApiUtils.cancelhongbao(activity, clubId, hongbaoId, new DefaultObserver<BaseResponse>(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                if (mvpView != null) {
                    mvpView.cancelHongbaoSuccess(position);
                }
            }
        });
    }
}
