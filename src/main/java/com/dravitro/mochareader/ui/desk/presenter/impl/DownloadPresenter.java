/*
 * Supports a book's download screen: book details, the chapter catalog, download records, the
 * user's balance and purchases. Most methods hand a request to DownloadModelImpl and forward the
 * result to the view. The catalog is the exception. It is first read from the local Room database
 * on a disk-IO thread and is fetched from the network only when no chapters are stored. A fetched
 * catalog is then passed to FBReaderBooksUtil along with the book id.
 */
package com.dravitro.mochareader.ui.desk.presenter.impl;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.basemvp.CommonApplication;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.roomdatabase.AppDatabase;
import com.dravitro.baselibrary.roomdatabase.entity.Book;
import com.dravitro.baselibrary.roomdatabase.entity.BookCatalog;
import com.dravitro.mochareader.ui.desk.model.impl.DownloadModelImpl;
import com.dravitro.mochareader.ui.desk.presenter.IDownloadPresenter;
import com.dravitro.mochareader.ui.desk.view.DownloadView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import org.geometerplus.android.fanleui.utils.FBReaderBooksUtil;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookCatalogResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryBookDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.BuyBookResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryMineBalanceResponse;

public class DownloadPresenter extends BasePresenter<DownloadView> implements IDownloadPresenter {
    /**
     * Passed to every DefaultObserver and used to open the database instance inside the catalog
     * task.
     */
    private RxAppCompatActivity activity;
    /**
     * Built from the activity in the constructor and used for every network request below.
     */
    private final DownloadModelImpl model;
    public DownloadPresenter(RxAppCompatActivity activity, DownloadView view) {
        attachView(view);
        model=new DownloadModelImpl(activity);
        this.activity=activity;
    }
    @Override
    public void querybookdetail(String book_id) {
        // Only success is forwarded; a failed lookup goes through DefaultObserver's default
        // handling and the view receives nothing.
        model.querybookdetail(book_id, new DefaultObserver(activity){
            public void onSuccess(BaseResponse baseResponse) {
                handleBookDetailSuccess((QueryBookDetailResponse) baseResponse);
            }
            public void handleBookDetailSuccess(QueryBookDetailResponse response) {
                mvpView.queryBookDetail(response);
            }
        });
    }
    @Override
    public void bookCatalog(final String bookId) {
        // Runs on the disk-IO executor because Room refuses queries on the main thread by default;
        // the view call in the local branch is therefore made from this background thread.
        CommonApplication.getAppExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                AppDatabase instance = AppDatabase.getInstance(activity);
                Book book = instance.bookDao().queryBookInfoById(bookId);
                BookCatalogResponse bookCatalogResponse = new BookCatalogResponse();
                List<BookCatalog> bookCatalogList = instance.bookCatalogDao().queryBookCatalogList(bookId);
                // With no stored Book, the price fields and download URL stay unset, but stored
                // chapters are still returned.
                if (book != null) {
                    bookCatalogResponse.setOriPerThousandCoins(book.getOriPerThousandCoins());
                    bookCatalogResponse.setPerThousandCoins(book.getPerThousandCoins());
                    bookCatalogResponse.setStartfeeChapter(book.getStartfeeChapter());
                    bookCatalogResponse.setDownloadurl(book.getDownloadUrl());

                }
                List<BookCatalogResponse.BookCatalogInfo> listInfo = new ArrayList<>();
                // Example: 30 stored chapters yield 30 BookCatalogInfo entries in stored order and
                // no network request; zero stored chapters or a null list go to the server
                // instead.
                if (bookCatalogList != null && bookCatalogList.size() > 0) {
                    for (int i = 0; i < bookCatalogList.size(); i++) {
                        BookCatalogResponse.BookCatalogInfo bookCatalogInfo = new BookCatalogResponse.BookCatalogInfo();
                        BookCatalog bookCatalog = bookCatalogList.get(i);
                        bookCatalogInfo.setDownloaded(bookCatalog.isDownloaded());
                        bookCatalogInfo.setChapterCheck(bookCatalog.isChapterCheck());
                        bookCatalogInfo.setChapterFee(bookCatalog.getChapterFee());
                        bookCatalogInfo.setFeeStatus(bookCatalog.getFeeStatus());
                        bookCatalogInfo.setChaptername(bookCatalog.getChapterName());
                        bookCatalogInfo.setChapterid(bookCatalog.getChapterId());
                        bookCatalogInfo.setReading(bookCatalog.isReading());
                        bookCatalogInfo.setOrichapterFee(bookCatalog.getOrichapterFee());
                        bookCatalogInfo.setTotalwords(bookCatalog.getTotalwords());
                        listInfo.add(bookCatalogInfo);
                    }
                    // The list is set only in this branch; the network branch sends its own
                    // response, so the Book fields copied above are not used there.
                    bookCatalogResponse.setList(listInfo);
                    mvpView.setBookCatalog(bookCatalogResponse);
                } else {
                    // This network callback handles only success; on failure the view gets no
                    // catalog.
                    model.bookCatalog(bookId, new DefaultObserver(activity) {
                        public void onSuccess(BaseResponse baseResponse) {
                            handleCatalogSuccess((BookCatalogResponse) baseResponse);
                        }

                        public void handleCatalogSuccess(BookCatalogResponse response) {
                            mvpView.setBookCatalog(response);
                            FBReaderBooksUtil.saveBookCatalogToDb(activity, bookId, response);
                        }
                    });
                }
            }
        });

    }

    @Override
    public void addBookDownRecord(String user_id, String book_id) {
        // Only a successful reply reaches the view; failures are left to DefaultObserver's default
        // handling.
        model.addBookDownRecord(user_id, book_id, new DefaultObserver<BaseResponse>(activity){
            public void onSuccess(BaseResponse baseResponse) {
                mvpView.addBookDownRecordResult(baseResponse);
            }
        });
    }

    @Override
    public void queryMineBalance(String user_id) {
        // Unlike the detail screen's balance call, the whole response and a success flag reach the
        // view, including on failure.
        model.queryMineBalance(user_id, new DefaultObserver(activity) {
            public void onFail(BaseResponse baseResponse) {
                handleBalanceFail((QueryMineBalanceResponse) baseResponse);
            }
            public void onSuccess(BaseResponse baseResponse) {
                handleBalanceSuccess((QueryMineBalanceResponse) baseResponse);
            }
            public void handleBalanceSuccess(QueryMineBalanceResponse response) {
                mvpView.queryMineBalance(response,true);
            }
            public void handleBalanceFail(QueryMineBalanceResponse response) {
                super.onFail(response);
                mvpView.queryMineBalance(response,false);
            }
        });
    }

    @Override
    public void buybook(String book_id, String lastChapterId, String feeType) {
        // Both outcomes are cast to BuyBookResponse; on failure only the server's error message,
        // not the response, reaches the view.
        model.buybook(book_id, lastChapterId, feeType, new DefaultObserver(activity) {
            public void onFail(BaseResponse baseResponse) {
                handleBuyFail((BuyBookResponse) baseResponse);
            }
            public void onSuccess(BaseResponse baseResponse) {
                handleBuySuccess((BuyBookResponse) baseResponse);
            }
            public void handleBuySuccess(BuyBookResponse response) {
                mvpView.buySuccess(response);
            }
            public void handleBuyFail(BuyBookResponse response) {
                super.onFail(response);
                mvpView.buyFail(response.getErrorMsg());
            }
        });
    }
}
