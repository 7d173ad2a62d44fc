/*
 * No refresh-failure code is listed. MyNotificationChildFragment's switch handles only 1, 3 and 4
 * and ignores any other value.
 */
package com.telvavex.mkyd.ui.mine.view;

import com.dravitro.baselibrary.basemvp.BaseView;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.MyNotificationResponse;

/**
 * One page of notifications. loadType: 1 refreshed, 3 loaded more, 4 load more failed.
 */
public interface MyNotificationView extends BaseView {
    void setMyNotificationList(List<MyNotificationResponse.ListEntity> list, int loadType, boolean isMore);
}
