/*
 * Unlike DynamicDetailView, praise results here carry only a success flag, and lists arrive with
 * an int type and an isMore flag.
 */
package com.telvavex.mkyd.ui.dynamic.view;

import com.dravitro.baselibrary.basemvp.BaseView;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicListResponse;

/**
 * A list of dynamics and the praise results on them.
 */
public interface DynamicView extends BaseView {
    void setRecommendList(List<DynamicListResponse.ListEntity> list, int type, boolean isMore);

    void addPraiseResult(boolean success);

    void deletePraiseResult(boolean success);
}
