/*
 * Pages two lists of what a user follows, books and people, each with its own page index and
 * refresh flag, so paging one list never moves the other. The request methods reset their index to
 * 0 and the load-more methods add one, each setting its flag before the loader hands the index as
 * a string to FocusModel. Replies go to the view as a mode, 1 or 3 for a refreshed or appended
 * page and 2 or 4 for a failure, with hasMore false for an empty page. operateFocus passes a
 * follow change to the model and forwards the raw result.
 */
package com.telvavex.mkyd.ui.mine.presenter;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.basemvp.RequestCallBack;
import com.telvavex.mkyd.callback.LoadDataCallback;
import com.telvavex.mkyd.ui.mine.model.FocusModel;
import com.telvavex.mkyd.ui.mine.view.FocusView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.FocusBookResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.FocusPeopleResponse;

public class FocusPresenter extends BasePresenter<FocusView> {

    private FocusModel model;

    /**
     * Read by the book callback when its reply arrives, to pick the refresh or load-more mode.
     */
    private boolean isBookRefresh;
    private boolean isPeopleRefresh;
    private int bookPageIndex;
    private int peoplePageIndex;

    public FocusPresenter(RxAppCompatActivity activity) {
        model = new FocusModel(activity);
    }

    /**
     * authorUid travels with uid to the model on every page of the same list, so load-more should
     * be called with the same pair.
     */
    public void requestFocusBookList(String uid, String authorUid) {
        this.bookPageIndex = 0;
        this.isBookRefresh = true;
        loadFocusBookList(uid, authorUid, String.valueOf(bookPageIndex));

    }

    public void loadMoreFocusBookList(String uid, String authorUid) {
        this.bookPageIndex++;
        this.isBookRefresh = false;
        loadFocusBookList(uid, authorUid, String.valueOf(bookPageIndex));
    }

    private void loadFocusBookList(String uid, String authorUid, String pageIndex) {

        model.getFocusBookList(uid, authorUid, pageIndex, new RequestCallBack() {
            @Override
            public void beforeRequest() {
            }

            @Override
            public void success(Object data) {
                showFocusBooks((List<FocusBookResponse.FocusListEntity>) data);
            }

            @Override
            public void onError(String errorMsg) {
                // refresh failed : load more failed
                int mode = isBookRefresh ? 2 : 4;
                // the failed page is asked for again on the next load-more
                if (!isBookRefresh) bookPageIndex--;
                mvpView.setFocusBookList(null, mode, false);
            }

            void showFocusBooks(List<FocusBookResponse.FocusListEntity> messageList) {
                // Zero entries means no further page; for example, an empty page 3 reaches the
                // view as mode 3 with hasMore false.
                boolean hasMore = messageList.size() != 0;
                // refresh : load more
                int mode = isBookRefresh ? 1 : 3;
                mvpView.setFocusBookList(messageList, mode, hasMore);
            }
        });
    }

    public void requestFocusPeopleList(String uid) {
        this.peoplePageIndex = 0;
        this.isPeopleRefresh = true;
        loadFocusPeopleList(uid, String.valueOf(peoplePageIndex));

    }

    public void loadMoreFocusPeopleList(String uid) {
        this.peoplePageIndex++;
        this.isPeopleRefresh = false;
        loadFocusPeopleList(uid, String.valueOf(peoplePageIndex));
    }

    private void loadFocusPeopleList(String uid, String pageIndex) {

        model.getFocusPeopleList(uid, pageIndex, new RequestCallBack() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void success(Object data) {
                showFocusPeople((List<FocusPeopleResponse.FocusListEntity>) data);
            }

            @Override
            public void onError(String errorMsg) {
                // refresh failed : load more failed
                int mode = isPeopleRefresh ? 2 : 4;
                // Same rule as the book list, applied to the people index: page 2 failing returns
                // it to 1.
                if (!isPeopleRefresh) peoplePageIndex--;
                mvpView.setFocusPeopleList(null, mode, false);
            }

            void showFocusPeople(List<FocusPeopleResponse.FocusListEntity> messageList) {
                boolean hasMore = messageList.size() != 0;
                // refresh : load more
                int mode = isPeopleRefresh ? 1 : 3;
                mvpView.setFocusPeopleList(messageList, mode, hasMore);
            }
        });
    }

    /**
     * uid, goalId, type and focusIcon go to the model unchanged. The presenter does not branch on
     * type: every result reaches setOperaFocusState with its success flag.
     */
    public void operateFocus(String uid,String goalId,String type,String focusIcon){
        model.operateFocus(uid, goalId, type, focusIcon, new LoadDataCallback() {
            @Override
            public void loadDataResult(Object result, boolean isSuccess) {
                handleFocusResult((BaseResponse)result,isSuccess);
            }

            void handleFocusResult(BaseResponse response,boolean isSuccess){
                mvpView.setOperaFocusState(response,isSuccess);
            }
        });
    }
}
