/*
 * Callback interface for the subscribed-reading shelf, extending the IM contract's View so one
 * screen takes both. It receives shelf pages with a coin count, results of delete, pin, batch
 * removal, leaving a club and subscribing, plus reading-time coins, task info and the ids of
 * downloaded books.
 */
package com.telvavex.mkyd.ui.desk.view;

import com.dravitro.imsdk.contract.IMGetContract;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.TaskSystemInfoResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryBaseBookResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryBookLampResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryBookShelvesResponse;

public interface SubscribeReadView extends IMGetContract.View{


    /**
     * Receives one page of shelf books with the user's coin count; the clear flag tells the screen
     * whether to reset its list before showing the page.
     */
    void setQueryBookShelves(QueryBookShelvesResponse response,int coin,boolean clear);

    /*删除书籍*/
    void deleteBookMenu(QueryBookShelvesResponse.BookShelveslist booklist);
    //短暂学霸榜
    void querybooklamp(QueryBookLampResponse response);

    /*修改桌面置顶*/
    void upDateBookShelvesTop(QueryBaseBookResponse.BookBaeInfoEntity entity, boolean istop, QueryBookShelvesResponse.BookShelveslist booklist);

    /*批量删除成功*/
    void batchExitDeskSuccess();
    /*获取用户是否上传金币*/
    void queryreadtimecoins(String s);
    /*下架退出*/
    void quitDeskSuccess(QueryBookShelvesResponse.BookShelveslist booklist);
    /*清空未读信息提示*/
    void clearAllMessageRead();
    void setQueryTaskSystem2(TaskSystemInfoResponse taskSystemInfoResponse);
    /*获取已下载的bookid*/
    void localDownloadBookIds(String localDownloadBookIds);

    void hideLoading();

    void operateusersubSuccess(QueryBookShelvesResponse.BookShelveslist book);

    void exitClubSuccess(QueryBookShelvesResponse.BookShelveslist book);

    /**
     * isSubscribed gives the new state of the given shelf book, so one callback covers both
     * subscribing and unsubscribing.
     */
    void userSubscribe(QueryBookShelvesResponse.BookShelveslist book, boolean isSubscribed);
}
