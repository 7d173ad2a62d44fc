/*
 * Callback contract for editing a club's book list: paged results, empty and load-more states, and
 * the outcome of a single book edit tagged with the club id and list position.
 */
package com.telvavex.mkyd.ui.readingparty.view;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.QueryLikeBooksResponse;

public interface EditBookStoreView {
    void setPageData(boolean isEnd, List<QueryLikeBooksResponse.ListEntity> list, int pageNo);
    void setNoData();
    void setLoadMoreFail();
    void loadMoreComplete();
    void addPageNo();
    void setLoadNoMore(boolean isEnd);

    /**
     *
     * @param success 修改书籍是否成功true or false
     */
    void setEditBookResult(boolean success, String msg, String clubId, int position);
}
