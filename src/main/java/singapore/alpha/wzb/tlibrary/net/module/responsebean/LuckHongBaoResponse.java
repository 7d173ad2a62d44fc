/*
 * Gson target for a flat reply with int counters, text, an image URL and an appScheme string.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class LuckHongBaoResponse extends BaseResponse {
    /**
     * showAd and draw are ints, not booleans, so callers test their numeric value.
     */
    @SerializedName("showAd")
    public int showAd;
    @SerializedName("coins")
    public int coins;
    @SerializedName("rmb")
    public int rmb;
    @SerializedName("nextShowContent")
    public String nextShowContent;
    @SerializedName("imgUrl")
    public String imgUrl;
    @SerializedName("joinNum")
    public int joinNum;
    @SerializedName("shareNum")
    public int shareNum;
    @SerializedName("appScheme")
    public String appScheme;
    @SerializedName("draw")
    public int draw;
    /**
     * Read as an int; it is 0 when the key is absent.
     */
    @SerializedName("waitHongBaoSeconds")
    public int waitHongBaoSeconds;
}
