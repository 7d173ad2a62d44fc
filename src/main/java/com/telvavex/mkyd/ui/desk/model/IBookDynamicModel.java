/*
 * Contract for a book's dynamics: a paged query keyed by publish date, operate, index and page
 * size, plus adding or deleting a praise, each reporting back through a callback.
 */
package com.telvavex.mkyd.ui.desk.model;

import com.dravitro.baselibrary.basemvp.RequestCallBack;
import java.util.List;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.DynamicListResponse;

public interface IBookDynamicModel {
    void queryDynamicOfBook(String bookId, String pubDate, String operate, String index, String pageSize, RequestCallBack<List<DynamicListResponse.ListEntity>> callBack);

    void deletePraise(String id, String otherUserId, RequestCallBack<Boolean> requestCallBack);

    void addPraise(String id, String userId, RequestCallBack<Boolean> requestCallBack);
}
