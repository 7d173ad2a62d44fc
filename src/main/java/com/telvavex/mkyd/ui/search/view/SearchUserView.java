/*
 * User search result view that takes the price flag and paged user lists, each with its page
 * number and isToLast flag.
 */
package com.telvavex.mkyd.ui.search.view;

import com.dravitro.baselibrary.basemvp.BaseView;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchUserResponse;

public interface SearchUserView extends BaseView {
    void setHasPrice(boolean hasPrice);

    void setSearchUser(List<SearchUserResponse.ListEntity> response, int page, boolean isToLast);

}
