/*
 * Backs a download and purchase screen. Each public method sends one request through the model or
 * ApiUtils and hands the typed result to the attached DownloadView, skipping the view once mvpView
 * is null. The catalog path goes furthest: the server catalog is first saved to the local database
 * through ReaderServerUtil, then rebuilt on the disk IO executor from Part, Volume and BookCatalog
 * rows into a BookCatalogNewResponse tree of parts, volumes and chapters. The activity given to
 * the constructor is shared by every observer, database lookup and ApiUtils call. A subscription
 * success is announced on EventBus instead of going to the view.
 */
package com.telvavex.mkyd.ui.desk.presenter.impl;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.basemvp.CommonApplication;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.roomdatabase.AppDatabase;
import com.dravitro.baselibrary.roomdatabase.entity.Book;
import com.dravitro.baselibrary.roomdatabase.entity.BookCatalog;
import com.dravitro.baselibrary.roomdatabase.entity.Part;
import com.dravitro.baselibrary.roomdatabase.entity.Volume;
import com.telvavex.mkyd.ui.desk.model.impl.DownloadModelImpl;
import com.telvavex.mkyd.ui.desk.presenter.IDownloadPresenter;
import com.telvavex.mkyd.ui.desk.view.DownloadView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import org.geometerplus.android.fanleui.callback.DataCallback;
import org.geometerplus.android.fanleui.even.UserSubscribeEvent;
import org.geometerplus.android.fanleui.utils.ReaderServerUtil;
import org.greenrobot.eventbus.EventBus;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.BookCatalogNewResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryBookDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.BuyBookResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryMineBalanceResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.download.BookChaptersInfo;

public class DownloadPresenter extends BasePresenter<DownloadView> implements IDownloadPresenter {
    private final DownloadModelImpl model;
    /**
     * Context for every DefaultObserver, AppDatabase.getInstance, the catalog save and the
     * ApiUtils calls.
     */
    private RxAppCompatActivity activity;

    public DownloadPresenter(RxAppCompatActivity activity, DownloadView downloadView) {
        // The view is attached before the model exists, so mvpView is already set when any request
        // callback runs.
        this.attachView(downloadView);
        model = new DownloadModelImpl(activity);
        this.activity = activity;
    }

    @Override
    public void querybookdetail(String bookid) {
        // The view gets the detail response on success and null on failure, so it must treat null
        // as a failed lookup.
        model.querybookdetail(bookid, new DefaultObserver(activity) {

            @Override
            public void onFail(BaseResponse response) {
                // The observer is raw, so each callback casts the BaseResponse to the type this
                // request returns.
                onDetailFailed((QueryBookDetailResponse) response);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                deliverDetail((QueryBookDetailResponse) response);
            }

            public void deliverDetail(QueryBookDetailResponse response) {
                if (mvpView != null)
                    mvpView.queryBookDetail(response);
            }

            public void onDetailFailed(QueryBookDetailResponse response) {
                // Runs DefaultObserver's own failure handling before telling the view.
                super.onFail(response);
                if (mvpView != null)
                    mvpView.queryBookDetail(null);
            }
        });

    }

