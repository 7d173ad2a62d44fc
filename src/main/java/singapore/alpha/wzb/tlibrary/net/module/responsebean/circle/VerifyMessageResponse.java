/*
 * Maps a response holding a list of entries, each with a user's id, nickname, picture fields, a
 * message and a status string. Gson fills the public fields from the JSON keys named in each
 * @SerializedName. Renaming a Java field is therefore harmless, but changing an annotation string
 * breaks the mapping. The getters only hand those fields back.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.circle;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class VerifyMessageResponse extends BaseResponse {

    /**
     * Null when the key is absent; an empty JSON array gives an empty list.
     */
    @SerializedName("validMsgList")
    public List<ValidMsgListBean> validMsgList;

    public List<ValidMsgListBean> getValidMsgList() {
        return validMsgList;
    }


    public static class ValidMsgListBean {
        @SerializedName("validStatus")
        public String validStatus;
        @SerializedName("userid")
        public String userid;
        @SerializedName("nickName")
        public String nickName;
        @SerializedName("validMsg")
        public String validMsg;
        @SerializedName("headPic")
        public String headPic;
        @SerializedName("vipFlag")
        public int vipFlag;
        @SerializedName("headFrame")
        public String headFrame;
        @SerializedName("identifyFlag")
        public String identifyFlag;

        /**
         * Lets a caller overwrite the status of a parsed entry in place; the other fields have
         * getters only.
         */
        public void setValidStatus(String validStatus) {
            this.validStatus = validStatus;
        }

        public String getValidStatus() {
            return validStatus;
        }

        public String getUserid() {
            return userid;
        }

        public String getNickName() {
            return nickName;
        }

        public String getValidMsg() {
            return validMsg;
        }

        public String getHeadPic() {
            return headPic;
        }

        public int getVipFlag() {
            return vipFlag;
        }

        public String getHeadFrame() {
            return headFrame;
        }

        public String getIdentifyFlag() {
            return identifyFlag;
        }
    }
}
