/*
 * Screen callback for the fans list. It receives each page of fans with the page count and a
 * has-next flag, and the server response and success flag of each follow or unfollow request.
 */
package com.telvavex.mkyd.ui.mine.view;

import com.dravitro.baselibrary.basemvp.BaseView;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.FansResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.OperateFocusResponse;

public interface FansView extends BaseView {
    void setFansList(List<FansResponse.FansListEntity> fansList,int pageCount,boolean hasNext);

    void setAddFocus(OperateFocusResponse response, boolean isSuccess);

    void setRemoveFocus(BaseResponse baseResponse, boolean isSuccess);
}
