/*
 * Feeds a book-library list view from two sources: cached category rows read from the Room
 * database, and paged server results fetched through BookLibraryListModel. Paging state lives in
 * the pageNo, loadType and isFirstPage fields. requestBookLibraryList resets them and
 * loadMoreBookLibraryList advances them. The shared fetch callback reads them when the response
 * arrives to choose the mode number passed to setBookLibraryList. Three further methods query
 * ApiUtils for replacement or recommended books for a single group and forward only non-empty
 * lists to the view, together with the caller's position. Every view call is skipped while mvpView
 * is null.
 */
package com.telvavex.mkyd.ui.bookstore.presenter;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.basemvp.RequestCallBack;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.roomdatabase.AppDatabase;
import com.dravitro.baselibrary.roomdatabase.entity.BookLibraryNewListEntity;
import com.dravitro.baselibrary.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvavex.mkyd.ui.bookstore.model.BookLibraryListModel;
import com.telvavex.mkyd.ui.bookstore.view.BookLibraryListView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryBookEntity;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryChangeBookResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryMoreCategoryResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookTimelyRecResponse;

public class BookLibraryListPresenter extends BasePresenter<BookLibraryListView> {
    private RxAppCompatActivity activity;
    private BookLibraryListModel bookLibraryModel;
    /**
     * Zero-based page index sent to the server. requestBookLibraryList sets it to 0 and
     * loadMoreBookLibraryList increments it before each request. No code path here ever decrements
     * it.
     */
    private int pageNo;
    /**
     * Load type given to the latest requestBookLibraryList call. It is sent with every fetch,
     * including load-more ones. The error handler compares it with "1" to decide whether to retry
     * with type "2".
     */
    private String loadType;
    /**
     * True only after a request made with load type "1". It selects the first-page modes (1 on
     * success, 2 on failure) over the load-more modes (3 and 4).
     */
    private boolean isFirstPage;

    public BookLibraryListPresenter(RxAppCompatActivity activity) {
        this.activity = activity;
        bookLibraryModel = new BookLibraryListModel(activity);
    }

