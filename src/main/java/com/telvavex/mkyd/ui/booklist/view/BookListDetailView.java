/*
 * Callback contract for a book list detail screen. It receives system book menu lists with an int
 * flag and a boolean, praise add and remove notices, and a menu info list.
 */
package com.telvavex.mkyd.ui.booklist.view;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.booklist.QuerySysBookMenuInfoListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.booklist.SysBookMenuMap;

public interface BookListDetailView {
    void setSysBookMenuList(List<SysBookMenuMap.SysBookMenuBeam> lists, int flags, boolean isone);

    void addPraiseSuccess();

    void deletePraise();

    void setMapData(QuerySysBookMenuInfoListResponse.SysBookMenuInfoList sysBookMenuInfoList);
}
