/*
 * Couples a channel view that gets library title entries and classify entries together with a
 * presenter that submits tag edits.
 */
package com.telvavex.mkyd.ui.bookstore.contract;

import com.dravitro.baselibrary.container.BaseCommonContract;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookLibraryTitleListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryBookClassifyResponse;

public class BookLibraryChannelContract {
    public interface View<D> extends BaseCommonContract.View<D> {
        void setBookLibraryChannelList(List<BookLibraryTitleListResponse.LibraryTitleListEntity> libraryTitleListEntityList, List<QueryBookClassifyResponse.ListEntity> classifyList);

        /**
         * Carries the outcome of a tag edit as a success flag plus a message.
         */
        void setModifyBookLibraryTagsResult(boolean success, String msg);
    }

    public interface Presenter extends BaseCommonContract.Presenter {
        /**
         * Takes the edit's type and its titles as plain strings.
         */
        void modifyBookLibraryTags(String type, String titles);
    }
}
