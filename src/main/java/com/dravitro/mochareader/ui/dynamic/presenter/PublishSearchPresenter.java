/*
 * Fetches paged lists through PublishSearchModel and hands each result to a view together with a
 * status code and a has-more flag. Each public request method resets its page to 0 and marks a
 * refresh, and each loadMore method raises the page and marks a load-more. Both then call a
 * private loader whose anonymous RequestCallBack casts the response to a typed list.
 * Book-subscribe, hot-book and book-search results go to mvpView, while dynamic, user and
 * read-club searches go to the view passed to the matching constructor. All four search kinds
 * share one page counter and one refresh flag, so a loadMore call continues from whichever search
 * ran last.
 */
package com.dravitro.mochareader.ui.dynamic.presenter;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.basemvp.RequestCallBack;
import com.dravitro.mochareader.ui.dynamic.model.PublishSearchModel;
import com.dravitro.mochareader.ui.dynamic.view.DynamicView;
import com.dravitro.mochareader.ui.dynamic.view.PublishSearchView;
import com.dravitro.mochareader.ui.search.view.SearchReadClubView;
import com.dravitro.mochareader.ui.search.view.SearchUserView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchBookResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchReadClubResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchUserResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.HotBooksResponse;

// Status codes passed to the views: 1 refresh success, 2 refresh fail, 3 load more success, 4 load more fail
public class PublishSearchPresenter extends BasePresenter<PublishSearchView> {
    /**
     * Every constructor builds this from the given activity, and every request goes through it.
     */
    private PublishSearchModel model;
    /**
     * Zero-based page for the subscribe list. requestBookSubscribeList resets it to 0 and
     * loadMoreBookSubscribeList raises it by one.
     */
    private int bookSubscribePage;
    /**
     * True after a refresh call and false after a load-more call. The callbacks read it only when
     * a response arrives, so the status reflects the most recent call rather than the call that
     * sent the request.
     */
    private boolean isRefresh;
    /**
     * Shared by the book, dynamic, user and read-club searches to choose between status 1/2 and
     * 3/4.
     */
    private boolean isSearchRefresh;
    /**
     * One counter for all four searches. For example, requestSearchUser followed by
     * loadMoreSearchReadClub asks for read-club page 1.
     */
    private int searchPage;
    /**
     * Set only by the DynamicView constructor. Otherwise it stays null and dynamic-search results
     * are dropped.
     */
    private DynamicView dynamicView;
    /**
     * Set only by the SearchUserView constructor. Otherwise user-search results go nowhere.
     */
    private SearchUserView userView;
    /**
     * Set only by the SearchReadClubView constructor. Otherwise read-club results go nowhere.
     */
    private SearchReadClubView readClubView;
    /**
     * No extra view is stored, so only results delivered to mvpView reach the screen.
     */
    public PublishSearchPresenter(RxAppCompatActivity context) {
        model = new PublishSearchModel(context);
    }
    public PublishSearchPresenter(RxAppCompatActivity context, DynamicView dynamicView) {
        model = new PublishSearchModel(context);
        this.dynamicView = dynamicView;
    }
    public PublishSearchPresenter(RxAppCompatActivity context, SearchUserView userView) {
        model = new PublishSearchModel(context);
        this.userView = userView;
    }
    public PublishSearchPresenter(RxAppCompatActivity context, SearchReadClubView readClubView) {
        model = new PublishSearchModel(context);
        this.readClubView = readClubView;
    }

    public void requestBookSubscribeList(String userId){//加载发表图书时候的列表
        isRefresh = true;
        bookSubscribePage = 0;
        loadBookSubscribeList(String.valueOf(bookSubscribePage) , userId);
    }

    /**
     * Must follow requestBookSubscribeList. After the refresh sends "0", two calls send "1" and
     * then "2".
     */
    public void loadMoreBookSubscribeList(String userId){
        isRefresh = false;
        bookSubscribePage ++;
        loadBookSubscribeList(String.valueOf(bookSubscribePage), userId);
    }

