/*
 * MVP contract for choosing a book folder. The presenter subscribes to the given book ids, and the
 * view gets completion and count-update callbacks.
 */
package com.telvavex.mkyd.ui.booklist.contract;

import com.dravitro.baselibrary.container.BaseCommonContract;

public interface BookFolderSelectContract {
    interface View<D> extends BaseCommonContract.View<D> {
        void onSubscribeComplete();

        void onUpdateCountComplete(int folderIndex);
    }

    interface Presenter extends BaseCommonContract.Presenter {

        void subscribe(String bookIds);
    }
}
