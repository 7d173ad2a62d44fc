/*
 * Declares the desk operations behind the desk-mate screens: listing desks with paging and filter
 * strings, listing collected desks, and editing, joining and leaving a desk. The two list queries
 * take a DefaultObserver, while the edit, join and leave calls report through a LoadDataCallback
 * that carries a success flag.
 */
package com.dravitro.mochareader.ui.read.model;

import com.dravitro.baselibrary.net.DefaultObserver;
import com.telvavex.mkyd.callback.LoadDataCallback;

import singapore.alpha.wzb.tlibrary.net.module.BaseCurrentPrice;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.AttendFriendDeskResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.read.QueryDeskListResponse;

public interface ISpellDeskMateModel {
    /**
     * Every argument is a string, including paging size and sort key; the implementation forwards
     * them as given, except areacode, which it encodes first.
     */
    void getQueryDeskList(String token, String userId, String curstickpos, String bookid, String needinfo,
                          String needuserinfo, String sortkey, String size, String areacode, DefaultObserver<QueryDeskListResponse> callBack);

    void getCollectListOfDeskmate(String token, DefaultObserver<QueryDeskListResponse> callBack);

    void modifyDesk(String token, String shelfsid, String name, String info, LoadDataCallback<BaseCurrentPrice> callback);

    void attendFriendDesk(String token, String deskid, LoadDataCallback<AttendFriendDeskResponse> loadDataCallback);

    void quitDesk(String token, LoadDataCallback<BaseCurrentPrice> loadDataCallback);
}
