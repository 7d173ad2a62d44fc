/*
 * Declares view callbacks for fetching a last message: one carrying content, time and club
 * details, one for failure.
 */
package com.dravitro.imsdk.contract;

public interface IMGetContract {

    interface View {

        void refreshLastMessage(CharSequence content, String sendTime, long indexValue, long clubId, boolean isClubSb, boolean isClubCreater);

        void getLastMessageFail();
    }
}
