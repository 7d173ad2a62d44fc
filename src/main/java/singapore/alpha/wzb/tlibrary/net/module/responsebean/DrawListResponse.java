/*
 * One lottery draw as parsed by Gson, used as the element type of both club draw list replies. It
 * extends BaseResponse, so each list item also carries whatever fields that base declares.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;
import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class DrawListResponse extends BaseResponse {
    @SerializedName("luckDrawerid")
    public String luckDrawerid;
    @SerializedName("clubid")
    public String clubid;
    @SerializedName("drawerGoodName")
    public String drawerGoodName;
    @SerializedName("drawsGoodNum")
    public String drawsGoodNum;
    @SerializedName("prizeImg")
    public String prizeImg;
    @SerializedName("lotteryTime")
    public String lotteryTime;
    /**
     * isOpened, isJoinDraws and isGetDraws arrive as strings, not booleans, so callers compare
     * text values.
     */
    @SerializedName("isOpened")
    public String isOpened;
    @SerializedName("isJoinDraws")
    public String isJoinDraws;
    @SerializedName("isGetDraws")
    public String isGetDraws;
    /**
     * drawsPer and loadProgress default to 0.0 and false when their keys are absent.
     */
    @SerializedName("drawsPer")
    public double drawsPer;
    @SerializedName("loadProgress")
    public boolean loadProgress;
    @SerializedName("drawerDesc")
    public String drawerDesc;
}
