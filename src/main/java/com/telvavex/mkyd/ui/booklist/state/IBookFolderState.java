/*
 * Marker state contract that extends IBaseState without adding any methods.
 */
package com.telvavex.mkyd.ui.booklist.state;

import com.dravitro.baselibrary.container.IBaseState;

public interface IBookFolderState extends IBaseState {

}
