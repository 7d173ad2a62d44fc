/*
 * Holds an unread message count and an array of club ids, with plain accessors.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.bb;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class UNReadMsgNumResponse extends BaseResponse {

    private int unReadMsgNum;
    private String[] clubIdSet;

    public int getUnReadMsgNum() {
        return unReadMsgNum;
    }

    public void setUnReadMsgNum(int unReadMsgNum) {
        this.unReadMsgNum = unReadMsgNum;
    }

    /**
     * Returns the stored array itself, so changes a caller makes to it show up in this response.
     */
    public String[] getClubIdSet() {
        return clubIdSet;
    }

    public void setClubIdSet(String[] clubIdSet) {
        this.clubIdSet = clubIdSet;
    }


}
