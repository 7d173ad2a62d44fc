/*
 * Runs subscription, hot-book, book, dynamic, topic, user, reading-club and desk-mate searches
 * through PublishSearchModel. Each result reaches a view as a list, a refresh code and a has-data
 * flag. Public request* methods start from page 0 and loadMore* methods advance a page counter;
 * both then delegate to one private load* method, whose anonymous RequestCallBack forwards the
 * result. Subscription paging uses bookSubscribePage and bookSubscribeRefresh, and every other
 * paged search shares searchPage and searchRefresh. Callbacks read those flags when the response
 * arrives, not when the request was sent, so a request started in between changes the refresh code
 * that an earlier response reports.
 */
package com.telvavex.mkyd.ui.dynamic.presenter;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.basemvp.RequestCallBack;
import com.telvavex.mkyd.ui.dynamic.model.PublishSearchModel;
import com.telvavex.mkyd.ui.dynamic.view.PublishSearchView;
import com.telvavex.mkyd.ui.search.view.SearchBookView;
import com.telvavex.mkyd.ui.search.view.SearchDeskMateView;
import com.telvavex.mkyd.ui.search.view.SearchDynamicView;
import com.telvavex.mkyd.ui.search.view.SearchReadClubView;
import com.telvavex.mkyd.ui.search.view.SearchUserView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchBookResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchReadClubResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchUserResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.QueryLikeBooksResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.QueryDeskListResponse;

/**
 * Results go to the inherited mvpView and to the one search view the chosen constructor stored.
 * Every target is null-checked, so views that were never set are skipped.
 */
public class PublishSearchPresenter extends BasePresenter<PublishSearchView> {

    /**
     * Created in each constructor, this model issues every network request; the presenter only
     * decides paging and which view receives each result.
     */
    private PublishSearchModel model;

    /**
     * Page index of the subscription list. It is 0 after requestBookSubscribeList or
     * requestDynamicBook and goes up by one with each loadMoreBookSubscribeList.
     */
    private int bookSubscribePage;
    /**
     * True for a first-page subscription load and false for load-more. The hot-book callbacks also
     * read it to pick their refresh code.
     */
    private boolean bookSubscribeRefresh;
    /**
     * Page index shared by all keyword searches, so starting a new search of any kind resets it to
     * 0.
     */
    private int searchPage;
    /**
     * Chooses the refresh code in every search callback: 1 or 2 on a first page, 3 or 4 on
     * load-more.
     */
    private boolean searchRefresh;

    /**
     * At most one of these five views is set, by the constructor used. The others stay null, and
     * the callbacks skip them.
     */
    private SearchDynamicView dynamicView;
    private SearchBookView bookView;
    private SearchUserView userView;
    private SearchReadClubView readClubView;
    private SearchDeskMateView deskMateView;

    /**
     * Builds a presenter that reports only through mvpView, with every optional search view left
     * null.
     */
    public PublishSearchPresenter(RxAppCompatActivity activity) {
        model = new PublishSearchModel(activity);
    }

    public PublishSearchPresenter(RxAppCompatActivity activity, SearchDynamicView dynamicView) {
        model = new PublishSearchModel(activity);
        this.dynamicView = dynamicView;
    }

    public PublishSearchPresenter(RxAppCompatActivity activity, SearchBookView bookView) {
        model = new PublishSearchModel(activity);
        this.bookView = bookView;
    }

    public PublishSearchPresenter(RxAppCompatActivity activity, SearchUserView userView) {
        model = new PublishSearchModel(activity);
        this.userView = userView;
    }

    public PublishSearchPresenter(RxAppCompatActivity activity, SearchReadClubView readClubView) {
        model = new PublishSearchModel(activity);
        this.readClubView = readClubView;
    }

    public PublishSearchPresenter(RxAppCompatActivity activity, SearchDeskMateView deskMateView) {
        model = new PublishSearchModel(activity);
        this.deskMateView = deskMateView;
    }

