/*
 * Top-level bean for one entry of QueryClubPlugListResponse.plugList, with public fields that
 * callers read directly.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean.circle;

import com.google.gson.annotations.SerializedName;

public class PlugListEntry {
    @SerializedName("plugid")
    public String plugid;
    /**
     * Typed as Object, so Gson stores whatever JSON value arrives as a String, Double, Boolean,
     * List or map.
     */
    @SerializedName("lockPlugIcon")
    public Object lockPlugIcon;
    @SerializedName("lockPlugBlackIcon")
    public Object lockPlugBlackIcon;
    @SerializedName("plugName")
    public String plugName;
    @SerializedName("newDrawsNum")
    public int newDrawsNum;
    @SerializedName("isNightTheme")
    public boolean isNightTheme;
    @SerializedName("isSort")
    public boolean isSort;
    @SerializedName("isUse")
    public String isUse;
}
