/*
 * Loads the secondary sections of a book detail screen and hands each result to the attached
 * BookDetailsView. Similar books go through BookDetailsModelImpl, while book clubs and book menus
 * are queried through ApiUtils directly. Each request uses a DefaultObserver bound to the
 * activity. Its onSuccess/onFail casts the generic BaseResponse to the expected type and forwards
 * it to a typed handler. Failures and empty results both end in the same "nothing to show" call on
 * the view, so the view only has to handle one empty state per section.
 */
package com.telvavex.mkyd.ui.desk.presenter.impl;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.telvavex.mkyd.ui.desk.model.impl.BookDetailsModelImpl;
import com.telvavex.mkyd.ui.desk.presenter.IBookDetailPresenter;
import com.telvavex.mkyd.ui.desk.view.BookDetailsView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookClubResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookMenuInfoListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QuerySimilarBooksResponse;

public class BookDetailPresenterImpl extends BasePresenter<BookDetailsView>implements IBookDetailPresenter {
    private final BookDetailsModelImpl model;
    /**
     * Kept so that every request and observer created by the query methods is tied to the same
     * activity.
     */
    private RxAppCompatActivity activity;

    public BookDetailPresenterImpl(RxAppCompatActivity activity, BookDetailsView view) {
        attachView(view);
        model = new BookDetailsModelImpl(activity);
        this.activity = activity;
    }

    @Override
    public void querySimilarBooks(String tinbookid, final boolean preferredBooks) {
        // preferredBooks is final so this anonymous observer can read it when the response arrives
        // later.
        model.querySimilarBooks(tinbookid, new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                handleSuccess((QuerySimilarBooksResponse) response);
            }

            @Override
            public void onFail(BaseResponse response) {
                handleFail((QuerySimilarBooksResponse) response);
            }

            // Runs the base observer's failure handling first, then reports category 2 with no
            // list. This lets the view tell a failed request apart from the success categories 1
            // and 3.
            public void handleFail(QuerySimilarBooksResponse response) {
                super.onFail(response);
                if (mvpView != null) {
                    mvpView.querySimilarBooks(null, 2, false);
                }
            }

            public void handleSuccess(QuerySimilarBooksResponse response) {
                // The list is passed to the view even when it is empty; this flag tells the view
                // whether there is anything to render.
                boolean notEmpty = response.getList().size() != 0;//推荐书籍不为空
                int bookType = (preferredBooks ? 1 : 3);//1:推荐书籍，3：同类型书籍
                if (mvpView != null) {
                    mvpView.querySimilarBooks(response.getList(), bookType, notEmpty);
                }
            }
        });

    }

    public void queryBookClub(String tinbookid) {
        // The literal "0" and the book id are passed through unchanged to the API call.
        ApiUtils.querytinbookidclublist(activity,"0",tinbookid, new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                handleClubSuccess((BookClubResponse) response);
            }

            @Override
            public void onFail(BaseResponse response) {
                handleClubFail((BookClubResponse) response);
            }

            // A null list and an empty list are treated alike: the count shown is 0 and the view
            // gets null instead of an empty list. For example, three clubs show totalClubNum and
            // the three entries, while zero clubs show 0 and null.
            public void handleClubSuccess(BookClubResponse response) {
                if (response.list != null && response.list.size() != 0) {
                    if (mvpView != null) {
                        mvpView.showBookClubNum(response.totalClubNum);
                        mvpView.setBookClubList(response.list);
                    }
                } else {
                    if (mvpView != null) {
                        mvpView.showBookClubNum (0);
                        mvpView.setBookClubList(null);
                    }
                }
            }

            // Gives the view the same result as an empty success (count 0, null list), after the
            // base failure handling.
            public void handleClubFail(BookClubResponse response) {
                super.onFail(response);
                if (mvpView != null) {
                    mvpView.showBookClubNum (0);
                    mvpView.setBookClubList(null);
                }
            }
        });

    }

    public void queryBookMenu(String tinbookid) {
        // The "book" and "0" arguments are fixed literals, so only the book id varies per call.
        ApiUtils.querybookmenuinfolist(activity, tinbookid, "book", "0", new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                handleMenuSuccess((BookMenuInfoListResponse) response);
            }

            @Override
            public void onFail(BaseResponse response) {
                handleMenuFail((BookMenuInfoListResponse) response);
            }

            // Null or empty menu lists both reach the view as null, so the view only needs a null
            // check.
            public void handleMenuSuccess(BookMenuInfoListResponse response) {
                if (response.menuInfoList != null && response.menuInfoList.size() != 0) {
                    if (mvpView != null) {
                        mvpView.setBookMenuList(response.menuInfoList);
                    }
                } else {
                    if (mvpView != null) {
                        mvpView.setBookMenuList(null);
                    }
                }
            }

            public void handleMenuFail(BookMenuInfoListResponse response) {
                super.onFail(response);
                if (mvpView != null) {
                    mvpView.setBookMenuList(null);
                }
            }
        });

    }



}