    private void loadBookSubscribeList(String page, String userId){
        model.getBookSubscribeList(new RequestCallBack() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void success(Object response) {
                // Unchecked cast: the element type is not verified here, so a list of another
                // entity type only fails when its items are used.
                List<BookSubscribeListResponse.ListEntity> bookSubscribeList = (List<BookSubscribeListResponse.ListEntity>) response;
                handleBookSubscribeList(bookSubscribeList);
            }

            @Override
            public void onError(String msg) {
                // A failed refresh reports 2 and a failed load-more reports 4, with a null list
                // and hasMore false.
                int status = isRefresh ? 2 : 4;
                if (mvpView != null) {
                    mvpView.setBookSubscribeList(null , status , false);
                }
            }

            private void handleBookSubscribeList(List<BookSubscribeListResponse.ListEntity> bookSubscribeList) {
                // Any non-empty page counts as "more". A page of size 0 gives false, which tells
                // the view that paging has ended.
                boolean hasMore = (bookSubscribeList.size() == 0) == false;
                int status = isRefresh ? 1 : 3;
                if (mvpView != null)
                    mvpView.setBookSubscribeList(bookSubscribeList, status, hasMore);
            }
        });


    }

    /**
     * No page state is kept; the hot list is fetched in a single request.
     */
    public void requestHotBookList(){
        loadHotBookList();
    }

    private void loadHotBookList(){
        model.getHotBookList(new RequestCallBack() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void success(Object response) {
                List<HotBooksResponse.ListEntity> hotBookList = (List<HotBooksResponse.ListEntity>)response;
                handleHotBookList(hotBookList);
            }

            @Override
            public void onError(String failMsg) {
                // The hot-book methods never set isRefresh. It keeps the value last set by the
                // subscribe-list methods, and it is false before either of them runs.
                int status = isRefresh ? 2 : 4;
                if (mvpView != null) {
                    mvpView.setHotBookList(null , status , false);
                }
            }

            private void handleHotBookList(List<HotBooksResponse.ListEntity> hotBookList) {
                boolean hasMore = (hotBookList.size() == 0) == false;
                int status = isRefresh ? 1 : 3;
                if (mvpView != null)
                    mvpView.setHotBookList(hotBookList, status, hasMore);
            }
        });
    }

    /**
     * Starts a fresh book search at page "0" and marks it as a refresh.
     */
    public void requestSearchBook(String bookName){
        isSearchRefresh = true;
        searchPage = 0;
        searchBook(String.valueOf(searchPage) , bookName);
    }

    /**
     * Uses the shared searchPage, so it should follow requestSearchBook with the same name.
     */
    public void loadMoreSearchBook(String bookName) {
        isSearchRefresh = false;
        searchPage++;
        searchBook(String.valueOf(searchPage), bookName);
    }

    private void searchBook(String page , String bookName){
        model.searchBook(page, bookName, new RequestCallBack() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void success(Object response) {
                List<SearchBookResponse.ListEntity> searchBookList = (List<SearchBookResponse.ListEntity> )response;
                handleSearchBookList(searchBookList);
            }

            @Override
            public void onError(String failMsg) {
                int status = isSearchRefresh ? 2 : 4;
                if (mvpView != null) {
                    mvpView.setSearchBook(null , status , false);
                }
            }

            private void handleSearchBookList(List<SearchBookResponse.ListEntity> searchBookList) {
                // An empty result gives hasMore false; any entries give true.
                boolean hasMore = (searchBookList.size() == 0) == false;
                int status = isSearchRefresh ? 1 : 3;
                if (mvpView != null)
                    mvpView.setSearchBook(searchBookList, status, hasMore);
            }
        });
    }

    /**
     * Resets the shared search state and requests dynamic-search page "0".
     */
    public void requestSearchDynamic(String dynamicName){
        isSearchRefresh = true;
        searchPage = 0;
        searchDynamic(String.valueOf(searchPage), dynamicName);
    }

    public void loadMoreSearchDynamic(String dynamic){
        isSearchRefresh = false;
        searchPage ++;
        searchDynamic(String.valueOf(searchPage), dynamic);
    }

    private void searchDynamic(String page , String dynamicName){
        model.searchDynamic(page, dynamicName, new RequestCallBack() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void success(Object response) {
                List<DynamicListResponse.ListEntity> data = (List<DynamicListResponse.ListEntity>)response;
                handleDynamicList(data);
            }

            @Override
            public void onError(String failMsg) {
                // Failures go only to dynamicView; mvpView is not told.
                int status = isSearchRefresh ? 2 : 4;
                if (dynamicView != null)
                    dynamicView.setRecommendList(null, status, false);
            }

            private void handleDynamicList(List<DynamicListResponse.ListEntity> data) {
                boolean hasMore = (data.size() == 0) == false;
                int status = isSearchRefresh ? 1 : 3;
                // Delivers search results through setRecommendList on dynamicView.
                if (dynamicView != null)
                    dynamicView.setRecommendList(data, status, hasMore);

            }
        });
    }

    public void requestSearchUser(String userName){
        isSearchRefresh = true;
        searchPage = 0;
        // Resets the shared page to 0, so a read-club loadMore after this starts again from page
        // 1.
        searchUser(String .valueOf(searchPage), userName);
    }

    public void loadMoreSearchUser(String userName){
        isSearchRefresh = false;
        searchPage ++;
        searchUser(String.valueOf(searchPage), userName);
    }

    private void searchUser(String page , String userName){
        model.searchUser(page, userName, new RequestCallBack() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void success(Object response) {
                List<SearchUserResponse.ListEntity> userList = (List<SearchUserResponse.ListEntity>)response;
                handleUserList(userList);
            }

            @Override
            public void onError(String failMsg) {
                // Status 2 or 4 goes to userView only, and only if that constructor was used.
                int status = isSearchRefresh ? 2 : 4;
                if (userView != null)
                    userView.setSearchUser(null , status , false);
            }

            private void handleUserList(List<SearchUserResponse.ListEntity> userList) {
                boolean hasMore = (userList.size() == 0) == false;
                int status = isSearchRefresh ? 1 : 3;
                if (userView != null)
                    userView.setSearchUser(userList, status, hasMore);
            }
        });
    }

    public void requestSearchReadClub(String readClubName){
        isSearchRefresh = true;
        searchPage = 0;
        // Refresh for read clubs; readClubView receives status 1 or 2.
        searchReadClub(String.valueOf(searchPage), readClubName);
    }

    public void loadMoreSearchReadClub(String readClubName){
        isSearchRefresh = false;
        searchPage ++;
        searchReadClub(String.valueOf(searchPage), readClubName);
    }

    private void searchReadClub(String page , String readClubName){
        model.searchReadClub(page, readClubName, new RequestCallBack() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void success(Object response) {
                List<SearchReadClubResponse.ListEntity> readClubList = (List<SearchReadClubResponse.ListEntity>) response;
                handleReadClubList(readClubList);
            }

            @Override
            public void onError(String failMsg) {
                int status = isSearchRefresh ? 2 : 4;
                if (readClubView != null)
                    readClubView.setSearchReadClubList(null , status , false);
            }

            private void handleReadClubList(List<SearchReadClubResponse.ListEntity> readClubList) {
                // A non-empty page keeps paging open; an empty page ends it.
                boolean hasMore = (readClubList.size() == 0) == false;
                int status = isSearchRefresh ? 1 : 3;
                if (readClubView != null)
                    readClubView.setSearchReadClubList(readClubList, status, hasMore);
            }
        });
    }
}
