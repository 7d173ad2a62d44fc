/*
 * View contract for the subscribed-book list: setBookSubscribeList gets the entries, a numeric
 * code and a hasMore flag, and userSubscribe gets a subscribe result with its success flag and the
 * caller's type.
 */
package com.dravitro.mochareader.ui.desk.view;

import com.dravitro.baselibrary.basemvp.BaseView;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;

public interface SubscribeReadView extends BaseView {
     void setBookSubscribeList(List<BookSubscribeListResponse.ListEntity> list, int i, boolean hasMore);

     void userSubscribe(BaseResponse response, boolean isSuccess, int type);
}
