/*
 * Contract for fetching a user's history log, answered through the observer passed in.
 */
package com.telvavex.mkyd.ui.desk.model;

import com.dravitro.baselibrary.net.DefaultObserver;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.QueryHistoryLogResponse;

public interface IHistoryModel {
    void getHistoryList(String userId, DefaultObserver<QueryHistoryLogResponse> observer);
}
