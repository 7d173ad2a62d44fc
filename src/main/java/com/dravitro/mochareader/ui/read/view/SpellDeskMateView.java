/*
 * Callbacks through which the desk-mate presenter reports results. setQueryDeskList receives both
 * network and cached pages together with a numeric mode. Each desk action reports its result and
 * the row position it was started for, except attendFriendDeskFail, which gets only the response.
 */
package com.dravitro.mochareader.ui.read.view;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseCurrentPrice;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.AttendFriendDeskResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.QueryDeskListResponse;

public interface SpellDeskMateView {

    void setQueryDeskList(List<QueryDeskListResponse.ListEntity> list,int refreshOrLoadMode,
                          boolean hasNext,String info);

    void removeDeskMateResult(boolean isSuccess,BaseCurrentPrice result,int position);

    void modifyDeskTypeResult(boolean isSuccess, String msg,int position);

    void cancelDeskMateResult(boolean isSuccess, String msg,int position);

    void attendFriendDeskSuccess(int position,AttendFriendDeskResponse result);

    void attendFriendDeskFail(AttendFriendDeskResponse response);

    void quitDeskResult(boolean isSuccess,BaseCurrentPrice result,int position);
}
