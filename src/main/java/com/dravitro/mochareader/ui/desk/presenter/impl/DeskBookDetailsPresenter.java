/*
 * Sends book-detail page actions to the server and reports each outcome back to the view, mostly
 * as the response plus a success flag. Detail lookups go through ApiUtils, while subscribe,
 * follow, vote, balance and report go through DeskBookDetailsModel, which is also handed the
 * fetched book info through addBookInfoToDb. Every failure path first runs DefaultObserver's base
 * onFail, then notifies the view. The view is attached in the constructor, so requests can start
 * only once construction is done.
 */
package com.dravitro.mochareader.ui.desk.presenter.impl;

import com.dravitro.baselibrary.basemvp.BasePresenter;
import com.dravitro.baselibrary.constants.SPConfig;
import com.dravitro.baselibrary.net.DefaultObserver;
import com.dravitro.mochareader.net.ApiUtils;
import com.dravitro.mochareader.ui.desk.model.impl.DeskBookDetailsModel;
import com.dravitro.mochareader.ui.desk.presenter.IDeskBookDetailsPresenter;
import com.dravitro.mochareader.ui.desk.view.DeskBookDetailsView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.fbreader.util.MKYDEventUtilsBySensor;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryBookDetailResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryMineBalanceResponse;

/**
 * 书籍详情相关点击事件，打赏
 */
public class DeskBookDetailsPresenter extends BasePresenter<DeskBookDetailsView> implements IDeskBookDetailsPresenter {
    /**
     * Created in the constructor from the same activity; used for the network calls and for
     * handing book info on after a detail fetch.
     */
    private final DeskBookDetailsModel model;
    /**
     * Passed to every DefaultObserver and read for the user id when a vote is tracked.
     */
    private final RxAppCompatActivity activity;

    public DeskBookDetailsPresenter(RxAppCompatActivity activity, DeskBookDetailsView view) {
        attachView(view);
        this.activity = activity;
        model = new DeskBookDetailsModel(activity);
    }

    @Override
    public void querybookdetail(String book_id) {
        ApiUtils.querybookdetail(activity, book_id, new DefaultObserver(activity) {
            public void onFail(BaseResponse baseResponse) {
                handleBookDetailFail((QueryBookDetailResponse) baseResponse);
            }
            public void onSuccess(BaseResponse baseResponse) {
                handleBookDetailSuccess((QueryBookDetailResponse) baseResponse);
            }

            // The view is updated before the book info is handed to the model, so the screen gets
            // the data before that step runs.
            public void handleBookDetailSuccess(QueryBookDetailResponse response) {
                mvpView.queryBookDetail(response,true);
                //存入数据库
                model.addBookInfoToDb(response.getBookInfo());

            }

            public void handleBookDetailFail(QueryBookDetailResponse response) {
                // super.onFail reaches DefaultObserver's handler because this helper belongs to
                // the same anonymous subclass; the failed response is still passed to the view
                // with false.
                super.onFail(response);
                mvpView.queryBookDetail(response,false);
            }
        });
    }

    @Override
    public void userSubscribe(String user_id, String book_id, String bookstore_id, String isSubscribe) {
        // The arguments pass to the model unchanged, and the view gets the raw response and a
        // flag, so it must read any server message itself.
        model.userSubscribe(user_id, book_id, bookstore_id, isSubscribe, new DefaultObserver<BaseResponse>(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                mvpView.userSubscribe(response, true);
            }

            @Override
            public void onFail(BaseResponse response) {
                super.onFail(response);
                mvpView.userSubscribe(response, false);
            }
        });
    }

    @Override
    public void operateFocus(String user_id, String book_id, String sessionId, String isSubscribe) {
        // Same shape as userSubscribe, but with a session id in place of the bookstore id.
        model.operateFocus(user_id, book_id, sessionId, isSubscribe, new DefaultObserver<BaseResponse>(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                mvpView.operateFocus(response, true);
            }

            @Override
            public void onFail(BaseResponse response) {
                super.onFail(response);
                mvpView.operateFocus(response, false);
            }
        });
    }

    @Override
    public void voteBook(final String book_id, final String reward, String price) {
        model.voteBook(book_id, reward, price, new DefaultObserver<BaseResponse>(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                mvpView.voteBook(response, true);
                // After the view update, a reward event is tracked with the book id, the stored
                // user id read under the "userid" key, the literal "1" and the reward amount.
                MKYDEventUtilsBySensor.tractBookRewardEvent(book_id,
                        SPConfig.getUserInfo(activity, "userid"),
                        "1",
                        reward);
            }

            @Override
            public void onFail(BaseResponse response) {
                super.onFail(response);
                mvpView.voteBook(response, false);
            }
        });
    }

    @Override
    public void queryMineBalance(String user_id) {
        model.queryMineBalance(user_id, new DefaultObserver(activity) {
            public void onFail(BaseResponse baseResponse) {
                handleBalanceFail((QueryMineBalanceResponse) baseResponse);
            }

            public void onSuccess(BaseResponse baseResponse) {
                handleBalanceSuccess((QueryMineBalanceResponse) baseResponse);
            }

            public void handleBalanceSuccess(QueryMineBalanceResponse response) {

                // Only the piao value from the response's balance map reaches the view, not the
                // whole response.
                mvpView.queryMineBalance(response.getBalanceMap().getPiao());

            }

            public void handleBalanceFail(QueryMineBalanceResponse response) {
                super.onFail(response);
                // Failure uses a separate view method and passes null rather than the response.
                mvpView.queryMinePiaoFail(null);
            }
        });
    }

    @Override
    public void report(String book_id, String report_type, String report_detail) {
        // The argument names differ from the interface's, but the order is kept: book id, report
        // type, then the detail text.
        model.report(book_id, report_type, report_detail, new DefaultObserver<BaseResponse>(activity) {
            @Override
            public void onSuccess(BaseResponse response) {
                mvpView.reportResult(response, true);

            }

            @Override
            public void onFail(BaseResponse response) {
                super.onFail(response);
                mvpView.reportResult(response, false);
            }
        });
    }
}
