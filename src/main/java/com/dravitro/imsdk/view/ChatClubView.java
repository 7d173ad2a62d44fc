package com.dravitro.imsdk.view;

import com.tencent.imsdk.TIMMessage;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.AitListResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.circle.PlugListEntry;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.ReadingPartyDetailResponse;

/**
 * The reader's club chat as ChatClubPresenter reports to it (besides ChatViews).
 */
public interface ChatClubView {

    void showClubInfo(ReadingPartyDetailResponse.ClubInfoEntity clubInfo);

    void showPluginList(List<PlugListEntry> list, boolean needShowNewIcon);

    void joinClubresult(boolean success, boolean showDialog);

    /**
     * A message was sent; type is the report type given with it ("1" text, "2" image, ...).
     */
    void reportSendMessage(String type);

    /**
     * True when the same content was already sent twice within the last minute.
     */
    boolean isRepeatMessage(TIMMessage message);

    /**
     * Unread @ messages of the club, newest first.
     */
    void aitList(List<AitListResponse.AitList> data);

    /**
     * Messages loaded while looking for an @ message; found tells whether it was among them.
     */
    void showAitMessage(List<TIMMessage> messages, boolean found);
}
