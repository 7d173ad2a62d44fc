/*
 * Pages through the users the reader follows and sends one of them an invitation, reporting both
 * to the attached DeskmateInviteView. requestFocusBookList sets the page counter and
 * loadMoreFocusBookList advances it. Both go through load, which tags each result so the view can
 * tell a first page from a later one and a success from a failure. The invitation request does not
 * touch the paging state.
 */
package com.telvavex.mkyd.ui.read.presenter.impl;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.telvavex.mkyd.ui.read.view.DeskmateInviteView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.FocusBookResponse;

/**
 * Lists the users the reader follows, page by page, and sends one of them an invitation.
 */
public class DeskmateInvitePresenter extends BasePresenter<DeskmateInviteView> {
    /**
     * Passed to every request and to each DefaultObserver built here.
     */
    private final RxAppCompatActivity activity;
    /**
     * The page last asked for. It is 0 until requestFocusBookList sets it, and load rolls it back
     * when a later page fails.
     */
    private int pageNo;

    public DeskmateInvitePresenter(RxAppCompatActivity activity, DeskmateInviteView view) {
        this.activity = activity;
        attachView(view);
    }

    /**
     * Starts at the given page; the server picks the page size.
     */
    public void requestFocusBookList(String firstPage, String pageSize, String bookId, String clubId) {
        // firstPage must be a decimal integer, or Integer.parseInt throws NumberFormatException
        // before any request is sent.
        pageNo = Integer.parseInt(firstPage);
        load(bookId, clubId, true);
    }

    /**
     * The page after the last one asked for.
     */
    public void loadMoreFocusBookList(String firstPage, String pageSize, String bookId, String clubId) {
        // Advances before the request goes out, so load asks for the next page and can undo the
        // step on failure.
        pageNo++;
        load(bookId, clubId, false);
    }

    /**
     * first selects the tags the view gets: 1 or 2 for a first page, 3 or 4 for a later one.
     */
    private void load(String bookId, String clubId, final boolean first) {
        // focus type "1": the users followed ("2" lists the followed books)
        ApiUtils.getFocusBookList(activity, "1", null, String.valueOf(pageNo), bookId, clubId, null, null, new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                List<FocusBookResponse.FocusListEntity> list = ((FocusBookResponse) response).focusList;
                // isMore is true only for a non-empty page, so a null or empty list tells the view
                // that paging has ended.
                if (mvpView != null) mvpView.setFocusBookList(list, first ? 1 : 3, list != null && !list.isEmpty());
            }

            @Override
            public void onFail(BaseResponse response) {
                super.onFail(response);
                // Undoes the increment from loadMoreFocusBookList so the next load-more asks for
                // the same page again. For example, with pageNo 1 a load-more asks for page 2; if
                // it fails, pageNo returns to 1 and the retry asks for 2 again.
                if (!first) pageNo--;
                if (mvpView != null) mvpView.setFocusBookList(null, first ? 2 : 4, false);
            }
        });
    }

    /**
     * The values go to the invitation request in the order given; messageType "1" is a desk
     * invitation, "7" a reading party one.
     */
    public void getNoticeUser(String userId, String sponsorId, String bookId, String bookName, String nickName, String description,
                              String messageType, String deskmateId, String clubId) {
        ApiUtils.noticeuser(activity, userId, sponsorId, bookId, bookName, nickName, description, messageType, deskmateId, clubId,
                new DefaultObserver<BaseResponse>(activity) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (mvpView != null) mvpView.noticeUserSuccess();
                    }

                    @Override
                    public void onFail(BaseResponse response) {
                        super.onFail(response);
                        // Without a response there is no message to show, so the view gets no fail
                        // callback at all.
                        if (mvpView == null || response == null) return;
                        try { // the server's errorMsg comes URL-encoded
                            // A malformed escape sequence or a null message makes decode throw,
                            // and the catch then passes the raw errorMsg to the view.
                            mvpView.noticeUserFail(java.net.URLDecoder.decode(response.getErrorMsg(), "UTF-8"));
                        } catch (Exception e) {
                            mvpView.noticeUserFail(response.getErrorMsg());
                        }
                    }
                });
    }
}
