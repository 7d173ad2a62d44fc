/*
 * Dynamic-list view for search results, adding topic info, the price flag and the result of
 * following a topic.
 */
package com.telvavex.mkyd.ui.search.view;

import com.telvavex.mkyd.ui.dynamic.view.DynamicView;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicListResponse;

public interface SearchDynamicView extends DynamicView {

    void setDynamicTopicInfo(DynamicListResponse.TopicInfoEntity object);

    void setHasPrice(boolean hasPrice);

    void setFocusDynamicTopicResult(boolean s);//关注成功
}
