/*
 * Holds a list of messages, each with sender details, a body and timestamps kept as strings.
 * Besides plain accessors, each message carries a hasTime flag that a caller sets through
 * setHasTime by comparing the message with another one, so a list can decide per message whether
 * to show its time. The flag defaults to false until setHasTime is called.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.bb;

import android.text.TextUtils;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.utils.TimeUtil;

public class QUeryBBMsgListResponse extends BaseResponse {

    private List<BibiMsg> bibiMsgList;

    public static class BibiMsg {

        private String identifyName;
        private String nickName;
        private String msgBody;
        private String editTime;
        private String userid;
        private String createTime;
        private String headPic;
        private String identifyFlag;
        private String ext;
        /**
         * Derived state, written by setHasTime and read through HasTime in the shown code.
         */
        private boolean hasTime;


        public boolean HasTime() {
            return hasTime;
        }

        /**
         * Compares this message's createTime with the given item's: both are converted by
         * TimeUtil.dateToMin, and the flag becomes false when this one minus the item is at most
         * 300000 in those units, otherwise true. A null item, or one with an empty createTime,
         * always yields true. Example: a difference of 120000 gives false, 400000 gives true, and
         * any negative difference also gives false. This message's own createTime is read, so it
         * should be set first.
         */
        public void setHasTime(BibiMsg item) {
            hasTime = true;
            if(item == null || TextUtils.isEmpty(item.createTime)){
                hasTime = true;
            }else{
                long start = TimeUtil.dateToMin(createTime);
                long last = TimeUtil.dateToMin(item.createTime);
                if(start - last <=  5 * 60 * 1000){
                    hasTime = false;
                }
            }

        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getIdentifyFlag() {
            return identifyFlag;
        }

        public void setIdentifyFlag(String identifyFlag) {
            this.identifyFlag = identifyFlag;
        }

        public String getIdentifyName() {
            return identifyName;
        }

        public void setIdentifyName(String identifyName) {
            this.identifyName = identifyName;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getEditTime() {
            return editTime;
        }

        public void setEditTime(String editTime) {
            this.editTime = editTime;
        }

        public String getMsgBody() {
            return msgBody;
        }

        public void setMsgBody(String msgBody) {
            this.msgBody = msgBody;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getHeadPic() {
            return headPic;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public String getExt() {
            return ext;
        }

        public void setExt(String ext) {
            this.ext = ext;
        }
    }

    public List<BibiMsg> getBibiMsgList() {
        return bibiMsgList;
    }

    public void setBibiMsgList(List<BibiMsg> bibiMsgList) {
        this.bibiMsgList = bibiMsgList;
    }
}
