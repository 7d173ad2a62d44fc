/*
 * Drives the main book detail screen for DeskBookDetailsView by sending network requests and
 * turning each outcome into a view callback with a success flag. Some calls go through
 * DeskBookDetailsModel and others through ApiUtils. Every observer is bound to the held activity.
 * Fetched book details are written to the local database through the model. The purchase check can
 * also update the stored Book row on a background disk executor, then return to the UI thread to
 * show a purchase dialog. Most failure paths call the base observer's onFail before notifying the
 * view.
 */
package com.telvavex.mkyd.ui.desk.presenter.impl;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.basemvp.CommonApplication;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.ApiUtils;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.baselibrary.roomdatabase.AppDatabase;
import com.dravitro.baselibrary.roomdatabase.entity.Book;
import com.telvavex.mkyd.ui.desk.activity.DownloadChooseActivity;
import com.telvavex.mkyd.ui.desk.model.impl.DeskBookDetailsModel;
import com.telvavex.mkyd.ui.desk.presenter.IDeskBookDetailsPresenter;
import com.telvavex.mkyd.ui.desk.view.DeskBookDetailsView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.fbreader.util.MKYDEventUtilsBySensor;
import org.geometerplus.android.fanleui.view.OneClickPurchaseDialog;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.OperateFocusResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryBookDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryMineBalanceResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.download.QueryBuyBookResponse;

public class DeskBookDetailsPresenter extends BasePresenter<DeskBookDetailsView> implements IDeskBookDetailsPresenter {

    /**
     * Serves as the context for the API and database calls and for starting activities. It also
     * provides the UI thread used by querybuybook.
     */
    private final RxAppCompatActivity activity;
    private final DeskBookDetailsModel model;

    public DeskBookDetailsPresenter(RxAppCompatActivity activity, DeskBookDetailsView mView) {
        attachView(mView);
        this.activity = activity;
        // The model is built with the same activity, so model-backed requests share this
        // presenter's lifecycle owner.
        model = new DeskBookDetailsModel(activity);
    }

