/*
 * Carries a new-user flag, a user info object, a VIP message and a yqInfo object behind plain
 * getters and setters.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class PhoneCodeLoginResponse extends BaseResponse {

    /**
     * Defaults to false until set; its getter is named isIsNew and its setter setIsNew.
     */
    private boolean isNew;
    private UserInfoEntity userInfo;
    private String vipMsg;
    private YqInfoEntity yqInfo;

    public YqInfoEntity getYqInfo() {
        return yqInfo;
    }

    public void setYqInfo(YqInfoEntity yqInfo) {
        this.yqInfo = yqInfo;
    }

    public void setUserInfo(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
    }

    public void setIsNew(boolean isNew) {
        this.isNew = isNew;
    }

    public UserInfoEntity getUserInfo() {
        return userInfo;
    }

    public boolean isIsNew() {
        return isNew;
    }

    public String getVipMsg() {
        return vipMsg;
    }

    public void setVipMsg(String vipMsg) {
        this.vipMsg = vipMsg;
    }


}
