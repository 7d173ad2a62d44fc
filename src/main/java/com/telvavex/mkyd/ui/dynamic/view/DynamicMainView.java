package com.telvavex.mkyd.ui.dynamic.view;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicOperateListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.SearchHotListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.booklist.RecSysBookMenuInfoListResponse;

/**
 * 动态主页view层
 */
public interface DynamicMainView extends DynamicView {


    /**
     * 话题
     * @param hotTopicList
     */
    void setHotTopicData(SearchHotListResponse hotTopicList);

    /**
     * 书单
     * @param bookMenuList
     * @param type
     * @param isRefresh
     */
    void setBookListData(List<RecSysBookMenuInfoListResponse.RecSysBookMenuInfoListEntity> bookMenuList, int type, boolean isRefresh);

    /**
     * header 公告栏
     * @param response
     */
    void setHeaderOperateData(DynamicOperateListResponse response);

}
