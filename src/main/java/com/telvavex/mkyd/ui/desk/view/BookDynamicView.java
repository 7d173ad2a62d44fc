/*
 * View callbacks for a book's dynamics: a page of items with its type and whether it extends the
 * list, and whether adding or removing a praise succeeded.
 */
package com.telvavex.mkyd.ui.desk.view;

import com.dravitro.baselibrary.basemvp.BaseView;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicListResponse;

/**
 * The dynamics of a book and the praise results on them.
 */
public interface BookDynamicView extends BaseView {
    void setRecommendList(List<DynamicListResponse.ListEntity> list, int type, boolean isMore);

    void addPraiseResult(boolean success);

    void deletePraiseResult(boolean success);
}
