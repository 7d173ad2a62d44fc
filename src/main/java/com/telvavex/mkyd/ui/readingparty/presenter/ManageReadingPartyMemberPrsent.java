/*
 * Loads reading party members page by page, searches the party's users by nickname, and follows or
 * unfollows a user, passing every outcome to the attached ReadingClubMemberView. Member pages go
 * to setQueryClubMemberResult and search pages to setKickMemberResult, each with a code and a
 * has-more flag. Follow changes go to setAddFocus or setRemoveFocus with the row position. All
 * calls are asynchronous and drop their result when no view is attached.
 */
package com.telvavex.mkyd.ui.readingparty.presenter;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.telvavex.mkyd.ui.readingparty.view.ReadingClubMemberView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.QueryClubUserResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingClubMemberResponse;

/**
 * The members of a reading party, a search among them, and following one. Results come with
 * code 3 for a page and 4 when there is none.
 */
public class ManageReadingPartyMemberPrsent extends BasePresenter<ReadingClubMemberView> {
    /**
     * The view tells a page (3) from no result (4) by these codes, so they must match the values
     * the view tests.
     */
    private static final int CODE_PAGE = 3;
    private static final int CODE_NONE = 4;
    private final RxAppCompatActivity activity;

    public ManageReadingPartyMemberPrsent(RxAppCompatActivity activity, ReadingClubMemberView view) {
        this.activity = activity;
        attachView(view);
    }

    public void queryClubMember(String clubId, int page) {
        ApiUtils.queryClubMember(activity, clubId, String.valueOf(page), new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                // The cast runs before the view check, so a response of another type throws even
                // when no view is attached.
                List<ReadingClubMemberResponse.ClubMember> members = ((ReadingClubMemberResponse) response).clubMemberList;
                if (mvpView == null) return;
                // A null list counts as no result, but an empty one is still a page: 0 members
                // gives code 3 with more set to false, while a null list gives code 4.
                if (members == null) {
                    mvpView.setQueryClubMemberResult(null, CODE_NONE, false);
                } else {
                    mvpView.setQueryClubMemberResult(members, CODE_PAGE, !members.isEmpty());
                }
            }

            @Override
            public void onFail(BaseResponse response) {
                super.onFail(response);
                // To the view, a failed request looks the same as a null member list.
                if (mvpView != null) mvpView.setQueryClubMemberResult(null, CODE_NONE, false);
            }
        });
    }

    public void queryClubUser(String clubId, String nickname, int page) {
        ApiUtils.queryClubUser(activity, clubId, nickname, String.valueOf(page), new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                List<QueryClubUserResponse.ListBean> users = ((QueryClubUserResponse) response).getList();
                if (mvpView == null) return;
                // Same rules as the member query: a null list or a failure gives code 4, and an
                // empty page gives code 3 with no more.
                if (users == null) {
                    mvpView.setKickMemberResult(null, CODE_NONE, false);
                } else {
                    mvpView.setKickMemberResult(users, CODE_PAGE, !users.isEmpty());
                }
            }

            @Override
            public void onFail(BaseResponse response) {
                super.onFail(response);
                if (mvpView != null) mvpView.setKickMemberResult(null, CODE_NONE, false);
            }
        });
    }

    /**
     * operate "add" follows the user, "remove" stops following; position goes back with the
     * result.
     */
    public void operateFocus(final int position, String focusType, String userId, final String operate) {
        // The position is captured so the result can name the row to update.
        ApiUtils.operatefocus(activity, focusType, userId, operate, null, new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                report(response, true);
            }

            @Override
            public void onFail(BaseResponse response) {
                super.onFail(response);
                report(response, false);
            }

            // One helper serves both success and failure, so both outcomes reach the same view
            // method for the operation.
            private void report(BaseResponse response, boolean success) {
                if (mvpView == null) return;
                // Any operate other than "add", null included, is reported as a removal.
                if ("add".equals(operate)) {
                    mvpView.setAddFocus(response, success, position);
                } else {
                    mvpView.setRemoveFocus(response, success, position);
                }
            }
        });
    }
}