    /**
     * 查询已订阅书籍
     */
    public void requestBookSubscribeList(String phoneNum) {
        // Resetting the flag and the page before the call requests page "0" and makes the callback
        // report refresh code 1, or 2 on error.
        bookSubscribeRefresh = true;
        bookSubscribePage = 0;
        loadBookSubscribeList(String.valueOf(bookSubscribePage), phoneNum,false);
    }

    /**
     * 查询已订阅书籍
     */
    public void loadMoreBookSubscribeList(String phoneNum) {
        bookSubscribeRefresh = false;
        // The page advances before the request: after requestBookSubscribeList and two load-mores,
        // the request asks for page "2". An error does not roll the counter back, so the next
        // load-more asks for the page after that.
        bookSubscribePage++;
        loadBookSubscribeList(String.valueOf(bookSubscribePage), phoneNum, false);
    }

    /**
     * 查询已订阅书籍(无已订阅书籍时查询热门书籍)
     */
    public void requestDynamicBook() {
        bookSubscribeRefresh = true;
        bookSubscribePage = 0;
        // Passing isDynamic as true turns on the hot-book fallback in loadBookSubscribeList when
        // the first page comes back empty.
        loadBookSubscribeList(String.valueOf(bookSubscribePage), "1", true);
    }

    /**
     * isDynamic is final so the anonymous callback can read it; pageIndex and phoneNum are passed
     * straight to the model.
     */
    private void loadBookSubscribeList(String pageIndex, String phoneNum, final boolean isDynamic) {
        model.getBookSubscribeList(new RequestCallBack() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void success(Object obj) {
                onListLoaded((List<BookSubscribeListResponse.ListEntity>) obj);
            }

            void onListLoaded(List<BookSubscribeListResponse.ListEntity> list) {
                // An empty list gives hasData false; refresh is 1 for a first page and 3 for a
                // load-more.
                boolean hasData = list.size() != 0;
                int refresh = bookSubscribeRefresh ? 1 : 3;
                // Only a first-page dynamic request with no subscriptions switches to hot books.
                // An empty load-more page still goes to the view, with hasData false.
                if (bookSubscribeRefresh && isDynamic && list.size() == 0) {
                    // Passing true makes the hot-book callback report through
                    // setBookSubscribeList, so the view gets the fallback in the same slot as
                    // subscriptions.
                    loadHotBookList(true);
                } else {
                    if (mvpView != null) {
                        mvpView.setBookSubscribeList(list, refresh, hasData);
                    }
                }
            }

            @Override
            public void onError(String msg) {
                // Error codes mirror the success codes: 2 on a first page, 4 on load-more.
                int refresh = bookSubscribeRefresh ? 2 : 4;
                // A "load_null" error is treated like an empty result: on a first dynamic page it
                // starts the hot-book fallback instead of reporting an error.
                if (bookSubscribeRefresh && isDynamic && "load_null".equals(msg)) {
                    loadHotBookList(true);
                } else {
                    if (mvpView != null) {
                        mvpView.setBookSubscribeList(null, refresh, false);
                    }
                }
            }
        });
    }

    /**
     * 查询热门书籍
     */
    public void requestHotBookList() {
        // Called directly, hot books are reported through setHotBookList, and neither paging field
        // is changed.
        loadHotBookList(false);
    }

    /**
     * subscribeList picks the view method: true routes results to setBookSubscribeList as the
     * subscription fallback, false routes them to setHotBookList.
     */
    private void loadHotBookList(final boolean subscribeList) {
        model.getHotBookList(new RequestCallBack() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void success(Object obj) {
                onListLoaded((List<BookSubscribeListResponse.ListEntity>) obj);
            }

            void onListLoaded(List<BookSubscribeListResponse.ListEntity> list) {
                boolean hasData = list.size() != 0;
                // The code comes from bookSubscribeRefresh, which requestHotBookList does not set,
                // so it reflects the last subscription request. If none was made yet, the field's
                // default false gives 3.
                int refresh = bookSubscribeRefresh ? 1 : 3;
                if (subscribeList) {
                    if (mvpView != null) {
                        mvpView.setBookSubscribeList(list, refresh, hasData);
                    }
                } else {
                    if (mvpView != null) {
                        mvpView.setHotBookList(list, refresh, hasData);
                    }
                }
            }

            @Override
            public void onError(String msg) {
                int refresh = bookSubscribeRefresh ? 2 : 4;
                if (subscribeList) {
                    if (mvpView != null) {
                        mvpView.setBookSubscribeList(null, refresh, false);
                    }
                } else {
                    if (mvpView != null) {
                        mvpView.setHotBookList(null, refresh, false);
                    }
                }
            }
        });
    }

    /**
     * 查询书籍
     */
    public void requestSearchBook(String type, String keyword, String hasPrice, String hasSignIn) {
        // Resets the shared paging, so this request asks for page "0" and the callback reports a
        // first page with code 1 or 2.
        searchRefresh = true;
        searchPage = 0;
        loadSearchBook(type, String.valueOf(searchPage), keyword, hasPrice, hasSignIn);
    }

    /**
     * 查询书籍
     */
    public void loadMoreSearchBook(String type, String keyword, String hasPrice, String hasSignIn) {
        searchRefresh = false;
        // After requestSearchBook and one load-more, searchPage is 1 and the request asks for page
        // "1".
        searchPage++;
        loadSearchBook(type, String.valueOf(searchPage), keyword, hasPrice, hasSignIn);
    }

    /**
     * Results go to both mvpView and bookView when both are set, so a screen bound either way
     * receives them.
     */
    private void loadSearchBook(String type, String pageIndex, String key, String hasPrice, String hasSignIn) {
        model.searchBook(type, pageIndex, key, hasPrice, hasSignIn, new RequestCallBack() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void success(Object obj) {
                onBookLoaded((SearchBookResponse) obj);
            }

            void onBookLoaded(SearchBookResponse response) {
                int refresh = searchRefresh ? 1 : 3;
                // A null list is passed on as null with hasData false, but it keeps the success
                // code 1 or 3, unlike onError, which uses 2 or 4.
                if (response.list != null) {
                    boolean hasData = response.list.size() != 0;
                    if (mvpView != null) {
                        mvpView.setSearchBook(response.list, refresh, hasData);
                    }
                    if (bookView != null) {
                        bookView.setSearchBook(response.list, refresh, hasData);
                    }
                } else {
                    if (mvpView != null) {
                        mvpView.setSearchBook(null, refresh, false);
                    }
                    if (bookView != null) {
                        bookView.setSearchBook(null, refresh, false);
                    }
                }
                // hasPrize is forwarded only on a first page, so load-more responses never change
                // it.
                if (searchRefresh && bookView != null) {
                    bookView.setHasPrice(response.hasPrize);
                }
            }

            @Override
            public void onError(String msg) {
                int refresh = searchRefresh ? 2 : 4;
                if (mvpView != null) {
                    mvpView.setSearchBook(null, refresh, false);
                }
                if (bookView != null) {
                    bookView.setSearchBook(null, refresh, false);
                }
            }
        });
    }

    /**
     * 查询动态
     */
    public void requestSearchDynamic(String keyword) {
        // Dynamic, topic, user, reading-club and desk-mate searches follow the same reset pattern,
        // so starting one clears the page of any other search still in progress.
        searchRefresh = true;
        searchPage = 0;
        loadSearchDynamic(String.valueOf(searchPage), keyword);
    }

    /**
     * 查询动态
     */
    public void loadMoreSearchDynamic(String keyword) {
        searchRefresh = false;
        searchPage++;
        loadSearchDynamic(String.valueOf(searchPage), keyword);
    }

    /**
     * Only dynamicView receives these results; mvpView is not notified.
     */
    private void loadSearchDynamic(String pageIndex, String keyword) {
        model.searchDynamic(pageIndex, keyword, new RequestCallBack() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void success(Object obj) {
                onDynamicLoaded((DynamicListResponse) obj);
            }

            void onDynamicLoaded(DynamicListResponse response) {
                int refresh = searchRefresh ? 1 : 3;
                if (response.list != null) {
                    boolean hasData = response.list.size() != 0;
                    if (dynamicView != null) {
                        dynamicView.setRecommendList(response.list, refresh, hasData);
                    }
                } else {
                    if (dynamicView != null) {
                        dynamicView.setRecommendList(null, refresh, false);
                    }
                }
                if (searchRefresh && dynamicView != null) {
                    dynamicView.setHasPrice(response.hasPrize);
                }
            }

            @Override
            public void onError(String msg) {
                int refresh = searchRefresh ? 2 : 4;
                if (dynamicView != null) {
                    dynamicView.setRecommendList(null, refresh, false);
                }
            }
        });
    }

    /**
     * 话题模糊搜索
     */
    public void requestSearchDynamicTopic(String keyword) {
        searchRefresh = true;
        searchPage = 0;
        loadSearchDynamicTopic(String.valueOf(searchPage), keyword);
    }

    /**
     * 话题模糊搜索
     */
    public void loadMoreSearchDynamicTopic(String keyword) {
        searchRefresh = false;
        searchPage++;
        loadSearchDynamicTopic(String.valueOf(searchPage), keyword);
    }

    private void loadSearchDynamicTopic(String pageIndex, String keyword) {
        model.searchDynamicTopic(pageIndex, keyword, new RequestCallBack() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void success(Object obj) {
                onTopicLoaded((DynamicListResponse) obj);
            }

            // Besides the list and hasPrize, a first page also passes the response's topic info to
            // dynamicView.
            void onTopicLoaded(DynamicListResponse response) {
                int refresh = searchRefresh ? 1 : 3;
                if (response.list != null) {
                    boolean hasData = response.list.size() != 0;
                    if (dynamicView != null) {
                        dynamicView.setRecommendList(response.list, refresh, hasData);
                    }
                } else {
                    if (dynamicView != null) {
                        dynamicView.setRecommendList(null, 2, false);
                    }
                }
                if (searchRefresh && dynamicView != null) {
                    dynamicView.setHasPrice(response.hasPrize);
                }
                if (searchRefresh && dynamicView != null) {
                    dynamicView.setDynamicTopicInfo(response.topicInfoEntity);
                }
            }

            @Override
            public void onError(String msg) {
                int refresh = searchRefresh ? 2 : 4;
                if (dynamicView != null) {
                    dynamicView.setRecommendList(null, refresh, false);
                }
                // On error the topic info is cleared with null, whether the failed load was a
                // first page or a load-more.
                if (dynamicView != null) {
                    dynamicView.setDynamicTopicInfo(null);
                }
            }
        });
    }

    /**
     * 关注话题
     */
    public void focusDynamicTopic(String topicId) {
        // The view is told true on any success callback and false on any error; the response body
        // itself is not inspected.
        model.focusDynamicTopic(topicId, new RequestCallBack() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void success(Object obj) {
                onFocusSuccess((BaseResponse) obj);
            }

            void onFocusSuccess(BaseResponse response) {
                if (dynamicView != null) {
                    dynamicView.setFocusDynamicTopicResult(true);
                }
            }

            @Override
            public void onError(String msg) {
                if (dynamicView != null) {
                    dynamicView.setFocusDynamicTopicResult(false);
                }
            }
        });
    }

    /**
     * 搜索用户
     */
    public void requestSearchUser(String keyword) {
        searchRefresh = true;
        searchPage = 0;
        loadSearchUser(String.valueOf(searchPage), keyword);
    }

    /**
     * 搜索用户
     */
    public void loadMoreSearchUser(String keyword) {
        searchRefresh = false;
        searchPage++;
        loadSearchUser(String.valueOf(searchPage), keyword);
    }

    /**
     * Works like the dynamic search, but reports only to userView.
     */
    private void loadSearchUser(String pageIndex, String keyword) {
        model.searchUser(pageIndex, keyword, new RequestCallBack() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void success(Object obj) {
                onUserLoaded((SearchUserResponse) obj);
            }

            void onUserLoaded(SearchUserResponse response) {
                int refresh = searchRefresh ? 1 : 3;
                if (response.list != null) {
                    boolean hasData = response.list.size() != 0;
                    if (userView != null) {
                        userView.setSearchUser(response.list, refresh, hasData);
                    }
                } else {
                    if (userView != null) {
                        userView.setSearchUser(null, refresh, false);
                    }
                }
                if (searchRefresh && userView != null) {
                    userView.setHasPrice(response.hasPrize);
                }
            }

            @Override
            public void onError(String msg) {
                int refresh = searchRefresh ? 2 : 4;
                if (userView != null) {
                    userView.setSearchUser(null, refresh, false);
                }
            }
        });
    }

    /**
     * 读书圈查询
     */
    public void requestSearchReadClub(String keyword) {
        searchRefresh = true;
        searchPage = 0;
        loadSearchReadClub(String.valueOf(searchPage), keyword);
    }

    /**
     * 读书圈查询
     */
    public void loadMoreSearchReadClub(String keyword) {
        searchRefresh = false;
        searchPage++;
        loadSearchReadClub(String.valueOf(searchPage), keyword);
    }

    /**
     * Reports only to readClubView; a null list is passed on as null with hasData false.
     */
    private void loadSearchReadClub(String pageIndex, String keyword) {
        model.searchReadClub(pageIndex, keyword, new RequestCallBack() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void success(Object obj) {
                onReadClubLoaded((SearchReadClubResponse) obj);
            }

            void onReadClubLoaded(SearchReadClubResponse response) {
                int refresh = searchRefresh ? 1 : 3;
                if (response.list != null) {
                    boolean hasData = response.list.size() != 0;
                    if (readClubView != null) {
                        readClubView.setSearchReadClubList(response.list, refresh, hasData);
                    }
                } else {
                    if (readClubView != null) {
                        readClubView.setSearchReadClubList(null, refresh, false);
                    }
                }
                if (searchRefresh && readClubView != null) {
                    readClubView.setHasPrice(response.hasPrize);
                }
            }

            @Override
            public void onError(String msg) {
                int refresh = searchRefresh ? 2 : 4;
                if (readClubView != null) {
                    readClubView.setSearchReadClubList(null, refresh, false);
                }
            }
        });
    }

    /**
     * 同桌列表
     */
    public void requestSearchDeskMateList(String keyword) {
        searchRefresh = true;
        searchPage = 0;
        loadSearchDeskMate(String.valueOf(searchPage), keyword);
    }

    /**
     * 同桌列表
     */
    public void loadMoreSearchDeskMateList(String keyword) {
        searchRefresh = false;
        searchPage++;
        loadSearchDeskMate(String.valueOf(searchPage), keyword);
    }

    /**
     * Here the model returns a bare list rather than a response object, so there is no hasPrize
     * flag to forward.
     */
    private void loadSearchDeskMate(String pageIndex, String keyword) {
        model.searchDeskMate(pageIndex, keyword, new RequestCallBack() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void success(Object obj) {
                onDeskMateLoaded((List<QueryDeskListResponse.ListEntity>) obj);
            }

            void onDeskMateLoaded(List<QueryDeskListResponse.ListEntity> list) {
                boolean hasData = list.size() != 0;
                int refresh = searchRefresh ? 1 : 3;
                if (deskMateView != null) {
                    deskMateView.setSearchDeskMateList(list, refresh, hasData);
                }
            }

            @Override
            public void onError(String msg) {
                int refresh = searchRefresh ? 2 : 4;
                if (deskMateView != null) {
                    deskMateView.setSearchDeskMateList(null, refresh, false);
                }
            }
        });
    }

    /**
     * 模糊搜索书籍
     */
    public void searchLikeBook(String keywords, String userId) {
        // This fuzzy book search is not paged and ignores searchRefresh. Results always report
        // code 1 and errors code 2, and only bookView receives them.
        model.searchLikeBook(keywords, userId, new RequestCallBack() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void success(Object obj) {
                onLikeBookLoaded((List<QueryLikeBooksResponse.ListEntity>) obj);
            }

            void onLikeBookLoaded(List<QueryLikeBooksResponse.ListEntity> list) {
                boolean hasData = list.size() != 0;
                if (bookView != null) {
                    bookView.setSearchLikeBook(list, 1, hasData);
                }
            }

            @Override
            public void onError(String msg) {
                if (bookView != null) {
                    bookView.setSearchLikeBook(null, 2, false);
                }
            }
        });
    }
}
