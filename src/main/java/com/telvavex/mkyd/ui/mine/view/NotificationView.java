/*
 * hasMore decides whether load-more continues; the conversation and record views use the same four
 * codes.
 */
package com.telvavex.mkyd.ui.mine.view;

import com.dravitro.baselibrary.basemvp.BaseView;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.NotificationResponse;

/**
 * One page of system notifications. loadType: 1 refreshed, 2 refresh failed, 3 loaded more, 4 load more failed (the list is null
 * on failure).
 */
public interface NotificationView extends BaseView {
    void setNotificationList(List<NotificationResponse.ListEntity> list, int loadType, boolean hasMore);
}
