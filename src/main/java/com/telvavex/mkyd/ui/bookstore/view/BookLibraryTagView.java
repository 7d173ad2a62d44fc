/*
 * A presenter fills one bookstore tag page section by section through this callback surface. Each
 * setter carries its data plus a flag for how it was loaded, so the view can tell a fresh result
 * from cached data or an extra page. Most setters use a String action; the local-data setters and
 * the recommendation list use an int action instead. Both kinds of flag are spelled out in the
 * Javadoc.
 */
package com.telvavex.mkyd.ui.bookstore.view;

import com.dravitro.baselibrary.basemvp.BaseView;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryBannerAndTypeResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryBookListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryCategoryListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryLikeRecommendResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.BookInfoResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bookstore.SpecialTopicListResponse;

/**
 * One bookstore tag page. String actions are "load_success", "load_local_success" or
 * "load_fail"; int actions are 1 refresh, 3 more, 4 no more and 10 cached data.
 */
public interface BookLibraryTagView extends BaseView {
    /**
     * This is the only setter whose second argument is a type rather than a load action.
     */
    void setBookLibraryBannerAndType(BookLibraryBannerAndTypeResponse.LibraryTagMapEntity data, String type);

    void setBookLibraryLocalChildTag(List<BookLibraryBannerAndTypeResponse.LibraryTagMapEntity.LibraryChildTagListEntity> list, int requestType);

    void setBookLibraryLocalBanner(List<BookLibraryBannerAndTypeResponse.LibraryTagMapEntity.FigureListEntity> list, int requestType);

    void setBookLibraryCategoryList(List<BookLibraryCategoryListResponse.CategorylistEntity> list, String action);

    /**
     * Unlike its neighbours, this setter takes the whole response object rather than a list
     * extracted from it.
     */
    void setBookLibraryBookList(BookLibraryBookListResponse list, String action);

    void setBookLibrarySpecialList(List<SpecialTopicListResponse.BookSpecialListBean> list, String action);

    void setBookLibraryFreeList(BookInfoResponse data, String action);

    /**
     * isHasMore arrives separately from the int action, so paging can end even on a successful
     * load.
     */
    void setBookLibraryLikeRecommendList(List<BookLibraryLikeRecommendResponse.BookListEntity> list, int action, boolean isHasMore);
}
