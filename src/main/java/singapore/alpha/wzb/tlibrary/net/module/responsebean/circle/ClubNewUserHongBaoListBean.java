/*
 * Top-level bean for one entry of the clubNewUserHongBaoList array, used by
 * ClubNewUserHongBaoListResponse. All values, including status, type and validTime, are Strings
 * bound by Gson and read through getters, so no codes are checked or converted here.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.circle;

import com.google.gson.annotations.SerializedName;

public class ClubNewUserHongBaoListBean {
    @SerializedName("hongBaoMsg")
    public String hongBaoMsg;
    @SerializedName("status")
    public String status;
    @SerializedName("hongBaoType")
    public String hongBaoType;
    @SerializedName("hongBaoid")
    public String hongBaoid;
    @SerializedName("validTime")
    public String validTime;

    public String getHongBaoMsg() {
        return hongBaoMsg;
    }

    public String getStatus() {
        return status;
    }

    public String getHongBaoType() {
        return hongBaoType;
    }

    public String getHongBaoid() {
        return hongBaoid;
    }

    public String getValidTime() {
        return validTime;
    }
}
