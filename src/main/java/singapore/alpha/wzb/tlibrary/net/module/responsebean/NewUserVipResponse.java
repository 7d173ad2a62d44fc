package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class NewUserVipResponse extends BaseResponse {

    /**
     * A long holds large countdowns. Absent keys leave 0 here and false for canBuy.
     */
    @SerializedName("leftSeconds")
    public long leftSeconds;
    @SerializedName("price")
    public int price;
    @SerializedName("vipid")
    public String vipid;
    @SerializedName("productid")
    public String productid;
    @SerializedName("totalBooks")
    public int totalBooks;
    @SerializedName("canBuy")
    public boolean canBuy;
}
