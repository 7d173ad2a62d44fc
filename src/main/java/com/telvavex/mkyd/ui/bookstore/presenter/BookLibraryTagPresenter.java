/*
 * Each block has a network method and, for most blocks, a getLocal* method. The network method
 * reports to BookLibraryTagView with a status constant and writes its result through
 * CommonMethodManage. The getLocal* method reads the same table back through readLocal. Cache
 * reads run on the disk executor and reach the view on the main thread through mainHandler.
 * Network callbacks and delivered reads both check mvpView, so a detached view receives nothing.
 * The guess-you-like list keeps its page in likePage, which requestBookLibraryLikeRecommend resets
 * and loadMoreBookLibraryLikeRecommend advances.
 */
package com.telvavex.mkyd.ui.bookstore.presenter;

import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.basemvp.CommonApplication;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.roomdatabase.AppDatabase;
import com.dravitro.baselibrary.roomdatabase.common.CommonMethodManage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvavex.mkyd.ui.bookstore.view.BookLibraryTagView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryBannerAndTypeResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryBookEntity;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryBookListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryCategoryListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryLikeRecommendResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.BookInfoResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.SpecialTopicListResponse;

/**
 * Loads the blocks of one bookstore tag page: banner and child tags, categories, the tag's book
 * list, the guess-you-like list (paged), the free list and the special topics. Network results
 * replace the cached copy in the database; the getLocal* calls show the cached copy first.
 */
public class BookLibraryTagPresenter extends BasePresenter<BookLibraryTagView> {
    /**
     * The three status strings tell the view whether data came from the network, from the cache,
     * or from a failure.
     */
    private static final String LOAD_SUCCESS = "load_success";
    private static final String LOAD_LOCAL_SUCCESS = "load_local_success";
    private static final String LOAD_FAIL = "load_fail";
    /**
     * The action codes reach the view with the guess-you-like list and the cached banner and
     * child-tag lists.
     */
    private static final int ACTION_REFRESH = 1;
    private static final int ACTION_MORE = 3;
    private static final int ACTION_NO_MORE = 4;
    private static final int ACTION_LOCAL = 10;
    private final RxAppCompatActivity activity;
    /**
     * readLocal posts its deliver step to this handler, so views are only updated on the main
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Page sent with each guess-you-like request as a decimal string; 0 for a refresh.
     */
    private int likePage;

