package com.telvavex.mkyd.ui.circle.view;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.ClubBookMenuResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryBaseBookResponse;

import java.util.List;

/**
 * The read-together page of a club: its book lists, the books the member reads, search results
 * and joining or leaving.
 */
public interface ReadTogetherView {
    void finishRefresh();

    void setMineReadBookData(List<ClubBookMenuResponse.MineClubReadBookListBean> bookList);

    void setBookMenuData(boolean refresh, List<ClubBookMenuResponse.BookMenuInfoListBean> bookMenuList, int bookNum);

    void setSearchMenuData(List<ClubBookMenuResponse.BookMenuInfoListBean> bookMenuList, List<BookSubscribeListResponse.ListEntity> subscribeList, boolean refresh, int totalSubscribes, int totalBookMenuCount);

    void setLoadMoreFail();

    void exitResult(boolean success);

    void getBookInfo(QueryBaseBookResponse.BookBaeInfoEntity bookBaeInfoEntity, boolean isShelve);

    void joinClubresult(boolean success, boolean isverify);

    void showJoinConfirmDialog();

    void setNoData();

    void setLoadNoMore(boolean reset);

    void loadMoreComplete();

    void addPageNo();

    /**
     * The result of joining the reading of bookId.
     */
    void joinResult(boolean success, String bookId);
}
