package com.telvavex.mkyd.ui.search.view;

import com.telvavex.mkyd.ui.dynamic.view.PublishSearchView;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.QueryLikeBooksResponse;

/**
 * Book search result view that adds the price flag and the liked-book list on top of
 * PublishSearchView.
 */
public interface SearchBookView extends PublishSearchView {
    void setHasPrice(boolean hasPrice);

    /**
     * Books the user may like for a keyword; loadType 1 on success, 2 on failure (null list).
     */
    void setSearchLikeBook(List<QueryLikeBooksResponse.ListEntity> list, int loadType, boolean hasData);
}
