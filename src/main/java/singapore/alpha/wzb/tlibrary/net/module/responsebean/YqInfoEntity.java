/*
 * Holds the yqType string read from JSON, and a missing key leaves it null.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;

public class YqInfoEntity {
    @SerializedName("yqType")
    public String yqType;

    public String getYqType() {
        return yqType;
    }
}