    /**
     * Runs the DAO query for tagId on the io scheduler and converts the result on the main thread
     * before handing it to the view. Any throwable, including one thrown while converting a row,
     * goes to the empty error consumer, so the view then receives nothing from this call.
     */
    public void getLocalBookLibraryNewList(final String tagId) {
        AppDatabase.getInstance(activity).bookLibraryListDao()
                .queryBookLibraryNewList(tagId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<BookLibraryNewListEntity>>() {
                    @Override
                    public void accept(List<BookLibraryNewListEntity> bookLibraryListEntities) throws Exception {
                        LogUtils.i("zjz", "local_book_library_new_lsit(tagId=" + tagId + ")=" + bookLibraryListEntities.size());
                        convertLocalBookLibraryList(bookLibraryListEntities);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * Rebuilds the server-shaped BookLibraryListEntity from each cached row. categoryid and
     * categoryName are copied directly, and every other section is stored as a JSON string column
     * that is parsed back with Gson. A section that parses to null, or to an empty list, leaves
     * that entity field as the constructor set it. A null or empty input still reaches the view,
     * as an empty list.
     */
    private void convertLocalBookLibraryList(List<BookLibraryNewListEntity> bookLibraryListEntities) {
        List<BookLibraryListResponse.BookLibraryListEntity> bookLibraryListEntityList = new ArrayList<>();
        if (bookLibraryListEntities != null && bookLibraryListEntities.size() != 0) {
            for (int i = 0; i < bookLibraryListEntities.size(); i++) {
                BookLibraryListResponse.BookLibraryListEntity bookLibraryListEntity = new BookLibraryListResponse.BookLibraryListEntity();
                bookLibraryListEntity.categoryid = bookLibraryListEntities.get(i).getCategoryId();
                bookLibraryListEntity.categoryName = bookLibraryListEntities.get(i).getCategoryName();
                String hotSaleBookMapJson = bookLibraryListEntities.get(i).getHotSaleBookMapJson();
                String newOnlineBookMapJson = bookLibraryListEntities.get(i).getNewOnlineBookMapJson();
                String vipBookMapJson = bookLibraryListEntities.get(i).getVipBookMapJson();
                String recBookMenuMapJson = bookLibraryListEntities.get(i).getRecBookMenuMapJson();
                String shortBookMapJson = bookLibraryListEntities.get(i).getShortBookMapJson();
                String freeBookMapJson = bookLibraryListEntities.get(i).getFreeBookMapJson();
                String freeTopMapJson = bookLibraryListEntities.get(i).getFreeTopMapJson();
                String bannerListJson = bookLibraryListEntities.get(i).getBannerListJson();
                String buttonListJson = bookLibraryListEntities.get(i).getButtonListJson();
                String rankNewBookListJson = bookLibraryListEntities.get(i).getRankNewBookListJson();
                String hotBookListJson = bookLibraryListEntities.get(i).getHotBookListJson();
                String customBookListJson = bookLibraryListEntities.get(i).getCustomBookListJson();
                String readPrelistJson = bookLibraryListEntities.get(i).getReadPrelistJson();
                String recUserLikeListJson = bookLibraryListEntities.get(i).getRecUserLikeListJson();
                String classfyRecBookListJson = bookLibraryListEntities.get(i).getClassfyRecBookListJson();
                String categoryBookListJson = bookLibraryListEntities.get(i).getCategoryBookListJson();
                String figureListJson = bookLibraryListEntities.get(i).getFigureListJson();
                // Gson returns null for a null JSON string, and the null check then leaves the
                // field unset. Malformed JSON throws instead, which aborts the conversion of every
                // row.
                BookLibraryBookEntity hotSaleBookMapEntity = new Gson().fromJson(hotSaleBookMapJson, BookLibraryBookEntity.class);
                if (hotSaleBookMapEntity != null)
                    bookLibraryListEntity.hotSaleBookMap = hotSaleBookMapEntity;

                BookLibraryBookEntity vipBookMapEntity = new Gson().fromJson(vipBookMapJson, BookLibraryBookEntity.class);
                if (vipBookMapEntity != null)
                    bookLibraryListEntity.vipBookMap = vipBookMapEntity;

                BookLibraryBookEntity newOnlineBookMapFrgmEntity = new Gson().fromJson(newOnlineBookMapJson, BookLibraryBookEntity.class);
                if (newOnlineBookMapFrgmEntity != null)
                    bookLibraryListEntity.newOnlineBookMap = newOnlineBookMapFrgmEntity;

                BookLibraryListResponse.BookLibraryListEntity.RecBookMenuMapEntity recBookMenuMapEntity = new Gson().fromJson(recBookMenuMapJson, BookLibraryListResponse.BookLibraryListEntity.RecBookMenuMapEntity.class);
                if (recBookMenuMapEntity != null)
                    bookLibraryListEntity.recBookMenuMap = recBookMenuMapEntity;

                BookLibraryBookEntity shortBookMapEntity = new Gson().fromJson(shortBookMapJson, BookLibraryBookEntity.class);
                if (shortBookMapEntity != null)
                    bookLibraryListEntity.shortBookMap = shortBookMapEntity;

                BookLibraryListResponse.BookLibraryListEntity.FreeBookMapEntity freeBookMapEntity = new Gson().fromJson(freeBookMapJson, BookLibraryListResponse.BookLibraryListEntity.FreeBookMapEntity.class);
                if (freeBookMapEntity != null)
                    bookLibraryListEntity.freeBookMap = freeBookMapEntity;

                BookLibraryBookEntity freeTopMapEntity = new Gson().fromJson(freeTopMapJson, BookLibraryBookEntity.class);
                if (freeTopMapEntity != null)
                    bookLibraryListEntity.freeTopMap = freeTopMapEntity;

                // The anonymous TypeToken subclass carries the generic element type, so Gson
                // builds BannerListEntity objects rather than generic maps. Every list section
                // below uses the same pattern.
                List<BookLibraryListResponse.BookLibraryListEntity.BannerListEntity> bannerListEntityList = new Gson().fromJson(bannerListJson, new TypeToken<List<BookLibraryListResponse.BookLibraryListEntity.BannerListEntity>>() {
                }.getType());
                if (bannerListEntityList != null && bannerListEntityList.size() != 0)
                    bookLibraryListEntity.bannerList = bannerListEntityList;

                List<BookLibraryListResponse.BookLibraryListEntity.ButtonListEntity> buttonListEntityList = new Gson().fromJson(buttonListJson, new TypeToken<List<BookLibraryListResponse.BookLibraryListEntity.ButtonListEntity>>() {
                }.getType());
                if (buttonListEntityList != null && buttonListEntityList.size() != 0)
                    bookLibraryListEntity.buttonList = buttonListEntityList;

                List<BookLibraryListResponse.BookLibraryListEntity.RankBookNewListEntity> rankBookNewListEntityList = new Gson().fromJson(rankNewBookListJson, new TypeToken<List<BookLibraryListResponse.BookLibraryListEntity.RankBookNewListEntity>>() {
                }.getType());
                if (rankBookNewListEntityList != null && rankBookNewListEntityList.size() != 0)
                    bookLibraryListEntity.rankBookNewList = rankBookNewListEntityList;

                List<BookLibraryBookEntity> hotBookListEntityList = new Gson().fromJson(hotBookListJson, new TypeToken<List<BookLibraryBookEntity>>() {
                }.getType());
                if (hotBookListEntityList != null && hotBookListEntityList.size() != 0)
                    bookLibraryListEntity.hotBookList = hotBookListEntityList;

                List<BookLibraryBookEntity> customBookListEntityList = new Gson().fromJson(customBookListJson, new TypeToken<List<BookLibraryBookEntity>>() {
                }.getType());
                if (customBookListEntityList != null && customBookListEntityList.size() != 0)
                    bookLibraryListEntity.customBookList = customBookListEntityList;

                List<BookLibraryListResponse.BookLibraryListEntity.ReadPrelistEntity> readPrelistEntityList = new Gson().fromJson(readPrelistJson, new TypeToken<List<BookLibraryListResponse.BookLibraryListEntity.ReadPrelistEntity>>() {
                }.getType());
                if (readPrelistEntityList != null && readPrelistEntityList.size() != 0)
                    bookLibraryListEntity.readPrelist = readPrelistEntityList;

                List<BookLibraryBookEntity> recUserLikeEntityList = new Gson().fromJson(recUserLikeListJson, new TypeToken<List<BookLibraryBookEntity>>() {
                }.getType());
                if (recUserLikeEntityList != null && recUserLikeEntityList.size() != 0)
                    bookLibraryListEntity.recUserLikeList = recUserLikeEntityList;

                List<BookLibraryBookEntity> classfyRecBookListEntityList = new Gson().fromJson(classfyRecBookListJson, new TypeToken<List<BookLibraryBookEntity>>() {
                }.getType());
                if (classfyRecBookListEntityList != null && classfyRecBookListEntityList.size() != 0)
                    bookLibraryListEntity.classfyRecBookList = classfyRecBookListEntityList;

                List<BookLibraryBookEntity> categoryBookListEntityList = new Gson().fromJson(categoryBookListJson, new TypeToken<List<BookLibraryBookEntity>>() {
                }.getType());
                if (categoryBookListEntityList != null && categoryBookListEntityList.size() != 0)
                    bookLibraryListEntity.categoryBookList = categoryBookListEntityList;


                List<BookLibraryListResponse.BookLibraryListEntity.FigureListEntity> figureListEntityList = new Gson().fromJson(figureListJson, new TypeToken<List<BookLibraryListResponse.BookLibraryListEntity.FigureListEntity>>() {
                }.getType());
                if (figureListEntityList != null && figureListEntityList.size() != 0)
                    bookLibraryListEntity.figureList = figureListEntityList;

                // One entity is added per cached row, in the order the query returned them.
                bookLibraryListEntityList.add(bookLibraryListEntity);
            }
        }
        if (mvpView != null) {
            // Cached data is reported with mode 10, no further groups and load type "1",
            // regardless of the stored tagId or row count.
            mvpView.setBookLibraryList(bookLibraryListEntityList, 10, false, "1");
        }
    }

    /**
     * Starts a fresh load from page 0, and loadType must not be null because equals is called on
     * it. For example, "1" makes the callback report mode 1 or 2, while "2" makes it report mode 3
     * or 4 even though the page is 0.
     */
    public void requestBookLibraryList(final String sortType
            , final String bookType
            , final String loadType
            , String bookIds) {
        this.loadType = loadType;
        pageNo = 0;
        this.isFirstPage = loadType.equals("1");
        fetchBookLibraryList(sortType, bookType, String.valueOf(pageNo), bookIds);
    }

    /**
     * Requests the next page using the caller's sortType, bookType and bookIds plus the loadType
     * kept from the last requestBookLibraryList call. For example, after one request and two
     * load-mores, the page sent is "2".
     */
    public void loadMoreBookLibraryList(String sortType
            , String bookType
            , String bookIds) {
        pageNo++;
        this.isFirstPage = false;
        fetchBookLibraryList(sortType, bookType, String.valueOf(pageNo), bookIds);
    }

    /**
     * The pageNo parameter shadows the field, so the page string is fixed at call time. The
     * callback, by contrast, reads the loadType and isFirstPage fields when the response arrives.
     */
    private void fetchBookLibraryList(final String sortType
            , final String bookType
            , final String pageNo
            , final String bookIds) {
        bookLibraryModel.getBookLibraryList(sortType, bookType, loadType, pageNo, bookIds, new RequestCallBack() {
            @Override
            public void beforeRequest() {
            }

            @Override
            public void success(Object object) {
                // The result is cast to the entity list without checking its element type.
                onBookLibraryListLoaded((List<BookLibraryListResponse.BookLibraryListEntity>) object);
            }

            @Override
            public void onError(String errorMsg) {
                // An empty first-type result ("load_null" with load type "1") is retried as type
                // "2". requestBookLibraryList then stores "2", resets the page to 0 and clears
                // isFirstPage. As a result, a second "load_null" is not retried, and the retry is
                // reported with the load-more modes.
                if ("load_null".equals(errorMsg) && "1".equals(loadType)) {
                    requestBookLibraryList(sortType, bookType, "2", bookIds);
                } else {
                    if (mvpView != null) {
                        // "load_complete" only hides the loading indicator and passes no list to
                        // the view.
                        if ("load_complete".equals(errorMsg))
                            mvpView.hideLoading();
                        else {
                            // failure mode: 2 on the first page, 4 when loading more
                            int loadFailedMode = isFirstPage ? 2 : 4;
                            // Failures send a null list along with the current load type, so the
                            // view can tell which request failed.
                            mvpView.setBookLibraryList(null, loadFailedMode, false, loadType);
                        }
                    }
                }
            }

            private void onBookLibraryListLoaded(List<BookLibraryListResponse.BookLibraryListEntity> bookLibraryListEntityList) {
                // More groups are reported as available whenever this page returned at least one
                // group, and as unavailable for an empty page.
                boolean isLoadGroupMoreAvaliable = bookLibraryListEntityList.size() != 0;
                // success mode: 1 on the first page, 3 when loading more
                int successMode = isFirstPage ? 1 : 3;

                if (mvpView != null) {
                    mvpView.setBookLibraryList(bookLibraryListEntityList, successMode, isLoadGroupMoreAvaliable, loadType);
                }
            }
        });

    }

    /**
     * Asks the server for a replacement set of books for one group. categoryid, groupId and
     * position are handed back to the view so it can locate the group to replace. A null or empty
     * changBookList is dropped without notifying the view.
     */
    public void bookLibraryChange(String bookType
            , String categoryid
            , final String groupId
            , String bookIds
            , final int position) {
        ApiUtils.querychangebooklist(activity, bookType, categoryid, bookIds, new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                BookLibraryChangeBookResponse response = (BookLibraryChangeBookResponse) baseResponse;
                if (response.changBookList != null && response.changBookList.size() != 0) {
                    if (mvpView != null)
                        mvpView.setBookLibraryChangeList(response.changBookList, categoryid, groupId, position);
                }
            }
        });
    }

    /**
     * Always requests page "0" of the category's more-books list to swap a guess-you-like group.
     * The view receives sortType and groupId along with the list, and nothing is sent when the
     * list is null or empty.
     */
    public void guessLikeBookChange(String categoryid
            , String bookType
            , String sortType
            , final String groupId
            , final int position
            , String bookIds) {
        ApiUtils.querymorebooklibrarycategory(activity, categoryid, bookType, sortType, "0", bookIds, new DefaultObserver(activity) {
            @Override
            public void onFail(BaseResponse baseResponse) {
                // The cast only types the response before delegating to DefaultObserver's own
                // failure handling. No view method is called on failure.
                BookLibraryMoreCategoryResponse responseFail = (BookLibraryMoreCategoryResponse) baseResponse;
                super.onFail(responseFail);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                BookLibraryMoreCategoryResponse response1 = (BookLibraryMoreCategoryResponse) response;
                if (response1.list != null && response1.list.size() != 0) {
                    if (mvpView != null)
                        mvpView.setGuessLikeBookLibraryChangeList(response1.list, sortType, groupId, position);
                }
            }
        });
    }

    /**
     * Fetches timely recommendations for one category and passes non-empty results to the view
     * with the caller's position. Failures go only to DefaultObserver's failure handling.
     */
    public void getTimelyRecommendBookList(String categoryid
            , String bookType
            , String sortType
            , final int position) {
        ApiUtils.querytimelyrecbooklist(activity, categoryid, bookType, sortType, new DefaultObserver(activity) {
            @Override
            public void onFail(BaseResponse baseResponse) {
                BookTimelyRecResponse bookTimelyRecResponse = (BookTimelyRecResponse) baseResponse;
                super.onFail(bookTimelyRecResponse);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                BookTimelyRecResponse response = (BookTimelyRecResponse) baseResponse;
                if (response.list != null && response.list.size() != 0) {
                    if (mvpView != null)
                        mvpView.setTimelyRecommendBookList(response.list, position);
                }
            }
        });
    }
}
