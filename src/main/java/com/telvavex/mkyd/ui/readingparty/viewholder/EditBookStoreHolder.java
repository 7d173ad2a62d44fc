/*
 * Only holds the callback that the book store editor's rows use to ask for a book's removal.
 */
package com.telvavex.mkyd.ui.readingparty.viewholder;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.QueryLikeBooksResponse;

/**
 * The row actions of the reading party's book store editor.
 */
public class EditBookStoreHolder {

    /**
     * position is the row index, and bean is that row's book.
     */
    public interface ItemClickListener {
        /**
         * The book at position is to be taken out of the store.
         */
        void onClickDelete(int position, QueryLikeBooksResponse.ListEntity bean);
    }
}
