/*
 * State contract that extends IBaseState and adds a single select-all toggle.
 */
package com.telvavex.mkyd.ui.booklist.state;

import com.dravitro.baselibrary.container.IBaseState;

public interface IBookFolderSelectState extends IBaseState {
    //全选
    void selectAll(boolean isAll);

}
