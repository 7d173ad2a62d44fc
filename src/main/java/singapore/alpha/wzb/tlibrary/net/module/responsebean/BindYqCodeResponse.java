/*
 * Response carrying one YqInfoEntity under yqInfo; getYqInfo returns null if the JSON lacks that
 * key.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class BindYqCodeResponse extends BaseResponse {
    @SerializedName("yqInfo")
    public YqInfoEntity yqInfo;

    public YqInfoEntity getYqInfo() {
        return yqInfo;
    }
}
