/*
 * Gson target that pairs an isCreateClub flag string with a list of ClubCardBaseResponse card
 * entries; it is not parcelable.
 */
package singapore.alpha.wzb.tlibrary.net.module.responsebean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import singapore.alpha.wzb.tlibrary.net.module.BaseResponse;

public class ClubAllCardResponse extends BaseResponse {

    @SerializedName("isCreateClub")
    public String isCreateClub;
    @SerializedName("list")
    public List<ClubCardBaseResponse> list;

}
