/*
 * View callbacks for the book library list. One callback delivers the full block list with a
 * count, a recommend flag and a title. The others each deliver a list of book entities with an int
 * position, and two of them also carry a tag and a title.
 */
package com.telvavex.mkyd.ui.bookstore.view;

import com.dravitro.baselibrary.basemvp.BaseView;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryBookEntity;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryListResponse;

public interface BookLibraryListView extends BaseView{
    void setBookLibraryList(List<BookLibraryListResponse.BookLibraryListEntity> books,int num,boolean isReCommendBook,String recommondtitle);

    void setGuessLikeBookLibraryChangeList(List<BookLibraryBookEntity> books,String tag,String recommondtitle,int pos);

    void setBookLibraryChangeList(List<BookLibraryBookEntity> books,String tag,String recommondtitle,int pos);

    void setTimelyRecommendBookList(List<BookLibraryBookEntity> books, int pos);
}
