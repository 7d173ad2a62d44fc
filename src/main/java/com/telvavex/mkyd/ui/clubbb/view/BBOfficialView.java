/*
 * Callbacks that a screen implements to receive BBOfficialPresent results: the message list (null
 * on failure), an echo of a sent message, and the book list outcome with a success flag.
 */
package com.telvavex.mkyd.ui.clubbb.view;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.BookSubscribeListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.bb.QUeryBBMsgListResponse;

public interface BBOfficialView{
    void showMsgList(List<QUeryBBMsgListResponse.BibiMsg> bibiMsgList);

    void showSendMsg(String msgId, String msgContent);

    void getBookListResult(boolean success,BookSubscribeListResponse response);
}
