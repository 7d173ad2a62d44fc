/*
 * The progress query reports through one callback with a success flag, while the notice request
 * uses separate success and failure methods.
 */
package com.telvavex.mkyd.ui.desk.view;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryDeskProgressResponse;

/**
 * Results of the desk mate progress screen.
 */
public interface DeskMateProgressView {
    void querydeskprogress(QueryDeskProgressResponse response, boolean isSuccess);

    void noticeUserSuccess();

    void noticeUserFail(String result);
}
