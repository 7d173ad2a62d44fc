/*
 * View contract declaring one callback, getBookList, on top of BaseView.
 */
package com.dravitro.mochareader.ui.desk.view;

import com.dravitro.baselibrary.basemvp.BaseView;

public interface DeskView extends BaseView {
    void getBookList();
}
