/*
 * Holds the result of binding an account. Gson fills bindInfo and userInfo from their annotated
 * keys. isNew, yqInfo and vipMsg are private fields read through accessors. The class and its
 * nested BindInfoEntry are both marked Serializable.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.mine;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.UserInfoEntity;
import singapore.alpha.wzb.tlibrary.net.module.responsebean.YqInfoEntity;

public class BindAccountResponse extends BaseResponse implements Serializable {
    @SerializedName("bindInfo")
    public BindInfoEntry bindInfo;
    @SerializedName("userInfo")
    public UserInfoEntity userInfo;
    /**
     * The field itself is named isNew, so Gson reads it from the JSON key isNew; the accessors
     * follow the bean pattern isNew() and setNew().
     */
    private boolean isNew;
    private YqInfoEntity yqInfo;
    private String vipMsg;

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public YqInfoEntity getYqInfo() {
        return yqInfo;
    }

    public void setYqInfo(YqInfoEntity yqInfo) {
        this.yqInfo = yqInfo;
    }

    public String getVipMsg() {
        return vipMsg;
    }

    public void setVipMsg(String vipMsg) {
        this.vipMsg = vipMsg;
    }

    public static class BindInfoEntry implements Serializable {

        @SerializedName("bindCode")
        public String bindCode;
        @SerializedName("bindNickName")
        public String bindNickName;
        @SerializedName("bindResult")
        public String bindResult;
        @SerializedName("bindResultMsg")
        public String bindResultMsg;
        @SerializedName("bindType")
        public String bindType;
        @SerializedName("bindUserId")
        public String bindUserId;
    }
}
