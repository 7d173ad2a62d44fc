/*
 * Screen callback for followed items. It has separate page setters for followed people and
 * followed books, each taking the page count and a has-next flag, and one result setter for a
 * follow-state change.
 */
package com.telvavex.mkyd.ui.mine.view;

import com.dravitro.baselibrary.basemvp.BaseView;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.FocusBookResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.FocusPeopleResponse;

public interface FocusView extends BaseView {
    void setFocusPeopleList(List<FocusPeopleResponse.FocusListEntity> focusList, int pageCount, boolean hasNext);

    void setFocusBookList(List<FocusBookResponse.FocusListEntity> focusList, int pageCount, boolean hasNext);

    void setOperaFocusState(BaseResponse baseResponse, boolean isSuccess);
}