    @Override
    public void bookCatalog2(final String bookId, String version) {
        // bookId is final because the save and database steps run later inside callbacks and still
        // need it.
        model.bookCatalog2(bookId, version, new DefaultObserver(activity) {

            @Override
            public void onFail(BaseResponse response) {
                onCatalogFailed((BookCatalogNewResponse) response);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                deliverCatalog((BookCatalogNewResponse) response);
            }

            public void deliverCatalog(final BookCatalogNewResponse responseBean) {
                // Saving comes first so the Part, Volume and BookCatalog rows exist before
                // loadCatalogFromDb reads them; the load starts only from this callback's
                // onSuccess.
                ReaderServerUtil.saveBookCatalogNewToDb(activity, bookId, responseBean, new DataCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        String chapId = (String) data;
                        // Batch discount and minimum coins come from the server response, so the
                        // view gets the same values whether the tree comes from the database or
                        // the server.
                        loadCatalogFromDb(bookId, responseBean, responseBean.getBatchDiscount(), responseBean.getBatchMinCoins());
                    }
                });
            }

            public void onCatalogFailed(BookCatalogNewResponse response) {
                super.onFail(response);
                if (mvpView != null) {
                    // On failure the view gets no catalog and zero for both the discount and the
                    // minimum coins.
                    mvpView.setBookCatalog2(null, 0, 0);
                }
            }
        });

    }

    /**
     * 从数据库加载数据
     *
     * @param bookId
     */
    private void loadCatalogFromDb(final String bookId, final BookCatalogNewResponse responseBean, final float batchDiscount, final long batchMinCoins) {
        // Room queries run on the disk IO executor, so the setBookCatalog2 calls below come from
        // that executor's thread, not the caller's.
        CommonApplication.getAppExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                AppDatabase appDatabase = AppDatabase.getInstance(activity);
                Book book = appDatabase.bookDao().queryBookInfoById(bookId);

                // The rebuilt response carries only the discount type from the server plus the
                // book fields and parts set below; its other fields keep their defaults.
                BookCatalogNewResponse bookCatalogNewResponse = new BookCatalogNewResponse();
                List<Part> partList = appDatabase.partDao().getPartListByBookId(bookId);
                bookCatalogNewResponse.setBatchDiscountType(responseBean.getBatchDiscountType());
                // With no Book row, download URL, borrower, charge type and prices stay unset on
                // the rebuilt response.
                if (book != null) {
                    bookCatalogNewResponse.setDownloadurl(book.getDownloadUrl());
                    bookCatalogNewResponse.setBorrowUserid(book.getBorrowUserid());
                    bookCatalogNewResponse.setChargeType(book.getChargeType());
                    bookCatalogNewResponse.setOriPrice(book.getOriPrice());
                    bookCatalogNewResponse.setPrice(book.getPrice());
                }
                List<BookCatalogNewResponse.PartListBean> partListBeans = new ArrayList<>();
                List<BookCatalogNewResponse.PartListBean.JuanListBean> juanListBeans = new ArrayList<>();
                List<BookChaptersInfo> chapters = new ArrayList<>();
                if (partList == null || partList.size() <= 0) {
                    // 数据库没有数据时,直接使用接口返回的目录
                    if (mvpView != null)
                        mvpView.setBookCatalog2(responseBean, batchDiscount, batchMinCoins);
                } else {
                    // One PartListBean per Part row, in the order the DAO returns them.
                    for (int partPos = 0; partPos < partList.size(); partPos++) {
                        // A fresh list per part keeps one part's volumes from showing up under the
                        // next.
                        juanListBeans = new ArrayList<>();
                        BookCatalogNewResponse.PartListBean partListBean = new BookCatalogNewResponse.PartListBean();
                        Part part = partList.get(partPos);
                        partListBean.setShowOwn(part.isShowPartOwn());
                        partListBean.setPartid(part.getPartId());
                        partListBean.setPartName(part.getPartName());
                        List<Volume> volumeList = appDatabase.volumeDao().queryBookVolumeListByPartId(bookId, part.getPartId());

                        // Each pass queries one volume's chapters and passes fillVolumes a
                        // one-element sublist, so it appends exactly one JuanListBean. For volumes
                        // v1 and v2 the list ends as [v1 with v1's chapters, v2 with v2's
                        // chapters].
                        for (int volumePos = 0; volumePos < volumeList.size(); volumePos++) {
                            List<BookCatalog> catalogList = appDatabase.bookCatalogDao().queryBookCatalogListByVolumeId(bookId, volumeList.get(volumePos).getVolumeId());
                            fillVolumes(juanListBeans, volumeList.subList(volumePos, volumePos + 1), catalogList, chapters);
                            // The last pass sets the list holding every volume of this part.
                            partListBean.setJuanList(juanListBeans);
                        }
                        partListBeans.add(partListBean);
                    }
                    // The tree is complete here and goes to the view in place of the server
                    // response.
                    bookCatalogNewResponse.setPartList(partListBeans);
                    if (mvpView != null)
                        mvpView.setBookCatalog2(bookCatalogNewResponse, batchDiscount, batchMinCoins);
                }
            }
        });
    }

    /**
     * Appends one JuanListBean per volume in volumeList, each given a new chapter list filled from
     * catalogList; a null or empty volumeList adds nothing.
     */
    private void fillVolumes(List<BookCatalogNewResponse.PartListBean.JuanListBean> juanListBeans, List<Volume> volumeList, List<BookCatalog> catalogList, List<BookChaptersInfo> chapters) {
        if (volumeList != null && volumeList.size() > 0) {
            for (Volume volume : volumeList) {
                BookCatalogNewResponse.PartListBean.JuanListBean juanListBean = new BookCatalogNewResponse.PartListBean.JuanListBean();
                juanListBean.setShowOwn(volume.isShowVolumeOwn());
                juanListBean.setVolumeid(volume.getVolumeId());
                juanListBean.setVolumeName(volume.getVolumeName());
                List<BookChaptersInfo> volumeChapters = new ArrayList<>();
                fillChapters(catalogList, volumeChapters);
                juanListBean.setChapters(volumeChapters);
                juanListBeans.add(juanListBean);
            }
        }
    }

    /**
     * Appends one BookChaptersInfo per BookCatalog row, in row order, copying the fee, id, name
     * and status flags; a null or empty catalogList adds nothing.
     */
    private void fillChapters(List<BookCatalog> catalogList, List<BookChaptersInfo> chapters) {
        if (catalogList != null && catalogList.size() > 0) {
            for (BookCatalog bookCatalog : catalogList) {
                BookChaptersInfo item = new BookChaptersInfo();
                item.setChapterFee(bookCatalog.getChapterFee());
                item.setChapterid(bookCatalog.getChapterId());
                item.setChaptername(bookCatalog.getChapterName());
                item.setFeeStatus(bookCatalog.getFeeStatus());
                item.setOrichapterFee(bookCatalog.getOrichapterFee());
                item.setChapterFee(bookCatalog.getChapterFee());
                item.setChapterCheck(bookCatalog.isChapterCheck());
                item.setDownloaded(bookCatalog.isDownloaded());
                item.setReading(bookCatalog.isReading());
                item.setShowOwn(bookCatalog.isShowOwn());
                chapters.add(item);
            }
        }
    }

    @Override
    public void addBookDownRecord(final String bookId, String chapterId) {
        // Only success reaches the view; failures get DefaultObserver's default handling alone.
        model.addBookDownRecord(bookId, chapterId, new DefaultObserver<BaseResponse>(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                if (mvpView != null)
                    mvpView.addBookDownRecordResult(response);
            }
        });

    }

    @Override
    public void queryMineBalance() {
        // The interface form always asks the view to show loading.
        queryMineBalance(true);
    }

    /**
     * isShowLoading plays no part in the request; it is passed through so the view can decide
     * about its loading display.
     */
    public void queryMineBalance(final boolean isShowLoading) {
        model.queryMineBalance(new DefaultObserver(activity) {

            @Override
            public void onFail(BaseResponse response) {
                onBalanceFailed((QueryMineBalanceResponse) response);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                deliverBalance((QueryMineBalanceResponse) response);
            }

            public void deliverBalance(QueryMineBalanceResponse response) {
                // The view gets the response with true on success and false on failure, so it
                // receives a response in both cases.
                if (mvpView != null)
                    mvpView.queryMineBalance(response, true, isShowLoading);
            }

            // This failure path does not call super.onFail, so DefaultObserver's own failure
            // handling does not run here.
            public void onBalanceFailed(QueryMineBalanceResponse response) {
                if (mvpView != null)
                    mvpView.queryMineBalance(response, false, isShowLoading);
            }
        });
    }

    @Override
    public void buybook(final String chapterId, final String bookId, String activityid, String activitytype) {
        // chapterId and bookId are final so the success callback can pass them back, letting the
        // view match the result to the purchase.
        model.buybook(chapterId, bookId, activityid, activitytype, new DefaultObserver(activity) {

            @Override
            public void onFail(BaseResponse response) {
                onBuyFailed((BuyBookResponse) response);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                deliverBuy((BuyBookResponse) response);
            }

            public void deliverBuy(BuyBookResponse response) {
                if (mvpView != null)
                    mvpView.buySuccess(response, chapterId, bookId);
            }

            public void onBuyFailed(BuyBookResponse response) {
                // Base failure handling runs first, then the view is told the purchase failed,
                // with null rather than the response.
                super.onFail(response);
                if (mvpView != null) {
                    mvpView.buyFail(null);
                }
            }
        });
    }

    public void exchangeToCoffeeBean(long coin) {
        // The coin count goes out as a decimal string, so 150 becomes "150", and "MoKa" is a fixed
        // argument. Success only signals the view; a failure gets only the base handling.
        ApiUtils.exchangemktokfd(activity, coin + "", "MoKa", new DefaultObserver<BaseResponse>(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                if (mvpView != null)
                    mvpView.changeSuccess();
            }

            @Override
            public void onFail(BaseResponse response) {
                super.onFail(response);
            }
        });
    }

    public void userSubscribe(String bookid, String chapterid) {
        // Sends fixed "1" values for the last two request arguments. Success posts
        // UserSubscribeEvent(1) on the default EventBus, and failures get DefaultObserver's
        // default handling.
        ApiUtils.usersubscribe(activity, bookid, chapterid, "1", "1", new DefaultObserver<BaseResponse>(activity) {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                EventBus.getDefault().post(new UserSubscribeEvent(1));
            }
        });
    }
}