    public BookLibraryTagPresenter(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    public void getBookLibraryBannerAndType(final String tagId) {
        ApiUtils.querylibrarychildtag(activity, tagId, new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                BookLibraryBannerAndTypeResponse.LibraryTagMapEntity data = ((BookLibraryBannerAndTypeResponse) response).libraryTagMap;
                // A missing map is treated as a failure: onFail is called directly, so the view
                // gets null with LOAD_FAIL and nothing is written.
                if (data == null) {
                    onFail(response);
                    return;
                }
                // Each part is written only when present, so a missing banner or child-tag list
                // leaves that table untouched by this call.
                if (data.figureList != null) {
                    CommonMethodManage.insertBookLibraryBanner(activity, data.figureList, tagId);
                }
                if (data.libraryChildTagList != null) {
                    CommonMethodManage.insertBookLibraryChildTag(activity, data.libraryChildTagList, tagId);
                }
                if (mvpView != null) mvpView.setBookLibraryBannerAndType(data, LOAD_SUCCESS);
            }

            @Override
            public void onFail(BaseResponse response) {
                if (mvpView != null) mvpView.setBookLibraryBannerAndType(null, LOAD_FAIL);
            }
        });
    }

    public void getLocalBookLibraryBanner(final String tagId) {
        // Rows come back in uid order, filtered to this tag.
        readLocal("SELECT activityImg, background, appScheme, subscribeType FROM booklibbanner WHERE tagId = ? ORDER BY uid", tagId, new RowReader() {
            // The list is filled on the disk thread and read on the main thread only after all
            // rows are in, since deliver is posted after the loop.
            final List<BookLibraryBannerAndTypeResponse.LibraryTagMapEntity.FigureListEntity> list = new ArrayList<>();

            @Override
            public void read(Cursor cursor) {
                BookLibraryBannerAndTypeResponse.LibraryTagMapEntity.FigureListEntity figure = new BookLibraryBannerAndTypeResponse.LibraryTagMapEntity.FigureListEntity();
                figure.activityImg = cursor.getString(0);
                figure.background = cursor.getString(1);
                figure.appScheme = cursor.getString(2);
                figure.subscribeType = cursor.getString(3);
                list.add(figure);
            }

            @Override
            public void deliver() {
                // The list is delivered even when empty, unlike the category and guess-you-like
                // reads.
                mvpView.setBookLibraryLocalBanner(list, ACTION_LOCAL);
            }
        });
    }

    public void getLocalBookLibraryChildTag(final String tagId) {
        readLocal("SELECT childtag, appScheme, childIcon FROM booklibchildtag WHERE tagId = ? ORDER BY uid", tagId, new RowReader() {
            final List<BookLibraryBannerAndTypeResponse.LibraryTagMapEntity.LibraryChildTagListEntity> list = new ArrayList<>();

            @Override
            public void read(Cursor cursor) {
                BookLibraryBannerAndTypeResponse.LibraryTagMapEntity.LibraryChildTagListEntity tag = new BookLibraryBannerAndTypeResponse.LibraryTagMapEntity.LibraryChildTagListEntity();
                tag.childtag = cursor.getString(0);
                tag.appScheme = cursor.getString(1);
                tag.childIcon = cursor.getString(2);
                list.add(tag);
            }

            @Override
            public void deliver() {
                mvpView.setBookLibraryLocalChildTag(list, ACTION_LOCAL);
            }
        });
    }

    public void getBookLibraryCategoryList(final String tagId) {
        ApiUtils.querybooklibrarycategory(activity, tagId, new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                List<BookLibraryCategoryListResponse.CategorylistEntity> list = ((BookLibraryCategoryListResponse) response).categorylist;
                // A null list becomes an empty one, which is still written and reported as
                // LOAD_SUCCESS rather than as a failure.
                if (list == null) {
                    list = new ArrayList<>();
                }
                CommonMethodManage.insertBookLibraryCategory(activity, list, tagId);
                if (mvpView != null) mvpView.setBookLibraryCategoryList(list, LOAD_SUCCESS);
            }

            @Override
            public void onFail(BaseResponse response) {
                if (mvpView != null) mvpView.setBookLibraryCategoryList(null, LOAD_FAIL);
            }
        });
    }

    public void getLocalBookLibraryCategoryList(final String tagId) {
        readLocal("SELECT titleName, categoryId, bookListJson, figureListJson FROM booklibcategory WHERE tagId = ? ORDER BY uid", tagId, new RowReader() {
            final List<BookLibraryCategoryListResponse.CategorylistEntity> list = new ArrayList<>();

            @Override
            public void read(Cursor cursor) {
                BookLibraryCategoryListResponse.CategorylistEntity category = new BookLibraryCategoryListResponse.CategorylistEntity();
                category.titleName = cursor.getString(0);
                category.categoryid = cursor.getString(1);
                // The JSON columns are turned back into lists; an empty or null column gives a
                // null list, not an empty one.
                category.bookList = fromJson(cursor.getString(2), new TypeToken<List<BookLibraryBookEntity>>() {
                }.getType());
                category.figureList = fromJson(cursor.getString(3), new TypeToken<List<BookLibraryCategoryListResponse.CategorylistEntity.FigureListEntity>>() {
                }.getType());
                list.add(category);
            }

            @Override
            public void deliver() {
                // An empty cache reports nothing, so the view keeps whatever it already shows.
                if (!list.isEmpty()) {
                    mvpView.setBookLibraryCategoryList(list, LOAD_LOCAL_SUCCESS);
                }
            }
        });
    }

    public void getBookLibraryBookList(String tags, final String tagId, String bookIds) {
        ApiUtils.querytagbooklist(activity, tags, tagId, bookIds, new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                BookLibraryBookListResponse bookList = (BookLibraryBookListResponse) response;
                // The whole response is written and reported as it is, without checking its
                // content.
                CommonMethodManage.insertBookLibraryBookList(activity, bookList, tagId);
                if (mvpView != null) mvpView.setBookLibraryBookList(bookList, LOAD_SUCCESS);
            }

            @Override
            public void onFail(BaseResponse response) {
                if (mvpView != null) mvpView.setBookLibraryBookList(null, LOAD_FAIL);
            }
        });
    }

    public void getLocalBookLibraryBookList(final String tagId) {
        readLocal("SELECT tags, showTag, typeid, bookListJson, tagBookListJson FROM booklibbooklist WHERE tagId = ? ORDER BY uid", tagId, new RowReader() {
            BookLibraryBookListResponse bookList;

            @Override
            public void read(Cursor cursor) {
                // Each row replaces the previous object, so only the last row in uid order reaches
                // the view.
                bookList = new BookLibraryBookListResponse();
                bookList.tags = cursor.getString(0);
                bookList.tagBooksMap = new BookLibraryBookListResponse.TagBooksMapEntity();
                bookList.tagBooksMap.showTag = cursor.getString(1);
                bookList.tagBooksMap.typeid = cursor.getString(2);
                bookList.tagBooksMap.bookList = fromJson(cursor.getString(3), new TypeToken<List<BookLibraryBookListResponse.TagBooksMapEntity.BookListEntity>>() {
                }.getType());
                bookList.tagBooksMap.tagBookList = fromJson(cursor.getString(4), new TypeToken<List<BookLibraryBookListResponse.TagBooksMapEntity.TagBookListEntity>>() {
                }.getType());
            }

            @Override
            public void deliver() {
                // Stays null when the query returns no rows, and then nothing is delivered.
                if (bookList != null) {
                    mvpView.setBookLibraryBookList(bookList, LOAD_LOCAL_SUCCESS);
                }
            }
        });
    }

    /**
     * First page of the guess-you-like list; the filters go to the server as given.
     */
    public void requestBookLibraryLikeRecommend(String tagId, String bookId, String authorId, String bookIds, String queryFlag, boolean saveToLocal) {
        // The page goes back to 0 before the request is built, so the request asks for page "0".
        likePage = 0;
        loadLikeRecommend(tagId, bookId, authorId, bookIds, queryFlag, saveToLocal, true);
    }

    /**
     * The next page; bookIds holds the books already shown, so the server leaves them out.
     */
    public void loadMoreBookLibraryLikeRecommend(String tagId, String bookId, String authorId, String bookIds, String queryFlag) {
        likePage++;
        // Pages after the first are never written to the cache.
        loadLikeRecommend(tagId, bookId, authorId, bookIds, queryFlag, false, false);
    }

    private void loadLikeRecommend(final String tagId, String bookId, String authorId, String bookIds, String queryFlag, final boolean saveToLocal, final boolean isRefresh) {
        ApiUtils.querylibraryrecomendbook(activity, tagId, bookId, authorId, bookIds, String.valueOf(likePage), queryFlag, new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                List<BookLibraryLikeRecommendResponse.BookListEntity> list = ((BookLibraryLikeRecommendResponse) response).bookList;
                if (list == null) {
                    list = new ArrayList<>();
                }
                // Only a non-empty first page is cached, and only when the caller asks, so an
                // empty answer leaves the cached list as it was.
                if (saveToLocal && !list.isEmpty()) {
                    CommonMethodManage.insertBookLibraryLikeRecommend(activity, list, tagId);
                }
                if (mvpView == null) return;
                // An empty later page gives ACTION_NO_MORE with false. An empty refresh gives
                // ACTION_REFRESH with false. A non-empty page gives ACTION_REFRESH or ACTION_MORE
                // with true. The boolean always says whether rows came back.
                if (list.isEmpty() && !isRefresh) {
                    mvpView.setBookLibraryLikeRecommendList(list, ACTION_NO_MORE, false);
                } else {
                    mvpView.setBookLibraryLikeRecommendList(list, isRefresh ? ACTION_REFRESH : ACTION_MORE, !list.isEmpty());
                }
            }

            @Override
            public void onFail(BaseResponse response) {
                // Refresh and load-more failures are both reported as an empty ACTION_NO_MORE, and
                // likePage is not rolled back. For example, a failed page 2 leaves likePage at 2,
                // so the next load-more asks for page 3.
                super.onFail(response);
                if (mvpView != null) {
                    mvpView.setBookLibraryLikeRecommendList(new ArrayList<BookLibraryLikeRecommendResponse.BookListEntity>(), ACTION_NO_MORE, false);
                }
            }
        });
    }

    public void getLocalBookLibraryLikeRecommendList(final String tagId) {
        readLocal("SELECT bookName, bookid, author, bookListJson FROM bookliblikerecommend WHERE tagId = ? ORDER BY uid", tagId, new RowReader() {
            final List<BookLibraryLikeRecommendResponse.BookListEntity> list = new ArrayList<>();

            @Override
            public void read(Cursor cursor) {
                BookLibraryLikeRecommendResponse.BookListEntity entity = new BookLibraryLikeRecommendResponse.BookListEntity();
                entity.bookName = cursor.getString(0);
                entity.bookid = cursor.getString(1);
                entity.author = cursor.getString(2);
                entity.list = fromJson(cursor.getString(3), new TypeToken<List<BookLibraryLikeRecommendResponse.BookListEntity.ListEntity>>() {
                }.getType());
                list.add(entity);
            }

            @Override
            public void deliver() {
                // A cached list is sent with ACTION_LOCAL and true; an empty cache sends nothing.
                if (!list.isEmpty()) {
                    mvpView.setBookLibraryLikeRecommendList(list, ACTION_LOCAL, true);
                }
            }
        });
    }

    public void getBookLibraryFreeList() {
        // The free list has no cache: the response goes straight to the view and a failure passes
        // null.
        ApiUtils.querylimittimefreebook(activity, "0", new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                if (mvpView != null) mvpView.setBookLibraryFreeList((BookInfoResponse) response, LOAD_SUCCESS);
            }

            @Override
            public void onFail(BaseResponse response) {
                if (mvpView != null) mvpView.setBookLibraryFreeList(null, LOAD_FAIL);
            }
        });
    }

    public void getBookLibrarySpecialList() {
        ApiUtils.querySpecialTopicList(activity, "0", new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                List<SpecialTopicListResponse.BookSpecialListBean> list = ((SpecialTopicListResponse) response).bookSpecialList;
                // A null or empty topic list counts as a failure, so the cache is written only
                // with at least one topic.
                if (list == null || list.isEmpty()) {
                    onFail(response);
                    return;
                }
                CommonMethodManage.insertBookLibrarySpecialList(activity, list);
                if (mvpView != null) mvpView.setBookLibrarySpecialList(list, LOAD_SUCCESS);
            }

            @Override
            public void onFail(BaseResponse response) {
                if (mvpView != null) mvpView.setBookLibrarySpecialList(null, LOAD_FAIL);
            }
        });
    }

    /**
     * The cached topics stand in for the network ones, so a non-empty cache is shown as a success.
     */
    public void getLocalBookLibrarySpecialList() {
        // Topics are not kept per tag, so a null tag id makes readLocal run the query without bind
        // arguments.
        readLocal("SELECT topicid, coverImg, totalbookNum, totalSubcribes, bookName, topicName FROM booklibspecial ORDER BY uid", null, new RowReader() {
            final List<SpecialTopicListResponse.BookSpecialListBean> list = new ArrayList<>();

            @Override
            public void read(Cursor cursor) {
                SpecialTopicListResponse.BookSpecialListBean topic = new SpecialTopicListResponse.BookSpecialListBean();
                topic.topicid = cursor.getString(0);
                topic.coverImg = cursor.getString(1);
                topic.totalbookNum = cursor.getInt(2);
                topic.totalSubcribes = cursor.getInt(3);
                topic.bookName = cursor.getString(4);
                topic.topicName = cursor.getString(5);
                list.add(topic);
            }

            @Override
            public void deliver() {
                // An empty cache reports LOAD_FAIL, the same as a failed network request.
                mvpView.setBookLibrarySpecialList(list, list.isEmpty() ? LOAD_FAIL : LOAD_SUCCESS);
            }
        });
    }

    /**
     * A new Gson is made for each call, and the type token gives the element type. An empty or
     * null string returns null instead of an empty list.
     */
    private static <T> List<T> fromJson(String json, Type type) {
        return TextUtils.isEmpty(json) ? null : new Gson().<List<T>>fromJson(json, type);
    }

    /**
     * Reads the cache rows on the disk thread; deliver runs on the main thread while a view is
     * attached. A failed read shows nothing.
     */
    private void readLocal(final String sql, final String tagId, final RowReader reader) {
        CommonApplication.getAppExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                // try-with-resources closes the cursor on both paths; a null tag id means the
                // statement has no bind arguments.
                try (Cursor cursor = AppDatabase.getInstance(activity).query(sql, tagId == null ? null : new Object[]{tagId})) {
                    while (cursor.moveToNext()) {
                        reader.read(cursor);
                    }
                } catch (RuntimeException e) {
                    // Returning here skips the post, so rows read before a RuntimeException are
                    // dropped along with the rest.
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // mvpView is checked at delivery time on the main thread; the deliver
                        // implementations rely on this and use mvpView without their own check.
                        if (mvpView != null) {
                            reader.deliver();
                        }
                    }
                });
            }
        });
    }

    /**
     * read is called once per row on the disk thread and deliver once on the main thread after the
     * last row. Implementations keep their results in fields between the two calls, so each
     * instance serves one query only.
     */
    private interface RowReader {
        void read(Cursor cursor);

        void deliver();
    }
}
