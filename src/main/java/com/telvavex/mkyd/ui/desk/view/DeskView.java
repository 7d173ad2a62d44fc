/*
 * Callback interface for the desk screen, which receives the book list request, message-reminder
 * results, a read-status update and a popup response.
 */
package com.telvavex.mkyd.ui.desk.view;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.DeskPopResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.desk.QueryMsgRemindResponse;

public interface DeskView {
    void getBookList();
    /*订阅信息提示，书桌未读被赞数，系统消息，未读红点*/
    void queryMsgRemindResult(QueryMsgRemindResponse response);

    void msgRemindResult(int readStatus, String type);

    void showDeskPop(DeskPopResponse response);
}
