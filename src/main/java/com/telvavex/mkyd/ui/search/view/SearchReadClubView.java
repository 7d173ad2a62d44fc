/*
 * Read-club search result view; each page of clubs arrives together with its page number and the
 * isToLast flag.
 */
package com.telvavex.mkyd.ui.search.view;

import com.dravitro.baselibrary.basemvp.BaseView;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchReadClubResponse;

public interface SearchReadClubView extends BaseView {
    void setHasPrice(boolean hasPrice);

    void setSearchReadClubList(List<SearchReadClubResponse.ListEntity> response, int page, boolean isToLast);

}
