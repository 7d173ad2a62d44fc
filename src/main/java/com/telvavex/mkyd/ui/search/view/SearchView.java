/*
 * Callbacks SearchPresenter uses to deliver search page data. These are recommendations (null on
 * error), hot books and hot search items each with a state string, and keyword suggestions with
 * the keyword that produced them.
 */
package com.telvavex.mkyd.ui.search.view;

import com.dravitro.baselibrary.basemvp.BaseView;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchHotBookResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchHotListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchKeyWordsResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchRecommendResponse;

public interface SearchView extends BaseView {

    void setSearchRecommendData(SearchRecommendResponse response); //搜索推荐

    void setHotSearchBookData(List<SearchHotBookResponse.ListEntity> response, String state);

    void setHotSearchItem(List<SearchHotListResponse.ListEntity> response, String state);

    void setSearchKeywordsList(List<SearchKeyWordsResponse.ListEntity> response, String wd);
}