    @Override
    public void querybookdetail(String tinbookid, String userId) {
        ApiUtils.querybookdetail(activity, tinbookid, userId, new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                handleDetailSuccess((QueryBookDetailResponse) response);
            }

            @Override
            public void onFail(BaseResponse response) {
                handleDetailFail((QueryBookDetailResponse) response);
            }

            // The view is updated before the book info is persisted. Both happen only while a view
            // is attached, so a response that arrives after detach is not stored either.
            public void handleDetailSuccess(QueryBookDetailResponse response) {
                if (mvpView != null) {
                    mvpView.queryBookDetail(response, true);

                    model.addBookInfoToDb(response.getBookInfo());

                }

            }

            // The failed response is still handed to the view, with false, so it can read whatever
            // the response carries.
            public void handleDetailFail(QueryBookDetailResponse response) {
                super.onFail(response);
                if (mvpView != null) {
                    mvpView.queryBookDetail(response, false);
                }
            }
        });

    }

    @Override
    public void userSubscribe(String state, String bookid, String chapterid, String follow) {
        // Unlike the typed handlers elsewhere, this observer works on BaseResponse directly, so no
        // cast is needed.
        model.userSubscribe(state, bookid, chapterid, follow, new DefaultObserver<BaseResponse>(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                if (mvpView != null) {
                    mvpView.userSubscribe(response, true);
                }
            }

            @Override
            public void onFail(BaseResponse response) {
                super.onFail(response);
                if (mvpView != null) {
                    mvpView.userSubscribe(response, false);
                }
            }
        });

    }

    @Override
    public void operateFocus(String focususerid, String followid, String nickname, String state) {
        model.operateFocus(focususerid,followid,nickname,state, new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                handleFocusSuccess((OperateFocusResponse) response);
            }

            @Override
            public void onFail(BaseResponse response) {
                handleFocusFail((OperateFocusResponse) response);

            }

            // The whole OperateFocusResponse goes to the view with true. The view decides what the
            // new follow state means.
            public void handleFocusSuccess(OperateFocusResponse response) {
                if (mvpView != null) {
                    mvpView.operateFocus(response,true);

                }
            }

            public void handleFocusFail(OperateFocusResponse response) {
                super.onFail(response);
                if (mvpView != null) {
                    mvpView.operateFocus(response,false);
                }
            }
        });

    }

    @Override
    public void voteBook(final String tbookid, final String num, String hongcount) {
        // tbookid and num are final because the success callback below reads them for event
        // tracking.
        model.voteBook(tbookid, num,hongcount, new DefaultObserver<BaseResponse>(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                if (mvpView != null) {
                    mvpView.voteBook(response, true);
                }
                //神策事件
                MKYDEventUtilsBySensor.tractBookRewardEvent(tbookid , SPConfig.getUserInfo(activity,"userid") ,"1",num);
            }

            @Override
            public void onFail(BaseResponse response) {
                super.onFail(response);
                if (mvpView != null) {
                    mvpView.voteBook(response, false);
                }
            }
        });
    }

    @Override
    public void queryMineBalance() {
        model.queryMineBalance(new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                handleBalanceSuccess((QueryMineBalanceResponse) response);
            }

            @Override
            public void onFail(BaseResponse response) {
                handleBalanceFail((QueryMineBalanceResponse) response);
            }

            // Only the piao value inside the balance map reaches the view, not the whole response.
            public void handleBalanceSuccess(QueryMineBalanceResponse response) {
                if (mvpView != null) {
                    mvpView.queryMineBalance(response.getBalanceMap().getPiao());
                }
            }

            // Failure uses a separate view method, queryMinePiaoFail, rather than a flag on
            // queryMineBalance.
            public void handleBalanceFail(QueryMineBalanceResponse response) {
                super.onFail(response);
                if (mvpView != null) {
                    mvpView.queryMinePiaoFail(null);
                }
            }
        });

    }

    @Override
    public void report(String utilid, String keyid, String datatype) {
        model.report(utilid, keyid, datatype, new DefaultObserver<BaseResponse>(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                if (mvpView != null) {
                    mvpView.reportResult(response, true);
                }
            }

            @Override
            public void onFail(BaseResponse response) {
                // Unlike the other failure handlers here, this one does not call super.onFail, so
                // only the view's reportResult(false) reacts.
                if (mvpView != null) {
                    mvpView.reportResult(response, false);
                }
            }
        });
    }

    @Override
    public void querybuybook(final String bookId, final String fromTag, final String chapterId) {
        // Only onSuccess is overridden, so failures fall to DefaultObserver's own handling and the
        // view is not told.
        ApiUtils.querybuybook(activity, bookId, chapterId, new DefaultObserver(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                handleBuyBook((QueryBuyBookResponse) response);
            }

            public void handleBuyBook(QueryBuyBookResponse response) {
                final QueryBuyBookResponse.BuyBookMapEntity buyBookMap = response.getBuyBookMap();
                // A response without a buy map does nothing: no navigation and no dialog.
                if (buyBookMap != null) {
                    final String feeStatus = buyBookMap.getFeeStatus();
                    // Fee status "3" or "1" opens the download chooser directly. Any other status,
                    // including null, takes the purchase path that updates the stored row and
                    // shows the dialog.
                    if ("3".equals(feeStatus) || "1".equals(feeStatus)) {

                        DownloadChooseActivity.startActivity(activity, bookId, fromTag, chapterId);
                    } else {
                        // The Room query and update run on the disk IO executor, because Room by
                        // default rejects database access on the main thread.
                        CommonApplication.getAppExecutors().diskIO().execute(new Runnable() {
                            @Override
                            public void run() {
                                // The book must already exist in the database under bookId.
                                // querybookdetail is one path that stores it, through
                                // model.addBookInfoToDb.
                                final AppDatabase db = AppDatabase.getInstance(activity);
                                final Book book = db.bookDao().queryBookInfoById(bookId);

                                book.setPrice(buyBookMap.getPrice());
                                book.setOriPrice(buyBookMap.getOriPrice());
                                book.setDiscountType(buyBookMap.getDiscountType());
                                book.setDiscount(buyBookMap.getDiscount());
                                book.setBorrowUserid(buyBookMap.getBorrowUserid());
                                book.setDownloadUrl(buyBookMap.getDownloadurl());
                                book.setFeeStatus(buyBookMap.getFeeStatus());
                                // The row is updated before the dialog is shown, so the dialog
                                // gets the Book object carrying the new price, discount and fee
                                // fields.
                                db.bookDao().update(book);
                                // The dialog must be created on the UI thread, so the call hops
                                // back from the disk thread through the activity.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        new OneClickPurchaseDialog(activity, chapterId, null).showDialog(book);
                                    }
                                });
                            }
                        });
                    }

                }
            }


        });
    }

    public void reportshelvestime(String utilid, String datatype) {
        // The result is not used: the success callback is empty and failures go only to
        // DefaultObserver's default handling.
        ApiUtils.reportshelvestime(activity, utilid, datatype, new DefaultObserver<BaseResponse>(activity) {
            @Override
            public void onSuccess(BaseResponse response) {

            }

        });
    }
}
